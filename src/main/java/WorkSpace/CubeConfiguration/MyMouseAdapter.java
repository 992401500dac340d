/*
 * On a single click in a JTable whose selection is row 2, column 1, installs a combo box offering
 * "false" and "true" as the editor for column 1.
 */
package WorkSpace.CubeConfiguration;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class MyMouseAdapter extends MouseAdapter  {
    DefaultTableModel auxtbl;

    public MyMouseAdapter(DefaultTableModel auxtbl){
        this.auxtbl=auxtbl;
    }

    public MyMouseAdapter() {
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A new combo is created on every click, even when no editor is installed.
        JComboBox booleanCombo = new JComboBox(new String[] {"false", "true" });
        if (e.getClickCount() == 1) { //1 Clic
            JTable table = (JTable)e.getSource();
            if (table.getSelectedRow() == 2 && table.getSelectedColumn() == 1) {
                // The editor is set on the column, so once installed it applies to every row of
                // column 1, not only row 2.
                table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(booleanCombo));
            }
        }
    }
}

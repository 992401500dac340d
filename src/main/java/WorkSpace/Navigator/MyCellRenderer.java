/*
 * Shows every entry in the rows and columns lists with the member icon, on top of the default text
 * and colours.
 */
package WorkSpace.Navigator;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

/**
 * Renders the hierarchy names of the rows and columns lists with the member icon.
 */
public class MyCellRenderer extends DefaultListCellRenderer {

    private static final long serialVersionUID = 1L;

    private final ImageIcon hierarchyIcon = new ImageIcon(getClass().getResource("/WorkSpace/resources/Member.png"));

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        // The default renderer sets the text, the colours and the selection state first.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // The icon is the same for every entry; the index and the value do not change it.
        setIcon(hierarchyIcon);
        return this;
    }
}

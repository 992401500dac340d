/*
 * Table model for a header block of nRow rows. All rows except the last are read from fixedT1; the
 * last row repeats each column's header value from the given column model.
 */
package WorkSpace.Table;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class HeaderTableModel1 extends AbstractTableModel {

    private static final long serialVersionUID = 1L;
    
    private int nRow;
    private TableColumnModel cm;
    Object[][] fixedT1;

    HeaderTableModel1(int headerRow, TableColumnModel columnModel, Object[][] fixedT1) {
        super();
        this.nRow = headerRow;
        this.cm = columnModel;
        this.fixedT1 = fixedT1;
    }

    @Override
    public Object getValueAt(int row, int col) {
        if (row < getRowCount() - 1) {
            // fixedT1 is indexed column first. With nRow 3, rows 0 and 1 come from fixedT1[col][0]
            // and [col][1], row 2 is the header, and any other row gives null.
            return fixedT1[col][row];
        } else if (row == getRowCount() - 1) {
            TableColumn c = cm.getColumn(col);
            return c.getHeaderValue();
        }
        return null;
    }

    public int getRowCount() {
        return nRow;
    }

    public int getColumnCount() {
        return cm.getColumnCount();
    }
}

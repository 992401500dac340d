/*
 * Table model over a resizable array of rows; resizing keeps the overlapping values and tells
 * listeners the structure changed.
 */
package misc.swing.table;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over a two-dimensional array whose size can be changed; values that still fit are
 * kept.
 */
public class ArrayTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private Object[][] data = new Object[0][0];
    /**
     * The width is kept apart from the array because an array with no rows has no row to read it
     * from.
     */
    private int columns;

    public void setSize(int rows, int columns) {
        Object[][] resized = new Object[rows][columns];
        for (int i = 0; i < Math.min(rows, data.length); i++) {
            // From 3x4 to 2x5, rows 0 and 1 keep columns 0 to 3, column 4 starts null and row 2 is
            // dropped.
            System.arraycopy(data[i], 0, resized[i], 0, Math.min(columns, this.columns));
        }
        data = resized;
        this.columns = columns;
        fireTableStructureChanged();
    }

    @Override
    public int getRowCount() {
        return data.length;
    }

    @Override
    public int getColumnCount() {
        return columns;
    }

    @Override
    public Object getValueAt(int row, int col) {
        return data[row][col];
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        data[row][col] = value;
        fireTableCellUpdated(row, col);
    }
}

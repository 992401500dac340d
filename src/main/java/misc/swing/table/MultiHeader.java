package misc.swing.table;

/**
 * Read-only grid view of a multi-row header: its size, its cell values and which cells are shown.
 */
public interface MultiHeader {
    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract boolean isVisibleValueAt(int rowIndex, int columnIndex);

    public abstract Object getValueAt(int rowIndex, int columnIndex);
}

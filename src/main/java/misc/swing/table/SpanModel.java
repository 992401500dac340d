package misc.swing.table;

import javax.swing.table.TableModel;

/**
 * Contract for a span grid laid over a TableModel. It reports which cell is visible or anchors a
 * block, merges rectangular blocks with combine and undoes them with split. canCombine and
 * canSplit report the outcome as a boolean instead of throwing. Listeners can register for span
 * changes.
 */
public interface SpanModel {
    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract String getColumnName(int col);

    public abstract TableModel getTableModel();

    public abstract void setTableModel(TableModel tm);

    public abstract Span getSpanAt(int row, int col) throws SpanException;

    public abstract CellPosition getVisibleCell(int row, int col) throws SpanException;

    public abstract void combine(int row, int col, int rowSpan,
            int colSpan) throws SpanException;

    public abstract boolean canCombine(int row, int col, int rowSpan,
            int colSpan);

    public abstract void split(int row, int col) throws SpanException;

    public abstract boolean canSplit(int row, int col);

    public abstract void clear();

    public abstract boolean isVisible(int row, int col) throws SpanException;
    
    public abstract void addSpanModelListener(SpanModelListener l);
    
    public abstract void removeSpanModelListener(SpanModelListener l);
}

/*
 * Carries one column's selection change out of a TableSelectionModel: the column, the first and
 * last rows that may have changed, and whether the change is still adjusting.
 */
package WorkSpace.Table;

import java.util.EventObject;

/**
 * A change of the selected rows of one column of a TableSelectionModel.
 */
public class TableSelectionEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final int columnIndex;
    private final int firstIndex;
    private final int lastIndex;
    private final boolean isAdjusting;

    public TableSelectionEvent(TableSelectionModel source, int columnIndex, int firstIndex, int lastIndex, boolean isAdjusting) {
        super(source);
        // The sender finds the column by the changed model's position in its per-column list.
        this.columnIndex = columnIndex;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.isAdjusting = isAdjusting;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public boolean getValueIsAdjusting() {
        return isAdjusting;
    }
}

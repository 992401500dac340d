/*
 * Keeps a row-by-column grid of Span values sized to a wrapped TableModel. A visible cell holds
 * its span size, and each cell it covers holds the non-positive offset back to it, so one lookup
 * reaches the anchor. combine checks that the block is free through canSetSpan, then setSpan
 * writes the anchor and the offsets. split finds the anchor through getVisibleCell, and splitCell
 * resets the block. Replacing the table model or calling clear rebuilds the grid with every cell
 * unspanned.
 */
package misc.swing.table;

import javax.swing.table.TableModel;

/**
 * DefaultSpanModel extends AbstractSpanModel
 *
 */
public class DefaultSpanModel extends AbstractSpanModel {
    protected TableModel tableModel;
    protected Span[][] spans = new Span[0][0];

    /**
     * Constructs a span model for the given table model with every cell unspanned.
     * @param tableModel the underlying table model, must not be null
     */
    public DefaultSpanModel(TableModel tableModel) {
        super();

        if (tableModel == null) {
            throw new IllegalArgumentException("tableModel is null");
        }
        this.tableModel = tableModel;
        iniSpan();
    }

    /**
     * Allocates a fresh grid sized from the table model and fills it with the shared EMPTY_SPAN,
     * which canSetSpan compares by identity to find free cells.
     */
    protected void iniSpan() {

        int cols = tableModel.getColumnCount(),
                rows = tableModel.getRowCount();
        spans = new Span[rows][cols];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                spans[i][j] = Span.EMPTY_SPAN;
            }
        }
    }

    /* (non-Javadoc)
     * @see misc.swing.table.SpanModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        return tableModel.getColumnCount();
    } // getColumnCount

    /* (non-Javadoc)
     * @see misc.swing.table.SpanModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int col) {
        return tableModel.getColumnName(col);
    }

    /* (non-Javadoc)
     * @see misc.swing.table.SpanModel#getRowCount()
     */
    @Override
    public int getRowCount() {
        return tableModel.getRowCount();
    } // getRowCount


    /* (non-Javadoc)
     * @see misc.swing.table.SpanModel#setTableModel(javax.swing.table.TableModel)
     */
    @Override
    public void setTableModel(TableModel tm)
    {
        tableModel = tm;
        iniSpan();
    }

    /* (non-Javadoc)
     * @see misc.swing.table.SpanModel#getTableModel()
     */
    @Override
    public TableModel getTableModel(){
        return tableModel;
    } // getTableModel

    /* (non-Javadoc)
     * @see misc.swing.table.SpanModel#getVisibleCell(int, int)
     */
    @Override
    public CellPosition getVisibleCell(int row, int col) throws SpanException {
        validateIndex(row, col);

        Span span = spans[row][col];
        if (span.isVisible()) {
            return new CellPosition(row, col);
        }

        // A covered cell stores non-positive offsets, so adding them lands on the anchor; for
        // example, cell (3,4) holding (-1,-2) maps to (2,2).
        return new CellPosition(row + span.spanR, col + span.spanC);

    }

    /* (non-Javadoc)
     * @see misc.swing.table.SpanModel#getSpanAt(int, int)
     */
    @Override
    public Span getSpanAt(int row, int col) throws SpanException {
        validateIndex(row, col);

        return spans[row][col];
    }

    /* (non-Javadoc)
     * @see misc.swing.table.SpanModel#combine(int, int, int, int)
     */
    @Override
    public void combine(int row, int col, int rowSpan, int colSpan) throws SpanException {
        setSpan(row, col, rowSpan, colSpan);
    }

    /* (non-Javadoc)
     * @see misc.swing.table.SpanModel#canCombine(int, int, int, int)
     */
    @Override
    public boolean canCombine(int row, int col, int rowSpan, int colSpan) {
        try {
            // canSetSpan reports failure only by throwing, so any SpanException means the block
            // cannot be combined.
            canSetSpan(row, col, rowSpan, colSpan);
        } catch (SpanException e) {
            return false;
        }
        return true;
    }

    /* (non-Javadoc)
     * @see misc.swing.table.SpanModel#split(int, int)
     */
    @Override
    public void split(int row, int col) throws SpanException {
        // Resolves a covered cell to its anchor first, so splitting any cell of a block clears the
        // whole block.
        final CellPosition cp = getVisibleCell(row, col);
        splitCell(cp.getRow(), cp.col);
    }

    /* (non-Javadoc)
     * @see misc.swing.table.SpanModel#canSplit(int, int)
     */
    @Override
    public boolean canSplit(int row, int col) {

        try {
            CellPosition cp = getVisibleCell(row, col);
            // True only for an anchor, including an unspanned cell, because getVisibleCell returns
            // the input position for visible cells.
            return cp.row == row && cp.col == col;
        } catch (SpanException e) {
        }
        return false;
    }

    /* (non-Javadoc)
     * @see misc.swing.table.SpanModel#clear()
     */
    @Override
    public void clear() {
        iniSpan();
    }

    /* (non-Javadoc)
     * @see misc.swing.table.SpanModel#isVisible(int, int)
     */
    @Override
    public boolean isVisible(int row, int col) throws SpanException {
        validateIndex(row, col);

        Span span = spans[row][col];

        return span.isVisible();
    }

    /**
     * With zero rows the row check always throws first, so spans[0] is read only when at least one
     * row exists.
     */
    public void validateIndex(int row, int col) throws SpanException {
        if ((row < 0) || (row >= spans.length)) {
            throw new SpanException("row " + row + " out rank");
        }
        if ((col < 0) || (col >= spans[0].length)) {
            throw new SpanException("col " + col + " out rank");
        }
    }

    protected void setSpan(int row, int col, int rowSpan, int colSpan) throws SpanException {
        Span span;

        // A 1x1 or smaller request changes nothing and runs no checks.
        if (rowSpan > 1 || colSpan > 1) {
            canSetSpan(row, col, rowSpan, colSpan);

            for (int i = row; i < row + rowSpan; i++) {
                for (int j = col; j < col + colSpan; j++) {
                    // The top-left cell gets the size and the others get offsets. For example,
                    // combining (1,1) as 2x2 writes (2,2) at (1,1), (0,-1) at (1,2), (-1,0) at
                    // (2,1) and (-1,-1) at (2,2).
                    if ((i == row) && (j == col)) {
                        span = new Span(rowSpan, colSpan);
                    } else {
                        span = new Span(row - i, col - j);
                    }
                    spans[i][j] = span;
                }
            }
        }
    } // setSpan

    protected void canSetSpan(int row, int col, int rowSpan, int colSpan) throws SpanException {
        validateIndex(row, col);
        // Requires the block's bottom-right cell to lie inside the grid; for example, row 3 with
        // rowSpan 2 needs at least 5 rows.
        validateIndex(row + rowSpan - 1, col + colSpan - 1);

        int rSpan = row + rowSpan < spans.length ? row + rowSpan : spans.length - 1,
                cSpan = col + colSpan < spans[0].length ? col + colSpan : spans[0].length - 1;

        validateIndex(rSpan, cSpan);

        Span span;
        for (int i = row; i < row + rowSpan; i++) {
            for (int j = col; j < col + colSpan; j++) {
                span = spans[i][j];
                // Any cell already in a block, anchor or covered, holds a Span other than
                // EMPTY_SPAN, so the whole request fails.
                if (span != Span.EMPTY_SPAN) {
                    throw new SpanException("the position row: " + i + " col: " + j + " is busy.");
                }
            }
        }
    } // canSetSpan

    protected void splitCell(int row, int col) throws SpanException {
        Span span = getSpanAt(row, col);
        int i, j;
        // Only an anchor can be split; split always passes one, but a direct call on a covered
        // cell throws.
        if (span.isVisible()) {
            for (i = row; i < row + span.spanR; i++) {
                for (j = col; j < col + span.spanC; j++) {
                    spans[i][j] = Span.EMPTY_SPAN;
                }
            }
        } else {
            throw new SpanException("row: " + row + " col:" + col + " not visible");
        }
    }

}

package misc.swing.table;

/**
 * A cell of a span grid by row and column. EMPTY_CELL_POSITION stands for no cell.
 */
public class CellPosition {

    public static final CellPosition EMPTY_CELL_POSITION = new CellPosition(-1, -1);

    final int row;
    final int col;

    public CellPosition(int row, int col) {
        this.row = row;
        this.col = col;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    public boolean isEmpty() {
        return row < 0 || col < 0;
    }

    @Override
    public String toString() {
        return "[" + row + "," + col + "]";
    }
}

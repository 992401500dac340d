package misc.swing.table;

/**
 * Checked error for span indexes out of range, busy cells, or splitting a covered cell.
 */
public class SpanException extends Exception {

    private static final long serialVersionUID = -1993371494663530455L;

    public SpanException() {

    }

    public SpanException(String message) {
        super(message);
    }
}

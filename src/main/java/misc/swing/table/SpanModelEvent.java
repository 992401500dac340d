package misc.swing.table;

import java.util.EventObject;

/**
 * Tells a SpanModelListener that the spans of its source model changed.
 */
public class SpanModelEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public SpanModelEvent(SpanModel source) {
        super(source);
    }
}

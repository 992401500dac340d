package misc.swing.table;

import java.util.EventListener;

/**
 * Receives a SpanModelEvent through spanChanged when a span model's spans change.
 */
public interface SpanModelListener extends EventListener {
    public void spanChanged(SpanModelEvent e);
}

/*
 * Keeps span-model listeners in a shared EventListenerList keyed by SpanModelListener.class, so
 * subclasses only add the span logic; nothing here fires events.
 */
package misc.swing.table;

import javax.swing.event.EventListenerList;

public abstract class AbstractSpanModel implements SpanModel{
    protected EventListenerList listenerList = new EventListenerList();
    
    @Override
    public void addSpanModelListener(SpanModelListener l) {
        listenerList.add(SpanModelListener.class, l);
    }
    
    @Override
    public void removeSpanModelListener(SpanModelListener l) {
        listenerList.remove(SpanModelListener.class, l);
    }
}

/*
 * Callback contract through which listeners receive each TableSelectionEvent in valueChanged.
 */
package WorkSpace.Table;

import java.util.EventListener;

public interface TableSelectionListener extends EventListener {
    void valueChanged(TableSelectionEvent event);
}

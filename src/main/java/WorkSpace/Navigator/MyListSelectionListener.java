/*
 * Keeps a single selection across two lists. Any selection change in the source list clears the
 * other list, then narrows the source to one index.
 */
package WorkSpace.Navigator;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MyListSelectionListener implements ListSelectionListener {

    JList column;

    public MyListSelectionListener(JList column) {
        this.column = column;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        column.clearSelection();
        JList list = (JList) e.getSource();
        // getSelectedIndex gives the lowest selected index. For example, choosing rows 2 to 5
        // leaves only row 2 selected.
        int selections = list.getSelectedIndex();
        list.setSelectedIndex(selections);
    }
}

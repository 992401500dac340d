/*
 * Drives one selection model, which keeps a row selection per column, through set, add, remove and
 * interval calls in order. Each assertion depends on the selection left by the calls before it,
 * and the listener's event list records the column and source of each change.
 */
package WorkSpace.Table;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TableSelectionModelTest {

    @Test
    void selectsCellsPerColumnAndTellsItsListeners() {
        TableSelectionModel model = new TableSelectionModel();
        model.setColumns(3);
        List<TableSelectionEvent> events = new ArrayList<>();
        model.addTableSelectionListener(events::add);

        model.setSelection(2, 1);
        assertTrue(model.isSelected(2, 1));
        assertEquals(1, events.get(0).getColumnIndex());
        assertSame(model, events.get(0).getSource());

        model.addSelection(4, 1);
        model.addSelection(0, 2);
        assertTrue(model.isSelected(2, 1) && model.isSelected(4, 1) && model.isSelected(0, 2));
        assertEquals(2, events.get(events.size() - 1).getColumnIndex());

        model.removeSelection(2, 1);
        assertFalse(model.isSelected(2, 1));
        assertTrue(model.isSelected(4, 1));

        // an interval in one column clears the others
        model.setSelectionInterval(1, 3, 0);
        assertTrue(model.isSelected(1, 0) && model.isSelected(2, 0) && model.isSelected(3, 0));
        assertFalse(model.isSelected(4, 1) || model.isSelected(0, 2));
        assertEquals(1, model.getListSelectionModelAt(0).getMinSelectionIndex());
        assertEquals(3, model.getListSelectionModelAt(0).getMaxSelectionIndex());
        // Column 5 is past the three columns set up, and the model answers false for it rather
        // than failing.
        assertFalse(model.isSelected(0, 5));
    }
}

/*
 * Keeps the cell selection of a table as a list of row selection models, one per model column, and
 * passes each of their changes on as a TableSelectionEvent tagged with the column's position. As a
 * property listener on a table, it hooks each new table model from the "model" property and sizes
 * the list to that model's column count, then keeps it sized through header-row structure events.
 * The selection methods only act on the per-column models; listeners hear of a change only through
 * valueChanged, which those models call.
 */
package WorkSpace.Table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Selection of any set of cells: one ListSelectionModel of rows per model column. Listeners hear
 * each column's changes as TableSelectionEvents. It follows the column count of the table it is
 * installed on, through the table's "model" property and structure changes of the model.
 */
public class TableSelectionModel implements PropertyChangeListener, ListSelectionListener, TableModelListener {

    protected EventListenerList listenerList = new EventListenerList();
    /**
     * Position in the vector is the model column; each element has this object as a listener until
     * it is dropped.
     */
    private final Vector<ListSelectionModel> columns = new Vector<ListSelectionModel>();

    public void addTableSelectionListener(TableSelectionListener l) {
        listenerList.add(TableSelectionListener.class, l);
    }

    public void removeTableSelectionListener(TableSelectionListener l) {
        listenerList.remove(TableSelectionListener.class, l);
    }

    /**
     * One selection model per column; the selection of columns that remain is kept.
     */
    public void setColumns(int count) {
        // Shrinking drops models from the end and unhooks them, so going from 5 to 3 drops columns
        // 4 and 3 and keeps the selection of 0 to 2; a count of 0 or less empties the list.
        while (columns.size() > count) {
            columns.remove(columns.size() - 1).removeListSelectionListener(this);
        }
        while (columns.size() < count) {
            ListSelectionModel column = new DefaultListSelectionModel();
            column.addListSelectionListener(this);
            columns.add(column);
        }
    }

    public ListSelectionModel getListSelectionModelAt(int column) {
        return columns.get(column);
    }

    public boolean isSelected(int row, int column) {
        // A column out of range answers false instead of throwing, unlike the other cell methods,
        // which go straight to Vector.get.
        return column >= 0 && column < columns.size() && columns.get(column).isSelectedIndex(row);
    }

    public void addSelection(int row, int column) {
        columns.get(column).addSelectionInterval(row, row);
    }

    public void removeSelection(int row, int column) {
        columns.get(column).removeSelectionInterval(row, row);
    }

    /** Only this cell stays selected. */
    public void setSelection(int row, int column) {
        setSelectionInterval(row, row, column);
    }

    /** Only the rows from row1 to row2 of this column stay selected. */
    public void setSelectionInterval(int row1, int row2, int column) {
        // Other columns are cleared before the target interval is set, so listeners hear the
        // clearing events first.
        for (int i = 0; i < columns.size(); i++) {
            if (i != column) {
                columns.get(i).clearSelection();
            }
        }
        columns.get(column).setSelectionInterval(row1, row2);
    }

    public void clearSelection() {
        for (ListSelectionModel column : columns) {
            column.clearSelection();
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        TableSelectionEvent event = new TableSelectionEvent(this, columns.indexOf(e.getSource()),
                e.getFirstIndex(), e.getLastIndex(), e.getValueIsAdjusting());
        for (TableSelectionListener l : listenerList.getListeners(TableSelectionListener.class)) {
            l.valueChanged(event);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("model".equals(evt.getPropertyName())) {
            if (evt.getOldValue() instanceof TableModel) {
                ((TableModel) evt.getOldValue()).removeTableModelListener(this);
            }
            TableModel model = (TableModel) evt.getNewValue();
            model.addTableModelListener(this);
            // Clearing before resizing keeps the old model's selection out of the columns that
            // survive.
            clearSelection();
            setColumns(model.getColumnCount());
        }
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // Only a structure change, which fires with HEADER_ROW, resizes; row inserts and cell
        // updates leave the columns alone.
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            setColumns(((TableModel) e.getSource()).getColumnCount());
        }
    }
}

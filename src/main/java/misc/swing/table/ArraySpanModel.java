/*
 * Span model tied to an ArrayTableModel, so callers can resize the table data and the span grid in
 * one call.
 */
package misc.swing.table;

import javax.swing.table.TableModel;

/**
 *  Span model backed by an ArrayTableModel; only ArrayTableModel instances are accepted as table model.
 */
public class ArraySpanModel extends DefaultSpanModel {
    public ArraySpanModel() {
        super(new ArrayTableModel());
    }

    public ArraySpanModel(ArrayTableModel tableModel) {
        super(tableModel);
    }

    public void setSize(final int rows, final int columns) {
        spans = new Span[rows][columns];
        ((ArrayTableModel) tableModel).setSize(rows, columns);
        // iniSpan rebuilds the grid from the table model's counts, so the table must be resized
        // first; every existing span is dropped.
        iniSpan();
    }

    @Override
    public void setTableModel(TableModel tm) {
        // Any other model type is rejected because setSize casts tableModel to ArrayTableModel.
        if (tm instanceof ArrayTableModel) super.setTableModel(tm);
        else throw new UnsupportedOperationException();
    }
}

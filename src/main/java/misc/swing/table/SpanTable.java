package misc.swing.table;

import WorkSpace.Table.TableSelectionModel;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import misc.swing.table.settings.Setting;
import misc.swing.table.settings.Styles;

/**
 * A <code>JTable</code> whose cells can span several rows and columns,
 * as described by its <code>SpanModel</code>.
 * Column reordering is disabled and cell selection is kept in a
 * <code>TableSelectionModel</code>.
*/
public class SpanTable extends JTable {
    
    /** defarult Serial Version UID. @see java.io.Serializable */
    private static final long serialVersionUID = 2884357888554768774L;

    /** The default color used to display the horizontal gridlines */
    protected Color horizontalLinesColor;

    /** The default color used to display the vertical gridlines */
    protected Color verticalLinesColor;

    /**
     * Cached instance. getSetting refreshes it from the table's current state on every call.
     */
    protected Setting setting;

    protected int horizontalTextAlignment = SwingConstants.LEADING;

    protected Styles styles;

    private Styles cellStyles = null;

    /** span model */
    protected SpanModel spanModel;
    
    /** Selection model for the table */
    protected TableSelectionModel tableSelectionModel;
    
    /**
     * Every constructor ends with endInstallation, so the span model, UI, header settings and
     * selection model are set up whichever JTable constructor ran.
     */
    public SpanTable() {
        super();
        endInstallation();
    }

    public SpanTable(TableModel dm) {
        super(dm);
        endInstallation();
    }

    public SpanTable(TableModel dm, TableColumnModel cm) {
        super(dm, cm);
        endInstallation();
    }

    public SpanTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
        super(dm, cm, sm);
        endInstallation();
    }

    public SpanTable(int numRows, int numColumns) {
        super(numRows, numColumns);
        endInstallation();
    }

    public SpanTable(Vector<? extends Vector<?>> rowData, Vector<?> columnNames) {
        super(rowData, columnNames);
        endInstallation();
    }

    public SpanTable(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
        endInstallation();
    }

    /**
     * Override to supply another span model. It is called while SpanTable is still being
     * constructed, before subclass fields are initialized.
     */
    public SpanModel getDefaultSpanModel() {
        return new DefaultSpanModel(getModel());
    }

    protected void installSpanModel() {
        spanModel = getDefaultSpanModel();
    }

    /**
     * The grid colors start from JTable's grid color. The span model is installed before the UI,
     * and the selection model is created last, once the column model exists.
     */
    protected void endInstallation() {
        horizontalLinesColor = getGridColor();
        verticalLinesColor = getGridColor();

        installSpanModel();
        setUI(new SpanTableUI()); // Create a javax.swing.plaf.TableUI object
        
        // Spans are indexed by column position, so moving columns would separate them from their
        // cells.
        getTableHeader().setReorderingAllowed(false);
        setCellSelectionEnabled(true);
        
        createDefaultTableSelectionModel();
    }
    
    /**
     * Refreshes every field except styles, which are not copied back into the setting.
     */
    public Setting getSetting() {
        if(setting==null)
            setting = new Setting(false);
        setting.setShowHorizontalLines(showHorizontalLines);
        setting.setShowVerticalLines(showVerticalLines);
        setting.setRowMargin(rowMargin);
        setting.setColumnMargin(getColumnModel().getColumnMargin());
        setting.setHorizontalLinesColor(horizontalLinesColor);
        setting.setVerticalLinesColor(verticalLinesColor);
        setting.setBackground(getBackground());
        setting.setForeground(getForeground());
        setting.setFont(getFont());
        setting.setHorizontalTextAlignment(horizontalTextAlignment);
        return setting;
    }

    /**
     * A null setting is ignored. Otherwise it becomes the cached setting and its styles replace
     * the table's styles.
     */
    public void setSetting(Setting setting) {
        if(setting!=null) {
            this.setting = setting;
            showHorizontalLines = setting.isShowHorizontalLines();
            showVerticalLines = setting.isShowVerticalLines();
            rowMargin = setting.getRowMargin();
            getColumnModel().setColumnMargin(setting.getColumnMargin());
            horizontalLinesColor = setting.getHorizontalLinesColor();
            verticalLinesColor = setting.getVerticalLinesColor();
            setBackground(setting.getBackground());
            setForeground(setting.getForeground());
            setFont(setting.getFont());
            horizontalTextAlignment = setting.getHorizontalTextAlignment();
            styles = setting.getStyles();        
        }
    }
    
    public SpanModel getSpanModel() {
        return spanModel;
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        return new SpanTableHeader(columnModel);
    }

    /**
     * @see javax.swing.JTable#getCellRect(int, int, boolean)
     */
    @Override
    public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
        // Null while the JTable constructor runs, before endInstallation.
        if (spanModel != null) {
            try {
                final CellPosition cp = spanModel.getVisibleCell(row, column);

                if (!cp.isEmpty()) {
                    Span span = spanModel.getSpanAt(cp.row, cp.col);
                    if (span.spanR > 1 || span.spanC > 1) {
                        Rectangle r = super.getCellRect(cp.row, cp.col, true);

                        for (int i = 1; i < span.spanR; i++) {
                            r.height += getRowHeight(cp.row + i);
                        }
                        final int colMargin = getColumnModel().getColumnMargin();
                        if (span.spanC > 1) {
                            TableColumnModel tcm = getColumnModel();
                            TableColumn c;
                            int nCol = tcm.getColumnCount();

                            // Stops at the last column so a span reaching past the column model
                            // does not throw.
                            for (int i = 1; i < span.spanC && nCol > cp.col + i; i++) {
                                c = tcm.getColumn(cp.col + i);
                                r.width += c.getWidth();
                            }
                        }

                        // Without spacing, the rectangle is shrunk by the margins like JTable's
                        // own cell rectangles.
                        if (!includeSpacing) {
                            // From Super
                            final int rm = getRowMargin();
                            r.setBounds(r.x + colMargin / 2, r.y
                                    + rm / 2, r.width - colMargin, r.height
                                    - rm);
                        }

                        return r;
                    }
                }
            } catch (SpanException e1) {
            }
        } // if spanModel != null

        return super.getCellRect(row, column, includeSpacing);
    }

    /**
     * Returns the cell position containing the given point.
     * @param point <code>Point</code>the location of a point in pixel coordinates 
     *              with (0,0) defined as the upper left corner of the table.
     * @return CellPosition the visible cell position containing the given point or <code>CellPosition.EMPTY_CELL_POSITION</code> 
     *         if the point lies outside the rows or the cell index is invalid
     */
    private CellPosition getCellPositionAtPoint(final Point point) {
        final int row = super.rowAtPoint(point), col = super.columnAtPoint(point);

        if (row >= 0 && getRowCount() > row) {
            try {
                // With no span model every cell is its own.
                return spanModel == null ? new CellPosition(row, col) : spanModel.getVisibleCell(row, col);
            } catch (SpanException e) {}
        }
        
        return CellPosition.EMPTY_CELL_POSITION;
    }

    /**
     * Returns the index of the row containing the point.
     * 
     * @param point <code>Point</code>the location of a point in pixel 
     *              coordinates with (0,0) defined as the upper left 
     *              corner of the table.
     * @return int index of the row containing the point or -1 if no cell contains it
     */
    @Override
    public int rowAtPoint(Point point) {
        // Returns the anchor row, so a point anywhere in a block hits the block's anchor.
        final CellPosition cellPosition = getCellPositionAtPoint(point);

        if (!cellPosition.isEmpty()) {
            return cellPosition.getRow();
        }
        return -1;
    }

    /**
     * Returns the index of the column containing the point.
     * @param point <code>Point</code>the location of a point in pixel coordinates
     *              with (0,0) defined as the upper left corner of the table.
     * @return int index of the column containing the point or -1 if no cell contains it
     */
    @Override
    public int columnAtPoint(Point point) {
        // Returns the anchor column, so a point anywhere in a block hits the block's anchor.
        final CellPosition cellPosition = getCellPositionAtPoint(point);

        if (!cellPosition.isEmpty()) {
            return cellPosition.getCol();
        }
        return -1;
    }

    /**
     * @see javax.swing.JTable#columnSelectionChanged(javax.swing.event.ListSelectionEvent)
     */
    @Override
    public void columnSelectionChanged(ListSelectionEvent e) {
        // Column selection changes take the same repaint path as row selection changes.
        valueChanged(e);
    }

    /**
     * @see javax.swing.JTable#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        
        // An empty table has nothing to repaint; this also keeps getCellRect below from being
        // asked for row -1.
        if(getRowCount()<=0 || getColumnCount()<=0)
            return;

        int firstIndex = Math.min(0, Math.max(e.getFirstIndex(), getColumnCount() - 1));
        int lastIndex = Math.min(getColumnCount()-1, Math.max(e.getLastIndex(), 0));

        int numCoumns = getColumnCount(), minIndex = firstIndex, maxIndex = lastIndex;
        
        if (spanModel != null && lastIndex < getRowCount()) {
            for (int i = 0; i < numCoumns; i++) {
                try {
                    Span span = spanModel.getSpanAt(firstIndex, i);

                    if (span.spanR < 1) {
                        if (minIndex > minIndex + (span.spanR - 1))
                            minIndex += (span.spanR - 1);
                        if (minIndex <= 0) {
                            minIndex = 0;
                            break;
                        }
                        if ((span.spanC - 1) > 1)
                            i += (span.spanC - 1);
                    }
                } catch (SpanException e1) {
                }

            } // for i < numCoumns

            for (int i = 0; i < numCoumns; i++) {
                try {
                    Span span = spanModel.getSpanAt(lastIndex, i);

                    if (span.spanR > 1) {
                        if (maxIndex < maxIndex + (span.spanR - 1))
                            maxIndex += (span.spanR - 1);
                        if (maxIndex >= numCoumns) {
                            maxIndex = numCoumns - 1;
                            break;
                        }
                        if (span.spanC > 1)
                            i += (span.spanC - 1);
                    } else if (span.spanR < 0) {

                        CellPosition cp = spanModel
                                .getVisibleCell(lastIndex, i);
                        Span spanVisible = spanModel.getSpanAt(cp.row, cp.col);

                        final int offset = spanVisible.spanR + cp.row
                                - lastIndex;

                        if (maxIndex < maxIndex + offset)
                            maxIndex += offset;

                        if (maxIndex >= numCoumns) {
                            maxIndex = numCoumns - 1;
                            break;
                        }
                        if (spanVisible.spanC > 1)
                            i += (spanVisible.spanC - 1);
                    }
                } catch (SpanException e1) {
                }

            } // for i < numCoumns

        } // if spanModel != null

        Rectangle firstColumnRect = getCellRect(0, minIndex, false);
        Rectangle lastColumnRect = getCellRect(getRowCount() - 1, maxIndex, false);
        Rectangle dirtyRegion = firstColumnRect.union(lastColumnRect);
        repaint(dirtyRegion);
        repaint();
    }

    /**
     * The header row height is reset only once the table has a height, i.e. not before it is first
     * laid out.
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        
        super.tableChanged(e);

        if (tableHeader instanceof SpanTableHeader) {
            int h = getHeight();
            if (h > 0)
                ((SpanTableHeader) tableHeader).setRowHeight(16);
        }
    }

    /**
     * @see javax.swing.JTable#columnAdded(javax.swing.event.TableColumnModelEvent)
     */
    @Override
    public void columnAdded(TableColumnModelEvent e) {
        super.columnAdded(e);
    }

    /**
     * @see javax.swing.JTable#columnRemoved(javax.swing.event.TableColumnModelEvent)
     */
    @Override
    public void columnRemoved(TableColumnModelEvent e) {
        super.columnRemoved(e);
    }

    /**
     * @see javax.swing.JTable#columnMoved(javax.swing.event.TableColumnModelEvent)
     */
    @Override
    public void columnMoved(TableColumnModelEvent e) {
        super.columnMoved(e);
    }

    /**
     * @see javax.swing.JTable#setModel(javax.swing.table.TableModel)
     */
    @Override
    public void setModel(TableModel dataModel) {
        // The span model is null during JTable construction, which calls setModel before
        // endInstallation. Otherwise the span grid is rebuilt and all combined cells are lost.
        super.setModel(dataModel);

        if (spanModel != null) {
            spanModel.setTableModel(dataModel);
        }
    }

    /**
     * Overwrites both line colors, so set separate horizontal or vertical colors after this call.
     */
    @Override
    public void setGridColor(Color gridColor) {
        super.setGridColor(gridColor);
        horizontalLinesColor = gridColor;
        verticalLinesColor = gridColor;
    }

    public Color getHorizontalLinesColor() {
        return horizontalLinesColor;
    }

    public void setHorizontalLinesColor(Color horizontalLinesColor) {
        this.horizontalLinesColor = horizontalLinesColor;
    }

    public Color getVerticalLinesColor() {
        return verticalLinesColor;
    }

    public void setVerticalLinesColor(Color verticalLinesColor) {
        this.verticalLinesColor = verticalLinesColor;
    }


    public Styles getStyles() {
        return styles;
    }

    public void setStyles(Styles styles) {
        this.styles = styles;
    }

    public Styles getCellStyles() {
        return cellStyles;
    }

    public void setCellStyles(Styles cellStyles) {
        this.cellStyles = cellStyles;
    }
    
    public int getHorizontalTextAlignment() {
        return horizontalTextAlignment;
    }
    
    public void setHorizontalTextAlignment(int horizontalTextAlignment) {
        this.horizontalTextAlignment = horizontalTextAlignment;
    }
    
    /**
     * Splits every block so all cells become unspanned. canSplit is also true for unspanned cells,
     * whose split just rewrites EMPTY_SPAN. Without a span model or table model, a fresh default
     * span model is installed instead.
     */
    public void clearAllCombine() {
        
        if(spanModel!=null && spanModel.getTableModel()!=null) {
        
            TableModel tm = spanModel.getTableModel();

            for(int i=0; i<tm.getRowCount(); i++) {
                for(int j=0; j<tm.getColumnCount(); j++) {

                    if(spanModel.canSplit(i, j)) {
                        try {
                            spanModel.split(i, j);
                        } catch (SpanException e1) {
                        }
                    }

                }
            }
        } else {
            installSpanModel();
        }
    }
    
    /**
     * Editing is off for every cell, whatever the table model reports.
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Selection is kept by model column, so the view column is converted first.
     */
    @Override
    public boolean isCellSelected(int row, int column) {
        return tableSelectionModel.isSelected(row, convertColumnIndexToModel(column));
    }
    
    /**
     * Creates the default selection model, an instance of {@link TableSelectionModel}.
     */
    public void createDefaultTableSelectionModel() {
        TableSelectionModel tsm = new TableSelectionModel();
        setTableSelectionModel(tsm);
    }
    
    /**
     * Sets the table's selection model to newModel and, if the new model is 
     * different from the current model, fires a
     * <code>PropertyChanged</code> event (using name <code>"tableSelectionModel"
     * </code>).
     * @param newModel the new selection model
     * @exception IllegalArgumentException if <code>newModel</code>
     *          is <code>null</code>
     */
    public void setTableSelectionModel(TableSelectionModel newModel) {
        if (newModel == null) {
            throw new IllegalArgumentException("Cannot set a null TableSelectionModel");
        }

        TableSelectionModel oldModel = tableSelectionModel;
        tableSelectionModel = newModel;
        // Sized to the column count at the time of the call.
        newModel.setColumns(getColumnModel().getColumnCount());
        // The new model is registered with the current table model and as a property change
        // listener of this table, so it receives both kinds of change.
        getModel().addTableModelListener(newModel);
        if (oldModel != null) {
          getModel().removeTableModelListener(oldModel);
          removePropertyChangeListener(oldModel); 
        }
        addPropertyChangeListener(newModel); 
        firePropertyChange("tableSelectionModel", oldModel, newModel); 
    }
    
    /**
     * Returns the table selection model.
     * @return the <code>TableSelectionModel</code> that is used to 
     * maintain cell selection state.
     * @see #setTableSelectionModel
     */
    public TableSelectionModel getTableSelectionModel() {
        return tableSelectionModel;
    }
    
}

package misc.swing.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SizeSequence;
import javax.swing.plaf.TableHeaderUI;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import misc.swing.table.settings.Setting;
import misc.swing.table.settings.Styles;

/**
 * A table header with several rows whose cells can span rows and columns, described by a
 * SpanModel.
 */
public class SpanTableHeader extends JTableHeader
{

	private static final long serialVersionUID = 1L;

	/** Spanning model . */
	protected SpanModel spanModel;

	protected boolean showHorizontalLines = false;
	protected boolean showVerticalLines = false;

	protected Color horizontalLinesColor;
	protected Color verticalLinesColor;

	/** The row margin. */
	protected int rowMargin = 0;

	/** The col margin. */
	protected int colMargin = 0;

	/** The horizontal text alignment. */
	protected int horizontalTextAlignment = 0;

	protected Styles styles;
	protected Setting setting;

	private Styles cellStyles = null;

	/**
	 * Create Headers
	 */
	public SpanTableHeader()
	{
		super();
		// Runs after the superclass constructor because it needs the column model to size the
		// default span model.
		endInstallation();
	}

	/**
	 * Create Headers
	 *
	 * @param cm Use TableColumnModel
	 */
	public SpanTableHeader(TableColumnModel cm)
	{
		super(cm);
		endInstallation();
	}

	/**
	 * Sets the number of header rows, replacing the span model.
	 *
	 * @param nRows number of header rows
	 */
	public void setHeaderRows(int nRows)
	{
		// Replaces the span model, so existing spans are lost. Call this after the columns are in
		// the column model.
		spanModel = createDefaultSpanModel(nRows);
	}

	/**
	 * Column reordering is always disabled.
	 *
	 * @param b ignored
	 */
	@Override
	public void setReorderingAllowed(boolean b)
	{
		// The argument is ignored, so reordering always stays off.
		super.setReorderingAllowed(false);
	}

	/**
	 * The height of a row
	 */
	protected int rowHeight = DEFAULT_ROW_HEIGHT;

	public static final int DEFAULT_ROW_HEIGHT = 16;

	// Used if the row heights are not all the same height.
	private javax.swing.SizeSequence rowModel;

	/** Set Row Height. */
	public void setRowHeight(int rowHeight)
	{
		if (rowHeight <= 0)
		{
			throw new IllegalArgumentException("rowHeight less than 1");
		}
		this.rowHeight = rowHeight;
		// Setting a uniform height discards all per-row heights.
		rowModel = null;
	}

	/** Set Row Height . */
	public void setRowHeight(int row, int rowHeight)
	{
		if (rowHeight <= 0)
		{
			throw new IllegalArgumentException("rowHeight less than 1");
		}
		getRowModel().setSize(row, rowHeight);
	}

	/** Row Height */
	public int getRowHeight(int row)
	{
		// Until a per-row height is set, every row reports the uniform height.
		return (rowModel == null) ? getRowHeight() : rowModel.getSize(row);
	}

	/** Get Row Height */
	public int getRowHeight()
	{
		return rowHeight;
	}

	/** Row Model */
	private SizeSequence getRowModel()
	{
		if (rowModel == null)
		{
			// Created on the first per-row call, sized to the current row count, with every row at
			// the uniform height. For example, 3 rows at 16 give 16, 16, 16.
			rowModel = new SizeSequence(getRowCount(), getRowHeight());
		}
		return rowModel;
	}

	/**
	 * Set the model
	 *
	 * @param tm model
	 */
	public void setDataModel(TableModel tm)
	{
		// Replaces the span model, so existing spans are lost.
		spanModel = new DefaultSpanModel(tm);
	}

	/**
	 * Model
	 *
	 * @return Model
	 */
	public TableModel getDataModel()
	{
		return spanModel.getTableModel();
	}

	/**
	 * Column margin
	 *
	 * @return
	 */
	public int getColMargin()
	{
		return colMargin;
	}

	public void setColMargin(int colMargin)
	{
		this.colMargin = colMargin;
	}

	/**
	 * Row margin
	 *
	 * @return
	 */
	public int getRowMargin()
	{
		return rowMargin;
	}

	public void setRowMargin(int rowMargin)
	{
		this.rowMargin = rowMargin;
	}

	/**
	 * Display settings
	 *
	 * @return settings
	 */
	public Setting getSetting() {
        // Created lazily, then refreshed from this header on every call. Changes made to the
        // returned object affect the header only after they are passed back through setSetting.
        if (setting == null) {
            setting = new Setting(true);
        }

        setting.setShowHorizontalLines(showHorizontalLines);
        setting.setShowVerticalLines(showVerticalLines);
        setting.setRowMargin(rowMargin);
        setting.setColumnMargin(colMargin);
        setting.setHorizontalLinesColor(horizontalLinesColor);
        setting.setVerticalLinesColor(verticalLinesColor);

        setting.setBackground(getBackground());
        setting.setForeground(getForeground());
        setting.setFont(getFont());
        setting.setHorizontalTextAlignment(horizontalTextAlignment);

        return setting;
    }

	/**
	 * Set the Display settings
	 *
	 * @param setting description {@link Setting}
	 */
	public void setSetting(Setting setting)
	{
		// A null setting is ignored and the current state is kept.
		if (setting != null)
		{
			this.setting = setting;
			showHorizontalLines = setting.isShowHorizontalLines();
			showVerticalLines = setting.isShowVerticalLines();
			rowMargin = setting.getRowMargin();
			colMargin = setting.getColumnMargin();
			horizontalLinesColor = setting.getHorizontalLinesColor();
			verticalLinesColor = setting.getVerticalLinesColor();
			setBackground(setting.getBackground());
			setForeground(setting.getForeground());
			setFont(setting.getFont());
			horizontalTextAlignment = setting.getHorizontalTextAlignment();
			styles = setting.getStyles();
		}
	}



	/**
	 * Model
	 *
	 * @return
	 */
	public SpanModel getSpanModel()
	{
		return spanModel;
	}

	/**
	 * Initialize
	 *
	 */
	protected void endInstallation()
	{
        Setting ss = new Setting(true);

        horizontalLinesColor = ss.getHorizontalLinesColor();
        verticalLinesColor = ss.getVerticalLinesColor();


		// The span model is created before the UI is installed, so the UI finds one when it first
		// measures or paints.
		spanModel = createDefaultSpanModel(1);
		setUI(new SpanTableHeaderUI());
		setReorderingAllowed(false);
	}

	/**
	 * Only accepts a {@link SpanTableHeaderUI}; other UIs are ignored.
	 *
	 * @param ui {@link SpanTableHeaderUI}
	 */
	@Override
	public void setUI(TableHeaderUI ui)
	{
		// Any other UI is dropped, including the look-and-feel UI that updateUI() installs from
		// the superclass constructor. So the spanning UI installed in endInstallation stays in
		// place.
		if (ui instanceof SpanTableHeaderUI)
		{
			super.setUI(ui);
		}
	}

	/**
	 * Create the default span model; the last row holds the column header values.
	 *
	 * @param nRows number of header rows
	 * @return Data model
	 */
	protected SpanModel createDefaultSpanModel(int nRows)
	{
		final TableColumnModel cm = getColumnModel();

		// Create Models
		TableModel tm = new DefaultTableModel(nRows, cm.getColumnCount())
		{

			private static final long serialVersionUID = 1L;

			@Override
			public Object getValueAt(int row, int col)
			{
				// Rows above the last one show placeholder text, for example "Hc:0-2" for row 0,
				// column 2. The last row reads each column's header value at call time.
				if (row < getRowCount() - 1)
				{
					return "Hc:" + row + "-" + col;
				}
				else if (row == getRowCount() - 1)
				{
					TableColumn c = cm.getColumn(col);
					return c.getHeaderValue();
				}
				return null;
			}
		};

		SpanModel spanModel = new DefaultSpanModel(tm);
		return spanModel;
	}

	/**
	 * Description specified cells Rectangle .
	 *
	 * @param row row index
	 * @param col The column index
	 * @return Rectangle
	 */
	public Rectangle getCellRect(int row, int col)
	{
		// Starts from the full-height rectangle of the column. For a visible span anchor it
		// replaces y and height with the span's rows and widens it across the spanned columns.
		// With no span model, an empty or hidden cell, or a SpanException, the plain column
		// rectangle is returned.
		Rectangle superR = getHeaderRect(col);
		Rectangle result = new Rectangle(superR);
		if (superR.isEmpty() || spanModel == null)
		{
			return result;
		}
		try
		{
			CellPosition cp = spanModel.getVisibleCell(row, col);
			if (cp.isEmpty())
			{
				return result;
			}
			Span span = spanModel.getSpanAt(cp.row, cp.col);
			if (!span.isVisible())
			{
				return result;
			}
			// A cell covered by a span that starts in an earlier column takes the anchor column's
			// rectangle.
			if (cp.col != col)
			{
				superR = getHeaderRect(cp.col);
				result = new Rectangle(superR);
			}
			if (!result.isEmpty())
			{
				int rowHeight = 0;
				// With row heights 16, 20, 16 and an anchor at row 1 spanning 2 rows, y becomes 16
				// and height becomes 36.
				for (int i = 0; i < span.spanR; i++)
				{
					rowHeight += getRowHeight(cp.row + i);
				}
				result.height = rowHeight;
				for (int i = 0; i < cp.row; i++)
				{
					result.y += getRowHeight(i);
				}
				TableColumnModel tcm = getColumnModel();
				int nCols = tcm.getColumnCount();
				// Starts at 1 because the anchor column's width is already included. Columns past
				// the last one are clipped.
				for (int i = 1; i < span.spanC; i++)
				{
					if (cp.col + i >= nCols)
					{
						break;
					}
					TableColumn c = tcm.getColumn(cp.col + i);
					result.width += c.getWidth();
				}
			}
			else
			{
				System.out.println("Super return empty Rectangle row:" + row + " col:" + cp.col);
				System.out.println(result);
			}
		}
		catch (SpanException e1)
		{
		}
		return result;
	}

	/**
	 * Tool tip of the renderer component of the header cell under the mouse
	 *
	 * @param event mouse event used to locate the header cell
	 * @return Head tips
	 */
	@Override
	public String getToolTipText(MouseEvent event)
	{

		// A single-row header uses JTableHeader's normal tooltip lookup.
		if (spanModel == null || spanModel.getTableModel().getRowCount() == 1)
		{
			return super.getToolTipText(event);
		}
		String toolTip = null;

		Point p = event.getPoint();

		CellPosition cp = getCellPositionAtPoint(p);
		if (cp != CellPosition.EMPTY_CELL_POSITION)
		{
			Object value = spanModel.getTableModel().getValueAt(cp.row, cp.col);
			TableCellRenderer renderer = super.getDefaultRenderer();
			Component component = renderer.getTableCellRendererComponent(getTable(), value, false, false, cp.row, cp.col);
			if (component instanceof JComponent)
			{
				Rectangle cellRect = getCellRect(cp.row, cp.col);
				// Moves the point into the cell's own coordinates, so the renderer component sees
				// the event as if it were over it.
				p.translate(-cellRect.x, -cellRect.y);
				MouseEvent newEvent = new MouseEvent(component, event.getID(), event.getWhen(), event.getModifiers(), p.x, p.y, event.getClickCount(),
						event.isPopupTrigger());
				toolTip = ((JComponent) component).getToolTipText(newEvent);
			}
		}
		if (toolTip == null)
		{
			// Falls back to the header's own tooltip when the renderer gives none.
			toolTip = getToolTipText();
		}
		return toolTip;
	}

	/**
	 * Cell locations by coordinates ( visible ) Limited / Table row header area non-contained point .
	 *
	 * @param point Positions
	 * @return CellPosition
	 */
	private CellPosition getCellPositionAtPoint(Point point)
	{
		int col = super.columnAtPoint(point);
		if (col < 0 || getColumnModel().getColumnCount() <= col)
		{
			return CellPosition.EMPTY_CELL_POSITION;
		}
		// The result is the anchor cell of any span, not the raw row and column.
		int row = rowAtPoint(point);
		if (row < 0 || spanModel.getRowCount() <= row)
		{
			return CellPosition.EMPTY_CELL_POSITION;
		}
		try
		{
			return spanModel.getVisibleCell(row, col);
		}
		catch (SpanException e)
		{
			return CellPosition.EMPTY_CELL_POSITION;
		}

	}

	/**
	 * Number of rows
	 *
	 * @return Number of lines the header
	 */
	public int getRowCount()
	{
		// With no span model the header counts as one row.
		return spanModel == null ? 1 : spanModel.getRowCount();
	}

	/**
	 * Number of columns
	 *
	 * @return Header Column Number
	 */
	public int getColumnCount()
	{
		if (spanModel == null)
		{
			return getColumnModel().getColumnCount();
		}
		return spanModel.getColumnCount();
	}

	/**
	 * ( Mouse ) position of the point line of the header
	 *
	 * @param point Conside a position of a point
	 * @return The line number , If none returns -1
	 */
	public int rowAtPoint(Point point)
	{
		// Row bands are stacked from y = 0. With heights 16 and 16, y = 20 gives row 1. A point
		// below the last row gives -1.
		int nRows = spanModel.getRowCount();
		int height = 0;
		for (int i = 0; i < nRows; i++)
		{
			height += getRowHeight(i);
			if (height > point.y)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Mouse position points ( visible ) line the header of
	 *
	 * @param point Consider Positions
	 * @return Row Index , or -1
	 */
	public int visibleRowAtPoint(Point point)
	{
		// Returns the anchor row of the span covering the point. A SpanException is printed and
		// the loop moves on.
		int col = super.columnAtPoint(point);
		if (col <= -1 || col >= getColumnModel().getColumnCount())
		{
			return -1;
		}
		int nRows = spanModel.getRowCount();
		int height = 0;
		for (int i = 0; i < nRows; i++)
		{
			height += getRowHeight(i);
			if (height > point.y)
			{
				try
				{
					CellPosition cellPosition = spanModel.getVisibleCell(i, col);
					// An empty cell of the row under the point hits no row.
					if (cellPosition.isEmpty())
					{
						return -1;
					}
					return cellPosition.getRow();
				}
				catch (SpanException e)
				{
					e.printStackTrace();
				}
			}
		}
		return -1;
	}

	/**
	 * Mouse position column index, spanning not taken into account
	 *
	 * @param point Describes the position of the points
	 * @return Header Column Number
	 */
	@Override
	public int columnAtPoint(Point point)
	{
		return super.columnAtPoint(point);
	}

	/**
	 * Mouse Position points ( visible ) column index of the header
	 *
	 * @param point Describes the position of the points
	 * @return Header Column Number
	 */
	public int visiblecolumnAtPoint(Point point)
	{
		CellPosition cellPosition = getCellPositionAtPoint(point);
		if (!cellPosition.isEmpty())
		{
			return cellPosition.getCol();
		}
		return -1;
	}

	/**
	 * Description Does the transverse side line is drawn .
	 *
	 * @return Whether the transverse side is drawn
	 */
	public boolean isShowHorizontalLines()
	{
		return showHorizontalLines;
	}

	/**
	 * ID Does the longitudinal line segment is drawn .
	 *
	 * @return true: line segment
	 */
	public boolean isShowVerticalLines()
	{
		return showVerticalLines;
	}

	/**
	 * Sets whether horizontal lines are drawn
	 *
	 * @param showHorizontalLines
	 */
	public void setShowHorizontalLines(boolean showHorizontalLines)
	{
		this.showHorizontalLines = showHorizontalLines;
	}

	/**
	 * Sets whether vertical lines are drawn
	 *
	 * @param showVerticalLines
	 */
	public void setShowVerticalLines(boolean showVerticalLines)
	{
		this.showVerticalLines = showVerticalLines;
	}

	/**
	 * ID for the color of the transverse side of the line
	 *
	 * @return Color of the transverse side of the line
	 */
	public Color getHorizontalLinesColor()
	{
		return horizontalLinesColor;
	}

	/**
	 * Transverse side of the line color settings
	 *
	 * @param horizontalLinesColor
	 */
	public void setHorizontalLinesColor(Color horizontalLinesColor)
	{
		this.horizontalLinesColor = horizontalLinesColor;
	}

	/**
	 * Get the color of the longitudinal side of the line .
	 *
	 * @return Color of the longitudinal side of the line
	 */
	public Color getVerticalLinesColor()
	{
		return verticalLinesColor;
	}

	/**
	 * ID for the color of the longitudinal side of the line
	 *
	 * @param verticalLinesColor
	 */
	public void setVerticalLinesColor(Color verticalLinesColor)
	{
		this.verticalLinesColor = verticalLinesColor;
	}

	/**
	 * Description header style pointer.
	 * @return the styles
	 */
	public Styles getStyles() {
		return styles;
	}

	/**
	 * The header style pointer settings
	 *
	 * @param styles the styles to set
	 */
	public void setStyles(Styles styles) {
		this.styles = styles;
	}

	/**
	 * Description of each cell style pointer .
	 *
	 * @return the cellStyles
	 */
	public Styles getCellStyles() {
		return cellStyles;
	}

	/**
	 * Each cell style pointer settings
	 *
	 * @param cellStyles the cellStyles to set
	 */
	public void setCellStyles(Styles cellStyles) {
		this.cellStyles = cellStyles;
	}

	/**
	 * Provided horizontal text alignment
	 *
	 * @return Horizontal text alignment
	 */
	public int getHorizontalTextAlignment()
	{
		return horizontalTextAlignment;
	}

	/**
	 * Set horizontal text alignment
	 *
	 * @param horizontalTextAlignment Horizontal text alignment
	 */
	public void setHorizontalTextAlignment(int horizontalTextAlignment)
	{
		this.horizontalTextAlignment = horizontalTextAlignment;
	}

	/**
	 * To clear all of the state combination
	 */
	public void clearAllCombine()
	{
		if (spanModel != null)
		{
			// Keeps the header values but builds a new span model over them.
			spanModel = new DefaultSpanModel(spanModel.getTableModel());
		}
	}


}

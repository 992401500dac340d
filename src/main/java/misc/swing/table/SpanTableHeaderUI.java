package misc.swing.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * UI taking into account the spanning of the header
 *
 */
public class SpanTableHeaderUI extends BasicTableHeaderUI
{

	protected SpanTableHeader spanHeader;

	/**
	 * Mouse listener that decides on the resize cursor using the spanned cell rectangles
	 *
	 * @return MouseInputListener
	 */
	@Override
	protected MouseInputListener createMouseInputListener()
	{
		return new MouseInputHandler()
		{
			@Override
			public void mouseMoved(MouseEvent e)
			{
				// Delegates only when the span-aware resize test disagrees with the cursor now
				// shown. The superclass then sets the cursor by its own test.
				if (isResizable(getSpanResizingColumn(e.getPoint())) != (header.getCursor() == resizeCursor))
				{
					super.mouseMoved(e);
				}
			}

			private boolean isResizable(TableColumn column)
			{
				return (column != null) && header.getResizingAllowed() && column.getResizable();
			}

			private TableColumn getSpanResizingColumn(Point p)
			{
				int col = header.columnAtPoint(p);
				int row = ((SpanTableHeader) header).rowAtPoint(p);
				if (col == -1)
				{
					return null;
				}
				Rectangle r;
				// The last row uses the plain column rectangle. Upper rows use the spanned
				// rectangle, so an edge inside a span offers no resize.
				if (row == ((SpanTableHeader) header).getRowCount() - 1)
				{
					r = header.getHeaderRect(col);
				}
				else
				{
					r = ((SpanTableHeader) header).getCellRect(row, col);
				}
				// Points within 3 px of either side count as on an edge. For x = 100 and width 80,
				// the inner area is 103 to 176.
				r.grow(-3, 0);
				if (r.contains(p))
				{
					return null;
				}
				// In left-to-right order, the left half of a cell refers to the previous column's
				// right edge.
				int midPoint = r.x + r.width / 2;

				int columnIndex;
				if (header.getComponentOrientation().isLeftToRight())
				{
					columnIndex = (p.x < midPoint) ? col - 1 : col;
				}
				else
				{
					columnIndex = (p.x < midPoint) ? col : col - 1;
				}
				// The left edge of the first column has no column to resize.
				if (columnIndex == -1)
				{
					return null;
				}

				return header.getColumnModel().getColumn(columnIndex);
			}
		};
	}

	private static Cursor resizeCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);

	/**
	 * Rendering header
	 */
	@Override
	public void paint(Graphics g, JComponent c)
	{
		if (header instanceof SpanTableHeader)
		{
			if (header.getColumnModel() == null)
			{
				return;
			}
			spanHeader = (SpanTableHeader) header;
			boolean ltr = header.getComponentOrientation().isLeftToRight();

			Rectangle clip = g.getClipBounds();
			Point left = clip.getLocation();
			Point right = new Point(clip.x + clip.width - 1, clip.y);
			TableColumnModel cm = header.getColumnModel();
			int cMin = header.columnAtPoint(ltr ? left : right);
			int cMax = header.columnAtPoint(ltr ? right : left);
			int rMin = 0;
			// Every header row is passed, and rows outside the clip are skipped by the
			// intersection test.
			int rMax = spanHeader.getRowCount() - 1;

			// This should never happen. (when right to left and the columns
			// occupy a space less than the
			// width of the table header)
			if (cMin == -1)
			{
				cMin = 0;
			}

			// This should never happen.
			if (cMax == -1)
			{
				cMax = cm.getColumnCount() - 1;
			}
			paintCells(g, rMin, rMax, cMin, cMax);
		}
		else
		{
			super.paint(g, c);
		}
	}

	/**
	 * Draw column with a number of rows
	 *
	 * @param g Graphics image
	 * @param rMin The lowest line number
	 * @param rMax Highest line number
	 * @param cMin The lowest number
	 * @param cMax Highest number column
	 */
	private void paintCells(Graphics g, int rMin, int rMax, int cMin, int cMax)
	{
		if (header.getComponentOrientation().isLeftToRight())
		{
			for (int row = rMin; row <= rMax; row++)
			{
				paintRowLeftToRight(g, row, cMin, cMax);
			}
		}
		else
		{
			for (int row = rMin; row <= rMax; row++)
			{
				paintRowRightToLeft(g, row, cMin, cMax);
			}
		}
		// Remove any renderers that may be left in the rendererPane.
		rendererPane.removeAll();
	}

	/**
	 * Render a row right to left; painted the same way as left to right
	 *
	 * @param g Graphics image
	 * @param row Head line number
	 * @param cMin The lowest number
	 * @param cMax Highest number column
	 */
	private void paintRowRightToLeft(Graphics g, int row, int cMin, int cMax)
	{
		// Cell rectangles come from getHeaderRect, which already follows the orientation, so the
		// same routine serves both directions.
		paintRowLeftToRight(g, row, cMin, cMax);
	}

	/**
	 * Render the cells of a row that intersect the clip rectangle
	 *
	 * @param g  Graphics image
	 * @param row Head line number
	 * @param cMin The lowest number
	 * @param cMax Highest number column
	 */
	private void paintRowLeftToRight(Graphics g, int row, int cMin, int cMax)
	{
		Rectangle rectangle = g.getClipBounds();
		boolean drawnRow = false;
		SpanModel spanModel = spanHeader.getSpanModel();
		// A spanned cell returns the anchor's rectangle for every column it covers, so the same
		// area can be painted more than once.
		for (int col = cMin; col <= cMax; col++)
		{
			Rectangle cellRect = spanHeader.getCellRect(row, col);
			int iRow = row;
			int iCol = col;
			try
			{
				if (spanModel.isVisible(row, col))
				{
					iRow = row;
					iCol = col;
				}
				else
				{
					Span span = spanModel.getSpanAt(row, col);
					iRow = row + span.spanR;
					iCol = col + span.spanC;
				}
			}
			catch (SpanException e)
			{
			}
			if (cellRect.intersects(rectangle))
			{
				drawnRow = true;
				paintCell(g, cellRect, iRow, iCol);
			}
			else
			{
				// Columns are laid out in order, so after drawing has started, the first cell
				// outside the clip ends the row.
				if (drawnRow)
				{
					return;
				}
				continue;
			}
		}
	}

	/**
	 * Render a cell
	 *
	 * @param g Graphics image
	 * @param cellRect Cell rectangle
	 * @param row Head line number
	 * @param col The column index header
	 */
	private void paintCell(Graphics g, Rectangle cellRect, int row, int col)
	{
		int spacingHeight = spanHeader.getRowMargin() + 1;
		int spacingWidth = spanHeader.getColMargin() + 1;

		// Each cell grows by one pixel so neighbours share their border pixel. The shift by -1
		// puts the grid lines on that shared pixel.
		cellRect.width += 1;
		cellRect.height += 1;
		// Grid lines are drawn only when there is a margin
		if (spacingHeight > 1 || spacingWidth > 1)
		{
			cellRect.x--;
			cellRect.y--;
			paintCellBounds(g, cellRect);
		}

		// A margin of 2 gives spacing 3, so content is inset by 1 at top and left and shrinks by
		// 3.
		cellRect.setBounds(cellRect.x + spacingWidth / 2, cellRect.y + spacingHeight / 2, cellRect.width - spacingWidth, cellRect.height - spacingHeight);

		TableColumn aColumn = header.getColumnModel().getColumn(col);
		TableCellRenderer renderer = aColumn.getHeaderRenderer();
		if (renderer == null)
		{
			renderer = header.getDefaultRenderer();
		}

		Object oValue = spanHeader.getDataModel().getValueAt(row, col);
		Component component = renderer.getTableCellRendererComponent(header.getTable(), oValue, false, false, row, col);

		// The final true validates the renderer component before painting.
		rendererPane.paintComponent(g, component, header, cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
	}

	/**
	 * Drawing the grid
	 *
	 * @param g Graphics image
	 * @param r Grid Rectangular
	 */
	private void paintCellBounds(Graphics g, Rectangle r)
	{
		if (spanHeader.isShowHorizontalLines())
		{
			Color c = g.getColor();
			g.setColor(spanHeader.getHorizontalLinesColor());
			if (r.height != 0 && r.width != 0)
			{
				g.drawLine(r.x, r.y, r.x + r.width - 1, r.y);
			}
			else
			{
				g.drawLine(r.x, r.y, r.x + r.width, r.y + r.height);
			}

			// Restores the caller's color so later painting is unaffected.
			g.setColor(c);
		}

		if (spanHeader.isShowVerticalLines())
		{
			Color c = g.getColor();
			g.setColor(spanHeader.getVerticalLinesColor());
			if (r.height != 0 && r.width != 0)
			{
				g.drawLine(r.x, r.y + r.height, r.x, r.y + 1);
			}
			else
			{
				g.drawLine(r.x, r.y, r.x + r.width, r.y + r.height);
			}
			g.setColor(c);
		}
	}

	/**
	 * Get the preferred size .
	 *
	 * @param c JComponent
	 * @return Preferred Size
	 */
	@Override
	public Dimension getPreferredSize(JComponent c)
	{
		Dimension superD = super.getPreferredSize(c);
		Dimension d = new Dimension(superD);

		if (header instanceof SpanTableHeader)
		{
			SpanTableHeader spanHeader = (SpanTableHeader) header;
			SpanModel spanModel = spanHeader.getSpanModel();
			if (spanModel != null)
			{
				int nRows = spanModel.getRowCount();
				// The height becomes the sum of the per-row heights, for example 3 rows of 16 give
				// 48. The width stays as the basic UI computes it.
				d.height = 0;
				for (int i = 0; i < nRows; i++)
				{
					d.height += spanHeader.getRowHeight(i);
				}
			}
			if (d.width > Integer.MAX_VALUE)
			{
				d.width = Integer.MAX_VALUE;
			}
		}
		return d;
	}


}

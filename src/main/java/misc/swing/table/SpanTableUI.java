package misc.swing.table;

import WorkSpace.Table.TableSelectionModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Paints the cells of a SpanTable using its SpanModel, and on non-left clicks selects cells
 * through its TableSelectionModel. The table is cast to SpanTable, so this UI works only on that
 * class.
 */
public class SpanTableUI extends BasicTableUI {

	public void paint(Graphics g, JComponent c) {
		if (table.getRowCount() <= 0 || table.getColumnCount() <= 0)
			return;

		Rectangle clip = g.getClipBounds();

		Point upperLeft = clip.getLocation();
		// The clip covers pixels x to x+width-1, so a clip at x 0 with width 100 ends at 99. Using
		// x+width would reach the next row or column.
		Point lowerRight = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);

		int rMin = table.rowAtPoint(upperLeft);
		int rMax = table.rowAtPoint(lowerRight);
		// This should never happen.
		if (rMin == -1) {
			rMin = 0;
		}
		// If the table does not have enough rows to fill the view we'll get
		// -1.
		// Replace this with the index of the last row.
		if (rMax == -1) {
			rMax = table.getRowCount() - 1;
		}

		boolean ltr = table.getComponentOrientation().isLeftToRight();
		// In right-to-left tables the leftmost pixel lies in the highest column, so the two
		// corners swap.
		int cMin = table.columnAtPoint(ltr ? upperLeft : lowerRight);
		int cMax = table.columnAtPoint(ltr ? lowerRight : upperLeft);
		// This should never happen on a table with at least one column
		if (cMin == -1)
			cMin = 0;
		if (cMax == -1)
			cMax = table.getColumnCount() - 1;

		SpanModel spanModel = ((SpanTable) table).getSpanModel();
		if (spanModel != null) { // If there is spanning
			try {
				// Widens the range so that a span covering the bottom-right visible cell is
				// painted whole. With cMax 3 and a span 3 columns wide, cMax becomes 5, clamped to
				// the last column.
				CellPosition cp = spanModel.getVisibleCell(rMax, cMax);
				Span span = spanModel.getSpanAt(cp.row, cp.col);
				if (span.spanC > 1) { // cell rMax,cMax has a span
					int i = cMax;
					i += span.spanC - 1;
					if (i > table.getColumnCount() - 1) {
						i = table.getColumnCount() - 1;
					}
					if (cMax < i) {
						cMax = i;
					}
				}

				cp = spanModel.getVisibleCell(rMax, cMax);
				span = spanModel.getSpanAt(cp.row, cp.col);
				if (span.spanR > 1) { // cell rMax,cMax has a span
					int i = rMax;
					i += span.spanR - 1;
					if (i > table.getRowCount() - 1) {
						i = table.getRowCount() - 1;
					}
					if (rMax < i) {
						rMax = i;
					}
				}
			} catch (SpanException e) {
				e.printStackTrace();
			}
		}

		// Paint the cells.
		paintCells(g, rMin, rMax, cMin, cMax);
	}

	private void paintCells(Graphics g, int rMin, int rMax, int cMin, int cMax) {
		if (table.getComponentOrientation().isLeftToRight()) {
			for (int row = rMin; row <= rMax; row++) {
				paintRowLeftToRight(g, row, cMin, cMax);
			}
		} else {
			for (int row = rMin; row <= rMax; row++) {
				paintRowRightToLeft(g, row, cMin, cMax);
			}
		}

		// Remove any renderers that may be left in the rendererPane.
		rendererPane.removeAll();
	}

	// TODO: overide super for this
	private void paintRowRightToLeft(Graphics g, int row, int cMin, int cMax) {
		paintRowLeftToRight(g, row, cMin, cMax);
	}

	private void paintRowLeftToRight(Graphics g, int row, int cMin, int cMax) {
		// Paint {cMin ... cMax} and the vertical grid lines if requested.
		// Do not paint the background here.
		// The default renderer will do this for us, other renderers might not.

		// Use clipBounds to avoid painting cells outside the dirty region.
		Rectangle rectangle = g.getClipBounds();
		// Once a cell of this row has met the clip, the first cell that misses it ends the row.
		boolean drawnRow = false;

		SpanModel spanModel = ((SpanTable) table).getSpanModel();
		for (int col = cMin; col <= cMax; col++) {
			Rectangle cellRect = table.getCellRect(row, col, true);
			int iRow = row;
			int iCol = col;
			try {
				// A cell hidden under a span is painted with its index shifted by the span stored
				// at it. If the lookup throws, the cell's own index is used.
				if (spanModel == null || spanModel.isVisible(row, col)) {
					iRow = row;
					iCol = col;
				} else {
					Span span = spanModel.getSpanAt(row, col);
					iRow = row + span.spanR;
					iCol = col + span.spanC;
				}
			} catch (SpanException e) {
				System.out.println("SpanTable UI Erro:" + e.getMessage());
			}

			if (cellRect.intersects(rectangle)) {
				drawnRow = true;
				paintCell(g, cellRect, iRow, iCol);
			} else {
				if (drawnRow)
					return;
			}
		}
	}

	private void paintCell(Graphics g, Rectangle cellRect, int row, int column) {
		// Spacing is the margin plus one. With margins of 1, the content is inset by 1 and shrunk
		// by 2 in each direction.
		int spacingHeight = table.getRowMargin() + 1;
		int spacingWidth = table.getColumnModel().getColumnMargin() + 1;

		cellRect.x--;
		cellRect.width++;
		cellRect.height++;

		paintCellBounds(g, cellRect);

		// Shrink the cell area by the margins before painting its content
		cellRect.setBounds(cellRect.x + spacingWidth / 2, cellRect.y + spacingHeight / 2, cellRect.width - spacingWidth,
				cellRect.height - spacingHeight);

		// The editor is a child of the table and paints itself, so here it is only moved onto the
		// content area.
		if (table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == column) {
			Component component = table.getEditorComponent();
			component.setBounds(cellRect);
			component.validate();
		} else {
			TableCellRenderer renderer = table.getCellRenderer(row, column);
			Component component = table.prepareRenderer(renderer, row, column);
			if (component.getParent() == null) {
				rendererPane.add(component);
			}

			rendererPane.paintComponent(g, component, table, cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
		}
	}

	/**
	 * Draws only the top and left edges, so each shared edge comes from a single cell. A rectangle
	 * with zero width or height gets a single line along it.
	 */
	private void paintCellBounds(Graphics g, Rectangle r) {
		if (table.getShowHorizontalLines()) {
			Color c = g.getColor();
			if (table instanceof SpanTable) {
				g.setColor(((SpanTable) table).getHorizontalLinesColor());
			} else {
				g.setColor(table.getGridColor());
			}
			if ((r.height == 0) || (r.width == 0)) {
				g.drawLine(r.x, r.y, r.x + r.width, r.y + r.height);
			} else {
				g.drawLine(r.x, r.y, r.x + r.width - 1, r.y);
			}
			g.setColor(c);
		}

		if (table.getShowVerticalLines()) {
			Color c = g.getColor();
			if (table instanceof SpanTable) {
				g.setColor(((SpanTable) table).getVerticalLinesColor());
			} else {
				g.setColor(table.getGridColor());
			}
			if ((r.height == 0) || (r.width == 0)) {
				g.drawLine(r.x, r.y, r.x + r.width, r.y + r.height);
			} else {
				// Stops at y+1, leaving the corner pixel to the horizontal line.
				g.drawLine(r.x, r.y + r.height, r.x, r.y + 1);
			}
			g.setColor(c);
		}

	}

	/**
	 * 
	 * @see javax.swing.plaf.ComponentUI#createUI(javax.swing.JComponent)
	 */
	public static ComponentUI createUI(JComponent c) {
		return new AnySelectionTableUI();
	}

	protected MouseInputListener createMouseInputListener() {
		return new AnySelectionMouseInputHandler();
	}

	public class AnySelectionMouseInputHandler extends BasicTableUI.MouseInputHandler {

		/**
		 * Left clicks keep the default handling and middle clicks do nothing. Other buttons change
		 * the selection here.
		 */
		public void mousePressed(MouseEvent e) {
			super.mousePressed(e); // for possible focus

			if (SwingUtilities.isLeftMouseButton(e)) {
				// skip; let BasicTableUI.MouseInputHandler handle this!
				return;
			}

			if (SwingUtilities.isMiddleMouseButton(e)) {
				// skip; we neither handle such gestures nor default to table
				// behavior
				return;
			}

			Point p = e.getPoint();
			int row = getTable().rowAtPoint(p);
			int column = getTable().columnAtPoint(p);

			// The point may lie outside the Table's range.
			if ((column == -1) || (row == -1)) {
				return;
			}

			TableCellEditor editor = getTable().getCellEditor();
			// Selection changes only when there is no editor or the editor allows selecting on
			// this event.
			if (editor == null || editor.shouldSelectCell(e)) {
				getTable().requestFocus(); // Focus gesture (might be right click
											// event)
				updateTableSelectionModel(row, column, e.isControlDown(), e.isShiftDown()); // non-default
																							// selection
																							// gesture
				getTable().repaint();
			}
		}

	} // AnySelectionMouseInputHandler

	protected JTable getTable() {
		return table;
	}

	/**
	 *
	 * Update tableSelectionModel per selection, taking into account commands
	 * held as well as anchor selection information.
	 *
	 * @param row
	 * @param column
	 * @param ctrlDown  Ctrl-key held
	 * @param shiftDown Shift-key held
	 */
	protected void updateTableSelectionModel(int row, int column, boolean ctrlDown, boolean shiftDown) {
		SpanTable t = (SpanTable) getTable();
		// The TableSelectionModel takes the model column index; the row is passed as given.
		column = t.convertColumnIndexToModel(column);
		TableSelectionModel tsm = t.getTableSelectionModel();

		// -1 means there is no anchor, and Shift then falls back to a single selection.
		int anchorIndex = tsm.getListSelectionModelAt(column).getAnchorSelectionIndex();

		if (ctrlDown) { // mouse press had Ctrl-key
			if (tsm.isSelected(row, column)) {
				tsm.removeSelection(row, column);
			} else {
				tsm.addSelection(row, column);
			}

		} else if (shiftDown && (anchorIndex != -1)) {
			tsm.setSelectionInterval(anchorIndex, row, column);

		} else {
			tsm.setSelection(row, column);
		}
	}

}

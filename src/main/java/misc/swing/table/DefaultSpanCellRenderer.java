/*
 * Renders each cell of a SpanTable by reusing one opaque label and setting every property on each
 * call, so nothing carries over from the cell painted before.
 */
package misc.swing.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import misc.swing.table.settings.Style;
import misc.swing.table.settings.Styles;

/**
 * Renders the data cells of a SpanTable with the table's styles ("span", "even", "odd"), falling
 * back to the table's own colors, font and alignment; selected cells take the selection colors.
 */
public class DefaultSpanCellRenderer extends JLabel implements TableCellRenderer {

    private static final long serialVersionUID = 1L;

    public DefaultSpanCellRenderer() {
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Any table other than a SpanTable fails this cast.
        SpanTable spanTable = (SpanTable) table;
        Style style = getStyle(spanTable, row, column);
        if (isSelected) {
            setForeground(table.getSelectionForeground());
            // Selection colours win over the style, but the font and alignment still come from it.
            setBackground(table.getSelectionBackground());
        } else {
            setForeground(style != null ? style.getForeground() : table.getForeground());
            setBackground(style != null ? style.getBackground() : table.getBackground());
        }
        setFont(style != null ? style.getFont() : table.getFont());
        setHorizontalAlignment(style != null ? style.getHorizontalAlignment() : spanTable.getHorizontalTextAlignment());
        setText(value == null ? "" : value.toString());
        return this;
    }

    /**
     * Returns null, so the table's own settings apply, when the table has no styles or the span
     * lookup throws.
     */
    protected Style getStyle(SpanTable table, int row, int column) {
        Styles styles = table.getStyles();
        if (styles == null) {
            return null;
        }
        try {
            Span span = table.getSpanModel().getSpanAt(row, column);
            // Only a span of more than one row and more than one column takes "span"; any other
            // cell falls to the row rule below.
            if (span.spanC > 1 && span.spanR > 1) {
                return styles.get("span");
            }
        } catch (SpanException e) {
            return null;
        }
        // Row 0 takes "even", row 1 "odd", and so on.
        return styles.get(row % 2 == 0 ? "even" : "odd");
    }
}

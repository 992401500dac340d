/*
 * Renders header cells as an opaque label. Colors, font and alignment come from a named style of
 * the SpanTableHeader when one applies, and from the header's own settings otherwise.
 * getTableCellRendererComponent asks getStyle for a style, applies it, and sets the text through
 * setValue. It returns the same label for every cell.
 */
package misc.swing.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import misc.swing.table.settings.Style;
import misc.swing.table.settings.Styles;

public class DefaultSpanHeaderCellRenderer extends JLabel implements TableCellRenderer {
private static final long serialVersionUID = 1L;

public DefaultSpanHeaderCellRenderer() {
        super();
        setOpaque(true);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {

        // These locals stay null, so each setter below falls through to the style or header value.
        Color foreground = null;
        Color background = null;
        Font font = null;

        // The cast is unconditional, so a table whose header is not a SpanTableHeader throws
        // ClassCastException here.
        SpanTableHeader header = (SpanTableHeader) table.getTableHeader();

        Style style = getStyle(header, row, column);
        if(style!=null) {
            setForeground(foreground != null ? foreground : style.getForeground());
            setBackground(background != null ? background : style.getBackground());
            setFont(font != null ? font : style.getFont());
            setHorizontalAlignment(style.getHorizontalAlignment());
        } else {
            setForeground(foreground != null ? foreground : header.getForeground());
            setBackground(background != null ? background : header.getBackground());
            setFont(font != null ? font : header.getFont());
            setHorizontalAlignment(header.getHorizontalTextAlignment());
        }

        setValue(value);
        
        return this;
    }

    protected void setValue(Object value) {
        // A null value shows as an empty label rather than the text null.
        setText((value == null) ? "" : value.toString());
    }

    /**
     * Chooses "span" only when the cell spans more than one row and more than one column, so a 2x1
     * block still alternates. Other cells take "even" or "odd" by row index; for example, row 3
     * gets "odd". An out-of-range cell, or a header without styles, returns null.
     */
    protected Style getStyle(SpanTableHeader header, int row, int column) {
        Style style = null;

        try {
            Span span = header.getSpanModel().getSpanAt(row, column);



            Styles styles = header.getStyles();
            if(styles!=null) {
                if(span.spanC>1 && span.spanR>1) {
                        style = styles.get("span");
                } else if(row%2==0) {
                        style = styles.get("even");
                } else {
                        style = styles.get("odd");
                }
            }
        } catch (SpanException e) {
        }

        if(style!=null && style.getHorizontalAlignment()!=JLabel.CENTER)
            System.out.println("style: "+style.getName()+" :"+ style.getHorizontalAlignment());
        return style;
    }
}

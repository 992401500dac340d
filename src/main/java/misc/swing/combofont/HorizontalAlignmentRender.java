/*
 * Renders SwingConstants horizontal alignment codes in a list or combo as words.
 */
package misc.swing.combofont;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.SwingConstants;

/**
 * Shows the SwingConstants alignment codes of HorizontalAlignmentModel by name.
 */
public class HorizontalAlignmentRender extends DefaultListCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Starts as the value itself, so non-Integer values and integers that match no case, such
        // as SwingConstants.TOP, reach the default renderer unchanged.
        Object text = value;
        if (value instanceof Integer) {
            switch (((Integer) value).intValue()) {
                case SwingConstants.RIGHT: text = "Right"; break;
                case SwingConstants.LEFT: text = "Left"; break;
                case SwingConstants.LEADING: text = "Leading"; break;
                case SwingConstants.TRAILING: text = "Trailing"; break;
                case SwingConstants.CENTER: text = "Center"; break;
                default: break;
            }
        }
        // Only the text is swapped; selection colours and the focus border still come from the
        // default renderer.
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
    }
}

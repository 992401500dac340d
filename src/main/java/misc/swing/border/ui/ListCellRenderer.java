/*
 * Renders list entries by the name of each BorderInfo; any other value, null included, goes
 * unchanged to the default renderer and shows as it would there.
 */
package misc.swing.border.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import misc.swing.border.BorderInfo;

/**
 * Shows each BorderInfo of the border designer's list by its name.
 */
public class ListCellRenderer extends DefaultListCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        return super.getListCellRendererComponent(list, value instanceof BorderInfo ? ((BorderInfo) value).getName() : value,
                index, isSelected, cellHasFocus);
    }
}

/*
 * Draws every dice tree row with this one check box. Each call resets the text, the tick, the font
 * and the colours, so nothing carries over from the previous row.
 */
package WorkSpace.Dice;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * Draws each CheckNode of the dice tree as a check box showing the node's check state.
 */
public class CheckRenderer extends JCheckBox implements TreeCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        setText(tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus));
        // The cast means every node in a tree using this renderer must be a CheckNode.
        setSelected(((CheckNode) value).isSelected());
        setFont(tree.getFont());
        // The colours come from the look and feel, following whether the row is selected.
        setForeground(UIManager.getColor(selected ? "Tree.selectionForeground" : "Tree.textForeground"));
        setBackground(UIManager.getColor(selected ? "Tree.selectionBackground" : "Tree.textBackground"));
        return this;
    }
}

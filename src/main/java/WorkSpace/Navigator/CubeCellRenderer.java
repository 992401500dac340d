package WorkSpace.Navigator;

import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the navigator tree: the cube and its dimensions in bold, the hierarchies, which are
 * what can be dragged onto rows and columns, with the member icon.
 */
public class CubeCellRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    private final ImageIcon hierarchyIcon = new ImageIcon(getClass().getResource("/WorkSpace/resources/Member.png"));

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        MyDefaultMutableTreenodo node = (MyDefaultMutableTreenodo) value;
        setFont(tree.getFont().deriveFont(node.isCube() || node.isDimension() ? Font.BOLD : Font.PLAIN));
        if (node.isHierarchy()) {
            setIcon(hierarchyIcon);
        }
        return this;
    }
}

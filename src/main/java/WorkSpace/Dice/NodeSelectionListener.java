/*
 * Toggles the check state of the node under a click and has the tree redraw it.
 */
package WorkSpace.Dice;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Ticks or unticks the CheckNode clicked in the dice tree.
 */
public class NodeSelectionListener extends MouseAdapter {

    JTree tree;

    public NodeSelectionListener(JTree tree) {
        this.tree = tree;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A click away from any row gives -1. getPathForRow then returns null, so the click is
        // ignored.
        int row = tree.getRowForLocation(e.getX(), e.getY());
        TreePath path = tree.getPathForRow(row);
        if (path != null) {
            CheckNode node = (CheckNode) path.getLastPathComponent();
            node.setSelected(!node.isSelected());
            ((DefaultTreeModel) tree.getModel()).nodeChanged(node);
            tree.repaint();
        }
    }
}

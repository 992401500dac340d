package WorkSpace.CubeConfiguration;

import Core.CubeConfiguration.Conexion;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * On the query tree: a double click on a join (a node under root child 2) removes that join from
 * the pane's DND and from the tree, and the connectors are drawn again.
 */
public class MyTreeMouseListener extends MouseAdapter {

    JTree tre_consulta;
    MyJDesktopPane pane;

    public MyTreeMouseListener(JTree tre_consulta, MyJDesktopPane pane) {
        this.tre_consulta = tre_consulta;
        this.pane = pane;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        TreePath path = tre_consulta.getPathForLocation(e.getX(), e.getY());
        if (e.getClickCount() != 2 || path == null || path.getPathCount() != 3) {
            return;
        }
        DefaultTreeModel modelo = (DefaultTreeModel) tre_consulta.getModel();
        DefaultMutableTreeNode joinsNode = (DefaultMutableTreeNode) modelo.getChild(modelo.getRoot(), 2);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
        if (node.getParent() != joinsNode) {
            return;
        }
        // The label is "fromTable.fromField & toTable.toField", as DND writes it.
        Vector joins = pane.getDND().getJoins();
        for (int i = 0; i < joins.size(); i++) {
            Conexion con = (Conexion) joins.elementAt(i);
            if (node.toString().equals(con.getFromTable() + "." + con.getFromField() + " & " + con.getToTable() + "." + con.getToField())) {
                joins.remove(i);
                break;
            }
        }
        modelo.removeNodeFromParent(node);
        pane.repaint();
    }
}

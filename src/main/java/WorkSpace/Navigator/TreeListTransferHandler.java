/*
 * Lets the user drag hierarchy nodes from a JTree onto two JLists, one named "row" and the other
 * the column list, and mirrors each accepted drop into a parallel Vector of Hierarchy objects. A
 * hierarchy name may appear only once across both lists. A measure hierarchy is accepted into a
 * list only while that list's vector is empty, and afterwards the mr or mc flag refuses any other
 * hierarchy there until the measure is removed through DelRowItem or DelColumnItem. setRow and
 * setColumn must be called before any drop, and callers keep vector order in step with list order
 * through ordenaVectorR and ordenaVectorC.
 */
package WorkSpace.Navigator;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.olap4j.OlapException;
import org.olap4j.metadata.Dimension;
import org.olap4j.metadata.Hierarchy;

public class TreeListTransferHandler extends TransferHandler {

    JList row;
    JList column;
    /**
     * Holds Hierarchy objects in the same order as the row list's names once ordenaVectorR has
     * run; columns does the same for the column list.
     */
    Vector rows = new Vector();
    Vector columns = new Vector();
    /**
     * mr and mc are true while a measure hierarchy occupies rows or columns respectively.
     */
    boolean mr = false, mc = false;

    public void setRow(JList row) {
        this.row = row;
    }

    public void setColumn(JList column) {
        this.column = column;
    }

    public Vector getRows() {
        return rows;
    }

    public Vector getColumns() {
        return columns;
    }

    /**
     * Only the vectors and flags are reset; the JList models are left as they are.
     */
    public void setClean() {
        rows = new Vector();
        columns = new Vector();
        mr = false;
        mc = false;
    }

    public void DelRowItem(String item) {//Eliminar hierarchy de la lista de row
        for (int i = 0; i < rows.size(); i++) {
            // Names are matched case-insensitively, the same way importData checks for duplicates,
            // and only the vector changes, not the list model.
            if (((Hierarchy) rows.get(i)).getName().equalsIgnoreCase(item)) {

                try {
                    if (((Hierarchy) rows.get(i)).getDimension().getDimensionType().equals(Dimension.Type.MEASURE)) {
                        // Clearing mr here is what allows non-measure hierarchies to be dropped
                        // into rows again.
                        mr = false;
                        rows.removeElementAt(i);
                    } else {
                        rows.removeElementAt(i);

                    }
                } catch (OlapException ex) {
                }
            }
        }
    }

    public void DelColumnItem(String item) {//eliminar columns de la lista
        for (int i = 0; i < columns.size(); i++) {
            if (((Hierarchy) columns.get(i)).getName().equalsIgnoreCase(item)) {
                try {
                    // Mirrors DelRowItem for the columns side; if reading the dimension type
                    // throws, nothing is removed.
                    if (((Hierarchy) columns.get(i)).getDimension().getDimensionType().equals(Dimension.Type.MEASURE)) {
                        mc = false;
                        columns.removeElementAt(i);
                    } else {
                        columns.removeElementAt(i);

                    }
                } catch (OlapException ex) {
                }
            }
        }
    }

    /**
     * Only the row and column lists take a drop, never the tree the nodes come from; the rest of
     * the filtering happens in importData.
     */
    @Override
    public boolean canImport(JComponent c, DataFlavor[] flavors) {
        return c instanceof JList;
    }

    @Override
    public int getSourceActions(JComponent c) {
        return COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // The drag source is always the navigator JTree; drops land on the JLists, which canImport
        // restricts targets to.
        JTree tree = (JTree) c;
        TreePath[] paths = tree.getSelectionPaths();
        if (paths != null) {
            List nodesCollection = new ArrayList();

            // The first selected path sets the reference depth used to filter the remaining
            // selections.
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[0].getLastPathComponent();

            nodesCollection.add(node);

            for (int i = 1; i < paths.length; i++) {
                DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode) paths[i].getLastPathComponent();
                // Do not allow higher level nodes to be added to list.
                if (nextNode.getLevel() < node.getLevel()) {
                    // Example: selected paths at depths [2, 3, 2, 1, 2] yield only the first three
                    // nodes, because collection stops at the first shallower path.
                    break;
                } else if (nextNode.getLevel() > node.getLevel()) { // child node
                    nodesCollection.add(nextNode);
                } else { // sibling
                    nodesCollection.add(nextNode);
                }
            }

            DefaultMutableTreeNode nodes[] = (DefaultMutableTreeNode[]) nodesCollection.toArray(new DefaultMutableTreeNode[nodesCollection.size()]);
            return new NodesTransferable(nodes);
        }

        // With no selection, returning null means no drag is started.
        return null;
    }

    @Override
    public boolean importData(JComponent c, Transferable t) {

        DefaultMutableTreeNode[] nodes = null;

        try {
            DataFlavor nodesFlavor = null;
            try {
                // The flavor is built from NodesTransferable's MIME type, so it matches what
                // createTransferable packs.
                nodesFlavor = new DataFlavor(NodesTransferable.NODES_MIME_TYPE);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            nodes = (DefaultMutableTreeNode[]) t.getTransferData(nodesFlavor);

            for (DefaultMutableTreeNode node : nodes) {


                JList list = (JList) c;
                DefaultListModel listModel = (DefaultListModel) list.getModel();

                // Every dragged node is cast to MyDefaultMutableTreenodo; nodes that are not
                // hierarchies are skipped silently.
                if (((MyDefaultMutableTreenodo) node).isHierarchy()) {
                    // Both lists are checked whichever list is the target, so a hierarchy already
                    // in columns cannot also go into rows, and the reverse.
                    if (existeColumn(((MyDefaultMutableTreenodo) node).getHierarchy().getName())) {
                    } else {
                        if (!existeRow(((MyDefaultMutableTreenodo) node).getHierarchy().getName())) {

                            // Only a list named "row" (any case) feeds rows; any other target list
                            // feeds columns.
                            if (list.getName().equalsIgnoreCase("row")) {

                                if (medidaOkRow(node)) {
                                    listModel.addElement(((MyDefaultMutableTreenodo) node).getHierarchy().getName());
                                    rows.addElement(((MyDefaultMutableTreenodo) node).getHierarchy());
                                }

                            } else {


                                if (medidaOkColumn(node)) {
                                    listModel.addElement(((MyDefaultMutableTreenodo) node).getHierarchy().getName());
                                    columns.addElement(((MyDefaultMutableTreenodo) node).getHierarchy());
                                }
                            }

                        }
                    }
                }


            }
        } catch (UnsupportedFlavorException ufe) {
            System.out.println("UnsupportedFlavor: " );
        } catch (IOException ieo) {
        }
        // Reports success even when nothing was added or the data could not be read.
        return true;
    }

    public void ordenaVectorC(DefaultListModel modelo) {
        Vector tempov = new Vector();
        for (int j = 0; j < modelo.getSize(); j++) {
            for (int i = 0; i < columns.size(); i++) {
                // Rebuilds columns in the order names appear in the model; a hierarchy whose name
                // is no longer in the model is dropped. Example: model [B, A] with columns [A, B]
                // gives [B, A].
                if (((Hierarchy) columns.get(i)).getName().equalsIgnoreCase(modelo.get(j).toString())) {
                    tempov.add(columns.get(i));
                }
            }
        }
        columns = tempov;
    }

    public void ordenaVectorR(DefaultListModel modelo) {
        Vector tempov = new Vector();
        for (int j = 0; j < modelo.getSize(); j++) {
            for (int i = 0; i < rows.size(); i++) {
                // Same reordering as ordenaVectorC, applied to rows against the row list model.
                if (((Hierarchy) rows.get(i)).getName().equalsIgnoreCase(modelo.get(j).toString())) {
                    tempov.add(rows.get(i));
                }
            }
        }
        rows = tempov;
    }

    /**
     * setRow must be called before any drop. existeColumn likewise needs setColumn.
     */
    private boolean existeRow(String s) {
        ListModel model = row.getModel();
        boolean band = false;
        // The scan is case-insensitive and compares against each element's toString, which for
        // these models is the hierarchy name added in importData.
        for (int i = 0; i < model.getSize(); i++) {
            if (s.equalsIgnoreCase(model.getElementAt(i).toString())) {
                band = true;
            }
        }
        return band;
    }

    private boolean existeColumn(String s) {
        ListModel model = column.getModel();
        boolean band = false;
        for (int i = 0; i < model.getSize(); i++) {
            if (s.equalsIgnoreCase(model.getElementAt(i).toString())) {
                band = true;
            }
        }
        return band;
    }

    private boolean medidaOkRow(DefaultMutableTreeNode node) {
        boolean b = true;
        try {
            if (((MyDefaultMutableTreenodo) node).getHierarchy().getDimension().getDimensionType().equals(Dimension.Type.MEASURE)) {
                if (rows.isEmpty()) {
                    // mr is set before the hierarchy is added; importData adds it right after this
                    // returns true.
                    mr = true;

                } else {
                    // A measure is refused whenever rows already holds anything. Example: drop
                    // Measures into empty rows, accepted; then Time, refused while mr is true.
                    b = false;
                }
            } else {
                if (mr) {
                    b = false;
                }
            }

        } catch (OlapException ex) {
        }
        return b;
    }

    private boolean medidaOkColumn(DefaultMutableTreeNode node) {
        boolean b = true;
        try {
            if (((MyDefaultMutableTreenodo) node).getHierarchy().getDimension().getDimensionType().equals(Dimension.Type.MEASURE)) {
                if (columns.isEmpty()) {
                    // Same rule as medidaOkRow, applied to columns and the mc flag.
                    mc = true;

                } else {
                    b = false;
                }
            } else {
                if (mc) {
                    b = false;
                }
            }

        } catch (OlapException ex) {
        }
        return b;
    }
}

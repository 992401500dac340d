/*
 * Carries an array of tree nodes through a drag inside the same JVM under one flavor whose MIME
 * type names the node array class, so the receiver gets the array object itself rather than a
 * serialized copy.
 */
package WorkSpace.Navigator;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The tree nodes dragged from the navigator tree, handed over inside this JVM.
 */
public class NodesTransferable implements Transferable {

    public static final String NODES_MIME_TYPE = DataFlavor.javaJVMLocalObjectMimeType
            + ";class=\"" + DefaultMutableTreeNode[].class.getName() + "\"";

    private final DefaultMutableTreeNode[] nodes;
    private final DataFlavor nodesFlavor;

    public NodesTransferable(DefaultMutableTreeNode[] nodes) {
        this.nodes = nodes;
        try {
            // Building the flavor from its MIME string loads the named array class; the checked
            // exception that loading can throw is rethrown unchecked.
            nodesFlavor = new DataFlavor(NODES_MIME_TYPE);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        // The array handed to the constructor, with no copy made.
        return nodes;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {nodesFlavor};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return nodesFlavor.equals(flavor);
    }
}

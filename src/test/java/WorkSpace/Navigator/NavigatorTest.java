/*
 * Tests for the navigator panel that starts an analysis. A Manager is built over fresh panes and
 * panels that the tests inspect afterwards. Setup opens the navigator on Sales.xml as admin. drop
 * selects a hierarchy in the navigator's tree and imports it into the row or column list through
 * the transfer handler, and Start Analysis then fills the table, chart, dice and measures areas.
 * The tests also switch measures and dice members and check the values and columns that result.
 */
package WorkSpace.Navigator;

import static org.junit.jupiter.api.Assertions.*;

import Core.ManagerCube.Manager;

import WorkSpace.Dice.DiceCube;
import WorkSpace.Measures.Measures;
import WorkSpace.Measures.MyRadioButton;
import WorkSpace.main.StatusBar;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import misc.swing.table.SpanTable;

import org.jfree.chart.ChartPanel;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import star.Find;
import star.Star;

class NavigatorTest {

    JScrollPane pane1 = new JScrollPane();
    JScrollPane paneG = new JScrollPane();
    JPanel paneDice = new JPanel(new java.awt.BorderLayout());
    JPanel paneMeasures = new JPanel(new java.awt.BorderLayout());
    /**
     * pane1 receives the data table, paneG the chart, paneDice the dice tree and paneMeasures the
     * measure buttons.
     */
    Manager manager = new Manager(pane1, paneG, new JPanel(), paneDice, paneMeasures, new StatusBar());
    Navigator navigator;

    @BeforeEach
    void open() throws Exception {
        manager.setCubeName("Sales");
        navigator = (Navigator) new NavigatorArbol(Star.file("Sales.xml").getPath(), "admin", "admin", Star.url(), manager).getPanel();
    }

    /** Drags the hierarchy from the navigator's tree onto the list, through its transfer handler. */
    void drop(String hierarchy, String list) {
        JTree tree = Find.in(navigator, JTree.class, null);
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        // The search is depth-first over every node and casts each one to
        // MyDefaultMutableTreenodo. If several hierarchies share the name, the last one found
        // stays selected.
        for (java.util.Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            MyDefaultMutableTreenodo node = (MyDefaultMutableTreenodo) e.nextElement();
            if (node.isHierarchy() && node.toString().equals(hierarchy)) {
                tree.setSelectionPath(new TreePath(node.getPath()));
            }
        }
        // The transferable is made from the tree's current selection, so the selection step must
        // come first. list is the name of the target list, such as "row" or "column".
        navigator.transferHandler.importData(Find.in(navigator, JList.class, list),
                navigator.transferHandler.createTransferable(tree));
    }

    void startAnalysis() {
        Find.in(navigator, JButton.class, "Start Analysis").doClick();
    }

    SpanTable table() {
        return (SpanTable) pane1.getViewport().getView();
    }

    @Test
    void analysesTheDroppedHierarchies() throws Exception {
        drop("Store", "row");
        drop("Measures", "row");
        // Dropping Measures after Store still leaves one entry in the row list.
        assertEquals(1, Find.in(navigator, JList.class, "row").getModel().getSize());
        startAnalysis();
        assertEquals("Drag and Drop at less one Hierarchy on Columns", Find.in(navigator, JLabel.class, "Drag and Drop at less one Hierarchy on Columns").getText());
        // With no column hierarchy, Start Analysis shows the label and puts no table in pane1.
        assertNull(pane1.getViewport().getView());

        drop("Product", "column");
        startAnalysis();
        // The first cell holds the first measure for Store by Product, 35.
        assertEquals("35", table().getValueAt(0, 0));
        assertTrue(paneG.getViewport().getView() instanceof ChartPanel);
        assertTrue(paneDice.getComponent(0) instanceof DiceCube);
        assertTrue(paneMeasures.getComponent(0) instanceof Measures);

        // dice mode: pick another measure
        Find.in(paneMeasures, MyRadioButton.class, "Amount").doClick();
        // With Store by Product, the Amount button swaps the measure in place, so the first cell
        // becomes 1,274.50.
        assertEquals("1,274.50", table().getValueAt(0, 0));
    }

    @Test
    void dicesAndAddsAndRemovesMeasures() throws Exception {
        drop("Store", "row");
        drop("Measures", "column");
        startAnalysis();
        assertEquals(3, table().getColumnCount());

        JTree dice = Find.in(paneDice, JTree.class, null);
        // getRowCount grows as rows open, so this loop also reaches children that were just
        // revealed.
        for (int row = 0; row < dice.getRowCount(); row++) {
            dice.expandRow(row);
        }
        for (int row = 0; row < dice.getRowCount(); row++) {
            if (dice.getPathForRow(row).getLastPathComponent().toString().equals("Food")) {
                Rectangle r = dice.getRowBounds(row);
                // One click on the Food node marks it. btn_aplicar then applies the dice, and the
                // first cell becomes 18.
                dice.dispatchEvent(new MouseEvent(dice, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
            }
        }
        Find.in(paneDice, JButton.class, "btn_aplicar").doClick();
        assertEquals("18", table().getValueAt(0, 0));

        // measure table mode: each measure can be removed but the last
        Find.in(paneMeasures, MyRadioButton.class, "Amount").doClick();
        assertEquals(2, table().getColumnCount());
        Find.in(paneMeasures, MyRadioButton.class, "Units").doClick();
        assertEquals(1, table().getColumnCount());
        MyRadioButton last = Find.in(paneMeasures, MyRadioButton.class, "Fact Count");
        last.doClick();
        // Clicking the last remaining measure leaves it selected and the table keeps its one
        // column. Clicking Units again brings that column back.
        assertTrue(last.isSelected());
        assertEquals(1, table().getColumnCount());
        Find.in(paneMeasures, MyRadioButton.class, "Units").doClick();
        assertEquals(2, table().getColumnCount());
    }
}

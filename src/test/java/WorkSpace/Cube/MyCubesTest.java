/*
 * Tests MyCubes on a cube store rebuilt before each test: listing the user's own cubes and the
 * others' cubes shown to the user, reloading, deleting with confirmation and only by the owner,
 * opening a cube into the navigator tree, and reporting a data source that can't be reached.
 * Components are looked up with Find by type and name. Clicks that open a modal alert are made
 * later, so the test thread stays free to press the alert's buttons.
 */
package WorkSpace.Cube;

import static org.junit.jupiter.api.Assertions.*;

import Core.ManagerCube.Manager;

import WorkSpace.CubeConfiguration.ExitAlert;
import WorkSpace.Navigator.Navigator;
import WorkSpace.main.StatusBar;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.noos.xing.mydoggy.ToolWindowAnchor;
import org.noos.xing.mydoggy.plaf.MyDoggyToolWindowManager;

import star.Cubes;
import star.Find;
import star.Star;

class MyCubesTest {

    Connection con;
    /**
     * The same pane goes to the tool window and to MyCubes; opening a cube puts the Navigator in
     * it as its first component.
     */
    JPanel navigatorPane = new JPanel(new java.awt.BorderLayout());

    @BeforeEach
    void cubes() throws Exception {
        con = Star.app();
        // Each test starts from admin's Sales and ana's three cubes, of which only AnaPrivate is
        // shared with admin.
        Cubes.clear(con);
        Cubes.store(con, "admin", "Sales", "1", Star.url());
        Cubes.store(con, "ana", "AnaPublic", "1", Star.url());
        Cubes.store(con, "ana", "AnaPrivate", "0", Star.url());
        Cubes.store(con, "ana", "AnaSecret", "0", Star.url());
        Cubes.share(con, "AnaPrivate", "ana", "admin");
    }

    MyCubes myCubes(String user) {
        MyDoggyToolWindowManager windows = new MyDoggyToolWindowManager();
        Manager manager = new Manager(new JScrollPane(), new JScrollPane(), new JPanel(), new JPanel(), new JPanel(), new StatusBar());
        // Each call builds a fresh tool window manager and a Manager over empty panes, so tests
        // share no windows.
        return new MyCubes(con, windows.registerToolWindow("Cube Navigator", "Cube Navigator", null, navigatorPane, ToolWindowAnchor.LEFT), navigatorPane, manager, user);
    }

    static List<String> names(MyCubes cubes) {
        JTable table = Find.in(cubes, JTable.class, "tbl_cubeinfo");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < table.getRowCount(); i++) {
            names.add(table.getValueAt(i, 0) + "/" + table.getValueAt(i, 1));
        }
        names.sort(null); // the listing's SQL sets no order
        return names;
    }

    static void select(MyCubes cubes, String name) {
        JTable table = Find.in(cubes, JTable.class, "tbl_cubeinfo");
        for (int i = 0; i < table.getRowCount(); i++) {
            if (table.getValueAt(i, 0).equals(name)) {
                // Each match replaces the selection, so with duplicate names the last row wins.
                table.setRowSelectionInterval(i, i);
            }
        }
    }

    int stored(String name) throws Exception {
        // The sum is 2 for a stored cube and 0 once it is deleted, as the tests expect.
        ResultSet rs = con.createStatement().executeQuery("select (select count(*) from xml where nombrexml='" + name
                + "') + (select count(*) from cube where nombrexml='" + name + "')");
        rs.next();
        return rs.getInt(1);
    }

    @Test
    void listsMyCubesAndSharedCubesAndReloads() throws Exception {
        // another owner's private cube of the same name is not shared with admin
        Cubes.store(con, "luis", "AnaPrivate", "0", Star.url());
        MyCubes cubes = myCubes("admin");
        assertEquals(List.of("Sales/admin"), names(cubes));
        Find.in(cubes, JComboBox.class, "cbx_typeCube").setSelectedIndex(1);
        // Entry 1 of the combo lists the others' cubes shown to admin: AnaPublic, stored with "1",
        // and AnaPrivate, shared; AnaSecret stays out.
        assertEquals(List.of("AnaPrivate/ana", "AnaPublic/ana"), names(cubes));

        Find.in(cubes, JComboBox.class, "cbx_typeCube").setSelectedIndex(0);
        Cubes.store(con, "admin", "Sales2", "0", Star.url());
        // Storing a cube doesn't reach an open list until btn_update reloads it.
        assertEquals(1, names(cubes).size());
        Find.in(cubes, JButton.class, "btn_update").doClick();
        assertEquals(List.of("Sales/admin", "Sales2/admin"), names(cubes));
    }

    @Test
    void deletesOnlyTheOwnersCubeAfterConfirmation() throws Exception {
        // Sales is shared with ana first, and the owner's delete still removes it.
        Cubes.share(con, "Sales", "admin", "ana");
        MyCubes cubes = myCubes("admin");
        select(cubes, "Sales");
        // The delete opens a modal ExitAlert, so the click runs later and this thread finds the
        // alert.
        Find.clickLater(Find.in(cubes, JButton.class, "btn_del"));
        ExitAlert alert = Find.window(ExitAlert.class);
        assertTrue(Find.in(alert.getContentPane(), JLabel.class, null).getText().contains("Sales"));
        Find.click(Find.in(alert.getContentPane(), JButton.class, "Cancel"));
        Find.settle();
        // Cancel leaves both rows of Sales in place.
        assertEquals(2, stored("Sales"));

        Find.clickLater(Find.in(cubes, JButton.class, "btn_del"));
        Find.click(Find.in(Find.window(ExitAlert.class).getContentPane(), JButton.class, "OK"));
        Find.settle();
        assertEquals(0, stored("Sales"));
        assertEquals(List.of(), names(cubes));

        Find.in(cubes, JComboBox.class, "cbx_typeCube").setSelectedIndex(1);
        select(cubes, "AnaPublic");
        // A refused delete shows a message and no alert, so a direct click is enough.
        Find.in(cubes, JButton.class, "btn_del").doClick();
        assertEquals("Only Owner can delete the Cube", Find.in(cubes, JLabel.class, "lbl_message").getText());
        assertEquals(1, stored("AnaPublic"));
    }

    @Test
    void opensACubeIntoTheNavigator() throws Exception {
        MyCubes cubes = myCubes("admin");
        select(cubes, "Sales");
        Find.in(cubes, JButton.class, "btn_opencube").doClick();
        File schema = new File("resources/xmlfiles/Sales.xml");
        // Opening writes the cube's schema to resources/xmlfiles under the cube's name, with the
        // stored schema's text.
        assertEquals(Files.readString(Star.file("Sales.xml").toPath()), Files.readString(schema.toPath()));
        Navigator navigator = (Navigator) navigatorPane.getComponent(0);
        TreeModel tree = Find.in(navigator, JTree.class, null).getModel();
        Object cube = tree.getChild(tree.getRoot(), 0);
        assertEquals("Sales", cube.toString());
        List<String> dimensions = new ArrayList<>();
        for (int i = 0; i < tree.getChildCount(cube); i++) {
            Object dimension = tree.getChild(cube, i);
            // Each entry pairs a dimension with its first child; in the expected list the two
            // names match.
            dimensions.add(dimension + ":" + tree.getChild(dimension, 0));
        }
        assertEquals(List.of("Measures:Measures", "Store:Store", "Product:Product", "City:City"), dimensions);
    }

    @Test
    void aDataSourceThatCantBeReachedIsTold() throws Exception {
        // This cube's URL points at a server the test expects to refuse the connection.
        Cubes.store(con, "admin", "Lost", "1", "jdbc:postgresql://localhost:1/none");
        MyCubes cubes = myCubes("admin");
        select(cubes, "Lost");
        Find.clickLater(Find.in(cubes, JButton.class, "btn_opencube"));
        ExitAlert alert = Find.window(ExitAlert.class);
        assertNotNull(alert);
        // The alert's text starts with "Can't connect"; OK closes it.
        assertTrue(Find.in(alert.getContentPane(), JLabel.class, null).getText().startsWith("Can't connect"));
        Find.click(Find.in(alert.getContentPane(), JButton.class, "OK"));
        Find.settle();
    }
}

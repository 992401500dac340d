/*
 * Tests for the cube configuration wizard that drive its Swing parts on the event thread, much as
 * a user would. Setup resets stored cubes, re-creates the 'ana' account row, opens the wizard as
 * "admin" and connects it to Star.url(). The helpers add tables, tick field checkboxes, fake
 * drag-and-drop joins through the pane's DND, add measures and dimension nodes, and save.
 * salesByStore and snowflake chain these helpers into whole cube designs. The tests then read the
 * saved row from the xml table and, for stored cubes, run MDX over olap4j to check the numbers.
 * Steps depend on their order: a table must be added before its fields can be ticked or joined.
 */
package WorkSpace.CubeConfiguration;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.olap4j.CellSet;
import org.olap4j.OlapConnection;

import star.Cubes;
import star.Find;
import star.Star;

class Wizard_ConfCubeTest {

    Connection con;
    Wizard_ConfCube wizard;

    @BeforeEach
    void open() throws Exception {
        // The later row counts on the xml and cube tables assume no cube rows are left over from
        // an earlier test.
        con = Star.app();
        Cubes.clear(con);
        try (Statement st = con.createStatement()) {
            // Deleting before inserting lets the insert run on every test without a duplicate row.
            // The private-cube test expects 'ana' as the first row of the access table.
            st.execute("delete from userolap where rolname='ana'; insert into userolap values ('ana', 'ana', 0)");
        }
        wizard = new Wizard_ConfCube(null, false, con);
        wizard.setUserName("admin");
        String url = Star.url();
        // The wizard is shown, the URL is filled in and connect runs in one event-thread task, so
        // connect reads the URL that was just set.
        SwingUtilities.invokeAndWait(() -> {
            wizard.setVisible(true);
            wizard.txt_url.setText(url);
            wizard.connect();
        });
    }

    @AfterEach
    void close() {
        // Each test builds its own wizard, so the old window must be released here.
        wizard.dispose();
    }

    void table(String name) throws Exception {
        // The table is picked by its list value without scrolling, and addTable acts on whatever
        // is selected.
        wizard.lst_tables.setSelectedValue(name, false);
        SwingUtilities.invokeAndWait(wizard::addTable);
    }

    JCheckBox field(String table, String field) {
        // Each field checkbox is found by the component name "table,field", for example
        // "sales,units".
        return Find.in(wizard.pnl_contenedor, JCheckBox.class, table + "," + field);
    }

    void tick(String table, String field) throws Exception {
        Find.click(field(table, field));
    }

    /** Drags one field onto another, as the pane's DND sees it. */
    void join(String table1, String field1, String table2, String field2) throws Exception {
        // dragEnter on the first field's drop target marks where the drag starts. The drop on the
        // second field ends it, so the join runs from field1 to field2. Point (1, 1) is only a
        // location inside the box.
        DND dnd = wizard.pnl_contenedor.getDND();
        SwingUtilities.invokeAndWait(() -> {
            dnd.dragEnter(new DropTargetDragEvent(field(table1, field1).getDropTarget().getDropTargetContext(), new Point(1, 1),
                    DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE));
            dnd.drop(new DropTargetDropEvent(field(table2, field2).getDropTarget().getDropTargetContext(), new Point(1, 1),
                    DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE));
        });
    }

    /** Starts a drag on a field and releases it where no field is. */
    void dragAway(String table, String field) throws Exception {
        DND dnd = wizard.pnl_contenedor.getDND();
        JCheckBox box = field(table, field);
        SwingUtilities.invokeAndWait(() -> {
            dnd.dragEnter(new DropTargetDragEvent(box.getDropTarget().getDropTargetContext(), new Point(1, 1),
                    DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE));
            // A real gesture is built from the default recognizer and one mouse press, because
            // DragSourceContext needs one.
            DragGestureEvent gesture = new DragGestureEvent(DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(box,
                    DnDConstants.ACTION_MOVE, dnd), DnDConstants.ACTION_MOVE, new Point(1, 1),
                    List.of(new MouseEvent(box, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false)));
            // This DragSourceDropEvent constructor stands for a drag that ends without a drop, so
            // no join should come of it.
            dnd.dragDropEnd(new DragSourceDropEvent(new DragSourceContext(gesture, null, null, null, dnd, dnd)));
        });
    }

    void measure(String field) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The measure list is refreshed before the selection, so a field ticked after the last
            // refresh can still be picked.
            wizard.listFields();
            wizard.lst_measureFields.setSelectedValue(field, false);
            wizard.addMeasure();
        });
    }

    /** Adds a node of the kind under the selection and names it. */
    void node(int kind, String field, String name, String unique) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            wizard.lst_dimensionFields.setSelectedValue(field, false);
            wizard.addDimensionNode(kind);
            // Column 1 of the properties table holds the values. Row 0 gets the name and row 2
            // gets the unique flag, both as text such as "true".
            wizard.propertiesModel.setValueAt(name, 0, 1);
            wizard.propertiesModel.setValueAt(unique, 2, 1);
        });
    }

    void save(String name) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            wizard.txt_name.setText(name);
            // save takes the cube name from txt_name, so the text must be set first.
            wizard.save();
        });
    }

    /** Sales with Units and Amount, and a Store dimension of countries and cities. */
    void salesByStore(boolean joined) throws Exception {
        table("sales");
        table("store");
        for (String f : new String[] {"units", "amount", "store_id"}) {
            tick("sales", f);
        }
        for (String f : new String[] {"store_id", "country", "city"}) {
            tick("store", f);
        }
        if (joined) {
            join("sales", "store_id", "store", "store_id");
            // The join shows up as child 0 of the root's third child in the query tree. Its label
            // reads drag source first, then drop target.
            assertEquals("sales.store_id & store.store_id", wizard.tre_consulta.getModel().getChild(
                    wizard.tre_consulta.getModel().getChild(wizard.tre_consulta.getModel().getRoot(), 2), 0).toString());
        }
        measure("sales.units");
        measure("sales.amount");
        // The dimension field list is refreshed once more before the nodes pick fields from it.
        SwingUtilities.invokeAndWait(wizard::listFields);
        // Kinds 0, 1 and 2 build the Store dimension, its Stores hierarchy, and the Country and
        // City levels. That is why the MDX below names [Store.Stores].[Country].
        node(0, "store.store_id", "Store", "false");
        node(1, "store.store_id", "Stores", "false");
        node(2, "store.country", "Country", "true");
        node(2, "store.city", "City", "false");
    }

    ResultSet stored(String name) throws Exception {
        // Returns the xml rows whose nombrexml equals the cube name. Callers check whether there
        // are zero rows or one.
        return con.createStatement().executeQuery("select * from xml where nombrexml='" + name + "'");
    }

    CellSet query(String name, String mdx) throws Exception {
        ResultSet rs = stored(name);
        assertTrue(rs.next());
        // The stored schema source is written to a temporary file because Star.olap takes a path.
        // The assertTrue above fails first if the cube was never saved.
        File schema = File.createTempFile(name, ".xml");
        Files.write(schema.toPath(), rs.getBytes("source"));
        OlapConnection olap = Star.olap(schema.getPath());
        return olap.createStatement().executeOlapQuery(mdx);
    }

    @Test
    void savesAPublicCubeThatMondrianAnswers() throws Exception {
        salesByStore(true);
        save("Wiz");
        assertEquals("The Cube Wiz has been saved", wizard.lbl_message.getText());
        ResultSet rs = stored("Wiz");
        assertTrue(rs.next());
        // An access value of "1" marks the public cube, and the row keeps the URL the wizard
        // connected with. The last check proves the save wrote only one row.
        assertEquals("1", rs.getString("access"));
        assertEquals(Star.url(), rs.getString("url"));
        assertFalse(rs.next());

        CellSet cells = query("Wiz", "select {[Measures].[units]} on 0, [Store.Stores].[Country].Members on 1 from [Wiz]");
        assertEquals("Mexico", cells.getAxes().get(1).getPositions().get(0).getMembers().get(0).getName());
        // Cells follow the row axis, with Mexico first: 14 units for Mexico, then 21 for the next
        // country.
        assertEquals(14.0, cells.getCell(0).getDoubleValue());
        assertEquals(21.0, cells.getCell(1).getDoubleValue());
    }

    @Test
    void sharesAPrivateCubeWithTheTickedAccount() throws Exception {
        salesByStore(true);
        wizard.rbt_private.setSelected(true);
        // Choosing private fills the access table. Row 0 is 'ana', and setting column 1 to true
        // shares the cube with that account.
        assertEquals("ana", wizard.accessModel.getValueAt(0, 0));
        wizard.accessModel.setValueAt(true, 0, 1);
        save("Mine");
        ResultSet rs = con.createStatement().executeQuery("select * from cube");
        assertTrue(rs.next());
        // The cube table keeps one share row: the cube name, its owner "admin" and the account
        // shared to, "ana". The xml row then has access "0".
        assertEquals("Mine/admin/ana", rs.getString("nombrexml") + "/" + rs.getString("rolname") + "/" + rs.getString("rolshare"));
        assertFalse(rs.next());
        rs = stored("Mine");
        rs.next();
        assertEquals("0", rs.getString("access"));
    }

    @Test
    void aDimensionWithoutAJoinIsNotStored() throws Exception {
        salesByStore(true);
        // a double click on the join takes it away
        JTree tree = wizard.tre_consulta;
        SwingUtilities.invokeAndWait(() -> {
            // Expanding the last row, the joins node, makes the join its new last row. The click
            // count of 2 is the double click that removes it.
            tree.expandRow(tree.getRowCount() - 1);
            Rectangle join = tree.getRowBounds(tree.getRowCount() - 1);
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, join.x + 2, join.y + 2, 2, false, MouseEvent.BUTTON1));
        });
        assertEquals(0, wizard.pnl_contenedor.getDND().getJoins().size());
        // Both the DND join list and the joins node of the tree are empty after the removal, so
        // saving must refuse the cube.
        assertEquals(0, tree.getModel().getChildCount(tree.getModel().getChild(tree.getModel().getRoot(), 2)));
        save("Loose");
        assertEquals("A dimension of the Cube has no join to the fact table", wizard.lbl_message.getText());
        assertFalse(stored("Loose").next());
    }

    @Test
    void joinsRunFromTheFieldDraggedToTheFieldDroppedOn() throws Exception {
        table("sales");
        table("store");
        table("region");
        join("sales", "store_id", "store", "store_id");
        // a drag released away from the fields starts no join
        dragAway("region", "region");
        // the same field names as the first join, between other tables
        join("store", "store_id", "region", "store_id");
        TreeModel tree = wizard.tre_consulta.getModel();
        Object joins = tree.getChild(tree.getRoot(), 2);
        // The second join keeps its own entry even though it uses the same field names as the
        // first. It is listed first in the tree, at index 0.
        assertEquals(2, tree.getChildCount(joins));
        assertEquals("store.store_id & region.store_id", tree.getChild(joins, 0).toString());
        // the first join again, dragged the other way
        join("store", "store_id", "sales", "store_id");
        // Dragging the first join in reverse does not add a third join.
        assertEquals(2, wizard.pnl_contenedor.getDND().getJoins().size());
    }

    /** Product with its department in the category table, joined to it or not. */
    void snowflake(boolean joined) throws Exception {
        table("sales");
        table("product");
        table("category");
        tick("sales", "units");
        tick("product", "product_id");
        tick("product", "name");
        // Department sits in category, so the Department level needs the product-to-category join
        // to reach the facts.
        tick("category", "department");
        join("sales", "product_id", "product", "product_id");
        if (joined) {
            join("product", "category_id", "category", "category_id");
        }
        measure("sales.units");
        SwingUtilities.invokeAndWait(wizard::listFields);
        node(0, "product.product_id", "Product", "false");
        node(1, "product.product_id", "Products", "false");
        node(2, "category.department", "Department", "true");
        node(2, "product.name", "Name", "false");
    }

    @Test
    void aSnowflakeWithoutItsJoinIsNotStored() throws Exception {
        snowflake(false);
        save("Flake");
        // Without that join the save stores nothing for the cube.
        assertFalse(stored("Flake").next());
    }

    @Test
    void levelsInASecondTableMakeASnowflake() throws Exception {
        snowflake(true);
        save("Snow");
        assertEquals("The Cube Snow has been saved", wizard.lbl_message.getText());

        CellSet cells = query("Snow", "select {[Measures].[units]} on 0, [Product.Products].[Department].Members on 1 from [Snow]");
        assertEquals("Beverages", cells.getAxes().get(1).getPositions().get(0).getMembers().get(0).getName());
        // Departments come in axis order with Beverages first: 17 units, then 18.
        assertEquals(17.0, cells.getCell(0).getDoubleValue());
        assertEquals(18.0, cells.getCell(1).getDoubleValue());
    }
}

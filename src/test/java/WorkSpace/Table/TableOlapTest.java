/*
 * Tests for TableOlap, the table and chart that a Manager builds from a Core_2. Cores are made
 * from hierarchy names on a shared olap4j connection and passed to a fresh Manager, the way Start
 * Analysis does. The tests compare the data table with the cell set and check merged row spans and
 * the two-row column header. They also check that clicks on cells and headers drill, roll up or
 * delete members, that popup items hold or delete selected members, and that the chart dataset and
 * every chart type work.
 */
package WorkSpace.Table;

import static org.junit.jupiter.api.Assertions.*;

import Core.ManagerCube.Manager;
import Core.main.Core_2;

import WorkSpace.main.StatusBar;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import misc.swing.table.SpanTable;
import misc.swing.table.SpanTableHeader;

import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.category.CategoryDataset;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.olap4j.CellSet;
import org.olap4j.OlapConnection;

import star.Find;
import star.Star;

class TableOlapTest {

    /**
     * Opened once for the class. The no-All test swaps it out only while it builds its core, then
     * restores it.
     */
    static OlapConnection olap;
    JScrollPane pane1 = new JScrollPane();
    JScrollPane paneG = new JScrollPane();

    @BeforeAll
    static void connect() throws Exception {
        olap = Star.olap();
    }

    Core_2 core(String[] rows, String[] cols) throws Exception {
        Vector r = new Vector();
        for (String h : rows) {
            // Each name, such as "Store" or "Measures", is resolved to its hierarchy on the shared
            // connection, keeping the given order.
            r.add(Star.hierarchy(olap, h));
        }
        Vector c = new Vector();
        for (String h : cols) {
            c.add(Star.hierarchy(olap, h));
        }
        return new Core_2(r, c, olap, "Sales");
    }

    /** As Navigator's Start Analysis does. */
    TableOlap analyse(Core_2 core) {
        // The dice and measures areas get throwaway panels. Only pane1 and paneG are inspected.
        Manager manager = new Manager(pane1, paneG, new JPanel(), new JPanel(), new JPanel(), new StatusBar());
        manager.setCore(core);
        return manager.getMainTable();
    }

    static void click(Component c, Rectangle cell, int button) {
        // The click lands 2 pixels inside the cell's corner so the point falls in that cell, not
        // on its border.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, 1, false, button));
    }

    /** The member row of the first column level, over the given column. */
    static Rectangle memberRow(SpanTableHeader header, int column) {
        Rectangle cell = header.getTable().getCellRect(0, column, false);
        // The rectangle takes x and width from the data column, and y and height from the second
        // header row. For header rows 20 and 18 high, it spans y 20 with height 18.
        return new Rectangle(cell.x, header.getRowHeight(0), cell.width, header.getRowHeight(1));
    }

    @Test
    void showsTheCellsUnderMergedHeaders() throws Exception {
        Core_2 core = core(new String[] {"Store", "Product"}, new String[] {"Measures"});
        core.drillDown_RollUp(0, 1, 0);
        TableOlap table = analyse(core);
        CellSet cells = core.getCellSet();
        SpanTable data = table.getTable();
        int columns = cells.getAxes().get(0).getPositionCount();
        assertEquals(3, columns);
        assertEquals(3, data.getRowCount());
        for (int r = 0; r < data.getRowCount(); r++) {
            for (int c = 0; c < columns; c++) {
                // Cells are row-major over the column positions. With 3 columns, row 1 column 2
                // reads cell 2 + 1 * 3 = 5.
                assertEquals(cells.getCell(c + r * columns).getFormattedValue(), data.getValueAt(r, c));
            }
        }
        // All Stores spans All Products, Drink and Food
        assertSame(data, pane1.getViewport().getView());
        assertSame(table.getFixedTable(), pane1.getRowHeader().getView());
        // The fixed table sits in pane1's row header, and its first cell spans three rows.
        assertEquals(3, table.getFixedTable().getSpanModel().getSpanAt(0, 0).getSpanR());
        assertEquals("Food", table.getFixedTable().getValueAt(2, 1));
        // one column level: a dimension row and a member row
        SpanTableHeader header = (SpanTableHeader) data.getTableHeader();
        assertEquals(2, header.getRowCount());
        assertEquals("Measures", header.getDataModel().getValueAt(0, 1));
        assertEquals("Amount", header.getDataModel().getValueAt(1, 1));
        // the renderers paint every cell
        pane1.setSize(600, 300);
        pane1.doLayout();
        pane1.validate();
        // There are no checks here. Any exception from a renderer during this paint fails the
        // test.
        pane1.paint(new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    @Test
    void clicksDrillRollUpAndDeleteMembers() throws Exception {
        TableOlap table = analyse(core(new String[] {"Store"}, new String[] {"Product"}));
        SpanTable fixed = table.getFixedTable();
        // A left click on the first row cell drills to three rows, and a second click rolls back
        // to one. The fixed table is fetched again after each click.
        click(fixed, fixed.getCellRect(0, 0, false), MouseEvent.BUTTON1);
        assertEquals(3, table.getTable().getRowCount());
        assertEquals("USA", table.getFixedTable().getValueAt(2, 0));
        fixed = table.getFixedTable();
        click(fixed, fixed.getCellRect(0, 0, false), MouseEvent.BUTTON1);
        assertEquals(1, table.getTable().getRowCount());

        SpanTableHeader header = (SpanTableHeader) table.getTable().getTableHeader();
        click(header, memberRow(header, 0), MouseEvent.BUTTON1);
        assertEquals(3, table.getTable().getColumnCount());
        header = (SpanTableHeader) table.getTable().getTableHeader();
        // A left click on column 0's member cell drills to three columns. A right click on column
        // 1 then deletes that member, leaving two columns with Food second.
        click(header, memberRow(header, 1), MouseEvent.BUTTON3);
        assertEquals(2, table.getTable().getColumnCount());
        assertEquals("Food", table.getTable().getColumnName(1));
        assertEquals("18", table.getTable().getValueAt(0, 1));
    }

    /** Selects the rows in the first column of the fixed table and picks the item of its menu. */
    void selectAndPick(TableOlap table, int first, int last, String item) throws Exception {
        JFrame frame = new JFrame();
        // The table is shown in a real frame so the popup can appear on screen. A middle-button
        // click opens it, and every window is then searched for a showing item with the given
        // text.
        frame.add(pane1);
        frame.setSize(600, 400);
        SwingUtilities.invokeAndWait(() -> {
            frame.setVisible(true);
            SpanTable fixed = table.getFixedTable();
            fixed.getTableSelectionModel().setSelectionInterval(first, last, 0);
            click(fixed, fixed.getCellRect(first, 0, false), MouseEvent.BUTTON2);
        });
        for (Window w : Window.getWindows()) {
            JMenuItem menu = Find.in(w, JMenuItem.class, item);
            if (menu != null && menu.isShowing()) {
                Find.click(menu);
            }
        }
        frame.dispose();
    }

    static String rows(TableOlap table) {
        String rows = "";
        for (int r = 0; r < table.getFixedTable().getRowCount(); r++) {
            for (int c = 0; c < table.getFixedTable().getColumnCount(); c++) {
                // Cells in a row are joined with "/" and each row ends with a space, for example
                // "USA/All Products ".
                rows += table.getFixedTable().getValueAt(r, c) + (c + 1 < table.getFixedTable().getColumnCount() ? "/" : " ");
            }
        }
        return rows;
    }

    @Test
    void holdsOrDeletesTheSelectedMembers() throws Exception {
        // two rows of the merged Mexico cell delete Mexico alone
        Core_2 core = core(new String[] {"Store", "Product"}, new String[] {"Measures"});
        core.drillDown_RollUp(0, 0, 0);
        core.drillDown_RollUp(0, 1, 1);
        TableOlap table = analyse(core);
        // Rows 2 and 3 are two rows of the merged Mexico cell. Deleting them removes Mexico while
        // USA stays.
        selectAndPick(table, 2, 3, "Delete Members Selection");
        assertEquals("All Stores/All Products USA/All Products ", rows(table));

        // with no All member, holding Guadalajara takes away the first member, Mexico
        File schema = File.createTempFile("NoAll", ".xml");
        // Only the first hasAll in the schema copy is set to false. The connection is swapped just
        // while the core is built, then restored for the other tests.
        Files.writeString(schema.toPath(), Files.readString(Star.file("Sales.xml").toPath()).replaceFirst("hasAll=\"true\"", "hasAll=\"false\""));
        olap = Star.olap(schema.getPath());
        core = core(new String[] {"Store", "Product"}, new String[] {"Measures"});
        olap = Star.olap();
        core.drillDown_RollUp(0, 0, 0);
        core.drillDown_RollUp(0, 1, 1);
        table = analyse(core);
        selectAndPick(table, 2, 3, "Hold Members Selection");
        assertEquals("Guadalajara/All Products Guadalajara/Drink Guadalajara/Food ", rows(table));
    }

    @Test
    void chartsTheTableNumbersInEveryType() throws Exception {
        Core_2 core = core(new String[] {"Store"}, new String[] {"Product"});
        core.drillDown_RollUp(0, 0, 0);
        core.drillDown_RollUp(0, 0, 2);
        core.drillDown_RollUp(1, 0, 0);
        core.findWhereMeasure();
        // Measure index 1 of the Sales cube becomes the dice measure, so the first cell reads
        // 1,274.50.
        core.alterMeasureDice(olap.getOlapSchema().getCubes().get("Sales").getMeasures().get(1));
        TableOlap table = analyse(core);
        assertEquals("1,274.50", table.getTable().getValueAt(0, 0));
        // An empty cell shows as "" in the table, and the dataset charts it as 0.0, as the Drink
        // and Portland check shows.
        assertEquals("", table.getTable().getValueAt(3, 1));

        CategoryDataset dataset = ((CategoryPlot) table.getGrafico().getChart().getPlot()).getDataset();
        assertEquals(1274.5, dataset.getValue("All Products", "All Stores").doubleValue());
        assertEquals(0.0, dataset.getValue("Drink", "Portland").doubleValue());
        assertEquals(3, dataset.getRowCount());
        assertEquals(5, dataset.getColumnCount());

        for (int type = 0; type < table.getGrafico().getCbxGraphic().getItemCount(); type++) {
            Object before = table.getGrafico().getChart();
            table.getGrafico().getCbxGraphic().setSelectedIndex(type);
            // Each chart type builds a new chart object, and paneG keeps showing the graphic
            // component after each switch.
            assertNotSame(before, table.getGrafico().getChart());
            assertSame(table.getGrafico().getGraphic(), paneG.getViewport().getView());
        }
    }
}

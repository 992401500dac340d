/*
 * Tests Core_2 against the Sales cube over one OLAP connection shared by every test: drilling down
 * and rolling up on either axis, deleting a member, pivoting, switching and listing measures,
 * dicing, and that a failing query leaves the analysis unchanged. Each test builds its analysis
 * through core, then compares a compact text of the cell set, rows x columns = values, after each
 * step.
 */
package Core.main;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.olap4j.CellSet;
import org.olap4j.OlapConnection;
import org.olap4j.Position;
import org.olap4j.metadata.Member;

import star.Find;
import star.Star;

class Core_2Test {

    static OlapConnection olap;

    @BeforeAll
    static void connect() throws Exception {
        // Opened once, before any test runs.
        olap = Star.olap();
    }

    /** Rows and columns as Navigator hands them over: vectors of hierarchies. */
    static Core_2 core(String row, String column) throws Exception {
        Vector rows = new Vector();
        rows.add(Star.hierarchy(olap, row));
        Vector cols = new Vector();
        cols.add(Star.hierarchy(olap, column));
        Core_2 core = new Core_2(rows, cols, olap, "Sales");
        // Each test starts from an analysis whose getExito is true.
        assertTrue(core.getExito());
        return core;
    }

    static List<String> names(CellSet cells, int axis) {
        List<String> names = new ArrayList<>();
        for (Position p : cells.getAxes().get(axis).getPositions()) {
            StringBuilder name = new StringBuilder();
            for (Member m : p.getMembers()) {
                // Members of one position are joined by '/', so a position of Mexico and Drink
                // reads "Mexico/Drink".
                name.append(name.length() == 0 ? "" : "/").append(m.getName());
            }
            names.add(name.toString());
        }
        return names;
    }

    static List<String> values(CellSet cells) {
        List<String> values = new ArrayList<>();
        // Axis 0 holds the columns and axis 1 the rows, as show also assumes.
        int cols = cells.getAxes().get(0).getPositionCount();
        int rows = cells.getAxes().get(1).getPositionCount();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // Cells are read row by row: with 3 columns, row 1 column 2 is ordinal 5.
                values.add(cells.getCell(c + r * cols).getFormattedValue());
            }
        }
        return values;
    }

    static String show(Core_2 core) {
        CellSet cs = core.getCellSet();
        return names(cs, 1) + " x " + names(cs, 0) + " = " + values(cs);
    }

    @Test
    void drillsDownAndRollsUpOnRowsAndColumns() throws Exception {
        Core_2 core = core("Store", "Product");
        assertEquals("[All Stores] x [All Products] = [35]", show(core));
        // The first argument picks the axis, 0 for rows and 1 for columns, and the third the
        // position; drilling All Stores adds Mexico 14 and USA 21, which sum to its 35.
        core.drillDown_RollUp(0, 0, 0);
        assertEquals("[All Stores, Mexico, USA] x [All Products] = [35, 14, 21]", show(core));
        // Position 2 is USA, whose cities Portland 9 and Seattle 12 sum to its 21.
        core.drillDown_RollUp(0, 0, 2);
        assertEquals("[All Stores, Mexico, USA, Portland, Seattle] x [All Products] = [35, 14, 21, 9, 12]", show(core));
        // a city has no children: nothing changes
        core.drillDown_RollUp(0, 0, 3);
        assertFalse(core.getBandera());
        assertEquals(5, core.getCellSet().getAxes().get(1).getPositionCount());
        core.drillDown_RollUp(0, 0, 0);
        assertEquals("[All Stores] x [All Products] = [35]", show(core));
        core.drillDown_RollUp(1, 0, 0);
        // Drink 17 and Food 18 make up the 35 of All Products.
        assertEquals("[All Stores] x [All Products, Drink, Food] = [35, 17, 18]", show(core));
    }

    @Test
    void deletesAMemberAndPivots() throws Exception {
        Core_2 core = core("Store", "Product");
        core.drillDown_RollUp(1, 0, 0);
        // Position 1 on the columns is Drink, so Food is left beside All Products.
        core.deleteMember(1, 0, 1);
        assertEquals("[All Stores] x [All Products, Food] = [35, 18]", show(core));
        core.pivot();
        assertEquals("[All Products, Food] x [All Stores] = [35, 18]", show(core));
    }

    @Test
    void switchesAddsAndRemovesMeasuresAndDices() throws Exception {
        Member amount = olap.getOlapSchema().getCubes().get("Sales").getMeasures().get(1);
        Core_2 core = core("Store", "Product");
        // no measure on an axis: a dice on the first measure is made, then switched
        assertEquals(0, core.findWhereMeasure());
        List<Member> cities = Star.hierarchy(olap, "City").getLevels().get(1).getMembers();
        Vector seattle = new Vector();
        seattle.add(cities.get(2));
        core.dice(seattle);
        core.alterMeasureDice(amount);
        // With Seattle as slicer and Amount as measure, the single cell shows 1,225.00.
        assertEquals("[All Stores] x [All Products] = [1,225.00]", show(core));
        // the next dice keeps the chosen measure, which alterMeasureDice put last
        Vector portland = new Vector();
        portland.add(cities.get(1));
        core.dice(portland);
        assertEquals("[All Stores] x [All Products] = [16.50]", show(core));

        Core_2 table = core("Store", "Measures");
        // With Measures on the columns the answer is 2 instead of 0.
        assertEquals(2, table.findWhereMeasure());
        table.addAllMeasureTable();
        // Units 35, Amount 1,274.50 and Fact Count 6 follow the cube's own order of measures,
        // Amount being the one at index 1.
        assertEquals("[All Stores] x [Units, Amount, Fact Count] = [35, 1,274.50, 6]", show(table));
        Vector dice = new Vector();
        dice.add(Star.hierarchy(olap, "Product").getLevels().get(1).getMembers().get(1));
        table.dice(dice);
        // Dicing on the second level-1 Product member gives Units 18, the figure Food shows when
        // All Products is drilled.
        assertEquals("[All Stores] x [Units, Amount, Fact Count] = [18, 1,232.00, 4]", show(table));
        table.deleteMeasureTable(amount);
        assertEquals("[All Stores] x [Units, Fact Count] = [18, 4]", show(table));
        table.addMeasureTable(amount);
        // Amount returns to its place between Units and Fact Count.
        assertEquals("[All Stores] x [Units, Amount, Fact Count] = [18, 1,232.00, 4]", show(table));
    }

    /** Runs an operation whose query fails, and closes the error dialog that it shows. */
    static void failing(Runnable operation) throws Exception {
        // The closer works on its own thread because the failing operation holds this thread until
        // its dialog goes away.
        Thread closer = new Thread(() -> {
            try {
                Find.window(JDialog.class).dispose();
            } catch (Exception e) {
                // This exception ends the closer thread only; it doesn't reach the test.
                throw new IllegalStateException(e);
            }
        });
        closer.start();
        operation.run();
        closer.join();
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a query that fails unforeseen waits on its dialog
    void aFailedQueryLeavesTheAnalysisAsItWas() throws Exception {
        Member amount = olap.getOlapSchema().getCubes().get("Sales").getMeasures().get(1);
        Member mexico = Star.hierarchy(olap, "Store").getLevels().get(1).getMembers().get(0);
        Core_2 core = core("Store", "Product");
        Vector seattle = new Vector();
        seattle.add(Star.hierarchy(olap, "City").getLevels().get(1).getMembers().get(2));
        core.dice(seattle);
        // a slicer on the rows' own hierarchy fails; the dice before it stays
        Vector onRows = new Vector();
        onRows.add(mexico);
        failing(() -> core.dice(onRows));
        // getExito reports the failure of this last query.
        assertFalse(core.getExito());
        // a member of the rows' hierarchy as the slicer's measure fails; the measure stays
        failing(() -> core.alterMeasureDice(mexico));
        core.drillDown_RollUp(0, 0, 0);
        // The Seattle dice still holds: USA shows Seattle's 12 units and Mexico an empty cell, and
        // the measure is still Units rather than Amount.
        assertEquals("[All Stores, Mexico, USA] x [All Products] = [12, , 12]", show(core));

        // a member of the rows' hierarchy among the measures fails; the columns keep their measures
        Core_2 table = core("Store", "Measures");
        failing(() -> table.addMeasureTable(mexico));
        table.addMeasureTable(amount);
        // Only Units and Amount are listed, so the failed add left the columns as they were.
        assertEquals("[All Stores] x [Units, Amount] = [35, 1,274.50]", show(table));
    }
}

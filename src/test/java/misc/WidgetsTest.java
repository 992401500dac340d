/*
 * Exercises the widget library without showing windows. Table settings and borders are each
 * written to XML and read back, then compared with the originals. The settings panel, the colour
 * combo, the gradient panel and the filtered text documents are each checked against expected
 * values. TablePrinter and Printer render pages into in-memory images, and those pixels or page
 * results are asserted.
 */
package misc;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.PlainDocument;

import misc.swing.border.BorderBuider;
import misc.swing.border.BorderInfo;
import misc.swing.border.BordersInfo;
import misc.swing.border.BordersXMl;
import misc.swing.border.ui.BorderUIFactory;
import misc.swing.border.ui.LineBorderUI;
import misc.swing.comboColor.ColorNames;
import misc.swing.comboColor.ComboHandle;
import misc.swing.comboColor.ComboPreparer;
import misc.swing.degraded.DegradedPanel;
import misc.swing.degraded.DegradedPanelXML;
import misc.swing.table.SpanModel;
import misc.swing.table.SpanTable;
import misc.swing.table.SpanTableHeader;
import misc.swing.table.settings.SettingPanel;
import misc.swing.table.settings.Style;
import misc.swing.table.settings.TableSetting;
import misc.swing.table.settings.TableSettingXML;
import misc.swing.table.settings.TableStyles;
import misc.util.IntegerDocument;
import misc.util.JDomUtil;
import misc.util.LeterAndDigitDocument;
import misc.util.Printer;
import misc.util.TablePrinter;

import org.jdom.Document;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import star.Find;

class WidgetsTest {

    @TempDir
    File dir;

    /**
     * Builds a fresh two-row, two-column span table for each use, so tests share no table state.
     */
    static SpanTable table() {
        return new SpanTable(new Object[][] {{"Mexico", "14"}, {"USA", "21"}}, new Object[] {"Store", "Units"});
    }

    @Test
    void tableSettingsRoundTripAsXmlAndThePanelAppliesItsChoices() throws Exception {
        SpanTable table = table();
        TableSetting setting = new TableSetting(table.getSetting(), ((SpanTableHeader) table.getTableHeader()).getSetting());
        setting.setTableStyles(new TableStyles());
        setting.getDataSetting().setRowMargin(4);
        setting.getDataSetting().setFont(new Font("DejaVu Serif", Font.ITALIC, 14));
        setting.getHeaderSetting().setBackground(Color.ORANGE);
        File file = new File(dir, "setting.xml");
        JDomUtil.write(new Document(TableSettingXML.getRootElement(setting)), file);
        // The setting read back must equal the one written, including the row margin, italic font
        // and orange header set above.
        TableSetting read = TableSettingXML.build(JDomUtil.read(file).getRootElement());
        assertEquals(setting, read);
        assertEquals(4, read.getDataSetting().getRowMargin());

        SettingPanel panel = new SettingPanel(read);
        JDialog dialog = new JDialog();
        dialog.add(panel);
        // Found by its component name. The test toggles whatever state it starts in, so it holds
        // for either default.
        JCheckBox lines = Find.in(panel, JCheckBox.class, "ShowHorizontalLines");
        boolean shown = lines.isSelected();
        lines.doClick();
        Find.in(panel, JButton.class, "OK").doClick();
        assertTrue(panel.isAccept());
        assertEquals(!shown, panel.getTableSetting().getDataSetting().isShowHorizontalLines());
        // The panel hands back a changed setting while the one it was given keeps the old value.
        assertEquals(shown, read.getDataSetting().isShowHorizontalLines());
        table.setSetting(panel.getTableSetting().getDataSetting());
        assertEquals(!shown, table.getShowHorizontalLines());

        // a styles file that can't be read is refused, and the styles stay
        read.getDataSetting().getStyles().get(0).setFont(new Font("DejaVu Serif", Font.BOLD, 20));
        // Captured after the first data style's font is changed, so the refused load has to leave
        // that change in place.
        TableStyles styles = read.getTableStyles();
        assertFalse(read.setStylesFile(new File(dir, "missing.xml")));
        assertEquals(styles.getDataStyles(), read.getTableStyles().getDataStyles());
        assertNull(read.getStylesFile());
        // a style equals its clone, in a set too, and not a style in another font or colour
        Style style = new Style("Total");
        Style copy = (Style) style.clone();
        // The clone must also hash like the original for the set lookup to find it.
        assertTrue(new HashSet<>(List.of(style)).contains(copy));
        copy.setFont(new Font("DejaVu Serif", Font.BOLD, 20));
        assertNotEquals(style, copy);
        copy = (Style) style.clone();
        // A null background must count as a difference too.
        copy.setBackground(null);
        assertNotEquals(style, copy);
    }

    @Test
    void everyBorderKindIsBuiltFromItsEditorAndRoundTripsAsXml() {
        // Indexed in step with BorderInfo.getBORDER_NAMES(), so the names must come in this order
        // and number at most five.
        Class<?>[] kinds = {TitledBorder.class, BevelBorder.class, EtchedBorder.class, LineBorder.class, EmptyBorder.class};
        BordersInfo all = new BordersInfo();
        String[] names = BorderInfo.getBORDER_NAMES();
        for (int i = 0; i < names.length; i++) {
            // Each info holds the values its editor starts with for a fresh border of that name,
            // and the built border must be of the matching Swing class.
            BorderInfo info = BorderUIFactory.createBorderUI(new BorderInfo(names[i])).getBorderInfo();
            Border border = BorderBuider.build(info);
            assertTrue(kinds[i].isInstance(border), names[i] + " gave " + border);
            all.add(info);
        }
        // the line editor shows square corners again after rounded ones
        LineBorderUI line = new LineBorderUI();
        BorderInfo corners = line.getBorderInfo();
        corners.put("roundedCorners", true);
        line.setBorderInfo(corners);
        corners.put("roundedCorners", false);
        // The same map is set again with the flag turned back to false, and the editor must report
        // false rather than keep the rounded state.
        line.setBorderInfo(corners);
        assertFalse(line.getBorderInfo().getBooleanValue("roundedCorners"));
        // The inner build turns the infos into XML, and the outer build reads them back.
        BordersInfo read = BordersXMl.build(BordersXMl.build(all));
        assertEquals(names.length, read.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], read.get(i).getName());
            // Only the original's entries are checked, so the copy read back may hold extra keys.
            for (java.util.Map.Entry<String, Object> value : all.get(i).entrySet()) {
                assertEquals(value.getValue(), read.get(i).get(value.getKey()), names[i] + " " + value.getKey());
            }
        }
    }

    @Test
    void colourComboGradientDocumentsAndPrinting() throws Exception {
        JComboBox combo = new JComboBox();
        ComboHandle colours = ComboPreparer.build(combo);
        List<Object> fired = new ArrayList<>();
        colours.addActionListener(fired::add);
        assertEquals("Red", ColorNames.RED);
        // Selecting by display name fires one action, and the matching Color is reported.
        combo.setSelectedItem(ColorNames.RED);
        assertEquals(Color.RED, colours.getSelectedColor());
        assertEquals(1, fired.size());
        // Setting the colour in code moves the combo to its name without firing another action.
        colours.setSelectedColor(Color.BLUE);
        assertEquals(ColorNames.BLUE, combo.getSelectedItem());
        assertEquals(1, fired.size());

        DegradedPanel gradient = new DegradedPanel(Color.WHITE);
        gradient.setDegradedColor(Color.GREEN);
        gradient.setDegraded(true);
        DegradedPanel read = new DegradedPanel();
        // Copies the main colour, gradient colour and gradient flag into a blank panel through its
        // XML configuration.
        DegradedPanelXML.setConfiguration(read, DegradedPanelXML.getConfiguration(gradient));
        assertEquals(Color.WHITE, read.getMainColor());
        assertEquals(Color.GREEN, read.getDegradedColor());
        assertTrue(read.isDegraded());

        // Each string is appended at the end. Letters, signs, spaces and underscores are refused,
        // so only the accepted pieces remain.
        assertEquals("12", typed(new IntegerDocument(), "12", "a", "-"));
        assertEquals("ab1", typed(new LeterAndDigitDocument(), "ab", " ", "1", "_"));

        JTable table = table();
        TablePrinter printer = new TablePrinter(table);
        BufferedImage page = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        // Two rows fit on the first page, so a second page does not exist.
        assertEquals(Printable.PAGE_EXISTS, printer.print(page.getGraphics(), new PageFormat(), 0));
        assertEquals(Printable.NO_SUCH_PAGE, printer.print(page.getGraphics(), new PageFormat(), 1));
    }

    /**
     * Prints page 0 into an 800 by 600 white image and returns its pixels row by row, 600 per row.
     */
    static int[] printed(JTable table) throws Exception {
        BufferedImage page = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        page.getGraphics().fillRect(0, 0, 600, 800); // white, under the black print
        assertEquals(Printable.PAGE_EXISTS, new TablePrinter(table).print(page.getGraphics(), new PageFormat(), 0));
        return page.getRGB(0, 0, 600, 800, null, 0, 600);
    }

    @Test
    void tablesPaintAndPrintAsShown() throws Exception {
        // columns moved by the user print as the same table made in that order
        JTable moved = table();
        moved.moveColumn(0, 1);
        JTable ordered = new SpanTable(new Object[][] {{"14", "Mexico"}, {"21", "USA"}}, new Object[] {"Units", "Store"});
        // The printer follows the view's column order, so moving the first column right must print
        // pixel for pixel like a table built as Units, Store.
        assertArrayEquals(printed(ordered), printed(moved));
        // a component not laid out yet has no page
        assertEquals(Printable.NO_SUCH_PAGE, Printer.printMultiPage(new JPanel(), new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics(),
                new PageFormat(), 0));
        // a span table without a span model paints its cells
        SpanTable plain = new SpanTable(new Object[][] {{"Mexico", "14"}}, new Object[] {"Store", "Units"}) {
            // A null span model makes the table paint without spans, and this paint must not
            // throw.
            public SpanModel getDefaultSpanModel() {
                return null;
            }
        };
        // Without a layout the table has zero size, and giving it a size lets paint reach its
        // cells.
        plain.setSize(200, 40);
        plain.paint(new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    /**
     * Appends each input at the end of the document and returns whatever text the document kept.
     */
    static String typed(PlainDocument document, String... inputs) throws Exception {
        for (String input : inputs) {
            document.insertString(document.getLength(), input, null);
        }
        return document.getText(0, document.getLength());
    }
}

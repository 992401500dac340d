/*
 * Everything runs as one task on the event thread, and each modal dialog there blocks until it is
 * closed. The steps therefore happen strictly in order: the frame is shown, then the settings,
 * font, border and print dialogs follow one after another. Each later step works on the table and
 * panel as the earlier steps left them.
 */
package misc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import misc.swing.border.DesingPanel;
import misc.swing.border.DesingPanelBuild;
import misc.swing.comboColor.ComboHandle;
import misc.swing.comboColor.ComboPreparer;
import misc.swing.degraded.DegradedPanel;
import misc.swing.fontChooser.FontChooser;
import misc.swing.table.SpanTable;
import misc.swing.table.SpanTableHeader;
import misc.swing.table.settings.SettingPanel;
import misc.swing.table.settings.TableSetting;
import misc.swing.table.settings.TableSettingXML;
import misc.util.JDomUtil;
import misc.util.TablePrinter;

import org.jdom.Document;

/**
 * The README's example of the widget library: a span table on a gradient panel with a colour
 * combo, then its settings panel (saved and loaded as XML), the font chooser, the border designer
 * and the table's printing.
 */
public class WidgetExample {

    public static void main(String[] args) throws Exception {
        // Swing components are built on the event thread, and the main thread waits here until the
        // last dialog is closed.
        SwingUtilities.invokeAndWait(WidgetExample::run);
    }

    static void run() {
        SpanTable table = new SpanTable(new Object[][] {{"Mexico", "14"}, {"USA", "21"}}, new Object[] {"Store", "Units"});
        DegradedPanel gradient = new DegradedPanel(new BorderLayout());
        gradient.setMainColor(Color.WHITE);
        gradient.setDegradedColor(new Color(190, 230, 250));
        gradient.setDegraded(true);
        JComboBox combo = new JComboBox();
        ComboHandle colours = ComboPreparer.build(combo);
        // Each colour picked in the combo becomes the table's background.
        colours.addActionListener(e -> table.setBackground(colours.getSelectedColor()));
        gradient.add(new JScrollPane(table), BorderLayout.CENTER);
        gradient.add(combo, BorderLayout.SOUTH);
        JFrame frame = new JFrame("misc");
        frame.setContentPane(gradient);
        frame.pack();
        frame.setVisible(true);

        // Joins the table's data setting with its header's setting, which needs the header to be a
        // SpanTableHeader.
        TableSetting setting = new TableSetting(table.getSetting(), ((SpanTableHeader) table.getTableHeader()).getSetting());
        SettingPanel settings = new SettingPanel(setting);
        JDialog dialog = new JDialog(frame, "Table settings", true);
        dialog.add(settings);
        dialog.pack();
        dialog.setVisible(true);
        // Only an accepted panel is applied, and it is applied through a write and read of XML, so
        // the table gets the setting as it survives the file.
        if (settings.isAccept()) {
            try {
                File file = File.createTempFile("table-setting", ".xml");
                JDomUtil.write(new Document(TableSettingXML.getRootElement(settings.getTableSetting())), file);
                table.setSetting(TableSettingXML.build(JDomUtil.read(file).getRootElement()).getDataSetting());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A null result means the chooser was cancelled, and the current font is kept.
        Font font = FontChooser.showDialog(table, table.getFont());
        if (font != null) {
            table.setFont(font);
        }

        DesingPanel borders = DesingPanelBuild.build();
        dialog = new JDialog(frame, "Borders", true);
        dialog.add(borders);
        dialog.pack();
        dialog.setVisible(true);
        // A cancelled designer leaves the panel's border unchanged.
        if (!borders.isCanceled()) {
            gradient.setBorder(borders.getSelectedBorder());
        }

        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(new TablePrinter(table));
        // printDialog returns false when the user backs out, and then nothing is printed.
        if (job.printDialog()) {
            try {
                job.print();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Exports an OLAP chart and its span-table view as soon as the object is built. The constructor
 * pulls the row-header table and the data table out of the scroll pane and then calls runReporte.
 * For PDF, HTML and XML output, a JasperReports template is compiled and filled with pictures of
 * the chart and the table. The result is written beside the chosen file with the matching
 * extension and opened in a viewer. For Excel output, JExcelApi writes a workbook instead, with a
 * text copy of the table, a picture of the table and a picture of the chart on three sheets.
 */
package WorkSpace.Reports;

import WorkSpace.MainApp;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JScrollPane;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import misc.swing.table.SpanTable;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.jfree.chart.JFreeChart;

public class StarcCubeReport {

    //<editor-fold defaultstate="collapsed" desc=" VARIABLES ">
    /*
        Esta variables es la escencial para decir a la clase si se va exportar a PDF, HTML, XLS o XML.
    */
    //<editor-fold defaultstate="collapsed" desc="VARI">
    int i;
    JFreeChart chart;
    JScrollPane table;
    File file;
    private final short ROW_INI = 2;
    private final short COL_INI = 2;
    /**
     * Data part of the span table, taken from the scroll pane's viewport; its columns follow
     * tablef's in the Excel export.
     */
    private SpanTable tabled = null;
    /**
     * Fixed row-header part of the span table, taken from the scroll pane's row header; its
     * columns come first in the Excel export.
     */
    private SpanTable tablef = null;
    //</editor-fold>
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="CONSTRUCTOR">
    public StarcCubeReport(int i, JFreeChart chart, JScrollPane table, File file) {
        this.i = i;
        this.chart = chart;
        this.table = table;
        this.file = file;
        // The scroll pane must have a row header and a viewport whose first child is a SpanTable;
        // otherwise this cast or the call before it fails.
        this.tablef = (SpanTable) table.getRowHeader().getComponent(0);
        this.tabled = (SpanTable) table.getViewport().getComponent(0);
        // Building the object performs the export, so every field must be set before this call.
        runReporte();
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="RUN REPORTE">
    public void runReporte() {
        try {
            // The template is resolved on the classpath relative to MainApp's package.
            JasperDesign jasperDesign = JRXmlLoader.load(MainApp.class.getResourceAsStream("Reports/Report.jrxml"));
            JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);

            // The two keys are the names the template reads its chart and table images from. Both
            // images are rendered even in the Excel mode, which does not use them.
            Map parametro = new HashMap();
            parametro.put("chart", ChartImage());
            parametro.put("Table", TableImage());
            // JREmptyDataSource gives one empty record, so the report renders once, drawing only
            // on the parameters.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parametro, new JREmptyDataSource());
            JasperViewer jviewer;
            switch (i) {
                case 0:
                    JasperExportManager.exportReportToPdfFile(jasperPrint, file.getAbsolutePath() + ".pdf");
                    // The false flag keeps the Java process running when the viewer window is
                    // closed.
                    jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("StarCube Project");
                    jviewer.setVisible(true);
                    break;
                case 1:
                    JasperExportManager.exportReportToHtmlFile(jasperPrint, file.getAbsolutePath() + ".html");
                    jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("StarCube Project");
                    jviewer.setVisible(true);
                    break;
                case 2:
                    // The base path gains the extension, so "/out/cube" becomes "/out/cube.xls".
                    // exportReport reads this reassigned field.
                    file = new File(file.getAbsolutePath() + ".xls");
                    if (file.exists()) {
                        // Any earlier workbook at that path is removed before a new one is created
                        // over it.
                        file.delete();
                        file = new File(file.getAbsolutePath());
                    }
                    exportReport();
                    break;
                case 3:
                    JasperExportManager.exportReportToXmlFile(jasperPrint, file.getAbsolutePath() + ".xml", true);
                    jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("StarCube Project");
                    jviewer.setVisible(true);
                    break;
                default:
                    break;
            }
        } catch (JRException ex) {
            System.out.println("Export EROOR");
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" Chart/Table Image to Report ">
    private Image ChartImage() {
        // The chart is drawn at a fixed 550x250 pixels, whatever its size on screen.
        BufferedImage NuevaImagen = chart.createBufferedImage(550, 250);
        return NuevaImagen;
    }

    /**
     * Paints the whole scroll pane, including its headers and the visible viewport, at its current
     * on-screen size. A pane that has not been laid out yet has a zero size, which the
     * BufferedImage constructor rejects.
     */
    private Image TableImage() {
        int w = table.getWidth();
        int h = table.getHeight();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_BGR);
        Graphics2D g2 = image.createGraphics();
        table.paint(g2);
        g2.dispose();
        return image;
    }
    /**
     * Same capture as TableImage, but with alpha and encoded as PNG bytes for the workbook. If
     * encoding fails, the stream is returned as it stands, possibly empty.
     */
    private ByteArrayOutputStream ExcelImage() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int w = table.getWidth();
            int h = table.getHeight();
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2 = image.createGraphics();
            table.paint(g2);
            g2.dispose();
            ImageIO.write(image, "PNG", baos);
            return baos;
        } catch (IOException ex) {
            Logger.getLogger(StarcCubeReport.class.getName()).log(Level.SEVERE, null, ex);
            return baos;
        }
    }

    /**
     * The chart is encoded as PNG at 800x700 pixels for its own sheet. Errors are handled as in
     * ExcelImage.
     */
    private ByteArrayOutputStream ExcelImageG() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ImageIO.write(chart.createBufferedImage(800, 700), "PNG", baos);
            return baos;
        } catch (IOException ex) {
            Logger.getLogger(StarcCubeReport.class.getName()).log(Level.SEVERE, null, ex);
            return baos;
        }
    }
//</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Export to Excel">
    private void exportReport() {
        try {
            WritableWorkbook wb = Workbook.createWorkbook(file);
            WritableSheet wsh = wb.createSheet("StarCube Olap Table", 0);
            WritableSheet ws = wb.createSheet("StarCube Olap Table (Image)", 1);
            WritableSheet ws1 = wb.createSheet("Olap Graphic", 2);

            // Counts are narrowed to short, so they assume tables with no more than 32767 rows or
            // columns.
            short nRows = (short) tabled.getRowCount();
            short nRcols = (short) tabled.getColumnCount();
            short nRows1 = (short) tablef.getRowCount();
            short nRcols1 = (short) tablef.getColumnCount();
            // Row 0 holds the header names: first the row-header columns, then the data columns
            // shifted right by nRcols1. With 2 row-header columns and 3 data columns, the headers
            // land in sheet columns 0–1 and 2–4.
            for (int h = 0; h < tablef.getTableHeader().getColumnModel().getColumnCount(); h++) {
                Label cell = new Label(h, 0, tablef.getTableHeader().getColumnModel().getColumn(h).getHeaderValue().toString());
                wsh.addCell(cell);
            }
            for (int h = nRcols1; h < tabled.getTableHeader().getColumnModel().getColumnCount() + nRcols1; h++) {
                Label cell = new Label(h, 0, tabled.getTableHeader().getColumnModel().getColumn(h - nRcols1).getHeaderValue().toString());
                wsh.addCell(cell);
            }
            // Body rows start at sheet row 1, so sheet row h shows model row h-1. Every model
            // value must be non-null because toString is called on it.
            for (int h = 1; h < nRows1 + 1; h++) {
                for (int j = 0; j < nRcols1; j++) {
                    Label cell = new Label(j, h, tablef.getModel().getValueAt(h - 1, j).toString());
                    wsh.addCell(cell);
                }
            }
            for (int h = 1; h < nRows + 1; h++) {
                for (int j = nRcols1; j < nRcols + nRcols1; j++) {
                    Label cell = new Label(j, h, tabled.getModel().getValueAt(h - 1, j - nRcols1).toString());
                    wsh.addCell(cell);
                }
            }
            //Image
            ws.addImage(new WritableImage(0, 0, 12, 20, ExcelImage().toByteArray()));
            ws1.addImage(new WritableImage(0, 0, 12, 20, ExcelImageG().toByteArray()));
            // The workbook is written before it is closed, and only then does the file get its
            // content.
            wb.write();
            wb.close();
        } catch (WriteException ex) {
            Logger.getLogger(StarcCubeReport.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(StarcCubeReport.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
//</editor-fold>
}

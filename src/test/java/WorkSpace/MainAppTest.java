/*
 * Tests for the main window of the shared MainApp instance. open sets the app's connection, user
 * name and superuser flag, then builds and shows the main panel on the event thread; close
 * disposes every open window. analyse hands the manager a Sales core with Store on rows and
 * Product on columns. Tests cover superuser-only buttons and tool windows, pivoting and minimizing
 * content, exports through the file chooser to PDF, HTML and Excel, and an account that can log in
 * only until it is deleted.
 */
package WorkSpace;

import static org.junit.jupiter.api.Assertions.*;

import Core.main.Core_2;

import WorkSpace.main.Login;
import WorkSpace.main.UserAccounts;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;

import misc.swing.table.SpanTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.noos.xing.mydoggy.ToolWindow;
import org.olap4j.OlapConnection;

import jxl.Sheet;
import jxl.Workbook;
import star.Find;
import star.Star;

class MainAppTest {

    /**
     * getApplication returns the same object in every test, so open overwrites its fields each
     * time instead of building a new app.
     */
    MainApp app = MainApp.getApplication();
    JPanel main;

    @TempDir
    File dir;

    void open(String user, int superuser) throws Exception {
        app.con = Star.app();
        app.username = user;
        // A superuser value of 1 enables the admin buttons and 0 disables them, as the first test
        // checks.
        app.superuser = superuser;
        SwingUtilities.invokeAndWait(() -> {
            main = app.createMainPanel();
            app.getMainFrame().setContentPane(main);
            app.getMainFrame().pack();
            app.getMainFrame().setVisible(true);
        });
    }

    @AfterEach
    void close() {
        // Every window is disposed, including file-chooser dialogs left by exports, so none carry
        // over into the next test.
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    JButton button(String name) {
        return Find.in(main, JButton.class, name);
    }

    /** Rows Store, columns Product, as Start Analysis hands them to the manager. */
    void analyse() throws Exception {
        OlapConnection olap = Star.olap();
        Vector rows = new Vector();
        rows.add(Star.hierarchy(olap, "Store"));
        Vector cols = new Vector();
        cols.add(Star.hierarchy(olap, "Product"));
        app.manager.setCubeName("Sales");
        Core_2 core = new Core_2(rows, cols, olap, "Sales");
        core.drillDown_RollUp(0, 0, 0);
        // setCore builds Swing components, so it runs on the event thread. The pivot test expects
        // three table rows after the drill step above.
        SwingUtilities.invokeAndWait(() -> app.manager.setCore(core));
    }

    SpanTable table() {
        return app.manager.getMainTable().getTable();
    }

    /** Clicks the export button and saves under the name in the file chooser. */
    File export(String button, String name) throws Exception {
        // clickLater keeps the modal chooser from blocking this thread. The loop then polls up to
        // 100 times for a dialog that holds a JFileChooser.
        Find.clickLater(button(button));
        File file = new File(dir, name);
        JFileChooser chooser = null;
        for (int i = 0; chooser == null && i < 100; i++) {
            JDialog dialog = Find.window(JDialog.class);
            chooser = dialog == null ? null : Find.in(dialog.getContentPane(), JFileChooser.class, null);
        }
        // The lambda needs an effectively final copy of the found chooser.
        JFileChooser save = chooser;
        SwingUtilities.invokeAndWait(() -> {
            save.setSelectedFile(file);
            save.approveSelection();
        });
        Find.settle();
        return file;
    }

    @Test
    void adminButtonsAreForSuperusersOnly() throws Exception {
        open("ana", 0);
        assertFalse(button("btn_crearcubo").isEnabled());
        assertFalse(button("btn_user").isEnabled());
        close();
        open("admin", 1);
        assertTrue(button("btn_crearcubo").isEnabled());
        assertTrue(button("btn_user").isEnabled());
        ToolWindow dice = app.toolWindowManager.getToolWindow("Dice");
        ToolWindow measures = app.toolWindowManager.getToolWindow("Measures");
        assertFalse(dice.isVisible());
        Find.click(button("btn_dice"));
        assertTrue(dice.isVisible());
        // a button brings its window to the front from behind another of its area
        Find.click(button("btn_measure"));
        Find.click(button("btn_dice"));
        assertTrue(dice.isVisible());
        assertFalse(measures.isVisible());
    }

    @Test
    void pivotsAndTogglesTheTableAndTheChart() throws Exception {
        open("admin", 1);
        analyse();
        assertEquals(3, table().getRowCount());
        Find.click(button("btn_pivot"));
        assertEquals(1, table().getRowCount());
        assertEquals(3, table().getColumnCount());

        Find.click(button("btn_table"));
        assertTrue(app.toolWindowManager.getContentManager().getContent("Table").isMinimized());
        Find.click(button("btn_table"));
        assertFalse(app.toolWindowManager.getContentManager().getContent("Table").isMinimized());
        Find.click(button("btn_grafica"));
        assertTrue(app.toolWindowManager.getContentManager().getContent("Graphics").isMinimized());
    }

    @Test
    void exportsToPdfHtmlAndExcel() throws Exception {
        open("admin", 1);
        analyse();
        // The export adds the extension to the chosen name, so the file is opened as name plus
        // ".pdf". It must have one page with two image XObjects.
        File pdf = new File(export("btn_pdf", "report").getPath() + ".pdf");
        PdfReader reader = new PdfReader(pdf.getPath());
        assertEquals(1, reader.getNumberOfPages());
        PdfDictionary images = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        assertEquals(2, images.size());

        File html = new File(export("btn_html", "page").getPath() + ".html");
        String page = Files.readString(html.toPath());
        // Besides the page, the export writes a "_files" folder with two entries.
        assertEquals(2, new File(html.getPath() + "_files").list().length);
        // the chart comes first, at its 550 by 250
        String first = page.substring(page.indexOf("src=\"", page.indexOf("<img")) + 5);
        BufferedImage chart = ImageIO.read(new File(html.getParentFile(), first.substring(0, first.indexOf('"'))));
        assertEquals(550, chart.getWidth());
        assertEquals(250, chart.getHeight());

        File xls = new File(export("btn_excel", "book").getPath() + ".xls");
        Workbook book = Workbook.getWorkbook(xls);
        Sheet sheet = book.getSheet(0);
        // Sheet 0 has store names in column 0 and product values in column 1. Row 3 is USA with
        // 21. Sheets 1 and 2 hold one image each.
        assertEquals("Store", sheet.getCell(0, 0).getContents());
        assertEquals("All Products", sheet.getCell(1, 0).getContents());
        assertEquals("USA", sheet.getCell(0, 3).getContents());
        assertEquals("21", sheet.getCell(1, 3).getContents());
        assertEquals(1, book.getSheet(1).getNumberOfImages());
        assertEquals(1, book.getSheet(2).getNumberOfImages());
    }

    @Test
    void anAddedAccountLogsInUntilDeleted() throws Exception {
        open("admin", 1);
        // An old 'luis' row is deleted first so that Add does not meet a duplicate account.
        Star.app().createStatement().execute("delete from userolap where rolname='luis'");
        Find.click(button("btn_user"));
        UserAccounts accounts = Find.in(main, UserAccounts.class, null);
        Find.in(accounts, JTextField.class, null).setText("luis");
        Find.in(accounts, JPasswordField.class, null).setText("secret");
        Find.in(accounts, JCheckBox.class, "Superuser").setSelected(true);
        Find.click(Find.in(accounts, JButton.class, "Add"));
        assertEquals(1, login("luis", "secret").getSuperuser());

        JTable list = Find.in(accounts, JTable.class, null);
        for (int i = 0; i < list.getRowCount(); i++) {
            // The account row is selected by its name in column 0, because Delete acts on the
            // selected row.
            if (list.getValueAt(i, 0).equals("luis")) {
                list.setRowSelectionInterval(i, i);
            }
        }
        Find.click(Find.in(accounts, JButton.class, "Delete"));
        // Once the account is deleted, the same login leaves no user name.
        assertNull(login("luis", "secret").getUserName());
    }

    Login login(String user, String password) throws Exception {
        // The dialog is never shown. Its fields are filled and OK is clicked directly, and the
        // caller reads the result from the Login object.
        Login login = new Login(null, Star.app());
        Find.in(login.getContentPane(), JTextField.class, null).setText(user);
        Find.in(login.getContentPane(), JPasswordField.class, null).setText(password);
        Find.in(login.getContentPane(), JButton.class, "OK").doClick();
        return login;
    }
}

/*
 * Starts the application by connecting to the application database and showing the login dialog.
 * After a successful login, it fills the single main frame. createMainPanel hands shared panes to
 * Manager and registers them as tool windows and contents. It also builds the toolbar and menus.
 * settings and connect are static, so other classes can reread database.properties and open
 * connections of their own.
 */
package WorkSpace;

import Core.ManagerCube.Manager;

import WorkSpace.Cube.MyCubes;
import WorkSpace.ToolBar.About;
import WorkSpace.ToolBar.ToolBar;
import WorkSpace.main.Login;
import WorkSpace.main.StatusBar;
import WorkSpace.main.UserAccounts;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;
import org.noos.xing.mydoggy.ToolWindow;
import org.noos.xing.mydoggy.ToolWindowAnchor;
import org.noos.xing.mydoggy.plaf.MyDoggyToolWindowManager;

/**
 * The application: logs the user in against the application database, then opens the main window
 * with the tool windows and contents the panels look up by id.
 */
public class MainApp extends SingleFrameApplication {

    /**
     * The one application database connection, shared with the login, the cube list, the user
     * accounts panel and the toolbar.
     */
    Connection con;
    String username;
    int superuser;
    MyDoggyToolWindowManager toolWindowManager;
    Manager manager;

    @Override
    protected void startup() {
        try {
            // Startup stops with an exception when the database cannot be reached, before any
            // window is shown.
            con = connect();
        } catch (Exception e) {
            throw new IllegalStateException("Can't reach the application database", e);
        }
        Login login = new Login(getMainFrame(), con);
        // Reading the user name right after this call relies on setVisible returning only once the
        // login dialog is closed.
        login.setVisible(true);
        if (login.getUserName() == null) {
            // end, not exit: exit's shutdown would save the never shown main window's empty bounds
            end();
            return;
        }
        username = login.getUserName();
        superuser = login.getSuperuser();
        // Puts the built panel into the main frame and shows it.
        show(createMainPanel());
    }

    /**
     * Builds the main window's content: the tool window manager in the centre, the status bar at
     * the bottom, and the File and Help menus.
     */
    JPanel createMainPanel() {
        JScrollPane pane1 = new JScrollPane();
        JScrollPane paneG = new JScrollPane();
        JPanel paneNavigator = new JPanel(new BorderLayout());
        JPanel paneDice = new JPanel(new BorderLayout());
        JPanel paneMeasures = new JPanel(new BorderLayout());
        StatusBar statusBar = new StatusBar();
        // Manager gets the table, graphics, dice and measures panes and the status bar. The third
        // panel passed in is not kept here.
        manager = new Manager(pane1, paneG, new JPanel(), paneDice, paneMeasures, statusBar);

        toolWindowManager = new MyDoggyToolWindowManager();
        ToolWindow navigator = toolWindowManager.registerToolWindow("Cube Navigator", "Cube Navigator", null, paneNavigator, ToolWindowAnchor.LEFT);
        // MyCubes gets the navigator window and its panel.
        MyCubes myCubes = new MyCubes(con, navigator, paneNavigator, manager, username);
        // Open Cube is the tool window active when the frame first appears.
        toolWindowManager.registerToolWindow("Open Cube", "Open Cube", null, myCubes, ToolWindowAnchor.LEFT).setActive(true);
        toolWindowManager.registerToolWindow("Dice", "Dice", null, paneDice, ToolWindowAnchor.RIGHT);
        toolWindowManager.registerToolWindow("Measures", "Measures", null, paneMeasures, ToolWindowAnchor.RIGHT);
        toolWindowManager.registerToolWindow("User Accounts", "User Accounts", null, new UserAccounts(con), ToolWindowAnchor.RIGHT);
        toolWindowManager.getContentManager().addContent("Table", "Table", null, pane1);
        toolWindowManager.getContentManager().addContent("Graphics", "Graphics", null, paneG);

        JPanel mainPanel = new JPanel(new BorderLayout());
        ToolBar toolBar = new ToolBar(manager, toolWindowManager, con, username, getMainFrame(), superuser);
        mainPanel.add(toolBar.gettoolTb(), BorderLayout.NORTH);
        mainPanel.add(toolWindowManager, BorderLayout.CENTER);
        mainPanel.add(statusBar, BorderLayout.SOUTH);
        // The frame takes this size when it is packed for display.
        mainPanel.setPreferredSize(new Dimension(1000, 700));

        JMenu file = new JMenu("File");
        JMenuItem exit = new JMenuItem("Exit");
        exit.addActionListener(evt -> exit());
        file.add(exit);
        JMenu help = new JMenu("Help");
        JMenuItem about = new JMenuItem("About");
        about.addActionListener(evt -> showAbout());
        help.add(about);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(file);
        menuBar.add(help);
        // The menu bar is set on the main frame directly, not added to the returned panel.
        getMainFrame().setJMenuBar(menuBar);
        return mainPanel;
    }

    void showAbout() {
        JFrame mainFrame = getMainFrame();
        // The About dialog is modal and centred on the main frame.
        About about = new About(mainFrame, true);
        about.setLocationRelativeTo(mainFrame);
        show(about);
    }

    /**
     * The settings in database.properties: the application database and the account cubes are
     * opened with on their data source.
     */
    public static Properties settings() {
        // A new Properties object is loaded on every call; nothing is cached.
        Properties properties = new Properties();
        try (InputStream in = MainApp.class.getResourceAsStream("/database.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // Read errors are rethrown unchecked, so callers of settings need not declare
            // IOException.
            throw new UncheckedIOException(e);
        }
        return properties;
    }

    /**
     * Opens the application database named in database.properties.
     */
    public static Connection connect() throws Exception {
        Properties properties = settings();
        // Uses the url, user and password keys. The cube.user and cube.password keys are for the
        // cube data sources.
        return DriverManager.getConnection(properties.getProperty("url"), properties.getProperty("user"), properties.getProperty("password"));
    }

    public static MainApp getApplication() {
        // Returns the running instance that the framework created at launch.
        return Application.getInstance(MainApp.class);
    }

    public static void main(String[] args) {
        launch(MainApp.class, args);
    }
}

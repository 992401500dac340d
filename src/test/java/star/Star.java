/*
 * Gives tests a connection to the application database, loading the star.sql schema into it on the
 * first call only. It also builds Mondrian olap4j connections over that same database and looks up
 * hierarchies of the Sales cube. url and olap go through app, so any of them loads the schema
 * first.
 */
package star;

import WorkSpace.MainApp;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.olap4j.OlapConnection;
import org.olap4j.metadata.Cube;
import org.olap4j.metadata.Hierarchy;

/**
 * The test star schema (star.sql) in the application database, and a Mondrian connection to the
 * Sales cube over it (Sales.xml).
 */
public class Star {

    /**
     * Set once star.sql has run, and guarded by the synchronized app method, so the script runs
     * once per class loader even with several threads.
     */
    private static boolean loaded;

    public static synchronized Connection app() throws Exception {
        Connection con = MainApp.connect();
        if (!loaded) {
            try (Statement st = con.createStatement()) {
                st.execute(Files.readString(file("star.sql").toPath()));
            }
            loaded = true;
        }
        return con;
    }

    public static File file(String resource) throws Exception {
        // Resolves the name from the classpath root, and File(URI) only accepts resources that are
        // plain files on disk.
        return new File(Star.class.getResource("/" + resource).toURI());
    }

    /** The JDBC url of the application database, which also holds the star schema. */
    public static String url() throws Exception {
        return app().getMetaData().getURL();
    }

    public static OlapConnection olap(String schema) throws Exception {
        String url = url();
        Class.forName("mondrian.olap4j.MondrianOlap4jDriver");
        // The catalog is a schema file path, and Mondrian reaches the data through the PostgreSQL
        // driver at the application database's URL with the admin user.
        Connection jdbc = DriverManager.getConnection("jdbc:mondrian:Catalog=" + schema
                + ";JdbcDrivers=org.postgresql.Driver;JdbcPassword=admin;JdbcUser=admin;Jdbc=" + url);
        return jdbc.unwrap(OlapConnection.class);
    }

    public static OlapConnection olap() throws Exception {
        return olap(file("Sales.xml").getPath());
    }

    public static Hierarchy hierarchy(OlapConnection olap, String name) throws Exception {
        Cube cube = olap.getOlapSchema().getCubes().get("Sales");
        return cube.getHierarchies().get(name);
    }
}

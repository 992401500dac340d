/*
 * Writes the rows the cube wizard stores: a schema row in xml per named cube and a sharing row in
 * cube per user. clear empties both tables so each test starts without stored cubes.
 */
package star;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

/**
 * Stored cubes in the xml and cube tables, as the wizard leaves them.
 */
public class Cubes {

    public static void clear(Connection con) throws Exception {
        try (Statement st = con.createStatement()) {
            // Both deletes go in one statement text, the cube rows before the xml rows.
            st.execute("delete from cube; delete from xml");
        }
    }

    /** Stores the Sales schema under the given name, public ("1") or private ("0"). */
    public static void store(Connection con, String owner, String name, String access, String url) throws Exception {
        // Values are bound by position, so they must follow the column order of the xml table,
        // with the store date first.
        PreparedStatement ps = con.prepareStatement("insert into xml values (current_date, ?, ?, ?, ?, ?)");
        ps.setString(1, owner);
        ps.setString(2, name);
        // Renames the schema by replacing its quoted "Sales" name, so the stored XML carries the
        // name it is stored under.
        ps.setBytes(3, Files.readString(Star.file("Sales.xml").toPath()).replace("\"Sales\"", "\"" + name + "\"").getBytes("UTF-8"));
        ps.setString(4, url);
        ps.setString(5, access);
        ps.executeUpdate();
    }

    public static void share(Connection con, String name, String owner, String with) throws Exception {
        PreparedStatement ps = con.prepareStatement("insert into cube values (?, ?, ?)");
        ps.setString(1, name);
        ps.setString(2, owner);
        ps.setString(3, with);
        ps.executeUpdate();
    }
}

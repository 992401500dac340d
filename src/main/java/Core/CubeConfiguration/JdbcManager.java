package Core.CubeConfiguration;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * En esta clase se crea el metodo que  obtendra las tablas de la base de datos
 *
 */
public class JdbcManager {

    /**
     * @param cn Parametro de tipo Connection que contiene la connexion a la base de datos
     * @param types  Tipos de tabla que se desean obtener de la base de datos.
     * @return Devuelve un vector con todas las tablas de la base de datos
     */
    public static Vector getTablas(Connection cn, String[] types) {
        // Returns table names (column 3 of getTables) of the given types, in any catalog (null: the
        // driver matches a catalog by name, not by pattern) and schema "%". On SQLException it
        // returns the names gathered so far, never null.
        ResultSet rs = null;
        Vector nombres = new Vector();

        try {
            DatabaseMetaData dbmd = cn.getMetaData();
            rs = dbmd.getTables(null, "%", "%", types);
            while (rs.next()) {
                nombres.addElement(rs.getString(3));
            }
            rs.close();
        } catch (SQLException e) {
              e.printStackTrace();
        } finally {
            return ((Vector) nombres.clone());
        }
    } // getTablas

    /**
     * Returns the column labels of tablename in column order, read from the metadata of a select *
     * query. tablename goes into the SQL text as given. On error it returns whatever was gathered,
     * possibly empty.
     */
    public static Vector getAtributos(Connection cn, String tablename) {
        ResultSet rs = null;
        Vector nombres = new Vector();
        try {
            Statement s = cn.createStatement();
            rs = s.executeQuery("select * from " + tablename);
            ResultSetMetaData metaDatos = rs.getMetaData();
            int numcol = metaDatos.getColumnCount();

            for (int i = 0; i < numcol; i++) {
                nombres.addElement(metaDatos.getColumnLabel(i + 1));
            }
            rs.close();
            s.close();
        } catch (SQLException e) {
           e.printStackTrace();
            System.out.println("  sd" + e.getMessage());
        } finally {
            return ((Vector) nombres.clone());
        }


    } // getAtributos
} // JdbcManager

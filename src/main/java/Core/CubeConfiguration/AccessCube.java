/*
 * Refills a two-column table model with every role name from the userolap table except the given
 * user's, each paired with false in its second column.
 */
package Core.CubeConfiguration;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.table.DefaultTableModel;

public class AccessCube {
    public AccessCube(Connection con,String username, DefaultTableModel model) {
        PreparedStatement ps;
        ResultSet rs;
        Object[] access = new Object[2];
        int j = model.getRowCount();
        // Removing row 0 once per original row empties the model before it is refilled.
        for(int i=0;i<j;i++)
            model.removeRow(0);
        try {
            try {
                ps = con.prepareStatement(
                        "select * from userolap");

                rs = ps.executeQuery();
                while (rs.next()) {
                    // The match ignores case, so user "Admin" also excludes role "admin". On an
                    // SQL error the trace is printed and the rows added so far stay in the model.
                    if(!(rs.getString("rolname").equalsIgnoreCase(username))){
                    access[0] = rs.getString("rolname");
                    access[1] = false;
                    model.insertRow(model.getRowCount(), access);
                    }
                }
                ps.close();
            } catch (SQLException sqlException) {
                sqlException.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception e) {
        }
    }
}

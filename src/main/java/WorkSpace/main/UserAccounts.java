/*
 * Panel for keeping the userolap accounts: a read-only table of every account with a yes/no
 * superuser column, a form that inserts a new account, and a button that deletes the selected one.
 * Both actions report their outcome or the database error in the message line and, on success,
 * reload the whole table from the database.
 */
package WorkSpace.main;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * The accounts of userolap: the list, a new account with its password and superuser flag, and
 * the deletion of the selected one.
 */
public class UserAccounts extends JPanel {

    Connection con;
    /**
     * Cells can't be edited, so the table only shows what the last listing read.
     */
    DefaultTableModel model = new DefaultTableModel(new String[] {"Account", "Superuser"}, 0) {
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    JTable tbl_accounts = new JTable(model);
    JTextField txt_user = new JTextField(10);
    JPasswordField txt_password = new JPasswordField(10);
    JCheckBox chk_superuser = new JCheckBox("Superuser");
    JButton btn_add = new JButton("Add");
    JButton btn_delete = new JButton("Delete");
    JLabel lbl_message = new JLabel(" ");

    public UserAccounts(Connection con) {
        super(new BorderLayout());
        this.con = con;
        JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
        form.add(new JLabel("User"));
        form.add(txt_user);
        form.add(new JLabel("Password"));
        form.add(txt_password);
        form.add(chk_superuser);
        form.add(new JLabel());
        form.add(btn_add);
        form.add(btn_delete);
        JPanel south = new JPanel(new BorderLayout());
        south.add(form, BorderLayout.CENTER);
        south.add(lbl_message, BorderLayout.SOUTH);
        add(new JScrollPane(tbl_accounts), BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
        btn_add.addActionListener(evt -> add());
        btn_delete.addActionListener(evt -> delete());
        listAccounts();
    }

    void listAccounts() {
        // Rows are cleared first, so a failing query leaves the table empty or holding only the
        // rows read before the error.
        model.setRowCount(0);
        try (ResultSet rs = con.createStatement().executeQuery("select rolname, superuser from userolap order by rolname")) {
            while (rs.next()) {
                // Only a stored 1 shows as "yes"; any other value shows "no".
                model.addRow(new Object[] {rs.getString(1), rs.getInt(2) == 1 ? "yes" : "no"});
            }
        } catch (SQLException e) {
            lbl_message.setText(e.getMessage());
        }
    }

    void add() {
        // A name of only spaces counts as empty; the stored name is trimmed, while the password is
        // taken as typed.
        if (txt_user.getText().trim().length() == 0) {
            lbl_message.setText("Name the account");
            return;
        }
        try (PreparedStatement ps = con.prepareStatement("insert into userolap (rolname, password, superuser) values (?, ?, ?)")) {
            ps.setString(1, txt_user.getText().trim());
            ps.setString(2, new String(txt_password.getPassword()));
            // The flag is written as 1 or 0, the values listAccounts reads back.
            ps.setInt(3, chk_superuser.isSelected() ? 1 : 0);
            ps.executeUpdate();
            lbl_message.setText("The account " + txt_user.getText().trim() + " has been added");
            listAccounts();
        } catch (SQLException e) {
            lbl_message.setText(e.getMessage());
        }
    }

    void delete() {
        int row = tbl_accounts.getSelectedRow();
        if (row < 0) {
            return;
        }
        try (PreparedStatement ps = con.prepareStatement("delete from userolap where rolname = ?")) {
            // The view row serves as the model row, which holds while the table is neither sorted
            // nor filtered.
            ps.setString(1, model.getValueAt(row, 0).toString());
            ps.executeUpdate();
            // The name is read again before listAccounts refills the model, since afterwards the
            // same row index holds another account or none.
            lbl_message.setText("The account " + model.getValueAt(row, 0) + " has been deleted");
            listAccounts();
        } catch (SQLException e) {
            lbl_message.setText(e.getMessage());
        }
    }
}

/*
 * Modal login dialog that looks up the typed user and password in userolap. A match records the
 * account's superuser value and the name, then disposes the dialog; a miss or a database error is
 * shown in the message line and the dialog stays open. Closing the window and Cancel both dispose
 * it with no name set.
 */
package WorkSpace.main;

import java.awt.Frame;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Modal dialog that checks a user name and password against userolap. It closes only on a known
 * account or on Cancel; getUserName stays null after Cancel.
 */
public class Login extends JDialog {

    Connection con;
    String username;
    int superuser;
    JTextField txt_user = new JTextField(12);
    JPasswordField txt_password = new JPasswordField(12);
    JLabel lbl_message = new JLabel(" ");
    JButton btn_ok = new JButton("OK");
    JButton btn_cancel = new JButton("Cancel");

    public Login(Frame parent, Connection con) {
        super(parent, "Login", true);
        this.con = con;
        JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
        fields.add(new JLabel("User"));
        fields.add(txt_user);
        fields.add(new JLabel("Password"));
        fields.add(txt_password);
        fields.add(btn_ok);
        fields.add(btn_cancel);
        fields.setBorder(javax.swing.BorderFactory.createEmptyBorder(8, 8, 8, 8));
        add(fields);
        add(lbl_message, java.awt.BorderLayout.SOUTH);
        // Enter in either field presses OK and runs login.
        getRootPane().setDefaultButton(btn_ok);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        btn_ok.addActionListener(evt -> login());
        btn_cancel.addActionListener(evt -> dispose());
        pack();
        // Placed after pack so centring uses the final size.
        setLocationRelativeTo(parent);
    }

    private void login() {
        try {
            PreparedStatement ps = con.prepareStatement("select superuser from userolap where rolname=? and password=?");
            ps.setString(1, txt_user.getText());
            ps.setString(2, new String(txt_password.getPassword()));
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                // Only the first matching row is read; superuser stays 0 and username null until a
                // match.
                superuser = rs.getInt(1);
                username = txt_user.getText();
                // Disposing ends the modal wait, so the caller's setVisible returns and can read
                // getUserName and getSuperuser.
                dispose();
            } else {
                lbl_message.setText("Wrong user or password");
            }
        } catch (SQLException e) {
            lbl_message.setText(e.getMessage());
        }
    }

    public String getUserName() {
        return username;
    }

    public int getSuperuser() {
        return superuser;
    }
}

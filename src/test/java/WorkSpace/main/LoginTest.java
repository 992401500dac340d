/*
 * Opens the login dialog on the test database, types a user and password and presses OK. A correct
 * login hides the dialog and records the user, and a wrong one keeps it open with a message.
 */
package WorkSpace.main;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import star.Star;

class LoginTest {

    Login open(String user, String password) throws Exception {
        Login login = new Login(null, Star.app());
        // Non-modal, so setVisible(true) returns instead of blocking the event-thread task, and
        // the same task can then type the credentials and press OK.
        login.setModal(false);
        SwingUtilities.invokeAndWait(() -> {
            login.setVisible(true);
            login.txt_user.setText(user);
            login.txt_password.setText(password);
            login.btn_ok.doClick();
        });
        return login;
    }

    @Test
    void letsAdminInAndRefusesAWrongPassword() throws Exception {
        Login admin = open("admin", "admin");
        assertFalse(admin.isVisible());
        assertEquals("admin", admin.getUserName());
        assertEquals(1, admin.getSuperuser());

        Login wrong = open("admin", "nimda");
        assertTrue(wrong.isVisible());
        assertNull(wrong.getUserName());
        assertEquals("Wrong user or password", wrong.lbl_message.getText());
        wrong.dispose();
    }
}

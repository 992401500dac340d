package star;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Finds the components of a panel or of the open windows as a user sees them: by type and by
 * name or text.
 */
public class Find {

    public static <T extends Component> T in(Container root, Class<T> type, String nameOrText) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (nameOrText == null || nameOrText.equals(c.getName()) || nameOrText.equals(text(c)))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = in((Container) c, type, nameOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Component c) {
        return c instanceof AbstractButton ? ((AbstractButton) c).getText() : c instanceof JLabel ? ((JLabel) c).getText() : null;
    }

    /** Waits up to five seconds for a showing window of the given type. */
    public static <T extends Window> T window(Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Clicks the button on the event thread without waiting, for a click that opens a modal dialog. */
    public static void clickLater(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Clicks the button on the event thread, as a user would, and waits for its handlers. */
    public static void click(AbstractButton button) throws Exception {
        SwingUtilities.invokeAndWait(button::doClick);
    }

    /** Waits until the event thread has handled everything queued so far. */
    public static void settle() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }
}

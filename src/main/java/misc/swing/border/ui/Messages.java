package misc.swing.border.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the widget library, from the bundle misc/swing/border/ui/messages.properties.
 */
public class Messages {

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("misc.swing.border.ui.messages");

    private Messages() {
    }

    /** The text of the key, or the key between '!' when the bundle lacks it. */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}

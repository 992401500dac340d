package WorkSpace.main;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The line at the bottom of the main window where the panels report what happened.
 */
public class StatusBar extends JLabel {

    public StatusBar() {
        super(" ");
        setBorder(BorderFactory.createEtchedBorder());
    }
}

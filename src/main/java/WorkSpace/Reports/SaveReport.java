package WorkSpace.Reports;

import javax.swing.JPanel;

/**
 * The component an export's save dialog is opened over. It belongs to no window, so the dialog
 * stands centred on the screen.
 */
public class SaveReport extends JPanel {

    private static final long serialVersionUID = 1L;
}

/*
 * Shows a modal message built from kind and a cube name, and records which button closed it. The
 * constructor fills a label and a right-aligned button row and wires both buttons to close. close
 * stores the status and then disposes the dialog. A caller reads getReturnStatus after setVisible
 * returns. Closing through the window frame skips close, so the status stays RET_CANCEL.
 */
package WorkSpace.CubeConfiguration;

import WorkSpace.MainApp;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal alert. Kind 0 asks to confirm deleting the cube name; kind 2 tells that the cube's data
 * source could not be reached. getReturnStatus is RET_OK after OK and RET_CANCEL otherwise.
 */
public class ExitAlert extends JDialog {

    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;

    /**
     * Starts as RET_CANCEL, so any way of closing other than the OK button reads as cancel.
     */
    private int returnStatus = RET_CANCEL;
    JButton btn_ok = new JButton("OK");
    JButton btn_cancel = new JButton("Cancel");

    public ExitAlert(Frame parent, boolean modal, int kind, String name) {
        super(parent, modal);
        setName("ExitAlert" + kind);
        JLabel message = new JLabel();
        message.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btn_ok);
        // Only kind 0 gets a Cancel button and the question icon. Every other kind, not just 2,
        // shows the connection message with OK alone.
        if (kind == 0) {
            setTitle("Delete Cube");
            message.setIcon(new ImageIcon(MainApp.class.getResource("resources/question.png")));
            message.setText("Delete the Cube " + name + "?");
            buttons.add(btn_cancel);
        } else {
            setTitle("Connection");
            message.setIcon(new ImageIcon(MainApp.class.getResource("resources/Error.png")));
            message.setText("Can't connect to the data source of the Cube " + name);
        }
        btn_ok.addActionListener(evt -> close(RET_OK));
        btn_cancel.addActionListener(evt -> close(RET_CANCEL));
        add(message, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        // Pressing Enter triggers OK, which for kind 0 confirms the deletion.
        getRootPane().setDefaultButton(btn_ok);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // The dialog is sized by pack to fit the label and buttons; no fixed size is set.
        pack();
    }

    private void close(int status) {
        // The status is stored before dispose so it is already set when a modal setVisible returns
        // to the caller.
        returnStatus = status;
        dispose();
    }

    public int getReturnStatus() {
        return returnStatus;
    }
}

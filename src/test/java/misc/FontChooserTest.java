/*
 * Opens the font chooser twice from a background task, finds its dialog and lists by name, and
 * drives them on the event thread. The test checks that OK returns the initial font with only the
 * picked size changed, and that Cancel returns null.
 */
package misc;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import misc.swing.fontChooser.FontChooser;

import org.junit.jupiter.api.Test;

import star.Find;

class FontChooserTest {

    @Test
    void returnsThePickedFontOnOkAndNullOnCancel() throws Exception {
        JFrame frame = new JFrame();
        JButton owner = new JButton();
        frame.add(owner);
        frame.pack();
        AtomicReference<Font> chosen = new AtomicReference<>();
        Font initial = new Font("DejaVu Sans", Font.BOLD, 12);

        // showDialog blocks until the dialog closes, so it runs in a queued event-thread task, and
        // the test thread waits for the dialog with Find.window.
        SwingUtilities.invokeLater(() -> chosen.set(FontChooser.showDialog(owner, initial)));
        JDialog dialog = Find.window(JDialog.class);
        JList sizes = Find.in(dialog.getContentPane(), JList.class, "size.list");
        // each style is drawn in its own style, and the list keeps its font
        JList styles = Find.in(dialog.getContentPane(), JList.class, "style.list");
        Font listFont = styles.getFont();
        // Font.BOLD serves as both the rendered value and the row index, and the component
        // returned for it must be drawn in bold.
        SwingUtilities.invokeAndWait(() -> assertEquals(Font.BOLD, styles.getCellRenderer()
                .getListCellRendererComponent(styles, Font.BOLD, Font.BOLD, false, false).getFont().getStyle()));
        assertEquals(listFont, styles.getFont());
        SwingUtilities.invokeAndWait(() -> sizes.setSelectedValue(18, true));
        Find.click(Find.in(dialog.getContentPane(), JButton.class, "OK"));
        // Lets the queued showDialog task finish and store its result before chosen is read.
        Find.settle();
        // Family and style come from the initial font, and the size comes from the 18 picked in
        // the size list.
        assertEquals(new Font("DejaVu Sans", Font.BOLD, 18), chosen.get());

        SwingUtilities.invokeLater(() -> chosen.set(FontChooser.showDialog(owner, initial)));
        Find.click(Find.in(Find.window(JDialog.class).getContentPane(), JButton.class, "Cancel"));
        Find.settle();
        assertNull(chosen.get());
        frame.dispose();
    }
}

package misc.swing.combofont;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.DefaultComboBoxModel;

/**
 * One plain 12-point Font of every family the system has, for a font list or combo.
 */
public class FontNameModel extends DefaultComboBoxModel {

    private static final long serialVersionUID = 1L;

    public FontNameModel() {
        for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            addElement(new Font(family, Font.PLAIN, 12));
        }
    }
}

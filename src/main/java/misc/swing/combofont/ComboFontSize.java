/*
 * Combo box offering the fixed point sizes held by FontSizeModel.
 */
package misc.swing.combofont;

import javax.swing.JComboBox;

public class ComboFontSize extends JComboBox {

	private static final long serialVersionUID=1L;
	
	public ComboFontSize () {
		super (new FontSizeModel());
	}

}

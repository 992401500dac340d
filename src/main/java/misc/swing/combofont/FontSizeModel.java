/*
 * Combo box model whose items are the size strings in StyleSupport.str_size.
 */
package misc.swing.combofont;

import javax.swing.DefaultComboBoxModel;

public class FontSizeModel extends DefaultComboBoxModel {

	private static final long serialVersionUID=1L;
	
	public FontSizeModel () {
		super (StyleSupport.str_size);
	}
}

/*
 * Combo box model whose items are the localized style names in StyleSupport.str_locale_style.
 */
package misc.swing.combofont;

import javax.swing.DefaultComboBoxModel;

public class FontStyleModel extends DefaultComboBoxModel {

	private static final long serialVersionUID=1L;
	
	public FontStyleModel () {
		super (StyleSupport.str_locale_style);
	}

}

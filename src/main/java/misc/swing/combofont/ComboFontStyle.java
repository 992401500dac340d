/*
 * Combo box offering the localized style names of FontStyleModel, with each entry drawn by
 * StyleCellRender.
 */
package misc.swing.combofont;

import javax.swing.JComboBox;

public class ComboFontStyle extends JComboBox {

	private static final long serialVersionUID=1L;
	
	public ComboFontStyle () {
		super (new FontStyleModel());
		initCombo();
	}
	
	
	private void initCombo () {
		setRenderer(new StyleCellRender());
	}

}

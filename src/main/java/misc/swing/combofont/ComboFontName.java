/*
 * Combo box listing font names from FontNameModel, with each entry drawn by FontNameCellRender.
 */
package misc.swing.combofont;

import javax.swing.JComboBox;

public class ComboFontName extends JComboBox {

	private static final long serialVersionUID=1L;
	
	public ComboFontName () {
		super (new FontNameModel());
		initCombo();
	}
	
	
	private void initCombo () {
		setRenderer(new FontNameCellRender());
	}
	
}

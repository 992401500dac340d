/*
 * Combo box offering horizontal alignment constants from HorizontalAlignmentModel, with each entry
 * drawn by HorizontalAlignmentRender.
 */
package misc.swing.combofont;

import javax.swing.JComboBox;

public class ComboHorizontalAlignment extends JComboBox {

	private static final long serialVersionUID=1L;
	
	public ComboHorizontalAlignment () {
		super (new HorizontalAlignmentModel());
		initCombo();
	}
	
	private void initCombo () {
		setRenderer(new HorizontalAlignmentRender());
	}

}

package misc.swing.border.ui;

import javax.swing.DefaultComboBoxModel;

/**
 * Definicion del ComboBoxModel con los nombre de los componentes.
 */
class BordersComboBoxModel extends DefaultComboBoxModel {

	private static final long serialVersionUID = 1L;

	//TODO centralizzar nombres
	private static final String[] sValues = {
		"NONE",
		"BEVEL BORDER",
		"EMPTY BORDER",
		"ETCHED BORDER",
		"LINE BORDER"
	};
	
	/**
	 * Items are the fixed names below, with "NONE" first and the border names after it.
	 */
	BordersComboBoxModel() {
		super(sValues);
	}
}

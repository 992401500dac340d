/*
 * Combo box model holding the Integer items 0 through 99, in ascending order, for choosing a
 * border thickness.
 */
package misc.swing.border.ui;

import javax.swing.DefaultComboBoxModel;

/**
 * Modelo para los ComboBox de Thickness
 */
class ThicknessComboBoxMode
		extends
			DefaultComboBoxModel {

	private static final long	serialVersionUID	= 1L;
	/**
	 * Item count, so the largest selectable value is SIZE - 1 = 99.
	 */
	private static final int	SIZE	= 100;

	ThicknessComboBoxMode() {
		super();
		this.removeAllElements();
		for (int i = 0; i < SIZE; i++) {
			this.addElement(new Integer(i));
		}
	}
}

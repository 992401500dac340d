/*
 * Combo box model that lists the seven TitledBorder title positions by their constant names and
 * converts between the selected name and the matching TitledBorder int constant in both
 * directions. The combo shows the strings, while callers read and write ints through
 * getIntValueSelectedItem and setSelectedItem(int).
 */
package misc.swing.border.ui;

import javax.swing.DefaultComboBoxModel;
import javax.swing.border.TitledBorder;

/**
 * Modelo para el comboBox de Position
 */
class PositionComboBoxModel
		extends
			DefaultComboBoxModel {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Order matters: each index is paired with one specific TitledBorder constant in both
	 * conversion methods, so reordering or inserting names must be mirrored there.
	 */
	private static final String[]	sValues	= {
			"ABOVE_TOP",
			"TOP",
			"BELOW_TOP",
			"ABOVE_BOTTOM",
			"BELOW_BOTTOM",
			"BOTTOM",
			"DEFAULT_POSITION"
	};

	PositionComboBoxModel() {
		super(sValues);
	}

	/**
	 * Permite obtener el valor int correspondiente al item seleccionado
	 * 
	 * @return int
	 */
	public int getIntValueSelectedItem() {
		// With no selection, or an item matching none of the names, the result falls back to
		// DEFAULT_POSITION; for example, a selected "BELOW_TOP" returns TitledBorder.BELOW_TOP.
		Object value = super.getSelectedItem();
		if (value != null) {
			for (int i = 0; i < sValues.length; i++) {
				if (value.equals(sValues[0])) {
					return TitledBorder.ABOVE_TOP;
				}
				if (value.equals(sValues[1])) {
					return TitledBorder.TOP;
				}
				if (value.equals(sValues[2])) {
					return TitledBorder.BELOW_TOP;
				}
				if (value.equals(sValues[3])) {
					return TitledBorder.ABOVE_BOTTOM;
				}
				if (value.equals(sValues[4])) {
					return TitledBorder.BELOW_BOTTOM;
				}
				if (value.equals(sValues[5])) {
					return TitledBorder.BOTTOM;
				}
				if (value.equals(sValues[6])) {
					return TitledBorder.DEFAULT_POSITION;
				}
			}
		}
		return TitledBorder.DEFAULT_POSITION;
	}

	/**
	 * Permite asignar el item segun el valor int
	 * 
	 * @param value
	 *            int
	 */
	public void setSelectedItem(int value) {
		// Int overload; an unknown value such as -1 selects "DEFAULT_POSITION", and each branch
		// delegates to the inherited Object overload, which updates the selection and notifies the
		// model's listeners.
		if (value == TitledBorder.ABOVE_TOP) {
			setSelectedItem(sValues[0]);
		} else if (value == TitledBorder.TOP) {
			setSelectedItem(sValues[1]);
		} else if (value == TitledBorder.BELOW_TOP) {
			setSelectedItem(sValues[2]);
		} else if (value == TitledBorder.ABOVE_BOTTOM) {
			setSelectedItem(sValues[3]);
		} else if (value == TitledBorder.BELOW_BOTTOM) {
			setSelectedItem(sValues[4]);
		} else if (value == TitledBorder.BOTTOM) {
			setSelectedItem(sValues[5]);
		} else if (value == TitledBorder.DEFAULT_POSITION) {
			setSelectedItem(sValues[6]);
		} else {
			setSelectedItem(sValues[6]);
		}
	}

}

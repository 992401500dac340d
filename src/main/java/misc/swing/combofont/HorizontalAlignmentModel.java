/*
 * Combo box model holding five SwingConstants horizontal alignment values as Integer items, in the
 * order RIGHT, LEFT, LEADING, TRAILING, CENTER.
 */
package misc.swing.combofont;

import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingConstants;

public class HorizontalAlignmentModel extends DefaultComboBoxModel {

	private static final long serialVersionUID=1L;
	
	public HorizontalAlignmentModel() {
		super();

		Integer[] textOrientations=new Integer[]{
				Integer.valueOf(SwingConstants.RIGHT),
				Integer.valueOf(SwingConstants.LEFT),
				Integer.valueOf(SwingConstants.LEADING),
				Integer.valueOf(SwingConstants.TRAILING),
				Integer.valueOf(SwingConstants.CENTER)
		};

		// Insertion order fixes the list order, and the first element added becomes the initial
		// selection.
		for (int cSpread = 0; cSpread < textOrientations.length; cSpread++) {
			addElement(textOrientations[cSpread]);
		}

	}
}

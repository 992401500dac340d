/*
 * Combo box model holding the SwingConstants vertical alignment values TOP, CENTER and BOTTOM as
 * Integer items, in that order. TOP is added first and so starts selected.
 */
package misc.swing.combofont;

import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingConstants;

public class VerticalAlignmentModel extends DefaultComboBoxModel {

	private static final long serialVersionUID=1L;
	
	public VerticalAlignmentModel() {
		super();

		Integer[] textOrientations=new Integer[]{
				Integer.valueOf(SwingConstants.TOP),
				Integer.valueOf(SwingConstants.CENTER),
				Integer.valueOf(SwingConstants.BOTTOM),
		};

		for (int cSpread = 0; cSpread < textOrientations.length; cSpread++) {
			addElement(textOrientations[cSpread]);
		}
		
	}

}

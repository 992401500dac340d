package misc.swing.comboColor;

import java.util.Comparator;

/**
 * Se obliga a que el item ColorNames.OTHER quede el ultimo
 */
public class NamesComparator implements Comparator<String> {

	/**
	 * OTHER sorts after every other name, and the rest use natural String order.
	 */
	public int compare(String s1, String s2) {

		if (ColorNames.OTHER.equals(s1) && ColorNames.OTHER.equals(s2)) {
			return 0;
		} else if (ColorNames.OTHER.equals(s1)) {
			return 1;
		} else if (ColorNames.OTHER.equals(s2)) {
			return -1;
		} else {
			return s1.compareTo(s2);
		}
	}
}

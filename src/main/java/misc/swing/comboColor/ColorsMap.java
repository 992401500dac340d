/*
 * Builds the name-to-color map that fills the color combo, with thirteen fixed java.awt.Color
 * constants keyed by their localized names plus OTHER mapped to null. The map is sorted with
 * NamesComparator, so the names appear in String order with OTHER last, and it is returned
 * read-only.
 */
package misc.swing.comboColor;

import java.awt.Color;
import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Construye el map a partir del que se carga el combo
 */
public class ColorsMap {

	private ColorsMap() {

	}

	/**
	 * Each call builds a fresh map, so separate combos do not share one instance.
	 */
	public static SortedMap<String, Color> build() {
		return new ColorsMap().buildMap();
	}

	private SortedMap<String, Color> buildMap() {
		SortedMap<String, Color> map = new TreeMap<String, Color>(new NamesComparator());
		String name = ColorNames.BLACK;
		map.put(name, Color.BLACK);
		name = ColorNames.BLUE;
		map.put(name, Color.BLUE);
		name = ColorNames.CYAN;
		map.put(name, Color.CYAN);
		name = ColorNames.DARK_GRAY;
		map.put(name, Color.DARK_GRAY);
		name = ColorNames.GRAY;
		map.put(name, Color.GRAY);
		name = ColorNames.GREEN;
		map.put(name, Color.GREEN);
		name = ColorNames.LIGHT_GRAY;
		map.put(name, Color.LIGHT_GRAY);
		name = ColorNames.MAGENTA;
		map.put(name, Color.MAGENTA);
		name = ColorNames.ORANGE;
		map.put(name, Color.ORANGE);
		name = ColorNames.PINK;
		map.put(name, Color.PINK);
		name = ColorNames.RED;
		map.put(name, Color.RED);
		name = ColorNames.WHITE;
		map.put(name, Color.WHITE);
		name = ColorNames.YELLOW;
		map.put(name, Color.YELLOW);
		// The null value marks the entry that ComboHandle answers with a color chooser and that
		// Renderer treats as having no fixed swatch color.
		name = ColorNames.OTHER;
		map.put(name, null);
		// Read-only wrapper, so a put on the returned map throws UnsupportedOperationException.
		return Collections.unmodifiableSortedMap(map);
	}
}

package misc.swing.comboColor;

import java.awt.Color;
import java.util.Iterator;
import java.util.SortedMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Clase que provee de las herramientas para obtener y manejar un JComboBox que
 * contiene una lista con los colores disponibles
 */
public class ComboPreparer {

	private JComboBox	combo;

	private ComboPreparer(JComboBox combo) {
		super();
		this.combo = combo;
	}

	/**
	 * Permite obtener el controllador del combo fuente
	 * 
	 * @param combo
	 *            JComboBox
	 * @return ComboHandle
	 */
	public static ComboHandle build(JComboBox combo) {
		return new ComboPreparer(combo).build();
	}

	/**
	 * Replaces the combo's model with the color names in map order, then attaches the handle's
	 * listener and the swatch renderer. Each call adds one more listener to the same combo.
	 */
	public ComboHandle build() {
		final SortedMap<String, Color> map = ColorsMap.build();
		final ComboHandle controller = new ComboHandle(this.combo, map);
		final DefaultComboBoxModel cm = new DefaultComboBoxModel();
		combo.setModel(cm);
		Iterator<String> it = map.keySet().iterator();
		while (it.hasNext()) {
			cm.addElement(it.next());
		}
		combo.addActionListener(controller.getActionListener());
		combo.setRenderer(new Renderer(map, controller));
		return controller;
	}

}

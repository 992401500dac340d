/*
 * Controller for one color combo that keeps the currently chosen Color, reacts to combo selections
 * and forwards user choices to listeners added through addActionListener. Choosing an entry whose
 * map value is null opens a JColorChooser. setSelectedColor moves the combo to match a color, and
 * the styleChanging flag stops the resulting combo action from being handled as a user choice.
 */
package misc.swing.comboColor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.SortedMap;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;

/**
 * Permite cambiar el selctedValue del combo
 */
public class ComboHandle {
	private JComboBox						combo;
	private SortedMap<String, Color>		map;
	private ActionListener					actionListener;
	private Color							selectedColor;
	private SelectedColorChangeSupport		selectedColorChangeSupport;
	/**
	 * True only while setSelectedColor changes the combo itself; the listener ignores every event
	 * fired in that window.
	 */
	private boolean							styleChanging;

	ComboHandle(JComboBox combo, SortedMap<String, Color> map) {
		super();
		this.combo = combo;
		this.map = map;
		this.selectedColorChangeSupport = new SelectedColorChangeSupport();
	}

	public JComboBox getCombo() {
		return combo;
	}

	public Color getSelectedColor() {
		return selectedColor;
	}

	/**
	 * Cambia el color seleccionado sin disparar el evento de que se ha
	 * seleccionado un nuevo color
	 * 
	 * @param selectedColor
	 *            Color
	 */
	public void setSelectedColor(Color selectedColor) {
		// An equal color returns at once; a null argument clears selectedColor but leaves the
		// combo selection unchanged.
		if ((this.selectedColor != null) && this.selectedColor.equals(selectedColor)) {
			return;
		}
		this.styleChanging = true;
		this.selectedColor = selectedColor;
		if (selectedColor != null) {
			// Scans in map order and the first key whose color is equal wins, so Color.RED selects
			// the RED name, while a color not in the map, such as new Color(1, 2, 3), selects
			// OTHER and selectedColor keeps the exact value.
			String[] keys = this.map.keySet().toArray(new String[this.map.keySet().size()]);
			for (int i = 0; i < keys.length; i++) {
				String key = keys[i];
				Color c = this.map.get(key);
				if ((c != null) && c.equals(selectedColor)) {
					combo.getModel().setSelectedItem(key);
					// The flag must be cleared on every exit path, or later user selections would
					// be ignored.
					this.styleChanging = false;
					return;
				}
			}
			combo.getModel().setSelectedItem(ColorNames.OTHER);
		}
		this.styleChanging = false;
	}

	/**
	 * Lazily creates one listener per handle; ComboPreparer attaches it to the combo.
	 */
	ActionListener getActionListener() {

		if (this.actionListener == null) {
			this.actionListener = new ActionListenerImp();
		}
		return actionListener;
	}

	public void addActionListener(ActionListener l) {
		this.selectedColorChangeSupport.addActionListener(l);
	}

	private class ActionListenerImp implements ActionListener {

		/**
		 * A fixed color is stored and listeners are notified; for a null-valued entry the chooser
		 * opens seeded with the current color, and cancelling it (null) keeps the previous color
		 * and notifies no one.
		 */
		public void actionPerformed(ActionEvent e) {

			if (styleChanging == false) {
				JComboBox combo = (JComboBox) e.getSource();
				String cName = (String) combo.getSelectedItem();
				Color c = map.get(cName);
				if (c != null) {
					selectedColor = c;
					selectedColorChangeSupport.fireSelectionChange(e);
				} else {
					Color c1 = JColorChooser.showDialog(combo.getParent(), ColorNames.OTHER, selectedColor);
					if (c1 != null) {
						selectedColor = c1;
						selectedColorChangeSupport.fireSelectionChange(e);
					}
				}
			}
		}
	}
}

/*
 * Keeps a list of ActionListeners and passes a combo's ActionEvent to each of them in registration
 * order. The list is created on the first addActionListener call, so firing before any
 * registration does nothing.
 */
package misc.swing.comboColor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Clase necesaria para disparar los eventos que indicaran que el usuario ha
 * seleccionado un nuevo color
 */
public class SelectedColorChangeSupport {
	private List<ActionListener> list;

	/**
	 * Lazy creation; the same listener added twice is called twice.
	 */
	private List<ActionListener> getList() {
		if (this.list == null) {
			this.list = new ArrayList<ActionListener>();
		}
		return this.list;
	}

	public void addActionListener(ActionListener l) {
		this.getList().add(l);
	}

	public void fireSelectionChange(ActionEvent e) {
		if (this.list != null) {

			// Iterates over a copy, so a listener that registers another during dispatch causes no
			// ConcurrentModificationException, and the new listener gets only later events.
			List<ActionListener> listTmp = new ArrayList<ActionListener>(getList());
			Iterator<ActionListener> it = listTmp.iterator();
			while (it.hasNext()) {
				ActionListener l = it.next();
				l.actionPerformed(e);
			}
		}
	}
}

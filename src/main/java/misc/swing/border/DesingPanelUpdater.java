package misc.swing.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import misc.swing.border.ui.BorderUI;
import misc.swing.border.ui.BorderUIFactory;

/**
 * A single listener serves every panel button and dispatches on the action command.
 */
public class DesingPanelUpdater implements ActionListener {

	private DesingPanel desingPanel;
	
	/*---------------------------------- INIT ---------------------------------*/
	// Constructor
	DesingPanelUpdater(DesingPanel desingPanel) {
		this.desingPanel = desingPanel;
	}

	/**
	 * Evento invocado cuando se el usuario pulsa sobre un boton.
	 * @param e 
	 */
	public void actionPerformed(ActionEvent e) {
		
		String ac = e.getActionCommand();
		// Border names are checked before the fixed commands, so they take precedence.
		if (isBorderAction(ac)) {
			addNewBorder(ac);
		}  else if (DesingPanel.ACTION_EDIT.equals(ac)) {
			// Se edita el elemento seleccionado
			confiSelectedBorder();
		} else if (DesingPanel.ACTION_REMOVE.equals(ac)) {
			deleteBorder();
		} else if (DesingPanel.CANCEL.equals(ac)) {
			cancel();
		} else if (DesingPanel.ACCEPT.equals(ac)) {
			accept();
		}
	}

	
	/**
	 * Requires the panel to sit inside a JDialog, otherwise the cast fails. The panel is disposed
	 * first, which unhooks this updater from all buttons.
	 */
	private void accept() {
		// Simplemente oculta la ventana pdre
		JDialog fRoot = (JDialog) SwingUtilities.getRootPane(desingPanel).getParent();

		// Libera objetos 
		desingPanel.dispose();

		// !importante liberar desde Swing
		fRoot.dispose();
	}
	
	
	private void cancel() {
		// The flag is set before disposal so that isCanceled reports true once the dialog is gone.
		desingPanel.setCanceled(true); 

		// Simplemente oculta la ventana pdre
		JDialog fRoot = (JDialog) SwingUtilities.getRootPane(desingPanel).getParent();

		// Libera objetos 
		desingPanel.dispose();

		// !importante liberar desde Swing
		fRoot.dispose();
		
	}
	
	private void deleteBorder() {
		int selected = desingPanel.getListBorder().getSelectedIndex();
		// El sitema muestra el ultimo elemneto seleccionado
		if (selected > -1) {
			// Post-decrement removes the original row and then points at the previous one. For
			// example, removing index 3 selects index 2, and removing index 0 or 1 selects index
			// 0.
			desingPanel.getListModel().remove(selected--);

			if (selected > 0)
				desingPanel.getListBorder().setSelectedIndex(selected);
			else
				if (desingPanel.getListModel().getSize() > -1)
					desingPanel.getListBorder().setSelectedIndex(0);
		}

		updatePreview();
	}
	
	/**
	 * Solicita a BordeBuidler que cree un borde en base a los atributos listados en la lista.
	 * Luego el borde resultdante y se lo aplica al preview.
	 */
	private void updatePreview() {
		desingPanel.updatePreview();
	}
 
	/**
	 * Does nothing when no row is selected.
	 */
	private void confiSelectedBorder() {
		int selected = desingPanel.getListBorder().getSelectedIndex();

		// El sitema muestra el ultimo elemneto seleccionado
		if (selected > -1) {
			
			BorderInfo borderInfo = (BorderInfo)desingPanel.getListModel().get(selected);
			showBourderUI(borderInfo); 
		}
	}
	

	 /**
     * Agrega un nuevo borde a la lista (de resultados) y lo muestra.
    * @param ac
    */
	  private void addNewBorder(String ac) {
		 // The new entry carries only the name. The editor dialog supplies its attributes.
		 showBourderUI(new BorderInfo(ac));
	 }


   /**
     * 
     * @param borderInfo el borderInfo lista para ser desplegado en el dialogo <code>BodrderUI</code>. Debe
     * contener un nombre.
     */
	private void showBourderUI(BorderInfo borderInfo) {
		// Crea el componente encarga de configurar (al borde bordeInfo
		final BorderUI borderUI = BorderUIFactory.createBorderUI(borderInfo);

		// Obtiene este componente el dialogo sobre el cual se agrego.
		JDialog fRoot = (JDialog) SwingUtilities.getRootPane(desingPanel).getParent();

		// Crea el dialog  desllegar el componente sencargado de configurar el borde.
		final JDialog dialog = new JDialog(fRoot, borderInfo.getName(), true);  // modal

		// The list changes when the modal dialog loses activation, which happens when BorderUI
		// disposes it. Cancel leaves isAcceptDesign false, so nothing changes in that case.
		dialog.addWindowListener( new WindowAdapter() {

			@Override
			public void windowDeactivated(WindowEvent e) {
				if (borderUI.isAcceptDesign()) {
					// Cauando uusario no ha definido un nuevo borde (ni ningun cambio),
					// se mantiene el borde menterios el borde era eliminado (y reemplzado)
					// de la lista.


					//Se remplaza el anterior borde (listado) con el nuevo (configrado?)

					DefaultListModel listModel = desingPanel.getListModel();

					// si los atributos son nulo, no hubo edicion
					BorderInfo bInfo = borderUI.getBorderInfo();
					if (bInfo == null) {
						System.out.println("sin implemnatar");
						bInfo = borderInfo;
					}

					int selected = 0;
					// An existing entry is replaced in place at the selected index. A new border
					// is inserted at index 0.
					if (listModel.contains(borderInfo)) {
						selected = desingPanel.getListBorder().getSelectedIndex();
						listModel.remove(selected);
					}

					listModel.add(selected, bInfo);
					// The changed entry is selected before the preview is rebuilt.
					desingPanel.getListBorder().setSelectedIndex(selected);

					// Incia la constuccion del borde definido en la lista
					updatePreview();
				
					dialog.dispose();
				}
				
			}
		});

		// BorderUI closes itself through its root JDialog, which this dialog provides. Because the
		// dialog is modal, setVisible blocks until it closes.
		dialog.getContentPane().add(borderUI);

		// Alinea los componentes que contiene el dialog.
		dialog.pack();

		// establece la posicion del dialog dependiendo la posicion del componente encargo
		// de establecer las dimensiones y ubicacion del borde.
		dialog.setLocationRelativeTo(desingPanel);

		// Muestra el dialogo (modal)
		dialog.setVisible(true);
	}

   /**
    * Indica si el comando (accion) especificado representa un borde.
    * @param ac
    * @return verdadero si se trata de un borde.
    */
	 private boolean isBorderAction(String ac) {
		return BorderInfo.isValidName(ac);
	 }

	/**
	 * After this call the updater must receive no more actions, because it no longer has a panel.
	 */
	public  void dispose() {

		desingPanel = null;
	}

	
}

package misc.swing.border;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;

import misc.swing.border.ui.ListCellRenderer;

/** 
 * Componente separado en la logica de construccion
 */
public class DesingPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	//TODO i18 traducir sPREVIEW
	private static final String PREVIEW = "Sample Preview";
	
	static final String CAPTION = "Border Desing";

// buttons
	// left
	static final String DEFAULT = "DEFAULT";
	// rigth
	static final String CANCEL = "Cancelar";
	static final String ACCEPT = "Aceptar";

	static final String ACTION_EDIT   = "Edit";
	static final String ACTION_REMOVE = "Remove";


/*---------------------------------  FIELDS ---------------------------------*/
	private DefaultListModel listModel = new DefaultListModel();
	private JList listBorder;

	private JLabel lPreview = new JLabel(PREVIEW);

	// Cearcion ciruclar
	private DesingPanelUpdater updater;

	/**
	 * Every button passed to resgisterUpdater is kept here so that dispose can detach the shared
	 * updater from each one.
	 */
	private List<JButton> listeners = new ArrayList<JButton>();

	/**
	 * Set to true only by the updater's cancel path. Stays false when the dialog is accepted.
	 */
	private boolean canceled = false;

/*------------------------------------ INIT ---------------------- ------------*/
	// Constructor
	DesingPanel() {
		super(new BorderLayout());
		listBorder = new JList(listModel);
		listBorder.setCellRenderer(new ListCellRenderer());
		listBorder.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The updater keeps a reference back to this panel. dispose breaks the link in both
		// directions.
		updater = new DesingPanelUpdater(this);
	}


/*---------------------------------- LISTENER -------------------------------*/

	DefaultListModel getListModel() {
		return listModel;
	}

	JList getListBorder() {
		return listBorder;
	}

	JLabel getLPreview() {
		return lPreview;
	}

	/** indica si se cancelo la edicion */
	public  boolean isCanceled() {
		return canceled;
	}

	void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}


	/**
	 * Solicita a BordeBuidler que cree un borde en base a los atributos listados en la lista.
	 * Luego el borde resultdante y se lo aplica al preview.
	 */
	void updatePreview() {
		// The preview and getSelectedBorder both rebuild from the current list contents, so they
		// always reflect the model.
		Border border = BorderBuider.build(getBordersInfo());
		
		getLPreview().setBorder(border);
	}

	/**
	 * Detaches the updater from all registered buttons, empties the list and drops the updater.
	 * Afterwards getUpdater returns null.
	 */
	public  void dispose() {
		// Quita los listeners
		Iterator<JButton> iter = listeners.iterator();
		while (iter.hasNext())	iter.next().removeActionListener(updater);

		listeners.clear();

		updater.dispose(); updater = null;
	}

	/**
	 * Registra el boton para recibir las acciones de este panel.
	 */
	public  void resgisterUpdater(JButton b) {
		listeners.add(b);
		b.addActionListener(updater);
	}

	public  DesingPanelUpdater getUpdater() {
		return updater;
	}
	

	 /**
     * Obtiene el borde seleccionado segun la configuracion del usuario.
     * @return el borde generado en base a la configuracion.
     */
	public  Border getSelectedBorder() {
		return BorderBuider.build(getBordersInfo());
	}

	/**
     * Obtiene los atributos de los bordes en la confgiuracion actual del componente.
     */
	 public BordersInfo getBordersInfo() {
		// Copies the list entries in display order, and an empty list gives an empty BordersInfo.
		// Every element must be a BorderInfo or the cast fails.
		BordersInfo bordersInfo = new BordersInfo();
		// El indice inicia en cero
		int counter = listModel.getSize();
		for(int i = 0; i < counter; i++) {
			BorderInfo bInfo = (BorderInfo)listModel.get(i);
			bordersInfo.add(bInfo);
		}

		return bordersInfo;
	 }

	 /**
     * Establece los bordes con las configuraciones dadas.
     * @param bordersInfo con los atributos del los bordes a crear.
     * @see #getBordersInfo()
     */
	 public void setBordersInfo(BordersInfo bordersInfo) {
		 // A null argument keeps the current list. The preview and selection are still refreshed.
		 if (bordersInfo != null) {
			listModel.removeAllElements();
			
			for(int i = 0; i < bordersInfo.size(); i++)
				listModel.addElement(bordersInfo.get(i));
		}

		updatePreview();

		// campiar la seleccion al primer elemento
		if (listModel.getSize() > 0)
			listBorder.setSelectedIndex(0);
	 }

	 
}

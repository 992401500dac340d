/*
 * Shows a modal font picker built from a form resource and returns the font the user accepted. A
 * static entry point creates an instance holding the title and starting font. It loads the form
 * panel, wires its labels, buttons, size field and three lists to a FontController, and puts the
 * panel in a modal dialog owned by the caller's window. Because the dialog is modal, setVisible
 * blocks until the controller closes it, and only then is the controller's selected font read. A
 * form that fails to load yields null without showing anything.
 */
package misc.swing.fontChooser;

import com.jeta.forms.components.panel.FormPanel;

import es.selbezo.eett.misc.swing.fontChooser.FontSizeModel;
import es.selbezo.eett.misc.swing.fontChooser.FontStyleModel;

import java.awt.Component;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Window;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import misc.swing.abeille.FormLoader;
import misc.swing.border.ui.Messages;
import misc.swing.combofont.FontNameCellRender;
import misc.swing.combofont.FontNameModel;
import misc.swing.combofont.StyleCellRender;
import misc.util.IntegerDocument;

public class FontChooser {
	/**
	 * Null until getTitle fills it from the message bundle on first use.
	 */
	private String title;
	private Font initialFont;
	
	private FontChooser(String title, Font initialFont) {
		this.title = title;
		this.initialFont = initialFont;
	}
	
	public static Font showDialog(Component component, String title, Font initialFont) {
		return new FontChooser(title, initialFont).showDialog(component);
	}
	/**
	 * A null title makes the dialog use the localized default heading.
	 */
	public static Font showDialog(Component component, Font initialFont) {
		return new FontChooser(null, initialFont).showDialog(component);
	}
	
	private Font showDialog(Component component) {
		FormPanel panel = getFormPanel();
		if (panel != null) {
			FontController controller = new FontController(panel, initialFont);
			initForm(panel, controller);
			JDialog dialog = createDialog(component, panel);
			dialog.setIgnoreRepaint(false);
			dialog.setVisible(true);
			// Null unless OK was pressed; Cancel and closing the window both leave the
			// controller's selected font unset.
			return controller.getSelectedFont();
		}
		return null;
	}

	private String getTitle() {
		if (title == null) {
			title = Messages.getString("FontChooser.formTitled"); //$NON-NLS-1$
		}
		return title;
	}

	private JDialog createDialog(Component c, JPanel panel) throws HeadlessException {
		// The owner is the window that directly contains the caller's root pane, so the component
		// must already be inside a root pane.
		Window wRoot = (Window)SwingUtilities.getRootPane(c).getParent();
		JDialog dialog = null;
		// A frame owner uses the frame constructor; any other owner is cast to a dialog.
		if (wRoot instanceof JFrame) {
			dialog = new JDialog((JFrame)wRoot, true);
		}else {
			dialog = new JDialog((JDialog)wRoot, true);
		}
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.getContentPane().add(panel);
		// Packing before positioning lets the dialog be centred over the owner at its final size.
		dialog.pack();
		dialog.setLocationRelativeTo(wRoot);
		return dialog;
	}	
	
	private FormPanel getFormPanel() {
		FormPanel panel = null;
		URL url;
		try {
			
			// Looked up only to derive the folder URL; the form itself is loaded by its full
			// resource name below.
			url = this.getClass().getClassLoader().getResource("es/selbezo/eett/misc/swing/fontChooser/form/" + FontConst.FORM_NAME); //$NON-NLS-1$
			URL urlParent = null;
			if (url != null) {
				// Strips the file name to get the folder URL, e.g. .../form/FontChooser.jfrm minus
				// its 16 characters gives .../form/; if the resource is missing, null is passed
				// on.
				urlParent = new URL(url.toString().substring(0, url.toString().length()-FontConst.FORM_NAME.length()));
			}
			panel = FormLoader.load(FontConst.FORM_FULL_NAME, urlParent, this.getClass().getClassLoader());
		} catch (Exception e) {
			// A load failure is only printed, and the null panel makes showDialog return null.
			e.printStackTrace();
			
		}
		return panel;
	}
	
	private void initForm(FormPanel panel, FontController controller) {
		panel.getLabel(FontConst.FORM_TITLE).setText(getTitle());
		panel.getLabel(FontConst.NAME_FONT_LABEL).setText(Messages.getString("FontChooser.fontName")); //$NON-NLS-1$
		panel.getLabel(FontConst.STYLE_FONT_LABEL).setText(Messages.getString("FontChooser.fontStyle")); //$NON-NLS-1$
		panel.getLabel(FontConst.SIZE_FONT_LABEL).setText(Messages.getString("FontChooser.fontSize")); //$NON-NLS-1$
		JTextField text = panel.getTextField(FontConst.SIZE_TEXT);
		// The integer document is installed before the listener is added, because setDocument
		// replaces the document and a listener on the old one would never fire.
		text.setDocument(new IntegerDocument());
		text.getDocument().addDocumentListener(controller.getTextListener());
		
		AbstractButton b = panel.getButton(FontConst.BUTTON_OK);
		b.setText(Messages.getString("FontChooser.ok")); //$NON-NLS-1$
		// The shared controller listener switches on the action command, not on the button.
		b.setActionCommand(FontActionCommands.AC_BUTTON_OK);
		b.addActionListener(controller.getActionListener());
		
		b = panel.getButton(FontConst.BUTTON_CANCEL);
		b.setText(Messages.getString("FontChooser.cancel")); //$NON-NLS-1$
		b.setActionCommand(FontActionCommands.AC_BUTTON_CANCEL);
		b.addActionListener(controller.getActionListener());
		
		initSamplePanel(panel);
		
		// The lists get their models and the shared selection listener before initialize selects
		// entries in them, so those first selections already fill the name, style and size fields
		// and the sample.
		setupListFont(panel, controller);
		setupListFontStyle(panel, controller);
		setupListFontSize(panel, controller);
			
		controller.initialize();
	}
	
	private void initSamplePanel(FormPanel panel) {
		JPanel samplePanel = panel.getPanel(FontConst.FONT_SAMPLE_PANEL);
		// Assumes the form gives this panel a compound border whose outer part is titled.
		CompoundBorder border = (CompoundBorder)samplePanel.getBorder();
		TitledBorder tBorder = (TitledBorder)border.getOutsideBorder();
		tBorder.setTitle(Messages.getString("FontChooser.sample")); //$NON-NLS-1$
		
		panel.getLabel(FontConst.FONT_SAMPLE_LABEL).setText(Messages.getString("FontChooser.sampleText")); //$NON-NLS-1$
	}
	
	private void setupListFont(FormPanel panel, FontController controller) {
		JList list = panel.getList(FontConst.FAMILE_LIST);
		list.setModel(new FontNameModel());
		list.setCellRenderer(new FontNameCellRender());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(controller.getSelectionListener());
	}
	
	private void setupListFontStyle(FormPanel panel, FontController controller){
		JList list = panel.getList(FontConst.STYLE_LIST);
		list.setModel(new FontStyleModel());
		list.setCellRenderer(new StyleCellRender());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(controller.getSelectionListener());
	}
	
	private void setupListFontSize(FormPanel panel, FontController controller) {
		JList list = panel.getList(FontConst.SIZE_LIST);
		list.setModel(new FontSizeModel());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(controller.getSelectionListener());
	}
}

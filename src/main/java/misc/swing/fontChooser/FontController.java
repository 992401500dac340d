/*
 * Keeps the font picker's widgets in step and builds the font the user is choosing. Selection
 * events from the family, style and size lists update the mirror text fields. readFont then
 * rebuilds activeFont from the current selections and the size text, and the sample label is
 * redrawn with it. Typing in the size field enables OK and selects the matching size list entry,
 * which in turn raises a selection event. OK copies activeFont into selectedFont and closes the
 * dialog; Cancel closes it without setting selectedFont.
 */
package misc.swing.fontChooser;

import com.jeta.forms.components.panel.FormPanel;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import misc.swing.border.ui.Messages;

public class FontController  {
	private FormPanel panel;
	private Font initialFont;
	/**
	 * The font being built from the widgets; readFont replaces it and the sample label shows it.
	 */
	private Font activeFont;
	/**
	 * Set only by OK, so it stays null after Cancel or a closed window.
	 */
	private Font selectedFont;
	
	private ListSelectionListener selectionListener;
	private ActionListener actionListener;
	private DocumentListener textListener;
	
	FontController(FormPanel panel, Font initialFont) {
		this.panel = panel;
		this.initialFont = initialFont;
		if (initialFont != null) {
			activeFont = new Font(initialFont.getName(), initialFont.getStyle(), initialFont.getSize());
		}else {
			// Without an initial font, the sample label's current font is the starting point.
			activeFont = panel.getLabel(FontConst.FONT_SAMPLE_LABEL).getFont();
		}
	}
	
	
	private void readFont() {
		JList list = panel.getList(FontConst.FAMILE_LIST);
		// Nothing changes while no family is selected, so activeFont keeps its previous value.
		if (list.getSelectedIndex()>-1) {
			Font font = (Font)list.getSelectedValue();
			list = panel.getList(FontConst.STYLE_LIST);
			int fontStyle = font.getStyle();
			// With no style selected, the family entry's own style is kept.
			if (list.getSelectedIndex()>-1) {
				fontStyle = ((Integer)list.getSelectedValue()).intValue();
			}
			list = panel.getList(FontConst.SIZE_LIST);
			int fontSize = font.getSize();

			String s = panel.getTextComponent(FontConst.SIZE_TEXT).getText();
			
			try {
				// The size field wins over the family font's size; empty or non-numeric text, such
				// as a just-cleared field, keeps the family font's size.
				fontSize = Integer.parseInt(s);
			} catch (NumberFormatException e1) {
				
			}
			activeFont = new Font(font.getName(), fontStyle, fontSize);
		}
	}
	
	void initialize() {
		// Called once after the lists have models and listeners, so selecting the starting font
		// fills the dependent fields.
		setFont(activeFont);
	}
	
	private void setFont(Font font) {
		JList list = panel.getList(FontConst.FAMILE_LIST);
		ListModel model = list.getModel();
		for (int i=0; i<model.getSize(); i++) {
			Font f = (Font) model.getElementAt(i);
			// Families match by name only; if none matches, the current family selection is left
			// as it was.
			if (f.getName().equals(font.getName()) ) {
				list.setSelectedValue(model.getElementAt(i), true);
				break;
			}
		}
		list = panel.getList(FontConst.STYLE_LIST);
		model = list.getModel();
		for (int i=0; i<model.getSize(); i++) {
			if (font.getStyle()==((Integer)model.getElementAt(i)).intValue()) {
				list.setSelectedIndex(i);
				break;
			}
		}
		// Setting the size text fires the text listener, which selects the matching size entry.
		panel.getTextField(FontConst.SIZE_TEXT).setText(Integer.toString(font.getSize()));
	}
	
	private void updateFontLabel() {
		if (activeFont != null) {
			panel.getLabel(FontConst.FONT_SAMPLE_LABEL).setFont(activeFont);						
		}
	}
	public Font getSelectedFont() {
		return selectedFont;
	}
	
	ListSelectionListener getSelectionListener() {
		// One shared instance is registered on all three lists, so the handler tells sources apart
		// by component name.
		if (selectionListener == null) {
			selectionListener = new SelectionListener();
		}
		return selectionListener;
	}
	ActionListener getActionListener() {
		if (actionListener == null) {
			actionListener = new ActionListenerImp();
		}
		return actionListener;
	}
	DocumentListener getTextListener() {
		if (textListener == null) {
			textListener = new TextListener();
		}
		return textListener;
	}

	
	private class SelectionListener implements ListSelectionListener {
		/**
		 * @see ListSelectionListener#valueChanged(ListSelectionEvent)
		 */
		public void valueChanged(ListSelectionEvent e) {
			if (e.getSource() instanceof JList) {
				JList list = (JList)e.getSource();
				updateFontPanel(list);
			}
		}
		
		private void updateFontPanel(JList list) {
			String name = list.getName();
			Object value = list.getSelectedValue();
			if (FontConst.FAMILE_LIST.equals(name)) {
				if (list.getSelectedIndex()>-1) {
					Font font = (Font)value;
					panel.getTextField(FontConst.NAME_FONT_TEXT).setText(font.getFontName());
				} else {
					panel.getTextField(FontConst.NAME_FONT_TEXT).setText(new String());
				}				
			} else if (FontConst.STYLE_LIST.equals(name)) {
				if (list.getSelectedIndex()>-1) {
					panel.getTextField(FontConst.STYLE_TEXT).setText(getStringValue(((Integer)list.getSelectedValue()).intValue()));
				} else {
					panel.getTextField(FontConst.STYLE_TEXT).setText(new String());
				}
				
			} else if (FontConst.SIZE_LIST.equals(name)) {
				if (list.getSelectedIndex()>-1) {
					Integer iValue = (Integer)list.getSelectedValue();					
					// Writing the text only when it differs stops the text listener and this
					// listener from retriggering each other.
					if (!iValue.toString().equals(panel.getTextField(FontConst.SIZE_TEXT).getText())) {
						panel.getTextField(FontConst.SIZE_TEXT).setText(iValue.toString());
					}					
				}				
			}
			// Runs for each selection change, deselections included, so the sample follows every
			// list change.
			readFont();
			updateFontLabel();
		}
		
		private String getStringValue(int style) {
			String result = null;
			switch (style) {
				case Font.PLAIN:
						result = Messages.getString("FontController.Plain"); //$NON-NLS-1$
						break;
				case Font.BOLD:
						result = Messages.getString("FontController.Bold"); //$NON-NLS-1$
						break;
				case Font.ITALIC:
						result = Messages.getString("FontController.Italic"); //$NON-NLS-1$
						break;
				// Bold plus italic is 3, the combined style value.
				case Font.BOLD+Font.ITALIC:
						result = Messages.getString("FontController.BoldItalic"); //$NON-NLS-1$
						break;
				default:
						result = Messages.getString("FontController.Unknown"); //$NON-NLS-1$						
			}
			return result;
		}
	}
	
	private class TextListener implements DocumentListener {
		/**
		 * @see DocumentListener#changedUpdate(DocumentEvent)
		 */
		public void changedUpdate(DocumentEvent e) {
			updateList();
		}

		/**
		 * @see DocumentListener#insertUpdate(DocumentEvent)
		 */
		public void insertUpdate(DocumentEvent e) {
			updateList();
		}

		/**
		 * @see DocumentListener#removeUpdate(DocumentEvent)
		 */
		public void removeUpdate(DocumentEvent e) {
			updateList();
		}

		private void updateList() {
			JTextField text = panel.getTextField(FontConst.SIZE_TEXT);
			String sValue = text.getText();
			// OK is usable only while the size text is not blank.
			panel.getButton(FontConst.BUTTON_OK).setEnabled(sValue.trim().length()>0);
			JList list = panel.getList(FontConst.SIZE_LIST);
			Integer sSelected = (Integer)list.getSelectedValue();
			// Re-syncs only when the text differs from the selected size; e.g. text 14 with 12
			// selected clears 12 and selects 14 if the model holds it, while 013 matches nothing
			// and leaves the list cleared.
			if ( sSelected==null || !sValue.equals(sSelected.toString())) {
				if (sSelected != null) {
					// Clearing fires a selection event, which makes the sample reread the size
					// text even when no entry matches.
					list.clearSelection();
				}					
				ListModel model = list.getModel();
				for (int i=0; i<model.getSize();i++) {
					if (sValue.equals(((Integer)model.getElementAt(i)).toString())) {
						list.setSelectedValue(model.getElementAt(i), true);
						break;
					}						
				}
			}			
		}
		
	}
	
	private class ActionListenerImp implements ActionListener {
		/**
		 * @see ActionListener#actionPerformed(ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			String ac = e.getActionCommand();
			if (FontActionCommands.AC_BUTTON_OK.equals(ac)) {
				readFont();
				selectedFont = activeFont;
				closeWindow();
			} else if (FontActionCommands.AC_BUTTON_CANCEL.equals(ac)) {
				// Cancel puts the widgets back on the initial font but leaves selectedFont null.
				if (initialFont != null) {
					setFont(initialFont);
				}
				readFont();
				closeWindow();
			}
		}
		private void closeWindow() {
			// Assumes the panel's root pane sits directly in a JDialog; disposing it ends the
			// modal wait in FontChooser.
			JDialog dialog = (JDialog)SwingUtilities.getRootPane(panel).getParent();
			dialog.setVisible(false);
			dialog.dispose();
		}
	}	
}

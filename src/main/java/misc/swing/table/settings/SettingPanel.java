/*
 * Lets the user edit a copy of a TableSetting, which holds three Setting objects (data, header and
 * row header) plus a styles-file choice. One shared set of editors shows whichever Setting the
 * selector picks. Switching tabs first writes the editors into the outgoing Setting and then loads
 * the new one. Between a colour chooser and that write-back, colours are kept on the buttons
 * themselves. OK or Cancel records the choice and disposes the enclosing dialog; the caller then
 * reads isAccept and getTableSetting, which flushes the visible tab into the copy.
 */
package misc.swing.table.settings;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import misc.swing.combofont.ComboFontName;
import misc.swing.combofont.ComboFontSize;
import misc.swing.combofont.ComboFontStyle;
import misc.swing.combofont.ComboHorizontalAlignment;
import misc.swing.combofont.StyleSupport;
import misc.util.IntegerDocument;
import misc.util.Util;

public class SettingPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private JComboBox	cSelector;
	/**
	 * The order fixes the selector index used in the selector listener: 0 is the data setting, 1
	 * the header and 2 the row header.
	 */
	private String[]	sSelector 			= {"Table", "Header", "RowHeader"};
	
	// Editors for the currently selected setting
	private JCheckBox checkShowHorizontalLines;
	private JCheckBox checkShowVerticalLines;
	private JTextField textRowMargin;
	private JTextField textColMargin;
	/**
	 * These two buttons and bForeground hold their colour as the button's foreground, while
	 * bBackground holds it as its background; loadActiveSetting reads the colours back from there.
	 */
	private JButton bHorizontalLinesColor;
	private JButton bVerticalLinesColor;
	private JButton bBackground;
	private JButton bForeground;
	private ComboFontName cFont;
	private ComboFontStyle cFontStyle;
	private ComboFontSize cFontSize;
	private ComboHorizontalAlignment cTextPosition;
	private JTextField textStyle;
	private JCheckBox checkApplyStyles;
	private JButton bStyle;
	private	JButton	bDefault;
	private	JButton	bOK;
	private	JButton	bCancel;
	
	/**
	 * Copy made with clone in initPanel; edits are written into the Setting objects obtained from
	 * it.
	 */
	private	TableSetting tableSetting;
	/**
	 * The Setting shown in the editors; always one of the three that tableSetting returns.
	 */
	private	Setting	activeSetting;
	/**
	 * Set only by OK or Cancel, so it stays false if the dialog is closed any other way.
	 */
	private boolean accept = false;
	
	public SettingPanel(TableSetting tableSetting) {
		super();
		initPanel(tableSetting);
	}
	
	private void initPanel(TableSetting tableSetting) {
		// The clone must exist before createComponets, which takes the data setting from this
		// field.
		this.tableSetting = (TableSetting)tableSetting.clone();				// Copy
		// Ten rows of two cells hold exactly the twenty components added below; the empty label
		// keeps the selector alone on the first row.
		setLayout(new GridLayout(10, 2));
		createComponets();
		// Runs after createComponets because it fills those components. It is given the argument,
		// so the style path and apply checkbox come from the caller's object, while the line
		// editors come from activeSetting in the copy.
		loadComponets(tableSetting);
		
		add(cSelector);
		add(new JLabel());
		add(checkShowHorizontalLines);
		add(checkShowVerticalLines);
		add(textRowMargin);
		add(textColMargin);
		add(bHorizontalLinesColor);
		add(bVerticalLinesColor);
		add(bBackground);
		add(bForeground);
		add(cFont);
		add(cFontStyle);
		add(cFontSize);
		add(cTextPosition);
		add(textStyle);
		add(bStyle);
		add(checkApplyStyles);
		add(bDefault);
		add(bOK);
		add(bCancel);
	}
	
	private	void createComponets() {
		cSelector = new JComboBox<>(new DefaultComboBoxModel(sSelector));
		cSelector.setBorder(createTitleBorder("Selector"));
		cSelector.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Flushes the editors into the outgoing setting before activeSetting is replaced;
				// without this, edits made on one tab are lost on switching.
				loadActiveSetting();
				switch(cSelector.getSelectedIndex()) {
				case 0:
					activeSetting = tableSetting.getDataSetting();
					break;
				case 1:
					activeSetting = tableSetting.getHeaderSetting();
					break;
				case 2:
					activeSetting = tableSetting.getRowHeaderSetting();
					break;
				}
				loadComponets();
			}
		});
		
		// Starts on the data setting, matching selector index 0.
		activeSetting = tableSetting.getDataSetting();
		setBorder(createTitleBorder("Setting:"));
		checkShowHorizontalLines = new JCheckBox("ShowHorizontalLines");
		checkShowVerticalLines 	 = new JCheckBox("ShowVerticalLines");
		textRowMargin 			 = new JTextField();
		textRowMargin.setDocument(new IntegerDocument());
		textRowMargin.setBorder(createTitleBorder("RowMargin"));
		textColMargin 			 = new JTextField();
		textColMargin.setDocument(new IntegerDocument());
		textColMargin.setBorder(createTitleBorder("ColMargin"));
		bHorizontalLinesColor 	 = new JButton("horizontalLinesColor");
		bHorizontalLinesColor.setBorder(createTitleBorder("horizontalLinesColor"));
		bVerticalLinesColor	  	 = new JButton("verticalLinesColor");
		bVerticalLinesColor.setBorder(createTitleBorder("verticalLinesColor"));
		bBackground				 = new JButton("background");
		bForeground				 = new JButton("foreground");
		cFont					 = new ComboFontName();
		cFont.setBorder(createTitleBorder("Font"));
		cFontStyle				 = new ComboFontStyle();
		cFontStyle.setBorder(createTitleBorder("Style"));
		cFontSize				 = new ComboFontSize();
		cFontSize.setBorder(createTitleBorder("Size"));
		cTextPosition			 = new ComboHorizontalAlignment();
		cTextPosition.setBorder(createTitleBorder("Text Orientation"));
		textStyle				 = new JTextField();
		textStyle.setBorder(createTitleBorder("StyleFile"));
		bStyle					 = new JButton("...");
		// The chooser starts in the folder from TableSetting.getFoderParent, or in that path's
		// parent if it names a file.
		bStyle.addActionListener(new ActionFileChooser(TableSetting.getFoderParent()));
		checkApplyStyles		 = new JCheckBox("ApplyStyles");
		bDefault				 = new JButton("Restore Defaults");
		bOK					     = new JButton("OK");
		bCancel					 = new JButton("Cancel");
		
		bHorizontalLinesColor.addActionListener(new ActionColorChooser());
		bVerticalLinesColor.addActionListener(new ActionColorChooser());
		bBackground.addActionListener(new ActionColorChooser());
		bForeground.addActionListener(new ActionColorChooser());
		
		checkApplyStyles.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				textStyle.setEnabled(checkApplyStyles.isSelected());
				bStyle.setEnabled(checkApplyStyles.isSelected());
			}
		});
		
		bDefault.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the setting on the current tab is reset; the other two keep their values,
				// but the style table and file are cleared for the whole table setting.
				activeSetting.loadDefault();
				tableSetting.setTableStyles(new TableStyles());
				tableSetting.setStylesFile(null);
				textStyle.setText("");
				checkApplyStyles.setSelected(true);
				// setSelected fires no action, so the style field and button are enabled here.
				textStyle.setEnabled(true);
				bStyle.setEnabled(true);
				// Redraws the editors from the reset setting.
				confiSettingComponents();
			}
		});
		
		bOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The flag is set before disposing, so the caller can read isAccept once the
				// dialog has closed.
				accept = true;
				close();
			}
		});
		
		bCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				accept = false;
				close();
			}
		});
	}
	
	private Border createTitleBorder(String title) {
		Border border = BorderFactory.createTitledBorder(title);
		return border;
	}
	
	/**
	 * Reloads the editors from the copy after a tab switch.
	 */
	private void loadComponets() {
		loadComponets(tableSetting);
	}
	
	private void loadComponets(TableSetting tableSetting) {
		
		confiSettingComponents();
		
		// The path is shown relative to TableSetting.getFoderParent; with no file set, the field
		// keeps its previous text.
		if (tableSetting.getStylesFile() != null) {
			String sFile = Util.getRelativePath(tableSetting.getStylesFile(),
					TableSetting.getFoderParent());
			textStyle.setText(sFile);
		}
		checkApplyStyles.setSelected(tableSetting.isApplyStyles());
		// Read-only: the path changes only through the chooser or Restore Defaults.
		textStyle.setEditable(false);
		textStyle.setEnabled(checkApplyStyles.isSelected());
		bStyle.setEnabled(checkApplyStyles.isSelected());
	}
	
	/**
	 * Copies activeSetting into the editors. Each combo is set by scanning its model for a match
	 * and is left unchanged if none matches; for example, a font size of 13 with no "13" in
	 * StyleSupport.str_size keeps the previous size selection.
	 */
	private void confiSettingComponents() {
		if (activeSetting != null) {
			checkShowHorizontalLines.setSelected(activeSetting.isShowHorizontalLines());
			checkShowVerticalLines.setSelected(activeSetting.isShowVerticalLines());
			textRowMargin.setText(Integer.toString(activeSetting.getRowMargin()));
			textColMargin.setText(Integer.toString(activeSetting.getColumnMargin()));
			bHorizontalLinesColor.setForeground(activeSetting.getHorizontalLinesColor());
			bVerticalLinesColor.setForeground(activeSetting.getVerticalLinesColor());
			bBackground.setBackground(activeSetting.getBackground());
			bForeground.setForeground(activeSetting.getForeground());
			
			Font font = activeSetting.getFont();
			if (font != null) {
				DefaultComboBoxModel model = (DefaultComboBoxModel)cFont.getModel();
				int size = model.getSize();
				for (int i = 0; i < size; i++) {
					Font f = (Font)model.getElementAt(i);
					// Fonts are matched by family name only; style and size are selected
					// separately below.
					if (font.getName().equals(f.getName())) {
						cFont.setSelectedIndex(i);
						break;
					}
				}
				model = (DefaultComboBoxModel)cFontStyle.getModel();
				size  = model.getSize();
				for (int i = 0; i < size; i++) {
					// Item i of the style combo is paired with StyleSupport.value_style[i]; sizes
					// pair with str_size[i] the same way, and loadActiveSetting relies on the same
					// pairing.
					if (font.getStyle() == StyleSupport.value_style[i]) {
						cFontStyle.setSelectedIndex(i);
						break;
					}
				}
				model = (DefaultComboBoxModel)cFontSize.getModel();
				size  = model.getSize();
				String sSize = Integer.toString(font.getSize());
				for (int i = 0; i < size; i++) {
					if (sSize.equals(StyleSupport.str_size[i])) {
						cFontSize.setSelectedIndex(i);
						break;
					}
				}
			}
			// The alignment model holds Integer items, so equals compares the values.
			Integer htp = new Integer(activeSetting.getHorizontalTextAlignment());
			DefaultComboBoxModel model = (DefaultComboBoxModel)cTextPosition.getModel();
			int size = model.getSize();
			for (int i = 0; i < size; i++) {
				if (htp.equals(model.getElementAt(i))) {
					cTextPosition.setSelectedIndex(i);
					break;
				}
			}
		}
	}
	
	/**
	 * True only if OK was the last of OK and Cancel pressed; read after the dialog closes.
	 */
	public boolean isAccept() {
		return accept;
	}
	
	/**
	 * Edits the colour stored on the clicked button; a cancelled JColorChooser returns null and
	 * leaves the colour as it was.
	 */
	private	class ActionColorChooser extends AbstractAction {
		
		private static final long serialVersionUID = 1L;
		
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() instanceof JButton) {
				JButton b = (JButton)e.getSource();
				Color c; 

				if (b == bBackground) {
					c = b.getBackground();
				} else {
					c = b.getForeground();
				}
				c = JColorChooser.showDialog(b, b.getText(), c);
				if (c != null) {
					if (b == bBackground) {
						b.setBackground(c);
					} else {
						b.setForeground(c);
					}
				}
			} 
		}
	} 
	
	private	class ActionFileChooser extends AbstractAction {
		
		private static final long serialVersionUID = 1L;
		private File fParent;
		
		ActionFileChooser(File fParent) {
			// A file path yields its parent folder; null leaves fParent null, so the chooser opens
			// in its own default folder.
			if (fParent != null) {
				if (fParent.isDirectory()) {
					this.fParent = fParent;
				} else {
					this.fParent = fParent.getParentFile();
				}
			}
		}
		
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() instanceof JButton) {
				JButton b = (JButton)e.getSource();
				JFileChooser fileChooser = new JFileChooser();
				fileChooser.setFileFilter(new StylesFilter());
				try {
					if (fParent != null) {
						fileChooser.setCurrentDirectory(fParent);
					}
				} catch (Exception ex) {
					
				}
				// 0 is JFileChooser.APPROVE_OPTION, so a cancelled dialog changes nothing.
				if (0 == fileChooser.showOpenDialog(b)) {
					File f = fileChooser.getSelectedFile();
					// The field changes only when tableSetting accepts the file; the path is made
					// relative to fParent when there is one, and is absolute otherwise.
					if (tableSetting.setStylesFile(f)) {
						String sFile = f.getAbsolutePath();
						if (fParent != null) {
							sFile = Util.getRelativePath(f, fParent);
						}
						textStyle.setText(sFile);	
					}
				}
			} 
		}
	}
	
	private void close() {
		// The panel must sit in a JDialog's root pane; any other host fails this cast.
		JDialog fRoot = (JDialog)SwingUtilities.getRootPane(this).getParent();
		fRoot.dispose();
	}
	
	/**
	 * Writes every editor back into activeSetting and the apply flag into tableSetting; called
	 * before tab switches and by getTableSetting.
	 */
	private	void loadActiveSetting() {
		activeSetting.setShowHorizontalLines(checkShowHorizontalLines.isSelected());
		activeSetting.setShowVerticalLines(checkShowVerticalLines.isSelected());
		// An unparsable row margin keeps this starting 1. The column margin resets to 1 explicitly
		// because i may still hold the row margin; for example, row "4" and an empty column field
		// give row 4 and column 1.
		int i = 1;
		try {
			i = Integer.parseInt(textRowMargin.getText());
		} catch (NumberFormatException e) {
			
		}
		activeSetting.setRowMargin(i);
		try {
			i = Integer.parseInt(textColMargin.getText());
		} catch (NumberFormatException e) {
			i = 1;
		}
		activeSetting.setColumnMargin(i);
		activeSetting.setHorizontalLinesColor(bHorizontalLinesColor.getForeground());
		activeSetting.setVerticalLinesColor(bVerticalLinesColor.getForeground());
		activeSetting.setBackground(bBackground.getBackground());
		activeSetting.setForeground(bForeground.getForeground());
		Font font = (Font)cFont.getSelectedItem();
		int fontStyle = StyleSupport.value_style[cFontStyle.getSelectedIndex()];
		// The selected index is looked up in StyleSupport.str_size and parsed; a non-numeric entry
		// gives size 10.
		int fontSize = cFontSize.getSelectedIndex();
		try {
			fontSize = Integer.parseInt(StyleSupport.str_size[fontSize]);
		} catch (NumberFormatException e) {
			fontSize = 10;
		}
		// Only the family name of the selected font is kept; style and size come from the other
		// two combos.
		font = new Font(font.getName(), fontStyle, fontSize);
		activeSetting.setFont(font);
		activeSetting.setHorizontalTextAlignment((Integer)cTextPosition.getSelectedItem());
		
		if (tableSetting.getStylesFile() != null) {
			String sFile = Util.getRelativePath(tableSetting.getStylesFile(), 
					TableSetting.getFoderParent());
			textStyle.setText(sFile);	
		}
		tableSetting.setApplyStyles(checkApplyStyles.isSelected());
		
	}
	
	/**
	 * Flushes the visible tab first, so the returned copy includes its unsaved edits. This happens
	 * whether OK or Cancel was pressed, so callers check isAccept.
	 */
	public	TableSetting	getTableSetting() {
		loadActiveSetting();
		return tableSetting;
	}
}

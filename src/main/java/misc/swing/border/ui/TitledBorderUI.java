/*
 * Editor panel for a titled border, with a text field for the title, combos for justification and
 * position, a color check box, and OK and Cancel buttons. The constructor builds and lays out the
 * widgets, then endInitComponents swaps the placeholder combo models for the real ones.
 * setBorderInfo copies the "title", "titleJustification", "titlePosition" and "titleColor" entries
 * of a BorderInfo into the widgets, and getBorderInfo builds a new BorderInfo tagged "TITLED
 * BORDER" from them. Both depend on the combos holding the custom models.
 */
package misc.swing.border.ui;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import misc.swing.border.BorderInfo;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class TitledBorderUI
		extends
			BorderUI {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Order is required: endInitComponents replaces the models of combos created in
	 * initComponents, so running it first would hit null fields.
	 */
	public TitledBorderUI() {
		initComponents();
		endInitComponents();
	}

	/**
	 * Creates the widgets with localized texts from Messages and arranges them in a GroupLayout,
	 * with labels in one column, editors in a second and the buttons in a bottom row.
	 */
	private void initComponents() {
		l_text = new JLabel();
		t_Text = new JTextField();
		l_Justification = new JLabel();
		l_Position = new JLabel();
		l_textColor = new JLabel();
		combo_Justification = new JComboBox();
		combo_Position = new JComboBox();
		cb_textColo = new JCheckBox();
		b_Cancel = new JButton();
		b_Ok = new JButton();

		l_text.setText(Messages.getString("TitledBorderUI.Text"));

		l_Justification.setText(Messages.getString("TitledBorderUI.Justification"));

		l_Position.setText(Messages.getString("TitledBorderUI.Position"));

		l_textColor.setText(Messages.getString("TitledBorderUI.TextColor"));

		// Placeholder models only; the casts in setBorderInfo and getBorderInfo work only after
		// endInitComponents has installed the custom models.
		combo_Justification.setModel(new DefaultComboBoxModel(new String[]{"1"}));

		combo_Position.setModel(new DefaultComboBoxModel(new String[]{"1"}));

		// Removes the check box's border and margin so it takes no extra space around its box.
		cb_textColo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		cb_textColo.setMargin(new Insets(0, 0, 0, 0));

		b_Cancel.setText(Messages.getString("TitledBorderUI.Cancel"));

		b_Ok.setText(Messages.getString("TitledBorderUI.OK"));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally, the labels column is followed by a 14-pixel gap and then the editors
		// column, where the two combos and the text field share a non-resizable group with a
		// common width (text field preferred width 181), and the OK and Cancel buttons sit in
		// their own row after a growable gap.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(l_text).add(l_Justification).add(l_Position)
						.add(l_textColor)).add(14, 14, 14).add(layout.createParallelGroup(GroupLayout.LEADING).add(cb_textColo).add(layout.createParallelGroup(GroupLayout.LEADING, false)
								.add(combo_Position, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(combo_Justification, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(t_Text, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 181,
										Short.MAX_VALUE))).addContainerGap(44, Short.MAX_VALUE))
				.add(2, layout.createSequentialGroup().addContainerGap(178, Short.MAX_VALUE).add(b_Ok).addPreferredGap(LayoutStyle.RELATED).add(b_Cancel).addContainerGap()));
		// Vertically, each label and its editor share a baseline-aligned row, and a gap of at
		// least 8 that can grow pushes the button row to the bottom.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.BASELINE).add(l_text).add(t_Text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.BASELINE).add(l_Justification).add(combo_Justification, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED).add(
								layout.createParallelGroup(GroupLayout.BASELINE).add(l_Position).add(combo_Position, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.BASELINE).add(l_textColor).add(cb_textColo)).addPreferredGap(LayoutStyle.RELATED, 8,
								Short.MAX_VALUE).add(layout.createParallelGroup(GroupLayout.BASELINE).add(b_Cancel).add(b_Ok)).addContainerGap()));
	}

	/**
	 * Calls the superclass first, then prepares the color check box, then installs the models that
	 * convert between names and TitledBorder ints.
	 */
	protected void endInitComponents() {
		super.endInitComponents();
		initCheckBoxColor(cb_textColo);
		combo_Justification.setModel(new JustificationComboBoxModel());
		combo_Position.setModel(new PositionComboBoxModel());
	}

	/**
	 * Throws AssertionError on null. The int values go through the combo models, where an unknown
	 * position becomes DEFAULT_POSITION.
	 */
	public void setBorderInfo(BorderInfo borderInfo) {
		if (borderInfo == null) {
			throw new AssertionError("borderInfo is null");
		}
		String title = (String) borderInfo.get("title");
		int titleJustification = borderInfo.getIntValue("titleJustification");
		int titlePosition = borderInfo.getIntValue("titlePosition");

		final JustificationComboBoxModel jcm = (JustificationComboBoxModel) combo_Justification.getModel();
		jcm.setSelectedItem(titleJustification);

		final PositionComboBoxModel pcm = (PositionComboBoxModel) combo_Position.getModel();
		pcm.setSelectedItem(titlePosition);

		t_Text.setText(title);

		confiCheckBoxColor(cb_textColo, borderInfo, "titleColor");

	}

	public BorderInfo getBorderInfo() {
		// Each call returns a new BorderInfo; a selected "TOP" in the position combo is stored as
		// the Integer TitledBorder.TOP.
		BorderInfo borderInfo = new BorderInfo("TITLED BORDER");

		String title = t_Text.getText();

		JustificationComboBoxModel jcm = (JustificationComboBoxModel) combo_Justification.getModel();
		int titleJustification = jcm.getIntValueSelectedItem();
		borderInfo.put("titleJustification", new Integer(titleJustification));

		PositionComboBoxModel pcm = (PositionComboBoxModel) combo_Position.getModel();
		int titlePosition = pcm.getIntValueSelectedItem();
		borderInfo.put("titlePosition", new Integer(titlePosition));

		borderInfo.put("title", title);

		// Uses the same "titleColor" key that setBorderInfo reads, so values round-trip under one
		// key.
		loadBorderInfoColor(cb_textColo, borderInfo, "titleColor");

		return borderInfo;
	}

	/**
	 * Passing true hides both buttons, and false shows them again.
	 */
	public void hideAccepCancelButtons(boolean hide) {
		b_Cancel.setVisible(!hide);
		b_Ok.setVisible(!hide);
	}

	/**
	 * Protected accessors let subclasses attach their own handling to the buttons.
	 */
	protected JButton getB_Cancel() {
		return b_Cancel;
	}

	protected JButton getB_OK() {
		return b_Ok;
	}

	private JLabel			l_text;
	private JTextField		t_Text;
	private JLabel			l_Justification;
	private JLabel			l_Position;
	private JLabel			l_textColor;
	private JComboBox		combo_Justification;
	private JComboBox		combo_Position;
	private JCheckBox		cb_textColo;
	private JButton			b_Cancel;
	private JButton			b_Ok;
}

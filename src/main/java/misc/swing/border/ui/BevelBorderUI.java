/*
 * Edits a bevel border's settings inside a dialog. Two grouped radio buttons choose raised or
 * lowered, and four checkboxes can each hold a highlight or shadow color, stored as the checkbox
 * background. The constructor lays out the controls, then endInitComponents wires OK and Cancel
 * through BorderUI and attaches a color chooser to each checkbox. setBorderInfo copies a
 * BorderInfo's "bevelType" and color keys into the controls, and getBorderInfo reads them back
 * into a new BorderInfo under the same keys.
 */
package misc.swing.border.ui;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.BevelBorder;

import misc.swing.border.BorderInfo;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class BevelBorderUI extends BorderUI {

	private static final long serialVersionUID = 1L;

	private JButton b_Cancel;
	private JButton b_OK;
	private ButtonGroup buttonGroupType;
	private JCheckBox cb_HighlightInner;
	private JCheckBox cb_HighlightOuter;

	private JCheckBox cb_ShadowInner;
	private JCheckBox cb_ShadowOuter;
	private JLabel l_Highlight;

	private JLabel l_Shadow;
	private JLabel l_type;
	private JRadioButton rb_Raised;
	private JRadioButton rb_lowered;

	/** Crea el componente para configurar un borde biselado. */
	public BevelBorderUI() {
		// initComponents must run first, because endInitComponents reads b_OK, b_Cancel and the
		// checkboxes, which are null until created.
		initComponents();
		endInitComponents();
	}

	private void initComponents() {

		buttonGroupType = new javax.swing.ButtonGroup();
		l_type = new javax.swing.JLabel();
		rb_lowered = new javax.swing.JRadioButton();
		rb_Raised = new javax.swing.JRadioButton();
		l_Highlight = new javax.swing.JLabel();
		cb_HighlightInner = new javax.swing.JCheckBox();
		cb_HighlightOuter = new javax.swing.JCheckBox();
		l_Shadow = new javax.swing.JLabel();
		cb_ShadowInner = new javax.swing.JCheckBox();
		cb_ShadowOuter = new javax.swing.JCheckBox();
		b_Cancel = new javax.swing.JButton();
		b_OK = new javax.swing.JButton();

		l_type.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
		l_type.setText(Messages.getString("BevelBorderUI.BebelType")); // NOI18N

		// The group keeps the two radio buttons mutually exclusive. Because Raised is preselected
		// below, getBorderInfo yields RAISED unless Lowered is chosen.
		buttonGroupType.add(rb_lowered);
		rb_lowered.setText(Messages.getString("BevelBorderUI.Lowered")); // NOI18N
		rb_lowered.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		rb_lowered.setMargin(new java.awt.Insets(0, 0, 0, 0));

		buttonGroupType.add(rb_Raised);
		rb_Raised.setSelected(true);
		rb_Raised.setText(Messages.getString("BevelBorderUI.Raised")); // NOI18N
		rb_Raised.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		rb_Raised.setMargin(new java.awt.Insets(0, 0, 0, 0));

		l_Highlight.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
		l_Highlight.setText(Messages.getString("BevelBorderUI.Highlight")); // NOI18N

		// Both Inner checkboxes use the same message key, as do both Outer ones, so they show
		// identical text. That text also titles the color chooser each one opens.
		cb_HighlightInner.setText(Messages.getString("BevelBorderUI.Inner")); // NOI18N
		cb_HighlightInner.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		cb_HighlightInner.setMargin(new java.awt.Insets(0, 0, 0, 0));

		cb_HighlightOuter.setText(Messages.getString("BevelBorderUI.Outer")); // NOI18N
		cb_HighlightOuter.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		cb_HighlightOuter.setMargin(new java.awt.Insets(0, 0, 0, 0));

		l_Shadow.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
		l_Shadow.setText(Messages.getString("BevelBorderUI.Shadow")); // NOI18N

		cb_ShadowInner.setText(Messages.getString("BevelBorderUI.Inner")); // NOI18N
		cb_ShadowInner.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		cb_ShadowInner.setMargin(new java.awt.Insets(0, 0, 0, 0));

		cb_ShadowOuter.setText(Messages.getString("BevelBorderUI.Outer")); // NOI18N
		cb_ShadowOuter.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		cb_ShadowOuter.setMargin(new java.awt.Insets(0, 0, 0, 0));

		b_Cancel.setText(Messages.getString("BevelBorderUI.Cancel")); // NOI18N

		b_OK.setText(Messages.getString("BevelBorderUI.Ok")); // NOI18N

		// Horizontally, the three section labels start at the container gap. Every control sits in
		// one parallel column pushed in by a fixed gap of 44, and the trailing fixed gaps after
		// each control are kept as given.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(l_type, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(88, 88, 88))
					.add(layout.createSequentialGroup()
						.add(44, 44, 44)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(layout.createSequentialGroup()
								.add(rb_Raised, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(67, 67, 67))
							.add(layout.createSequentialGroup()
								.add(cb_HighlightInner, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(73, 73, 73))
							.add(layout.createSequentialGroup()
								.add(cb_HighlightOuter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(71, 71, 71))
							.add(layout.createSequentialGroup()
								.add(cb_ShadowInner, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(73, 73, 73))
							.add(layout.createSequentialGroup()
								.add(cb_ShadowOuter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(71, 71, 71))
							.add(layout.createSequentialGroup()
								.add(b_OK, GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(b_Cancel, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE))
							.add(layout.createSequentialGroup()
								.add(rb_lowered, GroupLayout.DEFAULT_SIZE, 59, Short.MAX_VALUE)
								.add(57, 57, 57)))))
				.addContainerGap())
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(l_Highlight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.add(110, 110, 110))
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(l_Shadow, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.add(116, 116, 116))
		);
		// Vertically, everything forms one top-to-bottom sequence in reading order. The only
		// stretchable gap, preferring 18 and growing without limit, sits just above the OK and
		// Cancel row, so any extra height goes there; the two buttons share a baseline.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(l_type)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(rb_lowered)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(rb_Raised)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(l_Highlight)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(cb_HighlightInner)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(cb_HighlightOuter)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(l_Shadow)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(cb_ShadowInner)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(cb_ShadowOuter)
				.addPreferredGap(LayoutStyle.RELATED, 18, Short.MAX_VALUE)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(b_OK)
					.add(b_Cancel))
				.addContainerGap())
		);
	}

	@Override
	protected void endInitComponents() {
		// The superclass call attaches the OK listener, which sets acceptDesign and disposes the
		// enclosing JDialog, and the Cancel listener, which only disposes it. The four
		// initCheckBoxColor calls below then make each checkbox open JColorChooser when checked
		// and store the pick as its background. Cancelling the chooser unchecks the box again, and
		// unchecking clears the background to null.
		super.endInitComponents();

		//Configura el componente finalmente -----

		// Checkbok para seleccionar el color
		initCheckBoxColor(cb_HighlightInner);
		initCheckBoxColor(cb_HighlightOuter);

		initCheckBoxColor(cb_ShadowInner);
		initCheckBoxColor(cb_ShadowOuter);
	}

	@Override
	public void setBorderInfo(BorderInfo borderInfo) {
		// A null borderInfo is refused with an AssertionError carrying ERR_NULL_BORDER_INFO.
		if (borderInfo != null) {
			int bevelType = borderInfo.getIntValue("bevelType");
			// Any bevelType other than BevelBorder.RAISED or LOWERED falls back to RAISED and is
			// written back into the caller's borderInfo. A stored 7, for instance, becomes RAISED
			// both in the radio buttons and in the info.
			if (bevelType != BevelBorder.RAISED &&
					bevelType != BevelBorder.LOWERED) {
				bevelType = BevelBorder.RAISED;
				borderInfo.put("bevelType", Integer.valueOf(bevelType)); // Se toma el valor por defecto
			}

			rb_Raised.setSelected(bevelType == BevelBorder.RAISED);
			rb_lowered.setSelected(bevelType == BevelBorder.LOWERED);

			// confiCheckBoxColor checks a box only when its key maps to a Color, and copies that
			// Color, or null, into the box's background.
			confiCheckBoxColor(cb_HighlightInner, borderInfo,
					"highlightInnerColor");
			confiCheckBoxColor(cb_HighlightOuter, borderInfo,
					"highlightOuterColor");

			confiCheckBoxColor(cb_ShadowInner, borderInfo,
					"shadowInnerColor");
			confiCheckBoxColor(cb_ShadowOuter, borderInfo,
					"shadowOuterColor");
		} else {
			throw new AssertionError(ERR_NULL_BORDER_INFO);
		}
		
	}

	@Override
	public BorderInfo getBorderInfo() {
		// A fresh BorderInfo is built on every call, named "BEVEL BORDER", which is the name
		// BorderUIFactory maps back to this class.
		BorderInfo borderInfo = new BorderInfo("BEVEL BORDER");
		
		int type = BevelBorder.RAISED;
		if (rb_lowered.isSelected()) type = BevelBorder.LOWERED;
		
		borderInfo.put("bevelType", Integer.valueOf(type));

		// Each key receives the checkbox's background when one is set and null otherwise,
		// mirroring how confiCheckBoxColor reads the same keys.
		loadBorderInfoColor(cb_HighlightInner, borderInfo,
				"highlightInnerColor");
		loadBorderInfoColor(cb_HighlightOuter, borderInfo,
				"highlightOuterColor");

		loadBorderInfoColor(cb_ShadowInner, borderInfo,
				"shadowInnerColor");
		loadBorderInfoColor(cb_ShadowOuter, borderInfo,
				"shadowOuterColor");
		
		return borderInfo;
	}

	@Override
	public void hideAccepCancelButtons(boolean hide) {
		// Passing true hides both buttons and false shows them; their listeners stay attached
		// either way.
		b_Cancel.setVisible(!hide);
		b_OK.setVisible(!hide);
	}

	/**
	 * These accessors let BorderUI.endInitComponents attach the OK and Cancel listeners without
	 * knowing this layout.
	 */
	@Override
	protected JButton getB_Cancel() {
		return b_Cancel;
	}

	@Override
	protected JButton getB_OK() {
		return b_OK;
	}
	
	
}

/*
 * Edits an etched border: two radio buttons choose raised or lowered etching, and two checkboxes
 * stand for the highlight and shadow colours. setBorderInfo reads the key "etchType" and the
 * colour entries "highlight" and "shadow" into the widgets. getBorderInfo writes the same keys
 * into a new BorderInfo named "ETCHED BORDER", so a value round-trips. Colour handling goes
 * through the inherited helpers initCheckBoxColor, confiCheckBoxColor and loadBorderInfoColor,
 * which take each checkbox together with its key. The constructor must build the widgets before
 * endInitComponents passes the checkboxes to those helpers.
 */
package misc.swing.border.ui;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;

import misc.swing.border.BorderInfo;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class EtchedBorderUI extends BorderUI 
{


	private static final long serialVersionUID = 1L;
	
	private JButton b_Cancel;
	private JButton b_OK;
	/**
	 * Makes the Raised and Lowered radio buttons mutually exclusive, which lets getBorderInfo
	 * treat anything but Lowered as Raised.
	 */
	private ButtonGroup buttonGroupType;
	private JCheckBox cb_HighlightColor;
	private JCheckBox cb_ShadowColor;
	private JLabel l_Highlight;
	private JLabel l_Shadow;
	private JLabel l_type;
	private JRadioButton rb_Raised;
	private JRadioButton rb_lowered;
	
	
	public EtchedBorderUI() 
	{
		// endInitComponents hands both checkboxes to initCheckBoxColor, so initComponents must
		// already have created them.
		initComponents();
		endInitComponents();
	}
	
	private void initComponents() 
	{
		
		buttonGroupType = new ButtonGroup();
		l_type = new JLabel();
		rb_lowered = new JRadioButton();
		rb_Raised = new JRadioButton();
		l_Highlight = new JLabel();
		cb_HighlightColor = new JCheckBox();
		l_Shadow = new JLabel();
		cb_ShadowColor = new JCheckBox();
		b_Cancel = new JButton();
		b_OK = new JButton();
		
		// Section headings use a bold 11 pt Tahoma font; l_Highlight and l_Shadow get the same
		// font below.
		l_type.setFont(new Font("Tahoma", Font.BOLD, 11));
		l_type.setText(Messages.getString("EtchedBorderUI.Type")); 

		
		buttonGroupType.add(rb_lowered);
		rb_lowered.setText(Messages.getString("EtchedBorderUI.Lowered")); 
		// Zero border and zero margin remove the padding around the control, so only the
		// GroupLayout gaps set the spacing.
		rb_lowered.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		rb_lowered.setMargin(new Insets(0, 0, 0, 0));
		
		buttonGroupType.add(rb_Raised);
        // Raised is the initial choice, the same value getBorderInfo falls back to.
        rb_Raised.setSelected(true);
        rb_Raised.setText(Messages.getString("EtchedBorderUI.Raised")); 
        rb_Raised.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_Raised.setMargin(new Insets(0, 0, 0, 0));
        
        l_Highlight.setFont(new Font("Tahoma", Font.BOLD, 11));
        l_Highlight.setText(Messages.getString("EtchedBorderUI.Highlight")); 
        
        cb_HighlightColor.setText(Messages.getString("EtchedBorderUI.Color")); 
        cb_HighlightColor.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        cb_HighlightColor.setMargin(new Insets(0, 0, 0, 0));
        cb_HighlightColor.getAccessibleContext().setAccessibleName(Messages.getString("EtchedBorderUI.10")); 

        l_Shadow.setFont(new Font("Tahoma", Font.BOLD, 11));
        l_Shadow.setText(Messages.getString("EtchedBorderUI.Shadow")); 

        cb_ShadowColor.setText(Messages.getString("EtchedBorderUI.Color")); 
        cb_ShadowColor.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        cb_ShadowColor.setMargin(new Insets(0, 0, 0, 0));
        cb_ShadowColor.getAccessibleContext().setAccessibleName(Messages.getString("EtchedBorderUI.ShadowColor")); 

        b_Cancel.setText(Messages.getString("EtchedBorderUI.Cancel")); 

        b_OK.setText(Messages.getString("EtchedBorderUI.Ok")); 

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontal layout: the three headings start at the container edge with fixed trailing
        // gaps. The radio buttons, checkboxes and OK button share a column indented 44 px, and
        // Cancel sits to the right of that column after a related gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(l_type, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                        .add(88, 88, 88))
                    .add(layout.createSequentialGroup()
                        .add(44, 44, 44)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(rb_Raised, GroupLayout.DEFAULT_SIZE, 59, Short.MAX_VALUE)
                                .add(67, 67, 67))
                            .add(layout.createSequentialGroup()
                                .add(rb_lowered, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
                                .add(57, 57, 57))
                            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(b_OK, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE)
                                    .add(cb_ShadowColor, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE)
                                    .add(cb_HighlightColor, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(b_Cancel, GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.RELATED)))))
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
        // Vertical layout: a single stacked column in the order type, Lowered, Raised, highlight,
        // shadow. A stretchable gap below it keeps OK and Cancel on a shared baseline at the
        // bottom.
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
                .add(cb_HighlightColor)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(l_Shadow)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cb_ShadowColor)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(b_OK)
                    .add(b_Cancel))
                .addContainerGap())
        );
    }
	
	@Override
	protected void endInitComponents() 
	{
		super.endInitComponents();
		
		// Runs after super.endInitComponents, with both checkboxes already built by
		// initComponents.
		initCheckBoxColor(cb_HighlightColor);
		initCheckBoxColor(cb_ShadowColor);
	}
	

	@Override
	public void setBorderInfo(BorderInfo borderInfo) 
	{
		if(borderInfo != null)
		{
			// Normalizes the stored type: only EtchedBorder.RAISED (0) and LOWERED (1) are kept.
			// Any other value, say 5, becomes RAISED and is also written back into the caller's
			// borderInfo, so the argument changes as a side effect.
			int etchType = borderInfo.getIntValue("etchType");
			
			if(etchType != EtchedBorder.RAISED && etchType != EtchedBorder.LOWERED)
			{
				etchType = EtchedBorder.RAISED;
				borderInfo.put("etchType", new Integer(etchType));
			}
			
			// After normalization exactly one of these two comparisons is true, so the group
			// always ends with a single selected button.
			rb_Raised.setSelected(etchType == EtchedBorder.RAISED);
			rb_lowered.setSelected(etchType == EtchedBorder.LOWERED);
			
			// The colour keys "highlight" and "shadow" are the same ones getBorderInfo passes to
			// loadBorderInfoColor.
			confiCheckBoxColor(cb_HighlightColor, borderInfo, "highlight");
			confiCheckBoxColor(cb_ShadowColor, borderInfo, "shadow");
		}
		else
		{
			// A null argument fails loudly here instead of leaving the widgets showing the
			// previous values.
			throw new AssertionError("borderInfo is null"); //$NON-NLS-1$
		}
	}
	
	@Override
	public BorderInfo getBorderInfo() 
	{
		BorderInfo borderInfo = new BorderInfo("ETCHED BORDER");
		// Starts from RAISED and switches only when Lowered is selected, so a state with neither
		// button selected still yields RAISED.
		int type = EtchedBorder.RAISED;
		
		if(rb_lowered.isSelected())
		{
			type = EtchedBorder.LOWERED;
		}
		
		borderInfo.put("etchType", new Integer(type));
		
		// Colour entries are delegated to the inherited helper with the same keys setBorderInfo
		// reads.
		loadBorderInfoColor(cb_HighlightColor, borderInfo, "highlight");
		loadBorderInfoColor(cb_ShadowColor, borderInfo, "shadow");
		
		return borderInfo;
	}
	
	@Override
	public void hideAccepCancelButtons(boolean hide) 
	{
		b_Cancel.setVisible(!hide);
		b_OK.setVisible(!hide);
	}
	
	@Override
	protected JButton getB_Cancel() 
	{	
		return b_Cancel;
	}
	
	@Override
	protected JButton getB_OK() 
	{	
		return b_OK;
	}
	
}

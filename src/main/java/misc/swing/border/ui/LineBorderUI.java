/*
 * Edits a line border: a checkbox stands for the line colour, a combo box for the thickness, and
 * two radio buttons for square or rounded corners. setBorderInfo copies the keys "thickness",
 * "roundedCorners" and "lineColor" into the widgets. getBorderInfo writes them back into a new
 * BorderInfo named "LINE BORDER", so values round-trip. Thickness is stored as the combo's
 * selected index, not as the item's text. The constructor builds widgets and layout before
 * endInitComponents installs the thickness model and prepares the colour checkbox.
 */
package misc.swing.border.ui;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import misc.swing.border.BorderInfo;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class LineBorderUI extends BorderUI 
{


	private static final long serialVersionUID = 1L;
	
	private JButton b_Cancel;
	private JButton b_Ok;
	
	private ButtonGroup buttonGroupCorners;
	
	private JCheckBox cb_lineColor;
	
	/**
	 * Its selected index is the thickness value itself, both when it is set and when it is read.
	 */
	private JComboBox combo_Thickness;
	
	private JLabel l_Corners;
	private JLabel l_Thickness;
	private JLabel l_lineColor;
	
	private JRadioButton rb_Rounded;
	private JRadioButton rb_Square;
	
	public LineBorderUI() 
	{		
		// endInitComponents replaces this combo's model and hands cb_lineColor to a base helper,
		// so initComponents must run first.
		initComponents();
		
		endInitComponents();
	}
	
	
	 // <editor-fold defaultstate="collapsed" desc="Generated Code">

		private void initComponents() 
		{
			
			buttonGroupCorners = new ButtonGroup();
			l_lineColor = new JLabel();
			cb_lineColor = new JCheckBox();
			l_Thickness = new JLabel();
			combo_Thickness = new JComboBox<>();
			l_Corners = new JLabel();
			rb_Square = new JRadioButton();
			rb_Rounded = new JRadioButton();
			b_Cancel = new JButton();
			b_Ok = new JButton();
	        
	        l_lineColor.setFont(new Font("Tahoma", Font.BOLD, 11));
	        l_lineColor.setText(Messages.getString("LineBorderUI.LineColor")); 

	        cb_lineColor.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	        cb_lineColor.setMargin(new Insets(0, 0, 0, 0));

	        l_Thickness.setFont(new Font("Tahoma", Font.BOLD, 11));
	        l_Thickness.setText(Messages.getString("LineBorderUI.Thickness")); 

	        // Single-item model that serves only while the layout is built; endInitComponents
	        // replaces it with ThicknessComboBoxMode.
	        combo_Thickness.setModel(new DefaultComboBoxModel<>(new String[] { "1" }));

	        l_Corners.setFont(new Font("Tahoma", Font.BOLD, 11));
	        l_Corners.setText(Messages.getString("LineBorderUI.Corners")); 

	        buttonGroupCorners.add(rb_Square);
	        // Square is the initial corner style.
	        rb_Square.setSelected(true);
	        rb_Square.setText(Messages.getString("LineBorderUI.Square")); 
	        rb_Square.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	        rb_Square.setMargin(new Insets(0, 0, 0, 0));

	        buttonGroupCorners.add(rb_Rounded);
	        rb_Rounded.setText(Messages.getString("LineBorderUI.Rounded")); 
	        rb_Rounded.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	        rb_Rounded.setMargin(new Insets(0, 0, 0, 0));

	        b_Cancel.setText(Messages.getString("LineBorderUI.Cancel")); 

	        b_Ok.setText(Messages.getString("LineBorderUI.Ok")); 

	        GroupLayout layout = new GroupLayout(this);
	        this.setLayout(layout);
	        // Horizontal layout: the three labels form one column and the controls a second column
	        // 17 px to the right. OK followed by Cancel is aligned to the trailing edge.
	        layout.setHorizontalGroup(
	            layout.createParallelGroup(GroupLayout.LEADING)
	            .add(layout.createSequentialGroup()
	                .addContainerGap()
	                .add(layout.createParallelGroup(GroupLayout.LEADING)
	                    .add(l_lineColor)
	                    .add(l_Thickness)
	                    .add(l_Corners))
	                .add(17, 17, 17)
	                .add(layout.createParallelGroup(GroupLayout.LEADING)
	                    .add(rb_Rounded)
	                    .add(rb_Square)
	                    .add(combo_Thickness, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .add(cb_lineColor))
	                .addContainerGap(123, Short.MAX_VALUE))
	            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
	                .addContainerGap(141, Short.MAX_VALUE)
	                .add(b_Ok)
	                .addPreferredGap(LayoutStyle.RELATED)
	                .add(b_Cancel)
	                .addContainerGap())
	        );
	        // Vertical layout: baseline rows for colour, thickness and corners, with Rounded below
	        // Square. A stretchable gap of at least 36 px sits above the buttons.
	        layout.setVerticalGroup(
	            layout.createParallelGroup(GroupLayout.LEADING)
	            .add(layout.createSequentialGroup()
	                .addContainerGap()
	                .add(layout.createParallelGroup(GroupLayout.BASELINE)
	                    .add(l_lineColor)
	                    .add(cb_lineColor))
	                .add(18, 18, 18)
	                .add(layout.createParallelGroup(GroupLayout.BASELINE)
	                    .add(l_Thickness)
	                    .add(combo_Thickness, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	                .add(20, 20, 20)
	                .add(layout.createParallelGroup(GroupLayout.BASELINE)
	                    .add(l_Corners)
	                    .add(rb_Square))
	                .addPreferredGap(LayoutStyle.RELATED)
	                .add(rb_Rounded)
	                .addPreferredGap(LayoutStyle.RELATED, 36, Short.MAX_VALUE)
	                .add(layout.createParallelGroup(GroupLayout.BASELINE)
	                    .add(b_Cancel)
	                    .add(b_Ok))
	                .addContainerGap())
	        );
	    }// </editor-fold>
	
	@Override
	protected void endInitComponents() 
	{		
		super.endInitComponents();
		
		initCheckBoxColor(cb_lineColor);
		// Replaces the placeholder model. Because thickness travels as an index, the values saved
		// and restored depend on this model's item order.
		combo_Thickness.setModel(new ThicknessComboBoxMode());
	}
	
	@Override
	public void setBorderInfo(BorderInfo borderInfo) 
	{
		if(borderInfo != null)
		{
			int thickness = borderInfo.getIntValue("thickness");
			boolean roundedCorners = borderInfo.getBooleanValue("roundedCorners");
			
			// The thickness is used directly as an index: 2 selects the third item and -1 clears
			// the selection. A value at or beyond the item count makes JComboBox throw
			// IllegalArgumentException.
			combo_Thickness.setSelectedIndex(thickness);
			// In the group, a button is unselected by selecting the other one.
			rb_Rounded.setSelected(roundedCorners);
			rb_Square.setSelected(!roundedCorners);
			
			// Colour entry is read under the key "lineColor", the same key getBorderInfo writes.
			confiCheckBoxColor(cb_lineColor, borderInfo, "lineColor");
		}
		else
		{
			throw new AssertionError("borderInfo is null"); //$NON-NLS-1$
		}
	}
	
	@Override
	public BorderInfo getBorderInfo() 
	{	
		BorderInfo borderInfo = new BorderInfo("LINE BORDER");
		
		boolean roundedCorners = rb_Rounded.isSelected();
		// getSelectedIndex returns -1 when nothing is selected, and that -1 is then stored as the
		// thickness.
		int thickness = combo_Thickness.getSelectedIndex();
		
		// Keys must match the ones setBorderInfo reads.
		borderInfo.put("roundedCorners", new Boolean(roundedCorners));
		borderInfo.put("thickness", new Integer(thickness));
		
		loadBorderInfoColor(cb_lineColor, borderInfo, "lineColor");
		
		return borderInfo;
	}
	
	@Override
	public void hideAccepCancelButtons(boolean hide) 
	{
		b_Cancel.setVisible(!hide);
		b_Ok.setVisible(!hide);
	}
	
	@Override
	protected JButton getB_Cancel() 
	{	
		return b_Cancel;
	}

	@Override
	protected JButton getB_OK() 
	{	
		return b_Ok;
	}
	
}

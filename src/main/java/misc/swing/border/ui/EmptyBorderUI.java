/*
 * Edits the four inset sizes of an empty border. setBorderInfo fills four text fields from a
 * BorderInfo, and getBorderInfo reads them back into a new BorderInfo named "EMPTY BORDER". Both
 * use the keys Top, Left, Bottom and Right, so a value round-trips. The constructor builds the
 * widgets and layout first, then endInitComponents installs an IntegerDocument in each field. The
 * OK and Cancel buttons are handed to the BorderUI base class through getB_OK and getB_Cancel, and
 * can be hidden when the panel is embedded in another editor.
 */
package misc.swing.border.ui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import misc.swing.border.BorderInfo;
import misc.util.IntegerDocument;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class EmptyBorderUI extends BorderUI 
{


	private static final long serialVersionUID = 1L;
	
	/**
	 * Created in initComponents and exposed to the base class through getB_OK and getB_Cancel.
	 */
	private JButton b_Cancel;
	private JButton b_Ok;
	
	/**
	 * Each field holds one inset as text; getValue turns that text back into an int.
	 */
	private JTextField ft_Bottom;
	private JTextField ft_Left;
	private JTextField ft_Right;
	private JTextField ft_Top;
	
	private JLabel l_Bottom;
	private JLabel l_Left;
	private JLabel l_Right;
	private JLabel l_top;
	
	
	public EmptyBorderUI() 
	{
		
		// Must run first, because endInitComponents dereferences the fields created here; swapping
		// the two calls would throw a NullPointerException.
		initComponents();
		
		endInitComponents();
	}
	
	 // <editor-fold defaultstate="collapsed" desc="Generated Code">

		private void initComponents() 
		{
			
	        l_top = new JLabel();
	        ft_Top = new JTextField();
	        l_Right = new JLabel();
	        ft_Right = new JTextField();
	        l_Left = new JLabel();
	        l_Bottom = new JLabel();
	        ft_Left = new JTextField();
	        ft_Bottom = new JTextField();
	        b_Cancel = new JButton();
	        b_Ok = new JButton();

	        l_top.setText(Messages.getString("EmptyBorderUI.Top")); 

	        l_Right.setText(Messages.getString("EmptyBorderUI.Right")); 

	        l_Left.setText(Messages.getString("EmptyBorderUI.Left")); 

	        l_Bottom.setText(Messages.getString("EmptyBorderUI.Bottom")); 

	        b_Cancel.setText(Messages.getString("EmptyBorderUI.Cancel")); 

	        b_Ok.setText(Messages.getString("EmptyBorderUI.Ok")); 
	        // The action command is the same localized string as the label, not a fixed key.
	        b_Ok.setActionCommand(Messages.getString("EmptyBorderUI.Ok")); 

	        // Horizontal layout: the top row puts l_top next to a column holding the Top and Left
	        // fields (34 px wide), with the Right and Bottom fields (30 px wide) in a second
	        // column. l_Left starts in its own sequence at the container's leading edge. The
	        // trailing container gaps of at least 19 and 160 px take up extra width.
	        GroupLayout layout = new GroupLayout(this);
	        this.setLayout(layout);
	        layout.setHorizontalGroup(
	            layout.createParallelGroup(GroupLayout.LEADING)
	            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
	                .add(layout.createParallelGroup(GroupLayout.LEADING)
	                    .add(layout.createSequentialGroup()
	                        .add(54, 54, 54)
	                        .add(b_Ok))
	                    .add(layout.createSequentialGroup()
	                        .addContainerGap()
	                        .add(l_top)
	                        .add(13, 13, 13)
	                        .add(layout.createParallelGroup(GroupLayout.LEADING)
	                            .add(ft_Left, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
	                            .add(ft_Top, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
	                        .add(24, 24, 24)))
	                .add(layout.createParallelGroup(GroupLayout.LEADING)
	                    .add(layout.createSequentialGroup()
	                        .addPreferredGap(LayoutStyle.RELATED)
	                        .add(b_Cancel))
	                    .add(layout.createSequentialGroup()
	                        .add(1, 1, 1)
	                        .add(layout.createParallelGroup(GroupLayout.LEADING, false)
	                            .add(layout.createSequentialGroup()
	                                .add(l_Bottom)
	                                .addPreferredGap(LayoutStyle.RELATED)
	                                .add(ft_Bottom, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
	                            .add(layout.createSequentialGroup()
	                                .add(l_Right)
	                                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                                .add(ft_Right, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))))
	                .addContainerGap(19, Short.MAX_VALUE))
	            .add(layout.createSequentialGroup()
	                .addContainerGap()
	                .add(l_Left)
	                .addContainerGap(160, Short.MAX_VALUE))
	        );
	        // Vertical layout has three baseline-aligned rows: top/right, left/bottom, then the
	        // buttons. There are 14 px between the first two rows, and a stretchable gap of at
	        // least 20 px pushes the buttons to the bottom when the panel grows.
	        layout.setVerticalGroup(
	            layout.createParallelGroup(GroupLayout.LEADING)
	            .add(layout.createSequentialGroup()
	                .addContainerGap()
	                .add(layout.createParallelGroup(GroupLayout.BASELINE)
	                    .add(l_top)
	                    .add(ft_Top, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .add(l_Right)
	                    .add(ft_Right, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	                .add(14, 14, 14)
	                .add(layout.createParallelGroup(GroupLayout.BASELINE)
	                    .add(l_Left)
	                    .add(l_Bottom)
	                    .add(ft_Bottom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .add(ft_Left, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	                .addPreferredGap(LayoutStyle.RELATED, 20, Short.MAX_VALUE)
	                .add(layout.createParallelGroup(GroupLayout.BASELINE)
	                    .add(b_Ok)
	                    .add(b_Cancel))
	                .addContainerGap())
	        );
	    }// </editor-fold>
	
	@Override
	protected void endInitComponents() 
	{
		super.endInitComponents();
		
		// Each field gets its own document instance. Replacing a document drops any text in it,
		// which loses nothing here because the fields are still empty right after construction.
		ft_Bottom.setDocument(new IntegerDocument());
		ft_Left.setDocument(new IntegerDocument());
		ft_Right.setDocument(new IntegerDocument());
		ft_Top.setDocument(new IntegerDocument());
	}
	
	@Override
	public void setBorderInfo(BorderInfo borderInfo) 
	{
		
		if(borderInfo != null)
		{
			// All four values are read by key before any field is changed; the keys are spelled
			// exactly as getBorderInfo writes them.
			int top = borderInfo.getIntValue("Top");
			int left = borderInfo.getIntValue("Left");
			int bottom = borderInfo.getIntValue("Bottom");
			int right = borderInfo.getIntValue("Right");
			
			ft_Top.setText(Integer.toString(top));
			ft_Left.setText(Integer.toString(left));
			ft_Bottom.setText(Integer.toString(bottom));
			ft_Right.setText(Integer.toString(right));
		}
		else
		{
			// The AssertionError is thrown by an explicit throw, so it happens whether or not
			// assertions are enabled with -ea.
			throw new AssertionError("borderInfo is null"); //$NON-NLS-1$
		}
	}

	@Override
	public BorderInfo getBorderInfo() 
	{
		// A fresh BorderInfo is built on every call, so later edits to the fields do not alter a
		// result already returned.
		BorderInfo borderInfo = new BorderInfo("EMPTY BORDER");
		
		int top = getValue(ft_Top);
		int left = getValue(ft_Left);
		int bottom = getValue(ft_Bottom);
		int right = getValue(ft_Right);
		
		// Key spelling, including capitals, must stay identical to setBorderInfo's, or the round
		// trip breaks.
		borderInfo.put("Top", new Integer(top));
		borderInfo.put("Left", new Integer(left));
		borderInfo.put("Bottom", new Integer(bottom));
		borderInfo.put("Right", new Integer(right));
		
		return borderInfo;
	}
	
	/**
	 * Parses a field's text as a decimal int. For example, "12" gives 12 and "-3" gives -3. Text
	 * out of int range such as "3000000000" makes parseInt throw, so it falls back to 0 just like
	 * empty text.
	 */
	private int getValue(JTextField field) 
	{
		int value = 0;
		
		try
		{
			value = Integer.parseInt(field.getText());			
		}
		catch(NumberFormatException nfe)
		{
			// non-numeric or empty text yields 0
		}
		
		return value;
	}
	
	@Override
	public void hideAccepCancelButtons(boolean hide) 
	{
		// hide=true hides both buttons, as FullTitledBorderUI does when it embeds this panel;
		// hide=false shows them again.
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

/*
 * Combines a TitledBorderUI with a choice of inner border. A combo box at the top picks the inner
 * editor, which its listener creates fresh and places in the centre. The titled editor sits at the
 * bottom and supplies the OK and Cancel buttons. getBorderInfo returns the titled editor's
 * BorderInfo with the inner editor's result attached as its internal border info. setBorderInfo
 * reverses this by selecting the inner border's name in the combo.
 */
package misc.swing.border.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import misc.swing.border.BorderInfo;

public class FullTitledBorderUI extends BorderUI 
{


	private static final long serialVersionUID = 1L;
	
	private BorderUI otherBorderUI;
	private TitledBorderUI titledBorderUI;
	private JComboBox comboBorders;
	
	
	public FullTitledBorderUI() 
	{
		initComponents();
		
		endInitComponents();
	}
	
	private void initComponents() 
	{
		this.setLayout(new BorderLayout());
		
		titledBorderUI = new TitledBorderUI();
		
		comboBorders = new JComboBox(new BordersComboBoxModel());
		
		comboBorders.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				JComboBox combo = (JComboBox) e.getSource();
				String value = (String) combo.getSelectedItem();
				
				// These names match the names the inner editors give their BorderInfo, so
				// selecting a stored name rebuilds the right editor; any other item removes the
				// inner editor.
				if("BEVEL BORDER".equals(value))
				{
					setOtherBorderUI(new BevelBorderUI());
				}
				else if("EMPTY BORDER".equals(value))
				{
					setOtherBorderUI(new EmptyBorderUI());					
				}
				else if("ETCHED BORDER".equals(value))
				{
					setOtherBorderUI(new EtchedBorderUI());					
				}
				else if("LINE BORDER".equals(value))
				{
					setOtherBorderUI(new LineBorderUI());					
				}
				else
				{
					setOtherBorderUI(null);
				}
			}
		});
		
		comboBorders.setBorder(new TitledBorder("Border:"));
		
		add(comboBorders, BorderLayout.NORTH);
		add(titledBorderUI, BorderLayout.SOUTH);
	}
	
	private void setOtherBorderUI(BorderUI borderUI) 
	{
		if(otherBorderUI != null)
		{
			remove(otherBorderUI);
		}
		
		otherBorderUI = borderUI;
		
		if(otherBorderUI != null)
		{
			// The embedded editor's own buttons are hidden because this panel's OK and Cancel come
			// from titledBorderUI.
			otherBorderUI.hideAccepCancelButtons(true);
			add(otherBorderUI, BorderLayout.CENTER);
		}
		
		// Once the panel is on screen, an enclosing JDialog is packed so its size follows the new
		// content.
		if(isShowing()) 
		{
			Container c = SwingUtilities.getRootPane(this).getParent();
			
			if(c instanceof JDialog)
			{
				((JDialog)c).pack();
			}
		}
	}
	
	@Override
	public void setBorderInfo(BorderInfo borderInfo) 
	{
		if(borderInfo != null)
		{
			titledBorderUI.setBorderInfo(borderInfo);
			BorderInfo bInternal = borderInfo.getInternalBorderInfo();
			// Resetting first keeps a value without an inner border from inheriting the previous
			// choice. setSelectedItem then runs the combo listener, which installs the matching
			// editor before it is filled below.
			comboBorders.setSelectedIndex(0);
			
			if(bInternal != null)
			{
				comboBorders.setSelectedItem(bInternal.getName());
				
				if(otherBorderUI != null)
				{
					otherBorderUI.setBorderInfo(bInternal);
				}
			}
		}
		else
		{
			throw new AssertionError("borderInfo is null"); //$NON-NLS-1$
		}
	}

	@Override
	public BorderInfo getBorderInfo() 
	{
		BorderInfo borderInfo = titledBorderUI.getBorderInfo();
		
		if(otherBorderUI != null)
		{
			borderInfo.setInternalBorderInfo(otherBorderUI.getBorderInfo());
		}
		
		return borderInfo;
	}
	
	@Override
	public void hideAccepCancelButtons(boolean hide) 
	{	
	}
	
	@Override
	protected JButton getB_Cancel() 
	{	
		return titledBorderUI.getB_Cancel();
	}
	
	@Override
	protected JButton getB_OK() 
	{	
		return titledBorderUI.getB_OK();
	}
	
}

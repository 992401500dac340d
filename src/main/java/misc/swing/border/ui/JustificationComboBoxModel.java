/*
 * Combo model listing the TitledBorder justification names and converting between the selected
 * name and its TitledBorder int constant.
 */
package misc.swing.border.ui;

import javax.swing.DefaultComboBoxModel;
import javax.swing.border.TitledBorder;

class JustificationComboBoxModel extends DefaultComboBoxModel
{


	private static final long serialVersionUID = 1L;

	/**
	 * Order matters: each name sits at the index equal to its TitledBorder constant,
	 * DEFAULT_JUSTIFICATION 0 through TRAILING 5, so sValues[TitledBorder.CENTER] is "CENTER".
	 */
	private static final String[] sValues = new String[]
	{
		"DEFAULT_JUSTIFICATION", "LEFT", "CENTER", "RIGHT", "LEADING", "TRAILING"
	};
	
	
	JustificationComboBoxModel() 
	{ 
		super(sValues); 
	}
	
	/**
	 * Returns the constant for the selected name, for example "RIGHT" gives 3. A null selection or
	 * an unknown name gives DEFAULT_JUSTIFICATION.
	 */
	public int getIntValueSelectedItem() 
	{
		Object value = super.getSelectedItem();
		
		if(value != null)
		{
			for(int i = 0; i < sValues.length; i++)
			{
				if(value.equals(sValues[TitledBorder.DEFAULT_JUSTIFICATION]))
				{
					return TitledBorder.DEFAULT_JUSTIFICATION;
				}
				
				if(value.equals(sValues[TitledBorder.LEFT]))
				{
					return TitledBorder.LEFT;
				}
				
				if(value.equals(sValues[TitledBorder.CENTER]))
				{
					return TitledBorder.CENTER;
				}
				
				if(value.equals(sValues[TitledBorder.RIGHT]))
				{
					return TitledBorder.RIGHT;
				}
				
				if(value.equals(sValues[TitledBorder.LEADING]))
				{
					return TitledBorder.LEADING;
				}
				
				if(value.equals(sValues[TitledBorder.TRAILING]))
				{
					return TitledBorder.TRAILING;
				}
			}
		}
		
		return TitledBorder.DEFAULT_JUSTIFICATION;
	}
	
	/**
	 * Takes a constant; a value outside 0..5, such as 9, selects "DEFAULT_JUSTIFICATION". The
	 * String arguments below resolve to the inherited Object overload, so these calls do not
	 * recurse.
	 */
	public void setSelectedItem(int value) 
	{
		if(value == TitledBorder.DEFAULT_JUSTIFICATION)
		{
			setSelectedItem(sValues[TitledBorder.DEFAULT_JUSTIFICATION]);
		}
		else if(value == TitledBorder.LEFT)
		{
			setSelectedItem(sValues[TitledBorder.LEFT]);
		}
		else if(value == TitledBorder.CENTER)
		{
			setSelectedItem(sValues[TitledBorder.CENTER]);
		}
		else if(value == TitledBorder.RIGHT)
		{
			setSelectedItem(sValues[TitledBorder.RIGHT]);
		}
		else if(value == TitledBorder.LEADING)
		{
			setSelectedItem(sValues[TitledBorder.LEADING]);
		}
		else if(value == TitledBorder.TRAILING)
		{
			setSelectedItem(sValues[TitledBorder.TRAILING]);
		}
		else
		{
			setSelectedItem(sValues[TitledBorder.DEFAULT_JUSTIFICATION]);
		}
	}
}

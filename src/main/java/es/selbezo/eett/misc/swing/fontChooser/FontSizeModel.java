/*
 * Combo box model filled by its constructor with eleven Integer point sizes from 8 to 24 in
 * ascending order; DefaultComboBoxModel selects the first one added, 8.
 */
package es.selbezo.eett.misc.swing.fontChooser;

import javax.swing.DefaultComboBoxModel;

public class FontSizeModel extends DefaultComboBoxModel {
  private static final long serialVersionUID = 1L;

  public FontSizeModel() {
    super();
    
    initModel();
  }
  
  private void initModel() {
    addElement(8);
    addElement(10);
    addElement(11);
    addElement(12);
    addElement(13);
    addElement(14);
    addElement(15);
    addElement(16);
    addElement(18);
    addElement(20);
    addElement(24);
  }

	
}

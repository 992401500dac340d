package es.selbezo.eett.misc.swing.fontChooser;

import javax.swing.DefaultComboBoxModel;

public class FontStyleModel extends DefaultComboBoxModel {
  private static final long serialVersionUID = 1L;

  public FontStyleModel() {
    super();
    
    initModel();
  }
  
  /**
   * These values match the java.awt.Font style constants: 0 plain, 1 bold, 2 italic, 3 bold and
   * italic.
   */
  private void initModel() {
    addElement(0);
    addElement(1);
    addElement(2);
    addElement(3);   
  }

	
}

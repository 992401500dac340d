/*
 * Combo box model filled with the four Font style ints (plain, bold, italic, and bold with
 * italic), whose values 0 to 3 StyleCellRender shows as labels.
 */
package es.selbezo.eett.misc.swing.fontChooser;

import java.awt.Font;

import javax.swing.DefaultComboBoxModel;

public class FontStyleModel extends DefaultComboBoxModel {
  private static final long serialVersionUID = 1L;

  public FontStyleModel() {
    super();
    
    initModel();
  }
  
  private void initModel() {
    addElement(Font.PLAIN);
    addElement(Font.BOLD);
    addElement(Font.ITALIC);
    addElement(Font.BOLD | Font.ITALIC);
  }

	
}

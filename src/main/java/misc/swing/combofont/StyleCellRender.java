/*
 * Renders Integer font style values, such as those in FontStyleModel, as text looked up through
 * Messages, drawn in the style they name while keeping the list font's name and size.
 */
package misc.swing.combofont;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import misc.swing.border.ui.Messages;

public class StyleCellRender extends DefaultListCellRenderer{
  private static final long serialVersionUID = 1L;

  public Component getListCellRendererComponent(JList list, Object value,
      int index, boolean isSelected, boolean cellHasFocus) {

    // Values that are not Integer pass unchanged to the default renderer.
    if (value instanceof Integer) {
      int iValue = ((Integer) value).intValue();
      Font fontRender = null;
      
      // Cases 0 to 3 match Font.PLAIN, BOLD, ITALIC and BOLD | ITALIC; for example, 3 shows the
      // BoldItalic text in a bold italic version of the list font.
      switch (iValue) {
        case 0:
          value = Messages.getString("StyleCellRender.Plain"); //$NON-NLS-1$
          fontRender = new Font(list.getFont().getName(), iValue, list.getFont().getSize());
          break;
        case 1:
          value = Messages.getString("StyleCellRender.Bold"); //$NON-NLS-1$
          fontRender = new Font(list.getFont().getName(), iValue, list.getFont().getSize());
          break;    
        case 2:
          value = Messages.getString("StyleCellRender.Italic"); //$NON-NLS-1$
          fontRender = new Font(list.getFont().getName(), iValue, list.getFont().getSize());
          break;       
        case 3:
          value = Messages.getString("StyleCellRender.BoldItalic"); //$NON-NLS-1$
          fontRender = new Font(list.getFont().getName(), iValue, list.getFont().getSize());
          break;            
        // Any other integer gets the Unknown text and, with fontRender left null, falls through to
        // the default rendering in the list's normal font.
        default:
          value = Messages.getString("StyleCellRender.Unknown"); //$NON-NLS-1$
          break;
      } 
      if(fontRender != null) {
        // This sets the font of this cell only, not of the list. The name and size are kept from
        // the list font.
        Component cell = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        cell.setFont(fontRender);
        return cell;
      }
    }
    return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
  }
  
}

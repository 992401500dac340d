/*
 * Converts a Styles collection to and from a Styles element whose children are Style elements,
 * passing each entry to StyleXML.
 */
package misc.swing.table.settings;

import java.util.Iterator;

import org.jdom.Element;

/** 
 * The <code>StylesXML</code> class helps to serialize/deserialize 
 * <code>Styles</code> to/from a <code>Element</code> object.
 *  
 *
 */
public class StylesXML {
  public static final String KEY_STYLES = "Styles";
  
  /**
   * A null element gives null, but a wrongly named one gives an empty Styles. A child whose
   * StyleXML.build throws a RuntimeException is skipped, and the rest are still read.
   */
  public static Styles build(Element eStyles) {
    if (eStyles == null) {
      return null;
    }
    
    Styles styles = new Styles();
    
    if (KEY_STYLES.equals(eStyles.getName())) {
      Iterator<?> it = eStyles.getChildren(StyleXML.KEY_STYLE).iterator();
      
      while (it.hasNext()) {
        Element eStyle = (Element) it.next();
        
        if (eStyle != null) {
          try {
            Style style = StyleXML.build(eStyle);
            styles.add(style);
          }
          catch (RuntimeException e) {}
        }
      }
    }
    
    return styles;
  }
  
  /**
   * Children are written in list order, so a collection read back keeps the same index order.
   */
  public static Element getRootElement(Styles styles) {
    if (styles != null) {
      Element eStyles = new Element(KEY_STYLES);
      
      final int size = styles.size();
      for (int i = 0; i < size; i++) {
        Element eStyle = StyleXML.getRootElement(styles.get(i));
        eStyles.addContent(eStyle);
      }
      return eStyles;
    }
    return null;
  }
}

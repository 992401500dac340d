/*
 * Converts a java.awt.Font to and from a JDOM element named Font, which holds the font name, point
 * size and bold and italic flags as attributes. getRootElement writes every attribute that build
 * reads.
 */
package misc.xml;

import java.awt.Font;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public class FontXML {

  public static final String KEY_FONT = "Font";

  static final String KEY_FONT_NAME = "FontName";
  static final String KEY_FONT_SIZE = "FontSize";
  static final String KEY_FONT_IS_BOLD = "isBold";
  static final String KEY_FONT_IS_ITALIC = "isItalic";

  FontXML() {
  }

  // ==========================================================================

  public static Font build(Element eFont) {
    // Creates a font from an JDOM element
    Font font = null;
    if (eFont != null) {
      // An element with any other name, like a null element, yields null.
      if (KEY_FONT.equals(eFont.getName())) {
        Attribute attribute = eFont.getAttribute(KEY_FONT_NAME);
        String fontName = attribute.getValue();

        attribute = eFont.getAttribute(KEY_FONT_SIZE);
        // Size falls back to 12 when its value is not an integer.
        int size = 12;
        try {
          size = attribute.getIntValue();
        } catch (DataConversionException e) {
        }

        // Each flag stays false when its value cannot be read as a boolean.
        boolean bold = false;
        boolean italic = false;
        
        attribute = eFont.getAttribute(KEY_FONT_IS_BOLD);
        try {
          bold = attribute.getBooleanValue();
        } catch (DataConversionException e) {
        }

        attribute = eFont.getAttribute(KEY_FONT_IS_ITALIC);
        try {
          italic = attribute.getBooleanValue();
        } catch (DataConversionException e) {
        }
        
        // Flags combine by bitwise OR: bold and italic together give Font.BOLD | Font.ITALIC, and
        // neither gives plain style 0.
        int style = (bold ? Font.BOLD : 0) | (italic ? Font.ITALIC : 0);

        font = new Font(fontName, style, size);
      }
    }
    return font;
  }

  // ==========================================================================

  public static Element getRootElement(Font font) {
    // A null font yields null; otherwise the size is written in whole points and each flag as true
    // or false, which build parses back.
    if (font != null) {
      Element eRoot = new Element(KEY_FONT);
      
      // --- Name
      Attribute aFontName = new Attribute(KEY_FONT_NAME, font.getName());
      eRoot.setAttribute(aFontName);
      
      // --- Size
      Attribute aFontSize = new Attribute(KEY_FONT_SIZE,Integer.toString(font.getSize()));
      eRoot.setAttribute(aFontSize);
      
      // --- Bold
      Attribute aisBold = new Attribute(KEY_FONT_IS_BOLD,Boolean.toString(font.isBold()));
      eRoot.setAttribute(aisBold);
      
      // --- Italic
      Attribute aisItalic = new Attribute(KEY_FONT_IS_ITALIC,Boolean.toString(font.isItalic()));
      eRoot.setAttribute(aisItalic);

      return eRoot;
    }
    return null;
  }
}

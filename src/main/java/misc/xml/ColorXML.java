/*
 * Converts a java.awt.Color to and from a JDOM element named Color, which carries the red, green,
 * blue and alpha components as integer attributes. getRootElement writes all four attributes, so
 * its output reads back through build to the same color.
 */
package misc.xml;

import java.awt.Color;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public class ColorXML {
  
  public static final String KEY_COLOR = "Color";
  static final String KEY_RED = "red";
  static final String KEY_GREEN = "green";
  static final String KEY_BLUE = "blue";
  static final String KEY_ALPHA = "Alpha";
  
  ColorXML() {}
  
  // ==========================================================================
  
  public static Color build(Element eColor) {
    // Creates a color from an JDOM element
    
    Color color = null;
    if (eColor != null) {
      // A null element, or one with any other name, yields null rather than a color.
      if (KEY_COLOR.equals(eColor.getName())) {
        int alpha = 255;
        
        Attribute attribute = eColor.getAttribute(KEY_RED);
        int red;
        try {
          // A component value that is not an integer gives 0; the Color constructor rejects values
          // outside 0 to 255 with IllegalArgumentException.
          red = attribute.getIntValue();
        } catch (DataConversionException e) {
          red = 0;
        }
        
        attribute = eColor.getAttribute(KEY_GREEN);
        int green;
        try {
          green = attribute.getIntValue();
        } catch (DataConversionException e) {
          green = 0;
        }
        
        attribute = eColor.getAttribute(KEY_BLUE);
        int blue;
        try {
          blue = attribute.getIntValue();
        } catch (DataConversionException e) {
          blue = 0;
        }
        
        attribute = eColor.getAttribute(KEY_ALPHA);
        // Alpha is optional: when absent or not an integer it stays 255, fully opaque, so elements
        // without it read as solid colors.
        if (attribute != null) {
          try {
            alpha = attribute.getIntValue();
          } catch (DataConversionException e) {
          }
        }
        
        return new Color(red, green, blue, alpha);
      }
    }
    return color;
  }

  // ==========================================================================
  
  public static Element getRootElement(Color color) {
    // Returns a JDOM root element from the input color
 
    Element eRoot = null;
    // A null color yields a null element; otherwise each component is written in decimal.
    if (color != null) {
      eRoot = new Element(KEY_COLOR);
      
      // --- Red
      Attribute aRed = new Attribute(KEY_RED, Integer.toString(color.getRed()));
      eRoot.setAttribute(aRed);
      
      // --- Green
      Attribute aGreen = new Attribute(KEY_GREEN, Integer.toString(color.getGreen()));
      eRoot.setAttribute(aGreen);
      
      // --- Blue
      Attribute aBlue = new Attribute(KEY_BLUE, Integer.toString(color.getBlue()));
      eRoot.setAttribute(aBlue);
      
      // --- Alpha
      Attribute aAlpha = new Attribute(KEY_ALPHA, Integer.toString(color.getAlpha()));
      eRoot.setAttribute(aAlpha);
    }
    return eRoot;
  }
}

/*
 * Converts a Style to and from a JDOM element named Style. Writing stores the name, both
 * alignments, textAjustable and depth as string attributes. Background, foreground, font and an
 * optional borders description become child elements, with ColorXML, FontXML and BordersXMl
 * handling the nested values. Reading starts from a new data-cell Style, so any value that is
 * absent or unreadable keeps the loadDefault(false, false) default, even for styles that were
 * header styles when written.
 */
package misc.swing.table.settings;

import java.awt.Color;
import java.awt.Font;

import misc.swing.border.BordersXMl;
import misc.xml.ColorXML;
import misc.xml.FontXML;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

/** 
 * The <code>StyleXML</code> class helps to serialize/deserialize 
 * <code>Style</code> to/from a <code>Element</code> object.
 *  
 *
 */
public class StyleXML {
  public static final String KEY_STYLE = "Style";
  private static final String KEY_NAME = "Name";
  private static final String KEY_BACKGROUND = "background";
  private static final String KEY_FOREGROUND = "foreground";
  private static final String KEY_FONT = "font";
  /**
   * These attribute names form the stored format. Renaming one means elements written before the
   * change lose that value when read.
   */
  private static final String KEY_HORIZONTAL_TEXT_POSITION = "horizontalTextAlignment";
  private static final String KEY_VERTICAL_TEXT_POSITION = "verticalTextAlignment";
  private static final String KEY_TEXT_AJUSTABLE = "textAjustable";
  private static final String KEY_DEPTH = "depth";
  
  /**
   * Returns null for a null element, for an element not named Style, and for a Style element
   * without a Name attribute.
   */
  public static Style build(Element eStyle) {
    if (eStyle == null) {
      return null;
    }
    
    if (!KEY_STYLE.equals(eStyle.getName())) {
      return null;
    }
    
    Style style = null;
    Attribute aName = eStyle.getAttribute(KEY_NAME);
    
    if (aName != null) {
      style = new Style(aName.getValue());
      
      Attribute aPosition = eStyle.getAttribute(KEY_HORIZONTAL_TEXT_POSITION);
      if (aPosition != null) {
        // A value that is not an integer, such as "left", is ignored and the default alignment
        // stays. RuntimeException is caught as well, so nothing from this attribute stops the rest
        // of the read.
        try {
          style.setHorizontalAlignment(aPosition.getIntValue());
        }
        catch(DataConversionException e) {}
        catch(RuntimeException e) {}
      }
      
      Attribute aVerPosition = eStyle.getAttribute(KEY_VERTICAL_TEXT_POSITION);
      if (aVerPosition != null) {
        try {
          style.setVerticalAlignment(aVerPosition.getIntValue());
        }
        catch(DataConversionException e) {}
        catch(RuntimeException e) {}
      }
      
      Attribute aAjustable = eStyle.getAttribute(KEY_TEXT_AJUSTABLE);
      if (aAjustable != null) {
        // Only DataConversionException is caught here: a value that getBooleanValue cannot read
        // leaves textAjustable at its default.
        try {
          style.setTextAjustable(aAjustable.getBooleanValue());
        }
        catch (DataConversionException e) {}
      }
      
      Attribute aDepth = eStyle.getAttribute(KEY_DEPTH);
      if (aDepth != null) {
        try {
          style.setDepth(aDepth.getIntValue());
        }
        catch(DataConversionException e) {}
        catch(RuntimeException e) {}
      }
      
      Element eBackground = eStyle.getChild(KEY_BACKGROUND);
      Color c = null;
      if (eBackground != null) {
        // The color is read from a nested element named Color inside background. A missing child,
        // or a null result from ColorXML, keeps the default color.
        if (eBackground.getChild("Color") != null) {
          c = ColorXML.build(eBackground.getChild("Color"));
          if (c != null) {
            style.setBackground(c);
          }
        }
      }
      
      Element eForeground = eStyle.getChild(KEY_FOREGROUND);
      c = null;
      if (eForeground != null) {
        if (eForeground.getChild("Color") != null) {
          c = ColorXML.build(eForeground.getChild("Color"));
          if (c != null) {
            style.setForeground(c);
          }
        }
      }
      
      Element eFont = eStyle.getChild(KEY_FONT);
      Font f = null;
      if (eFont != null) {
        if (eFont.getChild("Font") != null) {
          f = FontXML.build(eFont.getChild("Font"));
          if (f != null) {
            style.setFont(f);
          }
        }
      }
      
      // Borders are read only from a direct child named BordersInfo. When it is present,
      // setBordersInfo builds the cached Border at once.
      Element eBordesInfo = eStyle.getChild("BordersInfo");
      if (eBordesInfo != null) {
        style.setBordersInfo(BordersXMl.build(eBordesInfo));
      }
      
    }
    return style;
  }
  
  /**
   * Returns null for a null style. Otherwise all four attributes and the background, foreground
   * and font children are written, each value passed to ColorXML or FontXML as it is, even when
   * null. The borders child is added only when bordersInfo is set.
   */
  public static Element getRootElement(Style style) {
    if (style != null) {
      Element eStyle = new Element(KEY_STYLE);
      
      Attribute aName = new Attribute(KEY_NAME, style.getName());
      eStyle.setAttribute(aName);
      
      Attribute aPosition = new Attribute(KEY_HORIZONTAL_TEXT_POSITION, Integer.toString(style.getHorizontalAlignment()));
      eStyle.setAttribute(aPosition);
      
      Attribute aVerticalPosition = new Attribute(KEY_VERTICAL_TEXT_POSITION, Integer.toString(style.getVerticalAlignment()));
      eStyle.setAttribute(aVerticalPosition);
      
      Attribute aAjustable = new Attribute(KEY_TEXT_AJUSTABLE, Boolean.toString(style.isTextAjustable()));
      eStyle.setAttribute(aAjustable);
      
      Attribute aDepth = new Attribute(KEY_DEPTH, Integer.toString(style.getDepth()));
      eStyle.setAttribute(aDepth);
      
      Element eBackground = new Element(KEY_BACKGROUND);
      eBackground.addContent(ColorXML.getRootElement(style.getBackground()));
      eStyle.addContent(eBackground);
      
      Element eForeground = new Element(KEY_FOREGROUND);
      eForeground.addContent(ColorXML.getRootElement(style.getForeground()));
      eStyle.addContent(eForeground);
      
      Element eFont = new Element(KEY_FONT);
      eFont.addContent(FontXML.getRootElement(style.getFont()));
      eStyle.addContent(eFont);
      
      if (style.getBordersInfo() != null) {
        eStyle.addContent(BordersXMl.build(style.getBordersInfo()));
      }
      
      return eStyle;
    }
    return null;
  }
}

/*
 * Converts a BorderInfo to and from a JDOM element named BorderInfo. That element carries a
 * BorderName attribute, one Property child per stored key, and optionally a nested BorderInfo
 * element for the inner border. Each Property holds a NameProperty attribute and one String,
 * Integer or Color child element. The static build overloads create a fresh converter per call,
 * and both directions recurse through build for the inner border, so a chain of inner borders is
 * handled at any depth. Values of other types are written as Unknown elements and dropped when
 * read back, so those keys fall back to BorderInfo defaults.
 */
package misc.swing.border;

import java.awt.Color;
import java.util.Iterator;
import java.util.Set;

import misc.xml.ColorXML;

import org.jdom.Attribute;
import org.jdom.Element;

public class BorderInfoXML {
    public final static String KEY_BORDER_INFO = "BorderInfo"; //$NON-NLS-1$
    private final static String KEY_BORDER_NAME = "BorderName"; //$NON-NLS-1$
    private final static String KEY_PROPERTY = "Property"; //$NON-NLS-1$
    private final static String KEY_PROPERTY_NAME = "NameProperty"; //$NON-NLS-1$
    private final static String KEY_PROPERTY_UNKNOWN = "Unknown"; //$NON-NLS-1$
    private final static String KEY_String = "String"; //$NON-NLS-1$
    private final static String KEY_Integer = "Integer"; //$NON-NLS-1$
    
    private BorderInfoXML(){}
    
    public final static Element build(BorderInfo borderInfo) {
        return new BorderInfoXML().getElement(borderInfo);
    }
    
    public final static BorderInfo build(Element eBorde) {
        return new BorderInfoXML().getBorderInfo(eBorde);
    }
    
    /**
     * Returns null unless the element is named BorderInfo and has a BorderName attribute; the name
     * is trimmed before BorderInfo checks it.
     */
    private BorderInfo getBorderInfo(Element eBorde) {
        BorderInfo borderInfo = null;
        
        if(eBorde != null && KEY_BORDER_INFO.equals(eBorde.getName())) {
            Attribute aName = eBorde.getAttribute(KEY_BORDER_NAME);
            
            if(aName != null) {
                try {
                    borderInfo = new BorderInfo(aName.getValue().trim());
                } catch (RuntimeException e) {
                    return null;
                }
                
                // Only Property children are read; a property that yields no name or value is
                // skipped, so its key keeps its default.
                Iterator<?> it = eBorde.getChildren(KEY_PROPERTY).iterator();
                while(it.hasNext()) {
                    Element e = (Element) it.next();
                    
                    PropertyInfo pInfo = getPropertyValue(e);
                    if(pInfo != null &&
                       pInfo.name != null && pInfo.value != null) {
                        borderInfo.put(pInfo.name, pInfo.value);
                    }
                    
                    
                }
                
                // Only the first nested BorderInfo child becomes the inner border; any further
                // ones are ignored.
                Element eBorderInternal = eBorde.getChild(KEY_BORDER_INFO);
                if(borderInfo != null && eBorderInternal != null) {
                    borderInfo.setInternalBorderInfo(build(eBorderInternal));
                }
            }
        }
            
        
        return borderInfo;
    }
    
    /**
     * Looks only at the first child element, matching its tag case-insensitively, so "integer"
     * also parses. A missing NameProperty, no child, non-numeric Integer text, a Color that
     * ColorXML cannot read, or any other tag all give null.
     */
    private PropertyInfo getPropertyValue(Element element) {
        if(KEY_PROPERTY.equals(element.getName())) {
            Attribute aName = element.getAttribute(KEY_PROPERTY_NAME);
            String propertyName = null;
            
            if(aName != null) {
                propertyName = aName.getValue().trim();
            }
            
            Iterator<?> it = element.getChildren().iterator();
            
            if(propertyName != null && it.hasNext()) {
                Element eChild = (Element) it.next();
                String text = eChild.getTextTrim();
                
                if(KEY_String.equalsIgnoreCase(eChild.getName())) {
                    return new PropertyInfo(propertyName, text);
                } else if(KEY_Integer.equalsIgnoreCase(eChild.getName())) {
                    try {
                        int value = Integer.parseInt(text);
                        return new PropertyInfo(propertyName, new Integer(value));
                    } catch(NumberFormatException e){
                        return null;
                    }
                } else if("Color".equalsIgnoreCase(eChild.getName())) { //$NON-NLS-1$
                    Color color = ColorXML.build(eChild);
                    if(color != null) {
                        return new PropertyInfo(propertyName, color);
                    }
                }
            }
        }
        
        return null;
    }
    
    /**
     * Writes only keys present in the map, in HashMap order. A key stored with null is written
     * with its default from BorderInfo.get, or skipped when that default is null too.
     */
    private Element getElement(BorderInfo borderInfo) {
        Element eBorde = new Element(KEY_BORDER_INFO);
        
        Attribute aName = new Attribute(KEY_BORDER_NAME, borderInfo.getName());
        eBorde.setAttribute(aName);
        
        Set<String> set = borderInfo.keySet();
        
        String[] keys = set.toArray(new String[set.size()]);
		
        for(int i = 0; i < keys.length; i++) {
            
            Object value = borderInfo.get(keys[i]);
            
            if(value != null) {
                Element eProperty = new Element(KEY_PROPERTY);
                
                // getPropertyXML also sets the NameProperty attribute on eProperty, so the element
                // it returns is only the typed value child.
                eProperty.addContent(getPropertyXML(eProperty, value, keys[i]));
                
                eBorde.addContent(eProperty);
            }
        }
        
        BorderInfo borderInfoInternal = borderInfo.getInternalBorderInfo();
        if(borderInfoInternal != null) {
            Element eBInternal = build(borderInfoInternal);
            
            if(eBInternal != null) {
                eBorde.addContent(eBInternal);
            }
        }
        
        return eBorde;
    }
    
    /**
     * Starts from an Unknown element, which is kept for any value that is not a String, Integer or
     * Color, such as a Boolean under roundedCorners or a Font under titleFont.
     */
    private Element getPropertyXML(Element eParent, Object value, String name) {
        Element element = new Element(KEY_PROPERTY_UNKNOWN);
        
        Attribute aName = new Attribute(KEY_PROPERTY_NAME, name);
        eParent.setAttribute(aName);
        
        if(value instanceof String) {
            element = new Element(KEY_String);
            element.setText((String)value);
        } else if(value instanceof Integer) {
            element = new Element(KEY_Integer);
            element.setText(((Integer)value).toString());
        } else if(value instanceof Color) {
            element = ColorXML.getRootElement((Color)value);
        }
        
        return element;

    }
    
    /**
     * Name and parsed value of one Property element, passed from getPropertyValue back to
     * getBorderInfo.
     */
    private class PropertyInfo {
        String name;
        Object value;
        
        private PropertyInfo(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }
}

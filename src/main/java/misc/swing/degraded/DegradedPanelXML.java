/*
 * Converts a DegradedPanel's settings to and from a JDOM element. The public static methods wrap
 * the panel in a short-lived instance and delegate to the private methods. getConfiguration writes
 * the degraded flag, orientation and opacity as attributes, plus color child elements.
 * setConfiguration reads the same keys back and applies them through the panel's setters.
 */
package misc.swing.degraded;

import java.awt.Color;

import misc.xml.ColorXML;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public class DegradedPanelXML {
	
	public static final String KEY_DEGRADED_PANEL="DegradedPanel";
	public static final String KEY_DEGRADED_PANEL_OPAQUE="DegradedPanelOpaque";
	public static final String KEY_DEGRADED_PANEL_BACKGROUND="DegradedPanelBackground";
	
	public static final String KEY_DEGRADED_PANEL_MAIN_COLOR="DegradedPanelMainColor";
	public static final String KEY_DEGRADED_PANEL_DEGRADED="DegradedPanelisDegraded";
	public static final String KEY_DEGRADED_PANEL_ORIENTATION="DegradedPanelOrientation";
	public static final String KEY_DEGRADED_PANEL_DEGRADED_COLOR="DegradedPanelDegradedColor";
	
	
	private DegradedPanel degradedPanel;
	
	private DegradedPanelXML (DegradedPanel degradedPanel) {
		this.degradedPanel=degradedPanel;
	}
	
	public static Element getConfiguration (DegradedPanel degradedPanel) {
		return new DegradedPanelXML(degradedPanel).getConfiguration();
	}
	
	public static void setConfiguration (DegradedPanel degradedPanel, Element eConfi) {
		new DegradedPanelXML(degradedPanel).setConfiguration(eConfi);
	}
	
	
	/**
	 * For a fresh panel (degraded, EAST, non-opaque), the three attributes hold "true", "3" and
	 * "false"; SwingConstants.EAST is 3.
	 */
	private Element getConfiguration () {
		Element ePanel=new Element(KEY_DEGRADED_PANEL);

		Attribute attribute=new Attribute(KEY_DEGRADED_PANEL_DEGRADED,Boolean.toString(degradedPanel.isDegraded()));
		ePanel.setAttribute(attribute);
		
		attribute=new Attribute(KEY_DEGRADED_PANEL_ORIENTATION,Integer.toString(degradedPanel.getDegradedOrientation()));
		ePanel.setAttribute(attribute);

		attribute=new Attribute(KEY_DEGRADED_PANEL_OPAQUE,Boolean.toString(degradedPanel.isOpaque()));
		ePanel.setAttribute(attribute);
		
		// The background is written only when the panel is opaque and the background is set on the
		// panel itself, not inherited from a parent.
		if (degradedPanel.isOpaque() && degradedPanel.isBackgroundSet()) {
			Element eColor=new Element(KEY_DEGRADED_PANEL_BACKGROUND);
			eColor.addContent(ColorXML.getRootElement(degradedPanel.getBackground()));
			ePanel.addContent(eColor);
		}
		
		// The main and degraded colors are always written, each wrapped in its own keyed element.
		Element eColor=new Element(KEY_DEGRADED_PANEL_MAIN_COLOR);
		eColor.addContent(ColorXML.getRootElement(degradedPanel.getMainColor()));
		ePanel.addContent(eColor);
		
		Element eDegradedColor=new Element(KEY_DEGRADED_PANEL_DEGRADED_COLOR);
		eDegradedColor.addContent(ColorXML.getRootElement(degradedPanel.getDegradedColor()));
		ePanel.addContent(eDegradedColor);
		
		return ePanel;
	}
	
	
	private void setConfiguration (Element eConfi) {
		Element ePanel=null;

		// Any other root name is ignored and leaves the panel untouched.
		if (KEY_DEGRADED_PANEL.equals(eConfi.getName())) {
			ePanel=eConfi;
			
			Attribute attribute=ePanel.getAttribute(KEY_DEGRADED_PANEL_DEGRADED);
			if (attribute!=null) {
				// A missing or unparsable attribute leaves the current value in place, and
				// DataConversionException is swallowed.
				try {
					degradedPanel.setDegraded(attribute.getBooleanValue());
				} catch (DataConversionException e) {}
			}
			
			attribute=ePanel.getAttribute(KEY_DEGRADED_PANEL_OPAQUE);
			if (attribute!=null) {
				try {
					degradedPanel.setOpaque(attribute.getBooleanValue());
				} catch (DataConversionException e) {}
			}
			
			attribute=ePanel.getAttribute(KEY_DEGRADED_PANEL_ORIENTATION);
			if (attribute!=null) {
				// An integer other than the four compass constants makes setDegradedOrientation
				// throw IllegalArgumentException, which is not caught here.
				try {
					degradedPanel.setDegradedOrientation(attribute.getIntValue());
				} catch (DataConversionException e) {}
			}
			
			// Each color is read from a child named Color inside its keyed element. A keyed
			// element without that child leaves the color unchanged.
			if (ePanel!=null && ePanel.getChild(KEY_DEGRADED_PANEL_BACKGROUND)!=null) {
				Element eColor = ePanel.getChild(KEY_DEGRADED_PANEL_BACKGROUND);
				eColor = eColor.getChild("Color");
				if (eColor!=null) {
					Color c=ColorXML.build(eColor);				
					degradedPanel.setBackground(c);
				}
			}
			else {
				// With no background element, the explicit background is cleared so the panel
				// falls back to its parent's, mirroring how getConfiguration omits it.
				degradedPanel.setBackground(null);
			}
			
			if (ePanel!=null && ePanel.getChild(KEY_DEGRADED_PANEL_MAIN_COLOR)!=null) {
				Element eColor = ePanel.getChild(KEY_DEGRADED_PANEL_MAIN_COLOR);
				eColor = eColor.getChild("Color");
				if (eColor!=null) {
					Color c=ColorXML.build(eColor);				
					degradedPanel.setMainColor(c);
				}
			}
			
			if (ePanel!=null && ePanel.getChild(KEY_DEGRADED_PANEL_DEGRADED_COLOR)!=null) {
				Element eDegradedColor = ePanel.getChild(KEY_DEGRADED_PANEL_DEGRADED_COLOR);
				eDegradedColor = eDegradedColor.getChild("Color");
				if (eDegradedColor!=null) {
					Color c=ColorXML.build(eDegradedColor);				
					degradedPanel.setDegradedColor(c);
				}
			}
			
		}
	}
	
	

}

/*
 * Converts one Setting to and from a JDOM element named "Setting". The header, row-header and
 * default flags are always written as attributes. When the default flag is false, lines, margins
 * and alignment are also written as attributes, and the four colours and the font as child
 * elements wrapping ColorXML and FontXML elements. build reads the same layout leniently: missing
 * or unreadable values leave the Setting's own value, and it never returns null.
 */
package misc.swing.table.settings;

import java.awt.Color;
import java.awt.Font;

import misc.xml.ColorXML;
import misc.xml.FontXML;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public class SettingXMl {

	/**
	 * Element name that both methods use; build ignores an element with any other name.
	 */
	public static final String KEY_SETTING					= "Setting";
	private static final String KEY_IS_HEADER_SETTING			= "isHeaderSetting";
	private static final String KEY_IS_ROW_HEADER_SETTING	    = "isRowHeaderSetting";
	private static final String KEY_IS_DEFAULT_SETTING			= "isDefaultSetting";
	
	private static final String KEY_SHOW_HORIZONTAL_LINES		= "showHorizontalLines";
	private static final String KEY_SHOW_VERTICAL_LINES		= "showVerticalLines";
	private static final String KEY_ROW_MARGIN				= "rowMargin";
	private static final String KEY_COL_MARGIN				= "colMargin";
	
	private static final String KEY_HORIZONTAL_LINES_COLOR	= "horizontalLinesColor";
	private static final String KEY_VERTICAL_LINES_COLOR		= "verticalLinesColor";
	private static final String KEY_BACKGROUND				= "background";
	private static final String KEY_FOREGROUND				= "foreground";
	private static final String KEY_FONT						= "font";
	private static final String KEY_HORIZONTAL_TEXT_ALIGNMENT	= "horizontalTextAlignment";
	

	
	/**
	 * Returns a new Setting() for a null or differently named element. An absent or unreadable
	 * flag attribute counts as false, so a bare Setting element gives a data setting that is not
	 * marked default.
	 */
	public static Setting build(Element eSetting) {
		Setting setting = null;
		if (eSetting != null && KEY_SETTING.equals(eSetting.getName())) {
			Attribute aIsHeaderSetting = eSetting.getAttribute(KEY_IS_HEADER_SETTING);
			boolean isHeaderSetting = false;
			if (aIsHeaderSetting != null) {
				try {
					isHeaderSetting = aIsHeaderSetting.getBooleanValue();
				} catch (DataConversionException e) {
				}
			}
			Attribute aIsRowHeaderSetting = eSetting.getAttribute(KEY_IS_ROW_HEADER_SETTING);
			boolean isRowHeaderSetting = false;
			if (aIsRowHeaderSetting != null) {
				try {
					isRowHeaderSetting = aIsRowHeaderSetting.getBooleanValue();
				} catch (DataConversionException e) {
				}
			}
			// Built from the two flags before anything else, so every value absent from the XML
			// keeps what the constructor sets.
			setting = new Setting(isHeaderSetting, isRowHeaderSetting);
			
			Attribute aIsDefaultSetting = eSetting.getAttribute(KEY_IS_DEFAULT_SETTING);
			boolean isDefaultSetting = false;
			if (aIsDefaultSetting != null) {
				try {
					isDefaultSetting = aIsDefaultSetting.getBooleanValue();
				} catch (DataConversionException e) {
				}
			}
			
			// A default setting stores only its three flags, so nothing more is read for it.
			if (!isDefaultSetting) {
				Attribute aShowHorizontalLines = eSetting.getAttribute(KEY_SHOW_HORIZONTAL_LINES);
				if (aShowHorizontalLines != null) {
					try {
						setting.setShowHorizontalLines(aShowHorizontalLines.getBooleanValue());
					} catch(DataConversionException e) {
						
					}
				}
				Attribute aShowVerticalLines = 	eSetting.getAttribute(KEY_SHOW_VERTICAL_LINES);
				if (aShowVerticalLines != null) {
					try {
						setting.setShowVerticalLines(aShowVerticalLines.getBooleanValue());
					} catch(DataConversionException e) {
						
					}
				}
				Attribute aRowMargin = eSetting.getAttribute(KEY_ROW_MARGIN);
				if (aRowMargin != null) {
					try {
						setting.setRowMargin(aRowMargin.getIntValue());
					} catch(DataConversionException e) {
					
					}
				}
				Attribute aColMargin = eSetting.getAttribute(KEY_COL_MARGIN);
				if (aColMargin != null) {
					try {
						setting.setColumnMargin(aColMargin.getIntValue());
					} catch(DataConversionException e) {
					
					}
				}
				// Any runtime exception from reading or applying the alignment is also swallowed,
				// leaving the previous alignment.
				Attribute aTextPosition = eSetting.getAttribute(KEY_HORIZONTAL_TEXT_ALIGNMENT);
				if (aTextPosition != null) {
					try {
						setting.setHorizontalTextAlignment(aTextPosition.getIntValue());
					} catch(DataConversionException e) {
					
					} catch (RuntimeException e) {
						
					}
				}
				// Each colour sits in a child named by its key that wraps a "Color" element; if
				// either is missing, or ColorXML returns null, the current colour stays.
				Element eHorLinColor = eSetting.getChild(KEY_HORIZONTAL_LINES_COLOR);
				Color c = null;
				if (eHorLinColor != null &&
					eHorLinColor.getChild("Color") != null) {
					c = ColorXML.build(eHorLinColor.getChild("Color"));
					if (c != null) {
						setting.setHorizontalLinesColor(c);
					}
				}
				Element eVerLinColor = eSetting.getChild(KEY_VERTICAL_LINES_COLOR);
				c = null;
				if (eVerLinColor != null &&
					eVerLinColor.getChild("Color") != null) {
					c = ColorXML.build(eVerLinColor.getChild("Color"));
					if (c != null) {
						setting.setVerticalLinesColor(c);
					}
				}
				Element eBackground = eSetting.getChild(KEY_BACKGROUND);
				if (eBackground != null &&
					eBackground.getChild("Color") != null) {
					c = ColorXML.build(eBackground.getChild("Color"));
					if (c != null) {
						setting.setBackground(c);
					}
				}
				Element eForeground =  eSetting.getChild(KEY_FOREGROUND);
				c = null;
				if (eForeground != null &&
					eForeground.getChild("Color") != null) {
					c = ColorXML.build(eForeground.getChild("Color"));
					if (c != null) {
						setting.setForeground(c);
					}
				}
				// The font follows the same wrapping, with an inner "Font" element handled by
				// FontXML.
				Element eFont =  eSetting.getChild(KEY_FONT);
				Font f = null;
				if (eFont != null &&
					eFont.getChild("Font") != null) {
					f = FontXML.build(eFont.getChild("Font"));
					if (f != null) {
						setting.setFont(f);
					}
				}
			}
		}
		if (setting == null) {
			setting = new Setting();
		}
		return setting;
	}
	
	/**
	 * Mirrors build, writing flags with Boolean.toString and numbers with Integer.toString so that
	 * getBooleanValue and getIntValue read them back. A default header setting gives just Setting
	 * isHeaderSetting="true" isRowHeaderSetting="false" isDefaultSetting="true".
	 */
	public	static	Element getRootElement(Setting setting) {
		if (setting != null) {
			Element eSetting = new Element(KEY_SETTING);
			Attribute aIsHeaderSetting = new Attribute(KEY_IS_HEADER_SETTING,
							Boolean.toString(setting.isHeader()));
			eSetting.setAttribute(aIsHeaderSetting);
			Attribute aIsRowHeaderSetting = new Attribute(KEY_IS_ROW_HEADER_SETTING,
					Boolean.toString(setting.isRowHeader()));
			eSetting.setAttribute(aIsRowHeaderSetting);
			
			Attribute aIsDefaultSetting = new Attribute(KEY_IS_DEFAULT_SETTING,
					Boolean.toString(setting.isDefaultSetting()));
			eSetting.setAttribute(aIsDefaultSetting);
			
			// Same rule as in build: a default setting writes no values beyond its flags.
			if (!setting.isDefaultSetting()) {
				Attribute aShowHorizontalLines = new Attribute(KEY_SHOW_HORIZONTAL_LINES,
						Boolean.toString(setting.isShowHorizontalLines()));
				eSetting.setAttribute(aShowHorizontalLines);
				Attribute aShowVerticalLines = new Attribute(KEY_SHOW_VERTICAL_LINES,
						Boolean.toString(setting.isShowVerticalLines()));
				eSetting.setAttribute(aShowVerticalLines);
				
				Attribute aRowMargin = new Attribute(KEY_ROW_MARGIN, Integer.toString(
							setting.getRowMargin()));
				eSetting.setAttribute(aRowMargin);
				
				Attribute aColMargin = new Attribute(KEY_COL_MARGIN, Integer.toString(
					setting.getColumnMargin()));
				eSetting.setAttribute(aColMargin);
				
				Attribute aTextPosition = new Attribute(KEY_HORIZONTAL_TEXT_ALIGNMENT, 
					Integer.toString(setting.getHorizontalTextAlignment()));
				eSetting.setAttribute(aTextPosition);
				
				// Children are written in a different order from the one build reads them in,
				// which is harmless because build finds them by name.
				Element eBackground = new Element(KEY_BACKGROUND);
				eBackground.addContent(ColorXML.getRootElement(setting.getBackground()));
				eSetting.addContent(eBackground);
				
				Element eForeground = new Element(KEY_FOREGROUND);
				eForeground.addContent(ColorXML.getRootElement(setting.getForeground()));
				eSetting.addContent(eForeground);
				
				Element eHorLinColor = new Element(KEY_HORIZONTAL_LINES_COLOR);
				eHorLinColor.addContent(ColorXML.getRootElement(setting.getHorizontalLinesColor()));
				eSetting.addContent(eHorLinColor);
				
				Element eVerLinColor = new Element(KEY_VERTICAL_LINES_COLOR);
				eVerLinColor.addContent(ColorXML.getRootElement(setting.getVerticalLinesColor()));
				eSetting.addContent(eVerLinColor);
				
				Element eFont = new Element(KEY_FONT);
				eFont.addContent(FontXML.getRootElement(setting.getFont()));
				eSetting.addContent(eFont);
			}
			return eSetting;
		} else {
			// A null setting is rejected rather than turned into an empty element.
			throw new IllegalArgumentException("spanTableSetting is null.");
		}		
	}

}

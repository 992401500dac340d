/*
 * Reads and writes TableStyles as a TableStyles element with DataStyle, HeaderStyles and
 * RowHeaderStyles children, each wrapping a Styles element handled by StylesXML. Reading merges
 * the file over the default groups instead of replacing them, so a file only needs the styles it
 * changes. The File overload reads the document through JDomUtil with a root-name check, then
 * reuses the Element reader.
 */
package misc.swing.table.settings;

import java.io.File;

import misc.util.JDomUtil;

import org.jdom.Document;
import org.jdom.Element;

public class TableStylesXML {
	public static final String TABLE_STYLES = "TableStyles";
	
	private static final String DATA_STYLE = "DataStyle";
	private static final String HEADER_STYLES = "HeaderStyles";
	private static final String ROW_HEADER_STYLES = "RowHeaderStyles";
	
	/**
	 * In each section, every style read replaces the default style of the same name (removed
	 * first, then added), and defaults not named in the file stay. Example: defaults hold A and B,
	 * the file holds B and C; the result holds A, the file's B, and C. A null element or a wrong
	 * root name returns pure defaults.
	 */
	public static TableStyles build(Element eTableStyles) {
		TableStyles tableStyles = new TableStyles();
		if ((eTableStyles != null) && TABLE_STYLES.equals(eTableStyles.getName())) {
			Element eTableStyle = eTableStyles.getChild(DATA_STYLE);
			if (eTableStyle != null) {
				eTableStyle = eTableStyle.getChild("Styles");
				Styles styles = StylesXML.build(eTableStyle);
				if (styles != null) {
					int size = styles.size();
					for (int i = 0; i < size; i++) {
						Style style = styles.get(i);
						tableStyles.getDataStyles().remove(style.getName());
						tableStyles.getDataStyles().add(style);
					}
				}
			}
			Element eHeaderStyle = eTableStyles.getChild(HEADER_STYLES);
			if (eHeaderStyle != null) {
				eHeaderStyle = eHeaderStyle.getChild("Styles");
				Styles styles = StylesXML.build(eHeaderStyle);
				if (styles != null) {
					int size = styles.size();
					for (int i = 0; i < size; i++) {
						Style style = styles.get(i);
						tableStyles.getHeaderStyles().remove(style.getName());
						tableStyles.getHeaderStyles().add(style);
					}
				}
			}
			
			Element eRowHeaderStyle = eTableStyles.getChild(ROW_HEADER_STYLES);
			if (eRowHeaderStyle != null) {
				eRowHeaderStyle = eRowHeaderStyle.getChild("Styles");
				Styles styles = StylesXML.build(eRowHeaderStyle);
				if (styles != null) {
					int size = styles.size();
					for (int i = 0; i < size; i++) {
						Style style = styles.get(i);
						tableStyles.getRowHeaderStyles().remove(style.getName());
						tableStyles.getRowHeaderStyles().add(style);
					}
				}
			}
		}
		return tableStyles;
	}
	
	/**
	 * Any failure, including a root not named TableStyles, throws an IllegalArgumentException,
	 * so TableSetting.setStylesFile keeps its styles and reports false.
	 */
	public static TableStyles build(File f) {
		TableStyles tableStyles = new TableStyles();
		try {
			Document doc = JDomUtil.read(f, TABLE_STYLES);
			tableStyles = build(doc.getRootElement());
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		return tableStyles;
	}
	
	/**
	 * Always emits all three sections in this order. build finds them by name, so their order is
	 * not needed for reading. A null argument returns null.
	 */
	public static Element getRootElement(TableStyles tableStyles) {
		if (tableStyles != null) {
			Element eTableStyles = new Element(TABLE_STYLES);
			Element eTableStyle = new Element(DATA_STYLE);
			Element eHeaderStyle = new Element(HEADER_STYLES);
			Element eRowHeaderStyle = new Element(ROW_HEADER_STYLES);
			
			eTableStyle.addContent(StylesXML.getRootElement(tableStyles.getDataStyles()));
			eHeaderStyle.addContent(StylesXML.getRootElement(tableStyles.getHeaderStyles()));
			eRowHeaderStyle.addContent(StylesXML.getRootElement(tableStyles.getRowHeaderStyles()));
			
			eTableStyles.addContent(eTableStyle);
			eTableStyles.addContent(eHeaderStyle);
			eTableStyles.addContent(eRowHeaderStyle);
			
			return eTableStyles;
		}
		return null;
	}
}

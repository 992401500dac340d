/*
 * Converts a table setting to and from a JDOM element named SettingTable. build starts from a
 * TableSetting holding default TableStyles and fills the data, header and row-header Setting
 * sections through SettingXMl. It then reads the ApplyStyles flag and, only when that flag is
 * true, loads a styles document resolved against TableSetting.getFoderParent(). getRootElement
 * writes the reverse shape, except that a setting with a relative path is written as a bare
 * element holding only the stylesFile attribute. Malformed parts are skipped, so build returns an
 * object even from partial input.
 */
package misc.swing.table.settings;

import java.io.File;

import misc.util.JDomUtil;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;

public class TableSettingXML {
	public static final String KEY_TABLE_SETTING = "SettingTable";
	public static final String KEY_DATA_SETTING = "DataSetting";
	public static final String KEY_HEADER_SETTING = "HeaderSetting";
	public static final String KEY_ROW_HEADER_SETTING = "RowHeaderSetting";
	
	private static final String KEY_STYLES_FILE = "stylesFile";
	private static final String KEY_APPLY_STYLES = "ApplyStyles";
	
	/**
	 * A null element, or one with another name, yields the defaults untouched. A section that
	 * makes SettingXMl throw a RuntimeException leaves that part as TableSetting set it.
	 */
	public static TableSetting build(Element eTableSetting) {
		TableSetting tableSetting = new TableSetting();
		tableSetting.setTableStyles(new TableStyles());
		if ((eTableSetting != null) && KEY_TABLE_SETTING.equals(eTableSetting.getName())) {
			// dataSetting
			Element eDataSetting = eTableSetting.getChild(KEY_DATA_SETTING);
			Element eSetting = null;
			if (eDataSetting != null) {
				eSetting = eDataSetting.getChild("Setting");
			}
			if (eSetting != null) {
				try {
					Setting setting = SettingXMl.build(eSetting);
					tableSetting.setDataSetting(setting);
				} catch (RuntimeException runtimeException) {
				}
				// Clearing eSetting matters: without it, a missing HeaderSetting section would
				// leave the data Setting element in eSetting, and it would be parsed again as the
				// header setting.
				eSetting = null;
			}
			
			// headerSetting
			Element eHeaderSetting = eTableSetting.getChild(KEY_HEADER_SETTING);
			if (eHeaderSetting != null) {
				eSetting = eHeaderSetting.getChild("Setting");
			}
			if (eSetting != null) {
				try {
					Setting setting = SettingXMl.build(eSetting);
					tableSetting.setHeaderSetting(setting);
				} catch (RuntimeException runtimeException) {
				}
				eSetting = null;
			}
			
			// rowHeaderSetting
			Element eRowHeaderSetting = eTableSetting.getChild(KEY_ROW_HEADER_SETTING);
			if (eRowHeaderSetting != null) {
				eSetting = eRowHeaderSetting.getChild("Setting");
			}
			if (eSetting != null) {
				try {
					Setting setting = SettingXMl.build(eSetting);
					tableSetting.setRowHeaderSetting(setting);
				} catch (RuntimeException runtimeException) {
				}
			}
			
			// This is read before the styles file because the check below depends on
			// isApplyStyles. A value JDOM cannot convert to a boolean is ignored, and the flag
			// keeps its prior value.
			Attribute aApplyStyles = eTableSetting.getAttribute(KEY_APPLY_STYLES);
			if (aApplyStyles != null) {
				try {
					tableSetting.setApplyStyles(aApplyStyles.getBooleanValue());
				} catch (DataConversionException ex) {
				}
			}
			
			Attribute aStylesFile = eTableSetting.getAttribute(KEY_STYLES_FILE);
			if (tableSetting.isApplyStyles() && 
				(aStylesFile != null) && (aStylesFile.getValue().trim().length() > 0)) {
				// The name is trimmed and taken relative to this folder, so stylesFile=" my.xml "
				// means my.xml inside it. A missing or non-regular file leaves the default styles
				// set at the start of build.
				File fParent = TableSetting.getFoderParent();
				File f = new File(fParent, aStylesFile.getValue().trim());
				if (f.exists() && f.isFile() && !f.isDirectory()) {
					try {
						Document doc = JDomUtil.read(f, TableStylesXML.TABLE_STYLES);
						tableSetting.setStylesFile(f);
						tableSetting.setTableStyles(TableStylesXML.build(doc.getRootElement()));
					} catch (Exception e) {
						// Any read or parse failure, including a root not named TableStyles, falls
						// back to fresh default styles.
						tableSetting.setTableStyles(new TableStyles());
					}
				}
			} else if (tableSetting.isApplyStyles()) {
				tableSetting.setTableStyles(new TableStyles());
			}
			
			
		}
		return tableSetting;
	}
	
	public static Element getRootElement(TableSetting tableSetting) {
		if (tableSetting != null) {
			Element eTableSetting = new Element(KEY_TABLE_SETTING);
			
			// A non-null relative path short-circuits. The returned element carries only
			// stylesFile, with no Setting sections and no ApplyStyles attribute, so build on it
			// leaves those parts unset.
			String path = tableSetting.getRelativePath();
			if (path != null) {
				Attribute aStylesFile = new Attribute(KEY_STYLES_FILE, path);
				if (aStylesFile != null) {
					eTableSetting.setAttribute(aStylesFile);
					return eTableSetting;
				}
			}
			
			
			// dataSetting
			Element eDataSetting = new Element(KEY_DATA_SETTING);
			eDataSetting.addContent(SettingXMl.getRootElement(tableSetting.getDataSetting()));
			eTableSetting.addContent(eDataSetting);
			
			// headerSetting
			Element eHeaderSetting = new Element(KEY_HEADER_SETTING);
			eHeaderSetting.addContent(SettingXMl.getRootElement(tableSetting.getHeaderSetting()));
			eTableSetting.addContent(eHeaderSetting);
			// rowHeaderSetting
			Element eRowHeaderSetting = new Element(KEY_ROW_HEADER_SETTING);
			eRowHeaderSetting.addContent(SettingXMl.getRootElement(tableSetting.getRowHeaderSetting()));
			eTableSetting.addContent(eRowHeaderSetting);
			
			Attribute aApplyStyles = new Attribute(KEY_APPLY_STYLES, Boolean.toString(tableSetting.isApplyStyles()));
			eTableSetting.setAttribute(aApplyStyles);
			
			return eTableSetting;
		}
		return null;
	}
}

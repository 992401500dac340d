/*
 * Groups the settings for a table's three areas (data cells, column headers and row headers) with
 * the file their styles came from and a flag saying whether styles are applied. Styles move
 * through TableStyles in both directions: setStylesFile loads one via TableStylesXML and
 * setTableStyles hands its three parts to the matching settings, while getTableStyles gathers them
 * back. A static folder shared by all instances is the base for relative style-file paths.
 */
package misc.swing.table.settings;

import java.io.File;

import misc.util.Util;

/** 
 * The <code>TableSetting</code> class represents the table setting
 * of a <code>JTable</code>.
 *
 */
public class TableSetting {
  protected Setting dataSetting;
  protected Setting headerSetting;
  protected Setting rowHeaderSetting;
  private static File foderParent;
  protected File stylesFile;
  protected boolean applyStyles = true;

  /**
   * Null arguments get new Settings, so all three fields are non-null after construction. The
   * setters below accept null without this replacement.
   */
  public TableSetting(Setting dataSetting, Setting headerSetting, Setting rowHeaderSetting) {
    if (dataSetting != null) {
      this.dataSetting = dataSetting;
    }
    else {
      this.dataSetting = new Setting(false);
    }
    
    if (headerSetting != null) {
      this.headerSetting = headerSetting;
    }
    else {
      this.headerSetting = new Setting(true);
    }
    
    if (rowHeaderSetting != null) {
      this.rowHeaderSetting = rowHeaderSetting;
    }
    else {
      this.rowHeaderSetting = new Setting(true, true);
    }
  }
  
  public TableSetting(Setting dataSetting, Setting headerSetting) {
    this(dataSetting, headerSetting, null);
  }
  
  public TableSetting() {
    this(null, null);
  }
  
  public Setting getHeaderSetting() {
    return headerSetting;
  }

  public void setHeaderSetting(Setting headerSetting) {
    this.headerSetting = headerSetting;
  }

  public Setting getDataSetting() {
    return dataSetting;
  }

  public void setDataSetting(Setting cellSetting) {
    this.dataSetting = cellSetting;
  }
  
  public Setting getRowHeaderSetting() {
    return rowHeaderSetting;
  }

  public void setRowHeaderSetting(Setting rowSetting) {
    this.rowHeaderSetting = rowSetting;
  }
  
  /**
   * Computed once and cached in a static field shared by all instances. The absolute form of "."
   * ends in "/.", so its parent is the working directory itself: a working directory of /work
   * gives /work/. and then /work.
   */
  public static File getFoderParent() {
    if (foderParent == null) {
      foderParent = new File(".");
      foderParent = foderParent.getAbsoluteFile();
      if (foderParent.getParent() != null) {
        foderParent = foderParent.getParentFile();
      }
    }
    return foderParent;
  }
  
  public static void setFoderParent(File foderParent) {
    TableSetting.foderParent = foderParent;
  }
  
  public File getStylesFile() {
    return stylesFile;
  }

  /**
   * Styles are loaded and applied before the file is recorded. If TableStylesXML.build or
   * setTableStyles throws a RuntimeException, false is returned and the previous stylesFile stays.
   * A null file clears the record without changing any styles.
   */
  public boolean setStylesFile(File stylesFile) {
    try {
      if (stylesFile != null) {
        TableStyles tableStyles = TableStylesXML.build(stylesFile);
        setTableStyles(tableStyles);
      }
      this.stylesFile = stylesFile;
      return true;
    }
    catch (RuntimeException e) {
      return false;
    }
  }
  
  /**
   * Get the relative path of the current style file.
   * 
   * @return Relative path of the current style file
   */
  public String getRelativePath() {
    // The path is relative to the static folder from getFoderParent, so setFoderParent changes the
    // result for every instance.
    if (stylesFile != null) {
      return Util.getRelativePath(stylesFile, getFoderParent());
    }
    return null;
  }
  
  public TableStyles getTableStyles() {
    TableStyles tableStyles = null;
    // Passes header, data and row-header styles in that order, building a new TableStyles on every
    // call.
    tableStyles = new TableStyles(headerSetting.getStyles(), dataSetting.getStyles(), rowHeaderSetting.getStyles());
    return tableStyles;
  }
  
  /**
   * A null TableStyles is ignored, and each setting is updated only when non-null, because the
   * setters allow null fields.
   */
  public void setTableStyles(TableStyles tableStyles) {
    if (tableStyles != null) {
      if (dataSetting != null) {
        dataSetting.setStyles(tableStyles.getDataStyles());
      }
      if (headerSetting != null) {
        headerSetting.setStyles(tableStyles.getHeaderStyles());
      }
      if (rowHeaderSetting != null) {
        rowHeaderSetting.setStyles(tableStyles.getRowHeaderStyles());
      }
    }
  }
 
  public boolean isApplyStyles() {
    return applyStyles;
  }

  public void setApplyStyles(boolean isApplyStyles) {
    this.applyStyles = isApplyStyles;
  }

  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    
    if (obj instanceof TableSetting) {
      TableSetting ts = (TableSetting) obj;
      
      // check applyStyles
      if (ts.applyStyles != applyStyles) {
        return false;
      }
      
      // check dataSetting
      if (!dataSetting.equals(ts.dataSetting)) {
        return false;
      }
      
      // check headerSetting
      if (!headerSetting.equals(ts.headerSetting)) {
        return false;
      }
      
      // check rowHeaderSetting
      if (!rowHeaderSetting.equals(ts.rowHeaderSetting)) {
        return false;
      }
      
      // check stylesFile
      if (! (ts.stylesFile == null && stylesFile == null)) {
        if (ts.stylesFile == null || stylesFile == null) {
          return false;
        }
        else if (!ts.stylesFile.equals(stylesFile)) {
          return false;
        }
      }
      
      return true;
    }
    return false;
  }
  
  public Object clone() {
    TableSetting tableSetting = new TableSetting(
        (Setting) dataSetting.clone(),
        (Setting) headerSetting.clone(),
        (Setting) rowHeaderSetting.clone());
    tableSetting.stylesFile = stylesFile;
    tableSetting.applyStyles = applyStyles;
    // Styles are replaced last, with a clone of this table's styles, after the settings themselves
    // have been cloned.
    tableSetting.setTableStyles((TableStyles) getTableStyles().clone());
    return tableSetting;
  }
}

/*
 * Holds three groups of styles, one each for column headers, row headers and data cells. Any group
 * not supplied to a constructor is filled from the matching StylesFactory default.
 */
package misc.swing.table.settings;

public class TableStyles implements Cloneable {
	private Styles headerStyles;
	private Styles rowHeaderStyles;
	private Styles dataStyles;
	
	public TableStyles(Styles headerStyles, Styles dataStyles, Styles rowHeaderStyles) {
		initStyles(headerStyles, dataStyles, rowHeaderStyles);
	}
	
	public TableStyles(Styles headerStyles, Styles dataStyles) {
		this(headerStyles, dataStyles, null);
	}
	
	public TableStyles() {
		this(null, null, null);
	}
	
	/**
	 * Each null argument is replaced by its own default, so new TableStyles() gives three default
	 * groups and the two-argument constructor gives a default row-header group.
	 */
	private void initStyles(Styles headerStyles, Styles dataStyles, Styles rowHeaderStyles) {
		if (headerStyles != null) {
			this.headerStyles = headerStyles;
		} else {
			this.headerStyles = StylesFactory.createDefaultHeaderStyles();
		}
		if (dataStyles != null) {
			this.dataStyles = dataStyles;
		} else {
			this.dataStyles = StylesFactory.createDefaultStyles();
		}
		if (rowHeaderStyles != null) {
			this.rowHeaderStyles = rowHeaderStyles;
		} else {
			this.rowHeaderStyles = StylesFactory.createDefaultRowHeaderStyles();
		}
	}
	
	public Styles getHeaderStyles() {
		return headerStyles;
	}
	
	/**
	 * Rejects null so the header group stays present. setDataStyles does the same, while
	 * setRowHeaderStyles stores whatever it is given.
	 */
	public void setHeaderStyles(Styles headerStyles) {
		if (headerStyles == null) {
			throw new IllegalArgumentException("headerStyles is null");
		}
		this.headerStyles = headerStyles;
	}
	
	public Styles getRowHeaderStyles() {
		return rowHeaderStyles;
	}
	
	public void setRowHeaderStyles(Styles rowHeaderStyles) {
		this.rowHeaderStyles = rowHeaderStyles;
	}
	
	public Styles getDataStyles() {
		return dataStyles;
	}
	
	public void setDataStyles(Styles stylesTable) {
		if (stylesTable == null) {
			throw new IllegalArgumentException("dataStyles is null");
		}
		this.dataStyles = stylesTable;
	}
	
	/**
	 * Builds a new instance from a clone of each group. Because this goes through the constructor,
	 * a null clone would be replaced by the default group.
	 */
	public Object clone() {
		return new TableStyles((Styles) this.headerStyles.clone(), 
				(Styles) this.dataStyles.clone(),
				(Styles) this.rowHeaderStyles.clone());
	}
}

package misc.swing.table.settings;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * <code>Setting</code> class represents the different settings available for a
 * JTable. There is also a Setting for a JTable header row and/or header column.
 * <code>Setting</code> is used by another classes but is best used with
 * <link>SettingsDialogController</link>.
 */
public class Setting {

	/**
	 * These initial values are replaced by loadDefault in every constructor.
	 */
	private boolean showHorizontalLines = true;
	private boolean showVerticalLines = true;
	private int rowMargin = 1;
	private int columnMargin = 1;
	private Color horizontalLinesColor;
	private Color verticalLinesColor;
	private Color background;
	private Color foreground;
	private Font font;
	private Styles styles;
	private int horizontalTextAlignment;
	/**
	 * Fixed at construction; loadDefault() and isDefaultSetting use them to pick the defaults.
	 */
	private boolean isHeader;
	private boolean isRowHeader;

	/**
	 * 
	 * Constructor for a Setting instance for none header
	 * 
	 */
	public Setting() {
		this(false, false);
	}

	/**
	 * 
	 * Constructor for a Setting instance that can be a Header
	 * 
	 * @param isHeader is this a setting for a JTable header
	 * 
	 */
	public Setting(boolean isHeader) {
		this(isHeader, false);
	}

	/**
	 * 
	 * Constructor for a Setting instance that can be a Header or RowHeader
	 * 
	 * @param isHeader    is this a setting for a JTable header
	 * @param isRowHeader is this a setting for a JTable row header
	 * 
	 */
	public Setting(boolean isHeader, boolean isRowHeader) {
		this.isHeader = isHeader;
		this.isRowHeader = isRowHeader;
		// Fills every field except styles, which stays null until setStyles is called.
		loadDefault(isHeader, isRowHeader);
	}

	/**
	 * 
	 * Loads the default <code>Setting</code> values to this instance
	 * 
	 * @param isHeader    is this a setting for a JTable header
	 * @param isRowHeader is this a setting for a JTable row header
	 * 
	 */
	public void loadDefault(boolean isHeader, boolean isRowHeader) {
		// Header defaults hide grid lines, use zero margins and take the TableHeader colors and
		// font. The row-header flag then only picks LEADING over CENTER. A row header that is not
		// a header keeps the body's lines and margins but uses header colors.
		if (isHeader) {
			showHorizontalLines = false;
			showVerticalLines = false;
			rowMargin = 0;
			columnMargin = 0;
			background = UIManager.getColor("TableHeader.background");
			foreground = UIManager.getColor("TableHeader.foreground");
			font = UIManager.getFont("TableHeader.font");
			if (isRowHeader) {
				horizontalTextAlignment = SwingConstants.LEADING;
			} else {
				horizontalTextAlignment = SwingConstants.CENTER;
			}
		} else {
			showHorizontalLines = true;
			showVerticalLines = true;
			rowMargin = 1;
			columnMargin = 1;
			if (isRowHeader) {
				background = UIManager.getColor("TableHeader.background");
				foreground = UIManager.getColor("TableHeader.foreground");
				font = UIManager.getFont("TableHeader.font");
				horizontalTextAlignment = SwingConstants.LEADING;
			} else {
				background = UIManager.getColor("Table.background");
				foreground = UIManager.getColor("Table.foreground");
				font = UIManager.getFont("Table.font");
				horizontalTextAlignment = SwingConstants.TRAILING;
			}
		}
		// Both line colors come from Table.gridColor for every kind of setting.
		horizontalLinesColor = UIManager.getColor("Table.gridColor");
		verticalLinesColor = UIManager.getColor("Table.gridColor");
	}

	/**
	 * 
	 * Loads the default <code>Setting</code> values to this instance
	 * 
	 */
	public void loadDefault() {
		// Resets to the defaults for this instance's own flags and leaves styles as it is. The
		// two-argument form can load another kind's defaults without changing the flags.
		loadDefault(isHeader, isRowHeader);
	}

	/**
	 * 
	 * Gets the background color
	 *
	 */
	public Color getBackground() {
		return background;
	}

	/**
	 * 
	 * Sets the background color
	 *
	 */
	public void setBackground(Color background) {
		this.background = background;
	}

	/**
	 * 
	 * Gets the column margin
	 *
	 */
	public int getColumnMargin() {
		return columnMargin;
	}

	/**
	 * 
	 * Sets the column margin
	 *
	 */
	public void setColumnMargin(int columnMargin) {
		this.columnMargin = columnMargin;
	}

	/**
	 * 
	 * Gets the font
	 *
	 */
	public Font getFont() {
		return font;
	}

	/**
	 * 
	 * Sets the font
	 *
	 */
	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * 
	 * Gets the foreground color
	 *
	 */
	public Color getForeground() {
		return foreground;
	}

	/**
	 * 
	 * Sets the foreground color
	 *
	 */
	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	/**
	 * 
	 * Gets the horizontal lines color
	 *
	 */
	public Color getHorizontalLinesColor() {
		return horizontalLinesColor;
	}

	/**
	 * 
	 * Sets the horizontal lines color
	 *
	 */
	public void setHorizontalLinesColor(Color horizontalLinesColor) {
		this.horizontalLinesColor = horizontalLinesColor;
	}

	/**
	 * 
	 * Gets the row margin
	 *
	 */
	public int getRowMargin() {
		return rowMargin;
	}

	/**
	 * 
	 * Sets the row margin
	 *
	 */
	public void setRowMargin(int rowMargin) {
		this.rowMargin = rowMargin;
	}

	/**
	 * 
	 * Gets showHorizontalLines
	 *
	 */
	public boolean isShowHorizontalLines() {
		return showHorizontalLines;
	}

	/**
	 * 
	 * Sets showHorizontalLines
	 *
	 */
	public void setShowHorizontalLines(boolean showHorizontalLines) {
		this.showHorizontalLines = showHorizontalLines;
	}

	/**
	 * 
	 * Gets showVerticalLines
	 *
	 */
	public boolean isShowVerticalLines() {
		return showVerticalLines;
	}

	/**
	 * 
	 * Sets showVerticalLines
	 *
	 */
	public void setShowVerticalLines(boolean showVerticalLines) {
		this.showVerticalLines = showVerticalLines;
	}

	/**
	 * 
	 * Gets the vertical lines color
	 *
	 */
	public Color getVerticalLinesColor() {
		return verticalLinesColor;
	}

	/**
	 * 
	 * Sets the vertical lines color
	 *
	 */
	public void setVerticalLinesColor(Color verticalLinesColor) {
		this.verticalLinesColor = verticalLinesColor;
	}

	/**
	 * 
	 * Gets the horizontal text alignment
	 *
	 */
	public int getHorizontalTextAlignment() {
		return horizontalTextAlignment;
	}

	/**
	 * 
	 * Checks if this instance is the default setting for a Table
	 *
	 */
	public boolean isDefaultSetting() {
		// Compares against defaults read from UIManager at call time, so a change of look and feel
		// can change the result. Styles and the header flags are not compared.
		Setting defaultSetting = new Setting(this.isHeader, this.isRowHeader);
		if ((defaultSetting.showHorizontalLines == this.showHorizontalLines)
				&& (defaultSetting.showVerticalLines == this.showVerticalLines)
				&& (defaultSetting.rowMargin == this.rowMargin)
				&& (defaultSetting.columnMargin == this.columnMargin)
				&& (defaultSetting.horizontalLinesColor.equals(this.horizontalLinesColor))
				&& (defaultSetting.verticalLinesColor.equals(this.verticalLinesColor))
				&& (defaultSetting.background.equals(this.background))
				&& (defaultSetting.foreground.equals(this.foreground))
				&& (defaultSetting.font.equals(this.font))
				&& (defaultSetting.horizontalTextAlignment == this.horizontalTextAlignment)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 
	 * Sets the horizontal text alignment
	 *
	 */
	public void setHorizontalTextAlignment(int horizontalTextAlignment) {
		// Any other value throws and leaves the current alignment unchanged.
		if (horizontalTextAlignment == SwingConstants.LEFT || horizontalTextAlignment == SwingConstants.CENTER
				|| horizontalTextAlignment == SwingConstants.RIGHT || horizontalTextAlignment == SwingConstants.LEADING
				|| horizontalTextAlignment == SwingConstants.TRAILING) {
			this.horizontalTextAlignment = horizontalTextAlignment;
		} else {
			throw new IllegalArgumentException("invalid horizontalTextAlignment");
		}

	}

	/**
	 * 
	 * Returns is this a setting for a JTable header
	 *
	 */
	public boolean isHeader() {
		return isHeader;
	}

	/**
	 * 
	 * Returns is this a setting for a JTable RowHeader
	 *
	 */
	public boolean isRowHeader() {
		return isRowHeader;
	}

	/**
	 * 
	 * Gets the Styles for the Table, if null then there is none
	 *
	 */
	public Styles getStyles() {
		return styles;
	}

	/**
	 * 
	 * Sets the Styles for the Table, if null then there is none
	 *
	 */
	public void setStyles(Styles styles) {
		this.styles = styles;
	}

	/**
	 * 
	 * Equals of this Setting instance
	 *
	 */
	public boolean equals(Object obj) {
		// Two settings are equal when their flags, line settings, margins, alignment, colors, font
		// and styles all match. A null field equals only null.
		Setting s;
		if (obj == this) {
			return true;
		} else if (obj instanceof Setting) {
			s = (Setting) obj;
		} else {
			return false;
		}

		if (s.isHeader != this.isHeader) {
			return false;
		} else if (s.isRowHeader != this.isRowHeader) {
			return false;
		} else if (s.showHorizontalLines != this.showHorizontalLines) {
			return false;
		} else if (s.showVerticalLines != this.showVerticalLines) {
			return false;
		} else if (s.rowMargin != this.rowMargin) {
			return false;
		} else if (s.columnMargin != this.columnMargin) {
			return false;
		} else if (s.horizontalTextAlignment != this.horizontalTextAlignment) {
			return false;
		}

		if (this.horizontalLinesColor != null) {
			if (!this.horizontalLinesColor.equals(s.horizontalLinesColor)) {
				return false;
			}
		} else if (s.horizontalLinesColor != null) {
			return false;
		}

		if (this.verticalLinesColor != null) {
			if (!this.verticalLinesColor.equals(s.verticalLinesColor)) {
				return false;
			}
		} else if (s.verticalLinesColor != null) {
			return false;
		}

		if (this.background != null) {
			if (!this.background.equals(s.background)) {
				return false;
			}
		} else if (s.background != null) {
			return false;
		}

		if (this.foreground != null) {
			if (!this.foreground.equals(s.foreground)) {
				return false;
			}
		} else if (s.foreground != null) {
			return false;
		}

		if (this.font != null) {
			if (!this.font.equals(s.font)) {
				return false;
			}
		} else if (s.font != null) {
			return false;
		}

		// A non-null styles decides through its own equals; a null one matches only a null one.
		if (this.styles == null) {
			// compare with null
		} else if (!this.styles.equals(s.styles)) {
			return false;
		}
		if (this.styles == null) {
			if (s.styles == null) {
				// compare with null
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * 
	 * Clones this Setting instance
	 *
	 */
	public Object clone() {
		// Starts from the defaults for the same flags, then overwrites every field.
		Setting setting = new Setting(this.isHeader, this.isRowHeader);
		setting.showHorizontalLines = this.showHorizontalLines;
		setting.showVerticalLines = this.showVerticalLines;
		setting.rowMargin = this.rowMargin;
		setting.columnMargin = this.columnMargin;
		// Colors are rebuilt from getRGB, and Color(int) treats the value as opaque. Alpha is
		// therefore dropped, and the copy is a plain Color.
		setting.horizontalLinesColor = new Color(this.horizontalLinesColor.getRGB());
		setting.verticalLinesColor = new Color(this.verticalLinesColor.getRGB());
		setting.background = new Color(this.background.getRGB());
		setting.foreground = new Color(this.foreground.getRGB());
		// The font is rebuilt from its face name, style and integer size, so fractional sizes and
		// other font attributes are not carried over.
		setting.font = new Font(this.font.getFontName(), this.font.getStyle(), this.font.getSize());
		// Without styles, the clone keeps the null set by the constructor.
		if (this.styles != null) {
			setting.styles = (Styles) this.styles.clone();
		}
		setting.horizontalTextAlignment = this.horizontalTextAlignment;
		return setting;
	}

}

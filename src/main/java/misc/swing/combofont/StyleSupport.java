/*
 * Shared constants for font style choices: English style names, localized names looked up through
 * Messages, the matching Font style flags, and the offered point sizes.
 */
package misc.swing.combofont;

import java.awt.Font;

import misc.swing.border.ui.Messages;

public interface StyleSupport {

	public static final String PLAIN="Plain";
	public static final String BOLD="Bold";
	public static final String ITALIC="Italic";
	public static final String BOLD_ITALIC="Bold Italic";
	
	public static final String LOCALE_PLAIN=Messages.getString("StyleName.Plain");
	public static final String LOCALE_BOLD=Messages.getString("StyleName.Bold");
	public static final String LOCALE_ITALIC=Messages.getString("StyleName.Italic");
	public static final String LOCALE_BOLD_ITALIC=Messages.getString("StyleName.BoldItalic");
	
	/**
	 * Indexes match str_locale_style, so position i maps a displayed name to its Font flag. The
	 * last entry is ITALIC+BOLD, which equals 3 (2+1).
	 */
	public static final int[] value_style=new int[]{
		Font.PLAIN,
		Font.BOLD,
		Font.ITALIC,
		Font.ITALIC+Font.BOLD,
	};
	
	public static final String[] str_locale_style=new String[]{
		LOCALE_PLAIN,
		LOCALE_BOLD,
		LOCALE_ITALIC,
		LOCALE_BOLD_ITALIC,
	};
	
	
	/**
	 * Sizes are kept as strings, so the size combo's selections are strings, not numbers.
	 */
	public static final String[] str_size=new String[]{
		"8",
		"10",
		"11",
		"12",
		"13",
		"14",
		"15",
		"16",
		"18",
		"20",
		"24",
	};
	
	
}

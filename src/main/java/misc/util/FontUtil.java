/*
 * Produces human-readable font descriptions, with the style word taken from localized Messages
 * entries chosen by the bold and italic flags.
 */
package misc.util;

import java.awt.Font;

import misc.swing.border.ui.Messages;

public class FontUtil {
	/**
	 * The result is the name, a space, the style text, then ", " and the point size. For example,
	 * a bold 12-point Dialog font gives "Dialog " followed by the FontUtil.Bold text and ", 12". A
	 * null font gives an empty string.
	 */
	public static String getDescriptionFont(Font font) {
		String result = new String();
		final String space = " ";
		if (font != null) {
			result += (font.getName() + space);
			String strStyle;
			if (font.isBold()) {
				strStyle = font.isItalic() ? Messages.getString("FontUtil.BoldItalic") //$NON-NLS-1$
						: Messages.getString("FontUtil.Bold"); //$NON-NLS-1$
			} else {
				strStyle = font.isItalic() ? Messages.getString("FontUtil.Italic") //$NON-NLS-1$
						: Messages.getString("FontUtil.Plain"); //$NON-NLS-1$
			}
			result += strStyle;
			result += ("," + space + font.getSize()); //$NON-NLS-1$
		}
		return result; 
	}
	
	/**
	 * Returns only the localized style text, or an empty string for null.
	 */
	public static String getStyleFont(Font font) {
		String result = new String();
		if (font != null) {
			if (font.isBold()) {
				result = font.isItalic() ?  Messages.getString("FontUtil.BoldItalic") //$NON-NLS-1$
				: Messages.getString("FontUtil.Bold"); //$NON-NLS-1$
			} else {
				result = font.isItalic() ?  Messages.getString("FontUtil.Italic") //$NON-NLS-1$
				: Messages.getString("FontUtil.Plain"); //$NON-NLS-1$
			}
		}
		return result;
	}
}

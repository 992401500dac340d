/*
 * Text document model that refuses any insert that would leave a character other than an ASCII
 * letter or digit in the field.
 */
package misc.util;

import java.awt.Toolkit;
import java.util.BitSet;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LeterAndDigitDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;
	/**
	 * Lazily built set of allowed character codes, reused by every validation on this document.
	 */
	private BitSet valid;

	/**
	 * Validates the whole text as it would be after the insert. A space or an accented letter
	 * anywhere in a pasted string makes the entire insert fail with a beep.
	 */
	public void insertString(int offset, String string, AttributeSet attributes) throws BadLocationException {
		String newValue;
		if (string == null)
			return;
		int lenght = getLength();
		if (lenght == 0){
			newValue = string;
		}else {
			String currentContend = getText(0, lenght);
			StringBuffer currentBuffer = new StringBuffer(currentContend);
			currentBuffer.insert(offset, string);
			newValue = currentBuffer.toString();
		}
		try {
			validate(newValue);
			super.insertString(offset, string, attributes);
		} catch (Exception e) {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	private void validate(String s) throws Exception {
		if (s != null) {
			valid = getValid();
			// BitSet.get returns false for indexes beyond the set bits, so characters above 'z'
			// need no separate range check.
			for ( int i = 0; i < s.length(); i++)
				if ( !valid.get(s.charAt(i)))
					throw new Exception("ivalid char"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Sets bits 'a' to 'z', 'A' to 'Z' and '0' to '9' once, 62 characters in all.
	 */
	private BitSet getValid() {
		if (valid == null) {
			valid = new BitSet(256);
			for (int i = 'a'; i <= 'z'; i++)
				valid.set(i);
			for (int i = 'A'; i <= 'Z'; i++)
				valid.set(i);
			for (int i = '0'; i <= '9'; i++)
				valid.set(i);
		}
		return valid;
	}
}

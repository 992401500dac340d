/*
 * Text document model that only accepts inserts leaving its whole content parseable as an int.
 */
package misc.util;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IntegerDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;

	public IntegerDocument() {
		super();
	}
    
    /**
     * Builds the text as it would be after the insert and keeps the insert only if
     * Integer.parseInt accepts it; otherwise it beeps and drops it. So typing "-" into an empty
     * field is refused, pasting "-5" is accepted, and "2147483648" is refused as out of int range.
     */
    public void insertString(int offset, String string, AttributeSet attributes) throws BadLocationException {
        if (string == null)
            return;
        String newValue;
        int lenght = getLength();
        if (lenght == 0)
            newValue = string;
        else {
            String currentContend = getText(0, lenght);
            StringBuffer currentBuffer = new StringBuffer(currentContend);
            currentBuffer.insert(offset, string);
            newValue = currentBuffer.toString();
        }
        try {
        	Integer.parseInt(newValue);
            super.insertString(offset, string, attributes);
        } catch (NumberFormatException e) {
        	Toolkit.getDefaultToolkit().beep();
        }
    }
}

package vrts.nbu.admin.bmr;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field document that takes at most the given number of
 * characters: text that would make it longer is not inserted.
 */
class MyTextFieldLimit extends PlainDocument {

    private final int limit;

    MyTextFieldLimit(int limit) {
        this.limit = limit;
    }

    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
        if (str != null && getLength() + str.length() <= limit) {
            super.insertString(offset, str, attr);
        }
    }
}

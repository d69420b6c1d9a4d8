package vrts.common.utilities;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

import vrts.shared.utilities.InputTextValidator;

/**
 * The text field of the property dialogs: keeps the start of its text visible and takes
 * validators; a typed or pasted character that a validator rejects is not inserted.
 */
public class DefaultTextField extends JTextFieldFix {

    private final List<InputTextValidator> validators = new ArrayList<InputTextValidator>();

    public DefaultTextField() {
        super();
        installFilter();
    }

    public DefaultTextField(String text) {
        super(text);
        installFilter();
    }

    public DefaultTextField(int columns) {
        super(columns);
        installFilter();
    }

    public DefaultTextField(String text, int columns) {
        super(text, columns);
        installFilter();
    }

    private void installFilter() {
        Document doc = getDocument();
        if (!(doc instanceof AbstractDocument)) {
            return;
        }
        ((AbstractDocument) doc).setDocumentFilter(new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String s, AttributeSet a)
                    throws BadLocationException {
                replace(fb, offset, 0, s, a);
            }

            public void replace(FilterBypass fb, int offset, int length, String s,
                    AttributeSet a) throws BadLocationException {
                String text = (s == null) ? "" : s;
                for (int i = 0; i < text.length(); i++) {
                    for (InputTextValidator v : validators) {
                        if (!v.isValid(text.charAt(i))) {
                            java.awt.Toolkit.getDefaultToolkit().beep();
                            return;
                        }
                    }
                }
                fb.replace(offset, length, text, a);
            }
        });
    }

    /** Adds a validator of the field's text. */
    public void addValidator(InputTextValidator validator) {
        if (validator != null) {
            validators.add(validator);
        }
    }

    public void removeValidator(InputTextValidator validator) {
        validators.remove(validator);
    }
}

package vrts.common.utilities;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import vrts.shared.utilities.InputTextValidator;

/**
 * The single line text field used on the console's screens. Besides a plain Swing text field it
 * can limit its length, accept only some characters (digits, label characters, no spaces, what a
 * validator allows), turn typed letters to upper case, and tell text listeners of every change.
 */
public class CommonTextField extends JTextField {

    /** Characters of a label besides letters and digits. */
    private static final String LABEL_PUNCTUATION = "-_.+";

    private int maximumLength = -1;
    private boolean numericOnly = false;
    private boolean positiveNumericOnly = false;
    private boolean labelCharsOnly = false;
    private boolean noSpaces = false;
    private boolean upperCase = false;
    private final List<InputTextValidator> validators = new ArrayList<InputTextValidator>();
    private final List<TextListener> textListeners = new ArrayList<TextListener>();

    public CommonTextField() {
        super();
        init();
    }

    public CommonTextField(String text) {
        super(text);
        init();
    }

    public CommonTextField(int columns) {
        super(columns);
        init();
    }

    public CommonTextField(String text, int columns) {
        super(text, columns);
        init();
    }

    private void init() {
        // setDocument fires a property change; the filter and listener go on the current document
        // and on any document set later.
        installOn(getDocument());
        addPropertyChangeListener("document", e -> installOn(getDocument()));
    }

    private void installOn(javax.swing.text.Document document) {
        if (document instanceof AbstractDocument) {
            ((AbstractDocument) document).setDocumentFilter(new InputFilter());
        }
        // Text events come after the change, as an AWT text field posts them: a listener may then
        // set the field's text again (it may not while the document notifies).
        document.addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                java.awt.EventQueue.invokeLater(CommonTextField.this::fireTextValueChanged);
            }

            public void removeUpdate(DocumentEvent e) {
                java.awt.EventQueue.invokeLater(CommonTextField.this::fireTextValueChanged);
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    /**
     * Limits the text to the number of characters; a negative number means no limit.
     */
    public void setMaximumLength(int length) {
        maximumLength = length;
    }

    /**
     * Accepts only digits and a leading minus sign.
     */
    public void allowNumericOnly(boolean allow) {
        numericOnly = allow;
    }

    /**
     * Accepts only digits.
     */
    public void allowPositiveNumericOnly(boolean allow) {
        positiveNumericOnly = allow;
    }

    /**
     * Accepts only letters, digits and the characters "-_.+" of a label.
     */
    public void allowLabelCharsOnly(boolean allow) {
        labelCharsOnly = allow;
    }

    /**
     * Refuses spaces.
     */
    public void allowNoSpaces(boolean allow) {
        noSpaces = allow;
    }

    /**
     * Turns typed letters to upper case.
     */
    public void echoUpperCase(boolean upper) {
        upperCase = upper;
    }

    /**
     * Adds a validator; a typed character is accepted only if every validator accepts it.
     */
    public void addValidator(InputTextValidator validator) {
        if (validator != null && !validators.contains(validator)) {
            validators.add(validator);
        }
    }

    public void removeValidator(InputTextValidator validator) {
        validators.remove(validator);
    }

    public void addTextListener(TextListener listener) {
        if (listener != null && !textListeners.contains(listener)) {
            textListeners.add(listener);
        }
    }

    public void removeTextListener(TextListener listener) {
        textListeners.remove(listener);
    }

    private void fireTextValueChanged() {
        if (textListeners.isEmpty()) {
            return;
        }
        TextEvent event = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
        for (TextListener listener : new ArrayList<TextListener>(textListeners)) {
            listener.textValueChanged(event);
        }
    }

    /**
     * Tells whether the character may go at the offset of the text.
     */
    private boolean accepts(char c, int offset) {
        if (positiveNumericOnly && !Character.isDigit(c)) {
            return false;
        }
        if (numericOnly && !Character.isDigit(c) && !(c == '-' && offset == 0)) {
            return false;
        }
        if (labelCharsOnly && !Character.isLetterOrDigit(c) && LABEL_PUNCTUATION.indexOf(c) < 0) {
            return false;
        }
        if (noSpaces && Character.isWhitespace(c)) {
            return false;
        }
        for (InputTextValidator validator : validators) {
            if (!validator.isValid(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the field's rules to inserted and replacing text.
     */
    private class InputFilter extends DocumentFilter {

        public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
                throws BadLocationException {
            replace(fb, offset, 0, text, attr);
        }

        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                throws BadLocationException {
            if (text == null || text.length() == 0) {
                fb.replace(offset, length, text, attrs);
                return;
            }
            StringBuilder accepted = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                char c = upperCase ? Character.toUpperCase(text.charAt(i)) : text.charAt(i);
                if (accepts(c, offset + accepted.length())) {
                    accepted.append(c);
                }
            }
            if (maximumLength >= 0) {
                int room = maximumLength - (fb.getDocument().getLength() - length);
                if (room < accepted.length()) {
                    accepted.setLength(Math.max(0, room));
                }
            }
            if (accepted.length() < text.length()) {
                getToolkit().beep();
            }
            fb.replace(offset, length, accepted.toString(), attrs);
        }
    }
}

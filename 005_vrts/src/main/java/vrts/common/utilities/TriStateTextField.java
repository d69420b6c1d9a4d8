package vrts.common.utilities;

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
 * A text field with a "values differ" state (empty, for settings that differ between the edited
 * hosts); typing ends that state. It can limit the length, accept only digits, and check typed
 * characters with validators.
 */
public class TriStateTextField extends JTextField {

    private boolean triState;
    private boolean settingText;
    private int maximumLength = -1;
    private boolean positiveNumericOnly;
    private boolean labelCharsOnly;
    private final List<InputTextValidator> validators = new ArrayList<InputTextValidator>();

    public TriStateTextField() {
        this("", 0);
    }

    public TriStateTextField(int columns) {
        this("", columns);
    }

    public TriStateTextField(String text, int columns) {
        super(text, columns);
        ((AbstractDocument) getDocument()).setDocumentFilter(new Filter());
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                edited();
            }

            public void removeUpdate(DocumentEvent e) {
                edited();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    private void edited() {
        if (!settingText) {
            triState = false;
        }
    }

    /** On, the field is empty and stands for differing values; off, it is a plain field. */
    public void setTriStateBehavior(boolean triState) {
        if (triState) {
            settingText = true;
            try {
                super.setText("");
            } finally {
                settingText = false;
            }
        }
        this.triState = triState;
    }

    public boolean isTriState() {
        return triState;
    }

    public void setText(String text) {
        settingText = true;
        try {
            super.setText(text);
        } finally {
            settingText = false;
        }
        triState = false;
    }

    /** Largest number of characters; a negative value removes the limit. */
    public void setMaximumLength(int length) {
        maximumLength = length;
    }

    /** With only set, accepts digits only. */
    public void allowPositiveNumericOnly(boolean only) {
        positiveNumericOnly = only;
    }

    /** Accepts only letters, digits, '-', '_', '.', ':' and '+' (the characters of a label). */
    public void allowLabelCharsOnly(boolean only) {
        labelCharsOnly = only;
    }

    /** Ignored: an empty text is accepted either way. */
    public void setAllowedBlank(boolean allowed) {
    }

    /** Adds a validator of the typed characters. */
    public void addValidator(InputTextValidator validator) {
        if (validator != null) {
            validators.add(validator);
        }
    }

    private boolean accept(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (positiveNumericOnly && !Character.isDigit(c)) {
                return false;
            }
            if (labelCharsOnly && !Character.isLetterOrDigit(c) && "-_.:+".indexOf(c) < 0) {
                return false;
            }
            for (InputTextValidator v : validators) {
                if (!v.isValid(c)) {
                    return false;
                }
            }
        }
        return true;
    }

    private final class Filter extends DocumentFilter {
        public void insertString(FilterBypass fb, int offset, String s, AttributeSet attr)
                throws BadLocationException {
            replace(fb, offset, 0, s, attr);
        }

        public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet attr)
                throws BadLocationException {
            String text = (s == null) ? "" : s;
            if (!settingText && !accept(text)) {
                java.awt.Toolkit.getDefaultToolkit().beep();
                return;
            }
            int newLength = fb.getDocument().getLength() - length + text.length();
            if (!settingText && maximumLength >= 0 && newLength > maximumLength) {
                java.awt.Toolkit.getDefaultToolkit().beep();
                return;
            }
            fb.replace(offset, length, text, attr);
        }
    }
}

package vrts.common.utilities;

import javax.swing.JTextField;

/**
 * A text field that keeps the start of its text visible when it gets a text that does not fit,
 * instead of scrolling to the end.
 */
public class JTextFieldFix extends JTextField {

    public JTextFieldFix() {
        super();
    }

    public JTextFieldFix(String text) {
        super(text);
    }

    public JTextFieldFix(int columns) {
        super(columns);
    }

    public JTextFieldFix(String text, int columns) {
        super(text, columns);
    }

    public void setText(String text) {
        super.setText(text);
        if (!hasFocus()) {
            setCaretPosition(0);
        }
    }
}

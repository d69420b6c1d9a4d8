package vrts.common.utilities;

/**
 * The text field of the property dialogs: keeps the start of its text visible.
 */
public class DefaultTextField extends JTextFieldFix {

    public DefaultTextField() {
        super();
    }

    public DefaultTextField(String text) {
        super(text);
    }

    public DefaultTextField(int columns) {
        super(columns);
    }
}

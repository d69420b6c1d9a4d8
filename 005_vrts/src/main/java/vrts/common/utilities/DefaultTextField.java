package vrts.common.utilities;

import java.util.ArrayList;
import java.util.List;

import vrts.shared.utilities.InputTextValidator;

/**
 * The text field of the property dialogs: keeps the start of its text visible and takes
 * validators that the dialog asks before it accepts the text.
 */
public class DefaultTextField extends JTextFieldFix {

    private final List<InputTextValidator> validators = new ArrayList<InputTextValidator>();

    public DefaultTextField() {
        super();
    }

    public DefaultTextField(String text) {
        super(text);
    }

    public DefaultTextField(int columns) {
        super(columns);
    }

    public DefaultTextField(String text, int columns) {
        super(text, columns);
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

    /** The validators added so far, in order. */
    public InputTextValidator[] getValidators() {
        return validators.toArray(new InputTextValidator[validators.size()]);
    }
}

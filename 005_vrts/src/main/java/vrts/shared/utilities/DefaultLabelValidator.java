package vrts.shared.utilities;

/**
 * Validator for names such as policy, schedule and pool names: letters, digits, '-', '_', '.'
 * and '+', not starting with '-'.
 */
public class DefaultLabelValidator extends CharValidator {

    /** Characters allowed in a label. */
    public static final String VALID_LABEL_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.+";

    /** Characters allowed first in a label. */
    public static final String VALID_FIRST_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_.+";

    public DefaultLabelValidator() {
        super(VALID_LABEL_CHARS, VALID_FIRST_CHARS);
    }

    public DefaultLabelValidator(String validChars) {
        super(validChars);
    }
}

package vrts.shared.utilities;

/**
 * Validator for media IDs (volume serial numbers): one to six letters or digits.
 */
public class VSNValidator extends CharValidator {

    /** Longest media ID. */
    public static final int MAX_LENGTH = 6;

    private static final String VSN_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public VSNValidator() {
        super(VSN_CHARS);
    }

    public boolean isValid(String text) {
        if (text == null || text.length() == 0 || text.length() > MAX_LENGTH) {
            return false;
        }
        return super.isValid(text);
    }
}

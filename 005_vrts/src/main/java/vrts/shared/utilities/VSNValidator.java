package vrts.shared.utilities;

/**
 * Validator for media IDs (volume serial numbers): one to six letters or digits.
 */
public class VSNValidator implements InputTextValidator {

    /** Longest media ID. */
    public static final int MAX_LENGTH = 6;

    public boolean isValid(char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9');
    }

    public boolean isValid(String text) {
        if (text == null || text.length() == 0 || text.length() > MAX_LENGTH) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!isValid(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}

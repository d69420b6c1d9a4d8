package vrts.shared.utilities;

/**
 * Accepts text made only of a given set of characters, optionally with a narrower set for the
 * first character. Empty text is valid.
 */
public class CharValidator implements InputTextValidator {

    /** The characters allowed anywhere. */
    protected String validChars;

    /** The characters allowed first, or null when any valid character may come first. */
    protected String validFirstChars;

    public CharValidator(String validChars) {
        this(validChars, null);
    }

    public CharValidator(String validChars, String validFirstChars) {
        this.validChars = validChars == null ? "" : validChars;
        this.validFirstChars = validFirstChars;
    }

    /** Replaces the allowed characters. */
    public void setValidChars(char[] chars) {
        this.validChars = chars == null ? "" : new String(chars);
    }

    /** Replaces the allowed characters. */
    public void setValidChars(String chars) {
        this.validChars = chars == null ? "" : chars;
    }

    /** Replaces the characters allowed first; null allows any valid character. */
    public void setValidFirstChars(String chars) {
        this.validFirstChars = chars;
    }

    public String getValidChars() {
        return validChars;
    }

    public String getValidFirstChars() {
        return validFirstChars;
    }

    public boolean isValid(char c) {
        return validChars.indexOf(c) >= 0;
    }

    /** True if c may start the text. */
    public boolean isValidFirstChar(char c) {
        if (validFirstChars == null) {
            return isValid(c);
        }
        return validFirstChars.indexOf(c) >= 0;
    }

    public boolean isValid(String text) {
        if (text == null || text.length() == 0) {
            return true;
        }
        if (!isValidFirstChar(text.charAt(0))) {
            return false;
        }
        for (int i = 1; i < text.length(); i++) {
            if (!isValid(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}

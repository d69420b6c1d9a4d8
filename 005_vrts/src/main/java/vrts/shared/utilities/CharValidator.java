package vrts.shared.utilities;

import java.text.ParsePosition;

/**
 * Accepts text made only of a given set of characters, optionally with a narrower set for the
 * first character. Empty text is not valid.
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

    public char[] getValidChars() {
        return validChars.toCharArray();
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
            return false;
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

    /**
     * Like isValid(String); with checkFirstChar the first character must be one of the
     * characters allowed first, without it every character is checked the same way.
     */
    public boolean isValid(String text, boolean checkFirstChar) {
        return isValid(text, null, checkFirstChar);
    }

    /**
     * True if every character of text is allowed; otherwise pos is set to the index of the first
     * one that is not.
     */
    public boolean isValid(String text, ParsePosition pos) {
        return isValid(text, pos, false);
    }

    /**
     * Like isValid(String, ParsePosition); with checkFirstChar the first character must also be
     * one of the characters allowed first.
     */
    public boolean isValid(String text, ParsePosition pos, boolean checkFirstChar) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean ok = (i == 0 && checkFirstChar) ? isValidFirstChar(c) : isValid(c);
            if (!ok) {
                if (pos != null) {
                    pos.setIndex(i);
                    pos.setErrorIndex(i);
                }
                return false;
            }
        }
        return true;
    }
}

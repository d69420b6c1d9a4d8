package vrts.nbu.admin.support.common;

import vrts.shared.utilities.InputTextValidator;

/**
 * Rejects a text that is missing or blank (only white space); any
 * character may be typed.
 */
public class EmptyStringValidator implements InputTextValidator {

    public boolean isValid(String text) {
        return text != null && text.trim().length() > 0;
    }

    public boolean isValid(char c) {
        return true;
    }
}

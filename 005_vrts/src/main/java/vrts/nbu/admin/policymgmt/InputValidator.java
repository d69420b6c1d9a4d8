package vrts.nbu.admin.policymgmt;

import vrts.shared.utilities.InputTextValidator;

/**
 * An abstract class that represents an InputTextValidator that can be
 * registered with MTextField. This class has stubs for two levels of
 * input validation (isValid(char) and isValid(String)), but for the
 * purposes of this panel isValid(char) will always return true. That
 * should be mirrored in the implementations of this class.
 */
abstract class InputValidator
        implements InputTextValidator {

    /**
     * Override this method to check the validity of the entire string.
     */
    @Override
    public abstract boolean isValid(String strToParse);

    /**
     * Accepts every character; validation is done on the whole string.
     *
     * @param c the character to check for validation.
     * @return always true.
     */
    public boolean isValid(char c) {
        // Typing is never blocked; only isValid(String) decides validity.
        return true;
    }
}

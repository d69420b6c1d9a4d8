package vrts.nbu.admin.bmr;

import vrts.shared.utilities.CharValidator;

/**
 * FloatValidator validates whether the keys typed on the key board are digits
 * 0 - 9 or the locale's decimal separator.
 */
class FloatValidator extends CharValidator {
    /**
     * The digits and the locale's decimal separator are allowed.
     */
    private static String VALID_CHARS = "0123456789";

    static {
        // The decimal separator comes from the default locale at class load and is added once.
        // Signs and exponents are not accepted.
        VALID_CHARS += (new java.text.DecimalFormatSymbols()).getDecimalSeparator();
    }

    /**
     * Creates a FloatValidator instance.
     */
    public FloatValidator() {
        super(VALID_CHARS);
    }
}

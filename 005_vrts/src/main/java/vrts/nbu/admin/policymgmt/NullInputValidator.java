package vrts.nbu.admin.policymgmt;

/**
 * Rejects a name that is missing or blank (only white space).
 */
class NullInputValidator extends InputValidator {
    /**
     * @param sString the string to validate
     * @return true if the string has a character other than white space
     */
    public boolean isValid(String sString) {
        return sString != null && sString.trim().length() > 0;
    }
}

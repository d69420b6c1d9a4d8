package vrts.nbu.admin.deploymentmgmt;

class SpacesInInputValidator extends InputValidator {
    /**
     * Override the isValid method to include validation for no spaces in the name
     * 
     * @param sString the string to validate
     * @return true if the string is valid, false otherwise
     */
    public boolean isValid(String sString) {
        boolean retval = true;

        if (sString != null) {
            sString = sString.trim();
            if (sString.indexOf(" ") >= 0) {
            	retval = false;
            }
        }

        return retval;
    }
}

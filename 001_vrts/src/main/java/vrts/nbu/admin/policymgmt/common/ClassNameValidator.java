package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.policymgmt.common.node.ClassCollection;

/*
 * This holds all the validation rules of class name.
 */
public class ClassNameValidator extends NodeNameValidator implements
        NodeNameValidator.StartingPeriodValidator,
        NodeNameValidator.EndingPeriodValidator {

    /**
     * The limit applies to the trimmed name. For example, 128 characters plus surrounding spaces
     * still passes.
     */
    private static int CLASS_NAME_MAX_LIMIT_VALUE = 128;

    /*
     * Validates the class name and checks that it does not already exist in
     * the given collection.
     */
    public void validate(String nodeName, ClassCollection classCollection)
            throws NodeNameException {
        // The base rules run first on the raw name. The length and duplicate rules below use the
        // trimmed name, so " P " is rejected when "P" already exists.
        super.validate(nodeName);
        String trimmedName = nodeName.trim();

        // RULE : specifies maximum character limit.
        if (trimmedName.length() > CLASS_NAME_MAX_LIMIT_VALUE)
            throw createException(nodeName, CLASS_NAME_MAX_LIMIT);

        // RULE : check for duplicates
        if (classCollection.findClass(trimmedName) != null)
            throw createException(nodeName, CLASS_ALREADY_EXISTS_MSG, trimmedName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.policymgmt.common.NodeNameValidator#getBlankNameMsg()
     */
    @Override
    protected String getBlankNameMsg() {
        return BLANK_CLASS_NAME_MSG;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.policymgmt.common.NodeNameValidator#getInvalidDashInNameMsg()
     */
    @Override
    protected String getInvalidDashInNameMsg() {
        // A leading dash reuses the invalid-starting-character message with "-" as its argument.
        return format(INVALID_CHAR_STARTING_CLASS_NAME_MSG, "-");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.policymgmt.common.NodeNameValidator#getInvalidCharInNameMsg
     * (java.lang.String, java.lang.String)
     */
    @Override
    protected String getInvalidCharInNameMsg(String invalidChar, String nodeName) {
        // nodeName is not part of this message; only the offending character is shown.
        return format(INVALID_CHAR_IN_CLASS_NAME_MSG, invalidChar);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.policymgmt.common.NodeNameValidator.StartingPeriodValidator
     * #getInvalidStartingPeriodMsg()
     */
    @Override
    public String getInvalidStartingPeriodMsg() {
        return format(INVALID_CHAR_STARTING_CLASS_NAME_MSG, ".");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.policymgmt.common.NodeNameValidator.EndingPeriodValidator
     * #getInvalidEndingPeriodMsg()
     */
    @Override
    public String getInvalidEndingPeriodMsg() {
        return format(INVALID_CHAR_ENDING_CLASS_NAME_MSG, ".");
    }
}

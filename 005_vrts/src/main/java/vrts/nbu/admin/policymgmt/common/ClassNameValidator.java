package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.policymgmt.common.node.ClassCollection;

/**
 * Class used to validate that a class name is OK (not blank and not obviously
 * invalid in some way).
 *
 */
public class ClassNameValidator extends NodeNameValidator
        implements NodeNameValidator.StartingPeriodValidator, NodeNameValidator.EndingPeriodValidator {
        
    /**
     * Constructor.
     */
    public ClassNameValidator() {
        super();
    }
        
    /**
     * Validate the given class name for the given class collection and
     * throw an exception if there is any reason the class name is not okay.
     *
     * @param className the class name to be validated
     * @param classCollection the class collection to check for name pre-existence
     *
     * @exception NodeNameException thrown if the given name is not okay
     */
    public void validate(String className, ClassCollection classCollection)
            throws NodeNameException {
        // Runs the base blank and character checks first. The duplicate lookup then uses the
        // trimmed name, so " abc " collides with an existing "abc".
        super.validate(className);
        String trimmedClassName = className.trim();
        
        if (classCollection.findClass(trimmedClassName) != null) {
            // The exception receives the name as typed, and the message is filled with the trimmed
            // form.
            throw createException(className, CLASS_ALREADY_EXISTS_MSG, trimmedClassName);
        }
    }
    
    /**
     * Get a message indicating that no name was specified.
     *
     * @return message indicating that no name was specified
     */
    protected String getBlankNameMsg() {
        return BLANK_CLASS_NAME_MSG;
    }

    /**
     * Get a message to use when a specified name includes an invalid dash (-).
     *
     * @return a message indicating that a dash is invalid
     */
    protected String getInvalidDashInNameMsg() {
        // A dash is reported with the message for an invalid starting character.
        return format(INVALID_CHAR_STARTING_CLASS_NAME_MSG, "-");
    }

    /**
     * Get a message to use when a specified name includes an invalid character.
     *
     * @param invalidChar the character that is invalid
     * @param nodeName the name to validate
     */
    protected String getInvalidCharInNameMsg(String invalidChar, String nodeName) {
        // Only the offending character goes into the message. nodeName is not used.
        return format(INVALID_CHAR_IN_CLASS_NAME_MSG, invalidChar);
    }
    
    /** 
     * Implementation of StartingPeriodValidator interface
     */
    public String getInvalidStartingPeriodMsg() {
        return format(INVALID_CHAR_STARTING_CLASS_NAME_MSG, ".");
    }
    
    /** 
     * Implementation of EndingPeriodValidator interface
     */
    public String getInvalidEndingPeriodMsg() {
        return format(INVALID_CHAR_ENDING_CLASS_NAME_MSG, ".");
    }

}

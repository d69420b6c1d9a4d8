/*
 * Checks a proposed class name in a fixed order: the inherited NodeNameValidator checks run first,
 * then the trimmed name's length limit, then whether the name already exists in the given
 * ClassCollection. The overrides give the base validator messages worded for class names.
 */
package vrts.nbu.admin.deploymentmgmt.common;

import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;

public class ClassNameValidator extends NodeNameValidator 
implements NodeNameValidator.StartingPeriodValidator,
           NodeNameValidator.EndingPeriodValidator {

    private static int CLASS_NAME_MAX_LIMIT_VALUE = 128;
    
    //***
    // Instance Methods
    //***
    
    public void validate(String nodeName, ClassCollection container)  
        throws NodeNameException {
 
        super.validate(nodeName);
     
        // The length and duplicate checks use the trimmed name, but exceptions still report the
        // name as it was passed in.
        String className = nodeName.trim();

        // A 128-character name passes; a 129-character name fails.
        if (className.length() > CLASS_NAME_MAX_LIMIT_VALUE) {
            throw createException(nodeName, CLASS_NAME_MAX_LIMIT);
        }
	    	    
        // Any non-null match from findClass counts as a duplicate.
        if (container.findClass(className) != null) {
            throw createException(nodeName, 
                                  CLASS_ALREADY_EXISTS_MSG, 
                                  className);
        }
    }
 
    @Override
    protected String getBlankNameMsg()  {
        return BLANK_CLASS_NAME_MSG; 
    }
     
    @Override
    protected String getInvalidDashInNameMsg() {
        // Reuses the starting-character message, filled in with "-".
        return format(INVALID_CHAR_STARTING_CLASS_NAME_MSG, "-");
    } 

    @Override
    protected String getInvalidCharInNameMsg(String invalidSeq,
                                             String extraStr) {
        return format(INVALID_CHAR_IN_CLASS_NAME_MSG, invalidSeq);
    }

    @Override
    public String getInvalidStartingPeriodMsg() {
        return format(INVALID_CHAR_STARTING_CLASS_NAME_MSG, ".");
    }

    @Override
   public String getInvalidEndingPeriodMsg() {
        return format(INVALID_CHAR_ENDING_CLASS_NAME_MSG, ".");        
    }
}

package vrts.nbu.admin.support.common;

import vrts.shared.utilities.CharValidator;

/**
 * Validates keyboard text for common tokens. These tokens include those
 * characters that are acceptable in Labels, multi line comments,  
 * and descriptions
 *
 * @see CharValidator
 * @see CharDocument
 * @see CommonTextArea
 * @see CommonTextField
 */
public class DefaultTextValidator extends CharValidator  {
    
    /**
     * Valid Labels chars:  "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789:~@#%*()[]{},._-+= \/"'"
     */
    private static final String VALID_LABEL_CHARS =
    	"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789:~@#%*()[]{},._-+= \\/\"'";
    

    /**
     * Creates a DefaultTextValidator validator using the chars set in 
     * VALID_LABEL_CHARS.
     *
     */
	public DefaultTextValidator() {
		// The accepted set is exactly VALID_LABEL_CHARS: ASCII letters, digits, space and the
		// listed punctuation. It contains no tab, newline or non-ASCII letter.
		super(VALID_LABEL_CHARS);
	}


}

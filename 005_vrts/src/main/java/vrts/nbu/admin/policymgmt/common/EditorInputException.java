package vrts.nbu.admin.policymgmt.common;

/**
 * Unchecked, so methods need not declare it; the message becomes the exception's detail message.
 */
public class EditorInputException extends RuntimeException{

    /**
     *  Constructor for class EditorInputException
     * 
     *@param  errorMessage  the error message
     * 
     */
    public EditorInputException(String errorMessage) {
        super(errorMessage);
    }
}

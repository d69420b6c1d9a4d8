package vrts.nbu.admin.policymgmt.common;

/**
 * This class is used for throwing invalid state exceptions by various classes
 * throughout the UI.
 */
public class InvalidStateException extends Exception {

    /**
     * Holds only a message; no cause is attached.
     */
    public InvalidStateException(String errorMessage) {
        super(errorMessage);
    }

}

package vrts.nbu.admin.policymgmt.util;

/**
 * Exception to tell us if there was a problem retrieving the list of volume
 * pools.
 */
public class VolumePoolListException extends Exception {
    /**
     * Constructs a VolumePoolListException with the specified detail message.
     * @param msg The detail message.
     */
    public VolumePoolListException(String msg) {
        // Checked exception, so callers must catch or declare it; only the message is kept, with
        // no cause.
        super(msg);
    }
}

package vrts.nbe;

/**
 * Hash generation exception
 */
public class HashGenerationException extends Exception {
    /**
     * Caught in HostCRLVerificationTimerTask, which then verifies the updated CRL without a hash
     * comparison.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default Constructor
     */
    public HashGenerationException() {
    }
    /**
     * Constructor
     * @param msg Exception message
     */
    public HashGenerationException(String msg) {
        super(msg);
    }
}

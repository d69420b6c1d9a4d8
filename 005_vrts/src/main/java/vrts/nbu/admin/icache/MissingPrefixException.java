package vrts.nbu.admin.icache;

/**
 * Signals that a required command prefix is missing.
 */
public class MissingPrefixException extends RuntimeException {
    /**
     * Only holder of the prefix; no message is passed to RuntimeException, so getMessage() is
     * null.
     */
    private String prefix_;

    public MissingPrefixException(String prefix) {
	prefix_ = prefix;
    }
    public String getPrefix() {
	return(prefix_);
    }
}

package vrts.shared.server;

/**
 * Constants of the server connection layer.
 */
public interface Constants {

    /** How a host's certificate revocation list is checked (the login's CRL flag). */
    enum CRL_CHECK_LEVEL {
        /** No check. */
        DISABLE(0),
        /** The host's own certificate is checked. */
        LEAF(1),
        /** Every certificate of the chain is checked. */
        CHAIN(2);

        private final int crlCheckLevel;

        CRL_CHECK_LEVEL(int crlCheckLevel) {
            this.crlCheckLevel = crlCheckLevel;
        }

        public int getCrlCheckLevel() {
            return crlCheckLevel;
        }
    }
}

package vrts.shared.server;

/**
 * Raised when a host's certificate is found revoked under the current certificate revocation
 * list, or the list could not be checked.
 */
public class CRLVerificationException extends ServerException {

    private static final long serialVersionUID = 1L;

    public CRLVerificationException(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }
}

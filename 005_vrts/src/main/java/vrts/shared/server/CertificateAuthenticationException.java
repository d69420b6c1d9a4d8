package vrts.shared.server;

/**
 * Raised when a host's certificate is not accepted (absent, not trusted or refused by the user).
 */
public class CertificateAuthenticationException extends Exception {

    private static final long serialVersionUID = 1L;

    public CertificateAuthenticationException(String message) {
        super(message);
    }

    public CertificateAuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }
}

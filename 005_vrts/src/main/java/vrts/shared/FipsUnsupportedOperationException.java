package vrts.shared;

/**
 * Thrown when an operation cannot be done because the console runs in FIPS mode (for example,
 * trusting a server whose certificate cannot be checked with FIPS algorithms). Carries the
 * status code to report.
 */
public class FipsUnsupportedOperationException extends UnsupportedOperationException {

    private static final long serialVersionUID = 1L;

    private final int statusCode;

    public FipsUnsupportedOperationException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

/*
 * Wraps a failed revocation check in an event with a caller-given source, so that listeners can
 * read the CRLVerificationException through getCrlVerificationException.
 */
package vrts.shared.server;

import java.util.EventObject;

/**
 * Tells listeners that a revocation check failed.
 */
public class CRLVerificationExceptionEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final CRLVerificationException crlVerificationException;

    /**
     * The source must not be null, because the EventObject constructor rejects null with an
     * IllegalArgumentException.
     */
    public CRLVerificationExceptionEvent(Object source, CRLVerificationException crlVerificationException) {
        super(source);
        this.crlVerificationException = crlVerificationException;
    }

    public CRLVerificationException getCrlVerificationException() {
        return crlVerificationException;
    }
}

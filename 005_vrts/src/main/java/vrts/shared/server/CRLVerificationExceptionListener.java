package vrts.shared.server;

import java.util.EventListener;

/**
 * Listener for failed revocation checks (see {@link ServerInterface}).
 */
public interface CRLVerificationExceptionListener extends EventListener {

    void handleCRLVerificationException(CRLVerificationExceptionEvent e);
}

package vrts.shared.security.callback;

/**
 * Asks the callback handler for the name of the authentication broker host.
 */
public class BrokerNameCallback extends HostnameCallback {

    private static final long serialVersionUID = 1L;
}

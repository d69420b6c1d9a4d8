package vrts.shared.security.callback;

/**
 * Asks the callback handler for the port of the authentication broker.
 */
public class BrokerPortCallback extends PortCallback {

    private static final long serialVersionUID = 1L;
}

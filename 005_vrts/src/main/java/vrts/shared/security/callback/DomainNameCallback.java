package vrts.shared.security.callback;

/**
 * Asks the callback handler for the name of the domain of the user.
 */
public class DomainNameCallback extends HostnameCallback {

    private static final long serialVersionUID = 1L;
}

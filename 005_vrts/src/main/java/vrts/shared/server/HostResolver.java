package vrts.shared.server;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves host names for connections the console opens itself.
 */
public class HostResolver {

    private HostResolver() {
    }

    /**
     * The address to open a connection to the host's connection broker on the given port.
     *
     * @throws CantConnectToAuthServViaVNETDException when the host name cannot be resolved or
     *             the port is not valid
     */
    public static InetAddress preparePBXVnetdSocket(String host, int port)
            throws CantConnectToAuthServViaVNETDException {
        if (port <= 0 || port > 65535) {
            throw new CantConnectToAuthServViaVNETDException("Invalid port " + port + " for host " + host);
        }
        try {
            return InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            throw new CantConnectToAuthServViaVNETDException("Cannot resolve host " + host, e);
        }
    }
}

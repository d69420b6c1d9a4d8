package vrts.nbu.admin.icache.hostproperties.adapter;

import java.util.EventObject;

/**
 * Event pairing a host name with the IP address fetched for it. Each async fetchIPAddress success
 * sends one to every registered IHostNameModelListener.
 */
public class HostNameModelEvent extends EventObject {

    private String host = null;

    private String ipaddress = null;

    /**
     * This constructor takes HostName and IPAddress and describes it for the
     * event
     * 
     * @param source
     *            event source.
     * @param host
     *            The host name.
     * @param ipaddress
     *            The IPAddress of the host.
     */
    public HostNameModelEvent(final Object source, final String host, final String ipaddress) {
        super(source);
        // Either value may be null; the async fetch passes the portal result through without
        // checking it.
        this.host = host;
        this.ipaddress = ipaddress;
    }

    /**
     * This method returns the host name.
     * 
     * @return The host name.
     */
    public String getHost() {
        return this.host;
    }

    /**
     * This method returns the ipaddress of the host.
     * 
     * @return The ipaddress of the host.
     */
    public String getIpaddress() {
        return this.ipaddress;
    }

}

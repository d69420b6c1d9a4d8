package com.ociweb.pbxiop2;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.jacorb.orb.CDROutputStream;
import org.jacorb.orb.iiop.IIOPAddress;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.TRANSIENT;

/**
 * Stand-in for the address class of the PBXIOP transport plug-in of the ORB (com.ociweb.pbxiop2;
 * the real plug-in reaches a service through the PBX proxy of a host and is not available here).
 * An address is an IIOP address (host and port) plus the PBX service id (the extension of the
 * service behind that port). Over this stand-in the connection is JacORB's own IIOP to host:port.
 */
public class PBXIOPAddress extends IIOPAddress {

    private final String serviceid;

    /** The host that {@link #ip} was resolved for. */
    private String ipHost;

    private String ip;

    public PBXIOPAddress(String host, int port, String serviceid) {
        super(host, port);
        this.serviceid = serviceid == null ? "" : serviceid;
    }

    /**
     * The PBX service id (extension), e.g. "nbsl"; "" for an address taken from an IOR.
     */
    public String getServiceid() {
        return serviceid;
    }

    /**
     * The host as it was given (a name or an address literal, without brackets).
     */
    public String getHostname() {
        return getOriginalHost();
    }

    /**
     * The address of the host; throws TRANSIENT (a RuntimeException) when the host cannot be
     * resolved.
     */
    @Override
    public String getIP() {
        String host = getHostname();
        if (ip == null || !host.equals(ipHost)) {
            try {
                ip = InetAddress.getByName(host).getHostAddress();
                ipHost = host;
            } catch (UnknownHostException e) {
                throw new TRANSIENT("Cannot resolve host " + host, 0, CompletionStatus.COMPLETED_NO);
            }
        }
        return ip;
    }

    /**
     * The address of the host if it is known without a look-up (an address literal, or resolved
     * by an earlier getIP), else null.
     */
    public String getIPIfSet() {
        String host = getHostname();
        if (ip != null && host.equals(ipHost)) {
            return ip;
        }
        if (host.indexOf(':') >= 0 || host.matches("[0-9.]+")) {
            return getIP();
        }
        return null;
    }

    /**
     * The local address the connection is made from; null: the system chooses it.
     */
    public String getlocalAddr() {
        return null;
    }

    /**
     * Writes the host as it was given (JacORB's IIOP address writes its resolved address) and
     * the port.
     */
    @Override
    public void write(CDROutputStream out) {
        out.write_string(getHostname());
        out.write_ushort((short) getPort());
    }

    /**
     * An address of the same kind and service id at another host and port.
     */
    protected PBXIOPAddress sameKindAt(String host, int port) {
        return new PBXIOPAddress(host, port, serviceid);
    }

    /**
     * "host:port:serviceid"; an IPv6 host is written in brackets.
     */
    @Override
    public String toString() {
        String host = getHostname();
        if (host.indexOf(':') >= 0) {
            host = "[" + host + "]";
        }
        return host + ":" + getPort() + ":" + serviceid;
    }
}

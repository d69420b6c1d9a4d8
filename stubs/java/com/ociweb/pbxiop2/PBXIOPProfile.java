package com.ociweb.pbxiop2;

import java.util.ArrayList;
import java.util.List;

import org.jacorb.config.ConfigurationException;
import org.jacorb.orb.iiop.IIOPAddress;
import org.jacorb.orb.iiop.IIOPProfile;
import org.omg.CORBA.INTERNAL;

/**
 * Stand-in for the profile class of the PBXIOP transport plug-in of the ORB (com.ociweb.pbxiop2;
 * not available here). Over this stand-in a PBXIOP profile is an IIOP profile (tag
 * TAG_INTERNET_IOP), so JacORB connects with its own IIOP to the host and port of the profile.
 * Its addresses are handed out as {@link PBXIOPAddress}es of the kind the profile was made with
 * (the secure transport makes them com.ociweb.vxssiop2.VxSSIOPAddress). Callers that patch only
 * profiles tagged TAG_PBX_IOP (1329809665) leave these as they are.
 */
public class PBXIOPProfile extends IIOPProfile {

    /** Gives the class and the service id of the addresses handed out. */
    private final PBXIOPAddress kind;

    /**
     * An empty profile, to be filled by demarshal; its addresses are made like kind.
     */
    public PBXIOPProfile(PBXIOPAddress kind) {
        super();
        this.kind = kind;
    }

    /**
     * A profile for the object key at the primary address, with GIOP 1.minor.
     */
    public PBXIOPProfile(PBXIOPAddress primary, byte[] objectKey, int minor) {
        super(primary, objectKey, minor);
        this.kind = primary;
    }

    @Override
    public PBXIOPAddress getAddress() {
        return endpoint((IIOPAddress) super.getAddress());
    }

    /**
     * The alternate addresses, as PBXIOPAddresses.
     */
    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public List getAlternateAddresses() {
        List result = new ArrayList();
        for (IIOPAddress address : super.getAlternateAddresses()) {
            result.add(endpoint(address));
        }
        return result;
    }

    /**
     * Makes host:port the primary address.
     */
    public void patchPrimaryAddress(String host, int port) {
        super.patchPrimaryAddress(configured(kind.sameKindAt(host, port)));
    }

    /**
     * Replaces every address (primary and alternates) that equals sources[i] ("host:port") by
     * destinations[i] ("host:port"). Returns the number of addresses replaced.
     */
    public int patchHostPortTuples(String[] sources, String[] destinations) {
        int changes = 0;
        PBXIOPAddress primary = getAddress();
        for (int i = 0; i < sources.length && i < destinations.length; i++) {
            if (primary != null && matches(primary, sources[i])) {
                patchPrimaryAddress(host(destinations[i]), port(destinations[i]));
                changes++;
                break;
            }
        }
        List<IIOPAddress> alternates = new ArrayList<IIOPAddress>();
        boolean patched = false;
        for (IIOPAddress alternate : super.getAlternateAddresses()) {
            PBXIOPAddress address = endpoint(alternate);
            for (int i = 0; i < sources.length && i < destinations.length; i++) {
                if (matches(address, sources[i])) {
                    address = configured(kind.sameKindAt(host(destinations[i]), port(destinations[i])));
                    patched = true;
                    changes++;
                    break;
                }
            }
            alternates.add(address);
        }
        if (patched) {
            setAlternateAddresses(alternates);
        }
        return changes;
    }

    private static boolean matches(PBXIOPAddress address, String hostPort) {
        return address.getHostname().equalsIgnoreCase(host(hostPort)) && address.getPort() == port(hostPort);
    }

    /** The host of "host:port" (brackets removed). */
    private static String host(String hostPort) {
        String host = hostPort.substring(0, hostPort.lastIndexOf(':')).trim();
        if (host.startsWith("[") && host.endsWith("]")) {
            host = host.substring(1, host.length() - 1);
        }
        return host;
    }

    /** The port of "host:port". */
    private static int port(String hostPort) {
        return Integer.parseInt(hostPort.substring(hostPort.lastIndexOf(':') + 1).trim());
    }

    /**
     * The address as a PBXIOPAddress of this profile's kind.
     */
    private PBXIOPAddress endpoint(IIOPAddress address) {
        if (address == null || address instanceof PBXIOPAddress) {
            return (PBXIOPAddress) address;
        }
        return configured(kind.sameKindAt(address.getOriginalHost(), address.getPort()));
    }

    /**
     * The address, configured like this profile.
     */
    private PBXIOPAddress configured(PBXIOPAddress address) {
        if (configuration != null) {
            try {
                address.configure(configuration);
            } catch (ConfigurationException e) {
                throw new INTERNAL(e.toString());
            }
        }
        return address;
    }
}

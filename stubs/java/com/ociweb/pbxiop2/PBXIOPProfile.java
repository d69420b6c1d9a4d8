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
     * destinations[i] ("host:port"); returns the number of addresses replaced. The callers patch
     * only profiles tagged TAG_PBX_IOP, which this stand-in's IIOP profiles never are, so nothing
     * is replaced: 0.
     */
    public int patchHostPortTuples(String[] sources, String[] destinations) {
        return 0;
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

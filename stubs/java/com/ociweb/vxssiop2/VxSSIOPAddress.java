package com.ociweb.vxssiop2;

import org.omg.IOP.TaggedComponent;

import com.ociweb.pbxiop2.PBXIOPAddress;

/**
 * Stand-in for the address class of the VxSSIOP transport plug-in of the ORB
 * (com.ociweb.vxssiop2; the real plug-in is the PBXIOP transport with an authenticated, encrypted
 * channel and is not available here): a {@link PBXIOPAddress} that also carries the VxSS
 * component of its profile (null when the profile came from a corbaloc address). Over this
 * stand-in the connection is JacORB's own IIOP to host:port.
 */
public class VxSSIOPAddress extends PBXIOPAddress {

    private final TaggedComponent vxssComponent;

    public VxSSIOPAddress(String host, int port, String serviceid, TaggedComponent vxssComponent) {
        super(host, port, serviceid);
        this.vxssComponent = vxssComponent;
    }

    public TaggedComponent getVxSSComponent() {
        return vxssComponent;
    }

    @Override
    protected PBXIOPAddress sameKindAt(String host, int port) {
        return new VxSSIOPAddress(host, port, getServiceid(), vxssComponent);
    }
}

package com.ociweb.pbxiop2;

import org.jacorb.config.ConfigurationException;
import org.jacorb.orb.etf.ProfileBase;
import org.jacorb.orb.iiop.IIOPFactories;
import org.omg.CORBA.BAD_PARAM;
import org.omg.ETF.Profile;
import org.omg.IOP.TAG_INTERNET_IOP;
import org.omg.IOP.TaggedComponentSeqHolder;
import org.omg.IOP.TaggedProfileHolder;

/**
 * Stand-in for the transport factories of the PBXIOP transport plug-in of the ORB
 * (com.ociweb.pbxiop2; not available here), named by the ORB property
 * "jacorb.transport.factories". It is JacORB's IIOP transport that also reads corbaloc addresses
 * "pbxiop:host:port:serviceid" (the host may be in brackets; the port defaults to 1556, the PBX
 * port) and hands out every profile as a {@link PBXIOPProfile}: "corbaloc:pbxiop:h:p:ext/Name"
 * reaches the object with key "Name" over IIOP at h:p.
 */
public class PBXIOPFactories extends IIOPFactories {

    /** The port of the PBX proxy when a corbaloc address names none. */
    private static final int DEFAULT_PORT = 1556;

    /**
     * The corbaloc protocol identifier this transport reads.
     */
    protected String protocol() {
        return "pbxiop";
    }

    /**
     * An address of this transport's kind.
     */
    protected PBXIOPAddress createAddress(String host, int port, String serviceid) {
        return new PBXIOPAddress(host, port, serviceid);
    }

    @Override
    public int match_tag(String address) {
        if (address != null && (address.equals(protocol()) || address.startsWith(protocol() + ":"))) {
            return TAG_INTERNET_IOP.value;
        }
        return super.match_tag(address);
    }

    @Override
    public Profile decode_corbaloc(String address) {
        if (address == null || !address.startsWith(protocol() + ":")) {
            return super.decode_corbaloc(address);
        }
        String rest = address.substring(protocol().length() + 1);
        int at = rest.indexOf('@');
        if (at >= 0) {
            rest = rest.substring(at + 1);
        }
        String host;
        if (rest.startsWith("[")) {
            int close = rest.indexOf(']');
            if (close < 0) {
                throw new BAD_PARAM("Invalid " + protocol() + " address: " + address);
            }
            host = rest.substring(1, close);
            rest = rest.substring(close + 1);
            if (rest.startsWith(":")) {
                rest = rest.substring(1);
            }
        } else {
            int colon = rest.indexOf(':');
            host = colon < 0 ? rest : rest.substring(0, colon);
            rest = colon < 0 ? "" : rest.substring(colon + 1);
        }
        int colon = rest.indexOf(':');
        String port = colon < 0 ? rest : rest.substring(0, colon);
        String serviceid = colon < 0 ? "" : rest.substring(colon + 1);
        if (host.isEmpty()) {
            throw new BAD_PARAM("Invalid " + protocol() + " address: " + address);
        }
        int portNumber;
        try {
            portNumber = port.isEmpty() ? DEFAULT_PORT : Integer.parseInt(port);
        } catch (NumberFormatException e) {
            throw new BAD_PARAM("Invalid port in " + protocol() + " address: " + address);
        }
        int minor = 2;
        if (configuration != null) {
            try {
                minor = configuration.getAttributeAsInteger("jacorb.giop_minor_version", 2);
            } catch (ConfigurationException e) {
                throw new BAD_PARAM(e.toString());
            }
        }
        PBXIOPProfile result = new PBXIOPProfile(createAddress(host, portNumber, serviceid), new byte[0], minor);
        configureResult(result);
        return result;
    }

    @Override
    public ProfileBase demarshal_profile(TaggedProfileHolder taggedProfile, TaggedComponentSeqHolder components) {
        if (taggedProfile.value.tag != TAG_INTERNET_IOP.value) {
            throw new BAD_PARAM("Wrong tag for an IIOP profile: " + taggedProfile.value.tag);
        }
        PBXIOPProfile result = new PBXIOPProfile(createAddress("", 0, ""));
        result.demarshal(taggedProfile, components);
        configureResult(result);
        return result;
    }
}

package com.ociweb.vxssiop2;

import java.util.Collections;

import org.jacorb.config.Configuration;
import org.jacorb.config.ConfigurationException;
import org.jacorb.orb.iiop.ClientIIOPConnection;
import org.jacorb.orb.iiop.IIOPAddress;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.SystemException;
import org.omg.ETF.Connection;
import org.omg.ETF.Profile;

import com.ociweb.pbxiop2.EndpointSelector;
import com.ociweb.pbxiop2.PBXIOPAddress;
import com.ociweb.pbxiop2.PBXIOPFactories;
import com.ociweb.pbxiop2.PBXIOPProfile;

/**
 * Stand-in for the transport factories of the VxSSIOP transport plug-in of the ORB
 * (com.ociweb.vxssiop2; not available here), named by the ORB property
 * "jacorb.transport.factories". Like {@link PBXIOPFactories} for corbaloc addresses
 * "vxssiop:host:port:serviceid", with {@link VxSSIOPAddress}es. No channel security is added: the
 * connection is JacORB's own IIOP. When the ORB property "vxssiop.client.endpointselector" names
 * an {@link EndpointSelector} class, each connection makes one, initializes it with the profile and
 * tries the endpoints it selects in turn until one connects.
 */
public class VxSSIOPFactories extends PBXIOPFactories {

    @Override
    protected String protocol() {
        return "vxssiop";
    }

    @Override
    protected PBXIOPAddress createAddress(String host, int port, String serviceid) {
        return new VxSSIOPAddress(host, port, serviceid, null);
    }

    @Override
    protected Connection create_connection_internal() {
        return new SelectingConnection();
    }

    /**
     * An IIOP client connection that takes its endpoints from the configured endpoint selector.
     */
    private static final class SelectingConnection extends ClientIIOPConnection {

        private String selectorClass;

        @Override
        public void configure(Configuration configuration) throws ConfigurationException {
            super.configure(configuration);
            selectorClass = configuration.getAttribute("vxssiop.client.endpointselector", null);
        }

        @Override
        public synchronized void connect(Profile serverProfile, long timeout) {
            if (selectorClass == null || selectorClass.isEmpty() || !(serverProfile instanceof PBXIOPProfile)) {
                super.connect(serverProfile, timeout);
                return;
            }
            EndpointSelector selector;
            try {
                selector = (EndpointSelector) Class.forName(selectorClass).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new INITIALIZE("Cannot make endpoint selector " + selectorClass + ": " + e);
            }
            PBXIOPProfile profile = (PBXIOPProfile) serverProfile;
            selector.initialize(profile);
            SystemException last = null;
            for (PBXIOPAddress endpoint = selector.selectEndpoint(); endpoint != null; endpoint = selector.selectEndpoint()) {
                PBXIOPProfile attempt = (PBXIOPProfile) profile.copy();
                attempt.patchPrimaryAddress(endpoint.getHostname(), endpoint.getPort());
                attempt.setAlternateAddresses(Collections.<IIOPAddress>emptyList());
                try {
                    super.connect(attempt, timeout);
                    return;
                } catch (SystemException e) {
                    last = e;
                }
            }
            if (last != null) {
                throw last;
            }
            super.connect(profile, timeout);
        }
    }
}

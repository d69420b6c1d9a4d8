/*
 * Builds the ordered list of endpoints that a client ORB connection will try, and provides the
 * call that sets up such an ORB with this class as its endpoint selector. configure stores the
 * configuration in the shared static config and sets two ORB properties naming this class, then
 * initializes the ORB. initialize rebuilds the list for each profile. A host set in the
 * configuration replaces everything else. Otherwise the first connection records its primary
 * endpoint in AddressMap and adds the host's other allowed resolved addresses. Later connections
 * put the saved preferred endpoint first, then the first-seen primary, then the profile's own
 * addresses. It ends by resetting enpointIterator to the start of the new list.
 */
package vrts.nbu.admin.icache;

import com.ociweb.pbxiop2.PBXIOPAddress;
import com.ociweb.pbxiop2.PBXIOPProfile;
import com.ociweb.vxssiop2.VxSSIOPAddress;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CORBA.ORB;

/**
 * EndpointSelector implementation for nbgui alternate endpoints support.
 */
public class VxSSIOPNBGUIORBConfigurator extends NBGUIORBConfigurator {

    /**
     * logPrefix for debug messages
     */
    static {
        // Sets the inherited debug prefix, e.g. "VxSSIOPNBGUIORBConfigurator : ".
        logPrefix = VxSSIOPNBGUIORBConfigurator.class.getSimpleName() + " " + ":" + " ";
    }

    /**
     * Configures and initializes an ORB that uses this class as endpoint selector.
     * 
     * @param conf configuration to use
     * @param orbConfig ORB properties
     * @return the initialized ORB
     */
    public static ORB configure(NBGUIORBConfigurator.Configuration conf, java.util.Properties orbConfig) {
        // A null orbConfig is not checked here and would throw NullPointerException at the first
        // setProperty.
        if (null == conf) {
            throw new IllegalArgumentException("Input configuration found null");
        }
        debug(conf.toString());
        // config is static, so each configure call replaces the configuration seen by every
        // instance, including those the ORB creates later.
        config = conf;
        // Both the JacORB transport and the vxssiop client are pointed at this class, so the ORB
        // uses initialize for endpoint ordering.
        orbConfig.setProperty("jacorb.transport.client.selector", VxSSIOPNBGUIORBConfigurator.class.getName());
        orbConfig.setProperty("vxssiop.client.endpointselector", VxSSIOPNBGUIORBConfigurator.class.getName());
        ORB orb_ = ORB.init((String[])null, orbConfig); 
        return orb_;
    }

    /**
     * initialize endpoints list.
     */
    public void initialize(PBXIOPProfile profile) {
        // A new list on every call, so no endpoints carry over from an earlier profile.
        endpointList = new ArrayList<PBXIOPAddress>();
        com.ociweb.vxssiop2.VxSSIOPAddress primaryAddress = null;
        // configured host mapping has higher priority than endpoint learning.
        String host = getConfig().getEndpoint();
        // Throws ClassCastException if the profile's address is not a VxSSIOPAddress.
        primaryAddress = (VxSSIOPAddress) profile.getAddress();
        if (isSet(host)) { // nbj.conf. based endpoint.
            debug("Selecting endpoint '" + host + "' based on REQUIRED_INTERFACE setting in nbj.conf");
            if (null != primaryAddress) {
                // The configured host keeps the profile's port, service id and component; with no
                // primary address the list stays empty.
                endpointList.add(new VxSSIOPAddress(host, profile.getAddress().getPort(),
                                                    profile.getAddress().getServiceid(),
                                                    primaryAddress.getVxSSComponent()));
            }
        } else {
            // If primaryAddress is null, null is stored, so the next call takes this
            // first-connection branch again.
            if (null == AddressMap.getPrimaryEndpoint()) { // called for the very first connection
                AddressMap.setPrimaryEndpoint(primaryAddress);
                if (null != primaryAddress && !isContains(endpointList, primaryAddress)) {
                    endpointList.add(primaryAddress);
                }
                // add redundant connections.
                if (null != primaryAddress) {
                    try {
                        // Index 0 is skipped. If the host resolves to three addresses A, B and C,
                        // the list becomes primary, B, C, with B and C each kept only if
                        // isAllowedAddress accepts it and it is not already present.
                        java.net.InetAddress[] ainetaddress =
                                java.net.InetAddress.getAllByName(primaryAddress.getHostname());
                        // starting from index 1.
                        for (int k = 1; k < ainetaddress.length; k++) {
                            java.net.InetAddress inetaddress1 = ainetaddress[k];
                            PBXIOPAddress iopAdress =
                            new VxSSIOPAddress(inetaddress1.getHostAddress(), profile.getAddress().getPort(),
                                               profile.getAddress().getServiceid(), primaryAddress.getVxSSComponent());
                            // allow only installed macine's address
                            if (getConfig().isAllowedAddress(inetaddress1.getHostAddress())
                                && !isContains(endpointList, iopAdress)) {
                                endpointList.add(iopAdress);
                            }
                        }
                    } catch (java.net.UnknownHostException e) {
                        // On resolution failure, the list keeps only the primary address.
                        debug("caught UnknownHostException, for hostname - " + primaryAddress.getHostname());
                        e.printStackTrace();
                    }
                }
            } else {
                java.util.ArrayList<PBXIOPAddress> tempList = new java.util.ArrayList<PBXIOPAddress>();
                if (null != primaryAddress && !isContains(endpointList, primaryAddress)) {
                    tempList.add(primaryAddress);
                }
                java.util.List<com.ociweb.vxssiop2.VxSSIOPAddress> alternateEndpointList =
                        profile.getAlternateAddresses();
                if (null != alternateEndpointList && alternateEndpointList.size() > 0) {
                    java.util.Iterator<com.ociweb.vxssiop2.VxSSIOPAddress> it = alternateEndpointList.iterator();
                    while (it.hasNext()) {
                        tempList.add(it.next());
                    }
                }
                // add the preferred endpoint saved in preferences
                String preferredEndPointFromPreferences = AddressMap.loadSelectedEndpointPreferences();
                if (isSet(preferredEndPointFromPreferences)) {
                    // Drops the last two colon-separated parts, e.g. "[fe80::1]:1556:x" gives
                    // "[fe80::1]" after 653, and stripBrackets then removes the brackets. A value
                    // with fewer than two colons makes substring throw
                    // StringIndexOutOfBoundsException.
                    String strSub = preferredEndPointFromPreferences.substring(0, preferredEndPointFromPreferences.lastIndexOf(":"));
                    String strSub1 = strSub.substring(0, strSub.lastIndexOf(":"));
                    strSub1 = stripBrackets(strSub1);
                    if (null != primaryAddress) {
                        VxSSIOPAddress preferredAddress = 
                                      new VxSSIOPAddress(strSub1,
                                                         primaryAddress.getPort(),
                                                         primaryAddress.getServiceid(),
                                                         primaryAddress.getVxSSComponent());
                        // The preferred address is added first, so it is tried before any other
                        // endpoint.
                        if (!isContains(endpointList, preferredAddress)) {
                            endpointList.add(preferredAddress);
                        }
                    }
                }
                VxSSIOPAddress originalEnpoint =
                    (VxSSIOPAddress) AddressMap.getPrimaryEndpoint();
                // The first-seen primary is added only if the current profile still offers it,
                // which keeps the IP form learned on the first connection ahead of the remaining
                // addresses.
                if (null != originalEnpoint && isContains(tempList, originalEnpoint) &&
                    !isContains(endpointList, originalEnpoint)) {
                    // use the ipv address as obtained first time 
                    endpointList.add(originalEnpoint);
                }
                // The remaining profile addresses follow in their original order, and any already
                // in the list are skipped.
                if (null != tempList && tempList.size() > 0) {
                    Iterator<PBXIOPAddress> it = tempList.iterator();
                    while (it.hasNext()) {
                        PBXIOPAddress address = it.next();
                        if (!isContains(endpointList, address)) {
                            endpointList.add(address);
                        }
                    }
                }
            }
        }
        printEndPointList();
        // Resetting the iterator makes endpoint selection restart from the head of the newly built
        // list.
        enpointIterator = endpointList.iterator();
    }
}

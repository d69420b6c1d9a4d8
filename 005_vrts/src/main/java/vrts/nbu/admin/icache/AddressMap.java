package vrts.nbu.admin.icache;

import com.ociweb.vxssiop2.VxSSIOPAddress;

import java.util.prefs.Preferences;

import vrts.nbe.AdminConsole;
import vrts.shared.utilities.SharedUtil;

/**
 * This class stores the primary endpoint and the last successful session
 * address, and saves/loads the preferred endpoint in the user preferences.
*/
public final class AddressMap {

    /**
     * All state here is static, so it is shared by every caller in the JVM.
     */
    private static final String UNDERSCORE = "_";
    private static VxSSIOPAddress primaryEndpoint = null;
    private static VxSSIOPAddress lastSuccessfulSessionAddress = null;
    private static String addressFromPreferences = null;

    private static final String NBSL_PREFERRED_ENDPOINT_NODE_NAME = "vrts/nbe/NBSLPreferredEndpoint";
    private static final String PREF_ENDPOINT_KEY = "Address";
    

    public static VxSSIOPAddress getPrimaryEndpoint() {
        return primaryEndpoint;
    }

    public static void setPrimaryEndpoint(final VxSSIOPAddress primaryEndpoint) {
        AddressMap.primaryEndpoint = primaryEndpoint;
        addressFromPreferences = null;
    }

    
    private AddressMap() {
    }
        
    public static VxSSIOPAddress getLastSuccessfulSessionAddress() {
        return lastSuccessfulSessionAddress;
    }

    public static void setLastSuccessfulSessionAddress(
            final VxSSIOPAddress lastSuccessfulSessionAddress) {
        AddressMap.lastSuccessfulSessionAddress = lastSuccessfulSessionAddress;
    }
    
    public static void saveSelectedEndpointPreferences(final String destHostName, 
            final String endpoint) {
        
        // With no host name nothing is saved.
        if (destHostName == null) {
            return;
        }

        // The host name is hashed to avoid the limitations of prefs
        // for key lengths & for reserved characters
        Preferences node = Preferences.userRoot().node(NBSL_PREFERRED_ENDPOINT_NODE_NAME + UNDERSCORE
                                                       + SharedUtil.md5HashHex(destHostName)).node(AdminConsole.class.getName().replace('.', '-'));
        
        // Stored under the per-host node that loadSelectedEndpointPreferences reads.
        node.put(PREF_ENDPOINT_KEY, endpoint);
    }
    
    public static String loadSelectedEndpointPreferences() {
        // The first non-null value read is cached until the primary endpoint is set again, and later
        // calls return it without reading preferences again, even after a new save. A null result is
        // not cached, so the next call
        // looks it up again.
        if (addressFromPreferences == null) {
            String destHostName = null;
            
            if (getPrimaryEndpoint() != null) {
                final String hostPort = getPrimaryEndpoint().toString();
                if (hostPort == null) {
                    return null;
                }
                // The host is the text before the first ':'. For "alpha:123" the host is "alpha".
                destHostName = hostPort.substring(0, hostPort.indexOf(":"));
            }
            else {
                return null;
            }
                        
            // This must build the same node path as saveSelectedEndpointPreferences, or saved
            // values are never found.
            Preferences node = Preferences.userRoot().node(
                    NBSL_PREFERRED_ENDPOINT_NODE_NAME + UNDERSCORE + SharedUtil.md5HashHex(destHostName)).node(
                    AdminConsole.class.getName().replace('.', '-'));
            
            addressFromPreferences = node.get(PREF_ENDPOINT_KEY, null);
        }
        return addressFromPreferences;
    }
}

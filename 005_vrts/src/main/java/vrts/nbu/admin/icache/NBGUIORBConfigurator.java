package vrts.nbu.admin.icache;

import com.ociweb.pbxiop2.EndpointSelector;
import com.ociweb.pbxiop2.PBXIOPAddress;
import com.ociweb.pbxiop2.PBXIOPProfile;
import com.ociweb.vxssiop2.VxSSIOPAddress;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.jacorb.orb.ProfileSelector;
import org.jacorb.orb.giop.ClientConnectionManager;
import org.omg.CORBA.ORB;
import org.omg.ETF.Profile;
import org.omg.TimeBase.TimeTHelper;

import vrts.shared.utilities.Debug;

/**
 * Configure a Jacorb based ORB for use when running with pbxiop2. Requires ProfileSelector and
 * EndpointSelector.
 * 
 */
public class NBGUIORBConfigurator implements ProfileSelector, EndpointSelector {

    private static final String logPrefix = NBGUIORBConfigurator.class.getSimpleName() + " ";

    private static Configuration config;

    /**
     * CORBA TimeBase values count 100-nanosecond units, and one millisecond is 10000 of them.
     */
    private static final long MILLI_2_100NANO = 10000L;

    /**
     * Configure the ORB.
     * 
     * @param _config
     *            The configuration
     * 
     * @return A configured ORB (never null)
     * 
     */
    public static ORB configure(Configuration _config, Properties orbConfig) {
        // Selectors read the static config later, so a null one would only fail at connection
        // time; reject it here.
        if (_config == null) {
            throw new IllegalArgumentException("Null configuration is invalid");
        }
        debug(_config.toString());

        // ProfileSelector and EndpointSelector are initialized from these properties at
        // ORB init() below
        orbConfig.setProperty("jacorb.transport.client.selector", NBGUIORBConfigurator.class.getName());
        // orbConfig must not be null. Both selector properties must be set before ORB.init,
        // because the ORB creates its selectors from them during init.
        orbConfig.setProperty("vxssiop.client.endpointselector", NBGUIORBConfigurator.class.getName());

        ORB orb_ = null;
        orb_ = ORB.init((String[]) null, orbConfig);
        // Config is stored only after init returns; selectors created during init must not call
        // getConfig() until then, or they throw IllegalStateException.
        config = _config;
        return orb_;
    }

    private static void setTimeout(int timeout, ORB orb_) {
        // Example: 60 ms becomes 60 * 10000 = 600000 units of 100 ns. The product is computed as a
        // long, so large int timeouts do not overflow.
        long MILLI_2_100NANO = 10 * 1000;
        long corbaTimeout = timeout * MILLI_2_100NANO;
        TimeTHelper.insert(orb_.create_any(), corbaTimeout);
        debug("Timeout set to '" + corbaTimeout + "' nanosecs based on "
                + "NBJAVA_CORBA_DEFAULT_TIMEOUT setting in nbj.conf");
    }

    public NBGUIORBConfigurator() {
    }

    /**
     * The static config is shared by every selector instance the ORB creates, so configure() must
     * run once before any selection.
     */
    private Configuration getConfig() {
        if (config == null) {
            throw new IllegalStateException(NBGUIORBConfigurator.class.getName() + ".configure() must be called before use");
        }
        return config;
    }

    /**
     * Select a profile from the proposed list. A profile patched according to the FIREWALL_IN
     * settings is chosen if its address is allowed. Otherwise the first profile with an allowed
     * address is returned, falling back to the first profile of the list.
     * 
     * @param _profiles
     *            The list of proposed profiles
     * 
     * @return The profile selected
     */
    public Profile selectProfile(List _profiles, ClientConnectionManager ccm) {
        // Every proposed profile is cast to PBXIOPProfile; a profile of another type throws
        // ClassCastException.
        Iterator profiles = _profiles.iterator();

        while (profiles.hasNext()) {
            Profile curProfile = (Profile) profiles.next();
            PBXIOPProfile pbxProfile = (PBXIOPProfile) curProfile;
            // First pass: only a profile that FIREWALL_IN actually rewrote is eligible here.
            if (getConfig().patchPBXIOPProfile(pbxProfile)) {
                debug("Patching performed on profile '" + curProfile + "' based on FIREWALL_IN setting in nbj.conf");
                if (getConfig().isAllowedAddress(pbxProfile.getAddress().getIP())) {
                    return curProfile;
                }
            }
        }
        // iterate over profiles
        profiles = _profiles.iterator();
        while (profiles.hasNext()) {
            // check if the profile's address is valid
            PBXIOPProfile pbxProfile = (PBXIOPProfile) profiles.next();
            PBXIOPAddress primaryEndpoint = pbxProfile.getAddress();
            debug(primaryEndpoint.toString());
            PBXIOPAddress alternateEndpoint = null;
            String strIP = "";
            List lstAlternateEndpoints = null;
            // check if endpoints are accessible.

            try {
                // getIP() may throw when the host cannot be resolved. strIP then stays "", and the
                // alternate addresses are tried instead.
                strIP = primaryEndpoint.getIP();
            } catch (RuntimeException e) {
                debug(e.getMessage());
                lstAlternateEndpoints = pbxProfile.getAlternateAddresses();
                debug("Alternate Endpoints=" + lstAlternateEndpoints.toString());
                alternateEndpoint = getAccessibleEndPoint(lstAlternateEndpoints);
                if (alternateEndpoint != null) {
                    // The chosen alternate is written into the profile as its primary address, so
                    // later connects use it.
                    pbxProfile.patchPrimaryAddress(alternateEndpoint.getHostname(), alternateEndpoint.getPort());
                    debug("Selected AlternateEndpoint= " + alternateEndpoint.getHostname());
                }
            }
            if ((strIP.length() > 0 && !strIP.equals("")) || alternateEndpoint != null) {

            } else {
                Debug.println("NBGUIORBConfigurator: No endpoints are accessible!!");
            }
            // isAllowedAddress as shown returns true for every input, so the first profile
            // reaching this point is returned.
            if (getConfig().isAllowedAddress(strIP)) {
                return pbxProfile;
            }
        }
        // An empty list reaches this point and yields null.
        if (_profiles != null && _profiles.size() > 0) {
            // no allowed profile was found, fall back to the first one
            debug(" Returning first available profile. This is probably unexpected." + " Config used is \n" + getConfig().toString());
            return (Profile) _profiles.get(0);
        } else {
            debug(" There are no profiles hence returning null");
            return null;
        }
    }

    /**
     * Return the first endpoint of the list whose IP can be determined, otherwise the last one
     * tried.
     * 
     */
    private PBXIOPAddress getAccessibleEndPoint(List endpoints) {
        // An empty list returns null. If no endpoint resolves, the last one tried is returned even
        // though its IP lookup failed.
        Iterator endpointsIterator = endpoints.iterator();
        PBXIOPAddress currentEndpoint = null;
        String IP = "";
        boolean isAccessible = false;

        while (endpointsIterator.hasNext() && !isAccessible) {
            currentEndpoint = (PBXIOPAddress) endpointsIterator.next();
            try {
                IP = currentEndpoint.getIP();
                isAccessible = true;
            } catch (RuntimeException e) {
                System.out.println(e.getMessage());
            }
        }
        return currentEndpoint;
    }

    private void printEndPointList() {
        debug("Endpoints List created with following endpoints: ");
        // Logs a copy of the list, leaving endpointList and its live iterator untouched.
        List<PBXIOPAddress> newList = new ArrayList<PBXIOPAddress>();
        newList.addAll(endpointList);
        Iterator<PBXIOPAddress> it = newList.iterator();
        int i = 1;
        while (it.hasNext()) {
            debug("Endpoint #" + i++ + "=" + it.next());
        }
        return;
    }

    /**
     * Validates whether given Address is existing in the list. Compares the string representations
     * of the endpoint addresses.
     */
    private boolean isContains(Collection<PBXIOPAddress> addressList, PBXIOPAddress address) {
        // Matches by toString(), so two distinct objects with the same printed host, port and
        // service id count as present. The scan is linear.
        boolean isFound = false;
        Iterator<PBXIOPAddress> it = addressList.iterator();
        while (it.hasNext()) {
            PBXIOPAddress addressInList = it.next();
            if (addressInList.toString().equals(address.toString())) {
                isFound = true;
                break;
            }
        }
        return isFound;
    }

    /**
     * Only null and "" count as unset; a value of spaces is set, which is why Configuration strips
     * spaces first.
     */
    static boolean isSet(String s) {
        return (s != null && !"".equals(s));
    }

    /**
     * Per-instance state: initialize() must run before selectEndpoint(), which walks the iterator
     * created there.
     */
    private Collection<PBXIOPAddress> endpointList = null;
    private Iterator<PBXIOPAddress> enpointIterator = null;

    /**
     * Encapsulates the contents of NBJ.conf which influence the behavior of this selector.
     */
    public static class Configuration {

        /**
         * FIREWALL_IN entries in nbj.conf are separated by ';' and each has the form
         * inaccessibleHost:inaccessiblePort=accessibleHost:accessiblePort, substituting an
         * accessible host and port for one behind a firewall.
         */

        public final String firewall_in;
        public final String required_network;
        public final String required_interface;
        public final int orb_timeout;

        /**
         * Used when NBJAVA_CORBA_DEFAULT_TIMEOUT is missing or not an integer.
         */
        private final int DEFAULT_ORB_TIMEOUT = 60;

        private String[] sources;
        private String[] destinations;

        public Configuration(String firewall_in, String required_network, String required_interface, String orbTimeout) {
            this.required_interface = trim(required_interface);
            this.firewall_in = trim(firewall_in);
            this.required_network = trim(required_network);
            // A non-numeric value only prints a stack trace and keeps the default of 60.
            int timeout = DEFAULT_ORB_TIMEOUT;
            try {
                if (isSet(orbTimeout)) {
                    timeout = Integer.parseInt(orbTimeout);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            this.orb_timeout = timeout;
            // Runs in the constructor, so a malformed FIREWALL_IN entry makes construction throw
            // IllegalArgumentException.
            parseFirewallSetting(this.firewall_in);
        }

        private String trim(String trimmee) {

            if (trimmee != null) {
                // Removes every space, not just leading and trailing ones. For example, " host a "
                // becomes "hosta".
                return trimmee.replaceAll(" ", "");
            }

            return null;
        }

        /**
         * Result based on nbj.conf REQUIRED_INTERFACE setting
         * 
         * @return The network interface to be used by the ORB.
         */
        public String getEndpoint() {
            if (isSet(required_interface))
                return required_interface;
            else {
                return "";
            }
        }

        private void parseFirewallSetting(String fireWallInSettings) {

            if (isSet(fireWallInSettings)) {
                StringTokenizer strTok = new StringTokenizer(fireWallInSettings, ";");
                // Sized from countTokens() before any token is consumed. Empty entries such as
                // "a;;b" are skipped by StringTokenizer, so no slot stays null.
                sources = new String[strTok.countTokens()];
                destinations = new String[strTok.countTokens()];
                int count = 0;

                // Each entry needs non-empty text on both sides of ':' and of '='.
                Pattern pattern = Pattern.compile("^(.)+:(.)+=(.)+:(.)+$");

                while (strTok.hasMoreTokens()) {
                    String curTok = strTok.nextToken();
                    boolean matchFound = pattern.matcher(curTok).find();
                    if (!matchFound) {
                        throw new IllegalArgumentException("FIREWALL_IN entry '" + curTok + "' has an invalid format. " + "Entry should follow the pattern "
                                + "'inaccessibleHost:inaccessiblePort=accessibleHost:accessiblePort'");
                    }
                    // Splits at the first '='. For example, "hostA:1556=hostB:2000" gives source
                    // "hostA:1556" and destination "hostB:2000".
                    String src = curTok.substring(0, curTok.indexOf("="));
                    String dest = curTok.substring(curTok.indexOf("=") + 1);
                    sources[count] = src;
                    destinations[count] = dest;
                    count++;
                }
            } else {
                // Empty arrays rather than null, so patchPBXIOPProfile and toString need no null
                // check.
                sources = new String[0];
                destinations = new String[0];

            }
        }

        /**
         * If the firewall_ settings match this profile, the profile is modified
         * 
         * @param pbxProfile
         *            the profile to patch
         */
        public boolean patchPBXIOPProfile(PBXIOPProfile pbxProfile) {
            if (sources.length > 0) {
                // Only profiles carrying this tag are rewritten; it is the same value
                // NBGUIProfileSelector logs as TAG_PBX_IOP.
                if (pbxProfile.tag() == 1329809665) {
                    // Returns true only when at least one host:port tuple was actually replaced.
                    int changes = pbxProfile.patchHostPortTuples(sources, destinations);
                    return changes > 0; // indicates a patch was done
                } else {
                    return false; // wrong profile
                }
            } else {
                return false; // no sources to patch
            }
        }

        /**
         * Same as isAllowedAddress(null, ip).
         * 
         * @param ip
         *            the address
         * @return true
         */

        public boolean isAllowedAddress(String ip) {
            return isAllowedAddress(null, ip);
        }

        public String getRequiredInterface() {
            return this.required_interface;
        }

        public String getRequiredNetwork() {
            return this.required_network;
        }

        /**
         * Every address is allowed; when nbj.conf REQUIRED_NETWORK is set and the network
         * (with the given netmask, if set) contains the address, this is logged.
         * 
         * @param netmask
         *            the network mask
         * @param ip
         *            the address
         * @return true
         */
        public boolean isAllowedAddress(String netmask, String ip) {
            if (isSet(required_network)) {
                try {
                    // Both the network and the ip are resolved with InetAddress.getByName, which
                    // may do a DNS lookup and block.
                    InetAddress network_address = InetAddress.getByName(required_network);
                    Network network;
                    if (isSet(netmask)) {
                        InetAddress netmask_address = InetAddress.getByName(netmask);
                        network = new Network(network_address, netmask_address);
                    } else {
                        network = new Network(network_address);
                    }
                    InetAddress ip_address = InetAddress.getByName(ip);
                    boolean contains = network.contains(ip_address);
                    // Both branches return true; the containment test only decides whether the
                    // allow is logged.
                    if (!contains) {
                        return true;
                    }
                    debug("Allowing ip '" + ip + "' based on REQUIRED_NETWORK setting in nbj.conf");
                    return true;
                } catch (UnknownHostException e) {
                    // An unresolvable network, netmask or ip still yields true.
                    e.printStackTrace();
                    return true;
                }
            } else {
                return true;
            }
        }

        @Override
        public String toString() {

            return "\nFIREWALL_IN=" + firewall_in + "\n" + "REQUIRED_NETWORK=" + required_network + "\n" + "REQUIRED_INTERFACE=" + required_interface + "\n"
                    + "Source Addresses=" + Arrays.asList(sources) + "\n" + "Destination Addresses=" + Arrays.asList(destinations) + "\n"

                    + "NBJAVA_CORBA_DEFAULT_TIMEOUT=" + this.orb_timeout;
        }

    }

    public static void main(String[] args) {
        Properties orbConfig = getORBConfig();

        // Manual check: builds a configuration with REQUIRED_NETWORK set and a 30 ms timeout, then
        // probes one object reference.
        NBGUIORBConfigurator.Configuration badConfig = new NBGUIORBConfigurator.Configuration(null, "10.209.22.10", null, "30");
        ORB orb_ = NBGUIORBConfigurator.configure(badConfig, orbConfig);
        String corbaloc = "corbaloc:pbxiop:server1.example:1556:nbsl/HSFactory";

        org.omg.CORBA.Object objectRef = orb_.string_to_object(corbaloc);

        try {
            // _non_existent() forces a real connection, which exercises profile and endpoint
            // selection.
            objectRef._non_existent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    private static Properties getORBConfig() {
        Properties config = new Properties();
        config.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        config.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        config.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.standard_init", "org.jacorb.orb.standardInterceptors.IORInterceptorInitializer");
        config.setProperty("jacorb.retries", "3");
        config.setProperty("jacorb.retry_interval", "1000");
        config.setProperty("jacorb.log.default.verbosity", "3");
        config.setProperty("jacorb.debug.dump_incoming_messages", "off");
        config.setProperty("jacorb.debug.dump_outgoing_messages", "off");
        // Registers the pbxiop2 transport, so the profiles handed to selectProfile are
        // PBXIOPProfile instances.
        config.setProperty("jacorb.transport.factories", "com.ociweb.pbxiop2.PBXIOPFactories");
        config.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.InsecureCreds", "vrts.nbu.admin.icache.CredentialsInfoInitializer");
        config.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.NBORBLogger", "vrts.nbu.admin.icache.ORBLoggerInitializer");
        return config;
    }

    /**
     * Display a message to system out (with class context)
     * 
     * @param message
     *            The message suffix
     */
    public static void debug(String message) {
        // Always written to stdout, regardless of the Debug settings used elsewhere.
        System.out.print(NBGUIORBConfigurator.class.getName() + ":");
        System.out.println(message);
    }

    /**
     * Build the ordered list of endpoints to try for the given profile.
     * 
     */
    public void initialize(PBXIOPProfile profile) {
        endpointList = new ArrayList<PBXIOPAddress>();
        String host = getConfig().getEndpoint();
        // Assumes the profile's address is a VxSSIOPAddress; any other type throws
        // ClassCastException.
        VxSSIOPAddress primaryEndpoint = (VxSSIOPAddress) profile.getAddress();
        // REQUIRED_INTERFACE overrides all other sources: the list holds just that host, with the
        // profile's port, service id and VxSS component.
        if (isSet(host)) {
            NBGUIORBConfigurator
                    .debug("Selecting endpoint '" + host + "' based on REQUIRED_INTERFACE setting in nbj.conf");
            endpointList.add(new VxSSIOPAddress(
                host,
                profile.getAddress().getPort(),
                profile.getAddress().getServiceid(),
                primaryEndpoint.getVxSSComponent()));
        } else {
            /*
             * For the first time, if no primary endpoint has been recorded yet, remember this
             * profile's primary endpoint and use it
             */

            if (AddressMap.getPrimaryEndpoint() == null) {
                // AddressMap is shared static state, so only the first initialize() in the process
                // records a primary. On that call only the primary is tried, not the alternates.
                AddressMap.setPrimaryEndpoint(primaryEndpoint);
                if (primaryEndpoint != null && !isContains(endpointList, primaryEndpoint)) {
                    endpointList.add(primaryEndpoint);
                }
            }
            /*
             * Prepare the endpoint list for the subsequent calls to this method based on the
             * preferred endpoints and the recorded primary endpoint, followed by the remaining
             * endpoints of this profile
             */
            else {

                ArrayList<PBXIOPAddress> tempList = new ArrayList<PBXIOPAddress>();

                // populate all the available endpoints for this profile
                // primary address
                if (primaryEndpoint != null) {
                    if (!isContains(endpointList,primaryEndpoint))
                        tempList.add(primaryEndpoint);
                }
                // alternate addresses
                List<VxSSIOPAddress> alternateEndpointList = profile.getAlternateAddresses();

                if (alternateEndpointList != null && alternateEndpointList.size() > 0) {
                    Iterator<VxSSIOPAddress> it = alternateEndpointList.iterator();
                    while (it.hasNext()) {
                        tempList.add(it.next());
                    }
                }

                // Resulting order on later calls: stored preferences first, then the recorded
                // primary, then the rest of this profile's endpoints.
                String preferredEndPointFromPreferences = AddressMap.loadSelectedEndpointPreferences();

                // preferences hold host:port:serviceid triples
                if (isSet(preferredEndPointFromPreferences)) {
                    StringTokenizer tokens = new StringTokenizer(preferredEndPointFromPreferences, ":");
                    while (tokens.hasMoreTokens()) {
                        // Entries are consumed three at a time. A token count that is not a
                        // multiple of three throws NoSuchElementException, and a non-numeric port
                        // throws NumberFormatException.
                        VxSSIOPAddress preferredAddress = new VxSSIOPAddress(
                            tokens.nextToken(),
                            Integer.parseInt(tokens.nextToken()),
                            tokens.nextToken(),
                            primaryEndpoint.getVxSSComponent());

                        // ensure that this preferred address is present in the available endpoint
                        // list for this profile

                        if (isContains(tempList, preferredAddress)) {
                            endpointList.add(preferredAddress);
                        }
                    }
                }

                // then add the recorded primary endpoint if it belongs to this profile and is not
                // present already

                VxSSIOPAddress originalEnpoint = AddressMap.getPrimaryEndpoint();
                // The recorded primary is used only when this profile offers it, and it is never
                // added twice.
                if (originalEnpoint != null && isContains(tempList, originalEnpoint) && !isContains(endpointList, originalEnpoint)) {
                    endpointList.add(originalEnpoint);
                }

                /*
                 * ensure that rest of the available endpoints of this profile are there in the final
                 * endpointList
                 */
                if (tempList != null && tempList.size() > 0) {
                    Iterator<PBXIOPAddress> it = tempList.iterator();
                    while (it.hasNext()) {
                        PBXIOPAddress address = it.next();
                        // Skips entries already placed ahead of it, keeping each address once
                        // while preserving its priority.
                        if (!isContains(endpointList, address)) {
                            endpointList.add((VxSSIOPAddress) address);
                        }
                    }
                }

            }

        }
        printEndPointList();
        // Restarts endpoint selection from the head of the rebuilt list.
        enpointIterator = endpointList.iterator();
        return;
    }

    /**
     * Select an endpoint to use based on initialization values.
     * 
     * @return The endpoint selected
     * 
     */
    public PBXIOPAddress selectEndpoint() {
        PBXIOPAddress endpoint = null;

        // Each call consumes one endpoint; after the last one it returns null.
        if (enpointIterator.hasNext()) {
            endpoint = (PBXIOPAddress) enpointIterator.next();
        }

        if (endpoint == null) {
            debug("selectEndpoint exhausted with endpoints");

        } else {
            // Shows the IP only if one was already resolved, so no lookup is triggered just for
            // logging.
            String primaryAddress = (endpoint.getIPIfSet() != null) ? endpoint.getIP() : endpoint.getHostname();
            debug("selectEndpoint connecting to preferredDestAddress " + primaryAddress + " with preferredLocalAddress : " + endpoint.getlocalAddr());

            // Recorded when the endpoint is handed out, before any connection is attempted with
            // it.
            AddressMap.setLastSuccessfulSessionAddress((VxSSIOPAddress) endpoint);
        }

        debug("Trying with endpoint : " + endpoint);
        return endpoint;

    }

}

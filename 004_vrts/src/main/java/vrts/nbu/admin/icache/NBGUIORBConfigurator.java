/*
 * Builds a JacORB client ORB that calls back into this class to choose which IOR profile and which
 * PBXIOP/VxSSIOP endpoint to use, filtering and rewriting them by the settings held in a
 * Configuration. configure() registers the class name as both selectors, starts the ORB and stores
 * the Configuration in a static field. Instance methods that need settings read that field through
 * getConfig(), which throws until configure() has run. selectProfile rewrites profiles by the
 * firewall mappings and checks their addresses against the required network. initialize builds an
 * ordered endpoint list for one profile, and selectEndpoint then hands the endpoints out one per
 * call through a shared iterator, recording each in AddressMap.
 */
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

public class NBGUIORBConfigurator implements ProfileSelector, EndpointSelector
{
    private final static String COLON_DELIMITER = ":";
    /**
     * Printed by debug() before every message, giving "NBGUIORBConfigurator : ".
     */
    protected static String logPrefix =
            NBGUIORBConfigurator.class.getSimpleName() + " " + COLON_DELIMITER + " ";

    /**
     * Settings snapshot built once from raw strings. The FIREWALL_IN value is parsed in the
     * constructor, so a malformed entry fails construction with IllegalArgumentException instead
     * of failing later during profile selection.
     */
    public static class Configuration
    {
        public final String firewall_in;
        public final String required_network;
        public final String required_interface;
        public final int orb_timeout;
        /**
         * Kept when orbTimeout is null, empty or rejected by Integer.parseInt.
         */
        private final int DEFAULT_ORB_TIMEOUT = 60;
        /**
         * sources and destinations are parallel arrays: index i holds the left and right side of
         * the i-th FIREWALL_IN entry. Both are empty arrays when the setting is absent, so the
         * arrays are never null after construction.
         */
        private String[] sources;
        private String[] destinations;

        public Configuration(String firewall_in,
                                String required_network,
                                String required_interface,
                                String orbTimeout)
        {
            /* Spaces are stripped from every setting. */
            this.required_interface = trim(required_interface);
            this.firewall_in = trim(firewall_in);
            this.required_network = trim(required_network);

            int timeout = DEFAULT_ORB_TIMEOUT;

            try
            {
                if (isSet(orbTimeout))
                {
                    // orbTimeout is not passed through trim(), so a value with spaces is parsed as
                    // given.
                    timeout = Integer.parseInt(orbTimeout);
                }
            }
            catch (NumberFormatException e)
            {
                // A value such as "abc" only prints the stack trace; construction continues with
                // the default of 60.
                e.printStackTrace();
            }

            this.orb_timeout = timeout;

            // Runs after firewall_in is assigned, so it parses the space-free value.
            parseFirewallSetting(this.firewall_in);
        }

        /**
         * Removes every space character, including inner ones, so "h 1:13724" becomes "h1:13724".
         * Tabs are kept, and null stays null.
         */
        private String trim(String trimmee)
        {
            if (trimmee != null)
            {
                return trimmee.replaceAll(" ", "");
            }

            return null;
        }

        /**
         * Gives "" rather than null when no interface is configured, so callers can test the
         * result with isSet().
         */
        public String getEndpoint()
        {
            if (isSet(required_interface))
            {
                return required_interface;
            }
            else
            {
                return "";
            }
        }

        /**
         * Entries are separated by ';' and each has the form host:port=host:port. For
         * "h1:13724=gw:2000;h2:1556=gw:2001", sources becomes [h1:13724, h2:1556] and destinations
         * becomes [gw:2000, gw:2001]. StringTokenizer skips empty tokens from ";;", so
         * countTokens() matches the number of loop passes.
         */
        private void parseFirewallSetting(String fireWallInSettings)
        {
            if (isSet(fireWallInSettings))
            {
                StringTokenizer strTok = new StringTokenizer(fireWallInSettings, ";");
                sources = new String[strTok.countTokens()];
                destinations = new String[strTok.countTokens()];

                int count = 0;

                // Only checks the overall shape: at least one character around each ':' and '='.
                // Because '.' also matches ':' and '=', entries with extra separators still pass.
                Pattern pattern = Pattern.compile("^(.)+:(.)+=(.)+:(.)+$");
                while (strTok.hasMoreTokens())
                {
                    String curTok = strTok.nextToken();
                    boolean matchFound = pattern.matcher(curTok).find();

                    if (matchFound == false)
                    {
                        throw new IllegalArgumentException("FIREWALL_IN entry '"+ curTok +
                                "' has an invalid format. Entry should follow the pattern " +
                                "'inaccessibleHost:inaccessiblePort=accessibleHost:accessiblePort'");
                    }
                    // Splits at the first '='. Anything after it, including a further '=', goes
                    // into the destination.
                    String src = curTok.substring(0, curTok.indexOf("="));
                    String dest = curTok.substring(curTok.indexOf("=") + 1);

                    sources[count] = src;
                    destinations[count] = dest;

                    count++;
                }
            }
            else
            {
                sources = new String[0];
                destinations = new String[0];
            }
        }

        /**
         * True only when firewall mappings exist, the profile carries the PBXIOP tag, and
         * patchHostPortTuples reports at least one replaced tuple. In that case the profile object
         * itself has been modified.
         */
        public boolean patchPBXIOPProfile(PBXIOPProfile pbxProfile)
        {
            // 1329809665 is TAG_PBX_IOP
            if ((sources.length > 0) &&
                (pbxProfile.tag() == 1329809665))
            {
                int changes = pbxProfile.patchHostPortTuples(sources, destinations);
                return (changes > 0);
            }

            return false;
        }


        /**
         * Same as isAllowedAddress(null, ip).
         **/
        public boolean isAllowedAddress(String ip)
        {
            return isAllowedAddress(null, ip);
        }

        public String getRequiredInterface()
        {
            return this.required_interface;
        }

        public String getRequiredNetwork()
        {
            return this.required_network;
        }

        /**
         * Checks ip against the REQUIRED_NETWORK setting. Addresses
         * outside the configured network are rejected.
         */
        public boolean isAllowedAddress(String netmask, String ip)
        {
            // With no REQUIRED_NETWORK every address is allowed. Otherwise the network, the
            // optional netmask and ip are each resolved with InetAddress.getByName, which may do a
            // DNS lookup for host names.
            if (isSet(required_network))
            {
                try
                {
                    InetAddress network_address = InetAddress.getByName(required_network);

                    Network network;
                    if (isSet(netmask))
                    {
                        InetAddress netmask_address = InetAddress.getByName(netmask);

                        network = new Network(network_address, netmask_address);
                    }
                    else
                    {
                        network = new Network(network_address);
                    }

                    InetAddress ip_address = InetAddress.getByName(ip);

                    boolean contains = network.contains(ip_address);
                    if (contains == false)
                    {
                        NBGUIORBConfigurator.debug("Rejecting ip '" + ip +
                                "' based on REQUIRED_NETWORK setting in nbj.conf");
                        return false;
                    }
                    else
                    {
                        NBGUIORBConfigurator.debug("Allowing ip '" + ip +
                                "' based on REQUIRED_NETWORK setting in nbj.conf");
                        return true;
                    }
                }
                catch (UnknownHostException e)
                {
                    // If the network, the netmask or the ip cannot be resolved, the check is
                    // skipped and the address is allowed.
                    e.printStackTrace();

                    return true;
                }
            }
            else
            {
                return true;
            }
        }


        /**
         * Used in debug output by configure() and by the last-resort branch of selectProfile.
         */
        @Override
        public String toString()
        {
            return "\nFIREWALL_IN=" + firewall_in + "\n" +
                    "REQUIRED_NETWORK=" + required_network + "\n" +
                    "REQUIRED_INTERFACE=" + required_interface + "\n" +
                    "Source Addresses=" + Arrays.asList(sources) + "\n" +
                    "Destination Addresses=" + Arrays.asList(destinations) + "\n" +
                    "NBJAVA_CORBA_DEFAULT_TIMEOUT=" + orb_timeout;
        }
    }

    /**
     * Static, so one Configuration serves every instance the ORB creates. A later configure() call
     * replaces it for all of them.
     */
    protected static Configuration config;

    /**
     * Rebuilt by each initialize() call. The iterator below walks it, and selectEndpoint()
     * consumes it, so initialize() must run before selectEndpoint(), or the iterator is still
     * null.
     */
    protected Collection<PBXIOPAddress> endpointList = null;
    protected Iterator<PBXIOPAddress> enpointIterator = null;
    private static final long MILLI_2_100NANO = 10000L;

    /**
     * Every element is cast to PBXIOPProfile, so the list must hold only such profiles. First
     * pass: return the first profile that the firewall mappings rewrote and whose address is
     * allowed. Patching changes each profile it touches, even one that is not returned.
     */
    public Profile selectProfile(final List _profiles, final ClientConnectionManager ccm) {

        /* Profiles patched according to the FIREWALL_IN setting are
         * preferred.
         */
        Iterator profiles = _profiles.iterator();
        while (profiles.hasNext())
        {
            Profile curProfile = (Profile) profiles.next();
            PBXIOPProfile pbxProfile = (PBXIOPProfile) curProfile;

            if (getConfig().patchPBXIOPProfile(pbxProfile))
            {
                debug("Patching performed on profile '" + curProfile + "' based on " +
                        "FIREWALL_IN setting in nbj.conf");
                if (getConfig().isAllowedAddress(pbxProfile.getAddress().getIP())) {
                    return curProfile;
                }
            }
        }
        // Second pass over all profiles. If resolving the primary IP throws, the first alternate
        // that resolves replaces the primary host and port inside the profile.
        profiles = _profiles.iterator();
        while (profiles.hasNext()) {
            PBXIOPProfile pbxProfile = (PBXIOPProfile) profiles.next();
            PBXIOPAddress primaryEndpoint = pbxProfile.getAddress();
            debug(primaryEndpoint.toString());
            PBXIOPAddress alternateEndpoint = null;
            String strIP = "";
            List lstAlternateEndpoints = null;
            try {
             strIP = primaryEndpoint.getIP();
            }catch(RuntimeException e) {
                debug(e.getMessage());
                lstAlternateEndpoints = pbxProfile.getAlternateAddresses();
                debug("Alternate Endpoints=" + lstAlternateEndpoints.toString());
                alternateEndpoint = getAccessibleEndPoint(lstAlternateEndpoints);
                if ( alternateEndpoint !=null){
                    pbxProfile.patchPrimaryAddress(alternateEndpoint.getHostname(), alternateEndpoint.getPort());
                    debug("Selected AlternateEndpoint= " + alternateEndpoint.getHostname());
                }
            }
            // Logs only when the primary did not resolve and no alternate was found. The
            // allowed-address check below still runs.
            if ((strIP.length() <= 0 || strIP.equals("")) && alternateEndpoint == null)
            {
                Debug.println("NBGUIORBConfigurator: No endpoints are accessible!!");
            }
            // The profile is returned as soon as its strIP passes the required-network check.
            if ( getConfig().isAllowedAddress(strIP)){
                return pbxProfile;
            }
        }

        /** In case no endpoints are selected from the list we tried, use first
         * entry from the list.
         */
        if(_profiles != null && _profiles.size() > 0) {
            debug(" Returning first available profile. This is probably unexpected." +
                    " Config used is \n" + getConfig().toString());
            return (Profile)_profiles.get(0);
        }
        debug(" There are no profiles hence returning null");
        return null;    }
    
    /**
     * Tries the endpoints in list order and stops at the first one whose getIP() does not throw.
     * An empty list gives null.
     */
    private PBXIOPAddress getAccessibleEndPoint(List endpoints)
    {
        Iterator endpointsIterator = endpoints.iterator();
        PBXIOPAddress currentEndpoint = null;
        String IP = "";
        boolean isAccessible = false;

        while( endpointsIterator.hasNext() && !isAccessible)
        {
            currentEndpoint = (PBXIOPAddress) endpointsIterator.next();
            try {
                IP = currentEndpoint.getIP();
                isAccessible = true;
            }catch (RuntimeException e) {
                System.out.println(e.getMessage());
            }
        }

        return currentEndpoint;
    }
    
    /**
     * Logs the current endpointList numbered from 1. It iterates over a copy.
     */
    protected void printEndPointList(){
        debug("Endpoints List created with following endpoints: ");
        List<PBXIOPAddress> newList = new ArrayList<PBXIOPAddress>();
        newList.addAll(endpointList);
        Iterator<PBXIOPAddress> it = newList.iterator();
        
        int i=1;
        while(it.hasNext()) {
            debug ("Endpoint #" + i++ + "="+it.next());
        }
    } 
    
    /**
     * Matches by toString() instead of equals(), so two distinct address objects with the same
     * text count as duplicates. It is a linear scan.
     */
    protected boolean isContains(Collection<PBXIOPAddress> addressList, PBXIOPAddress address) {

        boolean isFound = false;
        Iterator <PBXIOPAddress> it = addressList.iterator();
        while(it.hasNext()) {
            PBXIOPAddress addressInList = it.next();
            if(addressInList.toString().equals(address.toString())) {
                isFound = true;
                break;
            }
        }
        return isFound;
    }

    /**
     * Sets both selector properties in orbConfig, which the caller passed in, to this class's
     * name, so the ORB creates instances of it. It then starts the ORB. The Configuration is
     * stored only after ORB.init returns.
     */
    public static ORB configure(Configuration _config, Properties orbConfig)
    {
        if (_config == null)
        {
            throw new IllegalArgumentException("Null configuration is invalid");
        }

        debug(_config.toString());

        orbConfig.setProperty("jacorb.transport.client.selector", NBGUIORBConfigurator.class.getName());
        orbConfig.setProperty("vxssiop.client.endpointselector", NBGUIORBConfigurator.class.getName());

        ORB orb_ = ORB.init((String[]) null, orbConfig);
        config = _config;
        return orb_;
    }

    private static void setTimeout(int timeout, ORB orb_)
    {
        final long MILLI_2_100NANO = 10000;
        long corbaTimeout = MILLI_2_100NANO * timeout;

        TimeTHelper.insert(orb_.create_any(), corbaTimeout);
        debug("Timeout set to '" + corbaTimeout + "' nanosecs based on " +
              "NBJAVA_CORBA_DEFAULT_TIMEOUT setting in nbj.conf");
    }

    /**
     * Throws IllegalStateException until configure() has stored a Configuration.
     */
    protected Configuration getConfig()
    {
        if (config == null)
        {
            throw new IllegalStateException(NBGUIORBConfigurator.class.getName() +
                    ".configure() must be called before use");
        }

        return config;
    }

    /**
     * A string of spaces counts as set. Configuration values have had their spaces removed before
     * they reach this test.
     */
    static boolean isSet(String s)
    {
        return ((s != null) && (!("".equals(s))));
    }

    /**
     * Test entry point: builds an ORB with a configuration that sets only a required network and a
     * timeout of 30, then resolves a corbaloc reference.
     */
    public static void main(String[] args)
    {
        Properties orbConfig = getORBConfig();

        Configuration badConfig = new Configuration(null, "10.209.22.10", null, "30");

        ORB orb_ = configure(badConfig, orbConfig);

        String corbaloc = "corbaloc:pbxiop:masterserver.example:1556:nbsl/HSFactory";
        org.omg.CORBA.Object objectRef = orb_.string_to_object(corbaloc);
        try
        {
            // _non_existent() forces a connection attempt, which runs selectProfile and the
            // endpoint selection. Any failure is only printed.
            objectRef._non_existent();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets JacORB as the ORB, PBXIOP as the transport factory, the IOR, credentials and logging
     * interceptors, and 3 retries with a retry_interval of 1000.
     */
    private static Properties getORBConfig()
    {
        Properties config = new Properties();

        config.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        config.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        config.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.standard_init",
                "org.jacorb.orb.standardInterceptors.IORInterceptorInitializer");

        config.setProperty("jacorb.retries", "3");
        config.setProperty("jacorb.retry_interval", "1000");
        config.setProperty("jacorb.log.default.verbosity", "3");
        config.setProperty("jacorb.debug.dump_incoming_messages", "off");
        config.setProperty("jacorb.debug.dump_outgoing_messages", "off");
        config.setProperty("jacorb.transport.factories", "com.ociweb.pbxiop2.PBXIOPFactories");
        config.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.InsecureCreds",
                "vrts.nbu.admin.icache.CredentialsInfoInitializer");
        config.setProperty("org.omg.PortableInterceptor.ORBInitializerClass.NBORBLogger",
                "vrts.nbu.admin.icache.ORBLoggerInitializer");

        return config;
    }

    public static void debug(String message)
    {
        System.out.print(logPrefix);
        System.out.println(message);
    }

    /**
     * Returns null for every input, so no further profile is offered after the first choice.
     */
    public Profile selectNextProfile(List<Profile> profiles, Profile profile)
    {
        return null;
    }

    /**
     * Builds the endpoint list for a profile in one of three modes. If REQUIRED_INTERFACE is set,
     * the list holds only that host, with the profile's port, service id and component. On the
     * first session in the VM, the primary is stored in AddressMap and added, followed by every
     * other allowed address its host name resolves to. On later sessions the order is: the
     * preferred endpoint from the saved preferences, then the original primary if the profile
     * still offers it, then the remaining primary and alternate addresses. The profile's address
     * is cast to VxSSIOPAddress.
     */
    public void initialize(PBXIOPProfile profile) {
        endpointList = new ArrayList<PBXIOPAddress>();

        String host = getConfig().getEndpoint();
        VxSSIOPAddress primaryEndpoint = (VxSSIOPAddress)profile.getAddress();

        if (isSet(host))
        {
            debug("Selecting endpoint '" + host + "' based on REQUIRED_INTERFACE setting in nbj.conf");
            if(primaryEndpoint != null) {
                endpointList.add(new VxSSIOPAddress(host, profile.getAddress().getPort(),
                        profile.getAddress().getServiceid(),
                        primaryEndpoint.getVxSSComponent()));
            }
        }
        else if (AddressMap.getPrimaryEndpoint() == null){// first session from the VM
            AddressMap.setPrimaryEndpoint(primaryEndpoint);
            if(primaryEndpoint != null && !isContains(endpointList, primaryEndpoint))
                endpointList.add(primaryEndpoint);

            if(primaryEndpoint != null) {
                try {
                    InetAddress ainetaddress[] = InetAddress.getAllByName(primaryEndpoint.getHostname());
                    // Starts at index 1, so the first resolved address is never added as an extra
                    // endpoint. Each extra address keeps the profile's port, service id and
                    // component.
                    for(int k = 1; k < ainetaddress.length; k++)
                    {
                        InetAddress inetaddress1 = ainetaddress[k];
                        VxSSIOPAddress additionalEndpoint = new VxSSIOPAddress(inetaddress1.getHostAddress(),profile.getAddress().getPort(),
                                profile.getAddress().getServiceid(),
                                primaryEndpoint.getVxSSComponent());
                        if (getConfig().isAllowedAddress(inetaddress1.getHostAddress()) && !isContains(endpointList, additionalEndpoint))
                        {
                            endpointList.add(additionalEndpoint);
                        }
                    }
                } catch (UnknownHostException e) {
                   debug("Unknown Host : " + e.getMessage() + " Endpoint " + primaryEndpoint.getHostname() );
                   e.printStackTrace();
                }
            }
        }
        else{
            // tempList collects the candidates this profile offers: the primary first, then the
            // alternates in profile order.
            ArrayList<PBXIOPAddress> tempList = new ArrayList<PBXIOPAddress>();
            if(primaryEndpoint != null && !isContains(endpointList, primaryEndpoint))
            tempList.add(primaryEndpoint);

            List<VxSSIOPAddress> alternateEndpointList = profile.getAlternateAddresses();
            if(alternateEndpointList != null && alternateEndpointList.size() > 0) {

            Iterator<VxSSIOPAddress> it = alternateEndpointList.iterator();
            while(it.hasNext()) {
                    tempList.add(it.next());
                }
            }

            /*Take the value of last successful connection from the preferences*/
            String preferredEndPointFromPreferences = AddressMap.loadSelectedEndpointPreferences();
            if(isSet(preferredEndPointFromPreferences))
            {
                // Drops the last two ':'-separated fields to leave the host. For "[h]:1556:svc",
                // strSub is "[h]:1556" and strSub1 is "[h]", which stripBrackets turns into "h". A
                // value with fewer than two colons makes lastIndexOf return -1, and substring then
                // throws.
                String strSub = preferredEndPointFromPreferences.substring(0,preferredEndPointFromPreferences.lastIndexOf(":"));
                String strSub1 = strSub.substring(0,strSub.lastIndexOf(":"));
                /*The derived host may be wrapped in brackets */
                strSub1 = stripBrackets(strSub1);

                if(primaryEndpoint != null) {
                    // Only the host comes from the preference. Port, service id and component are
                    // taken from the current primary.
                    VxSSIOPAddress preferredAddress  = new VxSSIOPAddress(strSub1,primaryEndpoint.getPort(),primaryEndpoint.getServiceid(),primaryEndpoint.getVxSSComponent());
                    /*If the preferred endpoint is not yet in the list,
                     *add it to the list of the endpoints to be tried for connection*/
                    if(!isContains(endpointList, preferredAddress))
                    {
                        endpointList.add(preferredAddress);
                    }
                }
            }

            /* Reconnect to the original primary endpoint if the profile
             * still lists it
             */
            VxSSIOPAddress originalEnpoint = AddressMap.getPrimaryEndpoint();
            // The primary stored by the first session is added only if this profile still lists
            // it, compared by text.
            if(originalEnpoint != null && isContains(tempList, originalEnpoint) &&
                !isContains(endpointList, originalEnpoint)) {
                endpointList.add(originalEnpoint);
            }

            // Adds every remaining candidate that is not already present, so each address appears
            // once.
            if(tempList != null && tempList.size() > 0) {
                Iterator<PBXIOPAddress> it = tempList.iterator();
                while(it.hasNext()) {
                    PBXIOPAddress address = it.next();
                    if(!isContains(endpointList, address))
                        endpointList.add((VxSSIOPAddress) address);
                }
            }
        }

        printEndPointList();
        // Created after the list is complete. Changing endpointList afterwards would invalidate
        // this iterator.
        enpointIterator = endpointList.iterator();

    }
    /*Removes the starting and ending brackets if exists or returns the same string if brackets are not present*/
    protected String stripBrackets(String strToStrip)
    {
        if(strToStrip.matches("\\[.*\\]")) {
            strToStrip = strToStrip.substring(1,strToStrip.length() -1);
        }
        return strToStrip;
    }
    
    
    /**
     * Returns the next endpoint in list order, or null once the list is exhausted. Each endpoint
     * is recorded in AddressMap as the last session address as soon as it is handed out, before
     * any connection is made.
     */
    public PBXIOPAddress selectEndpoint(){

        PBXIOPAddress endpoint = null;
        if(enpointIterator.hasNext())
            endpoint = enpointIterator.next();
        if(endpoint == null) {
            debug("selectEndpoint exhausted with endpoints");
        }else {
            /** Uses the IP only if it is already set, otherwise the hostname.
            */
            String primaryAddress = endpoint.getIPIfSet()!= null? endpoint.getIP() : endpoint.getHostname();
            debug("selectEndpoint connecting to preferredDestAddress " + primaryAddress + " with preferredLocalAddress : " + endpoint.getlocalAddr());
            AddressMap.setLastSuccessfulSessionAddress((VxSSIOPAddress)endpoint);
        }
        debug("Trying with endpoint : " + endpoint );
       return endpoint;
    }
}

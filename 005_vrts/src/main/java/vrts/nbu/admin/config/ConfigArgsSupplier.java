/*
 * Holds the descriptive attributes of one host as CollatableString values: name, role, machine
 * type, OS, release, connection state, cluster and resiliency details. Each constructor fills a
 * different subset, and most getters return a shared empty CollatableString in place of null.
 * fillMissingInfo completes an entry that starts with only a host name by asking the server portal
 * for host gender information. fillHostInfo maps that information onto the role, machine type,
 * version and OS fields and marks the host connected. Once a gender lookup has been tried,
 * resiliency status is fetched whether or not it succeeded. Equality compares host names only.
 */
package vrts.nbu.admin.config;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;

/*
 * A ConfigArgsSupplier refers to a name and other attributes of a
 * computer system. This name can correspond to the hostname of a
 * CyviRa server or client.
 */
public class ConfigArgsSupplier implements LocalizedConstants {

    /**
     * These role codes are separate from hostType, which fillHostInfo stores as a localized label
     * string.
     */
    public static final int MASTER_SERVER = 0x01;
    public static final int MEDIA_SERVER = 0x02;
    public static final int CLIENT = 0x03;

    /**
     * Package-private platform codes; encodeMachineType returns the STR_ strings below, not these
     * numbers.
     */
    final static int PC = 0x04;
    final static int UNIX = 0x05;
    final static int NETWARE = 0x06;
    final static int MULTIPLE = 0x07;
    public static final String STR_PC = "Windows";
    public static final String STR_UNIX = "UNIX";
    public static final String STR_NETWARE = "NetWare";
    public static final String STR_Connected = "Connected";
    private CollatableString hostName;
    private CollatableString hostType;
    private CollatableString machineType;
    private CollatableString os;
    private CollatableString nbVersion;
    private CollatableString status;
    private CollatableString uuid;
    private CollatableString servers;
    private CollatableString cpuArchitecture;
    private CollatableString hwDescription;
    private CollatableString installedEEbs;
    private CollatableString masterServer;
    private ClusterInfo m_clusterInfo;
    private boolean bSANClient;

    private int releaseNumber;
    private String releaseString;
    private int connectState;
    private int statusCode;
    private String classOS;
    private String classHardware;
    /**
     * Starts as an empty string, so getResilentNetworkStatus has a value before any resiliency
     * lookup.
     */
    private CollatableString resilentNetworkStatus = new CollatableString("");
    private String accessPoint = "";
    private boolean bAccessPoint = false;
    /**
     * -1 means not set, as noted at the isDAG accessor pair; any other value is stored as given.
     */
    private int fDAG = -1;
    private boolean isHostDBEntry = false;
    /**
     * setConnectState and the full constructor accept only the range YET_TO_CONNECT to
     * CONNECT_FAILED and ignore anything else, e.g. 3 leaves the state unchanged.
     */
    public static final int YET_TO_CONNECT = 0x0;
    public static final int CONNECTED = 0x01;
    public static final int CONNECT_FAILED = 0x02;
    public static final String RESILENTNETWORKSTATUS_ON = LB_On;
    public static final String RESILENTNETWORKSTATUS_OFF = LB_Off;
    /**
     * Static and reassigned by every constructor, so all instances share one empty placeholder
     * that the getters hand out in place of null.
     */
    private static CollatableString spaceString;

    private String applianceGroupName;
    private boolean bUndergoingUpgrade;

    /**
     * Sets only the host name and OS/hardware classes; connectState stays 0 (YET_TO_CONNECT), so
     * fillMissingInfo will query the server.
     */
    public ConfigArgsSupplier(String hsName, String clsOS, String clsHW) {
        hostName = new CollatableString(hsName);
        classOS = clsOS;
        classHardware = clsHW;
        spaceString = new CollatableString("");
    }

    public ConfigArgsSupplier(String hsName, int hsType,
            String mcType, String osName, String nbV, int state,
            String clsOS, String clsHW) {
        hostName = new CollatableString(hsName);
        machineType = new CollatableString(mcType);
        os = new CollatableString(osName);
        nbVersion = new CollatableString(nbV);
        classOS = clsOS;
        classHardware = clsHW;
        // An out-of-range state leaves connectState at its default of 0 (YET_TO_CONNECT).
        if (state >= YET_TO_CONNECT && state <= CONNECT_FAILED)
            connectState = state;
        spaceString = new CollatableString("");
    }

    /**
     * Like the minimal constructor, plus the SAN client flag that isFTEnabled reports.
     */
    public ConfigArgsSupplier(String hsName, String clsOS, String clsHW,
            boolean clsSANClient) {
        hostName = new CollatableString(hsName);
        classOS = clsOS;
        classHardware = clsHW;
        spaceString = new CollatableString("");
        bSANClient = clsSANClient;
    }

    /**
     * Constructor for a host database entry.
     * @param hsName
     * @param masterSrv
     * @param mcType
     * @param osName
     * @param cpu
     * @param hwDesc
     * @param srvs
     * @param uid
     * @param eebs
     * @param nbuVersion
     */
    public ConfigArgsSupplier(String hsName, String masterSrv, String mcType,
            String osName, String cpu, String hwDesc, String srvs, String uid,
            String eebs, String nbuVersion) {
        masterServer = new CollatableString(masterSrv);
        hostName = new CollatableString(hsName);
        machineType = new CollatableString(mcType);
        os = new CollatableString(osName);
        cpuArchitecture = new CollatableString(cpu);
        hwDescription = new CollatableString(hwDesc);
        servers = new CollatableString(srvs);
        uuid = new CollatableString(uid);
        installedEEbs = new CollatableString(eebs);
        nbVersion = new CollatableString(nbuVersion);
        spaceString = new CollatableString("");
        // Marks the entry as coming from the host database; the other constructors leave this flag
        // false.
        setHostDBEntry(true);
    }

    public CollatableString getHostName() {
        // Falls back to the shared empty placeholder, so equals can call toString on the result
        // without a null check.
        return (hostName == null) ? spaceString : hostName;
    }

    public CollatableString getHostType() {
        return (hostType == null) ? spaceString : hostType;
    }

    public CollatableString getMachineType() {
        return (machineType == null) ? spaceString : machineType;
    }

    public CollatableString getOS() {
        return (os == null) ? spaceString : os;
    }

    public CollatableString getNBVersion() {
        return (nbVersion == null) ? spaceString : nbVersion;
    }

    public int getReleaseNumber() {
        return releaseNumber;
    }

    public int getConnectState() {
        return connectState;
    }

    public String getClassOS() {
        return (classOS == null) ? "" : classOS;
    }

    public String getClassHW() {
        return (classHardware == null) ? "" : classHardware;
    }

    /**
     * Unlike most string getters, this returns the field as it is, so it is null until setStatus
     * or fillHostInfo runs.
     */
    public CollatableString getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Reports the flag set by the SAN client constructor argument or by setFTEnabled.
     */
    public boolean isFTEnabled()
    {
          return this.bSANClient;
    }

    /**
     * Compares the hostType label, ignoring case, with the localized master server label that
     * fillHostInfo stores; an unset type gives the empty placeholder and so yields false.
     */
    public boolean isMasterServer()
    {
        String type = getHostType().toString();
        return (type.equalsIgnoreCase(vrts.nbe.LocalizedConstants.LB_Master_Server));
    }

    public boolean isMediaServer()
    {
        String type = getHostType().toString();
        return (type.equalsIgnoreCase(vrts.nbe.LocalizedConstants.LB_Media_Server));
    }

    public void setHostName(String s) {
        hostName = new CollatableString(s);
    }

    public void setHostType(String s) {
        hostType = new CollatableString(s);
    }

    public void setMachineType(String s) {
        machineType = new CollatableString(s);
    }

    public void setOS(String s) {
        os = new CollatableString(s);
    }

    public void setNBVersion(String s) {
        nbVersion = new CollatableString(s);
    }

    public void setReleaseNumber(int i) {
        releaseNumber = i;
    }

    /**
     * Values outside YET_TO_CONNECT to CONNECT_FAILED are ignored without notice, keeping the
     * previous state.
     */
    public void setConnectState(int state) {
        if (state >= YET_TO_CONNECT && state <= CONNECT_FAILED)
            connectState = state;
    }

    public void setClassOS(String s) {
        classOS = s;
    }

    public void setClassHW(String s) {
        classHardware = s;
    }

    public void setStatus(String s) {
        status = new CollatableString(s);
    }

    public void setStatusCode(int code) {
        statusCode = code;
    }
    
    public void setFTEnabled(boolean value) {
        this.bSANClient = value;
    }
    
    public String getApplianceGroupName() {
        return applianceGroupName;
    }
    
    public void setApplianceGroupName(String applianceGroupName) {
        this.applianceGroupName = applianceGroupName;
    }
    
    public boolean isUndergoingUpgrade() {
        return bUndergoingUpgrade;
    }
    
    public void setUndergoingUpgrade(boolean bUndergoingUpgrade) {
        this.bUndergoingUpgrade = bUndergoingUpgrade;
    }

    /**
     * Given the server name, this method fills up other details
     * like connect state, OS of server, etc. The hostName field
     * must already be filled before calling this method.
     * Returns true or false denoting success/failure
     */
    public boolean fillMissingInfo() {

        // An entry that is already connected counts as filled, so repeated calls do not query the
        // server again.
        if (connectState == CONNECTED) {
            return true;
        }
        if (hostName == null) {
            return false;
        }

        // The portal is looked up with the subject and server name of the current UI session, not
        // with this host's name.
        ServerPortal serverPortal = PortalControl
                .getServerPortal(HPDManager.getUIArgumentSupplier()
                        .getSubject(), HPDManager.getUIArgumentSupplier()
                        .getServerName());

        HostGenderDelegate hostGenderDelegate = serverPortal
                .getHostGenderPortal();
        // getHostGenderInfo receives the negation of this flag as its second argument: true when
        // the host is not yet cached and false when it is.
        boolean bRefresh = hostGenderDelegate != null && hostGenderDelegate.isHostGenderCached(hostName
                .toString());
        HostPropertiesDelegate hpDelegate = serverPortal
                .getHostPropertiesDelegate();

        // Without a host gender delegate nothing is fetched, the method returns false and the
        // connect state is unchanged.
        if (hostGenderDelegate != null) {
            try {
                HostGenderInfo serverInfo = hostGenderDelegate
                        .getHostGenderInfo(hostName.toString(), !bRefresh);
                // On success fillHostInfo marks the entry CONNECTED, so later calls return true at
                // once.
                fillHostInfo(serverInfo);
                return true;
            } catch (PortalException e) {
                System.out.println("Problem connecting to server " + hostName);
                System.out
                        .println("Status " + e.getStatusCode() + ": "
                                + e.getMessage());

                Debug.println(16, e.getMessage());

                // A portal error marks the host as failed to connect and keeps the portal
                // status code.
                setConnectState(CONNECT_FAILED);
                setStatusCode(e.getStatusCode());
                return false;
            } finally {
                // Runs after both the success and the failure path, so resiliency status is
                // refreshed even when the gender lookup failed. Its own errors are only logged and
                // do not change the return value.
                try {
                    int resiliency = hpDelegate
                            .fetchResilentNetworkStatus(hostName.toString());
                    setResilentNetworkStatus(resiliency);
                } catch (PortalException e) {
                    System.out
                            .println("Problem connecting to server " + hostName);
                    System.out.println("Status " + e.getStatusCode() + ": "
                            + e.getMessage());
                    Debug.println(16, e.getMessage());
                }
            }

        }
        return false;
    }

    /**
     * function to fill details of the host
     * @param serverInfo
     */
    public void fillHostInfo(HostGenderInfo serverInfo) {
        setMachineType(encodeMachineType(serverInfo));
        // Host type codes 0, 1 and 2 map to the master, media and client labels; any other code
        // leaves the previous host type in place.
        if (serverInfo.getHostType() == 0)
            setHostType(vrts.nbe.LocalizedConstants.LB_Master_Server);
        else if (serverInfo.getHostType() == 1)
            setHostType(vrts.nbe.LocalizedConstants.LB_Media_Server);
        else if (serverInfo.getHostType() == 2)
            setHostType(vrts.nbe.LocalizedConstants.LB_Client);
        // The release string is stored twice, as the displayed version and as releaseString.
        setNBVersion(serverInfo.getReleaseString());
        setReleaseNumber(serverInfo.getReleaseNumber());
        setReleaseString(serverInfo.getReleaseString());
        setOS(serverInfo.getPlatform());
        // Setting CONNECTED here is what makes fillMissingInfo return at once on later calls.
        setConnectState(CONNECTED);
        setStatus(SS_Connected);
    }

    /**
     * method to translate Host details into a machine type
     * @param serverinfo
     * @return machineType as a string
     */
    public static String encodeMachineType(HostGenderInfo serverinfo) {
        // NetWare is checked first, by substring of the platform name, before the Windows flag, so
        // a NetWare platform returns STR_NETWARE whatever isWindows says; all other platforms
        // count as UNIX.
        if (serverinfo.getPlatform().indexOf("NetWare") >= 0) {
            return STR_NETWARE;
        } else if (serverinfo.isWindows()) {
            return STR_PC;
        } else {
            return STR_UNIX;
        }
    }

    public String toString() {
        return "host=" + hostName + " machineType=" + machineType + " OS="
                + os + " nbVersion=" + nbVersion + " releaseNum="
                + releaseNumber + " connectState=" + connectState
                + " classOS= " + classOS + " classHardware= " + classHardware;
    }

    public boolean equals(Object o) {
        //Return false for null object
        if ((o == null) || !(o instanceof ConfigArgsSupplier))
            return false;

        // Equality depends on the host name alone, judged by HostnameValidator.isSameHost and not
        // by plain string equality; the other attributes are not compared.
        return HostnameValidator.isSameHost(hostName.toString(),
                ((ConfigArgsSupplier) o).getHostName().toString() );
    }

    /**
     * Replaces any existing cluster info, so a node list set earlier on the old ClusterInfo is
     * dropped.
     */
    public void setClusterInfo(String clusterName, ServerObjectInfo info) {
        m_clusterInfo = new ClusterInfo(clusterName, info.getActiveNode());
    }

    ClusterInfo getClusterInfo() {
        return m_clusterInfo;
    }

    public CollatableString getActiveNode() {
        // Returns the shared empty placeholder until setClusterInfo has run; getClusterName
        // behaves the same way.
        if (m_clusterInfo != null) {
            return m_clusterInfo.activeNode;
        }
        return spaceString;
    }
    public CollatableString getClusterName() {
        if (m_clusterInfo != null) {
            return m_clusterInfo.clusterName;
        }
        return spaceString;
    }

    public void setActiveNode(String activeNode) {
        // Does nothing unless setClusterInfo has run first; setClusterName has the same
        // precondition.
        if (m_clusterInfo != null) {
            m_clusterInfo.activeNode = new CollatableString(activeNode);
        }
    }
    
    public void setClusterName(String clusterName) {
        if (m_clusterInfo != null) {
            m_clusterInfo.clusterName = new CollatableString(clusterName);
        }
    }


    public ServerObjectInfo[] getNodeList() {
        // Returns null when there is no cluster info or when no node list has been set on it.
        if (m_clusterInfo != null) {
            return m_clusterInfo.arrayList;
        }
        return null;
    }
    
    public void setReleaseString(String releaseString) {
        this.releaseString = releaseString;
    }
    
    public String getReleaseString() {
        return releaseString;
    }

    public void setAccessPoint(String mHostName) {
        // A null argument clears the flag but keeps the previous accessPoint text. An empty string
        // is stored and also clears the flag, e.g. setAccessPoint("") leaves getAccessPoint
        // returning "" and hasAccessPoint false.
        if (mHostName == null) {
            this.bAccessPoint = false;
            return;
        }
        
        accessPoint = mHostName;
        if (mHostName.isEmpty()) {
            bAccessPoint = false;
        } else {
            bAccessPoint = true;
        }
    }
    
    public String getAccessPoint() {
        return accessPoint;
    }
    
    public boolean hasAccessPoint() {
        return bAccessPoint;
    }
      
    public void isDAG(int value) { this.fDAG = value; } // -1: Not set

    public int isDAG() { return fDAG; }

    /**
     * Groups the cluster name, active node and node list; the outer accessors read its private
     * fields directly.
     */
    class ClusterInfo {
        protected ClusterInfo(String clusterName, String activeNode) {
            this.clusterName = new CollatableString(clusterName);
            this.activeNode = new CollatableString(activeNode);
            arrayList = null;
        }
        private CollatableString clusterName;
        private CollatableString activeNode;
        private ServerObjectInfo[] arrayList;
        public void setNodeList(ServerObjectInfo[] list) {
            arrayList = list;
        }
    };

    public CollatableString getResilentNetworkStatus() {
        return resilentNetworkStatus;
    }

    public void setResilentNetworkStatus(int resilentNetworkStatus) {

        // Maps the numeric status: 1 gives the On label, 0 the Off label, and anything else, such
        // as -1, the shared empty placeholder.
        if (resilentNetworkStatus == 1) {
            // 1 means resiliency is enabled
            this.resilentNetworkStatus = new CollatableString(
                    RESILENTNETWORKSTATUS_ON);

        } else if (resilentNetworkStatus == 0) {
            this.resilentNetworkStatus = new CollatableString(
                    RESILENTNETWORKSTATUS_OFF);
        } else {
            this.resilentNetworkStatus = spaceString;
        }
    }

    /**
     * @param resilentNetworkStatus RESILENTNETWORKSTATUS_ON if resiliency is enabled,
     * RESILENTNETWORKSTATUS_OFF if resiliency is disabled,
     * anything else if not applicable for this host
     */
    public void setResilentNetworkStatus(String resilentNetworkStatus) {
        // Only the exact ON or OFF constants are recognized, and calling equals on the constant
        // side sends a null argument to the empty placeholder.
        if (RESILENTNETWORKSTATUS_ON.equals(resilentNetworkStatus)) {
            this.resilentNetworkStatus = new CollatableString(
                    RESILENTNETWORKSTATUS_ON);
        } else if (RESILENTNETWORKSTATUS_OFF.equals(resilentNetworkStatus)) {
            this.resilentNetworkStatus = new CollatableString(
                    RESILENTNETWORKSTATUS_OFF);
        } else {
            this.resilentNetworkStatus = spaceString;
        }
    }

    /**
     * @return the uuid
     */
    public CollatableString getUUID() {
        return (uuid == null) ? spaceString : uuid;
    }

    /**
     * @param uuid the uuid to set
     */
    public void setUUID(String uuid) {
        this.uuid = new CollatableString(uuid);
    }

    /**
     * @return the masterServer
     */
    public CollatableString getMasterServer() {
        return (masterServer == null) ? spaceString : masterServer;
    }

    /**
     * @param masterServer the masterServer to set
     */
    public void setMasterServer(String masterServer) {
        this.masterServer = new CollatableString(masterServer);
    }

    /**
     * @return the installedEEBs
     */
    public CollatableString getInstalledEEBs() {
        return (installedEEbs == null) ? spaceString : installedEEbs;
    }

    /**
     * @param eebsInstalled the installedEEBs to set
     */
    public void setInstalledEEBs(String eebsInstalled) {
        this.installedEEbs = new CollatableString(eebsInstalled);
    }

    /**
     * @return the hwDescription
     */
    public CollatableString getHardwareDescription() {
        return (hwDescription == null) ? spaceString : hwDescription;
    }

    /**
     * @param hwDescription the hwDescription to set
     */
    public void setHardwareDescription(String hwDescription) {
        this.hwDescription = new CollatableString(hwDescription);
    }

    /**
     * @return the cpuArchitecture
     */
    public CollatableString getCPUArchitecture() {
        return (cpuArchitecture == null) ? spaceString : cpuArchitecture;
    }

    /**
     * @param cpuArchitecture the cpuArchitecture to set
     */
    public void setCPUArchitecture(String cpuArchitecture) {
        this.cpuArchitecture = new CollatableString(cpuArchitecture);
    }

    /**
     * @return the servers
     */
    public CollatableString getServers() {
        return (servers == null) ? spaceString : servers;
    }

    /**
     * @param servers the servers to set
     */
    public void setServers(String servers) {
        // A null argument stores an empty string instead of null.
        if (servers != null) {
            this.servers = new CollatableString(servers.toString());
        } else {
            this.servers = new CollatableString("");
        }
    }

    public boolean isHostDBEntry() {
        return isHostDBEntry;
    }

    public void setHostDBEntry(boolean isHostDBEntry) {
        this.isHostDBEntry = isHostDBEntry;
    }

}

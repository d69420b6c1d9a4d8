/*
 * Holds one host's configuration attributes (name, role, machine type, OS, release, connection
 * state, cluster and access-point data) and can fill the missing ones by querying the server
 * portal. fillMissingInfo asks the host-gender delegate for a HostGenderInfo and hands it to
 * fillHostInfo, which converts the codes into display strings and marks the host connected. A
 * portal error there leaves the host marked connect-failed with the portal's status code. Any
 * display getter with no value returns one static empty CollatableString shared by all instances.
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

public class ConfigArgsSupplier implements LocalizedConstants {
	
	/**
	 * Host role codes. fillHostInfo stores the role as label text in hostType, not as one of these
	 * numbers.
	 */
	public static final int MASTER_SERVER = 1;
	public static final int MEDIA_SERVER = 2;
	public static final int CLIENT = 3;

	static final int PC = 4;
	static final int UNIX = 5;
	static final int NETWARE = 6;
	static final int MULTIPLE = 7;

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
	private ClusterInfo m_clusterInfo;
	private boolean bSANClient;
	private int releaseNumber;
	private String releaseString;
	/**
	 * Only YET_TO_CONNECT, CONNECTED or CONNECT_FAILED are stored; both the constructor and
	 * setConnectState ignore other values.
	 */
	private int connectState; // 0 => yet to connect 1 => connected 2 => conn
								// failed
	private int statusCode;
	private String classOS;
	private String classHardware;

	/**
	 * Starts blank, so it reads as unknown until a status is set.
	 */
	private CollatableString resilentNetworkStatus = new CollatableString("");
	private String applianceGroupName;
	private boolean bUndergoingUpgrade;

	// DAG Server changes
	private String accessPoint = "";
	private boolean bAccessPoint = false;
	/**
	 * Stays -1 until isDAG(int) stores a value; the code gives no meaning to -1.
	 */
	private int fDAG = -1;

	public final static int YET_TO_CONNECT = 0;
	public final static int CONNECTED = 1;
	public final static int CONNECT_FAILED = 2;

	/**
	 * Label and string constants for Resilent Network Status
	 */
	public static final String RESILENTNETWORKSTATUS_ON = LB_On;
	public static final String RESILENTNETWORKSTATUS_OFF = LB_Off;

	/**
	 * Static, so every constructor replaces the one instance shared by all objects of this class.
	 */
	private static CollatableString spaceString; // placeholder for the ""


	// --------------------------------------------- CONSTRUCTOR  -----------------------------------------------------
	public ConfigArgsSupplier(String hsName, String clsOS, String clsHW) {
		hostName = new CollatableString(hsName);
		classOS = clsOS;
		classHardware = clsHW;
		spaceString = new CollatableString("");
	}

	public ConfigArgsSupplier(String hsName, int hsType, String mcType,
			String osName, String nbV, int state, String clsOS, String clsHW) {
		hostName = new CollatableString(hsName);
		machineType = new CollatableString(mcType);
		os = new CollatableString(osName);
		nbVersion = new CollatableString(nbV);
		classOS = clsOS;
		classHardware = clsHW;
		// Out-of-range states such as 3 or -1 are dropped, leaving connectState at 0
		// (YET_TO_CONNECT).
		if (state >= 0 && state <= 2) {
			connectState = state;
		}
		spaceString = new CollatableString("");
	}

	public ConfigArgsSupplier(String hsName, String clsOS, String clsHW,
			boolean clsSANClient) {
		hostName = new CollatableString(hsName);
		classOS = clsOS;
		classHardware = clsHW;
		spaceString = new CollatableString("");
		bSANClient = clsSANClient;
	}

	// --------------------- getters and setters ----------------------------------
	public CollatableString getHostName() {
		// Missing display values come back as the shared empty string, not null, so callers can
		// call toString without a null check.
		if (hostName != null) {
			return (hostName);
		} else
			return spaceString;
	}

	public CollatableString getHostType() {
		if (hostType != null) {
			return (hostType);
		} else
			return spaceString;
	}

	public CollatableString getMachineType() {
		if (machineType != null) {
			return (machineType);
		} else
			return spaceString;
	}

	public CollatableString getOS() {
		if (os != null) {
			return (os);
		} else
			return spaceString;
	}

	public CollatableString getNBVersion() {
		if (nbVersion != null) {
			return (nbVersion);
		} else
			return spaceString;
	}

	public int getReleaseNumber() {
		return (releaseNumber);

	}

	public int getConnectState() {
		return connectState;
	}

	public String getClassOS() {

		if ((classOS != null))
			return (classOS);
		else
			return "";
	}

	public String getClassHW() {
		if ((classHardware != null))
			return (classHardware);
		else
			return "";
	}

	/**
	 * Unlike the other display getters this one returns null until setStatus or fillHostInfo has
	 * run.
	 */
	public CollatableString getStatus() {
		return (status);
	}

	public int getStatusCode() {
		return (statusCode);
	}

	public boolean isFTEnabled() {
		return (bSANClient);
	}

	public boolean isMasterServer() {
		// An unset hostType yields "", which matches no label, so this returns false.
		String type = getHostType().toString();

		// The role label is matched case-insensitively, so the check depends on fillHostInfo
		// having stored exactly this label.
		if (type.equalsIgnoreCase(vrts.nbe.LocalizedConstants.LB_Master_Server)) {
			return true;
		}
		return false;
	}

	public boolean isMediaServer() {
		String type = getHostType().toString();

		if (type.equalsIgnoreCase(vrts.nbe.LocalizedConstants.LB_Media_Server)) {
			return true;
		}
		return false;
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

	public void setConnectState(int state) {
		// A call such as setConnectState(5) keeps the previous state.
		if (state >= 0 && state <= 2) {
			connectState = state;
		}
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
		bSANClient = value;
	}

	public String getApplianceGroupName()
	{
		return applianceGroupName;
	}

	public void setApplianceGroupName(String applianceGroupName)
	{
		this.applianceGroupName = applianceGroupName;
	}

	public boolean isUndergoingUpgrade()
	{
		return bUndergoingUpgrade;
	}

	public void setUndergoingUpgrade(boolean bUndergoingUpgrade)
	{
		this.bUndergoingUpgrade = bUndergoingUpgrade;
	}

	// --------------------------- other functionality ------------------------------
	public boolean fillMissingInfo() {

		// An already connected host is not queried again.
		if (getConnectState() == CONNECTED)
			return true;
		if (hostName == null)
			return false;

		// The portal comes from the server and subject that the UI argument supplier currently
		// holds.
		ServerPortal serverPortal = PortalControl.getServerPortal(HPDManager.getUIArgumentSupplier().getSubject(),
				HPDManager.getUIArgumentSupplier().getServerName());
		HostGenderDelegate hostGenderDelegate = serverPortal.getHostGenderPortal();
		// The second argument passed below is the negation of whether this host's gender info is
		// already cached.
		boolean bRefresh = hostGenderDelegate != null && hostGenderDelegate.isHostGenderCached(this.hostName.toString());
		HostPropertiesDelegate hpDelegate = serverPortal.getHostPropertiesDelegate();

		// With no host-gender delegate nothing is queried and the method falls through to return
		// false.
		if (hostGenderDelegate != null) {
			try {
				HostGenderInfo serverInfo = hostGenderDelegate.getHostGenderInfo(hostName.toString(), !bRefresh);
				fillHostInfo(serverInfo);
				return true;
			} catch (PortalException e) {
				System.out.println("Problem connecting to server " + hostName);
				System.out.println("Status " + e.getStatusCode() + ": " + e.getMessage());
				Debug.println(16, e.getMessage());
				// A portal error marks the host as failed to connect and keeps the portal
				// status code.
				setConnectState(CONNECT_FAILED);
				setStatusCode(e.getStatusCode());
				return false;
			} finally {
				//loosely coupling of implementation and non-essential feature i.e. showing resilency status 
				try {
					int resiliency = hpDelegate.fetchResilentNetworkStatus(this.hostName.toString());

					setResilentNetworkStatus(resiliency);
				} catch (PortalException e) {
					System.out.println("Problem connecting to server " + hostName);
					System.out.println("Status " + e.getStatusCode() + ": " + e.getMessage());
					Debug.println(16, e.getMessage());
				}
			}
		}
		return false;
	}

	/**
	 * Overwrites the machine type, version, release number, release string and OS, then sets the
	 * host to CONNECTED with the connected status text.
	 */
	public void fillHostInfo(HostGenderInfo serverInfo) {

		setMachineType(encodeMachineType(serverInfo));

		// host type 0 = master server, 1 = media server, 2 = client
		if (serverInfo.getHostType() == 0) {
			setHostType(vrts.nbe.LocalizedConstants.LB_Master_Server);
		} else if (serverInfo.getHostType() == 1) {
			setHostType(vrts.nbe.LocalizedConstants.LB_Media_Server);
		} else if (serverInfo.getHostType() == 2) {
			setHostType(vrts.nbe.LocalizedConstants.LB_Client);
		}
		// The same release string feeds both nbVersion and releaseString.
		setNBVersion(serverInfo.getReleaseString());
		setReleaseNumber(serverInfo.getReleaseNumber());
		setReleaseString(serverInfo.getReleaseString());

		setOS(serverInfo.getPlatform());
		setConnectState(CONNECTED);
		setStatus(SS_Connected);
	}

	/**
	 * NetWare is tested first, so a platform string containing "NetWare" yields NetWare even if
	 * isWindows is true. Any other non-Windows platform is reported as UNIX.
	 */
	public static String encodeMachineType(HostGenderInfo serverinfo) {
		if (serverinfo.getPlatform().indexOf(STR_NETWARE) >= 0) {
			return (STR_NETWARE);
		} else if (serverinfo.isWindows()) {
			return (STR_PC);
		} else
			return (STR_UNIX);
	}

	public String toString() {
		// String concatenation prints "null" for fields that were never set, because it reads the
		// fields directly and not through the getters.
		String ret = "host=" + hostName + " machineType=" + machineType
				+ " OS=" + os + " nbVersion=" + nbVersion + " releaseNum="
				+ releaseNumber + " connectState=" + connectState
				+ " classOS= " + classOS + " classHardware= " + classHardware;
		return ret;

	}

	public boolean equals(Object o) {
		if (o != null && o instanceof ConfigArgsSupplier) {
			// Two suppliers are equal when HostnameValidator treats their host names as the same
			// host; no other field is compared.
			return HostnameValidator.isSameHost(hostName.toString(),
					((ConfigArgsSupplier) o).getHostName().toString());
		} else {
			return false;
		}
	}

	public void setClusterInfo(String clusterName, ServerObjectInfo info) {
		// Creates fresh cluster data with an empty node list, replacing any earlier ClusterInfo.
		m_clusterInfo = new ClusterInfo(clusterName, info.getActiveNode());
	}

	ClusterInfo getClusterInfo() {
		return (this.m_clusterInfo);

	}

	public CollatableString getActiveNode() {
		if (m_clusterInfo != null) {
			return m_clusterInfo.activeNode;
		} else
			return spaceString;
	}

	public CollatableString getClusterName() {
		if (m_clusterInfo != null) {
			return m_clusterInfo.clusterName;
		} else
			return spaceString;
	}

	public void setActiveNode(String activeNode) {
		// This setter and setClusterName do nothing until setClusterInfo has created the cluster
		// data.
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
		if (m_clusterInfo != null) {
			// Returns null both when there is no cluster data and when no node list was set.
			return m_clusterInfo.arrayList;
		} else
			return null;
	}

	public void setReleaseString(String releaseString) {
		this.releaseString = releaseString;
	}

	public String getReleaseString() {
		return this.releaseString;
	}

	public void setAccessPoint(String mHostName) {
		// A null name clears the flag but keeps the previous accessPoint string. An empty name is
		// stored and also clears the flag.
		if (null == mHostName) {
			bAccessPoint = false;
			return;
		} else {
			accessPoint = mHostName;
			if (mHostName.isEmpty()) {
				bAccessPoint = false;
			} else {
				bAccessPoint = true;
			}
		}
	}

	public String getAccessPoint() {
		return this.accessPoint;
	}

	public boolean hasAccessPoint() {
		return this.bAccessPoint;
	}

	/**
	 * Stores the value; the no-argument overload below reads it back.
	 */
	public void isDAG(int value) {
		fDAG = value;
	}

	public int isDAG() {
		return fDAG;
	}

	/**
	 * Inner class holding cluster name, active node and node list. The node list stays null until
	 * setNodeList is called.
	 */
	class ClusterInfo {

		private CollatableString clusterName;
		private CollatableString activeNode;
		private ServerObjectInfo arrayList[];

		protected ClusterInfo(String clusterName, String activeNode) {
			this.clusterName = new CollatableString(clusterName);
			this.activeNode = new CollatableString(activeNode);
			arrayList = null;
		}

		public void setNodeList(ServerObjectInfo complexArrayList[]) {
			this.arrayList = complexArrayList;
		}
	}

	public CollatableString getResilentNetworkStatus() {
		return resilentNetworkStatus;
	}

	/**
	 * @param resilentNetworkStatus
	 *            1 for on, 0 for off, any other value for unknown
	 */
	public void setResilentNetworkStatus(int resilentNetworkStatus) {
		// Example: 1 gives the On label, 0 gives Off, and 2 or -1 give the shared empty string.
		if (resilentNetworkStatus == 1) {
			this.resilentNetworkStatus = new CollatableString(
					RESILENTNETWORKSTATUS_ON);
		} else if (resilentNetworkStatus == 0) {
			this.resilentNetworkStatus = new CollatableString(
					RESILENTNETWORKSTATUS_OFF);
		} else {
			// unknown status is shown as blank
			this.resilentNetworkStatus = spaceString;
		}

	}

	/**
	 * @param resilentNetworkStatus
	 *            String constant
	 */
	public void setResilentNetworkStatus(String resilentNetworkStatus) {
		// Matches the exact On/Off label text. Any other string, including null, becomes the
		// shared empty string.
		if (RESILENTNETWORKSTATUS_ON.equals(resilentNetworkStatus)) {
			this.resilentNetworkStatus = new CollatableString(
					RESILENTNETWORKSTATUS_ON);
		} else if (RESILENTNETWORKSTATUS_OFF.equals(resilentNetworkStatus)) {
			this.resilentNetworkStatus = new CollatableString(
					RESILENTNETWORKSTATUS_OFF);
		} else {
			// unknown status is shown as blank
			this.resilentNetworkStatus = spaceString;
		}

	}
}

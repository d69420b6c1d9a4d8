/*
 * Holds one client's name, hardware, OS, version, host type, mapped hosts and warning flags, built
 * from explicit values, from parsed command output, or by mapping a raw OS string to a package OS
 * name. Equality, hashing and ordering depend only on the client name. The client's network
 * address is resolved on first use and cached per instance until the name changes, while the two
 * icons are loaded once and shared by every instance.
 */
package vrts.nbu.admin.icache.misc.dto;

import java.awt.Image;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParsePosition;
import java.util.BitSet;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentValidationUtil;
import vrts.nbu.admin.icache.client.MappedHost;
import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * A class containing information about a client.
 */
public class ClientInfo
		extends BaseInfo
		implements
			Comparable,
			Serializable,
			Cloneable {

	public static final long serialVersionUID = 1L;

	public String clientName_;
	public String hardware_;
	public String os_;
	public String hostType_;
	/**
	 * Stays -1 until setResiliency is called, including for objects built from command output.
	 */
	private int resiliency_ = -1;
	public String nbuVersion;
	public List<MappedHost> mappedHostsList_;

	public boolean showWarningIcon;
	
	// Resolved lazily from the client name and reset when the name changes.
	private InetAddress clientInetAddress_ = null;
	/**
	 * Static, so all instances share one icon of each size, loaded on the first request.
	 */
	private static ImageIcon smallIcon_ = null;
	private static ImageIcon largeIcon_ = null;
	
	private long clientInfoType;

	/**
	 * Starts empty; the getter returns this live set, so callers can change it in place, and the
	 * setter replaces it outright.
	 */
	public BitSet warningTypes = new BitSet();
	
	public BitSet getWarningTypes() {
		return warningTypes;
	}

	public void setWarningTypes(BitSet warningTypes) {
		this.warningTypes = warningTypes;
	}

	public ClientInfo(String clientName) {
		// Callers that give only a name get fixed default hardware and OS values.
		this (clientName, "Solaris", "Solaris9");
	}

	public ClientInfo(String clientName, String hardware, String os) {
		super();
		debugHeader_ = "ICACHE.ClientInfo-> ";
		clientName_ = clientName;
		setHardware(hardware);
		setOS(os);
	}

	public ClientInfo(String clientName, String hardware, String os, String nbuVersion) {
		this(clientName, hardware, os);
		this.nbuVersion = nbuVersion;
	}

	public ClientInfo(String clientName, String hardware, String os, String osType, String nbuVersion, List<MappedHost> mappedHostsList) {
		this(clientName, hardware, os, nbuVersion);
		this.mappedHostsList_= mappedHostsList;
		String operatingSystem = "";
		// Only the local copy is lowercased for matching; the fields already hold the caller's
		// original case from the chained constructor.
		os = os.toLowerCase();
		
		// An empty osType matches on the OS string alone, while a given osType is mapped first;
		// either way, an "Unsupported" result falls back to matching on OS plus hardware.
		if (osType.isEmpty()) {
			operatingSystem = DeploymentValidationUtil.matchOSName(os);
			if ("Unsupported".equals(operatingSystem)) {
				operatingSystem = DeploymentValidationUtil.matchPackageOSName(os, hardware);
			}
		} else if (!osType.isEmpty()) {
			operatingSystem = DeploymentValidationUtil.mapClientToPackageOs(osType, os, hardware);
			if ("Unsupported".equals(operatingSystem)) {
				operatingSystem = DeploymentValidationUtil.matchPackageOSName(os, hardware);
			}
		}	
		
		// The package OS name has the form "<os>_<hardware>"
		if (!(operatingSystem.equals("Unsupported"))) {
			// For example, "a_b" sets OS "a" and hardware "b", and "a_b_c" also ignores "c"; with
			// no underscore, the values from the chained constructor stay.
			String[] split = operatingSystem.split("_");
			if (split.length > 1) {
				setOS(split[0]);
				setHardware(split[1]);
			}
		} else
		{
			setOS("Unsupported");
		}
	}

	/**
	 * Leaves name, hardware and OS null, since the setters and their non-empty checks are never
	 * called.
	 */
	public ClientInfo() {
		super();
		debugHeader_ = "ICACHE.ClientInfo-> ";
	}

	/**
	 * @param cmdlineOutput
	 * @throws NBUCommandOutputException
	 */
	ClientInfo (String[] cmdlineOutput) throws NBUCommandOutputException {
		this (cmdlineOutput, null);
	}

	/**
	 * Construct the new client information object with information
	 * parsed from the command line output.
	 * 
	 * @param cmdlineOutput the command line's output
	 * @param startIdx where in the command line output to start parsing info
	 * @throws NBUCommandOutputException if errors occurred parsing the
	 * command line output 
	 */
	public ClientInfo (String[] cmdlineOutput, ParsePosition startIdx)
			throws NBUCommandOutputException {
		super();
		debugHeader_ = "ICACHE.ClientInfo-> ";
		// Only name, hardware and OS are copied from the parsed object; every other field keeps
		// its default.
		ClientInfo parsed = BpplinfoParser.parseClientAttrInfo (cmdlineOutput, startIdx);
		clientName_ = parsed.clientName_;
		hardware_ = parsed.hardware_;
		os_ = parsed.os_;
	}

	public String getClientName() {
		return clientName_;
	}

	public void setClientName(String clientName) {
		// A change only in letter case keeps the cached address, since host names resolve the same
		// regardless of case.
		if (!clientName.equalsIgnoreCase(clientName_)) {
			clientInetAddress_ = null;
		}

		clientName_ = clientName;
	}

	public String getHardware() {
		return hardware_;
	}

	public void setHardware(String hardware) {
		// Both setters reject null and empty values, so every constructor that calls them throws
		// on such input.
		if (hardware == null) {
			throw new NullPointerException("Hardware Cannot Be null");
		}
		if (hardware.length() == 0) {
			throw new IllegalArgumentException("Hardware Cannot Be a 0-length String");
		}
		hardware_ = hardware;
	}

	public String getOS() {
		return os_;
	}

	public String getNBUVersion() {
		return nbuVersion;
	}

	public void setNBUVersion(String nbu) {
		nbuVersion = nbu;
	}

	public List<MappedHost> getMappedHostsList() {
		return mappedHostsList_;
	}

	public void setMappedHostsList(List<MappedHost> mappedHostsList) {
		mappedHostsList_ = mappedHostsList;
	}

	public void setOS(String os) {
		if (os == null) {
			throw new NullPointerException("OS Cannot Be null");
		}
		if (os.length() == 0) {
			throw new IllegalArgumentException("OS Cannot Be a 0-length String");
		}
		os_ = os;
	}

	public String getHostType() {
		return hostType_;
	}

	public void setHostType(String hostType) {
		hostType_ = hostType;
	}

	public int getResiliency() {
		return resiliency_;
	}
	
	public void setResiliency(int resiliency) {
		resiliency_ = resiliency;
	}

	/**
	 * Returns the InetAddress of this client, or null if the client name
	 * cannot be resolved.
	 */
	public InetAddress getClientInetAddress() {
		if (clientInetAddress_ == null) {
			try {
				// A failed lookup leaves the cache null, so the next call tries to resolve the
				// name again.
				clientInetAddress_ = InetAddress.getByName(clientName_);
			} catch (UnknownHostException uhe) {}
		}
		return clientInetAddress_;
	}

	public boolean isSameHost (ClientInfo client) {
		InetAddress addr1 = getClientInetAddress();
		InetAddress addr2 = client.getClientInetAddress();

		// Returns false when this client cannot be resolved; if only the other client cannot be
		// resolved, equals(null) also gives false.
		return (addr1 == null) ? false : addr1.equals(addr2);
	}

	public Icon getSmallIcon() {
		if (smallIcon_ == null) {
			Image i = SharedUtil.getImage (LocalizedConstants.URL_Gs_Client);
			smallIcon_ = new ImageIcon (i);
		}
		return smallIcon_;
	}

	public Icon getLargeIcon() {
		if (largeIcon_ == null) {
			Image i = SharedUtil.getImage (LocalizedConstants.URL_Gl_Client);
			largeIcon_ = new ImageIcon (i);
		}
		return largeIcon_;
	}
	
	public Object clone() {
		return super.clone();
	}

	public String toString() {
		// Building the string calls getClientInetAddress, so it may trigger a name lookup.
		return getClass().getName() + "[" +
				"clientName=" + clientName_ +
				",hardware=" + hardware_ +
				",os=" + os_ +
				",clientInetAddress=" + getClientInetAddress() +
				"]";
	}

	public int compareTo (Object o) {
		// Dispatches on type; any argument that is not a String is cast to ClientInfo and throws
		// ClassCastException if it is neither.
		return (o instanceof String) ? compareTo((String) o) : compareTo((ClientInfo) o);
	}

	/**
	 * Compare this ClientInfo to the given client info by client name,
	 * using alphanumeric ordering.
	 *
	 * @param   that  ClientInfo
	 * @return  int
	 */
	public int compareTo(ClientInfo that) {
		return AlphaNumericComparator.INSTANCE.compare(getClientName(), that.getClientName());
	}

	/**
	 * Compare this ClientInfo to the given client name.
	 *
	 * @param   clientName  String
	 * @return  int
	 */
	public int compareTo(String clientName) {
		return AlphaNumericComparator.INSTANCE.compare(getClientName(), clientName);
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals (Object info) {
		// Compares keys, which are the client names, case-sensitively and ignores every other
		// field.
		return (info == null ? false
						: !(info instanceof ClientInfo) ? false
									: ((ClientInfo)info).getKey().equals(getKey()));
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses only the client name, matching equals so equal objects hash the same.
		result = prime * result + ((clientName_ == null) ? 0 : clientName_.hashCode());
		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see vrts.shared.utilities.framework.BaseInfo#getKey()
	 */
	@Override
	public String getKey() {
		return clientName_;
	}

	public long getClientInfoType() {
		return clientInfoType;
	}

	public void setClientInfoType(long clientInfoType) {
		this.clientInfoType = clientInfoType;
	}
	
	public boolean isShowWarningIcon() {
		return showWarningIcon;
	}

	public void setShowWarningIcon(boolean showWarningIcon) {
		this.showWarningIcon = showWarningIcon;
	}
	
	public static enum WarningType {
		DEPLOYMENT_UPGRADE_VERSION_MISMATCH,
		DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_OS,
		DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_EEB_OS,
		DEPLOYMENT_UPGRADE_VERSION_SELECTED_MEDIASERVER_UNKNOWN,
		DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_MAINT_REL
	}
}

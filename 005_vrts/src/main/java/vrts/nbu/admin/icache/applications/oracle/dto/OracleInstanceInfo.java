/*
 * Describes one Oracle instance: name, state code, host, OS type code, Oracle home, TNS_ADMIN
 * path, group, registration time, id, verifier and policies, plus an owned OracleDatabaseInfo for
 * its database. Identity is the string toString builds from instance name, host and database name.
 * compareTo, equals and hashCode all use that string, so they stay consistent with each other.
 * Several getters turn stored codes into display labels, and computeOSType derives the OS code
 * from a path.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

import java.io.Serializable;
import java.util.Date;

import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.applications.oracle.IOracleAppConstants;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.framework.BaseInfo;

public class OracleInstanceInfo extends BaseInfo implements Serializable,
		FilterObjectI, LocalizedConstants, IOracleAppConstants,
		Comparable<OracleInstanceInfo>, TransferObject {
	private String m_instanceName;
	/**
	 * 2 is the state that getStateValue shows as empty.
	 */
	private int m_state = 2;
	private String m_host;
	/**
	 * 3 is the unknown code that computeOSType returns.
	 */
	private int m_osType = 3;
	private String m_oracleHome;
	private String m_TNSADMIN;
	private String m_instanceGroup;
	private long m_registered;
	/**
	 * -1 until setID assigns a key.
	 */
	private int id = -1;
	private String verifier;

	private String m_policies;

	private OracleDatabaseInfo dbInfo;

	/**
	 * String fields are shared with the source. dbInfo is copied as a separate object so the two
	 * instances do not share database details. Because getTNSADMIN and getInstanceGroup replace
	 * null with "", a null in the source becomes "" in the copy.
	 */
	public OracleInstanceInfo(OracleInstanceInfo instance) {
		m_instanceName = instance.getInstanceName();
		m_state = instance.getState();
		m_host = instance.getHost();
		m_osType = instance.getOSType();
		m_oracleHome = instance.getOracleHome();
		m_TNSADMIN = instance.getTNSADMIN();
		m_instanceGroup = instance.getInstanceGroup();
		m_registered = instance.getRegistered();
		id = instance.getID();
		verifier = instance.getVerifier();
		m_policies = instance.getPolicies();
		dbInfo = new OracleDatabaseInfo(instance.getDatabaseInfo());
	}

	public OracleInstanceInfo() {
		// Gives dbInfo a value so the database-name methods can forward to it. The database name
		// starts as $INSTANCE.
		dbInfo = new OracleDatabaseInfo();
	}

	// Returns 1 for a Windows path, 2 for a UNIX path, 3 if unknown.
	public static int computeOSType(String path) {
		if (path != null) {
			// Example: "/u01/app/oracle" returns 2.
			if (path.startsWith("/")) {
				return 2;
			} else if (path.length() > 2) {
				// The length check guards the three charAt calls. "C:" or null therefore falls
				// through to 3.
				char first = path.charAt(0);
				char second = path.charAt(1);
				char third = path.charAt(2);

				// Worked cases: a path starting with two backslashes, such as a UNC share, returns
				// 1. "C:\oracle" returns 1 through the drive-letter branch. "C:/oracle" returns 3.
				if (first == '\\' && second == '\\') {
					return 1;
				} else if (second == ':' && third == '\\'
						&& Character.isLetter(first)) {
					return 1;
				}

			}
		}

		return 3;
	}

	@Override
	public Object getPropertyValue(int intKey) {
		return null;
	}

	@Override
	public Object getPropertyValue(String stringKey) {
		return null;
	}

	@Override
	public boolean isKeyedByString() {
		return false;
	}

	@Override
	public String getKey() {
		return null;
	}

	public String getInstanceName() {
		return m_instanceName;
	}

	public void setInstanceName(String m_instanceName) {
		this.m_instanceName = m_instanceName;
	}

	public int getState() {
		return m_state;
	}

	public void setState(int m_state) {
		this.m_state = m_state;
	}

	public String getHost() {
		return m_host;
	}

	public void setHost(String m_host) {
		this.m_host = m_host;
	}

	public int getOSType() {
		return m_osType;
	}

	public void setOSType(int m_osType) {
		this.m_osType = m_osType;
	}

	public String getOracleHome() {
		return m_oracleHome;
	}

	public void setOracleHome(String m_oracleHome) {
		this.m_oracleHome = m_oracleHome;
	}

	public String getTNSADMIN() {
		// Returns "" rather than null, so callers can use the result directly.
		return (m_TNSADMIN == null ? "" : m_TNSADMIN);
	}

	public void setTNSADMIN(String path) {
		m_TNSADMIN = path;
	}

	public String getInstanceGroup() {
		// The "" substitute lets the group-matching split call equals on the result without a null
		// check.
		return (m_instanceGroup == null ? "" : m_instanceGroup);
	}

	public void setInstanceGroup(String m_instanceGroup) {
		this.m_instanceGroup = m_instanceGroup;
	}

	public long getRegistered() {
		return m_registered;
	}

	public void setRegistered(long registered) {
		m_registered = registered;
	}

	public String getVerifier() {
		return verifier;
	}

	public void setVerifier(String verifier) {
		this.verifier = verifier;
	}

	public String getPolicies() {
		return m_policies;
	}

	public void setPolicies(String m_policies) {
		this.m_policies = m_policies;
	}

	public void setID(int key) {
		id = key;
	}

	public int getID() {
		return id;
	}

	/*
	 * Delegates to the OracleDatabaseInfo class.
	 */
	public String getDatabaseName() {
		// These methods forward to dbInfo. After setDatabaseInfo, any other holder of the same
		// OracleDatabaseInfo sees name changes made here.
		return dbInfo.getDatabaseName();
	}
	
	public void setDatabaseName(String databaseName) {
	    dbInfo.setDatabaseName(databaseName);
	}

	public String getDisplayDatabaseName() {
		return dbInfo.getDisplayDatabaseName();
	}

	public OracleDatabaseInfo getDatabaseInfo() {
		return dbInfo;
	}

	public void setDatabaseInfo(OracleDatabaseInfo odbInfo) {
		dbInfo = odbInfo;
	}

	public String getOSTypeValue() {
		// Codes follow computeOSType: 1 is Windows, 2 is UNIX, and any other value shows as empty.
		if (m_osType == 1) {
			return LocalizedConstants.LB_Windows;
		} else if (m_osType == 2) {
			return LocalizedConstants.LB_Unix;
		} else {
			return LB_Empty;
		}
	}

	public String getStateValue() {
		// 0 is active and 1 is inactive. 2, the default, and any other value show as empty.
		switch (m_state) {
		case 0:
			return LB_Active;
		case 1:
			return LB_InActive;
		case 2:
			return LB_Empty;
		default:
			return LB_Empty;
		}
	}

	public String getRegisteredDate() {
		// 0 means no registration time. Otherwise the value is read as milliseconds since the
		// epoch and formatted by Date.toString in the local time zone.
		if (m_registered == 0) {
			return LB_Empty;
		} else {
			return (new Date(m_registered).toString());
		}
	}

	@Override
	public int compareTo(OracleInstanceInfo other) {

		// Compares the concatenated identity strings. Example: instance "orcl", host "h1",
		// database "$INSTANCE" becomes "orclh1$INSTANCE". Null parts print as "null".
		return toString().compareTo(other.toString());
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof also rejects null, so equals(null) returns false.
		if (!(obj instanceof OracleInstanceInfo)) {
			return false;
		}

		boolean retValue = true;

		if (compareTo((OracleInstanceInfo) obj) != 0) {
			retValue = false;
		}

		return retValue;
	}

	@Override
	public int hashCode() {
        return toString().hashCode();
	}

	@Override
	public String toString() {
		// No separator is placed between the parts.
		return m_instanceName + m_host+getDatabaseName();
	}
}

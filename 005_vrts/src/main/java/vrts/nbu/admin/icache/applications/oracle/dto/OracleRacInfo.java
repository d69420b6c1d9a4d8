/*
 * Describes an Oracle RAC entry: RAC name, database name, RAC type code, state and OS codes,
 * TNS_ADMIN path, registration time, id, verifier and policies. getMembers splits a list of
 * OracleRacInstanceInfo into members and non-members by RAC name. equals and hashCode key on the
 * RAC name, while compareTo and toString use the database name. The state, OS and registration
 * display getters follow the same codes as OracleInstanceInfo.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.applications.oracle.IOracleAppConstants;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.framework.BaseInfo;

public class OracleRacInfo extends BaseInfo implements Serializable,
		FilterObjectI, LocalizedConstants, IOracleAppConstants,
		Comparable<OracleRacInfo>, TransferObject {
	private String m_RacName;
	private String m_DatabaseName;
	/**
	 * 0 shows as empty. getRacTypeValue maps 1 and 2 to the two RAC labels.
	 */
	private int m_RacType = 0;
	/**
	 * 2 is the state that getStateValue shows as empty.
	 */
	private int m_state = 2;
	/**
	 * 3 is the unknown code that computeOSType returns.
	 */
	private int m_osType = 3;
	private String m_TNSADMIN;
	private long m_registered;
	/**
	 * -1 until setID assigns a key.
	 */
	private int id = -1;
	private String verifier;

	private String m_policies;

	/**
	 * Every String field is shared with the source. Because getTNSADMIN replaces null with "", a
	 * null TNS_ADMIN in the source becomes "" in the copy.
	 */
	public OracleRacInfo(OracleRacInfo instance) {
		m_RacName = instance.getRacName();
		m_DatabaseName = instance.getDatabaseName();
		m_RacType = instance.getRacType();
		m_state = instance.getState();
		m_osType = instance.getOSType();
		m_TNSADMIN = instance.getTNSADMIN();
		m_registered = instance.getRegistered();
		id = instance.getID();
		verifier = instance.getVerifier();
		m_policies = instance.getPolicies();
	}

	public OracleRacInfo() {
	}

	// Returns 1 for a Windows path, 2 for a UNIX path, 3 if unknown.
	public static int computeOSType(String path) {
		if (path != null) {
			if (path.startsWith("/")) {
				// Same rules as OracleInstanceInfo.computeOSType: a path starting with "/" returns
				// 2.
				return 2;
			} else if (path.length() > 2) {
				// The length check guards these reads. Two leading backslashes, or a drive letter
				// followed by ":\", returns 1, and anything else returns 3.
				char first = path.charAt(0);
				char second = path.charAt(1);
				char third = path.charAt(2);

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

	public String getRacName() {
		return m_RacName;
	}

	public void setRacName(String m_RacName) {
		this.m_RacName = m_RacName;
	}

	public String getDatabaseName() {
		return m_DatabaseName;
	}

	public void setDatabaseName(String m_DatabaseName) {
		this.m_DatabaseName = m_DatabaseName;
	}

	public String getStateValue() {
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

	public int getState() {
		return m_state;
	}

	public void setState(int m_state) {
		this.m_state = m_state;
	}

	public String getRacTypeValue() {
		// Any code other than 1 or 2 shows as empty.
		switch (m_RacType) {
		case 0:
			return LB_Empty;
		case 1:
			return CH_Oracle_RAC;
		case 2:
			return CH_Oracle_RAC_One;
		default:
			return LB_Empty;
		}
	}

	public int getRacType() {
		return m_RacType;
	}

	public void setRacType(int m_RacType) {
		this.m_RacType = m_RacType;
	}

	public int getOSType() {
		return m_osType;
	}

	public void setOSType(int m_osType) {
		this.m_osType = m_osType;
	}

	public String getTNSADMIN() {
		return (m_TNSADMIN == null ? "" : m_TNSADMIN);
	}

	public void setTNSADMIN(String path) {
		m_TNSADMIN = path;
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

	/**
	 * Index 0 holds instances whose RAC name equals this entry's RAC name, and index 1 holds the
	 * rest, each in input order. Example: for RAC "r1", instances named "r1", "r2" and "r1" give
	 * [[first, third], [second]]. An empty list gives two empty vectors.
	 */
	public Vector<OracleRacInstanceInfo>[] getMembers(
			ArrayList<OracleRacInstanceInfo> instances) {
		// A raw Vector array is used because Java cannot create generic arrays directly.
		Vector<OracleRacInstanceInfo>[] lists = new Vector[2];
		lists[0] = new Vector<OracleRacInstanceInfo>();
		lists[1] = new Vector<OracleRacInstanceInfo>();
		Iterator<OracleRacInstanceInfo> iter = instances.iterator();
		while (iter.hasNext()) {
			OracleRacInstanceInfo instance = (OracleRacInstanceInfo) iter.next();
			// equals is called on each instance's RAC name, so that value is dereferenced for
			// every element.
			if (instance.getRacName().equals(getRacName()))
				lists[0].add(instance);
			else
				lists[1].add(instance);
		}
		return lists;
	}

	public void setID(int key) {
		id = key;
	}

	public int getID() {
		return id;
	}

	public String getOSTypeValue() {
		if (m_osType == 1)
			return LocalizedConstants.LB_Windows;
		else if (m_osType == 2)
			return LocalizedConstants.LB_Unix;
		else
			return LB_Empty;
	}

	public String getRegisteredDate() {
		// 0 means no registration time. Otherwise Date.toString formats the milliseconds in the
		// local time zone.
		if (m_registered == 0)
			return LB_Empty;
		else
			return (new Date(m_registered).toString());
	}

	@Override
	public int compareTo(OracleRacInfo other) {
		// Orders by database name through toString. If this entry's database name is null,
		// toString returns null and this call throws NullPointerException.
		return toString().compareTo(other.toString());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so subclasses never compare equal.
		if (getClass() != obj.getClass())
			return false;
		OracleRacInfo other = (OracleRacInfo) obj;
		// Two null RAC names count as equal, matching hashCode's 0 for null.
		if (m_RacName == null) {
			if (other.m_RacName != null)
				return false;
		} else if (!m_RacName.equals(other.m_RacName))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the RAC name, matching equals. A null name hashes to 0.
		return (m_RacName == null) ? 0 : m_RacName.hashCode();
	}

	@Override
	public String toString() {
		// Returns the database name, which is null when it was never set.
		return getDatabaseName();
	}
}

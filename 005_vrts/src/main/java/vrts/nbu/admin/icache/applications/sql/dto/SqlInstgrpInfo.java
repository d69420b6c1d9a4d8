package vrts.nbu.admin.icache.applications.sql.dto;

import java.io.Serializable;

import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Mutable DTO for one SQL instance group, using the same one-way read-only lock as
 * SqlInstanceInfo.
 */
@SuppressWarnings("serial")
/**
* The DTO represent an SQL instance group.
*/
public class SqlInstgrpInfo extends BaseInfo 
	implements Serializable, FilterObjectI, Comparable<SqlInstgrpInfo>, TransferObject  {

	/*
	 * Programmer tracking fields.
	 */
	private boolean  m_rdo;
	
	/**
	 * The primitive SQL instance group fields.
	 */
	private int      m_id;
	private String   m_groupName;
	private String   m_verifier;
	private String   m_policies;

	/**
	 * The default construtor.
	 */
	public SqlInstgrpInfo() {
	}
	
	/**
	 * A copy instance.
	 * @param instanceGroup - The object to copy.
	 */
	public SqlInstgrpInfo(SqlInstgrpInfo instanceGroup) {
		// m_rdo is not copied, so the new group is always writable.
		m_id        = instanceGroup.m_id;
		m_groupName = instanceGroup.m_groupName;
		m_verifier  = instanceGroup.m_verifier;
		m_policies  = instanceGroup.m_policies;
	}
	
	/**
	 * Provide a clone that is not read-only.
	 */
	@Override
	public SqlInstgrpInfo clone() {
		// The clone starts writable regardless of this object's flag.
		SqlInstgrpInfo iinfo = (SqlInstgrpInfo) super.clone();
		iinfo.m_rdo = false;
		return iinfo;
	}
	
	/**
	 * Throws an exception if the object is a read-only object.   
	 * @throws UnsupportedOperationException
	 */
	public void chkrdo() throws UnsupportedOperationException  {
		if ( m_rdo )
			throw new UnsupportedOperationException("shared/cached instance field is rdonly");
	}
	
	/**
	 * Sets the "read-only" state.  May not be removed after set.
	 */
	public void setrdo() {
		// No method here clears the flag once set.
		m_rdo = true;
	}

	/*
	 * The field-level set/get methods.
	 */
	public void    setID(final int id) {chkrdo(); m_id = id;}
	public void    setGroupName(final String groupName) {chkrdo(); m_groupName = groupName;}
	public void    setVerifier(final String verifier) {chkrdo(); m_verifier = verifier;}
	public void    setPolicies(final String policies) {chkrdo(); m_policies = policies;}

	public int     getID() { return m_id;}
	public String  getGroupName() {return m_groupName;}
	public String  getVerifier() {return m_verifier;}
	public String  getPolicies() {return m_policies;}

	/**
	 * Return a readable string.
	 * @return String - The object converted to a readable form.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
			.append("SqlInstgrpInfo {")
			.append(" id=").append(m_id)
			.append(" name=").append(m_groupName)
			.append(" verf=").append(m_verifier)
			.append(" pol=").append(m_policies)
			.append(" rdo=").append(m_rdo)
			.append(" }")
			.toString();
	}

	/**
     * Compare two instance group entities.
     * @return int - The compare results.
     */
	@Override
	public int compareTo(SqlInstgrpInfo o1) {
		// Orders by group name only. id, verifier and policies never affect ordering, equality or
		// hashing.
		return AlphaNumericComparator.INSTANCE.compare(m_groupName, o1.m_groupName);
	}
	
	/**
	 * A hash code for the instance.
	 * @return int  - The hashcode value for the instance.
	 */
	@Override
	public int hashCode() {
		/*
		 * Hash on group name.
		 */
		return (m_groupName != null) ? m_groupName.hashCode() : 0;
	}
	
	@Override
	public boolean equals(Object obj) {
		if ( this == obj )
			return true;
		if ( !(obj instanceof SqlInstgrpInfo) )
			return false;
		SqlInstgrpInfo other = (SqlInstgrpInfo) obj;
		// Covers both the same string object and both names being null, which count as equal.
		if ( m_groupName == other.m_groupName )
			return true;
		if ( (m_groupName == null) || (other.m_groupName == null) )
			return false;
		return m_groupName.equals(other.m_groupName);
	}

	@Override
	public String getKey() {
		// This type provides no key: getKey is null, and it is not keyed by string.
		return null;
	}

	public boolean isKeyedByString() {
		return false;
	}

	public Object getPropertyValue(int key) {
		return null;
	}

	public Object getPropertyValue(String key) {
		return null;
	}
}

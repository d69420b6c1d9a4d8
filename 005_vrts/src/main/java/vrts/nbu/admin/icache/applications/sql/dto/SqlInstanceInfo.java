package vrts.nbu.admin.icache.applications.sql.dto;

import java.io.Serializable;
import java.util.Date;

import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Mutable DTO for one SQL instance. Once setrdo() is called, every setter, including
 * setStateValue, throws instead of writing. Editable copies come from clone() or the copy
 * constructor.
 */
@SuppressWarnings("serial")
/**
* The DTO represent an SQL instance.
*/
public class SqlInstanceInfo extends BaseInfo 
	implements Serializable, FilterObjectI, LocalizedConstants, Comparable<SqlInstanceInfo>, TransferObject  {
	
	/*
	 * The SQL instance state.  Named contants help keep
	 * the injected state values within valid range.
	 */
	public static final int STATE_ACTIVE          = 0;
	public static final int STATE_INACTIVE        = 1;
	public static final int STATE_UNREGISTERED    = 2;	
	/**
	 * The int STATE_* codes are turned into this enum only by setStateValue. getState and setState
	 * work with the enum directly.
	 */
	public enum istate {ACTIVE, INACTIVE, UNREGISTERED}
	
	/**
	 * The SQL instance ID.  Defaults to -1.
	 */
	private int m_key = -1;
	
	/**
	 * The object fields.  Exposed with get and set
	 * methods.
	 */
	private String  m_name;
	private String  m_client;
	private String  m_release;
	private String  m_cluster;
	private String  m_clusterType;
	private String  m_version;
	private String  m_sp;
	private String  m_edition;
	private String  m_os;
	private long    m_ignoreUntil;
	private String  m_verifier;
	private long    m_registered;
	private String  m_DB;
	private String  m_group;
	private String  m_policies;
	
	/**
	 * The instance state.
	 */
	private istate    m_istate      = istate.UNREGISTERED;
	
	/**
	 * Programmer tracking fields.
	 */
	private boolean  m_rdo;
	
	/**
	 * The default construtor.
	 */
	public SqlInstanceInfo() {
	}
	
	/**
	 * A copy instance.
	 * @param instance - The object to copy.
	 */
	public SqlInstanceInfo(SqlInstanceInfo instance) {
		// Every field except m_rdo is copied, so the new object is always writable even when the
		// source is read-only.
		m_key          = instance.m_key;
		m_name         = instance.m_name;
		m_client       = instance.m_client;
		m_release      = instance.m_release;
		m_cluster      = instance.m_cluster;
		m_clusterType  = instance.m_clusterType;
		m_version      = instance.m_version;
		m_sp           = instance.m_sp;
		m_edition      = instance.m_edition;
		m_os           = instance.m_os;
		m_ignoreUntil  = instance.m_ignoreUntil;
		m_verifier     = instance.m_verifier;
		m_registered   = instance.m_registered;
		m_DB           = instance.m_DB;
		m_group        = instance.m_group;
		m_policies     = instance.m_policies;
		m_istate       = instance.m_istate;
	}
	
	/**
	 * Provide a clone that is not read-only.
	 */
	@Override
	public SqlInstanceInfo clone() {
		// The copy starts writable, so a caller can edit a copy of a shared read-only entry
		// without touching the original.
		SqlInstanceInfo iinfo = (SqlInstanceInfo) super.clone();
		iinfo.m_rdo = false;
		return iinfo;
	}
	
	/**
	 * Throws an exception if the object is a read-only object.   
	 * @throws UnsupportedOperationException
	 */
	public void chkrdo() throws UnsupportedOperationException  {
		// Each setter calls this before assigning, so a read-only instance throws with all of its
		// fields unchanged.
		if ( m_rdo )
			throw new UnsupportedOperationException("shared/cached instance field is rdonly");
	}
	
	/**
	 * Sets the "read-only" state.  May not be removed after set.
	 */
	public void setrdo() {
		// Nothing in this class clears the flag once set.
		m_rdo = true;
	}
	
	/**
	 * Returns the state of the read-only flag.
	 * @return boolean - true if set; false otherwise.
	 */
	public boolean isrdo() {
		return m_rdo;
	}
	
	/*
	 * The field-level set/get methods.
	 */
	public void    setID(final int id) {chkrdo(); m_key = id;}
	public void    setName(final String name) {chkrdo(); m_name = name;}
	public void    setClient(final String client) {chkrdo(); m_client = client;}
	public void    setRelease(final String release) {chkrdo(); m_release = release;}
	public void    setCluster(final String cluster) {chkrdo(); m_cluster = cluster;}
	public void    setClusterType(final String clusterType) {chkrdo(); m_clusterType = clusterType;}
	public void    setVersion(final String version) {chkrdo(); m_version = version;}
	public void    setSP(final String sp) {chkrdo(); m_sp = sp;}
	public void    setEdition(final String edition) {chkrdo(); m_edition = edition;}
	public void    setOS(final String os) {chkrdo(); m_os = os;}
	public void    setIgnoreUntil(final long ignoreUntil) {chkrdo(); m_ignoreUntil = ignoreUntil;}
	public void    setVerifier(final String verifier) {chkrdo(); m_verifier = verifier;}
	public void    setRegistered(final long registered) {chkrdo(); m_registered = registered;}
	public void    setGroup(final String group) {chkrdo(); m_group = group;}
	public void    setPolicies(final String policies) {chkrdo(); m_policies = policies;}
	public void    setState(istate state) {chkrdo(); m_istate = state;}
	public void    setDatabase(final String database) {chkrdo(); m_DB = database;}
	
	public int        getID() { return m_key;}
	public String     getName() {return m_name;}
	public String     getClient() {return m_client;}
	public String     getRelease() {return m_release;}
	public String     getCluster() {return m_cluster;}
	public String     getClusterType() {return m_clusterType;}
	public String     getVersion() {return m_version;}
	public String     getSP() {return m_sp;}
	public String     getEdition() {return m_edition;}
	public String     getOS() {return m_os;}
	public long       getIgnoreUntil() {return m_ignoreUntil;}
	public String     getVerifier() {return m_verifier;}
	public long       getRegistered() {return m_registered;}
	/**
	 * Unlike the other string getters, this never returns null: an unset group comes back as "".
	 */
	public String     getGroup() {return m_group == null ? "" : m_group;}
	public String     getPolicies() {return m_policies;}
	public istate     getState() {return m_istate;}	
	public String     getDatabase() {return m_DB;}	

	
	/*
	 * Helper methods.
	 */
	
	/**
	 * Turn the epoch time ticks into a printable date.
	 * @return String - The date of registration.
	 */
	public String getRegisteredDate() {
		// Zero means no registration time. Any other value is read as milliseconds since the
		// epoch; 86400000 prints as one day after the epoch, in the default time zone.
		if ( m_registered == 0 )
			return LB_Empty;
		Date date = new Date(m_registered);
		return date.toString();
	}
	
	/**
	 * Converts the instance state into a string
	 * representation the user can read.
	 * @return String - The resolved state value. 
	 */
	public String getStateValue() {
		// A null state, as left by setState(null), makes this switch throw NullPointerException
		// rather than reach the default.
		switch ( m_istate ) {
			case ACTIVE:
				return LB_Active;
			
			case INACTIVE:
				return LB_InActive;
				
			// An unregistered instance shows the same empty label as a missing state.
			case UNREGISTERED:
				return LB_Empty;
				
			default:
				break;
		}
		return LB_Empty;
	}
	
	/**
	 * Converts the injected value into a SQL
	 * instance enumeration value.
	 * @param state - The state to inject.
	 */
	public void setStateValue(int state) {
		chkrdo();
		// Only 0 and 1 are recognised. Any other code, including 2, negatives and out-of-range
		// values such as 7, becomes UNREGISTERED.
		switch (state) {
		case STATE_ACTIVE:
			m_istate = istate.ACTIVE;
			break;
		case STATE_INACTIVE:
			m_istate = istate.INACTIVE;
			break;
		default:
			m_istate = istate.UNREGISTERED;
			break;
		}
	}
	
	/**
	 * Return a readable string.
	 * @return String - The object converted to a readable form.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
			.append("SqlInstanceInfo {")
			.append(" key=").append(m_key)
			.append(" name=").append(m_name)
			.append(" client=").append(m_client)
			.append(" cluster_type=").append(m_clusterType)
			.append(" state=").append(m_istate)
			.append(" rel={").append(m_release).append("}")
			.append(" cluster={").append(m_cluster).append("}")
			.append(" ver={").append(m_version).append("}")
			.append(" sp={").append(m_sp).append("}")
			.append(" ed={").append(m_edition).append("}")
			.append(" os={").append(m_os).append("}")
			.append(" ign=").append(m_ignoreUntil)
			.append(" verf=").append(m_verifier)
			.append(" reg=").append(m_registered)
			.append(" db=").append(m_DB)
			.append(" grp=").append(m_group)
			.append(" pol=").append(m_policies)
			.append(" rdo=").append(m_rdo)
			.append(" }")
			.toString();
	}
	
	private static int compareOne(String aThis, String aThat) {
		return AlphaNumericComparator.INSTANCE.compare(aThis, aThat);
	}
	
	/**
	 * Orders by name, then client, then database, each compared alphanumerically. The first
	 * difference decides.
	 */
	@Override
	public int compareTo (SqlInstanceInfo aThat) {
		int retval;

		// Compare instance names
		if ( (retval = compareOne(getName(), aThat.getName())) != 0 )
			return retval;
		
		// Compare the client names.
		if ( (retval = compareOne(getClient(), aThat.getClient())) != 0 )
			return retval;
		
		// Compare the database names.
		if ( (retval = compareOne(getDatabase(), aThat.getDatabase())) != 0 )
			return retval;

		// All three comparisons were equal, so retval is 0 here.
		return retval;
	}
	
	/**
	 * Tests the equality between two SqlInstance instances.
	 * Relies on compareTo to determine equality.
	 * @param obj - The object to test.
	 * @return boolean - true if the same; false otherwise.
	 */
	@Override
	public boolean equals(Object obj) {
		if ( this == obj )
			return true;
		if ( !(obj instanceof SqlInstanceInfo) )
			return false;
		SqlInstanceInfo that = (SqlInstanceInfo) obj;
		// Equality follows compareTo, so key, state and all other fields are ignored. Two objects
		// with the same name, client and database are equal.
		return (this.compareTo(that) == 0);
	}
	
	/**
	 * Build the hashcode from the name and client.
	 * @return int - The key to use for indexing this
	 * object as an object type.
	 */
	@Override
	public int hashCode() {
		// Hashes name and client only. Equal objects always share both, so the hash stays
		// consistent with equals, while instances differing only by database share a hash. A null
		// part counts as 0, e.g. both null gives 0.
		return 31 * ((m_name != null) ? m_name.hashCode() : 0) + ((m_client != null) ? m_client.hashCode() : 0);
	}

	/**
	 * Not used; always returns null.
	 */
	public Object getPropertyValue(int intKey) {
		return null;
	}

	/**
	 * Not used; always returns null.
	 */
	public Object getPropertyValue(String stringKey) {
		return null;
	}

	/**
	 * Always false.
	 */
	public boolean isKeyedByString() {
		return false;
	}
	
	/**
	 * Returns a unique key string for the instance object.
	 * @return String to use as the object key.
	 */
	@Override
	public String getKey() {
		// For client "host1" and name "INST" the key is "host1\INST". A null field appears as the
		// text "null".
		return  m_client + "\\" + m_name;
	}
	
	/**
	 * Returns the node selection string of the instance.
	 * @return String - The node string.
	 */
	public String getNodeString() {
		// For client "host1", name "INST" and database "db1" this gives "host1:INST:db1". Null
		// fields appear as "null".
		return m_client + ":" + m_name + ":" + m_DB;
	}
}

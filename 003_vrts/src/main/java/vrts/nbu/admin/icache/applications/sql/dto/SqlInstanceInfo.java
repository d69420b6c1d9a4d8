package vrts.nbu.admin.icache.applications.sql.dto;

import java.io.Serializable;
import java.util.Date;

import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Class representing an SQL instance.
 */
public class SqlInstanceInfo extends BaseInfo
                        implements Serializable,
                                    FilterObjectI,
                                    LocalizedConstants,
                                    Comparable<SqlInstanceInfo>,
                                    TransferObject {

    /**
     * Int codes accepted by setStateValue(). They happen to equal the istate ordinals, but the
     * mapping is written out case by case, so reordering the enum does not change it.
     */
    public final static int STATE_ACTIVE = 0;
    
    public final static int STATE_INACTIVE = 1;
    
    public final static int STATE_UNREGISTERED = 2;
    
    /**
     * SQL instance states.
     */
    public static enum istate {
        ACTIVE,
        INACTIVE,
        UNREGISTERED};
    
    /**
     * False by default; only setrdo() sets it, and only chkrdo() enforces it.
     */
    private boolean m_rdo;

    /**
     * Stays -1 until setID() is called.
     */
    private int m_key = -1; //the key of this instance.

    private String m_name; //the name of the sql instance

    private String m_client; //the client where this instance resides.

    private String m_release; //this is the NBU version (6.0, 7.0, 7.1 etc..)

    private String m_cluster;
    
    private String m_clusterType;

    private String m_version; //version of the instance

    private String m_sp; //Service Pack

    private String m_edition;

    private String m_os;

    private long m_ignoreUntil;

    private String m_verifier; // user name

    private long m_registered; // registration date

    private String m_DB;

    private String m_group;
    
    private String m_policies;
    
    /**
     * Matches the fallback of setStateValue(), so an instance whose state was never set reads as
     * UNREGISTERED.
     */
    private istate m_istate = istate.UNREGISTERED;
    
    private String m_clientNbuVersion;

    /**
     * Default constructor for SqlInstanceInfo
     */
    public SqlInstanceInfo() {
    }
    
    /**
     * Clone constructor
     * @param instance instance to clone
     */
    public SqlInstanceInfo(final SqlInstanceInfo instance) {
        // Copies every field except m_rdo, so the new instance starts writable whatever the
        // source's flag. All fields are primitives, immutable Strings or enum values, so sharing
        // them does not link the two objects.
        m_key = instance.m_key;
        m_name = instance.m_name;
        m_client = instance.m_client;
        m_release = instance.m_release;
        m_cluster = instance.m_cluster;
        m_clusterType = instance.m_clusterType;
        m_version = instance.m_version;
        m_sp = instance.m_sp;
        m_edition = instance.m_edition;
        m_os = instance.m_os;
        m_ignoreUntil = instance.m_ignoreUntil;
        m_verifier = instance.m_verifier;
        m_registered = instance.m_registered;
        m_DB = instance.m_DB;
        m_group = instance.m_group;
        m_policies = instance.m_policies;
        m_istate = instance.m_istate;
        m_clientNbuVersion = instance.m_clientNbuVersion;
    }

    @Override
    public SqlInstanceInfo clone() {
        SqlInstanceInfo iinfo = (SqlInstanceInfo) super.clone();
        // The copy is always writable, even when this object was marked read-only, so callers can
        // edit a clone of a shared cached instance.
        iinfo.m_rdo = false;
        return iinfo;
    }
    
    /**
     * Utility method to check for shared cache editability.
     *
     * @throws UnsupportedOperationException if the object is read-only.
     */
    public void chkrdo() throws UnsupportedOperationException {
        // Every setter calls this before assigning, so a read-only instance throws without
        // changing any field.
        if (m_rdo) {
            throw new UnsupportedOperationException("shared/cached instance field is rdonly");
        }
    }
    
    /**
     * Set this object to be read only.
     */
    public void setrdo() {
        // One-way: no method clears the flag on this object; only clone() and the copy constructor
        // give a writable instance.
        m_rdo = true;
    }
    
    /**
     * Is this object read-only?
     *
     * @return is this object read-only?
     */
    public boolean isrdo() {
        return m_rdo;
    }
    
    /**
     * Set the instance's key.
     *
     * @param key the new instance key.
     */
    public void setID(final int key) {
        chkrdo();
        m_key = key;
    }

    /**
     * Set the name of the instance.
     *
     * @param name the name of the instance.
     */
    public void setName(final String name) {
        chkrdo();
        m_name = name;
    }

    /**
     * Set the client where this instance resides.
     *
     * @param client the client where this instance resides.
     */
    public void setClient(final String client) {
        chkrdo();
        m_client = client;
    }

    /**
     * Set the release for this instance this is the NBU version (6.0, 7.0,
     * 7.1 etc..).
     *
     * @param release NBU version.
     */
    public void setRelease(final String release) {
        chkrdo();
        m_release = release;
    }

    /**
     * Set the cluster for this instance.
     * 
     * @param cluster the cluster for this instance.
     */
    public void setCluster(final String cluster) {
        chkrdo();
        m_cluster = cluster;
    }
    
    /**
     * Set the cluster type for this instance.
     * 
     * @param clusterType the cluster type for this instance.
     */
    public void setClusterType(final String clusterType) {
        chkrdo();
        m_clusterType = clusterType;
    }

    /**
     * Set the version of the instance.
     * 
     * @param version version of the instance.
     */
    public void setVersion(final String version) {
        chkrdo();
        m_version = version;
    }

    /**
     * Set the sp for this instance.
     * 
     * @param sp sp for this instance.
     */
    public void setSP(final String sp) {
        chkrdo();
        m_sp = sp;
    }

    /**
     * edition details for this instance.
     * 
     * @param edition edition details for this instance.
     */
    public void setEdition(final String edition) {
        chkrdo();
        m_edition = edition;
    }

    /**
     * os details for this instance.
     * 
     * @param os os details for this instance.
     */
    public void setOS(final String os) {
        chkrdo();
        m_os = os;
    }

    /**
     * Set the ignore until for this instance.
     * 
     * @param ignoreUntil ignore until date for this instance.
     */
    public void setIgnoreUntil(final long ignoreUntil) {
        chkrdo();
        m_ignoreUntil = ignoreUntil;
    }

    /**
     * Set the verifier details for this instance.
     * 
     * @param verifier verifier details for this instance.
     */
    public void setVerifier(final String verifier) {
        chkrdo();
        m_verifier = verifier;
    }

    /**
     * Set the registered date for this instance.
     * 
     * @param registered registered date for this instance.
     */
    public void setRegistered(final long registered) {
        chkrdo();
        m_registered = registered;
    }

    /**
     * Set the group for this instance.
     * 
     * @param group group for this instance.
     */
    public void setGroup(final String group) {
        chkrdo();
        m_group = group;
    }

    /**
     * Set the associated policies for this instance.
     * 
     * @param policies associated policies for this instance.
     */
    public void setPolicies(final String policies) {
        chkrdo();
        m_policies = policies;
    }
    
    /**
     * Set the state of the instance.
     *
     * @param state the state of the instance.
     */
    public void setState(final istate state) {
        chkrdo();
        m_istate = state;
    }    

    /**
     * Set the database details for this instance.
     * 
     * @param dB database details for this instance.
     */
    public void setDatabase(final String dB) {
        chkrdo();
        m_DB = dB;
    }
    
    /**
     * Set the clientNbuVersion details associated with this instance.
     *
     * @param clientNbuVersion the clientNbuVersion details associated with this instance.
     */
    public void setClientNbuVersion(final String clientNbuVersion) {
        chkrdo();
        m_clientNbuVersion = clientNbuVersion;
    }
    
    /**
     * Get the instance's key.
     *
     * @return    The instance's key.
     */
    public int getID() {
        return m_key;
    }

    /**
     * Get the name of the instance.
     *
     * @return    The instance's name.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Get the client name.
     *
     * @return    The client name for this instance.
     */
    public String getClient() {
        return m_client;
    }

    /**
     * Get the release for this instance.
     *
     * @return    The release for this instance.
     */
    public String getRelease() {
        return m_release;
    }

    /**
     * Get the cluster for this instance.
     *
     * @return    The cluster.
     */
    public String getCluster() {
        return m_cluster;
    }
    
    /**
     * Get the cluster type for this instance.
     *
     * @return    The cluster type.
     */
    public String getClusterType() {
        return m_clusterType;
    }

    /**
     * Get the version.
     *
     * @return    The version.
     */
    public String getVersion() {
        return m_version;
    }

    /**
     * Get the sp for this instance.
     *
     * @return    The sp for this instance.
     */
    public String getSP() {
        return m_sp;
    }

    /**
     * Get the edition details for this instance.
     *
     * @return    The edition details.
     */
    public String getEdition() {
        return m_edition;
    }

    /**
     * Get the OS details for this instance.
     *
     * @return    The OS details.
     */
    public String getOS() {
        return m_os;
    }

    /**
     * Get the ignore until for this instance.
     *
     * @return    The ignore until.
     */
    public long getIgnoreUntil() {
        return m_ignoreUntil;
    }

    /**
     * Get the verifier name.
     *
     * @return    The verifier name.
     */
    public String getVerifier() {
        return m_verifier;
    }

    /**
     * Get the Registered date.
     *
     * @return    The Registered date.
     */
    public long getRegistered() {
        return m_registered;
    }

    /**
     * Get the group assigned to this instance.
     *
     * @return    The group assigned to this instance.
     */
    public String getGroup() {
        // Never returns null; an unset group reads as "".
        return m_group == null ? "" : m_group;
    }

    /**
     * Get the policies attached to this instance.
     *
     * @return    The policies attached to this instance.
     */
    public String getPolicies() {
        return m_policies;
    }
    
   /**
     * Get the state of the instance.
     *
     * @return    the state of the instance.
     */
    public istate getState() {
        return m_istate;
    }    

    /**
     * Get the database details for this instance.
     *
     * @return    The database details for this instance.
     */
    public String getDatabase() {
        return m_DB;
    }
    
    /**
     * Get the clientNbuVersion associated with this instance.
     *
     * @return   The clientNbuVersion associated with this instance.
     */
    public String getClientNbuVersion() {
        return m_clientNbuVersion;
    }

    /**
     * Get the string version of the register date for a SQL instance
     *
     * @return     string version of the date
     */
    public String getRegisteredDate() {
        // Zero means never registered and shows the empty label. Otherwise the value is read as
        // milliseconds since the epoch and printed by Date.toString() in the default time zone.
        if(m_registered == 0) {
            return (String) LB_Empty;
        }
        
        Date registeredDate = new Date(m_registered);
        return registeredDate.toString();
    }
    
    /**
     * Get the string version of the current SQL instance state
     *
     * @return     string version of the SQL instance state 
     */
    public String getStateValue() {
        // UNREGISTERED and any unmatched state both show the empty label.
        switch(m_istate){
            case ACTIVE:
                return (String) LB_Active;
            case INACTIVE:
                return (String) LB_InActive; 
            case UNREGISTERED:
                return (String) LB_Empty;
            default:
                return (String) LB_Empty;
        }
    }
    
    /**
     * Set the state value of the SQL instance state
     *
     * @param state the state value of the SQL instance state
     */
    public void setStateValue(int state) {
        chkrdo();
        // Only 0 and 1 are matched; any other value, including STATE_UNREGISTERED and negative
        // numbers, becomes UNREGISTERED.
        switch(state) {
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
     * Return the representation of this <code>SqlInstanceInfo</code> instance
     * in String format, composed of instance name, client, state, release,
     * cluster, version, sp, edition, os, ignore until,
     * verifier, registered date, database, group and policies.
     *
     * @return String for this instance info
     */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder("SqlInstanceInfo {");

        // Includes the read-only flag and the raw registration time rather than the formatted
        // date.
        buf.append(" key=").append(m_key)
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
            .append(" nbuVersion={").append(m_clientNbuVersion).append("}")
            .append(" }");
        return buf.toString();
    }

    /**
     * Every field in compareTo goes through this one comparator, so all three are ordered the same
     * way.
     */
    private static int compareOne(final String thisValue, final String thatValue) {
        return AlphaNumericComparator.INSTANCE.compare(thisValue, thatValue);
    }
    
    /**
     * Compare with the given SQL instance. Compares only the name, client and database
     * elements belonging to the class.
     *
     * @param other other SQL instance of this class
     * @return 0 if the other instance is equal to the current instance, non-zero values otherwise
     */
    @Override
    public int compareTo(final SqlInstanceInfo other) {
        int retval;

        // Ordered by name, then client, then database, each with the alphanumeric comparator. The
        // first difference decides; 0 only when all three compare equal.
        if ((retval = compareOne(this.getName(), other.getName())) != 0) {
            return retval;
        }
        if ((retval = compareOne(this.getClient(), other.getClient())) != 0) {
            return retval;
        }
        if ((retval = compareOne(this.getDatabase(), other.getDatabase())) != 0) {
            return retval;
        }
        return retval;
    }
    
    /**
     * Compares specified object with this instance of SQLInstanceInfo.
     * </p>
     * Two instances of SQLInstanceInfo are equal if they have same
     * name string, client string and database string.
     *
     * @param obj object of SQLInstanceInfo.
     * @return is specified object equal to this object?
     * @throws ClassCastException if the specified object's type prevents it
     *         from being compared to this Object.
     */
    @Override
    public boolean equals(final Object obj) {
        if(this == obj) {
            return true;
        }
        
        // A non-null argument of another type throws ClassCastException, as documented. A null
        // argument casts to null and returns false.
        SqlInstanceInfo that = (SqlInstanceInfo)obj;
        if (that == null) {
            return false;
        }
        
        // Equality follows compareTo, so it ignores every field except name, client and database.
        return this.compareTo(that) == 0;
    }
    
    /**
     * Hash code consistent with equals. This method utilizes name and client
     * string of SQLInstanceInfo for constructing the hash code value.
     */
    @Override
    public int hashCode() {
        // Database is left out of the hash. Instances that differ only in database therefore share
        // a hash code, which is allowed but puts them in the same bucket. A null name or client
        // counts as 0.
        int hashCode = m_name != null ? m_name.hashCode() : 0;
        hashCode = 31 * hashCode + (m_client != null ? m_client.hashCode() : 0);
        return hashCode;
    }
    
    /**
     * {@inheritDoc}
     */
    public Object getPropertyValue(final int intKey) {
        // Returns null for every key.
        return null;
    }
    
    /**
     * {@inheritDoc}
     */
    public Object getPropertyValue(final String stringKey) {
        return null;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isKeyedByString() {
        // Always false, so lookups here are by int key, and those also return null.
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getKey() {
        // Client and name joined by a backslash, e.g. client "host1.domain" and name "INST1" give
        // "host1.domain\INST1". Database is not part of the key, so instances on different
        // databases share it.
        return m_client + "\\" + m_name;
    }
    
    /**
     * Returns the display string for sql instance
     *
     * @return the display string for sql instance
     */
    public String getDisplayString() {
        // Same shape as getKey() but with the short client, e.g. "host1.domain" and "INST1" give
        // "host1\INST1".
        return getShortClientString() + "\\" + m_name;
    }
    
    /**
     * Returns the short client string
     *
     * @return the short client string
     */
    public String getShortClientString() {
        // Requires the client to be set. Everything from the first dot on is dropped, e.g.
        // "host1.a.b" gives "host1"; a name with no dot is returned unchanged, and a leading dot
        // gives "".
        int idx = m_client.indexOf('.');
        if(idx == -1) {
            return m_client;
        } else {
            return m_client.substring( 0, m_client.indexOf('.') );
        }
    }
    
    /**
     * Method to get Instance node string .
     * @return        Instance node string
     */
    public String getNodeString() {
        // Colon-separated client, name and database, e.g. "host1.domain:INST1:db1". A null field
        // appears as "null".
        return m_client + ":" + m_name + ":" + m_DB;
    }    

}

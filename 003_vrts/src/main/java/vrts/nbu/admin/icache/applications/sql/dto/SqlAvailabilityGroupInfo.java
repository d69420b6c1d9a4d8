/*
 * Holds one availability-group entry (name, cluster, group id, database, instance, host, replicas
 * and related strings) as a value that can be sorted, matched and keyed. Identity is the tuple
 * name, cluster, group id and database: compareTo orders by those four through
 * AlphaNumericComparator, equals delegates to compareTo, and hashCode mixes the same four fields.
 * A read-only flag set by setrdo makes setters that call chkrdo throw, while clone and the copy
 * constructor both produce a writable object. contains lets an entry whose database is STR_ALL_DBS
 * match any database of an otherwise equal group.
 */
package vrts.nbu.admin.icache.applications.sql.dto;

import java.io.Serializable;
import java.util.ArrayList;

import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.framework.BaseInfo;

public class SqlAvailabilityGroupInfo extends BaseInfo
        implements Serializable,
                   FilterObjectI,
                   LocalizedConstants,
                   Comparable<SqlAvailabilityGroupInfo>,
                   TransferObject {
    /**
     *  Warning if you make any serialization changes increment the UID!!!
     **/
    private static final long serialVersionUID = 1161866570559852077L;
    
    /**
     * Database value that contains() treats as a wildcard: an entry holding it matches every
     * database with the same name, cluster and group id.
     */
    public static final String STR_ALL_DBS = "$ALL";

    /**
     * Read-only flag; while true, setters that call chkrdo throw. Neither clone nor the copy
     * constructor carries it over, so both give writable objects.
     */
    private boolean m_rdo;
    /**
     * Numeric id, -1 until setID is called.
     */
    private int m_key = -1;
    private String  m_client;
    private String  m_name;
    private String  m_cluster;
    private String  m_primaryreplica;
    private String  m_verifier;
    private String  m_policies;
    private String  m_DB;
    private String  m_instance;
    private String  m_host;
    private String  m_agid;
    
    /**
     * Replica instances; package-visible and shared by reference with any object built from this
     * one by the copy constructor.
     */
    ArrayList<SqlInstanceInfo> m_replicas = new ArrayList<SqlInstanceInfo>();
    /**
     * Stored and returned exactly as given; 0 until setIgnoreUntil is called.
     */
    private long m_ignoreUntil;
    
    public SqlAvailabilityGroupInfo() {}

    /**
     * Create new object based on existing object.
     *
     * @param availabilitygroup, object to copy.
     */           
    public SqlAvailabilityGroupInfo(SqlAvailabilityGroupInfo availabilitygroup) {
        // Copies every field except m_rdo, which keeps its default false. m_replicas is assigned,
        // not duplicated, so both objects hold the same list and changes made through one show in
        // the other.
        m_key            = availabilitygroup.m_key;
        m_client         = availabilitygroup.m_client;
        m_name           = availabilitygroup.m_name;
        m_agid           = availabilitygroup.m_agid;
        m_cluster        = availabilitygroup.m_cluster;
        m_primaryreplica = availabilitygroup.m_primaryreplica;
        m_ignoreUntil    = availabilitygroup.m_ignoreUntil;
        m_verifier       = availabilitygroup.m_verifier;
        m_policies       = availabilitygroup.m_policies;
        m_DB             = availabilitygroup.m_DB;
        m_instance       = availabilitygroup.m_instance;
        m_host           = availabilitygroup.m_host;
        m_replicas       = availabilitygroup.m_replicas;
    }

    /**
     * True as soon as one replica is in any state other than UNREGISTERED; an empty replica list
     * yields false.
     */
    public boolean hasRegisteredReplicas() {
        for (SqlInstanceInfo replica : m_replicas) {
            if (replica.getState() != SqlInstanceInfo.istate.UNREGISTERED) {
                return true;
            }
        }
        return false;
    }

    
    @Override
    public SqlAvailabilityGroupInfo clone() {
        // The cast relies on super.clone() returning an object of this runtime class; the flag is
        // then cleared so a copy taken from a read-only cached entry can be edited.
        SqlAvailabilityGroupInfo aginfo = (SqlAvailabilityGroupInfo) super.clone();
        aginfo.m_rdo = false; // form writeable copy
        return aginfo;
    }

    /**
     * Guard that setters call before writing; it throws while the object is marked read-only, so
     * the field stays unchanged.
     */
    public void chkrdo() throws UnsupportedOperationException {
        if (m_rdo)
            throw new UnsupportedOperationException("shared/cached instance field is rdonly");
    }
    public void setrdo() {
        m_rdo = true; // always rdonly -- caches are shared
    }

    public boolean isrdo() {
        return m_rdo;
    }

    public void setID(int key) {
        chkrdo();
        m_key = key;
    }
    public void setName(String name) {
        chkrdo();
        m_name    = name;
    }
    public void setCluster(String cluster) {
        chkrdo();
        m_cluster = cluster;
    }
    public void setClient(String client) {
        chkrdo();
        m_client = client;
    }
    public void setPrimaryReplica(String primaryReplica) {
        chkrdo();
        m_primaryreplica = primaryReplica;
    }
    public void setIgnoreUntil(long ignoreUntil) {
        chkrdo();
        m_ignoreUntil  = ignoreUntil;
    }
    public void setVerifier(String verifier) {
        chkrdo();
        m_verifier   = verifier;
    }
    public void setPolicies(String policies) {
        chkrdo();
        m_policies  = policies;
    }
    public void setInstance(String instance) {
        chkrdo();
        m_instance  = instance;
    }
    public void setHost(String host) {
        chkrdo();
        m_host  = host;
    }
    public void setReplicas(ArrayList<SqlInstanceInfo> arrInstances) {
        // Keeps the caller's list itself, so later changes the caller makes to that list show
        // here.
        m_replicas = arrInstances;
    }
    public void setDatabase(String database) {
        chkrdo();
        m_DB  = database;
    }
    public void setAgId(String agId) {
        chkrdo();
        m_agid  = agId;
    }

    /**
     * The name, cluster, group id and database getters map null to the empty string, so compareTo
     * and contains never pass null to the comparator; client, primary replica, instance, host,
     * verifier and policies come back raw.
     */
    public String getAgId() {
        return m_agid == null ? "" : m_agid;
    }
    public int getID() {
        return m_key;
    }
    public String getName() {
        return m_name == null ? "" : m_name;
    }
    public String getClient() {
        return m_client;
    }
    public String getCluster() {
        return m_cluster == null ? "" : m_cluster;
    }
    public String getPrimaryReplica() {
        return m_primaryreplica;
    }
    public long getIgnoreUntil() {
        return m_ignoreUntil;
    }
    public String getVerifier() {
        return m_verifier;
    }
    public String getPolicies() {
        return m_policies;
    }
    public ArrayList<SqlInstanceInfo>  getReplicas() {
        return m_replicas;
    }
    public String getDatabase() {
        return m_DB == null ? "" : m_DB;
    }
    public String getInstance() {
        return m_instance;
    }
    public String getHost() {
        return m_host;
    }
    
    
    
    /**
     * Builds the name, then the cluster in parentheses, or the group id if the cluster is empty.
     * E.g. name AG1, empty cluster and group id g7 give "AG1 (g7)"; with both empty the result is
     * just "AG1".
     */
    public String makeAgNodeDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getName());
        if (null != getCluster() && !getCluster().equals("")) {
            sb.append(" (").append(getCluster()).append(")");
        } else if (null != getAgId() && !getAgId().equals("")){
            sb.append(" (").append(getAgId()).append(")");
        }

        
        return sb.toString();
    }

    public String toString() {
        return new StringBuilder()
            .append("SqlAvailabilityGroupInfo {")
            .append(" key=")    .append(m_key)
            .append(" name=")   .append(m_name)
            .append(" agid=")   .append(m_agid)
            .append(" client=") .append(m_client)
            .append(" primaryreplica=")
                                .append(m_primaryreplica)
            .append(" instance=") .append(m_instance)
            .append(" host=")   .append(m_host)
            .append(" cluster={")
                                .append(m_cluster)
                                .append("}")
            .append(" ign=")    .append(m_ignoreUntil)
            .append(" verf=")   .append(m_verifier)
            .append(" pol=")    .append(m_policies)
            .append(" db=")     .append(m_DB)
            .append(" rdo=")    .append(m_rdo)
            .append(" }")
            .toString();
    }


    //FilterObjectI interface methods.
    
    /**
     *  Return the property value for the given integer property key
     **/
    public Object getPropertyValue(int intKey){
        // Filter properties are not provided; both lookups return null.
        return null;
    }
    
    /**
     *  Return the property value for the given string property key
     **/
    public Object getPropertyValue(String stringKey){
        return null;
    }
    
    public boolean isKeyedByString(){ return false;}

    /**
     *  BaseInfo wants a unique key
     **/
    @Override
    public String getKey() {
        // Joins the raw fields with single backslashes, so a null prints as the word null: name
        // AG1, group id null and cluster C1 give AG1\null\C1. The database is not part of the key.
        return m_name+"\\"+m_agid+"\\"+m_cluster;
    }
    
    /**
     * Shared by contains and compareTo so both order strings the same way.
     */
    private static int compareOne(String aThis, String aThat) {
        return AlphaNumericComparator.INSTANCE.compare(aThis, aThat);
    }
    
    /**
     * Name, cluster and group id must compare equal. After that, a wildcard database on this side
     * matches anything; otherwise the databases must also compare equal. E.g. AG1/C1/g7/$ALL
     * contains AG1/C1/g7/Sales, but AG1/C1/g7/Sales does not contain AG1/C1/g7/$ALL.
     */
    public boolean contains(SqlAvailabilityGroupInfo that) {
        if (0 != compareOne(this.getName(), that.getName())) {
            return false;
        }
        if (0 != compareOne(this.getCluster(), that.getCluster())) {
            return false;
        }
        if (0 != compareOne(this.getAgId(), that.getAgId())) {
                return false;
        }
        // Only this object's database is checked for the wildcard, so the relation is one-way.
        if (0 == compareOne(this.getDatabase(), STR_ALL_DBS)) {
            return true;
        }
        if (0 != compareOne(this.getDatabase(), that.getDatabase())) {
            return false;
        }
        return true;
    }
    
    @Override
    public int compareTo(SqlAvailabilityGroupInfo that) {
        int retval;
        
        // Ties on name fall through to cluster, then group id, then database; the first nonzero
        // result wins, and 0 means all four compared equal.
        if (0 != (retval = compareOne(this.getName(), that.getName()))) {
            return (retval);
        }
        if (0 != (retval = compareOne(this.getCluster(), that.getCluster()))) {
            return (retval);
        }
        if (0 != (retval = compareOne(this.getAgId(), that.getAgId()))) {
            return (retval);
        }
        if (0 != (retval = compareOne(this.getDatabase(), that.getDatabase()))) {
            return (retval);
        }
        return (retval);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Accepts this class or any subclass; equality then means compareTo returns 0.
        if (!SqlAvailabilityGroupInfo.class.isAssignableFrom(obj.getClass())) {
            return false;
        }        
        SqlAvailabilityGroupInfo that = (SqlAvailabilityGroupInfo) obj;
         return (this.compareTo(that) == 0);
    }
    
    @Override
    public int hashCode() {
        int hash = 3;
        // Raw fields are hashed, but a null contributes 0 just as an empty string does, matching
        // the getters that turn null into empty for compareTo.
        hash = 53 * hash + (this.m_name == null ? 0 : this.m_name.hashCode());
        hash = 53 * hash + (this.m_cluster == null ? 0 : this.m_cluster.hashCode());
        hash = 53 * hash + (this.m_agid == null ? 0 : this.m_agid.hashCode());
        hash = 53 * hash + (this.m_DB == null ? 0 : this.m_DB.hashCode());
        return hash;
    }

    /**
     * Joins the raw name, cluster and database with colons; the group id is left out and nulls
     * print as null.
     */
    public String getNodeString() {
        StringBuilder sb = new StringBuilder();
        sb.append(m_name)
          .append(":")
          .append(m_cluster)
          .append(":")
          .append(m_DB);
        return sb.toString();
    }
}

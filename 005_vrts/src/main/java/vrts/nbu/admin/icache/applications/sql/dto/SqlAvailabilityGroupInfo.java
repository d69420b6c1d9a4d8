/*
 * Holds one SQL Server availability group's registry data: name, cluster, client, primary replica,
 * host, instance, database, policies, timestamps, an istate value and a list of SqlInstanceInfo
 * replicas. Once setrdo locks an object, every setter that calls chkrdo throws
 * UnsupportedOperationException. A shared cached copy is therefore changed by editing the unlocked
 * object that clone returns. Sorting and equals use name, then cluster, then database through
 * AlphaNumericComparator, while hashCode and getKey use name and cluster only.
 */
package vrts.nbu.admin.icache.applications.sql.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.framework.BaseInfo;

/*
This object represents a SQL SERVER Availability Group. 
*/

public class SqlAvailabilityGroupInfo extends BaseInfo implements Serializable, FilterObjectI, LocalizedConstants,Comparable<SqlAvailabilityGroupInfo>, TransferObject{
	private static final long serialVersionUID = 1161866570559852077L;

	/*
	 * Availability group states 
	 */
	public static final int STATE_ACTIVE = 0;
	/**
	 * Integer codes read by setStateValue: 0 maps to ACTIVE, 1 to INACTIVE, and 2 or any other
	 * value to UNREGISTERED.
	 */
	public static final int STATE_INACTIVE = 1;
	public static final int STATE_UNREGISTERED = 2;

	// read-only flag for shared/cached instances
	private boolean m_rdo;

	public enum istate {ACTIVE, INACTIVE, UNREGISTERED};
	
	/**
	 * Key values here 
	 */
	private int m_key = -1;						// ID of this availability group
	/**
	 * The string fields stay null until set; getAgId is the only getter that swaps null for an
	 * empty string.
	 */
	private String m_client;
	private String m_name;						// availability group name
	private String m_cluster;
	private String m_primaryreplica;
	private long m_ignoreUntil;
	private String m_verifier;
	private long m_registered;					// when this availability group registered
	private String m_policies;					// which policies protect this availability group
	private String m_DB;
	private String m_instance;
	private String m_host;
	private String m_agid;
	
	/**
	 * The copy constructor and setReplicas store the given list reference, so two objects can
	 * share one list.
	 */
	ArrayList<SqlInstanceInfo> m_replicas = new ArrayList<SqlInstanceInfo>();//replicas information
	
	private istate m_istate = istate.UNREGISTERED;  // current state of this entry in the registry
	
	public SqlAvailabilityGroupInfo()
	{
		super();
	}
	
	/**
	 * Field-by-field copy whose read-only flag starts false whatever the source's flag; the
	 * replica list is shared, not duplicated.
	 */
	public SqlAvailabilityGroupInfo(SqlAvailabilityGroupInfo availabilitygroup)
	{
		super();
		m_key = availabilitygroup.m_key;
		m_client = availabilitygroup.m_client; 
		m_name = availabilitygroup.m_name;
		m_cluster = availabilitygroup.m_cluster;
		m_primaryreplica = availabilitygroup.m_primaryreplica;
		m_ignoreUntil = availabilitygroup.m_ignoreUntil;
		m_verifier = availabilitygroup.m_verifier;
		m_registered = availabilitygroup.m_registered;
		m_policies = availabilitygroup.m_policies;
		m_istate = availabilitygroup.m_istate; 
		m_DB = availabilitygroup.m_DB; 
		m_instance = availabilitygroup.m_instance;		
		m_host = availabilitygroup.m_host;
		m_replicas = availabilitygroup.m_replicas;		
		m_agid = availabilitygroup.m_agid;
	}
	
	/**
	 * Copies through BaseInfo.clone, then clears the read-only flag so a locked cached object
	 * yields an editable copy.
	 */
	@Override
	public SqlAvailabilityGroupInfo clone()
	        {
	            SqlAvailabilityGroupInfo iinfo = (SqlAvailabilityGroupInfo)super.clone();
	            iinfo.m_rdo = false;
	            return iinfo;
	        }
	        
	        /**
	         * Called first by most setters; throws once setrdo has locked this object.
	         */
	        public void chkrdo()
	        throws UnsupportedOperationException
	        {
	            if(m_rdo)
	                throw new UnsupportedOperationException("shared/cached instance field is rdonly");
	        }
	
	        public void setrdo()
	        {
	            m_rdo = true;
	        }
	
	        public boolean isrdo()
	        {
	            return m_rdo;
	        }
	
	
	
	public void setID(int key)
	{
		  chkrdo();
		m_key = key;
	}
	
	public void setName(String name)
	{
		  chkrdo();
		m_name = name;
	}
	
	public void setCluster(String cluster)
	{
		  chkrdo();
		m_cluster = cluster;
	}
	
	public void setClient(String client)
	{
		  chkrdo();
		m_client = client;
	}
	
	public void setPrimaryReplica(String primaryReplica)
	{
		  chkrdo();
		m_primaryreplica = primaryReplica;
	}
	
	public void setIgnoreUntil(long ignoreUntil)
	{
		  chkrdo();
		m_ignoreUntil = ignoreUntil;
	}
	
	public void setVerifier(String verifier)
	{
		  chkrdo();
		m_verifier = verifier;
	}
	
	public void setRegistered(long registered)
	{
		  chkrdo();
		m_registered = registered;
	}
	
	public void setPolicies(String policies)
	{
		  chkrdo();
		m_policies = policies;
	}
	
	public void setState(istate state)
	{
		 chkrdo();
		m_istate = state;
	}
	
	public void setInstance(String instance)
	{
		 chkrdo();
		m_instance = instance;
	}
	
	public void setHost(String host)
	{
		 chkrdo();
		m_host = host;
	}
	
	public void setReplicas(ArrayList<SqlInstanceInfo> arrInstances)
	{
		m_replicas = arrInstances;
	}
	
	public void setDatabase(String database)
	{
		 chkrdo();
		m_DB = database;
	}  
	
	public int getID()
	{
		return m_key;
	}
	
	public String getName()
	{
		return m_name;
	}
	
	public String getClient()
	{
		return m_client;
	}
	
	public String getCluster()
	{
		return m_cluster;
	}
	
	public String getPrimaryReplica()
	{
		return m_primaryreplica;
	}
	
	public long getIgnoreUntil()
	{
		return m_ignoreUntil;
	}
	
	public String getVerifier()
	{
		return m_verifier;
	}
	
	public long getRegistered()
	{
		return m_registered;
	}
	
	
	public String getPolicies()
	{
		return m_policies;
	}
	
	
	public istate getState()
	{
		return m_istate;
	}
	
	public ArrayList<SqlInstanceInfo> getReplicas()
	{
		return m_replicas;
	}
	
	public String getDatabase()
	{
		return m_DB;
	}  
	
	public String getInstance()
	{
		return m_instance;
	}
	
	public String getHost()
	{
		return m_host;
	}
	
	public void setAgId(String agId)
	{
		chkrdo();
		m_agid = agId;
	}
	
	public String getAgId()
	{
		return m_agid == null ? "" : m_agid;
	}
	
	/**
	 * Treats m_registered as milliseconds since the epoch: 0 gives LB_Empty, and 86400000 gives a
	 * date one day after the epoch, printed by Date.toString in the local time zone.
	 */
	public String getRegisteredDate()
	{
		if ( m_registered == 0 )
			return LB_Empty;
		else
			return ( new Date(m_registered) ).toString();
		
	}
	
	
	/**
	 * Maps ACTIVE to LB_Active, INACTIVE to LB_InActive and UNREGISTERED to LB_Empty, all from
	 * LocalizedConstants.
	 */
	public String getStateValue()
	{

		switch (m_istate)
		{
		case ACTIVE: return LB_Active;  
		
		case INACTIVE : return  LB_InActive;  		
		
		case UNREGISTERED : return LB_Empty; 
		
		default: return  LB_Empty;
		}
	}
	
	/**
	 * STATE_UNREGISTERED has no case of its own and falls to the default, as does an unknown code
	 * such as 7.
	 */
	public void setStateValue(int state)
	{
		 chkrdo();

		switch(state)
		{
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
	 * Debug text; m_agid and the replica list are left out.
	 */
	@Override
	public String toString()
	{
	    return
		(new StringBuilder())
		.append("SqlAvailabilityGroupInfo {")
		.append(" key=") .append(m_key)
		.append(" name=") .append(m_name)
		.append(" state=") .append(m_istate)
		.append(" client=") .append(m_client)
		.append(" primaryreplica=") .append(m_primaryreplica)
		.append(" instance=") .append(m_instance)
		.append(" host=") .append(m_host)
		.append(" cluster={") .append(m_cluster).append("}")
		.append(" ign=") .append(m_ignoreUntil)
		.append(" verf=") .append(m_verifier)
		.append(" reg=") .append(m_registered)
		.append(" pol=") .append(m_policies)
		.append(" db=") .append(m_DB)
		.append(" rdo=") .append(m_rdo)
		.append(" }")
		.toString();
	}
	
	private static int compareOne (String aThis, String aThat)
	{
	    return AlphaNumericComparator.INSTANCE.compare(aThis,aThat);
	}

	/**
	 * natural order is the name, then the cluster, then the database name (when both have one) in alphanumeric order
	 * @param aThat 
	 * @return int
	 */
	@Override
	public int compareTo(SqlAvailabilityGroupInfo aThat)
	{
		// A null argument returns 0. Otherwise name decides first, then cluster; database breaks
		// ties only when both sides have one, so equal name and cluster with one database null
		// compare as 0.
		int retval = 0;
		if (aThat != null) {
			// do the primary key first
			if ((retval = compareOne(getName(), aThat.getName())) !=0 ) {
				return retval;
			}
			if ((retval = compareOne(getCluster(), aThat.getCluster())) != 0) {
				return retval;
			}
			if (getDatabase() != null && aThat.getDatabase() != null) {
				if ((retval = compareOne(getDatabase(), aThat.getDatabase())) != 0) {
					return retval;
				}
			}
		}
		return retval;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		SqlAvailabilityGroupInfo that = (SqlAvailabilityGroupInfo) obj;

		// Equality follows compareTo, so state, replicas and the other fields play no part once
		// the class check passes.
		return this.compareTo(that) == 0;
	}
	@Override
	public int hashCode() {
		// Combines name and cluster with multiplier 31, counting null as 0; database is left out,
		// so groups differing only in database share a hash.
		return 31 * (m_name != null ? m_name.hashCode() : 0) + (m_cluster != null ? m_cluster.hashCode() : 0);
	}
	
	/*
	 * BEGIN: Implement FilterObjectI
	 */
	
	public Object getPropertyValue(int intKey)
	{
		// Property lookup has no backing: both overloads return null for every key, and
		// isKeyedByString reports false.
		return null;
	}
	
	public Object getPropertyValue(String stringKey)
	{
		return null;
	}
	
	public boolean isKeyedByString()
	{
	    return false;   
	}
	
	@Override
	public String getKey()
	{
		// Joins name and cluster with one backslash: name AG1 and cluster CL1 give AG1\CL1.
		return m_name + "\\" + m_cluster;
	}

	public String getNodeString() {
		// Colon-joined name, cluster and database; a null part prints as null, as in AG1:CL1:null.
		return (m_name + ":" + m_cluster + ":" + m_DB);
	}
	/*
	 * END: Implement FilterObjectI
	 */
	
}

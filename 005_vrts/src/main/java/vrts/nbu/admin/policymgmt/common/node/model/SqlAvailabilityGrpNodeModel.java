/*
 * Declares the accessors of a SQL availability group node; the shown implementation forwards each
 * to one wrapped SqlAvailabilityGroupInfo, the same object getInfo returns.
 */
package vrts.nbu.admin.policymgmt.common.node.model;

import java.util.ArrayList;

import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;

public interface SqlAvailabilityGrpNodeModel {
	public Object clone();
	
	public String getAvailabilityGroupName();

	public void setAvailabilityGroupName(String availabilitygroupName);

	/**
	 * State is set as an int but read back as a String; the shown implementation passes both
	 * through the info object's state value.
	 */
	public String getState();

	public void setState(int state);

	public String getClusterName();

	public void setClusterName(String clusterName);	

	public String getInstanceName();

	public void setInstanceName(String instanceName);

	public String getHostName();

	public void setHostName(String host);

	public String getClient();

	public void setClient(String client);

	public String getPrimaryReplica();

	public void setPrimaryReplica(String primaryreplica);

	public long getRegistered();

	public void setRegistered(long registered);
	
	public ArrayList<SqlInstanceInfo> getReplicas();
	public void setReplicas(ArrayList<SqlInstanceInfo> replicas);

	public int getId();

	public void setId(int id);

	/**
	 * The shown implementation stores the verifier as text and parses it back here, so
	 * setVerifier(42) then getVerifier() gives 42.
	 */
	public long getVerifier();

	public void setVerifier(long verifier);
	
	/*
     * Returns the database name.
     * @return
     */
	public String getDatabase();

	public String getAgId();
	/*
     * Sets the database name
     * @param db
     */
	public void setDatabase(String db);

	public SqlAvailabilityGroupInfo getInfo();	
}

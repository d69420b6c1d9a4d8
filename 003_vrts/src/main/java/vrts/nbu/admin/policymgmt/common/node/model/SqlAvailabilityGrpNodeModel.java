/*
 * Defines the properties an availability group node reads and writes: names, ids, instance, host,
 * client, replicas, verifier and database, plus the backing info object. The node forwards its
 * accessors through this type and uses getInfo as its drag-and-drop payload.
 */
package vrts.nbu.admin.policymgmt.common.node.model;

import java.util.ArrayList;

import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;

public interface SqlAvailabilityGrpNodeModel {

	/**
	 * Redeclared so callers can clone through the interface type, since Object.clone is protected.
	 */
	Object clone();

	public String getAvailabilityGroupName();

	public void setAvailabilityGroupName(String availabilityGroupName);

	public String getAgId();

	public void setAgId(String agId);

	public String getClusterName();

	public void setClusterName(String clusterName);

	public String getInstanceName();

	public void setInstanceName(String instanceName);

	public String getHostName();

	public void setHostName(String hostName);

	public String getClient();

	public void setClient(String client);

	public String getPrimaryReplica();

	public void setPrimaryReplica(String primaryReplica);

	public ArrayList<SqlInstanceInfo> getReplicas();

	public void setReplicas(ArrayList<SqlInstanceInfo> replicas);

	public int getId();

	public void setId(int id);

	/**
	 * The verifier is exposed as a long whatever form the implementation stores it in.
	 */
	public long getVerifier();

	public void setVerifier(long verifier);

	public String getDatabase();

	public void setDatabase(String database);

	/**
	 * Gives access to the underlying info object that holds the property values.
	 */
	public SqlAvailabilityGroupInfo getInfo();

}

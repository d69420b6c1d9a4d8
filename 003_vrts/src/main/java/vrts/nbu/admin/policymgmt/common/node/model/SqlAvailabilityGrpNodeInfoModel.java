/*
 * Backs the node model with one SqlAvailabilityGroupInfo, mapping each model property to the
 * matching getter or setter on that info. The info is never null: the constructors substitute a
 * fresh info for null, and setInfo throws on null. The verifier is stored in the info as a string
 * and converted to and from long here. clone gives each copy its own cloned info.
 */
package vrts.nbu.admin.policymgmt.common.node.model;

import java.util.ArrayList;

import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;

public class SqlAvailabilityGrpNodeInfoModel implements SqlAvailabilityGrpNodeModel, Cloneable {

	private SqlAvailabilityGroupInfo info_;

	public SqlAvailabilityGrpNodeInfoModel() {
		// Starts with a new empty info.
		this(null);
	}

	public SqlAvailabilityGrpNodeInfoModel(SqlAvailabilityGroupInfo info) {
		if (info == null) {
			info_ = new SqlAvailabilityGroupInfo();
		} else {
			setInfo(info);
		}

	}

	public SqlAvailabilityGroupInfo getInfo() {
		return info_;
	}

	public void setInfo(SqlAvailabilityGroupInfo info) {
		if (info == null) {
			throw new NullPointerException("SqlAvailabilityGroupInfo cannot be null for  the model");
		}
		info_ = info;
	}

	public String getAvailabilityGroupName() {
		return info_.getName();
	}

	public void setAvailabilityGroupName(String availabilitygroupName) {
		info_.setName(availabilitygroupName);
	}

	public String getPrimaryReplica() {
		return info_.getPrimaryReplica();
	}

	public void setPrimaryReplica(String primaryreplica) {
		info_.setPrimaryReplica(primaryreplica);
	}

	public String getClusterName() {
		return info_.getCluster();
	}

	public void setClusterName(String clusterName) {
		info_.setCluster(clusterName);
	}

	public String getAgId() {
		return info_.getAgId();
	}

	public void setAgId(String agid) {
		info_.setAgId(agid);
	}

	public String getDatabase() {
		return info_.getDatabase();
	}

	public void setDatabase(String db) {
		info_.setDatabase(db);
	}

	public String getClient() {
		return info_.getClient();
	}

	public void setClient(String client) {
		info_.setClient(client);
	}

	public int getId() {
		return info_.getID();
	}

	public void setId(int id) {
		info_.setID(id);
	}

	public long getVerifier() {
		// Parses the stored string, so "42" gives 42L. A null or non-numeric value makes
		// Long.parseLong throw NumberFormatException.
		return Long.parseLong(info_.getVerifier());
	}

	public void setVerifier(long verifier) {
		// Stores the decimal text, so 42L is kept as "42".
		info_.setVerifier(String.valueOf(verifier));
	}

	public ArrayList<SqlInstanceInfo> getReplicas() {
		return info_.getReplicas();
	}

	public void setReplicas(ArrayList<SqlInstanceInfo> replicas) {
		info_.setReplicas(replicas);
	}

	public Object clone() {
		SqlAvailabilityGrpNodeInfoModel newModel;
		try {
			// super.clone copies the info_ reference itself, so the setInfo call below replaces it
			// to keep the two models from sharing one info. The fallback path starts from a new
			// empty model.
			newModel = (SqlAvailabilityGrpNodeInfoModel) super.clone();
		} catch (CloneNotSupportedException e) {
			newModel = new SqlAvailabilityGrpNodeInfoModel();
		}

		newModel.setInfo(info_.clone());

		return newModel;
	}

	public String getInstanceName() {
		return info_.getInstance();
	}

	public void setInstanceName(String instanceName) {
		info_.setInstance(instanceName);
	}

	public String getHostName() {
		return info_.getHost();
	}

	public void setHostName(String host) {
		info_.setHost(host);
	}
}

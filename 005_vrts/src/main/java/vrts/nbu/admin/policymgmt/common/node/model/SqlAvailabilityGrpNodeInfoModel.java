package vrts.nbu.admin.policymgmt.common.node.model;

import java.util.ArrayList;

import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;

/**
 * Model for an availability group node. Every property reads and writes through the wrapped
 * SqlAvailabilityGroupInfo, so info_ is never null after construction.
 */
public class SqlAvailabilityGrpNodeInfoModel implements
		SqlAvailabilityGrpNodeModel, Cloneable {
	
	private SqlAvailabilityGroupInfo info_;
	
	public SqlAvailabilityGrpNodeInfoModel() {
		// Delegates with null, which gives a fresh empty info object.
		this(null);
	}

	public SqlAvailabilityGrpNodeInfoModel(SqlAvailabilityGroupInfo info) {

		// Null is allowed here, unlike in setInfo, and means starting from an empty info.
		if (info == null) {
			this.info_ = new SqlAvailabilityGroupInfo();
		} else {
			setInfo(info);
		}
	}


	@Override
	public SqlAvailabilityGroupInfo getInfo() {
		return info_;
	}

    public void setInfo(SqlAvailabilityGroupInfo info){
        
        /*
         * Check if we have a valid object...if not throw exception.
         */
        if (info == null){
            throw new NullPointerException("SqlAvailabilityGroupInfo cannot be null for "
                    + " the model");
        }
        //The given object is kept as is, not copied.
        info_ = info;
    }

	@Override
	public String getAvailabilityGroupName() {
		return info_.getName();
	}


	@Override
	public void setAvailabilityGroupName(String availabilitygroupName) {
		info_.setName(availabilitygroupName);
	}
	
    /**
     * Returns the replica name that is the primary.
     * @return primaryReplica
     */
    @Override
    public String getPrimaryReplica() {
        return info_.getPrimaryReplica();
    }

    /**
     * Sets the replica name that is the primary.
     * @param primaryreplica
     */
    @Override
    public void setPrimaryReplica(String primaryreplica) {
        info_.setPrimaryReplica(primaryreplica);
    }
    
	/**
	 * Returns the current cluster name to which the instance is part of
	 * currently.
	 * @return
	 */
	@Override
	public String getClusterName() {		
		return info_.getCluster();
	}
	/**
	 * Sets the cluster name to which the instance is part of.
	 * @param clusterName
	 */
	@Override
	public void setClusterName(String clusterName) {
	    info_.setCluster(clusterName);
	}
	
	/**
	 * @return the state
	 */	
	@Override
	public String getState() {
	    // The state is set as an int but read back as the info's String value.
	    return info_.getStateValue();
	}
	/**
	 * @param state the state to set
	 */	
	@Override
	public void setState(int state) {
		 info_.setStateValue(state);
	}
	/**
	 * @return the registered
	 */	
	@Override
	public long getRegistered() {
		return info_.getRegistered();
	}
	/**
	 * @param registered the registered to set
	 */	
	@Override
	public void setRegistered(long registered) {
		 info_.setRegistered(registered);
	}
	
	@Override
	public String getAgId() {
		return info_.getAgId();
	}

	/**
	 * @return database
	 */
	@Override
	public String getDatabase() {
		return info_.getDatabase();
	}

	/**
	 * @param db
	 */
	@Override
	public void setDatabase(String db) {
		info_.setDatabase(db);
	}

	@Override
	public String getClient() {
		return info_.getClient();
	}

	@Override
	public void setClient(String client) {
		info_.setClient(client);

	}

	@Override
	public int getId() {
		return info_.getID();
	}

	@Override
	public void setId(int id) {
		info_.setID(id);
	}

	@Override
	public long getVerifier() {
		// The info keeps the verifier as a String. This throws NumberFormatException if that
		// String is null or not a decimal long.
		return Long.parseLong(info_.getVerifier());
	}

	@Override
	public void setVerifier(long verifier) {
		// For example, setVerifier(42) stores "42", and getVerifier parses it back to 42.
		info_.setVerifier(String.valueOf(verifier));
	}

	@Override
	public ArrayList<SqlInstanceInfo> getReplicas() {
		// Returns the list held by the info; this method does not copy it.
		return info_.getReplicas();
	}

	@Override
	public void setReplicas(ArrayList<SqlInstanceInfo> replicas) {
		info_.setReplicas(replicas);
	}

	/**
	 * Returns a copy whose info is a clone, so edits to the copy do not reach this model.
	 */
	@Override
	public Object clone(){
		
		SqlAvailabilityGrpNodeInfoModel newModel;
		
		// Object.clone copies info_ by reference, so it is replaced below. The class implements
		// Cloneable, so the fallback is not expected.
		try{
		    //Get the shallow clone from Object.
		    newModel = (SqlAvailabilityGrpNodeInfoModel)super.clone();
		}catch(CloneNotSupportedException e){
			//Create a new object if this fails.
			newModel = new SqlAvailabilityGrpNodeInfoModel();
		}
		
		//Deep clone: give the new model its own copy of the info object.
		newModel.setInfo(info_.clone());
		
		return newModel;
	}

	@Override
	public String getInstanceName() {
		return info_.getInstance();
	}

	@Override
	public void setInstanceName(String instanceName) {
		info_.setInstance(instanceName);
	}

	@Override
	public String getHostName() {
		return info_.getHost();
	}

	@Override
	public void setHostName(String host) {
		info_.setHost(host);
	}

}

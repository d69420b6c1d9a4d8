package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;

/**
 * Model for a SQL instance node. Properties delegate to the wrapped SqlInstanceInfo, which is
 * never null after construction.
 */
public class SqlInstanceNodeInfoModel implements SqlInstanceNodeModel, Cloneable {
	
	private SqlInstanceInfo info_;
	
	public SqlInstanceNodeInfoModel() {
		this(null);
	}

	/**
	 * Null gives an empty info; otherwise the given object is shared, not copied.
	 */
	public SqlInstanceNodeInfoModel(SqlInstanceInfo info) {

		if (info == null) {
			this.info_ = new SqlInstanceInfo();
		} else {
			setInfo(info);
		}
	}
	
	@Override
	public SqlInstanceInfo getInfo() {
		return info_;
	}
	
    public void setInfo(SqlInstanceInfo info){
        
        /*
         * Check if we have a valid object...if not throw exception.
         */
        if (info == null){
            throw new NullPointerException("SqlInstanceInfo cannot be null for "
                    + " the model");
        }
        //The given object is kept as is, not copied.
        info_ = info;
    }

	@Override
	public String getInstanceName() {
		return info_.getName();
	}

	@Override
	public void setInstanceName(String instanceName) {
		info_.setName(instanceName);
	}

	@Override
	public String getState() {
		// The state is set as an int but read back as the info's String state value.
		return info_.getStateValue();
	}

	@Override
	public void setState(int state) {
		info_.setStateValue(state);
	}


	@Override
	public String getHost() {
		// The host is kept in the info's client field, so both host accessors go through getClient
		// and setClient.
		return info_.getClient();
	}

	@Override
	public void setHost(String host) {
		info_.setClient(host);
	}

	@Override
	public String getOsType() {
		return info_.getOS();
	}

	@Override
	public void setOsType(int osType) {
		// The OS type is not stored.
	}

	@Override
	public String getInstanceGroup() {
		return info_.getGroup();
	}

	@Override
	public void setInstanceGroup(String instanceGroup) {
		info_.setGroup(instanceGroup);
	}

	@Override
	public long getRegistered() {
		return info_.getRegistered();
	}

	@Override
	public void setRegistered(long registered) {
		info_.setRegistered(registered);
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
		// Throws NumberFormatException if the stored verifier is null or not a decimal long. For
		// example, setVerifier(7) stores "7".
		return Long.parseLong(info_.getVerifier());
	}

	@Override
	public void setVerifier(long verifier) {
		info_.setVerifier(String.valueOf(verifier));		
	}

	@Override
	public String getDatabase() {
		return info_.getDatabase();
	}

	@Override
	public void setDatabase(String database) {
		info_.setDatabase(database);
	}

	/**
	 * The copy gets a cloned info, so its setters do not change this model.
	 */
	@Override
	public Object clone(){
		
		SqlInstanceNodeInfoModel newModel;
		
		// Cloneable is implemented, so the fallback is not expected. Either way the info is
		// replaced next.
		try{
		    //Get the shallow clone from Object.
		    newModel = (SqlInstanceNodeInfoModel)super.clone();
		}catch(CloneNotSupportedException e){
			//Create a new object if this fails.
			newModel = new SqlInstanceNodeInfoModel();
		}
		
		//Deep clone: give the new model its own copy of the info object.
		newModel.setInfo(info_.clone());
		
		return newModel;
	}

}

package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;

/**
 * Model for an instance group node. Unlike the other SQL node models, setInfo stores a clone of
 * the given info.
 */
public class SqlInstanceGroupNodeInfoModel implements
		SqlInstanceGroupNodeModel, Cloneable {
	
	private SqlInstgrpInfo info_;
	public SqlInstanceGroupNodeInfoModel() {
		this(null);
	}

	/**
	 * Null gives an empty info; a non-null info is cloned by setInfo.
	 */
	public SqlInstanceGroupNodeInfoModel(SqlInstgrpInfo info) {

		if (info == null) {
			this.info_ = new SqlInstgrpInfo();
		} else {
			setInfo(info);
		}
	}


	@Override
	public SqlInstgrpInfo getInfo() {
		// Returns the model's own copy, not the object that was passed in.
		return info_;
	}

    public void setInfo(SqlInstgrpInfo info){
        
        /*
         * Check if we have a valid object...if not throw exception.
         */
        if (info == null){
            throw new NullPointerException("SqlInstgrpInfo cannot be null for "
                    + " the model");
        }
        // Later edits to the caller's object do not reach this model.
        info_ = info.clone();
    }
	
	@Override
	public Object clone(){
		
		SqlInstanceGroupNodeInfoModel newModel;
		
		try{
		    //Get the shallow clone from Object.
		    newModel = (SqlInstanceGroupNodeInfoModel)super.clone();
		}catch(CloneNotSupportedException e){
			//Create a new object if this fails.
			newModel = new SqlInstanceGroupNodeInfoModel();
		}
		
		//setInfo stores its own copy of the info object.
		newModel.setInfo(info_);
		
		return newModel;
	}

	@Override
	public String getGroupName() {
		return info_.getGroupName();
	}

	@Override
	public void setGroupName(String grpName) {
		info_.setGroupName(grpName);
	}

	@Override
	public int getId() {
		 return info_.getID();
	}

	@Override
	public void setId(int id) {
		info_.setID(id);
	}
}

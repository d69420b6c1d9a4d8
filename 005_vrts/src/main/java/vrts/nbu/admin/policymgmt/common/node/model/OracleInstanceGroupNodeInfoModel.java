package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;

/**
 * OracleInstanceGroupNodeModel implementation that uses a OracleInstanceGroupsInfo DTO object.
 *
 */
public class OracleInstanceGroupNodeInfoModel implements OracleInstanceGroupNodeModel, Cloneable {

	/**
	 * Never null: the constructor falls back to a new OracleInstanceGroupsInfo and setInfo rejects
	 * null.
	 */
	private OracleInstanceGroupsInfo info_;
	
	/**
	 * Default constructor.
	 */
	public OracleInstanceGroupNodeInfoModel() {
		this(null);
	}
	
	/**
	 * Constructor that takes the OracleInstanceGroupsInfo DTO object as 
	 * a parameter.
	 * @param info - the OracleInstanceGroupsInfo DTO object that this model 
	 * will use.
	 */
	public OracleInstanceGroupNodeInfoModel(OracleInstanceGroupsInfo info) {

		if(info == null)
			info_ = new OracleInstanceGroupsInfo();
		else 
			info_ = info;
	}

	/**
	 * @return - returns the OracleInstanceGroupsInfo DTO object.
	 */
	public OracleInstanceGroupsInfo getInfo() {
		return info_;
	}

	/**
	 * Sets the OracleInstanceGroupsInfo DTO object to use.
	 * @param info - the OracleInstanceGroupsInfo DTO object to use.
	 */
	public void setInfo(OracleInstanceGroupsInfo info) {
		if(info == null)
			throw new NullPointerException("OracleInstanceGroupsInfo " //$NON-NLS-1$
					+ "cannot be null for  the model"); //$NON-NLS-1$
		else
			info_ = info;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeModel#
	 *      clone()
	 */
	public Object clone() {

		OracleInstanceGroupNodeInfoModel	newModel  = null;

		try{
			// The class implements Cloneable, so this succeeds. It copies only the info_
			// reference, which setInfo below replaces.
			newModel = (OracleInstanceGroupNodeInfoModel)super.clone();
		}
		catch(CloneNotSupportedException ex) {
			newModel = new OracleInstanceGroupNodeInfoModel();
		}
		// Cloning the DTO keeps name and id edits made on the copy from reaching this model.
		OracleInstanceGroupsInfo newInfo = (OracleInstanceGroupsInfo) this.info_.clone();
		newModel.setInfo(newInfo);
		return newModel;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeModel#
	 *      getGroupName()
	 */
	public String getGroupName() {
		return info_.getGroupName();
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeModel#
	 *      setGroupName(java.lang.String)
	 */
	public void setGroupName(String groupName) {
		info_.setGroupName(groupName);
	}
	/*
	 * Get the Id for this instance group
	 */
	public int getId() {
		// The id and name are held only in the DTO, so replacing it through setInfo replaces them
		// too.
		return info_.getId();
	}	
	/*
	 * set the Id for this instance group
	 */
	public void setId(int id) {
		info_.setId(id);		
	}
}

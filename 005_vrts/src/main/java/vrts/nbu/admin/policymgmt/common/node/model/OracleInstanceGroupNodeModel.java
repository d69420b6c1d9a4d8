package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;

/**
 * Model interface for oracle instance group data.
 *
 */
public interface OracleInstanceGroupNodeModel {
	
	/**
	 * Clone the model object.
	 * @return - returns the cloned object.
	 */
	Object clone();
	/**
	 * Returns the name of the oracle instance group.
	 * @return - returns the name of the oracle instance group.
	 */
	public String getGroupName();
	/**
	 * Sets the name of the oracle instance group.
	 */
	public void setGroupName(String group);
	/**
	 * Returns the ID of the oracle instance group.
	 * @return - returns the ID of the oracle instance group.
	 */
	public int getId();
	/**
	 * Sets the ID of the oracle instance group.
	 */
	public void setId(int id);
	/**
	 * Returns the DTO object used by the model. 
	 * @return - OracleInstanceGroupsInfo DTO object.
	 */
	public OracleInstanceGroupsInfo getInfo();

}

package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;

/**
 * Model interface for oracle instance data.
 *
 */
public interface OracleInstanceNodeModel {
	
	/**
	 * Clone the model object.
	 * @return - returns the cloned object.
	 */
	Object clone();
	
	/**
	 * Returns the name of the oracle instance.
	 * @return - returns the name of the oracle instance.
	 */
	public String getInstanceName();
	/**
	 * Sets the name of the oracle instance. 
	 */
	public void setInstanceName(String instance);

	/**
	 * Get the name of the oracle databases associated with this instance
	 * @return name of the oracle databases
	 */
	public String getDatabaseName();
	/**
	 * Set the name of the oracle databases associated with this instance
	 */	
	public void setDatabaseName(String db);	
	
	/**
	 * Return name of the oracle instance status.
	 * @return name of the oracle instance status.
	 */
	public String getState();
	
	/**
	 * sets state of the oracle instance 
	 * @param state state of the oracle instance 
	 */
	public void setState(int state);	
	
	/**
	 * Return name of the host oracle instance resides.
	 * @return name of host for oracle instance
	 */
	public String getHost();
	
	/**
	 * sets host of the oracle instance 
	 * @param host host of the oracle instance 
	 */
	public void setHost(String host);	
	
	/**
	 * Return os type in String format.
	 * @return os Type in string format.
	 */
	public String getOsType();
	
	/**
	 * sets ostype of oracle instance
	 * @param ostype ostype of oracle instance
	 */
	public void setOsType(int ostype);	
	
	/**
	 * Return oracle home of this instance
	 * @return oracle home of this instance
	 */
	public String getOracleHome();
	
	/**
	 * sets oracle home of this instance
	 * @param oracleHome oracle home of this instance
	 */
	public void setOracleHome(String oracleHome);		

	/**
	 * Return instance group this oracle instance is in.
	 * @return instance group this oracle instance is in
	 */
	public String getInstanceGroup();
	
	/**
	 * sets instance group of this instance
	 * @param instGroup instance group of this instance
	 */
	public void setInstanceGroup(String instGroup);	
	
	/**
	 * Return oracle instance registration.
	 * @return registration time
	 */
	public long getRegistered();
	
	/**
	 * Sets oracle instance registration.
	 * @param registerTime registration time
	 */
	public void setRegistered(long registerTime);

	/**
	 * Returns oracle instance ID.
	 * @return oracle instance ID
	 */	
	public int getId(); 	
		
	/**
	 * Sets oracle instance ID.
	 * @param id oracle instance ID
	 */		
	public void setId(int id);
	
	/**
	 * Return oracle instance verifier.
	 * @return verifier value
	 */
	public long getVerifier();
	
	/**
	 * Sets oracle instance verifier.
	 * @param verifier verifier value
	 */	
	public void setVerifier(long verifier);
	
	/**
	 * Returns the DTO object used by the model. 
	 * @return - OracleInstanceInfo DTO object.
	 */
	public OracleInstanceInfo getInfo();

}

/*
 * Declares the accessors of a SQL instance node; the shown implementation forwards them to the
 * SqlInstanceInfo it wraps, keeping the given object itself rather than a copy.
 */
package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;

public interface SqlInstanceNodeModel {
	
	public Object clone();

	public String getInstanceName();

	public void setInstanceName(String instanceName);

	public String getState();

	public void setState(int state);

	
	/**
	 * The shown implementation stores the host in the info object's client field, so host and
	 * client are one value.
	 */
	public String getHost();

	public void setHost(String host);

	public String getOsType();

	public void setOsType(int osType);

	public String getInstanceGroup();

	public void setInstanceGroup(String instanceGroup);

	public long getRegistered();

	public void setRegistered(long registered);

	public int getId();

	public void setId(int id);

	public long getVerifier();

	public void setVerifier(long verifier);

	/*
     * Returns the database name.
     * @return
     */
	public String getDatabase();
	/*
     * Sets the database name
     * @param db
     */
	public void setDatabase(String db);
	
	
	public SqlInstanceInfo getInfo();	
}

/*
 * Accessors for a SQL instance group node; the shown implementation stores a private copy of its
 * info.
 */
package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;

public interface SqlInstanceGroupNodeModel {
	public Object clone();

	public String getGroupName();

	public void setGroupName(String grpName);

	public int getId();

	public void setId(int id);
	
	public SqlInstgrpInfo getInfo();	
}

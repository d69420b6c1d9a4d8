/*
 * Contract for a NAS storage tree node: copy it, read and write its array and array head names,
 * and reach its backing info.
 */
package vrts.nbu.admin.policymgmt.nas.common.node.model;

import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;

public interface NASStorageNodeModel {

	public  Object clone();

	public String getArrayName();

	public void setArrayName(String arrayName);

	public String getArrayHeadName();

	public void setArrayHeadName(String arrayHeadName);

	public NASStorageInfo getInfo ();

}

/*
 * Holds the editable state of one disk row in the storage destination table: target data store and
 * path, size, provisioning type and overwrite flag. The constructor's display size seeds both
 * diskSize and diskUsedSpace. The constructor's provisioning is also stored as
 * originalProvisioning, which has no setter, so it keeps the starting value after setProvisioning
 * changes the current one.
 */
package vrts.nbu.common.RestoreVmdkWizard.StorageDestination;

import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;

public class VmdkTableRowData {

	private ESXServerInfo.ChildNode dataStore;
	private double diskSize;
	private double diskUsedSpace;
	private String provisioning = null;
	private String originalProvisioning = null;
	private boolean overwrite;
	private String vmdkName;
	private String dataStorePath;
	
	
	public VmdkTableRowData(String vmdkname, double displaySize,
			String provisioning, boolean overwrite, ESXServerInfo.ChildNode dataStore) {
		this.dataStore = dataStore;
		this.provisioning = provisioning;
		this.originalProvisioning = provisioning;
		this.diskUsedSpace = displaySize;
		this.diskSize = displaySize;
		this.overwrite = overwrite;
		this.vmdkName = vmdkname;
		// The path starts empty and changes only through setDatastorePath.
		this.dataStorePath = "";
	}
	
	public ESXServerInfo.ChildNode getDataStore() {
		return dataStore;
	}
	
	public void setDataStore(ESXServerInfo.ChildNode dataStore) {
		this.dataStore = dataStore;
	}

	public double getDiskSize() {
		return diskSize;
	}
	
	public void setDiskSize(double diskSize) {
		this.diskSize = diskSize;
	}
	
	public double getDiskUsedSpace() {
		return diskUsedSpace;
	}
	
	public void setDiskUsedSpace(double diskUsedSpace) {
		this.diskUsedSpace = diskUsedSpace;
	}
	
	public String getProvisioning() {
		return provisioning;
	}
	
	public void setProvisioning(String provisioning) {
		this.provisioning = provisioning;
	}
	
	public String getoriginalProvisioning() {
		return this.originalProvisioning;
	}
	
	/**
	 * Autoboxes the primitive field, so it never returns null.
	 */
	public Boolean getOverwrite() {
		return overwrite;
	}
	
	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}
	
	public String getVMDKName() {
		return vmdkName;
	}
	/**
	 * Returns the same value as getDiskSize.
	 */
	public double getVMDKSize() {
		return diskSize;
	}
	/**
	 * Calls toString on the data store, so a null data store throws NullPointerException.
	 */
	public String getDatastoreName() {
		return dataStore.toString();
	}
	
	public String getDatastorePath() {
		return dataStorePath;
	}
	
	public void setDatastorePath(String dspath) {
		dataStorePath = dspath;
	}
	
}

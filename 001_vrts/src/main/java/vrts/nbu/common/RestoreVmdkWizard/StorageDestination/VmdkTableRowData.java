package vrts.nbu.common.RestoreVmdkWizard.StorageDestination;

import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;

/**
 * One row of the VMDK destination table. The dataStoreName constructor argument is stored, but
 * getDatastoreName derives the name from dataStore.
 */
public class VmdkTableRowData {
	/*the data store*/
	private ESXServerInfo.ChildNode dataStore;
	/* Disk size*/
	private double diskSize;
	/* Disk size in used space format*/
	private double diskUsedSpace;
	/*Provisioning of the Disk*/
	private String provisioning = null;
	/*store the original provisioning of the Disk*/
	private String originalProvisioning = null;
	/*Overwrite flag*/
	private boolean overwrite;
	/* Name if the VMDK*/
	private String vmdkName;
	/*name of the data store*/
	private String dataStoreName;
	/*destination path in the data store*/
	private String dataStorePath;
	
	public VmdkTableRowData(String vmdkname, double displaySize, String dataStoreName, 
			String provisioning, boolean overwrite, ESXServerInfo.ChildNode dataStore)
	{
		this.dataStore = dataStore;
		this.provisioning = provisioning;
		// Captured once and never changed, since there is no setter, so the first provisioning
		// value stays available after edits.
		this.originalProvisioning = provisioning;
		// Both sizes start from displaySize. getVMDKSize returns diskSize, so setDiskSize changes
		// what validateDatastore subtracts.
		this.diskUsedSpace = displaySize;
		this.diskSize = displaySize;
		this.overwrite = overwrite;
		this.vmdkName = vmdkname;	
		this.dataStoreName = dataStoreName;
		// Starts empty rather than null, because getValueAt calls isEmpty on it.
		this.dataStorePath = "";
	}
	
	/**
	 * @return the dataStore
	 */
	public ESXServerInfo.ChildNode getDataStore() {
		return dataStore;
	}

	/**
	 * @param dataStore the dataStore to set
	 */
	public void setDataStore(ESXServerInfo.ChildNode dataStore) {
		this.dataStore = dataStore;
	}

	/**
	 * @return the diskSize
	 */
	public double getDiskSize() {
		return diskSize;
	}

	/**
	 * @param diskSize the diskSize to set
	 */
	public void setDiskSize(double diskSize) {
		this.diskSize = diskSize;
	}

	/**
	 * @return the diskUsedSpace
	 */
	public double getDiskUsedSpace() {
		return diskUsedSpace;
	}

	/**
	 * @param diskUsedSpace the diskUsedSpace to set
	 */
	public void setDiskUsedSpace(double diskUsedSpace) {
		this.diskUsedSpace = diskUsedSpace;
	}

	/**
	 * @return the provisioning
	 */
	public String getProvisioning() {
		return provisioning;
	}

	/**
	 * @param provisioning the provisioning to set
	 */
	public void setProvisioning(String provisioning) {
		this.provisioning = provisioning;
	}
	
	/**
	 * @return the original provisioning
	 */
	public String getoriginalProvisioning() {
		return originalProvisioning;
	}

	/**
	 * @return the overwrite
	 */
	public Boolean getOverwrite() {
		// Boxed from a primitive, so it is never null.
		return overwrite;
	}

	/**
	 * @param overwrite the overwrite to set
	 */
	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}

	/**
	 * @return the vmdkName
	 */
	public String getVMDKName() {
		return vmdkName;
	}
	
	/**
	 * @return the disk size of the VMDK
	 */
	public double getVMDKSize() {
		return diskSize;
	}

	/**
	 * @return the name of the data store, or null if none is selected
	 */
	public String getDatastoreName() {
		// Returns null when no node is set. validateDatastore treats that as not selected.
		return dataStore == null ? null : dataStore.toString();
	}

	/**
	 * @return the datastorePath
	 */
	public String getDatastorePath() {
		return dataStorePath;
	}
	
	/**
	 * Set the destination path in the datastore.
	 * @param dspath destination path in the selected datastore
	 */
	public void setDatastorePath(String dspath)
	{
		dataStorePath = dspath;
	}
}

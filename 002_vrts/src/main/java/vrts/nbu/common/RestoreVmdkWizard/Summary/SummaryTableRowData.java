/*
 * One row of the restore summary table: a virtual disk's name, controller, display size, datastore
 * path, provisioning text and overwrite flag, set together by the constructor and read back
 * through getters.
 */
package vrts.nbu.common.RestoreVmdkWizard.Summary;

public class SummaryTableRowData
{

	private String diskSize;
	private String provisioning = null;
	/**
	 * Boxed, so setOverwrite can store null even though the constructor always supplies a
	 * primitive value.
	 */
	private Boolean overwrite;
	private String vmdkName;
	private String dataStorePath;
	private String controller;


	public SummaryTableRowData(String vmdkname, String controller,String displaySize, String dataStoreName, String provisioning, boolean overwrite)
	{
		this.provisioning = provisioning;
		this.controller = controller;
		this.diskSize = displaySize;
		this.overwrite = overwrite;
		this.vmdkName  = vmdkname;
		this.dataStorePath = dataStoreName;
	}



	public String getDiskSize() {
		return diskSize;
	}



	public void setDiskSize(String diskSize) {
		this.diskSize = diskSize;
	}



	public String getProvisioning() {
		return provisioning;
	}



	public void setProvisioning(String provisioning) {
		this.provisioning = provisioning;
	}



	public Boolean getOverwrite() {
		return overwrite;
	}
	public String getController(){
		return controller;
	}



	public void setOverwrite(Boolean overwrite) {
		this.overwrite = overwrite;
	}


	public String getVMDKName() {
		return vmdkName;
	}
	/**
	 * Returns the same field as getDiskSize, so both show the display size given to the
	 * constructor.
	 */
	public String getVMDKSize(){
		return diskSize;
	}
	public String getDatastorePath() {
		return dataStorePath;
	}

	public void setDatastorePath(String dspath) {
		this.dataStorePath =dspath;
	}

}

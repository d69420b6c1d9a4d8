/*
 * Holds the display values for one summary table row, with the disk size already formatted as
 * text.
 */
package vrts.nbu.common.RestoreVmdkWizard.Summary;

public class SummaryTableRowData {
    private String diskSize;
    private String provisioning = null;  
    private Boolean overwrite;
    private String vmdkName;
    private String dataStoreName ;
    private String dataStorePath ;
    private String controller ;

    /**
     * The datastore argument fills both the datastore name and the datastore path; the overwrite
     * flag is boxed into a Boolean.
     */
    public SummaryTableRowData(String vmdkname, String controller, String displaySize, String dataStoreName, String provisioning, boolean overwrite) {
    
    	this.provisioning = provisioning;
    	this.controller = controller;
    	this.diskSize = displaySize;
    	this.overwrite = overwrite;
    	this.vmdkName = vmdkname; 	
    	this.dataStoreName = dataStoreName;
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
    public String getController() {
        return controller;
    }
    public void setOverwrite(Boolean overwrite) {
        this.overwrite = overwrite;
    }
    public String getVMDKName() {
        return vmdkName;
    }
    /**
     * Returns the same formatted size as getDiskSize.
     */
    public String getVMDKSize() {
        return diskSize;
    }
    public String getDatastorePath() {
        return dataStorePath;
    }
    /**
     * Changes only the path; the datastore name keeps the value from the constructor.
     */
    public void setDatastorePath(String dspath) {
        this.dataStorePath = dspath;
    }
    
}

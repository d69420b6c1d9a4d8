/*
 * Carries the settings used to validate a virtual machine restore, as plain mutable fields that
 * are each read and written through their own accessor with no checks. The one exception is the
 * template flag, which is parsed from a string. The fields form a destination group (proxy,
 * server, data centre, folder, datastore, resource pool, networks, per-disk datastore rows,
 * identity and UUID options) and a group of vCloud fields. No call order is enforced. Unset
 * strings and collections stay null and unset booleans stay false, so readers must handle null.
 */
package vrts.nbu.admin.icache.bpVMReq.dto;

import java.util.ArrayList;
import java.util.HashMap;

import vrts.shared.VmdkTableRowData;

public class RestoreValidationParams {

	private String destinationPoxyServer;
	private String virtualMachine ;
	private String vcorEsxServer;
	private String dataCentre;
	private String folder;
	private String dataStore;
	private String resourcePoolorvApp;
	private boolean overWriteVM;
	private boolean performIdentityRestore;
	private boolean restoreInstanceUuid;
	/**
	 * The explicit false matches the default every boolean field already gets, so the initializer
	 * changes nothing.
	 */
	private boolean restoreToCluster = false;
	private String uuid;
	private String biosUuid;
	private String esxServer;
	/**
	 * A raw HashMap with no key or value types fixed here. The setter keeps the caller's map
	 * object, so later changes on either side are seen by both.
	 */
	private HashMap dsRequirement;
	private String transferTypeValue;
	
	/**
	 * One row per virtual disk, held by reference like the map above. It stays null until
	 * setFileDataStoreArray is called.
	 */
	private ArrayList<VmdkTableRowData> fileDataStoreArray;
	
	/**
	 * A raw list, so its element type is not checked here and readers must cast each element.
	 */
	private ArrayList selectedNetworkList ;
	
	/*
	 *Cloud relate fields
	 */
	private String vCloudServer;
    private String vCloudOrganization;
    private String vCloudOrgvDC;
    private String vCloudvApp;
    private String vCloudCatalog;
    private String vCloudVM;
    private boolean vCloudRestore;
    private boolean restoreToExistingvApp;
    /**
     * Written only through setVmTemplate and read only through isVmTemplate. Neither accessor is
     * named after this field.
     */
    private boolean isTemplateVm;
    private boolean vCloudOverWritevApp;
	private boolean largestAvailableSpaceDataStore;
	
	public String getDestinationPoxyServer() {
		return destinationPoxyServer;
	}

	public void setDestinationPoxyServer(String destinationPoxyServer) {
		this.destinationPoxyServer = destinationPoxyServer;
	}

	public String getVirtualMachine() {
		return virtualMachine;
	}

	public void setVirtualMachine(String virtualMachine) {
		this.virtualMachine = virtualMachine;
	}

	public String getVcorEsxServer() {
		return vcorEsxServer;
	}

	public void setVcorEsxServer(String vcorEsxServer) {
		this.vcorEsxServer = vcorEsxServer;
	}

	public String getDataCentre() {
		return dataCentre;
	}

	public void setDataCentre(String dataCentre) {
		this.dataCentre = dataCentre;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getDataStore() {
		return dataStore;
	}

	public void setDataStore(String dataStore) {
		this.dataStore = dataStore;
	}

	public String getResourcePoolorvApp() {
		return resourcePoolorvApp;
	}

	public void setResourcePoolorvApp(String resourcePoolorvApp) {
		this.resourcePoolorvApp = resourcePoolorvApp;
	}

	public boolean isOverWriteVM() {
		return overWriteVM;
	}

	public void setOverWriteVM(boolean overWriteVM) {
		this.overWriteVM = overWriteVM;
	}

	public boolean isPerformIdentityRestore() {
		return performIdentityRestore;
	}

	public void setPerformIdentityRestore(boolean performIdentityRestore) {
		this.performIdentityRestore = performIdentityRestore;
	}

	public boolean isRestoreInstanceUuid() {
		return restoreInstanceUuid;
	}
	
	public void setRestoreInstanceUuid(boolean restoreInstanceUuid) {
		this.restoreInstanceUuid = restoreInstanceUuid;
	}

	public boolean isRestoreToCluster() {
		return restoreToCluster;
	}
	
	public void setRestoreToCluster(boolean restoreToCluster) {
		this.restoreToCluster = restoreToCluster;
	}
	
	public boolean isVmTemplate() {		
		return isTemplateVm;
	}

	public void setVmTemplate(String isTemplateVm) {
		// Only the exact, case-sensitive string "true" sets the flag. "TRUE", " true", "yes" and
		// null all give false. The null test comes first, so a null argument does not throw.
		if(isTemplateVm!=null && isTemplateVm.equals("true")) {
			this.isTemplateVm = true;
		} else {
			this.isTemplateVm = false;
		}
	}

	public String getUuid() {
		return uuid;
	}
	
    public void setUuid(String uuid) {
		this.uuid = uuid;
	}
    
    public String getBiosUuid() {
		return biosUuid;
	}
    
    /**
     * Despite the parameter name, this writes biosUuid and leaves the uuid field unchanged.
     */
    public void setBiosUuid(String uuid) {
		this.biosUuid = uuid;
	}
    
    public String getTransferTypeValue() {
		return transferTypeValue;
	}

	public void setTransferTypeValue(String transferTypeValue) {
		this.transferTypeValue = transferTypeValue;
	}

	public String getEsxServer() {
		return esxServer;
	}
    
	
	public void setEsxServer(String esxServer) {
		this.esxServer = esxServer;
	}

	public HashMap getDsRequirement() {
		return dsRequirement;
	}

	public void setDsRequirement(HashMap dsRequirement) {
		this.dsRequirement = dsRequirement;
	}

	/**
	 * Returns the stored list itself, not a copy made here, so edits through it change this
	 * object's rows.
	 */
	public ArrayList<VmdkTableRowData> getFileDataStoreArray() {
		return fileDataStoreArray;
	}

	public void setFileDataStoreArray(
			ArrayList<VmdkTableRowData> fileDataStoreArray) {
		this.fileDataStoreArray = fileDataStoreArray;
	}

	public String getVCloudServer() {
		return vCloudServer;
	}

	/**
	 * The vCloud setters drop the leading v from their parameter names. Because of that, assigning
	 * without this. still reaches the field.
	 */
	public void setVCloudServer(String cloudServer) {
		vCloudServer = cloudServer;
	}

	public String getVCloudOrganization() {
		return vCloudOrganization;
	}

	public void setVCloudOrganization(String cloudOrganization) {
		vCloudOrganization = cloudOrganization;
	}

	public String getVCloudOrgvDC() {
		return vCloudOrgvDC;
	}

	public void setVCloudOrgvDC(String cloudOrgvDC) {
		vCloudOrgvDC = cloudOrgvDC;
	}

	public String getVCloudvApp() {
		return vCloudvApp;
	}

	public void setVCloudvApp(String cloudvApp) {
		vCloudvApp = cloudvApp;
	}
 
	public boolean isRestoreToExistingvApp() {
		return restoreToExistingvApp;
	}

	public void setRestoreToExistingvApp(boolean restoreToExistingvApp) {
		this.restoreToExistingvApp = restoreToExistingvApp;
	}

	public String getVCloudVM() {
		return vCloudVM;
	}

	public void setVCloudVM(String cloudVM) {
		vCloudVM = cloudVM;
	}

	public boolean isVCloudRestore() {
		return vCloudRestore;
	}

	public void setVCloudRestore(boolean cloudRestore) {
		vCloudRestore = cloudRestore;
	}

	public boolean isVCloudOverWritevApp() {
		return vCloudOverWritevApp;
	}

	public void setVCloudOverWritevApp(boolean vCloudOverWrite) {
	}

	/**
	 * Returns the raw list as stored, or null if setSelectedNetworkList was never called.
	 */
	public ArrayList getSelectedNetworkList() {
		return selectedNetworkList;
	}

	public void setSelectedNetworkList(ArrayList selectedNetworkList) {
		this.selectedNetworkList = selectedNetworkList;
	}

	public boolean isLargestAvailableSpaceDataStore() {
		return largestAvailableSpaceDataStore;
	}

	public void setLargestAvailableSpaceDataStore(boolean largestAvailableSpaceDataStore) {
		this.largestAvailableSpaceDataStore = largestAvailableSpaceDataStore;
	}

	public String getVCloudCatalog() {
		return vCloudCatalog;
	}

	public void setVCloudCatalog(String cloudCatalog) {
		vCloudCatalog = cloudCatalog;
	}

	

}

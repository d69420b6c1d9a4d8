/*
 * Collects the choices for validating a virtual machine restore: proxy and target servers,
 * placement in the inventory, identity and overwrite flags, per-disk datastore rows, networks and
 * vCloud placement. It does no checking itself; unset strings and collections stay null and unset
 * flags stay false. Collections are kept by reference, not copied, so a caller that changes a list
 * after setting it changes what later readers see.
 */
package vrts.nbu.admin.icache.bpVMReq.dto;

import java.util.ArrayList;
import java.util.HashMap;

import vrts.shared.VmdkTableRowData;

/**
 * DataModel for VM Restore validation Params
 *
 * 
 *
 */

public class RestoreValidationParams {
	private String destinationPoxyServer;
	private String virtualMachine;
	private String vcorEsxServer;
	private String dataCentre;
	private String folder;
	private String dataStore;
	private String resourcePoolorvApp;
	/**
	 * Restore flags default to false, so a freshly built instance asks for no overwrite, no
	 * identity restore and no instance UUID restore until they are set.
	 */
	private boolean overWriteVM;
	private boolean performIdentityRestore;
	private boolean restoreInstanceUuid;
	private String uuid;
	private String biosUuid;
	private String esxServer;
	/**
	 * Raw map, so neither the key type nor the value type is fixed here; it is null until
	 * setDsRequirement is called.
	 */
	private HashMap dsRequirement;
	/**
	 * Kept as text; this class neither parses nor checks it.
	 */
	private String transferTypeValue;
	/**
	 * Holds one VmdkTableRowData per row; unlike the raw selectedNetworkList, this list is typed.
	 */
	private ArrayList<VmdkTableRowData> fileDataStoreArray;
	/**
	 * Raw list, null until set; its element type is fixed only by callers.
	 */
	private ArrayList selectedNetworkList;
	private String vCloudServer;
	private String vCloudOrganization;
	private String vCloudOrgvDC;
	private String vCloudvApp;
	private String vCloudVM;
	private String vCloudCatalog;
	/**
	 * Nothing here requires the other vCloud fields to be set when this flag is true, or cleared
	 * when it is false.
	 */
	private boolean vCloudRestore;
	private boolean restoreToExistingvApp;
	private boolean vCloudOverWritevApp;
	/**
	 * Stored as a plain flag alongside dataStore; no rule in this class links the two.
	 */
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
	 * Writes biosUuid, not the uuid field, despite the parameter name.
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
	 * Returns the stored list itself, so edits made through the result change this object's data.
	 */
	public ArrayList<VmdkTableRowData> getFileDataStoreArray() {
		return fileDataStoreArray;
	}
	public void setFileDataStoreArray(ArrayList<VmdkTableRowData> fileDataStoreArray) {
		this.fileDataStoreArray = fileDataStoreArray;
	}
	public String getVCloudServer() {
		return vCloudServer;
	}
	/**
	 * The vCloud setters assign without this because each parameter name differs from its field
	 * name.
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
	public void setVCloudOverWritevApp(boolean vCloudOverWritevApp) {
	}
	public ArrayList getSelectedNetworkList() {
		return selectedNetworkList;
	}
	public void setSelectedNetworkList(ArrayList selectedNetworkList) {
		this.selectedNetworkList = selectedNetworkList;
	}
	public boolean isLargestAvailableSpaceDataStore() {
		return largestAvailableSpaceDataStore;
	}
	public void setLargestAvailableSpaceDataStore(
			boolean largestAvailableSpaceDataStore) {
		this.largestAvailableSpaceDataStore = largestAvailableSpaceDataStore;
	}
	public String getVCloudCatalog() {
		return vCloudCatalog;
	}
	public void setVCloudCatalog(String cloudCatalog) {
		vCloudCatalog = cloudCatalog;
	}
}

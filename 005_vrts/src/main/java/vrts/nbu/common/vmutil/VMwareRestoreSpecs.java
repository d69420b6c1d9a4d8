/*
 * Holds a VMware restore specification read from JSON. Client fields sit at the top level, beside
 * two nested sections: backup-image selection, and restore parameters, which in turn contain the
 * destination VM, the disk list and the advanced options. The JSON key names come from the
 * @JsonProperty annotations, whose values are constants of VMwareRestoreSpecsKeywords. The flat
 * getters and setters reach through the nested objects, so callers work with one object. No
 * constructor creates the nested objects; they exist only when the parsed JSON had those sections,
 * and each flat accessor throws NullPointerException when its section is missing.
 */
package vrts.nbu.common.vmutil;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Keys at this level that have no matching field are skipped instead of failing the parse; each
 * nested class carrying the same annotation does likewise for its own section.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareRestoreSpecs implements VMwareRestoreSpecsKeywords {

	@JsonProperty(CLIENT_NAME)
	public String clientName;

	@JsonProperty(CLIENT_TYPE)
	public String clientType;

	@JsonProperty(RESTORE_TYPE)
	public String restoreType;

	@JsonProperty(BACKUP_IMAGE_SELECTION)
	/**
	 * maps to an inner class, e.g.
	 * 		"BackupImageSelection": {
					"MasterServer": "master01",
					"EndDate": "Thu Jan 01 08:00:00.000 1970",
					"StartDate": "Mon Nov 15 00:00:00.000 2010",
					"BackupId": "client01_1289885469"
				},
	 */
	public BackupImageSelection backupImageSlection;
	
	@JsonProperty(VMWARE_RESTORE_PARAMETERS)
	private VMwareRestoreParameters vmwareRestoreParams;

	@JsonIgnore
	public String getClientName() {
		return clientName;
	}

	@JsonIgnore
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	@JsonIgnore
	public String getClientType() {
		return clientType;
	}

	@JsonIgnore
	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	@JsonIgnore
	public String getRestoreType() {
		return restoreType;
	}

	@JsonIgnore
	public void setRestoreType(String restoreType) {
		this.restoreType = restoreType;
	}

	/**
	 * The image-selection accessors read and write backupImageSlection's fields directly, which
	 * Java allows because the outer class may reach a nested class's private fields.
	 */
	@JsonIgnore
	public String getMasterServer() {
		return backupImageSlection.masterServer;
	}

	@JsonIgnore
	public void setMasterServer(String masterServer) {
		this.backupImageSlection.masterServer = masterServer;
	}

	@JsonIgnore
	public String getEndDate() {
		return backupImageSlection.endDate;
	}

	@JsonIgnore
	public void setEndDate(String endDate) {
		this.backupImageSlection.endDate = endDate;
	}

	@JsonIgnore
	public String getStartDate() {
		return backupImageSlection.startDate;
	}

	@JsonIgnore
	public void setStartDate(String startDate) {
		this.backupImageSlection.startDate = startDate;
	}

	@JsonIgnore
	public String getBackupId() {
		return backupImageSlection.backupId;
	}

	@JsonIgnore
	public void setBackupId(String backupId) {
		this.backupImageSlection.backupId = backupId;
	}

	/**
	 * Destination accessors go two levels down, through vmwareRestoreParams and then
	 * vmDestination, so both sections must be present.
	 */
	@JsonIgnore
	public String getAttachDisksToExistingVM() {
		return vmwareRestoreParams.vmDestination.attachDisksToExistingVM;
	}

	@JsonIgnore
	public void setAttachDisksToExistingVM(String attachDisksToExistingVM) {
		this.vmwareRestoreParams.vmDestination.attachDisksToExistingVM = attachDisksToExistingVM;
	}

	@JsonIgnore
	public String getFolder() {
		return vmwareRestoreParams.vmDestination.folder;
	}

	@JsonIgnore
	public void setFolder(String folder) {
		this.vmwareRestoreParams.vmDestination.folder = folder;
	}

	@JsonIgnore
	public String getPowerOn() {
		return vmwareRestoreParams.vmDestination.powerOn;
	}

	@JsonIgnore
	public void setPowerOn(String powerOn) {
		this.vmwareRestoreParams.vmDestination.powerOn = powerOn;
	}

	@JsonIgnore
	public String getVmName() {
		return vmwareRestoreParams.vmDestination.vmName;
	}

	@JsonIgnore
	public void setVmName(String vmName) {
		this.vmwareRestoreParams.vmDestination.vmName = vmName;
	}

	@JsonIgnore
	public String getDataCenter() {
		return vmwareRestoreParams.vmDestination.dataCenter;
	}

	@JsonIgnore
	public void setDataCenter(String dataCenter) {
		this.vmwareRestoreParams.vmDestination.dataCenter = dataCenter;
	}

	@JsonIgnore
	public String getVmxDatastore() {
		return vmwareRestoreParams.vmDestination.vmxDatastore;
	}

	@JsonIgnore
	public void setVmxDatastore(String vmxDatastore) {
		this.vmwareRestoreParams.vmDestination.vmxDatastore = vmxDatastore;
	}

	@JsonIgnore
	public String getEsxServer() {
		return vmwareRestoreParams.vmDestination.esxServer;
	}

	@JsonIgnore
	public void setEsxServer(String esxServer) {
		this.vmwareRestoreParams.vmDestination.esxServer = esxServer;
	}

	@JsonIgnore
	public String getResourcePool() {
		return vmwareRestoreParams.vmDestination.resourcePool;
	}

	@JsonIgnore
	public void setResourcePool(String resourcePool) {
		this.vmwareRestoreParams.vmDestination.resourcePool = resourcePool;
	}

	/**
	 * These parameter accessors go only one level down and need just vmwareRestoreParams.
	 */
	@JsonIgnore
	public String getvCenterServer() {
		return vmwareRestoreParams.vCenterServer;
	}

	@JsonIgnore
	public void setvCenterServer(String vCenterServer) {
		this.vmwareRestoreParams.vCenterServer = vCenterServer;
	}

	@JsonIgnore
	public String getDefaultDiskProvisioning() {
		return vmwareRestoreParams.defaultDiskProvisioning;
	}

	@JsonIgnore
	public void setDefaultDiskProvisioning(String defaultDiskProvisioning) {
		this.vmwareRestoreParams.defaultDiskProvisioning = defaultDiskProvisioning;
	}

	@JsonIgnore
	public String getTransportMode() {
		return vmwareRestoreParams.transportMode;
	}

	@JsonIgnore
	public void setTransportMode(String transportMode) {
		this.vmwareRestoreParams.transportMode = transportMode;
	}

	@JsonIgnore
	public String getRecoveryHost() {
		return vmwareRestoreParams.recoveryHost;
	}

	@JsonIgnore
	public void setRecoveryHost(String recoveryHost) {
		this.vmwareRestoreParams.recoveryHost = recoveryHost;
	}

	@JsonIgnore
	public List<VMwareVirtualDisk> getDiskDestination() {
		// Returns the stored list itself, so changes made through it change this spec; the setter
		// likewise keeps the caller's list rather than a copy.
		return vmwareRestoreParams.diskDestination;
	}

	@JsonIgnore
	public void setDiskDestination(
			List<VMwareVirtualDisk> diskDestination) {
		this.vmwareRestoreParams.diskDestination = diskDestination;
	}

	/**
	 * Advanced-option accessors need both vmwareRestoreParams and its advancedRestoreParams
	 * section.
	 */
	@JsonIgnore
	public String getDeleteRestoredVmOnError() {
		return vmwareRestoreParams.advancedRestoreParams.deleteRestoredVmOnError;
	}

	@JsonIgnore
	public void setDeleteRestoredVmOnError(String deleteRestoredVmOnError) {
		this.vmwareRestoreParams.advancedRestoreParams.deleteRestoredVmOnError = deleteRestoredVmOnError;
	}

	@JsonIgnore
	public int getVmShutdownWaitSeconds() {
		// A primitive int, so it reads 0 when the section exists but lacks this key.
		return vmwareRestoreParams.advancedRestoreParams.vmShutdownWaitSeconds;
	}

	@JsonIgnore
	public void setVmShutdownWaitSeconds(int vmShutdownWaitSeconds) {
		this.vmwareRestoreParams.advancedRestoreParams.vmShutdownWaitSeconds = vmShutdownWaitSeconds;
	}

	/**
	 * Target of the BackupImageSelection section; its four fields mirror the keys in the Javadoc
	 * example above.
	 */
	private static class BackupImageSelection {
		@JsonProperty(MASTER_SERVER)
		private String masterServer;
		
		@JsonProperty(END_DATE)
		private String endDate;
		
		@JsonProperty(START_DATE)
		private String startDate;
		
		@JsonProperty(BACKUP_ID)
		private String backupId;
	}
	
	/**
	 * Target of the VMwareVirtualMachineDestination section; every value, including yes/no style
	 * ones such as AttachDisksToExistingVM and PowerOn, is kept as the string found in the JSON.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	private static class VMwareVirtualMachineDestination {
		@JsonProperty(ATTACH_DISKS_TO_EXISTING_VM)
		private String attachDisksToExistingVM;
		
		@JsonProperty(FOLDER)
		private String folder;
		
		@JsonProperty(POWER_ON)
		private String powerOn;
		
		@JsonProperty(VM_NAME)
		private String vmName;
		
		@JsonProperty(DATACENTER)
		private String dataCenter;
		
		@JsonProperty(VMX_DATASTORE)
		private String vmxDatastore;
		
		@JsonProperty(ESX)
		private String esxServer;
		
		@JsonProperty(RESOURCE_POOL_VAPP)
		private String resourcePool;
	}
	
	/**
	 * Target of the VMwareAdvancedRestoreOptions section.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	private static class VMwareAdvancedRestoreParams {
		@JsonProperty(DELETE_RESTORED_VM_ON_ERROR)
		private String deleteRestoredVmOnError;
		
		@JsonProperty(VM_SHUTDOWN_WAIT_SECONDS)
		private int vmShutdownWaitSeconds;
	}
	
	/**
	 * Target of the VMwareRestoreParameters section, which nests the destination, disk list and
	 * advanced sections.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	private static class VMwareRestoreParameters {		
		@JsonProperty(VCENTER_SERVER)
		private String vCenterServer;
		
		@JsonProperty(DEFAULT_DISK_PROVISIONING)
		private String defaultDiskProvisioning;
		
		@JsonProperty(TRANSPORT_MODE)
		private String transportMode;
		
		@JsonProperty(VMWARE_RECOVERY_HOST)
		private String recoveryHost;
		
		@JsonProperty(VMWARE_VIRTUAL_MACHINE_DESTINATION)
		private VMwareVirtualMachineDestination vmDestination;
		
		/**
		 * Each array element becomes a VMwareVirtualDisk built through that class's annotated
		 * setters.
		 */
		@JsonProperty(VMWARE_VIRTUAL_DISK_DESTINATION)
		private List<VMwareVirtualDisk> diskDestination;
		
		@JsonProperty(VMWARE_ADVANCED_RESTORE_OPTIONS)
		private VMwareAdvancedRestoreParams advancedRestoreParams;
	}
}

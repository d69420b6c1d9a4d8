/*
 * Key names used in the VMware restore specification JSON. They are kept as constants on an
 * interface so that a class implementing it, such as VMwareVirtualDisk, can use them unqualified
 * in its Jackson @JsonProperty annotations. Each string must match the JSON key exactly, so
 * changing a value changes which key is read and written.
 */
package vrts.nbu.common.vmutil;

/**
 * This interface holds the key strings used in the VMware restore
 * specification JSON. It is public as it is also used by the
 * vsphereRestoreWizard package.
 * 
 */
public interface VMwareRestoreSpecsKeywords {

  /**
   * Fields of an interface are implicitly public, static and final, so each key can be read from
   * any package without an instance.
   */
  static final String VMWARE_RESTORE_PARAMETERS = "VMwareRestoreParameters";
  static final String BACKUP_IMAGE_SELECTION = "BackupImageSelection";
  static final String RESTORE_TYPE = "RestoreType";
  static final String CLIENT_TYPE = "ClientType";
  static final String CLIENT_NAME = "ClientName";
  static final String BACKUP_ID = "BackupId";
  static final String START_DATE = "StartDate";
  static final String END_DATE = "EndDate";
  static final String MASTER_SERVER = "MasterServer";
  /**
   * The slash is part of the key text itself and is not a path separator.
   */
  static final String RESOURCE_POOL_VAPP = "ResourcePool/Vapp";
  static final String ESX = "ESX";
  static final String VMX_DATASTORE = "VmxDatastore";
  static final String DATACENTER = "Datacenter";
  static final String VM_NAME = "VMName";
  static final String POWER_ON = "PowerOn";
  static final String FOLDER = "Folder";

  static final String ATTACH_DISKS_TO_EXISTING_VM = "AttachDisksToExistingVM";

  static final String CONTROLLER = "Controller";
  static final String PATH = "Path";
  static final String PROVISIONING = "Provisioning";
  static final String DATASTORE = "Datastore";

  static final String BACKUPSTATUS = "BackupStatus";
  static final String OVERWRITE_EXISTING_DISK = "OverwriteExistingDisk";

  /**
   * VMwareVirtualDisk maps this key to its catalog path, which has the form "/datastorename/path".
   */
  static final String VIRTUAL_DISK = "VirtualDisk";
  static final String VMWARE_VIRTUAL_DISK_DESTINATION = "VMwareVirtualDiskDestination";
  static final String VMWARE_VIRTUAL_MACHINE_DESTINATION = "VMwareVirtualMachineDestination";

  static final String VMWARE_RECOVERY_HOST = "VMwareRecoveryHost";
  static final String TRANSPORT_MODE = "TransportMode";
  static final String DEFAULT_DISK_PROVISIONING = "DefaultDiskProvisioning";
  static final String VCENTER_SERVER = "vCenterServer";
  static final String VM_SHUTDOWN_WAIT_SECONDS = "VMShutdownWaitSeconds";
  static final String DELETE_RESTORED_VM_ON_ERROR = "DeleteRestoredVMOnError";
  static final String VMWARE_ADVANCED_RESTORE_OPTIONS = "VMwareAdvancedRestoreOptions";

}

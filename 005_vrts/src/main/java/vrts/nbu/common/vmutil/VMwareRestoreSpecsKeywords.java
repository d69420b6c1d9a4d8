package vrts.nbu.common.vmutil;

/*
 * 
 * Example restore spec:
        {
        	"ClientName": "client01",
        	"ClientType": "Linux",
        	"RestoreType": "IMAGE_RESTORE",
        	"BackupImageSelection":
        	{
        		"MasterServer": "master01",
        		"EndDate": "nov 2 2011 08:00 GMT",
        		"StartDate": "nov 2 2011 08:00 GMT",
        		"BackupId": "<Backup id>"
        	},
        	"VMwareRestoreParameters":
        	{
        		"vCenterServer": "",
        		"DefaultDiskProvisioning": "ProvisioningTypeSameAsSource",
        		"TransportMode": "specified_transport_mode",
        		"VMwareRecoveryHost": "recovery01",
        		"VMwareVirtualMachineDestination":
        		{
        			"AttachDisksToExistingVM": "false",
        			"Folder": "/",
        			"PowerOn": "ifneeded",
        			"VMName": "myVMName",
        			"Datacenter": "myDataCenter",
        			"VmxDatastore": "myDataStore",
        			"ESX": "esx01.example",
        			"ResourcePool/Vapp": "myResourcePool"
        		},
        		"VMwareVirtualDiskDestination":
        		[
        			{
        				"VirtualDisk": "X:\\<path1>\\<disk1>",
        				"OverwriteExistingDisk": "Yes",
        				"Datastore": "datastore0",
        				"Provisioning": "ProvisioningTypeSameAsSource",
        				"Path": "[datastore0] /testvm01/testvm01.vmdk",
        				"Controller": "SCSI-1:0"
        			},
        			{
        				"VirtualDisk": "X:\\<path2>\\<disk2>",
        				"OverwriteExistingDisk": "Yes",
        				"Datastore": "datastore0",
        				"Provisioning": "ProvisioningTypeSameAsSource",
        				"Path": "[datastore0] disk2/disk2.vmdk",
        				"Controller": "SCSI-1:1"
        			}
        		],
        		"VMwareAdvancedRestoreOptions":
        		{
        			"VMShutdownWaitSeconds": "NNN",
        		  	"DeleteRestoredVMOnError": "false"
        		}
        	}
        }
 *
 */
public interface VMwareRestoreSpecsKeywords {
	// 1st layer 
	String VMWARE_RESTORE_PARAMETERS = "VMwareRestoreParameters";
	/**
	 * Every value here is a literal, case-sensitive JSON key, for example "ResourcePool/Vapp" with
	 * its slash. Changing a value stops that field from being read.
	 */
	String BACKUP_IMAGE_SELECTION = "BackupImageSelection";
	String RESTORE_TYPE = "RestoreType";
	String CLIENT_TYPE = "ClientType";
	String CLIENT_NAME = "ClientName";
    
	// 2nd layer
	// under BACKUP_IMAGE_SELECTION
	String BACKUP_ID = "BackupId";
	String BACKUPSTATUS = "BackupStatus";
	String START_DATE = "StartDate";
	String END_DATE = "EndDate";
	String MASTER_SERVER = "MasterServer";

	// under VMWARE_RESTORE_PARAMETERS
	String RESOURCE_POOL_VAPP = "ResourcePool/Vapp";
	String ESX = "ESX";
	String VMX_DATASTORE = "VmxDatastore";
	String DATACENTER = "Datacenter";
	String VM_NAME = "VMName";
	String POWER_ON = "PowerOn";
	String FOLDER = "Folder";
	String ATTACH_DISKS_TO_EXISTING_VM = "AttachDisksToExistingVM";

	/**
	 * These six are keys inside each element of the VMwareVirtualDiskDestination array, and
	 * VMwareVirtualDisk binds them.
	 */
	String CONTROLLER = "Controller";
	String PATH = "Path";
	String PROVISIONING = "Provisioning";
	String DATASTORE  = "Datastore";
	String OVERWRITE_EXISTING_DISK = "OverwriteExistingDisk";
	String VIRTUAL_DISK = "VirtualDisk";
	String VMWARE_VIRTUAL_DISK_DESTINATION = "VMwareVirtualDiskDestination";
	String VMWARE_VIRTUAL_MACHINE_DESTINATION = "VMwareVirtualMachineDestination";
	String VMWARE_RECOVERY_HOST = "VMwareRecoveryHost";
	String TRANSPORT_MODE = "TransportMode";
	String DEFAULT_DISK_PROVISIONING = "DefaultDiskProvisioning";
	/**
	 * It starts with a lower-case "v", unlike the other keys.
	 */
	String VCENTER_SERVER = "vCenterServer";
    
	
	// under VMWARE_ADVANCED_RESTORE_OPTIONS
	String VM_SHUTDOWN_WAIT_SECONDS = "VMShutdownWaitSeconds";
	/**
	 * It is spelled "VM" in capitals, though the Java field uses "Vm".
	 */
	String DELETE_RESTORED_VM_ON_ERROR = "DeleteRestoredVMOnError";
	
	// under VMWARE_RESTORE_PARAMETERS
	String VMWARE_ADVANCED_RESTORE_OPTIONS = "VMwareAdvancedRestoreOptions";
}

/*
 * Holds the localized message texts for Nutanix VM restore validation, shared with other
 * hypervisor restores. Each constant is computed once, when the interface is first initialized, by
 * passing a message key and its English text to ResourceTranslator.translateDefaultBundle. Texts
 * with %s slots are templates: the caller fills the slots in order, so the argument order must
 * follow the wording. The first group of texts names Nutanix AHV containers and clusters outright.
 * The group from JnBNtnx0047N on leaves the storage and server kinds as slots, so other hypervisor
 * types can reuse it.
 */
package vrts.nbu.common.NutanixRestore;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Extending the client LocalizedConstants means an implementing class sees both sets of constants
 * by simple name; a field declared here with an inherited name would hide the inherited one. Keys
 * run from JnBNtnx0001N to JnBNtnx0075N with none repeated, so a new message should take the next
 * free key.
 */
public interface LocalizedConstants extends vrts.nbu.client.JBP.LocalizedConstants
{
	/**
	 * One slot, the VM UUID that was found already in use.
	 */
	final String NTX_VM_ALREADY_EXIST_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0001N", "A VM with the same UUID [%s] exists."); 
	
	final String NTX_UUID_VALIDATION_SUCCESS_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0002N", "VM UUID validation - Passed"); 
	
	/**
	 * Two slots in this order: the existing VM's name, then the MAC address it holds.
	 */
	final String NTX_VM_ALREADY_EXIST_WITH_MAC_ADDR_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0003N", "VM [%s] already exists with the MAC address [%s]."); 
	
	final String NTX_MAC_ADDR_VALIDATION_SUCCESS_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0004N", "MAC address validation - Passed"); 
	
	final String NTX_NO_MAC_ADDR_FOR_AHV_CLUSTER_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0005N", "Unable to obtain the MAC address from the Nutanix AHV cluster or backed up VM. Refer the log files for more details."); 
	
	final String NTX_BACKED_UP_VM_NO_EXIST_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0006N", "The backed up VM does not exist on the container [%s] that is provided as 'From'."); 
	
	/**
	 * Two slots: the destination container name first, then the cluster name.
	 */
	final String NTX_DEST_CONT_NO_EXIST_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0007N", "Destination container [%s] does not exist on the Nutanix AHV cluster [%s]."); 
	
	final String NTX_NO_DEST_CONT_LIST_FOR_AHV_CLUSTER_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0008N", "Unable to obtain the destination container list from the Nutanix AHV cluster [%s]. Refer the log files for more details."); 
	
	/**
	 * Together with the next constant, this covers the combinations of the retainvmuuid and
	 * overwriteexistingvm keywords that the rename file may not use.
	 */
	final String NTX_VM_NAME_INVALID_FOR_RETAIN_UUID_AND_OVERWRITE_TRUE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0009N", "The vmname value cannot be different from the backed up VM name when the retainvmuuid and overwriteexistingvm keywords are set to true."); 
	
	final String NTX_RETAIN_UUID_FLAG_INVALID_FOR_OVWERWRITE_VM_OPTION_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0010N", "The retainvmuuid keyword must be set to true when overwriteexistingvm keyword is set as false."); 
	
	final String NTX_RENAME_FILE_VALIDATION_SUCCESS_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0011N", "Validation of the recovery options in the rename file - Failed"); 
	
	final String NTX_CONTAINER_VALIDATION_SUCCESS_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0012N", "Container existence validation - Passed"); 
	
	final String NTX_NO_CONT_LIST_FOR_AHV_CLUSTER_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0013N", "Unable to obtain the container list from the Nutanix AHV cluster [%s]."); 
	
	final String NTX_MAC_ADDR_VALIDATION_FAILURE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0014N", "MAC address validation - Failed"); 
	
	final String NTX_EXISTING_VM_REMOVAL_FAILURE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0015N", "Failed to remove the existing VM from Nutanix AHV cluster."); 
	
	final String NTX_VM_CREATION_FAILURE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0016N", "Failed to create the VM in the Nutanix AHV cluster. Error: [%s]"); 
	
	final String NTX_VM_CREATION_SUCCESS_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0017N", "Created the VM on the Nutanix AHV cluster."); 
	
	final String NTX_VM_POWER_ON_FAILURE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0018N", "Failed to turn on the restored VM. Error: [%s]"); 
	
	/**
	 * Two slots: the VM name first, then the UUID, which is the reverse of the order in which the
	 * UUID check usually reports its subject.
	 */
	final String NTX_VM_ALREADY_EXIST_WITH_UUID_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0019N", "VM [%s] already exists with the UUID [%s]."); 
	
	/**
	 * One slot, the location that still needs to be unmounted or cleaned by hand.
	 */
	final String NTX_UNMOUNT_CLEANUP_FAILURE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0020N", "Unable to unmount the file system or cleanup the directory from [%s]. You can manually complete these actions."); 
	
	/**
	 * One slot, the path of the metadata file that was left behind.
	 */
	final String NTX_METAFILE_REMOVAL_FAILURE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0021N", "Unable to remove the metadata file [%s] and other directories. You can manually complete these actions."); 
	
	final String NTX_RENAME_FILE_RECOVERY_OPTION_VALIDATION_WARNING_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0022N", "Validation of the recovery options in the rename file - Warning"); 
	
	/**
	 * Two slots: the network UUID first, then the cluster it was looked up on.
	 */
	final String NTX_NETWORK_UUID_VALIDATION_FAILURE_DOES_NOT_EXIST = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0023N", "Network UUID [%s] does not exist on Nutanix AHV cluster [%s]"); 
	
	final String NTX_NETWORK_UUID_VALIDATION_SUCCESS_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0024N", "Network UUID validation - Passed."); 
	
	final String NTX_RENAME_FILE_RECOVERY_OPTION_VALIDATION_SUCCESS_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0025N", "Validation of the recovery options in the rename file - Passed"); 
	
	final String NTX_CONT_EXISTANCE_VALIdATION_FAILURE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0026N", "Container existence validation - Failed"); 
	
	final String NTX_UUID_VALIDATION_FAILURE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0027N", "VM UUID validation - Failed"); 
	
	final String NTX_RENAME_FILE_RECOVERY_OPTION_UNSUPPORTED_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0028N", "Unsupported recovery options set in the rename file."); 
	
	final String NTX_RESTORED_VM_POWER_ON_FAILURE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0029N", "Failed to turn on the restored VM."); 
	
	final String NTX_CONT_SIZE_VALIDATION_FAILURE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0030N", "Container size validation - Failed"); 
	
	final String NTX_UNABLE_TO_PERFORM_CONT_SIZE_VALIDATION_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0031N", "Unable to perform container size validation. Refer the log files for more details."); 
	
	/**
	 * Heading line for a size warning; the slot takes the container name. One of the two detail
	 * texts below usually follows it.
	 */
	final String NTX_CONT_SIZE_VALIDATION_WARNING_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0032N", "Container size validation for container [%s] - Warning"); 
	
	/**
	 * Two slots: the container's logical free space first, then the amount of backed-up data to be
	 * written; 110 has the same shape for provisioned space.
	 */
	final String NTX_CONT_SIZE_VALIDATION_WARNING_DETAIL_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0033N", "The logical free space [%s] in the container is less than the size [%s] of the data that you are trying to write in this container."); 
	
	final String NTX_CONT_SIZE_VALIDATION_SUCCESS_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0034N", "Container size validation - Passed"); 
	
	final String NTX_CONT_SIZE_PROVISION_VALIDATION_WARNING_DETAIL_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0035N", "The logical free space [%s] in the container is less than the space [%s] that you are trying to provision in this container."); 
	
	/**
	 * Same English text as HYPERVISOR_ACTUAL_DATA_SIZE_MSG under a different key, so the two can
	 * be translated separately.
	 */
	final String NTX_BACKUP_TIME_DATA_SIZE_INFO_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0036N", "The actual data size as per the backup time usage is [%s]."); 
	
	final String NTX_VM_NAME_CHANGED_RETAIN_UUID_AND_OVERWRITE_FALSE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0037N", "If the retainvmuuid and overwriteexistingvm keywords are set to false, the restore job completes, but the subsequent backups might get affected."); 
	
	final String NTX_UNSUPPORTED_VALIDATION_OLDER_IMAGE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0038N", "This validation is not supported for images that are created by CyviRa version earlier than 8.2."); 
	
	/**
	 * This and the next two constants are the Skipped forms of the UUID, MAC and network checks,
	 * alongside the Passed and Failed forms above.
	 */
	final String NTX_VM_UUID_SKIPPED_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0039N", "VM UUID validation - Skipped"); 
	
	final String NTX_MAC_SKIPPED_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0040N", "MAC address validation - Skipped"); 
	
	
	final String NTX_NETWORK_UUID_VALIDATION_SKIPPED = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0041N", "Network UUID validation - Skipped"); 
	
	final String NTX_NETWORK_UUID_VALIDATION_FAILURE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0042N", "Network UUID validation - Failed"); 
	
	final String NTX_NETWORK_UUID_VALIDATION_FAILURE_DETAIL_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0043N", "Unable to obtain the Network UUID from the Nutanix AHV cluster or backed up VM. Refer the log files for more details."); 
	
	final String NTX_NETWORK_UUID_VALIDATION_WARNING_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0044N", "Validation of the network retention options in the rename file - Warning"); 
	
	final String NTX_NETWORK_UUID_VALIDATION_WARNING_DETAIL_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0045N", "To restore the VM to an alternate cluster, select the Remove Network Interfaces (removenetworkinterfaces) option to prevent restore failures because of network configuration issues."); 
	
	/**
	 * One slot, the VM name that must not already exist on the destination cluster.
	 */
	final String NTX_RETAIN_UUID_OVERWRITE_FALSE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0046N", "Ensure that a VM with the [%s] name does not exist on the destination cluster."); 
	
	// resources shared across hypervisor types
	final String HYPERVISOR_RECOVRY_FALSE_MSG = ResourceTranslator.translateDefaultBundle("JnBNtnx0047N",
			"Validation of the recovery options - Failed"); 
	/**
	 * Takes no arguments; the Nutanix-specific wording of the same rule is
	 * NTX_VM_NAME_INVALID_FOR_RETAIN_UUID_AND_OVERWRITE_TRUE_MSG.
	 */
	final String HYPERVISOR_VM_OVERWRITE_FALSE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0048N",
					"Changing the VM name is not supported if you want to retain the VM UUID and overwrite the existing VM."); 
	final String HYPERVISOR_VM_RESTORE_WARNING = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0049N",
					"If you do not retain the VM UUID and do not overwrite the existing VM,the restore job "
					+ "completes but the subsequent backups might be affected."); 
	final String HYPERVISOR_RECOVERY_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0050N", "Validation of the recovery options - Passed"); 
	final String HYPERVISOR_NW_RET_WARNING = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0051N",
					"Validation of the network retention options- Warning"); 
	final String HYPERVISOR_NW_CONFIG_WARNING = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0052N",
					"To restore the VM to an alternate cluster, remove the network interfaces to prevent the "
					+ "restore failures because of network configuration issues"); 
	/**
	 * Three slots: the network UUID, the kind of server, which takes no brackets, and that
	 * server's name. Arguments ("n1", "cluster", "c1") give "Network UUID [n1] does not exist on
	 * cluster [c1]."
	 */
	final String HYPERVISOR_NW_UUID_FALSE_MSG = ResourceTranslator.translateDefaultBundle(
			"JnBNtnx0053N", "Network UUID [%s] does not exist on %s [%s].");
	/**
	 * One slot for the server or cluster description, so a single text serves every hypervisor
	 * type.
	 */
	final String HYPERVISOR_MAC_ADDR_FALSE_MSG = ResourceTranslator.translateDefaultBundle(
			"JnBNtnx0054N", "Unable to obtain the MAC address from the %s or backed up VM. Refer the log "
			+ "files for more details."); 
	/**
	 * The slot takes the storage kind. Passing "Container" gives the same text as
	 * NTX_CONT_EXISTANCE_VALIdATION_FAILURE_MSG.
	 */
	final String HYPERVISOR_DATA_STORE_EXISTENCE_FAIL_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0055N", "%s existence validation - Failed");
	final String HYPERVISOR_VM_NOT_EXISTS_FROM_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0056N", "The backed up VM does not exist on the %s [%s] that is "
					+ "provided as 'From'."); 
	/**
	 * Four slots in this order: storage kind, storage name, server kind, server name.
	 */
	final String HYPERVISOR_DESTINATION_DATA_STORE_EXISTENCE_FAIL_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0057N", "Destination %s [%s] does not exist on the %s [%s].");
	
	final String HYPERVISOR_DATA_STORE_EXISTENCE_SUCCESS_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0058N", "%s existence validation - Passed");
	
	/**
	 * Two slots: the storage kind first, then the name of the store being checked.
	 */
	final String HYPERVISOR_DATA_STORE_SIZE_WARNING_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0059N", "%s size validation for [%s] - Warning");
	/**
	 * Two slots: the free space first, then the space to be provisioned. Unlike
	 * NTX_CONT_SIZE_PROVISION_VALIDATION_WARNING_DETAIL_MSG, this text does not name the store.
	 */
	final String HYPERVISOR_FREE_SPACE_ERROR_MSG = ResourceTranslator.translateDefaultBundle("JnBNtnx0060N", "The "
			+ "logical free space [%s] is less than the space [%s] that you are trying to provision.");
	final String HYPERVISOR_ACTUAL_DATA_SIZE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0061N", "The actual data size as per the backup time usage is [%s]."); 
	final String HYPERVISOR_DATA_STORE_SIZE_VALIDATION_PASS_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0062N", "%s size validation - Passed");
	
	final String HYPERVISOR_VALIDATION_RECOVERY_WARNING = ResourceTranslator.translateDefaultBundle("JnBNtnx0063N",
			"Validation of the recovery options - Warning"); 
	final String HYPERVISOR_DATA_STORE_SIZE_VALIDATION_FAIL_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0064N", "%s size validation - Failed");
	
	final String HYPERVISOR_UNABLE_TO_PERFORM_DATA_STORE_VALIDATION_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0065N", "Unable to perform %s size validation. Refer the log "
					+ "files for more details."); 
	/**
	 * Three slots: the storage kind, the server kind, then the server name.
	 */
	final String HYPERVISOR_NO_DEST_DATA_STORE_FOR__CLUSTER_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0066N", "Unable to obtain the destination %s list from the %s [%s]. "
					+ "Refer the log files for more details.");
	final String HYPERVISOR_SERVER_NETWORK_UUID_VALIDATION_FAILURE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0067N",
					"Unable to obtain the Network UUID from the %s."); 
	final String HYPERVISOR_NETWORK_UUID_VALIDATION_FAILURE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0068N",
					"Unable to obtain the Network UUID from backed up VM."); 
	
	final String HYPERVISOR_DATA_STORE_VALIDATION_FAILURE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0069N", "%s size validation for [%s] - Error");
	
	/**
	 * Three slots: the source that reported the value, the negative free-space value, and the
	 * store name. The text states that the value is treated as zero.
	 */
	final String HYPERVISOR_NEGATIVE_DATA_STORE_SIZE_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0070N", "%s has returned a negative value [%s] of the logical free space "
					+ "in the [%s]. Converting the value to 0 (zero).");
	/**
	 * The free space is written as a literal 0, but there are three slots: the storage kind, the
	 * size to be provisioned, then the storage kind again. The caller must therefore pass the kind
	 * twice.
	 */
	final String HYPERVISOR_DATA_STORE_SIZE_ERROR_MSG = ResourceTranslator.translateDefaultBundle("JnBNtnx0071N",
			"The logical free space [0] in the %s is less than the space [%s] that you are trying to provision "
					+ "in this %s.");
	final String HYPERVISOR_VM_NAME_VALIDATION_FAILED_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0072N", "VM display name validation - Failed");
	/**
	 * One slot, the maximum display name length.
	 */
	final String HYPERVISOR_VM_NAME_VALIDATION_ERROR_MSG = ResourceTranslator.translateDefaultBundle("JnBNtnx0073N",
			"VM display name contains invalid characters or it exceeds the maximum supported length [%s].");
	
	final String HYPERVISOR_VM_NAME_VALIDATION_PASSED_MSG = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0074N", "VM display name validation - Passed");
	/**
	 * Two slots: the item being checked, then the characters that were rejected.
	 */
	final String HYPERVISOR_INVALID_CHAR_SET = ResourceTranslator
			.translateDefaultBundle("JnBNtnx0075N", "Invalid character set for %s : %s");
}

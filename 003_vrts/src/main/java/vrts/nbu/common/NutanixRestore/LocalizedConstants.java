/*
 * Supplies the localized message texts for the Nutanix AHV restore checks and recovery steps. Each
 * text is looked up through ResourceTranslator with a JnBNtnx key and an English fallback. Because
 * the fields sit in an interface, they are implicitly public static final. They are not
 * compile-time constants, so they are resolved when the interface is first initialized, on first
 * use of one of these fields. A class that implements the interface reaches these names, and the
 * inherited JBP ones, without qualification. Texts with [%s] markers are templates whose slots the
 * caller fills in the order the markers appear.
 */
package vrts.nbu.common.NutanixRestore;

import vrts.shared.utilities.ResourceTranslator;

/**
 * This class holds constants for the localized strings used by the Nutanix restore wizard.
 * This file extends the vrts.nbu.client.JBP.LocalizedConstants interface, and contains strings from JnBNtnx0001 to JnBNtnx0046
 */

public interface LocalizedConstants extends vrts.nbu.client.JBP.LocalizedConstants {

    // Validation we are doing for nutanix(contains error, warning, info etc.)
    public static final String NTX_VM_ALREADY_EXIST_MSG
            = ResourceTranslator.translateDefaultBundle("JnBNtnx0001N", "A VM with the same UUID [%s] exists.");
    
    /**
     * Passed outcome of the VM UUID check, with no slot. NTX_UUID_VALIDATION_FAILURE_MSG and
     * NTX_VM_UUID_SKIPPED_MSG are the failed and skipped outcomes of the same check.
     */
    public static final String NTX_UUID_VALIDATION_SUCCESS_MSG
            = ResourceTranslator.translateDefaultBundle("JnBNtnx0002N", "VM UUID validation - Passed");
    
    /**
     * Two slots, in order: the VM name, then the MAC address it already holds.
     */
    public static final String NTX_VM_ALREADY_EXIST_WITH_MAC_ADDR_MSG
            = ResourceTranslator.translateDefaultBundle("JnBNtnx0003N", "VM [%s] already exists with the MAC address [%s].");
    
    /**
     * Passed outcome of the MAC address check. The failed and skipped outcomes are
     * NTX_MAC_ADDR_VALIDATION_FAILURE_MSG and NTX_MAC_SKIPPED_MSG.
     */
    public static final String NTX_MAC_ADDR_VALIDATION_SUCCESS_MSG
            = ResourceTranslator.translateDefaultBundle("JnBNtnx0004N", "MAC address validation - Passed");

    /**
     * The + joins two literals into a single fallback text, which has no slot to fill.
     */
    public static final String NTX_NO_MAC_ADDR_FOR_AHV_CLUSTER_MSG
            = ResourceTranslator.translateDefaultBundle("JnBNtnx0005N",
            "Unable to obtain the MAC address from the Nutanix AHV cluster or backed up VM. "
            + "Refer the log files for more details.");
    
    /**
     * One slot: the container given as the 'From' location.
     */
    public static final String NTX_BACKED_UP_VM_NO_EXIST_MSG
            = ResourceTranslator.translateDefaultBundle("JnBNtnx0006N",
            "The backed up VM does not exist on the container [%s] that is provided as 'From'.");
    
    /**
     * Two slots, in order: the destination container, then the AHV cluster.
     */
    public static final String NTX_DEST_CONT_NO_EXIST_MSG
            = ResourceTranslator.translateDefaultBundle("JnBNtnx0007N",
            "Destination container [%s] does not exist on the Nutanix AHV cluster [%s].");
    
    /**
     * One slot, the cluster. Unlike NTX_NO_CONT_LIST_FOR_AHV_CLUSTER_MSG, this text also points
     * the user to the log files.
     */
    public static final String NTX_NO_DEST_CONT_LIST_FOR_AHV_CLUSTER_MSG
            = ResourceTranslator.translateDefaultBundle("JnBNtnx0008N",
            "Unable to obtain the destination container list from the Nutanix AHV cluster [%s]. "
            + "Refer the log files for more details.");

    /**
     * No slot. The keywords named in the text (vmname, retainvmuuid, overwriteexistingvm) are the
     * same strings as the entry names in NutanixRenameFileEntry.
     */
    public static final String NTX_VM_NAME_INVALID_FOR_RETAIN_UUID_AND_OVERWRITE_TRUE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0009N",
        "The vmname value cannot be different from the backed up VM name when "
        + "the retainvmuuid and overwriteexistingvm keywords are set to true.");
    
    /**
     * No slot. Covers the pairing of retainvmuuid and overwriteexistingvm when overwriteexistingvm
     * is false.
     */
    public static final String NTX_RETAIN_UUID_FLAG_INVALID_FOR_OVWERWRITE_VM_OPTION_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0010N",
                "The retainvmuuid keyword must be set to true when overwriteexistingvm keyword "
                    + "is set as false.");
    
    public static final String NTX_RENAME_FILE_VALIDATION_SUCCESS_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0011N",
                "Validation of the recovery options in the rename file - Failed");
    
    /**
     * Passed outcome of the container existence check. Its failed outcome is
     * NTX_CONT_EXISTANCE_VALIdATION_FAILURE_MSG.
     */
    public static final String NTX_CONTAINER_VALIDATION_SUCCESS_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0012N",
                "Container existence validation - Passed");
    
    /**
     * One slot, the cluster. Unlike the destination-container variant, it does not mention the log
     * files.
     */
    public static final String NTX_NO_CONT_LIST_FOR_AHV_CLUSTER_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0013N",
                "Unable to obtain the container list from the Nutanix AHV cluster [%s].");
    
    public static final String NTX_MAC_ADDR_VALIDATION_FAILURE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0014N",
                "MAC address validation - Failed");

    /**
     * No slot, so this text carries no error detail. NTX_VM_CREATION_FAILURE_MSG, by contrast,
     * takes one.
     */
    public static final String NTX_EXISTING_VM_REMOVAL_FAILURE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0015N",
                "Failed to remove the existing VM from Nutanix AHV cluster.");
    
    /**
     * One slot for the error text reported by the failed creation.
     */
    public static final String NTX_VM_CREATION_FAILURE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0016N",
                "Failed to create the VM in the Nutanix AHV cluster. Error: [%s]");
    
    public static final String NTX_VM_CREATION_SUCCESS_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0017N",
                "Created the VM on the Nutanix AHV cluster.");

    /**
     * One slot for the error. NTX_RESTORED_VM_POWER_ON_FAILURE_MSG is the same message without a
     * slot.
     */
    public static final String NTX_VM_POWER_ON_FAILURE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0018N",
                "Failed to turn on the restored VM. Error: [%s]");
    
    /**
     * Two slots, in order: the VM name, then the UUID.
     */
    public static final String NTX_VM_ALREADY_EXIST_WITH_UUID_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0019N",
                "VM [%s] already exists with the UUID [%s].");
    
    /**
     * One slot: the location where unmounting or cleanup did not complete.
     */
    public static final String NTX_UNMOUNT_CLEANUP_FAILURE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0020N",
                "Unable to unmount the file system or cleanup the directory from [%s]. "
                                + "You can manually complete these actions.");
    
    /**
     * One slot: the metadata file that could not be removed.
     */
    public static final String NTX_METAFILE_REMOVAL_FAILURE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0021N",
                "Unable to remove the metadata file [%s] and other directories. "
                            + "You can manually complete these actions.");

    /**
     * Warning outcome of the rename-file recovery-option check. The passed outcome is
     * NTX_RENAME_FILE_RECOVERY_OPTION_VALIDATION_SUCCESS_MSG.
     */
    public static final String NTX_RENAME_FILE_RECOVERY_OPTION_VALIDATION_WARNING_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0022N",
                "Validation of the recovery options in the rename file - Warning");

    /**
     * Two slots, in order: the network UUID, then the cluster.
     */
    public static final String NTX_NETWORK_UUID_VALIDATION_FAILURE_DOES_NOT_EXIST =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0023N",
                "Network UUID [%s] does not exist on Nutanix AHV cluster [%s]");

    /**
     * Passed outcome of the network UUID check. NTX_NETWORK_UUID_VALIDATION_FAILURE_MSG and
     * NTX_NETWORK_UUID_VALIDATION_SKIPPED are its failed and skipped outcomes.
     */
    public static final String NTX_NETWORK_UUID_VALIDATION_SUCCESS_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0024N",
                "Network UUID validation - Passed.");

    public static final String NTX_RENAME_FILE_RECOVERY_OPTION_VALIDATION_SUCCESS_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0025N",
                "Validation of the recovery options in the rename file - Passed");
    
    public static final String NTX_CONT_EXISTANCE_VALIdATION_FAILURE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0026N",
                "Container existence validation - Failed");
    
    public static final String NTX_UUID_VALIDATION_FAILURE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0027N",
                "VM UUID validation - Failed");
     
    /**
     * No slot. The text does not name which option is unsupported.
     */
    public static final String NTX_RENAME_FILE_RECOVERY_OPTION_UNSUPPORTED_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0028N",
                "Unsupported recovery options set in the rename file.");
     
    public static final String NTX_RESTORED_VM_POWER_ON_FAILURE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0029N",
                "Failed to turn on the restored VM.");   
    
    /**
     * Failed outcome of the container size check. Passed is NTX_CONT_SIZE_VALIDATION_SUCCESS_MSG,
     * and warning is NTX_CONT_SIZE_VALIDATION_WARNING_MSG.
     */
    public static final String NTX_CONT_SIZE_VALIDATION_FAILURE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0030N",
                "Container size validation - Failed");   

    public static final String NTX_UNABLE_TO_PERFORM_CONT_SIZE_VALIDATION_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0031N",
                "Unable to perform container size validation. Refer the log files for more details.");   
    
    /**
     * One slot, the container name. The details come from
     * NTX_CONT_SIZE_VALIDATION_WARNING_DETAIL_MSG or its provisioning variant.
     */
    public static final String NTX_CONT_SIZE_VALIDATION_WARNING_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0032N",
                "Container size validation for container [%s] - Warning");   

    /**
     * Two slots, in order: the free space, then the size of the data to write. Because they are %s
     * slots, both values are passed as already-formatted text.
     */
    public static final String NTX_CONT_SIZE_VALIDATION_WARNING_DETAIL_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0033N",
                "The logical free space [%s] in the container is less than the size [%s] of the data that you are trying to write in this container.");   
    
     public static final String NTX_CONT_SIZE_VALIDATION_SUCCESS_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0034N",
                "Container size validation - Passed");   
     
     /**
      * Same slot order as the write-size detail, but the second value is the space to be
      * provisioned rather than the data size.
      */
     public static final String NTX_CONT_SIZE_PROVISION_VALIDATION_WARNING_DETAIL_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0035N",
                "The logical free space [%s] in the container is less than the space [%s] that you are trying to provision in this container.");
            
     /**
      * One slot: the data size recorded at backup time.
      */
     public static final String NTX_BACKUP_TIME_DATA_SIZE_INFO_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0036N",
                "The actual data size as per the backup time usage is [%s].");
     
             
      /**
       * No slot. The text names the case where retainvmuuid and overwriteexistingvm are both
       * false.
       */
      public static final String NTX_VM_NAME_CHANGED_RETAIN_UUID_AND_OVERWRITE_FALSE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0037N",
                "If the retainvmuuid and overwriteexistingvm keywords are set to false, the restore job "
                                                                + "completes, but the subsequent backups might get affected.");
              
              
      public static final String NTX_UNSUPPORTED_VALIDATION_OLDER_IMAGE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0038N",
                "This validation is not supported for images that are created by CyviRa version earlier than 8.2.");
      
      
      public static final String NTX_VM_UUID_SKIPPED_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0039N",
                "VM UUID validation - Skipped");
      
      
        public static final String NTX_MAC_SKIPPED_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0040N",
                "MAC address validation - Skipped");
      
      
         public static final String NTX_NETWORK_UUID_VALIDATION_SKIPPED =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0041N",
                "Network UUID validation - Skipped");
      
      
          public static final String NTX_NETWORK_UUID_VALIDATION_FAILURE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0042N",
                "Network UUID validation - Failed");
      
      
           /**
            * No slot. It gives the detail for NTX_NETWORK_UUID_VALIDATION_FAILURE_MSG when the
            * UUID could not be read.
            */
           public static final String NTX_NETWORK_UUID_VALIDATION_FAILURE_DETAIL_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0043N",
                "Unable to obtain the Network UUID from the Nutanix AHV cluster or backed up VM. "
                                                        + "Refer the log files for more details.");
           
           
            /**
             * Warning header about network retention.
             * NTX_NETWORK_UUID_VALIDATION_WARNING_DETAIL_MSG supplies its detail.
             */
            public static final String NTX_NETWORK_UUID_VALIDATION_WARNING_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0044N",
                "Validation of the network retention options in the rename file - Warning");

           
            /**
             * The keyword named here, removenetworkinterfaces, is the entry name of
             * NutanixRenameFileEntry.REMOVE_NETWORK_INTERFACES.
             */
            public static final String NTX_NETWORK_UUID_VALIDATION_WARNING_DETAIL_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0045N",
                "To restore the VM to an alternate cluster, select the Remove Network Interfaces (removenetworkinterfaces) "
                                                                        + "option to prevent restore failures because of network configuration issues.");
            
             /**
              * One slot: the VM name that must not already be present on the destination cluster.
              */
             public static final String NTX_RETAIN_UUID_OVERWRITE_FALSE_MSG =
    ResourceTranslator.translateDefaultBundle("JnBNtnx0046N",
                "Ensure that a VM with the [%s] name does not exist on the destination cluster.");
            
            
        
        

}

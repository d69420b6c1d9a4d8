/*
 * Maps a restore message id string to one of the localized text constants, and fixes the page
 * indexes of the destination, configuration and summary panels as 1, 2 and 3, each one more than
 * the one before it. The single static method walks a chain of exact, case-sensitive string
 * comparisons and stops at the first match, so each id yields at most one constant. An id that
 * matches no branch, and a null id, both give back null, so callers have to be ready for a null
 * result. Static interface methods are not inherited by implementing classes, so the lookup has to
 * be called through the interface name itself.
 */
package vrts.nbu.common.NutanixRestore;

/**
 * This interface is required for displaying various Error and Exception messages.
 * This is a collection class for some of the Error and Exception messages.
 */
public interface NutanixRestoreWizardConstants {

    /** Restore Destination Panel index. */
    static final int RESTORE_DESTINATION_PAGE = 1;
    /** Restore Configuration Panel index. */
    static final int RESTORE_CONFIGURATION_PAGE = RESTORE_DESTINATION_PAGE + 1;
    /** Restore Summary Panel index. */
    static final int RESTORE_SUMMARY_PAGE = RESTORE_CONFIGURATION_PAGE + 1;

    /**
     * This method is required for displaying localizedMessage.
     */
    public static String getLocalizedMessageById(String messageId) {

        // Starts as null so that an id matching none of the branches below reaches the return
        // unchanged; no other path assigns it.
        String localizedMessage = null;
        // Each test puts the literal first, so a null messageId simply fails every equals call and
        // never throws. Matching is exact: "prgbgd0001n", or an id with surrounding spaces, finds
        // no branch, because nothing here trims or lowercases the input.
        if ("PrgBgd0001N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_VM_ALREADY_EXIST_MSG;
        } else if ("PrgBgd0002N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_UUID_VALIDATION_SUCCESS_MSG;
        } else if ("PrgBgd0003N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_VM_ALREADY_EXIST_WITH_MAC_ADDR_MSG;
        } else if ("PrgBgd0004N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_MAC_ADDR_VALIDATION_SUCCESS_MSG;
        } else if ("PrgBgd0005N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_NO_MAC_ADDR_FOR_AHV_CLUSTER_MSG;
        } else if ("PrgBgd0006N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_BACKED_UP_VM_NO_EXIST_MSG;
        } else if ("PrgBgd0007N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_DEST_CONT_NO_EXIST_MSG;
        } else if ("PrgBgd0008N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_NO_DEST_CONT_LIST_FOR_AHV_CLUSTER_MSG;
        } else if ("PrgBgd0009N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_VM_NAME_INVALID_FOR_RETAIN_UUID_AND_OVERWRITE_TRUE_MSG;
        } else if ("PrgBgd0010N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_RETAIN_UUID_FLAG_INVALID_FOR_OVWERWRITE_VM_OPTION_MSG;
        } else if ("PrgBgd0011N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_RENAME_FILE_VALIDATION_SUCCESS_MSG;
        } else if ("PrgBgd0012N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_CONTAINER_VALIDATION_SUCCESS_MSG;
        } else if ("PrgBgd0013N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_NO_CONT_LIST_FOR_AHV_CLUSTER_MSG;
        } else if ("PrgBgd0014N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_MAC_ADDR_VALIDATION_FAILURE_MSG;
        } else if ("PrgBgd0015N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_EXISTING_VM_REMOVAL_FAILURE_MSG;
        } else if ("PrgBgd0016N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_VM_CREATION_FAILURE_MSG;
        } else if ("PrgBgd0017N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_VM_CREATION_SUCCESS_MSG;
        } else if ("PrgBgd0018N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_VM_POWER_ON_FAILURE_MSG;
        } else if ("PrgBgd0019N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_VM_ALREADY_EXIST_WITH_UUID_MSG;
        } else if ("PrgBgd0020N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_UNMOUNT_CLEANUP_FAILURE_MSG;
        } else if ("PrgBgd0021N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_METAFILE_REMOVAL_FAILURE_MSG;
        } else if ("PrgBgd0022N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_RENAME_FILE_RECOVERY_OPTION_VALIDATION_WARNING_MSG;
        } else if ("PrgBgd0023N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_NETWORK_UUID_VALIDATION_FAILURE_DOES_NOT_EXIST;
        } else if ("PrgBgd0024N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_NETWORK_UUID_VALIDATION_SUCCESS_MSG;
        } else if ("PrgBgd0025N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_RENAME_FILE_RECOVERY_OPTION_VALIDATION_SUCCESS_MSG;
        } else if ("PrgBgd0026N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_CONT_EXISTANCE_VALIdATION_FAILURE_MSG;
        } else if ("PrgBgd0027N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_UUID_VALIDATION_FAILURE_MSG;
        } else if ("PrgBgd0028N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_RENAME_FILE_RECOVERY_OPTION_UNSUPPORTED_MSG;
        } else if ("PrgBgd0029N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_RESTORED_VM_POWER_ON_FAILURE_MSG;
        } else if ("PrgBgd0030N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_CONT_SIZE_VALIDATION_FAILURE_MSG;
        } else if ("PrgBgd0031N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_UNABLE_TO_PERFORM_CONT_SIZE_VALIDATION_MSG;
        } else if ("PrgBgd0032N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_CONT_SIZE_VALIDATION_WARNING_MSG;
        } else if ("PrgBgd0033N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_CONT_SIZE_VALIDATION_WARNING_DETAIL_MSG;
        } else if ("PrgBgd0034N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_CONT_SIZE_VALIDATION_SUCCESS_MSG;
        } else if ("PrgBgd0035N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_CONT_SIZE_PROVISION_VALIDATION_WARNING_DETAIL_MSG;
        } else if ("PrgBgd0036N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_BACKUP_TIME_DATA_SIZE_INFO_MSG;
        } else if ("PrgBgd0037N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_VM_NAME_CHANGED_RETAIN_UUID_AND_OVERWRITE_FALSE_MSG;
        } else if ("PrgBgd0038N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_UNSUPPORTED_VALIDATION_OLDER_IMAGE_MSG;
        } else if ("PrgBgd0039N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_VM_UUID_SKIPPED_MSG;
        } else if ("PrgBgd0040N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_MAC_SKIPPED_MSG;
        } else if ("PrgBgd0041N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_NETWORK_UUID_VALIDATION_SKIPPED;
        } else if ("PrgBgd0042N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_NETWORK_UUID_VALIDATION_FAILURE_MSG;
        } else if ("PrgBgd0043N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_NETWORK_UUID_VALIDATION_FAILURE_DETAIL_MSG;
        } else if ("PrgBgd0044N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_NETWORK_UUID_VALIDATION_WARNING_MSG;
        } else if ("PrgBgd0045N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_NETWORK_UUID_VALIDATION_WARNING_DETAIL_MSG;
        } else if ("PrgBgd0046N".equals(messageId)) {
            localizedMessage = LocalizedConstants.NTX_RETAIN_UUID_OVERWRITE_FALSE_MSG;
        } else if ("PrgBgd0047N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_RECOVRY_FALSE_MSG;
        } else if ("PrgBgd0048N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_VM_OVERWRITE_FALSE_MSG;
        } else if ("PrgBgd0049N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_VM_RESTORE_WARNING;
        } else if ("PrgBgd0050N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_RECOVERY_MSG;
        } else if ("PrgBgd0051N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_NW_RET_WARNING;
        } else if ("PrgBgd0052N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_NW_CONFIG_WARNING;
        } else if ("PrgBgd0053N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_NW_UUID_FALSE_MSG;
        } else if ("PrgBgd0054N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_MAC_ADDR_FALSE_MSG;
        } else if ("PrgBgd0055N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_DATA_STORE_EXISTENCE_FAIL_MSG;
        } else if ("PrgBgd0056N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_VM_NOT_EXISTS_FROM_MSG;
        } else if ("PrgBgd0057N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_DESTINATION_DATA_STORE_EXISTENCE_FAIL_MSG;
        } else if ("PrgBgd0058N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_DATA_STORE_EXISTENCE_SUCCESS_MSG;
        } else if ("PrgBgd0059N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_DATA_STORE_SIZE_WARNING_MSG;
        } else if ("PrgBgd0060N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_FREE_SPACE_ERROR_MSG;
        } else if ("PrgBgd0061N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_ACTUAL_DATA_SIZE_MSG;
        } else if ("PrgBgd0062N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_DATA_STORE_SIZE_VALIDATION_PASS_MSG;
        } else if ("PrgBgd0063N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_VALIDATION_RECOVERY_WARNING;
        } else if ("PrgBgd0064N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_DATA_STORE_SIZE_VALIDATION_FAIL_MSG;
        } else if ("PrgBgd0065N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_UNABLE_TO_PERFORM_DATA_STORE_VALIDATION_MSG;
        } else if ("PrgBgd0066N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_NO_DEST_DATA_STORE_FOR__CLUSTER_MSG;
        } else if ("PrgBgd0067N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_SERVER_NETWORK_UUID_VALIDATION_FAILURE_MSG;
        } else if ("PrgBgd0068N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_NETWORK_UUID_VALIDATION_FAILURE_MSG;
        } else if ("PrgBgd0069N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_DATA_STORE_VALIDATION_FAILURE_MSG;
        } else if ("PrgBgd0070N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_NEGATIVE_DATA_STORE_SIZE_MSG;
        } else if ("PrgBgd0071N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_DATA_STORE_SIZE_ERROR_MSG;
        } else if ("PrgBgd0072N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_VM_NAME_VALIDATION_FAILED_MSG;
        } else if ("PrgBgd0073N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_VM_NAME_VALIDATION_ERROR_MSG;
        } else if ("PrgBgd0074N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_VM_NAME_VALIDATION_PASSED_MSG;
        } else if ("PrgBgd0075N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_INVALID_CHAR_SET;
        } else if ("PrgBgd1008N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_SERVICE_STATUS_FAILED_MSG;
        } else if ("PrgBgd1009N".equals(messageId)) {
            localizedMessage = LocalizedConstants.HYPERVISOR_SERVICE_STATUS_ERROR_MSG;
        }
        // Worked case: "PrgBgd0017N" fails sixteen tests, matches the seventeenth and returns
        // NTX_VM_CREATION_SUCCESS_MSG, while "PrgBgd0999N" fails all seventy-seven and returns
        // null. The result is whatever the referenced LocalizedConstants field holds; no
        // formatting, argument substitution or fallback text is added here.
        return localizedMessage;
    }
}

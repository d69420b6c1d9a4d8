/*
 * Holds the user-facing text and numeric identifiers for the vSphere restore wizard: dialog
 * titles, progress labels, table headings, page titles, and the wording and numbering of the
 * pre-recovery check results. Each String passes a bundle key and English text to
 * ResourceTranslator.translateDefaultBundle. Because the fields are static final, those calls run
 * once, when the interface is first initialized, and the fields keep whatever came back then. The
 * int fields pair a validation ID with the message IDs that report its outcomes. The strings
 * supply each check's description and message templates, whose numbered placeholders callers fill
 * in.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Extending the client-level LocalizedConstants lets code that implements or imports this
 * interface reach both sets of constants by simple name. A field declared here with the same name
 * as an inherited one hides the inherited field for references made through this interface.
 */
public interface LocalizedConstants extends vrts.nbu.client.JBP.LocalizedConstants {

    /**
     * Titles for the pickers that choose an ESX server, a folder, or a datastore or datastore
     * cluster. In every string field the first argument is the bundle key and the second is the
     * English text paired with it.
     */
    public static final String VM_BROWSE_DIALOG_TITLE = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKSESXS", "Select ESX Server");

    public static final String VM_BROWSE_FOLDER_DIALOG_TITLE = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKFOLXS", "Select Folder");

    public static final String VM_CHANGE_DATASTORE_DIALOG_TITLE = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKDATXS", "Select Datastore or Datastore Cluster");

    /**
     * Progress labels, one per kind of lookup: generic data, datastores, ESX servers, folders,
     * recovery hosts, transfer types, vCenter servers, resource pools, networks and the
     * pre-recovery checks. None carries a placeholder.
     */
    public static final String LB_Loading_Data = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKLData", "Loading Data...");

    public static final String LB_Loading_datastores = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKLDsta", "Retrieving details of data stores...");

    public static final String LB_Loading_esxServers = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKLEsta", "Retrieving ESX servers...");

    public static final String LB_Loading_folders = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKLFota", "Retrieving details of virtual machine folders...");
    public static final String LB_Loading_proxyServers = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKLProa", "Retrieving VMware recovery hosts...");

    public static final String LB_Loading_transferTypes = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKLTraa", "Retrieving transfer types...");

    public static final String LB_Loading_vcs = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKLVcaa", "Retrieving vCenter servers...");

    public static final String LB_Loading_resourcePools = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKLRsaa", "Retrieving details of resource pools...");

    public static final String LB_Loading_networkList = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKLNeta", "Retrieving network list...");

    public static final String LB_Loading_preRecoveryCheck = ResourceTranslator.translateDefaultBundle(
            "JnBCHVPRNeta", "Performing pre-recovery check...");

    public static final String LB_Loading_vmExistsCheck = ResourceTranslator.translateDefaultBundle(
            "JnBCHVMREeta", "Verifying whether <VM name> already exists...");

    /**
     * Unlike the labels above, this text carries a {0} placeholder, so it needs one argument
     * filled in before display; otherwise the braces appear literally.
     */
    public static final String LB_DataStore_Description = ResourceTranslator.translateDefaultBundle(
            "JnBCHMREe01a", "Additional information about {0}");

    /**
     * Heading texts for the source VMDK name, network name, datastore and status columns. The
     * datastore and status headings name datastore clusters as well as datastores.
     */
    public static final String CH_VMDK_File_Name = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKFi_Na", "Source VMDK File Name");

    public static final String CH_NETWORK_NAME = ResourceTranslator.translateDefaultBundle(
            "JnBCHVNetSel", "Network Names");

    public static final String CH_Data_Store = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKDa_St", "Datastore/Datastore Cluster");

    public static final String CH_Status = ResourceTranslator.translateDefaultBundle(
            "JnBCHVKBlank", "Datastore/Datastore Cluster Status");

    /**
     * Three status texts for a datastore row: not enough space, OK, and no datastore chosen.
     */
    public static final String Vsphere_Insufficient_Space = ResourceTranslator.translateDefaultBundle(
            "JnBjvsDFpags", "Insufficient space.");

    public static final String Vsphere_Sufficient_Space_OkMsg = ResourceTranslator.translateDefaultBundle(
            "JnBjvsDFokgs", "OK");

    public static final String Vsphere_Datastore_Not_Selected = ResourceTranslator.translateDefaultBundle(
            "JnBjvsDFdins", "Datastore not defined.");

    /**
     * Titles and subtitles for the summary, storage destination and network selection pages of the
     * wizard.
     */
    public static final String Vsphere_RestoreToDifferentLocation_SummaryPageTitle = ResourceTranslator.translateDefaultBundle(
            "JnBjvsDFspti", "Perform Recovery");

    public static final String Vsphere_RestoreToDifferentLocation_SummaryPageSubTitle = ResourceTranslator.translateDefaultBundle(
            "JnBjvsDFspst",
            "Review the recovery settings, perform pre-recovery check, and start recovery");

    public static final String Vsphere_restorePoolLabel = ResourceTranslator.translateDefaultBundle(
            "JnBjvsDFresc", "Resource Pool/vApp:");

    public static final String Vsphere_vCenterServerLabel = ResourceTranslator.translateDefaultBundle(
            "JnBjvsDFvces", "vCenter Server:");

    public static final String Vsphere_networkLabel = ResourceTranslator.translateDefaultBundle(
            "JnBjvsDFnetw", "Network:");

    public static final String Vsphere_dataCenterLabel = ResourceTranslator.translateDefaultBundle(
            "JnBjvsDFresd", "Datacenter:");

    public static final String Vsphere_VmdkDataStoreMapping_PageTitile = ResourceTranslator.translateDefaultBundle(
            "JnBjvsBRVDPA", "Storage Destination");

    public static final String Vsphere_VmdkDataStoreMapping_PageSubTitile = ResourceTranslator.translateDefaultBundle(
            "JnBjvsBRVDPD", "Select the datastores where VMDK files are to be restored.");

    public static final String Vsphere_NetworkSelection_PageTitile = ResourceTranslator.translateDefaultBundle(
            "JnBjvsBRVDPB", "Network Connections and Other Recovery Options");

    public static final String Vsphere_NetworkSelection_TableTitile = ResourceTranslator.translateDefaultBundle(
            "JnBjvsBRTDPT",
            "When the virtual machine is restored, you can have it automatically connected to any of the following networks");

    public static final String Vsphere_NetworkSelection__PageSubTitile = ResourceTranslator.translateDefaultBundle(
            "JnBjvsBRVDPE", "Select the network connections and other recovery options");

    /**
     * Validation ID 1 and message ID 10 follow a pattern that holds for checks 1 to 7: each
     * message ID is the validation ID times ten plus an offset, as 4 gives 40 and 41 and 7 gives
     * 70, 71 and 72. These ints are compile-time constants, so their values are copied into the
     * classes that use them. A changed value reaches those classes only when they are recompiled.
     */
    public static final int Vsphere_VCBConvertorValidationId = 1;

    public static final int Vsphere_VCBConvertorValidationMsgId = 10;

    /**
     * Each check has a base description naming the test and a message template for its detail.
     * Here {0} takes the place that the base text fills with VMware recovery host.
     */
    public static final String Vsphere_VCBConvertorValidationBaseDescMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvsdsxcba", "VCB convertor is installed on VMware recovery host");

    public static final String Vsphere_VCBConvertorValidationMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvsesxcva", "VCB convertor is installed on {0}");

    public static final int Vsphere_DataStoreValidationId = 2;

    public static final int Vsphere_DataStoreValidationMsgId = 20;

    /**
     * Check 2 has two wordings of its description, one naming only datastores and one naming
     * datastores and datastore clusters. Both belong to validation ID 2 and message ID 20.
     */
    public static final String Vsphere_DataStoreValidationBaseDescMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvsddtaba", "Datastore space available");

    public static final String Vsphere_DataClusterDataStoreValidationBaseDescMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvsddtab1", "Datastore/Datastore Cluster space available");

    /**
     * Three placeholders: the requested size, the datastore name and the available amount. Filled
     * with 2048, ds1 and 1024, it reads "2048 megabytes requested on datastore ds1, 1024
     * available".
     */
    public static final String Vsphere_DataStoreValidationMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvsdatava",
            "{0} megabytes requested on datastore {1}, {2} available");
    /**
     * Same three arguments and order as the plain datastore template above; only the wording
     * differs, to cover datastore clusters.
     */
    public static final String Vsphere_DataClusterDataStoreValidationMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvsdatav1",
            "{0} megabytes requested on datastore/datastore cluster {1}, {2} available");

    /**
     * Check 3 uses message ID 30, matching the tens pattern. Its base description ends with a
     * trailing space that stays part of the translated default text.
     */
    public static final int Vsphere_ProxyCredentialAccesibleValidationId = 3;

    public static final int Vsphere_proxyCredentialAccesibleMsgId = 30;

    public static final String Vsphere_ProxyCredentialAccesibleBaseDescMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvsddtab3", "CyviRa recovery host credentials accessible ");

    /**
     * {0} takes the CyviRa recovery host name.
     */
    public static final String Vsphere_ProxyCredentialAccesibleMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvsdaam30", "CyviRa recovery host {0}");

    /**
     * The connectivity check reports through two messages. Message 40 carries the server name and
     * message 41 reports that the server was not found. Each template takes one argument, the
     * server name.
     */
    public static final int Vsphere_ESXServerConnectivityValidationId = 4;

    public static final int Vsphere_ESXServerConnectivityMsgId40 = 40;

    public static final int Vsphere_ESXServerConnectivityMsgId41 = 41;

    public static final String Vsphere_ESXServerConnectivityBaseDescMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvsddtab4", "VMware connectivity test");

    public static final String Vsphere_ESXServerConnectivityMsg40 = ResourceTranslator.translateDefaultBundle(
            "JnBRvsdaam40", "Server Name {0}.");

    public static final String Vsphere_ESXServerConnectivityMsg41 = ResourceTranslator.translateDefaultBundle(
            "JnBRvsdaam41", "Server {0} not found.");

    /**
     * Check 5 concerns an existing VM directory. Message 50 has no placeholder.
     */
    public static final int Vsphere_vmxDirExistOverwriteValidationId = 5;

    public static final int Vsphere_vmxDirMsgId50 = 50;

    public static final String Vsphere_vmxDirBaseDescMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvsddtab5", "VM exists overwrite");

    public static final String Vsphere_vmxDirMsg50 = ResourceTranslator.translateDefaultBundle(
            "JnBRvsdaam50", "Vmxdir for VM exists");

    /**
     * ID 51 sits in the 50s beside message 50, so it groups the multiple-VM message with check 5.
     * Its text has no placeholder.
     */
    public static final int Vsphere_multipleVMMsgId51 = 51;

    public static final String Vsphere_multiVMMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvsmlti51",
            "Multiple VMs with the same display name exist under the destination resource pool or vApp");

    /**
     * Check 6 has plain-datastore and datastore-cluster variants of its description and of both
     * messages. The cluster texts use different bundle keys but share message IDs 60 and 61, so
     * the ID alone does not tell which wording applies.
     */
    public static final int Vsphere_dataStoreSpaceValidationId = 6;

    public static final int Vsphere_dataStoreSpaceMsgId60 = 60;

    public static final int Vsphere_dataStoreSpaceMsgId61 = 61;

    public static final String Vsphere_dataStoreSpaceBaseDescMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvsdddab5", "Adequate space on datastore for configuration file ");

    public static final String Vsphere_dataclusterdataStoreSpaceBaseDescMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvsdddab6", "Adequate space on datastore/datastore cluster for configuration file ");

    public static final String Vsphere_dataStoreSpaceMsg60 = ResourceTranslator.translateDefaultBundle(
            "JnBRvsdaam60", "Datastore Name {0} has less than 1 megabyte.");

    public static final String Vsphere_dataclusterdataStoreSpaceMsg60 = ResourceTranslator.translateDefaultBundle(
            "JnBRvsdaam62", "Datastore/Datastore Cluster Name {0} has less than 1 megabyte.");

    /**
     * Both 61 templates begin with a space inside the text itself. Each takes the datastore or
     * cluster name as {0}.
     */
    public static final String Vsphere_dataStoreSpaceMsg61 = ResourceTranslator.translateDefaultBundle(
            "JnBRvsdaam61", " Datastore {0} for configuration file not found.");

    public static final String Vsphere_dataclusterdataStoreSpaceMsg61 = ResourceTranslator.translateDefaultBundle(
            "JnBRvsdaam63", " Datastore/Datastore Cluster {0} for configuration file not found.");

    /**
     * Check 7 has three messages, one per kind of name found with non-ASCII characters: 70 for the
     * VM display name, 71 for a datastore and 72 for a network. None takes an argument.
     */
    public static final int Vsphere_unSupportedNonAsciiCharValidationId = 7;

    public static final int Vsphere_unSupportedNonAsciiCharMsgId70 = 70;

    public static final int Vsphere_unSupportedNonAsciiCharMsgId71 = 71;

    public static final int Vsphere_unSupportedNonAsciiCharMsgId72 = 72;

    /**
     * Message IDs 80 and 90 have no validation ID of the same tens in this file. Validation IDs 8
     * and 9 are used for the overall failed and passed results instead.
     */
    public static final int Vsphere_VerifyDatacenterPathMsgId80 = 80;

    public static final int Vsphere_VerifyFolderPathMsgId90 = 90;

    public static final String Vsphere_unSupportedNonAsciiCharBaseDescMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRunchbasd", "Unsupported non-ASCII characters");

    public static final String Vsphere_VerifyDatacenterPathMsg80 = ResourceTranslator.translateDefaultBundle(
            "JnBRunchvdcp", "Verify datacenter path");

    public static final String Vsphere_VerifyFolderPathMsg90 = ResourceTranslator.translateDefaultBundle(
            "JnBRunchvfdp", "Verify folder path");

    public static final String Vsphere_unSupportedNonAsciiCharMsg70 = ResourceTranslator.translateDefaultBundle(
            "JnBRunchba70", "VM display name contains non-ASCII characters.");

    public static final String Vsphere_unSupportedNonAsciiCharMsg71 = ResourceTranslator.translateDefaultBundle(
            "JnBRunchba71", "A datastore name contains non-ASCII characters.");

    public static final String Vsphere_unSupportedNonAsciiCharMsg72 = ResourceTranslator.translateDefaultBundle(
            "JnBRunchba72", "A network name contains non-ASCII characters.");

    /**
     * IDs 8 and 9 carry only a base description and no message IDs. Their texts describe the run
     * of validation tests as a whole rather than one check.
     */
    public static final int Vsphere_ValidationFailedValidationId = 8;

    public static final String Vsphere_ValidationFailedBaseDescMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvalifaia", "Validation tests did not complete due to system error.");

    public static final int Vsphere_ValidationPassedValidationId = 9;

    public static final String Vsphere_ValidationPassedBaseDescMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvalipasa", "Validation tests completed.");

    /**
     * From here on, validation IDs skip 14, 20 and 30. Across the file, no validation ID equals
     * any message ID (10, 20, 30, 40, 41, 50, 51, 60, 61, 70, 71, 72, 80, 90, 99), so the two
     * number sets stay disjoint.
     */
    public static final int Vsphere_SANDataStoreCompatibilityId = 11;

    public static final String Vsphere_SANDataStoreCompatibilityDescMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvalisand", "SAN datastore compatibility");

    /**
     * The vCloud checks, IDs 12 through 29 with gaps, each pair one ID with one description. None
     * has message IDs or placeholders.
     */
    public static final int VCloud_vSphereServerCredentialId = 12;

    public static final String VCloud_vSphereServerCredentialFoundMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvalcreVs", "Verify vSphere server credential");

    public static final int VCloud_vCloudServerCredentialId = 13;

    public static final String VCloud_vCloudServerCredentialFoundMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvalcreVC", "Verify vCloud server credential");

    public static final int VCloud_VerifyvCloudOrgId = 15;

    public static final String VCloud_VerifyvCloudOrgMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvCverOrg", "Verify vCloud Organization");

    public static final int VCloud_VerifyvCloudOrgvDCId = 16;

    public static final String VCloud_VerifyvCloudOrgvDCMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvCvervDC", "Verify vCloud ORGvDC");

    public static final int VCloud_VerifyvCloudvAppId = 17;

    public static final String VCloud_VerifyvCloudvAppMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvCvervAp", "Verify vCloud vApp");

    public static final int VCloud_vAppExistOverWriteId = 18;

    public static final String VCloud_vAppExistOverWriteMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvCovevAp", "vApp exists overwrite");

    public static final int VCloud_VerifyCatalogId = 19;

    public static final String VCloud_VerifyCatalogMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvCoveCat", "Verify template catalog");

    public static final int VCloud_VerifyVAppPowerStateId = 21;

    public static final String VCloud_VerifyVAppPowerStateMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvVappPwr", "Verify vApp powered off before capturing to template");

    public static final int VCloud_HostNameLookupFailedId = 22;

    public static final String VCloud_HostNameLookupFailedMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvHstFail", "Host name lookup failed");

    public static final int VCloud_InvalidDataStorePathId = 23;

    public static final String VCloud_InvalidDataStorePathMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvInvDPth", "Datastore path validation failed");

    public static final int VCloud_UnableTolocatevCloudServId = 24;

    public static final String VCloud_UnableTolocatevCloudServMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvUnbvClD", "Unable to locate vCloud Director server");

    public static final int VCloud_LargetFreeDatastoreFailId = 25;

    public static final String VCloud_LargetFreeDatastoreFailMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvFailFst", "Failed to get largest free datastore");

    public static final int VCloud_VerifyLoginTovCloudServerId = 26;

    public static final String VCloud_VerifyLoginTovCloudServerMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvVerLgvC", "Verify login to vCloud Director server ");

    public static final int VCloud_UnableToRetrivevCOrgId = 27;

    public static final String VCloud_UnableToRetrivevCOrgMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvUnbvCOg", "Unable to retrieve vCloud organizations");

    public static final int VCloud_UnbleToRetrivevCOrgvDCsId = 28;

    public static final String VCloud_UnbleToRetrivevCOrgvDCsMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvUnvCoDc", "Unable to retrieve vCloud OrgvDCs");

    public static final int VCloud_UnableToRetriveTemplateCatlogId = 29;

    public static final String VCloud_UnableToRetriveTemplateCatlogMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvUnRetCt", "Unable to retrieve template catalog");

    /**
     * ID 31 follows 29, passing over 30, which message ID 30 already holds.
     */
    public static final int Vsphere_VerifyUniqueUuidId = 31;

    public static final String Vsphere_VerifyUniqueUuidMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRvVerUuid", "Verify unique BIOS UUID");

    /**
     * Outcome suffixes begin with two spaces and a dash. Appended to a description such as
     * Datastore space available, the passed suffix gives "Datastore space available  - Passed.".
     */
    public static final String Vsphere_ValidationPassedMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRmsgipasa", "  - Passed.");

    public static final String Vsphere_ValidationFailedMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRmsgifaia", "  - Failed.");

    public static final String Vsphere_ValidationWarningMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRmsgiwaia", "  - Warning.");

    public static final String Vsphere_ValidationErrorMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRmsgerror", "  - Error.");

    /**
     * The newline splits the text over two lines, and the error code fills {0} on the second line.
     */
    public static final String Vsphere_Error_While_PreRestoreValidation = ResourceTranslator.translateDefaultBundle(
            "JnBRvserwprv", "Error while performing pre-recovery check.\nError Code:{0}");
    /**
     * Same layout as the message above, with the error code as {0}. It is worded for the VMware
     * Tools ISO validation named by the next constant.
     */
    public static final String Vsphere_Error_While_P2VPreRestoreValidation = ResourceTranslator.translateDefaultBundle(
            "JnBRvp2vwprv", "Error while performing Vmware Tools ISO validation.\nError Code:{0}");

    public static final String Vsphere_PreRestoreValidationMSG = ResourceTranslator.translateDefaultBundle(
            "JnBRmsgp2vvf", "Vmware Tools ISO validation");

    /**
     * Message ID 99 falls outside the tens pattern used by the checks. Its template takes the
     * offending parameter as {0}.
     */
    public static final int Vsphere_InvalidParamFoundMsgId = 99;

    public static final String Vsphere_InvalidParamFoundMsg = ResourceTranslator.translateDefaultBundle(
            "JnBRmsInvPrm", "Invalid parameter found: {0}");

    /**
     * Plain error texts with no ID and no placeholder, for a datastore or ESX server that was
     * specified but not found.
     */
    public static final String Vsphere_DatastoreNotFound = ResourceTranslator.translateDefaultBundle(
            "JnBRmsInsRch", "Specified datastore is not found.");

    public static final String Vsphere_EsxserverNotFound = ResourceTranslator.translateDefaultBundle(
            "JnBRmsInsEsx", "Specified ESX server is not found.");

}

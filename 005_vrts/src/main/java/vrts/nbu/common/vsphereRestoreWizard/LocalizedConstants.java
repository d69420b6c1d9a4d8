/*
 * Supplies the texts and numbers that the vSphere and vCloud restore wizard screens display or
 * compare: dialog titles, loading messages, table column headers, page titles, and pre-recovery
 * validation results. Every String is the value returned by
 * ResourceTranslator.translateDefaultBundle for a lookup key and an English text, and every int is
 * a plain literal. Validation checks each take an int id, with most also having message ids and
 * translated texts, so code that reports a check result can match the two numbers to the
 * description and detail texts declared next to them.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Interface fields are implicitly public static final, so any class implementing or referencing
 * this interface sees these names plus those inherited from the parent LocalizedConstants; a name
 * declared here hides the parent's field of the same name.
 */
public interface LocalizedConstants extends vrts.nbu.client.JBP.LocalizedConstants {
	/**
	 * Each String here is computed by a method call when the interface is initialized, so it is
	 * not a compile-time constant and callers read the current value rather than a copy built into
	 * their own class files.
	 */
	String VM_BROWSE_DIALOG_TITLE = ResourceTranslator.translateDefaultBundle("JnBCHVKSESXS", "Select ESX Server");
	String VM_BROWSE_FOLDER_DIALOG_TITLE = ResourceTranslator.translateDefaultBundle("JnBCHVKFOLXS",
			"Select Folder");
	String VM_CHANGE_DATASTORE_DIALOG_TITLE = ResourceTranslator.translateDefaultBundle("JnBCHVKDATXS",
			"Select Datastore or Datastore Cluster");

	/**
	 * The Retrieving texts follow one pattern per kind of object the wizard loads (data stores,
	 * ESX servers, folders, recovery hosts, transfer types, vCenter servers, resource pools,
	 * networks), so a new loading step fits in as another entry of the same shape.
	 */
	String LB_Loading_Data = ResourceTranslator.translateDefaultBundle("JnBCHVKLData", "Loading Data...");
	String LB_Loading_datastores = ResourceTranslator.translateDefaultBundle("JnBCHVKLDsta",
			"Retrieving details of data stores...");
	String LB_Loading_esxServers = ResourceTranslator.translateDefaultBundle("JnBCHVKLEsta",
			"Retrieving ESX servers...");
	String LB_Loading_folders = ResourceTranslator.translateDefaultBundle("JnBCHVKLFota",
			"Retrieving details of virtual machine folders...");
	String LB_Loading_proxyServers = ResourceTranslator.translateDefaultBundle("JnBCHVKLProa",
			"Retrieving VMware recovery hosts...");
	String LB_Loading_transferTypes = ResourceTranslator.translateDefaultBundle("JnBCHVKLTraa",
			"Retrieving transfer types...");
	String LB_Loading_vcs = ResourceTranslator.translateDefaultBundle("JnBCHVKLVcaa", "Retrieving vCenter servers...");
	String LB_Loading_resourcePools = ResourceTranslator.translateDefaultBundle("JnBCHVKLRsaa",
			"Retrieving details of resource pools...");
	String LB_Loading_networkList = ResourceTranslator.translateDefaultBundle("JnBCHVKLNeta",
			"Retrieving network list...");
	String LB_Loading_preRecoveryCheck = ResourceTranslator.translateDefaultBundle("JnBCHVPRNeta",
			"Performing pre-recovery check...");
	/**
	 * This text has no numbered placeholder, so the angle-bracketed VM name is shown literally
	 * unless the caller replaces that substring itself.
	 */
	String LB_Loading_vmExistsCheck = ResourceTranslator.translateDefaultBundle("JnBCHVMREeta",
			"Verifying whether <VM name> already exists...");
	/**
	 * {0} is a numbered placeholder that the caller must fill with the datastore being described.
	 */
	String LB_DataStore_Description = ResourceTranslator.translateDefaultBundle("JnBCHMREe01a",
			"Additional information about {0}");

	/**
	 * These CH_ texts are column headers for the VMDK-to-datastore and network selection tables.
	 */
	String CH_VMDK_File_Name = ResourceTranslator.translateDefaultBundle("JnBCHVKFi_Na", "Source VMDK File Name");
	String CH_NETWORK_NAME = ResourceTranslator.translateDefaultBundle("JnBCHVNetSel", "Network Names");
	String CH_Data_Store = ResourceTranslator.translateDefaultBundle("JnBCHVKDa_St", "Datastore/Datastore Cluster");
	String CH_Status = ResourceTranslator.translateDefaultBundle("JnBCHVKBlank", "Datastore/Datastore Cluster Status");

	/**
	 * Results shown per datastore: a shortage, an OK, or no datastore chosen yet.
	 */
	String Vsphere_Insufficient_Space = ResourceTranslator.translateDefaultBundle("JnBjvsDFpags",
			"Insufficient space.");
	String Vsphere_Sufficient_Space_OkMsg = ResourceTranslator.translateDefaultBundle("JnBjvsDFokgs", "OK");
	String Vsphere_Datastore_Not_Selected = ResourceTranslator.translateDefaultBundle("JnBjvsDFdins",
			"Datastore not defined.");

	String Vsphere_RestoreToDifferentLocation_SummaryPageTitle = ResourceTranslator
			.translateDefaultBundle("JnBjvsDFspti", "Perform Recovery");

	String Vsphere_RestoreToDifferentLocation_SummaryPageSubTitle = ResourceTranslator.translateDefaultBundle(
			"JnBjvsDFspst", "Review the recovery settings, perform pre-recovery check, and start recovery");

	String Vsphere_restorePoolLabel = ResourceTranslator.translateDefaultBundle("JnBjvsDFresc",
			"Resource Pool/vApp:");
	String Vsphere_vCenterServerLabel = ResourceTranslator.translateDefaultBundle("JnBjvsDFvces", "vCenter Server:");
	String Vsphere_networkLabel = ResourceTranslator.translateDefaultBundle("JnBjvsDFnetw", "Network:");
	String Vsphere_dataCenterLabel = ResourceTranslator.translateDefaultBundle("JnBjvsDFresd", "Datacenter:");

	/**
	 * Title and subtitle pairs for the storage destination and network selection pages, with the
	 * table title explaining the network choices.
	 */
	String Vsphere_VmdkDataStoreMapping_PageTitile = ResourceTranslator.translateDefaultBundle("JnBjvsBRVDPA",
			"Storage Destination");
	String Vsphere_VmdkDataStoreMapping_PageSubTitile = ResourceTranslator.translateDefaultBundle("JnBjvsBRVDPD",
			"Select the datastores where VMDK files are to be restored.");
	String Vsphere_NetworkSelection_PageTitile = ResourceTranslator.translateDefaultBundle("JnBjvsBRVDPB",
			"Network Connections and Other Recovery Options");
	String Vsphere_NetworkSelection_TableTitile = ResourceTranslator.translateDefaultBundle("JnBjvsBRTDPT",
			"When the virtual machine is restored, you can have it automatically connected to any of the following networks");

	String Vsphere_NetworkSelection__PageSubTitile = ResourceTranslator.translateDefaultBundle("JnBjvsBRVDPE",
			"Select the network connections and other recovery options");
	/**
	 * The int values are compile-time constants, so Java copies them into every class that uses
	 * them; after changing a number, recompile all users. A validation id is paired with message
	 * ids ten times larger, for example id 1 with message id 10, and id 4 below with 40 and 41.
	 */
	int Vsphere_VCBConvertorValidationId = 1;
	int Vsphere_VCBConvertorValidationMsgId = 10;
	String Vsphere_VCBConvertorValidationBaseDescMsg = ResourceTranslator.translateDefaultBundle("JnBRvsdsxcba",
			"VCB convertor is installed on VMware recovery host");
	String Vsphere_VCBConvertorValidationMsg = ResourceTranslator.translateDefaultBundle("JnBRvsesxcva",
			"VCB convertor is installed on {0}");

	int Vsphere_DataStoreValidationId = 2;
	int Vsphere_DataStoreValidationMsgId = 20;
	String Vsphere_DataStoreValidationBaseDescMsg = ResourceTranslator.translateDefaultBundle("JnBRvsddtaba",
			"Datastore space available");
	String Vsphere_DataClusterDataStoreValidationBaseDescMsg = ResourceTranslator.translateDefaultBundle("JnBRvsddtab1",
			"Datastore/Datastore Cluster space available");
	/**
	 * The English text puts the requested megabytes at {0}, the datastore name at {1} and the
	 * available amount at {2}, so translated texts and format arguments must keep that order of
	 * indexes.
	 */
	String Vsphere_DataStoreValidationMsg = ResourceTranslator.translateDefaultBundle("JnBRvsdatava",
			"{0} megabytes requested on datastore {1}, {2} available");
	String Vsphere_DataClusterDataStoreValidationMsg = ResourceTranslator.translateDefaultBundle("JnBRvsdatav1",
			"{0} megabytes requested on datastore/datastore cluster {1}, {2} available");

	int Vsphere_ProxyCredentialAccesibleValidationId = 3;
	int Vsphere_proxyCredentialAccesibleMsgId = 30;
	String Vsphere_ProxyCredentialAccesibleBaseDescMsg = ResourceTranslator.translateDefaultBundle("JnBRvsddtab3",
			"CyviRa recovery host credentials accessible ");
	String Vsphere_ProxyCredentialAccesibleMsg = ResourceTranslator.translateDefaultBundle("JnBRvsdaam30",
			"CyviRa recovery host {0}");

	/**
	 * One validation can report more than one outcome: id 4 has message 40 for the server name and
	 * message 41 for a server not found.
	 */
	int Vsphere_ESXServerConnectivityValidationId = 4;
	int Vsphere_ESXServerConnectivityMsgId40 = 40;
	int Vsphere_ESXServerConnectivityMsgId41 = 41;
	String Vsphere_ESXServerConnectivityBaseDescMsg = ResourceTranslator.translateDefaultBundle("JnBRvsddtab4",
			"VMware connectivity test");
	String Vsphere_ESXServerConnectivityMsg40 = ResourceTranslator.translateDefaultBundle("JnBRvsdaam40",
			"Server Name {0}.");
	String Vsphere_ESXServerConnectivityMsg41 = ResourceTranslator.translateDefaultBundle("JnBRvsdaam41",
			"Server {0} not found.");

	int Vsphere_vmxDirExistOverwriteValidationId = 5;
	int Vsphere_vmxDirMsgId50 = 50;
	String Vsphere_vmxDirBaseDescMsg = ResourceTranslator.translateDefaultBundle("JnBRvsddtab5", "VM exists overwrite");
	String Vsphere_vmxDirMsg50 = ResourceTranslator.translateDefaultBundle("JnBRvsdaam50", "Vmxdir for VM exists");

	/**
	 * Message 51 has no validation id of its own; its number sits next to 50, placing it with
	 * validation 5, the VM exists check.
	 */
	int Vsphere_multipleVMMsgId51 = 51;
	String Vsphere_multiVMMsg = ResourceTranslator.translateDefaultBundle("JnBRvsmlti51",
			"Multiple VMs with the same display name exist under the destination resource pool or vApp");

	/**
	 * The plain datastore texts and the datastore cluster texts share the same ids 6, 60 and 61,
	 * so the caller chooses which wording to show while reporting the same numbers.
	 */
	int Vsphere_dataStoreSpaceValidationId = 6;
	int Vsphere_dataStoreSpaceMsgId60 = 60;
	int Vsphere_dataStoreSpaceMsgId61 = 61;
	String Vsphere_dataStoreSpaceBaseDescMsg = ResourceTranslator.translateDefaultBundle("JnBRvsdddab5",
			"Adequate space on datastore for configuration file ");
	String Vsphere_dataclusterdataStoreSpaceBaseDescMsg = ResourceTranslator.translateDefaultBundle("JnBRvsdddab6",
			"Adequate space on datastore/datastore cluster for configuration file ");
	String Vsphere_dataStoreSpaceMsg60 = ResourceTranslator.translateDefaultBundle("JnBRvsdaam60",
			"Datastore Name {0} has less than 1 megabyte.");
	String Vsphere_dataclusterdataStoreSpaceMsg60 = ResourceTranslator.translateDefaultBundle("JnBRvsdaam62",
			"Datastore/Datastore Cluster Name {0} has less than 1 megabyte.");
	String Vsphere_dataStoreSpaceMsg61 = ResourceTranslator.translateDefaultBundle("JnBRvsdaam61",
			" Datastore {0} for configuration file not found.");
	String Vsphere_dataclusterdataStoreSpaceMsg61 = ResourceTranslator.translateDefaultBundle("JnBRvsdaam63",
			" Datastore/Datastore Cluster {0} for configuration file not found.");

	/**
	 * Validation 7 has three messages, 70 to 72, for the VM name, datastore name and network name;
	 * messages 80 and 90, for datacenter and folder paths, are declared here without a validation
	 * id.
	 */
	int Vsphere_unSupportedNonAsciiCharValidationId = 7;
	int Vsphere_unSupportedNonAsciiCharMsgId70 = 70;
	int Vsphere_unSupportedNonAsciiCharMsgId71 = 71;
	int Vsphere_unSupportedNonAsciiCharMsgId72 = 72;
	int Vsphere_VerifyDatacenterPathMsgId80 = 80;
	int Vsphere_VerifyFolderPathMsgId90 = 90;

	String Vsphere_unSupportedNonAsciiCharBaseDescMsg = ResourceTranslator.translateDefaultBundle("JnBRunchbasd",
			"Unsupported non-ASCII characters");
	String Vsphere_VerifyDatacenterPathMsg80 = ResourceTranslator.translateDefaultBundle("JnBRunchvdcp",
			"Verify datacenter path");
	String Vsphere_VerifyFolderPathMsg90 = ResourceTranslator.translateDefaultBundle("JnBRunchvfdp",
			"Verify folder path");
	String Vsphere_unSupportedNonAsciiCharMsg70 = ResourceTranslator.translateDefaultBundle("JnBRunchba70",
			"VM display name contains non-ASCII characters.");
	String Vsphere_unSupportedNonAsciiCharMsg71 = ResourceTranslator.translateDefaultBundle("JnBRunchba71",
			"A datastore name contains non-ASCII characters.");
	String Vsphere_unSupportedNonAsciiCharMsg72 = ResourceTranslator.translateDefaultBundle("JnBRunchba72",
			"A network name contains non-ASCII characters.");

	/**
	 * Ids 8 and 9 describe the whole run, a system error or completion, and have no message ids or
	 * detail texts.
	 */
	int Vsphere_ValidationFailedValidationId = 8;
	String Vsphere_ValidationFailedBaseDescMsg = ResourceTranslator.translateDefaultBundle("JnBRvalifaia",
			"Validation tests did not complete due to system error.");

	int Vsphere_ValidationPassedValidationId = 9;
	String Vsphere_ValidationPassedBaseDescMsg = ResourceTranslator.translateDefaultBundle("JnBRvalipasa",
			"Validation tests completed.");

	/**
	 * Id 11 has a description text but no message id, unlike the numbered pairs above.
	 */
	int Vsphere_SANDataStoreCompatibilityId = 11;
	String Vsphere_SANDataStoreCompatibilityDescMsg = ResourceTranslator.translateDefaultBundle("JnBRvalisand",
			"SAN datastore compatibility");

	/**
	 * The vCloud checks use ids 12 to 29, skipping 14 and 20. None of the validation ids in this
	 * interface equals any of its message ids (10, 20, 30, 40, 41, 50, 51, 60, 61, 70, 71, 72, 80,
	 * 90, 99), and new numbers should be checked against both lists to keep it that way.
	 */
	int VCloud_vSphereServerCredentialId = 12;
	String VCloud_vSphereServerCredentialFoundMsg = ResourceTranslator.translateDefaultBundle("JnBRvalcreVs",
			"Verify vSphere server credential");
	int VCloud_vCloudServerCredentialId = 13;
	String VCloud_vCloudServerCredentialFoundMsg = ResourceTranslator.translateDefaultBundle("JnBRvalcreVC",
			"Verify vCloud server credential");
	int VCloud_VerifyvCloudOrgId = 15;
	String VCloud_VerifyvCloudOrgMsg = ResourceTranslator.translateDefaultBundle("JnBRvCverOrg",
			"Verify vCloud Organization");
	int VCloud_VerifyvCloudOrgvDCId = 16;
	String VCloud_VerifyvCloudOrgvDCMsg = ResourceTranslator.translateDefaultBundle("JnBRvCvervDC",
			"Verify vCloud ORGvDC");
	int VCloud_VerifyvCloudvAppId = 17;
	String VCloud_VerifyvCloudvAppMsg = ResourceTranslator.translateDefaultBundle("JnBRvCvervAp", "Verify vCloud vApp");
	int VCloud_vAppExistOverWriteId = 18;
	String VCloud_vAppExistOverWriteMsg = ResourceTranslator.translateDefaultBundle("JnBRvCovevAp",
			"vApp exists overwrite");
	int VCloud_VerifyCatalogId = 19;
	String VCloud_VerifyCatalogMsg = ResourceTranslator.translateDefaultBundle("JnBRvCoveCat",
			"Verify template catalog");
	int VCloud_VerifyVAppPowerStateId = 21;
	String VCloud_VerifyVAppPowerStateMsg = ResourceTranslator.translateDefaultBundle("JnBRvVappPwr",
			"Verify vApp powered off before capturing to template");
	int VCloud_HostNameLookupFailedId = 22;
	String VCloud_HostNameLookupFailedMsg = ResourceTranslator.translateDefaultBundle("JnBRvHstFail",
			"Host name lookup failed");
	int VCloud_InvalidDataStorePathId = 23;
	String VCloud_InvalidDataStorePathMsg = ResourceTranslator.translateDefaultBundle("JnBRvInvDPth",
			"Datastore path validation failed");
	int VCloud_UnableTolocatevCloudServId = 24;
	String VCloud_UnableTolocatevCloudServMsg = ResourceTranslator.translateDefaultBundle("JnBRvUnbvClD",
			"Unable to locate vCloud Director server");
	int VCloud_LargetFreeDatastoreFailId = 25;
	String VCloud_LargetFreeDatastoreFailMsg = ResourceTranslator.translateDefaultBundle("JnBRvFailFst",
			"Failed to get largest free datastore");
	int VCloud_VerifyLoginTovCloudServerId = 26;
	String VCloud_VerifyLoginTovCloudServerMsg = ResourceTranslator.translateDefaultBundle("JnBRvVerLgvC",
			"Verify login to vCloud Director server ");
	int VCloud_UnableToRetrivevCOrgId = 27;
	String VCloud_UnableToRetrivevCOrgMsg = ResourceTranslator.translateDefaultBundle("JnBRvUnbvCOg",
			"Unable to retrieve vCloud organizations");
	int VCloud_UnbleToRetrivevCOrgvDCsId = 28;
	String VCloud_UnbleToRetrivevCOrgvDCsMsg = ResourceTranslator.translateDefaultBundle("JnBRvUnvCoDc",
			"Unable to retrieve vCloud OrgvDCs");
	int VCloud_UnableToRetriveTemplateCatlogId = 29;
	String VCloud_UnableToRetriveTemplateCatlogMsg = ResourceTranslator.translateDefaultBundle("JnBRvUnRetCt",
			"Unable to retrieve template catalog");

	/**
	 * Id 31 falls after message id 30 and does not collide with it.
	 */
	int Vsphere_VerifyUniqueUuidId = 31;
	String Vsphere_VerifyUniqueUuidMsg = ResourceTranslator.translateDefaultBundle("JnBRvVerUuid",
			"Verify unique BIOS UUID");

	/**
	 * Each of these texts starts with two spaces and a dash, ready to be added after a check's
	 * description text.
	 */
	String Vsphere_ValidationPassedMsg = ResourceTranslator.translateDefaultBundle("JnBRmsgipasa", "  - Passed.");
	String Vsphere_ValidationFailedMsg = ResourceTranslator.translateDefaultBundle("JnBRmsgifaia", "  - Failed.");
	String Vsphere_ValidationWarningMsg = ResourceTranslator.translateDefaultBundle("JnBRmsgiwaia", "  - Warning.");
	String Vsphere_ValidationErrorMsg = ResourceTranslator.translateDefaultBundle("JnBRmsgerror", "  - Error.");

	/**
	 * The embedded \n puts the error code on a second line, and {0} receives that code.
	 */
	String Vsphere_Error_While_PreRestoreValidation = ResourceTranslator.translateDefaultBundle("JnBRvserwprv",
			"Error while performing pre-recovery check.\nError Code:{0}");

	String Vsphere_Error_While_P2VPreRestoreValidation = ResourceTranslator.translateDefaultBundle("JnBRvp2vwprv",
			"Error while performing Vmware Tools ISO validation.\nError Code:{0}");

	String Vsphere_PreRestoreValidationMSG = ResourceTranslator.translateDefaultBundle("JnBRmsgp2vvf",
			"Vmware Tools ISO validation");

	/**
	 * Message id 99 stands apart from the validation groups; {0} names the parameter that was
	 * rejected.
	 */
	int Vsphere_InvalidParamFoundMsgId = 99;
	String Vsphere_InvalidParamFoundMsg = ResourceTranslator.translateDefaultBundle("JnBRmsInvPrm",
			"Invalid parameter found: {0}");

}

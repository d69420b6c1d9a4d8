package vrts.nbu.client.JBP;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Every field here is implicitly public, static and final. Each value comes from a method call
 * rather than a literal, so none is a compile-time constant. Callers read the field at run time
 * instead of inlining it. All lookups run once, when this interface is first initialized, so the
 * language in effect at that moment is kept for the life of the class loader. A field declared
 * here with the same name as one in the parent interface hides the parent's value for code that
 * reaches it through this type.
 */
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants
{
    /**
     * Each constant pairs a bundle key with its English text. Keys must stay unique. Two constants
     * sharing a key would always show the same translation, whatever their English text says.
     */
    String Vsphere_hostNameLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORholb", "Hostname:");

    String Vsphere_displayNameLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORdnld", "Display Name:");

    String Vsphere_displayNameNLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORdnnb", "Display Name:|I");

    String Vsphere_datacentreFolderLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORdclb", "Datacenter:");

    /**
     * Paired with Vsphere_datacentreFolderLabel; the "|C" variant has its own key and translation.
     */
    String Vsphere_datacentreFolderNLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORdcnb", "Datacenter:|C");

    String Vsphere_folderLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORdflb", "Folder:");

    String Vsphere_folderNLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORdfnb", "Folder:|F");

    String Vsphere_resourcePoolLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORrplb", "Resource Pool:");

    String Vsphere_vAppLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORvplb", "vApp:");

    String Vsphere_dnsNamelLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsODnslb", "DNS Name:");

    String Vsphere_templateLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsOTemlb", "Template:");

    String Vsphere_clusterLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsOClslb", "Cluster:");

    /**
     * The suffixed form covers both resource pool and vApp, while Vsphere_resourcePoolLabel and
     * Vsphere_vAppLabel keep them apart.
     */
    String Vsphere_resourcePoolNLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORrpnb", "Resource Pool/vApp:|R");
	
    String Vsphere_esxServerLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsOReslb", "ESX Server:");
					
	String Vsphere_esxServerNLabel = ResourceTranslator
			.translateDefaultBundle("JnBjvsOResnb", "ESX Server:|X");
	
	String Vsphere_ISOPathNLabel = ResourceTranslator
			.translateDefaultBundle("JnBjvsORisob", "VMware Tools ISO:|I");				
	
	String Vsphere_specifyEsxServerLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORspes", "Specify ESX Server:");
	
	String Vsphere_specifyDataStoreLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORsebn", "Specify Datastore:");

	String Vsphere_searchEsxServerLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORsear", "Search|S");
	
	String Vsphere_searchOkLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORseok", "Ok:|O");

	String Vsphere_searchCancelLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORseca", "Cancel:|C");

	String Vsphere_esxServerServerNoteLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORnote", "Note: To select standalone ESX Server select 'None' from the dropdown above.");
	
	String Vsphere_dataStoreLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORdslb", "Datastore:");
	
	/**
	 * Unlike the other "N" labels, this one has no bar suffix. It differs from
	 * Vsphere_dataStoreLabel in wording as well as key.
	 */
	String Vsphere_dataStoreNLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORdsnb", "Datastore/Datastore Cluster:");
	
	String Vsphere_biosUuidLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORdnlb", "BIOS UUID:");
	
	String Vsphere_instanceUuidLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORinlb", "Instance UUID:");
	
	String Vsphere_backupReferenceLabel = ResourceTranslator
		.translateDefaultBundle("JnBjvsORuulb", "Backup Reference:");
	
	/**
	 * The doubled quotes follow java.text.MessageFormat quoting, where '' stands for one literal
	 * quote. Formatted with a datacenter named DC1, this reads Folders in Datacenter 'DC1'. A
	 * single quote here would open a quoted section and keep {0} from being replaced. Its key
	 * differs from the one used by Vsphere_backupReferenceLabel only by the trailing 1, so the two
	 * keys must stay distinct.
	 */
	String Vsphere_foldersInDatacenterLabel = ResourceTranslator
		.translateDefaultBundle("JnBjvsORuulb1", "Folders in Datacenter ''{0}''");

	String Vsphere_SelectDataStoreLabel = ResourceTranslator
		.translateDefaultBundle("JnBjvsORseDC", "Select datastore or datastore cluster to restore to:");
	
	String Vsphere_SelectDataStoreLabelNote = ResourceTranslator
	.translateDefaultBundle("JnBjvsORNOT1", "Note: Only datastores visible to the ESX server are displayed here.");
	
	/**
	 * {0} is supplied by the caller, and the space before the colon is part of the text.
	 */
	String Vsphere_DataStoreLabelAdditionalLabel = ResourceTranslator
	.translateDefaultBundle("JnBjvsORADIF", "Additional information about {0} :");
	
	String Vsphere_DestinationVdiskPath = ResourceTranslator
	.translateDefaultBundle("JnBjvsORDvdp", "Use complete virtual disk path for restore, example <VMFolder>/<VMDKname>.vmdk|U");
	
	String Vsphere_DestinationTextbox = ResourceTranslator
	.translateDefaultBundle("JnBjvsORDvtx", "Enter virtual disk path from datastore, example <VMFolder>/<VMDKname>.vmdk");	
	
	String Vsphere_DataStoreClusterType = ResourceTranslator
	.translateDefaultBundle("JnBjvsORAVCT", "Type:");
	
	String Vsphere_DataStoreClusterAdditionalAvailiableSpace = ResourceTranslator
	.translateDefaultBundle("JnBjvsORAVCS", "Available Space:");

	String Vsphere_DataStoreClusterAdditionalBlkSize = ResourceTranslator
	.translateDefaultBundle("JnBjvsORAVCZ", "Block Size:");
	
	String Vsphere_DataStoreClusterAdditionalDSREnabled = ResourceTranslator
	.translateDefaultBundle("JnBjvsORAVCD", "DRS Enabled:");

	String Vsphere_UseDataStoreForAll = ResourceTranslator
	.translateDefaultBundle("JnBjvsUseDFV", "Use the same datastore/datastore cluster for all VMDK's|S");

	String Vsphere_vmExistMessageLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORvmex", "If VM with same name exists at the original location, it will be overwritten during restore");

	String Vsphere_backupInfoPanelLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORbpil", "Original settings of the virtual machine at the back up");

	String Vsphere_backupDestinationInfoPanelLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORdest", "Destination settings");

	/**
	 * Same English text as Vsphere_RerunPreRestoreCheckButtonLabel, but with a different key and a
	 * different letter after the bar. Each is translated and looked up on its own, so changing one
	 * leaves the other as it was.
	 */
	String Vsphere_nextButtonPreRestoreCheckLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsNBppil", "Run Pre-Recovery Check|C");
	
	String Vsphere_nextButtonLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsNBbpil", "Next>|N");
	
	/**
	 * This one carries the "|P" suffix, while the "N" variant below has none, the reverse of the
	 * naming used by the other pairs in this file.
	 */
	String Vsphere_proxyServerLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORpsil", "CyviRa Recovery Host:|P");

	String Vsphere_proxyServerNLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORpnil", "CyviRa Recovery Host:");

	String Vsphere_transferTypeLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORtpil", "Transfer mode:|F");
	
	/**
	 * The trailing space belongs to the English text and is part of what this constant holds;
	 * trimming it changes how the label joins whatever follows it.
	 */
	String Vsphere_transferTypeNabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORnpil", "Transport Modes: ");

	String Vsphere_overWriteVMLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORnmvl", "Overwrite VM:"); 
	
	String Vsphere_YesLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORyesl", "Yes");
	
	String Vsphere_NoLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORnosl", "No");
	
	String Vsphere_NetworkTableLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORnetl", "Automatically connect virtual machine to selected networks after recovery.");
	
	String Vsphere_NoNetworkAvailableLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsNoNetw", "Note: No Networks are available for selected virtual machine.");
	
	String Vsphere_performIdentityRestoreLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORiril", "Restore BIOS UUID|U");

	String Vsphere_restoreInstanceUuidLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORiuil", "Restore Instance UUID|R");
					
	String Vsphere_stripNetworkLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsNWiril", "Remove network interfaces|F");	
	
	String Vsphere_stripTagMetadataLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsTMiril", "Remove tag associations|I");	
	
	/**
	 * {0} receives the UUID value and sits inside escaped double quotes. Unlike single quotes,
	 * double quotes have no special meaning to MessageFormat, so the placeholder is still
	 * replaced.
	 */
	String Vsphere_performIdentityRestoreDescLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORirdl", "Restore BIOS UUID \"{0}\" instead of creating a new UUID");
	
	/**
	 * Same shape as the BIOS UUID description: {0} stays inside the escaped double quotes.
	 */
	String Vsphere_restoreInstanceUuidDescLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORiudl", "Restore Instance UUID \"{0}\" instead of creating a new UUID");
	
	String Vsphere_overWriteVMDescLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORovml", "If a virtual machine with the same identity exists at the original destination, it will be overwritten.");
	
	String Vsphere_stripNWDescLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORnwtl", "After recovery, the virtual machine will not have any interfaces");
	
	/**
	 * This constant uses the JnBovs key prefix and upper-case naming instead of the Vsphere_
	 * pattern. The key alone decides which bundle entry it maps to.
	 */
	String LAB_RESTORE_VSPHERE_JOB_PRIORITY_OVERRIDE = 
			ResourceTranslator.translateDefaultBundle("JnBovsdefpri", "Override default job priority|O");

	String Vsphere_powerOnVMAfterRestoreLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORpvmr", "Power on virtual machine after recovery|P");

	String Vsphere_restoreSystemDisksVolumesOnlyLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORRSDV","Restore System disks/volumes only|S");
	
	String Vsphere_overWriteCheckBoxLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORover", "Overwrite the existing virtual machine|M");	
	
	String Vsphere_createFlatDiskLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvs00flat", "Thick provisioning Lazy Zeroed|L");
	
	String Vsphere_createThinDiskLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvs00thin", "Thin provisioning|T");
	
	String Vsphere_createThickDiskLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvs00thik", "Thick provisioning Eager Zeroed|Z");
	
	String Vsphere_createOriginalDiskLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvs00orgn", "Original provisioning|A");
	
	String Vsphere_createThinDiskLabel_Info = ResourceTranslator
					.translateDefaultBundle("JnBjvs01thin", "Restores only populated blocks. Vacant blocks are not initialized or committed.");
	
	String Vsphere_createThickDiskLabel_Info = ResourceTranslator
					.translateDefaultBundle("JnBjvs02thik", "Restores populated blocks and initialize vacant blocks with zeroes (eagerly zeroed).");
	
	String Vsphere_createFlatDiskLabel_Info = ResourceTranslator
					.translateDefaultBundle("JnBjvs02flat", "Restores populated blocks and initialize vacant blocks with zeroes");
	
	String Vsphere_createOriginalDiskLabel_Info = ResourceTranslator
					.translateDefaultBundle("JnBjvs03orgn", "Restores each disk to its original provisioning at the time of backup.");
	
	String Vsphere_RestoreFullVM_PageTitile = ResourceTranslator
				.translateDefaultBundle("JnBjvsORpagt", "Recovery Destination");

	String Vsphere_RestoreFullVM_SubTitile = ResourceTranslator
				.translateDefaultBundle("JnBjvsORstgt", "Select the original or alternate destination for the virtual machine recovery");
	
	String Vsphere_restoreFullVMLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORrfvm", "Recover virtual machine to");

	String Vsphere_restoreToOriginalLocationLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORrfol", "Original Location|O");
	
	String Vsphere_restoreToOriginalLocationDescLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORdesa", "Select this option to apply the original settings while recovering the virtual machine.");

	String Vsphere_restoreToDifferentLocationLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORrfdl", "Alternate Location|A");

	String Vsphere_restoreToDifferentLocationDescLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORdesc", "Select this option to change the settings while recovering the virtual machine.");
	
	String Vsphere_alternaterestoVM = ResourceTranslator
				.translateDefaultBundle("JnBjvsvmToAl", "Recover virtual machine to alternate location");
	
	String Vsphere_wizardTitle = ResourceTranslator
				.translateDefaultBundle("JnBjvsORwizt", "Virtual Machine Recovery");
	
	String VmdkRestore_SelectDrive = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkseld", "Select Virtual Disks");
	
	/**
	 * "Recovery Destination" is also the text of Vsphere_RestoreFullVM_PageTitile, under a
	 * different key, so the two can drift apart in translation.
	 */
	String VmdkRestore_RecoverDestination = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkrecd", "Recovery Destination");
	
	String VmdkRestore_VirtDestination = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkvird", "Virtual Disk Destination");
	
	String VmdkRestore_StorageDestination = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkstod", "Storage Destination");
	
	String VmdkRestore_RecoverySummary = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkrsum", "Recovery Summary");
	
	String VmdkRestore_InvalidImageType = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkwrty", "Selected image type is not vSphere.");
	
	String VmdkRestore_InvalidImageForRestore = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkwimg", "Selected image is not compatible for selective virtual disk recovery.");
	
	String VmdkRestore_InvalidRecoveryHostForRestore = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkwirc", "No valid recovery host found.");
	
	String VmdkRestore_FetchRestoreSpecError = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkrser", "Unable to retrieve Virtual Machine Information");



	
	String Vsphere_Convert2VMWizardTitle = ResourceTranslator
				.translateDefaultBundle("JnBjvsORC2VM", "Virtual Machine Conversion");

	String Vsphere_Restore_SummaryPageTitile = ResourceTranslator
				.translateDefaultBundle("JnBjvsORspat", "Perform Recovery");

	String Vsphere_Restore_SummaryPageSubTitile = ResourceTranslator
				.translateDefaultBundle("JnBjvsORspas", "Review the recovery settings, perform pre-recovery check and start recovery");

	String Vsphere_ConvertToVM_SummaryPageSubTitile = ResourceTranslator
				.translateDefaultBundle("JnBjvsVMspas", "Review the settings, perform pre-recovery check and then Convert to Virtual Machine");
	
	String Vsphere_summaryLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORsuml", "Recovery settings");

	String Vsphere_ConvertToVM_summaryLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsVMsuml", "Virtual Machine Conversion");

	String Vsphere_restoreTypeLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORretl", "Restore Type:");
	
	String Vsphere_restoreTypeOriginalLocLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORfuol", "Recover virtual machine to original location.");
	
	String Vsphere_restoreTypeDifferentLocLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORfudl", "Full virtual machine to different virtual machine configuration");

	String Vsphere_RerunPreRestoreCheckButtonLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORprbl", "Run Pre-Recovery Check|P");
	
	String Vsphere_ReRunPreRestoreCheckButtonDescLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORprdl", "The pre-recovery check must be performed at least once before starting the recovery.");
	
	String Vsphere_RestoreButtonLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORrest", "Start Recovery|R");

	String Vsphere_Convert2VMButtonLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORcovm", "Convert to VM|V");

	String Vsphere_RestoreToDifferentLocation_PageTitile = ResourceTranslator
				.translateDefaultBundle("JnBjvsDLpagt", "Recovery Options");

	String Vsphere_RestoreToDifferentLocation_PageSubTitile = ResourceTranslator
				.translateDefaultBundle("JnBjvsDLpags", "Select the recovery host, transfer type and other options");

	String Vsphere_ConvertToVM_Settings_PageSubTitile = ResourceTranslator
				.translateDefaultBundle("JnBjvsVMpags", "Select the recovery host and other options");

	String Vsphere_vmExistOnDifferentLocMessageLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsDLvmex", "Restore will fail if VM with the same name exists at the destination location");
	
	String Vsphere_vCentreRadioLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsVCesxl", "vCenter Server:|V");

	String Vsphere_novCentreLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsVCnone", "None");

	String Vsphere_standAloneESXServerRadioLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsVCessl", "Standalone ESX Server|R");
	
	String Vsphere_browseLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsBRowsl", "Change...|A");

	
	String Vsphere_browseFolderLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsBRfoll", "Change...|E");
	
	String Vsphere_changeDataStoreLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsCHData", "Change...|G");

	/**
	 * Same English text as Vsphere_wizardTitle, under its own key. Both entries need updating for
	 * the wording to stay matched.
	 */
	String Vsphere_popupDialogTitle = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVDPS", "Virtual Machine Recovery");
	
	String Vsphere_SearchErrorMessage = ResourceTranslator
					.translateDefaultBundle("JnBjvsWXYZPS", "Please enter Virtual Machine name to search for. Please enter Display Name, Host Name, IP Address, UUID, or DNS Name.");		
	
	String Vsphere_AdvSearchErrorMessage = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAYZPS", "Please Complete the filter Parameters!");
	
	/**
	 * The embedded \n splits the message into two lines, and {0} is filled in by the caller. Both
	 * must survive translation, as must the escaped double quotes around Select.
	 */
	String Vsphere_BrowseFooterMessage = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAWWPS", 
							"Click on the {0} to view the list of virtual machines.\n" +
							"Select a virtual machine and click \"Select\"");
	String Vsphere_ExcludedDisksNote = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED1", 
							"Note: Some disks present on this virtual machine were not backed up. This is not a complete image.");
	
	String Vsphere_BootDisk = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED2", "Boot disk(s)");
	
	String Vsphere_DataDisk = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED3", "Data disk(s)");
	
	String Vsphere_IndependentDisk = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED4", "Independent disk(s)");
	
	String Vsphere_RDMDisk = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED5", "RDM disk(s)");
	
	/**
	 * {0} is supplied by the caller; translations must keep the placeholder.
	 */
	String Vsphere_ExcludedDisksValue = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED6", "Disks excluded: {0}");
	
	String Vsphere_RetainOriginalHWVersion = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED7", "Retain original hardware version|G");
	
	String Vsphere_VMVersion = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED8", "VM Version:");
	
	String Vsphere_CustomExclude = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED9", "Custom exclude.");
	
	String vCloud_VMNameLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsVMname", "Virtual Machine Name:");
	
	String vCloud_vSphereNameLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsVSname", "vSphere Display Name:");
	
	String vCloud_OrganizationLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsVMorga", "Organization:");
	
	String vCloud_OrgDCLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsVMorgD", "Org vDC:");
	
}

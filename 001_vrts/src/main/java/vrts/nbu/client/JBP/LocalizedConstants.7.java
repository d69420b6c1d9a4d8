package vrts.nbu.client.JBP;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Localized display strings for the vCloud Director and vSphere restore wizards, plus a few
 * related labels and messages.
 */
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {

    // vmm Restore wizards

    // vCloud Restore Wizard Panels
    public static final String vCloud_ServerLabel = ResourceTranslator.translateDefaultBundle("JnBjvsVCserv", "vCloud Server:");

    /**
     * Every constant in this interface is resolved once, when the interface is first initialized,
     * so the text reflects the locale in effect at that moment. Later locale changes do not alter
     * these values. Each key here is twelve characters long, and its second argument is the
     * default English text.
     */
    public static final String vCloud_vAppName = ResourceTranslator.translateDefaultBundle("JnBjvsVAppnm", "vApp Name:");

    public static final String vCloud_recoveryDestLabel = ResourceTranslator.translateDefaultBundle("JnBjvCdestlb", "Recovery Destination:");

    public static final String vCloud_vAppStatus = ResourceTranslator.translateDefaultBundle("JnBjvsVAppst", "vApp Status:");

    public static final String vCloud_CatalogItem = ResourceTranslator.translateDefaultBundle("JnBjvsVCcitm", "vCloud Catalog:");

    public static final String vCloud_OtherVMinvApp = ResourceTranslator.translateDefaultBundle("JnBjvsVAppot", "Other Virtual machines in vApp:");

    /**
     * The text after "|" belongs to the default string itself. A constant that ends with such a
     * tail cannot be shown where plain text is wanted; use a twin without it, as on lines 40 and
     * 50.
     */
    public static final String vCloud_originalLocationInvCloud = ResourceTranslator.translateDefaultBundle("JnBjvsOrgloc",
            "Original location in vCloud Director|O");

    public static final String vCloud_alternateLocationInvCloud = ResourceTranslator.translateDefaultBundle("JnBjvsAltloc", "Alternate location in vCloud Director|A");

    public static final String vCloud_alternateLocationInvSphere = ResourceTranslator.translateDefaultBundle("JnBjvsAltVsp", "Alternate location in vSphere|L");

    public static final String vCloud_vAppDetailsPanelLabel = ResourceTranslator.translateDefaultBundle("JnBjvsVAppde", "vApp Details");

    public static final String vCloud_RecoveryDestinationPanelLabel = ResourceTranslator.translateDefaultBundle("JnBjvsRecDes", "Select Recovery Destination");

    public static final String vCloud_restoreIntoExistingvAppLabel = ResourceTranslator.translateDefaultBundle("JnBjvCEivApp", "Restore into existing vApp|R");

    /**
     * The same words as line 38 without the "|R" tail. Its key is separate, so the two can be
     * translated independently.
     */
    public static final String LB_restoreIntoExistingvAppLabel = ResourceTranslator.translateDefaultBundle("JnBjLBExvApp", "Restore into existing vApp");

    public static final String vCloud_removeandcreateNewvAppLabel = ResourceTranslator.translateDefaultBundle("JnBjvCRmvApp",
            "Remove existing vApp and recreate the vApp");

    public static final String vCloud_removeandcreateNewvAppTemplateLabel = ResourceTranslator.translateDefaultBundle("JnBjRmvAppTm",
            "Remove existing vApp template and recreate the vApp template");

    public static final String vCloud_createNewvAppLabel = ResourceTranslator.translateDefaultBundle("JnBjvCNwvApp", "Create a new vApp|E");

    /**
     * The plain twin of line 48, without the "|E" tail.
     */
    public static final String LB_createNewvAppLabel = ResourceTranslator.translateDefaultBundle("JnBjLbNwvApp", "Create a new vApp");

    public static final String vCloud_overwriteVMLabel = ResourceTranslator.translateDefaultBundle("JnBjvCOvvApp", "Overwrite the existing virtual machine|O");

    /**
     * {0} is filled inside the literal quotes, so the vApp name appears in quotation marks.
     * Translations must keep the placeholder.
     */
    public static final String vCloud_vAppExistInfoLabel = ResourceTranslator.translateDefaultBundle("JnBjvCPwvApp",
            "The original vApp exists in vCloud Director. (\"{0}\")");

    public static final String vCloud_subVAppExistInfoLabel = ResourceTranslator.translateDefaultBundle("JnBjvCSbvApp", "Select how would you like to proceed.");

    public static final String vCloud_vAppExistAsTemplateInfoLabel = ResourceTranslator.translateDefaultBundle("JnBjvAppTemp",
            "The original vApp exists as a template in catalog. (\"{0}\")");

    /**
     * {0} is again quoted. Unlike line 68, this text has no line break or check-box instruction.
     */
    public static final String vCloud_VMOverWriteWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjvCNwWarn",
            "The virtual machine exists in this vApp and will be overwritten. (\"{0}\")");

    public static final String vCloud_vAppNoVMsWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjNoVMWarn",
            "The virtual machine \"{0}\" does not exists in this vApp");

    /**
     * The embedded \n splits the dialog text onto two lines. {0} is the virtual machine name.
     */
    public static final String vCloud_vAppVMWarningDialogMsg = ResourceTranslator.translateDefaultBundle("JnBjvCNwWrnd",
            "The virtual machine \"{0}\" exists in this vApp and will be overwritten.\nConfirm the action by selecting the "
                    + "check-box to continue or exit the wizard.");

    /**
     * There is no count placeholder, and the text begins in lower case. It reads as the tail of a
     * sentence that starts with the number of virtual machines.
     */
    public static final String vCloud_deleteVMsWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjvCVMWarn",
            "virtual machine(s) exist in this vApp. All virtual machines will be deleted to recreate this vApp.");

    public static final String vCloud_deleteVMsForTemplateWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjTmVMWarn",
            "virtual machine(s) exist in this vApp template. All virtual machines will be deleted to recreate this vApp template.");

    /**
     * A shorter tail of the same kind as line 72, again with no count placeholder.
     */
    public static final String vCloud_vAppZeroVMsWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjvCVNovms", "virtual machine(s) exist in this vApp.");

    public static final String vCloud_vAppTemplateZeroVMsWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjTmVNovms", "virtual machine(s) exist in this vApp template.");

    public static final String vCloud_vAppDeleteAllVMsLabel = ResourceTranslator.translateDefaultBundle("JnBjvAdelVMs", "Delete all virtual machines to recreate this vApp");

    public static final String vCloud_vAppTemplateDeleteAllVMsLabel = ResourceTranslator.translateDefaultBundle("JnBjTmdelVMs",
            "Delete all virtual machines to recreate this vApp template");

    public static final String vCloud_vAppVMDialog_Title = ResourceTranslator.translateDefaultBundle("JnBjvMDtitle", "Virtual machines in vApp");

    public static final String vCloud_vAppVMDialogInfo = ResourceTranslator.translateDefaultBundle("JnBjvMDgInfo", "Below virtual machines exist in vApp \"{0}\"");

    /**
     * {0} is the count and {1} the vApp name. With {0} = 3 and {1} = Sales, the first line reads:
     * 3 virtual machine(s) exist in vApp "Sales". The option and Cancel instruction follow after
     * the \n.
     */
    public static final String vCloud_createNewvAppWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjvMWarnMg",
            "{0} virtual machine(s) exist in vApp \"{1}\".\nSelect the Delete all virtual machines option " + "or click Cancel on the wizard to exit.");

    /**
     * The same argument order as line 91: {0} is the count and {1} the template name.
     */
    public static final String vCloud_createNewvAppTemplateWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjvMWarnTm",
            "{0} virtual machine(s) exist in vApp template \"{1}\".\nSelect the Delete all virtual machines option " + "or click Cancel on the wizard to exit.");

    /**
     * The default text matches line 59, but the key differs, so the wizard page and the summary
     * page can be translated differently.
     */
    public static final String vCloud_vAppExistAsTemplateSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjvCvAppTm",
            "The original vApp exists as a template in catalog. (\"{0}\")");

    public static final String vCloud_vAppNotExistSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjvCNovApp",
            "The original vApp does not exist in vCloud Director. (\"{0}\")");

    public static final String vCloud_vAppTemplateNotExistSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjvCNoTemp",
            "The original vApp Template does not exist in vCloud Director. (\"{0}\")");

    public static final String vCloud_overwirteVMsSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjvCoverWr", "Overwrite existing virtual machine \"{0}\"");

    /**
     * {0} is the template name and {1} the catalog. Swapping the arguments swaps the two quoted
     * values in the output.
     */
    public static final String LB_capturevAppAsTemplateLabel = ResourceTranslator.translateDefaultBundle("JnBjvCCAvApp",
            "Capture vApp as a template \"{0}\" in catalog \"{1}\"");

    /**
     * Starts in lower case with "and". It continues the sentence from line 108, not a standalone
     * label.
     */
    public static final String LB_removevAppSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjRomvvApp", "and remove vApp after capture");

    public static final String vCloud_creatNewvAppSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjvCnevApp", "Remove existing vApp and recreate a new vApp");

    public static final String vCloud_creatNewvAppTemplateSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjvAppteMl",
            "Remove existing vApp Template and recreate the vApp Template");

    /**
     * {0} is the number of virtual machines to delete.
     */
    public static final String vCloud_deleteallVMSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjvCdelVMs",
            "Delete {0} virtual machine(s) that exist in this vApp to recreate the vApp");

    public static final String vCloud_deleteallVMInvAppTemplateLabel = ResourceTranslator.translateDefaultBundle("JnBjtMdelVMs",
            "Delete {0} virtual machine(s) that exist in this vApp template to recreate the vApp template");

    public static final String vCloud_alternatevAppInfoLabel = ResourceTranslator.translateDefaultBundle("JnBjvCAlInfo", "Select the destination vApp for the virtual machine");

    public static final String vCloud_detailsOfvAppBorderTitle = ResourceTranslator.translateDefaultBundle("JnBjvCdetvAp", "Enter details for the vApp to be restored to");

    public static final String vCloud_detailsOfNewvAppBorderTitle = ResourceTranslator.translateDefaultBundle("JnBjvCdetNvA", "Specify the destination of vApp to be created");

    /**
     * A space sits before the "|V" tail and is part of the default string, as in the other labels
     * in this group.
     */
    public static final String vCloud_vAppvCloudServerLabel = ResourceTranslator.translateDefaultBundle("JnBjvCservLb", "vCloud Server: |V");

    public static final String vCloud_vAppOrganizationLabel = ResourceTranslator.translateDefaultBundle("JnBjvCOrgLab", "Organization: |O");

    public static final String vCloud_vAppNameLabel = ResourceTranslator.translateDefaultBundle("JnBjvCvAppLb", "vApp Name: |A");

    public static final String vCloud_vAppOrgvDCLabel = ResourceTranslator.translateDefaultBundle("JnBjvCorgVDC", "Org vDC: |G");

    public static final String vCloud_vAppSearchLabel = ResourceTranslator.translateDefaultBundle("JnBjvAppSerc", "Specify vApp Name ");

    public static final String vCloud_selectvAppWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjSelvAppM", "Please select vApp");

    public static final String vCloud_emptyvAppNameFieldWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjemptvApp", "Please enter name of new vApp to be created");

    /**
     * {0} is the vApp name the user entered, shown in quotes.
     */
    public static final String vCloud_duplicatevAppNameWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjduplvApp",
            "vApp \"{0}\" already exists in selected organization. Please specify a different vApp name.");

    public static final String vCloud_duplicateAppTemplateWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjdupvAppT",
            "vAppTemplate \"{0}\" already exists in selected catalog. Please specify a different vAppTemplate name.");

    public static final String vCloud_emptycatalogFieldWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjemptcatl",
            "Please select catalog to create vApp template");

    public static final String vCloud_emptyvAppTemplateNameFieldWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjemptTemp", "Please enter name of new vApp Template");

    public static final String vCloud_emptyOrgVDcFieldWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjemptOrgV", "Please select a value for Org vDC field.");

    public static final String vCloud_emptyVMNameFieldWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjemptvCVM", "Please enter name of Virtual Machine");

    public static final String vCloud_emptyVCServerWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjemptyVCs", "Please select a value for vCloud Server field.");

    public static final String vCloud_emptyvCloudOrgWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjemptyOrg", "Please select a value for Organization field.");

    public static final String vCloud_browsevAppDlgTitle = ResourceTranslator.translateDefaultBundle("JnBjbwsvAppD", "Browse vApp");

    public static final String specifyManuallyLabel = ResourceTranslator.translateDefaultBundle("JnBjspeciMan", "Specify manually");

    public static final String useLargestSpaceLabel = ResourceTranslator.translateDefaultBundle("JnBjuseAvail", "Pick the datastore with the largest available space");

    public static final String vCloud_networkLabel = ResourceTranslator.translateDefaultBundle("JnBjvCNetwLb", "Network:");

    public static final String vCloud_createvAppInCatalog = ResourceTranslator.translateDefaultBundle("JnBjvCvAppCt", "Create vApp as a template in catalog");

    public static final String vCloud_capturevAppAsTemplate = ResourceTranslator.translateDefaultBundle("JnBjVCapvApp", "Capture vApp as a template in catalog|P");

    public static final String vCloud_removevAppAfterCapture = ResourceTranslator.translateDefaultBundle("JnBjvCvAppRM", "Remove vApp after capture|M");

    public static final String vCloud_catalogLabel = ResourceTranslator.translateDefaultBundle("JnBjvCcataLb", "Catalog: |T");

    public static final String LB_vAppTemplateLabel = ResourceTranslator.translateDefaultBundle("JnBjvCvApTLb", "vApp Template Name: ");

    public static final String LB_vCOrgWarnLabel = ResourceTranslator.translateDefaultBundle("JnBjvCOrgWrn",
            "WARNING: You have selected a destination other than the original organization. Continue only if sharing data between organization is permitted.");

    /**
     * The double quotes are part of the text itself, so callers must not add their own.
     */
    public static final String LB_vCloud_Largest_space_datastore = ResourceTranslator.translateDefaultBundle("JnBjvCLgspDs", "\"with the largest space available\"");

    // Validation Messages
    public static final String LB_Wizard_vApp_Invalid_SelectionMsg = ResourceTranslator.translateDefaultBundle("JnBjvAppInvM", "Please select a vApp.");

    // Messages
    public static final String LB_Loading_vCloudServers = ResourceTranslator.translateDefaultBundle("JnBjvCloudld", "Retrieving vCloud servers...");

    public static final String LB_Loading_vCloudServerInfo = ResourceTranslator.translateDefaultBundle("JnBjvCloudRt", "Retrieving vCloud server information...");

    public static final String LB_Initializing_Panel = ResourceTranslator.translateDefaultBundle("JnBjvCloudIn", "Initializing Values...");

    /**
     * {0} is the ESX server, {1} the display name and {2} the UUID. Blank lines (\n\n) separate
     * the identifiers from the surrounding sentences.
     */
    public static final String LB_Wizard_VMExistsForAltRestoreMsg = ResourceTranslator.translateDefaultBundle("JnBLWAaltitC",
            "Virtual machine with the following identifiers exists under the destination folder or "
                    + "resource pool. \n\nEsx Server: {0}\nDisplay Name: {1} \nUUID: {2} \n\nSelect the overwrite "
                    + "virtual machine option or click Cancel on the wizard to exit");

    /**
     * The same arguments and order as line 196. Only the "under the destination folder or resource
     * pool" clause is dropped.
     */
    public static final String LB_Wizard_VMExistsForAltRestoreMsg_Legacy = ResourceTranslator.translateDefaultBundle("JnBLWAaltilC",
            "Virtual machine with the following identifiers exists. \n\nEsx Server: {0}\nDisplay Name: {1} \n"
                    + "UUID: {2} \n\nSelect the overwrite virtual machine option or click Cancel on the wizard to exit");

    /**
     * Like line 196, except {0} is a vCenter server rather than an ESX server.
     */
    public static final String LB_Wizard_VMExistsForAltRestoreMsgWithVC = ResourceTranslator.translateDefaultBundle("JnBLWAaltvtC",
            "Virtual machine with the following identifiers exists under the destination folder or "
                    + "resource pool. \n\nvCenter Server: {0}\nDisplay Name: {1} \nUUID: {2} \n\nSelect the "
                    + "overwrite virtual machine option or click Cancel on the wizard to exit");

    public static final String LB_Wizard_VMExistsForAltRestoreMsgWithVC_Legacy = ResourceTranslator.translateDefaultBundle(
            "JnBLWAaltvlC",
            "Virtual machine with the following identifiers exists. \n\nvCenter Server: {0}\nDisplay Name: {1} \nUUID: {2} "
                    + "\n\nSelect the overwrite virtual machine option or click Cancel on the wizard to exit");

    /**
     * The argument order differs from lines 196–210: here {0} is the virtual machine, {1} the
     * vCenter server and {2} the UUID.
     */
    public static final String LB_Wizard_VMExistsWithSpecifiedUUID = ResourceTranslator.translateDefaultBundle("JnBLWAexuuiD",
            "The specified instance UUID is used by Virtual machine {0}. \n\nvCenter Server: " + "{1}\nUUID: {2} \n\nThe specified UUID will not be used.");

    public static final String LB_Wizard_VcloudVMExistsForAltRestoreMsg = ResourceTranslator.translateDefaultBundle("JnBLWAaltvVC",
            "Virtual machine \"{0}\" exist in vApp \"{1}\". \nSelect the overwrite virtual machine option or click Cancel on the wizard to exit");

    public static final String LB_Wizard_VcloudUndiscoveredvCenterMsg = ResourceTranslator.translateDefaultBundle("JnBLUndiscvC",
            "An unknown error was detected in determining the vCenter for the selected Org vDC.\nPlease select another Org vDC.");

    /**
     * {0} appears twice. The same server name fills both places from a single argument.
     */
    public static final String LB_Wizard_VcloudNonConfiguredvCenterMsg = ResourceTranslator.translateDefaultBundle("JnBLNonCnfvC",
            "Credentials for the vCenter server \"{0}\" were not found.\nPlease enter credentials "
                    + "for vCenter server \"{0}\" or select another Org vDC.");

    /**
     * {0} is the vCenter server name, in quotes. The three concatenated pieces form one default
     * string.
     */
    public static final String LB_Wizard_VcloudFailedvCenterMsg = ResourceTranslator.translateDefaultBundle("JnBLFailedvC",
            "A communication error was detected with the selected vCenter server \"{0}\".\nPlease consult CyviRa "
                    + "documentation, such as the VMware guide, for possible corrective action, " + "or select another Org vDC.");

    /**
     * {0} sits between blank lines, so a multi-line value for it still stands apart from the
     * surrounding text.
     */
    public static final String LB_Wizard_MultipleVMsWithSameDisplayName = ResourceTranslator.translateDefaultBundle("JnBLMultiVms",
            "More than one virtual machine with the same display name exists under the destination vApp " + "or resource pool:\n\n{0}.\n\nPlease use a different display name for restore.");

    public static final String LB_Wizard_EMPTY_ESXMsg = ResourceTranslator.translateDefaultBundle("JnBLWAempesx", "Please select a value for ESX Server field.");

    public static final String LB_Wizard_EMPTY_ISOPathMsg = ResourceTranslator.translateDefaultBundle("JnBLWAempiso", "Please enter a value for 'VMware Tools ISO' field.");

    public static final String LB_Wizard_EMPTY_DISPLAYNAME_ESXMsg = ResourceTranslator.translateDefaultBundle("JnBLWAempdis", "Please enter a value for Display Name field.");

    public static final String LB_Wizard_EMPTY_DATASTORE_ESXMsg = ResourceTranslator.translateDefaultBundle("JnBLWAempdas", "Please select a value for Datastore field.");

    public static final String LB_Wizard_EMPTY_FOLDER_Msg = ResourceTranslator.translateDefaultBundle("JnBLWAempfol", "Please select a Folder.");

    public static final String LB_Wizard_EMPTY_DATASTORE_Msg = ResourceTranslator.translateDefaultBundle("JnBLWAempdst", "Please select a Datastore or Datastore Cluster.");

    public static final String LB_Snapshot = ResourceTranslator.translateDefaultBundle("JnBLSnapshot", "Snapshot");

    public static final String LB_Tar = ResourceTranslator.translateDefaultBundle("JnBL00000Tar", "Backup");

    public static final String LB_NDMP = ResourceTranslator.translateDefaultBundle("JnBLWAemNDMP", "NDMP");

    public static final String LB_NDMP_OST_FIM = ResourceTranslator.translateDefaultBundle("JnBLWANDMPOF", "OST_FIM");

    public static final String vCloud_RestoreWizardMainPanel_PageTitile = ResourceTranslator.translateDefaultBundle("JnBjvsVCMnpg", "Recovery Destination");

    public static final String vCloud_Alternate_RestoreWizard_PageTitile = ResourceTranslator.translateDefaultBundle("JnBjvsVCpagt",
            "Recovery Destination Options for vCloud Director");

    public static final String vCloud_RestoreWizardMainPanel_SubTitile = ResourceTranslator.translateDefaultBundle("JnBjMainsubt",
            "Select the destination for virtual machine recovery");

    public static final String vCloud_OriginalRestorevAppPanel_PageTitle = ResourceTranslator.translateDefaultBundle("JnBjvApppagt", "Recovery vApp options for vCloud Director");

    public static final String vCloud_OriginalRestorevAppPanel_SubTitile = ResourceTranslator.translateDefaultBundle("JnBjvApOsubt", "Select the option for vApp recovery");

    public static final String LAB_SPECIFY_VMS = ResourceTranslator.translateDefaultBundle("JnBClbLB1451", "Search VM Clients|V");

    public static final String MNe_Specify_VMMachines = ResourceTranslator.translateDefaultBundle("JnBCMN.10000", "Specify VM for Restore");

    public static final String TT_SPEC_VMMachines = ResourceTranslator.translateDefaultBundle("JnBClCTT0228", "Specify CyviRa Virtual Machines for restore");

    // vSphere restore wizard
    public static final String Vsphere_RetainNetworkConfigurationCheckBoxLabel = ResourceTranslator.translateDefaultBundle("JnBjvsRetanP", "Retain original network configuration|R");

    public static final String LB_Remove_Network = ResourceTranslator.translateDefaultBundle("JnBjvCLgRMNT", "Remove network(s)");

    public static final String LB_Retain_Network = ResourceTranslator.translateDefaultBundle("JnBjvCLgRTNT", "Retain network(s)");

    public static final String LAB_TYPE_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0307", "Type");

    public static final String LAB_USER_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0308", "User");

    public static final String LAB_GROUP_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0309", "Group");

    public static final String LAB_PERMISSIONS_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0310", "Permissions");

    public static final String FILE = ResourceTranslator.translateDefaultBundle("JnBClbLB0311", "File");

    public static final String FOLDER = ResourceTranslator.translateDefaultBundle("JnBClbLB0312", "Folder");

    public static final String LINK = ResourceTranslator.translateDefaultBundle("JnBClbLB0313", "Link");

    public static final String OFFLINE = ResourceTranslator.translateDefaultBundle("JnBClbLB0314", "Offline");

}

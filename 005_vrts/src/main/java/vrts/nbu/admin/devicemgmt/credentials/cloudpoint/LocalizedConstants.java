/*
 * Holds the user-visible text for the CloudPoint server and plugin screens as interface constants,
 * each set by ResourceTranslator.translateDefaultBundle from a lookup key and the English text
 * passed beside it. Interface fields are implicitly public static final, so every string is
 * resolved once, when the interface is first initialized, and keeps that value afterwards.
 * CPPluginAction and CPPluginTableModel implement this interface and so use these names
 * unqualified, along with the names inherited from the parent credentials LocalizedConstants.
 * Texts holding {0} are patterns that a caller fills in before display.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Strings that are needed for the GUI.
 */

public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants {

	String CH_CP_Host = ResourceTranslator.translateDefaultBundle("JnBismchcphn", "Host Name");

	String CH_CP_Providers = ResourceTranslator.translateDefaultBundle("JnBismchcpap", "Associated Providers");

	/**
	 * Serves as the only column header of the delete confirmation table built by
	 * CPPluginAction.showConfirmDialog, which adds one row per selected plugin holding its
	 * getPluginId() value.
	 */
	String CH_CP_Plugin = ResourceTranslator.translateDefaultBundle("JnBismchcppl", "Plugin Name");

	/**
	 * This constant and those at 539, 547 and 549 are the four column headers of
	 * CPPluginTableModel, listed there in the order of its column IDs 0 to 3; moving one in that
	 * array changes which header sits above which getValueAt column.
	 */
	String CH_CP_Plugin_ID = ResourceTranslator.translateDefaultBundle("JnBismchplid", "Plugin ID");

	String CH_CP_Plugin_type = ResourceTranslator.translateDefaultBundle("JnBismchpllt", "Plugin Type");

	String CH_CP_Type = ResourceTranslator.translateDefaultBundle("JnBismchcpty", "Type");

	String CH_CP_Port = ResourceTranslator.translateDefaultBundle("JnBismchcppo", "Port");

	String CH_CP_Version = ResourceTranslator.translateDefaultBundle("JnBismchcpvr", "Version");

	String CH_CP_Plugin_Discovery_Status = ResourceTranslator.translateDefaultBundle("JnBismchplds", "Status");

	String CH_CP_Plugin_Discovery_Time = ResourceTranslator.translateDefaultBundle("JnBismchpldt", "Last Discovered Time");

	/**
	 * doDiscoverAction writes this into each selected CPPluginInfo as its discovery status right
	 * after sending the discovery request. The Status column then shows it until the discovered
	 * event replaces the table data.
	 */
	String LBc_Plugin_Discovering = ResourceTranslator.translateDefaultBundle("JnBismLpldis", "Discovering");

	String LBc_DISCOVERY_COMPLETED = ResourceTranslator.translateDefaultBundle("JnBismLDSCOM", "Discovery Completed. Refreshing information...");

	/**
	 * CPPluginTableModel returns this for the Last Discovered Time cell when a plugin's discovery
	 * time is null, in place of a date formatted as yyyy-MMM-dd HH:mm:ss.
	 */
	String ERRORMSG_NOT_AVAILABLE = ResourceTranslator.translateDefaultBundle("JnBismERRNAL", "Not Available");

	String ERRORMSG_DISCOVERY_FAILED = ResourceTranslator.translateDefaultBundle("JnBismERRDFLD", "Discovery Failed");

	String ERRORMSG_IMAGES_PRESENT = ResourceTranslator
			.translateDefaultBundle("JnBdevERVIPS", "Unable to delete selected server(s) as there are valid images present");

	String LBc_New_CP_Host_Name = ResourceTranslator.translateDefaultBundle("JnBismLancph", "CloudPoint Host Name:");

	String LBc_Credentials_Text = ResourceTranslator.translateDefaultBundle("JnBismLancct", "Enter credentials for added CloudPoint Host Name:");

	String LBc_Providers_Text = ResourceTranslator.translateDefaultBundle("JnBismLancpt", "Associate CloudPoint with following Cloud providers:");

	String ERRORMSG_INVALID_CP_PLUGIN_ID = ResourceTranslator.translateDefaultBundle("JnBdevERIPID", "Plugin-ID is required.");

	/**
	 * {0} must be filled with the largest allowed number of characters for a plugin ID.
	 */
	String ERRORMSG_INVALID_CP_PLUGIN_LEN = ResourceTranslator.translateDefaultBundle("JnBdevERIPLN", "Plugin-ID should not be more than {0} characters.");

	String ERRORMSG_CP_PLUGIN_ID_IS_NOT_UNIQUE = ResourceTranslator.translateDefaultBundle("JnBdevERPINU", "Plugin-ID is not unique.");

	/**
	 * {0} must be filled with the cloud provider that is already configured.
	 */
	String ERRORMSG_CP_PLUGIN_ALREADY_CONFIGURED = ResourceTranslator
			.translateDefaultBundle("JnBdevERPIAC", "Cloud provider - {0} is already configured with another CloudPoint server.");

	String ERRORMSG_INVALID_CP_PLUGIN_FIELDS = ResourceTranslator.translateDefaultBundle("JnBdevERIPFS", "Please fill all required fields.");

	String ERRORMSG_UNABLE_TO_PARSE_PLUGINS = ResourceTranslator.translateDefaultBundle("JnBdevERUTPP", "Unable to list available CloudPoint plugins.");

	String ERRORMSG_PLUGIN_NOT_ALLOWED = ResourceTranslator.translateDefaultBundle("JnBdevERPLNA", "Plugin is not allowed to configure.");

	/**
	 * The word None is wrapped in escaped double quotes, so the quotes appear in the displayed
	 * text.
	 */
	String ERRORMSG_NO_SUPPORTED_PLUGINS_SELECTED = ResourceTranslator
			.translateDefaultBundle("JnBdevERNSPS", "Select \"None\" or at least one cloud provider.");

	String ERRORMSG_NO_SUPPORTED_PLUGINS = ResourceTranslator.translateDefaultBundle("JnBdevERNOSP", "No supported CloudPoint providers found to configure.");

	String ERRORMSG_UNABLE_TO_RETRIEVE_SUPPORTED_PLUGINS = ResourceTranslator
			.translateDefaultBundle("JnBdevERUNSP", "Unable to fetch supported CloudPoint providers.");

	/**
	 * {0} must be filled with the CloudPoint server from which the assets were requested.
	 */
	String ERRORMSG_UNABLE_TO_FETCH_ASSETS = ResourceTranslator.translateDefaultBundle("JnBdevEFASTS", "Unable to fetch assets from the CloudPoint - {0}.");

	String LBc_CP_Host_Name = ResourceTranslator.translateDefaultBundle("JnBismLacphn", "CloudPoint Server");

	String LBc_New_CP_Dialog = ResourceTranslator.translateDefaultBundle("JnBismLacpdn", "New Snapshot Management Server");

	String LBc_Chg_CP_Dialog = ResourceTranslator.translateDefaultBundle("JnBismLacpcn", "Change Snapshot Management Server");

	String LBc_Add_New_Plugin = ResourceTranslator.translateDefaultBundle("JnBismLaanps", "Add new Plugin");

	String LBc_CP_Plugin_Name = ResourceTranslator.translateDefaultBundle("JnBismLacpns", "Available Plugins:");

	String LBc_CP_Selected_Plugin_Name = ResourceTranslator.translateDefaultBundle("JnBismLacspn", "Selected Plugin: ");

	String LBc_CP_Configure_Plugin = ResourceTranslator.translateDefaultBundle("JnBismLcconp", "Configure Plugin ");

	String LBc_CP_Server_name = ResourceTranslator.translateDefaultBundle("JnBismLcpser", "CloudPoint Server: ");

	String LBc_CP_Enter_Pluing_ID = ResourceTranslator.translateDefaultBundle("JnBismLacepi", "Enter Plugin ID:");

	// Discovery
	String LB_CP_Discover_Plugin = ResourceTranslator.translateDefaultBundle("JnBismLBCPDC", "Discover CloudPoint plugin");

	String LBc_CP_Not_Required_Field = ResourceTranslator.translateDefaultBundle("JnBismLacref", " (optional):");

	String LBc_for_COL = ResourceTranslator.translateDefaultBundle("JnBismLacrfc", ":");

	String ERROR_Change_CPH_dialog_open = ResourceTranslator.translateDefaultBundle("JnBismERccpo", "Change cloudpoint server window is currently open.");

	String ERROR_Change_CPP_dialog_open = ResourceTranslator.translateDefaultBundle("JnBismERcplo", "Change cloudpoint Plugin window is currently open.");

	String CP_User_Credential_Added = ResourceTranslator.translateDefaultBundle("JnBismwSKVaC", "CloudPoint server is added successfully.");

	/**
	 * The embedded line break shows this message on two lines, with the reason first and the
	 * result second.
	 */
	String CP_User_Credential_Not_Added = ResourceTranslator
			.translateDefaultBundle("JnBismwSKVnC", "User name or password is incorrect.\nUnable to add CloudPoint server.");

	String CP_Plugin_User_Credentials_Added = ResourceTranslator.translateDefaultBundle("JnBismCPVaCC", "CloudPoint plugin is added successfully.");

	String CP_Plugin_User_Credentials_Not_Added = ResourceTranslator.translateDefaultBundle("JnBismCPaCCn", "Unable to add CloudPoint plugin.");

	String CP_Plugin_User_Credentials_Update = ResourceTranslator.translateDefaultBundle("JnBismCPVuCC", "User credentials are updated sucessfully.");

	String CP_Plugin_User_Credentials_Not_Update = ResourceTranslator.translateDefaultBundle("JnBismCPuCCn", "Unable to update User credentials.");

	String CP_User_Credential_Update = ResourceTranslator.translateDefaultBundle("JnBismVuCC", "User credentials are updated successfully.");

	String CP_User_Credential_Not_Update = ResourceTranslator
			.translateDefaultBundle("JnBismKVnuCC", "Unable to update CloudPoint server using provided details.");

	String CP_User_Credential_Delete = ResourceTranslator.translateDefaultBundle("JnBismwSKVdC", "CloudPoint server(s) deleted successfully.");

	String CP_User_Credential_Not_Delete = ResourceTranslator.translateDefaultBundle("JnBismwSKVnd", "CloudPoint server(s) cannot be deleted.");

	/**
	 * {0} must be filled with the host name that is already present.
	 */
	String CP_Cred_Exists_Err_Add = ResourceTranslator
			.translateDefaultBundle("JnBismwSKVnU", "The CloudPoint server host {0} is already added to the master server.");

	String CP_Server_Not_Validated = ResourceTranslator
			.translateDefaultBundle("JnBismwSKVnV", "Unable to connect to the CloudPoint server: Connection refused. Verify that CloudPoint server is up and running.");

	/**
	 * {0} goes after the line break, so the failed servers appear below the heading line.
	 */
	String FMT_DELETE_CP_FAILED = ResourceTranslator.translateDefaultBundle("JnBidaFMTCPF", "Could not delete the following CloudPoint server(s) \n {0}");

	/**
	 * Used in the same way as FMT_DELETE_CP_FAILED, with {0} filled with the plugins that could
	 * not be deleted.
	 */
	String FMT_DELETE_CP_PLUGINS_FAILED = ResourceTranslator.translateDefaultBundle("JnBidaFMTDPF", "Coluld not delete the following plugins(s) \n {0}");

	String FMT_Change_CPPlugin_Selected = ResourceTranslator.translateDefaultBundle("JnBismwSKCPS", "Change Cloudpoint Plugin");

	String BT_Validate = ResourceTranslator.translateDefaultBundle("JjJBT_ValSer", "Validate Server|V");
	String BT_Next = ResourceTranslator.translateDefaultBundle("JjJBT_NextBT", "Next|N");

	String LB_CP_Delete_Host = ResourceTranslator.translateDefaultBundle("JnBismLBCPDl", "Delete CloudPoint Server");

	/**
	 * Passed, along with ST_Deleting_cp_plugins and ST_sure_to_delete_cp_plugins, to the
	 * TableDialog that CPPluginAction opens before any plugin is removed. The deletion runs only
	 * when that dialog sends its "OK" command back to the action.
	 */
	String LB_CP_Delete_Plugin = ResourceTranslator.translateDefaultBundle("JnBismLBCPDP", "Delete CloudPoint plugin");

	String ST_Deleting_cp_hosts = ResourceTranslator.translateDefaultBundle("JnBismSTdCPS",
            "The selected CloudPoint servers will be deleted from the CyviRa configuration.");

	String ST_Deleting_cp_plugins = ResourceTranslator.translateDefaultBundle("JnBismSTdCPD",
            "The selected CloudPoint plugins will be deleted from the CyviRa configuration.");

	/**
	 * Warns that deleting a server also removes its plugins; the embedded line break puts the
	 * question on its own line.
	 */
	String ST_sure_to_delete_cp_hosts = ResourceTranslator.translateDefaultBundle("JnBismSTqdCP",
            "The process will also delete configured plugins for selected servers.\nAre you sure you want to delete the following cloudpoint server(s)?");

	/**
	 * Shown above the list of plugin IDs in the plugin delete confirmation dialog.
	 */
	String ST_sure_to_delete_cp_plugins = ResourceTranslator.translateDefaultBundle("JnBismSTqdpl",
            "Are you sure you want to delete the following cloudpoint plugin(s)?");

} // LocalizedConstants

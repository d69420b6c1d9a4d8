/*
 * Holds the translated text for the snapshot server and plugin screens: table column headers,
 * field labels, dialog titles, button captions, validation errors, result messages and delete
 * confirmations. Each constant is a call to translateDefaultBundle with a resource key and an
 * English text. These calls run once, when the interface is first initialized. The values are
 * fixed for the rest of the run and do not change if the locale changes later. Classes such as
 * CPPluginAction implement the interface to read these strings by simple name.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Extends the general credentials constants, so an implementing class sees both sets by simple
 * name, and a constant declared here hides a parent constant of the same name.
 */
public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants  {

    /**
     * Column headers for the server and plugin tables; CH_CP_Plugin is the only column header of
     * the plugin delete confirmation built in CPPluginAction.
     */
    public static final String CH_CP_Host = ResourceTranslator.translateDefaultBundle("JnBismchcphn", "Host Name");
    public static final String CH_CP_Providers = ResourceTranslator.translateDefaultBundle("JnBismchcpap", "Associated Providers");
    public static final String CH_CP_Plugin = ResourceTranslator.translateDefaultBundle("JnBismchcppl", "Plugin Name");
    public static final String CH_CP_Plugin_ID = ResourceTranslator.translateDefaultBundle("JnBismchplid", "Plugin ID");
    public static final String CH_CP_Plugin_type = ResourceTranslator.translateDefaultBundle("JnBismchpllt", "Plugin Type");
    public static final String CH_CP_Type = ResourceTranslator.translateDefaultBundle("JnBismchcpty", "Type");
    public static final String CH_CP_Port = ResourceTranslator.translateDefaultBundle("JnBismchcppo", "Port");
    public static final String CH_CP_Version = ResourceTranslator.translateDefaultBundle("JnBismchcpvr", "Version");

    /**
     * Validation errors for a missing server name, and for deleting servers that still have valid
     * images.
     */
    public static final String ERRORMSG_INVALID_CP_HOST = ResourceTranslator.translateDefaultBundle("JnBdevERICPH",
            "CloudPoint server name is required.");
    public static final String ERRORMSG_IMAGES_PRESENT = ResourceTranslator.translateDefaultBundle("JnBdevERVIPS",
            "Unable to delete selected server(s) as there are valid images present");
    /**
     * Field labels end with a colon because they sit before an input field or a list.
     */
    public static final String LBc_New_CP_Host_Name = ResourceTranslator.translateDefaultBundle("JnBismLancph",
            "CloudPoint Host Name:");
    public static final String LBc_Credentials_Text = ResourceTranslator.translateDefaultBundle("JnBismLancct",
            "Enter credentials for added CloudPoint Host Name:");
    public static final String LBc_Providers_Text = ResourceTranslator.translateDefaultBundle("JnBismLancpt",
            "Associate CloudPoint with following Cloud providers:");
    /**
     * Plugin ID checks cover an empty ID, an ID that is too long, and an ID that is not unique.
     */
    public static final String ERRORMSG_INVALID_CP_PLUGIN_ID = ResourceTranslator.translateDefaultBundle("JnBdevERIPID",
            "Plugin-ID is required.");

    /**
     * The {0} placeholder must be filled with one argument, the character limit, before the text
     * is shown.
     */
    public static final String ERRORMSG_INVALID_CP_PLUGIN_LEN = ResourceTranslator.translateDefaultBundle("JnBdevERIPLN",
            "Plugin-ID should not be more than {0} characters.");


    public static final String ERRORMSG_CP_PLUGIN_ID_IS_NOT_UNIQUE = ResourceTranslator.translateDefaultBundle("JnBdevERPINU",
            "Plugin-ID is not unique.");
    /**
     * The {0} placeholder takes the name of the cloud provider that is already bound to another
     * server.
     */
    public static final String ERRORMSG_CP_PLUGIN_ALREADY_CONFIGURED = ResourceTranslator.translateDefaultBundle("JnBdevERPIAC",
            "Cloud provider - {0} is already configured with another CloudPoint server.");

    public static final String ERRORMSG_INVALID_CP_PLUGIN_FIELDS = ResourceTranslator.translateDefaultBundle("JnBdevERIPFS",
            "Please fill all required fields.");

    public static final String ERRORMSG_UNABLE_TO_PARSE_PLUGINS = ResourceTranslator.translateDefaultBundle("JnBdevERUTPP",
            "Unable to list available CloudPoint plugins.");

    public static final String ERRORMSG_PLUGIN_NOT_ALLOWED = ResourceTranslator.translateDefaultBundle("JnBdevERPLNA",
            "Plugin is not allowed to configure.");
    /**
     * The inner quotes are escaped, so the shown text reads Select "None" with real quotation
     * marks.
     */
    public static final String ERRORMSG_NO_SUPPORTED_PLUGINS_SELECTED = ResourceTranslator.translateDefaultBundle("JnBdevERNSPS",
            "Select \"None\" or at least one cloud provider.");
    public static final String ERRORMSG_NO_SUPPORTED_PLUGINS = ResourceTranslator.translateDefaultBundle("JnBdevERNOSP",
            "No supported CloudPoint providers found to configure.");
    public static final String ERRORMSG_UNABLE_TO_RETRIEVE_SUPPORTED_PLUGINS = ResourceTranslator.translateDefaultBundle("JnBdevERUNSP",
            "Unable to fetch supported CloudPoint providers.");
    /**
     * The {0} placeholder takes the server whose assets could not be fetched.
     */
    public static final String ERRORMSG_UNABLE_TO_FETCH_ASSETS = ResourceTranslator.translateDefaultBundle("JnBdevEFASTS",
            "Unable to fetch assets from the CloudPoint - {0}.");

    /**
     * Titles and labels for the new and change server dialogs and for adding a plugin.
     */
    public static final String LBc_CP_Host_Name = ResourceTranslator.translateDefaultBundle("JnBismLacphn", "CloudPoint Server");
    public static final String LBc_New_CP_Dialog = ResourceTranslator.translateDefaultBundle("JnBismLacpdn", "New Snapshot Management Server");
    public static final String LBc_Chg_CP_Dialog = ResourceTranslator.translateDefaultBundle("JnBismLacpcn", "Change Snapshot Management Server");
    public static final String LBc_Add_New_Plugin = ResourceTranslator.translateDefaultBundle("JnBismLaanps", "Add new Plugin");
    public static final String LBc_CP_Plugin_Name = ResourceTranslator.translateDefaultBundle("JnBismLacpns", "Available Plugins:");

    public static final String LBc_CP_Selected_Plugin_Name = ResourceTranslator.translateDefaultBundle("JnBismLacspn", "Selected Plugin: ");
    public static final String LBc_CP_Configure_Plugin = ResourceTranslator.translateDefaultBundle("JnBismLcconp", "Configure Plugin ");
    public static final String LBc_CP_Server_name = ResourceTranslator.translateDefaultBundle("JnBismLcpser", "CloudPoint Server: ");
    public static final String LBc_CP_Enter_Pluing_ID = ResourceTranslator.translateDefaultBundle("JnBismLacepi", "Enter Plugin ID:");
    /**
     * Both strings are fragments that complete another label: the first starts with a space and
     * ends with a colon, and the second is a bare colon.
     */
    public static final String LBc_CP_Not_Required_Field = ResourceTranslator.translateDefaultBundle("JnBismLacref", " (optional):");
    public static final String LBc_for_COL = ResourceTranslator.translateDefaultBundle("JnBismLacrfc", ":");
    /**
     * Shown when a change window of the same kind is already open, so a second one is not started.
     */
    public static final String ERROR_Change_CPH_dialog_open = ResourceTranslator.translateDefaultBundle("JnBismERccpo", "Change cloudpoint server window is currently open.");
    public static final String ERROR_Change_CPP_dialog_open = ResourceTranslator.translateDefaultBundle("JnBismERcplo", "Change cloudpoint Plugin window is currently open.");
    
    /**
     * Result messages come in pairs, one for success and one for failure, for adding, updating and
     * deleting.
     */
    public static final String CP_User_Credential_Added = ResourceTranslator.translateDefaultBundle("JnBismwSKVaC", "CloudPoint server is added successfully.");
    /**
     * The default text spans two lines through the embedded newline, and the concatenation yields
     * one string before the lookup.
     */
    public static final String CP_User_Credential_Not_Added = ResourceTranslator.translateDefaultBundle("JnBismwSKVnC", "User name or password is incorrect.\n" +
            "Unable to add CloudPoint server.");
    

    public static final String CP_Plugin_User_Credentials_Added = ResourceTranslator.translateDefaultBundle("JnBismCPVaCC", "CloudPoint plugin is added successfully.");
    public static final String CP_Plugin_User_Credentials_Not_Added = ResourceTranslator.translateDefaultBundle("JnBismCPaCCn", "Unable to add CloudPoint plugin.");

    public static final String CP_Plugin_User_Credentials_Update = ResourceTranslator.translateDefaultBundle("JnBismCPVuCC", "User credentials are updated sucessfully.");
    public static final String CP_Plugin_User_Credentials_Not_Update = ResourceTranslator.translateDefaultBundle("JnBismCPuCCn", "Unable to update User credentials.");

    public static final String CP_User_Credential_Update = ResourceTranslator.translateDefaultBundle("JnBismVuCC", "User credentials are updated successfully.");
    public static final String CP_User_Credential_Not_Update = ResourceTranslator.translateDefaultBundle("JnBismKVnuCC", "Unable to update CloudPoint server using provided details.");

    public static final String CP_User_Credential_Delete = ResourceTranslator.translateDefaultBundle("JnBismwSKVdC", "CloudPoint server(s) deleted successfully.");
    public static final String CP_User_Credential_Not_Delete = ResourceTranslator.translateDefaultBundle("JnBismwSKVnd", "CloudPoint server(s) cannot be deleted.");

    /**
     * The adjacent literals join into one default text, with a single space where they meet.
     */
    public static final String CP_Server_Not_Validated = ResourceTranslator.translateDefaultBundle("JnBismwSKVnV",
            "Unable to connect to the CloudPoint server: " +
                    "Connection refused. Verify that CloudPoint server is up and running.");

    /**
     * The {0} placeholder goes on a new line after the heading, so a multi-line list of names can
     * be passed in.
     */
    public static final String FMT_DELETE_CP_FAILED = ResourceTranslator.translateDefaultBundle("JnBidaFMTCPF",
            "Could not delete the following CloudPoint server(s) \n {0}");

    /**
     * Same layout as the server failure message, with {0} filled by the plugins that could not be
     * deleted.
     */
    public static final String FMT_DELETE_CP_PLUGINS_FAILED = ResourceTranslator.translateDefaultBundle("JnBidaFMTDPF",
            "Coluld not delete the following plugins(s) \n {0}");
    public static final String FMT_Change_CPPlugin_Selected = ResourceTranslator.translateDefaultBundle("JnBismwSKCPS", "Change Cloudpoint Plugin");

    /**
     * Both captions end in a vertical bar and a single letter, and that suffix is part of the
     * default text passed with the key.
     */
    public static final String BT_Validate = ResourceTranslator.translateDefaultBundle("JjJBT_ValSer", "Validate Server|V");
    public static final String BT_Next = ResourceTranslator.translateDefaultBundle("JjJBT_NextBT", "Next|N");
    public static final String LB_CP_Delete_Host = ResourceTranslator.translateDefaultBundle("JnBismLBCPDl", "Delete CloudPoint Server");
     /**
      * The plugin delete title, summary and question are the three strings CPPluginAction passes
      * to its confirmation TableDialog.
      */
     public static final String LB_CP_Delete_Plugin = ResourceTranslator.translateDefaultBundle("JnBismLBCPDP", "Delete CloudPoint plugin");
    /**
     * Summary lines for the delete dialogs; the server and plugin versions differ only in what
     * they name.
     */
    public static final String ST_Deleting_cp_hosts = ResourceTranslator.translateDefaultBundle("JnBismSTdCPS", "The selected CloudPoint servers will be deleted from the CyviRa configuration.");
     public static final String ST_Deleting_cp_plugins = ResourceTranslator.translateDefaultBundle("JnBismSTdCPD", "The selected CloudPoint plugins will be deleted from the CyviRa configuration.");
    /**
     * The server delete question warns that the plugins configured on the selected servers are
     * deleted as well, while the plugin question asks only about the plugins.
     */
    public static final String ST_sure_to_delete_cp_hosts = ResourceTranslator.translateDefaultBundle("JnBismSTqdCP",
            "The process will also delete configured plugins for selected servers.\n" +
                    "Are you sure you want to delete the following cloudpoint server(s)?");
     public static final String ST_sure_to_delete_cp_plugins = ResourceTranslator.translateDefaultBundle("JnBismSTqdpl",
            "Are you sure you want to delete the following cloudpoint plugin(s)?");


}

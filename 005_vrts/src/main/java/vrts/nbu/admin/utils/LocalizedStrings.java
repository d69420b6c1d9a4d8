package vrts.nbu.admin.utils;

import java.net.URL;

import vrts.nbu.admin.LocalizedConstants;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Translated message strings, labels and image URLs for the images utilities.
 */
public interface LocalizedStrings extends LocalizedConstants
{

    /** Skip Button */
    String BT_Skip = ResourceTranslator.translateDefaultBundle("JjJBT___Skip", "Skip|S");

    /** Full View Button */
    String BT_Full_View = ResourceTranslator.translateDefaultBundle("JnButiFullVw", "Full View|W");

    /** Expire... Button */
    String BTe_Expire = ResourceTranslator.translateDefaultBundle("JnButiExpire", "Expire...|D|DELETE");

    /** Search Now Button */
    String BT_Search_Now = ResourceTranslator.translateDefaultBundle("JnButiSrchNw", "Search Now|S");

    /** Cat Backup ... Button */
    String BTe_Cat_Backup = ResourceTranslator.translateDefaultBundle("JnButiCatBkp", "Perform offline backup of CyviRa catalog..|B");

    /** Phase 1 Button */
    String BTe_Phase_1 = ResourceTranslator.translateDefaultBundle("JnButiImpPh1", "Initiate Import...|N");

    /** Set Primary Button Label */
    String BT_Primary = ResourceTranslator.translateDefaultBundle("JnButiPriCop", "Set Primary Copy|S");

    /** Import ... Button Label */
    String BTe_Import = ResourceTranslator.translateDefaultBundle("JnButiImport", "Import...|I");

    /** Verify... Button Label */
    String BTe_Verify = ResourceTranslator.translateDefaultBundle("JnButiVerify", "Verify...|E");

    /** Duplicate... Button Label */
    String BTe_Duplicate = ResourceTranslator.translateDefaultBundle("JnButiDuplic", "Duplicate...|D");

    /** Tool Tip for Catalog Search Pane */
    String TT_SearchImages = ResourceTranslator.translateDefaultBundle("JnButiSeaImg", "Search Images");

    /** Tool Tip for Results Pane */
    String TT_ImagesResults = ResourceTranslator.translateDefaultBundle("JnButiImgRes", "Operations performed on Images ");

    /** Ignore Master Server Menu Item */
    String MN_Ignore_Master_Server = ResourceTranslator.translateDefaultBundle("JnBMNIgnorMS", "Ignore Master Server|I");

    /** Configure Offline Catalog Backup Menu */
    String MNe_Configure_Catalog_Backup = ResourceTranslator.translateDefaultBundle("JnBMNConfCat", "Configure offline CyviRa Catalog Backup...|C");

    /** Catalog Recovery Menu */
    String MNe_Catalog_Recovery = ResourceTranslator.translateDefaultBundle("JnBMNRecoCat", "Recover CyviRa Catalogs...|R");

    /** Backup Status File Table Column label. */
    String CH_Backup_ID = ResourceTranslator.translateDefaultBundle("JnBCHBckupID", "Backup ID");

    /** Backup Status File Table Column label. */
    String CH_Date = ResourceTranslator.translateDefaultBundle("JnBCH___Date", "Date");

    /** Backup Status File Table Column label. */
    String CH_Last_Updated = ResourceTranslator.translateDefaultBundle("JnBCHLastUpd", "Last Updated");

    /** Table column heading for Backup Status File */
    String CH_Media_Server = ResourceTranslator.translateDefaultBundle("JnBCHMedServ", "Media Server");

    /** Backup Status File Table Column label. */
    String CH_Operation = ResourceTranslator.translateDefaultBundle("JnBCHOperatn", "Operation");

    /** Backup Status File Table Column label. */
    String CH_Time_Requested = ResourceTranslator.translateDefaultBundle("JnBCHTimeReq", "Time Requested");

    /** Copy Column Heading */
    String CH_Copy_No = ResourceTranslator.translateDefaultBundle("JnBCHCopyNum", "Copy Number");

    /** Table column heading for Primary Copy Indicator */
    String CH_Primary = ResourceTranslator.translateDefaultBundle("JnBCHPriCopy", "Primary Copy");

    /** On Hold Column Heading */
    String CH_Hold = ResourceTranslator.translateDefaultBundle("JnBCHhldStat", "On Hold");

    /** Table column heading for Parent Indicator */
    String CH_Has_Dependee = ResourceTranslator.translateDefaultBundle("JnBCHHasdepe", "Has Dependee");

    /** Table column heading for Child Incremental indicator */
    String CH_Has_Dependent = ResourceTranslator.translateDefaultBundle("JnBCHHasdept", "Has Dependent");

    /** Table column heading for Duplicate Image Indicator */
    String CH_Mirror = ResourceTranslator.translateDefaultBundle("JnBCHMirCopy", "Mirror Copy");

    /** Table column heading for Mount Host */
    String CH_Mount_Host = ResourceTranslator.translateDefaultBundle("JnBCHMouHost", "Mount Host");

    /** All Copies List Entry */
    String LB_All_Copies = ResourceTranslator.translateDefaultBundle("JnButiLBAll1", "<All Copies>");

    /** All Policies List Entry */
    String LB_All_Policies = ResourceTranslator.translateDefaultBundle("JnButiLBAll2", "<All Policies>");

    /** All Clients List Entry */
    String LB_All_Clients = ResourceTranslator.translateDefaultBundle("JnButiLBAll3", "<All Clients>");

    /** All Backup Types List Entry  */
    String LB_All_Backup_Types = ResourceTranslator.translateDefaultBundle("JnButiLBAll4", "<All Backup Types>");

    /** All Media Hosts List Entry */
    String LB_All_Media_Hosts = ResourceTranslator.translateDefaultBundle("JnButiLBAll5", "<All Media Hosts>");

    /** All Policy Types List Entry */
    String LB_All_PolicyTypes = ResourceTranslator.translateDefaultBundle("JnButiLBAll6", "<All Policy Types>");

    /** Name of policy is not valid */
    String LB_Class_name_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr018", "Policy name invalid");

    /** Name of client is not valid */
    String LB_Client_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr019", "Client invalid");

    /** Duplicate the following images Message */
    String LBc_Duplicate_the_following = ResourceTranslator.translateDefaultBundle("JnButiLB_Dup", "Duplicate the following images on Master server:");

    /** Could not create media table */
    String LB_Create_table_error = ResourceTranslator.translateDefaultBundle("JnButiErr030", "Could not create media table");

    /** Label for Date/Time Menu Choice */
    String LB_Date_Time_Range = ResourceTranslator.translateDefaultBundle("JnButi000051", "Date/Time Range");

    /** Label for Destination Tab of Duplicate Dialog Box */
    String LB_Destination = ResourceTranslator.translateDefaultBundle("JnButiDestin", "Destination");

    /** Title Label for Duplication Dialog Box */
    String LB_Duplicate_Images_NB_Title = ResourceTranslator.translateDefaultBundle("JnButiDupTtl", "Setup Duplication Variables");

    /** From date and Time must be specified error message */
    String LB_From_date_time_required = ResourceTranslator.translateDefaultBundle("JnButiErr013", "From date and time must be specified");

    /** Host name is invalid */
    String LB_Host_name_invalid = ResourceTranslator.translateDefaultBundle("JnButiInvHst", "Host name is invalid.");

    /** Title For Phase 1 Import Error Dialog Box */
    String LB_Images_error_Title = ResourceTranslator.translateDefaultBundle("JnButiErrTtl", "Phase 1 Import Error");

    /** String Format for Import Message Format - Initiate Import Request */
    String LB_Import_Step_1_Fmt = ResourceTranslator.translateDefaultBundle("JnButiM00001", "The first step of import has started and will log to {0}.\nYou can view the status through \"{1}\" or\nthe \"Results\" button of \"{2}\".");

    /** Title for Import Step 1 */
    String LB_Import_Step_1_Title = ResourceTranslator.translateDefaultBundle("JnBadm___ST1", "Initialize Import");

    /** Title for Import Step 2 */
    String LB_Import_Step_2_Title = ResourceTranslator.translateDefaultBundle("JnBLBImpStp2", "Step 2: Import images from media");

    /** Title for Import Step 3 */
    String LB_Import_Step_3_Title = ResourceTranslator.translateDefaultBundle("JnBadm___ST3", "Step 3: Import images from media");

    /** Invalid From date/time error */
    String LB_Invalid_From_date_time = ResourceTranslator.translateDefaultBundle("JnButiErr015", "Invalid From date/time format");

    /** Invalid To date/time error */
    String LB_Invalid_To_date_time = ResourceTranslator.translateDefaultBundle("JnButiErr016", "Invalid To date/time format");

    /** Label for Log all of Imported Files Checkbox */
    String LB_Log_all_imported = ResourceTranslator.translateDefaultBundle("JnButiLB0030", "Log all files found in imported image(s).");

    /** Label for Log all of Verified Files Checkbox */
    String LB_Log_all_verified = ResourceTranslator.translateDefaultBundle("JnButiLB0020", "Log all files found in verified image(s).");

    /** Master Server Is Invalid Error */
    String LB_Master_server_invalid = ResourceTranslator.translateDefaultBundle("JnBconErr001", "Master server is invalid or does not exist");

    /** Label for Media Tab to Duplicate */
    String LB_Media = ResourceTranslator.translateDefaultBundle("JnButi000060", "Media");

    /** Label for Media Host Field for Import */
    String LBc_Media_host = ResourceTranslator.translateDefaultBundle("JnButi000061", "Media host:");

    /** Media Host invalid Error */
    String LB_Media_host_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr010", "Media host invalid");

    /** Label for Media Id Field for Import */
    String LBc_Media_ID_to_import = ResourceTranslator.translateDefaultBundle("JnButi000063", "Media ID:");

    /** Label for Media Type of Tape */
    String LB_Tape = ResourceTranslator.translateDefaultBundle("JnButiDrpTap", "Tape");

    /** Label for Media Type of Disk */
    String LB_Disk = ResourceTranslator.translateDefaultBundle("JnButiDrpDis", "Disk");

    /** Label for Media Id Field for Search */
    String LBc_Media_ID_to_search = ResourceTranslator.translateDefaultBundle("JnButi000065", "Media ID:");

    /** Media ID invalid Error */
    String LB_Media_ID_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr011", "Media ID invalid");

    /** Path name invalid Error */
    String LB_Pathname_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr012", "Path name invalid");

    /** Volume ID invalid Error */
    String LB_VolumeID_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr023", "Volume id invalid");

    /** Label for Duplicate Tab to Preserve Multiplexing */
    String LB_Preserve_multiplexing = ResourceTranslator.translateDefaultBundle("JnButiPreMPX", "Preserve multiplexing when duplicating images");

    /** Label for Refresh Rate */
    String LBc_Refresh_rate = ResourceTranslator.translateDefaultBundle("JnBL.RefRate", "Refresh rate (seconds):");

    /** Request Status Area Title Label */
    String LB_Request_Status_Title = ResourceTranslator.translateDefaultBundle("JnButiReqSts", "Request status");

    /** String Format for successful request status */
    String LB_Request_Submitted_Msg = ResourceTranslator.translateDefaultBundle("JnButiReqSuc", "Request successfully submitted. Select 'Results' tab to view status of request.");

    /** String Format for request confirmation */
    String LB_Request_Msg = ResourceTranslator.translateDefaultBundle("JnButiLBRequ", "You have requested to {0} image(s). To proceed, click OK. Select the Results tab to view the status of your request.");

    /** Title Label for Duplication Dialog Box */
    String LB_Search_or_Duplicate_Criteria = ResourceTranslator.translateDefaultBundle("JnButi000071", "Search or Duplicate Criteria");

    /** Title Label for Import Dialog Box */
    String LB_Search_or_Import_Criteria = ResourceTranslator.translateDefaultBundle("JnButi000073", "Search or Import Criteria");

    /** Search for Images Dialog Title Label */
    String LB_Search_For_Images = ResourceTranslator.translateDefaultBundle("JnButi000075", "Search for images");

    /** Title Label for Verify Dialog Box */
    String LB_Search_or_Verify_Criteria = ResourceTranslator.translateDefaultBundle("JnButi000072", "Search or Verify Criteria");

    /** Search Prompt */
    String LB_Search_Prompt = ResourceTranslator.translateDefaultBundle("JnButi000011", "Press 'Search Now' to get list of backup images");

    /** Image Count Area Label */
    String LB_Search_Results = ResourceTranslator.translateDefaultBundle("JnButi000010", "Search Results:");

    /** String Pattern for Search Results */
    String LB_Search_Results_Fmt = ResourceTranslator.translateDefaultBundle("JnButi000012", "Search Results: {0} backup image(s) found ({1} selected)");

    /** Catalog search Information Label */
    String LB_Catalog_Search_Information = ResourceTranslator.translateDefaultBundle("JnBLBSearchI", "Catalog Search Information");

    /** Label for Number of Copies Field for Duplicate */
    String LBc_Copies = ResourceTranslator.translateDefaultBundle("JnButi000082", "Copies:");

    /** Expire Images Dialog Title Label */
    String LB_Expiring_Images = ResourceTranslator.translateDefaultBundle("JnButi000083", "Expiring Images");

    /** Action Label */
    String LBc_Action = ResourceTranslator.translateDefaultBundle("JnButiLBActi", "Action:");

    /** Label for Storage Unit */
    String LBc_Storage_unit = ResourceTranslator.translateDefaultBundle("JnBL.StoUnit", "Storage unit:");

    /** Storage Unit required Error */
    String LB_Storage_unit_required = ResourceTranslator.translateDefaultBundle("JnButiStuErr", "A storage unit is required");

    /** Storage Unit invalid Error */
    String LB_Storage_unit_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr021", "Storage unit invalid");

    /** To date before From date error */
    String LB_To_before_From = ResourceTranslator.translateDefaultBundle("JnButiErr017", "To date/time is before From date/time");

    /** To date and time must be specified error message */
    String LB_To_date_time_required = ResourceTranslator.translateDefaultBundle("JnButiErr014", "To date and time must be specified");

    /** Type of backup invalid Error */
    String LB_Type_of_backup_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr020", "Type of backup invalid");

    /** Valid Media ID required error */
    String LB_Valid_Media_ID_required = ResourceTranslator.translateDefaultBundle("JnButiErr002", "Valid Media ID required for import");

    /** Error message in Import Window : No Path -Import */
    String LB_Valid_Media_Path_required = ResourceTranslator.translateDefaultBundle("JnButiErr003", "Valid Media Path required for import");

    /** Error message in Import Window : No Path -Near Store Server */
    String LB_Valid_NearStore_Path_required = ResourceTranslator.translateDefaultBundle("JnButiErr004", "Valid Near Store Server Path required for import");

    /** Volume pool invalid Error */
    String LB_Volume_pool_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr022", "Volume pool invalid");

    /** Dialog box title for Warning Dialog Box */
    String LB_Warning_Title = ResourceTranslator.translateDefaultBundle("JnButiWrnTtl", "Warning");

    /** Error Message if images from more than one master server are selected */
    String LB_Warning_Unsupported = ResourceTranslator.translateDefaultBundle("JnButiWrnUsp", "The requested operation not Supported if Images selected from more than one Master Server simultaneously");

    /** Search Images Label */
    String LB_Search_Images = ResourceTranslator.translateDefaultBundle("JnButi000013", "Search for images");

    /** Navigation button for Search Images */
    String LB_Search = ResourceTranslator.translateDefaultBundle("JnButi000014", "Search");

    /** Navigation button for Results */
    String LB_Results = ResourceTranslator.translateDefaultBundle("JnButi000015", "Results");

    /** Set Primary Copy Label */
    String LB_Set_Primary = ResourceTranslator.translateDefaultBundle("JnButi000016", "Set Primary Copy");

    /** Valid password required error */
    String LB_Valid_Password_required = ResourceTranslator.translateDefaultBundle("JnButi000017", "A valid password must be specified");

    /** Menu option to Import Images */
    String LB_Import = ResourceTranslator.translateDefaultBundle("JnButiAct000", "Import");

    /** Menu option to Verify Images */
    String LB_Verify = ResourceTranslator.translateDefaultBundle("JnButiAct001", "Verify");

    /** Menu option to Duplicate Images */
    String LB_Duplicate = ResourceTranslator.translateDefaultBundle("JnButiAct002", "Duplicate");

    /** Menu option to Initiate Import */
    String LB_Initiate_Import = ResourceTranslator.translateDefaultBundle("JnButiAct003", "Initiate Import");

    /** Copy labels, first to tenth */
    String[] LB_Copy = {ResourceTranslator.translateDefaultBundle("JnButiSrc001",
        "Copy 1"),
    ResourceTranslator.translateDefaultBundle("JnButiSrc002", "Copy 2"),
    ResourceTranslator.translateDefaultBundle("JnButiSrc003", "Copy 3"),
    ResourceTranslator.translateDefaultBundle("JnButiSrc004", "Copy 4"),
    ResourceTranslator.translateDefaultBundle("JnButiSrc005", "Copy 5"),
    ResourceTranslator.translateDefaultBundle("JnButiSrc006", "Copy 6"),
    ResourceTranslator.translateDefaultBundle("JnButiSrc007", "Copy 7"),
    ResourceTranslator.translateDefaultBundle("JnButiSrc008", "Copy 8"),
    ResourceTranslator.translateDefaultBundle("JnButiSrc009", "Copy 9"),
    ResourceTranslator.translateDefaultBundle("JnButiSrc010", "Copy 10") };

    /** Primary Copy label */
    String LB_Copy_Primary = ResourceTranslator.translateDefaultBundle("JnButiSrc011",
        "Primary Copy");

    /**
     * Confirmation text for expiring images. The blank line before the question sets the three
     * warning lines apart from it, and the parts are joined at compile time into a single default
     * string for this key.
     */
    String LB_EXPIRE_IMAGE = ResourceTranslator.translateDefaultBundle("JnButiExpImg",
        "-- The expiration of images is irrevocable.\n" + "-- Any searches performed while expirations is in progress could be invalid.\n" + "-- The number of remaining images to be expired can be seen on the status bar below.\n\n"
            + " Would you like to expire the selected images?");

    /**
     * Warning shown when selected images have dependents. The backup IDs are listed separately
     * from this text, which only carries the question.
     */
    String LB_EXPIRE_DEPENDEE_IMAGE = ResourceTranslator.translateDefaultBundle("JnBDepExpImg",
        "Images with the following backup IDs have dependent images.\n\n" + "If you expire these images, all dependent images will be expired. Would you like to continue?");

    /**
     * Not the same constant as CH_Backup_ID: it differs only in the capital U and uses its own
     * key, so each heading can be translated on its own even though both read "Backup ID" by
     * default.
     */
    String CH_BackUp_ID = ResourceTranslator.translateDefaultBundle("JnBOrgBackId", "Backup ID");

    /**
     * Column heading for the backup ID of a dependent image. It is kept beside CH_BackUp_ID so the
     * two headings can be found together.
     */
    String CH_Dependent_BackUp_ID = ResourceTranslator.translateDefaultBundle("JnBDepBackId", "Dependent Image Backup ID");

    /** Log file path label */
    String LB_LogFilePath = ResourceTranslator.translateDefaultBundle("JnButiLogPth", "Log File : {0}");

    /** Used as a title in expire images confirm dialog */
    String DG_EXPIRE_IMAGE = ResourceTranslator.translateDefaultBundle("JnButiDGExIm", "Expire Images");

    /** Title format for confirm dialogs */
    String FMT_DG_Confirm_Operation = ResourceTranslator.translateDefaultBundle("JnButiDGCfOp", "Confirm {0}");

    /** URL of the image in the Phase 1 Import Toolbar button */
    String URL_GF_import1Action = ResourceTranslator.translateDefaultBundle("JnButiGFimp1", "vrts/nbu/images/TBNewImport_16.gif");

    /**
     * Interface fields are implicitly public static final and are set once, when the interface is
     * initialized. Each URL field must stay below the path string it reads, because using a field
     * by its simple name before its declaration will not compile. The path itself comes through
     * the bundle, so a translation can point the button at another image.
     */
    URL URL_import1Action = vrts.shared.utilities.SharedUtil.getURL(URL_GF_import1Action);

    /** URL of the image in the Import Toolbar button */
    String URL_GF_importAction = ResourceTranslator.translateDefaultBundle("JnButiGFimpo", "vrts/nbu/images/TBImportImage_16.gif");

    /**
     * Resolved once from the translated Import image path, like the other toolbar URLs.
     */
    URL URL_importAction = vrts.shared.utilities.SharedUtil.getURL(URL_GF_importAction);

    /** URL of the image in the Duplicate Toolbar button */
    String URL_GF_duplicateAction = ResourceTranslator.translateDefaultBundle("JnButiGFdupl", "vrts/nbu/images/TBDuplicateImage_16.gif");

    /**
     * Resolved once from the translated Duplicate image path.
     */
    URL URL_duplicateAction = vrts.shared.utilities.SharedUtil.getURL(URL_GF_duplicateAction);

    /** URL of the image in the Verify Toolbar button */
    String URL_GF_verifyAction = ResourceTranslator.translateDefaultBundle("JnButiGFvrfy", "vrts/nbu/images/TBVerifyImage_16.gif");

    /**
     * Resolved once from the translated Verify image path.
     */
    URL URL_verifyAction = vrts.shared.utilities.SharedUtil.getURL(URL_GF_verifyAction);

    /** URL of the image in the Expire Toolbar button */
    String URL_GF_expireAction = ResourceTranslator.translateDefaultBundle("JnButiGFexpr", "vrts/nbu/images/TBExpireImage_16.gif");

    /**
     * Resolved once from the translated Expire image path.
     */
    URL URL_expireAction = vrts.shared.utilities.SharedUtil.getURL(URL_GF_expireAction);

    /** URL of the image in the Delete Toolbar button */
    String URL_GF_deleteAction = ResourceTranslator.translateDefaultBundle("JnButiGFdele", "vrts/nbu/images/TBDelete_16.gif");

    /**
     * Resolved once from the translated Delete image path.
     */
    URL URL_deleteAction = vrts.shared.utilities.SharedUtil.getURL(URL_GF_deleteAction);

    /** URL of the image in the Full View Toolbar button */
    String URL_GF_fullviewAction = ResourceTranslator.translateDefaultBundle("JnButiGFfllv", "vrts/nbu/images/TBFullView_16.gif");

    /**
     * Built from URL_GF_fullviewAction; note the lower-case v in that name, unlike this field's
     * name.
     */
    URL URL_fullViewAction = vrts.shared.utilities.SharedUtil.getURL(URL_GF_fullviewAction);

    /** URL of the image in the Refresh Toolbar button */
    String URL_GF_refreshAction = ResourceTranslator.translateDefaultBundle("JnButiGFrefr", "vrts/nbu/images/refreshs.gif");

    /**
     * Resolved once from the translated Refresh image path.
     */
    URL URL_refreshAction = vrts.shared.utilities.SharedUtil.getURL(URL_GF_refreshAction);

    /** URL of the image in the Properties Toolbar button */
    String URL_GF_propertiesAction = ResourceTranslator.translateDefaultBundle("JnButiGFprop", "vrts/nbu/images/catalog-manage_16.gif");

    /**
     * This URL is built from URL_GF_propertiesAction, so the catalog-backup configuration button
     * shows the image under that key. Changing that path changes this button.
     */
    URL URL_configCatBackupAction = vrts.shared.utilities.SharedUtil.getURL(URL_GF_propertiesAction);

    /** URL of the image in the Catalog Backup Toolbar button */
    String URL_GF_catBackupAction = ResourceTranslator.translateDefaultBundle("JnButiGFcata", "vrts/nbu/images/catalog-backup_16.gif");
    
    /**
     * Path for the virtual machine image. It sits here, above URL_catBackupAction, and is only
     * turned into a URL further down as URL_VMWare.
     */
    String URL_GF_VM = ResourceTranslator.translateDefaultBundle("JnButiGFvmwa", "vrts/nbu/images/VMware-HyperV-16.gif");

    /**
     * Built from URL_GF_catBackupAction, which is declared two fields above. URL_GF_VM sits
     * between them but is not used here.
     */
    URL URL_catBackupAction = vrts.shared.utilities.SharedUtil.getURL(URL_GF_catBackupAction);

    /** URL of the image in the Catalog Restore Toolbar button */
    String URL_GF_catRestoreAction = ResourceTranslator.translateDefaultBundle("JnButiGFcatr", "vrts/nbu/images/catalog-restore_16.gif");

    /**
     * Resolved once from the translated Catalog Restore image path.
     */
    URL URL_catRestoreAction = vrts.shared.utilities.SharedUtil.getURL(URL_GF_catRestoreAction);

    /** URL of the image in the Primary Toolbar button */
    String URL_GF_primaryAction = ResourceTranslator.translateDefaultBundle("JnButiGFprim", "vrts/nbu/images/TBPrimary_16.gif");

    /**
     * Resolved once from the translated Primary Copy image path.
     */
    URL URL_primaryAction = vrts.shared.utilities.SharedUtil.getURL(URL_GF_primaryAction);
    
    /**
     * This is legal only because URL_GF_VM is declared earlier in the interface. Moving that
     * string below this line would stop it compiling.
     */
    URL URL_VMWare = vrts.shared.utilities.SharedUtil.getURL(URL_GF_VM);

    /** URL of the image in the Help Toolbar button */
    String URL_GF_helpAction = ResourceTranslator.translateDefaultBundle("JnButiGFhelp", "vrts/nbu/images/helps.gif");

    /**
     * Resolved once from the translated Help image path.
     */
    URL URL_helpAction = vrts.shared.utilities.SharedUtil.getURL(URL_GF_helpAction);

    /**
     * Path for the maximize image; it is read by URL_Maximize just below.
     */
    String URL_GF_Maximize = ResourceTranslator.translateDefaultBundle("JnButiGF_Max", "vrts/nbu/images/maximize.gif");

    /**
     * Must stay below URL_GF_Maximize, which it reads by simple name.
     */
    URL URL_Maximize = vrts.shared.utilities.SharedUtil.getURL(URL_GF_Maximize);

    /**
     * Path for the split image; it is read by URL_Split just below.
     */
    String URL_GF_Split = ResourceTranslator.translateDefaultBundle("JnButiGFSpli", "vrts/nbu/images/split.gif");

    /**
     * Must stay below URL_GF_Split, which it reads by simple name.
     */
    URL URL_Split = vrts.shared.utilities.SharedUtil.getURL(URL_GF_Split);

    /** Used in error messages */
    String ERROR_WhileCollectingVM = ResourceTranslator.translateDefaultBundle("JnButiER0001", "Error occurred while collecting list of Volume Pools");

    /** Used in error messages */
    String ERROR_WhileCollectingMS = ResourceTranslator.translateDefaultBundle("JnButiER0002", "Error occurred while collecting information about storage units");

    /** Used in error messages */
    String ERROR_WhileCollectingMI = ResourceTranslator.translateDefaultBundle("JnButiER0003", "Error occurred while collecting list of Media IDs");

    /** Used in error messages */
    String ERROR_WhileCollectingCL = ResourceTranslator.translateDefaultBundle("JnButiER0004", "Error occurred while collecting list of Clients");

    /** Used in error messages */
    String ERROR_WhileCollectingPolicy = ResourceTranslator.translateDefaultBundle("JnButiER0005", "Error occurred while collecting list of Policies");

    /** Used in error messages */
    String ERROR_WhileReadingClassAttributeDefinitions = ResourceTranslator.translateDefaultBundle("JnButiER0006", "Error occurred while reading class attribute definitions");

    /** Location of images label */
    String BD_Import_Location = ResourceTranslator.translateDefaultBundle("JnButiBD0001", "Location of images");

    /**
     * Column heading for an error message column.
     */
    String CH_Err_Message = ResourceTranslator.translateDefaultBundle("JnBCHErr_Msg", "Error Message");
    
    /**
     * Used as a title or label when expiring an image fails.
     */
    String ERROR_ImageExpireError  = ResourceTranslator.translateDefaultBundle("JnButiErr024", "Image Expire Error");

}

/*
 * Holds the texts and icon locations for screens that search, import, verify, duplicate and expire
 * backup images and handle catalog backup and recovery. Each String constant is the result of
 * ResourceTranslator.translateDefaultBundle, called with a resource key and English text. Each URL
 * constant passes one of those returned path strings to SharedUtil.getURL. All fields are
 * implicitly public static final and are set in declaration order when the interface is
 * initialized, which happens on the first read of any field. None is a compile-time constant, so
 * readers get the run-time value instead of a literal inlined into their own class files.
 */
package vrts.nbu.admin.utils;

import java.net.URL;

import vrts.nbu.admin.LocalizedConstants;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * If any initializer here throws, initialization fails with ExceptionInInitializerError, and every
 * later read of any field throws NoClassDefFoundError, so one failing entry takes every constant
 * down with it. A field declared here with the same name as one in LocalizedConstants hides the
 * inherited field for code that reaches it through this interface.
 */
public interface LocalizedStrings extends LocalizedConstants {
    /**
     * Button and menu texts carry extra fields after a vertical bar. For example, 'Skip|S' holds
     * 'Skip' and 'S'. The whole string, bars included, is what goes in with the key, so an edit to
     * the visible word must keep the trailing fields in the same layout.
     */
    public static final String BT_Skip = ResourceTranslator.translateDefaultBundle("JjJBT___Skip", "Skip|S");
    public static final String BT_Full_View = ResourceTranslator.translateDefaultBundle("JnButiFullVw", "Full View|W");
    /**
     * This entry has two fields after the label, 'D' and 'DELETE', where the other button texts
     * have one. Keep both when editing, and keep the three dots that every BTe_ and MNe_ label
     * ends with.
     */
    public static final String BTe_Expire = ResourceTranslator.translateDefaultBundle("JnButiExpire", "Expire...|D|DELETE");
    public static final String BT_Search_Now = ResourceTranslator.translateDefaultBundle("JnButiSrchNw", "Search Now|S");
    public static final String BTe_Cat_Backup = ResourceTranslator.translateDefaultBundle("JnButiCatBkp",
            "Perform offline backup of CyviRa catalog..|B");
    public static final String BTe_Phase_1 = ResourceTranslator.translateDefaultBundle("JnButiImpPh1", "Initiate Import...|N");
    public static final String BT_Primary = ResourceTranslator.translateDefaultBundle("JnButiPriCop", "Set Primary Copy|S");
    public static final String BTe_Import = ResourceTranslator.translateDefaultBundle("JnButiImport", "Import...|I");
    public static final String BTe_Verify = ResourceTranslator.translateDefaultBundle("JnButiVerify", "Verify...|E");
    public static final String BTe_Duplicate = ResourceTranslator.translateDefaultBundle("JnButiDuplic", "Duplicate...|D");
    /**
     * The TT_ texts have no vertical-bar suffix. TT_ImagesResults keeps a trailing space inside
     * its English text.
     */
    public static final String TT_SearchImages = ResourceTranslator.translateDefaultBundle("JnButiSeaImg", "Search Images");
    public static final String TT_ImagesResults = ResourceTranslator.translateDefaultBundle("JnButiImgRes",
            "Operations performed on Images ");
    public static final String MN_Ignore_Master_Server = ResourceTranslator.translateDefaultBundle("JnBMNIgnorMS",
            "Ignore Master Server|I");
    public static final String MNe_Configure_Catalog_Backup = ResourceTranslator.translateDefaultBundle("JnBMNConfCat",
            "Configure offline CyviRa Catalog Backup...|C");
    public static final String MNe_Catalog_Recovery = ResourceTranslator.translateDefaultBundle("JnBMNRecoCat",
            "Recover CyviRa Catalogs...|R");
    /**
     * CH_Backup_ID here and CH_BackUp_ID further down differ only in the case of one letter. They
     * pass different keys ("JnBCHBckupID" and "JnBOrgBackId"), so choose between them by key, not
     * by the shared "Backup ID" text.
     */
    public static final String CH_Backup_ID = ResourceTranslator.translateDefaultBundle("JnBCHBckupID", "Backup ID");
    public static final String CH_Date = ResourceTranslator.translateDefaultBundle("JnBCH___Date", "Date");
    public static final String CH_Last_Updated = ResourceTranslator.translateDefaultBundle("JnBCHLastUpd", "Last Updated");
    public static final String CH_Media_Server = ResourceTranslator.translateDefaultBundle("JnBCHMedServ", "Media Server");
    public static final String CH_Operation = ResourceTranslator.translateDefaultBundle("JnBCHOperatn", "Operation");
    public static final String CH_Time_Requested = ResourceTranslator.translateDefaultBundle("JnBCHTimeReq", "Time Requested");
    public static final String CH_Copy_No = ResourceTranslator.translateDefaultBundle("JnBCHCopyNum", "Copy Number");
    public static final String CH_Primary = ResourceTranslator.translateDefaultBundle("JnBCHPriCopy", "Primary Copy");
    public static final String CH_Hold = ResourceTranslator.translateDefaultBundle("JnBCHhldStat", "On Hold");
    public static final String CH_Has_Dependee = ResourceTranslator.translateDefaultBundle("JnBCHHasdepe", "Has Dependee");
    public static final String CH_Has_Dependent = ResourceTranslator.translateDefaultBundle("JnBCHHasdept", "Has Dependent");
    public static final String CH_IsImmutable = ResourceTranslator.translateDefaultBundle("JnBCHImmutab", "Immutable");
    public static final String CH_IsIndelible = ResourceTranslator.translateDefaultBundle("JnBCHIndelia", "Indelible");
    /**
     * The field name says lock time, but the English text passed with it reads 'WORM Unlock Time'.
     * Go by the text when choosing this column label.
     */
    public static final String CH_WormLockTime = ResourceTranslator.translateDefaultBundle("JnBCHWormUlT", "WORM Unlock Time");
    public static final String CH_Mirror = ResourceTranslator.translateDefaultBundle("JnBCHMirCopy", "Mirror Copy");
    public static final String CH_Mount_Host = ResourceTranslator.translateDefaultBundle("JnBCHMouHost", "Mount Host");
    /**
     * The six '<All ...>' entries use keys ending in 1 through 6, in the order they are declared.
     * A new entry in this group needs a key not yet used.
     */
    public static final String LB_All_Copies = ResourceTranslator.translateDefaultBundle("JnButiLBAll1", "<All Copies>");
    public static final String LB_All_Policies = ResourceTranslator.translateDefaultBundle("JnButiLBAll2", "<All Policies>");
    public static final String LB_All_Clients = ResourceTranslator.translateDefaultBundle("JnButiLBAll3", "<All Clients>");
    public static final String LB_All_Backup_Types = ResourceTranslator.translateDefaultBundle("JnButiLBAll4",
            "<All Backup Types>");
    public static final String LB_All_Media_Hosts = ResourceTranslator.translateDefaultBundle("JnButiLBAll5",
            "<All Media Hosts>");
    public static final String LB_All_PolicyTypes = ResourceTranslator.translateDefaultBundle("JnButiLBAll6",
            "<All Policy Types>");
    /**
     * The error texts come from a "JnButiErr" key series that is not in numeric order: Err018
     * here, Err019 next, Err030 after that. A new error text needs an unused number, because
     * reusing one would tie two texts to one key.
     */
    public static final String LB_Class_name_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr018",
            "Policy name invalid");
    public static final String LB_Client_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr019", "Client invalid");
    public static final String LBc_Duplicate_the_following = ResourceTranslator.translateDefaultBundle("JnButiLB_Dup",
            "Duplicate the following images on Master server:");
    public static final String LB_Create_table_error = ResourceTranslator.translateDefaultBundle("JnButiErr030",
            "Could not create media table");
    public static final String LB_Date_Time_Range = ResourceTranslator.translateDefaultBundle("JnButi000051",
            "Date/Time Range");
    public static final String LB_Destination = ResourceTranslator.translateDefaultBundle("JnButiDestin", "Destination");
    public static final String LB_Duplicate_Images_NB_Title = ResourceTranslator.translateDefaultBundle("JnButiDupTtl",
            "Setup Duplication Variables");
    public static final String LB_From_date_time_required = ResourceTranslator.translateDefaultBundle("JnButiErr013",
            "From date and time must be specified");
    public static final String LB_Host_name_invalid = ResourceTranslator.translateDefaultBundle("JnButiInvHst",
            "Host name is invalid.");
    public static final String LB_Images_error_Title = ResourceTranslator.translateDefaultBundle("JnButiErrTtl",
            "Phase 1 Import Error");
    /**
     * The text has three placeholders and two embedded line breaks. A caller that fills {0}, {1}
     * and {2} positionally with a log path, a tab name and a dialog name gets a three-line
     * message. Missing arguments leave the braces unfilled.
     */
    public static final String LB_Import_Step_1_Fmt = ResourceTranslator
            .translateDefaultBundle("JnButiM00001",
                    "The first step of import has started and will log to {0}.\nYou can view the status through \"{1}\" or\nthe \"Results\" button of \"{2}\".");
    public static final String LB_Import_Step_1_Title = ResourceTranslator.translateDefaultBundle("JnBadm___ST1",
            "Initialize Import");
    public static final String LB_Import_Step_2_Title = ResourceTranslator.translateDefaultBundle("JnBLBImpStp2",
            "Step 2: Import images from media");
    public static final String LB_Import_Step_3_Title = ResourceTranslator.translateDefaultBundle("JnBadm___ST3",
            "Step 3: Import images from media");
    public static final String LB_Invalid_From_date_time = ResourceTranslator.translateDefaultBundle("JnButiErr015",
            "Invalid From date/time format");
    public static final String LB_Invalid_To_date_time = ResourceTranslator.translateDefaultBundle("JnButiErr016",
            "Invalid To date/time format");
    public static final String LB_Log_all_imported = ResourceTranslator.translateDefaultBundle("JnButiLB0030",
            "Log all files found in imported image(s).");
    public static final String LB_Log_all_verified = ResourceTranslator.translateDefaultBundle("JnButiLB0020",
            "Log all files found in verified image(s).");
    public static final String LB_Master_server_invalid = ResourceTranslator.translateDefaultBundle("JnBconErr001",
            "Master server is invalid or does not exist");
    public static final String LB_Media = ResourceTranslator.translateDefaultBundle("JnButi000060", "Media");
    public static final String LBc_Media_host = ResourceTranslator.translateDefaultBundle("JnButi000061", "Media host:");
    public static final String LB_Media_host_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr010",
            "Media host invalid");
    /**
     * This entry and LBc_Media_ID_to_search both pass "Media ID:" but under different keys
     * ("JnButi000063" and "JnButi000065"). The import and search labels can therefore be
     * translated apart, and editing one does not change the other.
     */
    public static final String LBc_Media_ID_to_import = ResourceTranslator.translateDefaultBundle("JnButi000063",
            "Media ID:");
    /**
     * LB_Tape and LB_Disk are plain one-word texts with their own keys. Nothing here links them to
     * LBc_Media_ID_to_import or LBc_Media_ID_to_search.
     */
    public static final String LB_Tape = ResourceTranslator.translateDefaultBundle("JnButiDrpTap", "Tape");
    public static final String LB_Disk = ResourceTranslator.translateDefaultBundle("JnButiDrpDis", "Disk");
    public static final String LBc_Media_ID_to_search = ResourceTranslator.translateDefaultBundle("JnButi000065",
            "Media ID:");
    public static final String LB_Media_ID_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr011",
            "Media ID invalid");
    public static final String LB_Pathname_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr012",
            "Path name invalid");
    public static final String LB_VolumeID_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr023",
            "Volume id invalid");
    public static final String LB_Preserve_multiplexing = ResourceTranslator.translateDefaultBundle("JnButiPreMPX",
            "Preserve multiplexing when duplicating images");
    /**
     * The key is passed exactly as written, dot included. The same key form appears in
     * LBc_Storage_unit below.
     */
    public static final String LBc_Refresh_rate = ResourceTranslator.translateDefaultBundle("JnBL.RefRate",
            "Refresh rate (seconds):");
    public static final String LB_Request_Status_Title = ResourceTranslator.translateDefaultBundle("JnButiReqSts",
            "Request status");
    /**
     * The English text names the 'Results' tab, which matches LB_Results below. Because the two
     * come from separate keys, renaming the tab means editing both entries.
     */
    public static final String LB_Request_Submitted_Msg = ResourceTranslator.translateDefaultBundle("JnButiReqSuc",
            "Request successfully submitted. Select 'Results' tab to view status of request.");
    /**
     * With a single placeholder, filling {0} with "verify" gives "You have requested to verify
     * image(s). To proceed, click OK. …". The verb goes in mid-sentence, so callers supply it in
     * the form the sentence needs.
     */
    public static final String LB_Request_Msg = ResourceTranslator
            .translateDefaultBundle(
                    "JnButiLBRequ",
                    "You have requested to {0} image(s). To proceed, click OK. Select the Results tab to view the status of your request.");
    public static final String LB_Search_or_Duplicate_Criteria = ResourceTranslator.translateDefaultBundle("JnButi000071",
            "Search or Duplicate Criteria");
    public static final String LB_Search_or_Import_Criteria = ResourceTranslator.translateDefaultBundle("JnButi000073",
            "Search or Import Criteria");
    public static final String LB_Search_For_Images = ResourceTranslator.translateDefaultBundle("JnButi000075",
            "Search for images");
    public static final String LB_Search_or_Verify_Criteria = ResourceTranslator.translateDefaultBundle("JnButi000072",
            "Search or Verify Criteria");
    /**
     * The quoted 'Search Now' matches BT_Search_Now without its "|S" suffix. These are separate
     * keys, so a change to the button label needs a matching change here.
     */
    public static final String LB_Search_Prompt = ResourceTranslator.translateDefaultBundle("JnButi000011",
            "Press 'Search Now' to get list of backup images");
    public static final String LB_Search_Results = ResourceTranslator.translateDefaultBundle("JnButi000010",
            "Search Results:");
    /**
     * The placeholders are filled positionally. For example, 5 and 2 give "Search Results: 5
     * backup image(s) found (2 selected)". LB_Search_Results above is the fixed form with no
     * counts.
     */
    public static final String LB_Search_Results_Fmt = ResourceTranslator.translateDefaultBundle("JnButi000012",
            "Search Results: {0} backup image(s) found ({1} selected)");
    public static final String LB_Catalog_Search_Information = ResourceTranslator.translateDefaultBundle("JnBLBSearchI",
            "Catalog Search Information");
    public static final String LBc_Copies = ResourceTranslator.translateDefaultBundle("JnButi000082", "Copies:");
    public static final String LB_Expiring_Images = ResourceTranslator.translateDefaultBundle("JnButi000083",
            "Expiring Images");
    public static final String LBc_Action = ResourceTranslator.translateDefaultBundle("JnButiLBActi", "Action:");
    public static final String LBc_Storage_unit = ResourceTranslator.translateDefaultBundle("JnBL.StoUnit", "Storage unit:");
    public static final String LB_Storage_unit_required = ResourceTranslator.translateDefaultBundle("JnButiStuErr",
            "A storage unit is required");
    public static final String LB_Storage_unit_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr021",
            "Storage unit invalid");
    public static final String LB_To_before_From = ResourceTranslator.translateDefaultBundle("JnButiErr017",
            "To date/time is before From date/time");
    public static final String LB_To_date_time_required = ResourceTranslator.translateDefaultBundle("JnButiErr014",
            "To date and time must be specified");
    public static final String LB_Type_of_backup_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr020",
            "Type of backup invalid");
    public static final String LB_Valid_Media_ID_required = ResourceTranslator.translateDefaultBundle("JnButiErr002",
            "Valid Media ID required for import");
    public static final String LB_Valid_Media_Path_required = ResourceTranslator.translateDefaultBundle("JnButiErr003",
            "Valid Media Path required for import");
    public static final String LB_Valid_NearStore_Path_required = ResourceTranslator.translateDefaultBundle("JnButiErr004",
            "Valid Near Store Server Path required for import");
    public static final String LB_Volume_pool_invalid = ResourceTranslator.translateDefaultBundle("JnButiErr022",
            "Volume pool invalid");
    public static final String LB_Warning_Title = ResourceTranslator.translateDefaultBundle("JnButiWrnTtl", "Warning");
    /**
     * The text is a single sentence with no placeholders. The only label paired with it here is
     * LB_Warning_Title.
     */
    public static final String LB_Warning_Unsupported = ResourceTranslator
            .translateDefaultBundle(
                    "JnButiWrnUsp",
                    "The requested operation not Supported if Images selected from more than one Master Server simultaneously");
    /**
     * The English text is the same as LB_Search_For_Images ("Search for images"), but the key is
     * different ("JnButi000013" and "JnButi000075"). Pick the constant whose key fits the place it
     * is shown.
     */
    public static final String LB_Search_Images = ResourceTranslator.translateDefaultBundle("JnButi000013",
            "Search for images");
    public static final String LB_Search = ResourceTranslator.translateDefaultBundle("JnButi000014", "Search");
    public static final String LB_Results = ResourceTranslator.translateDefaultBundle("JnButi000015", "Results");
    public static final String LB_Set_Primary = ResourceTranslator.translateDefaultBundle("JnButi000016", "Set Primary Copy");
    public static final String LB_Valid_Password_required = ResourceTranslator.translateDefaultBundle("JnButi000017",
            "A valid password must be specified");

    /**
     * The four action words use keys "JnButiAct000" to "JnButiAct003". LB_Initiate_Import has the
     * same English text as LB_Import_Step_1_Title but a different key.
     */
    public static final String LB_Import = ResourceTranslator.translateDefaultBundle("JnButiAct000", "Import");
    public static final String LB_Verify = ResourceTranslator.translateDefaultBundle("JnButiAct001", "Verify");
    public static final String LB_Duplicate = ResourceTranslator.translateDefaultBundle("JnButiAct002", "Duplicate");
    public static final String LB_Initiate_Import = ResourceTranslator.translateDefaultBundle("JnButiAct003",
            "Initiate Import");
    /**
     * The array holds ten entries in copy order, so copy number n sits at index n - 1. For
     * example, copy 3 reads LB_Copy[2]. Any index outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] LB_Copy = { ResourceTranslator.translateDefaultBundle("JnButiSrc001", "Copy 1"),
            ResourceTranslator.translateDefaultBundle("JnButiSrc002", "Copy 2"),
            ResourceTranslator.translateDefaultBundle("JnButiSrc003", "Copy 3"),
            ResourceTranslator.translateDefaultBundle("JnButiSrc004", "Copy 4"),
            ResourceTranslator.translateDefaultBundle("JnButiSrc005", "Copy 5"),
            ResourceTranslator.translateDefaultBundle("JnButiSrc006", "Copy 6"),
            ResourceTranslator.translateDefaultBundle("JnButiSrc007", "Copy 7"),
            ResourceTranslator.translateDefaultBundle("JnButiSrc008", "Copy 8"),
            ResourceTranslator.translateDefaultBundle("JnButiSrc009", "Copy 9"),
            ResourceTranslator.translateDefaultBundle("JnButiSrc010", "Copy 10") };
    /**
     * The primary-copy text is kept outside LB_Copy, so LB_Copy.length stays 10 and the index rule
     * for numbered copies holds.
     */
    public static final String LB_Copy_Primary = ResourceTranslator.translateDefaultBundle("JnButiSrc011", "Primary Copy");

    /**
     * The text is four lines starting with "-- ", then a blank line, then the question. The "\n"
     * escapes set the line breaks, so edits must keep them to preserve that layout.
     */
    public static final String LB_EXPIRE_IMAGE = ResourceTranslator
            .translateDefaultBundle(
                    "JnButiExpImg",
                    "-- The expiration of images is irrevocable.\n-- Any searches performed while expiration is in progress could be invalid.\n-- The number of remaining images to be expired can be seen on the status bar below.\n-- For the selected image, all associated images that collectively form a distinct recovery point of a given NAS volume will also expire.\n\n Would you like to expire the selected images?");
    /**
     * The text ends in a yes/no question. The two column labels after it use keys distinct from
     * CH_Backup_ID, so their translations stay independent.
     */
    public static final String LB_EXPIRE_DEPENDEE_IMAGE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBDepExpImg",
                    "Images with the following backup IDs have dependent images.\n\nIf you expire these images, all dependent images will be expired. Would you like to continue?");
    public static final String CH_BackUp_ID = ResourceTranslator.translateDefaultBundle("JnBOrgBackId", "Backup ID");
    public static final String CH_Dependent_BackUp_ID = ResourceTranslator.translateDefaultBundle("JnBDepBackId",
            "Dependent Image Backup ID");

    /**
     * The single placeholder {0} follows "Log File : ". For example, filling it with a path p
     * gives "Log File : p".
     */
    public static final String LB_LogFilePath = ResourceTranslator.translateDefaultBundle("JnButiLogPth", "Log File : {0}");

    public static final String DG_EXPIRE_IMAGE = ResourceTranslator.translateDefaultBundle("JnButiDGExIm", "Expire Images");
    /**
     * The single placeholder is filled positionally. For example, "Expire" yields "Confirm
     * Expire".
     */
    public static final String FMT_DG_Confirm_Operation = ResourceTranslator.translateDefaultBundle("JnButiDGCfOp",
            "Confirm {0}");

    //
    // GRAPHIC FILE NAMES go after here - the names shouldn't be translated
    //
    public static final String URL_GF_import1Action = ResourceTranslator.translateDefaultBundle("JnButiGFimp1",
            "vrts/nbu/images/TBNewImport_16.gif");
    /**
     * Each URL constant reads a path string declared above it. A simple-name read of a field
     * declared later in the same interface is an illegal forward reference and will not compile,
     * so any reordering must keep each string ahead of its URL.
     */
    public static final URL URL_import1Action = SharedUtil.getURL(URL_GF_import1Action);

    public static final String URL_GF_importAction = ResourceTranslator.translateDefaultBundle("JnButiGFimpo",
            "vrts/nbu/images/TBImportImage_16.gif");
    public static final URL URL_importAction = SharedUtil.getURL(URL_GF_importAction);

    public static final String URL_GF_duplicateAction = ResourceTranslator.translateDefaultBundle("JnButiGFdupl",
            "vrts/nbu/images/TBDuplicateImage_16.gif");
    public static final URL URL_duplicateAction = SharedUtil.getURL(URL_GF_duplicateAction);

    public static final String URL_GF_verifyAction = ResourceTranslator.translateDefaultBundle("JnButiGFvrfy",
            "vrts/nbu/images/TBVerifyImage_16.gif");
    public static final URL URL_verifyAction = SharedUtil.getURL(URL_GF_verifyAction);

    public static final String URL_GF_expireAction = ResourceTranslator.translateDefaultBundle("JnButiGFexpr",
            "vrts/nbu/images/TBExpireImage_16.gif");
    public static final URL URL_expireAction = SharedUtil.getURL(URL_GF_expireAction);

    public static final String URL_GF_deleteAction = ResourceTranslator.translateDefaultBundle("JnButiGFdele",
            "vrts/nbu/images/TBDelete_16.gif");
    public static final URL URL_deleteAction = SharedUtil.getURL(URL_GF_deleteAction);

    public static final String URL_GF_fullviewAction = ResourceTranslator.translateDefaultBundle("JnButiGFfllv",
            "vrts/nbu/images/TBFullView_16.gif");
    public static final URL URL_fullViewAction = SharedUtil.getURL(URL_GF_fullviewAction);

    public static final String URL_GF_refreshAction = ResourceTranslator.translateDefaultBundle("JnButiGFrefr",
            "vrts/nbu/images/refreshs.gif");
    public static final URL URL_refreshAction = SharedUtil.getURL(URL_GF_refreshAction);

    public static final String URL_GF_propertiesAction = ResourceTranslator.translateDefaultBundle("JnButiGFprop",
            "vrts/nbu/images/catalog-manage_16.gif");
    /**
     * This URL is built from URL_GF_propertiesAction, not from a string named after catalog
     * backup. Renaming or removing that string breaks this field.
     */
    public static final URL URL_configCatBackupAction = SharedUtil.getURL(URL_GF_propertiesAction);

    /**
     * The URL for this path is built further down, after URL_GF_VM and URL_GF_NAS_EXCLUDE. Only
     * the string-before-URL order matters, not adjacency.
     */
    public static final String URL_GF_catBackupAction = ResourceTranslator.translateDefaultBundle("JnButiGFcata",
            "vrts/nbu/images/catalog-backup_16.gif");

    public static final String URL_GF_VM = ResourceTranslator.translateDefaultBundle("JnButiGFvmwa",
            "vrts/nbu/images/VMware-HyperV-16.gif");

    public static final String URL_GF_NAS_EXCLUDE = ResourceTranslator.translateDefaultBundle("JnButiGFnexc",
            "vrts/nbu/images/nas/excludeVolumes.gif");

    /**
     * This reads URL_GF_catBackupAction, declared a few fields earlier. Both sit among the other
     * catalog icons.
     */
    public static final URL URL_catBackupAction = SharedUtil.getURL(URL_GF_catBackupAction);

    public static final String URL_GF_catRestoreAction = ResourceTranslator.translateDefaultBundle("JnButiGFcatr",
            "vrts/nbu/images/catalog-restore_16.gif");
    public static final URL URL_catRestoreAction = SharedUtil.getURL(URL_GF_catRestoreAction);

    public static final String URL_GF_primaryAction = ResourceTranslator.translateDefaultBundle("JnButiGFprim",
            "vrts/nbu/images/TBPrimary_16.gif");
    public static final URL URL_primaryAction = SharedUtil.getURL(URL_GF_primaryAction);

    /**
     * These two URLs read URL_GF_VM and URL_GF_NAS_EXCLUDE, declared earlier. Unlike the other
     * entries, their strings and URLs are declared apart.
     */
    public static final URL URL_VMWare = SharedUtil.getURL(URL_GF_VM);
    public static final URL URL_NAS_EXCLUDE_VOLUMES = SharedUtil.getURL(URL_GF_NAS_EXCLUDE);

    public static final String URL_GF_helpAction = ResourceTranslator.translateDefaultBundle("JnButiGFhelp",
            "vrts/nbu/images/helps.gif");
    public static final URL URL_helpAction = SharedUtil.getURL(URL_GF_helpAction);

    public static final String URL_GF_Maximize = ResourceTranslator.translateDefaultBundle("JnButiGF_Max",
            "vrts/nbu/images/maximize.gif");
    public static final URL URL_Maximize = SharedUtil.getURL(URL_GF_Maximize);

    public static final String URL_GF_Split = ResourceTranslator.translateDefaultBundle("JnButiGFSpli",
            "vrts/nbu/images/split.gif");
    public static final URL URL_Split = SharedUtil.getURL(URL_GF_Split);

    /**
     * The suffixes after WhileCollecting do not name their texts directly. VM holds the volume
     * pool message, MS the storage unit message, MI the media ID message and CL the clients
     * message, so choose these by their texts.
     */
    public static final String ERROR_WhileCollectingVM = ResourceTranslator.translateDefaultBundle("JnButiER0001",
            "Error occurred while collecting list of Volume Pools");
    public static final String ERROR_WhileCollectingMS = ResourceTranslator.translateDefaultBundle("JnButiER0002",
            "Error occurred while collecting information about storage units");
    public static final String ERROR_WhileCollectingMI = ResourceTranslator.translateDefaultBundle("JnButiER0003",
            "Error occurred while collecting list of Media IDs");
    public static final String ERROR_WhileCollectingCL = ResourceTranslator.translateDefaultBundle("JnButiER0004",
            "Error occurred while collecting list of Clients");
    public static final String ERROR_WhileCollectingPolicy = ResourceTranslator.translateDefaultBundle("JnButiER0005",
            "Error occurred while collecting list of Policies");
    /**
     * This is the last entry of the "JnButiER" series, numbered 0001 to 0006. A new message in
     * this series takes the next unused number.
     */
    public static final String ERROR_WhileReadingClassAttributeDefinitions = ResourceTranslator.translateDefaultBundle(
            "JnButiER0006", "Error occurred while reading class attribute definitions");

    /**
     * This is the only entry with the "JnButiBD" key prefix. Its text labels where images are
     * located.
     */
    public static final String BD_Import_Location = ResourceTranslator.translateDefaultBundle("JnButiBD0001",
            "Location of images");

    /**
     * The CH_ column label for error messages is declared here, away from the other CH_ entries
     * near the top. It has its own key.
     */
    public static final String CH_Err_Message = ResourceTranslator.translateDefaultBundle("JnBCHErr_Msg", "Error Message");

    /**
     * The key continues the "JnButiErr" series after Err023, which is used by LB_VolumeID_invalid.
     * This is the last field initialized in the interface.
     */
    public static final String ERROR_ImageExpireError = ResourceTranslator.translateDefaultBundle("JnButiErr024",
            "Image Expire Error");

}

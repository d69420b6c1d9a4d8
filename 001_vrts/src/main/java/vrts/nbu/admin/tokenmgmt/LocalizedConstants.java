/*
 * Defines the localized text, icon paths and icon URLs for the token management screens as
 * interface constants. Each value comes from ResourceTranslator.translateDefaultBundle with a
 * bundle key and an English default, and is computed when the interface is initialized. None of
 * these values is a compile-time constant, so the first read of any field runs every lookup in the
 * order written. The icon URLs are built from the translated paths, so a bundle entry can redirect
 * an icon. Classes that implement the interface, directly or through this subinterface, get these
 * names together with the parent interface's constants.
 */
package vrts.nbu.admin.tokenmgmt;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Extends the admin-wide constants interface, so implementers see both sets; a field declared here
 * with a parent's name would hide the parent's value.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants{

    // Button text
    public static final String BT_CREATE_TOKEN = ResourceTranslator.translateDefaultBundle( "JnBsupBTCTok", "Create|R");

    /**
     * Menu entries carry up to three '|' separated segments: text, a letter and a key stroke such
     * as control N.
     */
    public static final String MN_NewTokenRecord = ResourceTranslator.translateDefaultBundle( "JnBsupMNNewO", "New Token...|N|control N");
    /**
     * The hour and day unit labels are plain text with no '|' suffix.
     */
    public static final String MN_HOURS_UNIT = ResourceTranslator.translateDefaultBundle( "JnBUnitHours", "Hour(s)");
    public static final String MN_DAYS_UNIT = ResourceTranslator.translateDefaultBundle( "JnBUnit_Days", "Day(s)");
    public static final String MN_RE_ISSUE_TOKEN = ResourceTranslator.translateDefaultBundle( "JnBRTknIssue", "Reissue");
    public static final String MN_CleanUp = ResourceTranslator.translateDefaultBundle( "JjJMNCleanU", "Cleanup|P|control P");
	    
    public static final String MN_ShowToken = ResourceTranslator.translateDefaultBundle( "JjJMNCopyTok", "Show Token|S|control S");
	    
    public static final String DG_Delete_Token_Record = ResourceTranslator.translateDefaultBundle( "JnBsupDGdelO", "Delete Token");
    public static final String DG_Cleanup_Token = ResourceTranslator.translateDefaultBundle( "JnBsupCleOpr", "Cleanup Tokens");
    public static final String DG_GET_TOKEN = ResourceTranslator.translateDefaultBundle( "JnBToKeNCoPy", "Get Tokens");
    public static final String DG_COPY_TOKEN = ResourceTranslator.translateDefaultBundle( "JnBToKeNClip", "Token Value");
    public static final String DG_CREATE_TOKEN = ResourceTranslator.translateDefaultBundle( "JnBToKeNNewC", "Create Token");
    /**
     * The dialog-title entries reuse the same short English phrases as some tooltips, but under
     * separate keys so each can be translated on its own.
     */
    public static final String DG_CREATE_TOKEN_SUCCESS = ResourceTranslator.translateDefaultBundle( "JnBToKeNSucc", "Token Created Successfully");

    // Column Header
    public static final String CH_Token_Name = ResourceTranslator.translateDefaultBundle( "JnBCH_tokNam", "Name");
    public static final String CH_Token_Type = ResourceTranslator.translateDefaultBundle( "JnBCH_tokTyp", "Type");
    public static final String CH_Max_Uses = ResourceTranslator.translateDefaultBundle( "JnBCH_tokUse", "Maximum Uses Allowed");
    public static final String CH_Expiration_Date = ResourceTranslator.translateDefaultBundle( "JnBCH_ExDate", "Valid Until");
    public static final String CH_Host_Name = ResourceTranslator.translateDefaultBundle( "JnBCH_tokHos", "Host");
    /**
     * The column header default names the host ID column; the key, not the text, is what a bundle
     * must match.
     */
    public static final String CH_UUID = ResourceTranslator.translateDefaultBundle( "JnBCH_tokUUI", "CyviRa Host ID");
    public static final String CH_Uses_Remaining = ResourceTranslator.translateDefaultBundle( "JnBCH_UsageC", "Uses Remaining");
    public static final String CH_Activation_time = ResourceTranslator.translateDefaultBundle( "JnBCH_ActTim", "Valid From");
    /**
     * The token state column pairs with the Valid and Not Valid labels defined just below.
     */
    public static final String CH_TOKEN_STATE = ResourceTranslator.translateDefaultBundle( "JnBCH__TknSt", "Token State");
    /**
     * This header sits over values built from the Time_Remaining_Unit_* patterns.
     */
    public static final String CH_TIME_REMAINING_UTIL_EXPIRY = ResourceTranslator.translateDefaultBundle( "JnBTime_expy", "Time Remaining Until Expiry");
	
    // Labels
    public static final String LB_TOKEN_STATE_VALID = ResourceTranslator.translateDefaultBundle( "JnBCHStValid", "Valid");
    /**
     * The valid and not-valid labels are the only two state texts defined here.
     */
    public static final String LB_TOKEN_STATE_NOT_VALID = ResourceTranslator.translateDefaultBundle( "JnBStInvalid","Not Valid");
	    
    // ToolTip
    public static final String TT_Refresh = ResourceTranslator.translateDefaultBundle( "JnBnbeTTReTK", "Refresh Tokens");
    public static final String TT_CleanUp = ResourceTranslator.translateDefaultBundle( "JnBsupTTCURe", "Clean Up Tokens");
    public static final String TT_New_Token_Record = ResourceTranslator.translateDefaultBundle( "JnBnbeTTNewT", "Create Token");
    public static final String TT_ViewDetails = ResourceTranslator.translateDefaultBundle( "JnBnbeTTdeta", "View Details");
    public static final String TT_Delete_Token_Record = ResourceTranslator.translateDefaultBundle( "JnBnbeTTDeRd", "Delete Token");
    public static final String TT_Copy_Token_Record = ResourceTranslator.translateDefaultBundle( "JnBcopytoken", "Show Token");

    //Labels
    public static final String LB_AllTokenRecordsFor = ResourceTranslator.translateDefaultBundle( "JnBsupLBAToR", "{0} Token Records ({2} selected)");
    /**
     * Copy and create results have identical English text but different keys, so translators can
     * word them differently; {0} receives the token value.
     */
    public static final String LB_Result_Copy_Token = ResourceTranslator.translateDefaultBundle( "JnBResCopTok", "Token value is {0}.\nYou may copy it to the Clipboard and save it for later use.");
    public static final String LB_Result_Create_Token = ResourceTranslator.translateDefaultBundle( "JnBResCreTok", "Token value is {0}.\nYou may copy it to the Clipboard and save it for later use.");
    /**
     * {0} is replaced with the token name being deleted.
     */
    public static final String LB_Confirm_Delete_Record = ResourceTranslator.translateDefaultBundle( "JnBsupLBDTRd", "Are you sure you want to delete the token: {0}? The token will be removed and will no longer be usable.");
    public static final String LB_Confirm_Cleanup = ResourceTranslator.translateDefaultBundle( "JnBsupConrCl", "All expired tokens including the tokens that have exceeded the maximum use limit will be cleaned up.\nAre you sure you want to proceed?");
    /**
     * LBc_ labels end in a colon and some carry a '|' letter suffix like the button and menu
     * entries.
     */
    public static final String LBc_TOKEN_NAME = ResourceTranslator.translateDefaultBundle( "JnBpsuLBToNa", "Token Name:|N");
    public static final String LBc_TOKEN_MAX_USES = ResourceTranslator.translateDefaultBundle( "JnBpsuLBMaxu", "Maximum Uses Allowed:|M");
    public static final String LBc_TOKEN_VAILD_FOR = ResourceTranslator.translateDefaultBundle( "JnBpsuLBToEx", "Valid for:|V");
    public static final String LBc_CYVIRA_HOST_ID = ResourceTranslator.translateDefaultBundle( "JnBpsuLBUUID", "Host Id:");
    public static final String LBc_CYVIRA_HOST_NAME = ResourceTranslator.translateDefaultBundle( "JnBpsuLBName", "Host Name:");
    /**
     * Only this label marks its field as optional; the name field has its own blank-name message
     * below.
     */
    public static final String LBc_REASON = ResourceTranslator.translateDefaultBundle( "JnBpsuLBReas", "Audit Reason (optional):|O");

    //Validation
    public static final String LBc_TOKEN_NAME_ERROR = ResourceTranslator.translateDefaultBundle( "JnBpsuLBToBl", "Token name cannot be blank.");
    /**
     * The trailing space lets the reason text be appended directly after this prefix.
     */
    public static final String LBc_TOKEN_DELETE_REASON = ResourceTranslator.translateDefaultBundle( "JnBTknDelLbl", "Reason: ");

    //Errors
    public static final String ERROR_Delete_Token_Record = ResourceTranslator.translateDefaultBundle( "JnBsupERdeTn", "There was an error while deleting Token Record.");
    public static final String ERROR_No_Record_Selected = ResourceTranslator.translateDefaultBundle( "JnBsupERnoRe", "No records are selected");
	    
    // Time Unit
    public static final String Time_Remaining_Unit_Days = ResourceTranslator.translateDefaultBundle( "JnBTime_Days", "{0} day(s) ");
    public static final String Time_Remaining_Unit_Hours = ResourceTranslator.translateDefaultBundle( "JnBTimeHours", "{0} hour(s) ");
    public static final String Time_Remaining_Unit_Minutes = ResourceTranslator.translateDefaultBundle( "JnBTimeMinut", "{0} minute(s)");
    public static final String Time_Remaining_Unit_Seconds = ResourceTranslator.translateDefaultBundle( "JnBTimeSecnd", "{0} second(s)");

    // Logger Error message
    public static final String  LB_Error_Fetching_Tokens = ResourceTranslator.translateDefaultBundle( "JnBErrFetTok", "An error occurred while fetching tokens. Check the error logs for more details.");
    public static final String  LB_Error_Creating_Tokens = ResourceTranslator.translateDefaultBundle( "JnBErrcreTok", "An error occurred while creating token. Check the error logs for more details.");
    public static final String  LB_Error_deleting_Tokens = ResourceTranslator.translateDefaultBundle( "JnBErrdelTok", "An error occurred while deleting token. Check the error logs for more details.");
    public static final String  LB_Error_cleaning_Tokens = ResourceTranslator.translateDefaultBundle( "JnBErrClnTok", "An error occurred while cleaning tokens. Check the error logs for more details.");
    public static final String  LB_Error_Get_Tokens = ResourceTranslator.translateDefaultBundle( "JnBErrGetTok", "An error occurred while getting tokens value. Check the error logs for more details.");

    //Token Management sub tab name
    public static final String ST_TOKEN_MANAGEMENT = ResourceTranslator.translateDefaultBundle("JnBsupSTTkMn", "Token Management");

    public static final String TOKEN_MANAGEMENT_Access_Denied = ResourceTranslator.translateDefaultBundle("JnBAccessTkn", "You do not have access to Token Management.");

    // Generic
    public static final String GF_Token_Management = ResourceTranslator.translateDefaultBundle("JnBsupGFToke", "vrts/nbu/images/TokenMgmt_icon.gif");
    /**
     * Must stay below GF_Token_Management: referring to that field by simple name before its
     * declaration in an initializer is an illegal forward reference and would not compile.
     */
    public static final URL URL_GF_Token_Management = SharedUtil.getURL(GF_Token_Management);

    public static final String GF_Token_Management_Record_Icon = ResourceTranslator.translateDefaultBundle("JnBsupGFToRI", "vrts/nbu/images/TokenMgmt_Record_Icon.gif");
    /**
     * Same path-then-URL pairing as above, for the per-record icon.
     */
    public static final URL URL_GF_Token_Management_Record_Icon = SharedUtil.getURL(GF_Token_Management_Record_Icon);

    public static final String GF_Token_Mgmt_Expired_Icon = ResourceTranslator.translateDefaultBundle("JnBTknExpIcn","vrts/nbu/images/Expired_Token_16.png");
    /**
     * Icon shown for expired tokens, again derived from its translated path.
     */
    public static final URL URL_GF_Token_Mgmt_Expired_Icon = SharedUtil.getURL(GF_Token_Mgmt_Expired_Icon);
}

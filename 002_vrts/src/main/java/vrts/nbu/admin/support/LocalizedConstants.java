/*
 * Holds the user-visible texts and image locations for the support screen as fields of an
 * interface, so implementing classes can read them by simple name. Each String comes from a
 * ResourceTranslator.translateDefaultBundle call that is given a short key and an English text.
 * Each image path then goes through SharedUtil.getURL. These are method calls, not compile-time
 * constants, so they all run top to bottom the first time any field of this interface is read. The
 * results are implicitly final and stay fixed after that. The interface extends the broader admin
 * constants, so implementers see both sets of names.
 */
package vrts.nbu.admin.support;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Localized String Constants for the support valet screen.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants
{
	/* Buttons Labels */
	public static String BT_AddWithArrow                = ResourceTranslator.translateDefaultBundle("JnBsupBTadd_", "Add > |D");
	/**
	 * Text after the vertical bar is a separate field that the consuming code splits off, here the
	 * single letter R. The space before the bar is part of the string, so a split at the bar of '<
	 * Remove |R' leaves '< Remove ' with that trailing space.
	 */
	public static String BT_RemoveWithArrow             = ResourceTranslator.translateDefaultBundle("JnBsupBTremo", "< Remove |R");
	/**
	 * This label matches the DG_View_Enable_Log_Details title further down except for the trailing
	 * dots and the final 'Details'. Both keep their own keys, so a translation of one does not
	 * change the other.
	 */
	public static String BT_Details                     = ResourceTranslator.translateDefaultBundle("JnBsupBTdeta", "Associated Hosts and Logs...|S");
	/**
	 * BT_nbsu, BT_SetupLog and BT_NoAction are the three choices described by LBc_nbsuDesc,
	 * LBc_setupDesc and LBc_noActionDesc below. The LBc_ActionDesc text introduces them as actions
	 * to run once a new record exists.
	 */
	public static String BT_nbsu                        = ResourceTranslator.translateDefaultBundle("JnBsupBTnbsu", "Collect nbsu diagnostic information|F");
	public static String BT_SetupLog                    = ResourceTranslator.translateDefaultBundle("JnBsupBTsLog", "Setup debug logging|S");
	public static String BT_NoAction                    = ResourceTranslator.translateDefaultBundle("JnBsupBTnoAc", "No action, only create a record|N");

	/* Menu Labels */
	public static String MN_NewSupportCaseRecord        = ResourceTranslator.translateDefaultBundle("JnBsupMNNew_", "New Logging Assistant Record...|N|control N");
	/**
	 * Menu entries carry one field after the bar. MN_NewSupportCaseRecord above carries two, and
	 * its 'control N' is in the form javax.swing.KeyStroke.getKeyStroke(String) parses into
	 * Ctrl+N.
	 */
	public static String MN_ViewDetails                 = ResourceTranslator.translateDefaultBundle("JnBsupMNdeta", "View Details...|V");
	public static String MN_SetupLog                    = ResourceTranslator.translateDefaultBundle("JnBsupMNsetu", "Setup Debug Logging...|S");
	/**
	 * The menu item, tooltip and dialog for the same action use separate keys, such as
	 * JnBsupMNseDe here and JnBsupTTseDe for TT_SetLoggingToDefault. Each text is translated on
	 * its own, so the wordings can differ, as 'Set Minimum Debug Logging...' and 'Set minimum
	 * debug logging' already do.
	 */
	public static String MN_SetLoggingToDefault         = ResourceTranslator.translateDefaultBundle("JnBsupMNseDe", "Set Minimum Debug Logging...|M");
	public static String MN_DisbaleLogging              = ResourceTranslator.translateDefaultBundle("JnBsupMNdisL", "Disable Debug Logging...|I");
	public static String MN_CollectUploadLog            = ResourceTranslator.translateDefaultBundle("JnBsupMNcoUp", "Collect Debug Logs...|L");
	public static String MN_CollectUploadNbsu           = ResourceTranslator.translateDefaultBundle("JnBsupMNnbsu", "Collect nbsu Diagnostic Information...|C");
	/**
	 * Cancel Operation has a menu text, dialog title, tooltip, icon and error message, each under
	 * its own constant. LB_Confirm_Cancel_Operation holds the matching confirmation question.
	 */
	public static String MN_CancelOperation             = ResourceTranslator.translateDefaultBundle("JnBsupMNcaop", "Cancel Operation...|A");

	/* Dialog Titles*/
	public static String DG_New_Support_Case_Record     = ResourceTranslator.translateDefaultBundle("JnBsupDG0011", "New Logging Assistant Record");
	public static String DG_View_Details                = ResourceTranslator.translateDefaultBundle("JnBsupDGdeta", "Logging Assistant Record Details");
	public static String DG_View_Enable_Log_Details     = ResourceTranslator.translateDefaultBundle("JnBsupDGende", "Associated Hosts and Logs Details");
	public static String DG_Delete_Support_Case_Record  = ResourceTranslator.translateDefaultBundle("JnBsupDGdelR", "Delete Logging Assistant Record");
	public static String DG_Cancel_Operation            = ResourceTranslator.translateDefaultBundle("JnBsupDGcaOp", "Cancel Operation");
	public static String DG_Setup_Debug_Logging         = ResourceTranslator.translateDefaultBundle("JnBsupDGsetL", "Setup Debug Logging");
	public static String DG_Reset_Debug_Logging         = ResourceTranslator.translateDefaultBundle("JnBsupDGresL", "Reset Debug Logging");
	public static String DG_Disable_Debug_Logging       = ResourceTranslator.translateDefaultBundle("JnBsupDGdisL", "Disable Debug Logging");
	public static String DG_Collect_Upload_Logs         = ResourceTranslator.translateDefaultBundle("JnBsupDGcuLo", "Collect Debug Logs");
	public static String DG_Collect_Upload_Nbsu         = ResourceTranslator.translateDefaultBundle("JnBsupDGcuNb", "Collect nbsu Diagnostic Information");
	public static String DG_Upload_Evidence             = ResourceTranslator.translateDefaultBundle("JnBsupDGupEv", "Upload Evidence");
	public static String DG_Calender                    = ResourceTranslator.translateDefaultBundle("JnBsupDGcale", "Calendar");

	/* Column Headers */
	public static String CH_Support_Case_Record_Identifier  = ResourceTranslator.translateDefaultBundle("JnBCH_suppId", "Logging Assistant Record ID");
	public static String CH_Support_Case_Record_Desc        = ResourceTranslator.translateDefaultBundle("JnBCH_supdes", "Description");
	public static String CH_Support_Case_Record_Progress    = ResourceTranslator.translateDefaultBundle("JnBCH_suppro", "Progress");
	public static String CH_RecordCreationDate          	= ResourceTranslator.translateDefaultBundle("JnBCH_CrDate", "Record Creation Date");
	public static String CH_LastActivity                	= ResourceTranslator.translateDefaultBundle("JnBCH_LaActi", "Last Activity");
	public static String CH_Status                      	= ResourceTranslator.translateDefaultBundle("JnBCH_caStat", "Status");
	public static String CH_DEBUG_LOGS_ENABLED          	= ResourceTranslator.translateDefaultBundle("JnBCH_logena", "Debug Logs Enabled");
	/**
	 * These two headings end in a colon, unlike the other column headers. They caption the two
	 * media server lists that the arrow labels of BT_AddWithArrow and BT_RemoveWithArrow point
	 * between.
	 */
	public static String CH_Available_MediaServers      	= ResourceTranslator.translateDefaultBundle("JnBCH_avMeSr", "Available Media Servers:");
	public static String CH_Selected_MediaServers       	= ResourceTranslator.translateDefaultBundle("JnBCH_seMeSr", "Selected Media Servers:");


	/* Tooltips */
	public static String TT_Refresh                     = ResourceTranslator.translateDefaultBundle("JnBsupTT0000", "Refresh Logging Assistant records");
	public static String TT_New_Support_Case_Record     = ResourceTranslator.translateDefaultBundle("JnBnbeTTNew_", "New Logging Assistant Record");
	public static String TT_ViewDetails                 = ResourceTranslator.translateDefaultBundle("JnBnbeTTdeta", "View Details");
	public static String TT_Delete_Support_Case_Record  = ResourceTranslator.translateDefaultBundle("JnBnbeTTDelR", "Delete Logging Assistant Record");
	public static String TT_Cancel_Current_Operation    = ResourceTranslator.translateDefaultBundle("JnBnbeTTcaOp", "Cancel Current Operation");
	public static String TT_Setup_Debug_Log             = ResourceTranslator.translateDefaultBundle("JnBnbeTTSDLg", "Setup Debug Logging");
	public static String TT_SetLoggingToDefault         = ResourceTranslator.translateDefaultBundle("JnBsupTTseDe", "Set minimum debug logging");
	/**
	 * The tooltip reads 'Disable Logging' while MN_DisbaleLogging reads 'Disable Debug
	 * Logging...'. Each keeps its own key and default text.
	 */
	public static String TT_DisbaleLogging              = ResourceTranslator.translateDefaultBundle("JnBsupTTdisL", "Disable Logging");
	public static String TT_CollectUploadLog            = ResourceTranslator.translateDefaultBundle("JnBsupTTcoUp", "Collect debug logs");
	public static String TT_CollectUploadNbsu           = ResourceTranslator.translateDefaultBundle("JnBsupTTnbsu", "Collect nbsu output");
	public static String TT_UploadEvidence              = ResourceTranslator.translateDefaultBundle("JnBsupTTupEv", "Upload Evidence");

	/* Icons */
	public static String GF_SupportValet                = ResourceTranslator.translateDefaultBundle("JnBsupGFtree", "vrts/nbu/admin/support/images/support-valet.gif");
	/**
	 * This field must stay below GF_SupportValet. Interface fields initialize in textual order,
	 * and reading GF_SupportValet by simple name before its declaration is an illegal forward
	 * reference that does not compile. The URL is built once, and whatever SharedUtil.getURL
	 * returns for a missing file is what every reader of this field gets.
	 */
	public static URL URL_GF_SupportValet               = SharedUtil.getURL(GF_SupportValet);
	public static String GF_SupportValet_Record         = ResourceTranslator.translateDefaultBundle("JnBsupGFcase", "vrts/nbu/admin/support/images/support-case.gif");
	public static URL URL_GF_SupportValet_Record        = SharedUtil.getURL(GF_SupportValet_Record);
	/**
	 * The icons above are .gif and these are .png. The extension is part of the string, so
	 * changing the file type means changing this default and any translated entry for the key.
	 */
	public static String GF_SetupLog                    = ResourceTranslator.translateDefaultBundle("JnBsupGFseLo", "vrts/nbu/admin/support/images/setup-logging.png");
	public static URL URL_GF_SetupLog                   = SharedUtil.getURL(GF_SetupLog);
	public static String GF_CollectUploadLog            = ResourceTranslator.translateDefaultBundle("JnBsupGFcuLo", "vrts/nbu/admin/support/images/collect-evidence.png");
	public static URL URL_GF_CollectUploadLog           = SharedUtil.getURL(GF_CollectUploadLog);
	public static String GF_CollectNBSU                 = ResourceTranslator.translateDefaultBundle("JnBsupGFcusu", "vrts/nbu/admin/support/images/collect-nbsu.png");
	public static URL URL_GF_CollectNBSU                = SharedUtil.getURL(GF_CollectNBSU);
	public static String GF_DisableLogging              = ResourceTranslator.translateDefaultBundle("JnBsupGFdiLo", "vrts/nbu/admin/support/images/disable-logging.png");
	public static URL URL_GF_DisableLogging             = SharedUtil.getURL(GF_DisableLogging);
	public static String GF_ResetLogging                = ResourceTranslator.translateDefaultBundle("JnBsupGFReLo", "vrts/nbu/admin/support/images/reset-logging.png");
	public static URL URL_GF_ResetLogging               = SharedUtil.getURL(GF_ResetLogging);
	public static String GF_UploadEvidence              = ResourceTranslator.translateDefaultBundle("JnBsupGFUpEv", "vrts/nbu/admin/support/images/upload-evidence.gif");
	public static URL URL_GF_UploadEvidence             = SharedUtil.getURL(GF_UploadEvidence);
	/**
	 * Like every field here, this URL is resolved during interface initialization even if the
	 * wizard that shows the banner is never opened.
	 */
	public static String GF_SupportValetWizardBanner    = ResourceTranslator.translateDefaultBundle("JnBsupGFSvBn", "vrts/nbu/admin/support/images/SupportValet-BannerforWizard.gif");
	public static URL URL_GF_SupportValetWizardBanner   = SharedUtil.getURL(GF_SupportValetWizardBanner);
	public static String GF_CancelOperation             = ResourceTranslator.translateDefaultBundle("JnBsupGFCaOp", "vrts/nbu/admin/support/images/cancel-operation.gif");
	public static URL URL_GF_CancelOperation            = SharedUtil.getURL(GF_CancelOperation);

	/* Labels */
	public static String LB_AllSupportCaseRecordsFor    = ResourceTranslator.translateDefaultBundle("JnBsupLBsvrs", "{0} Logging Assistant records for {1} ({2} selected)");
	/**
	 * This is the variant for the new-record form: it adds advice and ends in an asterisk.
	 * LBc_Support_Valet_Record_Id below is the plain caption for the same value.
	 */
	public static String LBc_Support_Valet_Record_Id_new= ResourceTranslator.translateDefaultBundle("JnBsupLBsvri", "Logging Assistant record ID: (Use a support case ID when possible)*");
	public static String LBc_Support_Valet_Record_Id    = ResourceTranslator.translateDefaultBundle("JnBsupLBrivi", "Logging Assistant record ID:");
	/**
	 * Each \n becomes a real line break, which splits the message into paragraphs. {0} is the
	 * record ID, shown on its own line after the question.
	 */
	public static String LB_Confirm_Delete_Record       = ResourceTranslator.translateDefaultBundle("JnBsupLBdeRC", "Information of Debug logging set up for this Logging Assistant record will be removed. Please ensure debug logs for this record have been uploaded manually.  \n\nAre you sure you want to delete Logging Assistant record ID:\n{0}?");
	/**
	 * This text keeps the same single {0} as LB_Confirm_Delete_Record and adds a first paragraph
	 * about logging that is still on. A caller can pick either text and format it with the same
	 * argument.
	 */
	public static String LB_Confirm_Delete_Record_LogEnabled= ResourceTranslator.translateDefaultBundle("JnBsupLBdCLE", "Debug logging for this Logging Assistant record has not been disabled or set to minimum. \n\nInformation of Debug logging set up for this Logging Assistant record will be removed. Please ensure debug logs for this record have been uploaded manually and debug logging is disabled or set to minimum. \n\nAre you sure you still want to delete Logging Assistant record ID:\n{0}?");
	public static String LB_Confirm_Cancel_Operation    = ResourceTranslator.translateDefaultBundle("JnBsupLBcanO", "Are you sure you want to cancel the current operation?");
	public static String LBc_Description                = ResourceTranslator.translateDefaultBundle("JnBsupLBdesc", "Description: ");
	/**
	 * This caption ends in a colon and a trailing space, like LBc_Description, so text placed
	 * right after it stays separated.
	 */
	public static String LBc_EnableLogMessage           = ResourceTranslator.translateDefaultBundle("JnBsupLBmess", "Following hosts and processes are associated with the selected record: ");

	/**
	 * These are the caption forms of the column headers above, each ending in a colon. Their keys
	 * pair with the header keys by the last six characters, e.g. JnBLBcCrDate with JnBCH_CrDate
	 * and JnBLBclogena with JnBCH_logena, keeping twelve characters each.
	 */
	public static String LBcSupport_Case_Record_Progress = ResourceTranslator.translateDefaultBundle("JnBLBcsuppro", "Progress:");
	public static String LBcRecordCreationDate			= ResourceTranslator.translateDefaultBundle("JnBLBcCrDate", "Record creation time:");
	public static String LBc_DebugLogsEnabled			= ResourceTranslator.translateDefaultBundle("JnBLBcdeloen", "Debug logs currently enabled:");
	public static String LBcLastActivity				= ResourceTranslator.translateDefaultBundle("JnBLBcLaActi", "Record last modified:");
	public static String LBcStatus						= ResourceTranslator.translateDefaultBundle("JnBLBccaStat", "Record status:");
	public static String LBcDEBUG_LOGS_ENABLED_TIME		= ResourceTranslator.translateDefaultBundle("JnBLBclogena", "Debug logging set up time:");
	public static String LBcStaging_Dir					= ResourceTranslator.translateDefaultBundle("JnBLBcstagin", "Staging Directory:");

	public static String LBc_MasterServer               = ResourceTranslator.translateDefaultBundle("JnBsupLBMS__", "Master Server:");
	public static String LBc_MediaServer                = ResourceTranslator.translateDefaultBundle("JnBsupLBMeS_", "Media Server:");
	/**
	 * The singular caption gives no entry hint. LBc_Clients tells the user to separate several
	 * entries with commas, e.g. 'a, b' for two clients.
	 */
	public static String LBc_Client                     = ResourceTranslator.translateDefaultBundle("JnBsupLBNClt", "CyviRa Clients: ");
    	public static String LBc_Clients		    = ResourceTranslator.translateDefaultBundle("JnBsupLBNBCl", "CyviRa Clients (separate multiple entries with comma): ");
	/**
	 * These are paired outcome texts. LBc_Failures, LBc_Warnings and LB_No_Failure below cover the
	 * detail part of the same result.
	 */
	public static String LB_No_Success                  = ResourceTranslator.translateDefaultBundle("JnBsupLBnoSu", "Operation was not successful");
	public static String LB_Op_Success                  = ResourceTranslator.translateDefaultBundle("JnBsupLBopSu", "Operation was successful");
	public static String LBc_Failures                   = ResourceTranslator.translateDefaultBundle("JnBsupLBfail", "Failures:");
	public static String LBc_Warnings                   = ResourceTranslator.translateDefaultBundle("JnBsupLBwarn", "Warnings:");
	public static String LBc_HostName                   = ResourceTranslator.translateDefaultBundle("JnBsupLBhoNa", "Host Name:");
	public static String LBc_CyviRaVersion           = ResourceTranslator.translateDefaultBundle("JnBsupLBnbVe", "CyviRa Version: ");
	public static String LBc_ErrorMessage               = ResourceTranslator.translateDefaultBundle("JnBsupLBerms", "Error Message:");
	public static String LB_No_Failure                  = ResourceTranslator.translateDefaultBundle("JnBsupLBnoFa", "There was no failure");
	/**
	 * {0} is the path of the progress file on the master server. The \n\n pairs put blank lines
	 * between the sentences, and the space after {0} remains in the formatted text.
	 */
	public static String LB_Collect_Upload_Initiate_Success = ResourceTranslator.translateDefaultBundle("JnBsupLBcuis", "Requested operation has been initiated. \n\nThis activity will take some time. \n\nProgress of this operation can be monitored from the below mentioned file on the Master Server: \n{0} ");
	public static String LB_Click_Back_To_Correct_Errors = ResourceTranslator.translateDefaultBundle("JnBsupLBcBae", "Click Back to correct the errors");
	public static String LB_Operation_Details           = ResourceTranslator.translateDefaultBundle("JnBsupLBopde", "Operation Details:");
	public static String LB_USA                         = ResourceTranslator.translateDefaultBundle("JnBsupLBusa_", "USA");
	public static String LB_UK                          = ResourceTranslator.translateDefaultBundle("JnBsupLBuk__", "UK");
	public static String LB_Logs_Never_enabled          = ResourceTranslator.translateDefaultBundle("JnBsupLBlnen", "Logs not enabled");
	public static String LB_NewRecordDesc               = ResourceTranslator.translateDefaultBundle("JnBpsuLBnewD", "A Logging Assistant record is used throughout the process of troubleshooting a CyviRa problem.");
	public static String LB_Action                      = ResourceTranslator.translateDefaultBundle("JnBpsuLBacti", "Actions");
	/**
	 * This caption ends in a colon because the three action choices and their descriptions come
	 * after it.
	 */
	public static String LBc_ActionDesc                 = ResourceTranslator.translateDefaultBundle("JnBpsuLBactD", "Select an action to perform after the Logging Assistant record is created:");
	public static String LBc_nbsuDesc                   = ResourceTranslator.translateDefaultBundle("JnBpsuLBnbsD", "Assists with collection of CyviRa Support Utility (nbsu) diagnostic information");
	public static String LBc_setupDesc                  = ResourceTranslator.translateDefaultBundle("JnBpsuLBsetD", "Assists in selecting and enabling relevant CyviRa debug logs");
	/**
	 * This note goes with BT_NoAction. It points the user to the same actions offered by the MN_
	 * entries above.
	 */
	public static String LBc_noActionDesc               = ResourceTranslator.translateDefaultBundle("JnBpsuLBnoAD", "All of the above actions can also be performed from the main screen");

	/* Error Strings */
	public static String ERROR_Record_ID_Enter_Valid_Record_Id = ResourceTranslator.translateDefaultBundle("JnBsupERreNE", "Enter a valid record ID.\nRecord ID with only digits should be a valid support case ID e.g. 01234567.");
	public static String ERROR_Error_Get_Support_Cases  = ResourceTranslator.translateDefaultBundle("JnBsupERgtca", "Error fetching support cases");
	public static String ERROR_Error_Get_Case_Details   = ResourceTranslator.translateDefaultBundle("JnBsupERgtcd", "There was an error while fetching case details.");
	public static String ERROR_Error_Create_Support_Valet_Record = ResourceTranslator.translateDefaultBundle("JnBsupERcrec", "There was an error while creating Logging Assistant record.");
	public static String ERROR_Delete_Support_Valet_Record = ResourceTranslator.translateDefaultBundle("JnBsupERdeRe", "There was an error while deleting Logging Assistant record.");
	public static String ERROR_Cancel_Operation          = ResourceTranslator.translateDefaultBundle("JnBsupERcanO", "There was an error while cancelling current operation for this Logging Assistant record.");
	public static String ERROR_No_Record_Selected       = ResourceTranslator.translateDefaultBundle("JnBsupERnoRe", "No records are selected");
	public static String ERROR_Reset_Logging            = ResourceTranslator.translateDefaultBundle("JnBsupERReLg", "There was an error while setting logging to factory settings.");
	public static String ERROR_Disable_Logging          = ResourceTranslator.translateDefaultBundle("JnBsupERDiLg", "There was an error while disabling debug logging.");
	public static String ERROR_Collect_Logs             = ResourceTranslator.translateDefaultBundle("JnBsupERClLg", "There was an error while collecting debug logs.");
	public static String ERROR_Collect_Nbsu             = ResourceTranslator.translateDefaultBundle("JnBsupERClsu", "There was an error while collecting nbsu diagnostic information.");
	public static String ERROR_UploadEvidence           = ResourceTranslator.translateDefaultBundle("JnBsupERUpEv", "There was an error while uploading evidence.");
	public static String ERROR_Check_Free_Space         = ResourceTranslator.translateDefaultBundle("JnBsupERchfr", "Error while checking free disk space.");
	public static String ERROR_Calculate_Disk_Space     = ResourceTranslator.translateDefaultBundle("JnBsupERcads", "Error while calculating disk space.");
	public static String ERROR_Invalid_Job_Id           = ResourceTranslator.translateDefaultBundle("JnBsupERijid", "Invalid job ID");
	/**
	 * This constant has an ERROR_ prefix, but its key uses the DG segment (JnBsupDGjide). It reads
	 * as a title, with ERROR_Job_Analysis_Msg as the matching body text.
	 */
	public static String ERROR_DG_Job_Analysis          = ResourceTranslator.translateDefaultBundle("JnBsupDGjide", "Error during job analysis");
	public static String ERROR_Job_Analysis_Msg         = ResourceTranslator.translateDefaultBundle("JnBsupERjoba", "Using the Job ID provided, Logging Assistant could not identify the debug logs that need to be set up.\nPlease manually select the appropriate logs that need to be set up.");
	public static String ERROR_Invalid_Host             = ResourceTranslator.translateDefaultBundle("JnBsupERihos", "Invalid hosts");
	/**
	 * The text refers to hosts 'mentioned below' but has no placeholder, so the list of hosts has
	 * to be shown apart from this string.
	 */
	public static String ERROR_Invalid_Host_Msg         = ResourceTranslator.translateDefaultBundle("JnBsupERihom", "CyviRa host(s) mentioned below are not reachable or are not supported by Logging Assistant.\nMinimum supported CyviRa version for Logging Assitant is - 7.6.\nPlease correct the errors.");
	public static String ERROR_Enter_Valid_Job_Id       = ResourceTranslator.translateDefaultBundle("JnBsupERvjid", "Enter a valid job ID.");
	/**
	 * The ERROR_*_Log names hold short headings. The longer sentences sit in ERROR_Reset_Logging,
	 * ERROR_Disable_Logging and ERROR_Collect_Logs above, and the names differ only in their
	 * endings. The Reset names pair with the action this text calls Set Minimum Debug Logging.
	 */
	public static String ERROR_Setup_Log			    = ResourceTranslator.translateDefaultBundle("JnBsupERsetL", "Error during Setup Debug Logging");
	public static String ERROR_Reset_Log			    = ResourceTranslator.translateDefaultBundle("JnBsupERrstL", "Error during Set Minimum Debug Logging");
	public static String ERROR_Disable_Log 		    	= ResourceTranslator.translateDefaultBundle("JnBsupERdisL", "Error during Disable Debug Logging");
	public static String ERROR_Collect_Log 		       	= ResourceTranslator.translateDefaultBundle("JnBsupERcnuL", "Error during Collect Debug Logs");

	/* Validation Error Strings */
	public static String ERROR_Support_Case_Id 			= ResourceTranslator.translateDefaultBundle("JnBsupERvcid", "Enter a valid support case ID. E.g. 01234567");
	public static String ERROR_Invalid_Location 			= ResourceTranslator.translateDefaultBundle("JnBsupERvloc", "Enter a valid location.");
	/**
	 * One message covers two rules: the date must be valid, and From must not be later than To.
	 * For example, From day 10 and To day 5 of the same month breaks the second rule.
	 */
	public static String ERROR_Invalid_Date 			= ResourceTranslator.translateDefaultBundle("JnBsupERvdat", "Enter a valid date.\nFrom date cannot be greater than To date.");
	/**
	 * The expected input is a comma-separated list, the same form LBc_Clients asks for.
	 */
	public static String ERROR_Invalid_Process_Names	= ResourceTranslator.translateDefaultBundle("JnBsupERvprN", "Enter valid additional components separated by comma.");
	/**
	 * If any call in this interface throws, its initialization fails with
	 * ExceptionInInitializerError. Later reads of any field here then throw NoClassDefFoundError,
	 * so one failing key makes every text here unreadable.
	 */
	public static String ERROR_Fetching_Servers 		= ResourceTranslator.translateDefaultBundle("JnBsupERfesr", "Error while fetching servers");

}

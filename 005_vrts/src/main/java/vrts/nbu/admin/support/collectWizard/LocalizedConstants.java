/*
 * Supplies the localized texts for the collect-log wizard as interface constants. Each value comes
 * from ResourceTranslator.translateDefaultBundle, called with a resource key and English default
 * text. Since these are method results and not compile-time constants, they are computed once when
 * the interface is initialized and are not inlined into the classes that use them. The interface
 * extends the support package's LocalizedConstants, so CollectLogWizard and CollectLogWizardPanel,
 * which implement it, reach both sets by simple name; a field declared here with the same name as
 * a parent field hides the parent's. Texts that contain {0} are patterns the caller must fill
 * before showing them.
 */
package vrts.nbu.admin.support.collectWizard;

import vrts.shared.utilities.ResourceTranslator;

/**
 * LocalizedConstants This class provides constants for the wizard panel
 * framework. All of the constants should be stored in this file.
 * 
 * 
 */
public interface LocalizedConstants extends vrts.nbu.admin.support.LocalizedConstants {
    /**
     * Button label whose default text carries a suffix after a vertical bar, as
     * BT_Change_Log_Location and BT_Check_Free_Space also do; the suffix is part of the string as
     * passed and is not stripped here.
     */
    public static final String BT_Calculate = ResourceTranslator.translateDefaultBundle("JnBclwBTcalc", "Calculate...|U");
    public static final String BT_Change_Log_Location  = ResourceTranslator.translateDefaultBundle("JnBclwBTchll", "Change Temporary Location...|L");
  
    /**
     * BT_CheckFreeSpace further down has its own key and default text, so changing one of these
     * two labels does not change the other.
     */
    public static final String BT_Check_Free_Space = ResourceTranslator.translateDefaultBundle("JnBclwBTcfsp", "Check Free Disk Space|S");

    /**
     * CollectLogWizard formats this with the case ID for its title; with ID 12345 the default text
     * becomes "Collect Debug Logs Wizard for Logging Assistant Record: 12345", and with no case
     * detail the ID is whatever CollectLogWizardInfo starts with.
     */
    public static final String DG_Collect_Log_Wizard = ResourceTranslator
			.translateDefaultBundle("JnBclwDGcolW",
					"Collect Debug Logs Wizard for Logging Assistant Record: {0}");
    
    /**
     * Dialog titles; unlike DG_Collect_Log_Wizard, they have no placeholder and can be shown as
     * they are.
     */
    public static final String DG_Check_Free_Space_On_Master  = ResourceTranslator.translateDefaultBundle("JnBclwDGckfs", "Check Free Disk Space On Master Server");
    public static final String DG_Calculate_Disk_Space  = ResourceTranslator.translateDefaultBundle("JnBclwDGcads", "Calculate Disk Space");
    public static final String DG_Change_Log_Location  = ResourceTranslator.translateDefaultBundle("JnBclwDGclog", "Change Temporary Location");
  
    /**
     * Column headers with no placeholders.
     */
    public static final String CH_Mount_Point  = ResourceTranslator.translateDefaultBundle("JnBCHmnPoint", "Mount Point");
    public static final String CH_FREE_SPACE  = ResourceTranslator.translateDefaultBundle("JnBCHfrSpace", "Free Space");
    public static final String CH_Total_Capacity  = ResourceTranslator.translateDefaultBundle("JnBCHtoCapac", "Total Capacity");
    public static final String CH_Host_Name  = ResourceTranslator.translateDefaultBundle("JnBclwCHhoNa", "Host Name");
    public static final String CH_FREE_SPACE_In_Log_location  = ResourceTranslator.translateDefaultBundle("JnBclwCHfrsp", "Free Space in Temporary Location");
    public static final String CH_Required_Space  = ResourceTranslator.translateDefaultBundle("JnBclwCHresp", "Required Space");
    public static final String CH_Log_Location  = ResourceTranslator.translateDefaultBundle("JnBclwCHloLo", "Temporary Location");
    
    
    /**
     * Label constants
     */
    public static final String LB_Collect_LOG_WELCOME_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBclwLBwehe", " Welcome to the Collect Debug Logs Wizard");

    /**
     * A long text, with line breaks and escaped quotes kept in the default value, so a translation
     * is matched to this one key as a whole and not sentence by sentence.
     */
    public static final String LB_CollectLog_Wizard_Welcome_Text = ResourceTranslator
			.translateDefaultBundle("JnBclwLBwelc",
			"This wizard will assist in collecting CyviRa debug logs required by Veritas Technical Support during analysis and troubleshooting of your Support Case.\n\nDebug logs enabled for this Logging Assistant record (with the \"Setup Debug Logging\" wizard) will be compressed and bundled in temporary locations on respective hosts (using nbcplogs).  The bundled logs from individual hosts will then be collected onto a location on the Master Server which later can be uploaded manually to Veritas's evidence server. \n\nLatest nbsu output from the hosts can optionally be included.");

    /**
     * Shown together with the welcome text above.
     */
    public static final String LB_CollectLog_Wizard_Welcome_Text_Note = ResourceTranslator
			.translateDefaultBundle("JnBclwLBnote",
			"NOTE: Please ensure enough disk space is available to collect logs. This wizard can provide a preview of required and available disk space.");

    /**
     * The LBc_ labels end in a colon and a space in their defaults, so a value can be appended
     * directly after them.
     */
    public static final String LBc_Hosts = ResourceTranslator
			.translateDefaultBundle("JnBclwLBhost", "Hosts: ");
    public static final String LBc_Logs = ResourceTranslator
			.translateDefaultBundle("JnBclwLBlogs", "Logs: ");
    public static final String LBc_RequiredSpace = ResourceTranslator
			.translateDefaultBundle("JnBclwLBcrsp", "Estimated required disk space for logs: ");
    public static final String LBc_Alternate_Log_Location = ResourceTranslator
			.translateDefaultBundle("JnBclwLBcall", "Specify alternate temporary location: ");
    public static final String LBc_FreeSpaceOn_Log_Location= ResourceTranslator
			.translateDefaultBundle("JnBclwLBfsll", "Free disk space on temporary location: ");
    
    /**
     * Fallback label for a value that is not known.
     */
    public static final String LB_Unknown = ResourceTranslator
			.translateDefaultBundle("JnBclwLBunkn", "Unknown");

    /**
     * Header and subheader pair for one page; the other pages below follow the same
     * Header/SubHeader pattern.
     */
    public static final String LB_CollectLog_wizard_SelectTimePeriod_Header = ResourceTranslator
			.translateDefaultBundle("JnBclwLBcTiH", "Collect debug logs");

    public static final String LB_CollectLog_wizard_SelectTimePeriod_SubHeader = ResourceTranslator
			.translateDefaultBundle("JnBclwLBveri", "Provide information to collect debug logs");

    public static final String LB_CollectLog_wizard_UploadPage_Header = ResourceTranslator
			.translateDefaultBundle("JnBclwLBupHe", "Collect debug logs to Master Server");
    public static final String LB_CollectLog_wizard_UploadPage_SubHeader = ResourceTranslator
			.translateDefaultBundle("JnBclwLBupSh",
			"Provide information to collect debug logs to Master Server");
    public static final String LB_Summary_Header = ResourceTranslator
			.translateDefaultBundle("JnBclwLBsumm", "Summary");
    public static final String LB_Summary_SubHeader  = ResourceTranslator
			.translateDefaultBundle("JnBclwLBsuSh",
			"Verify debug logging selections are correct");

    public static final String LB_CollectLog_HostProcess_Header = ResourceTranslator
			.translateDefaultBundle("JnBclwLBhpHe","Selected Host and Process");
    
    public static final String LB_CollectLog_HostProcess_SubHeader = ResourceTranslator
			.translateDefaultBundle("JnBclwLBhpSh",
			"View selected hosts and processes");
    public static final String LB_CollectLog_HostProcess_Text = ResourceTranslator
			.translateDefaultBundle("JnBclwMLhpTx",
			"Debug logs will be collected for the below mentioned hosts and processes.");
    public static final String LB_CollectUploadSummary_SubHeader  = ResourceTranslator
			.translateDefaultBundle("JnBclwLBcuSH",
			"View Collect logs summary");
    
    /**
     * Two string literals joined with + form a single default text; since both are literals, the
     * join is done at compile time, before the lookup.
     */
    public static final String LB_CollectLog_Wizard_SummaryText  = ResourceTranslator
			.translateDefaultBundle("JnBclwMLsuRe",
			"Debug logs for the specified period will be collected (including nbsu output if selected) onto the Master Server for this Logging Assistant case record." +
			"\n\nThis activity will take some time. Progress of this activity can be monitored in the Logging Assistant screen.");
    /**
     * The field name speaks of Finish but the default text asks for Next; the text shown to the
     * user is the one in the string.
     */
    public static final String LB_To_Collect_Logging_click_Finish  = ResourceTranslator
			.translateDefaultBundle("JnBcwzLBCoNe",
			"To start collect logs operation, click Next."); 
    /**
     * {0} must be formatted in by the caller, as the wizard title is, or the placeholder shows up
     * as it stands.
     */
    public static final String LBc_Disk_Space_Info_On_Master = ResourceTranslator
			.translateDefaultBundle("JnBLBcsupdsp","Disk space information on Master Server {0} : ");
   
    /**
     * Takes the total log size as its only argument; the trailing space is part of the default
     * text.
     */
    public static final String LBc_Total_Estimated_Log_Size = ResourceTranslator
			.translateDefaultBundle("JnBLBcsuptes","Total estimated log size: {0} ");
   
    public static final String LB_Estimated_Disk_Space_Info = ResourceTranslator
			.translateDefaultBundle("JnBclwLBedsp",
			"Required (rough estimation) and available disk space in temporary location on the host(s) is below.  To change temporary location to use on a specific host, select the row and click \"Change Temporary Location\" ");

    /**
     * Preset time-range choices; their text holds no numbers for code to parse.
     */
    public static final String LT_LAST_24_HOURS = ResourceTranslator.translateDefaultBundle("JnBLTcwzl24h", "Last 24 hours");
    public static final String LT_LAST_2_DAYS = ResourceTranslator.translateDefaultBundle("JnBLTcwzl2ds", "Last 2 days");
    public static final String LT_LAST_3_DAYS = ResourceTranslator.translateDefaultBundle("JnBLTcwzl3ds", "Last 3 days");
    public static final String LT_LAST_7_DAYS = ResourceTranslator.translateDefaultBundle("JnBLTcwzl7ds", "Last 7 days");
    public static final String LB_DateTimeRange	= ResourceTranslator.translateDefaultBundle("JnBLTcwzlbTo", "Date Time Range");
	
    /**
     * {0} is meant to receive the time at which logging was enabled, which CollectLogWizardInfo
     * holds as enableLogTime.
     */
    public static final String LB_LogsEnabledTime = ResourceTranslator.translateDefaultBundle("JnBclwLBlent",
			"Debug logs for this host have been enabled on {0}");
    public static final String LB_clickCalculate = ResourceTranslator.translateDefaultBundle("JnBclwLBclCa",
			"Click \"Calculate\" to check required and available disk space on specified host(s)");
    public static final String LB_Specify_Log_Duration = ResourceTranslator.translateDefaultBundle("JnBclwLBloDu", "Specify Log Duration");
    /**
     * The default text quotes the "Check Free Space" button by name, so a change to that button's
     * label does not flow into this text.
     */
    public static final String LB_StagingLocationInfo = ResourceTranslator.translateDefaultBundle("JnBclwLBstIn",
			"Bundled debug logs from the host(s) will be collected in a new directory created in the Master Server location.  Ensure enough disk space is available in the Master Server location.\n\nClick \"Check Free Space\" to check space available on Master Server.");
    public static final String LBc_StagingLocation = ResourceTranslator.translateDefaultBundle("JnBclwLBcstl", "Master Server location: ");
    public static final String LBc_SupportCaseID = ResourceTranslator.translateDefaultBundle("JnBclwLBscid", "Support Case ID: ");
    
    /**
     * Two-line message: the \n in the default text splits it at the point where the hint begins.
     */
    public static final String LB_Collect_Upload_Logs_Initiate_Fail = ResourceTranslator.translateDefaultBundle("JnBclwLBcuif",
			"There was an error while initiating collect logs. \nPlease check if the Master Server location is valid.");

    /**
     * Header and subheader for the results page, the last of the wizard's five panels.
     */
    public static final String LB_Log_Collect_Upload_Logs_Result_Header = ResourceTranslator.translateDefaultBundle("JnBclwLBReHe","Results");
   
    public static final String LB_Log_Collect_Upload_Logs_Result_Sub_Header = ResourceTranslator.
			translateDefaultBundle("JnBclwLBReSh", "View results of collect Debug logs");
  
    /**
     * Button constants.
     */
    public static final String BT_CheckFreeSpace = ResourceTranslator
			.translateDefaultBundle("JnBclwBTfree","Check Free Disk Space..."); 

	/**
	 * Check-box texts for the time-period choices and the optional nbsu output.
	 */
	public static final String CB_CollectLogsForEntirePeriod = ResourceTranslator
			.translateDefaultBundle("JnBcwzCBenTi", "Collect available logs");
	
	public static final String CB_CollectLogsSpanningThisTimePeriod = ResourceTranslator
			.translateDefaultBundle("JnBcwzCBspTi", "Collect logs spanning this time period");
	
	public static final String CB_CollectLogsFOrSpecificTimePeriod = ResourceTranslator
			.translateDefaultBundle("JnBcwzCBcuTi", "Collect logs for specific time period");
	
	public static final String CB_CollectNbsu = ResourceTranslator
			.translateDefaultBundle("JnBcwzCBNbsu", "Collect nbsu output");
	
	
	

	/**
	 * Error constants.
	 */

	public static final String ERROR_DG_Invalid_Location = ResourceTranslator.translateDefaultBundle("JnBclwERivll", "Invalid location");
	/**
	 * Error texts: a dialog title and a message, each under its own key.
	 */
	public static final String ERROR_Enter_Valid_Location = ResourceTranslator.translateDefaultBundle("JnBclwERvlog", "Enter a valid location.");

}

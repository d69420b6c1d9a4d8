package vrts.nbu.client.JBP;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Localized label and menu strings for the client's restore and backup screens.
 * Each constant is looked up from a resource bundle with its default text.
 */
public interface  LocalizedConstants extends vrts.nbu.LocalizedConstants
{

    //Labels in JobAD Panel (Restore/BAckup)
    public static final String LAB_AD_SET_JOB_PRIORITY = ResourceTranslator.translateDefaultBundle(
	    "JnBJobadi003","Job Priority|P");
    /**
     * Every constant in this interface is set by a method call rather than a literal, so none is a
     * compile-time constant. Each is evaluated once, when the interface is first initialized, and
     * callers read the field at run time instead of having the text copied into their own class
     * files. A bundle change therefore needs no rebuild of callers. A locale change after
     * initialization is not picked up, because the fields are final.
     */
    public static final String LAB_AD_JOB_PRIORITY_INFO = ResourceTranslator.translateDefaultBundle(
	    "JnBJobadi004",
	    "(higher number is greater priority)");
    /**
     * Keys need not share a prefix with their neighbours; this one differs from the two above.
     * They must be unique across the bundle, though, or two labels resolve to the same
     * translation.
     */
    public static final String LAB_AD_USE_DEFAULT_LOG = ResourceTranslator.translateDefaultBundle(
	    "JnBClbad0282",
	    "Use default progress log filename|L");

    // Labels for SharePoint add on panel
    public static final String LAB_SHAREPOINT_DOCUMENT_RESTORE = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0397",
	    "Sharepoint Document Restore");
    public static final String LAB_DESTINATION_DOCUMENT = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0398",
	    "If the destination document(s) already exist");
    public static final String LAB_OVERWRITE_EXISTING_DOCUMENT = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0399",
	    "Overwrite existing document(s)|O");
    public static final String LAB_DONOTOVERWRITE_EXISTING_DOCUMENT = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0400",
	    "Do not restore existing document(s)|D");

    //Labels for EVAgent restore Panel
    public static final String LAB_EVAGENT_RES_DIALOG = ResourceTranslator.translateDefaultBundle(
	    "JnBCevresdia",
	    "Restore Marked Files");
    public static final String LAB_EVAGENT_RES_DES_PANEL_LABEL = ResourceTranslator.translateDefaultBundle(
	    "JnBCevresdes",
	    "Restore Destination");
    public static final String LAB_EVAGENT_RESTORE_TO_ORIGINAL_LOC = ResourceTranslator.translateDefaultBundle(
	    "JnBCevresori",
	    "Restore everything to it's Original(Source) Location|O");
    public static final String LAB_EVAGENT_RESTORE_TO_DIFFERENT_LOC = ResourceTranslator.translateDefaultBundle(
	    "JnBCevresdif",
	    "Restore everything to a different Location (maintaining existing structure)|L");
    public static final String LAB_EVAGENT_RESTORE_TO_DIFFERENT_DES = ResourceTranslator.translateDefaultBundle(
	    "JnBCevresdid",
	    "Destination");
    public static final String LAB_EVAGENT_RESTORE_TO_INDIVIDUALFILESFOLDERS_DIFF_DES = ResourceTranslator.translateDefaultBundle(
	    "JnBCevresind",
	    "Restore individual folders and files to different destination location|I");
    public static final String LAB_EVAGENT_RESTORE_OPTIONS_PANEL_LABEL = ResourceTranslator.translateDefaultBundle(
	    "JnBCevrespot",
	    "If the selected files(s) already exists at location");
    public static final String LAB_EVAGENT_OVERWRITE_EXIST_FILES = ResourceTranslator.translateDefaultBundle(
	    "JnBCevoveexi",
	    "Overwrite existing files|E");
    public static final String LAB_EVAGENT_DONOT_RESTORE_FILES = ResourceTranslator.translateDefaultBundle(
	    "JnBCevdonres",
	    "Do not restore the file|N");
    public static final String LAB_EVAGENT_OVERRIDE_DEF_JOBPRIORITY = ResourceTranslator.translateDefaultBundle(
	    "JnBCevovedef",
	    "Override default job priority|V");
    /**
     * Same default text and letter as LAB_AD_SET_JOB_PRIORITY, kept under a separate key for the
     * same reason.
     */
    public static final String LAB_EVAGENT_JOBPRIORITY = ResourceTranslator.translateDefaultBundle(
	    "JnBCevjobpri",
	    "Job Priority|P");
    /**
     * Same default text as LAB_AD_JOB_PRIORITY_INFO, but under its own key, so the two screens can
     * be translated separately. Pointing both at one key would tie them to a single bundle entry.
     */
    public static final String LAB_EVAGENT_JOBPRIORITY_DESC = ResourceTranslator.translateDefaultBundle(
	    "JnBCevjobdes",
	    "(higher number is greater priority)");
    public static final String LAB_EVAGENT_DATABASE_DIALOG = ResourceTranslator.translateDefaultBundle(
	    "JnBCevdatdia",
	    "Enterprise Vault Database Settings");
    public static final String LAB_EVAGENT_RESTOREEVERYTHING_INVALID_INPUT = ResourceTranslator.translateDefaultBundle(
	    "JnBCevinvinp",
	    "Please enter alternate path");
    public static final String LAB_EVAGENT_RES_COMPLETITION_STATE_PANEL = ResourceTranslator.translateDefaultBundle(
	    "JnBCevcomsta",
	    "Restore Completion State");
    public static final String LAB_EVAGENT_LEAVE_DATABASE_OPERATIONAL = ResourceTranslator.translateDefaultBundle(
	    "JnBCevdatope",
	    "Leave database Operational. No additional transaction logs can be restored|V");
    public static final String LAB_EVAGENT_LEAVE_DATABASE_NONOPERATIONAL = ResourceTranslator.translateDefaultBundle(
	    "JnBCevnonope",
	    "Leave database non operational and able to restore additional transaction logs|D");
    public static final String LAB_EVAGENT_LEAVE_DATABASE_READONLY = ResourceTranslator.translateDefaultBundle(
	    "JnBCevdatrea",
	    "Leave database read only and able to restore additional transaction logs|O");
    public static final String LAB_EVAGENT_CONSISTENCYCHECK_PANEL = ResourceTranslator.translateDefaultBundle(
	    "JnBCevconlab",
	    "Consistency Check after restore");
    public static final String LAB_EVAGENT_RECOVERUPTO_PIT = ResourceTranslator.translateDefaultBundle(
	    "JnBCevrecpit",
	    "Recover upto a point in time|R");
    /**
     * OP1 to OP4 are four separate constants, not an array, so any order among them exists only in
     * their names.
     */
    public static final String LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP1 = ResourceTranslator.translateDefaultBundle(
	    "JnBCevconop1",
	    "Full check, including index");
    public static final String LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP2 = ResourceTranslator.translateDefaultBundle(
	    "JnBCevconop2",
	    "Full check, excluding index");
    public static final String LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP3 = ResourceTranslator.translateDefaultBundle(
	    "JnBCevconop3",
	    "Physical check only (SQL 2000 only)");
    public static final String LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP4 = ResourceTranslator.translateDefaultBundle(
	    "JnBCevconop4",
	    "None");
    public static final String LAB_EVAGENT_CHECK_ALTERNATE_SQLPATH = ResourceTranslator.translateDefaultBundle(
	    "JnBCevchesql",
	    "Redirected SQL Restore|Q");
    public static final String LAB_EVAGENT_ALTERNATE_SQLPATH = ResourceTranslator.translateDefaultBundle(
	    "JnBCevaltsql",
	    "Path");
    /**
     * The Java escape "\\" is one backslash at run time, so the default reads "(<SQL instance>\SQL
     * database name)".
     */
    public static final String LAB_EVAGENT_ALT_SQLPATH_EXAMPLE = ResourceTranslator.translateDefaultBundle(
	    "JnBCevexaalt",
	    "(<SQL instance>\\SQL database name)");
    public static final String LAB_EVAGENT_OFFLINE = ResourceTranslator.translateDefaultBundle(
	    "JnBCevofflin",
	    "Take SQL database offline|F");
    public static final String LAB_EVAGENT_ALTERNATE_SQL_PATH_INVALID_INPUT = ResourceTranslator.translateDefaultBundle(
	    "JnBCevinvsql",
	    "Please enter SQL path");
    public static final String LAB_EVAGENT_DEFINE_DESTINATION = ResourceTranslator.translateDefaultBundle(
	    "JnBCevdefdes",
	    "Define Destination|D");
    public static final String LAB_EVAGENT_RESET = ResourceTranslator.translateDefaultBundle(
	    "JnBCevresetl",
	    "Reset|R");

    public static final String LAB_SPS_RELEASE_LOCK = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0401",
	    "Release the lock on the SharePoint farm topology, if it is set (SharePoint 2003 only)|F");
    public static final String LAB_SPS_PRESERVE_IIS = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0402",
	    "Preserve existing IIS Web site and application pool");
    public static final String LAB_SPS_RESTORE_EXISTING = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0403",
	    "Restore existing items from Granular Recovery Technology backups");
    public static final String LAB_VERSIONING_ENABLED = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0404",
	    "If versioning is enabled on the restore destination|I");
    public static final String LAB_SPS_ADD_VERSION = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0405",
	    "Add as a new version|A");
    public static final String LAB_SPS_SKIP_VERSION_ENABLED = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0406",
	    "Skip if the item exists|S");
    /**
     * Same wording as LAB_SPS_SKIP_VERSION_ENABLED. Only the key and the letter after '|' differ,
     * M here and S there.
     */
    public static final String LAB_SPS_SKIP_VERSION_NENABLED = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0423",
	    "Skip if the item exists|M");
    public static final String LAB_SPS_RESTORE_VERSION_ENABLED = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0407",
	    "Restore over existing items|G");
    /**
     * Same wording as LAB_SPS_RESTORE_VERSION_ENABLED. Only the key and the letter differ, X here
     * and G there.
     */
    public static final String LAB_SPS_RESTORE_VERSION_NENABLED = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0424",
	    "Restore over existing items|X");
    public static final String LAB_SPS_VERSIONING_NENABLED = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0408",
	    "If versioning is not enabled on the restore destination|V");
    public static final String LAB_SPS_RECENT_VERSION = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0409",
	    "Restore only the most recent version of the item|T");
    public static final String LAB_SPS_SECURITY_INFO = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0410",
	    "Include security information|U");
    public static final String LAB_SPS_REDIRECTION = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0411",
	    "SharePoint Redirection");
    public static final String LAB_SPS_REDIRECT = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0412",
	    "Redirect SharePoint Resources|E");
    public static final String LAB_SPS_PORTAL_SITES = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0413",
	    "Web application|P");
    public static final String LAB_SPS_REDIRECT_URL = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0414",
	    "URL|L");
    public static final String LAB_SPS_FRONT_WEB_SERVER = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0415",
	    "Front end web server name|N");
    public static final String LAB_SPS_SITES_DOCS = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0416",
	    "Individual SharePoint sites, documents, lists or items|C");
    public static final String LAB_SPS_REDIRECT_PATH = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0417",
	    "Redirect to path|D");
    public static final String LAB_SPS_RESTORE_UNC = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0418",
	    "Restore to drive or UNC path|R");
    public static final String LAB_SPS_RESTORE_PATH = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0419",
	    "Restore to path|H");
    public static final String LAB_SPS_REDIRECT_WORKSPACE = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0420",
	    "Redirect to a site|S");
    public static final String LAB_SPS_FRONT_RESTORE_SERVER = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0421",
	    "Destination front-end web server|O");
    /**
     * The sample URL is part of the label text itself, and a space comes before the '|' field.
     */
    public static final String LAB_SPS_FRONT_RESTORE_WORKSPACE = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0422",
	    "Site collection (http://sharepoint/sitecollection) |C");
    public static final String LAB_SPS_SQL_INSTANCE = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0426",
	    "Alternate SQL instance|Q");
    /**
     * The space before '|' belongs to the text, so this label ends in a space.
     * LAB_SPS_GRT_SUBSITE_NAME, LAB_SPS_SQL_SERVERINSTANCE_NAME and
     * LAB_SPS_SQL_TARGETDATABASE_NAME follow the same pattern.
     */
    public static final String LAB_SPS_GRT_LIST_NAME = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0427",
	    "List |L");
    public static final String LAB_SPS_GRT_SUBSITE_NAME = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0428",
	    "Subsite |T");
    /**
     * The escaped backslash becomes a single one at run time: "SQL Server\instance", followed by a
     * space before the letter field.
     */
    public static final String LAB_SPS_SQL_SERVERINSTANCE_NAME = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0429",
	    "SQL Server\\instance |Q");
    public static final String LAB_SPS_SQL_TARGETDATABASE_NAME = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0430",
	    "Target database |D");

    public static final String LAB_AUTOLOGOFF_TITLE = ResourceTranslator.translateDefaultBundle(
	    "JnBCSrchALOT",
	    "Administrative Options");

    /**
     * ARCH, FULL, INCR and USER are very short names, and every class implementing this interface
     * inherits them. A field of the same name in such a class hides the constant. The same name
     * inherited from another interface makes a bare reference ambiguous and fails to compile.
     */
    public static final String ARCH = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLBArch",
	    "User Archive");
    public static final String FULL = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLBFull",
	    "Full Backup");
    public static final String INCR = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLBIncr",
	    "D/C Incremental");
    public static final String USER = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLBUser",
	    "User Backup");
    /**
     * Short keys are padded with underscores. Every key in this interface, including
     * "JnBCl_Normal" and "JnBCl__Lotus", is twelve characters long.
     */
    public static final String MARK = ResourceTranslator.translateDefaultBundle(
	    "JnBClb__Mark",
	    "Mark Selected Files|M");
    public static final String MARK_DISPLAYED = ResourceTranslator.translateDefaultBundle(
	    "JnBClbMrkDsp",
	    "Mark Displayed Files|M");
    public static final String UNMARK_DISPLAYED = ResourceTranslator.translateDefaultBundle(
	    "JnBClbUMrkDp",
	    "Unmark Displayed Files|U");
    public static final String UNMARK = ResourceTranslator.translateDefaultBundle(
	    "JnBClbUnmark",
	    "Unmark Selected Files|U");
    public static final String UNMARKALL = ResourceTranslator.translateDefaultBundle(
	    "JnBClbUmrkAl",
	    "Unmark All|A");
    /**
     * Unlike every other default here, this one has two fields after the text: the mnemonic letter
     * and then "F5". A translated entry for this key should keep both fields in the same order.
     */
    public static final String UPDATE = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLBUpdt",
	    "Refresh|R|F5");
    public static final String UPDATE_TL = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLBUpdT",
	    "Update Task List|U");

    public static final String LAB_BACKUP_KEY = ResourceTranslator.translateDefaultBundle(
	    "JnBClbBkpKey",
	    "Keyword phrase to associate with this backup or archive (optional):");
    public static final String LAB_RESTORE_KEY = ResourceTranslator.translateDefaultBundle(
	    "JnBClbRstKey",
	    "Keyword phrase to search for (optional):");
    public static final String LAB_GENERAL = ResourceTranslator.translateDefaultBundle(
	    "JnBClbGenerl",
	    "General");
    public static final String LAB_NORMAL = ResourceTranslator.translateDefaultBundle(
	    "JnBCl_Normal",
	    "Normal");
    public static final String LAB_LOTUS_NOTES = ResourceTranslator.translateDefaultBundle(
	    "JnBCl__Lotus",
	    "Lotus Notes");
    public static final String LAB_EXCHANGE = ResourceTranslator.translateDefaultBundle(
	    "JnBClbExchng",
	    "Exchange");
    /**
     * The default text names "200x" while the field name says 2000. Only the text reaches the
     * screen.
     */
    public static final String LAB_EXCHANGE_2000 = ResourceTranslator.translateDefaultBundle(
	    "JnBClbExch2K",
	    "Exchange 200x");
    public static final String LAB_EXCHANGE_2010 = ResourceTranslator.translateDefaultBundle(
	    "JnBClbEx2010",
	    "Exchange 201x");
    public static final String LAB_EXCHANGE_55 = ResourceTranslator.translateDefaultBundle(
	    "JnBClbExch55",
	    "Exchange 5.5");
    public static final String LAB_SHAREPOINT = ResourceTranslator.translateDefaultBundle(
	    "JnBClbShareP",
	    "Microsoft SharePoint");
    /**
     * The name mentions 2003, but the default text carries no version. What appears on screen
     * comes from the key and the text, never from the field name.
     */
    public static final String LAB_SHAREPOINT_PORTAL_SERVER_2003 = ResourceTranslator.translateDefaultBundle(
	    "JnBClbSPPSvr",
	    "SharePoint");

    public static final String LAB_EXCHANGE_MAILBOX = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBExMB",
	    "Exchange Mailbox");

    /**
     * The text ends in a space before "|R", so that space is part of the label.
     */
    public static final String LAB_RESTORE_ENTIRE_VM = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBEtVM",
	    "Restore all virtual machine files to a virtual machine server automatically using VMware Converter |R");
    /**
     * A full sentence with no '|' field. Translators can change its length freely, but a '|' added
     * to the text would look like a letter field.
     */
    public static final String LAB_RESTORE_ENTIRE_VM_INFO = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBEtIN",
	    "Restores all virtual machine files to the staging machine that you have specified below. CyviRa uses the VMware Converter and restores all files automatically from the staging machine to the virtual machine server that you have specified.");
    public static final String LAB_REPLACE_EXISTING_VM = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBReVM",
	    "Replace the existing virtual machine");
    public static final String LAB_UNIVERSALIDENTIFIER_RESTORE= ResourceTranslator.translateDefaultBundle("JnBjbpLBuUIR", "Perform identity restore to restore UUID (Universal Unique Identifier)|P");
    public static final String LAB_INSTANCE_UUID_RESTORE = ResourceTranslator.translateDefaultBundle("JnBjbpLBRuid","Restore Instance UUID|R");
    public static final String LAB_NETWORKINTERFACE_RESTORE = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBnEIR",
	    "Strip network information from the virtual machine that has been restored |N");
    public static final String LAB_BACKINGDEVICE_RESTORE = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBckIN",
	    "Remove backing information for devices like DVD/CD-ROM drives, serial or parallel ports|S");
    public static final String LAB_TAGMETADATA_RESTORE = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBtMDR",
	    "Strip tag metadata from the virtual machine that has been restored |N");
    public static final String LAB_DO_NOT_REPLACE_EXISTING_VM = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBKeVM",
	    "Do not replace the existing virtual machine");
    public static final String LAB_RESTORE_ONLY_VMDKS = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBVMDK",
	    "Restore all virtual machine files to a staging machine|E");
    /**
     * A sentence of the same form as LAB_RESTORE_ENTIRE_VM_INFO with a different ending. The two
     * keys differ only in letter case ("LB" against "lB"), so they have to be kept apart exactly
     * as written.
     */
    public static final String LAB_RESTORE_ONLY_VMDKS_INFO = ResourceTranslator.translateDefaultBundle(
	    "JnBjbplBVMIN",
	    "Restores all virtual machine files to the staging machine that you have specified below. Use a conversion solution to restore files from the staging machine to the virtual machine server.");
    /**
     * There is no '|' field here. The default ends in " : " with its trailing space, so anything
     * placed right after it starts one space away.
     */
    public static final String LAB_IF_VM_EXISTS = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBIFVM",
	    "If the virtual machine already exists : ");
    public static final String LAB_RESTORE_DESTINATION_CHOICES = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBRDVM",
	    "Restore Destination Choices");
    public static final String LAB_VM_SERVER = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBVMSR",
	    "Virtual machine server:");
    public static final String LAB_STAGING_MACHINE = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBSTMR",
	    "Staging machine for restoration:");
    public static final String LAB_RESTORE_STAGING_LOCATION = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBSTLC",
	    "Restore staging location:");
    /**
     * A plain warning sentence with no letter field. The exclamation mark is part of the text.
     */
    public static final String LAB_RESTORE_WARNING = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBWARN",
	    "Warning: Restore will fail if the virtual machine already exists!");
    public static final String LAB_SET_RESTORE_JOB_PRIORITY = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBpri1",
	    "Set Restore Job Priority|J");

    public static final String MN_ARCHIVE = ResourceTranslator.translateDefaultBundle(
	    "JnBCMNArchiv",
	    "Archived Backups|A");
    public static final String MN_TIR = ResourceTranslator.translateDefaultBundle(
	    "JnBClbTIRBkp",
	    "True Image Backups|T");
    public static final String MN_RAW_PART = ResourceTranslator.translateDefaultBundle(
	    "JnBClbRawBkp",
	    "Raw Partition Backups|R");
    public static final String MN_PIT_ROLLBACK = ResourceTranslator.translateDefaultBundle(
		"JnBClbPITRol",
		"Point in Time Rollback|P");
    public static final String MN_VM_BACKUP = ResourceTranslator.translateDefaultBundle(
	    "JnBClbVIMBAK",
	    "Virtual Machine Backup|V");
    public static final String MN_OPTIMIZED_BACKUP = ResourceTranslator.translateDefaultBundle(
	    "JnBClbVIOPAK",
	    "Optimized Backups|O");
    public static final String MN_SELECTIVE_VM_RESTORE = ResourceTranslator.translateDefaultBundle(
	    "JnBClbSelRst",
	    "Virtual Disk Restore|S");

    // Search components
    public static final String LAB_CASE_INSEN = ResourceTranslator.translateDefaultBundle("JnBClbCaseIn", "Perform case insensitive search");

    public static final String LAB_NAMED = ResourceTranslator.translateDefaultBundle("JnBClb_Named", "File or directory name:");

    public static final String LAB_FIND_TITLE = ResourceTranslator.translateDefaultBundle("JnBCSrchTitl", "Search Backups");
    public static final String LAB_FILES_FOUND = ResourceTranslator.translateDefaultBundle("JnBCSrchRslt", "Results of Search");
    public static final String LAB_TRANS_LOGS = ResourceTranslator.translateDefaultBundle("JnBCTransLog", "Backup Transaction logs");

    public static final String LAB_UNKNOWN = ResourceTranslator.translateDefaultBundle("JnBClbUnknwn", "Unknown");

    public static final String LAB_SOURCE = ResourceTranslator.translateDefaultBundle("JnBClbSource", "Source:");
    public static final String LAB_DESTINATION = ResourceTranslator.translateDefaultBundle("JnBClbDestin", "Destination:");
    /**
     * The "..." belongs to the text and comes before the '|' field. "H" is this item's letter and
     * "D" the next item's, so the two entries have distinct letters.
     */
    public static final String MNe_Change_Destination = ResourceTranslator.translateDefaultBundle("JnBM.ChgDest", "Change Selected Destination(s)...|H");
    public static final String MNe_Global_Change_Destination = ResourceTranslator.translateDefaultBundle("JnBM.GblDest", "Change All Destinations...|D");

    /**
     * Same "text...|letter" form as the two entries above, with letter A.
     */
    public static final String MNe_Add_Destination = ResourceTranslator.translateDefaultBundle("JnBM.AddDest", "Add Destination...|A");
    public static final String MN_Remove_Destination = ResourceTranslator.translateDefaultBundle("JnBMNRemDest",	"Remove Selected Destination(s)|R");


    public static final String MN_About_Client = ResourceTranslator.translateDefaultBundle("JnBMNAboutCl", "About CyviRa Client|A");
}

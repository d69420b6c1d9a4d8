/*
 * Collects the client's user-facing text, icon resource paths and icon URLs as interface
 * constants. Each text comes from ResourceTranslator.translateDefaultBundle, called with a lookup
 * key and the English text written beside it. Interface fields are implicitly public, static and
 * final, so every entry is set once when the interface initializes and never changes afterwards.
 * This holds whether an entry is written with full modifiers, with only static final, or with
 * none. Icon entries come in pairs: a translated path string, then a URL that SharedUtil.getURL
 * builds from it, so each path must be declared before its URL. FMT_ErrStat and URL_GF_infobubble
 * are inherited through vrts.nbu.LocalizedConstants.
 */
package vrts.nbu.client.JBP;

import vrts.shared.utilities.ResourceTranslator;
import java.net.URL;
import vrts.shared.utilities.SharedUtil;
import java.awt.Image;
/**
 * Extending vrts.nbu.LocalizedConstants lets an implementing class use both the inherited names
 * and the names declared here without qualification. A field declared here with the name of an
 * inherited one would hide the inherited field for code that reaches it through this interface, so
 * check a new name against the parent first. None of the initializers is a compile-time constant,
 * so other classes read these fields at run time instead of inlining them. A changed default text
 * therefore takes effect without recompiling the classes that read it.
 */
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {

    // localized labels for messages, subtitles, etc.
    public static final String JBP_CLIENTS_LOADING_STATUS	= ResourceTranslator.translateDefaultBundle( "JnBClbloadCL", "Loading source and destination clients" );
    /**
     * The value has two segments separated by '|': the word "Refresh" and then the single letter
     * F. That letter is not one of the letters of "Refresh". UPDATE further down pairs the same
     * word with R, plus a third segment. Both segments live inside one translated string, so
     * whatever the call returns for this key supplies the letter together with the word.
     */
    public static final String JBP_REFRESH_CLIENTS_LIST         = ResourceTranslator.translateDefaultBundle( "JnBClbrefrCL", "Refresh|F" );

    /**
     * The title and JBP_TEXT below have separate keys, so one can be translated or edited without
     * touching the other.
     */
    public static final String JBP_TITLE                        = ResourceTranslator.translateDefaultBundle( "JnBClb_Title", "Backup, Archive, and Restore" );
    /**
     * The English text spans two source lines only for layout. It is still one literal under one
     * key, so a translation replaces both sentences together, including the double space between
     * them.
     */
    public static final String JBP_TEXT = ResourceTranslator.translateDefaultBundle( "JnBClb__Text",
                    "You may backup, restore or archive your files on a specified CyviRa host.  To login, enter your username and password." );

    // 	Fonts
    public static final String	FNT_DEFAULT		= ResourceTranslator.translateDefaultBundle( "JnBFNT___Def", "Dialog" );

    // this section represents internationalized buttons
    public static final String	BT_BACKUP		= ResourceTranslator.translateDefaultBundle( "JnBC__Backup", "Backup...|B|alt B" );
    /**
     * The key and the text say "Search" while the field name says FIND_NOW, so trace it by its
     * key. Its third segment, "control S", differs from the "alt S" of MNe_Search_Backups, which
     * uses the same letter S.
     */
    public static final String	BT_FIND_NOW		= ResourceTranslator.translateDefaultBundle( "JnBC__Search", "Search|S|control S" );
    /**
     * The key is kept exactly as spelled. Changing any character of it, including its spelling,
     * makes it a different key, and text already filed under the old key would no longer be found
     * through this field.
     */
    public static final String BT_PREVIEW = ResourceTranslator.translateDefaultBundle( "JnBC_Prievie", "Preview|P|alt P" );
    /**
     * The text stops after the letter R with no keystroke segment, and BT_RESTORE beside it uses
     * the same letter. Nothing in this interface checks that letters differ between entries.
     */
    public static final String	BT_REM_LIST		= ResourceTranslator.translateDefaultBundle( "JnBC__RemLst", "Remove from list|R" );
    public static final String	BT_RESTORE		= ResourceTranslator.translateDefaultBundle( "JnBC_Restore", "Restore...|R|alt R" );
    /**
     * BT_STARTBKP and BT_STARTRES both end in the letter S, the same letter as BT_FIND_NOW.
     * Neither carries a keystroke segment.
     */
    public static final String	BT_STARTBKP		= ResourceTranslator.translateDefaultBundle( "JnBC_StrtBkp", "Start Backup|S" );
    public static final String	BT_STARTRES		= ResourceTranslator.translateDefaultBundle( "JnBC_StrtRes", "Start Restore|S" );
    /**
     * The field name, the key and the text all agree here on "Make Current", with the letter M.
     */
    public static final String	BT_MAKECURRENT  = ResourceTranslator.translateDefaultBundle( "JnBC_MakeCur", "Make Current|M" );
    /**
     * The name and key say update, but the text is "Preview Restore Paths" with the letter P, the
     * same letter BT_PREVIEW uses. Search by the text or the key, not by the field name, when
     * tracing where this entry appears.
     */
    public static final String	BT_UPDATE       = ResourceTranslator.translateDefaultBundle( "JnBC_UpdateB", "Preview Restore Paths|P" );


    ////////////////////////////////////////////////////////////
    // this section represents internationalized menu items   //
    ////////////////////////////////////////////////////////////

    // Extension Menu Items

    public static final String MNe_Find               =  ResourceTranslator.translateDefaultBundle( "JnBClb__Find", "Find...|F|control F" );
    /**
     * The '.' inside "JnBCM.Search" is part of the key, just like the letters around it.
     */
    public static final String MNe_Search_Backups     =  ResourceTranslator.translateDefaultBundle( "JnBCM.Search", "Search Backups...|S|alt S" );
    public static final String MNe_OTA                =  ResourceTranslator.translateDefaultBundle( "JnBClb___OTA", "Administer Oracle Templates...|O" );
    public static final String MNe_Administer_Templates = ResourceTranslator.translateDefaultBundle( "JnBClbAdmTem", "Administer Templates...|A" );

    // Extension Copmonent Menu Items
    public static final String MNe_Oracle             =  ResourceTranslator.translateDefaultBundle( "JnBClbOracle", "Oracle...|O" );
    public static final String MNe_DB2                =  ResourceTranslator.translateDefaultBundle( "JnBClb___DB2", "DB2...|D" );

    // menu items
    public static final String MN_Select_Restore_Type =  ResourceTranslator.translateDefaultBundle( "JnBCMNSeReTy", "Select Restore Type|T" );
    /**
     * The words match the TT_Backup_History tooltip further down, but this entry sits under a
     * separate key and adds a trailing letter H. The two are translated independently, so an edit
     * to one does not reach the other.
     */
    public static final String MN_Image_List 	       =  ResourceTranslator.translateDefaultBundle( "JnBCMNImgLst", "Use Backup History to set date range|H" );
    /**
     * MN_Preview and MN_Restore repeat the words of BT_PREVIEW and BT_RESTORE without the
     * keystroke segments, and without the trailing dots of BT_RESTORE. Each has a key of its own.
     */
    public static final String MN_Preview             =  ResourceTranslator.translateDefaultBundle( "JnBCMNPrevie", "Preview|P" );
    public static final String MN_Restore             =  ResourceTranslator.translateDefaultBundle( "JnBCMNRestor", "Restore|R" );
    public static final String MN_Database            =  ResourceTranslator.translateDefaultBundle( "JnBCMNDataba", "Database|D" );

    // This section represents the messages needed for ui components, alerts
    // warnings, etc...

    public static final String CREAT_CONF   = ResourceTranslator.translateDefaultBundle( "JnBCcrLB0001", "Creating Configuration Panel" );
    public static final String CREAT_PROG   = ResourceTranslator.translateDefaultBundle( "JnBCcrLB0002", "Creating Progress Panel" );
    public static final String CREAT_BACK   = ResourceTranslator.translateDefaultBundle( "JnBCcrLB0003", "Creating Backup Panel" );
    public static final String CREAT_REST   = ResourceTranslator.translateDefaultBundle( "JnBCcrLB0004", "Creating Restore Panel" );
    public static final String CREAT_INIT   = ResourceTranslator.translateDefaultBundle( "JnBCcrLB0005", "Initializing" );
    public static final String CREAT_LAYO   = ResourceTranslator.translateDefaultBundle( "JnBCcrLB0006", "Creating Layout" );

    // Main Window Labels
    public static final String LAB_CONF		    =   ResourceTranslator.translateDefaultBundle( "JnBClbLB0101", "Configuration" );
    /**
     * LAB_IMAGE_TABLE_TITLE and LAB_ROLLBACK_IMAGE_TABLE_TITLE have consecutive keys.
     * BACKUP_HISTORY_TITLE further down holds the same words, "Backup History", under a different
     * key and can be translated apart from this one.
     */
    public static final String LAB_IMAGE_TABLE_TITLE =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0102", "Backup History" );
    public static final String LAB_ROLLBACK_IMAGE_TABLE_TITLE = ResourceTranslator.translateDefaultBundle( "JnBClbLB0103", "Point in Time Rollback Backup Images" );
    	public static final String LAB_TPROG	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0104", "Task Progress" );
    	public static final String LAB_BACKUP	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0105", "Backup" );
    	public static final String LAB_RESTORE	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0106", "Restore" );
    	public static final String LAB_BACKUP_F	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0107", "Backup Files" );
    	public static final String LAB_RESTORE_F	=  ResourceTranslator.translateDefaultBundle( "JnBClbLB0108", "Restore Files" );

    	/**
    	 * {0} is a numbered placeholder in the form java.text.MessageFormat reads. The value
    	 * itself is only the pattern; the argument is supplied wherever it is formatted. With
    	 * "Full" as the argument, the result is "Files Marked for Full Backup". A translation has
    	 * to keep {0} for the argument to appear at all.
    	 */
    	public static final String LAB_BACKUP_L	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0109", "Files Marked for {0} Backup" );
	/**
	 * The field uses the LAB_ prefix, yet its text ends in a colon, which is the form every LABc_
	 * entry in this file takes.
	 */
	public static final String LAB_RESTORE_TYPE =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0110", "Restore type:" );
	/**
	 * A menu text with the letter N, filed under a LAB key (0111). LAB_NORMAL_BACKUPS below holds
	 * the same words without the letter under a different key.
	 */
	public static final String MN_NORMAL_BACKUP =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0111", "Normal Backups|N" );

	public static final String LAB_START_DATE   =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0112", "Start Date" );
	/**
	 * LABc_START_DATE and LABc_END_DATE reuse the numbers of LAB_START_DATE and LAB_END_DATE but
	 * put '.' where those keys have 'B'. That gives distinct keys for the colon-terminated,
	 * sentence-case form: "Start Date" becomes "Start date:", and "End Date" becomes "End date:".
	 */
	public static final String LABc_START_DATE  =  ResourceTranslator.translateDefaultBundle( "JnBClbL.0112", "Start date:" );
	public static final String LAB_END_DATE	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0113", "End Date" );
	public static final String LABc_END_DATE    =  ResourceTranslator.translateDefaultBundle( "JnBClbL.0113", "End date:" );

    	/**
    	 * This text has two placeholders. With 2 and "Full" the result is "Request #2: Files
    	 * Marked for Full Backup". If java.text.MessageFormat formats it and {0} receives a number
    	 * rather than a string, the number is rendered in the locale's style, so 1200 would show
    	 * as "1,200" in English. Passing the request number as a string keeps the plain digits.
    	 */
    	public static final String LAB_MULT_BACKUP_L  =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0114", "Request #{0}: Files Marked for {1} Backup" );
	public static final String LAB_FILES	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0115", "Contents of selected directory" );
    /**
     * Unlike LAB_FILES above, which is fixed text, this one names the directory through {0}. With
     * "docs" the result is "Contents of docs".
     */
    public static final String LAB_FILES_RESTORE  =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0121", "Contents of {0}" );
	public static final String LAB_DATE_RANGE   =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0116", "Date Range" );

	/**
	 * LAB_BACKUPS and LAB_ARCHIVES are the only lowercase plural words in this small group.
	 * LAB_ARCHIVE starts with a capital and DATE_RANGE_FMT starts with a placeholder.
	 */
	public static final String LAB_ARCHIVE	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0117", "Archive" );
	public static final String LAB_BACKUPS	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0118", "backups" );
	public static final String LAB_ARCHIVES	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0119", "archives" );
	/**
	 * With "A" and "B" as arguments, the result is "A to B". A translation may put the two
	 * placeholders in either order, because each one is placed by its number, not by its position
	 * in the text.
	 */
	public static final String DATE_RANGE_FMT   =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0120", "{0} to {1}" );

	public static final String SEARCHING_TITLE  =  ResourceTranslator.translateDefaultBundle( "JnBClSrchTTL", "Searching" );
	/**
	 * With "*.txt" as the argument, the result is "Searching for *.txt". SEARCHING_TITLE above has
	 * a separate key and is translated on its own.
	 */
	public static final String FIND_FMT	    =  ResourceTranslator.translateDefaultBundle( "JnBClSrchMsg", "Searching for {0}" );

	public static final String LAB_MEDIA_REQ     =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0123", "Media required" );
	/**
	 * A lead-in sentence ending in a colon. LAB_MEDIA_REQ above is a short heading, and
	 * LAB_NO_MEDIA_REQ below covers the case where no media is needed, each under its own key.
	 */
	public static final String LAB_RESTORE_MEDIA =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0124", "The following media were used during the time in which the selected items were backed up:" );
	/**
	 * The parenthetical saying that files are deleted after a successful backup belongs to the
	 * same translated text. A locale whose value shortens the label can therefore leave that
	 * warning out.
	 */
	public static final String LAB_ARCHIVE_FILES =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0125", "Archive files (delete files after successful backup)" );
	public static final String LAB_NO_MEDIA_REQ  =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0126", "No media required for restore. Images are on disk." );

	public static final String LABc_KEYWORD      =  ResourceTranslator.translateDefaultBundle( "JnBClbL.0127", "Keyword phrase:" );
	/**
	 * The angle brackets are literal characters. A Swing text component treats its text as HTML
	 * only when the text begins with "<html>", so this value is shown there exactly as written.
	 */
	public static final String LAB_NONE	     =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0128", "<none>" );

	/**
	 * LABc_ENTER_NEW_KEYWORD and LABc_KEYWORD differ only in the word "New", and both end in a
	 * colon.
	 */
	public static final String LABc_ENTER_NEW_KEYWORD =  ResourceTranslator.translateDefaultBundle( "JnBClbL.0129", "New keyword phrase:" );

	// Image table labels
	public static final String LAB_NORMAL_BACKUPS =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0130", "Normal Backups" );
	public static final String LAB_ARCHIVED_BACKUPS =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0131", "Archived Backups" );
	public static final String LAB_RAW_PARTITION_BACKUPS =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0132", "Raw Partition Backups" );
	public static final String LAB_TRUE_IMAGE_BACKUPS =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0133", "True Image Backups" );
        /**
         * The line break between the name and ResourceTranslator is layout only. The text matches
         * MN_PIT_ROLLBACK further down, except that the menu entry adds the letter P.
         */
        public static final String LAB_POINT_IN_TIME_ROLLBACK =
                                                     ResourceTranslator.translateDefaultBundle( "JnBClbLB0136", "Point in Time Rollback" );
        /**
         * States that only one image may be chosen from the rollback list. This value carries only
         * the wording; it checks nothing itself.
         */
        public static final String LAB_POINT_IN_TIME_ROLLBACK_DIALOG_TEXT =
                                                     ResourceTranslator.translateDefaultBundle( "JnBClbLB0137", "Only one image can be selected from the list of Point in Time Rollback images above." );
        public static final String LAB_RESTORE_MARKED_F =ResourceTranslator.translateDefaultBundle( "JnBClbLB0138", "Restore Marked Files" );
    /**
     * LAB_VM_BACKUP is plural ("Backups"), while MN_VM_BACKUP further down is singular and adds
     * the letter V. LAB_SELECTIVE_VM_RESTORE, by contrast, matches MN_SELECTIVE_VM_RESTORE word
     * for word apart from that entry's letter S.
     */
    public static final String LAB_VM_BACKUP =ResourceTranslator.translateDefaultBundle( "JnBClbLB0139", "Virtual Machine Backups" );
    public static final String LAB_SELECTIVE_VM_RESTORE =ResourceTranslator.translateDefaultBundle( "JnBClbLB0140", "Virtual Disk Restore" );
   /**
    * The key "JnBClbLOB139" shares the number 139 with LAB_VM_BACKUP's key "JnBClbLB0139" but
    * differs in its letters, so the two stay separate entries.
    */
   public static final String LAB_OPTIMIZED_BACKUP =ResourceTranslator.translateDefaultBundle( "JnBClbLOB139", "Optimized Backups" );


        // Source client tab
	public static final String TAB_CLIENT		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0200", "Source client/Policy type" );
	public static final String LAB_CLIENT		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0201", "Source client:" );
	/**
	 * The dashes on both sides are part of the translated text, so a locale supplies its own
	 * decoration along with the word.
	 */
	public static final String LAB_DIR		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0202", "--- Directory ---" );
	public static final String LAB_READFS		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0207", "Reading Filesystem" );
	public static final String LAB_DIRSTR		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0208", "Directory Structure" );
	/**
	 * LAB_DIRECT and LAB_FILTER end in colons even though they carry the LAB_ prefix, matching
	 * LAB_CLIENT above them.
	 */
	public static final String LAB_DIRECT		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0211", "Browse directory:" );
	public static final String LAB_FILTER		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0214", "Filename filter:" );

	/**
	 * Shares its key number, 0215, with LAB_AD_RESTALT's "JnBCadLB0215" further down. The
	 * different prefixes keep the two keys apart.
	 */
	public static final String LAB_READING		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0215", "Reading archive structure information" );


	// Client panel - Main window
	public static final String MN_SHOW_MOST_RECENT	= ResourceTranslator.translateDefaultBundle( "JnBClbLB0221", "Show Most Recent Backup|M" );
	public static final String LAB_MOST2		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0222", "Show most recent backup in the specified date range." );
	public static final String MN_SHOW_ALL		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0223", "Show All Backups|A" );
	public static final String LAB_ALL2		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0224", "Show all backups in the specified date range." );

	// Restore options panel
	public static final String LAB_RESTALT		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0225", "Restore everything to a different location (maintaining existing structure)." );
	/**
	 * LAB_OVEREX has no letter segment. LAB_AD_OVEREX, LAB_RESTORE_KEEPFLAG_OVERWRITE and
	 * LAB_EVAGENT_OVERWRITE_EXIST_FILES repeat these words with F, F and E.
	 */
	public static final String LAB_OVEREX		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0226", "Overwrite existing files" );
	/**
	 * "Destination" is also the text of LAB_NEWDEST and LAB_EVAGENT_RESTORE_TO_DIFFERENT_DES. Each
	 * sits under its own key, so the three can be translated apart.
	 */
	public static final String LAB_DESTDIR		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0227", "Destination" );

	/**
	 * This label and TT_SPEC_SERVER_CLIENTS below share the number 0228, told apart by LB and TT
	 * in their keys. LAB_SPEC_SERVER further down drops the words about policy type.
	 */
	public static final String LAB_SPEC_SERVER_CLIENTS = ResourceTranslator.translateDefaultBundle( "JnBClbLB0228", "Specify CyviRa Machines and Policy Type" );
    /**
     * A tooltip under a TT key. Its wording describes the same choice as the label above but is
     * translated independently.
     */
    public static final String TT_SPEC_SERVER_CLIENTS = ResourceTranslator.translateDefaultBundle( "JnBClbTT0228", "Specify the machines to use and policy type for the backup or restore" );

    // Label for choosing how to handle restore destination mailbox
    // message(s) that already exist.
    public static final String LB_IfDestinationMailboxExists = ResourceTranslator.translateDefaultBundle( "JnBClbLBdmbe", "If the destination mailbox message(s) already exists:" );

    // hover txt
    public static final String LAB_CLIENT_NAME      = ResourceTranslator.translateDefaultBundle( "JnBClbTT0229", "client name" );

    // Configuration panel - Main window
    public static final String LAB_AUTO             = ResourceTranslator.translateDefaultBundle( "JnBClbLB0230", "Auto Refresh" );
    /**
     * LAB_AUTO and LAB_FULL have consecutive keys, 0230 and 0231, and neither has a letter
     * segment.
     */
    public static final String LAB_FULL             = ResourceTranslator.translateDefaultBundle( "JnBClbLB0231", "Full Contents" );

      // Progress panel
        public static final String LAB_TASKPERF          = ResourceTranslator.translateDefaultBundle( "JnBClbLB0233", "Tasks Performed" );
        /**
         * LAB_RESULTS ends without a colon. LAB_RATE below ends in a colon and names seconds as
         * its unit inside the text itself.
         */
        public static final String LAB_RESULTS           = ResourceTranslator.translateDefaultBundle( "JnBClbLB0234", "Results of the Task Selected Above");
        public static final String LAB_RATE              = ResourceTranslator.translateDefaultBundle( "JnBClbLB0235", "Rate (seconds):");
        /**
         * LAB_INPROG through LAB_FAILED are four status words with keys 0236 to 0239.
         * LAB_SUSPENDED and LAB_INCOMPLETE further down are two more single status words, under
         * keys 0278 and 0279.
         */
        public static final String LAB_INPROG            = ResourceTranslator.translateDefaultBundle( "JnBClbLB0236", "In Progress" );
        public static final String LAB_PARTIAL           = ResourceTranslator.translateDefaultBundle( "JnBClbLB0237", "Partial Success" );
        public static final String LAB_SUCCESS           = ResourceTranslator.translateDefaultBundle( "JnBClbLB0238", "Successful" );
        public static final String LAB_FAILED            = ResourceTranslator.translateDefaultBundle( "JnBClbLB0239", "Failed" );

        // Hourglass message labels
        public static final String LAB_PROC_HIST_DATA    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0240", "Processing backup history:" );
        /**
         * Both labels in this pair end in a colon, so each reads as a lead-in for whatever text is
         * shown after it.
         */
        public static final String LAB_LOADING_TABLE     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0241", "Loading table:" );

        /**
         * This is the one entry in its group with a letter segment. The letter U is also the first
         * letter of the text.
         */
        public static final String LAB_RESOLVE           = ResourceTranslator.translateDefaultBundle( "JnBClbLB0242", "Use Actual Path if Browse Directory is Linked|U" );

        /**
         * The digits in LAB_READING8 and LAB_READING9 do not match their key numbers, 0243 and
         * 0244. Trace them by key.
         */
        public static final String LAB_READING8          = ResourceTranslator.translateDefaultBundle( "JnBClbLB0243", "Reading Java Configuration" );
        public static final String LAB_READING9          = ResourceTranslator.translateDefaultBundle( "JnBClbLB0244", "Reading CyviRa Information" );
        /**
         * LAB_REGISTRY and LAB_NETWORK use short word-based keys rather than numbered ones, and
         * each holds a single word.
         */
        public static final String LAB_REGISTRY          = ResourceTranslator.translateDefaultBundle( "JnBCRegistry", "Registry" );
        public static final String LAB_NETWORK           = ResourceTranslator.translateDefaultBundle( "JnBC_Network", "Network" );

        // extension panel labels
	public static final String LAB_CTYPE		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0247", "Type of client:" );

	// for restoring multiple clients
	public static final String TAB_NBSERVER		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0250", "CyviRa Server" );
	/**
	 * TAB_NBSERVER and TAB_DEST_CLIENT are tab texts, while LAB_NBSERVER and LAB_RESTTO are
	 * colon-terminated labels with their own keys. LAB_NBSERVER_LONG and LAB_RESTTO_LONG further
	 * down give longer forms of the same labels.
	 */
	public static final String TAB_DEST_CLIENT	= ResourceTranslator.translateDefaultBundle( "JnBClbLB0251", "Destination Client" );
	public static final String LAB_NBSERVER		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0253", "CyviRa server:" );
	public static final String LAB_RESTTO		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0254", "Destination client:" );
	/**
	 * LAB_RESTSAME and LAB_RESTDIFF are whole sentences ending in a period, like LAB_RESTALT
	 * above, and carry no letter segments.
	 */
	public static final String LAB_RESTSAME		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0255", "Restore everything to its original location." );
	public static final String LAB_RESTDIFF		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0256", "Restore individual directories and files to different locations." );
	/**
	 * LAB_ORIGINAL and LAB_NEWDEST hold "Source" and "Destination" without colons. LAB_SOURCE and
	 * LAB_DESTINATION further down add a colon under other keys.
	 */
	public static final String LAB_ORIGINAL		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0257", "Source" );
	public static final String LAB_NEWDEST		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0258", "Destination" );

	/**
	 * A long prompt ending in a colon. The file name in it is part of the translated text.
	 */
	public static final String LAB_SPEC_PART_SERVER     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0259", "Specify the absolute path for the NOTES.INI file associated with the server instance to be used:" );

	/**
	 * LAB_RNSOFTLINK and LAB_RNHARDLINK have no letter segments. LAB_AD_RNSOFTLINK and
	 * LAB_AD_RNHARDLINK further down repeat the same words with the letters S and H.
	 */
	public static final String LAB_RNSOFTLINK	        = ResourceTranslator.translateDefaultBundle( "JnBClbLB0260", "Rename soft links" );
        public static final String LAB_RNHARDLINK       = ResourceTranslator.translateDefaultBundle( "JnBClbLB0261", "Rename hard links" );
        /**
         * A bare request for a size. ERR_VHD_SIZE_RANGE below gives the accepted range in its
         * text.
         */
        public static final String ERR_VHD_SIZE             = ResourceTranslator.translateDefaultBundle( "JnBClbVhE261", "Please enter the size of the disk" );
        /**
         * The limits 6 MB and 2040 GB exist here only as words inside the translated text, so each
         * locale's value carries its own copy of those figures. The English default ends with a
         * space after the period.
         */
        public static final String ERR_VHD_SIZE_RANGE           = ResourceTranslator.translateDefaultBundle( "JnBClbVhRn61", "Range for the virtual hard disk size should be in 6 MB - 2040 GB. " );
        /**
         * A full sentence with a period. The option texts further down in this group, LAB_USEBK
         * through LAB_DELETEVHD, carry letter segments instead.
         */
        public static final String LAB_VHDOption                = ResourceTranslator.translateDefaultBundle("JnBClbLB0Vhd", "Create and restore to a new virtual hard disk file.");
        public static final String LAB_VHDDISKTYPE 		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0VtY", "Virtual hard disk type" );
        public static final String LAB_BTSETTING  		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0Btd", "Setting" );
        public static final String LAB_VHDDISKSIZE 		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0VDs", "Virtual hard disk size (Define the size of virtual hard disk for current restore )" );
	public static final String LAB_OPTIONS	        	= ResourceTranslator.translateDefaultBundle( "JnBClbLB0262", "Options" );
        public static final String LAB_MEDIA_SERVER             = ResourceTranslator.translateDefaultBundle("JnBClbMedSer", "Media Server" );
        public static final String LAB_MEDIA_SERVER_RESTORE     = ResourceTranslator.translateDefaultBundle("JnBClbMedSrv", "Media Server:" );
        /**
         * The parentheses are part of the translated text, so the bracketed form comes with every
         * value returned for this key.
         */
        public static final String LAB_DEFAULT                  = ResourceTranslator.translateDefaultBundle("JnBClbDefaul", "(Default)" );
        public static final String LAB_EV_MIGRATOR		        = ResourceTranslator.translateDefaultBundle("JnBEVmiGCHEl", "Restore as Enterprise Vault migrated data|M");
        public static final String LAB_EV_MIGRATOR_NOTE		    = ResourceTranslator.translateDefaultBundle("JnBEVmiGNOTl", "(Make sure that you have selected only Enterprise Vault migrated backups.)");

        /**
         * LAB_DIALOG_VHD and the options after it share the JnBClbBUC key prefix, except
         * LAB_USEBK, whose key begins JnBClbLB0.
         */
        public static final String LAB_DIALOG_VHD			= ResourceTranslator.translateDefaultBundle("JnBClbBUCVhd", "Virtual hard disk properties");
        /**
         * LAB_USEBK and LAB_USECUSTOMSIZE are alternatives with the letters U and S.
         */
        public static final String LAB_USEBK				= ResourceTranslator.translateDefaultBundle("JnBClbLB0Ubk", "Use backup size|U");
        public static final String LAB_USECUSTOMSIZE		= ResourceTranslator.translateDefaultBundle("JnBClbBUCsth", "Use custom size|S");
        /**
         * LAB_DYNAMICEXPANDING and LAB_FIXEDSIZE are option texts with the letters D and F. Each
         * is followed by a ...TEXT entry that explains it and carries no letter.
         */
        public static final String LAB_DYNAMICEXPANDING			= ResourceTranslator.translateDefaultBundle("JnBClbBUCDyn", "Dynamically expanding|D");
        public static final String LAB_DYNAMICEXPANDINGTEXT			= ResourceTranslator.translateDefaultBundle("JnBClbBUCDTx", "The size of the VHD file expands up to the specified Virtual hard disk size.");
        public static final String LAB_FIXEDSIZE			= ResourceTranslator.translateDefaultBundle("JnBClbBUCDFX", "Fixed size|F");
        /**
         * The \n splits the English explanation over two lines at a fixed point, and a translation
         * chooses its own break.
         */
        public static final String LAB_FIXEDSIZETEXT			= ResourceTranslator.translateDefaultBundle("JnBClbBUCDxt", "The VHD file is created by using the specified Virtual hard disk size,\nregardless of the amount of data to be restored.");
        /**
         * The letter V is not the first letter of the text. It appears in the word "Virtual".
         */
        public static final String LAB_DELETEVHD			= ResourceTranslator.translateDefaultBundle("JnBClbBUCDvh", "Delete the Virtual disk if restore fails|V");
        /**
         * The same words with the letter M appear later as LAB_AD_NCROSSMOUNTS, under a different
         * key.
         */
        public static final String LAB_NCROSSMOUNTS     =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0263", "Restore directories without crossing mount points" );
        /**
         * LAB_WAIT_TIME, LAB_WAIT_SECONDS and LAB_WAIT_AVAILABLE are three separate pieces: a
         * colon-terminated prompt, a unit word, and a sentence. Each is translated on its own and
         * none contains a placeholder.
         */
        public static final String LAB_WAIT_TIME    =   ResourceTranslator.translateDefaultBundle("JnBClbLB0264", "Time to wait for the database to go offline:");
        public static final String LAB_WAIT_SECONDS    =   ResourceTranslator.translateDefaultBundle("JnBClbLB0265", "seconds");
        public static final String LAB_WAIT_AVAILABLE    =   ResourceTranslator.translateDefaultBundle("JnBClbLB0266", "Wait until resources are available.");

    /**
     * LAB_RECOVERY_OPTIONS heads options whose keys run 0268 to 0273. LAB_RETAIN_ORIGINAL_ID,
     * LAB_NEW_REPLICA_ID and LAB_NEW_DATABASE_ID are full sentences without letters.
     */
    public static final String LAB_RECOVERY_OPTIONS  =   ResourceTranslator.translateDefaultBundle( "JnBClbLB0267", "Recovery options" );
    public static final String LAB_RETAIN_ORIGINAL_ID  =   ResourceTranslator.translateDefaultBundle( "JnBClbLB0268", "Retain original IDs." );
    /**
     * The text ends in a colon before its letter D. LAB_CURRENT_TIME further down is the
     * current-time counterpart with the letter E, and LAB_NO_RECOVERY uses R.
     */
    public static final String LAB_POINT_IN_TIME  =   ResourceTranslator.translateDefaultBundle( "JnBClbLB0269", "Recover database(s) to specified point in time:|D" );
    public static final String LAB_NEW_REPLICA_ID  =   ResourceTranslator.translateDefaultBundle( "JnBClbLB0271", "Assign new database instance ID and replica ID." );
    public static final String LAB_NEW_DATABASE_ID  =   ResourceTranslator.translateDefaultBundle( "JnBClbLB0272", "Assign new database instance ID." );
    /**
     * The same words appear as LAB_AD_ACCESS_CONTROL further down, with the letter A and a
     * different key.
     */
    public static final String LAB_ACCESS_CONTROL  =   ResourceTranslator.translateDefaultBundle( "JnBClbLB0273", "Restore without access-control attributes (Windows clients only)" );
    /**
     * This key, JnBClbLB1277, differs from LAB_PASSWORD_MISMATCH's JnBClbLB0277 only in its first
     * digit. A slip in either number would swap the two texts.
     */
    public static final String LAB_ALLOW_SNAPSHOT_CONTROL  =
                                            ResourceTranslator.translateDefaultBundle( "JnBClbLB1277", "Force rollback even if it destroys later snapshots" );
    public static final String LAB_PASSWORD_MISMATCH  =
                                            ResourceTranslator.translateDefaultBundle( "JnBClbLB0277", "Password and confirmation password do not match" );
    /**
     * The first entry declared with only static final. Inside an interface that still means public
     * static final, so its visibility is the same as the public entries above.
     */
    static final String LAB_SUSPENDED = ResourceTranslator.translateDefaultBundle("JnBClbLB0278", "Suspended");
    static final String LAB_INCOMPLETE = ResourceTranslator.translateDefaultBundle("JnBClbLB0279", "Incomplete");
    /**
     * LAB_DATE_ERROR and LAB_DATE_ERROR_TITLE are a message and a title with consecutive keys. The
     * rule the message states, that the start may not be later than the end, is only wording here.
     */
    static final String LAB_DATE_ERROR =  ResourceTranslator.translateDefaultBundle("JnBClbLB0280", "Start date cannot be later than end date");
    static final String LAB_DATE_ERROR_TITLE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0281", "Date Range Error");
    /**
     * Key 0283 follows 0281 directly. The message and title above use 0280 and 0281.
     */
    static final String LAB_PROGRESS_LOG_FILENAME =  ResourceTranslator.translateDefaultBundle("JnBClbLB0283", "Progress log filename");
    /**
     * LAB_SPEC_SERVER drops "and Policy Type" from LAB_SPEC_SERVER_CLIENTS's words and uses its
     * own key.
     */
    static final String LAB_SPEC_SERVER =  ResourceTranslator.translateDefaultBundle("JnBClbLB0288", "Specify CyviRa Machines");
    /**
     * The text is a single hyphen, and it goes through the translator like any word.
     */
    static final String LAB_NOTAVAILABLE = ResourceTranslator.translateDefaultBundle("JnBClbLB0289", "-");
    static final String LAB_DATABASE_IDENTIFICATION = ResourceTranslator.translateDefaultBundle("JnBClb_DB_ID", "Database Identification");

    /**
     * The column headers LAB_NAME_C to LAB_PATH_C use keys 0301 to 0306, except LAB_SIZE_NEW. Its
     * key, JnBClbLBSzNew, has thirteen characters where its neighbours have twelve.
     */
    static final String LAB_NAME_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0301", "Name");
    /**
     * LAB_SIZE_C names bytes as its unit in the text, LAB_SIZE_NEW is just "Size", and CH_Size_KB
     * below names kilobytes. Three separate keys cover the three forms.
     */
    static final String LAB_SIZE_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0302", "Size(Bytes)");
    static final String LAB_SIZE_NEW = ResourceTranslator.translateDefaultBundle("JnBClbLBSzNew", "Size");

    static final String LAB_MOD_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0304", "Modified");
    static final String LAB_BDATE_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0305", "Backup Date");
    static final String LAB_PATH_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0306", "Path");

    /**
     * The CH_ headers use word-based keys. CH_Show and CH_Column have shorter keys than the twelve
     * characters most entries here use; each key is matched as written.
     */
    static final String CH_Expires = ResourceTranslator.translateDefaultBundle("JnBCHExpires", "Expires");
    static final String CH_Show = ResourceTranslator.translateDefaultBundle("JnBCHShow", "Show");
    static final String CH_Column = ResourceTranslator.translateDefaultBundle("JnBCHColumn", "Column");
    static final String CH_Size_KB = ResourceTranslator.translateDefaultBundle("JnBCHSize_KB", "Size(KB)");
    static final String CH_Schedule_Type = ResourceTranslator.translateDefaultBundle("JnBCHSchdTyp", "Schedule Type");
    static final String CH_Compressed = ResourceTranslator.translateDefaultBundle("JnBCHComprsd", "Compressed");
    static final String CH_VMName = ResourceTranslator.translateDefaultBundle("JnBCHvMSname", "Virtual Machine Name");

    /**
     * LAB_ID_C takes key 0319 and is declared before LAB_MEDIA_C, which takes 0318. The key, not
     * the position, picks each text.
     */
    static final String LAB_DATE_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0315", "Date");
    static final String LAB_TASK_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0316", "Task");
    static final String LAB_STAT_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0317", "Status");
    static final String LAB_ID_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0319", "Job Id");
    static final String LAB_MEDIA_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0318", "Media ID");

    /**
     * In this run of restore options, LAB_NO_LOST_RESTORE, LAB_REPLAY_ALL_LOG_FILES_OPTIONS and
     * LAB_RSG_E2010 have no letter segment. The rest carry T, L, M, S and D.
     */
    static final String LAB_NO_LOST_RESTORE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0350", "No loss restore (do not delete existing log files)");
    /**
     * The colon sits in the first segment, before the letter T.
     */
    static final String LAB_TEMP_LOG_LOCATION =  ResourceTranslator.translateDefaultBundle("JnBClbLB0351", "Temporary location for log files:|T");
    static final String LAB_COMMIT_AFTER_RESTORE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0352", "Commit after last backup set is restored|L");
    static final String LAB_MOUNT_DB_AFTER_RESTORE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0353", "Mount database after restore|M");
    /**
     * LAB_RSG and LAB_RSG_E2010 describe two redirect choices, each limited to one version in its
     * own text. Only LAB_RSG carries a letter segment.
     */
    static final String LAB_RSG =  ResourceTranslator.translateDefaultBundle("JnBClbLB0354", "Redirect to Recovery Storage Group (RSG)(Only for Exchange 2007)|S");
    static final String LAB_REPLAY_ALL_LOG_FILES_OPTIONS = ResourceTranslator.translateDefaultBundle("JnBClbLRLfio", "Replay Log File Options");
    static final String LAB_RSG_E2010 =  ResourceTranslator.translateDefaultBundle("JnBClbLB2010", "Redirect to Recovery Database (RDB) (Only for exchange 201x)");
    /**
     * The key "JnBClbLBdmDb" mixes cases; it is matched as written, with the letter D as its
     * segment.
     */
    static final String LAB_DismountDbPriorToRestore = ResourceTranslator.translateDefaultBundle("JnBClbLBdmDb", "Dismount database prior to restore|D");

    /**
     * {0} sits directly before the parenthesis with no space. With "hostA" the result is
     * "hostA(CURRENT)". The translated pattern decides whether a space or other wording appears.
     */
    static final String LAB_CURRENT_FMT =  ResourceTranslator.translateDefaultBundle("JnBClbLB0355", "{0}(CURRENT)");
    /**
     * Four colon-terminated labels for editing server and client lists, with keys 0356 to 0359.
     * LAB_CLIENT_LISTc and LAB_SERVER_LISTc end in a lowercase c in the field name only; the texts
     * simply end in colons.
     */
    static final String LAB_NEW_SERVER_NAMEc =  ResourceTranslator.translateDefaultBundle("JnBClbLB0356", "New server name:");
    static final String LAB_SERVER_LISTc =  ResourceTranslator.translateDefaultBundle("JnBClbLB0357", "Server list:");
    static final String LAB_NEW_CLIENT_NAMEc =  ResourceTranslator.translateDefaultBundle("JnBClbLB0358", "New client name:");
    static final String LAB_CLIENT_LISTc =  ResourceTranslator.translateDefaultBundle("JnBClbLB0359", "Client list:");
    /**
     * Four characters with this default: '?', '[', ']' and '{'. The value comes through the
     * translator like the labels, so the set of characters in effect is whatever the call returns
     * for this key. PC_CHARS_TO_ESCAPE further down holds the same characters minus the '?'.
     */
    static final String CHARS_TO_ESCAPE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0360", "?[]{");
    /**
     * The words carry no letter segment and no placeholder.
     */
    static final String LAB_VIEW_PROGRESS =  ResourceTranslator.translateDefaultBundle("JnBClbLB0361", "View Progress");

    static final String LAB_RESTORE_PUBLIC_DATABASES =  ResourceTranslator.translateDefaultBundle("JnBClbLB0363", "Restore Public Databases");
    static final String LAB_RESTORE_PRIVATE_MAILBOXES =  ResourceTranslator.translateDefaultBundle("JnBClbLB0364", "Restore Private Mailboxes");
    static final String LAB_EDIT_SERVER_LIST =  ResourceTranslator.translateDefaultBundle("JnBClbLB0365", "Edit Server List");
    static final String LAB_EDIT_CLIENT_LIST =  ResourceTranslator.translateDefaultBundle("JnBClbLB0366", "Edit Client List");

    /**
     * LAB_SERVERS and LAB_CLIENTS default to the same words as LAB_EDIT_SERVER_LIST and
     * LAB_EDIT_CLIENT_LIST, but use keys 0367 and 0368 against 0365 and 0366. Their translations
     * can therefore diverge.
     */
    static final String LAB_SERVERS =  ResourceTranslator.translateDefaultBundle("JnBClbLB0367", "Edit Server List");
    static final String LAB_CLIENTS =  ResourceTranslator.translateDefaultBundle("JnBClbLB0368", "Edit Client List");

    static final String LAB_NO_FILES_FOUND =  ResourceTranslator.translateDefaultBundle("JnBClbLB0369", "No Files Found");
    static final String LAB_SEARCH_ERROR_TITLE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0370", "Search Error");

    /**
     * The same words as MN_SHOW_MOST_RECENT and MN_SHOW_ALL above, without their letters, under
     * keys 0371 and 0372.
     */
    static final String LAB_SHOW_MOST_RECENT =  ResourceTranslator.translateDefaultBundle("JnBClbLB0371", "Show Most Recent Backup");
    static final String LAB_SHOW_ALL =  ResourceTranslator.translateDefaultBundle("JnBClbLB0372", "Show All Backups");
    /**
     * Carries the letter B. The three entries after it have no letter segment.
     */
    static final String LAB_RECONNECT_WEB_SERVERS =  ResourceTranslator.translateDefaultBundle("JnBClbLB0373", "Bring restored databases online and reconnect previous database links|B");
    static final String LAB_REDIRECT_PORTAL_SITE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0374", "Redirect SharePoint Portal Site");
    static final String LAB_RESTORE_PORTAL =  ResourceTranslator.translateDefaultBundle("JnBClbLB0375", "Restore Portal / Document Library");
    static final String LAB_WEB_SERVER_TO_FARM =  ResourceTranslator.translateDefaultBundle("JnBClbLB0376", "To this web server on an existing farm");
    /**
     * LAB_SELECT_CLIENTS uses key 0450, and the two browse texts below use 0451 and 0452.
     */
    static final String LAB_SELECT_CLIENTS = ResourceTranslator.translateDefaultBundle("JnBClbLB0450", "Browse Client List");
    /**
     * LAB_BROWSE and LAB_BROWSE1 have identical words and differ only in the letter, B versus W.
     */
    static final String LAB_BROWSE = ResourceTranslator.translateDefaultBundle("JnBClbLB0451", "Browse|B");
    static final String LAB_BROWSE1 = ResourceTranslator.translateDefaultBundle("JnBClbLB0452", "Browse|W");

    static final String LAB_FORCE_ROLLBACK =  ResourceTranslator.translateDefaultBundle("JnBClbLB0377", "Skip verification and force rollback");
    /**
     * The prompt tells the user to separate names with commas, while HOSTNAME_SEPARATOR below
     * holds the separator as its own translated value. The two come from different keys, so a
     * translation that changes one needs the matching change in the other for the prompt to
     * describe the separator actually in effect.
     */
    static final String LABc_HOSTNAMES =  ResourceTranslator.translateDefaultBundle("JnBClbLB0378", "Enter names to add to list (separated by commas):");
    /**
     * A single comma with this default. Splitting "a,b" on it yields the two names a and b, and
     * splitting "a" yields one name.
     */
    static final String HOSTNAME_SEPARATOR = ResourceTranslator.translateDefaultBundle("JnBClbLB0379", ",");
    /**
     * LAB_ADD_HOSTNAMES and LAB_REMOVE_HOSTNAMES carry the letters A and R. The "(s)" in the first
     * is part of the text.
     */
    static final String LAB_ADD_HOSTNAMES =  ResourceTranslator.translateDefaultBundle("JnBClbLB0380", "Add Name(s)|A");
    static final String LAB_REMOVE_HOSTNAMES =  ResourceTranslator.translateDefaultBundle("JnBClbLB0381", "Remove Selected|R");
    static final String LABc_CLASS_TYPE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0382", "Policy type:");

    /**
     * The example directory in parentheses is part of the translated text, and the colon follows
     * it.
     */
    static final String LABc_SPEC_LOTUS_INSTALL =  ResourceTranslator.translateDefaultBundle("JnBClbLB0383", "Specify the directory where Lotus is installed (e.g. /opt/lotus):");
    /**
     * LAB_NBSERVER_LONG through LAB_CLASS_TYPE_LONG are longer, colon-terminated forms of
     * LAB_NBSERVER, LAB_CLIENT, LAB_RESTTO and LABc_CLASS_TYPE. Each uses its own key, 0384 to
     * 0387.
     */
    static final String LAB_NBSERVER_LONG =  ResourceTranslator.translateDefaultBundle("JnBClbLB0384", "Server to use for backups and restores:");
    static final String LAB_CLIENT_LONG =  ResourceTranslator.translateDefaultBundle("JnBClbLB0385", "Source client for restores:");
    static final String LAB_RESTTO_LONG =  ResourceTranslator.translateDefaultBundle("JnBClbLB0386", "Destination client for restores:");
    static final String LAB_CLASS_TYPE_LONG =  ResourceTranslator.translateDefaultBundle("JnBClbLB0387", "Policy type for restores:");
    /**
     * Three characters with this default, leaving out the '?' that CHARS_TO_ESCAPE includes; '[',
     * ']' and '{' appear in the same order in both. Each set is read from its own key, so a
     * translation can change one without the other.
     */
    static final String PC_CHARS_TO_ESCAPE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0388", "[]{");
    /**
     * Differs from LAB_WEB_SERVER_TO_FARM only in its first word, and the two have separate keys.
     */
    static final String LAB_SPS_WEB_SERVER =  ResourceTranslator.translateDefaultBundle("JnBClbLB0389", "Using this web server on an existing farm");

    static final String LAB_RESTORE_OPTIONS =  ResourceTranslator.translateDefaultBundle("JnBClbLB0390", "Restore Options");
    /**
     * The letter E is not the first letter of the text. LAB_POINT_IN_TIME above uses D for its
     * alternative.
     */
    static final String LAB_CURRENT_TIME =  ResourceTranslator.translateDefaultBundle("JnBClbLB0391", "Recover database(s) to current time|E");
    static final String LAB_NO_RECOVERY =  ResourceTranslator.translateDefaultBundle("JnBClbLB0392", "No Recovery|R");

    static final String LAB_SPS_REDIRECT_DOC_LIBRARY =  ResourceTranslator.translateDefaultBundle("JnBClbLB0393", "Redirect to Document Library");
    static final String LAB_SPS_RESTORE_DOC_LIBRARY =  ResourceTranslator.translateDefaultBundle("JnBClbLB0394", "Restore to Document Library:");
    static final String LAB_SPS_RESTORE_SERVER =  ResourceTranslator.translateDefaultBundle("JnBClbLB0395", "Restore to Server:");
    static final String LAB_REDIRECT_SHAREPOINT_RESOURCES =  ResourceTranslator.translateDefaultBundle("JnBClbLB0396", "Redirect SharePoint Portal Site / Document Library");


    /**
     * Two placeholders and a blank line. With "12" and "GB" the first sentence reads "Approximate
     * space required for restore: 12 GB.", followed by an empty line and the warning. The size and
     * its unit arrive as separate arguments, so the translated pattern controls their order and
     * spacing.
     */
    static final String  LAB_HYPERVRESTORE_TOTALSIZE  = ResourceTranslator.translateDefaultBundle("JnBC_SdigSiz", "Approximate space required for restore: {0} {1}. \n\nWARNING: Please ensure that adequate space exists in the restore locations listed above.");
    /**
     * The same words as LAB_RESTORE_MARKED_F and LAB_EVAGENT_RES_DIALOG, under a third key.
     */
    static final String LAB_HYPERVRESTORE_DIALOGTITLE = ResourceTranslator.translateDefaultBundle("JnBC_SdigTit", "Restore Marked Files");
    /**
     * LAB_HYPERVRESTORE_OPTIONS and its _WMI variant differ only in the word after the dash. The
     * _WMI key is fifteen characters long, longer than most keys here.
     */
    static final String LAB_HYPERVRESTORE_OPTIONS = ResourceTranslator.translateDefaultBundle("JnBCrestoreO", "Restore Options - VSS");
    static final String LAB_HYPERVRESTORE_OPTIONS_WMI = ResourceTranslator.translateDefaultBundle("JnBCrestoreOWMI", "Restore Options - WMI");
    /**
     * Each destination option in this run comes with an ADDINFO description, and several have a
     * _WMI variant of that description with extra sentences. The option texts carry the letters H,
     * D and L, while the descriptions carry none.
     */
    static final String LAB_RESTORE_TO_HYPERVM = ResourceTranslator.translateDefaultBundle("JnBjbhyperVM", "Restore to original Hyper-V server|H");
    static final String LAB_RESTORE_TO_HYPERVM_ADDINFO = ResourceTranslator.translateDefaultBundle("JnBjbhyperAD", "Restores the virtual machine to the original location on the original Hyper-V server.");
    /**
     * The _WMI description keeps the first sentence of the plain one and adds a second sentence
     * after two spaces and a \n.
     */
    static final String LAB_RESTORE_TO_HYPERVM_ADDINFO_WMI = ResourceTranslator.translateDefaultBundle("JnBjbhyperADWMI", "Restores the virtual machine to the original location on the original Hyper-V server.  \nThe virtual machine display name can be changed.");
    static final String LAB_RESTORE_TO_HYPERDIFFVM = ResourceTranslator.translateDefaultBundle("JnBjbhypdfVM", "Restore to different location on the original or different Hyper-V server|D");
    static final String LAB_RESTORE_TO_HYPERDIFFVM_ADDINFO = ResourceTranslator.translateDefaultBundle("JnBjbhypdfAD", "Restores the virtual machine to the original or different Hyper-V server.");
    /**
     * This _WMI description lists which settings may change, with a \n in the middle of the
     * sentence.
     */
    static final String LAB_RESTORE_TO_HYPERDIFFVM_ADDINFO_WMI = ResourceTranslator.translateDefaultBundle("JnBjbhypdfADWMI", "Restores the virtual machine to the original or different Hyper-V server. The virtual machine \ndisplay name, GUID, restore location and destination Hyper-V server can be changed.");
    static final String LAB_RESTORE_TO_STAGINGLOC = ResourceTranslator.translateDefaultBundle("JnBjbstaging", "Restore to staging location|L");
    static final String LAB_RESTORE_TO_STAGINGLOC_ADDINFO = ResourceTranslator.translateDefaultBundle("JnBjbstagiAD", "Restores only the virtual machine files to a staging location. \nThe virtual machine files are not registered to any Hyper-V server.");
    /**
     * LAB_RESTORE_TO_EXISTINGLOC through LAB_RESTORE_TO_PRE_LOC have no letter segments, unlike
     * the three destination options above.
     */
    static final String LAB_RESTORE_TO_EXISTINGLOC = ResourceTranslator.translateDefaultBundle("JnBxisingloc", "Overwrite to Existing Location");
    static final String LAB_RESTORE_COMMONFILES = ResourceTranslator.translateDefaultBundle("JnBcommfiles", "Overwrite Common Files");
    /**
     * The text contains a parenthetical limit on which machines the option applies to. That limit
     * is only wording.
     */
    static final String LAB_RESTORE_TO_NEW_HYPERV = ResourceTranslator.translateDefaultBundle("JnBewhyperVM", "Deploy on New HyperV System(for unregisterd VM Only)");
    static final String LAB_RESTORE_TO_PRE_LOC = ResourceTranslator.translateDefaultBundle("JnBewhpreloc", "To Predefined Location");
    static final String LAB_HYPERV_RESTORE_DESTINATION_CHOICES = ResourceTranslator.translateDefaultBundle("JnBjhyRESTDE", "Restore Destination");
    static final String LAB_RESTORE_HYPERV_NAME = ResourceTranslator.translateDefaultBundle("JnBypervname", "Hyper-V Server:");
    static final String LAB_RESTORE_STAGING_DIR_NAME = ResourceTranslator.translateDefaultBundle("JnBhstagdirn", "Restore to the following staging directory:");
    static final String LAB_RESTORE_STAGING_DIFF_DIR_NAME = ResourceTranslator.translateDefaultBundle("JnBhstagdiff", "Restore everything to different directory.");
    static final String LAB_RESTORE_STAGING_NAME = ResourceTranslator.translateDefaultBundle("JnBhstagname", "Staging Machine Name:");
    static final String LAB_SAME_LOCATION = ResourceTranslator.translateDefaultBundle("JnBsamelocat", "Same Path Locations for...");
    static final String LAB_RESTORE_VPD_PATH = ResourceTranslator.translateDefaultBundle("JnBhavpdpath", "Vpd Location Path:");
    static final String LAB_RESTORE_STAGING_PATH = ResourceTranslator.translateDefaultBundle("JnBhastapath", "Staging Location Path:");
    static final String LAB_RESTORE_VIRTUAL_PATH = ResourceTranslator.translateDefaultBundle("JnBhavirpath", "List of backed up files:");
    /**
     * The override checkbox text, the priority label and the explanation of the number. LAB_AD_
     * and LAB_EVAGENT_ entries further down hold similar texts with the letters V and P, where
     * this group uses O and J.
     */
    static final String LAB_RESTORE_HYPERV_JOB_PRIORITY_OVERRIDE = ResourceTranslator.translateDefaultBundle("JnBovedefpri", "Override default priority|O");
    static final String LAB_RESTORE_HYPERV_SET_JOB_PRIORITY = ResourceTranslator.translateDefaultBundle("JnBHypJobPri", "Job Priority|J");
    static final String LAB_RESTORE_HYPERV_JOB_PRIORITY_INFO = ResourceTranslator.translateDefaultBundle("JnBJobPriInf", "(higher number is greater priority)");
    /**
     * LAB_RESTORE_HYPER_GUID and LAB_RESTORE_HYPER_WMI_GUID differ only in the word "original".
     * Their keys differ in length, twelve and fifteen characters.
     */
    static final String LAB_RESTORE_HYPER_GUID = ResourceTranslator.translateDefaultBundle("JnBjbhypGUID", "Hyper-V virtual machine GUID");
    static final String LAB_RESTORE_HYPER_WMI_GUID = ResourceTranslator.translateDefaultBundle("JnBjbhypwmiGUID", "Hyper-V virtual machine original GUID");
    static final String LAB_RESTORE_HYPER_DISPLAY_NAME = ResourceTranslator.translateDefaultBundle("JnBjbhypVMName", "Hyper-V virtual machine display name");
    /**
     * {0} receives the rejected character. With "/" the message ends "cannot contain the character
     * (/)."
     */
    static final String INVALID_CHAR_IN_CLIENT_NAME_MSG =  ResourceTranslator.translateDefaultBundle("JnBjbhypinvalidVMName", "The VM display name cannot contain the character ({0}).");
    /**
     * Four \n breaks keep the message in short lines. The blank line comes from two consecutive
     * breaks.
     */
    static final String LAB_RESTORE_HYPER_SS_ERROR = ResourceTranslator.translateDefaultBundle("JnBjbhypSSEr", "You have specified a restore location that \ndoes not exist or can not be verified. \n\nPlease specify a valid restore \nlocation for this restore.");
    static final String LAB_RESTORE_HYPER_SS_EMPTY = ResourceTranslator.translateDefaultBundle("JnBjbhypSSEmpty", "You have not specified any restore location for this restore.");
    static final String LAB_STAGING_DIALOG_TITLE = ResourceTranslator.translateDefaultBundle("JnBjbhypSTDG", "Redirected Restore Destination");
    static final String LAB_STAGING_LABEL = ResourceTranslator.translateDefaultBundle("JnBjbhypSTLB", "The virtual machine files will be restored to the following locations:");
    /**
     * Three keep-flag options with the letters F, M and G. The fourth entry after them,
     * LAB_HYPERVGENERAL, carries no letter.
     */
    static final String LAB_RESTORE_KEEPFLAG_OVERWRITE = ResourceTranslator.translateDefaultBundle("JnBjbkeepove", "Overwrite existing files|F");
    static final String LAB_RESTORE_KEEPFLAG_VIRTUALMACHINE = ResourceTranslator.translateDefaultBundle("JnBjbkeepvir", "Overwrite virtual machine|M");
    static final String LAB_HYPERVGENERAL = ResourceTranslator.translateDefaultBundle("JnBjbhypdiat", "Hyper-V");
    static final String LAB_RESTORE_KEEPFLAG_VMGUID = ResourceTranslator.translateDefaultBundle("JnBjbkeepguid", "Retain original GUID|G");

    /****************    Active Directory  **************************/
    static final String LAB_AD_DESCRIPTION =  ResourceTranslator.translateDefaultBundle("JnBCaddescrp", "CyviRa restores deleted objects from Active Directory Deleted Objects container. Deleted objects that are no longer in the Active Directory Deleted Objects container can be recreated if the following checkbox is selected.");
    /**
     * Its words match the checkbox that LAB_AD_DESCRIPTION above refers to. The two are translated
     * under separate keys, so their wording is kept in step only by hand.
     */
    static final String LAB_AD_TOMBSTONE =  ResourceTranslator.translateDefaultBundle("JnBjtomnston", "Recreate deleted objects that cannot be restored from the Active Directory Deleted Objects container|D");
    static final String LAB_AD_NOTE =  ResourceTranslator.translateDefaultBundle("JnBCaddenote", "Note: Active Directory objects that are recreated may not be recognized by some applications as the original objects. Only objects restored from the Active Directory Deleted Objects container preserve their identity.");
    static final String LAB_AD_ADTABLAB =    ResourceTranslator.translateDefaultBundle("JnBCadmadtab", "Active Directory");
    static final String LAB_AD_DIALOGLAB =    ResourceTranslator.translateDefaultBundle("JnBCaddialab", "Active Directory Dialog");
    /**
     * A title and message pair. The message states that two kinds of object cannot be selected at
     * once; the string enforces nothing.
     */
    static final String LAB_AD_INVALID_NODE_SELECTION_TITLE =  ResourceTranslator.translateDefaultBundle("JnBCadnodems", "Invalid Selection");
    static final String LAB_AD_INVALID_NODESELECTION =  ResourceTranslator.translateDefaultBundle("JnBCadnodese", "Granular and non-granular objects can not be selected at the same time.");

    /**
     * LAB_AD_RESTSAME through LAB_AD_JOB_PRIORITY_OVERRIDE repeat earlier restore texts with
     * letter segments added, each under its own key. Several differ from the originals in
     * capitalization and final punctuation, so an AD entry and its counterpart do not have
     * interchangeable text.
     */
    static final String LAB_AD_RESTSAME =    ResourceTranslator.translateDefaultBundle("JnBCadresori", "Restore everything to it's original Location|O");
    /**
     * Shares the number 0215 with LAB_READING's key, and LAB_AD_RESTDIFF below shares 0226 with
     * LAB_OVEREX. The JnBCad prefix keeps these keys distinct from the JnBClbLB ones.
     */
    static final String LAB_AD_RESTALT =    ResourceTranslator.translateDefaultBundle("JnBCadLB0215", "Restore everything to a different Location (maintaining existing structure)|D");
    static final String LAB_AD_RESTDIFF =    ResourceTranslator.translateDefaultBundle("JnBCadLB0226", "Restore individual directories and files to different locations|I");
    /**
     * Letters in this run: F, H, M, S, A and V. None repeats within the group.
     */
    static final String LAB_AD_OVEREX =    ResourceTranslator.translateDefaultBundle("JnBCadoveexi", "Overwrite existing files|F");
    static final String LAB_AD_RNHARDLINK =    ResourceTranslator.translateDefaultBundle("JnBCadLB0261", "Rename hard links|H");
    static final String LAB_AD_NCROSSMOUNTS =    ResourceTranslator.translateDefaultBundle("JnBCadLB0263", "Restore directories without crossing mount points|M");
    static final String LAB_AD_RNSOFTLINK =    ResourceTranslator.translateDefaultBundle("JnBClbad0260", "Rename soft links|S");
    static final String LAB_AD_ACCESS_CONTROL =    ResourceTranslator.translateDefaultBundle("JnBClbad0273", "Restore without access-control attributes (Windows clients only)|A");
    static final String LAB_AD_JOB_PRIORITY_OVERRIDE   = ResourceTranslator.translateDefaultBundle("JnBJobadi002", "Override default priority|V");

    //Labels in JobAD Panel (Restore/BAckup)
    public static final String LAB_AD_SET_JOB_PRIORITY = ResourceTranslator.translateDefaultBundle(
	    "JnBJobadi003","Job Priority|P");
    /**
     * Same words as LAB_RESTORE_HYPERV_JOB_PRIORITY_INFO, under its own key.
     */
    public static final String LAB_AD_JOB_PRIORITY_INFO = ResourceTranslator.translateDefaultBundle(
	    "JnBJobadi004",
	    "(higher number is greater priority)");
    /**
     * The letter L. Its key shares the JnBClbad prefix of LAB_AD_RNSOFTLINK and
     * LAB_AD_ACCESS_CONTROL.
     */
    public static final String LAB_AD_USE_DEFAULT_LOG = ResourceTranslator.translateDefaultBundle(
	    "JnBClbad0282",
	    "Use default progress log filename|L");

    // Labels for SharePoint add on panel
    public static final String LAB_SHAREPOINT_DOCUMENT_RESTORE = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0397",
	    "Sharepoint Document Restore");
    /**
     * A prompt without a colon. The two choices after it carry the letters O and D.
     */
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
    /**
     * The text ends without a colon. The two choices after it carry E and N.
     */
    public static final String LAB_EVAGENT_RESTORE_OPTIONS_PANEL_LABEL = ResourceTranslator.translateDefaultBundle(
	    "JnBCevrespot",
	    "If the selected files(s) already exists at location");
    public static final String LAB_EVAGENT_OVERWRITE_EXIST_FILES = ResourceTranslator.translateDefaultBundle(
	    "JnBCevoveexi",
	    "Overwrite existing files|E");
    public static final String LAB_EVAGENT_DONOT_RESTORE_FILES = ResourceTranslator.translateDefaultBundle(
	    "JnBCevdonres",
	    "Do not restore the file|N");
    /**
     * LAB_EVAGENT_OVERRIDE_DEF_JOBPRIORITY, LAB_EVAGENT_JOBPRIORITY and
     * LAB_EVAGENT_JOBPRIORITY_DESC repeat the job-priority trio with the letters V and P.
     */
    public static final String LAB_EVAGENT_OVERRIDE_DEF_JOBPRIORITY = ResourceTranslator.translateDefaultBundle(
	    "JnBCevovedef",
	    "Override default job priority|V");
    public static final String LAB_EVAGENT_JOBPRIORITY = ResourceTranslator.translateDefaultBundle(
	    "JnBCevjobpri",
	    "Job Priority|P");
    public static final String LAB_EVAGENT_JOBPRIORITY_DESC = ResourceTranslator.translateDefaultBundle(
	    "JnBCevjobdes",
	    "(higher number is greater priority)");
    /**
     * A dialog title without a letter segment.
     */
    public static final String LAB_EVAGENT_DATABASE_DIALOG = ResourceTranslator.translateDefaultBundle(
	    "JnBCevdatdia",
	    "Enterprise Vault Database Settings");
    public static final String LAB_EVAGENT_RESTOREEVERYTHING_INVALID_INPUT = ResourceTranslator.translateDefaultBundle(
	    "JnBCevinvinp",
	    "Please enter alternate path");
    /**
     * The name spells COMPLETITION, and it must be used exactly as written. The three state
     * options after it carry V, D and O.
     */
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
    /**
     * Four consistency-check choices follow, with keys ending op1 to op4 and none carrying a
     * letter. The digits in the keys match those in the field names.
     */
    public static final String LAB_EVAGENT_CONSISTENCYCHECK_PANEL = ResourceTranslator.translateDefaultBundle(
	    "JnBCevconlab",
	    "Consistency Check after restore");
    /**
     * The letter R; LAB_EVAGENT_RESET further down uses R as well.
     */
    public static final String LAB_EVAGENT_RECOVERUPTO_PIT = ResourceTranslator.translateDefaultBundle(
	    "JnBCevrecpit",
	    "Recover upto a point in time|R");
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
     * In the Java literal, the escape \\ yields one backslash, so the text shows a single
     * backslash between the two bracketed parts.
     */
    public static final String LAB_EVAGENT_ALT_SQLPATH_EXAMPLE = ResourceTranslator.translateDefaultBundle(
	    "JnBCevexaalt",
	    "(<SQL instance>\\SQL database name)");
    public static final String LAB_EVAGENT_OFFLINE = ResourceTranslator.translateDefaultBundle(
	    "JnBCevofflin",
	    "Take SQL database offline|F");
    /**
     * LAB_EVAGENT_ALTERNATE_SQL_PATH_INVALID_INPUT and LAB_EVAGENT_RESTOREEVERYTHING_INVALID_INPUT
     * are both short requests with no placeholder.
     */
    public static final String LAB_EVAGENT_ALTERNATE_SQL_PATH_INVALID_INPUT = ResourceTranslator.translateDefaultBundle(
	    "JnBCevinvsql",
	    "Please enter SQL path");
    /**
     * LAB_EVAGENT_DEFINE_DESTINATION and LAB_EVAGENT_RESET carry D and R. Those letters are also
     * used by LAB_EVAGENT_LEAVE_DATABASE_NONOPERATIONAL and LAB_EVAGENT_RECOVERUPTO_PIT above.
     */
    public static final String LAB_EVAGENT_DEFINE_DESTINATION = ResourceTranslator.translateDefaultBundle(
	    "JnBCevdefdes",
	    "Define Destination|D");
    public static final String LAB_EVAGENT_RESET = ResourceTranslator.translateDefaultBundle(
	    "JnBCevresetl",
	    "Reset|R");

    /**
     * The letter F. The text limits the option to one version.
     */
    public static final String LAB_SPS_RELEASE_LOCK = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0401",
	    "Release the lock on the SharePoint farm topology, if it is set (SharePoint 2003 only)|F");
    public static final String LAB_SPS_PRESERVE_IIS = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0402",
	    "Preserve existing IIS Web site and application pool");
    public static final String LAB_SPS_RESTORE_EXISTING = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0403",
	    "Restore existing items from Granular Recovery Technology backups");
    /**
     * LAB_VERSIONING_ENABLED and LAB_SPS_VERSIONING_NENABLED frame two groups of choices. The two
     * "Skip if the item exists" entries differ only in their letters, S and M, and the two
     * "Restore over existing items" entries only in G and X.
     */
    public static final String LAB_VERSIONING_ENABLED = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0404",
	    "If versioning is enabled on the restore destination|I");
    /**
     * The letter A. This add-as-new-version choice appears only in the versioning-enabled group.
     */
    public static final String LAB_SPS_ADD_VERSION = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0405",
	    "Add as a new version|A");
    public static final String LAB_SPS_SKIP_VERSION_ENABLED = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0406",
	    "Skip if the item exists|S");
    /**
     * The NENABLED keys, 0423 and 0424, are numbered above the surrounding 0408 to 0422 although
     * declared among them.
     */
    public static final String LAB_SPS_SKIP_VERSION_NENABLED = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0423",
	    "Skip if the item exists|M");
    public static final String LAB_SPS_RESTORE_VERSION_ENABLED = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0407",
	    "Restore over existing items|G");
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
    /**
     * LAB_SPS_PORTAL_SITES, LAB_SPS_REDIRECT_URL and LAB_SPS_FRONT_WEB_SERVER carry P, L and N.
     * The field name of the first does not match its text, "Web application".
     */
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
     * The example in parentheses is part of the translated text, and a space comes before the
     * letter segment.
     */
    public static final String LAB_SPS_FRONT_RESTORE_WORKSPACE = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0422",
	    "Site collection (http://sharepoint/sitecollection) |C");
    public static final String LAB_SPS_SQL_INSTANCE = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0426",
	    "Alternate SQL instance|Q");
    /**
     * LAB_SPS_GRT_LIST_NAME through LAB_SPS_SQL_TARGETDATABASE_NAME each have a space before the
     * '|', so their first segment ends in a space. A reader that trims segments would drop that
     * space.
     */
    public static final String LAB_SPS_GRT_LIST_NAME = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0427",
	    "List |L");
    public static final String LAB_SPS_GRT_SUBSITE_NAME = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0428",
	    "Subsite |T");
    /**
     * \\ in the literal stands for a single backslash between the two words of the first segment.
     */
    public static final String LAB_SPS_SQL_SERVERINSTANCE_NAME = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0429",
	    "SQL Server\\instance |Q");
    public static final String LAB_SPS_SQL_TARGETDATABASE_NAME = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLB0430",
	    "Target database |D");

    /**
     * Its key, JnBCSrchALOT, uses the JnBCSrch prefix of the search entries. The text has no
     * letter segment.
     */
    public static final String LAB_AUTOLOGOFF_TITLE = ResourceTranslator.translateDefaultBundle(
	    "JnBCSrchALOT",
	    "Administrative Options");

    /**
     * ARCH, FULL, INCR and USER hold four job-type names under keys ending Arch, Full, Incr and
     * User. None carries a letter segment.
     */
    public static final String ARCH = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLBArch",
	    "User Archive");
    public static final String FULL = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLBFull",
	    "Full Backup");
    /**
     * "D/C" is part of the text exactly as given.
     */
    public static final String INCR = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLBIncr",
	    "D/C Incremental");
    public static final String USER = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLBUser",
	    "User Backup");
    /**
     * MARK and MARK_DISPLAYED share the letter M, and UNMARK and UNMARK_DISPLAYED share U.
     * UNMARKALL uses A.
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
     * Three segments, with a single function key, F5, as the third, rather than the
     * modifier-plus-letter phrases used by the buttons at the top.
     */
    public static final String UPDATE = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLBUpdt",
	    "Refresh|R|F5");
    /**
     * A menu text with the letter U, the same letter as UNMARK above.
     */
    public static final String UPDATE_TL = ResourceTranslator.translateDefaultBundle(
	    "JnBClbLBUpdT",
	    "Update Task List|U");

    /**
     * Both keyword prompts end in a colon and mark the keyword as optional in their own text.
     */
    public static final String LAB_BACKUP_KEY = ResourceTranslator.translateDefaultBundle(
	    "JnBClbBkpKey",
	    "Keyword phrase to associate with this backup or archive (optional):");
    public static final String LAB_RESTORE_KEY = ResourceTranslator.translateDefaultBundle(
	    "JnBClbRstKey",
	    "Keyword phrase to search for (optional):");
    public static final String LAB_GENERAL = ResourceTranslator.translateDefaultBundle(
	    "JnBClbGenerl",
	    "General");
    /**
     * LAB_NORMAL is a single word with no letter segment, unlike MN_NORMAL_BACKUP.
     */
    public static final String LAB_NORMAL = ResourceTranslator.translateDefaultBundle(
	    "JnBCl_Normal",
	    "Normal");
    public static final String LAB_LOTUS_NOTES = ResourceTranslator.translateDefaultBundle(
	    "JnBCl__Lotus",
	    "Lotus Notes");
    /**
     * LAB_EXCHANGE_2000, LAB_EXCHANGE_2010 and LAB_EXCHANGE_55 differ from LAB_EXCHANGE only by a
     * version suffix in their text.
     */
    public static final String LAB_EXCHANGE = ResourceTranslator.translateDefaultBundle(
	    "JnBClbExchng",
	    "Exchange");
    /**
     * The last character of the version in the text is the letter x, not a digit.
     * LAB_EXCHANGE_2010 below does the same.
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
     * The text is one word, shorter than the field name. Go by the text.
     */
    public static final String LAB_SHAREPOINT_PORTAL_SERVER_2003 = ResourceTranslator.translateDefaultBundle(
	    "JnBClbSPPSvr",
	    "SharePoint");

    /**
     * No letter segment. Its key uses the JnBjbpLB prefix shared by the restore-destination
     * entries after it.
     */
    public static final String LAB_EXCHANGE_MAILBOX = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBExMB",
	    "Exchange Mailbox");

    /**
     * The option text ends with a space before its letter R. LAB_RESTORE_ENTIRE_VM_INFO below
     * gives the explanation without a letter.
     */
    public static final String LAB_RESTORE_ENTIRE_VM = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBEtVM",
	    "Restore all virtual machine files to a virtual machine server automatically using VMware Converter |R");
    public static final String LAB_RESTORE_ENTIRE_VM_INFO = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBEtIN",
	    "Restores all virtual machine files to the staging machine that you have specified below. CyviRa uses the VMware Converter and restores all files automatically from the staging machine to the virtual machine server that you have specified.");
    /**
     * LAB_REPLACE_EXISTING_VM and LAB_DO_NOT_REPLACE_EXISTING_VM answer LAB_IF_VM_EXISTS, and none
     * of the three carries a letter.
     */
    public static final String LAB_REPLACE_EXISTING_VM = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBReVM",
	    "Replace the existing virtual machine");
    /**
     * Written on one line with no space before '=', unlike its neighbours; the layout does not
     * affect the value. The letter is P.
     */
    public static final String LAB_UNIVERSALIDENTIFIER_RESTORE= ResourceTranslator.translateDefaultBundle("JnBjbpLBuUIR", "Perform identity restore to restore UUID (Universal Unique Identifier)|P");
    public static final String LAB_INSTANCE_UUID_RESTORE = ResourceTranslator.translateDefaultBundle("JnBjbpLBRuid","Restore Instance UUID|R");
    /**
     * LAB_NETWORKINTERFACE_RESTORE and LAB_TAGMETADATA_RESTORE both end with a space and the
     * letter N, so they share a letter.
     */
    public static final String LAB_NETWORKINTERFACE_RESTORE = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBnEIR",
	    "Strip network information from the virtual machine that has been restored |N");
    public static final String LAB_BACKINGDEVICE_RESTORE = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBckIN",
	    "Remove backing information for devices like DVD/CD-ROM drives, serial or parallel ports|S");
    /**
     * The same letter N as LAB_NETWORKINTERFACE_RESTORE above. The texts differ only in "network
     * information" versus "tag metadata".
     */
    public static final String LAB_TAGMETADATA_RESTORE = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBtMDR",
	    "Strip tag metadata from the virtual machine that has been restored |N");
    public static final String LAB_DO_NOT_REPLACE_EXISTING_VM = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBKeVM",
	    "Do not replace the existing virtual machine");
    /**
     * The letter E. LAB_RESTORE_ONLY_VMDKS_INFO below explains it without a letter.
     */
    public static final String LAB_RESTORE_ONLY_VMDKS = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBVMDK",
	    "Restore all virtual machine files to a staging machine|E");
    public static final String LAB_RESTORE_ONLY_VMDKS_INFO = ResourceTranslator.translateDefaultBundle(
	    "JnBjbplBVMIN",
	    "Restores all virtual machine files to the staging machine that you have specified below. Use a conversion solution to restore files from the staging machine to the virtual machine server.");
    /**
     * There is a space before the colon and another after it in the text.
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
    public static final String LAB_RESTORE_WARNING = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBWARN",
	    "Warning: Restore will fail if the virtual machine already exists!");
    /**
     * The letter J, the same as LAB_RESTORE_HYPERV_SET_JOB_PRIORITY.
     */
    public static final String LAB_SET_RESTORE_JOB_PRIORITY = ResourceTranslator.translateDefaultBundle(
	    "JnBjbpLBpri1",
	    "Set Restore Job Priority|J");

    /**
     * MN_ARCHIVE through MN_SELECTIVE_VM_RESTORE carry the letters A, T, R, P, V, O and S, all
     * different from one another and from MN_NORMAL_BACKUP's N.
     */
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

    /**
     * LAB_NAMED ends in a colon. LAB_CASE_INSEN just above is a full phrase without one.
     */
    public static final String LAB_NAMED = ResourceTranslator.translateDefaultBundle("JnBClb_Named", "File or directory name:");

    /**
     * LAB_FIND_TITLE, LAB_FILES_FOUND and LAB_TRANS_LOGS carry no letters. The first two use the
     * JnBCSrch key prefix.
     */
    public static final String LAB_FIND_TITLE = ResourceTranslator.translateDefaultBundle("JnBCSrchTitl", "Search Backups");
    public static final String LAB_FILES_FOUND = ResourceTranslator.translateDefaultBundle("JnBCSrchRslt", "Results of Search");
    public static final String LAB_TRANS_LOGS = ResourceTranslator.translateDefaultBundle("JnBCTransLog", "Backup Transaction logs");

    public static final String LAB_UNKNOWN = ResourceTranslator.translateDefaultBundle("JnBClbUnknwn", "Unknown");

    /**
     * LAB_SOURCE and LAB_DESTINATION end in colons. MNe_Change_Destination and
     * MNe_Global_Change_Destination end their words in an ellipsis and carry H and D.
     */
    public static final String LAB_SOURCE = ResourceTranslator.translateDefaultBundle("JnBClbSource", "Source:");
    public static final String LAB_DESTINATION = ResourceTranslator.translateDefaultBundle("JnBClbDestin", "Destination:");
    public static final String MNe_Change_Destination = ResourceTranslator.translateDefaultBundle("JnBM.ChgDest", "Change Selected Destination(s)...|H");
    public static final String MNe_Global_Change_Destination = ResourceTranslator.translateDefaultBundle("JnBM.GblDest", "Change All Destinations...|D");

    /**
     * MNe_Add_Destination keeps the MNe_ prefix while MN_Remove_Destination uses MN_. Their
     * letters are A and R.
     */
    public static final String MNe_Add_Destination = ResourceTranslator.translateDefaultBundle("JnBM.AddDest", "Add Destination...|A");
    public static final String MN_Remove_Destination = ResourceTranslator.translateDefaultBundle("JnBMNRemDest",	"Remove Selected Destination(s)|R");


    /**
     * The letter A, the same letter MNe_Add_Destination uses.
     */
    public static final String MN_About_Client = ResourceTranslator.translateDefaultBundle("JnBMNAboutCl", "About CyviRa Client|A");

    // dialog and message box titles

    /**
     * The title for changing the selected destinations.
     */
    String Change_Dest_Title = ResourceTranslator.translateDefaultBundle("JnBCChgDstTl", "Change Selected Destinations");

    /**
     * The title for changing all destinations.
     */
    String Global_Change_Dest_Title = ResourceTranslator.translateDefaultBundle("JnBCChgGblTl", "Change All Destinations");

    /**
     * The title for adding a destination.
     */
    String Add_Dest_Title = ResourceTranslator.translateDefaultBundle("JnBCAddDstTl", "Add Destination");

    /**
     * The title shown when multiple requests are required.
     */
    String Multiple_Requests_Required_Title = ResourceTranslator.translateDefaultBundle("JnBCMltReqTl", "Multiple Requests Required");

    /**
     * The title of the dialog for setting a keyword phrase filter.
     */
    String Change_Keyword_Phrase_Title = ResourceTranslator.translateDefaultBundle("JnBCChgKeyTl", "Keyword Phrase");

    // menu items

    /**
     * the menu item to display the "Specify CyviRa Machines and Policy Type..." dialog.
     */
    String MNe_Specify_CyviRa_Machines = ResourceTranslator.translateDefaultBundle("JnBCMN.00000", "Specify CyviRa Machines and Policy Type...|M|alt M");

    /**
     * the menu item to display the "Set Keyword..." dialog.
     */
    String MNe_Set_Keyword = ResourceTranslator.translateDefaultBundle("JnBCMN.00001", "Set Keyword...|W");

    /**
     * the menu item to display the "Calendar..." dialog.
     */
    String MNe_Calendar = ResourceTranslator.translateDefaultBundle("JnBCMN.00002", "Calendar...|C");

    /**
     * the menu item to display the "Backup History..." dialog.
     */
    String MNe_Backup_History = ResourceTranslator.translateDefaultBundle("JnBCMN.00003", "Backup History...|H");

    /**
     * the menu item to set the date range.
     */
    String MN_Set_Date_Range = ResourceTranslator.translateDefaultBundle("JnBCMN000000","Set Date Range|D");

    // JBP toolbar tooltips

    /**
     * the tooltip for the "Update Contents" button.
     */
    String TT_Update_Contents = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Upd", "Refresh the list for the selected directory");

    /**
     * the tooltip for the "Find" button.
     */
    String TT_Find = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Fnd", "Find items to restore");

    /**
     * the tooltip for the "Delete" button when clearing progress files.
     */
    String TT_Delete = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Dlt", "Delete progress file for the selected task(s) which have completed");

    /**
     * the tooltip for the calendar button.
     */
    String TT_Calendar = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Cal","Use calendar to set date range");

    /**
     * the tooltip for the history button.
     */
    String TT_Backup_History = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Hst","Use Backup History to set date range");

    /**
     * the tooltip for the keyword button.
     */
    String TT_Keyword = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Key", "Enter new keyword phrase");

    // error messages

    /**
     * The error message when no CyviRa server machine has been specified.
     */
    String ERR_NBSERVER = ResourceTranslator.translateDefaultBundle("JnBCedER0008", "CyviRa server must be specified.");

    /**
     * The error message when no source client machine has been specified.
     */
    String ERR_SRC_CLNT = ResourceTranslator.translateDefaultBundle("JnBCedER0009", "Source client must be specified.");

    /**
     * The error message when no destination client machine has been specified.
     */
    String ERR_DEST_CLNT = ResourceTranslator.translateDefaultBundle("JnBCedER0010", "Destination client must be specified.");

    /**
     * The error message when a source pathname is invalid.
     */
    String ERR_INV_SRC_PATH = ResourceTranslator.translateDefaultBundle("JnBCedER0011", "Invalid Source pathname.");

    /**
     * The error message when a destination directory pathname is invalid.
     */
    String ERR_INV_DEST_PATH = ResourceTranslator.translateDefaultBundle("JnBCedER0012", "Invalid Destination pathname.");

    /**
     * The error message when no Destinations changed.
     */
    String ERR_NO_DEST_CHANGED = ResourceTranslator.translateDefaultBundle("JnBCedER0013", "No Destinations were changed since none of the Sources matched the Source specified.");

    /*
     * Message displayed if invalid VHD filename is given
     */
    String ERR_NO_VHD_FILENAME = ResourceTranslator.translateDefaultBundle("JnBCedVH0013", "Please enter a valid VHD filename ");

    /*
     * Message displayed if the path contains a VHD extension
     */
    String ERR_NO_VHD_FILENAME_EXT = ResourceTranslator.translateDefaultBundle("JnBCedVHExt3", "The path must not contain a '.VHD' extension. ");

    /**
     * The exit status error message format.
     */
    String ERR_EXIT_STATUS = FMT_ErrStat;

    /**
     * The error message when no files match the filter that was specified.
     */
    String ERR_NONE_MATCH_FILTER = ResourceTranslator.translateDefaultBundle("JnBCedER0014", "None of the files match the specified filter.");

    /**
     * The error message when a client name is missing.
     */
    String ERR_CLIENT_NAME_REQUIRED = ResourceTranslator.translateDefaultBundle("JnBCedER0015", "A client name is required.");

    /**
     * the error message for an invalid vice partition name.
     */
    String ERR_INVALID_VICEP = ResourceTranslator.translateDefaultBundle("JnBCedER0016", "Invalid vice partition name.");

    /**
     * the error message for an invalid volume name.
     */
    String ERR_INVALID_VOLUME = ResourceTranslator.translateDefaultBundle("JnBCedER0017", "A valid volume name is required. 22 characters is the maximum length.");

    /**
     * the error message for missing a vicep destination.
     */
    String ERR_VICEP_DEST_REQUIRED = ResourceTranslator.translateDefaultBundle("JnBCedER0018", "A valid destination path is required for all source entries which contain 'vicep*'.");

    /**
     * the message for reporting invalid hostnames to add.
     */
    String ERR_INVALID_HOSTNAME = ResourceTranslator.translateDefaultBundle("JnBCedER0019", "One or more name contains invalid characters or is a non-existent host. The following invalid name(s) was not added:\n\n{0}\n");

    /**
     * the error message when unable to get data for a client.
     * {0}  the client name string
     * {1}  the CyviRa server name string
     */
    String BPLIST_ERR = ResourceTranslator.translateDefaultBundle("JnBCedBP0000", "Unable to get data for client {0} from server {1}.");

    /**
     * the error message returned after an update if there are no files matching the
     * specified criteria.
     */
    String BPLIST_UPDATE_NO_FILES = ResourceTranslator.translateDefaultBundle("JnBCedBP0001",
                    "There are no files matching the specified criteria.\n\nHave you specified the correct:\n-  Date range?\n-  Browse directory?\n-  Keyword?\n-  CyviRa server?\n-  Source client?");

    /**
     * the error message returned after a search for specific files if there are no files matching the
     * specified criteria.
     *
     * {0} file string
     * {1} client name
     * {2} server name
     */
    String BPLIST_FIND_NO_FILES = ResourceTranslator.translateDefaultBundle("JnBCedBP0002",
        "No files named \"{0}\" were found for client {1} on server {2}.");

    /**
     * the error message returned after a search for files if there are no files matching the
     * specified criteria.
     *
     * {0} file string
     * {1} client name
     * {2} server name
     */
    String BPLIST_FIND_NO_FILES_WILD = ResourceTranslator.translateDefaultBundle("JnBCedBP0003",
        "No files matching \"{0}\" were found for client {1} on server {2}.");

    /**
     * the message when asking for confirmation to reload the directory structure.
     *
     * {0} the name of the out-of-date item
     */
    String WRN_CONFIRM_CLEAR_TREE = ResourceTranslator.translateDefaultBundle("JnBCedBP0004", "The \"{0}\" is out of date. To ensure that all information is current, the entire \"Directory Structure\" must be reloaded.\n\nWould you like to continue?\n\n If you choose \"No\", expired objects may remain and if selected, the restore operation will fail.");

    /**
     * the error message when trying to select a version that has already been selected for a particular file/directory.
     *
     * {0} file string
     */
    String ONLY_ONE_VERSION_MAY_BE_SELECTED = ResourceTranslator.translateDefaultBundle("JnBCedOneSel",
        "A version of {0} has already been selected.\n It must be unselected before this version can be selected.");

    /**
     * the message for what kinds of backup requests are required.
     */
    String WRN_MULTIPLE_BACKUP_REQUESTS_REQ = ResourceTranslator.translateDefaultBundle("JnBCedWRN001", "Multiple backup requests are required to satisfy this request:");

    /**
     * the format for describing a backup request.
     * {0}  request number string
     * {1}  type string
     */
    String WRN_MULT_REQUEST_FMT = ResourceTranslator.translateDefaultBundle("JnBCedFMT001", "Request #{0} - {1} Backup");

    /**
     * the message when asking for confirmation to proceed.
     */
    String WRN_CONTINUE_QUESTION = ResourceTranslator.translateDefaultBundle("JnBCedQuestn", "Do you wish to continue?");


    /**
     * the message when a requested operation has begun.
     *
     * {0} the name of requested operation
     */
    String OPERATION_INITIATED = ResourceTranslator.translateDefaultBundle("JnBC__OpInit",
        "The {0} was successfully initiated.\n\nDo you want to view the progress of the {0}?");

    /**
     * the message when multiple requested operations have begun.
     *
     * {0} the name of the requested operations
     */
    String OPERATIONS_INITIATED = ResourceTranslator.translateDefaultBundle("JnBC_OpsInit",
        "The {0} were successfully initiated.\n\nDo you want to view the progress of the {0}?");


    /**
     * the error message for not being able to get the progress data from a log file.
     *
     * {0} log file name
     */
    String PROGRESS_READ_ERROR = ResourceTranslator.translateDefaultBundle("JnBPrgER0001", "Could not obtain task progress from log file {0}");

    /**
     * the error message for showing that a server exception occured while reading from a log file.
     *
     * {0} server exception message string
     * {1} error description string
     */
    String READ_AND_SERVER_ERROR = ResourceTranslator.translateDefaultBundle("JnBPrgER0002", "{0}\n{1}");

    /** The error message for showing that the target host is not a Hyper-V Server
     */
    String NOT_A_HYPERV_SERVER = ResourceTranslator
            .translateDefaultBundle(
                    "JnBPrgERNAHS",
                    "The target host {0} where you want to restore the data is not a Hyper-V server.\n"
                            + "Please specify a Hyper-V host.");

    /** The dialog title for Hyper-V Pre Restore validations */
    String HYPERV_PRERESTORE_VALIDATION_TITLE = ResourceTranslator.translateDefaultBundle("JnBPrgERHPVT",
            "Hyper-V Pre-restore Validation");

    /**
     * the error message for showing that the target host could not be reached
     *
     * {0} server name
     * {1} status code
     */
    String ERR_HYPERV_VALIDATION_MESSAGE1 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBPrgERHPV1",
                    "Unable to communicate with the target host {0} .(status code: {1}) \n"
                            + "Please specify a valid host.");

    /**
     * the error message for showing that the target host could not be reached
     *
     * {0} server name
     * {1} status code
     */
    String ERR_HYPERV_VALIDATION_MESSAGE2 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBPrgERHPV4",
                    "Unable to communicate with the target host {0}\n"
                            + "(status code: {1}).\n"
                            + "Please verify the target host is reachable and CyviRa services are running on it.\n"
                            + "For more details please refer to the following CyviRa logs: bpVMreq, bpVMutil, bprd, bpcd.");

    /**
     * the error message for showing that the Hyper-V server validation failed
     *
     * {0} server name
     * {1} status code
     */
    String ERR_HYPERV_VALIDATION_MESSAGE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBPrgERHPV0",
                    "Validation to check if {0} is a Hyper-V server failed due to internal error \n"
                            + "(status code: {1}).\n"
                            + "For more details please refer to following CyviRa logs: bpVMreq, bpVMutil, bprd, bpcd.");

    /**
     * the error message for showing that the destination folder validation failed
     *
     * {0} Folder name
     * {1} status code
     */
    String ERR_HYPERV_TARGET_DIRECTORY_VALIDATION_MESSAGE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBPrgERHPV2",
                    "System could not validate the destination folder {0} due to internal error \n"
                            + "(status code: {1}).\n"
                            + "For more details, please refer to the following CyviRa logs: BpVMreq, bpVMutil, bprd, bpcd.\n"
                            + "Do you want to continue with the restore operation?");

    /**
     * the error message for showing that the virtual machine existence check failed
     *
     * {0} vm name
     * {1} status code
     */
    String ERR_HYPERV_POWERON_VALIDATION_MESSAGE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBPrgERHPV3",
                    "Validation to check if virtual machine {0} exists failed due to internal error \n"
                            + "(status code: {1}).\n"
                            + "For more details please refer to following CyviRa logs: bpVMreq, bpVMutil, bprd, bpcd.\n"
                            + "Do you want to continue with restore operation?");

    /**
     * the warning message for describing restore directory does not exist
     *
     * {0} folder name
     */
    String DIRECTORY_DOES_NOT_EXIST = ResourceTranslator.translateDefaultBundle("JnBPrgERDDNX",
            "Restore may fail as destination folder {0} does not exist. \n" + "Do you want to continue with restore?");

    /**
     * the warning message for a missing destination folder that CyviRa can create
     *
     * {0} folder name
     */
    String DIRECTORY_DOES_NOT_EXIST_WMI = ResourceTranslator.translateDefaultBundle("JnBPrgERDDNXWMI",
            "The restore may fail because the following destination \n"
            + "folder you have defined does not exist:\n"
            + "\n"
            + "{0}\n"
            + "\n"
            + "CyviRa will automatically create this destination folder.  \n"
            + "If you would you like to continue, click \"Yes\". \n"
            + "\n"
            + "If you prefer to manually create the destination folder \n"
            + "or redefine the destination folder, click \"No\".");

    /**
     * the warning message for describing not enough space available in the destination directory.
     *
     * {0} available free space in the target folder
     * {1} minimum space recommended for restore operation
     */
    String NO_ENOUGH_SPACE_AVAILABLE = ResourceTranslator.translateDefaultBundle("JnBPrgERNESA",
            "The restore may fail as there is not enough space available in the destination directory. \n"
            + "\n"
            + "Available: {0}   Recommended: {1}\n" + "\n" + "Do you want to continue with the restore?");

    /**
     * the error message for not selecting 'Overwrite virtual machine' option when
     * the virtual machine exists
     */
    String OVERWRITE_VIRTUAL_MACHINE_NOT_SELECTED = ResourceTranslator.translateDefaultBundle("JnBPrgEROVMS",
            "The \"Overwrite virtual machine\" option is not selected and the virtual machine exists. \n"
                    + " \n"
                    + "You must select the \"Overwrite virtual machine\" check box to overwrite an existing virtual machine.");

    /**
     * the warning message for overwritten files
     */
    String OVERWRITE_VIRTUAL_FILES_SELECTED = ResourceTranslator.translateDefaultBundle("JnBPrgOVFILES",
            "You have selected the \"Overwrite existing files\" option. \n"
                    + " \n"
                    + "If you proceed, any matching virtual machine files in the \n"
                    + "staging location you have specified will be deleted. \n"
                    + " \n"
                    + "Do you wish to continue?");
    /**
     * Warning message for virtual machine display name exceeding length - 100 characters
     */
    String VM_DISPLAY_NAME_EXCEED_LENGTH = ResourceTranslator
            .translateDefaultBundle("JnBPrgERVMNLEN", "The following VM display name \n {0} \n is longer than 100 characters.");

    /**
     * Warning message for empty virtual machine display name
     */
    String VM_DISPLAY_NAME_EMPTY = ResourceTranslator
            .translateDefaultBundle("JnBPrgERVMNEMPTY", "Please specify a display name for the VM to be restored.");

    /**
     * Warning message for virtual machine disks not selected
     */
    String NOT_ALL_DISK_SELECTED = ResourceTranslator.translateDefaultBundle("JnBPrgERNADS",
            "Warning:  One or more virtual machine disks were not selected for restore. "
                    + "If the guest OS has a file system that spans multiple disks, the restored virtual machine may be missing some data.  "
                    + "If you are unsure which disks to select for restore, we suggest you select all virtual machine disks.");
    
    /**
     * Confirmation message before an existing virtual machine is overwritten.
     *
     * {0} display name
     * {1} GUID
     */
    String OVERWRITE_VIRTUAL_MACHINE_SELECTED = ResourceTranslator.translateDefaultBundle("JnBPrgVMDel",
                                                                                "The \"Overwrite virtual machine\" option has been selected and the virtual \n"
                                                                      + "machine exists. \n" + " \n"
                                                                      + "The virtual machine that matches the following description will be deleted: \n\n"
                                                                      + "Display Name: {0} \n\n" + "GUID: {1} \n\n"
                                                                      + "You have selected to overwrite this virtual machine. Please ensure that this is \n"
                                                                      + "the correct virtual machine. This process is permanent and irreversible. \n\n"
                                                                      + "If you select \"Yes\" the virtual machine will be overwritten. If you select \"No\" \n"
                                                                      + "nothing will be deleted and restore process will be cancelled.");


    


    // dialog titles for message boxes

    /**
     * the heading for basic problem messages.
     */
    String PROBLEM_MESSAGE_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI001", "Problem");

    /**
     * the heading for invalid host name warning.
     */
    String INVALID_HOSTNAME_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI002", "Invalid Host Name");

    /**
     * the heading for refresh confirmation messages.
     */
    String CONFIRM_CLEAR_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI003", "Refresh Confirmation");

    /**
     * the heading for items which must be version selected.
     */
    String VERSION_SELECTION_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI004", "Version Selection");

    /**
     * the heading for problems that occur during a restore.
     */
    String RESTORE_PROBLEM_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI005", "Restore Problem");

    /**
     * VM Disk Format strings
     */
    String THIN_DISK = ResourceTranslator.translateDefaultBundle("JnBProbTVM14", "ThinVdisk");
    /**
     * THIN_DISK and THICK_DISK hold single words without spaces, unlike the display texts around
     * them. They still go through the translator, so their values are whatever the calls return
     * for their keys.
     */
    String THICK_DISK = ResourceTranslator.translateDefaultBundle("JnBProbTVM15", "ThickVdisk");
    /**
     * the heading for problems that occur during a backup.
     */
    String BACKUP_PROBLEM_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI006", "Backup Problem");

    /**
     * the heading for backup history.
     */
    String BACKUP_HISTORY_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI008", "Backup History");

    /**
     * the heading for the path problem messages.
     */
    String PATH_PROBLEM_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI009", "Path Problem");

    /**
     * the heading for startup problems.
     */
    String INIT_PROBLEM_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI010", "Startup Problem");

    /**
     * the dialog title for a invalid restore portal
     */
    String INVALID_RESTORE_PORTAL = ResourceTranslator.translateDefaultBundle("JnBProbTI011", "Invalid Restore Portal");

    /**
     * the dialog title for a invalid web server
     */
    String INVALID_WEB_SERVER = ResourceTranslator.translateDefaultBundle("JnBProbTI012", "Invalid Web Server");

    /**
     * the dialog title for a invalid document library
     */
    String INVALID_DOC_LIB = ResourceTranslator.translateDefaultBundle("JnBProbTI013", "Invalid Document Library");

    /**
     * the dialog title for a invalid restore server
     */
    String INVALID_RESTORE_SERVER = ResourceTranslator.translateDefaultBundle("JnBProbTI014", "Invalid Restore Server");

    /**
     * the dialog title for a sharepoint options
     */
    String SHAREPOINT_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI015", "Sharepoint Options");

    // generic image paths

    /**
     * the generic image for notes.
     */
    String GF_NOTE_A = ResourceTranslator.translateDefaultBundle("JnBCa___Note", "vrts/nbu/images/note-ani.gif");

    // JBP tree image paths

    /**
     * the open directory image.
     */
    String TR_DIR_OPEN = ResourceTranslator.translateDefaultBundle("JjJTRDirOpen", "vrts/nbu/images/Folder_open.png");

    /**
     * the open directory icon url
     *
     * @see  #TR_DIR_OPEN
     */
    URL URL_TR_DIR_OPEN = SharedUtil.getURL(TR_DIR_OPEN);

    /**
     * the closed directory image.
     */
    String TR_DIR_CLOSED = ResourceTranslator.translateDefaultBundle("JjJTRDirShut", "vrts/nbu/images/Folder.png");

    /**
     * the closed directory icon url
     *
     * @see  #TR_DIR_CLOSED
     */
    URL URL_TR_DIR_CLOSED = SharedUtil.getURL(TR_DIR_CLOSED);

    /**
     * the computer icon image.
     */
    String TR_DIR_COMPUTER = ResourceTranslator.translateDefaultBundle("JjJTR_Comptr", "vrts/nbu/images/Computer.png");

    /**
     * the computer icon url
     *
     * @see  #TR_DIR_COMPUTER
     */
    URL URL_TR_DIR_COMPUTER = SharedUtil.getURL(TR_DIR_COMPUTER);

    /**
     * the windows computer icon image.
     */
    String TR_DIR_WIN_COMPUTER = ResourceTranslator.translateDefaultBundle("JjJTR_WinCmp", "vrts/nbu/images/Windows_Computer.png");

    /**
     * the windows computer icon url
     *
     * @see  #TR_DIR_WIN_COMPUTER
     */
    URL URL_TR_DIR_WIN_COMPUTER = SharedUtil.getURL(TR_DIR_WIN_COMPUTER);

    /**
     * the network icon image.
     */
    String TR_DIR_NETWORK = ResourceTranslator.translateDefaultBundle("JjJTR_Netwrk", "vrts/nbu/images/Network.png");

    /**
     * the network icon url
     *
     * @see  #TR_DIR_NETWORK
     */
    URL URL_TR_DIR_NETWORK = SharedUtil.getURL(TR_DIR_NETWORK);

    /**
     * the registry icon image.
     */
    String TR_DIR_REGISTRY = ResourceTranslator.translateDefaultBundle("JjJTR_Rgstry", "vrts/nbu/images/registry-16.gif");

    /**
     * the registry icon url
     *
     * @see  #TR_DIR_REGISTRY
     */
    URL URL_TR_DIR_REGISTRY = SharedUtil.getURL(TR_DIR_REGISTRY);

    /**
     * the registry key icon image.
     */
    String TR_DIR_REG_KEY = ResourceTranslator.translateDefaultBundle("JjJTR_RegKey", "vrts/nbu/images/key-16.gif");

    /**
     * the registry key icon url
     *
     * @see  #TR_DIR_REG_KEY
     */
    URL URL_TR_DIR_REG_KEY = SharedUtil.getURL(TR_DIR_REG_KEY);

    /**
     * the system state icon image.
     */
    String TR_DIR_SYSSTATE = ResourceTranslator.translateDefaultBundle("JjJTR_SState", "vrts/nbu/images/sysstate_16.gif");

    /**
     * the system state icon url
     *
     * @see  #TR_DIR_SYSSTATE
     */
    URL URL_TR_DIR_SYSSTATE = SharedUtil.getURL(TR_DIR_SYSSTATE);

    /**
     * the ADI key icon image.
     */
    String TR_AD_KEY = ResourceTranslator.translateDefaultBundle("JjJTR_AdiKey", "vrts/nbu/images/registry.gif");

    /**
     * the ADI key icon url
     *
     * @see  #TR_AD_KEY
     */
    URL URL_TR_AD_KEY = SharedUtil.getURL(TR_AD_KEY);

    /**
     * the ADI directory key icon image.
     */
    String TR_AD_DIR_KEY = ResourceTranslator.translateDefaultBundle("JjJTR_AdrKey", "vrts/nbu/images/registry_withfolder.gif");

    /**
     * the ADI directory key icon url
     *
     * @see  #TR_AD_DIR_KEY
     */
    URL URL_TR_AD_DIR_KEY = SharedUtil.getURL(TR_AD_DIR_KEY);

    /**
     * the ADI file key icon image.
     */
    String TR_AD_FILE_KEY = ResourceTranslator.translateDefaultBundle("JjJTR_AdfKey", "vrts/nbu/images/ad_fileIcon.gif");

    /**
     * the ADI fileicon url
     *
     * @see  #TR_AD_FILE_KEY
     */
    URL URL_TR_AD_FILE_KEY = SharedUtil.getURL(TR_AD_FILE_KEY);

    /**
     * the COMDB icon image.
     */
    String TR_DIR_COMDB = ResourceTranslator.translateDefaultBundle("JjJTR__ComDb", "vrts/nbu/images/comDB_16.gif");

    /**
     * the COMDB icon url
     *
     * @see  #TR_DIR_COMDB
     */
    URL URL_TR_DIR_COMDB = SharedUtil.getURL(TR_DIR_COMDB);

    /**
     * the boot files icon image.
     */
    String TR_DIR_BOOTFILES = ResourceTranslator.translateDefaultBundle("JjJTR_BFiles", "vrts/nbu/images/boot_files_16.gif");

    /**
     * the boot files icon url
     *
     * @see  #TR_DIR_BOOTFILES
     */
    URL URL_TR_DIR_BOOTFILES = SharedUtil.getURL(TR_DIR_BOOTFILES);

    /**
     * the lotus notes icon image.
     */
    String TR_DIR_LOTUS_NOTES = ResourceTranslator.translateDefaultBundle("JjJTR__Lotus", "vrts/nbu/images/lotusnotes-16.gif");

    /**
     * the lotus notes icon url
     *
     * @see  #TR_DIR_LOTUS_NOTES
     */
    URL URL_TR_DIR_LOTUS_NOTES = SharedUtil.getURL(TR_DIR_LOTUS_NOTES);

    /**
     * the transaction logs icon image.
     */
    String TR_DIR_TRANS_LOGS = ResourceTranslator.translateDefaultBundle("JjJTR_TrnLog", "vrts/nbu/images/tlogs-16.gif");

    /**
     * the transaction logs icon url
     *
     * @see  #TR_DIR_TRANS_LOGS
     */
    URL URL_TR_DIR_TRANS_LOGS = SharedUtil.getURL(TR_DIR_TRANS_LOGS);

    /**
     * the Exchange server icon image.
     */
    String TR_DIR_EXCHANGE_SERVER = ResourceTranslator.translateDefaultBundle("JjJTR_ExSrvr", "vrts/nbu/images/exchserver-16.png");

    /**
     * the Exchange server icon URL
     * @see #TR_DIR_EXCHANGE_SERVER
     */
    URL URL_TR_DIR_EXCHANGE_SERVER = SharedUtil.getURL(TR_DIR_EXCHANGE_SERVER);

    /**
     * the Exchange 2000 server icon image.
     */
    String TR_DIR_EXCHANGE_2000_SERVER = ResourceTranslator.translateDefaultBundle("JjJTREx2KSrv", "vrts/nbu/images/InformationStore_16.png");

    /**
     * the Exchange 2000 server icon URL
     * @see #TR_DIR_EXCHANGE_2000_SERVER
     */
    URL URL_TR_DIR_EXCHANGE_2000_SERVER = SharedUtil.getURL(TR_DIR_EXCHANGE_2000_SERVER);

    /**
     * the Exchange mailboxes icon image.
     */
    String TR_DIR_EXCHANGE_MAILBOXES = ResourceTranslator.translateDefaultBundle("JjJTR_ExMbxs", "vrts/nbu/images/mailboxes-16.png");

    /**
     * the Exchange mailboxes icon URL
     * @see #TR_DIR_EXCHANGE_MAILBOXES
     */
    URL URL_TR_DIR_EXCHANGE_MAILBOXES = SharedUtil.getURL(TR_DIR_EXCHANGE_MAILBOXES);

    /**
     * the Exchange users icon image.
     */
    String TR_DIR_EXCHANGE_USERS = ResourceTranslator.translateDefaultBundle("JjJTR_ExUser", "vrts/nbu/images/users-16.png");

    /**
     * the Exchange users icon URL
     * @see #TR_DIR_EXCHANGE_USERS
     */
    URL URL_TR_DIR_EXCHANGE_USERS = SharedUtil.getURL(TR_DIR_EXCHANGE_USERS);

    /**
     * the Exchange folders icon image.
     */
    String TR_DIR_EXCHANGE_FOLDERS = ResourceTranslator.translateDefaultBundle("JjJTR_ExFold", "vrts/nbu/images/folders-16.png");

    /**
     * the Exchange folders icon URL
     * @see #TR_DIR_EXCHANGE_FOLDERS
     */
    URL URL_TR_DIR_EXCHANGE_FOLDERS = SharedUtil.getURL(TR_DIR_EXCHANGE_FOLDERS);
	/**
	 * From here the icon entries are written final static, which means the same as static final.
	 * Each path line is followed by its URL line. The URL initializer names the path field, which
	 * must already be declared above it for the simple-name reference to compile.
	 */
	final static String TR_DIR_EXCHANGE_STORAGE_GROUPS = ResourceTranslator.translateDefaultBundle("JjJTRStorGrp", "vrts/nbu/images/storage_group.png");
	/**
	 * SharedUtil.getURL runs during interface initialization. Its result is stored once and
	 * reused, so a change in the available resources afterwards does not reach this field.
	 */
	final static URL URL_TR_DIR_EXCHANGE_STORAGE_GROUPS = SharedUtil.getURL(TR_DIR_EXCHANGE_STORAGE_GROUPS);
	/**
	 * In this run, each URL field is named URL_ plus the name of its path field.
	 */
	final static String TR_DIR_EXCHANGE_MESSAGE  = ResourceTranslator.translateDefaultBundle("JjJTR_Ex_Msg", "vrts/nbu/images/message.png");
	final static URL URL_TR_DIR_EXCHANGE_MESSAGE = SharedUtil.getURL(TR_DIR_EXCHANGE_MESSAGE);
	final static String TR_DIR_SHARE_POINT_SERVER  = ResourceTranslator.translateDefaultBundle("JjJTR_ExShPt", "vrts/nbu/images/SharePointServer.png");
    final static URL  URL_TR_DIR_SHARE_POINT_SERVER = SharedUtil.getURL(TR_DIR_SHARE_POINT_SERVER);
	final static String TR_DIR_EXCHANGE_MAILBOXSTORE  = ResourceTranslator.translateDefaultBundle("JjJTR_ExMbSt", "vrts/nbu/images/MailboxStore.png");
    final static URL  URL_TR_DIR_EXCHANGE_MAILBOXSTORE = SharedUtil.getURL(TR_DIR_EXCHANGE_MAILBOXSTORE);
	final static String TR_DIR_EXCHANGE_PUBLIC_FOLDER  = ResourceTranslator.translateDefaultBundle("JjJTR_ExPubF", "vrts/nbu/images/PublicStore_16.png");
    final static URL  URL_TR_DIR_EXCHANGE_PUBLIC_FOLDER = SharedUtil.getURL(TR_DIR_EXCHANGE_PUBLIC_FOLDER);
	final static String TR_DIR_EXCHANGE_INFO  = ResourceTranslator.translateDefaultBundle("JjJTR_ExInfo", "vrts/nbu/images/infostore-16.png");
    final static URL  URL_TR_DIR_EXCHANGE_INFO = SharedUtil.getURL(TR_DIR_EXCHANGE_INFO);
	final static String TR_DIR_EXCHANGE_DIRECTORY  = ResourceTranslator.translateDefaultBundle("JjJTR_Ex_Dir", "vrts/nbu/images/directory-16.png");
    final static URL  URL_TR_DIR_EXCHANGE_DIRECTORY = SharedUtil.getURL(TR_DIR_EXCHANGE_DIRECTORY);
	/**
	 * TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP and TR_DIR_EXCHANGE_DAG point at two different
	 * image files under different keys.
	 */
	final static String TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP  = ResourceTranslator.translateDefaultBundle("JjJTR_Ex_Dga","vrts/nbu/images/exchange-database-availability-group.png");
	final static URL  URL_TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP = SharedUtil.getURL(TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP);
	final static String TR_DIR_EXCHANGE_DAG  = ResourceTranslator.translateDefaultBundle("JjJTR_Ex_Dag", "vrts/nbu/images/DAG.png");
	final static URL  URL_TR_DIR_EXCHANGE_DAG = SharedUtil.getURL(TR_DIR_EXCHANGE_DAG);
	final static String TR_DIR_EXCHANGE_2K_DB  = ResourceTranslator.translateDefaultBundle("JjJTR_Ex2KDB", "vrts/nbu/images/store-16.png");
	final static URL  URL_TR_DIR_EXCHANGE_2K_DB = SharedUtil.getURL(TR_DIR_EXCHANGE_2K_DB);
	/**
	 * TR_SHADOW_COPY, TR_SYSTEM_SERVICE, TR_OTHER_DATA and TR_USER_DATA drop the DIR_ part of the
	 * name, but follow the same path-then-URL order.
	 */
	final static String TR_SHADOW_COPY  = ResourceTranslator.translateDefaultBundle("JjJTR_Shadow", "vrts/nbu/images/sc_root-16.gif");
    final static URL  URL_TR_SHADOW_COPY = SharedUtil.getURL(TR_SHADOW_COPY);
	final static String TR_SYSTEM_SERVICE  = ResourceTranslator.translateDefaultBundle("JjJTR_SysSvc", "vrts/nbu/images/sc_service-16.gif");
    final static URL  URL_TR_SYSTEM_SERVICE = SharedUtil.getURL(TR_SYSTEM_SERVICE);
	final static String TR_OTHER_DATA  = ResourceTranslator.translateDefaultBundle("JjJTR_O_Data", "vrts/nbu/images/sc_otherdata-16.gif");
    final static URL  URL_TR_OTHER_DATA = SharedUtil.getURL(TR_OTHER_DATA);
	final static String TR_USER_DATA  = ResourceTranslator.translateDefaultBundle("JjJTR_U_Data", "vrts/nbu/images/sc_userdata-16.gif");
    final static URL  URL_TR_USER_DATA = SharedUtil.getURL(TR_USER_DATA);
	/**
	 * The drive entries from TR_DIR_FLOPPY to TR_DIR_UNKNOWN_DRIVE mix GIF and PNG files. The
	 * extension in each path text is part of the translated value.
	 */
	final static String TR_DIR_FLOPPY  = ResourceTranslator.translateDefaultBundle("JjJTR_Floppy", "vrts/nbu/images/floppy-16.gif");
    final static URL  URL_TR_DIR_FLOPPY = SharedUtil.getURL(TR_DIR_FLOPPY);
	final static String TR_DIR_CDROM  = ResourceTranslator.translateDefaultBundle("JjJTR__CDROM", "vrts/nbu/images/cdrom-16.gif");
    final static URL  URL_TR_DIR_CDROM = SharedUtil.getURL(TR_DIR_CDROM);
	final static String TR_DIR_DRIVE  = ResourceTranslator.translateDefaultBundle("JjJTR__Drive", "vrts/nbu/images/drive.png");
    final static URL  URL_TR_DIR_DRIVE = SharedUtil.getURL(TR_DIR_DRIVE);
	final static String TR_DIR_NET_DRIVE  = ResourceTranslator.translateDefaultBundle("JjJTRNetDriv", "vrts/nbu/images/netwrkdrive-16.gif");
    final static URL  URL_TR_DIR_NET_DRIVE = SharedUtil.getURL(TR_DIR_NET_DRIVE);
	final static String TR_DIR_UNKNOWN_DRIVE  = ResourceTranslator.translateDefaultBundle("JjJTRUnkwnDv", "vrts/nbu/images/drive-unknown-16.gif");
    final static URL  URL_TR_DIR_UNKNOWN_DRIVE = SharedUtil.getURL(TR_DIR_UNKNOWN_DRIVE);
	/**
	 * GF_FILLER and GF_DOT follow the same pairing, with URL_GF_FILLER and URL_GF_DOT built from
	 * them.
	 */
	final static String GF_FILLER  = ResourceTranslator.translateDefaultBundle("JjJTR_Filler", "vrts/nbu/images/filler-16.gif");
    final static URL  URL_GF_FILLER = SharedUtil.getURL(GF_FILLER);
	final static String GF_DOT  = ResourceTranslator.translateDefaultBundle("JjJTR_SelDot", "vrts/nbu/images/dot-16.gif");
    final static URL  URL_GF_DOT = SharedUtil.getURL(GF_DOT);
	/**
	 * TR_FILE_DEFAULT through TR_PICT point at file-type images. Their keys use the JjJTR prefix.
	 */
	final static String TR_FILE_DEFAULT  = ResourceTranslator.translateDefaultBundle("JjJTR_FilDef", "vrts/nbu/images/File.png");
    final static URL  URL_TR_FILE_DEFAULT = SharedUtil.getURL(TR_FILE_DEFAULT);
	final static String TR_NO_READ  = ResourceTranslator.translateDefaultBundle("JjJTR_NoRead", "vrts/nbu/images/No_Read.png");
    final static URL  URL_TR_NO_READ = SharedUtil.getURL(TR_NO_READ);
	final static String TR_DOC  = ResourceTranslator.translateDefaultBundle("JjJTR___dDoc", "vrts/nbu/images/Word_Doc.png");
    final static URL  URL_TR_DOC = SharedUtil.getURL(TR_DOC);
	final static String TR_DOC_PROG  = ResourceTranslator.translateDefaultBundle("JjJTR__dProg", "vrts/nbu/images/Program.png");
    final static URL  URL_TR_DOC_PROG = SharedUtil.getURL(TR_DOC_PROG);
	final static String TR_DOC_HTML  = ResourceTranslator.translateDefaultBundle("JjJTR_dWorld", "vrts/nbu/images/Html_File.png");
    final static URL  URL_TR_DOC_HTML = SharedUtil.getURL(TR_DOC_HTML);
	/**
	 * TR_LINK and TR_LINK_DIRECTORY point at two files whose names differ by one letter.
	 */
	final static String TR_LINK  = ResourceTranslator.translateDefaultBundle("JjJTR__dLink", "vrts/nbu/images/cblink.png");
    final static URL  URL_TR_LINK = SharedUtil.getURL(TR_LINK);
	final static String TR_LINK_DIRECTORY  = ResourceTranslator.translateDefaultBundle("JjJTR__LinkD", "vrts/nbu/images/cbdlink.png");
    final static URL  URL_TR_LINK_DIRECTORY = SharedUtil.getURL(TR_LINK_DIRECTORY);
	final static String TR_PICT  = ResourceTranslator.translateDefaultBundle("JjJTR__dPict", "vrts/nbu/images/Picture.png");
    final static URL  URL_TR_PICT = SharedUtil.getURL(TR_PICT);
	/**
	 * TR_STOP, TR_WAIT, TR_GO and TR_GOSTOP each get a URL the same way. The names are used as
	 * they stand.
	 */
	final static String TR_STOP  = ResourceTranslator.translateDefaultBundle("JjJTR___Stop", "vrts/nbu/images/cbstop.gif");
    final static URL  URL_TR_STOP = SharedUtil.getURL(TR_STOP);
	final static String TR_WAIT  = ResourceTranslator.translateDefaultBundle("JjJTR___Wait", "vrts/nbu/images/cbwait.gif");
    final static URL  URL_TR_WAIT = SharedUtil.getURL(TR_WAIT);
	final static String TR_GO  = ResourceTranslator.translateDefaultBundle("JjJTR_____Go", "vrts/nbu/images/cbgo.gif");
    final static URL  URL_TR_GO = SharedUtil.getURL(TR_GO);
	final static String TR_GOSTOP  = ResourceTranslator.translateDefaultBundle("JjJTR_GoStop", "vrts/nbu/images/cbgostop.gif");
    final static URL  URL_TR_GOSTOP = SharedUtil.getURL(TR_GOSTOP);
	/**
	 * Gs_ADJUST_TZ and Gl_ADJUST_TZ point at two files whose names differ in one letter before the
	 * extension. The field names differ only in the letter after G.
	 */
	final static String Gs_ADJUST_TZ  = ResourceTranslator.translateDefaultBundle("JjJGsAdjstTZ", "vrts/nbu/images/adjusttzs.gif");
    final static URL  URL_Gs_ADJUST_TZ = SharedUtil.getURL(Gs_ADJUST_TZ);
	final static String Gl_ADJUST_TZ  = ResourceTranslator.translateDefaultBundle("JjJGlAdjstTZ", "vrts/nbu/images/adjusttzl.gif");
    final static URL  URL_Gl_ADJUST_TZ = SharedUtil.getURL(Gl_ADJUST_TZ);
	/**
	 * Gs_FIND, GF_IMAGE_LIST and GF_KEYWORD keep the path-then-URL order. GF_IMAGE_LIST and
	 * GF_KEYWORD use JnB keys where the neighbouring entries use JjJ keys.
	 */
	final static String Gs_FIND  = ResourceTranslator.translateDefaultBundle("JjJGs___Find", "vrts/nbu/images/finds.gif");
    final static URL  URL_Gs_FIND = SharedUtil.getURL(Gs_FIND);
	final static String GF_IMAGE_LIST  = ResourceTranslator.translateDefaultBundle("JnBGF_ImgLst", "vrts/nbu/images/imagelist.gif");
    final static URL  URL_GF_IMAGE_LIST = SharedUtil.getURL(GF_IMAGE_LIST);
	final static String GF_KEYWORD  = ResourceTranslator.translateDefaultBundle("JnBGFKeyWord", "vrts/nbu/images/keyword.gif");
    final static URL  URL_GF_KEYWORD = SharedUtil.getURL(GF_KEYWORD);
	/**
	 * Gs_BACKUP through Gs_SHOWLAST are five image paths with their URLs, all GIF files.
	 */
	final static String Gs_BACKUP  = ResourceTranslator.translateDefaultBundle("JjJGs_Backup", "vrts/nbu/images/backup-16.gif");
    final static URL  URL_Gs_BACKUP = SharedUtil.getURL(Gs_BACKUP);
	final static String Gs_RESTORE  = ResourceTranslator.translateDefaultBundle("JjJGsRestore", "vrts/nbu/images/restore-16.gif");
    final static URL  URL_Gs_RESTORE = SharedUtil.getURL(Gs_RESTORE);
	final static String Gs_PREVIEW  = ResourceTranslator.translateDefaultBundle("JjJGsPreview", "vrts/nbu/images/preview-16.gif");
    final static URL  URL_Gs_PREVIEW = SharedUtil.getURL(Gs_PREVIEW);
	final static String Gs_SHOWALL  = ResourceTranslator.translateDefaultBundle("JjJGsShowAll", "vrts/nbu/images/showall-16.gif");
    final static URL  URL_Gs_SHOWALL = SharedUtil.getURL(Gs_SHOWALL);
	final static String Gs_SHOWLAST  = ResourceTranslator.translateDefaultBundle("JjJGsShowLst", "vrts/nbu/images/showlast-16.gif");
    final static URL  URL_Gs_SHOWLAST = SharedUtil.getURL(Gs_SHOWLAST);
    /**
     * Unlike the entries around it, this loads an Image rather than holding a path or a URL. It
     * reads URL_GF_infobubble, which is not declared here; that read initializes the interface
     * that declares it, if needed, before SharedUtil.getImage runs. The load happens during this
     * interface's initialization, so its cost and any exception it throws fall on the first read
     * of any field here.
     */
    final static Image INFO_IMAGE = SharedUtil.getImage(URL_GF_infobubble);
	/**
	 * TR_MIGRATED returns to the path-then-URL pattern.
	 */
	final static String TR_MIGRATED = ResourceTranslator.translateDefaultBundle("JjJTR___dMig","vrts/nbu/images/Migrated_image.png");
	final static URL URL_TR_MIGRATED = SharedUtil.getURL(TR_MIGRATED);
	
	/**
	 * SP_NODE and URL_SP_NODE keep the same pairing under a JjJSP key.
	 */
	final static String SP_NODE = ResourceTranslator.translateDefaultBundle("JjJSP___Node", "vrts/nbu/images/SPNode_16.gif");
	final static URL URL_SP_NODE = SharedUtil.getURL(SP_NODE);
	
	/**
	 * In this run the URL fields are named URL_EV_ plus the path field's name. For example,
	 * URL_EV_TR_EV_SITE belongs to TR_EV_SITE. This differs from the URL_ plus name pattern
	 * elsewhere, so search for the full name.
	 */
	final static String TR_EV_ALLPARTITIONS = ResourceTranslator.translateDefaultBundle("JjJTR_EVAllp", "vrts/nbu/images/AllPartitions.gif");
    final static URL  URL_EV_TR_EV_ALLPARTITIONS = SharedUtil.getURL(TR_EV_ALLPARTITIONS);
	final static String TR_EV_CLOSEPARTITIONS = ResourceTranslator.translateDefaultBundle("JjJTR_EVClop", "vrts/nbu/images/ClosePartitions.gif");
    final static URL  URL_EV_TR_EV_CLOSEPARTITIONS = SharedUtil.getURL(TR_EV_CLOSEPARTITIONS);
	final static String TR_EV_DIRECTORYDB = ResourceTranslator.translateDefaultBundle("JjJTR_EVDirD", "vrts/nbu/images/DirectoryDB.gif");
    final static URL  URL_EV_TR_EV_DIRECTORYDB = SharedUtil.getURL(TR_EV_DIRECTORYDB);
	final static String TR_EV_EVRESOURCE = ResourceTranslator.translateDefaultBundle("JjJTR_EVReso", "vrts/nbu/images/EVResource.gif");
    final static URL  URL_EV_TR_EV_EVRESOURCE = SharedUtil.getURL(TR_EV_EVRESOURCE);
	final static String TR_EV_EVSERVER = ResourceTranslator.translateDefaultBundle("JjJTR_EVServ", "vrts/nbu/images/EVServer.gif");
    final static URL  URL_EV_TR_EV_EVSERVER = SharedUtil.getURL(TR_EV_EVSERVER);
	final static String TR_EV_INDEXLOCATION = ResourceTranslator.translateDefaultBundle("JjJTR_EVIndl", "vrts/nbu/images/IndexLocation.gif");
    final static URL  URL_EV_TR_EV_INDEXLOCATION = SharedUtil.getURL(TR_EV_INDEXLOCATION);
	final static String TR_EV_MONITORINGDB = ResourceTranslator.translateDefaultBundle("JjJTR_EVMond", "vrts/nbu/images/MonitoringDB.gif");
    final static URL  URL_EV_TR_EV_MONITORINGDB = SharedUtil.getURL(TR_EV_MONITORINGDB);
	final static String TR_EV_OPENPARTITIONS = ResourceTranslator.translateDefaultBundle("JjJTR_EVOpep", "vrts/nbu/images/OpenPartitions.gif");
    final static URL  URL_EV_TR_EV_OPENPARTITIONS = SharedUtil.getURL(TR_EV_OPENPARTITIONS);
	/**
	 * The field name says PARTSINPARTITION in the singular, while the file name in its text is
	 * plural. Go by the path text.
	 */
	final static String TR_EV_PARTSINPARTITION = ResourceTranslator.translateDefaultBundle("JjJTR_EVPari", "vrts/nbu/images/PartsInPartitions.gif");
    final static URL  URL_EV_TR_EV_PARTSINPARTITION = SharedUtil.getURL(TR_EV_PARTSINPARTITION);
	final static String TR_EV_SITE = ResourceTranslator.translateDefaultBundle("JjJTR_EVSite", "vrts/nbu/images/Site.gif");
    final static URL  URL_EV_TR_EV_SITE = SharedUtil.getURL(TR_EV_SITE);
	final static String TR_EV_VAULTSTORE = ResourceTranslator.translateDefaultBundle("JjJTR_EVVaus", "vrts/nbu/images/VaultStore.gif");
    final static URL  URL_EV_TR_EV_VAULTSTORE = SharedUtil.getURL(TR_EV_VAULTSTORE);
	final static String TR_EV_VAULTSTOREDB = ResourceTranslator.translateDefaultBundle("JjJTR_EVVasd", "vrts/nbu/images/VaultStoreDB.gif");
    final static URL  URL_EV_TR_EV_VAULTSTOREDB = SharedUtil.getURL(TR_EV_VAULTSTOREDB);
	final static String TR_EV_FSA_REPORTING = ResourceTranslator.translateDefaultBundle("JjJTR_EVFsar", "vrts/nbu/images/FSAR-DB.gif");
    final static URL  URL_EV_TR_EV_FSA_REPORTING = SharedUtil.getURL(TR_EV_FSA_REPORTING);
	/**
	 * TR_EV_FINGER_PRINT_DB and TR_EV_FINGER_PRINT_DATABASE further down point at two different
	 * files under different keys.
	 */
	final static String TR_EV_FINGER_PRINT_DB = ResourceTranslator.translateDefaultBundle("JjJTR_EVFinp", "vrts/nbu/images/finger-print-DB.gif");
    final static URL  URL_EV_TR_EV_FINGER_PRINT_DB = SharedUtil.getURL(TR_EV_FINGER_PRINT_DB);
	final static String TR_EV_AUDIT_DB = ResourceTranslator.translateDefaultBundle("JjJTR_EVAudi", "vrts/nbu/images/Audit-db.gif");
    final static URL  URL_EV_TR_EV_AUDIT_DB = SharedUtil.getURL(TR_EV_AUDIT_DB);
	final static String TR_EV_VAULT_STORE_GROUP = ResourceTranslator.translateDefaultBundle("JjJTR_EVVstg", "vrts/nbu/images/Vault-store-group.gif");
    final static URL  URL_EV_TR_EV_VAULT_STORE_GROUP = SharedUtil.getURL(TR_EV_VAULT_STORE_GROUP);
	/**
	 * Its file name differs from TR_EV_FINGER_PRINT_DB's in case and wording. Each entry keeps its
	 * own path.
	 */
	final static String TR_EV_FINGER_PRINT_DATABASE = ResourceTranslator.translateDefaultBundle("JjJTR_EVFind", "vrts/nbu/images/Finger-print-Databases.gif");
    final static URL  URL_EV_TR_EV_FINGER_PRINT_DATABASE = SharedUtil.getURL(TR_EV_FINGER_PRINT_DATABASE);
                
    /**
     * RB_RollForwardRecovery and RB_PITRecovery are alternatives with the letters R and P. Each
     * explains its behaviour in parentheses within the text.
     */
    final static String RB_RollForwardRecovery = ResourceTranslator.translateDefaultBundle("JnBjbpRBrfwr", "Roll forward recovery (Replay all log files)|R");
    final static String RB_PITRecovery = ResourceTranslator.translateDefaultBundle("JnBjbpRBpitr", "Point-in-time recovery (Replay only restored log files)|P");
    /**
     * RB_Overwrite_existing_messages and RB_DoNotRestoreMessages carry O and N. Their wording
     * mirrors LB_IfDestinationMailboxExists near the top.
     */
    final static String RB_Overwrite_existing_messages = ResourceTranslator.translateDefaultBundle("JnBjbpRBrcmb", "Overwrite existing message(s)|O");
    final static String RB_DoNotRestoreMessages = ResourceTranslator.translateDefaultBundle("JnBjbpRBdrmb", "Do not restore the message(s)|N");
    
    /**
     * The field names spell Titile, and they must be used as written. The page titles and
     * subtitles use keys that differ only in their last letter or two.
     */
    final static String Vsphere_RestoreToOriginalLocation_PageTitile = ResourceTranslator.translateDefaultBundle("JnBjvsORpagr", "Recovery Options");
    final static String Vsphere_RestoreVirtualMachineOption_PageTitile = ResourceTranslator.translateDefaultBundle("JnBjvsORpagm", "Virtual Machine Options");

    /**
     * This lowercase "options" text differs from the page title just above only in capitalization,
     * and it has its own key.
     */
    final static String Vsphere_RestoreVirtualMachineOption = ResourceTranslator.translateDefaultBundle("JnBjvsORpngm", "Virtual machine options");
    
    /**
     * Matches Vsphere_RestoreToDifferentLocation_PageSubTitile word for word, under a different
     * key.
     */
    final static String Vsphere_RestoreToOriginalLocation_PageSubTitile = ResourceTranslator.translateDefaultBundle("JnBjvsORpags",
            "Select the recovery host, transfer type and other options");
    final static String Vsphere_RestoreVirtualMachineOption_PageSubTitile = ResourceTranslator.translateDefaultBundle("JnBjvsORpagn",
            "Select the virtual machine and disk provisioning options");
    final static String Vsphere_RestoreVirtualMachineOption_FormatTitile = ResourceTranslator.translateDefaultBundle("JnBjvsORpagp",
            "Format of restored virtual disks");

    /**
     * No letter segment. Vsphere_vCentreRadioLabel further down carries the same words with the
     * letter V.
     */
    final static String Vsphere_vcLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORvclb", "vCenter Server:");
    /**
     * From here the fields again drop all modifiers, yet remain public static final by the
     * interface rules. The break before .translateDefaultBundle is layout only.
     */
    String Vsphere_hostNameLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORholb", "Hostname:");

    String Vsphere_displayNameLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORdnld", "Display Name:");

    /**
     * Vsphere_displayNameNLabel repeats Vsphere_displayNameLabel's words with the letter I. The
     * datacentre, folder and ESX pairs below follow the same plain-then-lettered shape with C, F
     * and X. The lettered resource-pool text also adds a second term after a slash.
     */
    String Vsphere_displayNameNLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORdnnb", "Display Name:|I");

    String Vsphere_datacentreFolderLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORdclb", "Datacenter:");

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

    String Vsphere_resourcePoolNLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsORrpnb", "Resource Pool/vApp:|R");
	
    String Vsphere_esxServerLabel = ResourceTranslator
                    .translateDefaultBundle("JnBjvsOReslb", "ESX Server:");
					
	String Vsphere_esxServerNLabel = ResourceTranslator
			.translateDefaultBundle("JnBjvsOResnb", "ESX Server:|X");
	
	/**
	 * The letter I, the same letter Vsphere_displayNameNLabel uses.
	 */
	String Vsphere_ISOPathNLabel = ResourceTranslator
			.translateDefaultBundle("JnBjvsORisob", "VMware Tools ISO:|I");				
	
	String Vsphere_specifyEsxServerLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORspes", "Specify ESX Server:");
	
	String Vsphere_specifyDataStoreLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORsebn", "Specify Datastore:");

	/**
	 * The search button texts. In Ok and Cancel below, a colon sits in the first segment before
	 * each letter.
	 */
	String Vsphere_searchEsxServerLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORsear", "Search|S");
	
	/**
	 * The text "Ok:" keeps its colon and has the letter O.
	 */
	String Vsphere_searchOkLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORseok", "Ok:|O");

	String Vsphere_searchCancelLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORseca", "Cancel:|C");

	/**
	 * Tells the user to pick 'None' from a list. Vsphere_novCentreLabel further down holds the
	 * word None under its own key, and translating one does not change the other.
	 */
	String Vsphere_esxServerServerNoteLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORnote", "Note: To select standalone ESX Server select 'None' from the dropdown above.");
	
	String Vsphere_dataStoreLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORdslb", "Datastore:");
	
	String Vsphere_dataStoreNLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORdsnb", "Datastore/Datastore Cluster:");
	
	String Vsphere_biosUuidLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORdnlb", "BIOS UUID:");
	
	String Vsphere_instanceUuidLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORinlb", "Instance UUID:");
	
	String Vsphere_backupReferenceLabel = ResourceTranslator
		.translateDefaultBundle("JnBjvsORuulb", "Backup Reference:");
	
	/**
	 * The doubled apostrophes follow java.text.MessageFormat quoting, where two apostrophes stand
	 * for one literal apostrophe. With "DC1" as the argument, the result shows DC1 inside single
	 * quotes. A lone apostrophe would instead start a quoted run and hide {0} from substitution.
	 * The key extends Vsphere_backupReferenceLabel's key with a trailing 1 but is still a separate
	 * key.
	 */
	String Vsphere_foldersInDatacenterLabel = ResourceTranslator
		.translateDefaultBundle("JnBjvsORuulb1", "Folders in Datacenter ''{0}''");

	String Vsphere_SelectDataStoreLabel = ResourceTranslator
		.translateDefaultBundle("JnBjvsORseDC", "Select datastore or datastore cluster to restore to:");
	
	String Vsphere_SelectDataStoreLabelNote = ResourceTranslator
	.translateDefaultBundle("JnBjvsORNOT1", "Note: Only datastores visible to the ESX server are displayed here.");
	
	/**
	 * With "store1" as the argument, the result is "Additional information about store1 :", with a
	 * space before the colon.
	 */
	String Vsphere_DataStoreLabelAdditionalLabel = ResourceTranslator
	.translateDefaultBundle("JnBjvsORADIF", "Additional information about {0} :");
	
	/**
	 * The example in angle brackets is literal text, and the letter U follows it.
	 * Vsphere_DestinationTextbox below repeats the example without a letter.
	 */
	String Vsphere_DestinationVdiskPath = ResourceTranslator
	.translateDefaultBundle("JnBjvsORDvdp", "Use complete virtual disk path for restore, example <VMFolder>/<VMDKname>.vmdk|U");
	
	String Vsphere_DestinationTextbox = ResourceTranslator
	.translateDefaultBundle("JnBjvsORDvtx", "Enter virtual disk path from datastore, example <VMFolder>/<VMDKname>.vmdk");	
	
	/**
	 * Labels for additional store details. The texts, not the field names, give the wording, such
	 * as "Available Space:" and "DRS Enabled:".
	 */
	String Vsphere_DataStoreClusterType = ResourceTranslator
	.translateDefaultBundle("JnBjvsORAVCT", "Type:");
	
	String Vsphere_DataStoreClusterAdditionalAvailiableSpace = ResourceTranslator
	.translateDefaultBundle("JnBjvsORAVCS", "Available Space:");

	String Vsphere_DataStoreClusterAdditionalBlkSize = ResourceTranslator
	.translateDefaultBundle("JnBjvsORAVCZ", "Block Size:");
	
	String Vsphere_DataStoreClusterAdditionalDSREnabled = ResourceTranslator
	.translateDefaultBundle("JnBjvsORAVCD", "DRS Enabled:");

	/**
	 * The letter S, which Vsphere_searchEsxServerLabel above also uses.
	 */
	String Vsphere_UseDataStoreForAll = ResourceTranslator
	.translateDefaultBundle("JnBjvsUseDFV", "Use the same datastore/datastore cluster for all VMDK's|S");

	String Vsphere_vmExistMessageLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORvmex", "If VM with same name exists at the original location, it will be overwritten during restore");

	String Vsphere_backupInfoPanelLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORbpil", "Original settings of the virtual machine at the back up");

	String Vsphere_backupDestinationInfoPanelLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORdest", "Destination settings");

	/**
	 * Same words as Vsphere_RerunPreRestoreCheckButtonLabel further down, but with the letter C
	 * rather than P.
	 */
	String Vsphere_nextButtonPreRestoreCheckLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsNBppil", "Run Pre-Recovery Check|C");
	
	/**
	 * The '>' belongs to the first segment, ahead of the letter N.
	 */
	String Vsphere_nextButtonLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsNBbpil", "Next>|N");
	
	/**
	 * Here the lettered version is Vsphere_proxyServerLabel and the plain one is the N-suffixed
	 * field, the reverse of the display-name pairs above.
	 */
	String Vsphere_proxyServerLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORpsil", "CyviRa Recovery Host:|P");

	String Vsphere_proxyServerNLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORpnil", "CyviRa Recovery Host:");

	/**
	 * Vsphere_transferTypeLabel has the letter F and different words from
	 * Vsphere_transferTypeNabel. The latter ends with a space after its colon.
	 */
	String Vsphere_transferTypeLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORtpil", "Transfer mode:|F");
	
	String Vsphere_transferTypeNabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORnpil", "Transport Modes: ");

	String Vsphere_overWriteVMLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORnmvl", "Overwrite VM:"); 
	
	/**
	 * Vsphere_YesLabel and Vsphere_NoLabel are translated single words, separate from any built-in
	 * dialog button texts.
	 */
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

	/**
	 * The same text and letter as LAB_INSTANCE_UUID_RESTORE, but under its own key.
	 */
	String Vsphere_restoreInstanceUuidLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORiuil", "Restore Instance UUID|R");
					
	String Vsphere_stripNetworkLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsNWiril", "Remove network interfaces|F");	
	
	String Vsphere_stripTagMetadataLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsTMiril", "Remove tag associations|I");	
	
	/**
	 * {0} sits inside escaped double quotes. With "abc" as the argument, the text shows abc in
	 * quotes before "instead of creating a new UUID". Vsphere_restoreInstanceUuidDescLabel below
	 * has the same shape.
	 */
	String Vsphere_performIdentityRestoreDescLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORirdl", "Restore BIOS UUID \"{0}\" instead of creating a new UUID");
	
	String Vsphere_restoreInstanceUuidDescLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORiudl", "Restore Instance UUID \"{0}\" instead of creating a new UUID");
	
	String Vsphere_overWriteVMDescLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORovml", "If a virtual machine with the same identity exists at the original destination, it will be overwritten.");
	
	String Vsphere_stripNWDescLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORnwtl", "After recovery, the virtual machine will not have any interfaces");
	
	/**
	 * Same text as LAB_EVAGENT_OVERRIDE_DEF_JOBPRIORITY, but with the letter O instead of V.
	 */
	String LAB_RESTORE_VSPHERE_JOB_PRIORITY_OVERRIDE = 
			ResourceTranslator.translateDefaultBundle("JnBovsdefpri", "Override default job priority|O");

	/**
	 * The letters P, S and M in this run, all different.
	 */
	String Vsphere_powerOnVMAfterRestoreLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORpvmr", "Power on virtual machine after recovery|P");

	String Vsphere_restoreSystemDisksVolumesOnlyLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORRSDV","Restore System disks/volumes only|S");
	
	String Vsphere_overWriteCheckBoxLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsORover", "Overwrite the existing virtual machine|M");	
	
	/**
	 * Four provisioning options with the letters L, T, Z and A. Each is followed further down by
	 * an _Info text without a letter.
	 */
	String Vsphere_createFlatDiskLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvs00flat", "Thick provisioning Lazy Zeroed|L");
	
	String Vsphere_createThinDiskLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvs00thin", "Thin provisioning|T");
	
	String Vsphere_createThickDiskLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvs00thik", "Thick provisioning Eager Zeroed|Z");
	
	String Vsphere_createOriginalDiskLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvs00orgn", "Original provisioning|A");
	
	/**
	 * The _Info texts have keys numbered 01 to 03. The eager and flat ones both use 02 and differ
	 * only in their last letters.
	 */
	String Vsphere_createThinDiskLabel_Info = ResourceTranslator
					.translateDefaultBundle("JnBjvs01thin", "Restores only populated blocks. Vacant blocks are not initialized or committed.");
	
	/**
	 * The eager and flat _Info texts differ only by the parenthetical "(eagerly zeroed)" and the
	 * final period.
	 */
	String Vsphere_createThickDiskLabel_Info = ResourceTranslator
					.translateDefaultBundle("JnBjvs02thik", "Restores populated blocks and initialize vacant blocks with zeroes (eagerly zeroed).");
	
	String Vsphere_createFlatDiskLabel_Info = ResourceTranslator
					.translateDefaultBundle("JnBjvs02flat", "Restores populated blocks and initialize vacant blocks with zeroes");
	
	String Vsphere_createOriginalDiskLabel_Info = ResourceTranslator
					.translateDefaultBundle("JnBjvs03orgn", "Restores each disk to its original provisioning at the time of backup.");
	
	/**
	 * Vsphere_RestoreFullVM_PageTitile and VmdkRestore_RecoverDestination further down both hold
	 * "Recovery Destination", under different keys.
	 */
	String Vsphere_RestoreFullVM_PageTitile = ResourceTranslator
				.translateDefaultBundle("JnBjvsORpagt", "Recovery Destination");

	String Vsphere_RestoreFullVM_SubTitile = ResourceTranslator
				.translateDefaultBundle("JnBjvsORstgt", "Select the original or alternate destination for the virtual machine recovery");
	
	String Vsphere_restoreFullVMLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORrfvm", "Recover virtual machine to");

	/**
	 * The original and alternate location options carry O and A. Each is followed by a
	 * ...DescLabel without a letter.
	 */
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
	
	/**
	 * Vsphere_wizardTitle and Vsphere_popupDialogTitle further down hold the same words under
	 * different keys.
	 */
	String Vsphere_wizardTitle = ResourceTranslator
				.translateDefaultBundle("JnBjvsORwizt", "Virtual Machine Recovery");
	
	String VmdkRestore_SelectDrive = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkseld", "Select Virtual Disks");
	
	/**
	 * The same text as Vsphere_RestoreFullVM_PageTitile and
	 * vCloud_RestoreWizardMainPanel_PageTitile, each under its own key.
	 */
	String VmdkRestore_RecoverDestination = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkrecd", "Recovery Destination");
	
	String VmdkRestore_VirtDestination = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkvird", "Virtual Disk Destination");
	
	String VmdkRestore_StorageDestination = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkstod", "Storage Destination");
	
	String VmdkRestore_RecoverySummary = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkrsum", "Recovery Summary");
	
	/**
	 * VmdkRestore_InvalidImageType through VmdkRestore_FetchRestoreSpecError are whole-sentence
	 * messages without placeholders.
	 */
	String VmdkRestore_InvalidImageType = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkwrty", "Selected image type is not vSphere.");
	
	String VmdkRestore_InvalidImageForRestore = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkwimg", "Selected image is not compatible for selective virtual disk recovery.");
	
	String VmdkRestore_InvalidRecoveryHostForRestore = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkwirc", "No valid recovery host found.");
	
	String VmdkRestore_FetchRestoreSpecError = ResourceTranslator
			.translateDefaultBundle("JnBjVmdkrser", "Unable to retrieve Virtual Machine Information");



	
	/**
	 * Vsphere_Convert2VMWizardTitle and Vsphere_ConvertToVM_summaryLabel further down hold the
	 * same words under different keys.
	 */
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

	/**
	 * The letter P, the same words as Vsphere_nextButtonPreRestoreCheckLabel, which uses C.
	 */
	String Vsphere_RerunPreRestoreCheckButtonLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORprbl", "Run Pre-Recovery Check|P");
	
	/**
	 * States that the check must run at least once before the recovery starts. The string itself
	 * enforces nothing.
	 */
	String Vsphere_ReRunPreRestoreCheckButtonDescLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORprdl", "The pre-recovery check must be performed at least once before starting the recovery.");
	
	String Vsphere_RestoreButtonLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORrest", "Start Recovery|R");

	String Vsphere_Convert2VMButtonLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsORcovm", "Convert to VM|V");

	/**
	 * Vsphere_RestoreToDifferentLocation_PageTitile and its subtitle repeat the original-location
	 * page texts under their own keys. Vsphere_ConvertToVM_Settings_PageSubTitile drops the words
	 * about transfer type.
	 */
	String Vsphere_RestoreToDifferentLocation_PageTitile = ResourceTranslator
				.translateDefaultBundle("JnBjvsDLpagt", "Recovery Options");

	String Vsphere_RestoreToDifferentLocation_PageSubTitile = ResourceTranslator
				.translateDefaultBundle("JnBjvsDLpags", "Select the recovery host, transfer type and other options");

	String Vsphere_ConvertToVM_Settings_PageSubTitile = ResourceTranslator
				.translateDefaultBundle("JnBjvsVMpags", "Select the recovery host and other options");

	String Vsphere_vmExistOnDifferentLocMessageLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsDLvmex", "Restore will fail if VM with the same name exists at the destination location");
	
	/**
	 * Vsphere_vCentreRadioLabel and Vsphere_standAloneESXServerRadioLabel carry V and R.
	 * Vsphere_novCentreLabel between them has no letter.
	 */
	String Vsphere_vCentreRadioLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsVCesxl", "vCenter Server:|V");

	String Vsphere_novCentreLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsVCnone", "None");

	String Vsphere_standAloneESXServerRadioLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsVCessl", "Standalone ESX Server|R");
	
	/**
	 * The three Change... button texts share their words and differ only in the letters A, E and
	 * G.
	 */
	String Vsphere_browseLabel = ResourceTranslator
				.translateDefaultBundle("JnBjvsBRowsl", "Change...|A");

	
	String Vsphere_browseFolderLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsBRfoll", "Change...|E");
	
	String Vsphere_changeDataStoreLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsCHData", "Change...|G");

	/**
	 * Same words as Vsphere_wizardTitle, under a different key.
	 */
	String Vsphere_popupDialogTitle = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVDPS", "Virtual Machine Recovery");
	
	/**
	 * One message listing five ways to identify a machine. No placeholder is involved.
	 */
	String Vsphere_SearchErrorMessage = ResourceTranslator
					.translateDefaultBundle("JnBjvsWXYZPS", "Please enter Virtual Machine name to search for. Please enter Display Name, Host Name, IP Address, UUID, or DNS Name.");		
	
	String Vsphere_AdvSearchErrorMessage = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAYZPS", "Please Complete the filter Parameters!");
	
	/**
	 * Two literals joined with + form one compile-time text, with \n between the sentences. {0}
	 * names what to click: with "tree" the first line reads "Click on the tree to view the list of
	 * virtual machines." The escaped quotes put Select in double quotes.
	 */
	String Vsphere_BrowseFooterMessage = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAWWPS", 
							"Click on the {0} to view the list of virtual machines.\n" +
							"Select a virtual machine and click \"Select\"");
	String Vsphere_ExcludedDisksNote = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED1", 
							"Note: Some disks present on this virtual machine were not backed up. This is not a complete image.");
	
	/**
	 * Four disk-category words, each ending in "(s)", with keys WAVED2 to WAVED5.
	 */
	String Vsphere_BootDisk = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED2", "Boot disk(s)");
	
	String Vsphere_DataDisk = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED3", "Data disk(s)");
	
	String Vsphere_IndependentDisk = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED4", "Independent disk(s)");
	
	String Vsphere_RDMDisk = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED5", "RDM disk(s)");
	
	/**
	 * {0} receives the excluded disks. With "2" the text reads "Disks excluded: 2".
	 */
	String Vsphere_ExcludedDisksValue = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED6", "Disks excluded: {0}");
	
	String Vsphere_RetainOriginalHWVersion = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED7", "Retain original hardware version|G");
	
	String Vsphere_VMVersion = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED8", "VM Version:");
	
	String Vsphere_CustomExclude = ResourceTranslator
					.translateDefaultBundle("JnBjvsWAVED9", "Custom exclude.");
	
	/**
	 * Four colon-terminated labels without letters, with keys in the JnBjvs family.
	 */
	String vCloud_VMNameLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsVMname", "Virtual Machine Name:");
	
	String vCloud_vSphereNameLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsVSname", "vSphere Display Name:");
	
	String vCloud_OrganizationLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsVMorga", "Organization:");
	
	String vCloud_OrgDCLabel = ResourceTranslator
					.translateDefaultBundle("JnBjvsVMorgD", "Org vDC:");

    // vmm Restore wizards

    // vCloud Restore Wizard Panels
    public static final String vCloud_ServerLabel = ResourceTranslator.translateDefaultBundle("JnBjvsVCserv", "vCloud Server:");

    /**
     * From here the fields declare public static final in full again, which has the same effect as
     * the bare declarations above.
     */
    public static final String vCloud_vAppName = ResourceTranslator.translateDefaultBundle("JnBjvsVAppnm", "vApp Name:");

    public static final String vCloud_recoveryDestLabel = ResourceTranslator.translateDefaultBundle("JnBjvCdestlb", "Recovery Destination:");

    public static final String vCloud_vAppStatus = ResourceTranslator.translateDefaultBundle("JnBjvsVAppst", "vApp Status:");

    public static final String vCloud_CatalogItem = ResourceTranslator.translateDefaultBundle("JnBjvsVCcitm", "vCloud Catalog:");

    public static final String vCloud_OtherVMinvApp = ResourceTranslator.translateDefaultBundle("JnBjvsVAppot", "Other Virtual machines in vApp:");

    /**
     * The three destination options carry the letters O, A and L. The break after the opening
     * parenthesis is layout only.
     */
    public static final String vCloud_originalLocationInvCloud = ResourceTranslator.translateDefaultBundle("JnBjvsOrgloc",
            "Original location in vCloud Director|O");

    public static final String vCloud_alternateLocationInvCloud = ResourceTranslator.translateDefaultBundle("JnBjvsAltloc", "Alternate location in vCloud Director|A");

    public static final String vCloud_alternateLocationInvSphere = ResourceTranslator.translateDefaultBundle("JnBjvsAltVsp", "Alternate location in vSphere|L");

    public static final String vCloud_vAppDetailsPanelLabel = ResourceTranslator.translateDefaultBundle("JnBjvsVAppde", "vApp Details");

    public static final String vCloud_RecoveryDestinationPanelLabel = ResourceTranslator.translateDefaultBundle("JnBjvsRecDes", "Select Recovery Destination");

    /**
     * The same words appear twice: once with the letter R for the option, and once as
     * LB_restoreIntoExistingvAppLabel without it. vCloud_createNewvAppLabel and
     * LB_createNewvAppLabel pair the same way with the letter E.
     */
    public static final String vCloud_restoreIntoExistingvAppLabel = ResourceTranslator.translateDefaultBundle("JnBjvCEivApp", "Restore into existing vApp|R");

    public static final String LB_restoreIntoExistingvAppLabel = ResourceTranslator.translateDefaultBundle("JnBjLBExvApp", "Restore into existing vApp");

    public static final String vCloud_removeandcreateNewvAppLabel = ResourceTranslator.translateDefaultBundle("JnBjvCRmvApp",
            "Remove existing vApp and recreate the vApp");

    public static final String vCloud_removeandcreateNewvAppTemplateLabel = ResourceTranslator.translateDefaultBundle("JnBjRmvAppTm",
            "Remove existing vApp template and recreate the vApp template");

    public static final String vCloud_createNewvAppLabel = ResourceTranslator.translateDefaultBundle("JnBjvCNwvApp", "Create a new vApp|E");

    public static final String LB_createNewvAppLabel = ResourceTranslator.translateDefaultBundle("JnBjLbNwvApp", "Create a new vApp");

    /**
     * Same words as Vsphere_overWriteCheckBoxLabel, but with the letter O instead of M.
     */
    public static final String vCloud_overwriteVMLabel = ResourceTranslator.translateDefaultBundle("JnBjvCOvvApp", "Overwrite the existing virtual machine|O");

    /**
     * {0} sits inside escaped quotes within parentheses. With "appA" the text ends ("appA").
     */
    public static final String vCloud_vAppExistInfoLabel = ResourceTranslator.translateDefaultBundle("JnBjvCPwvApp",
            "The original vApp exists in vCloud Director. (\"{0}\")");

    public static final String vCloud_subVAppExistInfoLabel = ResourceTranslator.translateDefaultBundle("JnBjvCSbvApp", "Select how would you like to proceed.");

    public static final String vCloud_vAppExistAsTemplateInfoLabel = ResourceTranslator.translateDefaultBundle("JnBjvAppTemp",
            "The original vApp exists as a template in catalog. (\"{0}\")");

    public static final String vCloud_VMOverWriteWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjvCNwWarn",
            "The virtual machine exists in this vApp and will be overwritten. (\"{0}\")");

    public static final String vCloud_vAppNoVMsWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjNoVMWarn",
            "The virtual machine \"{0}\" does not exists in this vApp");

    /**
     * Two literals joined by +, with \n between the sentences. {0} is the quoted machine name.
     */
    public static final String vCloud_vAppVMWarningDialogMsg = ResourceTranslator.translateDefaultBundle("JnBjvCNwWrnd",
            "The virtual machine \"{0}\" exists in this vApp and will be overwritten.\nConfirm the action by selecting the "
                    + "check-box to continue or exit the wizard.");

    /**
     * Begins in lowercase with no count, unlike vCloud_createNewvAppWarningMsg further down, which
     * carries the count as {0}. The template variant below has the same shape.
     */
    public static final String vCloud_deleteVMsWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjvCVMWarn",
            "virtual machine(s) exist in this vApp. All virtual machines will be deleted to recreate this vApp.");

    public static final String vCloud_deleteVMsForTemplateWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjTmVMWarn",
            "virtual machine(s) exist in this vApp template. All virtual machines will be deleted to recreate this vApp template.");

    public static final String vCloud_vAppZeroVMsWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjvCVNovms", "virtual machine(s) exist in this vApp.");

    public static final String vCloud_vAppTemplateZeroVMsWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjTmVNovms", "virtual machine(s) exist in this vApp template.");

    public static final String vCloud_vAppDeleteAllVMsLabel = ResourceTranslator.translateDefaultBundle("JnBjvAdelVMs", "Delete all virtual machines to recreate this vApp");

    public static final String vCloud_vAppTemplateDeleteAllVMsLabel = ResourceTranslator.translateDefaultBundle("JnBjTmdelVMs",
            "Delete all virtual machines to recreate this vApp template");

    public static final String vCloud_vAppVMDialog_Title = ResourceTranslator.translateDefaultBundle("JnBjvMDtitle", "Virtual machines in vApp");

    public static final String vCloud_vAppVMDialogInfo = ResourceTranslator.translateDefaultBundle("JnBjvMDgInfo", "Below virtual machines exist in vApp \"{0}\"");

    /**
     * {0} is a count and {1} a quoted name. With 3 and "appA", the first line begins "3 virtual
     * machine(s) exist in" and ends with "appA" in quotes. The + adds no space, so the space
     * before "or" comes from the end of the first literal.
     */
    public static final String vCloud_createNewvAppWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjvMWarnMg",
            "{0} virtual machine(s) exist in vApp \"{1}\".\nSelect the Delete all virtual machines option " + "or click Cancel on the wizard to exit.");

    public static final String vCloud_createNewvAppTemplateWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjvMWarnTm",
            "{0} virtual machine(s) exist in vApp template \"{1}\".\nSelect the Delete all virtual machines option " + "or click Cancel on the wizard to exit.");

    /**
     * The same words as vCloud_vAppExistAsTemplateInfoLabel above, under a different key.
     */
    public static final String vCloud_vAppExistAsTemplateSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjvCvAppTm",
            "The original vApp exists as a template in catalog. (\"{0}\")");

    public static final String vCloud_vAppNotExistSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjvCNovApp",
            "The original vApp does not exist in vCloud Director. (\"{0}\")");

    public static final String vCloud_vAppTemplateNotExistSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjvCNoTemp",
            "The original vApp Template does not exist in vCloud Director. (\"{0}\")");

    public static final String vCloud_overwirteVMsSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjvCoverWr", "Overwrite existing virtual machine \"{0}\"");

    /**
     * Two quoted placeholders: {0} for the template name and {1} for the catalog.
     * LB_removevAppSummaryPageLabel below is a lowercase phrase with no placeholder.
     */
    public static final String LB_capturevAppAsTemplateLabel = ResourceTranslator.translateDefaultBundle("JnBjvCCAvApp",
            "Capture vApp as a template \"{0}\" in catalog \"{1}\"");

    public static final String LB_removevAppSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjRomvvApp", "and remove vApp after capture");

    public static final String vCloud_creatNewvAppSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjvCnevApp", "Remove existing vApp and recreate a new vApp");

    public static final String vCloud_creatNewvAppTemplateSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjvAppteMl",
            "Remove existing vApp Template and recreate the vApp Template");

    /**
     * {0} is a count. With 4 the text starts "Delete 4 virtual machine(s)". The template variant
     * below has the same shape.
     */
    public static final String vCloud_deleteallVMSummaryPageLabel = ResourceTranslator.translateDefaultBundle("JnBjvCdelVMs",
            "Delete {0} virtual machine(s) that exist in this vApp to recreate the vApp");

    public static final String vCloud_deleteallVMInvAppTemplateLabel = ResourceTranslator.translateDefaultBundle("JnBjtMdelVMs",
            "Delete {0} virtual machine(s) that exist in this vApp template to recreate the vApp template");

    public static final String vCloud_alternatevAppInfoLabel = ResourceTranslator.translateDefaultBundle("JnBjvCAlInfo", "Select the destination vApp for the virtual machine");

    public static final String vCloud_detailsOfvAppBorderTitle = ResourceTranslator.translateDefaultBundle("JnBjvCdetvAp", "Enter details for the vApp to be restored to");

    public static final String vCloud_detailsOfNewvAppBorderTitle = ResourceTranslator.translateDefaultBundle("JnBjvCdetNvA", "Specify the destination of vApp to be created");

    /**
     * A space sits between each colon and its letter segment in this run, so the first segment
     * ends in ": ".
     */
    public static final String vCloud_vAppvCloudServerLabel = ResourceTranslator.translateDefaultBundle("JnBjvCservLb", "vCloud Server: |V");

    public static final String vCloud_vAppOrganizationLabel = ResourceTranslator.translateDefaultBundle("JnBjvCOrgLab", "Organization: |O");

    public static final String vCloud_vAppNameLabel = ResourceTranslator.translateDefaultBundle("JnBjvCvAppLb", "vApp Name: |A");

    public static final String vCloud_vAppOrgvDCLabel = ResourceTranslator.translateDefaultBundle("JnBjvCorgVDC", "Org vDC: |G");

    /**
     * The text ends with a trailing space.
     */
    public static final String vCloud_vAppSearchLabel = ResourceTranslator.translateDefaultBundle("JnBjvAppSerc", "Specify vApp Name ");

    public static final String vCloud_selectvAppWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjSelvAppM", "Please select vApp");

    public static final String vCloud_emptyvAppNameFieldWarningMsg = ResourceTranslator.translateDefaultBundle("JnBjemptvApp", "Please enter name of new vApp to be created");

    /**
     * {0} is the rejected name inside escaped quotes. With "appA" the first sentence names "appA"
     * in quotes. The template variant below has the same shape.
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

    /**
     * A colon and a space come before the letter T. LB_vAppTemplateLabel below ends with a
     * trailing space and carries no letter.
     */
    public static final String vCloud_catalogLabel = ResourceTranslator.translateDefaultBundle("JnBjvCcataLb", "Catalog: |T");

    public static final String LB_vAppTemplateLabel = ResourceTranslator.translateDefaultBundle("JnBjvCvApTLb", "vApp Template Name: ");

    public static final String LB_vCOrgWarnLabel = ResourceTranslator.translateDefaultBundle("JnBjvCOrgWrn",
            "WARNING: You have selected a destination other than the original organization. Continue only if sharing data between organization is permitted.");

    /**
     * The escaped quotes are part of the text, so the value comes with surrounding double quotes.
     */
    public static final String LB_vCloud_Largest_space_datastore = ResourceTranslator.translateDefaultBundle("JnBjvCLgspDs", "\"with the largest space available\"");

    // Validation Messages
    public static final String LB_Wizard_vApp_Invalid_SelectionMsg = ResourceTranslator.translateDefaultBundle("JnBjvAppInvM", "Please select a vApp.");

    // Messages
    public static final String LB_Loading_vCloudServers = ResourceTranslator.translateDefaultBundle("JnBjvCloudld", "Retrieving vCloud servers...");

    /**
     * LB_Loading_vCloudServerInfo and LB_Initializing_Panel end in ellipses and take no arguments.
     */
    public static final String LB_Loading_vCloudServerInfo = ResourceTranslator.translateDefaultBundle("JnBjvCloudRt", "Retrieving vCloud server information...");

    public static final String LB_Initializing_Panel = ResourceTranslator.translateDefaultBundle("JnBjvCloudIn", "Initializing Values...");

    /**
     * Three placeholders: {0} is the server, {1} the display name and {2} the UUID. With "s1",
     * "vmA" and "u-1", the message lists the three on separate lines after a blank line. The
     * variants after it differ in whether the folder or resource pool is mentioned and in the
     * server label.
     */
    public static final String LB_Wizard_VMExistsForAltRestoreMsg = ResourceTranslator.translateDefaultBundle("JnBLWAaltitC",
            "Virtual machine with the following identifiers exists under the destination folder or "
                    + "resource pool. \n\nEsx Server: {0}\nDisplay Name: {1} \nUUID: {2} \n\nSelect the overwrite "
                    + "virtual machine option or click Cancel on the wizard to exit");

    public static final String LB_Wizard_VMExistsForAltRestoreMsg_Legacy = ResourceTranslator.translateDefaultBundle("JnBLWAaltilC",
            "Virtual machine with the following identifiers exists. \n\nEsx Server: {0}\nDisplay Name: {1} \n"
                    + "UUID: {2} \n\nSelect the overwrite virtual machine option or click Cancel on the wizard to exit");

    public static final String LB_Wizard_VMExistsForAltRestoreMsgWithVC = ResourceTranslator.translateDefaultBundle("JnBLWAaltvtC",
            "Virtual machine with the following identifiers exists under the destination folder or "
                    + "resource pool. \n\nvCenter Server: {0}\nDisplay Name: {1} \nUUID: {2} \n\nSelect the "
                    + "overwrite virtual machine option or click Cancel on the wizard to exit");

    public static final String LB_Wizard_VMExistsForAltRestoreMsgWithVC_Legacy = ResourceTranslator.translateDefaultBundle(
            "JnBLWAaltvlC",
            "Virtual machine with the following identifiers exists. \n\nvCenter Server: {0}\nDisplay Name: {1} \nUUID: {2} "
                    + "\n\nSelect the overwrite virtual machine option or click Cancel on the wizard to exit");

    /**
     * {0} is a machine, {1} a server and {2} the UUID. The pieces are joined across + and include
     * \n breaks.
     */
    public static final String LB_Wizard_VMExistsWithSpecifiedUUID = ResourceTranslator.translateDefaultBundle("JnBLWAexuuiD",
            "The specified instance UUID is used by Virtual machine {0}. \n\nvCenter Server: " + "{1}\nUUID: {2} \n\nThe specified UUID will not be used.");

    public static final String LB_Wizard_VcloudVMExistsForAltRestoreMsg = ResourceTranslator.translateDefaultBundle("JnBLWAaltvVC",
            "Virtual machine \"{0}\" exist in vApp \"{1}\". \nSelect the overwrite virtual machine option or click Cancel on the wizard to exit");

    public static final String LB_Wizard_VcloudUndiscoveredvCenterMsg = ResourceTranslator.translateDefaultBundle("JnBLUndiscvC",
            "An unknown error was detected in determining the vCenter for the selected Org vDC.\nPlease select another Org vDC.");

    /**
     * {0} appears twice, once in each sentence. With "vc1", both places show vc1.
     */
    public static final String LB_Wizard_VcloudNonConfiguredvCenterMsg = ResourceTranslator.translateDefaultBundle("JnBLNonCnfvC",
            "Credentials for the vCenter server \"{0}\" were not found.\nPlease enter credentials "
                    + "for vCenter server \"{0}\" or select another Org vDC.");

    public static final String LB_Wizard_VcloudFailedvCenterMsg = ResourceTranslator.translateDefaultBundle("JnBLFailedvC",
            "A communication error was detected with the selected vCenter server \"{0}\".\nPlease consult CyviRa "
                    + "documentation, such as the VMware guide, for possible corrective action, " + "or select another Org vDC.");

    public static final String LB_Wizard_MultipleVMsWithSameDisplayName = ResourceTranslator.translateDefaultBundle("JnBLMultiVms",
            "More than one virtual machine with the same display name exists under the destination vApp " + "or resource pool:\n\n{0}.\n\nPlease use a different display name for restore.");

    public static final String LB_Wizard_EMPTY_ESXMsg = ResourceTranslator.translateDefaultBundle("JnBLWAempesx", "Please select a value for ESX Server field.");

    /**
     * The single quotes are plain characters with no placeholder present. Given to
     * java.text.MessageFormat, each one would start or end a quoted run and not be shown.
     */
    public static final String LB_Wizard_EMPTY_ISOPathMsg = ResourceTranslator.translateDefaultBundle("JnBLWAempiso", "Please enter a value for 'VMware Tools ISO' field.");

    public static final String LB_Wizard_EMPTY_DISPLAYNAME_ESXMsg = ResourceTranslator.translateDefaultBundle("JnBLWAempdis", "Please enter a value for Display Name field.");

    public static final String LB_Wizard_EMPTY_DATASTORE_ESXMsg = ResourceTranslator.translateDefaultBundle("JnBLWAempdas", "Please select a value for Datastore field.");

    public static final String LB_Wizard_EMPTY_FOLDER_Msg = ResourceTranslator.translateDefaultBundle("JnBLWAempfol", "Please select a Folder.");

    /**
     * Differs from LB_Wizard_EMPTY_DATASTORE_ESXMsg above in naming a cluster and in verb form.
     */
    public static final String LB_Wizard_EMPTY_DATASTORE_Msg = ResourceTranslator.translateDefaultBundle("JnBLWAempdst", "Please select a Datastore or Datastore Cluster.");

    public static final String LB_Snapshot = ResourceTranslator.translateDefaultBundle("JnBLSnapshot", "Snapshot");

    /**
     * The field name says Tar, but the text is "Backup". Go by the text.
     */
    public static final String LB_Tar = ResourceTranslator.translateDefaultBundle("JnBL00000Tar", "Backup");

    public static final String LB_NDMP = ResourceTranslator.translateDefaultBundle("JnBLWAemNDMP", "NDMP");

    /**
     * The text keeps its underscore exactly as written.
     */
    public static final String LB_NDMP_OST_FIM = ResourceTranslator.translateDefaultBundle("JnBLWANDMPOF", "OST_FIM");

    /**
     * vCloud_RestoreWizardMainPanel_PageTitile and vCloud_Alternate_RestoreWizard_PageTitile are
     * two titles with different keys. The subtitles after them have no letters.
     */
    public static final String vCloud_RestoreWizardMainPanel_PageTitile = ResourceTranslator.translateDefaultBundle("JnBjvsVCMnpg", "Recovery Destination");

    public static final String vCloud_Alternate_RestoreWizard_PageTitile = ResourceTranslator.translateDefaultBundle("JnBjvsVCpagt",
            "Recovery Destination Options for vCloud Director");

    public static final String vCloud_RestoreWizardMainPanel_SubTitile = ResourceTranslator.translateDefaultBundle("JnBjMainsubt",
            "Select the destination for virtual machine recovery");

    public static final String vCloud_OriginalRestorevAppPanel_PageTitle = ResourceTranslator.translateDefaultBundle("JnBjvApppagt", "Recovery vApp options for vCloud Director");

    public static final String vCloud_OriginalRestorevAppPanel_SubTitile = ResourceTranslator.translateDefaultBundle("JnBjvApOsubt", "Select the option for vApp recovery");

    /**
     * The letter V. Its key number, 1451, sits outside the 04xx range of LAB_SELECT_CLIENTS and
     * the browse entries.
     */
    public static final String LAB_SPECIFY_VMS = ResourceTranslator.translateDefaultBundle("JnBClbLB1451", "Search VM Clients|V");

    public static final String MNe_Specify_VMMachines = ResourceTranslator.translateDefaultBundle("JnBCMN.10000", "Specify VM for Restore");

    public static final String TT_SPEC_VMMachines = ResourceTranslator.translateDefaultBundle("JnBClCTT0228", "Specify CyviRa Virtual Machines for restore");

    // vSphere restore wizard
    public static final String Vsphere_RetainNetworkConfigurationCheckBoxLabel = ResourceTranslator.translateDefaultBundle("JnBjvsRetanP", "Retain original network configuration|R");

    /**
     * LB_Remove_Network and LB_Retain_Network are plain phrases with no letters. The retain
     * checkbox above carries the letter R.
     */
    public static final String LB_Remove_Network = ResourceTranslator.translateDefaultBundle("JnBjvCLgRMNT", "Remove network(s)");

    public static final String LB_Retain_Network = ResourceTranslator.translateDefaultBundle("JnBjvCLgRTNT", "Retain network(s)");

    /**
     * Together with FILE through OFFLINE (0311 to 0314), these fill the key numbers between
     * LAB_PATH_C (0306) and LAB_DATE_C (0315).
     */
    public static final String LAB_TYPE_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0307", "Type");

    public static final String LAB_USER_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0308", "User");

    public static final String LAB_GROUP_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0309", "Group");

    public static final String LAB_PERMISSIONS_C = ResourceTranslator.translateDefaultBundle("JnBClbLB0310", "Permissions");

    /**
     * FILE, FOLDER and LINK are single capitalized words with consecutive keys.
     */
    public static final String FILE = ResourceTranslator.translateDefaultBundle("JnBClbLB0311", "File");

    public static final String FOLDER = ResourceTranslator.translateDefaultBundle("JnBClbLB0312", "Folder");

    public static final String LINK = ResourceTranslator.translateDefaultBundle("JnBClbLB0313", "Link");

    /**
     * The last entry in the interface. Like every entry, it is set at initialization and stays
     * fixed afterwards.
     */
    public static final String OFFLINE = ResourceTranslator.translateDefaultBundle("JnBClbLB0314", "Offline");
}

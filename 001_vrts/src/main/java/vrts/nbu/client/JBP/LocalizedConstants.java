package vrts.nbu.client.JBP;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Every field here is set by a method call, so none is a compile-time constant and none is copied
 * into other classes. The first use of any field runs all of these lookups at once, and the texts
 * then stay fixed for the life of the class. A field here with the same name as one in the parent
 * interface hides the parent's field.
 */
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {

    // localized labels for messages, subtitles, etc.
    public static final String JBP_CLIENTS_LOADING_STATUS	= ResourceTranslator.translateDefaultBundle( "JnBClbloadCL", "Loading source and destination clients" );
    /**
     * Texts with bars hold fields split by '|': the display text, then one mnemonic letter, then
     * optionally a keystroke. This one has only the text and the letter.
     */
    public static final String JBP_REFRESH_CLIENTS_LIST         = ResourceTranslator.translateDefaultBundle( "JnBClbrefrCL", "Refresh|F" );

    /**
     * The first argument is the bundle key and the second is the English text written in source.
     * Translations are matched by key, so renaming a key cuts it off from its existing
     * translations.
     */
    public static final String JBP_TITLE                        = ResourceTranslator.translateDefaultBundle( "JnBClb_Title", "Backup, Archive, and Restore" );
    public static final String JBP_TEXT = ResourceTranslator.translateDefaultBundle( "JnBClb__Text",
                    "You may backup, restore or archive your files on a specified CyviRa host.  To login, enter your username and password." );

    // 	Fonts
    public static final String	FNT_DEFAULT		= ResourceTranslator.translateDefaultBundle( "JnBFNT___Def", "Dialog" );

    // this section represents internationalized buttons
    public static final String	BT_BACKUP		= ResourceTranslator.translateDefaultBundle( "JnBC__Backup", "Backup...|B|alt B" );
    /**
     * The third field uses the KeyStroke.getKeyStroke form, modifier then key. The keystrokes
     * given in this file are all different: alt B, control S, alt P, alt R, control F and alt S.
     */
    public static final String	BT_FIND_NOW		= ResourceTranslator.translateDefaultBundle( "JnBC__Search", "Search|S|control S" );
    /**
     * The key spelling is part of the lookup and must stay as it is, even where it differs from
     * the constant name.
     */
    public static final String BT_PREVIEW = ResourceTranslator.translateDefaultBundle( "JnBC_Prievie", "Preview|P|alt P" );
    public static final String	BT_REM_LIST		= ResourceTranslator.translateDefaultBundle( "JnBC__RemLst", "Remove from list|R" );
    public static final String	BT_RESTORE		= ResourceTranslator.translateDefaultBundle( "JnBC_Restore", "Restore...|R|alt R" );
    public static final String	BT_STARTBKP		= ResourceTranslator.translateDefaultBundle( "JnBC_StrtBkp", "Start Backup|S" );
    public static final String	BT_STARTRES		= ResourceTranslator.translateDefaultBundle( "JnBC_StrtRes", "Start Restore|S" );
    public static final String	BT_MAKECURRENT  = ResourceTranslator.translateDefaultBundle( "JnBC_MakeCur", "Make Current|M" );
    public static final String	BT_UPDATE       = ResourceTranslator.translateDefaultBundle( "JnBC_UpdateB", "Preview Restore Paths|P" );


    ////////////////////////////////////////////////////////////
    // this section represents internationalized menu items   //
    ////////////////////////////////////////////////////////////

    // Extension Menu Items

    public static final String MNe_Find               =  ResourceTranslator.translateDefaultBundle( "JnBClb__Find", "Find...|F|control F" );
    /**
     * Uses "alt S", which is separate from "control S" on the Search button.
     */
    public static final String MNe_Search_Backups     =  ResourceTranslator.translateDefaultBundle( "JnBCM.Search", "Search Backups...|S|alt S" );
    public static final String MNe_OTA                =  ResourceTranslator.translateDefaultBundle( "JnBClb___OTA", "Administer Oracle Templates...|O" );
    public static final String MNe_Administer_Templates = ResourceTranslator.translateDefaultBundle( "JnBClbAdmTem", "Administer Templates...|A" );

    // Extension Copmonent Menu Items
    public static final String MNe_Oracle             =  ResourceTranslator.translateDefaultBundle( "JnBClbOracle", "Oracle...|O" );
    public static final String MNe_DB2                =  ResourceTranslator.translateDefaultBundle( "JnBClb___DB2", "DB2...|D" );

    // menu items
    public static final String MN_Select_Restore_Type =  ResourceTranslator.translateDefaultBundle( "JnBCMNSeReTy", "Select Restore Type|T" );
    public static final String MN_Image_List 	       =  ResourceTranslator.translateDefaultBundle( "JnBCMNImgLst", "Use Backup History to set date range|H" );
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
    public static final String LAB_IMAGE_TABLE_TITLE =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0102", "Backup History" );
    public static final String LAB_ROLLBACK_IMAGE_TABLE_TITLE = ResourceTranslator.translateDefaultBundle( "JnBClbLB0103", "Point in Time Rollback Backup Images" );
    	public static final String LAB_TPROG	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0104", "Task Progress" );
    	public static final String LAB_BACKUP	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0105", "Backup" );
    	public static final String LAB_RESTORE	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0106", "Restore" );
    	public static final String LAB_BACKUP_F	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0107", "Backup Files" );
    	public static final String LAB_RESTORE_F	=  ResourceTranslator.translateDefaultBundle( "JnBClbLB0108", "Restore Files" );

    	/**
    	 * {0} is a placeholder in the java.text.MessageFormat style. With the argument "Normal"
    	 * the English reads "Files Marked for Normal Backup". Every translation must keep {0}. If
    	 * the text is passed through MessageFormat, a single quote in a translation has to be
    	 * doubled.
    	 */
    	public static final String LAB_BACKUP_L	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0109", "Files Marked for {0} Backup" );
	public static final String LAB_RESTORE_TYPE =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0110", "Restore type:" );
	public static final String MN_NORMAL_BACKUP =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0111", "Normal Backups|N" );

	public static final String LAB_START_DATE   =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0112", "Start Date" );
	/**
	 * The LABc_ constants are colon-ended versions of the labels next to them. Their keys differ
	 * from those labels' keys only by '.' in place of 'B', so the two keys have to stay distinct
	 * or both constants get one text.
	 */
	public static final String LABc_START_DATE  =  ResourceTranslator.translateDefaultBundle( "JnBClbL.0112", "Start date:" );
	public static final String LAB_END_DATE	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0113", "End Date" );
	public static final String LABc_END_DATE    =  ResourceTranslator.translateDefaultBundle( "JnBClbL.0113", "End date:" );

    	/**
    	 * Takes two arguments in index order. With 2 and "Normal" the English reads "Request #2:
    	 * Files Marked for Normal Backup". A translation may move {0} and {1} around but must keep
    	 * both.
    	 */
    	public static final String LAB_MULT_BACKUP_L  =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0114", "Request #{0}: Files Marked for {1} Backup" );
	public static final String LAB_FILES	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0115", "Contents of selected directory" );
    /**
     * {0} is the one argument, e.g. a directory "/home" gives "Contents of /home".
     */
    public static final String LAB_FILES_RESTORE  =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0121", "Contents of {0}" );
	public static final String LAB_DATE_RANGE   =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0116", "Date Range" );

	public static final String LAB_ARCHIVE	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0117", "Archive" );
	public static final String LAB_BACKUPS	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0118", "backups" );
	public static final String LAB_ARCHIVES	    =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0119", "archives" );
	/**
	 * Joins two already formatted values. With "A" and "B" the English reads "A to B".
	 * Translations may swap the order by swapping the indices.
	 */
	public static final String DATE_RANGE_FMT   =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0120", "{0} to {1}" );

	public static final String SEARCHING_TITLE  =  ResourceTranslator.translateDefaultBundle( "JnBClSrchTTL", "Searching" );
	/**
	 * {0} receives the thing being searched for, e.g. "*.txt" gives "Searching for *.txt".
	 */
	public static final String FIND_FMT	    =  ResourceTranslator.translateDefaultBundle( "JnBClSrchMsg", "Searching for {0}" );

	public static final String LAB_MEDIA_REQ     =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0123", "Media required" );
	public static final String LAB_RESTORE_MEDIA =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0124", "The following media were used during the time in which the selected items were backed up:" );
	public static final String LAB_ARCHIVE_FILES =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0125", "Archive files (delete files after successful backup)" );
	public static final String LAB_NO_MEDIA_REQ  =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0126", "No media required for restore. Images are on disk." );

	public static final String LABc_KEYWORD      =  ResourceTranslator.translateDefaultBundle( "JnBClbL.0127", "Keyword phrase:" );
	/**
	 * The angle brackets belong to the displayed text.
	 */
	public static final String LAB_NONE	     =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0128", "<none>" );

	public static final String LABc_ENTER_NEW_KEYWORD =  ResourceTranslator.translateDefaultBundle( "JnBClbL.0129", "New keyword phrase:" );

	// Image table labels
	public static final String LAB_NORMAL_BACKUPS =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0130", "Normal Backups" );
	public static final String LAB_ARCHIVED_BACKUPS =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0131", "Archived Backups" );
	public static final String LAB_RAW_PARTITION_BACKUPS =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0132", "Raw Partition Backups" );
	public static final String LAB_TRUE_IMAGE_BACKUPS =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0133", "True Image Backups" );
        public static final String LAB_POINT_IN_TIME_ROLLBACK =
                                                     ResourceTranslator.translateDefaultBundle( "JnBClbLB0136", "Point in Time Rollback" );
        public static final String LAB_POINT_IN_TIME_ROLLBACK_DIALOG_TEXT =
                                                     ResourceTranslator.translateDefaultBundle( "JnBClbLB0137", "Only one image can be selected from the list of Point in Time Rollback images above." );
        public static final String LAB_RESTORE_MARKED_F =ResourceTranslator.translateDefaultBundle( "JnBClbLB0138", "Restore Marked Files" );
    public static final String LAB_VM_BACKUP =ResourceTranslator.translateDefaultBundle( "JnBClbLB0139", "Virtual Machine Backups" );
    public static final String LAB_SELECTIVE_VM_RESTORE =ResourceTranslator.translateDefaultBundle( "JnBClbLB0140", "Virtual Disk Restore" );
   /**
    * This key ends in 139 like the key on the line above it but differs in its other letters, so
    * the two do not clash.
    */
   public static final String LAB_OPTIMIZED_BACKUP =ResourceTranslator.translateDefaultBundle( "JnBClbLOB139", "Optimized Backups" );


        // Source client tab
	public static final String TAB_CLIENT		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0200", "Source client/Policy type" );
	public static final String LAB_CLIENT		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0201", "Source client:" );
	/**
	 * The dashes are part of the displayed text.
	 */
	public static final String LAB_DIR		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0202", "--- Directory ---" );
	public static final String LAB_READFS		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0207", "Reading Filesystem" );
	public static final String LAB_DIRSTR		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0208", "Directory Structure" );
	public static final String LAB_DIRECT		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0211", "Browse directory:" );
	public static final String LAB_FILTER		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0214", "Filename filter:" );

	public static final String LAB_READING		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0215", "Reading archive structure information" );


	// Client panel - Main window
	public static final String MN_SHOW_MOST_RECENT	= ResourceTranslator.translateDefaultBundle( "JnBClbLB0221", "Show Most Recent Backup|M" );
	public static final String LAB_MOST2		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0222", "Show most recent backup in the specified date range." );
	public static final String MN_SHOW_ALL		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0223", "Show All Backups|A" );
	public static final String LAB_ALL2		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0224", "Show all backups in the specified date range." );

	// Restore options panel
	public static final String LAB_RESTALT		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0225", "Restore everything to a different location (maintaining existing structure)." );
	public static final String LAB_OVEREX		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0226", "Overwrite existing files" );
	public static final String LAB_DESTDIR		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0227", "Destination" );

	public static final String LAB_SPEC_SERVER_CLIENTS = ResourceTranslator.translateDefaultBundle( "JnBClbLB0228", "Specify CyviRa Machines and Policy Type" );
    /**
     * The tooltip and the label above it share the 0228 suffix, but the keys differ in "TT" and
     * "LB", so each has its own translation.
     */
    public static final String TT_SPEC_SERVER_CLIENTS = ResourceTranslator.translateDefaultBundle( "JnBClbTT0228", "Specify the machines to use and policy type for the backup or restore" );

    // Label for choosing how to handle restore destination mailbox
    // message(s) that already exist.
    public static final String LB_IfDestinationMailboxExists = ResourceTranslator.translateDefaultBundle( "JnBClbLBdmbe", "If the destination mailbox message(s) already exists:" );

    // hover txt
    public static final String LAB_CLIENT_NAME      = ResourceTranslator.translateDefaultBundle( "JnBClbTT0229", "client name" );

    // Configuration panel - Main window
    public static final String LAB_AUTO             = ResourceTranslator.translateDefaultBundle( "JnBClbLB0230", "Auto Refresh" );
    public static final String LAB_FULL             = ResourceTranslator.translateDefaultBundle( "JnBClbLB0231", "Full Contents" );

      // Progress panel
        public static final String LAB_TASKPERF          = ResourceTranslator.translateDefaultBundle( "JnBClbLB0233", "Tasks Performed" );
        public static final String LAB_RESULTS           = ResourceTranslator.translateDefaultBundle( "JnBClbLB0234", "Results of the Task Selected Above");
        /**
         * The unit is stated only in the label text.
         */
        public static final String LAB_RATE              = ResourceTranslator.translateDefaultBundle( "JnBClbLB0235", "Rate (seconds):");
        public static final String LAB_INPROG            = ResourceTranslator.translateDefaultBundle( "JnBClbLB0236", "In Progress" );
        public static final String LAB_PARTIAL           = ResourceTranslator.translateDefaultBundle( "JnBClbLB0237", "Partial Success" );
        public static final String LAB_SUCCESS           = ResourceTranslator.translateDefaultBundle( "JnBClbLB0238", "Successful" );
        public static final String LAB_FAILED            = ResourceTranslator.translateDefaultBundle( "JnBClbLB0239", "Failed" );

        // Hourglass message labels
        public static final String LAB_PROC_HIST_DATA    = ResourceTranslator.translateDefaultBundle( "JnBClbLB0240", "Processing backup history:" );
        public static final String LAB_LOADING_TABLE     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0241", "Loading table:" );

        public static final String LAB_RESOLVE           = ResourceTranslator.translateDefaultBundle( "JnBClbLB0242", "Use Actual Path if Browse Directory is Linked|U" );

        public static final String LAB_READING8          = ResourceTranslator.translateDefaultBundle( "JnBClbLB0243", "Reading Java Configuration" );
        public static final String LAB_READING9          = ResourceTranslator.translateDefaultBundle( "JnBClbLB0244", "Reading CyviRa Information" );
        public static final String LAB_REGISTRY          = ResourceTranslator.translateDefaultBundle( "JnBCRegistry", "Registry" );
        public static final String LAB_NETWORK           = ResourceTranslator.translateDefaultBundle( "JnBC_Network", "Network" );

        // extension panel labels
	public static final String LAB_CTYPE		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0247", "Type of client:" );

	// for restoring multiple clients
	public static final String TAB_NBSERVER		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0250", "CyviRa Server" );
	public static final String TAB_DEST_CLIENT	= ResourceTranslator.translateDefaultBundle( "JnBClbLB0251", "Destination Client" );
	public static final String LAB_NBSERVER		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0253", "CyviRa server:" );
	public static final String LAB_RESTTO		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0254", "Destination client:" );
	public static final String LAB_RESTSAME		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0255", "Restore everything to its original location." );
	public static final String LAB_RESTDIFF		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0256", "Restore individual directories and files to different locations." );
	public static final String LAB_ORIGINAL		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0257", "Source" );
	public static final String LAB_NEWDEST		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0258", "Destination" );

	public static final String LAB_SPEC_PART_SERVER     = ResourceTranslator.translateDefaultBundle( "JnBClbLB0259", "Specify the absolute path for the NOTES.INI file associated with the server instance to be used:" );

	public static final String LAB_RNSOFTLINK	        = ResourceTranslator.translateDefaultBundle( "JnBClbLB0260", "Rename soft links" );
        public static final String LAB_RNHARDLINK       = ResourceTranslator.translateDefaultBundle( "JnBClbLB0261", "Rename hard links" );
        public static final String ERR_VHD_SIZE             = ResourceTranslator.translateDefaultBundle( "JnBClbVhE261", "Please enter the size of the disk" );
        /**
         * The 6 MB and 2040 GB limits appear here only as text. Nothing in this file links them to
         * a value that is checked. The trailing space belongs to the text.
         */
        public static final String ERR_VHD_SIZE_RANGE           = ResourceTranslator.translateDefaultBundle( "JnBClbVhRn61", "Range for the virtual hard disk size should be in 6 MB - 2040 GB. " );
        public static final String LAB_VHDOption                = ResourceTranslator.translateDefaultBundle("JnBClbLB0Vhd", "Create and restore to a new virtual hard disk file.");
        public static final String LAB_VHDDISKTYPE 		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0VtY", "Virtual hard disk type" );
        public static final String LAB_BTSETTING  		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0Btd", "Setting" );
        public static final String LAB_VHDDISKSIZE 		= ResourceTranslator.translateDefaultBundle( "JnBClbLB0VDs", "Virtual hard disk size (Define the size of virtual hard disk for current restore )" );
	public static final String LAB_OPTIONS	        	= ResourceTranslator.translateDefaultBundle( "JnBClbLB0262", "Options" );
        public static final String LAB_MEDIA_SERVER             = ResourceTranslator.translateDefaultBundle("JnBClbMedSer", "Media Server" );
        public static final String LAB_MEDIA_SERVER_RESTORE     = ResourceTranslator.translateDefaultBundle("JnBClbMedSrv", "Media Server:" );
        public static final String LAB_DEFAULT                  = ResourceTranslator.translateDefaultBundle("JnBClbDefaul", "(Default)" );
        public static final String LAB_EV_MIGRATOR		        = ResourceTranslator.translateDefaultBundle("JnBEVmiGCHEl", "Restore as Enterprise Vault migrated data|M");
        public static final String LAB_EV_MIGRATOR_NOTE		    = ResourceTranslator.translateDefaultBundle("JnBEVmiGNOTl", "(Make sure that you have selected only Enterprise Vault migrated backups.)");

        public static final String LAB_DIALOG_VHD			= ResourceTranslator.translateDefaultBundle("JnBClbBUCVhd", "Virtual hard disk properties");
        public static final String LAB_USEBK				= ResourceTranslator.translateDefaultBundle("JnBClbLB0Ubk", "Use backup size|U");
        public static final String LAB_USECUSTOMSIZE		= ResourceTranslator.translateDefaultBundle("JnBClbBUCsth", "Use custom size|S");
        public static final String LAB_DYNAMICEXPANDING			= ResourceTranslator.translateDefaultBundle("JnBClbBUCDyn", "Dynamically expanding|D");
        public static final String LAB_DYNAMICEXPANDINGTEXT			= ResourceTranslator.translateDefaultBundle("JnBClbBUCDTx", "The size of the VHD file expands up to the specified Virtual hard disk size.");
        public static final String LAB_FIXEDSIZE			= ResourceTranslator.translateDefaultBundle("JnBClbBUCDFX", "Fixed size|F");
        /**
         * The embedded \n gives a line break where the text is shown as more than one line.
         * Translations should keep it.
         */
        public static final String LAB_FIXEDSIZETEXT			= ResourceTranslator.translateDefaultBundle("JnBClbBUCDxt", "The VHD file is created by using the specified Virtual hard disk size,\nregardless of the amount of data to be restored.");
        public static final String LAB_DELETEVHD			= ResourceTranslator.translateDefaultBundle("JnBClbBUCDvh", "Delete the Virtual disk if restore fails|V");
        public static final String LAB_NCROSSMOUNTS     =  ResourceTranslator.translateDefaultBundle( "JnBClbLB0263", "Restore directories without crossing mount points" );
        public static final String LAB_WAIT_TIME    =   ResourceTranslator.translateDefaultBundle("JnBClbLB0264", "Time to wait for the database to go offline:");
        public static final String LAB_WAIT_SECONDS    =   ResourceTranslator.translateDefaultBundle("JnBClbLB0265", "seconds");
        public static final String LAB_WAIT_AVAILABLE    =   ResourceTranslator.translateDefaultBundle("JnBClbLB0266", "Wait until resources are available.");

    public static final String LAB_RECOVERY_OPTIONS  =   ResourceTranslator.translateDefaultBundle( "JnBClbLB0267", "Recovery options" );
    public static final String LAB_RETAIN_ORIGINAL_ID  =   ResourceTranslator.translateDefaultBundle( "JnBClbLB0268", "Retain original IDs." );
    public static final String LAB_POINT_IN_TIME  =   ResourceTranslator.translateDefaultBundle( "JnBClbLB0269", "Recover database(s) to specified point in time:|D" );
    public static final String LAB_NEW_REPLICA_ID  =   ResourceTranslator.translateDefaultBundle( "JnBClbLB0271", "Assign new database instance ID and replica ID." );
    public static final String LAB_NEW_DATABASE_ID  =   ResourceTranslator.translateDefaultBundle( "JnBClbLB0272", "Assign new database instance ID." );
    public static final String LAB_ACCESS_CONTROL  =   ResourceTranslator.translateDefaultBundle( "JnBClbLB0273", "Restore without access-control attributes (Windows clients only)" );
    public static final String LAB_ALLOW_SNAPSHOT_CONTROL  =
                                            ResourceTranslator.translateDefaultBundle( "JnBClbLB1277", "Force rollback even if it destroys later snapshots" );
    public static final String LAB_PASSWORD_MISMATCH  =
                                            ResourceTranslator.translateDefaultBundle( "JnBClbLB0277", "Password and confirmation password do not match" );

}

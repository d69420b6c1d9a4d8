/*
 * Collects the user-visible texts of the offline catalog backup configuration, the catalog backup
 * and recovery wizards and the media server catalog path wizard as string constants, each produced
 * by ResourceTranslator.translateDefaultBundle from a resource key and an English text. The
 * interface extends two LocalizedConstants interfaces, so code that implements or references it
 * reaches both the texts declared here and inherited ones, several of which are reused directly as
 * headers and button labels. The values are computed at run time when the interface is
 * initialized, in the order they are declared, so the two URL fields can build on the image path
 * strings above them. Many texts carry numbered placeholders such as {0} that callers must supply
 * in the order the text expects.
 */
package vrts.nbu.admin.configure;

import java.net.URL;

import vrts.nbu.admin.LocalizedConstants;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Fields declared in an interface are implicitly public, static and final, so the explicit
 * modifiers below change nothing, and the two URL fields that omit final are final too. Simple
 * names such as LB_Density, BTg_Change and CH_Status are resolved through both superinterfaces; if
 * both declared the same name, using it unqualified here would not compile.
 */
public interface LocalizedStrings extends LocalizedConstants, vrts.nbe.LocalizedConstants
{
	/**
	 * The key is written as two literals joined with +, which the compiler folds into the single
	 * string "JnBconPrgTtl", so a text search for that whole key will not find this line. The
	 * translateDefaultBundle call is not a compile-time constant, so its value is not copied into
	 * using classes, and a change here takes effect without recompiling them.
	 */
	public static final String BACKUP_CAT_TITLE =
		ResourceTranslator.translateDefaultBundle("JnBcon" + "PrgTtl","Backup of CyviRa Catalog");
	/**
	 * {0} is the first argument given when the text is formatted. The in-progress, completed and
	 * failed texts all take it in the same place, right after "on", so one caller can pass the
	 * same argument to any of the three.
	 */
	public static final String BACKUP_COMPLETED_FMT =
		ResourceTranslator.translateDefaultBundle("JnBcon_Msg06","Backup of CyviRa Catalog on {0} has completed.");
	/**
	 * Adds a second placeholder {1} after "Status:" on a new line that starts with a space.
	 * Example: with arguments host1 and 2 the result ends "on host1 has failed." followed by the
	 * line " Status: 2".
	 */
	public static final String BACKUP_FAILED_FMT =
		ResourceTranslator.translateDefaultBundle("JnBcon_Msg07","Backup of CyviRa Catalog on {0} has failed.\n Status: {1}");
	public static final String BACKUP_IN_PROGRESS_FMT =
		ResourceTranslator.translateDefaultBundle("JnBcon_Msg05","Backup of CyviRa Catalog on {0} is in progress.");

	/**
	 * The three labels name the media choices for the catalog backup destination: none, disk and
	 * removable media.
	 */
	public static final String MEDIA_NONE_TEXT =
		ResourceTranslator.translateDefaultBundle("JnBcon__None","None");
	public static final String MEDIA_DISK_TEXT =
		ResourceTranslator.translateDefaultBundle("JnBcon__Disk","Disk (hard drive)");
	public static final String MEDIA_MANAGER_TEXT =
		ResourceTranslator.translateDefaultBundle("JnBconMedMgr","Removable Media");
	public static final String MEDIA_TYPE =
		ResourceTranslator.translateDefaultBundle("JnBconMedTyp","Media type:");
	public static final String MEDIA_DENSITY =
		ResourceTranslator.translateDefaultBundle("JnBconMedDen","Media density:");
	/**
	 * The label states that a pathname applies only to the disk media type, while MEDIA_ID and
	 * MEDIA_DENSITY describe a removable volume.
	 */
	public static final String PATHNAME =
		ResourceTranslator.translateDefaultBundle("JnBconMedPth","Pathname (disk media type):");
	public static final String MEDIA_ID =
		ResourceTranslator.translateDefaultBundle("JnBcon_MedID","Media ID:");
	/**
	 * Reuses the inherited LB_Media_ID instead of a new key, so this column header always shows
	 * the same text as that inherited label; giving it different text means assigning this field
	 * its own key.
	 */
	public static final String MEDIA_ID_COLUMN_HEADER =
		LB_Media_ID;
	public static final String ROBOT_TYPE_COLUMN_HEADER =
		ResourceTranslator.translateDefaultBundle("JnBLBColRTyp","Robot Type");
	public static final String ROBOT_NUMBER_COLUMN_HEADER =
		ResourceTranslator.translateDefaultBundle("JnBLBColRNum","Robot Number");
	/**
	 * Like the media ID header, this column header aliases an inherited label, LB_Density, and
	 * changes with it.
	 */
	public static final String DENSITY_COLUMN_HEADER =
		LB_Density;
	public static final String LAST_WRITTEN =
		ResourceTranslator.translateDefaultBundle("JnBconWrittn","Last written:");
	public static final String MEDIA_NEVER =
		ResourceTranslator.translateDefaultBundle("JnBconMNever","never");
	public static final String COL_LOG_FILE =
		ResourceTranslator.translateDefaultBundle("JnBconLogFil","Logs");
	public static final String MEDIA_ALLOCATED =
		ResourceTranslator.translateDefaultBundle("JnBconAllocd","Allocated:");
	/**
	 * CONF_MSG1 and CONF_MSG2 end with two newlines while CONF_QUESTION does not, so if they are
	 * joined in that order each part is followed by a blank line and the question comes last;
	 * dropping the trailing newlines would run the sentences together.
	 */
	public static final String CONF_MSG1 =
		ResourceTranslator.translateDefaultBundle("JnBcon_Msg01","Backup of the CyviRa catalog will take some time.\n\n");
	public static final String CONF_MSG2 =
		ResourceTranslator.translateDefaultBundle("JnBcon_Msg02","No other types of backups, scheduled or user-directed, should be attempted while this backup is in progress\n\n");
	public static final String CONF_QUESTION =
		ResourceTranslator.translateDefaultBundle("JnBcon_Msg03","Do you want to proceed?");
	public static final String CONF_QUEST_TITLE =
		ResourceTranslator.translateDefaultBundle("JnBconQstTtl","Backup CyviRa Catalog?");
	public static final String DEFAULT_PATHNAME =
		ResourceTranslator.translateDefaultBundle("JnBconNewPth","New_Path");
	/**
	 * The three BACKUP_*_STRING texts describe when the offline backup runs: only when started by
	 * hand, after each session of scheduled backups, or after any session of scheduled, user or
	 * manual backups.
	 */
	public static final String BACKUP_NEVER_STRING =
		ResourceTranslator.translateDefaultBundle("JnBcon_Never","Only when manually initiated");
	public static final String BACKUP_AFTER_EACH_STRING =
		ResourceTranslator.translateDefaultBundle("JnBcon__Each","After each session of scheduled backups");
	public static final String BACKUP_AFTER_ANY_STRING =
		ResourceTranslator.translateDefaultBundle("JnBcon___Any","After each session of scheduled, user, or manual backups");
	public static final String ATTR_INTRO =
		ResourceTranslator.translateDefaultBundle("JnBconAtrInt","Intro");
	public static final String ATTR_HDR =
		ResourceTranslator.translateDefaultBundle("JnBconAtrHdr","Attributes");
	public static final String SCHED_HDR =
		ResourceTranslator.translateDefaultBundle("JnBconSchHdr","Schedule");
	public static final String FILES_HDR =
		ResourceTranslator.translateDefaultBundle("JnBconFilHdr","Files");
	public static final String CONFIG_CAT_BACK_TITLE =
		ResourceTranslator.translateDefaultBundle("JnBcon_Title","CyviRa Offline Catalog Backup Configuration");
	public static final String CONFIG_CAT_BACK_WIZARD_TITLE =
		ResourceTranslator.translateDefaultBundle("JnBconWTitle","CyviRa Catalog Backup Wizard");

	/**
	 * The English text is joined from four literals; each but the last ends with a space so the
	 * words stay apart after joining. The menu path quoted in it uses " > " between levels.
	 */
	public static final String CAT_POLICY_ERROR_MESSAGE = ResourceTranslator.translateDefaultBundle
		("JnBDRPassNot","Passphrase for the disaster recovery package was not set. " +
		"You must set it for the catalog backups to be successful. To set the passphrase, " +
		"use the Security Management > Global Security Settings > Disaster Recovery tab in " +
		"the CyviRa Administration Console.");

    public static final String CONFIG_CAT_RECOVERY_WIZARD_TITLE =
		ResourceTranslator.translateDefaultBundle("JnBconRecWiz","CyviRa Catalog Recovery Wizard");
	public static final String MEDIA_SERVER =
		ResourceTranslator.translateDefaultBundle("JnBconBkpSrv","Media server:");
	public static final String LAST_MEDIA_USED =
		ResourceTranslator.translateDefaultBundle("JnBcon__Last","Last media used:");
	public static final String MEDIA_1 =
		ResourceTranslator.translateDefaultBundle("JnBconMedia1","Media 1");
	public static final String MEDIA_2 =
		ResourceTranslator.translateDefaultBundle("JnBconMedia2","Media 2");
	public static final String WHEN_TO_BACKUP =
		ResourceTranslator.translateDefaultBundle("JnBcon__When","When should a backup of the Catalog files occur?");
	public static final String ABSOLUTE_PATHNAME =
		ResourceTranslator.translateDefaultBundle("JnBconAbsPth","Catalog File Locations");
	public static final String PATHNAME_REQUIRED =
		ResourceTranslator.translateDefaultBundle("JnBconPthReq","A pathname must be specified.");
	/**
	 * Two placeholders: {0} on the first line and {1} after "status was" on a second line that
	 * starts with a space.
	 */
	public static final String EXEC_ERR_FMT =
		ResourceTranslator.translateDefaultBundle("JnButiExecEr","Could not execute {0}\n status was {1}");

	/**
	 * The doubled apostrophes follow the java.text.MessageFormat convention, where '' prints one
	 * apostrophe and a lone one starts quoted text that hides placeholders; if this text is shown
	 * without such formatting, both apostrophes appear. The same doubling is used in
	 * CHANGE_SCHEDULE_SERVER_EXCEPTION_MSG, LB_Panel_media_removable_text and the
	 * FMT_CatPathsWiz_MainText_Panel1 texts.
	 */
	public static final String ROOT_REQUIRED =
		ResourceTranslator.translateDefaultBundle("JnButiRootRq","The application will not be fully functional until you log in with ''root'' privileges.");
	public static final String WARNING_TITLE =
		ResourceTranslator.translateDefaultBundle("JnButiWrnTtl","Warning");
	public static final String INVALID_HOST =
		ResourceTranslator.translateDefaultBundle("JnBconErr001","Master server is invalid or does not exist");

	/**
	 * The two checkbox texts differ only in whether removing a media server is mentioned; the
	 * field names pair them with remote media servers being allowed or not.
	 */
	public static final String LB_CatalogFilesMoved_RemoteMediaSrvAllowed =
		ResourceTranslator.translateDefaultBundle("JnBconFilMv1", "I have moved the Catalog or removed a media server.");
	public static final String LB_CatalogFilesMoved_RemoteMediaSrvNotAllowed =
		ResourceTranslator.translateDefaultBundle("JnBconFilMv2", "I have moved the location of my Catalog.");
	// schedule change messages
	public static final String CHANGE_SCHEDULE_SERVER_EXCEPTION_MSG =
		ResourceTranslator.translateDefaultBundle("JnBISchChErr", "A server error occurred while changing the ''{0}'' schedule:\n\n{1}");
	/**
	 * The three schedule-change messages take two arguments in the order shown: the server
	 * exception text quotes the schedule name {0} and shows the error {1} after a blank line, and
	 * the two failure texts show status {0} with the detail {1} on the next line.
	 */
	public static final String CHANGE_SCHEDULE_FAILED_MSG =
		ResourceTranslator.translateDefaultBundle("JnBISchdChFl", "An error occurred while changing schedule, status: {0}\n{1}");
	public static final String CHANGE_SCHEDULE_PARTIAL_FAILED_MSG =
		ResourceTranslator.translateDefaultBundle("JnBIChSchdPF", "An error occurred while changing schedule window, status: {0}\n{1}");
	public static final String DG_INDEX_SERVER = ResourceTranslator.translateDefaultBundle("JnBIndexSrvr","Index Server");

	/**
	 * The value ends with a bar and a single letter, as do BT_more_info, BT_NewCatPolicy and
	 * LBc_DRData_Panel_FileSpecs; the suffix belongs to the text under this key, so editing the
	 * English text changes it along with the label.
	 */
	public static final String NEW_BUTTON = ResourceTranslator.translateDefaultBundle("JnBconBTeNew","New...|E");
	/**
	 * CHANGE_BUTTON and DELETE_BUTTON alias inherited button labels rather than defining their own
	 * keys, so they follow any change to BTg_Change and BT_Delete.
	 */
	public static final String CHANGE_BUTTON = BTg_Change;
	public static final String DELETE_BUTTON = BT_Delete;
	public static final String BT_more_info = ResourceTranslator.translateDefaultBundle("JnBBTconWZMI","More Information...|M");
	public static final String BT_NewCatPolicy = ResourceTranslator.translateDefaultBundle("JnBBTcatlpol", "Create a new catalog backup policy |T");
	/**
	 * The \n\n splits the text into two paragraphs: the first tells how to name a volume by media
	 * ID and density, the second lists the conditions checked when saving.
	 */
	public static final String LB_Specify_MediaID_Density = ResourceTranslator.translateDefaultBundle("JnBLBcon0000","If the volume you want to use is configured but not in the list, you may specify its media ID and density here.\n\nThe specified volume must not be assigned for regular backups and must be in the CyviRa volume pool.  An error will occur when you try to save if the volume does not meet these criteria.");
	public static final String LB_Must_Cancel_Wizard_Before_Saving = ResourceTranslator.translateDefaultBundle("JnBLBcon0001","The changes have not been saved.\n\nYou must cancel the Catalog Backup wizard before saving.");
	public static final String LB_Warning_Must_Cancel_Wizard_Before_Saving = ResourceTranslator.translateDefaultBundle("JnBLBcon0002","Warning:  You will not be able to save any changes until you cancel the Catalog Wizard.");
	/**
	 * Ends with a question, so it is worded for a yes or no prompt before continuing and losing
	 * the unsaved changes.
	 */
	public static final String LB_Warning_Changes_Will_Be_Lost = ResourceTranslator.translateDefaultBundle("JnBLBcon0003","Warning:  You have made changes in the Catalog Backup Configuration utility that have not been saved.  These changes will not be reflected in the wizard and will be lost if you continue.\n\nDo you want to continue?");

	public static final String DG_Volumes = ResourceTranslator.translateDefaultBundle("JnBDGcon_vol","Volumes");
	public static final String DG_Volume_Properties = ResourceTranslator.translateDefaultBundle("JnBDGconVlPr","Specify a Volume");
	public static final String DG_Add_New_Schedule = ResourceTranslator.translateDefaultBundle("JnBDGSchdAdd","Add New Schedule");
	public static final String DG_Change_Schedule = ResourceTranslator.translateDefaultBundle("JnBDGSchdChg","Change Schedule");

	// Tool tips
	public static final String TT_Specify_volume = ResourceTranslator.translateDefaultBundle("JnBTTcon0000","Specify a volume.");

	public static final String LB_Recommended = ResourceTranslator.translateDefaultBundle("JnBLBconCom1", "(Recommended)");

	//For the Catalog Backup Wizard
	public static final String GF_Wizard =
		ResourceTranslator.translateDefaultBundle("JnBGFconWZ00","vrts/nbu/images/waterCatBackup.gif");
	/**
	 * Built from GF_Wizard, the translated image path, so a translation of key JnBGFconWZ00 can
	 * point at a different image. It must stay below GF_Wizard: an interface field may not use a
	 * field declared later by simple name in its initializer, so moving it up would not compile.
	 */
	public static URL URL_GF_Wizard = SharedUtil.getURL(GF_Wizard);

	/**
	 * Same pattern as GF_Wizard for the recovery wizard image. If SharedUtil.getURL throws while
	 * either URL field is set, initialization of the whole interface fails with an
	 * ExceptionInInitializerError, and later uses of any field here fail with
	 * NoClassDefFoundError.
	 */
	public static final String GF_RecoveryWizard =
		ResourceTranslator.translateDefaultBundle("JnBGFconWZ01","vrts/nbu/images/waterCatRestore.gif");
		// recovery wizard image
	public static URL URL_GF_RecoveryWizard = SharedUtil.getURL(GF_RecoveryWizard);

	/**
	 * Joined from three literals; each after the first starts with newlines or two spaces, which
	 * keep the sentences apart once joined. The leading \n puts an empty line above the
	 * introduction.
	 */
	public static final String LB_PanelIntro_text =
		ResourceTranslator.translateDefaultBundle("JnBLBconWZ00",
		"\nThe Catalog Backup Wizard helps you configure the catalog backup." +
		"\n\n\nCyviRa relies on information stored in the CyviRa catalog to restore data." +
		"  The catalog must be backed up regularly in case the catalog becomes damaged or lost.");

	public static final String LB_Panel_Files_title = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0a", "CyviRa Catalog Files");
	public static final String LB_Panel_Files_SubHeader = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0b", "Update the list of Catalog files to be backed up.");
	public static final String LBc_Panel_Files_AbsPathName =
		ResourceTranslator.translateDefaultBundle("JnBLBconWZ0c","Absolute Pathname:");
	/**
	 * The \t escapes indent the two example forms, and \\ in the source becomes one backslash, so
	 * the second form reads Computer:Drive:\Path.
	 */
	public static final String LB_Panel_Files_Note = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0d","NOTE: Specify absolute pathnames. \n\t Computer:/Path ( for Unix Server ) \n\t Computer:Drive:\\Path ( for NT Server )");
	/**
	 * Two arguments: {0} is the master server that could not be auto-configured and {1} the only
	 * one the wizard can auto-configure, so callers pass them in that order.
	 */
	public static final String LB_Cannot_Auto_Config = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0k","Unable to auto-configure the Catalog locations for master server {0}.  The wizard can auto-configure Catalog locations only for master server {1}.\n\nYou must manually enter the Catalog locations into the Catalog File Locations list.");

	public static final String LB_Panel_schedules_title = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0e", "When to Back Up the Catalog");
	public static final String LB_Panel_schedules_SubHeader = ResourceTranslator.translateDefaultBundle("JnBLBconWZ1g", "Select when to start the Catalog backups.");
	/**
	 * The schedule panel text and the two parenthesized notes after it are separate constants, so
	 * each can be placed next to its own choice; text2 adds that a catalog backup must then be
	 * started every day.
	 */
	public static final String LB_Panel_schedules_text = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0f","Because the Catalog files are used to restore files from standard backups, the process for backing them up is separate and different from standard backups.");
	public static final String LB_Panel_schedules_text1 = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0o","(Choose to avoid having to manually swap from the scheduled backup tape to the catalog backup tape every time a backup session is completed.)");
	public static final String LB_Panel_schedules_text2 = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0p","(Use only to avoid manual media swapping between scheduled backups.  You must remember to start a catalog backup every day.)");

	public static final String LB_Panel_media_type_title = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0i", "Media Type for the Destination");
	public static final String LB_Panel_media_type_SubHeader = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0j", "Select the type of media to use for the catalog backup.");
	public static final String LB_Panel_media_type_text = ResourceTranslator.translateDefaultBundle("JnBLBconWZ1a", "Select the media type:");
	public static final String LB_Panel_media_type_more_info = ResourceTranslator.translateDefaultBundle("JnBBTconWZe0", "For more on risk and potential consequences, click More Information.");

	public static final String LB_Panel_media_removable_title = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0m", "Destination Volume");
	public static final String LB_Panel_media_removable_SubHeader = ResourceTranslator.translateDefaultBundle("JnBLBconWZ1b", "Select a volume to use for the catalog backup.");
	/**
	 * {0} is a button label placed between doubled apostrophes, so under MessageFormat it appears
	 * in single quotes, and volume''s prints one apostrophe. The \n breaks the sentence right
	 * after the quoted label.
	 */
	public static final String LB_Panel_media_removable_text = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0n", "If the volume you want to use is not in the list, you can specify it by clicking the ''{0}'' button \n and entering the volume''s media ID and density.  Note that the volume you specify must already be configured.");
	public static final String LB_Panel_media_removable_warning = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0r", "Make a note of the media ID.  You must manually keep track of the volume containing the catalog backups.");

	public static final String LB_Panel_media_disk_title = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0s", "Pathname for the Destination");
	public static final String LB_Panel_media_disk_SubHeader = ResourceTranslator.translateDefaultBundle("JnBLBconWZ1c", "Specify the directory.");
	/**
	 * The \n\n\n leaves two empty lines before the instruction to give an absolute pathname for
	 * the saved backups.
	 */
	public static final String LB_Panel_media_disk_text = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0t", "You have chosen to back up the Catalog to a disk.CyviRa will create the directory if it does not exist.\n\n\nSpecify the absolute pathname where the catalog backups are to be saved.");
	public static final String LB_Panel_media_disk_warning = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0v", "Warning: For data protection, this directory should reside on a different physical disk than the location of the Catalog.\n\nMake a note of the pathname.  You must manually keep track of the location of the catalog backups.");

	public static final String LB_Panel_alternate_title = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0w", "Alternating Destinations");
	public static final String LB_Panel_alternate_SubHeader = ResourceTranslator.translateDefaultBundle("JnBLBconWZ1d", "Check to use alternating destinations.");
	/**
	 * The \n breaks the text after the first sentence, and the next line starts with a space.
	 */
	public static final String LB_Panel_alternate_text = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0x", "For added protection, you can specify two destinations for backing up the Catalog.\n If you select this option, CyviRa will alternate between the destinations you specify.");
	public static final String LB_Panel_alternate_checkbox = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0y", "Alternate media when backing up the Catalog.");

	public static final String LB_Panel_alternate_media_type_title = ResourceTranslator.translateDefaultBundle("JnBLBconWZ0z", "Media Type for the Alternate Destination" );
		//Panel title

 	public static final String LB_Panel_media_removable_title_alt = ResourceTranslator.translateDefaultBundle("JnBLBconWZ1e", "Media ID for the Alternate Destination");
 	public static final String LB_Panel_media_disk_title_alt = ResourceTranslator.translateDefaultBundle("JnBLBconWZ1f", "Pathname for the Alternate Destination");

	/**
	 * Takes three arguments; {0} and {1} each appear twice, once in each numbered set of steps, so
	 * a repeated placeholder shows the same value both times. Example: with a node name, a menu
	 * item and a menu name, step 1 of both sets shows the node, step 3 of both shows the item, and
	 * step 2 of the second set names the menu.
	 */
	public static final String LB_Panel_end_text = ResourceTranslator.translateDefaultBundle("JnBLBconWZa0", "You may change the catalog backup properties at any time in one of the two ways :\n\n1. Select the {0} node from the tree.\n2. Press the right mouse button to get the popupmenu.\n3. Select {1}.\n\n Or \n\n1. Select the {0} node from the tree.\n2. Select the {2} menu.\n3. Select {1}.");
	public static final String LB_Panel_end_footer = ResourceTranslator.translateDefaultBundle("JnBLBconWZa1", "To save this catalog backup configuration, click Finish.");

	public static final String LB_Panel_media_server_title = ResourceTranslator.translateDefaultBundle("JnBLBconWZb0", "Media Server");
	public static final String LB_Panel_media_server_SubHeader = ResourceTranslator.translateDefaultBundle("JnBL.conWZ0a", "Specify the media server to use for the backups.");
	public static final String LB_Panel_media_server_text = ResourceTranslator.translateDefaultBundle("JnBL.conWZ0b", "Specify the name of the media server to which you want to send the catalog backup data.");

	public static final String LB_Panel_No_Media_title = ResourceTranslator.translateDefaultBundle("JnBLBconWZd0", "No Removable Media Available for Catalog Backups");

	public static final String LB_Panel_New_Volume_title = ResourceTranslator.translateDefaultBundle("JnBLBconWZe0", "Configure a New Volume");

	public static final String LB_Panel_New_Storage_Unit_title = ResourceTranslator.translateDefaultBundle("JnBLBconWZf0", "Configure a New Storage Unit");

	public static final String LB_Panel_Files_Must_Specify_Install_Path = ResourceTranslator.translateDefaultBundle("JnBLBconWZi0", "You must specify an install path.");
	public static final String LB_Panel_Files_Must_Specify_Server = ResourceTranslator.translateDefaultBundle("JnBLBconWZj0", "A server name must be specified.");
	public static final String LBc_Panel_Files_Must_Specify_Server = ResourceTranslator.translateDefaultBundle("JnBL.conWZ04", "Select the server where the catalog paths are located:");
	public static final String DG_Panel_Files_Specify_Server = ResourceTranslator.translateDefaultBundle("JnBDGconWZ01", "Specify Server");

	/**
	 * {0} appears three times and stands for the master server each time, so one argument fills
	 * all three. The text closes by telling the user to rerun the wizard after an interrupted
	 * download.
	 */
	public static final String FMT_CatPathsWiz_Error1 = ResourceTranslator.translateDefaultBundle("JnBFMconWZ02", "The wizard cannot configure master server {0} to back up the catalog files on the media servers listed below.\n\nTo configure {0} to back up the catalog files on these servers, resolve the specified problems and rerun the wizard.  If you interrupted the download, simply rerun the wizard without interrupting.");
	public static final String LB_CatPathsWiz_MainHeader_Panel0 = ResourceTranslator.translateDefaultBundle("JnBLBconWZj1", "Select Media Servers");
	/**
	 * {0} is the master server; the first paragraph, ended by \n\n, explains that each media
	 * server holds catalog files before the second names the server.
	 */
	public static final String FMT_CatPathsWiz_MainText_Panel0 = ResourceTranslator.translateDefaultBundle("JnBFMconWZ04", "Catalog files exist on each media server.  These files should be backed up by a master server.\n\nThe catalog files on the media servers in the list below are not currently backed up by master server {0}.");
	public static final String FMT_CatPathsWiz_Footer_Panel0 = ResourceTranslator.translateDefaultBundle("JnBFMconWZ00", "Uncheck any media servers whose catalog files should not be backed up by {0}, then click Next.");
	public static final String DG_CatPathsWiz_Dialog_Title_0 = ResourceTranslator.translateDefaultBundle("JnBDGconWZ00", "Configure Media Server Catalog Backup");
	public static final String DG_CatPathsWiz_Dialog_Title_1 = ResourceTranslator.translateDefaultBundle("JnBDGconWZ02", "Media Server Install Path");

	public static final String CH_CatPathsWiz_Panel0 = ResourceTranslator.translateDefaultBundle("JnBCHconWZ00", "Media Servers");
	public static final String CH_CatPathsWiz_Err_Column0 = ResourceTranslator.translateDefaultBundle("JnBCHconWZ01", "Media Server");
	/**
	 * Reuses the inherited CH_Status for the middle error column, between the media server and
	 * reason columns.
	 */
	public static final String CH_CatPathsWiz_Err_Column1 = CH_Status;
	public static final String CH_CatPathsWiz_Err_Column2 = ResourceTranslator.translateDefaultBundle("JnBCHconWZ02", "Reason");

	public static final String LB_CatPathsWiz_Panel0_Interrupted = ResourceTranslator.translateDefaultBundle("JnBLBconWZj2", "Data download was interrupted.");

	public static final String LB_CatPathsWiz_MainHeader_Panel1 = ResourceTranslator.translateDefaultBundle("JnBLBconWZj3", "Install Path");
	/**
	 * {0} names the media server in the subheader and in each FMT_CatPathsWiz_MainText_Panel1
	 * text; in _0 and _1 it also appears before ''s, which prints a possessive with one apostrophe
	 * under MessageFormat.
	 */
	public static final String FMT_CatPathsWiz_SubHeader_Panel1 = ResourceTranslator.translateDefaultBundle("JnBFMconWZ05", "Specify the CyviRa install path on media server {0}.");
	public static final String FMT_CatPathsWiz_MainText_Panel1_0 = ResourceTranslator.translateDefaultBundle("JnBFMconWZ06", "Unable to determine the CyviRa install path on {0}.  The install path must be specified in order to configure the backup of {0}''s catalog files.");
	public static final String FMT_CatPathsWiz_MainText_Panel1_1 = ResourceTranslator.translateDefaultBundle("JnBFMconWZ07", "The wizard was unable to determine the CyviRa install path on {0}.  The wizard must have this information in order to configure the backup of {0}''s catalog files.");
	public static final String FMT_CatPathsWiz_MainText_Panel1_2 = ResourceTranslator.translateDefaultBundle("JnBFMconWZ08", "Specify the correct CyviRa install path on {0} (default path provided):");

	public static final String LB_CatPathsWiz_Info1 = ResourceTranslator.translateDefaultBundle("JnBLBconWZj4", "There are no media servers to process.");

	public static final String LB_CatPathsWiz_MainHeader_Panel2 = ResourceTranslator.translateDefaultBundle("JnBLBconWZj5","Catalog Files Located");
	public static final String LB_CatPathsWiz_MainText_Panel2 = ResourceTranslator.translateDefaultBundle("JnBLBconWZj6","The Catalog files on the following media servers have been located.");
	public static final String LB_ShortSummary_MediaErrorMessage = ResourceTranslator.translateDefaultBundle("JnBLBconWZj7","While collecting appropriate media IDs, following errors were encountered. Therefore you may not see all available media IDs");

	/**
	 * {0} is the master server whose list of backed-up catalog files is extended; the \n\n
	 * separates the Finish instruction from the note that the list can be updated later.
	 */
	public static final String FMT_CatPathsWiz_Footer_Panel2 = ResourceTranslator.translateDefaultBundle("JnBFMconWZ09", "Click Finish to add the catalog files on the above media servers to the list of catalog files backed up by {0}.\n\nThe list can be updated at any time with the Catalog Backup Wizard or the Catalog Backup Configuration utility.");

	public static final String LB_NewCatWiz_Title =
		ResourceTranslator.translateDefaultBundle("JnBCBWzTitle",
		"Welcome to the Catalog Backup Wizard");

	/**
	 * Each backup type text starts with a title line followed by \n\n, a space and the
	 * description, so a caller showing them as choices receives title and description in one
	 * string.
	 */
	public static final String LB_NewCatWiz_BackupType1 =
		ResourceTranslator.translateDefaultBundle("JnBCBWzType1",
		"Online, hot catalog backup\n\n This method uses a backup policy to control the catalog backup.\n\n The catalog backup policy uses media from a media pool devoted to catalog backups. Online catalogs can span two or more tapes.");
	public static final String LB_NewCatWiz_BackupType2 =
		ResourceTranslator.translateDefaultBundle("JnBCBWzType2",
		"Offline, cold catalog backup\n\n This method writes the catalog backup to two rotating destinations.  Backups must fit on one tape if tape media used, and the tape can contain only the catalog backup data.");
	public static final String LBc_NewCatWiz_PolicyPanel1 =
		ResourceTranslator.translateDefaultBundle("JnBCBWzpanel","Existing catalog backup policies:");
	public static final String LB_NewCatWiz_PolicyPanelWarning =
		ResourceTranslator.translateDefaultBundle("JnBCBWzpwarn", "Existing policies can be modified from Policy Management.");

	/**
	 * The \n inside the last sentence forces a line break before "the catalog backup policy type".
	 */
	public static final String Intro_Panel_Text =
		ResourceTranslator.translateDefaultBundle("JnBCBWzintro", "This dialog is used only to configure the offline catalog backup method.\n\n The hot catalog backup method is configured in Policy Management by specifying \nthe catalog backup policy type in the policy.");
	public static final String LB_NewCatWiz_BackupMethodTitle =
		ResourceTranslator.translateDefaultBundle("JnBCBWzphead","Catalog Backup Method");
	public static final String LB_NewCatWiz_PolicyPanelTitle =
		ResourceTranslator.translateDefaultBundle("JnBCBWpolicy","CyviRa Catalog Backup Policy");
	public static final String LB_NewCatWiz_BackupMethodSubTitle =
		ResourceTranslator.translateDefaultBundle("JnBCBWzmethd","Specify the catalog backup method you wish to configure.");
	public static final String LB_NewCatWiz_PolicyPanelSubTitle =
		ResourceTranslator.translateDefaultBundle("JnBCBWzcreat","Create a policy to perform a catalog backup.");
	public static final String LB_NewCatWiz_PolicyLoadingNote =
		ResourceTranslator.translateDefaultBundle("JnBCBWzloadp","Loading policies... Please wait");

	public static final String LB_NewCatWiz_FinishPanelText =
		ResourceTranslator.translateDefaultBundle("JnBCBWzpfini","You have finished the Catalog backup wizard.");
	/**
	 * {0} follows a newline and a tab, so the configured policies passed as the single argument
	 * appear indented on the second line.
	 */
	public static final String LB_NewCatWiz_HotCatBkup =
		ResourceTranslator.translateDefaultBundle("JnBCBWzfini1","Online, hot catalog backup.\n\t Catalog backup policies configured: {0}");
	/**
	 * The not-scheduled and scheduled texts share the first line and differ only on the indented
	 * second line.
	 */
	public static final String LB_NewCatWiz_NotSched =
		ResourceTranslator.translateDefaultBundle("JnBCBWzfini2","Offline, cold catalog backup.\n\t Is not scheduled to run.");
	public static final String LBc_NewCatWiz_IsSched =
		ResourceTranslator.translateDefaultBundle("JnBCBWzfini3","Offline, cold catalog backup.\n\t Is scheduled to run");
	public static final String LB_NewCatWiz_FinishNote =
		ResourceTranslator.translateDefaultBundle("JnBCBWzfini4","If the required media is not in a drive when the catalog backup starts, CyviRa will issue a mount request which will appear in the Device Monitor. If you are not using a robot tape device you must then insert the media in the drive.");
	public static final String LB_NewCatWiz_FinishWarning =
		ResourceTranslator.translateDefaultBundle("JnBCBWzfini5","If media are not available in either the CatalogBackup pool or scratch pool, the hot catalog backups will fail.");

	public static final String LB_Recovery_Intro_Title =
		ResourceTranslator.translateDefaultBundle("JnBRCWztitle","Welcome to the CyviRa Catalog Recovery Wizard");
	public static final String LB_Recovery_DRData_Title =
		ResourceTranslator.translateDefaultBundle("JnBRCWzdfile","Catalog Disaster Recovery File");
	public static final String LB_Recovery_Device_Config_Title =
		ResourceTranslator.translateDefaultBundle("JnBRCWzdconf","Device Configuration");
	public static final String LB_Media_Req_Title =
		ResourceTranslator.translateDefaultBundle("JnBRCWzrfile","Retrieving Disaster Recovery File.");
	public static final String LB_Recovery_Type_Title =
		ResourceTranslator.translateDefaultBundle("JnBRCWzdMeth", "Disaster Recovery Method");
	public static final String LB_Recover_Catalog_Title =
		ResourceTranslator.translateDefaultBundle("JnBRCWzrecov", "Recovering Catalog");

	/**
	 * Worded as a yes or no question, stating that closing the wizard leaves the restore running.
	 */
	public static final String LB_Recover_CancelMsg =
		ResourceTranslator.translateDefaultBundle("JnBRCWzexitM", "This will only close the wizard, but not cancel the restore. You will also miss out on important information. Do you wish to continue ? ");

	public static final String LB_Recovery_DRData_SubTitle =
		ResourceTranslator.translateDefaultBundle("JnBRCWzlocat","Specify the location of your disaster recovery file.");
	public static final String LB_Recovery_Device_Config_SubTitle =
		ResourceTranslator.translateDefaultBundle("JnBRCWzstitl","Is the current device configuration unchanged from that used to perform the catalog backup ?");
	public static final String LB_Recovery_Media_Req_SubTitle =
		ResourceTranslator.translateDefaultBundle("JnBRCWztwait","Wait while the file contents are analysed.");
	public static final String LB_Recovery_Type_SubTitle =
		ResourceTranslator.translateDefaultBundle("JnBRCWzrtype","Select one of the following recovery processes to recover the CyviRa catalog.");
	public static final String LB_Recover_Catalog_SubTitle =
		ResourceTranslator.translateDefaultBundle("JnBRCWzrwait","Wait while the catalog is being recovered");

	/**
	 * The leading \n\n leaves two empty lines above the sentence.
	 */
	public static final String LB_Intro_Panel_Label =
	ResourceTranslator.translateDefaultBundle("JnBRCWzguide","\n\nThis wizard guides you in recovering the CyviRa catalog from a hot, online catalog backup.");
	public static final String WIZ_RECOVERY_PARA1 =
		ResourceTranslator.translateDefaultBundle("JnBRCWzinfoT","Run this wizard only in the event of a disaster that requires the recovery of all or portions of the CyviRa catalog.");

	public static final String LB_FullRecovery_Text1 =
	ResourceTranslator.translateDefaultBundle("JnBRCWzfullT","The full recovery of CyviRa catalog is complete.");
	/**
	 * The text ends with a colon and a newline, so any text placed after it starts on its own
	 * line.
	 */
	public static final String LB_FullRecovery_Text2 =
	ResourceTranslator.translateDefaultBundle("JnBRCWzfInfo", "Restart all the CyviRa services.\n\n If the current device configuration differs from the configuration at the time of catalog backups : \n");

	public static final String LB_PartialRecovery_Text1 =
	ResourceTranslator.translateDefaultBundle("JnBRCWzpartT","The CyviRa catalog entries for the catalog backup have been recovered.");
	public static final String LB_PartialRecovery_Text2 =
	ResourceTranslator.translateDefaultBundle("JnBRCWzpart2","Restart all the CyviRa services.\n\n To complete this manual recovery, restore remaining portions of the catalog using Backup, Archive, and Restore.");

	public static final String LB_ReConfigure_Text =
	ResourceTranslator.translateDefaultBundle("JnBRCWzconfd","Reconfigure the devices");
	public static final String LB_Inventory_Text =
	ResourceTranslator.translateDefaultBundle("JnBRCWzirbot","Inventory robots");

	/**
	 * Joined from two literals; the first ends with "pathname" and the second starts with a space,
	 * and the value ends in a bar and one letter after a colon and space.
	 */
	public static final String LBc_DRData_Panel_FileSpecs =
	ResourceTranslator.translateDefaultBundle("JnBRCWzfpath","Specify the full pathname"+
			" to the disaster recovery file : |S");
	public static final String LB_DRData_Panel_Footer =
	ResourceTranslator.translateDefaultBundle("JnBRCWzcnext","Click next, to obtain file ( This may take long time )");
	/**
	 * The escaped \" marks put the command in double quotes; the two literals join with no added
	 * space because the first already ends with one.
	 */
	public static final String LB_DRData_Panel_InfoTip =
	ResourceTranslator.translateDefaultBundle("JnBRCWzinfot","If the disaster recovery file is not available, " +
		"use the \"bpimport -drfile\" command to read it from the catalog backup media.  See the documentation for further details.");

	/**
	 * Both recovery choices put a parenthesized note on the next line with \n; the second is
	 * joined from two literals, the first ending with a space before "image".
	 */
	public static final String BT_RecType1 =
	ResourceTranslator.translateDefaultBundle("JnBRCWzBT003","Recover entire CyviRa catalog. \n( This is the recommended method. )");
	public static final String BT_RecType2 =
	ResourceTranslator.translateDefaultBundle("JnBRCWzBT005","Recover only CyviRa catalog " +
	"image and configuration files. \n( Does not recover the CyviRa relational database,\n click Help for details. )");

	public static final String LB_RecoveryFooterNote =
	ResourceTranslator.translateDefaultBundle("JnBRCWzftNot","To begin the restore, click Next. Once started it can not be canceled.");
	public static final String LB_MediaResourceInfo =
	ResourceTranslator.translateDefaultBundle("JnBRCWzmedRs","Searching for required media resources, Please wait...");
	public static final String LB_CompletedSearch =
	ResourceTranslator.translateDefaultBundle("JnBRCWzcpmSr","Completed searching for required media resources.");
	public static final String LBc_ActionReq =
	ResourceTranslator.translateDefaultBundle("JnBRCWzactRq","Action required : ");
	public static final String LB_CorrectErrorToRestart =
	ResourceTranslator.translateDefaultBundle("JnBRCWzcrtRs","Please correct the above problems.  Then restart this wizard.");
	public static final String LB_RecoveringCatalogs =
	ResourceTranslator.translateDefaultBundle("JnBRCWzreCat","Recovering Catalog, Please wait...");
	public static final String LBc_LogFile =
	ResourceTranslator.translateDefaultBundle("JnBRCWzlogtl","Log File:");
	public static final String LB_FinishedRecovering =
	ResourceTranslator.translateDefaultBundle("JnBRCWzjfini","The recovery job has finished.");
	public static final String LB_RecoveryErrorToRestart =
	ResourceTranslator.translateDefaultBundle("JnBRCWzcrtRc","The recovery job had errors.");

	public static final String ERR_NoFilePath =
	ResourceTranslator.translateDefaultBundle("JnBRCWzerr01","Please specify the path where the disaster recovery file exists");
	public static final String ERR_NoMediaID_Density =
	ResourceTranslator.translateDefaultBundle("JnBRCWzerr02","Please specify the media id and density information");
	/**
	 * {0} comes first, followed by a period and a newline, so the caller's text opens the message
	 * and the instruction to give the correct path follows on its own line.
	 */
	public static final String ERR_InvalidFilePath =
	ResourceTranslator.translateDefaultBundle("JnBRCWzerr03","{0}.\nPlease specify the correct path where the disaster recovery file exists.");
}

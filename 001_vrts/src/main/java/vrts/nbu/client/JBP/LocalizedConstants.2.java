package vrts.nbu.client.JBP;

import vrts.shared.utilities.ResourceTranslator;

// Localized label, column heading, and message string constants for the client JBP screens,
// including restore options, Hyper-V and Active Directory restore labels, and server and client list editing.
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants
{
    /**
     * Each lookup pairs a bundle key with English text. The key is the only link to the translated
     * entry, so renaming a key breaks that link even if the English stays the same.
     */
    static final String LAB_SUSPENDED = ResourceTranslator.translateDefaultBundle("JnBClbLB0278", "Suspended");
    static final String LAB_INCOMPLETE = ResourceTranslator.translateDefaultBundle("JnBClbLB0279", "Incomplete");
    static final String LAB_DATE_ERROR =  ResourceTranslator.translateDefaultBundle("JnBClbLB0280", "Start date cannot be later than end date");
    static final String LAB_DATE_ERROR_TITLE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0281", "Date Range Error");
    static final String LAB_PROGRESS_LOG_FILENAME =  ResourceTranslator.translateDefaultBundle("JnBClbLB0283", "Progress log filename");
    static final String LAB_SPEC_SERVER =  ResourceTranslator.translateDefaultBundle("JnBClbLB0288", "Specify CyviRa Machines");
    /**
     * This placeholder is a single "-" and is kept in the bundle, so a translation may replace it.
     */
    static final String LAB_NOTAVAILABLE = ResourceTranslator.translateDefaultBundle("JnBClbLB0289", "-");
    /**
     * This key does not follow the numbered "JnBClbLB" pattern. Lookup only needs an exact match
     * with the bundle entry.
     */
    static final String LAB_DATABASE_IDENTIFICATION = ResourceTranslator.translateDefaultBundle("JnBClb_DB_ID", "Database Identification");

    static final String LAB_NAME_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0301", "Name");
    /**
     * This heading names bytes as its unit, while CH_Size_KB names kilobytes and LAB_SIZE_NEW
     * names no unit. The heading used should match how the displayed values are scaled.
     */
    static final String LAB_SIZE_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0302", "Size(Bytes)");
    static final String LAB_SIZE_NEW = ResourceTranslator.translateDefaultBundle("JnBClbLBSzNew", "Size");

    static final String LAB_MOD_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0304", "Modified");
    static final String LAB_BDATE_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0305", "Backup Date");
    static final String LAB_PATH_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0306", "Path");

    static final String CH_Expires = ResourceTranslator.translateDefaultBundle("JnBCHExpires", "Expires");
    static final String CH_Size_KB = ResourceTranslator.translateDefaultBundle("JnBCHSize_KB", "Size(KB)");
    static final String CH_Schedule_Type = ResourceTranslator.translateDefaultBundle("JnBCHSchdTyp", "Schedule Type");
    static final String CH_Compressed = ResourceTranslator.translateDefaultBundle("JnBCHComprsd", "Compressed");
    static final String CH_VMName = ResourceTranslator.translateDefaultBundle("JnBCHvMSname", "Virtual Machine Name");

    static final String LAB_DATE_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0315", "Date");
    static final String LAB_TASK_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0316", "Task");
    static final String LAB_STAT_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0317", "Status");
    /**
     * These keys are out of numeric order. Lookup goes by key, so their position in this file has
     * no effect.
     */
    static final String LAB_ID_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0319", "Job Id");
    static final String LAB_MEDIA_C =  ResourceTranslator.translateDefaultBundle("JnBClbLB0318", "Media ID");

    static final String LAB_NO_LOST_RESTORE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0350", "No loss restore (do not delete existing log files)");
    /**
     * The text after the final '|' is part of the resource value, here "|T". Every consumer
     * receives the whole string, so translations must keep this trailing '|' plus letter form.
     */
    static final String LAB_TEMP_LOG_LOCATION =  ResourceTranslator.translateDefaultBundle("JnBClbLB0351", "Temporary location for log files:|T");
    static final String LAB_COMMIT_AFTER_RESTORE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0352", "Commit after last backup set is restored|L");
    static final String LAB_MOUNT_DB_AFTER_RESTORE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0353", "Mount database after restore|M");
    static final String LAB_RSG =  ResourceTranslator.translateDefaultBundle("JnBClbLB0354", "Redirect to Recovery Storage Group (RSG)(Only for Exchange 2007)|S");
    static final String LAB_REPLAY_ALL_LOG_FILES_OPTIONS = ResourceTranslator.translateDefaultBundle("JnBClbLRLfio", "Replay Log File Options");
    static final String LAB_RSG_E2010 =  ResourceTranslator.translateDefaultBundle("JnBClbLB2010", "Redirect to Recovery Database (RDB) (Only for exchange 201x)");
    static final String LAB_DismountDbPriorToRestore = ResourceTranslator.translateDefaultBundle("JnBClbLBdmDb", "Dismount database prior to restore|D");

    /**
     * The {0} placeholder must survive translation. For example, a value "srv1" yields
     * "srv1(CURRENT)".
     */
    static final String LAB_CURRENT_FMT =  ResourceTranslator.translateDefaultBundle("JnBClbLB0355", "{0}(CURRENT)");
    static final String LAB_NEW_SERVER_NAMEc =  ResourceTranslator.translateDefaultBundle("JnBClbLB0356", "New server name:");
    static final String LAB_SERVER_LISTc =  ResourceTranslator.translateDefaultBundle("JnBClbLB0357", "Server list:");
    static final String LAB_NEW_CLIENT_NAMEc =  ResourceTranslator.translateDefaultBundle("JnBClbLB0358", "New client name:");
    static final String LAB_CLIENT_LISTc =  ResourceTranslator.translateDefaultBundle("JnBClbLB0359", "Client list:");
    /**
     * This is a set of characters, not a label, and it comes from the bundle. A translation that
     * edits this entry changes which characters get escaped. Keep it to single characters with no
     * separators.
     */
    static final String CHARS_TO_ESCAPE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0360", "?[]{");
    static final String LAB_VIEW_PROGRESS =  ResourceTranslator.translateDefaultBundle("JnBClbLB0361", "View Progress");

    static final String LAB_RESTORE_PUBLIC_DATABASES =  ResourceTranslator.translateDefaultBundle("JnBClbLB0363", "Restore Public Databases");
    static final String LAB_RESTORE_PRIVATE_MAILBOXES =  ResourceTranslator.translateDefaultBundle("JnBClbLB0364", "Restore Private Mailboxes");
    static final String LAB_EDIT_SERVER_LIST =  ResourceTranslator.translateDefaultBundle("JnBClbLB0365", "Edit Server List");
    static final String LAB_EDIT_CLIENT_LIST =  ResourceTranslator.translateDefaultBundle("JnBClbLB0366", "Edit Client List");

    /**
     * These reuse the English text of LAB_EDIT_SERVER_LIST and LAB_EDIT_CLIENT_LIST under
     * different keys. Translations of each pair can therefore drift apart.
     */
    static final String LAB_SERVERS =  ResourceTranslator.translateDefaultBundle("JnBClbLB0367", "Edit Server List");
    static final String LAB_CLIENTS =  ResourceTranslator.translateDefaultBundle("JnBClbLB0368", "Edit Client List");

    static final String LAB_NO_FILES_FOUND =  ResourceTranslator.translateDefaultBundle("JnBClbLB0369", "No Files Found");
    static final String LAB_SEARCH_ERROR_TITLE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0370", "Search Error");

    static final String LAB_SHOW_MOST_RECENT =  ResourceTranslator.translateDefaultBundle("JnBClbLB0371", "Show Most Recent Backup");
    static final String LAB_SHOW_ALL =  ResourceTranslator.translateDefaultBundle("JnBClbLB0372", "Show All Backups");
    static final String LAB_RECONNECT_WEB_SERVERS =  ResourceTranslator.translateDefaultBundle("JnBClbLB0373", "Bring restored databases online and reconnect previous database links|B");
    static final String LAB_REDIRECT_PORTAL_SITE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0374", "Redirect SharePoint Portal Site");
    static final String LAB_RESTORE_PORTAL =  ResourceTranslator.translateDefaultBundle("JnBClbLB0375", "Restore Portal / Document Library");
    static final String LAB_WEB_SERVER_TO_FARM =  ResourceTranslator.translateDefaultBundle("JnBClbLB0376", "To this web server on an existing farm");
    static final String LAB_SELECT_CLIENTS = ResourceTranslator.translateDefaultBundle("JnBClbLB0450", "Browse Client List");
    static final String LAB_BROWSE = ResourceTranslator.translateDefaultBundle("JnBClbLB0451", "Browse|B");
    static final String LAB_BROWSE1 = ResourceTranslator.translateDefaultBundle("JnBClbLB0452", "Browse|W");

    static final String LAB_FORCE_ROLLBACK =  ResourceTranslator.translateDefaultBundle("JnBClbLB0377", "Skip verification and force rollback");
    static final String LABc_HOSTNAMES =  ResourceTranslator.translateDefaultBundle("JnBClbLB0378", "Enter names to add to list (separated by commas):");
    /**
     * The list separator is read from the bundle, so a translated value changes how the entered
     * names are split. The prompt in LABc_HOSTNAMES says "commas", and any change here should keep
     * that prompt in step.
     */
    static final String HOSTNAME_SEPARATOR = ResourceTranslator.translateDefaultBundle("JnBClbLB0379", ",");
    static final String LAB_ADD_HOSTNAMES =  ResourceTranslator.translateDefaultBundle("JnBClbLB0380", "Add Name(s)|A");
    static final String LAB_REMOVE_HOSTNAMES =  ResourceTranslator.translateDefaultBundle("JnBClbLB0381", "Remove Selected|R");
    static final String LABc_CLASS_TYPE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0382", "Policy type:");

    static final String LABc_SPEC_LOTUS_INSTALL =  ResourceTranslator.translateDefaultBundle("JnBClbLB0383", "Specify the directory where Lotus is installed (e.g. /opt/lotus):");
    static final String LAB_NBSERVER_LONG =  ResourceTranslator.translateDefaultBundle("JnBClbLB0384", "Server to use for backups and restores:");
    static final String LAB_CLIENT_LONG =  ResourceTranslator.translateDefaultBundle("JnBClbLB0385", "Source client for restores:");
    static final String LAB_RESTTO_LONG =  ResourceTranslator.translateDefaultBundle("JnBClbLB0386", "Destination client for restores:");
    static final String LAB_CLASS_TYPE_LONG =  ResourceTranslator.translateDefaultBundle("JnBClbLB0387", "Policy type for restores:");
    /**
     * This set is the same as CHARS_TO_ESCAPE but without '?'. The two are looked up under
     * separate keys, so editing one never changes the other.
     */
    static final String PC_CHARS_TO_ESCAPE =  ResourceTranslator.translateDefaultBundle("JnBClbLB0388", "[]{");
    static final String LAB_SPS_WEB_SERVER =  ResourceTranslator.translateDefaultBundle("JnBClbLB0389", "Using this web server on an existing farm");

    static final String LAB_RESTORE_OPTIONS =  ResourceTranslator.translateDefaultBundle("JnBClbLB0390", "Restore Options");
    static final String LAB_CURRENT_TIME =  ResourceTranslator.translateDefaultBundle("JnBClbLB0391", "Recover database(s) to current time|E");
    static final String LAB_NO_RECOVERY =  ResourceTranslator.translateDefaultBundle("JnBClbLB0392", "No Recovery|R");

    static final String LAB_SPS_REDIRECT_DOC_LIBRARY =  ResourceTranslator.translateDefaultBundle("JnBClbLB0393", "Redirect to Document Library");
    static final String LAB_SPS_RESTORE_DOC_LIBRARY =  ResourceTranslator.translateDefaultBundle("JnBClbLB0394", "Restore to Document Library:");
    static final String LAB_SPS_RESTORE_SERVER =  ResourceTranslator.translateDefaultBundle("JnBClbLB0395", "Restore to Server:");
    static final String LAB_REDIRECT_SHAREPOINT_RESOURCES =  ResourceTranslator.translateDefaultBundle("JnBClbLB0396", "Redirect SharePoint Portal Site / Document Library");


    /**
     * This message takes two values, {0} then {1}, in that order; both placeholders must be kept
     * in translations. The embedded "\n\n" puts a blank line before the warning.
     */
    static final String  LAB_HYPERVRESTORE_TOTALSIZE  = ResourceTranslator.translateDefaultBundle("JnBC_SdigSiz", "Approximate space required for restore: {0} {1}. \n\nWARNING: Please ensure that adequate space exists in the restore locations listed above.");
    static final String LAB_HYPERVRESTORE_DIALOGTITLE = ResourceTranslator.translateDefaultBundle("JnBC_SdigTit", "Restore Marked Files");
    static final String LAB_HYPERVRESTORE_OPTIONS = ResourceTranslator.translateDefaultBundle("JnBCrestoreO", "Restore Options - VSS");
    static final String LAB_HYPERVRESTORE_OPTIONS_WMI = ResourceTranslator.translateDefaultBundle("JnBCrestoreOWMI", "Restore Options - WMI");
    static final String LAB_RESTORE_TO_HYPERVM = ResourceTranslator.translateDefaultBundle("JnBjbhyperVM", "Restore to original Hyper-V server|H");
    static final String LAB_RESTORE_TO_HYPERVM_ADDINFO = ResourceTranslator.translateDefaultBundle("JnBjbhyperAD", "Restores the virtual machine to the original location on the original Hyper-V server.");
    /**
     * The embedded "\n" splits this text into two lines. The double space before it is part of the
     * value.
     */
    static final String LAB_RESTORE_TO_HYPERVM_ADDINFO_WMI = ResourceTranslator.translateDefaultBundle("JnBjbhyperADWMI", "Restores the virtual machine to the original location on the original Hyper-V server.  \nThe virtual machine display name can be changed.");
    static final String LAB_RESTORE_TO_HYPERDIFFVM = ResourceTranslator.translateDefaultBundle("JnBjbhypdfVM", "Restore to different location on the original or different Hyper-V server|D");
    static final String LAB_RESTORE_TO_HYPERDIFFVM_ADDINFO = ResourceTranslator.translateDefaultBundle("JnBjbhypdfAD", "Restores the virtual machine to the original or different Hyper-V server.");
    /**
     * The line break falls in the middle of the sentence. A translation that drops it gets one
     * long line.
     */
    static final String LAB_RESTORE_TO_HYPERDIFFVM_ADDINFO_WMI = ResourceTranslator.translateDefaultBundle("JnBjbhypdfADWMI", "Restores the virtual machine to the original or different Hyper-V server. The virtual machine \ndisplay name, GUID, restore location and destination Hyper-V server can be changed.");
    static final String LAB_RESTORE_TO_STAGINGLOC = ResourceTranslator.translateDefaultBundle("JnBjbstaging", "Restore to staging location|L");
    /**
     * The "\n" places the second sentence on its own line.
     */
    static final String LAB_RESTORE_TO_STAGINGLOC_ADDINFO = ResourceTranslator.translateDefaultBundle("JnBjbstagiAD", "Restores only the virtual machine files to a staging location. \nThe virtual machine files are not registered to any Hyper-V server.");
    static final String LAB_RESTORE_TO_EXISTINGLOC = ResourceTranslator.translateDefaultBundle("JnBxisingloc", "Overwrite to Existing Location");
    static final String LAB_RESTORE_COMMONFILES = ResourceTranslator.translateDefaultBundle("JnBcommfiles", "Overwrite Common Files");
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
    static final String LAB_RESTORE_HYPERV_JOB_PRIORITY_OVERRIDE = ResourceTranslator.translateDefaultBundle("JnBovedefpri", "Override default priority|O");
    static final String LAB_RESTORE_HYPERV_SET_JOB_PRIORITY = ResourceTranslator.translateDefaultBundle("JnBHypJobPri", "Job Priority|J");
    static final String LAB_RESTORE_HYPERV_JOB_PRIORITY_INFO = ResourceTranslator.translateDefaultBundle("JnBJobPriInf", "(higher number is greater priority)");
    static final String LAB_RESTORE_HYPER_GUID = ResourceTranslator.translateDefaultBundle("JnBjbhypGUID", "Hyper-V virtual machine GUID");
    static final String LAB_RESTORE_HYPER_WMI_GUID = ResourceTranslator.translateDefaultBundle("JnBjbhypwmiGUID", "Hyper-V virtual machine original GUID");
    static final String LAB_RESTORE_HYPER_DISPLAY_NAME = ResourceTranslator.translateDefaultBundle("JnBjbhypVMName", "Hyper-V virtual machine display name");
    /**
     * The {0} placeholder receives the disallowed character and must appear in every translation.
     */
    static final String INVALID_CHAR_IN_CLIENT_NAME_MSG =  ResourceTranslator.translateDefaultBundle("JnBjbhypinvalidVMName", "The VM display name cannot contain the character ({0}).");
    /**
     * This message is broken across several short lines with "\n", and the blank line comes from
     * "\n\n".
     */
    static final String LAB_RESTORE_HYPER_SS_ERROR = ResourceTranslator.translateDefaultBundle("JnBjbhypSSEr", "You have specified a restore location that \ndoes not exist or can not be verified. \n\nPlease specify a valid restore \nlocation for this restore.");
    static final String LAB_RESTORE_HYPER_SS_EMPTY = ResourceTranslator.translateDefaultBundle("JnBjbhypSSEmpty", "You have not specified any restore location for this restore.");
    static final String LAB_STAGING_DIALOG_TITLE = ResourceTranslator.translateDefaultBundle("JnBjbhypSTDG", "Redirected Restore Destination");
    static final String LAB_STAGING_LABEL = ResourceTranslator.translateDefaultBundle("JnBjbhypSTLB", "The virtual machine files will be restored to the following locations:");
    static final String LAB_RESTORE_KEEPFLAG_OVERWRITE = ResourceTranslator.translateDefaultBundle("JnBjbkeepove", "Overwrite existing files|F");
    static final String LAB_RESTORE_KEEPFLAG_VIRTUALMACHINE = ResourceTranslator.translateDefaultBundle("JnBjbkeepvir", "Overwrite virtual machine|M");
    static final String LAB_HYPERVGENERAL = ResourceTranslator.translateDefaultBundle("JnBjbhypdiat", "Hyper-V");
    /**
     * This key is longer than most of its neighbours, which has no effect on lookup.
     */
    static final String LAB_RESTORE_KEEPFLAG_VMGUID = ResourceTranslator.translateDefaultBundle("JnBjbkeepguid", "Retain original GUID|G");

    /****************    Active Directory  **************************/
    static final String LAB_AD_DESCRIPTION =  ResourceTranslator.translateDefaultBundle("JnBCaddescrp", "CyviRa restores deleted objects from Active Directory Deleted Objects container. Deleted objects that are no longer in the Active Directory Deleted Objects container can be recreated if the following checkbox is selected.");
    /**
     * This string uses the same trailing '|' letter form. Note that LAB_AD_RESTALT also ends in
     * "|D".
     */
    static final String LAB_AD_TOMBSTONE =  ResourceTranslator.translateDefaultBundle("JnBjtomnston", "Recreate deleted objects that cannot be restored from the Active Directory Deleted Objects container|D");
    static final String LAB_AD_NOTE =  ResourceTranslator.translateDefaultBundle("JnBCaddenote", "Note: Active Directory objects that are recreated may not be recognized by some applications as the original objects. Only objects restored from the Active Directory Deleted Objects container preserve their identity.");
    static final String LAB_AD_ADTABLAB =    ResourceTranslator.translateDefaultBundle("JnBCadmadtab", "Active Directory");
    static final String LAB_AD_DIALOGLAB =    ResourceTranslator.translateDefaultBundle("JnBCaddialab", "Active Directory Dialog");
    static final String LAB_AD_INVALID_NODE_SELECTION_TITLE =  ResourceTranslator.translateDefaultBundle("JnBCadnodems", "Invalid Selection");
    static final String LAB_AD_INVALID_NODESELECTION =  ResourceTranslator.translateDefaultBundle("JnBCadnodese", "Granular and non-granular objects can not be selected at the same time.");

    /**
     * Each of these Active Directory restore labels carries its own '|' suffix letter. They are
     * looked up under separate keys from the general restore labels with the same English text.
     */
    static final String LAB_AD_RESTSAME =    ResourceTranslator.translateDefaultBundle("JnBCadresori", "Restore everything to it's original Location|O");
    static final String LAB_AD_RESTALT =    ResourceTranslator.translateDefaultBundle("JnBCadLB0215", "Restore everything to a different Location (maintaining existing structure)|D");
    static final String LAB_AD_RESTDIFF =    ResourceTranslator.translateDefaultBundle("JnBCadLB0226", "Restore individual directories and files to different locations|I");
    /**
     * This has the same English text and suffix as LAB_RESTORE_KEEPFLAG_OVERWRITE, but a different
     * key, so the two translations are independent.
     */
    static final String LAB_AD_OVEREX =    ResourceTranslator.translateDefaultBundle("JnBCadoveexi", "Overwrite existing files|F");
    static final String LAB_AD_RNHARDLINK =    ResourceTranslator.translateDefaultBundle("JnBCadLB0261", "Rename hard links|H");
    static final String LAB_AD_NCROSSMOUNTS =    ResourceTranslator.translateDefaultBundle("JnBCadLB0263", "Restore directories without crossing mount points|M");
    static final String LAB_AD_RNSOFTLINK =    ResourceTranslator.translateDefaultBundle("JnBClbad0260", "Rename soft links|S");
    static final String LAB_AD_ACCESS_CONTROL =    ResourceTranslator.translateDefaultBundle("JnBClbad0273", "Restore without access-control attributes (Windows clients only)|A");
    /**
     * This has the same English text as LAB_RESTORE_HYPERV_JOB_PRIORITY_OVERRIDE but ends in "|V"
     * rather than "|O".
     */
    static final String LAB_AD_JOB_PRIORITY_OVERRIDE   = ResourceTranslator.translateDefaultBundle("JnBJobadi002", "Override default priority|V");

}

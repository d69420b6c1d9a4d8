/*
 * Supplies the display text, default values and image locations for the vault management screens
 * as interface constants, each obtained by calling ResourceTranslator.translateDefaultBundle with
 * a lookup key and a fallback literal. Every initializer is a method call, so no field is a
 * compile-time constant. The first read of any field initializes the whole interface and runs
 * every lookup in source order, and code that uses a field reads its value at run time rather than
 * having it copied in when that code is compiled. The image path strings are looked up first and
 * then passed to SharedUtil.getURL to fill the URL fields, so those fields depend on the paths
 * above them. Code that refers to names through this interface also sees the constants of the
 * general admin interface it extends.
 */
package vrts.nbu.admin.bpvault;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * This interface has String constants which look up the string in the defaults bundle
 */

public interface LocalizedConstants
        extends vrts.nbu.admin.LocalizedConstants
{	
    
    // Buttons constants
    
    public static final String BT_Set_Defaults = ResourceTranslator.translateDefaultBundle("JjJBT___Dflt", "Set to Default|D");
    
    /**
     * This key and the key of BTe_ChangeN differ only in the case of their final letter. They stay
     * two separate entries only while keys are compared case-sensitively, so never change the case
     * of a key when copying or renaming entries.
     */
    public static final String BT_ChangeN = ResourceTranslator.translateDefaultBundle("JjJBT___ChgN", "Change|N");
    
    /**
     * Like the other button and menu defaults here, the fallback puts a '|' and a single letter
     * after the visible words. Keep that suffix shape when adding or editing such entries, because
     * every neighbouring entry follows it.
     */
    public static final String BT_Eject = ResourceTranslator.translateDefaultBundle("JjJBT___Ejct", "Eject|E");

    /**
     * The fallback begins with a space, as BT_ApplyToAll's does. That space is part of the
     * returned text whenever the bundle supplies nothing, so any width or trimming logic in the
     * calling screen will see it.
     */
    public static final String BT_GetPreview = ResourceTranslator.translateDefaultBundle("JjJBT___GtPr", " Get Preview|P");
    
    /**
     * Its letter after '|' is A, the same letter BTe_ChangeA uses. Letters are chosen entry by
     * entry, and nothing in this interface compares them across constants.
     */
    public static final String BT_ApplyToAll = ResourceTranslator.translateDefaultBundle("JjJBT___APTL", " Apply To All|A");
    
    // Extension of the Buttons
    
    public static final String BTe_ChangeReportTitles = ResourceTranslator.translateDefaultBundle("JjJBT___ChRT", "Change Report Titles...|G");
	
	/**
	 * The four Change... entries have the same visible words and differ only in the letter after
	 * '|' and in their keys. Pick the variant whose letter suits the place it is shown.
	 */
	public static final String BTe_ChangeE = ResourceTranslator.translateDefaultBundle("JjJBT___Chge", "Change...|E");
	
	/**
	 * Because each variant has its own key, a translation added for one Change... variant does not
	 * carry over to the others. All four must be translated separately.
	 */
	public static final String BTe_ChangeA = ResourceTranslator.translateDefaultBundle("JjJBT___Chga", "Change...|A");
	
	/**
	 * BTe_ChangeN has '...' before its '|N' suffix and BT_ChangeN does not. They are separate
	 * constants, so updating one text never alters the other.
	 */
	public static final String BTe_ChangeN = ResourceTranslator.translateDefaultBundle("JjJBT___Chgn", "Change...|N");
	
	/**
	 * Each of these fields is set once, when the interface is initialized. A bundle entry that
	 * becomes available after that point is not seen through the field, because final fields keep
	 * their first value.
	 */
	public static final String BTe_ChangeG = ResourceTranslator.translateDefaultBundle("JjJBT___Chgg", "Change...|G");
	
	/**
	 * This key follows a different pattern from the other button keys. Keys are matched exactly as
	 * written, so copy them verbatim when moving an entry to another interface.
	 */
	public static final String BTe_Configure = ResourceTranslator.translateDefaultBundle("JjJB.___Conf", "Configure...|N");
    
    // Menu strings
    
	public static final String  MN_Vault = ResourceTranslator.translateDefaultBundle("JnBMN__Vault", "Vault|U");
	
	/**
	 * Its visible words match TT_Vault_Properties and ST_VAULT_PROPERTIES, but each of the three
	 * has its own key. The menu item, the tooltip and the dialog title can therefore be worded
	 * differently, and translating one leaves the others unchanged.
	 */
	public static final String MNe_VltProperties = ResourceTranslator.translateDefaultBundle("JnBMN__VltPr", "Vault Management Properties...|P");
    
	/**
	 * Unlike the MNe_ entries around it, this default has no '...' before its '|S' suffix.
	 * MN_Vault has none either, while every MNe_ menu default in this interface has one.
	 */
	public static final String MN_StartSession = ResourceTranslator.translateDefaultBundle("JnBMN__VltSS", "Start Session|S");
    
    /**
     *  Values for menu items
     */
    
    public static final String MNe_Robot = ResourceTranslator.translateDefaultBundle("JnBMN__VltRT", "Vault Robot...|R");
    
    /**
     * The letters follow the noun rather than the verb: MNe_Vault and MNe_NewVault both use V,
     * MNe_Robot and MNe_NewRobot both use R, and MNe_Profile and MNe_NewProfile both use P.
     */
    public static final String MNe_Vault = ResourceTranslator.translateDefaultBundle("JnBMN__VltVT", "Vault...|V");
    
    /**
     * The same "Profile" noun also appears, without dots or suffix, in ST_PROFILE and
     * CH_Profile_Name. Those are separate keys, so the wording can differ between the menu, the
     * column and plain text.
     */
    public static final String MNe_Profile = ResourceTranslator.translateDefaultBundle("JnBMN__VltPL", "Profile...|P");
    
    /**
     * It uses C where MNe_Profile uses P, so the copy entry and the plain profile entry carry
     * different letters. LB_COPY_PROFILE_MSG further down holds the rule text shown for copying.
     */
    public static final String MNe_CopyProfile = ResourceTranslator.translateDefaultBundle("JnBMN__VltCP", "Copy Profile...|C");

    /**
     * The matching new-object dialog titles are ST_NEW_ROBOT, ST_NEW_VAULT and ST_NEW_PROFILE.
     * They are separate keys without the ellipsis or the letter suffix.
     */
    public static final String MNe_NewRobot = ResourceTranslator.translateDefaultBundle("JnBMN__VltNR", "New Vault Robot...|R");
    
    /**
     * The menu text says "New Vault..." while TT_New_Vault and ST_NEW_VAULT drop the dots. Only
     * the MNe_ and BTe_ fallbacks in this interface end in "...".
     */
    public static final String MNe_NewVault = ResourceTranslator.translateDefaultBundle("JnBMN__VltNV", "New Vault...|V");
   
    /**
     * MNe_NewProfile shares its letter P with MNe_Profile and MNe_VltProperties. Whether they
     * clash depends on which menu shows them together, which this interface does not decide.
     */
    public static final String MNe_NewProfile = ResourceTranslator.translateDefaultBundle("JnBMN__VltNP", "New Profile...|P");
    
	/**
	 * The same words appear, without the dots and suffix, in TT_Deferred_Eject and
	 * ST_DEFERRED_EJECT under separate keys. The RB_DEFERRED_EJECT text is the radio-button
	 * wording for the same mode.
	 */
	public static final String MNe_DeferredEject = ResourceTranslator.translateDefaultBundle("JnBMN__VltDE", "Deferred Eject...|E");
    
	// Column headers
	
	public static final String CH_Robot_Name = ResourceTranslator.translateDefaultBundle("JnBCHvlt0001","Robot Name");
    
    /**
     * Column headers carry neither a '|' suffix nor a trailing colon. Compare LBc_ROBOT_TYPE,
     * which holds the same idea as a label with a colon and its own key.
     */
    public static final String CH_Robot_Type = ResourceTranslator.translateDefaultBundle("JnBCHvlt0002","Robot Type");
    
    /**
     * The CH_ keys are numbered in one run, 0001 to 0038, in the same order as the fields. Keeping
     * that order makes it easy to see which number a new header should take.
     */
    public static final String CH_Robot_Number = ResourceTranslator.translateDefaultBundle("JnBCHvlt0003","Robot Number");
    
    /**
     * This and CH_Vault_Volgrp name the two volume groups a robot and a vault refer to. Their
     * label forms are LBc_RBT_VOLGRP and LBc_VAULT_VOLGRP.
     */
    public static final String CH_Robot_Volgrp = ResourceTranslator.translateDefaultBundle("JnBCHvlt0004","Robotic Volume Group");
    
    public static final String CH_Vault_Volgrp = ResourceTranslator.translateDefaultBundle("JnBCHvlt0005", "Off-site Volume Group");
    
    /**
     * The default for a newly created vault's name is ST_DEFAULT_VAULT_NAME, and its vendor
     * default is ST_DEFAULT_VAULT_VENDOR. Both are looked up through the bundle too, so a
     * translation can replace them.
     */
    public static final String CH_Vault_Name = ResourceTranslator.translateDefaultBundle("JnBCHvlt0006", "Vault Name");
    
    public static final String CH_Vault_Vendor = ResourceTranslator.translateDefaultBundle("JnBCHvlt0007", "Vault Vendor");
    
    /**
     * The field name and the header text use different words. LBc_VAULT_SLOT_SEED carries the same
     * text as a label, and ST_DEFAULT_VAULT_SEED supplies a starting value of "1", which meets the
     * lower bound stated in ST_INVALID_SLOT_ID.
     */
    public static final String CH_Vault_Seed = ResourceTranslator.translateDefaultBundle("JnBCHvlt0008", "First Off-site Slot ID");
    
    public static final String CH_Profile_Name = ResourceTranslator.translateDefaultBundle("JnBCHvlt0009", "Profile Name");
    
    /**
     * Its label form is LBc_BACKUP_TYPES, whose text reads "Type of backup:". The two cannot be
     * found by searching for the same words.
     */
    public static final String CH_Backup_Type = ResourceTranslator.translateDefaultBundle("JnBCHvlt0010", "Backup Type");
    
    /**
     * The field name says Backup_Server but the text reads "Media Server". This singular header
     * uses a different key from the plural CH_Media_Servers.
     */
    public static final String CH_Backup_Server = ResourceTranslator.translateDefaultBundle("JnBCHvlt0011", "Media Server");
    
    /**
     * The alternate read server also appears as CB_ROBOTS_SHARED's long checkbox text.
     * ST_SELECT_ALT_READ_SERVER and ST_ERROR_READ_SERVER_NOT_SPECIFIED are the messages for
     * leaving it unset.
     */
    public static final String CH_Read_Server = ResourceTranslator.translateDefaultBundle("JnBCHvlt0012", "Alternate Read Server");
    
    /**
     * Read Drives pairs with ST_NUM_READ_DRIVES_DEFAULT, whose fallback is "1", and with
     * ST_SELECT_READ_DRIVES. That default is a string, so any arithmetic on it needs conversion by
     * the caller.
     */
    public static final String CH_Read_Drives = ResourceTranslator.translateDefaultBundle("JnBCHvlt0013", "Read Drives");
    
    public static final String CH_Storage_Unit = ResourceTranslator.translateDefaultBundle("JnBCHvlt0014", "Storage Unit");
    
    /**
     * Write drives has its own prompt, ST_SELECT_WRITE_DRIVES. No default-count constant for write
     * drives is declared in this interface.
     */
    public static final String CH_Write_Drives = ResourceTranslator.translateDefaultBundle("JnBCHvlt0015", "Write Drives");
    
    public static final String CH_Volume_Pool = ResourceTranslator.translateDefaultBundle("JnBCHvlt0016", "Volume Pool");
    
    /**
     * The matching labels are LBc_ROBOT_CONTROL and LBc_ROBOT_VOLUMEDB. Header and label wording
     * are kept in separate keys, so changing one leaves the other as it was.
     */
    public static final String CH_Robot_Control_Host = ResourceTranslator.translateDefaultBundle("JnBCHvlt0017", "Robot Control Host");
    
    /**
     * These plural headers have the same words as the ST_SPECIFY_* titles further down, such as
     * ST_SPECIFY_CLIENTS. Each still has its own key and translation.
     */
    public static final String CH_Clients = ResourceTranslator.translateDefaultBundle("JnBCHvlt0018", "Clients");
    
    public static final String CH_Volume_Pools = ResourceTranslator.translateDefaultBundle("JnBCHvlt0019", "Volume Pools");
    
    public static final String CH_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBCHvlt0020", "Media Servers");
    
    /**
     * The header says "Backup Policies", and the prompts for choosing them are
     * ST_SELECT_POLICIES_INCLUDE and ST_SELECT_POLICIES_EXCLUDE.
     */
    public static final String CH_Backup_Policies = ResourceTranslator.translateDefaultBundle("JnBCHvlt0021", "Backup Policies");
    
    public static final String CH_Schedules = ResourceTranslator.translateDefaultBundle("JnBCHvlt0022", "Schedules");
    
    /**
     * The same text in sentence case, with a colon, is LBc_SOURCE_VOL_GRP.
     */
    public static final String CH_Source_Volume_Group = ResourceTranslator.translateDefaultBundle("JnBCHvlt0023", "Source Volume Group");
    
    public static final String CH_Robot_Volume_DB_Host = ResourceTranslator.translateDefaultBundle("JnBCHvlt0024", "Volume Database Host");
    
    /**
     * "Source" and "Destination" are generic one-word headers. Which table they head is decided by
     * the code that uses them, not by anything here.
     */
    public static final String CH_Source = ResourceTranslator.translateDefaultBundle("JnBCHvlt0025","Source");
    
    public static final String CH_Destination = ResourceTranslator.translateDefaultBundle("JnBCHvlt0026","Destination");
    
    /**
     * Customer ID and Session ID have label forms LBc_CUSTOMERID and LBc_SESSION_ID. The
     * invalid-input message for a session is ST_SESSION_ID_INVALID.
     */
    public static final String CH_CustomerID = ResourceTranslator.translateDefaultBundle("JnBCHvlt0027", "Customer ID");
    
    public static final String CH_SessionID = ResourceTranslator.translateDefaultBundle("JnBCHvlt0028", "Session ID");    
    
    /**
     * This count header pairs with LBc_TOTAL_MEDIA_EJECT, which is the label form used for a total
     * rather than a column.
     */
    public static final String CH_Num_Media_To_Eject = ResourceTranslator.translateDefaultBundle("JnBCHvlt0029", "Number of Media to Eject");
    
    public static final String CH_MediaID = ResourceTranslator.translateDefaultBundle("JnBCHvlt0030", "Media ID");
    
    /**
     * The original and vault retention levels head the two sides of a mapping. FMT_RETENTION_LEVEL
     * formats a single level number, and LB_RETENTION_MAPPINGS_MSG1 and MSG3 refer to the vault
     * column by this wording.
     */
    public static final String CH_Original_Ret_Level = ResourceTranslator.translateDefaultBundle("JnBCHvlt0031", "Original Retention Level");
    
    public static final String CH_Vault_Ret_Level = ResourceTranslator.translateDefaultBundle("JnBCHvlt0032", "Vault Retention Level");
    
    public static final String CH_Vault_Report = ResourceTranslator.translateDefaultBundle("JnBCHvlt0033", "Vault Report");
    
    /**
     * Email, Print Command and File head the three report destinations. The checkbox texts for the
     * same three are CB_EMAIL, CB_PRINTER and CB_FILE, and CB_FILE's text reads "Directory" rather
     * than "File".
     */
    public static final String CH_Report_Email = ResourceTranslator.translateDefaultBundle("JnBCHvlt0034", "Email");
    
    public static final String CH_Report_Print = ResourceTranslator.translateDefaultBundle("JnBCHvlt0035", "Print Command");
    
    public static final String CH_Report_File = ResourceTranslator.translateDefaultBundle("JnBCHvlt0036", "File");
    
    /**
     * "Other Properties" and "Generate Report" have no label or checkbox twin with the same words
     * in this interface. Use them as they are.
     */
    public static final String CH_Other_Properties = ResourceTranslator.translateDefaultBundle("JnBCHvlt0037", "Other Properties");
    
    public static final String CH_Generate_Report = ResourceTranslator.translateDefaultBundle("JnBCHvlt0038", "Generate Report");

    
    // Tree titles
    
    public static final String TR_Vault_Mgr = ResourceTranslator.translateDefaultBundle("JnBTRvlt0000", "Vault Management");
    
    
    // Tool Tips
    
    public static final String TT_Vault_Properties = ResourceTranslator.translateDefaultBundle("JnBvltTT_001", "Vault Management Properties");
    
    /**
     * Tooltip texts are plain nouns with no suffix or colon. Each has a key separate from the menu
     * entry for the same action, for example MNe_CopyProfile.
     */
    public static final String TT_Copy_Profile = ResourceTranslator.translateDefaultBundle("JnBvltTT_002", "Copy Profile");
    
    public static final String TT_Start_Session = ResourceTranslator.translateDefaultBundle("JnBvltTT_003", "Start Session");
    
    /**
     * Refresh Display is the only tooltip here without a same-named image path among the GF_
     * constants below.
     */
    public static final String TT_Refresh_Display = ResourceTranslator.translateDefaultBundle("JnBvltTT_004", "Refresh Display");
    
    public static final String TT_Deferred_Eject = ResourceTranslator.translateDefaultBundle("JnBvltTT_005", "Deferred Eject");
    
    /**
     * The tooltip says "New Robot" while MNe_NewRobot and ST_NEW_ROBOT say "New Vault Robot".
     * These are independent keys, so the wording is free to differ.
     */
    public static final String TT_New_Robot = ResourceTranslator.translateDefaultBundle("JnBvltTT_006", "New Robot");
    
    public static final String TT_New_Vault = ResourceTranslator.translateDefaultBundle("JnBvltTT_007", "New Vault");
    
    public static final String TT_New_Profile = ResourceTranslator.translateDefaultBundle("JnBvltTT_008", "New Profile");
    
    
    
    // Graphic images.
    
    static public final String GF_Vlt_Mgr = ResourceTranslator.translateDefaultBundle("JnBvltGF0000", "vrts/nbu/images/vaultproduct_16.gif");

    /**
     * Each image path goes through the same bundle lookup as the labels, so a bundle entry can
     * substitute another path. The matching URL field below is built from whatever string comes
     * back. This is the only path without the _16 ending the others share. Resource names are
     * matched exactly, including case, so copy them unchanged.
     */
    static public final String GF_Vlt_Rbt = ResourceTranslator.translateDefaultBundle("JnBvltGF0001", "vrts/nbu/images/mediamgmtrobots.gif");

    static public final String GF_Vlt_Vlt = ResourceTranslator.translateDefaultBundle("JnBvltGF0002", "vrts/nbu/images/vault_16.gif");

    /**
     * The path casing differs within the group: profile_16 is lower case, while NewProfile_16 and
     * CopyProfile_16 are capitalized. Resource lookups treat case as significant, so a changed
     * letter would point at another file.
     */
    static public final String GF_Vlt_Pfl = ResourceTranslator.translateDefaultBundle("JnBvltGF0003", "vrts/nbu/images/profile_16.gif");

    /**
     * The start-session image pairs with MN_StartSession and TT_Start_Session. Nothing in this
     * interface ties them together, so using them together is up to the calling code.
     */
    static public final String GF_Vlt_SS = ResourceTranslator.translateDefaultBundle("JnBvltGF0004", "vrts/nbu/images/startsession_16.gif");
    
    static public final String GF_Vlt_NPfl = ResourceTranslator.translateDefaultBundle("JnBvltGF0006", "vrts/nbu/images/NewProfile_16.gif");

    static public final String GF_Vlt_NVlt = ResourceTranslator.translateDefaultBundle("JnBvltGF0007", "vrts/nbu/images/NewVault_16.gif");

    static public final String GF_Vlt_NRbt = ResourceTranslator.translateDefaultBundle("JnBvltGF0008", "vrts/nbu/images/NewRobot_16.gif");
    
    static public final String GF_Vlt_CPfl = ResourceTranslator.translateDefaultBundle("JnBvltGF0009", "vrts/nbu/images/CopyProfile_16.gif");
    
    /**
     * Each image path key is numbered, and the URL block below reads these fields by name, not by
     * key. Renumbering a key therefore affects only the bundle side.
     */
    static public final String GF_Vlt_DEjt = ResourceTranslator.translateDefaultBundle("JnBvltGF0010", "vrts/nbu/images/DeferredEject_16.gif");

    /**
     * URLs for graphic images defined above.
     */
    public URL URL_GF_Vlt_Mgr = SharedUtil.getURL(GF_Vlt_Mgr);
    /**
     * These fields are written without static or final, but every field of an interface is
     * implicitly public, static and final. Each URL is computed once during interface
     * initialization and can never be reassigned.
     */
    public URL URL_GF_Vlt_Rbt = SharedUtil.getURL(GF_Vlt_Rbt);
    /**
     * Interface fields initialize in source order, and each URL initializer reads a GF_ field
     * declared above it. Moving a line above its GF_ constant is rejected by the compiler as a
     * forward reference, so the path constants must stay first.
     */
    public URL URL_GF_Vlt_Vlt = SharedUtil.getURL(GF_Vlt_Vlt);
    /**
     * Whatever SharedUtil.getURL returns for the translated path is stored as is. This interface
     * does not inspect the result, so code reading these fields has to handle any value getURL can
     * produce.
     */
    public URL URL_GF_Vlt_Pfl = SharedUtil.getURL(GF_Vlt_Pfl);
    /**
     * The start-session URL is derived from GF_Vlt_SS. If a bundle entry changes that path, this
     * URL changes with it the next time the interface initializes in a new run.
     */
    public URL URL_GF_Vlt_SS = SharedUtil.getURL(GF_Vlt_SS);

	/**
	 * This second group is built the same way from the New/Copy/Deferred image paths. The
	 * differing indentation has no effect on the values.
	 */
	public URL URL_GF_Vlt_NPfl= SharedUtil.getURL(GF_Vlt_NPfl);
	public URL URL_GF_Vlt_NVlt= SharedUtil.getURL(GF_Vlt_NVlt);
	/**
	 * The NewRobot path and URL share a stem with MNe_NewRobot and TT_New_Robot, but nothing here
	 * links them. Each is used only where code names it.
	 */
	public URL URL_GF_Vlt_NRbt= SharedUtil.getURL(GF_Vlt_NRbt);
	public URL URL_GF_Vlt_CPfl= SharedUtil.getURL(GF_Vlt_CPfl);
	/**
	 * The deferred-eject URL is the last field that depends on another field of this interface.
	 * Every initializer after it calls only translateDefaultBundle with literals.
	 */
	public URL URL_GF_Vlt_DEjt= SharedUtil.getURL(GF_Vlt_DEjt);

    // Labels
    
    public static final String  LBc_ROBOT_NUMBER = ResourceTranslator.translateDefaultBundle("JnBvltLBc000", "Robot number:");
    
    /**
     * Each LBc_ default in this interface ends with a colon. Where the same words are needed
     * without one, a separate constant exists, for example LB_BACKUP_POLICIES_EXCLUDE beside
     * LBc_BACKUP_POLICIES_EXCLUDE.
     */
    public static final String  LBc_ROBOT_NAME = ResourceTranslator.translateDefaultBundle("JnBvltLBc001", "Robot name:");
    public static final String  LBc_ROBOT_TYPE = ResourceTranslator.translateDefaultBundle("JnBvltLBc002", "Robot type:");
    public static final String  LBc_VAULT_NAME = ResourceTranslator.translateDefaultBundle("JnBvltLBc003", "Vault name:");
    public static final String  LBc_VAULT_VENDOR = ResourceTranslator.translateDefaultBundle("JnBvltLBc004", "Vault vendor:");
    public static final String  LBc_RBT_VOLGRP = ResourceTranslator.translateDefaultBundle("JnBvltLBc005","Robotic volume group:");
    public static final String  LBc_VAULT_VOLGRP = ResourceTranslator.translateDefaultBundle("JnBvltLBc006", "Off-site volume group:");
    /**
     * The label text matches CH_Vault_Seed. ST_ENTER_AN_INT, ST_INVALID_SLOT_ID and
     * ST_OFFSITE_SLOT_SEED_INVALID are the messages shown when the value entered here is unusable.
     */
    public static final String  LBc_VAULT_SLOT_SEED = ResourceTranslator.translateDefaultBundle("JnBvltLBc007", "First off-site slot ID:");
    public static final String  LBc_PROFILE_NAME = ResourceTranslator.translateDefaultBundle("JnBvltLBc008", "Profile name:");
    public static final String  LBc_BACKUP_TYPES = ResourceTranslator.translateDefaultBundle("JnBvltLBc009", "Type of backup:");
    /**
     * The field name and the text use different words; the text reads "Backup started:". Go by the
     * text when choosing a label.
     */
    public static final String  LBc_BACKUP_QUEUED = ResourceTranslator.translateDefaultBundle("JnBvltLBc010", "Backup started:");
    public static final String  LBc_CLIENTS = ResourceTranslator.translateDefaultBundle("JnBvltLBc011", "Clients:");
    public static final String  LBc_MEDIA_SERVERS = ResourceTranslator.translateDefaultBundle("JnBvltLBc012", "Media servers:");
    public static final String  LBc_BACKUP_POLICIES = ResourceTranslator.translateDefaultBundle("JnBvltLBc013", "Backup policies:");
    
    /**
     * Locations has no colon and pairs with CB_LOCATION, just as LB_ATTRIBUTES pairs with
     * CB_ATTRIBUTE.
     */
    public static final String  LB_LOCATIONS = ResourceTranslator.translateDefaultBundle("JnBvltLBloca", "Locations");

    public static final String  LBc_SCHEDULES = ResourceTranslator.translateDefaultBundle("JnBvltLBc014", "Schedules:");
    /**
     * The parenthetical restriction is part of the translatable text, so a translation has to
     * carry it too. CB_EJECT_VSM_POOLS and ST_SPECIFY_VSM_VOLUME_POOLS name the extra pools this
     * restriction sets apart.
     */
    public static final String  LBc_EJECT_VOLUME_POOL = ResourceTranslator.translateDefaultBundle("JnBvltLBc015", "Off-site volume pools (eject media from these volume pools only):");
    public static final String  LBc_SUSPEND_MEDIA = ResourceTranslator.translateDefaultBundle("JnBvltLBc016", "Suspend media in off-site volume pools:");
    /**
     * This is a full sentence ending with a colon. Like the other LBc_ texts, it is meant to
     * precede a value, here the off-site volume group.
     */
    public static final String  LBc_OFFSITE_VOLGRP = ResourceTranslator.translateDefaultBundle("JnBvltLBc017", "The ejected media will be moved to the following off-site volume group:");
    public static final String  LBc_EJECT_MODE = ResourceTranslator.translateDefaultBundle("JnBvltLBc018", "Eject mode:");
    /**
     * The report labels from here to LBc_REPORT_MODE come in on-site, off-site and ejected
     * variants. The matching section titles are LB_REPORTS_OFFSITE and LB_REPORTS_ONSITE.
     */
    public static final String  LBc_REPORT_HEADER = ResourceTranslator.translateDefaultBundle("JnBvltLBc019", "Report header:");
    public static final String  LBc_DETAILED_MEDIA_REPORTS = ResourceTranslator.translateDefaultBundle("JnBvltLBc020", "Inventory reports:");
    public static final String  LBc_REPORT_DESTINATION = ResourceTranslator.translateDefaultBundle("JnBvltLBc021", "Report destination:");
    public static final String  LBc_REPORTS_OFFSITE = ResourceTranslator.translateDefaultBundle("JnBvltLBc022", "Reports for media going off-site:");
    public static final String  LBc_REPORTS_ONSITE = ResourceTranslator.translateDefaultBundle("JnBvltLBc023", "Reports for media coming on-site:");
    public static final String  LBc_REPORTS_EJECTED = ResourceTranslator.translateDefaultBundle("JnBvltLBc024", "Reports for ejected original media:");
    /**
     * The report mode pairs with RB_AUTOMATIC_REPORTS and RB_DEFERED_REPORTS, and with
     * LB_REPORTS_MODE_LABEL, which explains the "(*)" marker.
     */
    public static final String  LBc_REPORT_MODE = ResourceTranslator.translateDefaultBundle("JnBvltLBc025", "Report mode:");
    /**
     * The copy-profile labels go with LB_COPY_PROFILE_MSG, which states that the copy must stay on
     * the same robot, and with FMT_PROFILE_ALREADY_EXISTS for name clashes.
     */
    public static final String  LBc_PROFILE_TO_COPY = ResourceTranslator.translateDefaultBundle("JnBvltLBc026", "Profile to copy:");
    public static final String  LBc_VAULT = ResourceTranslator.translateDefaultBundle("JnBvltLBc027", "Vault:");
    public static final String  LBc_NEW_PROFILE = ResourceTranslator.translateDefaultBundle("JnBvltLBc028", "New profile name:");
    /**
     * Two notification addresses are labelled separately: session status here and eject
     * notification next. CB_USE_DEFAULT_NOTIFICATION_EMAIL_ADDRESS and CB_EJECT_NOTIFICATION offer
     * to reuse a stored eject address instead.
     */
    public static final String  LBc_EMAIL_NOTIFICATION = ResourceTranslator.translateDefaultBundle("JnBvltLBc029", "E-mail address for notification of session status:");
    public static final String  LBc_EJECT_NOTIFICATION = ResourceTranslator.translateDefaultBundle("JnBvltLBc030", "E-mail address for eject notification:");
    public static final String  LBc_MEDIA_SERVER_NAMES = ResourceTranslator.translateDefaultBundle("JnBvltLBc031", "Media server names:");
    /**
     * From here the labels come in matching pairs, "Available ..." and "... to include", and some
     * kinds add a third "... to exclude". When adding a new kind, give each of its entries a fresh
     * key.
     */
    public static final String  LBc_OTHER_BACKUP_POLICIES = ResourceTranslator.translateDefaultBundle("JnBvltLBc032", "Available backup policies:");
    public static final String  LBc_BACKUP_POLICIES_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBc033", "Backup policies to include:");
    public static final String  LBc_OTHER_CLIENTS = ResourceTranslator.translateDefaultBundle("JnBvltLBc034", "Available clients:");
    public static final String  LBc_CLIENTS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBc035", "Clients to include:");
    public static final String  LBc_OTHER_MEDIA_SERVERS = ResourceTranslator.translateDefaultBundle("JnBvltLBc036", "Available media servers:");
    public static final String  LBc_MEDIA_SERVERS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBc037", "Media servers to include:");
    public static final String  LBc_OTHER_SCHEDULES = ResourceTranslator.translateDefaultBundle("JnBvltLBc038", "Available schedules:");
    public static final String  LBc_SCHEDULES_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBc039", "Schedules to include:");
    public static final String  LBc_OTHER_VOLUME_POOLS = ResourceTranslator.translateDefaultBundle("JnBvltLBc040", "Available volume pools:");
    public static final String  LBc_VOLUME_POOLS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBc041", "Volume pools to include:");
    /**
     * The exclude label pairs with CB_EXCLUDE_VOLUME_POOLS, in the same way
     * LBc_VOLUME_GROUPS_EXCLUDE pairs with CB_EXCLUDE_VOLUME_GROUPS.
     */
    public static final String  LBc_VOLUME_POOLS_EXCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBcxvp", "Volume pools to exclude:");
    
    /**
     * Keys in this block end in letter codes rather than the numeric sequence used above. The key
     * only has to match the bundle entry, so either style works as long as each key is unique.
     */
    public static final String  LBc_OTHER_BACKUPS = ResourceTranslator.translateDefaultBundle("JnBvltLBcbac", "Available backups:");
    public static final String  LBc_BACKUPS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBcbai", "Backups to include:");
    public static final String  LBc_OTHER_SERVER_GROUPS = ResourceTranslator.translateDefaultBundle("JnBvltLBcsgr", "Available server groups:");
    public static final String  LBc_SERVER_GROUPS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBcsgi", "Server groups to include:");
    public static final String  LBc_OTHER_RETENTION_LEVELS = ResourceTranslator.translateDefaultBundle("JnBvltLBcret", "Available retention levels:");
    public static final String  LBc_RETENTION_LEVELS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBcrei", "Retention levels to include:");
    public static final String  LBc_OTHER_VOLUME_GROUPS = ResourceTranslator.translateDefaultBundle("JnBvltLBcvgr", "Available volume groups:");
    public static final String  LBc_VOLUME_GROUPS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBcvgi", "Volume groups to include:");
    public static final String  LBc_VOLUME_GROUPS_EXCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBcvgx", "Volume groups to exclude:");
	public static final String  LBc_OTHER_BASIC_DISKS = ResourceTranslator.translateDefaultBundle("JnBvltLBcbda", "Available basic disks:");
    public static final String  LBc_BASIC_DISKS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBcbdi", "Basic disks to include:");
    public static final String  LBc_BASIC_DISKS_EXCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBcbdx", "Basic disks to exclude:");
    /**
     * The constant names say DISK_GROUPS while the texts say "disk pools". Go by the text when
     * wording related messages such as ST_SELECT_DISK_GROUPS_INCLUDE.
     */
    public static final String  LBc_OTHER_DISK_GROUPS = ResourceTranslator.translateDefaultBundle("JnBvltLBcdgr", "Available disk pools:");
    public static final String  LBc_DISK_GROUPS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBcdgi", "Disk pools to include:");
    public static final String  LBc_DISK_GROUPS_EXCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBcdgx", "Disk pools to exclude:");

    /**
     * These four labels belong with BTe_ChangeReportTitles and ST_CUSTOMIZE_REPORT_NAMES: current
     * and original titles are shown next to the customized ones.
     */
    public static final String  LBc_CUSTOMIZED_REPORT_NAMES = ResourceTranslator.translateDefaultBundle("JnBvltLBc042", "Please specify new customized report titles:");
    public static final String  LBc_CURRENT_REPORT_NAMES = ResourceTranslator.translateDefaultBundle("JnBvltLBc043", "Current report titles:");
    public static final String  LBc_ORIGINAL_NAME = ResourceTranslator.translateDefaultBundle("JnBvltLBc044", "Original titles:");
    public static final String  LBc_CUSTOMIZED_NAME = ResourceTranslator.translateDefaultBundle("JnBvltLBc045", "Customized titles:");
    public static final String  LB_ATTRIBUTES = ResourceTranslator.translateDefaultBundle("JnBvltLBc046", "Attributes");
	/**
	 * The catalog-backup labels pair with ST_SPECIFY_VAULT_SCH_CATALOG and
	 * ST_SELECT_POLICY_CATALOG, which are shown when the policy or the schedule is left
	 * unselected.
	 */
	public static final String  LBc_CATALOG_BACKUP_POLICY = ResourceTranslator.translateDefaultBundle("JnBvltLBc047", "Catalog backup policy:");
	public static final String  LBc_VAULT_CATBACKUP_SCHEDULE = ResourceTranslator.translateDefaultBundle("JnBvltLBc048", "Vault catalog backup schedule:");
	/**
	 * The retention period has a fallback default of "30" in ST_RETENTION_DEFAULT.
	 * ST_ERROR_INVALID_RETENTION_PERIOD says the value must be greater than 0, so 30 passes and 0
	 * does not.
	 */
	public static final String  LBc_RETENTION_PERIOD = ResourceTranslator.translateDefaultBundle("JnBvltLBc049", "Retention period:");
	/**
	 * The words "(serial)" are part of the label. LB_NUM_COPIES_MSG explains that each copy starts
	 * its own backup job and the jobs run one after another, so 3 copies mean 3 jobs in sequence.
	 */
	public static final String  LBc_NUMBER_COPIES = ResourceTranslator.translateDefaultBundle("JnBvltLBc050", "Number of (serial) Catalog Backups to perform:");
	public static final String  LBc_FILES = ResourceTranslator.translateDefaultBundle("JnBvltLBc051", "Files to be backed up:");
	public static final String  LBc_SOURCE_VOL_GRP = ResourceTranslator.translateDefaultBundle("JnBvltLBc052", "Source volume group:");

	/**
	 * The colon version is for use before a field and LB_BACKUP_POLICIES_EXCLUDE on the next line
	 * is the bare heading. The keys differ, so a translation of one does not reach the other.
	 */
	public static final String  LBc_BACKUP_POLICIES_EXCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBc053", "Backup policies to exclude:");
	public static final String  LB_BACKUP_POLICIES_EXCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltLBbkpo", "Backup policies to exclude");
    public static final String  LBc_ROBOT_CONTROL = ResourceTranslator.translateDefaultBundle("JnBvltLBc054", "Robot control host:");
    public static final String  LBc_ROBOT_VOLUMEDB = ResourceTranslator.translateDefaultBundle("JnBvltLBc055", "Volume database host:");
	/**
	 * Retention level and retention period are separate labels. Only the period has a numeric
	 * default in this interface.
	 */
	public static final String  LBc_RETENTION_LEVEL = ResourceTranslator.translateDefaultBundle("JnBvltLBc056", "Retention level:");
	public static final String  LBc_PERFORM_STEPS = ResourceTranslator.translateDefaultBundle("JnBvltLBc057", "Perform the following steps:");
	public static final String  LBc_NAMES = ResourceTranslator.translateDefaultBundle("JnBvltLBc058", "Name(s):");
	public static final String  LBc_REPORTS_EXCEPTION = ResourceTranslator.translateDefaultBundle("JnBvltLBc059", "Exception reports:");
    
	/**
	 * The labels from LBc_CUSTOMERID down to LBc_TOTAL_MEDIA_EJECT share wording with the CH_
	 * headers for customer, session and media count, but each has its own key.
	 */
	public static final String  LBc_CUSTOMERID = ResourceTranslator.translateDefaultBundle("JnBvltLBc060", "Customer ID:");
    
    public static final String  LBc_RUN_EJECT = ResourceTranslator.translateDefaultBundle("JnBvltLBc061", "Run eject:");
    
    public static final String  LBc_SESSION_ID = ResourceTranslator.translateDefaultBundle("JnBvltLBc062", "Session ID:");
    
    /**
     * The eject preview label pairs with BT_GetPreview and ST_NO_PREVIEW_AVAILABLE.
     * BT_GetPreview's text keeps its leading space even when it sits next to this label.
     */
    public static final String  LBc_EJECT_PREVIEW = ResourceTranslator.translateDefaultBundle("JnBvltLBc063", "Eject preview:");
    
    public static final String  LBc_TOTAL_MEDIA_EJECT = ResourceTranslator.translateDefaultBundle("JnBvltLBc064", "Total number of media to be ejected:");
    
    public static final String LBc_VAULT_USING = ResourceTranslator.translateDefaultBundle("JnBvltLBc065", "When vaulting, use:");
    
    public static final String LBc_GEOGRAPHIES = ResourceTranslator.translateDefaultBundle("JnBvltLBc066", "Geographies:");
    /**
     * LBc_MAPS and LBc_MAPS_TO_USE have identical fallback text under different keys. A
     * translation for one does not apply to the other, so keep them in step if both are shown.
     */
    public static final String LBc_MAPS = ResourceTranslator.translateDefaultBundle("JnBvltLBc067", "Media access ports to use:");
    public static final String LBc_OTHER_MAPS = ResourceTranslator.translateDefaultBundle("JnBvltLBc068", "Available media access ports:");
    public static final String LBc_MAPS_TO_USE = ResourceTranslator.translateDefaultBundle("JnBvltLBc069", "Media access ports to use:");

    /**
     * The robot properties label stands alone. ST_VMCHANGE_INTRUPTED and ST_NOMAP_WARNING cover
     * the cases where robot information cannot be read.
     */
    public static final String LBc_ROBOT_PROPERTIES = ResourceTranslator.translateDefaultBundle("JnBvltLBc070", "Robot properties:");
	
	public static final String LBc_REPORT_TITLE = ResourceTranslator.translateDefaultBundle("JnBvltLBc071", "Report title:");
	
	/**
	 * "Offsite" is spelled without a hyphen here, although most other texts use "Off-site". Search
	 * for both spellings when looking for related strings.
	 */
	public static final String LBc_LOOK_BACK = ResourceTranslator.translateDefaultBundle("JnBvltLBc072", "Look-Back days for Media Going Offsite Reports:");
	
	public static final String LBc_EJECT_MEDIA = ResourceTranslator.translateDefaultBundle("JnBvltLBc073", "Eject media, sorted by:");
	
	/**
	 * The duplication priority pairs with LB_DUPLICATION_PRIORITY_INFO, which says a greater
	 * number means higher priority, so a job set to 5 ranks above one set to 2.
	 */
	public static final String LBc_DUPLICATION_PRIORITY = ResourceTranslator.translateDefaultBundle("JnBvltLBc074", "Duplication job priority:");
	
	public static final String LBc_PERIOD = ResourceTranslator.translateDefaultBundle("JnBvltLBc075", "Period:");
	
	/**
	 * These are word fragments such as "between" and "and". Each is looked up on its own key, so
	 * its translation must read correctly as an isolated piece.
	 */
	public static final String LB_BETWEEN			= ResourceTranslator.translateDefaultBundle("JnBvltLB0000", "between");
	public static final String LB_DAYS				= ResourceTranslator.translateDefaultBundle("JnBvltLB0001", "day(s)");
	public static final String LB_HOURS_AGO			= ResourceTranslator.translateDefaultBundle("JnBvltLB0002", "hour(s) ago");
	public static final String LB_AND				= ResourceTranslator.translateDefaultBundle("JnBvltLB0003", "and");
	public static final String LB_SEARCH_CRITERIA	= ResourceTranslator.translateDefaultBundle("JnBvltLB0004", "Choose Backups");
	
	/**
	 * The step numbers "1.", "2." and "3." are inside the translatable text. CB_DUPLICATION,
	 * CB_CATALOG and CB_EJECT repeat the same three texts under different keys.
	 */
	public static final String LB_DUPLICATION		= ResourceTranslator.translateDefaultBundle("JnBvltLB0005", "1. Duplication");
	public static final String LB_CATALOG_BACKUP	= ResourceTranslator.translateDefaultBundle("JnBvltLB0006", "2. Catalog Backup");
	public static final String LB_EJECT				= ResourceTranslator.translateDefaultBundle("JnBvltLB0007", "3. Eject");
	public static final String LB_REPORTS			= ResourceTranslator.translateDefaultBundle("JnBvltLB0008", "Reports");
	
	/**
	 * This warning goes with CB_MPX_DUPLICATION. It is plain text with no placeholder.
	 */
	public static final String LB_MPX_MSG			= ResourceTranslator.translateDefaultBundle("JnBvltLB0009", "This option may slow the disaster recovery process.");
    /**
     * LB_DAYS_AGO and LB_HOURS_AGO are separate fragments, and LB_DAYS and LB_HOURS are their
     * counterparts without "ago". LB_HOURS ends with a period while LB_DAYS does not.
     */
    public static final String LB_DAYS_AGO          = ResourceTranslator.translateDefaultBundle("JnBvltLB0010", "days ago");
	
	public static final String LB_COPY_PROFILE_MSG	= ResourceTranslator.translateDefaultBundle("JnBvltLB0011", "Profile must be copied to the same robot.");
	public static final String LB_GENERAL = ResourceTranslator.translateDefaultBundle("JnBvltLB0012", "General");
	
	public static final String LB_ALTERNATE_SERVER_NAMES = ResourceTranslator.translateDefaultBundle("JnBvltLB0013", "Alternate Media Server Names");
	/**
	 * The two alternate-server messages explain a table of comma-separated name lists.
	 * ST_ALIAS_LIST_VALIDATION_ERR states the rule that a server name may appear only once across
	 * all of those lists.
	 */
	public static final String LB_ALT_SERVER_MSG1  = ResourceTranslator.translateDefaultBundle("JnBvltLB0014", "This is a table of media server names which may be recorded in your backup images. Each comma-separated list resolves to one group of images to be duplicated to a given storage unit for optimal duplication performance.");
	public static final String LB_ALT_SERVER_MSG2  = ResourceTranslator.translateDefaultBundle("JnBvltLB0015", "For any media server, if it was ever known by another server name or names, please add these names to the comma-separated list for that media server.");
	/**
	 * This is a fixed sentence with no placeholder. It is translated as one unit under its own
	 * key.
	 */
	public static final String LB_CATALOG_MSG      = ResourceTranslator.translateDefaultBundle("JnBvltLB0016", "You must vault a new backup of your CyviRa Catalog to perform the Disaster Recovery efficiently.");
	public static final String LB_NUM_COPIES_MSG   = ResourceTranslator.translateDefaultBundle("JnBvltLB0017", "Each copy will initiate a backup job. These jobs will run sequentially.");
	/**
	 * The catalog notes are separate lines meant to be shown one after another. NOTE3 and NOTE4
	 * begin with two spaces that indent them under NOTE2.
	 */
	public static final String LB_CATALOG_NOTE1    = ResourceTranslator.translateDefaultBundle("JnBvltLB0018", "Use the following formats for all paths:");
	public static final String LB_CATALOG_NOTE2    = ResourceTranslator.translateDefaultBundle("JnBvltLB0019", "(2)For remote computers use the formats:");
	public static final String LB_CATALOG_NOTE3    = ResourceTranslator.translateDefaultBundle("JnBvltLB0020", "  servername:/Path (for Unix servers)");
	/**
	 * In the source the path separator is written as two backslashes, which the compiler turns
	 * into one character, so the fallback text reads Drive:\Path. A bundle entry supplying this
	 * text follows its own file format's escaping rules.
	 */
	public static final String LB_CATALOG_NOTE4    = ResourceTranslator.translateDefaultBundle("JnBvltLB0021", "  servername:Drive:\\Path (for Windows servers)");
	public static final String LB_SELECTION_MSG    = ResourceTranslator.translateDefaultBundle("JnBvltLB0022", "Please choose the criteria for selecting the backups which you would like to vault.");
	public static final String LB_HOURS            = ResourceTranslator.translateDefaultBundle("JnBvltLB0023", "hour(s).");
	/**
	 * Three texts here describe reports that wait for eject: this one, LB_REPORTS_MODE_LABEL and
	 * LB_EJECT_REQUIRED. ST_ASTRIXS supplies the "(*)" marker they mention.
	 */
	public static final String LB_MANUAL_EJECT_LABEL = ResourceTranslator.translateDefaultBundle("JnBvltLB0024", "(Some report types will not be produced until all media have been ejected.)");
	public static final String LB_REPORTS_MODE_LABEL = ResourceTranslator.translateDefaultBundle("JnBvltLB0025", "Reports marked (*) will not be produced until all media have been ejected.");
    public static final String LB_MultiTapePolicy = ResourceTranslator.translateDefaultBundle("JnBvltLB0026", "Backup policy for multiple-tape catalog backups");
	public static final String LB_DESTINATION_DIRECTORY = ResourceTranslator.translateDefaultBundle("JnBvltLB0027", "Destination Directory");
	/**
	 * This sentence is split across two constants. LB_SUSPEND_MEDIA supplies the start and
	 * LB_WRITTEN_BETWEEN the continuation, so the two must be shown in that order for the text to
	 * read correctly.
	 */
	public static final String LB_SUSPEND_MEDIA = ResourceTranslator.translateDefaultBundle("JnBvltLB0028", "Suspend media on which backups were");
    public static final String LB_WRITTEN_BETWEEN = ResourceTranslator.translateDefaultBundle("JnBvltLB0029", "written, between");
	public static final String LB_RETENTION_MAPPINGS = ResourceTranslator.translateDefaultBundle("JnBvltLB0030", "Retention Mappings");
	public static final String LB_VAULT_ATTRIBUTES = ResourceTranslator.translateDefaultBundle("JnBvltLB0031", "Vault Attributes");
    public static final String LB_DUPLICATION_PRIORITY_INFO = ResourceTranslator.translateDefaultBundle("JnBvltLB0032", "Greater number is higher priority");
    public static final String LB_EJECT_REQUIRED = ResourceTranslator.translateDefaultBundle("JnBvltLB0033", "This report will not be produced until all media have been ejected");
	public static final String LB_TO = ResourceTranslator.translateDefaultBundle("JnBvltLB0034", "to");
	/**
	 * MSG1 describes the global retention mappings and MSG3 the per-vault ones. MSG2 links them by
	 * saying global values reach every vault unless a vault overrides them, and
	 * CB_USE_GLOBAL_MAPPINGS is the checkbox that picks the global set.
	 */
	public static final String LB_RETENTION_MAPPINGS_MSG1 = ResourceTranslator.translateDefaultBundle("JnBvltLB0035", "Use this tab to configure alternate retentions for the entire Vault configuration. In the table below, select the entry you wish to change and then set the Vault Retention Level by clicking in that column.");
	public static final String LB_RETENTION_MAPPINGS_MSG2 = ResourceTranslator.translateDefaultBundle("JnBvltLB0036", "The values configured on this tab are propagated to all Vaults. They can be overridden on the Retention Mappings tab of the Vault dialog for individual Vault.");
	public static final String LB_RETENTION_MAPPINGS_MSG3 = ResourceTranslator.translateDefaultBundle("JnBvltLB0037", "Use this tab to configure alternate retentions for this Vault. In the table below, select the entry you wish to change and then set the Vault Retention Level by clicking in that column.");
    /**
     * MSG1 and MSG2 follow the same global-then-override pattern as the retention messages.
     * CB_REPORT_DEFAULTS is the checkbox that takes the report settings from the global
     * properties.
     */
    public static final String LB_REPORTS_MSG1 = ResourceTranslator.translateDefaultBundle("JnBvltLB0038", "Use this tab to configure each report that you want generated when a Profile runs. You can also configure the e-mail destination, the printer to use, and the location to save each report.");
	public static final String LB_REPORTS_MSG2 = ResourceTranslator.translateDefaultBundle("JnBvltLB0039", "The values configured on this tab are propagated to the Reports tab of all Profiles. They can be overridden on the Reports tab of the Profile dialog for individual Profile.");
	public static final String LB_INVENTORY_REPORTS = ResourceTranslator.translateDefaultBundle("JnBvltLB0040", "Inventory Reports");
    public static final String LB_REPORTS_OFFSITE = ResourceTranslator.translateDefaultBundle("JnBvltLB0041", "Media Going Off-site Reports");
	public static final String LB_REPORTS_ONSITE = ResourceTranslator.translateDefaultBundle("JnBvltLB0042", "Media Coming On-site Reports");
	public static final String LB_REPORT_DISTRIBUTION_SETTINGS = ResourceTranslator.translateDefaultBundle("JnBvltLB0043", "Report Distribution Settings");
	/**
	 * Apply-to-all pairs with BT_ApplyToAll. This label describes copying the same distribution
	 * settings to every selected report.
	 */
	public static final String LB_APPLY_TO_ALL_SEL_REPORTS = ResourceTranslator.translateDefaultBundle("JnBvltLB0044", "Apply these settings to all the selected reports");
	public static final String LB_REPORTS_EXCEPTION = ResourceTranslator.translateDefaultBundle("JnBvltLB0045", "Exception Reports");

	// Checkbox strings

	public static final String CB_SKIP_DUPLICATION      = ResourceTranslator.translateDefaultBundle("JnBvltCB0000", "Skip the Duplication step");
	/**
	 * The long checkbox text contains a double space before the note in parentheses, and both
	 * spaces are part of the value. Its header form is CH_Read_Server.
	 */
	public static final String CB_ROBOTS_SHARED			= ResourceTranslator.translateDefaultBundle("JnBvltCB0001", "Alternate read server: Read original backups using media servers that are different from the media server that wrote the backups.  (Note: This may send data over the network.)");
    public static final String CB_MPX_DUPLICATION		= ResourceTranslator.translateDefaultBundle("JnBvltCB0002", "Preserve multiplexing");
    /**
     * Suspending media for the next session is a different option from CB_SUSPEND_SESSION_MEDIA,
     * which suspends this session's media. Their keys and wording differ.
     */
    public static final String CB_SUSPEND_MEDIA			= ResourceTranslator.translateDefaultBundle("JnBvltCB0003", "Suspend media for the next session");
	
	public static final String CB_DETAILED_DISTRIBUTION	= ResourceTranslator.translateDefaultBundle("JnBvltCB0004", "Detailed Distribution List for Vault");
	public static final String CB_SUMMARY_DISTRIBUTION	= ResourceTranslator.translateDefaultBundle("JnBvltCB0005", "Summary Distribution List for Vault");
	/**
	 * The inventory checkboxes have visible names different from the field names. For example,
	 * CB_IMAGE_LIST reads "All Media Inventory", so go by the text.
	 */
	public static final String CB_INVENTORY_LIST		= ResourceTranslator.translateDefaultBundle("JnBvltCB0006", "Vault Inventory");
	public static final String CB_FULL_INVENTORY_LIST 	= ResourceTranslator.translateDefaultBundle("JnBvltCB0007","Off-site Inventory");
	public static final String CB_IMAGE_LIST			= ResourceTranslator.translateDefaultBundle("JnBvltCB0008",  "All Media Inventory");
	public static final String CB_RECOVERY_REPORT		= ResourceTranslator.translateDefaultBundle("JnBvltCB0009",  "Recovery Report for Vault");
	/**
	 * CB_FILE's text reads "Directory", and ST_SPECIFY_FILE asks for a directory name. The column
	 * header CH_Report_File still says "File".
	 */
	public static final String CB_FILE					= ResourceTranslator.translateDefaultBundle("JnBvltCB0010",  "Directory");
	/**
	 * The print-command checkbox pairs with ST_PRINT_COMMAND_DEFAULT_UNIX, whose fallback is
	 * "lpr", and ST_PRINT_COMMAND_DEFAULT_NT, whose fallback is "print". ST_SPECIFY_PRINTER
	 * prompts when the command is left empty.
	 */
	public static final String CB_PRINTER				= ResourceTranslator.translateDefaultBundle("JnBvltCB0011",  "Print command");
	/**
	 * ST_SPECIFY_EMAIL says multiple addresses are separated by semicolons, so "a@x;b@x" is two
	 * recipients.
	 */
	public static final String CB_EMAIL					= ResourceTranslator.translateDefaultBundle("JnBvltCB0012",  "E-mail");
	
	/**
	 * Picking and distribution lists exist for both robot and vault, making four distinct
	 * checkboxes with four keys.
	 */
	public static final String CB_PICKING_LIST_LIBRARY		= ResourceTranslator.translateDefaultBundle("JnBvltCB0013", "Picking List for Robot");
	public static final String CB_DISTRIBUTION_LIST_VAULT	= ResourceTranslator.translateDefaultBundle("JnBvltCB0014", "Distribution List for Vault");
	public static final String CB_DISTRIBUTION_LIST_LIBRARY = ResourceTranslator.translateDefaultBundle("JnBvltCB0015", "Distribution List for Robot");
	public static final String CB_PICKING_LIST_VAULT		=	ResourceTranslator.translateDefaultBundle("JnBvltCB0016", "Picking List for Vault");
	
	/**
	 * Each include-all checkbox pairs with a "Please select ... to include" message, for example
	 * CB_INCLUDE_CLIENTS with ST_SELECT_CLIENTS_INCLUDE.
	 */
	public static final String CB_INCLUDE_BACKUP_POLICIES 		= ResourceTranslator.translateDefaultBundle("JnBvltCB0019", "Include all backup policies");
	/**
	 * This is a bare one-word "Exclude" with no object. Which list it applies to is set where it
	 * is used.
	 */
	public static final String CB_EXCLUDE 						= ResourceTranslator.translateDefaultBundle("JnBvltCB0020", "Exclude");
	public static final String CB_INCLUDE_CLIENTS 				= ResourceTranslator.translateDefaultBundle("JnBvltCB0021", "Include all clients");
	public static final String CB_INCLUDE_MEDIA_SERVERS 		= ResourceTranslator.translateDefaultBundle("JnBvltCB0022", "Include all media servers");
	public static final String CB_INCLUDE_SCHEDULES			 	= ResourceTranslator.translateDefaultBundle("JnBvltCB0023", "Include all schedules");
	public static final String CB_INCLUDE_VOLUME_POOLS 			= ResourceTranslator.translateDefaultBundle("JnBvltCBinvp", "Include all volume pools");
	public static final String CB_EXCLUDE_VOLUME_POOLS 			= ResourceTranslator.translateDefaultBundle("JnBvltCBxavp", "Exclude all volume pools");
	public static final String CB_INCLUDE_BACKUPS				= ResourceTranslator.translateDefaultBundle("JnBvltCBinbk", "Include all backups");
	public static final String CB_INCLUDE_SERVER_GROUPS 		= ResourceTranslator.translateDefaultBundle("JnBvltCBinsg", "Include all server groups");
	public static final String CB_INCLUDE_RETENTION_LEVELS 		= ResourceTranslator.translateDefaultBundle("JnBvltCBinrl", "Include all retention levels");
	public static final String CB_INCLUDE_VOLUME_GROUPS 		= ResourceTranslator.translateDefaultBundle("JnBvltCBinvg", "Include all volume groups");
	public static final String CB_EXCLUDE_VOLUME_GROUPS 		= ResourceTranslator.translateDefaultBundle("JnBvltCBxavg", "Exclude all volume groups");
	public static final String CB_INCLUDE_BASIC_DISKS 			= ResourceTranslator.translateDefaultBundle("JnBvltCBinbd", "Include all basic disks");
	public static final String CB_EXCLUDE_BASIC_DISKS 			= ResourceTranslator.translateDefaultBundle("JnBvltCBixbd", "Exclude all basic disks");
	public static final String CB_INCLUDE_DISK_GROUPS 			= ResourceTranslator.translateDefaultBundle("JnBvltCBindg", "Include all disk pools");
	public static final String CB_EXCLUDE_DISK_GROUPS 			= ResourceTranslator.translateDefaultBundle("JnBvltCBxadg", "Exclude all disk pools");
	
	/**
	 * The skip options cover the three numbered steps. ST_NO_STEP_CONFIGURED_MSG requires at least
	 * one step to remain, so skipping all three is refused by that message's rule.
	 */
	public static final String CB_SKIP_CATALOG_BACKUP 	=  ResourceTranslator.translateDefaultBundle("JnBvltCB0024", "Skip the Catalog Backup step");
	public static final String CB_SKIP_EJECT 			=  ResourceTranslator.translateDefaultBundle("JnBvltCB0025", "Skip the Eject step");
	/**
	 * Disk and tape expiry use separate checkboxes, each followed by an hour count.
	 * ST_SPECIFY_HOURS and ST_SPECIFY_HOURS_TAPE are their messages, and both require hours of 0
	 * or more.
	 */
	public static final String CB_DELETE_ORIGINALS 		=  ResourceTranslator.translateDefaultBundle("JnBvltCB0026", "Expire original disk backup images after");
	public static final String CB_DELETE_ORIGINALS_TAPE 		=  ResourceTranslator.translateDefaultBundle("JnBvltCB0085", "Expire original tape backup images after");

	/**
	 * The advanced criteria group with CB_ATTRIBUTE and CB_LOCATION. Their heading forms are
	 * LB_ATTRIBUTES and LB_LOCATIONS.
	 */
	public static final String CB_ENABLE_ADVANCED_CRITERIA = ResourceTranslator.translateDefaultBundle("JnBvltCB0027", "Enable advanced criteria");
	public static final String CB_ATTRIBUTE = ResourceTranslator.translateDefaultBundle("JnBvltCBattr", "Attribute");
	public static final String CB_LOCATION = ResourceTranslator.translateDefaultBundle("JnBvltCBloca", "Location");
	
	public static final String CB_ADVANCED_CONFIGURATION = ResourceTranslator.translateDefaultBundle("JnBvltCB0028", "Advanced configuration");
	/**
	 * The multiple-copies option goes with ST_TWINNING_DIALOG_TITLE and ST_MULTIPLE_COPIES_ERROR,
	 * which requires at least two duplication copies, so a single copy is not enough.
	 */
	public static final String CB_MULTIPLE_COPIES    = ResourceTranslator.translateDefaultBundle("JnBvltCB0029", "Multiple copies");
	public static final String CB_COPY_PRIMARY       = ResourceTranslator.translateDefaultBundle("JnBvltCB0030", "Make this copy primary");

	/**
	 * These step texts match LB_DUPLICATION, LB_CATALOG_BACKUP and LB_EJECT exactly but use
	 * different keys. They can be translated differently.
	 */
	public static final String CB_DUPLICATION = ResourceTranslator.translateDefaultBundle("JnBvltCB0031", "1. Duplication");
	public static final String CB_CATALOG     = ResourceTranslator.translateDefaultBundle("JnBvltCB0032", "2. Catalog Backup");
	public static final String CB_EJECT       = ResourceTranslator.translateDefaultBundle("JnBvltCB0033", "3. Eject");
	public static final String CB_FAILURES    = ResourceTranslator.translateDefaultBundle("JnBvltCB0034", "Failures");
	public static final String CB_NON_VAULTED_IMAGES = ResourceTranslator.translateDefaultBundle("JnBvltCB0035", "Non-vaulted Images");
	/**
	 * The FTP-file checkbox pairs with ST_SPECIFY_IM_FTP_FILE for its directory and with
	 * ST_IM_FTP_FILE_VALIDATION_ERROR, which requires at least one non-exception report to be
	 * selected.
	 */
	public static final String CB_IRON_MOUNTAIN_FTP_FILE = ResourceTranslator.translateDefaultBundle("JnBvltCB0036", "Iron Mountain FTP file");
	/**
	 * The description asks for one report from each category. The validation message
	 * ST_IM_FTP_FILE_VALIDATION_ERROR states a looser minimum of one report in total.
	 */
	public static final String CB_IRON_MOUNTAIN_FTP_FILE_DESC = ResourceTranslator.translateDefaultBundle("JnBvltCB0047", "To ensure all the sections of the IM report are populated, at least one report from each report category needs to be selected.");
	public static final String CB_GENERATE_REPORTS = ResourceTranslator.translateDefaultBundle("JnBvltCB0037", "Generate reports after eject");

	/**
	 * The use-any-port checkbox pairs with ST_MAPs_DEFAULT, whose fallback is "<Any media access
	 * port>". The angle brackets are part of that text.
	 */
	public static final String CB_USE_ANY_MAP = ResourceTranslator.translateDefaultBundle("JnBvltCB0038", "Use any media access port");
	/**
	 * This checkbox offers the catalog file locations from another configuration.
	 * ST_CATALOG_FILE_LOCATIONS and ST_GETTING_CATALOG_PATHS belong to the same feature.
	 */
	public static final String CB_USE_NBU_DEFAULTS = ResourceTranslator.translateDefaultBundle("JnBvltCB0039", "Use Catalog file(s) locations from CyviRa Catalog Backup configuration");
	public static final String CB_SUSPEND_SESSION_MEDIA = ResourceTranslator.translateDefaultBundle("JnBvltCB0040", "Suspend this session's media");
	public static final String CB_USE_GLOBAL_MAPPINGS = ResourceTranslator.translateDefaultBundle("JnBvltCB0041", "Use retention mappings from Vault Management Properties");
	public static final String CB_EJECT_VSM_POOLS = ResourceTranslator.translateDefaultBundle("JnBvltCB0042", "Eject media from additional(non CyviRa) volume pool(s)");
	public static final String CB_USE_DEFAULT_NOTIFICATION_EMAIL_ADDRESS = ResourceTranslator.translateDefaultBundle("JnBvltCB0043", "Use e-mail address from Robot or Vault Management Properties for eject notification");
	public static final String CB_REPORT_DEFAULTS = ResourceTranslator.translateDefaultBundle("JnBvltCB0044", "Use Report settings from Vault Management Properties");
	public static final String CB_EJECT_NOTIFICATION = ResourceTranslator.translateDefaultBundle("JnBvltCB0045", "Use e-mail address from Vault Management Properties for eject notification");
	/**
	 * The parenthetical limiting the option to disk images is part of the translated text.
	 */
	public static final String CB_SORT_ORDER = 	ResourceTranslator.translateDefaultBundle("JnBvltCB0046", "Duplicate smaller images first (applies only to disk images)");

	// Radio button
	public static final String RB_AUTOMATIC_EJECT	= ResourceTranslator.translateDefaultBundle("JnBvltRB0000", "Immediate eject");		
	/**
	 * Immediate and deferred eject are two choices shown together. The field name of the first
	 * says AUTOMATIC while its text says "Immediate".
	 */
	public static final String RB_DEFERRED_EJECT	= ResourceTranslator.translateDefaultBundle("JnBvltRB0001", "Deferred eject");
	public static final String RB_AUTOMATIC_REPORTS	= ResourceTranslator.translateDefaultBundle("JnBvltRB0002", "Immediate reports");
	public static final String RB_DEFERED_REPORTS	= ResourceTranslator.translateDefaultBundle("JnBvltRB0003", "Deferred reports");
	/**
	 * The three eject scopes are all vaults, one vault and one session.
	 * FMT_NO_SESSIONS_TO_EJECT_VAULT, FMT_NO_SESSIONS_TO_EJECT_PROFILE and ST_NO_SESSION_TO_EJECT
	 * are the messages for when no pending session exists.
	 */
	public static final String RB_EJECT_ALL_VAULTS	= ResourceTranslator.translateDefaultBundle("JnBvltRB0004", "For all vaults");
	public static final String RB_EJECT_A_VAULT		= ResourceTranslator.translateDefaultBundle("JnBvltRB0005", "For a vault");
	public static final String RB_EJECT_A_SESSION	= ResourceTranslator.translateDefaultBundle("JnBvltRB0006", "For a session");
	/**
	 * Slots and containers have different numbering defaults: ST_DEFAULT_VAULT_SEED is "1" and
	 * ST_DEFAULT_VAULT_SEED_CONTAINERS is "0".
	 */
	public static final String RB_SLOTS				= ResourceTranslator.translateDefaultBundle("JnBvltRB0007", "Slots for individual media");
	public static final String RB_CONTAINERS		= ResourceTranslator.translateDefaultBundle("JnBvltRB0008", "Containers of many media");
	/**
	 * The two suspend timings pair with ST_SELECT_SUSPEND_MODE, which is shown when neither is
	 * chosen.
	 */
	public static final String RB_IMMEDIATELY		= ResourceTranslator.translateDefaultBundle("JnBvltRB0009", "Immediately");
	public static final String RB_ON_EJECT 			= ResourceTranslator.translateDefaultBundle("JnBvltRB0010", "At time of eject");
	/**
	 * The two sort orders complete LBc_EJECT_MEDIA, which reads "Eject media, sorted by:".
	 */
	public static final String RB_EXPITATION_DATE 	= ResourceTranslator.translateDefaultBundle("JnBvltRB0011", "Expiration date");
	public static final String RB_ALPHABETICAL_ORDER	= ResourceTranslator.translateDefaultBundle("JnBvltRB0012", "Alphabetical order");
	
	// Format strings
	public static final String FMT_ROBOT_TABLE_TITLE    = ResourceTranslator.translateDefaultBundle("JnBvltSS0000","{0} Vault Robots for : {1} ({2} selected)");
	/**
	 * The table titles take three positional arguments: {0} before the noun, {1} after the colon
	 * and {2} inside the parentheses. Formatting with values 4, "host" and 1 gives "4 Vaults for :
	 * host (1 selected)".
	 */
	public static final String FMT_VAULT_TABLE_TITLE    = ResourceTranslator.translateDefaultBundle("JnBvltSS0001","{0} Vaults for : {1} ({2} selected)");
	public static final String FMT_PROFILE_TABLE_TITLE = ResourceTranslator.translateDefaultBundle("JnBvltSS0002","{0} Profiles for : {1} ({2} selected)");
	/**
	 * This long message takes one argument, {0}, for the missing file's name. The rest is fixed
	 * text.
	 */
	public static final String FMT_NO_VLT_XML_FILE	   = ResourceTranslator.translateDefaultBundle("JnBvltSS0003","The file {0} was not found. This file contains configuration information for Vault Management. A new vault.xml file will be created for you. If you have lost any information that you would like restored, you need to do a restore of the catalog");
	/**
	 * The fallback begins with four spaces before the parenthesis. They are part of the value and
	 * will show in whatever the caller joins it to.
	 */
	public static final String FMT_RETENTION_LEVEL	   = ResourceTranslator.translateDefaultBundle("JnBvltSS0004","    (Retention Level {0})");
	public static final String FMT_ERROR_ROBOT_NOT_FOUND = ResourceTranslator.translateDefaultBundle("JnBvltSS0005","Could not find robot {0} in the Enterprise Media Manager Database.");
	public static final String FMT_VAULT_NAME_NOT_UNIQUE = ResourceTranslator.translateDefaultBundle("JnBvltSS0006","Vault names must be unique across all vault robots. A vault by this name already exists in vault robot {0}.");
	public static final String FMT_INSTALLATION_ERROR_VAULT = ResourceTranslator.translateDefaultBundle("JnBvltSS0007","Vault Installation Error. Please make sure that Vault is Installed on the Master Server {0}.");
	/**
	 * This pattern uses seven positional arguments, {0} through {6}, so a caller must supply all
	 * seven. The doubled apostrophe is how java.text.MessageFormat writes one literal quote; a
	 * single one would begin a quoted section and stop the placeholders after it from being
	 * substituted.
	 */
	public static final String FMT_MEDIA_SERVER_VALIDATION = ResourceTranslator.translateDefaultBundle("JnBvltSS0008","One of the Media Servers in the Media Server list on the {0} tab is not specified in the Source Media Server list on the {1}. (Hint: You may want to remove {2} from the Media Server list on the {3} tab.) Unless the two lists are the same: 1. Images originally written by {4} will be duplicated to arbitrary Destination Storage Unit(s) configured on the {5}. 2. Data could be sent over the network if {6} is different from the Destination Storage Unit''s media server. Would you like to continue?");
	/**
	 * Four placeholders, {0} to {3}, name the saved file, the target name and the rename pair
	 * again. The same names can be passed twice.
	 */
	public static final String FMT_FILE_RENAME_ERR = ResourceTranslator.translateDefaultBundle("JnBvltSS0009","The vault configuration was saved to {0}. An attempt to rename this file to {1} failed. In order to proceed further rename {2} to {3} and do a refresh.");
	
    public static final String FMT_OLD_GUI =  ResourceTranslator.translateDefaultBundle("JnBvltSS0010","The console is older than {0}. Some existing configuration settings may be lost, and you may experience unexpected results.");
    public static final String FMT_NO_SESSIONS_TO_EJECT_VAULT = ResourceTranslator.translateDefaultBundle("JnBvltSS0013", "There are no Sessions for Vault : {0}, for which Deferred Eject is pending.");
    public static final String FMT_NO_SESSIONS_TO_EJECT_PROFILE = ResourceTranslator.translateDefaultBundle("JnBvltSS0014", "There are no Sessions for Profile : {0}, for which Deferred Eject is pending.");
	/**
	 * Two arguments: {0} is the profile name and {1} the vault it clashes in.
	 */
	public static final String FMT_PROFILE_ALREADY_EXISTS = ResourceTranslator.translateDefaultBundle("JnBvltSS0015","Profile {0} already exists in Vault {1}. Please choose another name.");
	/**
	 * The fallbacks from here to FMT_ROBOT_NOT_EXISTS begin with a newline. It is part of the
	 * value and starts a new line wherever the text is placed.
	 */
	public static final String FMT_VAULT_ALREADY_EXISTS = ResourceTranslator.translateDefaultBundle("JnBvltSS0016","\nVault {0} already exists in the Vault configuration. Please choose another name.");
	public static final String FMT_ROBOT_ALREADY_EXISTS = ResourceTranslator.translateDefaultBundle("JnBvltSS0017","\nRobot {0} already exists in the Vault configuration. Please choose another robot.");
	/**
	 * FMT_STALE_VIEW takes two arguments written side by side as "{0} {1}" with a space between.
	 * ST_VMP_STALE_VIEW is the argument-free form for the properties.
	 */
	public static final String FMT_STALE_VIEW = ResourceTranslator.translateDefaultBundle("JnBvltSS0018","\n{0} {1} has been updated by another process. You are trying to modify a stale view. Please do a refresh at the Vault Management node and proceed.");
	public static final String FMT_VAULT_NOT_EXISTS = ResourceTranslator.translateDefaultBundle("JnBvltSS0019","\nVault {0} does not exist in the Vault configuration.");
	public static final String FMT_PROFILE_NOT_EXISTS = ResourceTranslator.translateDefaultBundle("JnBvltSS0020","\nProfile {0} does not exist in the Vault configuration.");
	public static final String FMT_ROBOT_NOT_EXISTS = ResourceTranslator.translateDefaultBundle("JnBvltSS0021","\nRobot {0} does not exist in the Vault configuration.");
	
	// Strings
	public static final String ST_NEW_ROBOT =		ResourceTranslator.translateDefaultBundle("JnBvltST0000", "New Vault Robot");
	/**
	 * The ST_ block mixes dialog titles, default values and progress texts. All are plain strings,
	 * and placeholders appear only where the text shows braces.
	 */
	public static final String ST_CHANGE_ROBOT =	ResourceTranslator.translateDefaultBundle("JnBvltST0001", "Change Vault Robot");		
	public static final String ST_DELETE_ROBOT =	ResourceTranslator.translateDefaultBundle("JnBvltST0002", "Delete Vault Robot");
	public static final String ST_NEW_VAULT =		ResourceTranslator.translateDefaultBundle("JnBvltST0003", "New Vault");
	public static final String ST_CHANGE_VAULT =	ResourceTranslator.translateDefaultBundle("JnBvltST0004", "Change Vault");
	public static final String ST_DELETE_VAULT =	ResourceTranslator.translateDefaultBundle("JnBvltST0005", "Delete Vault");
	public static final String ST_NEW_PROFILE=		ResourceTranslator.translateDefaultBundle("JnBvltST0006","New Profile");
	public static final String ST_DELETE_PROFILE=	ResourceTranslator.translateDefaultBundle("JnBvltST0007","Delete Profile");
	/**
	 * The defaults for a new vault and profile are ordinary translatable strings, so a bundle
	 * entry can replace the suggested names.
	 */
	public static final String ST_DEFAULT_VAULT_NAME = ResourceTranslator.translateDefaultBundle("JnBvltST0008", "MyVault");
	public static final String ST_DEFAULT_VAULT_VENDOR = ResourceTranslator.translateDefaultBundle("JnBvltST0009", "My_vault_vendor");
	public static final String ST_DEFAULT_OFFSITE_GRP = ResourceTranslator.translateDefaultBundle("JnBvltST0010", "My_offsite_volumes");
	/**
	 * The seed default "1" satisfies ST_INVALID_SLOT_ID's rule of at least 1. A value of 0 would
	 * violate it.
	 */
	public static final String ST_DEFAULT_VAULT_SEED = ResourceTranslator.translateDefaultBundle("JnBvltST0011", "1");
	public static final String ST_DEFAULT_PROFILE_NAME = ResourceTranslator.translateDefaultBundle("JnBvltST0012", "MyProfile");
	/**
	 * This text is a sentence tail starting in lower case, so it is meant to follow other text.
	 */
	public static final String ST_TRMSG =			ResourceTranslator.translateDefaultBundle("JnBvltST0013", "relative to start time of the session.");
	public static final String ST_COPY_PROFILE =	ResourceTranslator.translateDefaultBundle("JnBvltST0014", "Copy Profile");
	public static final String ST_VAULT_PROPERTIES =	ResourceTranslator.translateDefaultBundle("JnBvltST0015", "Vault Management Properties");
	public static final String ST_SPECIFY_BACKUP_POLICIES = ResourceTranslator.translateDefaultBundle("JnBvltST0016", "Backup Policies");
	public static final String ST_SPECIFY_CLIENTS = ResourceTranslator.translateDefaultBundle("JnBvltST0017", "Clients");
	public static final String ST_SPECIFY_MEDIA_SERVERS = ResourceTranslator.translateDefaultBundle("JnBvltST0018", "Media Servers");
	public static final String ST_SPECIFY_SCHEDULES = ResourceTranslator.translateDefaultBundle("JnBvltST0019", "Schedules");
	public static final String ST_SPECIFY_VOLUME_POOLS = ResourceTranslator.translateDefaultBundle("JnBvltST0020", "Volume Pools");
	public static final String ST_CUSTOMIZE_REPORT_NAMES = ResourceTranslator.translateDefaultBundle("JnBvltST0021", "Change Report Titles");
	public static final String ST_TWINNING_DIALOG_TITLE  = ResourceTranslator.translateDefaultBundle("JnBvltST0022", "Multiple Copies");
	
	/**
	 * The numeric defaults are strings that go through the same lookup as the labels, so a bundle
	 * entry can change a number. The with-duplication pair further down, 7 and 0, is each one less
	 * than the plain pair 8 and 1.
	 */
	public static final String ST_DAY1_DEFAULT  		 = ResourceTranslator.translateDefaultBundle("JnBvltST0028", "8");
	public static final String ST_DAY2_DEFAULT  		 = ResourceTranslator.translateDefaultBundle("JnBvltST0029", "1");
	public static final String ST_HOURS1_DEFAULT  		 = ResourceTranslator.translateDefaultBundle("JnBvltST0030", "0");
	public static final String ST_HOURS2_DEFAULT  		 = ResourceTranslator.translateDefaultBundle("JnBvltST0031", "0");
	public static final String ST_FROM_DAYS_DEFAULT  	 = ResourceTranslator.translateDefaultBundle("JnBvltST0032", "0");
	public static final String ST_TO_DAYS_DEFAULT  		 = ResourceTranslator.translateDefaultBundle("JnBvltST0033", "0");
	/**
	 * ST_RETENTION_DEFAULT's fallback is "30". Its validity rule, greater than 0, is stated in
	 * ST_ERROR_INVALID_RETENTION_PERIOD.
	 */
	public static final String ST_RETENTION_DEFAULT   = ResourceTranslator.translateDefaultBundle("JnBvltST0034", "30");
	/**
	 * The "(*)" marker is referred to by LB_REPORTS_MODE_LABEL. Changing one without the other
	 * leaves the explanation pointing at a marker that no longer appears.
	 */
	public static final String ST_ASTRIXS		 = ResourceTranslator.translateDefaultBundle("JnBvltST0037", "(*)");
	
	public static final String ST_NUM_READ_DRIVES_DEFAULT = ResourceTranslator.translateDefaultBundle("JnBvltST0038", "1");
	
	/**
	 * Both success messages, this one and ST_START_DEFERRED_EJECT_SUCESS, point the user to the
	 * same monitor.
	 */
	public static final String ST_START_SESSION_SUCESS =  ResourceTranslator.translateDefaultBundle("JnBvltST0039", "Manual vault session for profile has been started. Use the Activity Monitor to view progress.");
	
	/**
	 * Compared with ST_DAY1_DEFAULT and ST_DAY2_DEFAULT, which are 8 and 1, this pair is 7 and 0,
	 * one lower at each end.
	 */
	public static final String ST_DAY1_DEFAULT_WITH_DUPLICATION  		 = ResourceTranslator.translateDefaultBundle("JnBvltST0040", "7");
    public static final String ST_CATALOG_FILE_LOCATIONS =  ResourceTranslator.translateDefaultBundle("JnBvltST0041", "Catalog File Locations");

    public static final String ST_DAY2_DEFAULT_WITH_DUPLICATION  		 = ResourceTranslator.translateDefaultBundle("JnBvltST0042", "0");

	/**
	 * The two print-command defaults are chosen by platform at the call site. This interface only
	 * holds both strings.
	 */
	public static final String ST_PRINT_COMMAND_DEFAULT_UNIX =  ResourceTranslator.translateDefaultBundle("JnBvltST0043", "lpr");  
	public static final String ST_PRINT_COMMAND_DEFAULT_NT =  ResourceTranslator.translateDefaultBundle("JnBvltST0044", "print");

	public static final String ST_NEW_DUPLICATION_RULE =  ResourceTranslator.translateDefaultBundle("JnBvltST0045", "New Duplication Rule");
	public static final String ST_CHANGE_DUPLICATION_RULE =  ResourceTranslator.translateDefaultBundle("JnBvltST0046", "Change Duplication Rule");
	/**
	 * The "Getting ..." texts are progress captions. ST_GETTING_VM_POOLS_FROM_SU is the only one
	 * with a placeholder, {0}, even though its name has the ST_ prefix rather than FMT_.
	 */
	public static final String ST_GETTING_MEDIA_SERVERS =  ResourceTranslator.translateDefaultBundle("JnBvltST0047", "Getting Media Servers");
	public static final String ST_GETTING_CATALOG_MEDIA_SERVERS =  ResourceTranslator.translateDefaultBundle("JnBvltST0048", "Getting Catalog-specific Media Servers");
	public static final String ST_GETTING_STORAGE_UNITS =  ResourceTranslator.translateDefaultBundle("JnBvltST0049", "Getting Storage Units");
	public static final String ST_GETTING_ROBOT_INFO =  ResourceTranslator.translateDefaultBundle("JnBvltST0050", "Getting information about Robots");
	public static final String ST_GETTING_ROBOT_NAMES =  ResourceTranslator.translateDefaultBundle("JnBvltST0051", "Getting Robot names");
	public static final String ST_GETTING_POLICIES =  ResourceTranslator.translateDefaultBundle("JnBvltST0052", "Getting Policies");
	public static final String ST_GETTING_SCHEDULES =  ResourceTranslator.translateDefaultBundle("JnBvltST0053", "Getting Schedules");
	public static final String ST_GETTING_CLIENTS =  ResourceTranslator.translateDefaultBundle("JnBvltST0054", "Getting Clients");
	public static final String ST_GETTING_VOLUME_GROUPS =  ResourceTranslator.translateDefaultBundle("JnBvltST0055", "Getting Volume Groups");
	public static final String ST_GETTING_VOLUME_POOLS =  ResourceTranslator.translateDefaultBundle("JnBvltST0056", "Getting Volume Pools");
	public static final String ST_GETTING_VM_POOLS_FROM_SU =  ResourceTranslator.translateDefaultBundle("JnBvltST0057", "Getting Volume Pools for {0}");
	public static final String ST_GETTING_MAX_COPIES =  ResourceTranslator.translateDefaultBundle("JnBvltST0058", "Getting Maximum Copies Allowed");
	public static final String ST_GETTING_RET_LEVELS =  ResourceTranslator.translateDefaultBundle("JnBvltST0059", "Getting Retention Levels");
	public static final String ST_GETTING_CATALOG_PATHS =  ResourceTranslator.translateDefaultBundle("JnBvltST0060", "Getting Catalog file paths");
	public static final String ST_GETTING_GENDER_INFO =  ResourceTranslator.translateDefaultBundle("JnBvltST0061", "Getting Gender information");
	public static final String ST_GETTING_VAULT_XML =  ResourceTranslator.translateDefaultBundle("JnBvltST0062", "Getting Vault.xml");
	public static final String ST_GETTING_ROBOT_MAPS =  ResourceTranslator.translateDefaultBundle("JnBvltST0063", "Getting Robot MAPs");
	public static final String ST_IRON_MOUNTAIN =  ResourceTranslator.translateDefaultBundle("JnBvltST0064", "Iron Mountain");
	/**
	 * The fallback ends with a space, so any text appended to it starts after that space; for
	 * example, adding "a1" yields "server a1".
	 */
	public static final String ST_SERVER =  ResourceTranslator.translateDefaultBundle("JnBvltST0065", "server ");
	public static final String ST_DEFERRED_EJECT=		ResourceTranslator.translateDefaultBundle("JnBvltST0066","Deferred Eject");
	public static final String ST_PROFILE_NAME_TRIPLETS =	ResourceTranslator.translateDefaultBundle("JnBvltST0067","Getting Profile Names");
	public static final String ST_START_DEFERRED_EJECT_SUCESS =    ResourceTranslator.translateDefaultBundle("JnBvltST0068","A Deferred Eject vault job has been started. Use the Activity Monitor to view progress.");
	public static final String ST_DEFAULT_VAULT_SEED_CONTAINERS = ResourceTranslator.translateDefaultBundle("JnBvltST0069", "0");
	/**
	 * The angle brackets and wording are part of the value. Code that compares a selection against
	 * this constant sees the translated text, not the fallback.
	 */
	public static final String ST_MAPs_DEFAULT =  ResourceTranslator.translateDefaultBundle("JnBvltST0070", "<Any media access port>");	  
    public static final String ST_SPECIFY_MAPs         = ResourceTranslator.translateDefaultBundle("JnBvltST0071", "Media Access Ports");
	public static final String ST_SPECIFY_VSM_VOLUME_POOLS = ResourceTranslator.translateDefaultBundle("JnBvltST0072", "VSM Volume Pools");
	
	public static final String ST_CUSTOMIZE_REPORT_DESTINATIONS = ResourceTranslator.translateDefaultBundle("JnBvltST0073", "Change Report Properties");

	/**
	 * ST_START_DAYS and ST_END_DAYS are pieces for concatenation. Joined with 8 and 1 in between
	 * they read "Start days = 8,End days = 1", because the comma comes from the start of the
	 * second piece.
	 */
	public static final String ST_START_DAYS = ResourceTranslator.translateDefaultBundle("JnBvltST0074", "Start days = ");
	public static final String ST_END_DAYS   = ResourceTranslator.translateDefaultBundle("JnBvltST0075", ",End days = ");

	/**
	 * These three nouns are translated on their own keys and have the same words as several
	 * headings.
	 */
	public static final String ST_VAULT   = ResourceTranslator.translateDefaultBundle("JnBvltST0076", "Vault");
	public static final String ST_ROBOT   = ResourceTranslator.translateDefaultBundle("JnBvltST0077", "Robot");
	public static final String ST_PROFILE = ResourceTranslator.translateDefaultBundle("JnBvltST0078", "Profile");

	// Error Messages

	public static final String ST_OFFSITE_SLOT_SEED_INVALID = ResourceTranslator.translateDefaultBundle("JnBvltST0100", "The value for First Off-site Slot ID should be a positive integer.");
	/**
	 * These fixed messages overlap with the FMT_ versions, which add names through placeholders.
	 * FMT_VAULT_ALREADY_EXISTS, for example, includes the vault's name.
	 */
	public static final String ST_VAULT_ALREADY_EXISTS = ResourceTranslator.translateDefaultBundle("JnBvltST0101", "Vault name already exists in the current vault robot.");
	public static final String ST_PROFILE_ALREADY_EXISTS = ResourceTranslator.translateDefaultBundle("JnBvltST0102", "Profile name already exists in the current vault.");

	/**
	 * The select-to-include and select-to-exclude prompts correspond one to one with the
	 * include-all and exclude checkboxes above.
	 */
	public static final String ST_SELECT_POLICIES_EXCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltST0103", "Please select Policies to exclude.");
	public static final String ST_ROBOT_ALREADY_EXISTS = ResourceTranslator.translateDefaultBundle("JnBvltST0104", "Vault robot is already in use.");
	public static final String ST_SELECT_POLICIES_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltST0105", "Please select Policies to include.");
	public static final String ST_SELECT_CLIENTS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltST0106", "Please select Clients to include.");
	public static final String ST_SELECT_MEDIA_SERVERS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltST0107", "Please select Media Servers to include.");
	public static final String ST_SELECT_VOLUME_POOLS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltST0108", "Please select Volume Pools to include.");

	/**
	 * ST_SELECT_DAYS_HOURS and ST_ERROR_NEGATIVE_VALUES have identical fallback text under
	 * different keys. Their translations can drift apart.
	 */
	public static final String ST_SELECT_DAYS_HOURS = ResourceTranslator.translateDefaultBundle("JnBvltST0109", "The information entered for the search range is not valid.  Please enter information for all fields.");
	public static final String ST_SELECT_READ_DRIVES = ResourceTranslator.translateDefaultBundle("JnBvltST0110", "Please specify the number of read drives.");
	public static final String ST_SELECT_WRITE_DRIVES = ResourceTranslator.translateDefaultBundle("JnBvltST0111", "Please specify the number of write drives.");

	public static final String ST_SPECIFY_DUPLICATION_ITEM = ResourceTranslator.translateDefaultBundle("JnBvltST0112", "You have not provided enough information for this step. Please provide more information or skip this step.");
	/**
	 * The disk and tape variants differ only in the word "disk" or "tape".
	 * ST_ERROR_NEGATIVE_VALUES_EXPIRE_HOURS and its _TAPE twin say the same under other keys.
	 */
	public static final String ST_SPECIFY_HOURS = ResourceTranslator.translateDefaultBundle("JnBvltST0113", "The value specified for expiration of disk images is invalid. Hours must be greater than or equal to 0.");
	public static final String ST_SPECIFY_HOURS_TAPE = ResourceTranslator.translateDefaultBundle("JnBvltST0183", "The value specified for expiration of tape images is invalid. Hours must be greater than or equal to 0.");
	public static final String ST_SPECIFY_FROM_TO_DAYS = ResourceTranslator.translateDefaultBundle("JnBvltST0114", "Range specified for report is invalid.");
	public static final String ST_SPECIFY_FILE = ResourceTranslator.translateDefaultBundle("JnBvltST0115", "Enter the name of the directory in which you would like your reports to be placed.");
	public static final String ST_SPECIFY_PRINTER = ResourceTranslator.translateDefaultBundle("JnBvltST0116", "Enter a printer command.");
	public static final String ST_SPECIFY_EMAIL = ResourceTranslator.translateDefaultBundle("JnBvltST0117", "Enter an email address(es), separated by semicolons.");
	
	/**
	 * ST_SPECIFY_FROM_TO_SUSPEND and ST_ERROR_ALL_ZERO_SUSPEND share fallback text but are
	 * separate entries.
	 */
	public static final String ST_SPECIFY_FROM_TO_SUSPEND = ResourceTranslator.translateDefaultBundle("JnBvltST0118", "Invalid values entered for suspend range.");
	public static final String ST_SELECT_VOLUME_POOLS_EJECT = ResourceTranslator.translateDefaultBundle("JnBvltST0119", "Please select Volume Pools to eject.");
	public static final String ST_SPECIFY_FILE_PATHS = ResourceTranslator.translateDefaultBundle("JnBvltST0120", "You have not specified any files/directories to be included in the Catalog Backup.  Please re-configure.");
	public static final String ST_SPECIFY_VAULT_SCH_CATALOG = ResourceTranslator.translateDefaultBundle("JnBvltST0121", "Please select a Vault Catalog Backup Schedule for Catalog Backup(s).");

	/**
	 * This message contains no placeholder. It is shown as is when the robot list is empty.
	 */
	public static final String ST_NO_ROBOTS = ResourceTranslator.translateDefaultBundle("JnBvltST0122", "There are no robots configured for CyviRa.");
	public static final String ST_SELECT_SCHEDULES_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltST0123", "Please select Schedules to include.");
	public static final String ST_SELECT_BACKUPS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltSTsebk", "Please select backup types to include.");
	public static final String ST_SELECT_RETENTION_LEVELS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltSTserl", "Please select retention levels to include.");
	public static final String ST_SELECT_VOLUME_GROUPS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltSTsevg", "Please select volume groups to include.");
	public static final String ST_SELECT_BASIC_DISKS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltSTsebd", "Please select basic disks to include.");
	public static final String ST_SELECT_DISK_GROUPS_INCLUDE = ResourceTranslator.translateDefaultBundle("JnBvltSTsedg", "Please select disk pools to include.");

	/**
	 * Two messages cover the slot ID. This one is for non-integer input, and ST_INVALID_SLOT_ID is
	 * for an integer below 1, so "abc" gets this one and 0 gets the next.
	 */
	public static final String ST_ENTER_AN_INT = ResourceTranslator.translateDefaultBundle("JnBvltST0124", "Please enter an integer for the first off-site slot id.");
	public static final String ST_INVALID_SLOT_ID = ResourceTranslator.translateDefaultBundle("JnBvltST0125", "The value specified for the first off-site slot id is invalid. The first off-site slot id must be greater than or equal to 1.");
	/**
	 * The all-zero rule refuses a range whose fields are all 0. Any single non-zero field, such as
	 * 1 day, avoids this message.
	 */
	public static final String ST_ERROR_ALL_ZERO = ResourceTranslator.translateDefaultBundle("JnBvltST0126", "Error: All ranges specified for the time range cannot be 0.");
	public static final String ST_ERROR_NEGATIVE_VALUES = ResourceTranslator.translateDefaultBundle("JnBvltST0127", "The information entered for the search range is not valid.  Please enter information for all fields.");
	/**
	 * The stated hour range is 0 to 23, so 23 fits and 24 falls outside it.
	 */
	public static final String ST_ERROR_INVALID_HOURS = ResourceTranslator.translateDefaultBundle("JnBvltST0128", "The search range entered is invalid. Range for hours is 0 to 23.");
	/**
	 * The STc_ texts end with a colon like the LBc_ labels and are meant to be followed by field
	 * names. The plural form is used for several fields and the singular for one.
	 */
	public static final String STc_EMPTY_FIELDS_MSG = ResourceTranslator.translateDefaultBundle("JnBvltSTc129", "The following field(s) are empty:");
	public static final String STc_EMPTY_FIELD_MSG  = ResourceTranslator.translateDefaultBundle("JnBvltSTc130", "The following field is empty:");
	public static final String ST_NO_STEP_CONFIGURED_MSG = ResourceTranslator.translateDefaultBundle("JnBvltSTc131", "You must select at least one step to be performed for a profile.");
	public static final String ST_ERROR_NEGATIVE_VALUES_EXPIRE_HOURS = ResourceTranslator.translateDefaultBundle("JnBvltST0132", "The value specified for expiration of disk images is invalid.Hours must be greater than or equal to 0.");
	public static final String ST_ERROR_NEGATIVE_VALUES_EXPIRE_HOURS_TAPE = ResourceTranslator.translateDefaultBundle("JnBvltST0184", "The value specified for expiration of tape images is invalid.Hours must be greater than or equal to 0.");
	public static final String ST_ERROR_ALL_ZERO_SUSPEND = ResourceTranslator.translateDefaultBundle("JnBvltST0133", "Invalid values entered for suspend range.");
	/**
	 * The zero-or-greater rule is worded for days here and for the recovery report in the next two
	 * messages. Each has its own key.
	 */
	public static final String ST_ERROR_NEGATIVE_VALUES_SUSPEND = ResourceTranslator.translateDefaultBundle("JnBvltST0134", "The days range entered is invalid. Please enter values greater than or equal to 0.");
	public static final String ST_ERROR_ALL_ZERO_RECOVERY = ResourceTranslator.translateDefaultBundle("JnBvltST0135", "Range specified for the Recovery Report is invalid. Please enter values greater than or equal to 0.");
	public static final String ST_ERROR_NEGATIVE_VALUES_RECOVERY = ResourceTranslator.translateDefaultBundle("JnBvltST0136", "The days range specified for the Recovery Report is invalid. Please enter values greater than or equal to 0.");
	public static final String ST_ERROR_NO_VOLUME_GROUPS_FOUND = ResourceTranslator.translateDefaultBundle("JnBvltST0138", "No Volume Groups found.");
	/**
	 * Several load and save failures say that changes cannot be saved.
	 * ST_ERROR_LOADING_VOLUME_GROUP_DATA gives a specific cause of the same outcome.
	 */
	public static final String ST_ERROR_PROBLEM_LOADING_DATA =ResourceTranslator.translateDefaultBundle("JnBvltST0139", "There was an error while loading data. You will not be able to save any changes to the shown data.");
	public static final String ST_ERROR_NOT_ENOUGH_INFO = ResourceTranslator.translateDefaultBundle("JnBvltST0140", "There is not enough information to show this dialog. Cannot proceed.");
	public static final String ST_SELECT_VOLUME_POOL = ResourceTranslator.translateDefaultBundle("JnBvltST0141", "Please specify the Volume Pool for duplication.");
	public static final String ST_ERROR_PROBLEM_SAVING_DATA = ResourceTranslator.translateDefaultBundle("JnBvltST0142", "There was an error updating the vault.xml file.");
	/**
	 * The initializer spans two source lines. The statement ends at the semicolon, so the line
	 * break has no effect on the value.
	 */
	public static final String ST_ERROR_READ_SERVER_NOT_SPECIFIED = 
                  ResourceTranslator.translateDefaultBundle("JnBvltST0143", "You must specify a read server for at least one duplication configuration.");
    public static final String ST_SELECT_MEDIA_SERVER_CATALOG =  ResourceTranslator.translateDefaultBundle("JnBvltST0144", "Please select a Media Server for catalog backup.");
	public static final String ST_SELECT_VOLUME_POOL_CATALOG = ResourceTranslator.translateDefaultBundle("JnBvltST0145", "Please select a Volume Pool for catalog backup.");
	public static final String ST_ERROR_READING_DATA =ResourceTranslator.translateDefaultBundle("JnBvltST0146", "There was an error while reading the vault configuration file. See log file for details.");
	public static final String ST_ERROR_FatalError =ResourceTranslator.translateDefaultBundle("JnBvltST0147", "Fatal Error");
    public static final String ST_SELECT_POLICY_CATALOG = ResourceTranslator.translateDefaultBundle("JnBvltST0148", "Please select a policy for catalog backups or skip catalog backup to move to Eject tab.");
    
    /**
     * The two robot warnings differ in certainty: this one says eject may fail if information
     * could not be read, while ST_NOMAP_WARNING says eject will not be possible.
     */
    public static final String ST_VMCHANGE_INTRUPTED = ResourceTranslator.translateDefaultBundle("JnBvltST0149", "Unable to obtain the robotic information for this robot. Vault may not be able to eject media from the robot if the robot has no media access ports.");
    public static final String ST_NOMAP_WARNING = ResourceTranslator.translateDefaultBundle("JnBvltST0150", "This robot is not fully supported. Vault will not be able to eject media from the robot. You will need to eject the media by hand.");
	/**
	 * This message is the first half of a two-part text. ST_MEDIA_SERVER_VALIDATION2 supplies the
	 * hint and the closing question, so show them in that order.
	 */
	public static final String ST_MEDIA_SERVER_VALIDATION1 = ResourceTranslator.translateDefaultBundle("JnBvltST0151", "The media servers list on the Choose Backups tab contains media server(s) not configured to be Source Media Servers on the Duplication tab.Unless the two lists of media servers are the same:1. Images originally written by the media server(s) which have no Duplication Rule associated with them will be duplicated by an arbitrary Duplication Rule, which may produce unintended results.2. Data could be sent over the network if the media servers do not have access to all destination storage units.");
	public static final String ST_MEDIA_SERVER_VALIDATION2 = ResourceTranslator.translateDefaultBundle("JnBvltST0152", "(Hint:  You may want to limit the list of media servers on the Choose Backups tab to be the same as the list on the Duplication tab. If the Choose Backups tab shows <all media servers>, you may want to replace that with a list of the media servers which match the Source Media Servers for the duplication rules.)Would you like to continue?");
    /**
     * This rule matches the alias lists described by LB_ALT_SERVER_MSG1 and MSG2. A name listed
     * twice, even in two different lists, breaks it.
     */
    public static final String ST_ALIAS_LIST_VALIDATION_ERR =  ResourceTranslator.translateDefaultBundle("JnBvltST0153", "A server name can only appear once throughout ALL the comma-separated lists");
    public static final String ST_MULTIPLE_COPIES_ERROR = ResourceTranslator.translateDefaultBundle("JnBvltST0154", "You have not provided enough information for configuring Multiple Copies. Please configure at least two duplication copies.");
	public static final String ST_SPECIFY_IM_FTP_FILE = ResourceTranslator.translateDefaultBundle("JnBvltST0155", "Please specify the Iron Mountain FTP file directory.");
    public static final String ST_NO_GLOBALINFO = ResourceTranslator.translateDefaultBundle("JnBvltST0156", "Unable to get the Version and Release Information form the CyviRa Server. You may experience unexpected results.");
	/**
	 * The escaped double quotes put literal quote marks around the file name in the value. A
	 * bundle entry would quote them by its own file format's rules.
	 */
	public static final String ST_IM_FTP_FILE_VALIDATION_ERROR = ResourceTranslator.translateDefaultBundle("JnBvltST0157","To produce an \"Iron Mountain FTP file,\" you must select at least one report (excluding Exception reports).");
	public static final String ST_ERROR_LOADING_VOLUME_GROUP_DATA = ResourceTranslator.translateDefaultBundle("JnBvltST0158", "There are no Volume Groups defined for the robot. You will not be able to save any changes to the shown data.");
	public static final String ST_JDOM_ERROR_READING_DATA = ResourceTranslator.translateDefaultBundle("JnBvltST0159", "There was a file format error while reading the vault configuration file. See log file for details.");

	/**
	 * The three select prompts cover vault, profile and session. They match the three eject scopes
	 * of RB_EJECT_A_VAULT, RB_EJECT_ALL_VAULTS and RB_EJECT_A_SESSION only in part.
	 */
	public static final String ST_SELECT_VAULT_NAME = ResourceTranslator.translateDefaultBundle("JnBvltST0160", "Please select a Vault.");
	public static final String ST_SELECT_PROFILE_NAME = ResourceTranslator.translateDefaultBundle("JnBvltST0161", "Please select a Profile.");
	public static final String ST_SELECT_SESSION_ID = ResourceTranslator.translateDefaultBundle("JnBvltST0162", "Please select a Session.");
	public static final String ST_NO_PREVIEW_AVAILABLE = ResourceTranslator.translateDefaultBundle("JnBvltST0163", "No preview available.");
    public static final String ST_VAULT_NAME_INVALID = ResourceTranslator.translateDefaultBundle("JnBvltST0164", "Please specify a valid Vault Name.");
    public static final String ST_SESSION_ID_INVALID = ResourceTranslator.translateDefaultBundle("JnBvltST0165", "Please specify a valid Session ID.");
    /**
     * The text asks for a triplet and spells out its order, Robot/Vault/Profile.
     * ST_PROFILE_NAME_TRIPLETS is the progress caption for loading them.
     */
    public static final String ST_PROFILE_INVALID = ResourceTranslator.translateDefaultBundle("JnBvltST0166", "Please specify a valid Profile Triplet(Robot/Vault/Profile).");
    public static final String ST_NO_SESSION_TO_EJECT = ResourceTranslator.translateDefaultBundle("JnBvltST0167", "There are no Vault Sessions, for which Deferred Eject is pending.");
    public static final String ST_SELECT_MAPS_TO_USE = ResourceTranslator.translateDefaultBundle("JnBvltST0169", "Please select Media access ports to use for eject.");
    public static final String ST_SELECT_SUSPEND_MODE = ResourceTranslator.translateDefaultBundle("JnBvltST0170", "Please select the suspend mode for this session's media.");
    public static final String ST_SELECT_ALT_READ_SERVER = ResourceTranslator.translateDefaultBundle("JnBvltST0171", "Please specify the Alternate Read Server.");
    public static final String ST_SELECT_STU_FOR_DUP = ResourceTranslator.translateDefaultBundle("JnBvltST0172", "Please select Storage Unit for duplication.");
    public static final String ST_ERROR_INVALID_RETENTION_PERIOD = ResourceTranslator.translateDefaultBundle("JnBvltST0173", "The retention period entered is invalid. Please enter a value greater than 0.");
    /**
     * ST_SELECT_REPORT_DESTINATION, ST_SPECIFY_REPORT_DESTINATION and ST_SPECIFY_DESTINATION state
     * the same minimum of one destination at different scopes: any report, each selected report,
     * and one selected report.
     */
    public static final String ST_SELECT_REPORT_DESTINATION = ResourceTranslator.translateDefaultBundle("JnBvltST0174", "Please select at least one report destination.");
    public static final String ST_SELECT_VSM_VOLUME_POOLS_EJECT = ResourceTranslator.translateDefaultBundle("JnBvltST0175", "Please select VSM Volume Pools to eject.");
    public static final String ST_SPECIFY_NOTIFICATION_EMAIL = ResourceTranslator.translateDefaultBundle("JnBvltST0176", "Please specify the e-mail address for Eject Notification");
    /**
     * The fallback starts with a newline, so it begins on a fresh line after the text it is joined
     * to.
     */
    public static final String ST_GENERAL_ERROR = ResourceTranslator.translateDefaultBundle("JnBvltST0177", "\nPlease check the nbvault and Admin Console logs for more details.");
    /**
     * This is the properties form of the stale-view warning. It also starts with a newline, like
     * FMT_STALE_VIEW, but needs no arguments.
     */
    public static final String ST_VMP_STALE_VIEW = ResourceTranslator.translateDefaultBundle("JnBvltST0178", "\nVault Management Properties have been updated by another process. You are trying to modify a stale view. Please do a refresh at the Vault Management node and proceed.");
    public static final String ST_SPECIFY_REPORT_DESTINATION = ResourceTranslator.translateDefaultBundle("JnBvltST0179", "Please specify at least one destination (e-mail, printer or directory to save) for each of the selected reports.");
    /**
     * This is the last constant in the interface. New entries can follow it, but each needs a key
     * that appears nowhere else in the bundle.
     */
    public static final String ST_SPECIFY_DESTINATION = ResourceTranslator.translateDefaultBundle("JnBvltST0180", "Please specify at least one destination property for the selected report.");
}

/*
 * Gathers the text and image locations shown by the reports screens as constants of an interface
 * that extends the general admin constants interface, so an implementing class can use both sets
 * by simple name, and any field here hides a same-named parent field. Every String field but
 * LB_Space is set by a ResourceTranslator.translateDefaultBundle call given a key and an English
 * text, and every URL_ field is built by SharedUtil.getURL from the String declared just before
 * it. All these calls run once, in declaration order, when the interface is first initialized.
 * Values are stored as written; nothing here splits labels or fills FMT_ patterns.
 */
package vrts.nbu.admin.reports2;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Localized strings and image resources for the reports UI.
 */
public interface LocalizedConstants extends
        vrts.nbu.admin.LocalizedConstants {

    // Shortened Strings
    public static final String SS_Show = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0001", "Show");

    /**
     * Each lookup runs once, when the interface is initialized, and not on every read, because an
     * interface field is implicitly static and final. A bundle that changes while the program runs
     * is therefore not seen until this interface is loaded again.
     */
    public static final String SS_Hide = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0002", "Hide");

    /**
     * The key string, not the field name, ties this value to its translation. Renaming the field
     * leaves the lookup unchanged, while editing the key makes the call fetch a different entry,
     * so existing translations for the old key stop applying to this field.
     */
    public static final String SS_Full = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0021", "Full");

    /**
     * Because each value is whatever the lookup returned at startup, a test such as
     * SS_DiffIncremental.equals(text) only matches text built from the same bundle. English text
     * read from another source would stop matching once a translation for key 0022 is installed.
     */
    public static final String SS_DiffIncremental = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0022", "Diff Incremental");

    public static final String SS_UserBackup = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0023", "User Backup");

    /**
     * SS_UserBackup and SS_UserArchive share the word User but are two entries with keys 0023 and
     * 0024, so a translation can word them in ways that no longer share a common prefix.
     */
    public static final String SS_UserArchive = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0024", "User Archive");

    public static final String SS_CumIncremental = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0025", "Cumulative Incremental");

    /**
     * SS_Yes and SS_No are plain answers, separate from the ST_Yes_OnDisk group further down. That
     * group writes each qualified yes as a full string under its own key rather than building it
     * from this value.
     */
    public static final String SS_Yes = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0026", "Yes");

    public static final String SS_No = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0027", "No");

    /**
     * Key numbers need not run without gaps: this key is 0030 while the entry before it is 0027.
     * The number inside a key says nothing about a field's position in this interface or in any
     * list built from it.
     */
    public static final String SS_True = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0030", "True");

    public static final String SS_Frozen = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0033", "Frozen");

    /**
     * SS_Frozen, SS_Suspended and SS_Unreported are three single-word texts, each with its own
     * key. None is derived from another, so a further word of this kind needs its own field and
     * key.
     */
    public static final String SS_Suspended = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0034", "Suspended");

    public static final String SS_Unreported = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0035", "Unreported");

    /**
     * Upper- and lower-case forms of one word, such as POLICY and policy or STATUS and status, are
     * kept as separate keyed entries. A translation can then choose each form itself rather than
     * relying on toUpperCase, which does not map letters the same way in every locale.
     */
    public static final String SS_POLICY = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0036", "POLICY");

    public static final String SS_policy = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0037", "policy");

    /**
     * The upper-case entry is the short form SCHED, while the lower-case one at key 0039 is the
     * full word schedule. The two are not simple case variants, and converting one to the other's
     * case does not produce the other.
     */
    public static final String SS_SCHED = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0038", "SCHED");

    public static final String SS_schedule = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0039", "schedule");

    public static final String SS_STATUS = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0040", "STATUS");

    public static final String SS_status = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0041", "status");

    /**
     * SS_TokenEqual, SS_TokenOpenB and SS_TokenComma each hold a single punctuation character but
     * are still read through the bundle. The character in force is whatever the lookup returned,
     * so code that matches these tokens against a fixed literal would diverge if a bundle supplied
     * a different one.
     */
    public static final String SS_TokenEqual = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0043", "=");

    /**
     * Used as a regular expression, for example as the argument to String.split, this value would
     * need Pattern.quote, because an open parenthesis alone is not a complete pattern and would
     * throw PatternSyntaxException.
     */
    public static final String SS_TokenOpenB = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0044", "(");

    /**
     * A comma has no special meaning in a regular expression, so String.split with this value cuts
     * "a,b,c" into three parts without quoting. Empty fields between two commas are kept as empty
     * strings, while trailing empty fields are dropped.
     */
    public static final String SS_TokenComma = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0045", ",");

    public static final String SS_NBCatalog = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0047", "NB Catalog");

    /**
     * SS_NBCatalog through SS_OtherVolume are short volume labels. CH_AddonVolume, CH_Unassigned
     * and CH_OtherVolume further down repeat three of them under their own keys, with a capital
     * second word where there is one.
     */
    public static final String SS_AddonVolume = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0048", "Addon volume");

    public static final String SS_Unassigned = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0049", "Unassigned");

    /**
     * "Other volume" here and "Other Volume" in CH_OtherVolume differ only in the case of one
     * letter. An equals test between the two therefore fails, while equalsIgnoreCase succeeds for
     * the defaults but may not once either is translated.
     */
    public static final String SS_OtherVolume = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0050", "Other volume");

    // Note: The strings in the following fields indicates ENXT_0 ENXT_0 ENXT_1
    // ENXT_2 ENXT_3
    public static final String SS_CyviRa = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0051", "0 - CyviRa");

    /**
     * The leading digit is part of the translatable text. SS_CyviRa through SS_Catalog carry 0
     * to 3 in order, and a translation that changes the prefix changes what is shown.
     */
    public static final String SS_OldCatalog = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0052", "1 - Old Catalog");

    public static final String SS_Addon = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0053", "2 - Addon");

    public static final String SS_Catalog = ResourceTranslator.translateDefaultBundle(
            "JnBSSrpt0054", "3 - Catalog");

    // Buttons
    public static final String BT_Ok = ResourceTranslator.translateDefaultBundle(
            "JnBBTrpt0004", "OK|O");

    /**
     * Like BT_Ok, the value ends in a vertical bar and one letter, and that letter appears in the
     * word before the bar: "Cancel|C" puts C after the bar and Cancel before it. The bar and
     * letter are part of the stored string.
     */
    public static final String BT_Cancel = ResourceTranslator.translateDefaultBundle(
            "JnBBTrpt0005", "Cancel|C");

    /**
     * "Run Report|R" and BT_StopReport's "Stop Report|S" each take the first letter of their first
     * word. To keep that shape, a translation has to keep the bar and pick a letter that occurs in
     * its own wording.
     */
    public static final String BT_RunReport = ResourceTranslator.translateDefaultBundle(
            "JnBBTrpt0006", "Run Report|R");

    public static final String BT_StopReport = ResourceTranslator.translateDefaultBundle(
            "JnBBTrpt0007", "Stop Report|S");

    // Menu items
    public static final String MN_EditDefaultTime = ResourceTranslator.translateDefaultBundle(
            "JnBMNrpt0023", "Edit Default Time...|E");

    /**
     * Holds the same label as MN_EditDefaultTime without the trailing "|E", under its own key
     * 0030. Keeping the two readings alike in another language depends on both bundle entries
     * being translated to match.
     */
    public static final String MN_EditDefaultTime_NoMne = ResourceTranslator.translateDefaultBundle(
            "JnBMNrpt0030", "Edit Default Time...");

    // Strings
    public static final String ST_Reports = ResourceTranslator.translateDefaultBundle(
            "JnBrptMNRpts", "Reports|R");

    /**
     * ST_Backup_Status through ST_Media_Written follow the label-bar-letter shape. For example, in
     * "Media Written|W" the letter after the bar is the first letter of Written.
     */
    public static final String ST_Backup_Status = ResourceTranslator.translateDefaultBundle(
            "JnBRptMBStat", "Backup Status|B");

    /**
     * Keys in this block begin "JnBRpt" with a capital R, while most keys here begin "JnBrpt".
     * They are different strings, so a search over keys for one spelling misses the other.
     */
    public static final String ST_Client_Backups = ResourceTranslator.translateDefaultBundle(
            "JnBRptMClBck", "Client Backups|C");

    public static final String ST_Problems = ResourceTranslator.translateDefaultBundle(
            "JnBRptMPrblm", "Problems|P");

    public static final String ST_All_Log_Entries = ResourceTranslator.translateDefaultBundle(
            "JnBRptMAllLg", "All Log Entries|A");

    public static final String ST_Media_Lists = ResourceTranslator.translateDefaultBundle(
            "JnBRptMMLsts", "Media Lists|M");

    public static final String ST_Media_Contents = ResourceTranslator.translateDefaultBundle(
            "JnBRptMMCtns", "Media Contents|C");

    public static final String ST_Images_on_Media = ResourceTranslator.translateDefaultBundle(
            "JnBRptMMImge", "Images on Media|I");

    public static final String ST_Media_Logs = ResourceTranslator.translateDefaultBundle(
            "JnBRptMMLogs", "Media Logs|L");

    public static final String ST_Media_Summary = ResourceTranslator.translateDefaultBundle(
            "JnBRptMMSmry", "Media Summary|S");

    public static final String ST_Media_Written = ResourceTranslator.translateDefaultBundle(
            "JnBRptMMWrtn", "Media Written|W");

    public static final String ST_Formatting = ResourceTranslator.translateDefaultBundle(
            "JnBRptFmting", "Formatting the data...");

    /**
     * ST_Formatting and ST_Stopped have no bar-and-letter suffix, unlike the menu entries above,
     * so their stored text is already the full message.
     */
    public static final String ST_Stopped = ResourceTranslator.translateDefaultBundle(
            "JnBRptIntred", "Stopped.");

    // Strings to be displayed in the Progress of event gathering.
    public static final String ST_GETTING_MEDIA_SERVERS = ResourceTranslator.translateDefaultBundle(
            "JnBRptGet001", "Getting Media Servers");

    /**
     * ST_GETTING_MEDIA_SERVERS through ST_VAULT_DATA are progress texts with no placeholder. Any
     * count such as "3 of 7" would have to be joined around the text, which fixes the word order
     * in every language.
     */
    public static final String ST_GETTING_CLIENTS = ResourceTranslator.translateDefaultBundle(
            "JnBRptGet002", "Getting Clients");

    public static final String ST_GETTING_VM_POOLS_FROM_SU = ResourceTranslator.translateDefaultBundle(
            "JnBRptGet003", "Getting Volume Pools");

    public static final String ST_GETTING_MEDIA_IDS = ResourceTranslator.translateDefaultBundle(
            "JnBRptGet004", "Getting Media IDs");

    public static final String ST_GETTING_RET_LEVELS = ResourceTranslator.translateDefaultBundle(
            "JnBRptGet005", "Getting Retention Levels");

    public static final String ST_VAULT_DATA = ResourceTranslator.translateDefaultBundle(
            "JnBRptGet006", "Getting Vault data");

    /**
     * ST_Yes_OnDisk, ST_Yes_NotOnDisk and ST_Yes_Unknown add a bracketed qualifier to a yes
     * answer. Each is a whole string under its own key rather than SS_Yes plus a suffix, so a
     * language may reorder the words.
     */
    public static final String ST_Yes_OnDisk = ResourceTranslator.translateDefaultBundle(
            "JnBRptGet007", "Yes (on disk)");

    public static final String ST_Yes_NotOnDisk = ResourceTranslator.translateDefaultBundle(
            "JnBRptGet008", "Yes (not on disk)");

    public static final String ST_Yes_Unknown = ResourceTranslator.translateDefaultBundle(
            "JnBRptGet009", "Yes (Unknown)");

    public static final String ST_MType_RMed = ResourceTranslator.translateDefaultBundle(
            "JnBRptGet010", "Removable media");

    // All dialog titles
    public static final String DG_APPLICATION_TITLE = ResourceTranslator.translateDefaultBundle(
            "JnBrptDG0001", "Reports - CyviRa");

    /**
     * Dialog titles here carry no bar-and-letter suffix. This title shares its subject with
     * TT_Append_master_server, whose longer text is keyed separately.
     */
    public static final String DG_Append_Master_Server = ResourceTranslator.translateDefaultBundle(
            "JnBrptDG0002", "Append Master Server");

    /**
     * Same default text as LB_ReportSettings under a different key. The dialog title and the label
     * can therefore end up worded differently after translation.
     */
    public static final String DG_Report_Settings = ResourceTranslator.translateDefaultBundle(
            "JnBrptDG0003", "Report Settings");

    public static final String DG_DateTimeRange = ResourceTranslator.translateDefaultBundle(
            "JnBrptDG0004", "Date/Time Range");

    /**
     * Shares its default text with TT_PrintReport, but the title comes from key JnBrptDG0006 and
     * the tooltip from JnBrptTT_028, so the two can be translated apart.
     */
    public static final String DG_Print_Report = ResourceTranslator.translateDefaultBundle(
            "JnBrptDG0006", "Print Report");

    // Short Strings
    public static final String CH_Status = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0001", "Status");

    /**
     * Column headings in the CH group are bare nouns with no colon and no bar. The LB_ labels
     * further down, such as "Client:", end in a colon, so taking the wrong group for a heading
     * leaves a stray colon.
     */
    public static final String CH_Client = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0002", "Client");

    public static final String CH_Policy = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0003", "Policy");

    public static final String CH_Schedule = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0004", "Schedule");

    public static final String CH_Description = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0007", "Description");

    public static final String CH_BackupID = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0008", "Backup ID");

    public static final String CH_PolicyType = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0009", "Policy Type");

    public static final String CH_ScheduleLabel = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0010", "Schedule Name");

    public static final String CH_ScheduleType = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0011", "Schedule Type");

    public static final String CH_RetentionLevel = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0012", "Retention Level");

    public static final String CH_BackupTime = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0013", "Backup Date/Time");

    public static final String CH_ElapsedTime = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0014", "Elapsed Time");

    /**
     * CH_ExpirationTime, CH_ExiparationTime and CH_Expires all default to "Expiration Date/Time"
     * but are read through keys 0015, 0035 and 0050. A translator can word each differently, so
     * the three are not guaranteed equal at run time.
     */
    public static final String CH_ExpirationTime = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0015", "Expiration Date/Time");

    public static final String CH_Compressed = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0016", "Compressed");

    public static final String CH_Encrypted = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0017", "Encrypted");

    /**
     * The unit appears only in the heading text. Nothing in this interface converts values, so
     * numbers placed under this heading need to be in kilobytes already.
     */
    public static final String CH_Kilobytes = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0018", "Kilobytes");

    public static final String CH_NumberOfFiles = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0019", "Number of Files");

    public static final String CH_PrimaryCopy = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0020", "Primary Copy");

    public static final String CH_ImageType = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0021", "Image Type");

    public static final String CH_Keyword = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0022", "Keyword");

    public static final String CH_ExtSecurityInfo = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0023", "Extended Security Information");

    public static final String CH_FileRestoreRaw = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0024", "File Restore Raw");

    public static final String CH_ImageDumpLevel = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0025", "Image Dump Level");

    public static final String CH_FileSystemOnly = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0026", "File System Only");

    public static final String CH_ObjectDescriptor = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0027", "Object Descriptor");

    public static final String CH_Multiplexed = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0028", "Multiplexed");

    public static final String CH_TIRAvailable = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0029", "True Image Restore Available");

    public static final String CH_DateTime = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0030", "Date/Time");

    public static final String CH_MediaID = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0031", "Media ID");

    public static final String CH_Images = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0032", "Images");

    public static final String CH_VImages = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0033", "Valid Images");

    public static final String CH_AllocatedTime = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0034", "Allocated Date/Time");

    public static final String CH_ExiparationTime = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0035", "Expiration Date/Time");

    /**
     * The field name says updated, but the default text is "Last Written Date/Time", the same as
     * CH_LastWritten under key 0051. The two diverge only if the bundle gives them different
     * translations.
     */
    public static final String CH_LastUpdated = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0036", "Last Written Date/Time");

    public static final String CH_LastRead = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0037", "Last Read Date/Time");

    public static final String CH_Density = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0038", "Density");

    public static final String CH_Restores = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0039", "Number of Restores");

    public static final String CH_T = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0041", "T");

    public static final String CH_PC = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0042", "PC");

    public static final String CH_CopyNumber = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0043", "Copy Number");

    public static final String CH_FragmentNumber = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0044", "Fragment Number");

    public static final String CH_Type = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0045", "Type");

    public static final String CH_FNumber = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0046", "File Number");

    public static final String CH_Offset = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0047", "Offset");

    public static final String CH_DeviceWrittenOn = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0049", "Device Written On");

    public static final String CH_Expires = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0050", "Expiration Date/Time");

    public static final String CH_LastWritten = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0051", "Last Written Date/Time");

    /**
     * Same default text as CH_FNumber, which uses key 0046 where this one uses 0063. Either may be
     * translated without affecting the other.
     */
    public static final String CH_FileNumber = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0063", "File Number");

    public static final String CH_CreationDate = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0064", "Creation date");

    /**
     * The unit here is bytes, set out in parentheses, unlike CH_Kilobytes. A 64 KiB block belongs
     * under this heading as 65536.
     */
    public static final String CH_BlockSize = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0065", "Block size (Bytes)");

    public static final String CH_BackupCopy = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0066", "Backup Copy");

    public static final String CH_ReportName = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0067", "Name of Report");

    public static final String CH_Heading = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0070", "Heading");

    public static final String CH_State = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0071", "State");

    public static final String CH_TimesWritten = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0072", "Times Written");

    public static final String CH_JobID = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0073", "Job ID");

    public static final String CH_Severity = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0074", "Severity");

    public static final String CH_Process = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0075", "Process");

    public static final String CH_PartnerID = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0076", "Partner ID");

    public static final String CH_LastOffset = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0077", "Last Offset");

    public static final String CH_HeaderSize = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0078", "Header Size");

    public static final String CH_SectorSize = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0079", "Sector Size");

    public static final String CH_VolumePool = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0080", "Volume Pool");

    public static final String CH_MediaType = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0081", "Media Type");

    public static final String CH_MediaDateTime = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0082", "Media Date/Time");

    public static final String CH_Multiplexing = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0083", "Multiplexing");

    public static final String CH_Imported = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0084", "Imported");

    public static final String CH_MultipleRL = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0085", "Multiple Retention Levels");

    public static final String CH_Sort = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0087", "Sort");

    public static final String CH_MediaServer = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0088", "Media Server");

    /**
     * This key ends in letters ("meOn") rather than a number, as do the keys for LB_Media_Owner,
     * LB_All_Media_Owners, FMT_HDR_MediaOwner and ERROR_Error_invalid_media_owner_name. A search
     * by key number alone misses all of the media-owner entries.
     */
    public static final String CH_MediaOwner = ResourceTranslator.translateDefaultBundle(
            "JnBrptCHmeOn", "Media Owner");

    public static final String CH_Remainder = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0089", "Remainder");

    public static final String CH_Blockmap = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0090", "Blockmap");

    public static final String CH_MediaSummaryHeading = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0091", ""); // Blank text

    public static final String CH_MasterServer = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0092", "Master Server");

    public static final String CH_Slot = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0093", "Slot");

    public static final String CH_AssignedDate = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0094", "Assigned Date");

    public static final String CH_ExpirationDate = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0095", "Expiration Date");

    public static final String CH_LastMNTDate = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0097", "Last Mounted Date");

    public static final String CH_LastSID = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0098", "Last SID");

    public static final String CH_RequestedDate = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0099", "Requested Date");

    public static final String CH_Location = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0100", "Location");

    public static final String CH_SessionID = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0101", "Session ID");

    public static final String CH_ErrorDescription = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0102", "Error Description");

    public static final String CH_Created = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0103", "Created");

    public static final String CH_VolumeGroup = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0105", "Volume Group");

    /**
     * The only heading written in capitals in its default text. The case comes from the stored
     * value, and a translation may choose another.
     */
    public static final String CH_Totals = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0106", "TOTALS");

    public static final String CH_Volumes = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0107", "Volumes");

    /**
     * CH_VolumesInRobot and CH_VolumesInVault are plain headings, separate from
     * FMT_FTR_VltInventory_AllInRobot and its vault counterpart, which carry counts in numbered
     * slots.
     */
    public static final String CH_VolumesInRobot = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0108", "Volumes in Robot");

    public static final String CH_VolumesInVault = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0109", "Volumes in Vault");

    // Note: The strings in the following fields indicates ENXT_0 ENXT_1
    public static final String CH_AddonVolume = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0111", "Addon Volume");

    public static final String CH_Unassigned = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0112", "Unassigned");

    public static final String CH_OtherVolume = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0113", "Other Volume");

    /**
     * Begins with a space, so appending it directly to a value keeps a gap: "X" followed by this
     * reads "X (for this session)". Trimming the value would run the words together.
     */
    public static final String CH_For_this_session = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0115", " (for this session)");

    /**
     * Has the same leading space, but the word "not " sits between the parenthesis and "for". A
     * contains test for " (for this session)" therefore does not match this text, while a test for
     * "for this session)" matches both.
     */
    public static final String CH_Not_for_this_session = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0116", " (not for this session)");

    /**
     * Heading text ends in a question mark, as CH_Ejected's does. The mark is part of the keyed
     * string, so a translation may place or drop it.
     */
    public static final String CH_Partial = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0117", "Partial?");

    public static final String CH_ContainerID = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0118", "Container ID");

    public static final String CH_ReturnDate = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0119", "Return Date");

    public static final String CH_ApplicationStatus = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0121", "Application Status");

    public static final String CH_Ejected = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0122", "Ejected?");

    public static final String CH_DiskType = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0124", "Disk Type");

    /**
     * The field name says group, but the text is "Disk Pool", in step with LB_DiskGroupReports and
     * LB_DiskGroupStatus below. The text, not the name, is what ends up on screen.
     */
    public static final String CH_DiskGroup = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0126", "Disk Pool");

    public static final String CH_Hold = ResourceTranslator.translateDefaultBundle(
            "JnBrptCH0127", "On Hold");

    // Tool Tips Text
    public static final String TT_Help = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_001", "Help");

    /**
     * Tooltip entries carry no bar-and-letter suffix. Each is a complete phrase stored as it
     * should read.
     */
    public static final String TT_New_Report = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_002", "New Report");

    public static final String TT_Append_master_server = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_003", "Append Server to List of Master Servers");

    public static final String TT_Run_report = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_004", "Run the Selected Report");

    public static final String TT_Stop_report = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_005", "Stop Running the Selected Report");

    /**
     * TT_View_status through TT_View_media_written mostly repeat the ST_ menu words without a
     * suffix. TT_View_status, however, reads "Status of Backups" where ST_Backup_Status reads
     * "Backup Status", and each has its own key.
     */
    public static final String TT_View_status = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_006", "Status of Backups");

    public static final String TT_Client_backups = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_007", "Details of Client Backups");

    public static final String TT_View_problems = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_008", "Problems");

    public static final String TT_View_all_log_entries = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_009", "All Log Entries");

    public static final String TT_View_media_lists = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_010", "Media Lists");

    public static final String TT_View_media_contents = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_011", "Media Contents");

    public static final String TT_View_images_on_media = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_012", "Images on Media");

    public static final String TT_View_media_logs = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_013", "Media Logs");

    public static final String TT_View_media_summary = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_014", "Media Summary");

    public static final String TT_View_media_written = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_015", "Media Written");

    /**
     * TT_Type1 through TT_Type10 follow the same order as TT_View_status through
     * TT_View_media_written. For example, TT_Type5 "Click for media lists" matches
     * TT_View_media_lists, and LB_Type1 to LB_Type10 keep that order too. The number in the name
     * is the only link between them.
     */
    public static final String TT_Type1 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_016", "Click for status of backups report");

    public static final String TT_Type2 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_017", "Click for backup report for a client");

    public static final String TT_Type3 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_018", "Click for backup problems");

    public static final String TT_Type4 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_019", "Click for all log entries report");

    public static final String TT_Type5 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_020", "Click for media lists");

    public static final String TT_Type6 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_021", "Click for media contents");

    public static final String TT_Type7 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_022", "Click for images on media");

    public static final String TT_Type8 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_023", "Click for media logs");

    public static final String TT_Type9 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_024", "Click for media summary");

    public static final String TT_Type10 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_025", "Click for media written");

    /**
     * Covers the same action as MN_EditDefaultTime, worded differently and keyed apart, so a
     * change to one text leaves the other as it is.
     */
    public static final String TT_EditTimeSettings = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_026", "Edit Default Time Settings");

    public static final String TT_TroubleShootingGuide = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_027", "Troubleshooter");

    public static final String TT_PrintReport = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_028", "Print Report");

    public static final String TT_SaveReport = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_030", "Save This Report");

    public static final String TT_PreviousReport = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_035", "Previous Report");

    public static final String TT_NextReport = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_036", "Next Report");

    public static final String TT_SetStateShow = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_037", "Set State to Show");

    public static final String TT_SetStateHide = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_038", "Set State to Hide");

    /**
     * The default text ends in a space, unlike TT_DescendingSort's. A length or equality check on
     * the untrimmed value counts that space: "Sort Ascending " is 15 characters, not 14.
     */
    public static final String TT_AscendingSort = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_039", "Sort Ascending ");

    public static final String TT_DescendingSort = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_040", "Sort Descending");

    public static final String TT_EditDateTime = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_041", "Edit Date/Time using calendar dialog");

    /**
     * Past ten the numbering no longer pairs with the LB_ descriptions. TT_Type11 concerns media
     * going off-site, while LB_Type11 reads "Contents of Tape Media", so a shared suffix number
     * from 11 upward does not mean a shared subject.
     */
    public static final String TT_Type11 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_042", "Click for media going off-site reports");

    public static final String TT_Type12 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_043", "Click for media coming on-site reports");

    public static final String TT_Type13 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_044", "Click for inventory reports");

    public static final String TT_Type14 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_045", "Click for non-vaulted images report");

    public static final String TT_Type15 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_046", "Click for recovery report");

    public static final String TT_Type16 = ResourceTranslator.translateDefaultBundle(
            "JnBrptTT_047", "Click for lost media report");


    // Graphics
    public static final String GF_Time = ResourceTranslator.translateDefaultBundle(
            "JnBrptGF0001",
            "vrts/nbu/admin/reports2/images/TimeSettingS.gif");

    /**
     * Built from GF_Time, so the path passed to getURL is the one the lookup returned, not
     * necessarily the literal above. The String has to be declared first, because an interface
     * field initializer may not name a field declared after it.
     */
    public static final URL URL_GF_Time = SharedUtil.getURL(GF_Time);

    public static final String GF_Refresh = ResourceTranslator.translateDefaultBundle(
            "JnBrptGF0011", "vrts/nbu/images/refreshs.gif");

    /**
     * This path lies under the shared images folder rather than the reports2 images folder, so
     * moving the reports images leaves this one where it is.
     */
    public static final URL URL_GF_Refresh = SharedUtil.getURL(GF_Refresh);

    public static final String Gs_BackupStatus = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0001",
            "vrts/nbu/admin/reports2/images/BackupStatusS.gif");

    /**
     * Gs_ and Gl_ fields come in pairs per report, with file names ending in S and L. The two
     * members of a pair have their own keys, such as Gs0001 and Gl0001, and their own URL fields.
     */
    public static final URL URL_Gs_BackupStatus = SharedUtil.getURL(Gs_BackupStatus);

    public static final String Gl_BackupStatus = ResourceTranslator.translateDefaultBundle(
            "JnBrptGl0001",
            "vrts/nbu/admin/reports2/images/BackupStatusL.gif");

    /**
     * If any initializer here throws, including a getURL call, the first read of a field other
     * than LB_Space fails with ExceptionInInitializerError. Every later read then fails with
     * NoClassDefFoundError, because all fields are set in one initialization.
     */
    public static final URL URL_Gl_BackupStatus = SharedUtil.getURL(Gl_BackupStatus);

    public static final String Gs_ClientBackups = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0002",
            "vrts/nbu/admin/reports2/images/ClientBackupsS.gif");

    public static final URL URL_Gs_ClientBackups = SharedUtil.getURL(Gs_ClientBackups);

    public static final String Gl_ClientBackups = ResourceTranslator.translateDefaultBundle(
            "JnBrptGl0002",
            "vrts/nbu/admin/reports2/images/ClientBackupsL.gif");

    public static final URL URL_Gl_ClientBackups = SharedUtil.getURL(Gl_ClientBackups);

    public static final String Gs_Problems = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0003", "vrts/nbu/admin/reports2/images/ProblemsS.gif");

    /**
     * Within a Gs/Gl pair the key number is the same in both series, 0003 for this Problems pair.
     * Locating the large icon's key from the small one's therefore means changing only the letter
     * after "G".
     */
    public static final URL URL_Gs_Problems = SharedUtil.getURL(Gs_Problems);

    public static final String Gl_Problems = ResourceTranslator.translateDefaultBundle(
            "JnBrptGl0003", "vrts/nbu/admin/reports2/images/ProblemsL.gif");

    public static final URL URL_Gl_Problems = SharedUtil.getURL(Gl_Problems);

    public static final String Gs_AllLogEntries = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0004",
            "vrts/nbu/admin/reports2/images/AllLogEntriesS.gif");

    public static final URL URL_Gs_AllLogEntries = SharedUtil.getURL(Gs_AllLogEntries);

    public static final String Gl_AllLogEntries = ResourceTranslator.translateDefaultBundle(
            "JnBrptGl0004",
            "vrts/nbu/admin/reports2/images/AllLogEntriesL.gif");

    public static final URL URL_Gl_AllLogEntries = SharedUtil.getURL(Gl_AllLogEntries);

    public static final String Gs_MediaLists = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0005", "vrts/nbu/admin/reports2/images/MediaListsS.gif");

    public static final URL URL_Gs_MediaLists = SharedUtil.getURL(Gs_MediaLists);

    public static final String Gl_MediaLists = ResourceTranslator.translateDefaultBundle(
            "JnBrptGl0005", "vrts/nbu/admin/reports2/images/MediaListsL.gif");

    public static final URL URL_Gl_MediaLists = SharedUtil.getURL(Gl_MediaLists);

    public static final String Gs_MediaContents = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0006", "vrts/nbu/admin/reports2/images/MediaContentsS.gif");

    public static final URL URL_Gs_MediaContents = SharedUtil.getURL(Gs_MediaContents);

    public static final String Gl_MediaContents = ResourceTranslator.translateDefaultBundle(
            "JnBrptGl0006", "vrts/nbu/admin/reports2/images/MediaContentsL.gif");

    public static final URL URL_Gl_MediaContents = SharedUtil.getURL(Gl_MediaContents);

    public static final String Gs_ImagesOnMedia = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0007", "vrts/nbu/admin/reports2/images/ImagesOnMediaS.gif");

    public static final URL URL_Gs_ImagesOnMedia = SharedUtil.getURL(Gs_ImagesOnMedia);

    public static final String Gl_ImagesOnMedia = ResourceTranslator.translateDefaultBundle(
            "JnBrptGl0007", "vrts/nbu/admin/reports2/images/ImagesOnMediaL.gif");

    public static final URL URL_Gl_ImagesOnMedia = SharedUtil.getURL(Gl_ImagesOnMedia);

    public static final String Gs_MediaLogs = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0008", "vrts/nbu/admin/reports2/images/MediaLogsS.gif");

    public static final URL URL_Gs_MediaLogs = SharedUtil.getURL(Gs_MediaLogs);

    public static final String Gl_MediaLogs = ResourceTranslator.translateDefaultBundle(
            "JnBrptGl0008", "vrts/nbu/admin/reports2/images/MediaLogsL.gif");

    public static final URL URL_Gl_MediaLogs = SharedUtil.getURL(Gl_MediaLogs);

    public static final String Gs_MediaSummary = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0009", "vrts/nbu/admin/reports2/images/MediaSummaryS.gif");

    public static final URL URL_Gs_MediaSummary = SharedUtil.getURL(Gs_MediaSummary);

    public static final String Gl_MediaSummary = ResourceTranslator.translateDefaultBundle(
            "JnBrptGl0009", "vrts/nbu/admin/reports2/images/MediaSummaryL.gif");

    public static final URL URL_Gl_MediaSummary = SharedUtil.getURL(Gl_MediaSummary);

    public static final String Gs_MediaWritten = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0010", "vrts/nbu/admin/reports2/images/MediaWrittenS.gif");

    public static final URL URL_Gs_MediaWritten = SharedUtil.getURL(Gs_MediaWritten);

    public static final String Gl_MediaWritten = ResourceTranslator.translateDefaultBundle(
            "JnBrptGl0010", "vrts/nbu/admin/reports2/images/MediaWrittenL.gif");

    public static final URL URL_Gl_MediaWritten = SharedUtil.getURL(Gl_MediaWritten);

    /**
     * From here on the small icons have no Gl partner, and their file names end in _16 instead of
     * S. Deriving a large-icon name by swapping S for L would find nothing for the entries keyed
     * Gs0011 to Gs0018.
     */
    public static final String Gs_VaultReports = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0011",
            "vrts/nbu/admin/reports2/images/NB_VaultReport_16.gif");

    public static final URL URL_Gs_VaultReports = SharedUtil.getURL(Gs_VaultReports);

    public static final String Gs_NonVaultedImagesReport = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0012",
            "vrts/nbu/admin/reports2/images/NB_ReportsException_16.gif");

    public static final URL URL_Gs_NonVaultedImagesReport = SharedUtil.getURL(Gs_NonVaultedImagesReport);

    public static final String Gs_InventoryReports = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0013",
            "vrts/nbu/admin/reports2/images/NB_ReportsInventory_16.gif");

    public static final URL URL_Gs_InventoryReports = SharedUtil.getURL(Gs_InventoryReports);

    public static final String Gs_LostMediaReports = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0014",
            "vrts/nbu/admin/reports2/images/NB_ReportsLost_16.gif");

    public static final URL URL_Gs_LostMediaReports = SharedUtil.getURL(Gs_LostMediaReports);

    public static final String Gs_RecoveryReports = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0015",
            "vrts/nbu/admin/reports2/images/NB_ReportsRecovery_16.gif");

    public static final URL URL_Gs_RecoveryReports = SharedUtil.getURL(Gs_RecoveryReports);

    public static final String Gs_MediaGoingOffsiteReports = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0016",
            "vrts/nbu/admin/reports2/images/NB_ReportsOffsite_16.gif");

    public static final URL URL_Gs_MediaGoingOffsiteReports = SharedUtil.getURL(Gs_MediaGoingOffsiteReports);

    public static final String Gs_MediaComingOnsiteReports = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0017",
            "vrts/nbu/admin/reports2/images/NB_ReportsOnsite_16.gif");

    public static final URL URL_Gs_MediaComingOnsiteReports = SharedUtil.getURL(Gs_MediaComingOnsiteReports);

    public static final String Gs_ContainerInventoryReport = ResourceTranslator.translateDefaultBundle(
            "JnBrptGs0018",
            "vrts/nbu/admin/reports2/images/NB_ReportsContainerInventory_16.gif");

    /**
     * Last URL field. Every one of them is resolved during the single initialization of this
     * interface, so each image added here adds startup work even if that image is never shown.
     */
    public static final URL URL_Gs_ContainerInventoryReport = SharedUtil.getURL(Gs_ContainerInventoryReport);

    // Labels before the Components
    public static final String LBc_Report_Type = ResourceTranslator.translateDefaultBundle(
            "JnBrptLBc006", "Report Type:");

    /**
     * The colon belongs to the stored text. A translation may place it differently, for example
     * with a space before it as French typography does.
     */
    public static final String LBc_Profile = ResourceTranslator.translateDefaultBundle(
            "JnBrptLBc013", "Profile:");

    public static final String LBc_SessionID = ResourceTranslator.translateDefaultBundle(
            "JnBrptLBc014", "Session ID:");

    /**
     * Same default text as LBc_Report_Type, but under key 0015 instead of 0006. The field names
     * differ only by an underscore, so picking the wrong one can give a different translation.
     */
    public static final String LBc_ReportType = ResourceTranslator.translateDefaultBundle(
            "JnBrptLBc015", "Report Type:");

    /**
     * The default text has a space before its colon ("up to :"), unlike the other labels here. It
     * is kept exactly as written.
     */
    public static final String LBc_SkipMedia = ResourceTranslator.translateDefaultBundle(
            "JnBrptLBc016", "Skip Media requested for return, up to :");

    /**
     * The text reads "Container ID:", the label form of the CH_ContainerID heading and of the
     * FMT_ContainerID pattern, each with its own key.
     */
    public static final String LBc_ContainedID = ResourceTranslator.translateDefaultBundle(
            "JnBrptLBc017", "Container ID:");

    public static final String LBc_Period = ResourceTranslator.translateDefaultBundle(
            "JnBrptLBc018", "Period:");

    // LABELS
    public static final String LB_Verbose_listing = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0004", "Verbose Listing");

    public static final String LB_DefaultTimeSettings = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0005", "Default Time Settings");

    public static final String LB_DefaultTimeSpan = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0006", "Default Time Span");

    /**
     * The LB group mixes both shapes: this entry ends in a bar and letter, while
     * LB_DefaultTimeSpan does not. Check the value itself, not the group prefix, before treating
     * text after a bar as separate.
     */
    public static final String LB_Specific_time_span = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0007", "Specific time span|S");

    /**
     * Units such as LB_hours and LB_days are bare words with no number slot. A phrase like "24
     * hours" would have to be joined around them, which fixes the number-before-word order in
     * every language.
     */
    public static final String LB_hours = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0008", "hours");

    public static final String LB_days = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0009", "days");

    public static final String LB_DefaultEndTime = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0012", "Default End Time");

    public static final String LB_Specific_time = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0013", "Specific time|T");

    public static final String LB_Current_time = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0014", "Current time|N");

    public static final String LB_ReportSettings = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0015", "Report Settings");

    public static final String LB_Between = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0016", "Between:");

    public static final String LB_and = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0017", "and:");

    /**
     * Two entries read current time: LB_Current_time carries "|N" and a lower-case t, while this
     * one carries "|C" and a capital T. They are distinct keys with distinct letters.
     */
    public static final String LB_CurrentTime = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0018", "Current Time|C");

    /**
     * The field name says Server, but the text is "Media Server:". LB_All_Media_Servers below
     * holds the matching text for the all-servers choice.
     */
    public static final String LB_Server = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0019", "Media Server:");

    public static final String LB_Media_Owner = ResourceTranslator.translateDefaultBundle(
            "JnBrptLBCmow", "Media Owner:");

    public static final String LB_Client = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0020", "Client:");

    public static final String LB_JobID = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0021", "Job ID:");

    public static final String LB_MediaID = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0022", "Media ID:");

    /**
     * Spells the same words as LB_Verbose_listing but adds "|B" and comes from key 0023 rather
     * than 0004. The two values are never equal.
     */
    public static final String LB_Verbose = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0023", "Verbose Listing|B");

    public static final String LB_VolumePool = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0024", "Volume pool:");

    public static final String LB_Calendar = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0031", "Calendar");

    public static final String LB_Running = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0032", "Running the report...");

    public static final String LB_Reports = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0033", "Reports");

    /**
     * LB_BackupStatus through LB_MediaWritten restate the report names without a suffix. This one
     * reads "Status of Backups" and LB_ProblemsWithBackups reads only "Problems", so field names
     * and texts do not line up word for word.
     */
    public static final String LB_BackupStatus = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0034", "Status of Backups");

    public static final String LB_ClientBackups = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0035", "Client Backups");

    public static final String LB_ProblemsWithBackups = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0036", "Problems");

    public static final String LB_AllLogEntries = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0037", "All Log Entries");

    public static final String LB_MediaLists = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0038", "Media Lists");

    public static final String LB_MediaContents = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0039", "Media Contents");

    public static final String LB_ImagesOnMedia = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0040", "Images on Media");

    public static final String LB_MediaLogs = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0041", "Media Logs");

    public static final String LB_MediaSummary = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0042", "Media Summary");

    public static final String LB_MediaWritten = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0043", "Media Written");

    public static final String LB_Type1 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0045",
    "Status and error information on backups completed within a specified time period");

    public static final String LB_Type2 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0046",
    "Detailed information on client backups completed within a specified time period");

    public static final String LB_Type3 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0047",
            "Problems logged by the server during a specified time period");

    public static final String LB_Type4 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0048", "All entries logged within a specific time period");

    public static final String LB_Type5 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0049",
            "Information about the tape media that has been allocated for backups");

    public static final String LB_Type6 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0050",
            "Contents of a volume read directly from the tape media and backup headers");

    public static final String LB_Type7 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0051", "Contents of the media");

    public static final String LB_Type8 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0052",
            "Media errors and informational messages recorded in the error catalog");

    public static final String LB_Type9 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0053",
            "Summary of active and non-active tape volumes according to expiration date");

    public static final String LB_Type10 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0054",
            "Tapes used for backups within a specified time period");

    // One space, not localized
    public static final String LB_Space = " ";

    /**
     * LB_Space just above is a compile-time constant, copied into every class that reads it, and
     * reading it does not start this interface's initialization. Reading this field does start it,
     * running every lookup and getURL call declared here.
     */
    public static final String LB_Empty = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0078", "");

    public static final String LB_InitializingReports = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0079", "Initializing Reports...");

    /**
     * The all-values entries are wrapped in angle brackets in their default text. Code comparing a
     * selected item with one of them has to compare against the field itself, because a translated
     * value will not equal the English literal.
     */
    public static final String LB_All_Media_Servers = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0084", "<All Media Servers>");

    public static final String LB_All_Media_Owners = ResourceTranslator.translateDefaultBundle(
            "JnBrptLBmown", "<All Media Owners>");

    public static final String LB_All_Volume_Pools = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0085", "<All Volume Pools>");

    public static final String LB_All_Media_IDs = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0087", "<All Media IDs>");

    public static final String LB_All_Clients = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0088", "<All Clients>");

    public static final String LB_ALL_Disk_Stu = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0096", "<All Disk Storage Units>");

    /**
     * LB_Regular, LB_Import and LB_PreImport are short type names. LB_Import reads "Imported" even
     * though its name says Import, and CH_Imported holds the same text under its own key.
     */
    public static final String LB_Regular = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0114", "Regular");

    public static final String LB_Import = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0115", "Imported");

    public static final String LB_PreImport = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0116", "Pre-Imported");

    public static final String LB_BackupExec = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0117", "Backup-Exec");

    public static final String LB_TIR = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0135", "TIR");

    /**
     * One long message with no placeholder and no line break. The media ID is not part of the
     * text, and any wrapping has to come from whatever displays it.
     */
    public static final String LB_MediaContentsWarningMessage = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0136",
            "This report is generated by reading the selected Media. Make sure the media are available in the robotic library or standalone drive and press OK to run the report.");

    public static final String LB_VaultReports = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0138", "Vault Reports");

    public static final String LB_MediaGoing = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0139", "Media Going Off-site");

    public static final String LB_MediaComing = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0140", "Media Coming On-site");

    public static final String LB_Recovery = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0142", "Recovery");

    public static final String LB_LostMedia = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0143", "Lost Media");

    public static final String LB_Exception = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0144", "Exception Reports");

    /**
     * The list and inventory names from LB_PickListRobot to LB_AllMediaInventory take keys 0145 to
     * 0153 in declaration order, with robot and vault lists interleaved. For example,
     * LB_DistListRobot at 0149 follows three vault distribution lists.
     */
    public static final String LB_PickListRobot = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0145", "Picking List for Robot");

    public static final String LB_DistListVault = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0146", "Distribution List for Vault");

    public static final String LB_DetailDistListVault = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0147", "Detailed Distribution List for Vault");

    public static final String LB_SummaryDistListVault = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0148", "Summary Distribution List for Vault");

    public static final String LB_DistListRobot = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0149", "Distribution List for Robot");

    public static final String LB_PickListVault = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0150", "Picking List for Vault");

    public static final String LB_VaultInventory = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0151", "Vault Inventory");

    public static final String LB_OffsiteInventory = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0152", "Off-site Inventory");

    public static final String LB_AllMediaInventory = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0153", "All Media Inventory");

    public static final String LB_NonVaultedImages = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0154", "Non-vaulted Images");

    /**
     * Each _Description field pairs with the short name above it only by field name, such as
     * LB_MediaGoing with LB_MediaGoing_Description. Nothing else connects them.
     */
    public static final String LB_MediaGoing_Description = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0155",
            "Tapes that have been ejected from the robot and will be transported off-site.");

    public static final String LB_MediaComing_Description = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0156",
            "Tapes that are being requested back from the off-site vault.");

    public static final String LB_Inventory_Description = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0157",
            "Tapes that are with vault-offsite and with vault volume pool (on-site).");

    public static final String LB_Recovery_Description = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0158",
            "Media that are required for restores between a given set of dates.");

    /**
     * The sentence names the "Media Coming On-site" report in English. A translation reads
     * consistently only if that phrase matches the translated LB_MediaComing text.
     */
    public static final String LB_LostMedia_Description = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0159",
            "Media stranded at the off-site vault that may or may not have been recalled by Media Coming On-site reports earlier.");

    public static final String LB_NonVaultedImages_Description = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0160",
            "Images and media that failed in duplication or vaulting process.");

    /**
     * LB_INFO, LB_ERROR and LB_CRITICAL are declared in that order, but their keys are 0161, 0163
     * and 0196. Key order therefore follows neither declaration order nor any ranking.
     */
    public static final String LB_INFO = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0161", "Info");

    public static final String LB_ERROR = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0163", "Error");

    public static final String LB_CRITICAL = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0196", "Critical");

    public static final String LB_GENERAL = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0164", "General");

    public static final String LB_BACKSTAT = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0166", "BackStat");

    /**
     * A bare trailing phrase with no number slot, so "3 days ago" has to be built by putting the
     * number in front. FMT_HDR_SkippedDays below puts its number inside a pattern, where a
     * translation can move it.
     */
    public static final String LB_DaysAgo = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0167", "days ago");

    public static final String LB_EarliestAvailable = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0168", "Earliest available|L");

    public static final String LB_ApplyToAllReports = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0169", "Apply to all reports|A");

    public static final String LB_ContainerInventory = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0170", "Container Inventory");

    public static final String LB_ContainerInventory_Description = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0171",
            "Containers that are with vault-offsite and with vault on-site.");

    /**
     * A lower-case joining word with no colon, separate from FMT_HDR_To, which is a pattern with
     * its own colon and placeholder.
     */
    public static final String LB_to = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0172", "to");

    public static final String LB_TapeReports = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0173", "Tape Reports");

    public static final String LB_DiskReports = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0174", "Disk Reports");

    public static final String LB_DiskGroupReports = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0175", "Disk Pool Reports");

    public static final String LB_ImagesOnTape = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0176", "Images On Tape");

    public static final String LB_TapeWritten = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0177", "Tape Written");

    public static final String LB_TapeLogs = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0178", "Tape Logs");

    public static final String LB_TapeContents = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0179", "Tape Contents");

    public static final String LB_TapeSummary = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0180", "Tape Summary");

    public static final String LB_ImagesOnDisk = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0181", "Images On Disk");

    public static final String LB_DiskLogs = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0182", "Disk Logs");

    public static final String LB_DiskStorageUnitStatus = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0183", "Disk Storage Unit Status");

    public static final String LB_DiskGroupStatus = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0184", "Disk Pool Status");

    public static final String LB_Status = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0187", "Status");

    public static final String LB_StorageServerList = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0188", "Storage Server List");

    /**
     * The default text has two spaces between Storage and Units, as LB_SharedStorageUnits does.
     * The value is kept exactly as written, so any comparison by text has to include both spaces.
     */
    public static final String LB_NumberofSharedStorageUnits = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0189", "Number of Shared Storage  Units");

    public static final String LB_SharedStorageUnits = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0190", "Shared Storage  Units");

    public static final String LB_TotalCapacity = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0191", "Total Capacity");

    public static final String LB_AvailableCapacity = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0193", "Available Capacity");

    public static final String LB_HighWaterMark = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0194", "High Water Mark");

    public static final String LB_LowWaterMark = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0195", "Low Water Mark");

    public static final String LB_StorageUnitName = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0197", "Storage Unit Name");

    public static final String LB_MediaServerList = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0198", "Media Server List");

    public static final String LB_PotentialFreeSpace = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0199", "Potential Free Space");

    public static final String LB_MaximumConcurrentJobs = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0200", "Maximum Concurrent Jobs");

    /**
     * Ends with a colon like the LBc_ labels, although it sits in the LB group, so the field
     * prefix alone does not tell whether a colon is included.
     */
    public static final String LB_DiskStorageUnit = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0202", "Disk Storage Unit:");

    public static final String LB_All_Disk_Pools = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0203", "<All Disk Pools>");

    /**
     * LB_Type11 to LB_Type16 describe tape and disk reports in this order: tape contents, tape
     * errors, disk contents, disk errors, storage unit status, pool status.
     */
    public static final String LB_Type11 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0204", "Contents of Tape Media");

    public static final String LB_Type12 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0205",
            "Tape errors and informational messages recorded in the error catalog");

    public static final String LB_Type13 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0206", "Contents of Disk Media");

    public static final String LB_Type14 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0207",
    "Disk errors and informational messages recorded in the error catalog");

    /**
     * LB_Type15 and LB_Type16 end in a full stop, unlike LB_Type1 through LB_Type14, and the stop
     * is part of the keyed text.
     */
    public static final String LB_Type15 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0208", "Status of Disk Storage Units.");

    public static final String LB_Type16 = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0209", "Status of Disk Pool.");

    public static final String LB_TapeContentsReport = ResourceTranslator.translateDefaultBundle(
            "JnBrptLB0210", "Tape Contents Report");

    // Format Strings
    public static final String FMT_HDR_From = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0003", "From: {0} ");

    /**
     * Each header pattern ends in a space, so two formatted headers joined end to end stay apart:
     * "From: A " followed by "To: B " reads "From: A To: B ".
     */
    public static final String FMT_HDR_To = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0004", "To: {0} ");

    /**
     * In MessageFormat syntax a bare {0} inserts a String argument as it is and formats a Number
     * with the locale's number format. Passing a server name "srv" gives "Media Server: srv ".
     */
    public static final String FMT_HDR_MediaServer = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0005", "Media Server: {0} ");

    public static final String FMT_HDR_MediaOwner = ResourceTranslator.translateDefaultBundle(
            "JnBrptSSmeon", "Media Owner: {0} ");

    public static final String FMT_HDR_Client = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0006", "Client: {0} ");

    public static final String FMT_HDR_JobID = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0007", "Job ID: {0} ");

    /**
     * Two numbered slots, with {0} before {1} in the default text. A translation may swap their
     * places in the sentence while callers keep passing the arguments in the same order.
     */
    public static final String FMT_HDR_on = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0008", "{0} on {1} ");

    public static final String FMT_HDR_VolumePool = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0009", "Volume Pool: {0} ");

    /**
     * The profile goes in {0} and the session in {1}. For example, the arguments ("p1", 7) give
     * "Profile: p1 Session: 7 ".
     */
    public static final String FMT_HDR_ProfileSession = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0010", "Profile: {0} Session: {1} ");

    public static final String FMT_HDR_MediaID = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0011", "Media ID: {0} ");

    public static final String FMT_HDR_StartDays = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0012", "Start Days: {0} ");

    public static final String FMT_HDR_EndDays = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0013", "End Days: {0} ");

    /**
     * Here the count sits inside the pattern before "days ago", so a language that needs another
     * order can move {0} in its translation, which LB_DaysAgo's fixed words do not allow.
     */
    public static final String FMT_HDR_SkippedDays = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0014", "Skipped media requested upto {0} days ago ");

    // FTR stands for "footer" for vault reports
    public static final String FMT_FTR_VltOutgoing = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0015",
    "Total {0,Number} Megabytes in {1,Number} Volumes\n{2,Number} Megabytes in {3,Number} Images for this Session\n{4,Number} Images not for this Session");

    /**
     * A bare {0} still formats a Number argument with the locale's default number format. In an
     * English locale, 1500 volumes show as "Total 1,500 Volumes", just as they would with
     * {0,number}.
     */
    public static final String FMT_FTR_VltIncoming = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0016", "Total {0} Volumes");

    /**
     * The arguments are volumes, images and megabytes in that order, each grouped by locale. For
     * example, (12, 340, 56000) in an English locale gives "Total 12 Volumes, 340 Images, 56,000
     * Megabytes in the Robot".
     */
    public static final String FMT_FTR_VltInventory_AllInRobot = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0017",
            "Total {0,number} Volumes, {1,number} Images, {2,number} Megabytes in the Robot");

    /**
     * Takes the same three arguments in the same order as the robot form, and only the closing
     * words differ, so one argument array fits both patterns.
     */
    public static final String FMT_FTR_VltInventory_AllInVault = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0018",
            "Total {0,number} Volumes, {1,number} Images, {2,number} Megabytes in the Vault");

    // Container Inventory Reports fmt strings
    public static final String FMT_ContainerID = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0019", "Container ID: {0} ");

    /**
     * {0} is untyped while {1} is typed number, but a Number in either slot gets the locale
     * format. For example, (40, 3) gives "Total 40 Volumes in 3 Containers".
     */
    public static final String FMT_FTR_VltContainerInventory = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0020", "Total {0} Volumes in {1,number} Containers");

    /**
     * Six slots: {0} megabytes in {1} volumes in {2} containers, then {3} megabytes in {4} images
     * for this session, then {5} images not for this session. Each \n starts a new line. "Number"
     * with a capital N is read as "number", because MessageFormat matches type keywords regardless
     * of case.
     */
    public static final String FMT_FTR_VltContOutgoing = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0021",
    "Total {0,Number} Megabytes in {1,Number} Volumes, in {2,Number} Containers\n{3,Number} Megabytes in {4,Number} Images for this Session\n{5,Number} Images not for this Session");

    /**
     * {3}, the container count, appears before {1} and {2} in the text. The array is the three
     * AllInVault arguments with containers appended: (12, 340, 56000, 4) gives "Total 12 Volumes
     * in 4 Containers, 340 Images, 56,000 Megabytes in the Vault".
     */
    public static final String FMT_FTR_VltContInventory_AllInVault = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0022",
            "Total {0,number} Volumes in {3,number} Containers, {1,number} Images, {2,number} Megabytes in the Vault");

    /**
     * Uses the same six slots as FMT_FTR_VltContOutgoing and adds a fourth line of fixed text, so
     * it needs no extra argument.
     */
    public static final String FMT_FTR_VltContOutgoingWithNoneWarning = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0023",
    "Total {0,Number} Megabytes in {1,Number} Volumes, in {2,Number} Containers\n{3,Number} Megabytes in {4,Number} Images for this Session\n{5,Number} Images not for this Session\nWarning : None of the Volumes are in Containers");

    /**
     * Adds {6}, the count of volumes outside containers, on a fourth line. With 2 in position 6,
     * that line reads "Warning : 2 Volumes are not in Containers".
     */
    public static final String FMT_FTR_VltContOutgoingWithWarning = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0024",
    "Total {0,Number} Megabytes in {1,Number} Volumes, in {2,Number} Containers\n{3,Number} Megabytes in {4,Number} Images for this Session\n{5,Number} Images not for this Session\nWarning : {6,Number} Volumes are not in Containers");

    /**
     * Keeps FMT_FTR_VltOutgoing's slots {0} to {4}, in the same meaning and order, and adds {5},
     * the image total for all volumes, on a fourth line.
     */
    public static final String FMT_FTR_VltOutgoing_All_Media = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0025",
    "Total {0,Number} Megabytes in {1,Number} Volumes\n{2,Number} Megabytes in {3,Number} Images for this Session\n{4,Number} Images not for this Session\nTotal {5,Number} Images for all Volumes");

    /**
     * Keeps the six container-footer slots and adds {6}, the image total for all volumes. Here {6}
     * is that total, not a warning count.
     */
    public static final String FMT_FTR_VltContOutgoing_All_Media = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0026",
    "Total {0,Number} Megabytes in {1,Number} Volumes, in {2,Number} Containers\n{3,Number} Megabytes in {4,Number} Images for this Session\n{5,Number} Images not for this Session\nTotal {6,Number} Images for all Volumes");

    /**
     * Uses {0} to {6} exactly as FMT_FTR_VltContOutgoing_All_Media does, then appends a warning
     * line of fixed text with no further slot.
     */
    public static final String FMT_FTR_VltContOutgoingWithNoneWarningAllMedia = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0027",
    "Total {0,Number} Megabytes in {1,Number} Volumes, in {2,Number} Containers\n{3,Number} Megabytes in {4,Number} Images for this Session\n{5,Number} Images not for this Session\nTotal {6,Number} Images for all Volumes\nWarning : None of the Volumes are in Containers");

    /**
     * {6} stays the count of volumes outside containers, as in FMT_FTR_VltContOutgoingWithWarning,
     * so the all-volumes total moves to {7` even though it prints first. With 2 at position 6 and
     * 900 at position 7, the lines read "Total 900 Images for all Volumes" then "Warning : 2
     * Volumes are not in Containers".
     */
    public static final String FMT_FTR_VltContOutgoingWithWarningAllMedia = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0028",
    "Total {0,Number} Megabytes in {1,Number} Volumes, in {2,Number} Containers\n{3,Number} Megabytes in {4,Number} Images for this Session\n{5,Number} Images not for this Session\nTotal {7,Number} Images for all Volumes\nWarning : {6,Number} Volumes are not in Containers");

    // {0} is entity like Volume, Pool, Image.
    // {1} is Disk Pool Name.
    public static final String FMT_HDR_selected = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0029", "{0} on {1} ( {2} of {3} selected )");

    /**
     * The status passes through {0,number}, so an Integer 1234 prints as "1,234" in an English
     * locale, with grouping. A String in that slot makes MessageFormat throw
     * IllegalArgumentException, because a number format cannot format it.
     */
    public static final String FMT_ERROR_No_Report_Available = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0999", "No report data available. (Status {0,number})");

    /**
     * The bare {0} places the type text as given, so an argument X reads "No disk pools of type X
     * are available".
     */
    public static final String FMT_No_DGs_Available = ResourceTranslator.translateDefaultBundle(
            "JnBrptSS0030", "No disk pools of type {0} are available");

    // Errors
    public static final String ERROR_Specify_Media_ID = ResourceTranslator.translateDefaultBundle(
            "JnBERrpt0005",
            "Error - must specify Media ID for Media Contents report");

    public static final String ERROR_Error_invalid_media_owner_name = ResourceTranslator.translateDefaultBundle(
            "JnBERrptmeon", "Invalid Media owner name specified");

    public static final String ERROR_Error_invalid_client_name = ResourceTranslator.translateDefaultBundle(
            "JnBERrpt0015", "Invalid client name specified");

    /**
     * The text asks for a specific media ID rather than calling a given one invalid.
     * ERROR_Specify_Media_ID above names the Media Contents report itself, and the two are keyed
     * apart.
     */
    public static final String ERROR_Error_invalid_media_id = ResourceTranslator.translateDefaultBundle(
            "JnBERrpt0016", "Specific media ID required");

    public static final String ERROR_Error_invalid_volumepool_name = ResourceTranslator.translateDefaultBundle(
            "JnBERrpt0017", "Invalid volume pool");

    public static final String ERROR_Error_invalid_profile_session = ResourceTranslator.translateDefaultBundle(
            "JnBERrpt0020", "Invalid profile or session specified");

    /**
     * The default text ends with a newline, so any text appended after this message starts on a
     * line of its own.
     */
    public static final String ERROR_Error_while_parsing = ResourceTranslator.translateDefaultBundle(
            "JnBERrpt0021",
            "An error has occurred while parsing the report data. Please check the logs.\n");

    /**
     * The message states the rule as a non-zero positive integer: 0 and -3 fall outside it, and 1
     * is the smallest value inside.
     */
    public static final String ERROR_Error_invalid_session_ID = ResourceTranslator.translateDefaultBundle(
            "JnBERrpt0022",
            "Invalid session specified. The Session ID must be a non-zero positive integer.");

    public static final String ERROR_Error_invalid_report_type = ResourceTranslator.translateDefaultBundle(
            "JnBERrpt0023",
            "Invalid report type selected. Please select a valid Report Type from the list.");

    /**
     * States the same lower bound for job IDs, values greater than zero, so 0 falls outside the
     * rule and 1 is the smallest value that meets it.
     */
    public static final String ERROR_Error_invalid_job_ID = ResourceTranslator.translateDefaultBundle(
            "JnBERrpt0024",
            "Invalid Job Id. Please enter a value greater than zero.");

}

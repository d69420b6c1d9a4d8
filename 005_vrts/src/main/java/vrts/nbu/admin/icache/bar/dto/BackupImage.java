package vrts.nbu.admin.icache.bar.dto;

import java.util.Date;

import vrts.nbu.client.JBP.LocalizedConstants;
import vrts.shared.utilities.Debug;

/**
 * The class is used to hold the image information
 * that returned by bpclimagelist utility.
 */
public class BackupImage implements LocalizedConstants {

    /**
     * Used to store the raw stored value for backup date.
     */
    private Long rawBackupDate;

    /**
     * Used to store the raw stored value for expire date.
     */
    private Long rawExpireDate;

    /**
     * Used to store the raw stored value for number of files.
     */
    private Long numFiles;

    /**
     * Used to store the raw stored value for image size in
     * kbs.
     */
    private Long sizeInKBs;

    /**
     * Used to store the raw stored value for compression.
     */
    private int compressed;

    /**
     * Indicates whether the image is intelligent Archive.
     */
    private int intelligentArchive;

    /**
     * Used to store the integer value for schedule type.
     */
    private int schedType;

    /**
     * Used to store the policy name.
     */
    private String policyName;

    //====================================================
    //              Static member variables
    //====================================================
    /**
     * Used to store the localized string for the integer values
     * used for schedType.
     */
    private static final String[] SchedTypeArr = {STST_Full_Backup,
            STST_Differential_Incremental_Backup,
            STST_User_Backup,
            STST_User_Archive,
            STST_Cumulative_Incremental_Backup
    };

    /**
     * Used to store the localized string for the integer values
     * used for compressed and intelleigent archive fields.
     * The first item represents the default case.
     */
    private static final String[] YesNoArr = {LB_No,
            LB_Yes
    };


    /**
     * Used to store the keyword phrase.
     */
    private String keywordPhrase = null;

    //====================================================
    //                Constructors
    //====================================================

    public BackupImage(Long rawBackupDate, Long rawExpireDate,
                       Long numFiles, Long sizeInKBs, int compressed,
                       int intelligentArchive, int schedType,
                       String policyName, String keywordPhrase) {
        // No checks are made here, so getBackupDate and getExpireDate throw a NullPointerException
        // if the matching raw date was passed as null.
        this.rawBackupDate = rawBackupDate;
        this.rawExpireDate = rawExpireDate;
        this.numFiles = numFiles;
        this.sizeInKBs = sizeInKBs;
        this.compressed = compressed;
        this.intelligentArchive = intelligentArchive;
        this.schedType = schedType;
        this.policyName = policyName;
        this.keywordPhrase = keywordPhrase;
    }

    /**
     * For image lists that carry no intelligent-archive field (bpclimagelist): it is taken as 0,
     * "no".
     */
    public BackupImage(Long rawBackupDate, Long rawExpireDate,
                       Long numFiles, Long sizeInKBs, int compressed, int schedType,
                       String policyName, String keywordPhrase) {
        this(rawBackupDate, rawExpireDate, numFiles, sizeInKBs, compressed, 0, schedType,
             policyName, keywordPhrase);
    }

    //====================================================
    //                Public Methods
    //====================================================

    public Date getBackupDate() {
        // System uses milliseconds, not seconds.
        return new Date((rawBackupDate).longValue() * 1000);
    }

    /**
     * The raw value is in seconds and is multiplied into milliseconds, so a raw value of 86400
     * becomes 86,400,000 ms.
     */
    public Date getExpireDate() {
        // System uses milliseconds, not seconds.
        return new Date((rawExpireDate).longValue() * 1000);
    }

    public Long getNumberOfFiles() {
        return numFiles;
    }

    public Long getSizeInKB() {
        return sizeInKBs;
    }

    public String getCompressedString() {
        // Only 0 and 1 are valid indexes, giving LB_No and LB_Yes. Any other value is logged at
        // debug level 8 and shown as an empty string.
        if (compressed < 0 || compressed >= YesNoArr.length) {
            Debug.println(this, 8,
                    "Invalid compressed value: '" + compressed + "'");
            return "";
        } else {
            return YesNoArr[compressed];
        }
    }

    public String getIntelligentArchiveString() {
        if (intelligentArchive < 0 || intelligentArchive >= YesNoArr.length) {
            Debug.println(this, 8,
                    "Invalid intelligent archive value: '" + intelligentArchive + "'");
            return "";
        } else {
            return YesNoArr[intelligentArchive];
        }
    }

    /**
     * Any positive value counts as true, even a value such as 2 that getIntelligentArchiveString
     * rejects as invalid.
     */
    public boolean getIntelligentArchive() {
        return intelligentArchive > 0;
    }

    public String getScheduleType() {
        // Valid values are 0 to 4, mapped in the order of SchedTypeArr. Values outside that range
        // are logged and returned as an empty string.
        if (schedType < 0 || schedType >= SchedTypeArr.length) {
            Debug.println(this, 8,
                    "Invalid schedule type value: '" + schedType + "'");
            return "";
        } else {
            return SchedTypeArr[schedType];
        }
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getKeyword() {
        // A null phrase is returned as an empty string, so callers never get null from this
        // method.
        if (keywordPhrase == null) {
            return "";
        }
        return keywordPhrase;
    }
}

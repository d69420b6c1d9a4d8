package vrts.nbu.admin.icache.misc.dto;

import Veritas.CSF.GUID;

import java.awt.Image;
import java.text.SimpleDateFormat;
import java.util.Date;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.shared.NBUConstants;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Data transfer object describing a Media Manager volume and its media attributes.
 */
public class VolumeInfo extends BaseInfo
        implements LocalizedConstants, VMConstants, NBUConstants {

    /**
     * Loaded once per class and shared by every instance.
     */
    private static Image image_ = SharedUtil.getImage(SharedUtil.getURL(VolumeInfo.GF_volume));

    private static long bitmask = 0xFFFFFFFFL;

    private static final Date date_ = new Date();

    private static final SimpleDateFormat dateFormatter_ = ResourceTranslator.getDateTimeFormatter();

    public String mediaID_ = null;

    public String mediaTypeName_ = null;

    private int mediaTypeInt_ = -1;

    public String volumeGroup_ = null;

    /** The MediaType Information Object for this Volume Info Object. */
    private MediaType mediaTypeObject_ = null;

    public String pool_ = null;

    private int intPool_ = -1;

    public String robotType_ = null;

    private int robotTypeInt_ = -1;

    public String robotHost_ = null;

    public int robotNumber_ = -1;

    public int slot_ = -1;

    public int nmounts_ = -1;

    public String barcode_ = null;

    public String description_ = null;

    public String side_ = null;

    private String mediaManagerHostname_ = null;

    private boolean selected_ = false;

    public int cleaningCount_ = -1;

    public String status_ = null;

    public String statusAppString_ = null;

    public int maxMounts_ = -1;

    private RobotInfo robotInfo_ = null;

    public long unixDate_assigned_ = -1;

    public long unixDate_created_ = -1;

    public long unixDate_lastMount_ = -1;

    public long unixDate_volumeExpiration_ = -1;

    public long unixDate_firstMount_ = -1;

    private String unixDate_cleaningDate_ = null;

    public String offsiteLocation_ = null;

    public int offsiteSlot_ = -1;

    public int offsiteSessionID_ = -1;

    public String version_ = null;

    private int intVersion_ = -1;

    public long unixDate_offsiteSentDate_ = -1;

    public long unixDate_offsiteReturnDate_ = -1;

    public String mediaIDPartner_ = null;

    public String vaultContainerId_ = null;

    private GUID mediaGUID_ = null;

    private long unixDate_dataExpiration_ = -1;

    private long unixDate_lastWritten_ = -1;

    private long unixDate_lastRead_ = -1;

    private long kilobytes_ = -1;

    private int images_ = -1;

    private int validImages_ = -1;

    private int retentionPeriod_ = -1;

    private int numOfRestores_ = -1;

    private int conflicts_ = 0;

    private String originHost_ = null;

    private String mediaServer_ = null;

    private String mediaOwner_ = null;

    private int mediaStatus_ = -1;

    private String mediaStatusString_ = null;

    private String serverGroup = null;

    private String lastWriteHost = null;

    private String to_string_ = null;

    /**
     * Number of tokens in the CyviRa 3.2 version of volume query output.
     */
    public final static int NUM_VMQUERY32_TOKENS = 30;

    /**
     * Number of tokens in the CyviRa 5.0 version of volume query output.
     */
    public final static int NUM_VMQUERY50_TOKENS = 28;

    public final static String INITIAL_VMQUERY_TOKEN = "VOLUME";

    public final static String INITIAL_VMQUERY_TOKEN_32 = INITIAL_VMQUERY_TOKEN + "3.2";

    public final static String INITIAL_VMQUERY_TOKEN_50 = INITIAL_VMQUERY_TOKEN + "5.0";

    /**
     * Each string starts with the application code that selects it in the MediaMgmt constructor.
     */
    public final static String STATUS_CYVIRA = "0 - " + ST_CyviRa;

    public final static String STATUS_CATALOG = "1 - " + ST_Catalog;

    public final static String STATUS_STORAGE_MIGRATOR = "2 - " + ST_Storage_Migrator;

    public final static String STATUS_DATA_LIFECYCLE_MANAGER = "3 - " + ST_Data_Lifecycle_Manager;

    public static final String DEBUG_HEADER = "VolumeInfo";

    public VolumeInfo() {
    }

    /**
     * The given vmquery output is not parsed; no attributes are set.
     */
    public VolumeInfo(String vmquery_output) {
    }

    /**
     * Copies a volume record from the MediaMgmt layer. The first element of v1, v2 and v6 is read
     * without a length check, so each must have at least one entry, and so must the inner arrays
     * read at index 0. v7 is optional.
     */
    public VolumeInfo(Symantec.NetBackup.SL.MediaMgmt.VolumeInfo info) {

        // A barcode of eight dashes is a placeholder and leaves barcode_ null.
        if (!info.barcode.equals("--------")) {
            barcode_ = info.barcode;
        }

        cleaningCount_ = (int) info.v2[0].cleaningCount[0];
        description_ = info.v2[0].volumeDescription[0];
        maxMounts_ = (int) info.v2[0].maxMounts[0];
        nmounts_ = info.nMounts;
        offsiteLocation_ = info.v6[0].offSiteLocation;

        // Only positive session IDs and slots are copied. Others keep -1, so the Integer getters
        // return null, while the String getters return "-1".
        if (info.v6[0].offSiteSessionID > 0) {
            offsiteSessionID_ = info.v6[0].offSiteSessionID;
        }

        if (info.v6[0].offSiteSlot > 0) {
            offsiteSlot_ = info.v6[0].offSiteSlot;
        }

        robotTypeInt_ = info.robotType;
        robotType_ = RobotTypeProvider.getDisplayName(info.robotType);

        // Robot type 0 forces the robot host to "" and the number and slot to -1, whatever the
        // record holds. The -1 number makes getRobotInfo return null, and the -1 slot makes the
        // slot getters return null.
        if (robotTypeInt_ == 0) {
            robotHost_ = "";
            robotNumber_ = -1;
            slot_ = -1;
        } else {
            robotHost_ = info.robotHostName;
            robotNumber_ = info.robotNumber;
            // When v1 is empty the slot stays -1, which the slot getters treat as an unknown
            // location.
            if (info.v1.length > 0) {
                slot_ = (int) info.v1[0].slotNum[0];
            }
        }

        // The same eight-dash placeholder leaves side_ null.
        if (!info.sideFace.equals("--------")) {
            side_ = info.sideFace;
        }

        // Application codes 0 to 3 map to the STATUS_ strings. Any other code is kept as its bare
        // number, so 7 becomes "7".
        if (info.application == 0) {
            statusAppString_ = STATUS_CYVIRA;
        } else {
            if (info.application == 1) {
                statusAppString_ = STATUS_CATALOG;
            } else if (info.application == 2) {
                statusAppString_ = STATUS_STORAGE_MIGRATOR;
            } else if (info.application == 3) {
                statusAppString_ = STATUS_DATA_LIFECYCLE_MANAGER;
            } else {
                statusAppString_ = "" + info.application;
            }
        }

        // Source times are in seconds and are stored in milliseconds. The L suffix makes the
        // product a long even if the source is an int, so 1032897034 s becomes 1032897034000 ms. A
        // 0 stays 0, which isAssigned, parseDate and makeDate all read as "not set".
        unixDate_assigned_ = (info.unixDateAssigned) * 1000L;// seconds to milliseconds
        unixDate_created_ = (info.unixDateCreated) * 1000L;
        unixDate_volumeExpiration_ = info.v2[0].unixDateExpirationDate[0] * 1000L;
        unixDate_firstMount_ = (info.unixDateFirstMount) * 1000L;
        unixDate_lastMount_ = (info.unixDateLastMount) * 1000L;
        unixDate_offsiteReturnDate_ = info.v6[0].unixDateOffSiteReturn * 1000L;
        unixDate_offsiteSentDate_ = info.v6[0].unixDateOffSiteSent * 1000L;

        vaultContainerId_ = info.v6[0].vaultContainerID;

        intVersion_ = info.version;
        volumeGroup_ = info.v1[0].volumeGroupName[0];
        mediaID_ = info.v1[0].volumeID[0];

        // The partner ID uses a six-dash placeholder, which leaves mediaIDPartner_ null.
        if (!info.v1[0].volumeIDPartner[0].equals("------")) {
            mediaIDPartner_ = info.v1[0].volumeIDPartner[0];
        }

        pool_ = info.volumePoolName;
        intPool_ = (int) info.v1[0].volumePoolNumber[0];
        mediaTypeInt_ = (int) info.v1[0].volumeType[0];
        mediaTypeName_ = MediaTypeProvider.getDisplayName(mediaTypeInt_);

        mediaGUID_ = info.mediaGUID;

        // Without a v7 entry the counters become 0, so their boxed getters return 0 rather than
        // null. The three dates stay -1, which makeDate turns into null. The retention level also
        // stays -1, so getIntegerRetentionPeriod returns null.
        if (info.v7.length > 0) {
            unixDate_dataExpiration_ = info.v7[0].expirationDate * 1000L;
            unixDate_lastWritten_ = info.v7[0].lastWrittenDate * 1000L;
            unixDate_lastRead_ = info.v7[0].lastRestoreDate * 1000L;
            kilobytes_ = info.v7[0].kBytes;
            images_ = info.v7[0].nImages;
            validImages_ = info.v7[0].nValidImages;
            retentionPeriod_ = info.v7[0].retentionLevel;
            numOfRestores_ = info.v7[0].nRestores;
        } else {
            kilobytes_ = 0;
            images_ = 0;
            validImages_ = 0;
            numOfRestores_ = 0;
        }

        conflicts_ = info.upgradeConflicts;
        originHost_ = info.originHost;

        mediaServer_ = info.assignHost;

        mediaStatus_ = info.status;

        lastWriteHost = info.lastWriteHost;
        // The owner is the server group unless the group is blank or "NO_SHARING_GROUP"; in that
        // case it is the last write host. serverGroup is set only in the shared case, so it stays
        // null otherwise.
        if (SharedUtil.isBlank(info.serverGroup) || "NO_SHARING_GROUP".equals(info.serverGroup)) {
            mediaOwner_ = info.lastWriteHost;
        } else {
            mediaOwner_ = info.serverGroup;
            serverGroup = info.serverGroup;
        }
    }

    /**
     * Convenience constructor that sets only the identifying attributes of the volume.
     */
    public VolumeInfo(String mediaID, String mtype, String rtype, String rhost, String vgroup, String vpool,
            String barcode) {

        mediaID_ = mediaID;
        mediaTypeName_ = mtype;
        robotType_ = rtype;
        robotHost_ = rhost;
        volumeGroup_ = vgroup;
        pool_ = vpool;

        barcode_ = barcode;

    }

    /**
     * Sets only these five attributes. Every other field keeps its null or -1 default.
     */
    public VolumeInfo(String description, long unixDate_volumeExpiration, int intPool, int cleaningCount,
            int maxMounts) {

        description_ = description;
        unixDate_volumeExpiration_ = unixDate_volumeExpiration;
        intPool_ = intPool;
        cleaningCount_ = cleaningCount;
        maxMounts_ = maxMounts;
    }

    /**
     * Set the media manager host name.
     */
    public void setMediaManagerHostname(String mediaManagerHostname) {
        mediaManagerHostname_ = mediaManagerHostname;
    }

    public Image getImage() {
        return image_;
    }

    public String getMediaID() {
        return mediaID_;
    }

    public GUID getMediaGUID() {
        return mediaGUID_;
    }

    public void setMediaID(String v) {
        mediaID_ = v;
    }

    public void setPartnerMediaID(String v) {
        mediaIDPartner_ = v;
    }

    public void setMediaType(String v) {
        mediaTypeName_ = v;
    }

    public void setRobotType(String v) {
        robotType_ = v;
    }

    public void setRobotHost(String v) {
        robotHost_ = v;
    }

    public void setBarcode(String v) {
        barcode_ = v;
    }

    public void setVolumeGroup(String v) {
        volumeGroup_ = v;
    }

    public void setVolumePool(String v) {
        pool_ = v;
    }

    /**
     * Get the RobotInfo object associated with this volume, if any.
     * 
     * @return the RobotInfo object associated with this volume, if any. If there is no such object, null is returned.
     */
    public RobotInfo getRobotInfo() {
        // Built lazily on the first call and cached afterwards. It is built only when the robot
        // number is not -1 and the robot type is not blank. Later calls to setRobotType or
        // setRobotHost do not rebuild a cached instance.
        if (robotInfo_ == null && robotNumber_ != -1 && !SharedUtil.isBlank(getRobotType())) {
            robotInfo_ = new RobotInfo(getRobotNumber(), getRobotHost(), getRobotType());
        }

        return robotInfo_;
    }

    /**
     * Formats a date given in milliseconds; 0 yields an empty string.
     */
    private String parseDate(long unix_date) {
        // Only exactly 0 yields an empty string; any other value, including the -1 default, is
        // formatted. makeDate, in contrast, rejects every value <= 0.
        if (unix_date == 0) {
            return "";
        }

        try {
            /*
             * Uses the shared static date and formatter without synchronization.
             */
            date_.setTime(unix_date);
            return dateFormatter_.format(date_);
        } catch (Exception uncle) {
            uncle.printStackTrace(Debug.out);
            errorPrint("parseDate(long=" + unix_date + "): ERROR - Unable to localize");
            // If formatting fails, the raw millisecond value is returned as text so the caller
            // still gets a non-null string.
            return "" + unix_date;
        }
    }

    /**
     * return true unless the assigned date is 0.
     */
    public boolean isAssigned() {
        // 0 means unassigned. The -1 default counts as assigned.
        if (unixDate_assigned_ == 0) {
            return false;
        }

        return true;
    }

    public long getUnixDateAssigned() {
        return unixDate_assigned_;
    }

    public Long getAssignedLong() {
        // Only 0 maps to null. A volume whose date was never set returns -1.
        if (unixDate_assigned_ == 0) {
            return null;
        }

        try {
            return new Long(unixDate_assigned_);
        } catch (NumberFormatException neverCaught) {
        }

        return null;
    }

    // Be sure to check that the volume is in assigned state prior to calling this.
    public Date getDateAssigned() {
        // An unassigned volume holds 0, which gives null here.
        return makeDate(unixDate_assigned_);
    }

    public long getUnixDateCreated() {
        return unixDate_created_;
    }

    public Long getCreatedLong() {
        // Same rule as getAssignedLong: only 0 maps to null.
        if (unixDate_created_ == 0) {
            return null;
        }

        try {
            return new Long(unixDate_created_);
        } catch (NumberFormatException neverCaught) {
        }

        return null;
    }

    /**
     * Returns the creation date of this volume as a Date.
     * 
     * @see #getDateAssigned
     */
    public Date getDateCreated() {
        return makeDate(unixDate_created_);
    }

    public String getMediaTypeName() {
        return mediaTypeName_;
    }

    int getMediaTypeInt() {
        return mediaTypeInt_;
    }

    /**
     * Obtain the identifying media type string.
     */
    public String getMediaTypeIdentifier() {
        // The MediaType object, when one has been set, takes precedence over the display-name
        // lookup. Only the fallback result is trimmed. Either path returns "" rather than null.
        MediaType mtype = getMediaType();
        /*
         * If there is no MediaType Info Object, then look up the Identifier from mediaTypeName_.
         */
        if (mtype == null) {
            return SharedUtil.nullToEmptyString(MediaTypeProvider.getIdentifier(mediaTypeName_))
                    .trim();
        }

        return SharedUtil.nullToEmptyString(mtype.getIdentifier());
    }

    /**
     * Return the date the volume expires, formatted.
     */
    public String getVolumeExpiration() {
        return parseDate(unixDate_volumeExpiration_);
    }

    /**
     * Return the date the volume expires, in milliseconds.
     */
    public long getUnixVolumeExpiration() {
        return unixDate_volumeExpiration_;
    }

    /**
     * Return the date the volume expires.
     */
    public Date getDateVolumeExpiration() {
        return makeDate(unixDate_volumeExpiration_);
    }

    /**
     * Return the date the volume was first mounted.
     */
    public Date getDateFirstMount() {
        return makeDate(unixDate_firstMount_);
    }

    /**
     * Return the date the volume was first mounted, in milliseconds.
     */
    public long getFirstMount() {
        return unixDate_firstMount_;
    }

    /**
     * Return the date the volume was last mounted.
     */
    public Date getDateLastMount() {
        return makeDate(unixDate_lastMount_);
    }

    /**
     * Return the date the volume was last mounted, in milliseconds.
     */
    public long getLastMount() {
        return unixDate_lastMount_;
    }

    /**
     * Return the date the volume was created as formatted text. Please see getDateCreated, which returns a
     * java.util.Date object.
     * 
     * @see #getDateCreated
     */
    public String getCreated() {
        return parseDate(unixDate_created_);
    }

    /**
     * Return the date the volume was assigned as formatted text, or an empty string if it is 0.
     */
    public String getAssigned() {
        return parseDate(unixDate_assigned_);
    }

    public String getBarcode() {
        return barcode_;
    }

    public String getVersion() {
        return version_;
    }

    public int getIntVersion() {
        return intVersion_;
    }

    public String getNMounts() {
        return Integer.toString(nmounts_);
    }

    /**
     * Obtain the number of mounts, or null if unknown.
     */
    public Integer getIntegerNMounts() {
        // -1 marks an unknown count and becomes null here, while getNMounts returns "-1" for the
        // same value.
        return nmounts_ == -1 ? null : new Integer(nmounts_);
    }

    /**
     * Obtain the primitive type of the number mounts.
     */
    public int getIntNMounts() {
        return nmounts_;
    }

    public String getVolumeGroup() {
        return volumeGroup_;
    }

    public String getRobotHost() {
        return robotHost_;
    }

    public String getRobotType() {
        return robotType_;
    }

    public int getRobotTypeInt() {
        return robotTypeInt_;
    }

    /**
     * String accessor for the robot number.
     * 
     * @see #getIntegerRobotNumber ()
     */
    public String getRobotNumber() {

        // Like the other String and Integer accessors for numbers below, -1 becomes null; the int
        // accessors return -1 as is.
        return robotNumber_ == -1 ? null : Integer.toString(robotNumber_);
    }

    /**
     * Obtain the integer type of the robot number.
     */
    public Integer getIntegerRobotNumber() {

        return robotNumber_ == -1 ? null : new Integer(robotNumber_);
    }

    /**
     * Obtain the primitive type of the robot number.
     */
    public int getIntRobotNumber() {

        return robotNumber_;
    }

    /**
     * String accessor for the slot. Note that the value -1 indicates an unknown location.
     * 
     * @see #getIntegerRobotSlot ()
     */
    public String getRobotSlot() {

        return slot_ == -1 ? null : Integer.toString(slot_);
    }

    public Integer getIntegerRobotSlot() {

        return slot_ == -1 ? null : new Integer(slot_);
    }

    /**
     * Obtain the slot number
     */
    public int getIntRobotSlot() {

        return slot_;
    }

    /**
     * Returns the description, or an empty string if it is a dash.
     */
    public String getDescription() {

        // A single dash means "no description" and is shown as "". description_ must be non-null
        // here.
        return description_.equals("-") ? "" : description_;
    }

    public String getPartnerMediaID() {
        return mediaIDPartner_;
    }

    /**
     * Max. # of mounts for each media
     */
    public String getMaxMounts() {
        return (maxMounts_ == -1) ? null : Integer.toString(maxMounts_);
    }

    /**
     * Max. # of mounts for each media
     */
    public Integer getIntegerMaxMounts() {
        return (maxMounts_ == -1) ? null : new Integer(maxMounts_);
    }

    /**
     * Max. # of mounts for each media
     */
    public int getIntMaxMounts() {
        return (maxMounts_);
    }

    /**
     * Status of media application.
     */
    public String getApplication() {
        return statusAppString_;
    }

    /**
     * Number of times the media has been cleaned.
     * 
     * @see #getMaxMounts
     */
    public String getCleaningCount() {
        return (cleaningCount_ == -1) ? null : Integer.toString(cleaningCount_);
    }

    /**
     * @see #getCleaningCount
     */
    public int getIntCleaningCount() {
        return cleaningCount_;
    }

    /**
     * @see #getCleaningCount
     */
    public Integer getIntegerCleaningCount() {
        return (cleaningCount_ == -1) ? null : new Integer(cleaningCount_);
    }

    /**
     * Media side indicate which side within the media.
     */
    public String getSide() {
        return side_;
    }

    public String getVolumePool() {
        return pool_;
    }

    public int getVolumePoolNumber() {
        return intPool_;
    }

    public boolean isSelected() {

        return selected_;
    }

    /**
     * @see #isSelected
     */
    public void setSelected(boolean b) {

        selected_ = b;
    }

    /**
     * Returns the offsite location, or an empty string if it is a dash.
     */
    public String getOffsiteLocation() {
        // A single dash means "no location" and is shown as "". offsiteLocation_ must be non-null
        // here.
        return offsiteLocation_.equals("-") ? "" : offsiteLocation_;
    }

    public Date getDateOffsiteSent() {
        return makeDate(unixDate_offsiteSentDate_);
    }

    /**
     * @see #getDateOffsiteSent
     */
    public long getUnixOffsiteSentDate() {
        return unixDate_offsiteSentDate_;
    }

    public Date getDateOffsiteReturn() {
        return makeDate(unixDate_offsiteReturnDate_);
    }

    /**
     * @see #getDateOffsiteReturn
     */
    public long getUnixOffsiteReturnDate() {
        return unixDate_offsiteReturnDate_;
    }

    /**
     * Offsite vault slot; never null.
     */
    public String getOffsiteSlot() {
        // Returns "-1" rather than null when the slot is unknown; getIntegerOffsiteSlot returns
        // null instead.
        return Integer.toString(offsiteSlot_);
    }

    // For comparators.
    public Integer getIntegerOffsiteSlot() {
        return offsiteSlot_ == -1 ? null : new Integer(offsiteSlot_);
    }

    // For comparators only, ie primitive call.
    public int getIntOffsiteSlot() {
        return offsiteSlot_;
    }

    /**
     * Session identification number of the offsite session that transported the volume.
     * 
     * @see #getOffsiteSlot
     */
    public String getOffsiteSessionID() {
        // Returns "-1" rather than null when the session is unknown.
        return Integer.toString(offsiteSessionID_);
    }

    // For comparators.
    public Integer getIntegerOffsiteSessionID() {
        return offsiteSessionID_ == -1 ? null : new Integer(offsiteSessionID_);
    }

    /**
     * Primitive type accessor for comparators only.
     * 
     * @see #getOffsiteSessionID
     */
    public int getIntOffsiteSessionID() {
        return offsiteSessionID_;
    }

    /**
     * Returns the vault container id, or an empty string if it is a dash.
     */
    public String getVaultContainerId() {
        // A single dash means "no container" and is shown as "". vaultContainerId_ must be
        // non-null here.
        return vaultContainerId_.equals("-") ? "" : vaultContainerId_;
    }

    /*
     * Returns null for values <= 0.
     */
    private Date makeDate(long date) {
        // Covers both the -1 "never set" default and the 0 returned for missing source dates.
        if (date <= 0) {
            return null;
        }

        return (new Date(date));
    }

    /**
     * Will be null if <= 0
     * 
     * @see #makeDate
     */
    public Date getDateDataExpiration() {
        return makeDate(unixDate_dataExpiration_);
    }

    public Date getDateLastWritten() {
        return makeDate(unixDate_lastWritten_);
    }

    public Date getDateLastRead() {
        return makeDate(unixDate_lastRead_);
    }

    public Long getLongKilobytes() {
        return new Long(kilobytes_);
    }

    public Integer getIntegerImages() {
        return new Integer(images_);
    }

    public Integer getIntegerValidImages() {
        return new Integer(validImages_);
    }

    /**
     * Returns null when no retention level is specified.
     */
    public Integer getIntegerRetentionPeriod() {
        // Any negative level, including the -1 default, means no retention level.
        if (retentionPeriod_ < 0) {
            return null;
        }
        return new Integer(retentionPeriod_);
    }

    public Integer getIntegerNumOfRestores() {
        return new Integer(numOfRestores_);
    }

    /**
     * Each set bit adds one label followed by a space. For example, 3 gives the media ID label, a
     * space, the barcode label and a space. Bits above 0x10 add nothing.
     */
    public String getConflictsString() {
        String conflicts = new String("");
        if (conflicts_ == 0) {
            return "";
        }

        if ((conflicts_ & 1) != 0) {
            conflicts += LB_Media_ID + " ";
        }

        if ((conflicts_ & 2) != 0) {
            conflicts += CH_Barcode + " ";
        }

        if ((conflicts_ & 4) != 0) {
            conflicts += LB_Residence + " ";
        }

        if ((conflicts_ & 8) != 0) {
            conflicts += LB_RSM_GUID + " ";
        }

        if ((conflicts_ & 0x10) != 0) {
            conflicts += LB_ADAMM_GUID + " ";
        }

        return conflicts;
    }

    /**
     * Origin host of the volume.
     */
    public String getOriginHost() {
        return originHost_;
    }

    /**
     * Name of the media server the volume is assigned to.
     */
    public String getMediaServer() {
        return mediaServer_;
    }

    /**
     * The server group sharing the volume, or else the host that last wrote to it.
     * 
     * @see #getOriginHost
     */
    public String getMediaOwner() {
        return mediaOwner_;
    }

    // quick mask of the values
    public String getMediaStatus() {
        // The text is built once and cached, so it reflects mediaStatus_ at the first call.
        // "Active" is added only when none of the bits 1, 2, 8, 64 and 128 is set. Bits 0x200,
        // 0x800 and 0x1000 are added after that check, so a status of 0x200 gives the Active label
        // followed by the Multiplexed label.
        if (mediaStatusString_ == null) {
            StringBuffer mediaStatus = new StringBuffer();
            mediaStatus.setLength(0);

            if ((mediaStatus_ & 1) != 0) {
                mediaStatus.append(LB_Froze);
            }

            if ((mediaStatus_ & 2) != 0) {
                mediaStatus.append(LB_Suspended);
            }

            if ((mediaStatus_ & 8) != 0) {
                mediaStatus.append(LB_Full);
            }

            if ((mediaStatus_ & 64) != 0) {
                mediaStatus.append(LB_MultRetLevel);
            }

            if ((mediaStatus_ & 128) != 0) {
                mediaStatus.append(LB_Imported);
            }

            // Report "Active" when none of the states above apply.
            if (mediaStatus.length() == 0) {
                mediaStatus.append(LB_Active);
            }

            if ((mediaStatus_ & 0x200) != 0) {
                mediaStatus.append(LB_Multiplexed);
            }

            if ((mediaStatus_ & 0x0800) != 0) {
                mediaStatus.append(LB_WORM);
            }

            if ((mediaStatus_ & 0x1000) != 0) {
                mediaStatus.append(LB_BE);
            }

            mediaStatusString_ = mediaStatus.toString();
        }

        return mediaStatusString_;
    }

    public String getServerGroup() {
        return serverGroup;
    }

    public String getLastWriteHost() {
        return lastWriteHost;
    }

    public void setServerGroup(String serverGroup) {
        this.serverGroup = serverGroup;
    }

    /**
     * @return true if the conflicts_ property is greater than 0.
     */
    public boolean hasMediaConflict() {
        // Any positive bitmask counts as a conflict, even one whose bits getConflictsString does
        // not name.
        if (conflicts_ > 0) {
            return (true);
        }

        return (false);
    }

    /**
     * A definition of this bean as string.
     */
    @Override
    public String toString() {
        // The text is built once and cached. Setter calls made after the first toString are not
        // reflected.
        if (to_string_ == null) {
            StringBuffer s = new StringBuffer(1000);

            s.append("\t Media ID: ");
            s.append(mediaID_);
            s.append("\n\t Media ID Partner: ");
            s.append(mediaIDPartner_);
            s.append("\n\t Media Type: ");
            s.append(mediaTypeName_);
            s.append("\n\t Barcode: ");
            s.append(barcode_);
            s.append("\n\t Robot Host: ");
            s.append(robotHost_);
            s.append("\n\t Robot Type: ");
            s.append(robotType_);
            s.append("\n\t Robot Number: ");
            s.append(robotNumber_);
            s.append("\n\t Slot: ");
            s.append(slot_);
            s.append("\n\t Side: ");
            s.append(side_);
            s.append("\n\t Volume Group: ");
            s.append(volumeGroup_);
            s.append("\n\t Volume Pool: ");
            s.append(pool_);
            s.append("\n\t #Mounts: ");
            s.append(nmounts_);
            s.append("\n\t Max Mounts: ");
            s.append(maxMounts_);
            s.append("\n\t Cleaning Count: ");
            s.append(cleaningCount_);
            s.append("\n\t Cleaning Date: ");
            s.append(unixDate_cleaningDate_);
            s.append("\n\t Created: ");
            s.append(getDateCreated());
            s.append("\n\t Assigned: ");
            s.append(getAssigned());
            s.append("\n\t First Mount: ");
            s.append(unixDate_firstMount_);
            s.append("\n\t Last Mount: ");
            s.append(unixDate_lastMount_);
            s.append("\n\t Volume Expiration: ");
            s.append(unixDate_volumeExpiration_);
            s.append("\n\t Application: ");
            s.append(statusAppString_);
            s.append("\n\t Offsite Location: ");
            s.append(offsiteLocation_);
            s.append("\n\t Offsite Sent Date: ");
            s.append(unixDate_offsiteSentDate_);
            s.append("\n\t Offsite Return Date: ");
            s.append(unixDate_offsiteReturnDate_);
            s.append("\n\t Description: ");
            s.append(description_);
            s.append("\n");

            s.append("\n\t Data Expiration: ");
            s.append(unixDate_dataExpiration_);
            s.append("\n");

            s.append("\n\t Last Written: ");
            s.append(unixDate_lastWritten_);
            s.append("\n");

            s.append("\n\t Last Read: ");
            s.append(unixDate_lastRead_);
            s.append("\n");

            s.append("\n\t Kilobytes: ");
            s.append(kilobytes_);
            s.append("\n");

            s.append("\n\t Images: ");
            s.append(images_);
            s.append("\n");

            s.append("\n\t Valid Images: ");
            s.append(validImages_);
            s.append("\n");

            s.append("\n\t Retention Period: ");
            s.append(retentionPeriod_);
            s.append("\n");

            s.append("\n\t Num of Restores: ");
            s.append(numOfRestores_);
            s.append("\n");

            s.append("\n\t Conclicts: ");
            s.append(conflicts_);
            s.append("\n");

            s.append("\n\t Valid Images: ");
            s.append(validImages_);
            s.append("\n");

            s.append("\n\t Origin Host: ");
            s.append(originHost_);
            s.append("\n");

            s.append("\n\t Media Server: ");
            s.append(mediaServer_);
            s.append("\n");

            s.append("\n\t Media Status: ");
            s.append(mediaStatus_);
            s.append("\n");

            to_string_ = s.toString();
        }

        return to_string_;
    }

    @Override
    public String getKey() {
        // The key is the media ID, so it is null until a media ID is set.
        return getMediaID();
    }

    public static void main(String[] args) {
        String one = "VOLUME5.0 POPO   - QCART - - NONE - - - POPO CyviRa  0 0 - 1032897034 0 0 0 0 0 - 0 0 - - 41 ------";
        String two = "VOLUME5.0 A00    - QCART - - NONE - - - POPO CyviRa 0 0 - 1032955988 0 0 0 0 0 - 0 0 - - 41 ------";
        String thr = "VOLUME5.0 DI5223 - DLT2 DI5223 robot-host.example TLD 0 1 - 00_000_TLD CyviRa 0 0 - 1046440081 0 0 0 0 0 - 0 0 - - 41 Added by Media Manager";

        System.out.println(new VolumeInfo(one));
        System.out.println(new VolumeInfo(two));
        System.out.println(new VolumeInfo(thr));
    }

    /**
     * Retreive an instance of fully populated MediaType. This can be null.
     */
    public MediaType getMediaType() {
        // Null until setMediaTypeObject_ is called.
        return mediaTypeObject_;
    }

    /**
     * Set the MediaType Object
     * 
     * @param mediaTypeObject_
     *            the mediaTypeObject_ to set
     */
    public void setMediaTypeObject_(MediaType mediaTypeObject_) {
        this.mediaTypeObject_ = mediaTypeObject_;
    }

    /**
     * @return the mediaManagerHostname_
     */
    public String getMediaManagerHostname_() {
        return mediaManagerHostname_;
    }

}

package vrts.nbu.admin.icache.storageunit.dto;

import java.awt.Image;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IStorageUnitDataType;
import vrts.shared.NBUConstants;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Represents the different types of storage units supported by NetBackup (Disk,
 * Media Manager, NDMP)
 */
public final class StorageUnitType
    implements StorageUnitConstants, FrameworkConstants, LocalizedConstants,
               IStorageUnitDataType, NBUConstants {

    // Names used by the console in debug output
    private static final String[] DEBUG_NAMES = new String[7];

    /**
     * Maximum allowable maximum fragment size for disk storage units.
     */
    private static final Long MAX_ALLOWED_MAXFRAG_SIZE_DISK = new Long(512 * 1024);

    /**
     * Every non-disk type shares this upper bound.
     */
    private static final Long MAX_ALLOWED_MAXFRAG_SIZE_TAPE = INFINITY_L;

    /**
     * Minimum allowable maximum fragment size for disk storage units.
     */
    private static final Integer MIN_ALLOWED_MAXFRAG_SIZE_DISK = new Integer(20);
    /**
     * Minimum allowable maximum fragment size for tape (and other
     * non-disk) storage units.
     */
    private static final Integer MIN_ALLOWED_MAXFRAG_SIZE_TAPE = new Integer(50);

    /**
     * The defaults equal the upper bounds, so changing a bound also changes the matching default.
     */
    private static final Long DEFAULT_MAXFRAG_SIZE_DISK = MAX_ALLOWED_MAXFRAG_SIZE_DISK;
    private static final Long DEFAULT_MAXFRAG_SIZE_TAPE = MAX_ALLOWED_MAXFRAG_SIZE_TAPE;

    /**
     * Disk units default to 'on demand only'; all other types default to off.
     */
    private static final Boolean DEFAULT_ON_DEMAND_ONLY_STATE_DISK = new Boolean(true);
    private static final Boolean DEFAULT_ON_DEMAND_ONLY_STATE_TAPE = new Boolean(false);

    /**
     * Indexed by type ID: only slots 0, 2 and 3 are filled, and the others stay null.
     */
    private static final StorageUnitType[] defaultTypes_ = new StorageUnitType[7];

    //icons for different types of storage units
    static private ImageIcon SMALL_DISK_ICON = null;
    static private ImageIcon SMALL_MM_ICON = null;
    static private ImageIcon SMALL_NDMP_ICON = null;

    static private Image SMALL_DISK_IMAGE = null;
    static private Image SMALL_MM_IMAGE = null;
    static private Image SMALL_NDMP_IMAGE = null;

    private String debugString_ = null;
    private String displayName_ = "";
    private String fullName_ = "";
    private String commandID_ = "";
    private Image image_ = null;
    private ImageIcon imageIcon_ = null;
    private int suTypeInt_ = -1;

    static {
        try {
            // Indices must match the type IDs, because getDebugName() looks names up by ID.
            DEBUG_NAMES[2] = "Media Manager";
            DEBUG_NAMES[3] = "NDMP";
            DEBUG_NAMES[0] = "Disk";

            // Each instance is stored at the index equal to its own type ID. getSUType_int(String)
            // must map the same command strings back to these IDs.
            defaultTypes_[2] =
                new StorageUnitType(2, StorageUnitInfo.SU_TYPE_MM_FLAG, LB_Media_Manager, LB_Media_Manager_Long);
            defaultTypes_[3] =
                new StorageUnitType(3, StorageUnitInfo.SU_TYPE_NDMP_FLAG, LB_NDMP, LB_NDMP);
            defaultTypes_[0] =
                new StorageUnitType(0, StorageUnitInfo.SU_TYPE_DISK_FLAG, LB_Disk, LB_Disk_Long);
        }
        catch (Exception e) {
            // A failure here is only logged, so any entries not yet created stay null.
            e.printStackTrace(vrts.shared.utilities.Debug.out);
        }
    }

    private StorageUnitType(int suTypeInt, String commandString, String displayName, String fullDisplayName) {
        suTypeInt_ = suTypeInt;
        commandID_ = commandString;
        displayName_ = displayName;
        fullName_ = fullDisplayName;
    }

    /**
     * Return the default maximum fragment size for a particular type of storage unit.
     *
     * @return	the default maximum fragment size
     */
    public static Long getDefaultMaxFragSize(int suTypeID) {

        // Only ID 0 counts as disk; every other value, including unknown IDs, gets the non-disk
        // value.
        if (suTypeID == 0) {
            return DEFAULT_MAXFRAG_SIZE_DISK;
        }
        else {
            return DEFAULT_MAXFRAG_SIZE_TAPE;
        }
    }

    /**
     * Return the default 'on demand only' state for a particular type of storage unit.
     *
     * @return	the default state of 'on demand only'
     */
    public static Boolean getDefaultOnDemandOnlyState(int suTypeID) {

        // Same rule as the other size lookups: anything except 0 is treated as non-disk.
        if (suTypeID == 0) {
            //Disk
            return DEFAULT_ON_DEMAND_ONLY_STATE_DISK;
        }
        else {
            //non-disk
            return DEFAULT_ON_DEMAND_ONLY_STATE_TAPE;
        }
    }

    /**
     * Return the maximum allowable maximum fragment size for a particular
     * type of storage unit.
     *
     * @return	the maximum allowable maximum fragment size
     */
    public static Long getMaxAllowedMaxFragSize(int suTypeID) {

        if (suTypeID == 0) {
            return MAX_ALLOWED_MAXFRAG_SIZE_DISK;
        }
        else {
            return MAX_ALLOWED_MAXFRAG_SIZE_TAPE;
        }
    }

    /**
     * Return the minimum allowable maximum fragment size for a
     * particular type of storage unit.
     *
     * @return	the minimum allowable maximum fragment size
     */
    public static Integer getMinAllowedMaxFragSize(int suTypeID) {

        if (suTypeID == 0) {
            return MIN_ALLOWED_MAXFRAG_SIZE_DISK;
        }
        else {
            return MIN_ALLOWED_MAXFRAG_SIZE_TAPE;
        }
    }

    /**
     * Returns the identifier used by the NetBackup commands for this storage unit type.
     */
    public String getCommandIdentifier() {
        return commandID_;
    }

    /**
     * Return the default maximum fragment size for this type of storage unit.
     *
     * @return	the default maximum fragment size
     */
    public Long getDefaultMaxFragSize() {

        return getDefaultMaxFragSize(suTypeInt_);
    }

    /**
     * Return the default 'on demand only' state for this type of storage unit.
     *
     * @return	the default 'on demand only' state
     */
    public Boolean getDefaultOnDemandOnlyState() {

        return getDefaultOnDemandOnlyState(suTypeInt_);
    }

    @Override
    public int getIntID() {
        return suTypeInt_;
    }

    /**
     * No separate large artwork exists; the small image is returned.
     */
    public Image getLargeImage() {
        return getSmallImage();
    }

    public ImageIcon getLargeImageIcon() {
        return getSmallImageIcon();
    }

    /**
     * Return the maximum allowable maximum fragment size for this type of
     * storage unit.
     *
     * @return	the maximum allowable maximum fragment size
     */
    public Long getMaxAllowedMaxFragSize() {

        return getMaxAllowedMaxFragSize(suTypeInt_);
    }

    /**
     * Return the minimum allowable maximum fragment size for this
     * type of storage unit.
     *
     * @return	the minimum allowable maximum fragment size
     */
    public Integer getMinAllowedMaxFragSize() {

        return getMinAllowedMaxFragSize(suTypeInt_);
    }

    public Image getSmallImage() {

        // Cached per instance. An unknown type gets null, so the lookup is repeated on every call.
        if (null == image_) {
            image_ = getSmallImage(suTypeInt_);
        }

        return image_;
    }

    public ImageIcon getSmallImageIcon() {

        if (null == imageIcon_) {
            imageIcon_ = getSmallImageIcon(suTypeInt_);
        }

        return imageIcon_;
    }

    public int getSUType_int() {
        return suTypeInt_;
    }

    public String getDebugName() {
        // Returns null for IDs 1, 4, 5 and 6, and throws ArrayIndexOutOfBoundsException outside
        // 0..6.
        return DEBUG_NAMES[suTypeInt_];
    }

    public String getDisplayName() {
        return displayName_;
    }

    @Override
    public String getDisplayNameInParens() {
        return SharedUtil.format(LB_SU_Type_Parens, displayName_);
    }

    @Override
    public String getFullDisplayName() {
        return fullName_;
    }

    public boolean isDiskType() {
        return suTypeInt_ == 0;
    }

    public boolean isRemovableMediaType() {
        // NDMP counts as removable media too, since only disk is excluded.
        return isDiskType() ? false : true;
    }

    public boolean isSUType(int suTypeInt) {
        return suTypeInt_ == suTypeInt;
    }

    @Override
    public String toString() {

        // Built once and reused; the fields it reads are never changed after construction.
        if (null == debugString_) {
            StringBuffer s = new StringBuffer("StorageUnitType - ");
            s.append(displayName_).append("[");
            s.append("ID=").append(suTypeInt_);
            s.append(", command string=\"").append(commandID_).append("\"");
            s.append("]");

            debugString_ = s.toString();
        }

        return debugString_;
    } //end toString()

    //A list of all supported Storage Unit Types
    public static StorageUnitType[] getDefaultSUTypes() {

        // The copy keeps the same length and positions, so null slots stay null. Callers must skip
        // them.
        StorageUnitType[] copiedTypes = new StorageUnitType[defaultTypes_.length];

        for (int i = 0; i < defaultTypes_.length; i++) {

            if (defaultTypes_[i] != null) {
                copiedTypes[i] = defaultTypes_[i].getCopy();
            }
        }

        return copiedTypes;
    }

    /**
     * Returns the symbolic constant representing the specified command ID.
     *
     * @param	commandString	the identifier assocated with this storage unit type
     *
     * @throws	IllegalArgumentException	if there is no such command ID.
     */
    public static int getSUType_int(String commandString) {
        // A null commandString throws NullPointerException. An unmatched string throws
        // IllegalArgumentException instead of returning a sentinel.
        if (commandString.equals(StorageUnitInfo.SU_TYPE_MM_FLAG)) {
            return 2;
        } else if (commandString.equals(StorageUnitInfo.SU_TYPE_DISK_FLAG)) {
            return 0;
        } else if (commandString.equals(StorageUnitInfo.SU_TYPE_NDMP_FLAG)) {
            return 3;
        } else {
            throw new IllegalArgumentException("Invalid commandString: " + commandString);
        }
    }

    /**
     *  Returns the small Image object for the specified storage unit type.
     *
     * @param	suType	the constant representing the desired storage unit type
     * @return  a Image, or null if there is no such storage unit type.
     */
    private static Image getSmallImage(int suType) {
        // These images are shared by all instances and loaded on first use. An unknown type
        // returns null.
        switch (suType) {
            case 0:
                if (SMALL_DISK_IMAGE == null) {
                    SMALL_DISK_IMAGE = SharedUtil.getImage(URL_Gs_disk_stunit);
                }
                return SMALL_DISK_IMAGE;

            case 3:
                if (SMALL_NDMP_IMAGE == null) {
                    SMALL_NDMP_IMAGE = SharedUtil.getImage(URL_Gs_NDMP_stunit);
                }
                return SMALL_NDMP_IMAGE;

            case 2:
                if (SMALL_MM_IMAGE == null) {
                    SMALL_MM_IMAGE = SharedUtil.getImage(URL_Gs_MM_stunit);
                }
                return SMALL_MM_IMAGE;

            default:
                return null;
        }
    }

    /**
     *  Returns the small ImageIcon object for the specified storage unit type.
     *  Types other than disk and NDMP get the media manager icon.
     *
     * @param	suType	the constant representing the desired storage unit type
     * @return  a ImageIcon.
     */
    private static ImageIcon getSmallImageIcon(int suType) {
        switch (suType) {
            case 0:
                if (SMALL_DISK_ICON == null) {
                    SMALL_DISK_ICON = new ImageIcon(getSmallImage(suType));
                }
                return SMALL_DISK_ICON;
            case 3:
                if (SMALL_NDMP_ICON == null) {
                    SMALL_NDMP_ICON = new ImageIcon(getSmallImage(suType));
                }
                return SMALL_NDMP_ICON;

            // Media Manager and every other type share one icon, built on the first request.
            default:
                if (SMALL_MM_ICON == null) {
                    SMALL_MM_ICON = new ImageIcon(getSmallImage(suType));
                }
                return SMALL_MM_ICON;
        }
    }

    /**
     * The copy starts with empty image and debug-string caches; only the ID and the strings are
     * carried over.
     */
    private StorageUnitType getCopy() {
        StorageUnitType suType =
            new StorageUnitType(suTypeInt_, commandID_, displayName_, fullName_);
        return suType;
    }

    /**
     * Returns the localized label for this storage unit as it appears in the GUI.
     */
    public String getLocalizedObjectName() {
        // Unknown types also get the Media Manager label.
        if (suTypeInt_ == 0) {
            return ST_Disk_su_type;
        } else if (suTypeInt_ == 3) {
            return ST_NDMP_su_type;
        } else { // default to media manager
            return ST_Media_manager_su_type;
        }
    }

} //end public final class StorageUnitType

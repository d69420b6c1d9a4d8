package vrts.nbu.admin.policymgmt.wizard.policywiz;

/**
 *
 * Contains information about a client and what snapshot backup selection it
 * supports.
 *
 */
public class SnapshotBackupSelection
{
    // SELECTION_TYPE Constants
    public static int FILE_SYSTEM               = 0;
    /**
     * These constants are public static but not final, so any code can reassign them. The instance
     * fields use -1 to mean not set.
     */
    public static int RAW_PARTITION             = 1;
    public static int VOLUME                    = 2;
    public static int DATABASE                  = 3;

    // FILE_SYSTEM Contants
    public static String FILE_SYSTEM_KEY_VXFS   = "vxfs";
    public static String FILE_SYSTEM_KEY_UFS    = "ufs";
    public static String FILE_SYSTEM_KEY_HFS    = "hfs";
    public static String FILE_SYSTEM_KEY_JFS    = "jfs";
    public static String FILE_SYSTEM_KEY_JFS2   = "jfs2";
    public static String FILE_SYSTEM_KEY_EXT3   = "ext3";
    public static String FILE_SYSTEM_KEY_NTFS   = "native";  //for NTFS
    public static String FILE_SYSTEM_KEY_NAS    = "nas";

    /**
     * The int codes do not line up with the key strings above. Eight file system keys map onto
     * three codes, so there is no position-based mapping.
     */
    public static int FILE_SYSTEM_NATIVE        = 0;
    public static int FILE_SYSTEM_VXFS          = 1;
    public static int FILE_SYSTEM_NAS           = 2;

    // VOLUME Constants
    public static String VOLUME_KEY_VXVM            = "vxvm";
    /**
     * This key equals FILE_SYSTEM_KEY_NTFS ("native"). A key only means something together with
     * its selection type.
     */
    public static String VOLUME_KEY_NATIVE          = "native";
    public static String VOLUME_KEY_ARRAY           = "array";
    public static String VOLUME_KEY_REPLICATED      = "replicated";
    public static String VOLUME_KEY_NOT_REPLICATED = "notreplicated";

    public static int VOLUME_VXVM               = 0;
    public static int VOLUME_NATIVE             = 1;
    public static int VOLUME_ARRAY              = 2;

    // VXVM MIRROR TYPE Constants
    public static String VXVM_MIRROR_KEY_NONE          = "none";
    /**
     * Both "none" and "null" are mirror keys, but only VXVM_MIRROR_NONE has an int code.
     */
    public static String VXVM_MIRROR_KEY_NULL          = "null";
    public static String VXVM_MIRROR_KEY_SPLIT         = "split";
    public static String VXVM_MIRROR_KEY_FULL_INSTANT  = "fullinstant";
    public static String VXVM_MIRROR_KEY_SOS_INSTANT   = "sosinstant";

    /**
     * This numbering differs from SnapshotPolicyInfo's mirror codes, where split is 2 and
     * space-optimized (SOS) is 0. Convert between the two sets instead of copying values.
     */
    public static int VXVM_MIRROR_NONE              = 0;
    public static int VXVM_MIRROR_SPLIT             = 1;
    public static int VXVM_MIRROR_FULL_INSTANT      = 2;
    public static int VXVM_MIRROR_SPACE_OPTIMIZED   = 3;

    // DATABASE Constants
    public static int DATABASE_ORACLE           = 0;
    public static int DATABASE_DB2              = 1;
    public static int DATABASE_EXCHANGE         = 2;
    public static int DATABASE_SQL              = 3;

    // HARDWARE KEY Constants
    public static String HARDWARE_KEY_LOCAL_DISK            = "localdisk";
    public static String HARDWARE_KEY_EMC_TIMEFINDER        = "emc";
    public static String HARDWARE_KEY_HDS_SHADOW_IMAGE      = "hitachi";
    public static String HARDWARE_KEY_HP_BUSINESS_COPY      = "hp";

    // HARDWARE Constants
    public static int HARDWARE_LOCAL_DISK                   = 0;
    /**
     * HARDWARE_NETWORK_ATTACHED_STORAGE has no matching key string.
     */
    public static int HARDWARE_EMC_TIMEFINDER               = 1;
    public static int HARDWARE_HDS_SHADOW_IMAGE         = 2;
    public static int HARDWARE_HP_BUSINESS_COPY         = 3;
    public static int HARDWARE_NETWORK_ATTACHED_STORAGE     = 4;

    //
    // Public member variables
    //

    // type is one of FILE_SYSTEM, RAW_PARTITION, VOLUME, DATABASE
    public int type             = -1;

    // value is configation string, such as:
    //   vxfs,/usr,/opt
    //   vxvm
    //   oracle, Oracle9i
    public String value         = null;

    // fileSystemType is one of FILE_SYSTEM_NATIVE, FILE_SYSTEM_VXFS
    public int fileSystemType   = -1;

    // volumeType is one of VOLUME_VXVM, VOLUME_NATIVE, VOLUME_ARRAY
    public int volumeType       = -1;

    // vxvmMirrorType is one of VXVM_MIRROR_SPLIT, VXVM_MIRROR_FULL_INSTANT,
    // VXVM_MIRROR_SPACE_OPTIMIZED
    public int vxvmMirrorType   = -1;

    // databaseType is one of DATABASE_ORACLE, DATABASE_DB2, etc.
    public int databaseType     = -1;

    // hardwareType is one of HARDWARE_LOCAL_DISK, HARDWARE_EMC_TIMEFINDER
    public int hardwareType     = -1;

    // hardwareTypeString is the protection string, localdisk or
    // hitachi_ShadowImage
    public String hardwareTypeString    = null;

    // volumeReplicated is true only if volumeType is VOLUME_ARRAY
    // and isReplicated is "replicated"
    public boolean volumeReplicated = false;

    // vxvmSplitMirrorCapablity is true if license and vxvm version supports
    // vxvmMirrorType VXVM_MIRROR_SPLIT
    public boolean vxvmSplitMirrorCapablity = false;

    // vxvmFullInstantMirrorCapablity is true if license and vxvm version
    // supports vxvmMirrorType VXVM_MIRROR_FULL_INSTANT
    public boolean vxvmFullInstantMirrorCapablity   = false;

    // vxvmSpaceOptimizedMirrorCapablity is true if license and vxvm version
    // supports vxvmMirrorType VXVM_MIRROR_SPACE_OPTIMIZED
    public boolean vxvmSpaceOptimizedMirrorCapablity    = false;

    // vxvmMirrorExists is true if there is at least one vxvm mirror type
    // which is supported by both the license and vxvm version
    public boolean vxvmMirrorExists     = false;

    // raw partition cache flag
    public boolean rawPartitionCache     = false;
}

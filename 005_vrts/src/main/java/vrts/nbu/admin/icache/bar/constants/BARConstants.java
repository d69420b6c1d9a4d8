/*
 * Holds integer and string constants in separate groups: image kinds from NOT_SET_YET to
 * LAST_IMAGE, restore types, quote characters, Hyper-V restore location flags, field positions,
 * and backup-method and NDMP kinds. The same numbers recur from one group to the next, so a value
 * means something only within its own group.
 */
package vrts.nbu.admin.icache.bar.constants;

/**
 * Holds only static members and is used through its constants, never through instances.
 */
public class BARConstants {
    public static final int NOT_SET_YET         = -1;   // used for images that haven't been initialized
    public static final int DEFAULT_IMAGE       = 0;
    public static final int FILE_IMAGE          = 1;
    public static final int HTML_IMAGE          = 2;
    public static final int ICON_IMAGE          = 3;
    public static final int PROG_IMAGE          = 4;
    public static final int NO_READ_IMAGE       = 5;
    public static final int LINK_IMAGE          = 6;
    public static final int DIR_IMAGE           = 7;
    public static final int MESSAGE_IMAGE 	= 8;
    public static final int STORAGE_IMAGE       = 9;
    public static final int MAILBOXSTORE_IMAGE  = 10;
    public static final int SHAREPOINT_IMAGE    = 11;
    public static final int MIGRATED_IMAGE      = 12;
    public static final int DRIVE_IMAGE         = 13;
    public static final int LINK_DIRECTORY_IMAGE= 14;
    public static final int EXCHANGE_DAG              = 15;
    public static final int EXCHANGE_DATABASE_AVAILABILITY_GRP  = 16; 
    public static final int EXCHANGE_FOLDERS   = 17;
    public static final int EXCHANGE_MAILBOXES = 18;
    public static final int EXCHANGE_SERVER    = 19;
    public static final int EXCHANGE_PUBLIC_FOLDER   = 20;
    public static final int EXCHANGE_IS        = 21;  
    public static final int EXCHANGE_MBOX_MBOX = 22;  
    /**
     * LAST_IMAGE, at 24, is one past this highest image kind, so a new kind added here must take
     * 24 and LAST_IMAGE must move up.
     */
    public static final int EXCHANGE_2K_DB     = 23;

    //Keep it as last value
    public static final int LAST_IMAGE         = 24;  

    // Restore types
    public static final int RESTORE_BACKUP = 1;
    /**
     * Restore types begin at 1, not 0, and run without gaps to 10.
     */
    public static final int RESTORE_ARCHIVE = 2;
    public static final int RESTORE_TIR = 3;
    public static final int RESTORE_RAW_PARTITION = 4;
    public static final int RESTORE_AUSPEX = 5;
    public static final int RESTORE_BACKUPEXEC = 6;
    public static final int RESTORE_PIT_ROLLBACK = 7;
    public static final int RESTORE_VM_BACKUP = 8;
    public static final int RESTORE_OPTIMIZED_BACKUP = 9;
    public static final int RESTORE_VM_DISKS = 10;

    //Public Constants
    public static final String SINGLE_QUOTE="'";
    public static final String DOUBLE_QUOTE="\"";

    //Hyper-V restore option flags
    public static final int HYPERV_EXISTINGLOCRESTORE =  1;
    /**
     * The three Hyper-V restore flags are the values 1 to 3 and are distinct from one another.
     */
    public static final int HYPERV_DIFFLOCRESTORE     =  2;
    public static final int HYPERV_STAGINGLOCRESTORE  =  3;


    /**
     * Field positions run without gaps from 0 to 24, one per field, in the order listed.
     */
    public static int LENGTH_FIELD = 0;
    public static int GB_MASK_FFFF_FIELD = 1;
    public static int RAW_PART_SZ_FIELD = 2;
    public static int GB_SHIFT_16_FIELD = 3;
    public static int SIZE1_FIELD = 4;
    public static int FILENUM_FIELD = 5;
    public static int BLKNUM_FIELD = 6;
    public static int DEVICE_NUM_FIELD = 7;
    public static int IN_IMAGE_FIELD = 8;
    public static int MODE_FIELD = 9;
    public static int USERNAME_FIELD = 10;
    public static int GRPNAME_FIELD = 11;
    public static int SIZE2_FIELD = 12;
    public static int BTIME_FIELD = 13;
    public static int ATIME_FIELD = 14;
    public static int MTIME_FIELD = 15;
    public static int CTIME_FIELD = 16;
    public static int SCHEDULE_FIELD = 17;
    public static int POLICYLEN_FIELD = 18;
    public static int POLICY_LEN = 19;
    public static int PATHLEN_FIELD = 20;
    public static int PATH_FIELD = 21;
    public static int DATA_FORMAT = 22;
    public static int IMAGE_PROPERTY = 23;
    public static int QUISCED = 24;

    /**
     * TAR, SNAPSHOT and NDMP take 1 to 3 and form one set of method kinds.
     */
    public final static int TAR									= 1;
    public final static int SNAPSHOT							= 2;
    public final static int NDMP								= 3;
    /**
     * These two reuse 1 and 2, so an NDMP kind can't be told apart from TAR or SNAPSHOT by its
     * number alone.
     */
    public final static int NDMP_DATA_MOVER					    = 1;
    public final static int NDMP_OST_FIM						= 2;
}

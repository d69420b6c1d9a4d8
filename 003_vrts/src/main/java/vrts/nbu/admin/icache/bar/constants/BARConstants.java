/*
 * Integer codes and string constants shared by the backup, archive and restore code, in
 * independent groups: icon image indices, restore types, quote characters, Hyper-V restore
 * locations, record field indices and data formats. Values repeat across groups, so an int alone
 * does not tell which group it came from.
 */
package vrts.nbu.admin.icache.bar.constants;

public class BARConstants {
    /**
     * At -1, this lies below every other code defined here, since all of them are zero or
     * positive.
     */
    public static final int NOT_SET_YET = -1;
    
	//Icon image index 
    public static final int DEFAULT_IMAGE          = 0;
    public static final int FILE_IMAGE		 	   = 1;
    public static final int HTML_IMAGE			   = 2;
    public static final int ICON_IMAGE			   = 3;
    public static final int PROG_IMAGE			   = 4;
    public static final int NO_READ_IMAGE		   = 5;
    public static final int LINK_IMAGE			   = 6;
    public static final int DIR_IMAGE			   = 7;
    public static final int MESSAGE_IMAGE          = 8;
    public static final int STORAGE_IMAGE          = 9;
    public static final int MAILBOXSTORE_IMAGE     = 10;
    public static final int SHAREPOINT_IMAGE       = 11;
    public static final int MIGRATED_IMAGE         = 12;
    public static final int DRIVE_IMAGE            = 13; 
    public static final int LINK_DIRECTORY_IMAGE   = 14;
    public static final int EXCHANGE_DAG           = 15;
    public static final int EXCHANGE_DATABASE_AVAILABILITY_GRP = 16;
    public static final int EXCHANGE_FOLDERS       = 17;
    public static final int EXCHANGE_MAILBOXES     = 18;
    public static final int EXCHANGE_SERVER        = 19;
    public static final int EXCHANGE_PUBLIC_FOLDER = 20;
    public static final int EXCHANGE_IS            = 21;
    public static final int EXCHANGE_MBOX_MBOX     = 22;
    public static final int EXCHANGE_2K_DB         = 23;
    public static final int LAST_IMAGE             = 24;

    /**
     * Restore types start at 1, not 0, and reuse values from the image group.
     */
    public static final int RESTORE_BACKUP         = 1;
    public static final int RESTORE_ARCHIVE        = 2;
    public static final int RESTORE_TIR            = 3;
    public static final int RESTORE_RAW_PARTITION  = 4;
    public static final int RESTORE_AUSPEX  = 5;
    public static final int RESTORE_BACKUPEXEC  = 6;
    public static final int RESTORE_PIT_ROLLBACK  = 7;
    public static final int RESTORE_VM_BACKUP = 8;
    public static final int RESTORE_OPTIMIZED_BACKUP = 9;
    public static final int RESTORE_VM_DISKS = 10;
    
    /**
     * The backslash escape is optional inside a Java string literal, so this holds a single
     * apostrophe character.
     */
    public static final String SINGLE_QUOTE = "\'";
    public static final String DOUBLE_QUOTE = "\"";
    
    //Hyper-V related constants
    public static final int HYPERV_EXISTINGLOCRESTORE = 1;
    public static final int HYPERV_DIFFLOCRESTORE = 2;
    public static final int HYPERV_STAGINGLOCRESTORE = 3;
    
    // field indices
    public static int LENGTH_FIELD			= 0;	
    public static int GB_MASK_FFFF_FIELD	= 1;	
    public static int RAW_PART_SZ_FIELD		= 2;
    public static int GB_SHIFT_16_FIELD		= 3;
    public static int SIZE1_FIELD			= 4;	
    public static int FILENUM_FIELD			= 5;	
    public static int BLKNUM_FIELD			= 6;
    public static int DEVICE_NUM_FIELD		= 7;
    public static int IN_IMAGE_FIELD		= 8;
    public static int MODE_FIELD			= 9;
    public static int USERNAME_FIELD		= 10;
    public static int GRPNAME_FIELD			= 11;
    public static int SIZE2_FIELD			= 12;
    public static int BTIME_FIELD			= 13;
    public static int ATIME_FIELD			= 14;	
    public static int MTIME_FIELD			= 15;	
    public static int CTIME_FIELD			= 16;
    public static int SCHEDULE_FIELD		= 17;
    public static int POLICYLEN_FIELD		= 18;
    public static int POLICY_LEN			= 19;	
    public static int PATHLEN_FIELD			= 20;	
    public static int PATH_FIELD			= 21;
    
    public static int DATA_FORMAT			= 22;
    public static int IMAGE_PROPERTY        = 23;
    public static int QUISCED        = 24;

    //data format
    public static final int TAR = 1;
    public static final int SNAPSHOT = 2;
    public static final int NDMP = 3;
    
    /**
     * The values 1, 2 and 4 are distinct single bits, so ORing any of them together keeps each one
     * recoverable.
     */
    public static final int NDMP_DATA_MOVER = 1;
    public static final int NDMP_OST_FIM = 2;
    public static final int SNAPSHOT_VSO_FIM = 4;

}

/*
 * Fixes the column order of the policy attributes table model. Each constant is a zero-based
 * column index, and the values run contiguously from 0 to 33, so they can index arrays of length
 * MAX_CLASS_ATTRIBUTES_COLUMNS directly. ClassAttributesColumnHeaders and
 * DefaultClassAttributesColumnModel size and index their arrays with these values.
 */
package vrts.nbu.admin.policymgmt.common.table;

/**
 * Offsets for each column in a ClassAttributesTableModel.
 */

public interface ClassAttributesModelConstants {

    //Model Offsets

    final static int NAME_OFFSET = 0;
    /**
     * Interface fields are implicitly public, static and final, so every implementing class can
     * use these names unqualified.
     */
    final static int CLASS_TYPE_OFFSET = 1;
    final static int DATACLASS_OFFSET = 2; 
    final static int STORAGE_UNIT_OFFSET = 3;
    final static int VOLUME_POOL_OFFSET = 4;
    final static int SHAREGROUP_OFFSET = 5;
    final static int CHECKPOINT_INTERVAL_OFFSET = 6;
    final static int MAX_JOBS_OFFSET = 7;
    final static int PRIORITY_OFFSET = 8;
    final static int ACTIVE_OFFSET = 9;
    final static int EFFECTIVE_OFFSET = 10;
    final static int COMPRESSION_OFFSET = 11;
    final static int ENCRYPTION_OFFSET = 12;
    final static int BLI_OFFSET = 13;
    final static int MULTIPLE_STREAMS_OFFSET = 14;
    final static int FOLLOW_NFS_OFFSET = 15;
    final static int CROSS_MT_PTS_OFFSET = 16;

    /**
     * IFRFR - Individual File Recovery From Raw.
     */
    final static int IFRFR_OFFSET = 17;

    final static int TIR_OFFSET = 18;
    
    /** TIR with move detection. Column 19.
    */
   final static int TIR_MOVE_DETECTION_OFFSET = 19;

    final static int BARE_METAL_RESTORE_OFFSET = 20;
    
    final static int IGNORE_CLIENT_DIRECT_OFFSET = 21;

    final static int GRANULAR_RESTORE_OFFSET = 22;
    
    final static int FROZEN_IMAGE_OFFSET = 23;

    final static int RETAIN_SNAPSHOTS_OFFSET = 24;

    final static int ALTERNATE_CLIENT_OFFSET = 25;

    final static int DATA_MOVER_OFFSET = 26;

    final static int VIRTUAL_MACHINE_OFFSET = 27;

    final static int SNAPSHOT_METHOD_OFFSET = 28;

    final static int KEYWORD_PHRASE_OFFSET = 29;

    final static int EXCHANGE_DB_BACKUP_SRC_OFFSET = 30;
    
    final static int EXCHANGE_PREFERRED_SERVERS_OFFSET = 31;

    /**
     * Accelerator is 32 and optimized backup is 33. Other code assigns their slots in either
     * order; that has no effect, because only the distinct values matter for indexing.
     */
    final static int ENABLE_ACCELERATOR_OFFSET = 32;
    
    /**
     * Highest offset. MAX_CLASS_ATTRIBUTES_COLUMNS must stay one more than this, because every
     * array indexed by these constants is allocated with that size, and an offset of 34 or more
     * would throw ArrayIndexOutOfBoundsException.
     */
    final static int ENABLE_OPTIMIZED_BACKUP_OFFSET = 33;

    //Total number of columns.
    final static int MAX_CLASS_ATTRIBUTES_COLUMNS = 34;

}

/*
 * Builds, once when the class is initialized, a static array of localized header strings for the
 * Class Attributes table, indexed by the column-offset constants so that array[X_OFFSET] is the
 * header of column X. getColumnCount reports the array's size constant.
 */
package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * This class is an array of column name strings for the Class Attributes table.
 */
class ClassAttributesColumnHeaders
    implements ClassAttributesModelConstants, LocalizedString
{

    static int getColumnCount()
    {
        return MAX_CLASS_ATTRIBUTES_COLUMNS;
    }

    /**
     * Indexed by the column-offset constants; its length is MAX_CLASS_ATTRIBUTES_COLUMNS.
     */
    static final String array[];

    /**
     * Each slot is assigned by its offset constant, not by position, so the listing order here
     * need not match the order of the constants. For example, GRANULAR_RESTORE is listed before
     * IGNORE_CLIENT_DIRECT even though its offset is one higher.
     */
    static
    {
        // The size constant is BACKUP_HOST_POOL_OFFSET + 1, which is 35 slots (0 to 34), and each
        // of the 35 assignments below fills a different slot.
        array = new String[MAX_CLASS_ATTRIBUTES_COLUMNS];
        array[NAME_OFFSET] = HEADER_NAME;
        array[CLASS_TYPE_OFFSET] = HEADER_TYPE;
        array[DATACLASS_OFFSET] = HEADER_DATACLASSIFICATION;
        array[STORAGE_UNIT_OFFSET] = HEADER_STORAGE_UNIT;
        array[VOLUME_POOL_OFFSET] = HEADER_VOLUME_POOL;
        array[SHAREGROUP_OFFSET] = HEADER_SHARE_GROUP;
        array[CHECKPOINT_INTERVAL_OFFSET] = HEADER_CHECKPOINT_INTERVAL;
        array[MAX_JOBS_OFFSET] = HEADER_JOBS_PER_CLASS;
        array[PRIORITY_OFFSET] = HEADER_PRIORITY;
        array[ACTIVE_OFFSET] = HEADER_ACTIVE;
        array[EFFECTIVE_OFFSET] = HEADER_EFFECTIVE;
        array[COMPRESSION_OFFSET] = HEADER_COMPRESSION;
        array[ENCRYPTION_OFFSET] = HEADER_ENCRYPT;
        array[BLI_OFFSET] = HEADER_BLOCK_INC;
        array[MULTIPLE_STREAMS_OFFSET] = HEADER_CONCURRENT_DS;
        array[FOLLOW_NFS_OFFSET] = HEADER_FOLLOW_NFS;
        array[CROSS_MT_PTS_OFFSET] = HEADER_CROSS_MT_PTS;
        array[IFRFR_OFFSET] = HEADER_IFRFR;
        array[TIR_OFFSET] = HEADER_TIR;
        array[TIR_MOVE_DETECTION_OFFSET] = HEADER_TIR_MOVE_DETECTION;
        array[BARE_METAL_RESTORE_OFFSET] = HEADER_BARE_METAL_RESTORE;
        array[GRANULAR_RESTORE_OFFSET] = HEADER_GRANULAR_RESTORE;
        array[IGNORE_CLIENT_DIRECT_OFFSET] = HEADER_IGNORE_CLIENT_DIRECT;
        array[FROZEN_IMAGE_OFFSET] = HEADER_FROZEN_IMAGE;
        array[KEYWORD_PHRASE_OFFSET] = HEADER_KEYWORD_PHRASE;
        array[RETAIN_SNAPSHOTS_OFFSET] = HEADER_RETAIN_SNAPSHOTS;
        array[ALTERNATE_CLIENT_OFFSET] = HEADER_ALTERNATE_CLIENT;
        array[DATA_MOVER_OFFSET] = HEADER_DATA_MOVER;
        array[VIRTUAL_MACHINE_OFFSET] = HEADER_VIRTUAL_MACHINE;
        array[SNAPSHOT_METHOD_OFFSET] = HEADER_SNAPSHOT_METHOD;
        array[EXCHANGE_DB_BACKUP_SRC_OFFSET] = HEADER_EXCHANGE_DB_BACKUP_SRC;
        array[EXCHANGE_PREFERRED_SERVERS_OFFSET] = HEADER_EXCHANGE_PREFERRED_SERVERS;
        // OPTIMIZED_BACKUP goes to offset 33 and ACCELERATOR to offset 32, the reverse of the
        // order in which they are listed.
        array[ENABLE_OPTIMIZED_BACKUP_OFFSET] = HEADER_OPTIMIZED_BACKUP;
        array[ENABLE_ACCELERATOR_OFFSET] = HEADER_USE_ACCELERATOR;
	// Fills slot 34, the last one, since BACKUP_HOST_POOL_OFFSET is one less than the array size.
	array[BACKUP_HOST_POOL_OFFSET] = HEADER_BACKUP_HOST_POOL;
    }
}

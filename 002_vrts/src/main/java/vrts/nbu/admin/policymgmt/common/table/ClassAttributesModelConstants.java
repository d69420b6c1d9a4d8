package vrts.nbu.admin.policymgmt.common.table;

/**
 * This interface defines the column offsets for the data values in the Class
 * Attributes table.
 */
public interface ClassAttributesModelConstants
{
    /**
     * Column offset for the policy name.
     */
    static final int NAME_OFFSET = 0;

    /**
     * Column offset for the policy type.
     */
    static final int CLASS_TYPE_OFFSET = NAME_OFFSET + 1;

    /**
     * Column offset for the policy data classification.
     */
    static final int DATACLASS_OFFSET = CLASS_TYPE_OFFSET + 1;

    /**
     * Column offset for the policy default storage unit.
     */
    static final int STORAGE_UNIT_OFFSET = DATACLASS_OFFSET + 1;

    /**
     * Column offset for the policy volume pool.
     */
    static final int VOLUME_POOL_OFFSET = STORAGE_UNIT_OFFSET + 1;

    /**
     * Column offset for the policy default share group.
     */
    static final int SHAREGROUP_OFFSET = VOLUME_POOL_OFFSET + 1;

    /**
     * Column offset for the policy default checkpoint interval.
     */
    static final int CHECKPOINT_INTERVAL_OFFSET = SHAREGROUP_OFFSET + 1;

    /**
     * Column offset for the policy maximum jobs per class.
     */
    static final int MAX_JOBS_OFFSET = CHECKPOINT_INTERVAL_OFFSET + 1;

    /**
     * Column offset for the policy priority.
     */
    static final int PRIORITY_OFFSET = MAX_JOBS_OFFSET + 1;
    /**
     * ACTIVE_OFFSET is 9. The offsets continue in steps of 1 down to BACKUP_HOST_POOL_OFFSET,
     * which is 34.
     */
    static final int ACTIVE_OFFSET = PRIORITY_OFFSET + 1;
    static final int EFFECTIVE_OFFSET = ACTIVE_OFFSET + 1;
    static final int COMPRESSION_OFFSET = EFFECTIVE_OFFSET + 1;
    static final int ENCRYPTION_OFFSET = COMPRESSION_OFFSET + 1;
    static final int BLI_OFFSET = ENCRYPTION_OFFSET + 1;
    static final int MULTIPLE_STREAMS_OFFSET = BLI_OFFSET + 1;
    static final int FOLLOW_NFS_OFFSET = MULTIPLE_STREAMS_OFFSET + 1;
    static final int CROSS_MT_PTS_OFFSET = FOLLOW_NFS_OFFSET + 1;
    static final int IFRFR_OFFSET = CROSS_MT_PTS_OFFSET + 1;
    static final int TIR_OFFSET = IFRFR_OFFSET + 1;
    static final int TIR_MOVE_DETECTION_OFFSET = TIR_OFFSET + 1;
    static final int BARE_METAL_RESTORE_OFFSET = TIR_MOVE_DETECTION_OFFSET + 1;
    /**
     * Ignore-client-direct (21) comes before granular restore (22) in the column order.
     */
    static final int IGNORE_CLIENT_DIRECT_OFFSET = BARE_METAL_RESTORE_OFFSET + 1;
    static final int GRANULAR_RESTORE_OFFSET = IGNORE_CLIENT_DIRECT_OFFSET + 1;
    static final int FROZEN_IMAGE_OFFSET = GRANULAR_RESTORE_OFFSET + 1;
    static final int RETAIN_SNAPSHOTS_OFFSET = FROZEN_IMAGE_OFFSET + 1;
    static final int ALTERNATE_CLIENT_OFFSET = RETAIN_SNAPSHOTS_OFFSET + 1;
    static final int DATA_MOVER_OFFSET = ALTERNATE_CLIENT_OFFSET + 1;
    static final int VIRTUAL_MACHINE_OFFSET = DATA_MOVER_OFFSET + 1;
    static final int SNAPSHOT_METHOD_OFFSET = VIRTUAL_MACHINE_OFFSET + 1;
    static final int KEYWORD_PHRASE_OFFSET = SNAPSHOT_METHOD_OFFSET + 1;
    static final int EXCHANGE_DB_BACKUP_SRC_OFFSET = KEYWORD_PHRASE_OFFSET + 1;
    static final int EXCHANGE_PREFERRED_SERVERS_OFFSET = EXCHANGE_DB_BACKUP_SRC_OFFSET + 1;
    /**
     * Accelerator (32) comes before optimized backup (33).
     */
    static final int ENABLE_ACCELERATOR_OFFSET = EXCHANGE_PREFERRED_SERVERS_OFFSET + 1;
    static final int ENABLE_OPTIMIZED_BACKUP_OFFSET = ENABLE_ACCELERATOR_OFFSET + 1;
    /**
     * This is the last offset, so MAX_CLASS_ATTRIBUTES_COLUMNS is 35. A new column added after it
     * must also become the base of MAX_CLASS_ATTRIBUTES_COLUMNS.
     */
    static final int BACKUP_HOST_POOL_OFFSET = ENABLE_OPTIMIZED_BACKUP_OFFSET + 1;
    
    /**
     * the maximum number of columns in the Class Attributes table.
     */
    static final int MAX_CLASS_ATTRIBUTES_COLUMNS = BACKUP_HOST_POOL_OFFSET + 1;
}

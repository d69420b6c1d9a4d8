/*
 * Defines the fixed set of storage destination usage types as shared constants, each pairing an
 * integer id with a localized label read from LocalizedConstants. The id and label constants feed
 * the StorageDestinationUsageType instances. Those instances are typed as this interface, so that
 * class must implement it. USAGE_TYPE_ENUM gathers all ten instances in one array for code that
 * needs to walk or index the whole set.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.slp.dto.StorageDestinationUsageType;

/**
 * Interface for constraining values for Storage Destination Usage Type.
 */
public interface IStorageDestinationUsageType extends IName {

    /**
     * Each label is paired with exactly one id below through the instance constants further down.
     */
    public final static String BACKUP_LABEL         = LocalizedConstants.LBc_Backup;
    public final static String DUPLICATION_LABEL    = LocalizedConstants.LBc_Duplication;
    public final static String SNAPSHOT_LABEL       = LocalizedConstants.LB_SS_DEstination_Snapshot;
    public final static String IMPORT_LABEL         = LocalizedConstants.LB_SS_Destination_Import;
    public final static String REPLICATION_LABEL    = LocalizedConstants.LBc_Replication;
    public final static String BACKUPFROMSNAPSHOT_LABEL   = LocalizedConstants.LBc_Backup_from_snapshot;
    public final static String INDEXFROMSNAPSHOT_LABEL   = LocalizedConstants.LBc_Index_from_snapshot;
    public final static String SNAPSHOTREPLICA_LABEL =  LocalizedConstants.LB_SS_DEstination_SnapshotReplica;
    public final static String CLOUDSNAPSHOTREPLICA_LABEL =  LocalizedConstants.LB_SS_DEstination_CloudSnapshotReplica;
    public final static String CLOUDSNAPSHOTINDEX_LABEL =  LocalizedConstants.LB_SS_DEstination_CloudSnapshotIndex;
    
    /**
     * Ids run from 0 to 9 with no gaps or repeats. IMPORT_ID is 4 and REPLICA_ID is 3, so the
     * declaration order here is not numeric order.
     */
    public final static int BACKUP_ID        = 0;
    public final static int DUPLICATION_ID   = 1;    
    public final static int SNAPSHOT_ID      = 2;
    public final static int IMPORT_ID        = 4;
    public final static int REPLICA_ID       = 3;
    public final static int BACKUPFROMSNAPSHOT_ID = 5;
    public final static int INDEXFROMSNAPSHOT_ID = 6;
    public final static int SNAPSHOTREPLICA_ID = 7;
    public final static int CLOUDSNAPSHOTREPLICA_ID = 8;
    public final static int CLOUDSNAPSHOTINDEX_ID = 9;

        
    /**
     * Each instance is created once, when the interface is initialized, so every caller sees the
     * same object for a given usage type.
     */
    public final static IStorageDestinationUsageType BACKUP = new StorageDestinationUsageType(
            BACKUP_ID, BACKUP_LABEL);
    
    public final static IStorageDestinationUsageType DUPLICATION = new StorageDestinationUsageType(
            DUPLICATION_ID, DUPLICATION_LABEL); 
    
    public final static IStorageDestinationUsageType SNAPSHOT = new StorageDestinationUsageType(
            SNAPSHOT_ID, SNAPSHOT_LABEL); 
    
    public final static IStorageDestinationUsageType IMPORT  = new StorageDestinationUsageType(
            IMPORT_ID, IMPORT_LABEL);

    /**
     * This instance pairs REPLICA_ID with REPLICATION_LABEL: the constant names differ but
     * describe the same type.
     */
    public final static IStorageDestinationUsageType REPLICATE  = new StorageDestinationUsageType(
            REPLICA_ID, REPLICATION_LABEL);
    
    public final static IStorageDestinationUsageType BACKUPFROMSNAPSHOT  = new StorageDestinationUsageType(
            BACKUPFROMSNAPSHOT_ID, BACKUPFROMSNAPSHOT_LABEL);

    public final static IStorageDestinationUsageType INDEXFROMSNAPSHOT   = new StorageDestinationUsageType(
            INDEXFROMSNAPSHOT_ID, INDEXFROMSNAPSHOT_LABEL);
    
    public final static IStorageDestinationUsageType SNAPSHOTREPLICA   = new StorageDestinationUsageType(
            SNAPSHOTREPLICA_ID, SNAPSHOTREPLICA_LABEL);
    
    public final static IStorageDestinationUsageType CLOUDSNAPSHOTREPLICA   = new StorageDestinationUsageType(
            CLOUDSNAPSHOTREPLICA_ID, CLOUDSNAPSHOTREPLICA_LABEL);
    
    public final static IStorageDestinationUsageType CLOUDSNAPSHOTINDEX   = new StorageDestinationUsageType(
            CLOUDSNAPSHOTINDEX_ID, CLOUDSNAPSHOTINDEX_LABEL);
    
      
    /**
     * Array order follows the ids rather than the declaration order above, since REPLICATE sits
     * before IMPORT. The entry at index i therefore has id i for all ten entries; for example,
     * index 3 holds REPLICATE with REPLICA_ID 3. A new type keeps that pairing only if it is
     * placed at the index equal to its id.
     */
    public static final IStorageDestinationUsageType[] USAGE_TYPE_ENUM = { 
        BACKUP, DUPLICATION, SNAPSHOT, REPLICATE, IMPORT, BACKUPFROMSNAPSHOT, INDEXFROMSNAPSHOT, 
        SNAPSHOTREPLICA, CLOUDSNAPSHOTREPLICA, CLOUDSNAPSHOTINDEX};
}

/*
 * Defines the fixed set of storage destination usage types as interface constants: a localized
 * label and an int id for each, a shared IStorageDestinationUsageType instance built from the two,
 * and an array listing all nine instances. All fields are implicitly public static final, and the
 * labels are read from LocalizedConstants once, when the interface is initialized.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.slp.dto.StorageDestinationUsageType;

public interface IStorageDestinationUsageType extends IName{

    // labels

    public static final String BACKUP_LABEL = LocalizedConstants.LBc_Backup;
    public static final String DUPLICATION_LABEL = LocalizedConstants.LBc_Duplication;
    public static final String SNAPSHOT_LABEL = LocalizedConstants.LB_SS_DEstination_Snapshot;
    public static final String IMPORT_LABEL = LocalizedConstants.LB_SS_Destination_Import;
    public static final String REPLICATION_LABEL = LocalizedConstants.LBc_Replication;
    public static final String BACKUPFROMSNAPSHOT_LABEL = LocalizedConstants.LBc_Backup_from_snapshot;
    public static final String INDEXFROMSNAPSHOT_LABEL = LocalizedConstants.LBc_Index_from_snapshot;
    public static final String SNAPSHOTREPLICA_LABEL = LocalizedConstants.LB_SS_DEstination_SnapshotReplica;
    public static final String CLOUDSNAPSHOTREPLICA_LABEL = LocalizedConstants.LB_SS_DEstination_CloudSnapshotReplica;

    // ids
    public static final int BACKUP_ID = 0;
    public static final int DUPLICATION_ID = 1;
    public static final int SNAPSHOT_ID = 2;
    /**
     * Ids are not declared in numeric order: IMPORT_ID is 4 and REPLICA_ID is 3, so rely on the
     * values, not the declaration order.
     */
    public static final int IMPORT_ID = 4;
    public static final int REPLICA_ID = 3;
    public static final int BACKUPFROMSNAPSHOT_ID = 5;
    public static final int INDEXFROMSNAPSHOT_ID = 6;
    public static final int SNAPSHOTREPLICA_ID = 7;
    public static final int CLOUDSNAPSHOTREPLICA_ID = 8;

    //  values
    public static final IStorageDestinationUsageType BACKUP = new StorageDestinationUsageType(0, BACKUP_LABEL);
    /**
     * Each instance receives a literal id equal to its _ID constant rather than the constant
     * itself, so changing an id means editing both places.
     */
    public static final IStorageDestinationUsageType DUPLICATION = new StorageDestinationUsageType(1, DUPLICATION_LABEL);
    public static final IStorageDestinationUsageType SNAPSHOT = new StorageDestinationUsageType(2, SNAPSHOT_LABEL);
    public static final IStorageDestinationUsageType IMPORT = new StorageDestinationUsageType(4, IMPORT_LABEL);
    public static final IStorageDestinationUsageType REPLICATE = new StorageDestinationUsageType(3, REPLICATION_LABEL);
    public static final IStorageDestinationUsageType BACKUPFROMSNAPSHOT = new StorageDestinationUsageType(5, BACKUPFROMSNAPSHOT_LABEL);
    public static final IStorageDestinationUsageType INDEXFROMSNAPSHOT = new StorageDestinationUsageType(6, INDEXFROMSNAPSHOT_LABEL);
    public static final IStorageDestinationUsageType SNAPSHOTREPLICA = new StorageDestinationUsageType(7, SNAPSHOTREPLICA_LABEL);
    public static final IStorageDestinationUsageType CLOUDSNAPSHOTREPLICA = new StorageDestinationUsageType(8, CLOUDSNAPSHOTREPLICA_LABEL);
    
    /**
     * Ordered so each index equals the id of the value stored there: index 3 holds REPLICATE (id
     * 3) and index 4 holds IMPORT (id 4), even though IMPORT is declared first;
     * USAGE_TYPE_ENUM[id] therefore finds the value for any id from 0 to 8, and an inserted or
     * reordered entry would break that.
     */
    public static final IStorageDestinationUsageType[] USAGE_TYPE_ENUM = new IStorageDestinationUsageType[] {BACKUP, DUPLICATION, SNAPSHOT, REPLICATE, IMPORT, BACKUPFROMSNAPSHOT, INDEXFROMSNAPSHOT, SNAPSHOTREPLICA, CLOUDSNAPSHOTREPLICA};
}

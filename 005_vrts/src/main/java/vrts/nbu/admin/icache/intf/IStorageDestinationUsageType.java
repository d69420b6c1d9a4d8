/*
 * Fixed catalogue of storage destination usage types, each pairing an int id with a label from
 * LocalizedConstants in a StorageDestinationUsageType instance; USAGE_TYPE_ENUM collects all eight
 * for iteration or lookup by id.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.slp.dto.StorageDestinationUsageType;

public interface IStorageDestinationUsageType extends IName {

	public final static String BACKUP_LABEL = LocalizedConstants.LBc_Backup;
	public final static String DUPLICATION_LABEL = LocalizedConstants.LBc_Duplication;
	public final static String SNAPSHOT_LABEL = LocalizedConstants.LB_SS_DEstination_Snapshot;
	public final static String IMPORT_LABEL = LocalizedConstants.LB_SS_Destination_Import;
	public final static String REPLICATION_LABEL = LocalizedConstants.LBc_Replication;
	public final static String BACKUPFROMSNAPSHOT_LABEL = LocalizedConstants.LBc_Backup_from_snapshot;
	public final static String INDEXFROMSNAPSHOT_LABEL = LocalizedConstants.LBc_Index_from_snapshot;
	public final static String SNAPSHOTREPLICA_LABEL = LocalizedConstants.LB_SS_DEstination_SnapshotReplica;
	
	

	public final static int BACKUP_ID = 0;
	public final static int DUPLICATION_ID = 1;
	public final static int SNAPSHOT_ID = 2;
	/**
	 * IMPORT_ID is 4 and REPLICA_ID is 3 even though IMPORT is declared first; across the type the
	 * ids still cover 0 to 7 exactly once each.
	 */
	public final static int IMPORT_ID = 4;
	public final static int REPLICA_ID = 3;
	public final static int BACKUPFROMSNAPSHOT_ID = 5;
	public final static int INDEXFROMSNAPSHOT_ID = 6;
	public final static int SNAPSHOTREPLICA_ID = 7;
	
	

	public final static IStorageDestinationUsageType BACKUP = new StorageDestinationUsageType(BACKUP_ID, BACKUP_LABEL);
	public static final IStorageDestinationUsageType DUPLICATION = new StorageDestinationUsageType(DUPLICATION_ID, DUPLICATION_LABEL);
	public static final IStorageDestinationUsageType SNAPSHOT = new StorageDestinationUsageType(SNAPSHOT_ID, SNAPSHOT_LABEL);
	public static final IStorageDestinationUsageType IMPORT = new StorageDestinationUsageType(IMPORT_ID, IMPORT_LABEL);
	/**
	 * The replication instance is named REPLICATE and built from REPLICA_ID with
	 * REPLICATION_LABEL, so a search for one spelling misses the others.
	 */
	public static final IStorageDestinationUsageType REPLICATE = new StorageDestinationUsageType(REPLICA_ID, REPLICATION_LABEL);
	public static final IStorageDestinationUsageType BACKUPFROMSNAPSHOT = new StorageDestinationUsageType(BACKUPFROMSNAPSHOT_ID, BACKUPFROMSNAPSHOT_LABEL);
	public static final IStorageDestinationUsageType INDEXFROMSNAPSHOT = new StorageDestinationUsageType(INDEXFROMSNAPSHOT_ID, INDEXFROMSNAPSHOT_LABEL);
	public static final IStorageDestinationUsageType SNAPSHOTREPLICA = new StorageDestinationUsageType(SNAPSHOTREPLICA_ID, SNAPSHOTREPLICA_LABEL);
	
	
	/**
	 * Ordered by id, not by declaration: REPLICATE (3) comes before IMPORT (4), so
	 * USAGE_TYPE_ENUM[id] gives the type with that id for every id from 0 to 7. For example, index
	 * 4 gives IMPORT.
	 */
	public static final IStorageDestinationUsageType[] USAGE_TYPE_ENUM = { BACKUP, DUPLICATION, SNAPSHOT, REPLICATE, IMPORT, BACKUPFROMSNAPSHOT, INDEXFROMSNAPSHOT,
		SNAPSHOTREPLICA };
}

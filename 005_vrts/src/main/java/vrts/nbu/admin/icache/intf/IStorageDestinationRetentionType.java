/*
 * Fixed catalogue of storage destination retention types: each type pairs an int id with a label
 * from LocalizedConstants and is built once as a StorageDestinationRetentionType instance, and
 * RET_TYPES_ENUM gathers the six instances for iteration or lookup.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.slp.dto.StorageDestinationRetentionType;

public interface IStorageDestinationRetentionType extends IName {

	public final static String FIXED_LABEL = LocalizedConstants.LB_Fixed;
	public final static String CAPACITYMANAGED_LABEL = LocalizedConstants.LB_CapacityManaged;
	public final static String EXPIREAFTERCOPY_LABEL = LocalizedConstants.LB_Expire_After_Copy;
	public final static String TARGET_RETENTION_LABEL = LocalizedConstants.LB_Target_Retention;
	public final static String MAXSNAPSHOT_LABEL = LocalizedConstants.LB_Maximum_Snapshot_Limit;
	public final static String MIRROR_LABEL  = LocalizedConstants.LB_Mirror_Retention;
	/**
	 * Ids run from 0 to 5 with no gaps or repeats, one for each label above.
	 */
	public final static int FIXED_ID = 0;
	public final static int CAPACITYMANAGED_ID = 1;
	public final static int EXPIREAFTERCOPY_ID = 2;
	public final static int TARGET_RETENTION_ID = 3;
	public final static int MAXSNAPSHOT_ID = 4;
	public final static int MIRROR_ID = 5;

	public final static IStorageDestinationRetentionType RET_FIXED = new StorageDestinationRetentionType(
			FIXED_ID, FIXED_LABEL);
	public static final IStorageDestinationRetentionType RET_CAPACITYMANAGED = new StorageDestinationRetentionType(
			CAPACITYMANAGED_ID, CAPACITYMANAGED_LABEL);
	public static final IStorageDestinationRetentionType RET_EXPIREAFTERCOPY = new StorageDestinationRetentionType(
			EXPIREAFTERCOPY_ID, EXPIREAFTERCOPY_LABEL);
	public static final IStorageDestinationRetentionType RET_TARGETRETENTION = new StorageDestinationRetentionType(
			TARGET_RETENTION_ID, TARGET_RETENTION_LABEL);
	
	public static final IStorageDestinationRetentionType RET_MAX_SNAPSHOT = new StorageDestinationRetentionType(
			MAXSNAPSHOT_ID, MAXSNAPSHOT_LABEL);

	public static final IStorageDestinationRetentionType RET_MIRROR = new StorageDestinationRetentionType(
			MIRROR_ID, MIRROR_LABEL);
	
	/**
	 * Listed in id order, so an id doubles as an index: RET_TYPES_ENUM[3] is RET_TARGETRETENTION,
	 * whose id TARGET_RETENTION_ID is 3. A new type keeps that match only if it takes the next
	 * free id and is appended last.
	 */
	public static final IStorageDestinationRetentionType[] RET_TYPES_ENUM = { RET_FIXED, RET_CAPACITYMANAGED,
			RET_EXPIREAFTERCOPY, RET_TARGETRETENTION, RET_MAX_SNAPSHOT, RET_MIRROR };
}

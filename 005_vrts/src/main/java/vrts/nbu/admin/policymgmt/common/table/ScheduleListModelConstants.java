/*
 * Gives the schedule-list table model column offsets 0 through 12; the header array and the dialog
 * column model index by these values.
 */
package vrts.nbu.admin.policymgmt.common.table;

public interface ScheduleListModelConstants {

		
	public static final int	NAME_OFFSET = 0;
	
	public static final int SCHEDULE_TYPE_OFFSET = 1;
	public static final int SYNTHETIC_BACKUP_OFFSET = 2;
	public static final int DISK_ONLY_BACKUP_OFFSET = 3;
	public static final int RETENTION_PERIOD_OFFSET = 4;
	public static final int RETENTION_LEVEL_OFFSET = 5; 
	public static final int FREQUENCY_OFFSET = 6;
	public static final int MAX_MPX_OFFSET = 7;
	public static final int STORAGE_UNIT_OFFSET = 8; 
	public static final int VOLUME_POOL_OFFSET = 9; 
	public static final int CLASS_OFFSET = 10; 
	public static final int SHARE_GROUP_OFFSET = 11; 
	public static final int CHECKSUM_VALIDATION_OFFSET = 12;
	/**
	 * One past the highest offset, so any array built per column must hold 13 entries.
	 */
	public static final int MAX_SCHEDULE_LIST_COLUMNS = 13;
}

/*
 * Maps the thirteen schedule-list columns between model offsets from ScheduleListModelConstants
 * and their view positions for a dialog, and inherits everything else from
 * DefaultScheduleListColumnModel. Both lookup arrays are static and are filled once in the static
 * initializer, so every instance shares them. With the constants as they stand, each model offset
 * maps to the same view index in both directions: for example, DISK_ONLY_BACKUP_OFFSET 3 maps to
 * view 3, and CHECKSUM_VALIDATION_OFFSET 12 maps to view 12.
 */
package vrts.nbu.admin.policymgmt.common.table;

public class DialogScheduleListColumnModel
	extends DefaultScheduleListColumnModel {

		/**
		 * Both lookup arrays are sized from this when the class initializes, so it must cover
		 * every model offset from 0 through CHECKSUM_VALIDATION_OFFSET, which is 12; assigning a
		 * new value later does not resize them.
		 */
		static int NUMBER_OF_COLUMNS = 13;

		private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS];

		private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];
	
		// All model offsets are defined in ScheduleListModelConstants
		// view table columns are offsets to the model table columns.
		
		final static int NAME_VIEW_OFFSET = 0;

		final static int SCHEDULE_TYPE_VIEW_OFFSET = 1;
		final static int SYNTHETIC_BACKUP_VIEW_OFFSET = 2;
		final static int DISK_ONLY_BACKUP_VIEW_OFFSET = 3;
		final static int RETENTION_PERIOD_VIEW_OFFSET = 4;
		final static int RETENTION_LEVEL_VIEW_OFFSET = 5;
		final static int FREQUENCY_VIEW_OFFSET = 6;
		final static int MAX_MPX_VIEW_OFFSET = 7;
		final static int STORAGE_UNIT_VIEW_OFFSET = 8;
		final static int VOLUME_POOL_VIEW_OFFSET = 9;
		final static int CLASS_VIEW_OFFSET = 10;
		final static int SHARE_GROUP_VIEW_OFFSET = 11;


	
		static {
			modelToViewMap[ScheduleListModelConstants.NAME_OFFSET] = NAME_VIEW_OFFSET;
			modelToViewMap[ScheduleListModelConstants.SCHEDULE_TYPE_OFFSET] = SCHEDULE_TYPE_VIEW_OFFSET;
			modelToViewMap[ScheduleListModelConstants.SYNTHETIC_BACKUP_OFFSET] = SYNTHETIC_BACKUP_VIEW_OFFSET;
			// Checksum validation has no view constant of its own, so its model offset 12 also
			// serves as its view index.
			modelToViewMap[ScheduleListModelConstants.CHECKSUM_VALIDATION_OFFSET] = ScheduleListModelConstants.CHECKSUM_VALIDATION_OFFSET;
			modelToViewMap[ScheduleListModelConstants.DISK_ONLY_BACKUP_OFFSET] = DISK_ONLY_BACKUP_VIEW_OFFSET;
			modelToViewMap[ScheduleListModelConstants.RETENTION_PERIOD_OFFSET] = RETENTION_PERIOD_VIEW_OFFSET;
			modelToViewMap[ScheduleListModelConstants.RETENTION_LEVEL_OFFSET] = RETENTION_LEVEL_VIEW_OFFSET;
			modelToViewMap[ScheduleListModelConstants.FREQUENCY_OFFSET] = FREQUENCY_VIEW_OFFSET;
			modelToViewMap[ScheduleListModelConstants.MAX_MPX_OFFSET] = MAX_MPX_VIEW_OFFSET;
			modelToViewMap[ScheduleListModelConstants.STORAGE_UNIT_OFFSET] = STORAGE_UNIT_VIEW_OFFSET;
			modelToViewMap[ScheduleListModelConstants.VOLUME_POOL_OFFSET] = VOLUME_POOL_VIEW_OFFSET;
			modelToViewMap[ScheduleListModelConstants.CLASS_OFFSET] = CLASS_VIEW_OFFSET;
			modelToViewMap[ScheduleListModelConstants.SHARE_GROUP_OFFSET] = SHARE_GROUP_VIEW_OFFSET;

			viewToModelMap[NAME_VIEW_OFFSET] = ScheduleListModelConstants.NAME_OFFSET;
			viewToModelMap[SCHEDULE_TYPE_VIEW_OFFSET] = ScheduleListModelConstants.SCHEDULE_TYPE_OFFSET;
			viewToModelMap[SYNTHETIC_BACKUP_VIEW_OFFSET] = ScheduleListModelConstants.SYNTHETIC_BACKUP_OFFSET;
			// This is indexed by the model constant, which equals view index 12, so it fills the
			// last view slot.
			viewToModelMap[ScheduleListModelConstants.CHECKSUM_VALIDATION_OFFSET] = ScheduleListModelConstants.CHECKSUM_VALIDATION_OFFSET;
			viewToModelMap[DISK_ONLY_BACKUP_VIEW_OFFSET] = ScheduleListModelConstants.DISK_ONLY_BACKUP_OFFSET;
			viewToModelMap[RETENTION_PERIOD_VIEW_OFFSET] = ScheduleListModelConstants.RETENTION_PERIOD_OFFSET;
			viewToModelMap[RETENTION_LEVEL_VIEW_OFFSET] = ScheduleListModelConstants.RETENTION_LEVEL_OFFSET;
			viewToModelMap[FREQUENCY_VIEW_OFFSET] = ScheduleListModelConstants.FREQUENCY_OFFSET;
			viewToModelMap[MAX_MPX_VIEW_OFFSET] = ScheduleListModelConstants.MAX_MPX_OFFSET;
			viewToModelMap[STORAGE_UNIT_VIEW_OFFSET] = ScheduleListModelConstants.STORAGE_UNIT_OFFSET;
			viewToModelMap[VOLUME_POOL_VIEW_OFFSET] = ScheduleListModelConstants.VOLUME_POOL_OFFSET;
			viewToModelMap[CLASS_VIEW_OFFSET] = ScheduleListModelConstants.CLASS_OFFSET;
			viewToModelMap[SHARE_GROUP_VIEW_OFFSET] = ScheduleListModelConstants.SHARE_GROUP_OFFSET;

		}

		/**
		 * Returns the shared static array itself rather than a copy, so a caller that writes into
		 * it changes the mapping for every instance.
		 */
		public int[] getModelToViewMapper() {
				return modelToViewMap;
		}

		/**
		 * A view index outside 0 to 12 throws ArrayIndexOutOfBoundsException; no sentinel value is
		 * returned.
		 */
		public int convertViewIndexToModel(int viewIndex) {
				return viewToModelMap[viewIndex];
		}

		public int getNumberOfColumns() {
				return NUMBER_OF_COLUMNS;
		}

		
		/**
		 * Returns null, whereas OracleInstanceAndDatabaseListColumnModel returns the fixed string
		 * "InstanceFiles".
		 */
		public String getModelID() {

			return null;
		}
	

}

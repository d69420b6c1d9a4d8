/*
 * Lists the thirteen localized schedule-list headers in ScheduleListModelConstants offset order,
 * from name at 0 to checksum validation at 12; getColumnCount returns 13.
 */
package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.LocalizedString;

class ScheduleListColumnHeaders implements ScheduleListModelConstants, LocalizedString {

	static final String[] array = {
		HEADER_NAME,
		HEADER_TYPE,
 		HEADER_SYNTHETIC_BACKUP,
 		HEADER_DISK_ONLY_BACKUP,
		HEADER_RETENTION_PERIOD,
		HEADER_RETENTION_LEVEL,
		HEADER_FREQUENCY,
		HEADER_MPX,
		HEADER_STORAGE_UNIT, 
		HEADER_VOLUME_POOL,
		HEADER_CLASS,
		HEADER_SHARE_GROUP,
		HEADER_CHECKSUM_VALIDATION,
	};


	static int getColumnCount() {
		return array.length;
	}


}

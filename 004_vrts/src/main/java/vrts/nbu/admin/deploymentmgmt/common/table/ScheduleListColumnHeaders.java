/*
 * Holds the localized schedule-list header strings, indexed by model offset from
 * ScheduleListModelConstants; the schedule column models copy them into view order.
 */
package vrts.nbu.admin.deploymentmgmt.common.table;

import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;

class ScheduleListColumnHeaders implements ScheduleListModelConstants, LocalizedConstants
{
	static final String[] headers;
	
	static
	{
		headers = new String[MAX_SCHEDULE_LIST_COLUMNS];
		headers[NAME_OFFSET] = HEADER_NAME;
		headers[SCHEDULE_TYPE_OFFSET] = CH_Type;
		headers[CLASS_OFFSET] = HEADER_CLASS;
		headers[SCHEDULE_START_TIME_OFFSET] = START_DATE_COL;
		headers[SCHEDULE_END_TIME_OFFSET] = END_DATE_COL;
	}
	
	static int getColumnCount()
	{
		return headers.length;
	}
}

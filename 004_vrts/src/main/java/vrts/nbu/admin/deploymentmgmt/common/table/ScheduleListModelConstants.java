/*
 * Model column positions for the schedule list; the class column comes last at 4, and there are
 * five columns in all.
 */
package vrts.nbu.admin.deploymentmgmt.common.table;

public interface ScheduleListModelConstants
{
	final int NAME_OFFSET = 0;
	final int SCHEDULE_TYPE_OFFSET=1;
	final int SCHEDULE_START_TIME_OFFSET=2;
	final int SCHEDULE_END_TIME_OFFSET=3;
	final int CLASS_OFFSET=4;
	final int MAX_SCHEDULE_LIST_COLUMNS=5;
}

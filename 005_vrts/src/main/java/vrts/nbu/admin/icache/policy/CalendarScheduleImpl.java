/*
 * Empty subclass of CalendarSchedule that adds no fields or behavior.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarSchedule;

class CalendarScheduleImpl extends CalendarSchedule
{

}

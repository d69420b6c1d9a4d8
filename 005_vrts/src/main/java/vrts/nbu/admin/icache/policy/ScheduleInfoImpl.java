/*
 * Package-local subclass of the imported ScheduleInfo that adds no members.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo;

class ScheduleInfoImpl extends ScheduleInfo {
}

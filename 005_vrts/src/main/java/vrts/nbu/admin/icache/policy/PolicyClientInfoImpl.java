/*
 * Empty subclass of PolicyClientInfo that adds no fields or behavior.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo;

class PolicyClientInfoImpl	extends	PolicyClientInfo
{

}

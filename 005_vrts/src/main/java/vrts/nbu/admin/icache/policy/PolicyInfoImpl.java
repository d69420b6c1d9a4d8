/*
 * Empty subclass of PolicyInfo that adds no fields or behavior.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo;

class PolicyInfoImpl	extends	PolicyInfo
{

}

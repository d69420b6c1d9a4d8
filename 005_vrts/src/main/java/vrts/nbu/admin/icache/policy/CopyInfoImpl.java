/*
 * Empty subclass of CopyInfo that adds no fields or behavior.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.CopyInfo;

class CopyInfoImpl extends CopyInfo
{

}

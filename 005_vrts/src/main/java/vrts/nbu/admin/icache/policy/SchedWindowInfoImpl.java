/*
 * Package-local subclass of SchedWindowInfo that declares no members of its own.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfo;

class SchedWindowInfoImpl extends SchedWindowInfo {
}

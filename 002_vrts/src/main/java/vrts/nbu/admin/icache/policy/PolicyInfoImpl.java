package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_1.PolicyInfo;

/**
 * Concrete subclass of the NBSL PolicyInfo struct.
 */
class PolicyInfoImpl extends PolicyInfo {

}

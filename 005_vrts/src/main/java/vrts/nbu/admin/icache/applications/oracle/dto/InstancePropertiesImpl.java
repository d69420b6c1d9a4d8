package vrts.nbu.admin.icache.applications.oracle.dto;

import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceProperties;

/**
 * Inherits InstanceProperties without changes.
 */
class InstancePropertiesImpl extends InstanceProperties {
}

/*
 * Fetches replication target status for one storage unit, identified by a master server name and a
 * storage unit label together.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;

public interface IStorageUnitNBSLAgent {

	public TargetStorageUnitInfo[]fetchReplicationtargetStatus(String masterServerName, String storageUnitLabel) throws PortalException;

}

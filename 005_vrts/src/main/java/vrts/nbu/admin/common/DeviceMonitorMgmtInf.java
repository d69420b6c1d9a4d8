package vrts.nbu.admin.common;

import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;

/**
 * Interface for DeviceMonitor for Management components to use
 */

public interface DeviceMonitorMgmtInf extends CommonBaseMgmtInf {

	/**
	 * Selections are offered at drive level and at drive path level.
	 */
	DriveStatusInfo[] getSelectedDriveStatusInfo();

	DriveStatusInfo[] getSelectedDrivePathStatusInfo();

	String getCurrentDeviceHost();

	String getDialogTitle();

	AgentProvider getAgentProvider();
}

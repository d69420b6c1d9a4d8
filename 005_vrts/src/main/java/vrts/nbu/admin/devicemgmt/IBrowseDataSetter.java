/*
 * Declares one callback that hands scanned device information to an implementer.
 */
package vrts.nbu.admin.devicemgmt;

import vrts.nbu.admin.icache.mediadevices.dto.ScannedDevicesInfo;

interface IBrowseDataSetter {

	public void setBrowseData(ScannedDevicesInfo devInfo);
}

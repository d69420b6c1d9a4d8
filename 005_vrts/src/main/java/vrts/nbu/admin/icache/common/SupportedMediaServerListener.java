package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Listener for an asynchronous fetch of the supported regions.
 */
public interface SupportedMediaServerListener extends PortalExceptionListener{
	/**
	 * This notifies the corresponding listener on successfully obtaining
	 * the supported regions.
	 * @param regions Obtained regions
	 */
	public void supportedRegionListFetched(SRKeyValuePair[] regions);
	
}

package vrts.nbu.admin.icache.liveupdate;

import vrts.nbu.admin.icache.PortalException;

/**
 * Returns Object. LiveUpdatePortal hands back a LiveUpdateEvent built from the error records NBSL
 * returns.
 */
public interface ILiveUpdatePortal {

	/**
     * Method to trigger live update jobs.
     * 
     * @param policy an array containing 1 or multiple policies.
     * @throws PortalException if no result can be returned.
     * @return				  NBSL returned status information.
     */
	public Object runLiveUpdate(String policy[])
			throws PortalException;
}

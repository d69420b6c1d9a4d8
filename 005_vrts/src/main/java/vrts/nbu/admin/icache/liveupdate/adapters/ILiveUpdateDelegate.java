package vrts.nbu.admin.icache.liveupdate.adapters;

/**
 * This is the interface for the delegate between the UI and the Live Update Portal
 * layer. Any method that is a part of the Live Update Portal and is to be used by
 * the UIs should be a part of this interface.
 */

public interface ILiveUpdateDelegate {

	/**
     * Method to trigger live update jobs.
     * 
     * @param ll the Listener objects that receives NBSL returned status information.
     * @param policy an array containing 1 or multiple policies.
     */
	public void runLiveUpdate(LiveUpdateJobStatusListener ll, String policy[]);
	
}

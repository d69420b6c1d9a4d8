package vrts.nbu.admin.icache.liveupdate.adapters;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Interface defining the call back to notify on submission of 
 * a Live Update job by calling <code>runLiveUpdate()</code>.
 * 
 *
 */


public interface LiveUpdateJobStatusListener extends PortalExceptionListener
{
	/**
	 * Called whenever submission returns, including when some policies failed. Check
	 * getFailedJobs() on the event.
	 */
	public void liveUpdateJobSubmitted(LiveUpdateEvent jobEvent);
}

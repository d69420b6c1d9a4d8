package vrts.nbu.admin.icache.liveupdate.adapters;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.liveupdate.LiveUpdatePortal;

/**
 * Delegate that interacts with the NBSL layer using <code>LiveUpdatePortal</code>
 * to provide Live Update services to the UI layer.
 * 
 *
 */
public class LiveUpdateDelegate extends PortalImpl
	implements ILiveUpdateDelegate {

	/**
	 * <code>LiveUpdateDelegate</code> is an instance of the the portal 
	 * communication Utility. The caller gets its own instance of the portal.
	 * 
	 * @param sbj   the Subject of the User initiating the call
	 * @param server Master server on which the operation must be performed. 
	 */
	public LiveUpdateDelegate(Subject sbj, String server) {
		super ( sbj, server);
		debugHeader_ = "icache.liveupdate.LiveUpdateDelegate-> ";
		debugPrint("Creating LiveUpdateNBSLAgent");
		luPortal = new LiveUpdatePortal(sbj, server);
	}


	/**
	 * Delegate for submitting Live Update jobs. The jobs are run on a worker
	 * thread and the listener is notified when it finishes.
     * @param jobStatusListener the Listener objects that receives NBSL returned status information.
     * @param policy an array containing 1 or multiple policies.
	 * 
	 */
	public void runLiveUpdate(LiveUpdateJobStatusListener jobStatusListener, final String policy[]) {
		debugPrint("Entered runLiveUpdate() method in LiveUpdateDelegate");
		// construct() runs on the worker thread. finished() runs after it returns and reads its
		// result through getValue().
		SwingWorker jobWorker = new SwingWorker () {
			public Object construct() {
				try {
					debugPrint("Before calling runLiveUpdate() method on agent.");
					return luPortal.runLiveUpdate(policy);
				}
				catch(PortalException portalException) {
					debugPrint("PortalException > "+portalException.getMessage());
					// Returned rather than thrown, so finished() can route it to the listener's
					// portalException callback.
					return portalException;
				}
			}//end of construct()
			
			public void finished() {
				debugPrint("Inside finished() method of job worker");
				Object retValue = getValue();				
				// Any value other than a PortalException is treated as the LiveUpdateEvent
				// returned by the portal.
				if(retValue instanceof PortalException)
				{
					jobStatusListener.portalException(new PortalExceptionEvent(this, (PortalException)retValue));					
				} else {
					jobStatusListener.liveUpdateJobSubmitted((LiveUpdateEvent)retValue);
				}
			}						
		};
		// Returns at once. Results reach the caller only through the listener.
		jobWorker.start();
		debugPrint("Exiting runLiveUpdate() method in LiveUpdateDelegate");
	}
	
	private LiveUpdatePortal luPortal;

}

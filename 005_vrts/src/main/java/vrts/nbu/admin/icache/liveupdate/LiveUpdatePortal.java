package vrts.nbu.admin.icache.liveupdate;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;

/**
 * Portal that interacts with the NBSL layer to provide Live Update services
 * to the Java Portal Layer.
 * 
 *
 */
public class LiveUpdatePortal implements ILiveUpdatePortal{
	
	/**
	 * Constructor that initializes the Portal to talk to a particular
	 * master server.
	 * 
	 * @param sbj the Subject that is used to initiate a JAAS Login to 
	 * 			  the Master Server.
	 * @param server the Master server on which the jobs will be initiated.
	 */
	public LiveUpdatePortal(Subject sbj, String server)
	{
		// Each portal owns one agent bound to this subject and server, and forwards calls to it
		// unchanged.
		luAgent = new LiveUpdateNBSLAgent(sbj,server);
	}

	/**
     * Method to trigger live update jobs.
     * 
     * @param policy an array containing 1 or multiple policies.
     * @throws PortalException if no result can be returned.
     * @return				  NBSL returned status information.
     */
	public Object runLiveUpdate(String policy[])
	throws PortalException
	{
		// Blocks on the calling thread until NBSL answers. LiveUpdateDelegate calls this from a
		// worker thread.
		return luAgent.runLiveUpdate(policy);
	}

	private LiveUpdateNBSLAgent luAgent;
}

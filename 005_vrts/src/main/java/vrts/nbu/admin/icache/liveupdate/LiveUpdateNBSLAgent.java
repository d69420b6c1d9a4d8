package vrts.nbu.admin.icache.liveupdate;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.LiveUpdate.LiveUpdateCF;
import Symantec.NetBackup.SL.LiveUpdate.LiveUpdateCFHelper;
import Symantec.NetBackup.SL.LiveUpdate.LiveUpdateManager;
import Symantec.NetBackup.SL.NBSLOpException;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.liveupdate.adapters.LiveUpdateEvent;

/**
 * Agent that interacts with the NBSL layer to provide Live Update services
 * to the Java Portal Layer.
 * 
 *
 */
public class LiveUpdateNBSLAgent {

	/**
	 * Constructor that initializes the Agent to talk to a particular
	 * master server.
	 * 
	 * @param sbj the Subject that is used to initiate a JAAS Login to 
	 * 			  the Master Server.
	 * @param server the Master server on which the jobs will be initiated.
	 */
	public LiveUpdateNBSLAgent(Subject sbj, String server)
	{
		// The session portal is captured once. Each runLiveUpdate call fetches a new host session
		// and Live Update manager from it.
		ServerDelegate serverDelegate = DelegateControl.getServerDelegate(sbj, server);
		m_hostSessionPortal = serverDelegate.getHostSessionPortal();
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
		ErrorRecord jobStatus[] = null;

		try {
			LiveUpdateManager m_luManager = m_hostSessionPortal
					.getHostSession().getLiveUpdateManager();
			ControlFacet cf = m_luManager.aControlFacet();

			LiveUpdateCF luCF = LiveUpdateCFHelper.narrow(cf);

			// An NBSLOpException from the request itself does not abort the call. Its error
			// records list the policies that failed, and an event is still returned. A null
			// jobStatus means every policy counts as submitted.
			try {
				// send the live update request
				luCF.runLiveUpdate(policy);
			} catch (NBSLOpException nbslException) {
				// extract error records from the exception object
				jobStatus = nbslException.errRecSeq;
			}
			LiveUpdateEvent liveUpdateEvent = new LiveUpdateEvent(jobStatus,
					policy);
			return liveUpdateEvent;

		} catch (NBSLOpException nbslException) {
		    PortalException portalEx =  new PortalException(nbslException);
		    throw portalEx;
		} catch (ActionFailedException actionFailedEx) {
			PortalException portalEx = new PortalException(actionFailedEx);
			throw portalEx;
		} catch (TIMEOUT timeoutEx) {
			NBSLTimeoutException nbslExcep = new NBSLTimeoutException(timeoutEx);
			nbslExcep.appendStatus(195);
			throw nbslExcep;
		} catch (SystemException corbaEx) {
			PortalException portalEx = new PortalException(corbaEx);
			throw portalEx;
		}

	}// end of runLiveUpdate

	private HostSessionHelper m_hostSessionPortal;

} // end of class

/*
 * Validates VM server credentials through the NetBackup service layer. The constructor takes a
 * host session portal from the server delegate, and each call asks it for a policy manager,
 * narrows the manager's control facet to a policy control facet and runs the credential check
 * there. Service and CORBA failures are converted into PortalException or its subclasses, and a
 * general CORBA system failure also resets the shared host session before rethrowing.
 */
package vrts.nbu.admin.icache.vmware;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacet;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacetHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyManager;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.intf.IVMServerHostNBSLAgent;

/**
 * This is the Agent class that talks to the NBSL interface to perform
 * vmware specific operations on the VM Server Host objects. The commands are 
 * executed NBU master server host. All non-parameterized public methods of this
 * class are run using ControlFacet interface of the PolicyManager class.
 * 
 */
public class VMServerHostNBSLAgent extends Agent implements IVMServerHostNBSLAgent
{
	private HostSessionHelper m_hostSessionPortal = null;

	public VMServerHostNBSLAgent(Subject subject, String serverName) 
	{
		super(subject, serverName);
		ServerDelegate serverPortal = DelegateControl.getServerDelegate(subject, serverName);
		m_hostSessionPortal = serverPortal.getHostSessionPortal();
	}
	


	/**
	 * Returns null when no policy manager is available; the facet call takes the proxy name first
	 * and the server name second.
	 */
	@Override
	public VMVirtualServerCredStatus validateVMcredentials(String serverName, String vmProxyServerName)
			  throws PortalException
	{
		VMVirtualServerCredStatus status = null;
		try
	    {
			PolicyManager policyManager = m_hostSessionPortal.getPolicyManager();
			if(policyManager != null)
			{
				debugPrint("Calling to validate VM server  "+ serverName + "With Proxy server as " + vmProxyServerName);
				status = getPolicyControlFacet(policyManager).validateVMCredential(vmProxyServerName,serverName);
			}
			return status;
	   }
	   catch (NBSLOpException e)
	   {
		   throw new PortalException(e);
	   }
	   catch (ActionFailedException actionFailedException)
	   {	  
		   debugPrint("validateVMcredetials: " + actionFailedException.getMessage());
	   	   throw new PortalException(actionFailedException);
	   }
       catch(PortalException portalException)
       {
           debugPrint("validateVMcredetials: " + portalException.getMessage());
           throw portalException;
       }
	   catch (NO_PERMISSION e)
	   {	      
	      NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
	      accessException.appendStatus(188);
	      throw accessException;
	   }
	   catch (TIMEOUT e)
	   {
	      NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
	      timeoutException.appendStatus(195);
	      throw timeoutException;
	   }
	   catch (SystemException e)
	   {
	      // Only this branch resets the host session; the access and timeout branches leave it
	      // untouched.
	      this.resetConnection();
	      throw new PortalException(e);
	   }	
	}

	/**
	 * With a null manager the facet stays null and is narrowed as is; a service error while
	 * fetching the facet becomes a PortalException.
	 */
	private PolicyControlFacet getPolicyControlFacet(PolicyManager policyManager) throws PortalException {

		ControlFacet oueryFacet = null;
		try{
			if(policyManager != null) {

				oueryFacet = policyManager.acontrolFacet();
			}
		}
		catch(NBSLOpException e)
		{
			throw new PortalException(e);
		}
		return  PolicyControlFacetHelper.narrow(oueryFacet);
	}

        /**
         * Synchronized so that concurrent failure handlers on this agent reset the session one at
         * a time.
         */
        private synchronized void resetConnection()
	{
	    m_hostSessionPortal.reset();
	}
}

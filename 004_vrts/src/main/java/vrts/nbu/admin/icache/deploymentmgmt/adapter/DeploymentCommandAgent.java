package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.builder.NbinstallcmdCommandBuilder;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentCommandInfo;
import vrts.nbu.admin.icache.intf.IDeploymentCommandAgent;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.http.RestClientWrapperAgent;

public class DeploymentCommandAgent 
	extends RestClientWrapperAgent 
	implements IDeploymentCommandAgent {

	/**
	 * Call constructor of the super class
	 */
	public DeploymentCommandAgent(
			Subject subject, 
			String serverName) {
		// The lock is made per instance, so it only serializes calls made on the same agent.
		super(subject, serverName);
		
		//
		// Create the server request lock
		//
		serverRequestLock_ = new Object();
	}
	
	/**
	 * Execute deployment command. Command line for this command is built by
	 * NbinstallcmdCommandBuilder.
	 * 
	 * @param info
	 *           Deployment command info object
	 * @exception PortalException
	 *               exception is thrown if command fails
	 */	
	public void executeAdHocDeploymentCommand(DeploymentCommandInfo info,UIArgumentSupplier uiArgumentSupplier) throws PortalException {
		// Runs one command at a time per agent. Taking the pooled request and returning it both
		// happen inside the lock.
		synchronized(serverRequestLock_) {
			ServerRequestPool pool = ServerRequestPool.getInstance();
			ServerRequest sr = null;
			try {
				sr = pool.popServerRequest(getSubject());
				String commandline = NbinstallcmdCommandBuilder.buildNbinstallcmdCommandForAdHocUpgrade(info);
				ServerRequestPacket packet = sr.execCommand(commandline, false);
				// A nonzero status becomes a PortalException carrying the packet's code and
				// message. That exception is not a ServerException, so it passes the catch below
				// unchanged.
				if (packet.statusCode != 0)
						throw new PortalException(packet.statusCode,
								packet.errorMessage);
			} catch (ServerException se) {
				throw new PortalException(se.getErrorCode(), se.getErrorMsg());
			} finally {
				// The request goes back to the pool on success and on either failure path. It is
				// skipped only when popServerRequest itself threw and nothing was taken.
				if (sr != null)
					pool.pushServerRequest(sr);
			}
		}
	}
	
	/**
	 * Manual deployment command; does nothing in this agent.
	 * 
	 * @param info
	 *           Deployment command info object
	 */	
	public void executeManualDeploymentCommand(DeploymentCommandInfo info,UIArgumentSupplier uiArgumentSupplier) throws PortalException {
		
	}	

	/*
	 * ********************************************************************
	 * Variables
	 * ********************************************************************
	 */

	// Synchronize lock for server request calls from each instance
	protected Object serverRequestLock_ = null;
}

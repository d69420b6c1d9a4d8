package vrts.nbe;

import java.awt.Frame;

import javax.security.auth.Subject;

import vrts.common.launch.ContextConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.AppsPermission;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.misc.RoleBasedSecurityAgent;
import vrts.shared.AppsPermissionConstants;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.NbjConfig;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.SharedUtil;

/**
 * The ConnectionValidator class contains the logic necessary to determine whether the current user is authorized
 * to run the CyviRa Administration Console. The ConnectionValidator connects to the master server to
 * determine whether the user is authorized and if the remote server is of the correct version.
 */
public class ConnectionValidator implements ContextConstants, AppsPermissionConstants, vrts.nbu.LocalizedConstants 
{
	UIArgSup uiArgSup = null;
	/**
	 * Only ever assigned, never reset, so it holds the message from the last failing check.
	 */
	String errMsg = null;

	public ConnectionValidator(Subject subject, String serverName, Frame frame)
	{
		uiArgSup = new UIArgSup( subject, serverName, frame );	
	}
	
	/**
	 * Method used to check if the current user is authorized to run the CyviRa Administration Console and is
	 * connected to a valid master server. If the user is not authorized, a dialog explaining the reason is shown.
	 * @param contextID - the context that the user wants to log into
	 * @return true if the user is authorized and is talking to a valid master server.
	 */
	public boolean userAuthorized(int contextID) {
		boolean bVal = false;
		
		// Privileges are checked only after the server check passes, so errMsg describes the first
		// step that failed.
		bVal = isMasterServer();
		if (bVal) {
			bVal = hasAdminPrivileges(contextID);
		}
		
		if (!bVal) {
			// Show why we can't login
			AttentionDialog d = new AttentionDialog( uiArgSup.getFrame(),
													 errMsg,
													 vrts.nbu.LocalizedConstants.ST_CyviRa_Administration );
			d.setSize( 425, 125 );
			AttentionDialog.resizeDialog( d );
			d.setVisible( true );
			// Released once setVisible returns.
			d.dispose();
		}
		
		return bVal;
	}

	/**
	 * Method used to check if the current user is authorized to run the CyviRa Administration Console and is
	 * connected to a valid master server. This method returns the same message as userAuthorized, but does not
	 * display a GUI interface to the user.
	 * @param contextID - the context that the user wants to log into
	 * @return a formatted message describing what's wrong if the user doesn't have the right privileges or is
	 * talking to a master server of an unsupported version.
	 */
	public String userAuthorizedStr(int contextID) {
		String sVal = null;
		boolean bVal = false;
		
		bVal = isMasterServer();
		if (bVal) {
			bVal = hasAdminPrivileges(contextID);
		}
		
		if (!bVal) {
			// Returns null on success and "" when a check failed without setting a message.
			sVal = (errMsg == null) ? "" : errMsg;
		}
		
		return sVal;
	}
	
	private boolean isMasterServer() {
		boolean bVal = false;
		// A portal is created for each check and always released in the finally block, including
		// after a PortalException.
		ServerPortal serverPortal = PortalControl.createServerPortal(
				uiArgSup,
				uiArgSup.getSubject(),
				uiArgSup.getServerName());
		HostGenderDelegate hostGenderDelegate =
				serverPortal.getHostGenderPortal();
		
		try {
			ServerPacket packet = null;
			HostGenderInfo hostGenderInfo = hostGenderDelegate.getHostGenderInfo(
					false);

			// Determine if remote server is compatible
			int releaseNumber = hostGenderInfo.getReleaseNumber();
			
			/*
			 * If major version is not current then connection is invalid
			 * Example current major version = 7.0
			 * Client  Version  Server Ver.  Status
			 * 7.0     7.0.0.0  7.0.0.1     Good
			 * 7.0     7.0.0.0  7.0.1.0	    Good
			 * 7.0     7.0.0.0  8.0.0.0     Bad
			 * 7.0     7.0.0.0  6.0.0.0     Bad
			 * 7.0     7.0.0.0  5.0.0.0     Bad
			 * 7.0     7.0.0.0  4.0.0.0     Bad
			 */
			
			boolean isReleaseVersionCompatible = true;

			// Both conditions must hold: the release number must equal exactly 800000, and the
			// release string must pass the compatibility check against "8.0".
			if (releaseNumber != 800000) {
				isReleaseVersionCompatible = false;
			}
			else if (!HostGenderInfoProvider.isReleaseVersionCompatible(
	    					"8.0",
	    					hostGenderInfo.getReleaseString()))
			{
				isReleaseVersionCompatible = false;
			}
			
			if (!isReleaseVersionCompatible) {
				errMsg = SharedUtil.format( LocalizedConstants.FMT_Unsupported_Version_Error_Msg, new String[] { "8.0", uiArgSup.getServerName(), hostGenderInfo.getReleaseString() } );
			} else {
				bVal = true;
			}
		}

		catch ( PortalException e )
		{
			String[] packetMessages = e.getMessages();
			// Substitutes a single empty message, so index 0 below always exists.
			if ( packetMessages == null || packetMessages.length == 0 )
			{
				// Protect against an empty array. This shouldn't happen but better be
				// safe than have a NullPointerException.
				packetMessages = new String[ 1 ];
				packetMessages[ 0 ] = "";
			} // if

			String args[] =
			{
				uiArgSup.getServerName(),
				packetMessages[ 0 ],
				String.valueOf( e.getStatusCode() )
			};
			errMsg = SharedUtil.format( LocalizedConstants.FMT_Connection_Error, args );
		}

		finally
		{
			PortalControl.releaseServerPortal( uiArgSup.getSubject(), uiArgSup.getServerName() );
		} // finally 
		return bVal;
	}
	
	/**
	 * This function checks the admin privileges of the user. We first check to see
	 * if the user is authorized for RBAC. If this is true, then we check the flag 
	 * that is returned to indicate if the master server has enhanced authorization configured
	 * or not. If it is configured, we then call the logic in the nbjConfig to check
	 * if the Java JAR file is configured to use enhanced auth. If it is, then we 
	 * call a snippet of logic that calls over the portal interface for enhanced auth.
	 * If this fails, we also fail the login. If the nbjConfig object returns false, we 
	 * override the result from VXSS_GET_INFO and let them in if they are an NBAC admin
	 * OR an enhanced auth super user.
	 * @param contextID - the context ID
	 * @return true/false
	 */
	private boolean hasAdminPrivileges(int contextID) {
		boolean bVal = false;
		boolean enhAuthConfigured = false;
		
		// first, check with the master server to see if the user has VXSS_GET_INFO access
		RoleBasedSecurityAgent rbsAgent = new RoleBasedSecurityAgent(uiArgSup.getSubject(), uiArgSup.getServerName());
		ServerPacket packet = rbsAgent.getVxssInfo( uiArgSup.getServerName(), true );

		if ( packet != null )
		{

			if ( packet.getStatusCode() == 0 )
			{
				// Flags 6, 4 and 2 are read as Booleans. Flag 6 grants access at once. If flag 4
				// is true, flag 2 decides admin status. Otherwise only the context check below
				// decides.
				Object[] rbsFlags =	packet.getObjects();
			
				// this flag lets the user in directly
				if (((Boolean)rbsFlags[6]).equals(Boolean.TRUE)) {
					bVal = true;
				} else {
					// this flag means the Java console server is NOT in standalone mode
					if (((Boolean)rbsFlags[4]).equals(Boolean.TRUE)) {
						// If the return flag is false, the user running this login is NOT a NBAC admin,
						// so show a NBAC authorization error message.
						if (((Boolean)rbsFlags[2]).equals(Boolean.FALSE)) {
							String args[] = { uiArgSup.getServerName() };
							// The context check below still runs after this message is set and can
							// grant access. errMsg is replaced only if that check also fails.
							errMsg = SharedUtil.format( LocalizedConstants.FMT_Not_Admin_Error_Msg, args );
						} else {
							bVal = true;
							enhAuthConfigured = true;
						}
					} 
				
					// Not yet authorized, or enhanced auth is configured: check the context privileges
					if (!bVal || enhAuthConfigured) {				
						NbjConfig nbjConfig = NbjConfig.getInstance();				
						boolean nbjAuthWithEnhAuth = nbjConfig.useNBjAuthWithEnhAuth();
					
						// With enhanced auth configured, the user stays admitted unless NbjConfig
						// asks for the context check, which can then revoke access.
						if(enhAuthConfigured) {
							if (nbjAuthWithEnhAuth) {
								bVal = hasContextPrivileges(contextID);
							}
						} else {
							bVal = hasContextPrivileges(contextID);
						}
					}
				}
			} 
			else 
			{
				String[] args = { String.valueOf( packet.getStatusCode() ), packet.getMessages()[ 0 ] };
				errMsg = SharedUtil.format( vrts.common.launch.LocalizedConstants.FMT_Role_Based_Security_Error_Msg, args );
			} // else
		}
		else
		{
			String[] args = 
			{ 
				vrts.common.launch.LocalizedConstants.Unknown_Msg, 
				vrts.common.launch.LocalizedConstants.Null_Packet_Returned_Msg
			};
			errMsg = SharedUtil.format( vrts.common.launch.LocalizedConstants.FMT_Role_Based_Security_Error_Msg, args );
		} // else		
		return bVal;
	}
	
	private boolean hasContextPrivileges(int contextID) {
		boolean bVal = false;
		String appName = null;
		AppsPermission appPermission = new AppsPermission(uiArgSup, true);
		
		// Do a check for the context that the user is trying to enter
		if (contextID == 1) {
			bVal = appPermission.isAppAuthorized(6);
			appName = LocalizedConstants.TR_Device_Monitor;
		} else if (contextID == 2) {
			bVal = appPermission.isAppAuthorized(0);
			appName = LocalizedConstants.TR_Media_and_Device_Management;
		} else if (contextID == 3 || contextID == 4) {
			bVal = appPermission.isAppAuthorized(5);
			appName = LocalizedConstants.TR_Activity_Monitor;
		} else {
			// Any other context is allowed if the user is authorized for any of these tasks
			bVal = appPermission.isAppAuthorized(0)
				||
					appPermission.isAppAuthorized(1)
				||
					appPermission.isAppAuthorized(2)
				||
					appPermission.isAppAuthorized(4)
				||
					appPermission.isAppAuthorized(5)
				||
					appPermission.isAppAuthorized(6)
				||
					appPermission.isAppAuthorized(8)
				||
					appPermission.isAppAuthorized(10)
				||
					appPermission.isAppAuthorized(13);
		} 
		if (!bVal) {
			// Context 0 uses a message that needs only the server name.
			if (contextID == 0) {
				errMsg = SharedUtil.format( vrts.common.launch.LocalizedConstants.FMT_No_Admin_Privileges_Msg, uiArgSup.getServerName() );	
			} else {
				String args[] = { appName, uiArgSup.getServerName() };
				errMsg = SharedUtil.format( vrts.common.launch.LocalizedConstants.FMT_Cant_Admin_Context_Msg, args );
			}

		} 
		return bVal;
	}
	
	private class UIArgSup extends UIArgumentSupplierAdapter {
		// ServerRequest.
		ServerRequest sr = null ;
		Subject subject ;
		String serverName = null;
		
		// The Frame from which to work
		Frame frame = null;
		
		public UIArgSup( Subject subject, String serverName, Frame frame )
		{
			this.subject = subject;
			// The request is derived from the subject once, at construction.
			sr = AuthenticationUtil.getServerRequest( subject );
			this.serverName = serverName;
			this.frame = frame;
		}
		
		public Frame getFrame() {
			return frame;
		}
		
		public Subject getSubject() {
			return subject;
		} 
	
		public ServerRequest getServerRequest() {
			return sr ;
		} 
	
		public String getServerName() {
			return serverName;
		} 	
	}
}

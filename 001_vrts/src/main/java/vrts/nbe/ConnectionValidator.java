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
 * This is the Connection Validator class.
 */

public class ConnectionValidator implements ContextConstants, AppsPermissionConstants, vrts.nbu.LocalizedConstants {	
	
	/** 
	 * UI Arguments Supplier 
	 */
	UIArgSup uiArgSup = null;	

	/** 
	 * Error message.
	 */
	String errMsg = null;

	/**
	 * Creates a validator for the given server.
	 */
	public ConnectionValidator(Subject subject, String serverName, Frame frame) {		
		// One supplier per validator; it fixes the subject, server and frame used by every check
		// below.
		uiArgSup = new UIArgSup(subject, serverName, frame);				
	}

	/** 
	 * Returns if user is authorized to logon to the specified context.
	 * First, it checks if the server runs a supported release.
	 * Then, it checks if account has admin privilege.
	 * Finally, if applicable, it checks if account has the application rights.
	 * Shows the error message in a dialog if the user is not authorized.
	 * @param contextID context to verify authorization
	 */
	public boolean userAuthorized(int contextID) {
		// The release check runs first and the privilege check only if it passes, so errMsg holds
		// the message of the first step that failed.
		boolean bVal = false;
		
		//does server run a supported release?
		bVal = isMasterServer();
	
		if(bVal) {
			//check if user is an admin
			bVal = hasAdminPrivileges(contextID);
		}
		
		if (!bVal) {
			AttentionDialog d = new AttentionDialog(uiArgSup.getFrame(), errMsg, vrts.nbu.LocalizedConstants.ST_CyviRa_Administration);
		    d.setSize(425, 125);
		    AttentionDialog.resizeDialog(d);
		    d.setVisible(true);
		    d.dispose();
    }

    return bVal;
	} // userAuthorized	

	/** 
	 * Returns if user is authorized to logon to the specified context.
	 * First, it checks if the server runs a supported release.
	 * Then, it checks if account has admin privilege.
	 * Finally, if applicable, it checks if account has the application rights.
	 * @param contextID context to verify authorization
	 * @return null if authorized, otherwise the error message
	 */
	public String userAuthorizedStr(int contextID) {
		String sVal = null;
		boolean bVal = false;
		
		//does server run a supported release?
		bVal = isMasterServer();
		if(bVal) {
			//check if user is an admin
			bVal = hasAdminPrivileges(contextID);
		}
		if (!bVal) {
			// When no message was set, failure returns an empty string rather than null, so
			// callers can still tell failure from success.
			sVal = (errMsg == null) ? "" : errMsg;
		}

		return sVal;
	} // userAuthorizedStr

	
	/**
	 * Checks that the server runs release 8.1.
	 * @return true if the server release is supported
	 */
	private boolean isMasterServer() {
	    boolean bVal = false;                
	    
	    // A portal is created for each check and always released in the finally block, also when
	    // the query throws.
	    ServerPortal serverPortal = PortalControl.createServerPortal(uiArgSup, uiArgSup.getSubject(), 
	        uiArgSup.getServerName());
	    HostGenderDelegate hostGenderDelegate = serverPortal.getHostGenderPortal();
	    try {
	        ServerPacket packet = null;
	        
	        HostGenderInfo hostGenderInfo = hostGenderDelegate.getHostGenderInfo(false);
	        int releaseNumber = hostGenderInfo.getReleaseNumber();
	        boolean isReleaseVersionCompatible = true;
	        // Only exactly 810000 passes; any other number, higher or lower, is rejected before
	        // the release string is checked.
	        if (releaseNumber != 810000) { // 810000 = 8.1
	            isReleaseVersionCompatible = false;
	        } else {
	            // Both the release number and the release string must match 8.1.
	            if (!(HostGenderInfoProvider.isReleaseVersionCompatible("8.1", hostGenderInfo.getReleaseString()))) {
	                isReleaseVersionCompatible = false;
	            }
	        }
	        if (!isReleaseVersionCompatible) {
	            // The format arguments are, in order, the supported release, the server name and
	            // the release the server reported.
	            String[] args = new String[3];
	            args[0] = "8.1"; // supported version
	            args[1] = uiArgSup.getServerName();
	            args[2] = hostGenderInfo.getReleaseString();
	            errMsg = SharedUtil.format(LocalizedConstants.FMT_Unsupported_Version_Error_Msg, args);
	        } else {
	            bVal = true;
	        }
        } catch (PortalException e) {
            String[] packetMessages = e.getMessages();
            // A missing or empty message list is replaced by one empty string, so
            // packetMessages[0] below always exists.
            if (packetMessages == null || packetMessages.length == 0) {
                packetMessages = new String[1];
                packetMessages[0] = "";
            }
            String[] args = new String[3];
            args[0] = uiArgSup.getServerName();
            args[1] = packetMessages[0];
            args[2] = String.valueOf(e.getStatusCode());
            errMsg = SharedUtil.format(LocalizedConstants.FMT_Connection_Error, args);
        } finally {
            PortalControl.releaseServerPortal(uiArgSup.getSubject(), uiArgSup.getServerName());
        }
			
		return bVal;
	} // isMasterServer
	
	/**
	 * Returns if admin privilege
	 *
	 */
	private boolean hasAdminPrivileges(int contextID) {
	    boolean bVal = false;    

	    boolean enhAuthConfigured = false;
	    RoleBasedSecurityAgent rbsAgent = new RoleBasedSecurityAgent(uiArgSup.getSubject(), uiArgSup.getServerName());
	    ServerPacket packet = rbsAgent.getVxssInfo(uiArgSup.getServerName(), true);
	    if (packet != null) {
	        if (packet.getStatusCode() == 0) {
	            // For a zero status, rbsFlags must hold Boolean values at indices 2, 4 and 6, or
	            // the casts and lookups below throw.
	            Object[] rbsFlags = packet.getObjects();
		    /* os admin */
		    if(((Boolean)rbsFlags[6]).equals(Boolean.TRUE)) {
	                // Flag 6 alone grants access, and no context test follows.
	                bVal = true;
		    } else if(((Boolean)rbsFlags[4]).equals(Boolean.TRUE)) {
		      // enh auth props file admin
			if(((Boolean)rbsFlags[2]).equals(Boolean.FALSE)){
			      String[] args = new String[1];
			      args[0] = uiArgSup.getServerName();
			      // If the context test below then fails, its own message replaces this one.
			      errMsg = SharedUtil.format(LocalizedConstants.FMT_Not_Admin_Error_Msg, args);
			} else {
                            bVal = true;
			    // Marks an admin found through flag 4 with flag 2 set; only this path can add a
			    // context test after access was granted.
			    enhAuthConfigured = true;
			}
	                
	            }

                if ((! bVal) || enhAuthConfigured) { // continue with the context privilege test
                  NbjConfig nbjConfig = NbjConfig.getInstance();
                  boolean nbjAuthWithEnhAuth = nbjConfig.useNBjAuthWithEnhAuth();
                  if (enhAuthConfigured) {
                    // If this setting is off, the admin result stands without a context test.
                    if (nbjAuthWithEnhAuth) {
		      /* enhanced auth is configured so lets do context
			 test in addition */
                      bVal = hasContextPrivileges(contextID); // test context
                    }
                  } else {
		    /* not an admin, context privileges decide */
		    bVal = hasContextPrivileges(contextID); // test context
		  }
	          
                }	          
	        }  else {	            
	            String[] args = new String[2];
	            args[0] = String.valueOf(packet.getStatusCode());
	            // Assumes that a non-zero status carries at least one message.
	            args[1] = packet.getMessages()[0];			
	            errMsg = SharedUtil.format(
	                    vrts.common.launch.LocalizedConstants.FMT_Role_Based_Security_Error_Msg, args);
	        }    
	    } else {
	        String[] args = new String[2];
	        // A null packet is reported with an unknown status code.
	        args[0] = vrts.common.launch.LocalizedConstants.Unknown_Msg;
	        args[1] = vrts.common.launch.LocalizedConstants.Null_Packet_Returned_Msg;		
	        errMsg = SharedUtil.format(
	                vrts.common.launch.LocalizedConstants.FMT_Role_Based_Security_Error_Msg, args);
	    }    

	    return bVal;
	}
	
	/**
	 *  Returns true if the host has the correct context privileges
	 * @param contextID
	 * @return true if the host has the correct context privileges
	 */
	private boolean hasContextPrivileges(int contextID) {
		boolean bVal = false;
		String appName = null;
		
		AppsPermission appPermission = new AppsPermission(uiArgSup, true);

		// Contexts 1 to 4 each need one particular application right. Every other context,
		// including 0, passes when any one of the listed rights is granted, and the || chain stops
		// at the first.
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
			bVal = appPermission.isAppAuthorized(0)
			|| appPermission.isAppAuthorized(1)
			|| appPermission.isAppAuthorized(2)
			|| appPermission.isAppAuthorized(4)
			|| appPermission.isAppAuthorized(5)
			|| appPermission.isAppAuthorized(6)
			|| appPermission.isAppAuthorized(8)
			|| appPermission.isAppAuthorized(10)
			|| appPermission.isAppAuthorized(13);
		}
		
		if (!bVal) {
			// Context 0 gets the general no-admin message; the others name the application set
			// above.
			if (contextID == 0) {
				errMsg = SharedUtil.format(
						vrts.common.launch.LocalizedConstants.FMT_No_Admin_Privileges_Msg, uiArgSup.getServerName());
			} else {
				String[] args = new String[2];
				args[0] = appName;
				args[1] = uiArgSup.getServerName();
				errMsg = SharedUtil.format(
						vrts.common.launch.LocalizedConstants.FMT_Cant_Admin_Context_Msg, args);
			}
		}
		return bVal;
	}
	
	/**
	 * UI Argument Supplier class
	 *
	 */
	private class UIArgSup extends UIArgumentSupplierAdapter { 
		//inner class

		ServerRequest sr = null;
		Subject subject;
		String serverName = null;
		Frame frame = null;

		public UIArgSup(Subject subject, String serverName, Frame frame) {
			this.subject = subject;
			// The server request is fetched once from the subject and reused for the life of this
			// supplier.
			sr = AuthenticationUtil.getServerRequest(subject);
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
			return sr;
		}

		public String getServerName() {
			return serverName;
		}

	}
}

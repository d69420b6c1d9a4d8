/*
 * Starts the administration console. main builds the console and opens its login. Once credentials
 * are accepted, loginComplete hands the work to a SwingWorker: its construct step runs
 * loginComplete1 and its finished step shows the result. loginComplete1 reads the server's
 * security settings to decide whether administration and user unlocking are allowed, can warn
 * about a missing user certificate or an unreachable NBSL service, and builds the NBEFrame with
 * those flags. The worker treats a null result as a cancelled login, an NBEFrame as success, and
 * any other value as an error to report.
 */
package vrts.nbe;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import vrts.common.server.VMangle;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.AppsPermission;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.misc.GlobalAttrPortal;
import vrts.nbu.admin.icache.misc.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.telemetry.Telemetry;
import vrts.shared.GUIInitializationException;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.security.bootstrap.BpjavaNBACInfo;
import vrts.shared.security.callback.VxSSModes;
import vrts.shared.server.HostConnection;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class AdminConsole extends JavaPresentationLayer implements LoginFrame.LoginClient {
	public static final String PERSISTENCE_NAME = "vrts.nbe.AdminConsole";
	
	static {
		// Runs once when the class loads, before main or any constructor, so logging is ready
		// before login starts.
		Logging.initialize();
	}

    public AdminConsole() {
        super(PERSISTENCE_NAME);
    }

	public static void main(String[] args) {
		try {
            // Runs before any Swing work is queued; a failure here lands in the catch below and
            // ends the process.
            VMangle.init();
            
			// invokeAndWait blocks main until the console is built and the login is started on the
			// Swing event thread. Any Throwable, including one raised inside run, is printed and
			// the process exits with status 1.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					// Create the starting frame - the login frame
					AdminConsole console = new AdminConsole();
					console.standaloneInit();
					console.initiateLogin();
				}
			});

		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Once login details are given this function is called. It builds an
	 * NBEFrame in the background and shows it, or reports the login failure.
	 */
	public void loginComplete(
			final Subject subject,
			final LoginFrame.LoginResultCallback callback, 
			final LoginFrame parentFrame) {
		// The parent's login handling runs before the frame is built.
		super.loginComplete(subject, callback);
		
		SwingWorker worker = 
            new SwingWorker() {
    			// Returns the frame, null, or the caught Throwable itself, so finished can tell
    			// the three outcomes apart without an exception crossing between the two steps.
    			public Object construct() {
    				Object o;
    				
    				try {
    					o = loginComplete1(subject, parentFrame);
    				} catch (Throwable e) {
    					o = e;
    				}

    				return o;
    			}
    			 
    			public void finished() {
    				Object o = getValue();

    				// loginComplete1 returns null only when the user cancels the
    				// missing-certificate warning.
    				if (o == null) {
    					// Login cancelled
    					callback.loginFailed();
    				} else if (o instanceof NBEFrame) {
    					callback.loginSucceeded(); // Login complete

    					// Show the frame and close the login dialog
    					final NBEFrame nbeFrame = (NBEFrame)o;

                        String loginHostName = AuthenticationUtil.getLoginHostName(subject);
                        // This portal for the login host supplies the subject, server name and
                        // banner adapter. The finally block releases it even if the banner,
                        // showing the frame or the focus calls throw.
                        ServerPortal serverPortal = PortalControl.createServerPortal(null, subject, loginHostName);
                        try {
                            // The login banner appears before the main frame becomes visible, and
                            // only when the client release check passes.
                            if (HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.4")) {
                                showLoginBannerDialog(serverPortal.getSubject(), serverPortal.getServerName(), serverPortal.getLoginBannerAdapter());
                            }

                            nbeFrame.setVisible(true);
                            disposeLogin();
                            nbeFrame.requestFocus();

    						// set the focus on the most relevant NBE pane;
    						// this has to happen after the frame is visible
    						nbeFrame.nbeMain.setDefaultFocus();
                            
                            // A failed registration is logged at debug level 4 and does not stop
                            // the console.
                            try {
                                // register for events
                                registerForEvents(nbeFrame, serverPortal.getSubject(), serverPortal.getServerName(),
                                        nbeFrame.nbeMain.getServerType());
                            } catch (PortalException | RuntimeException e) {
                                Debug.println(4,
                                        "AdminConsole::registerForEvents " + e);
                            }
                        } finally {
                            PortalControl.releaseServerPortal(subject, loginHostName);
                        }
                        // A Telemetry object is created only for server type 0, after the portal
                        // has been released.
                        if (nbeFrame.nbeMain.getServerType() == 0) {
                            new Telemetry(subject,AuthenticationUtil.getLoginHostName(subject));
                        }
    				} else {
    					// got an exception
                        if(o instanceof GUIInitializationException) {
                            GUIInitializationException e = (GUIInitializationException)o;
                            // The exception's message is inserted into the localized init-error
                            // text. Other throwables below get the generic text, and every error
                            // path ends in loginFailed.
                            String errMsg = SharedUtil.format(LocalizedConstants.ERR_gui_init_error, e.getMessage());
                            handleLoginException(e, e.getMessage(), errMsg);
                        } else if(o instanceof Throwable) {
                            Throwable t = (Throwable)o;
                            handleLoginException(t, t.getMessage(), LocalizedConstants.ERR_unknown_gui_init_error);
                        } else {
                            Exception e = new Exception();
                            handleLoginException
                            (e, "Unexpected error has occurred.",
                                    LocalizedConstants.ERR_unknown_gui_init_error);	
                        }

						callback.loginFailed();
					}
    			}
            };
 
		// Starts the worker; loginComplete returns without waiting for the frame.
		worker.start();
	}
	
	/**
	 * Works out the permission flags and builds the main frame. It returns null only on a
	 * cancelled certificate warning, and any exception it throws is caught by the worker and
	 * reported there.
	 */
	private NBEFrame loginComplete1(Subject subject, LoginFrame parentFrame) 
	throws GUIInitializationException {
		MyUIArgumentSupplier argSup = null;
		boolean adminAllowed = false;
		boolean unlockAllowed = false;
		LoginLogger logger = new LoginLogger(this);
        String loginHostName = AuthenticationUtil.getLoginHostName(subject);

		// check if we are going to administer the local host or/and remote host
        logger.log(LB_Reading_Host_Information);

        // one off call before loading
		atConnectionToServer(subject);
			
        argSup = new MyUIArgumentSupplier(subject);

        logger.log(LocalizedConstants.LST_reading_auth_conf);

        // This delegate for the login host is created here and released further down, once the
        // permission and certificate checks are done.
        final  RoleBasedSecurityAgent rbsAgent = 
        	DelegateControl.createServerDelegate(subject, loginHostName).getRoleBasedSecurityAgent();
        // Check to see if the user has admin privileges
		// to do admin activities.
        
        ServerPacket packet = rbsAgent.getVxssInfo();
        HostConnection hc = HostConnectionsMgr.getInstance().getLoggedInHostConnection();
		// Permissions are granted only when the security info packet arrives with status 0;
		// otherwise admin and unlock both stay false.
		if ((packet != null) && (packet.getStatusCode() == 0)) {
			boolean enhAuthConfigured = false;

			// NBAC grants admin and unlock outright and skips the AppsPermission block. Enhanced
			// authentication grants admin only if the user holds those privileges, and such a
			// grant also sets enhAuthConfigured.
			if (rbsAgent.isNbacConfigured(packet)) {
				adminAllowed = true;
				unlockAllowed = true;
				hc.setAuthAdminAllUser(false);
			} else if (rbsAgent.isEnhAuthConfigured(packet)) {
				adminAllowed = rbsAgent.hasEnhAuthAdminPrivileges(packet);
				if (!adminAllowed)
					System.out.println("hasEnhAuthAdminPrivileges: adminAllowed is false");
				enhAuthConfigured = adminAllowed;
			}
			
			// Example: NBAC off, enhanced auth on and privileges present make both flags true, so
			// AppsPermission runs anyway and its answers replace admin, unlock and the all-user
			// flag. With NBAC on, this block is skipped.
			if (!adminAllowed || enhAuthConfigured) {
				AppsPermission appsPerm = new AppsPermission(argSup);
				adminAllowed = appsPerm.hasAdminPrivileges();
				if (!adminAllowed)
					System.out.println("hasAdminPrivileges: adminAllowed is false");
				unlockAllowed = appsPerm.hasUnlockUserPermission();
				hc.setAuthAdminAllUser(appsPerm.isAuthAdminAllUser());
			}
		}

        // Without a user certificate:
        //   - VxSS REQUIRED mode is already handled through a login exception.
        //   - VxSS AUTOMATIC mode, or PROHIBITED mode with enhanced auditing,
        //     disables administration after showing a warning dialog.
        //   - VxSS PROHIBITED mode without enhanced auditing goes on to check
        //     the NBSL connection.
		BpjavaNBACInfo info = BpjavaNBACInfo.getInstance();
		boolean checkNBSLConnectivity = true;
		// The certificate rules apply only while admin is still allowed and no user certificate
		// exists; with a certificate, the flags stay as computed and NBSL is still checked.
		if (hc != null && adminAllowed && !info.isUserCertExist()) {
			boolean showAttentionDialog = false;
			if (hc.getVxSSMode() == VxSSModes.REQUIRED) {
				Debug.println("without certificate, REQUIRED mode case is ALREADY handled with Login-Exception");
			} else if (hc.getVxSSMode() == VxSSModes.AUTOMATIC) {
				Debug.println("without certificate, in AUTOMATIC mode, always restrict for BAR GUI");
				showAttentionDialog = true;
				checkNBSLConnectivity = false;
				adminAllowed = false;
			} else if (hc.getVxSSMode() == VxSSModes.PROHIBITED){
				Debug.print("without certificate, in PROHIBITED mode");
				if (hc.isEnhancedAuditing()) {
					Debug.println(" and EA ON, always restrict for BAR GUI");
					showAttentionDialog = true;
					checkNBSLConnectivity = false;
					adminAllowed = false;
				} else {
					Debug.println(" and EA OFF, check for NBSL connection...");
					showAttentionDialog = false;
				}
			}
			
			if (showAttentionDialog) {
				// Returning null here makes the worker call loginFailed; any other response
				// continues with admin disabled and the NBSL check skipped.
				int response =
					AttentionDialog.showOkCancelHelpDialog(parentFrame, 
							LB_USER_CERT_NOT_FOUND_NBAC_AUTO_OR_EA,
							vrts.nbu.LocalizedConstants.ST_CyviRa_Administration, 
							0, 
							0, 
							"HEIDD_USER_CERTIFICATE_NOT_OBTAINED");
				
				// if--> Cancelled then
				if (response == 1)
					return null;
			}
		}

        // The delegate created above is released once its security checks are done; later steps
        // obtain delegates through getServerDelegate.
        DelegateControl.releaseServerDelegate(subject, loginHostName);
	
        Debug.println("checkNBSLConnection:" + checkNBSLConnectivity);
		// NBSL is probed only when admin is allowed and no certificate rule turned the check off.
		// A dead service only produces a warning dialog, and the frame is still built.
		if (checkNBSLConnectivity && adminAllowed) {
			logger.log(LocalizedConstants.LST_connection_NBSL);
			Debug.println("Trying to connect NBSL...");

			boolean isNBSLAlive = 
				DelegateControl.getServerDelegate(subject, 
						argSup.getServerName()).getHostSessionPortal().isNBSLAlive();
			
			if ( !isNBSLAlive ) {
				AttentionDialog.showMessageDialog(parentFrame,
					LB_NBSL_CONNECTIVITY_FAILED,
	                   vrts.nbu.LocalizedConstants.ST_CyviRa_Administration,
	                   0);
                
                Debug.println("Admin Console with warning...");
			}
		}
		
        logger.log(LocalizedConstants.LST_loading_app_window);
        
		if (adminAllowed == false) {
            Debug.println("As no adminAllowed, No AdminConsole will be shown");            
        }
        
		// The frame is built whether or not admin is allowed, with the admin and unlock flags
		// passed in.
		NBEFrame nbeFrame = 
			new NBEFrame(this, subject, null, 
                         loginHostName, 
                         adminAllowed,
						 unlockAllowed,
	                     logger);

        ServerDelegate serverDelegate = DelegateControl.getServerDelegate(subject, loginHostName);
        GlobalAttrPortal globalAttrPortal = serverDelegate.getGlobalAttrPortal();

        int hostType;
        String serverName = argSup.getServerName();
        HostGenderDelegate hostGenderDelegate = new HostGenderDelegate(
                argSup.getSubject(), serverName);
        HostGenderInfo hostGenderInfo = null;
        // The host type defaults to 2 and keeps that value when the lookup throws PortalException
        // or returns null; only a host type of 0 triggers the global attributes check below.
        hostType = 2;
        try {
            hostGenderInfo = hostGenderDelegate.getHostGenderInfo(serverName, false);
        } catch (PortalException e) {
        }
        if (hostGenderInfo != null) {
            hostType = hostGenderInfo.getHostType();
        }

		if (hostType == 0) {
			logger.log(LocalizedConstants.LST_verifying_master_server_conn);
			// Verify the connection to the master server for the user
			if ( adminAllowed == true ) {
	            // A failure to read the global attributes is logged and printed but does not stop
	            // the frame from being returned.
	            try {
	            	globalAttrPortal.getGlobalAttributes(loginHostName);
	            } catch (PortalException e) {
	                logger.log(LocalizedConstants.LST_init_error);
	    			System.out.println(
	    					"AdminConsole:Could not properly initialize - " + e.getMessage());
	            }
	            
	        }
		}

		return nbeFrame;
	}
	
	/**
	 * These methods return fixed login settings for this console: application id, title, help set,
	 * icon path and prompt text.
	 */
	String getLoginAppID() {
		return "AdminConsole";
	}

	String getLoginTitle() {
		return 
			vrts.nbu.LocalizedConstants.ST_CyviRa_Administration;
	}

	String getLoginHelpSet() {
		return "Main";
	}

	String getLoginIconPath() {
		return 
			vrts.nbu.LocalizedConstants.GF_IconAdministration;
	}

	String getLoginText() {
		return vrts.nbu.admin.LocalizedConstants.LB_AdminLogin_text;
	}
		
    /**
     * Called once from loginComplete1 before permissions are read; a ServerException is printed
     * and swallowed, so login carries on.
     */
    public void atConnectionToServer(Subject subject) {
        try {
			Troubleshooter.initTroubleshooter(subject);
		} catch (ServerException ex) {
			ex.printStackTrace();
		}
    }
    
    /**
     * Reads the server request and login host name from the subject once, at construction, and the
     * getters return those stored values. AppsPermission, the NBSL delegate lookup and the host
     * type lookup draw on this supplier.
     */
    class MyUIArgumentSupplier extends UIArgumentSupplierAdapter {
    	private ServerRequest sr = null;
    	private Subject subject;
    	private String serverName;
    	
    	public MyUIArgumentSupplier(Subject subject) {
    		this.subject = subject;
    		this.sr = AuthenticationUtil.getServerRequest(subject);
    		this.serverName = AuthenticationUtil.getLoginHostName(subject);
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

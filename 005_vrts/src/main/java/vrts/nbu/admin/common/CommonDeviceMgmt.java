package vrts.nbu.admin.common;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EmptyStackException;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.VMConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * This is an abstract base class of device managing objects.
 * This class provides operations which are common to all device managing objects.
 */
public abstract class CommonDeviceMgmt
		extends CommonBaseMgmt
		implements ActionListener, DeviceMgmtInf, vrts.nbu.admin.icache.LocalizedConstants, VMConstants {
	/**
	 * Icons are loaded once, when the class is first used, and are shared by every instance and by
	 * the static getImage helpers.
	 */
	public	static	Image	imageMHDriveVolDB_ = SharedUtil.getImage(SharedUtil.getURL(GFs_MHdrive_server_vol_db_host));
	public	static	Image	imageDriveVolDB_ = SharedUtil.getImage(SharedUtil.getURL(GFs_drive_server_vol_db_host));

	public static Image	imageDriveActive = SharedUtil.getImage(SharedUtil.getURL(PNG_Drive_active));
	public static Image	imageDriveDown = SharedUtil.getImage(SharedUtil.getURL(PNG_Drive_down));
	public static Image	imageDriveUp = SharedUtil.getImage(SharedUtil.getURL(PNG_Drive_up));
	public static Image	imageDriveMixed = SharedUtil.getImage(SharedUtil.getURL(PNG_Drive_mixed));
	public static Image	imageDriveMixedActive = SharedUtil.getImage(SharedUtil.getURL(PNG_Drive_mixed_active));
	
	public static Image	imageMHDriveActive = SharedUtil.getImage(SharedUtil.getURL(PNG_MHDrive_active));
    public static Image	imageMHDriveDown = SharedUtil.getImage(SharedUtil.getURL(PNG_MHDrive_down));
    public static Image	imageMHDriveUp = SharedUtil.getImage(SharedUtil.getURL(PNG_MHDrive_up));
    public static Image	imageMHDriveMixed = SharedUtil.getImage(SharedUtil.getURL(PNG_MHDrive_mixed));
    public static Image	imageMHDriveMixedActive = SharedUtil.getImage(SharedUtil.getURL(PNG_MHDrive_mixed_active));

	/** Drive status values */
	private static final int DOWN = 0;
	/**
	 * getImageDrivePath maps only ACTIVE, UP and DOWN to icons. Every other status value yields
	 * null.
	 */
	private static final int ACTIVE = 1;
	private static final int SCSI = 2;
	private static final int UP = 3;
	private static final int DISABLED = 4;
    private static final int MIXED = 5;

	/** The host delegate for device management on the server */
	protected HostDelegate hostDelegate = null;

	/** Error dialog for global device database sync errors */
	private GlobalDatabaseErrorDialog globalDatabaseErrorDialog_;

	/** Set once the user has confirmed the global database error dialog */
	private boolean globalDatabaseSync_ = false;
	
	/** The host gender delegate for device management on the server */
	protected HostGenderDelegate hostGenderDelegate = null;
	
	private HostGenderInfo hostGenderInfo_ = null;

	/** The last loaded global device database information */
	private GlobalInfo globalInfo_ = null;

    /**
     * Implements LoadInProgressWorker to load up the inventory. Makes sure
     * any exceptions thrown from the portal objects are handled gracefully.
     */
    private class GlobalInfoWorker implements LoadInProgressWorker {

        // Was the operation user-interrupted?
        private boolean interrupted_ = false;

        /**
         * Creates the worker.
         */
        public GlobalInfoWorker() {
        }

        /**
         * Override to load up information.
         *
         * @param   serverName  Name of the server.
         * @param   refresh     If true, get fresh data.
         */
        public void loadData(String serverName, Object refresh) {
            // Cleared first so that a failed or interrupted load leaves null behind, which
            // getGlobalInfo then returns.
            globalInfo_ = null;
            ServerPacket result = null;
            try {
                // The refresh argument must be a Boolean. getGlobalInfo always passes one; any
                // other type throws ClassCastException.
                result = hostDelegate.getGlobalInfo(((Boolean)refresh).booleanValue());
                Object [] objects = result.getObjects();
                // The first object of the reply packet is taken as the GlobalInfo.
                globalInfo_ = (GlobalInfo) objects[0];
            }
            catch (PortalException e) {
                // The error is parked in fields and shown later through invokeLater.
                // showErrorMessage reads these same fields.
                errorMessages_ = e.getMessages();
                errorStatus_ = e.getStatusCode();
                CommonUtil.invokeLater(
                    new Runnable(){
                        public void run() {showErrorMessage();}
                    }
                );
            }
        }

        /**
         * Override to do cleanup if the operation is interrupted by the user.
         * This method is never invoked if <code>loadData</code> completed
         * before the user interruption.
         *
         * @see #finished
         */
        public void interrupted() {
            interrupted_ = true;
            // Reconnects the host delegate after the user interrupts, while loadData may still be
            // waiting on it.
            hostDelegate.reconnect();
        }

        /**
         * Override to execute code after the load operation completed.
         * This method is always invoked (unless <code>loadData</code> is
         * still waiting to return) regardless of whether the operation was
         * interrupted or not; it is invoked within the AWT event queue.
         *
         * @see #interrupted
         */
        public void finished() {
            // Cleanup if we didn't finish loading.
            if (interrupted_) {
                // Any result that arrived after the interruption is discarded, so callers see
                // null.
                globalInfo_ = null;
            }
        }

    } // class GlobalInfoWorker

	/** Error dialog information */
	private int errorStatus_ = -1;
	private String [] errorMessages_ = null;

	/**
	 * DeviceMgmtInf methods
	 */

	/**
	 * Signature to instantiate "this" object.
	 *
     * @param	argumentSupplier	Source emitting arguments describing the environment.
	 *
	 * @param receiver		Component that will receive and act on
	 *				events that occur within "this".
	 */
	public CommonDeviceMgmt(UIArgumentSupplier argumentSupplier, UIObject receiver) {
		super(argumentSupplier, receiver);
        ServerPortal serverPortal = PortalControl.getServerPortal(argumentSupplier);
		hostDelegate = serverPortal.getHostDelegate();
        hostGenderDelegate = serverPortal.getHostGenderPortal();
	}


	/**
	 * Get the global device database information.
	 *
	 * @param	refresh true if the host information is to be retrieved
	 * again from the global device database.
	 *
	 * @return	GlobalInfo instance. 
	 */
	public GlobalInfo getGlobalInfo(boolean refresh) {
		// A cache miss is handled like an explicit refresh: the data is loaded under the progress
		// dialog.
		boolean cached =
			ICache.isCached(10, hostDelegate.getMasterServerName());
		
		if (refresh || !cached) {
			LoadInProgressMessage loadMessage = new LoadInProgressMessage(getFrame(), true, true);
			GlobalInfoWorker worker = new GlobalInfoWorker();
			loadMessage.startLoad(hostDelegate.getMasterServerName(), new Boolean(refresh), worker);
			loadMessage.dispose();
			loadMessage = null;
		}
		else {
			// On the cached path the in-memory copy is reused. It is fetched only when absent,
			// without refresh and without a progress dialog.
			if (globalInfo_ == null) {
				try {
					ServerPacket result = hostDelegate.getGlobalInfo(false);
					Object [] objects = result.getObjects();
					globalInfo_ = (GlobalInfo) objects[0];
				} 
				catch (PortalException e) {
					String [] messages = e.getMessages();
					// On failure the error is shown and null is returned.
					displayMMErrorMessage(DG_GLOBAL_DEVICE_DATABASE_ERROR, e.getStatusCode(), messages);
					globalInfo_ = null;
				}
			}	
		}
		return globalInfo_;
	}	// getGlobalInfo


	/**
	 * Ask the server to sync up the global device database.
	 *
	 * @param	hostInfo the host to sync up
	 * @param	sync if true, get fresh data.
	 */
	public boolean setCompleteHostInfo(HostInfo hostInfo, boolean sync) {
		// The overloads without displayLtidDownError default it to true.
		return setCompleteHostInfo(hostInfo.getHostname(), sync, true);
	}	// setCompleteHostInfo


	/**
	 * Ask the server to sync up the global device database.
	 *
	 * @param	hostInfo the host to sync up
	 * @param	sync if true, get fresh data.
	 * @param	displayLtidDownError if true, display the ltid down error
	 * 		if returned by the back end.
	 */
	public boolean setCompleteHostInfo(HostInfo hostInfo, boolean sync,
			boolean displayLtidDownError) {
		return setCompleteHostInfo(hostInfo.getHostname(), sync, displayLtidDownError);
	}	// setCompleteHostInfo


	/**
	 * Ask the server to sync up the global device database.
	 *
	 * @param	hostName host to sync up
	 * @param	sync if true, get fresh data.
	 */
	public boolean setCompleteHostInfo(String hostName, boolean sync) {
		return setCompleteHostInfo(hostName, sync, true);
	}	// setCompleteHostInfo


	/**
	 * Ask the server to sync up the global device database.
	 *
	 * @param	hostName		The host to sync up.
	 * @param	sync			If true, get fresh data.
	 * @param	displayLtidDownError	If true, display the ltid down error if returned by the back end.
	 * @return			true if the user confirmed the global database error dialog
	 */
	public boolean setCompleteHostInfo(String hostName, boolean sync, boolean displayLtidDownError) {
		// The result is globalDatabaseSync_. The worker's finished() resets it to false, and
		// actionPerformed sets it to true when the error dialog is confirmed.
		LoadInProgressMessage loadMessage = new LoadInProgressMessage(getFrame(), true, true);
		SetHostInfoWorker worker = 
			new SetHostInfoWorker(hostName, sync, displayLtidDownError, this);
		loadMessage.startLoad(hostName, null, worker);
		loadMessage.dispose();
		loadMessage = null;
		return globalDatabaseSync_;
	}	// setCompleteHostInfo


     /**
     * Ask the server to update a host type.
     * 
     * @param hostInfo The host to update, and its new type.
     * @param displayLtidDownError If true, the display a message if the LTID is down.
     * @return Return code value of the service, 0 if all was well.
     */
    public int setHostType(HostInfo hostInfo, boolean displayLtidDownError) {
        // The server call runs on the calling thread, so the wait cursor is shown for its
        // duration.
        setWaitCursor(true);

        ServerPacket serverPacket = null;
        int status = 0;
        try {
            serverPacket = hostDelegate.setHostType(hostInfo);
        } 
        catch (PortalException e) {
            e.printStackTrace();
            status = e.getStatusCode();
            // status 7: ltid is down
            if (status != 7 || displayLtidDownError)
                displayMMErrorMessage(hostInfo.getHostname(), status, e.getMessages());
        }
        setWaitCursor(false);

        if (serverPacket != null) {
            status = serverPacket.getStatusCode();
            String[] messages = serverPacket.getMessages();
            if (status != 0) {
                String hostname = hostInfo.getHostname();
                // status 7: ltid is down
                if (status == 7) {
                    if (displayLtidDownError)
                        displayMMErrorMessage(hostname, status, messages);
                }
                else {
                    displayMMErrorMessage(hostname, status, messages);
                }
            }
        }
        return status;
    }  // setHostType


	/**
	 * Handles the confirmation of the global database error dialog by
	 * synchronizing the global device database; other events go to the
	 * super class.
	 */
	public void actionPerformed(ActionEvent event) {
		// The SetHostInfoWorker registers this object as the dialog's listener, so the dialog's
		// events arrive here.
		if (event.getSource() instanceof GlobalDatabaseErrorDialog) {
			String actionCommand = event.getActionCommand();
			// Only "OK" triggers the sync. Any other command leaves the dialog open and the flag
			// unchanged.
			if (actionCommand.equals("OK")) {
				String hostname = globalDatabaseErrorDialog_.getDeviceHostname();
				HostInfo hostInfo = getHostInfo(hostname, false);
				boolean globdb_not_unique = false;
				try {
					// The first attempt passes false. It is repeated with true only after status
					// 153 and the user's consent.
					hostDelegate.synchronizeGlobalDatabase(hostInfo, false);
				}
				catch (PortalException e) {
					// status 153: global database is not unique
					if (e.getStatusCode() == 153)
						globdb_not_unique = true;
					else if (e.getStatusCode() != 0)
						displayMMErrorMessage(hostname, e.getStatusCode(), e.getMessages());
				}

				if (globdb_not_unique) {
					String msg = SharedUtil.format(FMT_The_Global_Device_Database_for,
						hostInfo.getHostname());
					boolean proceed = BaseDialog.displayYesNoMessage(getFrame(),
						DG_Global_Device_Database, msg);
					if (proceed) {
						try {
							hostDelegate.synchronizeGlobalDatabase(hostInfo, true);
						}
						catch (PortalException e) {
							displayMMErrorMessage(hostname, e.getStatusCode(), e.getMessages());
						}
					}
					else {
						// Declining is reported as status 153 with a warning text instead of the
						// server messages.
						displayMMErrorMessage(hostname, 153,
							SharedUtil.format(FMT_Warning_Failure_to_update, hostname));
					}
				}
				// The dialog is hidden and the flag set even if the sync failed. The flag records
				// the confirmation, not success.
				globalDatabaseErrorDialog_.setVisible(false);
				globalDatabaseSync_ = true;
			}
		}
		else {
			super.actionPerformed(event);
		}
	}	// actionPerformed


	/**
	 * The SetHostInfoWorker class performs the ask server to update the 
	 * global device database in a separate thread.
	 */
	private class SetHostInfoWorker implements LoadInProgressWorker {

		// is the operation interrupted during execution?
        	private boolean interrupted_ = false;

		// should fresh data be retrieved?
		private boolean refresh_ = false;

		// display the ltid down error returned from the portal
		// if it returns.
		private boolean displayLtidDownError_ = false;

		// the return packet from callting setHostInfo.
		private ServerPacket serverPacket_ = null;

		// the error thrown by setHostInfo, if any.
		private PortalException portalException_ = null;

		// the host to sync with the global device database
		private String hostname_ = null;

		/**
		 * Becomes the listener of the error dialog created in finished().
		 */
		private ActionListener actionListener_ = null;


        	/**
         	 * Creates the worker.
        	 *
		 * @param   hostname                The host name.
                 * @param   refresh                 Determines if refresh is done or not.
                 * @param   displayLtidDownError    If true, the display a message if the LTID is down.
		 * @param   actionListener          ActionListener for error handling.
         	 */
        	public SetHostInfoWorker(String hostname, boolean refresh,
				boolean displayLtidDownError, ActionListener actionListener) {
			refresh_ = refresh;
                        hostname_ = hostname;
			displayLtidDownError_ = displayLtidDownError;
			actionListener_ = actionListener;
        	}


        	/**
         	 * Override to load up information for the host given to the constructor.
         	 */
        	public void loadData(String hostnameUnused, Object refreshObj) {
            		// Reset on every load so that an earlier interruption does not suppress this
            		// run's finished().
            		interrupted_ = false;
            		try {
				// Uses the host and refresh flag from the constructor. The loadData arguments are
				// ignored, since startLoad is given null for them.
				portalException_ = null;
				serverPacket_ = hostDelegate.setHostInfo(hostname_, refresh_);
			}
			catch (PortalException e) {
				// On failure serverPacket_ stays null and the error is kept for finished(), which
				// reports it; the robot and drive completeness checks still run.
				e.printStackTrace();
				portalException_ = e;
			}

        	}

		/**
         	  * Override to do cleanup if the operation is interrupted by the user.
		   * This method is never invoked if <code>loadData</code> completed
		   * before the user interruption.
                  *
		  */
		public void interrupted() {
                        interrupted_ = true;
                        hostDelegate.reconnect();
                }

        	/**
         	 * Override to execute code after the load operation completed.
        	 * This method is always invoked (unless <code>loadData</code> is
         	 * still waiting to return) regardless of whether the operation was
         	 * interrupted or not; it is invoked within the AWT event queue.
		 * If any error happens, it displays an error message.
         	 */
        	public void finished() {

			// Cleanup if we didn't finish loading.
            		if (interrupted_)
				return;

			// the errors for missing or misplaced devices.
			Vector syncMessageVector = new Vector(10);

			// Reset before the checks. Only confirming the dialog created below sets it back to
			// true.
			globalDatabaseSync_ = false;

                        // look for errors
                        if (serverPacket_ != null) {
                                int status = serverPacket_.getStatusCode();
                                String[] messages = serverPacket_.getMessages();
                                // Each packet object is cast to String. For example, "robot1"
                                // becomes "robot1 " followed by the missing-entry label.
                                Object[] syncMessages = serverPacket_.getObjects();
                                if (status != 0) {
                                        // status 7: ltid is down
                                        if (status == 7) {
                                                if (displayLtidDownError_)
                                                        displayMMErrorMessage(hostname_, status, messages);
                                        }
                                        else {
                                                displayMMErrorMessage(hostname_, status, messages);
                                        }
                                }
                                if (syncMessages != null) {
					for (int i=0; i<syncMessages.length; i++) {
						syncMessageVector.add(
							(String)syncMessages[i] + " "
							+ LocalizedConstants.LB_Global_Database_Entry_missing);
					}
                                }
			}

			if (serverPacket_ == null && portalException_ != null) {
				int status = portalException_.getStatusCode();
				// status 7: ltid is down
				if (status != 7 || displayLtidDownError_)
					displayMMErrorMessage(hostname_, status, portalException_.getMessages());
			}

			HostInfo hostInfo = null;
                        // This goes through getGlobalInfo, so it may itself load data. A null
                        // result ends the method without any dialog, even if sync messages were
                        // collected.
                        hostInfo = getHostInfo(hostname_, false);

                        if (hostInfo == null)
                            	return;

			// Robots and drives whose info is incomplete each add one line to the list shown in
			// the error dialog.
			RobotInfo [] robotInfo = hostInfo.getRobotInfo(); 
			for (int i=0; i<robotInfo.length; ++i) {
				if (!robotInfo[i].isInfoComplete()) {
					// make notification for robot
					syncMessageVector.add(
						vrts.nbu.LocalizedConstants.LB_Robot + " " +
						robotInfo[i].getRobotNumber() + " " +
						LocalizedConstants.LB_Device_Host_Entry_missing);
					debugPrint("setHostInfo - Did not complete info for robot " +
						robotInfo[i].getRobotNumber() + " on " + hostname_);
				}
			}

			DriveInfo [] driveInfo = hostInfo.getAllDriveInfo();
			for (int i=0; i<driveInfo.length; ++i) {
				if (!driveInfo[i].isInfoComplete()) {
					// make notification for drive
					syncMessageVector.add(
						vrts.nbu.LocalizedConstants.LB_Drive + " " +
						driveInfo[i].getDriveName() + " " +
						LocalizedConstants.LB_Device_Host_Entry_missing);
					debugPrint("setHostInfo - Did not complete info for drive " +
						driveInfo[i].getDriveName() + " on " + hostname_);
				}
			}

			// unless the host status is 70 (connection failed), report the missing entries
			if (hostInfo.getStatus() != 70
				&& syncMessageVector.size() > 0) {
				// The dialog takes an array, so the collected messages are copied out of the
				// Vector.
				String[] messages = new String [syncMessageVector.size()];
				syncMessageVector.copyInto(messages);
                		// A new dialog replaces the field each time. actionPerformed reads the
                		// host name from the latest dialog.
                		globalDatabaseErrorDialog_ =
					new GlobalDatabaseErrorDialog(
						argumentSupplier_.getFrame(),
						actionListener_);
                		globalDatabaseErrorDialog_.initialize(hostname_, messages);
                		globalDatabaseErrorDialog_.setVisible(true);
                	}		
		}	// finished 

 	}	// SetHostInfoWorker


 	/** Icon component for the DriveInfo object */
 	public static Image getImage(DriveInfo driveInfo) {
         	// For DriveInfo, only the multihosted flag decides the icon.
         	if (driveInfo == null) {
             		return null;
         	}
         	else { 
             		return getDriveImage(driveInfo.isMultihosted());
         	}
    	}


	/** Icon component for the DriveStatusInfo object */
 	public static Image getImage(DriveStatusInfo driveInfo) {
         	if (driveInfo == null) {
             		return null;
         	}
			 
		 	
		 	
		 	//Check if drive flavor
         	String control = driveInfo.getControl();
         	// && binds tighter than ||. A drive counts as down either when its non-empty
         	// collection is all down or when its control equals ST_DOWN; the "active" test follows
         	// the same pattern. For multihosted drives the down test comes before the mixed test.
         	// For single-host drives the mixed test comes first, so a mixed drive never gets the
         	// down icon.
         	if (driveInfo.isMultihosted()) {
                 if ( !driveInfo.getCollection().isEmpty() && driveInfo.isAllDown() || vrts.nbu.admin.icache.LocalizedConstants.ST_DOWN.equals(control))
                     return imageMHDriveDown;
                 else {
                     if (driveInfo.isMixedControl()) {
                         if ( !driveInfo.getCollection().isEmpty() && driveInfo.isActive() || vrts.nbu.admin.icache.LocalizedConstants.ST_ACTIVE.equals(control))
                             return imageMHDriveMixedActive;
                         return imageMHDriveMixed;
                     } else {
                         if ( !driveInfo.getCollection().isEmpty() && driveInfo.isActive() || vrts.nbu.admin.icache.LocalizedConstants.ST_ACTIVE.equals(control))
                             return imageMHDriveActive;
                         return imageMHDriveUp;
                     }
                 }
             } else {
                 if (driveInfo.isMixedControl()) {
                     if ( !driveInfo.getCollection().isEmpty() && driveInfo.isActive() || vrts.nbu.admin.icache.LocalizedConstants.ST_ACTIVE.equals(control))
	                     return imageDriveMixedActive;
	                 return imageDriveMixed;
	             } else {
                     if ( !driveInfo.getCollection().isEmpty() && driveInfo.isAllDown() || vrts.nbu.admin.icache.LocalizedConstants.ST_DOWN.equals(control))
	                     return imageDriveDown;
                     if ( !driveInfo.getCollection().isEmpty() && driveInfo.isActive() || vrts.nbu.admin.icache.LocalizedConstants.ST_ACTIVE.equals(control))
	                     return imageDriveActive;
	                 return imageDriveUp;
	             }
             }                
	}


    /** Icon component for the drive path status */
    public static Image getImageDrivePath(DriveStatusInfo driveInfo) {
        if (driveInfo == null) {
            return null;
        }
        // Status values other than ACTIVE, UP and DOWN fall through to null.
        int dstatus = driveInfo.getStatus();
        switch (dstatus){
             case ACTIVE: {
                 return imageDriveActive;
             }
             case UP: {
                  return imageDriveUp;
             }
             case DOWN: {
                  return imageDriveDown;
             }
        }
        return null;
    }

    /** Icon component for the DriveInfo object */
	private static Image getDriveImage(boolean multihosted) {
		if (multihosted)
			return imageMHDriveVolDB_;
		else
			return imageDriveVolDB_;
	}


	/** Icon component for the DriveInfo object */
        public static Image getImage(DeviceMgmtInf deviceMgmt, DriveInfo driveInfo) {
                // Returns null when either argument is null or the local host info cannot be
                // obtained. Otherwise every branch below picks only by the multihosted flag.
                if (driveInfo == null || deviceMgmt == null) {
                       return null;
                } else {
                        HostInfo hostInfo = deviceMgmt.getLocalHostInfo(false);
                        if (hostInfo == null)
                                return null;

			if (!driveInfo.isRobotic() || driveInfo.getRobotInfo() == null) {
	                      	 if (driveInfo.isMultihosted())
	                             return imageMHDriveVolDB_;
	                        else {
	                             return imageDriveVolDB_;
				}
			}
			else if (driveInfo.isMultihosted()) {
				return imageMHDriveVolDB_;
			}
			else {
                        	return imageDriveVolDB_;
			}
                }
        }


        /**
         * Ask whether a new LTIDaemon should be started so new device 
         * configuration takes effect.
         *
         * @param hostname the device host to be asked
         * @return true if ltid daemon is to be restarted, false otherwise
         */
        public boolean askRestartLTIDaemon(String hostname) {
		// sanity check
		if (SharedUtil.isBlank(hostname)) {
			debugPrint("askRestartLTIDDaemon(): ERROR - blank/null host name.");
			return false;
		}

		// get the message to be displayed..
		String msg = SharedUtil.format(FMTq_device_config_changed_on_hostArg0_Restart_ltid,
			hostname);

		// sanity check again
		if (SharedUtil.isBlank(msg))
			return false;

                boolean proceed = displayYesNoMessage(ST_Media_and_Device_Management,
			msg);
                if (!proceed) 
			debugPrint("askRestartLTIDaemon(" + hostname +
				"): User doesn't want to restart the ltid daemon.");
		return proceed;
	}	// askRestartLTIDaemon


	/** Stack that contains all allocated yes/no dialogs */
	private Stack yesNoDialogStack = new Stack();

	/**
	 * Brings up a dialog with "Yes" and "No" buttons.
	 * The Yes button is the default. A blank title is replaced by
	 * the media and device management title.
	 * The message string is assumed to be properly localized.
	 *
	 * @param title title of the dialog.
	 * @param msg   message to be displayed.
	 * @return      true for user clicking "Yes", false for "No".
	 */ 
	protected boolean displayYesNoMessage(String title, String msg) {
		// Button index 0 ("Yes") is the default.
		return displayYesNoMessage(title, msg, 0);
	}

	/**
	 * buttonIndex is applied only when a new dialog is created. A dialog reused from the stack
	 * keeps the default it was created with.
	 */
	protected boolean displayYesNoMessage(String title, String msg, int buttonIndex) {
		AttentionDialog dialog = null;

		// is the message blank ?
		if (SharedUtil.isBlank(msg)) {
			debugPrint("displayYesNoMessage(): ERROR - null/blank message; " +
				"returning false.");
			return false;
		}

		// change the title if necessary
		String dialog_title = SharedUtil.isBlank(title) ?
			ST_Media_and_Device_Management : title;

		// get the dialog from the stack, if it exists
		try {
			// Reuses a dialog left by an earlier call. An empty stack throws, and dialog stays
			// null so a new one is built.
			dialog = (AttentionDialog) yesNoDialogStack.pop();
			dialog.setText(msg);
			dialog.setTitle(dialog_title);
		}
		catch (EmptyStackException e) { }

		// create a new dialog if cannot be obtained from the stack
		if (dialog == null) {
			String [] buttonLabels = new String[2];
			buttonLabels[0] = BT_Yes;
			buttonLabels[1] = BT_No;
	  		dialog = new AttentionDialog(getFrame(), msg, buttonLabels, dialog_title);
	
			dialog.setDefaultButtonIndex(buttonIndex);
			AttentionDialog.resizeDialog(dialog);
		}

		// Text and title are set either on the reused dialog or in the constructor. Only the
		// default button differs between the two paths.
		debugPrint("displayYesNoMessage(): " + msg);
	
		// repaint the frame content once the dialog is closed
		JComponent repaintComponent = (JComponent) ((JFrame) getFrame()).getContentPane();

 		dialog.pack();
 		dialog.setVisible(true); 
		// Repaints the frame content right after the dialog is hidden so the area it covered is
		// redrawn at once.
		repaintComponent.paintImmediately(repaintComponent.getBounds());

		// get the selected button and prepare the return 
 		int selectedButtonIndex = dialog.getSelectedButtonIndex();

                // Push back into the stack
                yesNoDialogStack.push(dialog);

		// Only button 0 ("Yes") counts as consent. "No" or any other selected index returns false.
		return (selectedButtonIndex == 0);
	}


	/**
         * Show error message on general host errors 
         */
	public void showErrorMessage() {
		 // Shows the status and messages stored by GlobalInfoWorker when its load failed.
		 displayMMErrorMessage(DG_GLOBAL_DEVICE_DATABASE_ERROR, errorStatus_,
                        errorMessages_);
	}

	/**
	 * Return the focused type.
	 */
	public int getFocusedType() {
		// -1 means no focused type.
		return -1;
	}	// getFocusedType


	/**
	 * Get the host information for all host servers.
	 * This method calls the lower-level getGlobalInfo() method.
	 *
	 * @param	refresh true if the host information is to be retrieved
	 * again from the global device database.
	 *
	 * @return	an array of HostInfo objects containing global
	 * 		information about all host servers. The original
	 *		array may be modified, but the modifications may not
	 *		transfer back to the underlying data structure.
	 */
	public HostInfo [] getHostInfo(boolean refresh) {
		// get everything from the device host
		GlobalInfo globalInfo = getGlobalInfo(refresh);
		// Returns null when the global info could not be obtained.
		if (globalInfo != null)
			return globalInfo.getHostInfo();
		return null;
	}	// getHostInfo


	/**
	 * Get the host information for a given host server.
	 * This method calls the lower-leve getGlobalInfo() method.
	 *
	 * @param	refresh true if the host information is to be retrieved
	 * 	again from the global device database.
	 *
	 * @return	the given host informatin.
	 */
	public HostInfo getHostInfo(String hostName, boolean refresh) {

		// get everything from the device host
		GlobalInfo globalInfo = getGlobalInfo(refresh);
		if (globalInfo != null)
			return globalInfo.getHostInfo(hostName);
		return null;
	}	// getHostInfo


	/**
	 * Get the host information for the master server.
	 *
	 * @param	refresh see above
	 *
	 * @return	the master server host information
	 */
	public HostInfo getLocalHostInfo(boolean refresh) {
		
		// get everything from the device host
		GlobalInfo globalInfo = getGlobalInfo(refresh);
		if (globalInfo != null)
			return globalInfo.getHostInfo(hostDelegate.getMasterServerName());
		return null;
	}	// getLocalHostInfo


	/**
	 * Get the MediaManagerInfo object for the master server. 
	 *
	 * @param	refresh see above 
	 *
	 * @return	MediaManagerInfo instance 
	 */
	public MediaManagerInfo getMediaManagerInfo(boolean refresh) {
		try {
			return hostDelegate.getMediaManagerInfo(refresh);
		}
		catch (PortalException e) {
			// The error is reported under the master server name.
			displayMMErrorMessage(hostDelegate.getMasterServerName(),
                                e.getStatusCode(), e.getMessages());
		}
		return null;
	}	// getMediaManagerInfo


        /**
         * Get the MediaManagerInfo object for the given hostname.
         *
         * @param        refresh see above
         *
         * @return       MediaManagerInfo instance
         */
        public MediaManagerInfo getMediaManagerInfo(String host, boolean refresh) {
                try {
                        return hostDelegate.getMediaManagerInfo(host, refresh);
                }
                catch (PortalException e) {
                        // The error is reported under the master server name even when another
                        // host was requested.
                        displayMMErrorMessage(hostDelegate.getMasterServerName(),
				e.getStatusCode(), e.getMessages());
                }
                return null;
        }       // getMediaManagerInfo


	/**
	 * Get the MediaManagerInfo object for the selected host.
	 *
	 * @param	refresh see above
         *
         * @return       MediaManagerInfo instance
         */
        public MediaManagerInfo getSelectedMediaManagerInfo(boolean refresh) {

		// get current object
		if (getSelectedObject() instanceof HostInfo) 
			return getMediaManagerInfo(((HostInfo)getSelectedObject()).getHostname(), refresh);
		else
			return getMediaManagerInfo(hostDelegate.getMasterServerName(), refresh);
        }       // getSelectedMediaManagerInfo


	/**
	 * Get the selected node of the selected tree.
	 * If the return value is instance of a tree node, a lower level
	 * method is called to extract real device-related object and
	 * return the object. Note this method is to de-wrapper the tree
	 * objects that appear on the left panel and to return the real
	 * device objects for all tabbed panes after that.
	 *
	 * @return	the selected tree object that is wrapped. 
	 */
	public final Object getSelectedTreeObject() {

		// call the super() to get the wrappered object
		Object obj = super.getSelectedTreeObject();

		// Unwraps host, robot, volume pool and volume group wrappers. Any other selection,
		// including null, yields null. getSelectedTreeObject2 returns the wrapper itself.
		if (obj instanceof HostWrapper) 
			return (Object)((HostWrapper)obj).getHostInfo();
		else if (obj instanceof RobotWrapper)
			return (Object)((RobotWrapper)obj).getRobotInfo();
		else if (obj instanceof VolumePoolWrapper)
			return (Object)((VolumePoolWrapper)obj).getVolumePoolInfo();
		else if (obj instanceof VolumeGroupWrapper)
			return (Object)((VolumeGroupWrapper)obj).getVolumeGroupInfo();
		else
			return null;
	}	// getSelectedTreeObject

	/**
	 * Return the selected tree object as it is, without unwrapping it.
	 */
	public final Object getSelectedTreeObject2() {
		// Returns the tree selection as stored, without unwrapping.
		return super.getSelectedTreeObject();
	}

}

/*
 * Base for the robot add and change actions: it checks what the user entered in a RobotDialog,
 * turns it into one device option string and sends a single create or update call to the device
 * portal. `execute` does the basic checks, then calls `buildDeviceArguments` for the address and
 * control-host options, then calls `createUpdateRobot` with the wait cursor shown. The constructor
 * takes the device and robot portals from the ServerPortal. `getDialog` creates the dialog on
 * first use and reuses it after that. Each input problem is reported once, by the first check that
 * fails, through a localized message.
 */
package vrts.nbu.admin.devicemgmt;

import java.util.Stack;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.RobotDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * The common base class for Robot add and change actions,
 * including supporting methods for both actions.
 *
 */
public abstract class RobotAction extends DeviceMgmtAction {
	/**
	 * Used by `execute` to check the volume database host; `buildDeviceArguments` makes its own
	 * new HostnameValidator for the control host instead.
	 */
	protected HostnameValidator hostnameValidator;
	protected static Stack dialogCache = new Stack();

	protected DeviceDelegate devicePortal_ = null;
	protected ServerPortal serverPortal_ = null;
	protected DeviceModelListener deviceModelListener_ = null;
	private RobotDialog robotDialog_ = null;
	protected RobotDelegate robotPortal_ = null;

    /**
     * Standard constructor.
     * @param deviceMgmtInf the device management user interface
     */
    public RobotAction(DeviceMgmtInf deviceMgmtInf,
                       DeviceModelListener deviceModelListener,
                       ServerPortal serverPortal){
        super(deviceMgmtInf, serverPortal);
        deviceModelListener_ = deviceModelListener;
  		hostnameValidator = new HostnameValidator();
  		serverPortal_ = serverPortal;
  		// Both portals are fetched once here, and later calls use these stored references rather
  		// than asking the ServerPortal again.
  		devicePortal_ = serverPortal.getDevicePortal();
  		robotPortal_ = serverPortal.getRobotPortal();
    }

	/*
	* Gets a reference to the robot dialog for this action,
	* creating it on first use.
	*/
	protected synchronized RobotDialog getDialog(DeviceMgmtInf deviceMgmtInf) {
		// Synchronized so that concurrent callers share one dialog; the argument is used only when
		// the dialog is first built, and later calls ignore it.
		if (robotDialog_ == null) {
			robotDialog_ = new RobotDialog(deviceMgmtInf, false, this, serverPortal_);
		}
		return robotDialog_;
	}

    /**
     * Gathers robot-specific arguments from the robot dialog
     * passed in and sends the create or update command to the device portal.
     * Missing or invalid input is reported with a localized message.
     * @param dlgRobot the dialog from which the user gathered all the arguments
     * @param mode CREATE or UPDATE
     * @return 0 for success, 1 for failure
     */

	protected int execute(RobotDialog dlgRobot, int mode) {
		// Every early exit returns 1 after showing at most one message, so the caller can treat
		// any nonzero result as "stay in the dialog".
		if (dlgRobot == null) {
			debugPrint("addRobot(RobotArgumentSupplier): ERROR - null dialog");
			return 1;
		}

		// Checks run in a fixed order (device host, robot type, volume database host blank, volume
		// database host format), so the user sees only the first problem found.
		HostInfo hostInfo = dlgRobot.getHostInfo();
		if (hostInfo == null || SharedUtil.isBlank(hostInfo.getHostname())) {
			displayInvalidInputMessage(ERRORMSG_MISSING_DEVICE_HOST);
			return 1;
		}

		RobotType robotType = dlgRobot.getRobotType();
		if (robotType == null || SharedUtil.isBlank(robotType.getIdentifier())) {
			displayInvalidInputMessage(ERRORMSG_MISSING_ROBOTTYPE);
			return 1;
		}
		String vdbHost = dlgRobot.getVolumeDatabaseHost();
		if(SharedUtil.isBlank(vdbHost) ){
			displayInvalidInputMessage(ERRORMSG_MISSING_VOL_DBHOST);
			return 1;
		}
		if(!hostnameValidator.isValid(vdbHost) ){
			displayInvalidInputMessage(ERRORMSG_INVALID_VOL_DBHOST);
			return 1;
		}

		// The robot number goes through unchecked here; any range checking is left to the dialog
		// or the portal.
		int robotNumber = dlgRobot.getRobotNumber();


		debugPrint("  ARGUMENTS:");
		debugPrint("  hostInfo="+hostInfo.getHostname());
		debugPrint("   robotType="+robotType);
		debugPrint(" robotNumber="+robotNumber);
		debugPrint("      vdbHost="+vdbHost);
		String deviceOptions = null;

		// `buildDeviceArguments` reports bad input by throwing, and its message is already
		// localized, so it is shown as it is.
		try {
			deviceOptions = buildDeviceArguments(dlgRobot);
		} catch (IllegalArgumentException iae) {
			displayInvalidInputMessage( iae.getMessage() );
			return 1;
		}
		// The wait cursor is switched on only once all input has passed, so a rejected dialog
		// never shows it.
		deviceMgmtInf_.setWaitCursor(true);

		// The portal's outcome is not inspected here, so a return of 0 means only that the input
		// passed and the call returned.
		devicePortal_.createUpdateRobot(deviceModelListener_,
										mode,
										robotNumber,
										robotType.getIdentifier(),
										deviceOptions,
										vdbHost,
										hostInfo.getHostname()
		);

		deviceMgmtInf_.setWaitCursor(false);
		return 0;
	}

    /**
     * Assembles the common device argument string from all robot dialog arguments.
     * @param dlgRobot the dialog from which the user gathered all the arguments
     * @return a string containing device-specific arguments
     * @throws IllegalArgumentException when the dialog input is missing or invalid
     */

	protected String buildDeviceArguments(RobotDialog dlgRobot) throws IllegalArgumentException {

		// Every piece starts with a space, so the result begins with a space or is empty when no
		// option applies.
		StringBuffer deviceArguments;

		HostInfo hostInfo = dlgRobot.getHostInfo();
		if (hostInfo == null) {
			throw new IllegalArgumentException(ERRORMSG_MISSING_DEVICE_HOST);
		}
		int hosttype = hostInfo.getHostType();
		// A null control host becomes "" and is trimmed, so a blank entry fails the later length
		// check instead of causing a null error.
		String cntlHost = SharedUtil.nullToEmptyString(dlgRobot.getControlHost()).trim();
		String  msg = null;
		String what = null;

		RobotType robotType = dlgRobot.getRobotType();

        debugPrint("buildDeviceArguments() dialog.isRobotControlAttachedToDeviceHost()="
			+ dlgRobot.isRobotControlAttachedToHost() );

        deviceArguments = new StringBuffer(200);
        // NDMP robots: the NDMP host name is required, and bus, target and LUN must not be null
        // but may be empty, in which case their options are left out. Example: path "lib0", host
        // "nh1", bus "0", target "", lun "1" gives " -robpath lib0 -nh nh1 -bus 0 -lun 1".
        if ( dlgRobot.isNDMPSelected() ) {
            if ( SharedUtil.isBlank(dlgRobot.getNDMPHostName()) ) {
                throw new IllegalArgumentException(
					getMissingInputMessage(LB_NDMP_host_name)
				);
            }
            String bus = dlgRobot.getBus();
            if ( bus == null ) {
                throw new IllegalArgumentException(ERRORMSG_MISSING_SCSI_BUS);
            }
            String target = dlgRobot.getTarget();
            if ( target == null) {
                throw new IllegalArgumentException(ERRORMSG_MISSING_SCSI_TARGET);
            }
            String lun = dlgRobot.getLUN();
            if ( lun == null) {
                throw new IllegalArgumentException(ERRORMSG_MISSING_SCSI_LUN);
            }
            String robotPath = dlgRobot.getNDMPRobotPath();
            if ( !robotPath.equals("") ) {
                deviceArguments.append(" -robpath ");
                deviceArguments.append(robotPath);
            }
            deviceArguments.append(" -nh ");
            deviceArguments.append(dlgRobot.getNDMPHostName());
            if ( !bus.equals("") ) {
                deviceArguments.append(" -bus ");
                deviceArguments.append(bus);
            }
            if ( !target.equals("") ) {
                deviceArguments.append(" -target ");
                deviceArguments.append(target);
            }
            if ( !lun.equals("") ) {
                deviceArguments.append(" -lun ");
                deviceArguments.append(lun);
            }
		} else if ( dlgRobot.isRobotControlAttachedToHost() ) {

			// For host type 11 the dialog decides between a numeric SCSI address and a robot path;
			// every other host type always uses a robot path.
			if (hosttype == 11 ){
				if (! dlgRobot.isRobotPathNeeded() ){
					/*
					 * Robot addressed by port, bus, target & lun numbers.
					 */
					Integer port = dlgRobot.getPortNumber();
					Integer bus = dlgRobot.getBusNumber();
					Integer target = dlgRobot.getTargetNumber();
					Integer lun = dlgRobot.getLUNNumber();
					// Both port and bus missing is reported as an invalid robot rather than as two
					// missing fields; after that the first missing value wins. Example: port 2,
					// bus 0, target 3, lun 0 gives " -port 2 -bus 0 -target 3 -lun 0".
					if (port == null && bus == null) {
						throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOT);
					} else if (port == null) { /* bus != null */
						throw new IllegalArgumentException(ERRORMSG_MISSING_SCSI_PORT);
					} else if (bus == null) { /* port != null */
						throw new IllegalArgumentException(ERRORMSG_MISSING_SCSI_BUS);
					} else if (target == null) {
						throw new IllegalArgumentException(ERRORMSG_MISSING_SCSI_TARGET);
					} else if (lun == null) {
						throw new IllegalArgumentException(ERRORMSG_MISSING_SCSI_LUN);
					}
					deviceArguments.append(" -port ");
					deviceArguments.append(port);
					deviceArguments.append(" -bus ");
					deviceArguments.append(bus);
					deviceArguments.append(" -target ");
					deviceArguments.append(target);
					deviceArguments.append(" -lun ");
					deviceArguments.append(lun);
				}else {
					/*
					 * Robot addressed by its robot path.
					 */
					String robpath = dlgRobot.getRobotPath();
					// A blank path is blamed on the NDMP host name field when that field is blank,
					// otherwise on the path field. The path is trimmed only for checking, and the
					// value as entered is appended.
					if ( SharedUtil.isBlank(robpath) ) {
						if  ( dlgRobot.isNDMPHostnameBlank() ) {
							what = LB_NDMP_host_name;
						}else {
							what = getRobotPathLabel(robotType);
						}
						msg = getMissingInputMessage(what);
						throw new IllegalArgumentException(msg);

					}else if ( invalidPath(robpath.trim()) ){
						what = getRobotPathLabel(robotType);
						msg = getInvalidInputMessage(what);

						throw new IllegalArgumentException(msg);
					}
					deviceArguments.append(" -robpath ");
					deviceArguments.append(robpath);

				}
			}else {
				/*
				 * All other host types: robot addressed by its robot path.
				 */
				String robpath = dlgRobot.getRobotPath();
				// Same path rules as the host type 11 branch above.
				if ( SharedUtil.isBlank(robpath) ) {

					if  ( dlgRobot.isNDMPHostnameBlank() ) {
						what = LB_NDMP_host_name;
					}else {
						what = getRobotPathLabel(robotType);
					}
					msg = getMissingInputMessage(what);
					throw new IllegalArgumentException(msg);
				}else if ( invalidPath(robpath.trim()) ){
					what = getRobotPathLabel(robotType);
					msg = getInvalidInputMessage(what);
					throw new IllegalArgumentException(msg);
				}
				deviceArguments.append(" -robpath ");
				deviceArguments.append(robpath);
			}
		} // : end of if ( Robot has Local Control )

		// Checked only after the address options, so address errors are reported before a missing
		// robot type.
		if(robotType  ==  null){
			throw new IllegalArgumentException(ERRORMSG_MISSING_ROBOTTYPE);
		}

		String rtype = SharedUtil.nullToEmptyString(robotType.getIdentifier()).trim();
		// A control host is required for LAN robots, and for robots whose control is not attached
		// to the host when the trimmed type is tld, tl8, lmf or tlh; otherwise no -cntlhost option
		// is added.
		if ( robotType.isLANRobot() ||
		(!dlgRobot.isRobotControlAttachedToHost()
			&& (rtype.equals("tld")
			|| rtype.equals("tl8")
			|| rtype.equals("lmf")
			|| rtype.equals("tlh"))))
		{
			if (cntlHost.length() < 1) {
				what = getControlHostLabel(robotType);
				msg = getMissingInputMessage(what);
				throw new IllegalArgumentException(msg);
			}
			else if ( !new HostnameValidator().isValid(cntlHost) ) {
				what = getControlHostLabel(robotType);
				msg = getInvalidInputMessage(what);
				throw new IllegalArgumentException(msg);
			}
			deviceArguments.append(" -cntlhost ");
			deviceArguments.append(cntlHost);
		}

		return deviceArguments.toString();
	}

	/**
	 * Robots of type "tlh" are named by library name; every other type, and a null type, by
	 * robotic device file.
	 */
	protected static String getRobotPathLabel(RobotType rtype) {
		if (rtype != null && rtype.getIdentifier().equals("tlh")) {
			return LB_Library_name;
		} else {
			return LB_Robotic_device_file;
		}
	}

	/**
	 * Picks the field label used in control-host messages: acs and tlm have their own labels, and
	 * everything else, including a null type, uses the generic robot control host label.
	 */
	protected static String getControlHostLabel(RobotType robotType) {
		if (robotType == null){
			return LB_Robot_control_host;
		}
		String type = robotType.getIdentifier();
		if(type.equals("acs")){
			return LB_ACSLS_host;
		} else if(type.equals("tlm")){
			return LB_DAS_server;
		} else {
			return LB_Robot_control_host;
		}
	}

	/**
	 * Static so that static helpers can log; errors go out at Debug level 4 and debug text at
	 * level 8, both with the same class prefix.
	 */
	protected static void staticErrorPrint(String msg) {
        Debug.println(4,"MM.RobotAction-> "+msg,true);
	}

	protected static void staticDebugPrint(String msg) {
        Debug.println(8,"MM.RobotAction-> "+msg,true);
	}
} // end: of class RobotAction

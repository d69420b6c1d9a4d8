/*
 * Presents one RobotInfo as eight indexed properties (0 to 7) for a device property sheet: the
 * sheet asks for the count, then for the label, value and editor of each index. The device host
 * shown for a non-API robot is its control host when set, otherwise the first non-blank control
 * host among its child robots, and otherwise its device host. The robot-type editor is built once,
 * with a host chosen the same way but without the child lookup, and it is withheld in read-only
 * mode.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import javax.swing.Icon;

import vrts.common.swing.IconProvider;
import vrts.nbu.admin.RobotTypeEditor;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.RobotRemoteHostEditor;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.misc.dto.GlobalDeviceInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * The object used to display robot properties in the property sheet.
 */
class RobotPropertySheetObject implements LocalizedConstants, DevicePropertySheetObject, IconProvider {
	/**
	 * These indices drive every switch below; NUM_PROPERTIES must equal their count.
	 */
	public static final int PROPERTY_ROBOT_NUMBER = 0;
	public static final int PROPERTY_ROBOT_TYPE = 1;
	public static final int PROPERTY_DEVICE_HOST = 2;
	public static final int PROPERTY_NUM_DRIVES = 3;
	public static final int PROPERTY_SERIAL_NUMBER = 4;
	public static final int PROPERTY_PATH = 5;
	public static final int PROPERTY_NDMP_HOST = 6;
	public static final int PROPERTY_REMOTE_HOSTS = 7;

	public static final int NUM_PROPERTIES = 8;

	private String currentServer_;
	private RobotInfo robot_;
	/**
	 * Read-only mode only withholds the robot-type editor; the remote-hosts editor is still
	 * returned.
	 */
	private boolean readOnly_ = false;
	/**
	 * Built on first request and cached, so its host is fixed from the robot's state at that
	 * moment.
	 */
	private RobotTypeEditor robotTypeEditor_ = null;
	private IHostAttrPortal hostAttrDelegate_ = null;

	public RobotPropertySheetObject(IHostAttrPortal hostAttrDelegate, RobotInfo robot, String currentServer) {
		// A null robot is only logged; the object is still constructed.
		if (robot == null) {
			errorPrint("<init>: ERROR - RobotInfo argument is null");
		}

		hostAttrDelegate_ = hostAttrDelegate;
		robot_ = robot;
		currentServer_ = currentServer;
	}

	public GlobalDeviceInfo getDevice() {
		return robot_;
	}

	public String getDisplayName() {
		if (robot_ == null) {
			errorPrint("getDisplayName(): ERROR - robot is null");
			return "  ";
		}
		return robot_.getDisplayName();
	}

	public RobotInfo getRobot() {
		return robot_;
	}

	public int getNumberProperties() {
		return RobotPropertySheetObject.NUM_PROPERTIES;
	}

	public String getPropertySheetTabName() {
		return CH_Robot_Properties;
	}

	public boolean isLabelAbove(int i) {
		return false;
	}

	public String getPropertyLabel(int i) {
		switch (i) {
		case PROPERTY_ROBOT_NUMBER:
			return LBc_Robot_number;

		case PROPERTY_ROBOT_TYPE:
			return LBc_Robot_type;

		case PROPERTY_DEVICE_HOST:
			return LBc_Device_host;

		case PROPERTY_NUM_DRIVES:
			return LBc_Number_of_drives;

		case PROPERTY_SERIAL_NUMBER:
			return LBc_Serial_number;

		case PROPERTY_PATH:
			{
				String type = robot_.getRobotTypeIdentifier();
				// For the "tlh" robot type the path row is labelled as a library name instead of a
				// device path.
				if (type != null && type.equalsIgnoreCase("tlh")) {
					return LBc_Library_name;
				}
				return LBc_Device_Path;
			}

		case PROPERTY_NDMP_HOST:
			{
				String ndmpHost = robot_.getNDMPHostname();
				// With no NDMP host, the label for this row is null.
				if (ndmpHost == null || ndmpHost.equals("")) {
					return null;
				} else {
					return LBc_NDMP_Host;
				}
			}

		case PROPERTY_REMOTE_HOSTS:
			return LBc_Remote_Hosts;

		default:
			errorPrint("getPropertyLabel(" + i + "): WARNING - not handled");
			return " ";
		}

	}// getPropertyLabel()

	public Object getPropertyValue(int index) {
		switch (index) {
		case PROPERTY_ROBOT_NUMBER:
			return robot_.getRobotNumberString();

		case PROPERTY_ROBOT_TYPE:
			return robot_.getRobotType();

		case PROPERTY_DEVICE_HOST:
			{
				// we want device host for api robots and
				// control host name for not those.
				if (robot_.getRobotType() != null && (robot_.getRobotType()).isAPIRobot()) {
					return robot_.getDeviceHostname();
				}

				// for non-api robots control host name if not null else
				// try child dev hosts. If child dev host has control host
				// return that, else return devicehost.
				if (!SharedUtil.isBlank(robot_.getRobotControlHostname())) {
					return robot_.getRobotControlHostname();
				}

				RobotInfo[] robots = robot_.getRobotInfoList();
				for (int i = 0; i < robots.length; i++) {
					if (!SharedUtil.isBlank(robots[i].getRobotControlHostname())) {
						return robots[i].getRobotControlHostname();
					}
				}

				return robot_.getDeviceHostname();
			}

		case PROPERTY_NUM_DRIVES:
			return Integer.toString(robot_.getNumDriveSlots());

		case PROPERTY_SERIAL_NUMBER:
			return robot_.getSerialNumber();

		case PROPERTY_PATH:
			String path = robot_.getRobotPath();
			// A path of "-" is replaced by the robot's SCSI info as text.
			if (path.equals("-")) {
				return robot_.getSCSIInfo().toString();
			} else {
				return path;
			}

		case PROPERTY_NDMP_HOST:
			return robot_.getNDMPHostname();

		case PROPERTY_REMOTE_HOSTS:
			// One entry per child robot, in list order, giving that child's device host.
			RobotInfo[] robotInfo = robot_.getRobotInfoList();
			String[] remoteHosts = new String[robotInfo.length];
			for (int i = 0; i < robotInfo.length; i++) {
				remoteHosts[i] = robotInfo[i].getDeviceHostname();
			}
			return remoteHosts;

		default:
			errorPrint("getPropertyValue(" + index + "): WARNING - not handled");
			return " ";
		}
	}// getPropertyValue()

	public void setReadOnly(boolean readOnly) {
		readOnly_ = readOnly;
	}

	/**
	 * Get the PropertyEditor for the property indexed by <code>i</code>. This is
	 * only implemented for the robot type property (unless read-only) and the
	 * remote hosts property.
	 */
	public PropertyEditor getPropertyEditor(int i) {
		switch (i) {
		case PROPERTY_ROBOT_TYPE:
			if (readOnly_) {
				return null;
			} else {
				if (robotTypeEditor_ == null) {
					String host = null;
					RobotType robotType = robot_.getRobotType();
					if (robotType != null && robotType.isAPIRobot()) {
						host = robot_.getDeviceHostname();
					} else {
						// A blank control host falls back to the device host; unlike the displayed
						// value, child robots are not consulted.
						host = robot_.getRobotControlHostname();
						if (SharedUtil.isBlank(host)) {
							host = robot_.getDeviceHostname();
						}
					}
					robotTypeEditor_ = new RobotTypeEditor(hostAttrDelegate_, host, currentServer_);
				}
				return robotTypeEditor_;
			}
		case PROPERTY_REMOTE_HOSTS:
			// A new remote-hosts editor is created on every call and is not cached.
			return new RobotRemoteHostEditor();
		default:
			return null;
		}
	}// getPropertyEditor(int)

	/**
	 * Property descriptors are not supported; always returns null.
	 * 
	 * @param i the index of the property descriptor to get
	 */
	public PropertyDescriptor getPropertyDescriptor(int i) {
		return null;
	}

	public String toString() {
		return ConfigTree.getDisplayName(robot_);
	}

	/////////////////////////////////////////////////////
	// IconProvider methods
	////////////////////////////////////////////////////

	public Icon getSmallIcon() {
		return TreePage.IMAGE_ICON_GFs_robot;
	}

	public Icon getLargeIcon() {
		return getSmallIcon();
	}

	private void errorPrint(String msg) {
		// Messages go to Debug at level -1 with a class prefix.
		Debug.println(-1, "DEVWIZ.RobotPropertySheetObject-> " + msg);
	}

}// class RobotPropertySheetObject

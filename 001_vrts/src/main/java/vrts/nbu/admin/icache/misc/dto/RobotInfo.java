/*
 * Holds one robot's device data (device path, SCSI address, type, host names and drives) and
 * converts it to and from the DeviceMgmt RobotInfo structure. The static createCorbaRobot, with
 * populatePathInfo, builds the outgoing structure and fills -1 or empty placeholders when given
 * null. The three-argument constructor copies one indexed device path back in. Drives sit in an
 * ordered vector, and the highest robot drive number seen so far is tracked as they are added.
 * RobotInfo objects registered through addRobotInfo are consulted by the "primary", enabled and
 * configured checks whenever this object is not itself configured or enabled. Equality, hashing,
 * ordering and getKey all use the primary view display name.
 */
package vrts.nbu.admin.icache.misc.dto;

import Symantec.NetBackup.SL.DeviceMgmt.PathInfo;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.shared.NBUConstants;
import vrts.shared.VMConstants;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.admin.SCSIInfo;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.PropertyChangeHistory;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VectorSorter;

public final class RobotInfo extends GlobalDeviceInfo implements VMConstants,
		NBUConstants, MMLocalizedConstants, Comparable<RobotInfo> {
	/**
	 * Returned by getVolumeDatabaseHost; getKey resolves it to an IP address.
	 */
	public String vmdbHostname_ = "";
	/**
	 * Device path of the robot; setControlRemote sets it to null when the robot gets a non-blank
	 * remote control host.
	 */
	public String apath_ = "";
	/**
	 * Drives in insertion order; removeDrive matches entries by identity, not by equals.
	 */
	private Vector<DriveInfo> driveInfoVector_ = new Vector<DriveInfo>(10);
	/**
	 * Cache filled on the first call to getInquiryDisplayName; once it is non-blank it is never
	 * rebuilt, even if the inquiry string later changes.
	 */
	private String inquiryDisplayName_ = "";
	/**
	 * Set only by setRobotType, which also updates robotTypeIdentifier_ and robotTypeOrdinal_ so
	 * the three stay in step.
	 */
	public RobotType robotType_ = null;
	/**
	 * Highest robot drive number among the drives added; addDrive only raises it and removeDrive
	 * never lowers it.
	 */
	private int maxDriveNumber_ = 0;
	/**
	 * Set to 1 by the DeviceMgmt constructor and otherwise left at 0; only toString(true) reads
	 * it.
	 */
	private int numMailSlots_ = 0;
	private int numSlots_ = 0;
	/**
	 * Fallback for getRobotTypeIdentifier when no identifier string is set; createCorbaRobot sends
	 * it as the type.
	 */
	public int robotTypeOrdinal_;
	/**
	 * Stays null until setActiveHostName_ is called.
	 */
	private String activeHostName_ = null;
	private PropertyChangeHistory changeHistory_ = new PropertyChangeHistory();

	/**
	 * Taken from the DeviceMgmt maxDrive value; getDriveInfo(int) logs a warning or an error for
	 * slots above it.
	 */
	private int numDriveSlots_ = 0;

	public static final int NUM_VMOPRCMD_TOKENS = 6;

	public static final String INITIAL_VMINITLISTS_TOKEN = "ROBOT";

	public RobotInfo() {
		// We don't need to do anything here!!!!
	}

	/**
	 * Always returns an object with exactly one device path entry and an empty daHost. A null
	 * robot yields empty strings, type 0, and robotNumber and maxDrive of -1.
	 */
	public static Symantec.NetBackup.SL.DeviceMgmt.RobotInfo createCorbaRobot(
			RobotInfo robot) {
		// The empty braces create an anonymous subclass, so this compiles even if the DeviceMgmt
		// type is abstract.
		Symantec.NetBackup.SL.DeviceMgmt.RobotInfo robotInfo = new Symantec.NetBackup.SL.DeviceMgmt.RobotInfo() {
		};

		/*
		 * If robot is null, all attributes are still initialized, with an
		 * invalid robotNumber(-1)
		 */
		String emptyString = new String("");

		if (robot == null) {
			robotInfo.hostId = emptyString;
			robotInfo.remote = false;

			robotInfo.asciiName = emptyString;
			robotInfo.serialNumber = emptyString;

			robotInfo.controlHost = emptyString;
			robotInfo.vmHost = emptyString;
			robotInfo.daHost = emptyString;

			robotInfo.inquiryInfo = emptyString;
			robotInfo.type = 0;

			robotInfo.robotNumber = -1;
			robotInfo.maxDrive = -1;// set it to a less desired value
			// Passing null gives a path entry with every number at -1, every string empty and both
			// flags false.
			robotInfo.devicePaths = new PathInfo[] { populatePathInfo(robot) };

		} else {
			robotInfo.hostId = robot.getDeviceHostname();
			// True when a non-blank robot control hostname is set.
			robotInfo.remote = !robot.isControlledLocally();

			robotInfo.asciiName = robot.getDeviceName();
			robotInfo.serialNumber = robot.getSerialNumber();

			robotInfo.controlHost = robot.getRobotControlHostname();
			robotInfo.vmHost = robot.getVolumeDatabaseHost();
			robotInfo.daHost = emptyString;

			robotInfo.inquiryInfo = robot.getRobotInfoInquiryString();
			// Sends the stored ordinal, not an ordinal looked up from robotType_.
			robotInfo.type = robot.getRobotTypeOrdinal();
			robotInfo.robotNumber = robot.getRobotNumber();

			robotInfo.maxDrive = robot.getMaxDriveNumber();
			robotInfo.devicePaths = new PathInfo[] { populatePathInfo(robot) };

		}

		return robotInfo;
	}

	/**
	 * Only bus, device host, device path, lun, ndmp, port and target are copied from the robot;
	 * every other field gets the same -1, empty or false placeholder in both branches.
	 */
	private static PathInfo populatePathInfo(RobotInfo robot) {
		PathInfo pathInfo = new PathInfo() {
		};

		if (robot == null) {
			pathInfo.bus = -1;
			pathInfo.deviceHost = "";
			pathInfo.devicePath = "";
			pathInfo.driveControl = -1;
			pathInfo.driveName = "";
			pathInfo.enabled = false;
			pathInfo.flags = -1;
			pathInfo.hostId = "";
			pathInfo.pathIndex = -1;
			pathInfo.lun = -1;
			pathInfo.ndmp = false;
			pathInfo.ndmpHost = "";
			pathInfo.pathStatus = -1;
			pathInfo.port_ = -1;
			pathInfo.robotControl = -1;
			pathInfo.scsiProtection = -1;
			pathInfo.scsiProtection = -1;
			pathInfo.target = -1;
		} else {
			pathInfo.bus = robot.getBus();
			pathInfo.deviceHost = robot.getDeviceHostname();
			pathInfo.devicePath = robot.getRobotPath();
			pathInfo.driveControl = -1;
			pathInfo.driveName = "";
			pathInfo.enabled = false;
			pathInfo.flags = -1;
			pathInfo.hostId = "";
			pathInfo.pathIndex = -1;
			pathInfo.lun = robot.getLun();
			pathInfo.ndmp = robot.hasNDMPRobotFlag();
			pathInfo.ndmpHost = "";
			pathInfo.pathStatus = -1;
			pathInfo.port_ = robot.getPort();
			pathInfo.robotControl = -1;
			pathInfo.scsiProtection = -1;
			pathInfo.scsiProtection = -1;
			pathInfo.target = robot.getTarget();
		}
		return pathInfo;
	}

	/**
	 * robotPathIndex must be a valid index into robot.devicePaths, or the array access throws
	 * ArrayIndexOutOfBoundsException. That one entry supplies the device path and the port, bus,
	 * target and lun values.
	 */
	public RobotInfo(Symantec.NetBackup.SL.DeviceMgmt.RobotInfo robot,
			String currentServer, int robotPathIndex) {
		super(robot, robotPathIndex);
		// String concatenation turns the int robot number into text, e.g. 3 becomes "3".
		robotNumberString_ = "" + robot.robotNumber;

		apath_ = robot.devicePaths[robotPathIndex].devicePath;
		numMailSlots_ = 1;
		numSlots_ = 1;
		numDriveSlots_ = robot.maxDrive;

		setPort(robot.devicePaths[robotPathIndex].port_);
		setBus(robot.devicePaths[robotPathIndex].bus);
		setTarget(robot.devicePaths[robotPathIndex].target);
		setLun(robot.devicePaths[robotPathIndex].lun);
		robotTypeOrdinal_ = robot.type;

		if (Debug.doDebug(8)) {
			debugPrint("<init>: this: " + toString(true));
		}
	}

	/**
	 * Builds a partial robot from its number, host and type identifier; the path, SCSI address and
	 * drives keep their defaults.
	 */
	public RobotInfo(String robotNumber, String deviceHostname, String rtypeID) {
		robotNumberString_ = robotNumber;
		setDeviceHostname(deviceHostname);
		robotTypeIdentifier_ = rtypeID;
		infoComplete_ = false;
	}

	@Override
	public PropertyChangeHistory getChangeHistory() {
		return changeHistory_;
	}

	/**
	 * Unlike setControlRemote, this keeps the device path and SCSI address.
	 */
	public void setControlHostname(String remoteHost) {
		super.setRobotControlHostname(remoteHost);
	}

	@Override
	public String getRobotTypeIdentifier() {
		// A stored identifier is normalized, e.g. " TLD " becomes "tld"; a null or empty one falls
		// back to the provider lookup by ordinal.
		if (robotTypeIdentifier_ != null && !robotTypeIdentifier_.isEmpty()) {
			return robotTypeIdentifier_.toLowerCase().trim();
		}

		return RobotTypeProvider.getCommandIdentifier(robotTypeOrdinal_);
	}

	/**
	 * A non-blank remote host clears the device path to null and port, bus, target and lun to -1;
	 * a blank host leaves them unchanged.
	 */
	public void setControlRemote(String remoteHost) {
		super.setRobotControlHostname(remoteHost);

		if (!SharedUtil.isBlank(remoteHost)) {
			apath_ = null;
			bus_ = -1;
			target_ = -1;
			port_ = -1;
			lun_ = -1;
		}
	}

	public String getVolumeDatabaseHost() {
		return vmdbHostname_;
	}

	public void setVolumeDatabaseHost(String vmdbHost) {
		vmdbHostname_ = vmdbHost;
	}

	public void setRobotPath(String path) {
		apath_ = path;
	}

	public String getRobotPath() {
		return apath_;
	}

	@Override
	public SCSIInfo getSCSIInfo() {
		// The third SCSIInfo argument is always null; the address fields are passed in port, bus,
		// target, lun order.
		return new SCSIInfo(getInquiryString(), getSerialNumber(), null,
				getScsiVersion(), port_, bus_, target_, lun_);
	}

	/**
	 * Always returns the locally stored inquiry string. The global value is used only to log an
	 * error when both are non-blank and differ.
	 */
	public String getRobotInfoInquiryString() {
		String globalInquiry = super.getInquiryString();

		if (!SharedUtil.isBlank(globalInquiry)
				&& !SharedUtil.isBlank(inquiryString_)) {
			if (!globalInquiry.equals(inquiryString_)) {
				errorPrint("getRobotInfoInquiryString(): "
						+ "ERROR - the global DB inquriy string is not the same as the vminitlists inquiry string; "
						+ "global: " + globalInquiry + ", vminitlists: "
						+ inquiryString_);
			}
		}

		return inquiryString_;
	}

	public void setRobotInfoInquiryString(String inquiry) {
		inquiryString_ = inquiry;
	}

	/**
	 * True when this path is enabled or when any robot added through addRobotInfo has an enabled
	 * path.
	 */
	public boolean isRobotEnabled() {
		if (isPathEnabled()) {
			return true;
		} else {
			RobotInfo rInfo[] = getRobotInfoList();
			for (int i = 0; i < rInfo.length; i++) {
				if (rInfo[i].isPathEnabled()) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean isControlledLocally() {
		if (SharedUtil.isBlank(getRobotControlHostname()))
			return true;
		return false;
	}

	/**
	 * For example, an unusable flag of 16385 has bit 16384 set, so the result is false; a flag of
	 * 1 gives true.
	 */
	public boolean isSerialized() {
		// 16384: unusable flag bit for a robot that is not serialized
		if (isSet(this.getUnusableFlag(), 16384)) {
			return false;
		} else {
			return true;
		}
	}

	public String getActiveHost() {
		return activeHostName_;
	}

	public int getRobotTypeOrdinal() {
		return robotTypeOrdinal_;
	}

	/**
	 * Uses the raw identifier field, not the lowercased and trimmed value from
	 * getRobotTypeIdentifier.
	 */
	public String getRobotTypeDisplayName() {
		return RobotTypeProvider.getDisplayName(robotTypeIdentifier_);
	}

	/**
	 * Tries this robot first, then the first configured robot in the added list, and finally this
	 * robot again when none is configured.
	 */
	public String getPrimaryRobotTypeDisplayName() {
		if (isConfigured()) {
			return getRobotTypeDisplayName();
		} else {
			RobotInfo[] robots = getRobotInfoList();
			for (int i = 0; i < robots.length; i++) {
				if (robots[i].isConfigured()) {
					return robots[i].getRobotTypeDisplayName();
				}
			}

			return getRobotTypeDisplayName();
		}
	}

	public String getFullRobotTypeDisplayName() {
		return RobotTypeProvider.getFullDisplayName(robotTypeIdentifier_);
	}

	public String getViewDisplayName() {
		StringBuilder s = new StringBuilder(30);

		// robotTypeIdentifier_ must be non-null here; for example, "tld" with number "2" gives
		// "TLD(2)".
		s.append(robotTypeIdentifier_.toUpperCase());
		s.append("(");
		s.append(robotNumberString_);
		s.append(")");

		return s.toString();
	}

	/*
	 * Detecting a configured robot
	 */
	public boolean isRobotConfigured() {
		// Uses the same fallback over getRobotInfoList as isRobotEnabled, but tests configuration
		// instead of path state.
		if (isConfigured()) {
			return true;
		} else {
			RobotInfo[] robots = getRobotInfoList();
			for (int i = 0; i < robots.length; i++) {
				if (robots[i].isConfigured()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * equals, hashCode, compareTo, getKey and getStorageUnitNames all rely on this name, so two
	 * objects with the same type and robot number compare equal whatever their hosts.
	 */
	public String getPrimaryViewDisplayName() {
		if (isConfigured()) {
			return getViewDisplayName();
		} else {
			RobotInfo[] robots = getRobotInfoList();
			for (int i = 0; i < robots.length; i++) {
				if (robots[i].isConfigured()) {
					return robots[i].getViewDisplayName();
				}
			}

			return getViewDisplayName();
		}
	}

	@Override
	public String getDisplayName() {
		StringBuilder s = new StringBuilder(30);

		// A null identifier becomes empty here; the result looks like "TLD(0) - host1" when the
		// inventory host is non-blank, otherwise "TLD(0)".
		s.append(SharedUtil.nullToEmptyString(robotTypeIdentifier_)
				.toUpperCase());
		s.append("(");
		s.append(robotNumberString_);
		s.append(")");

		String rHost = getInventoryHost();
		if (!SharedUtil.isBlank(rHost)) {
			s.append(" - ");
			s.append(rHost);
		}

		return s.toString();
	}

	public String getTableDisplayHostName() {
		// getClusterName must be non-null because equals is called on it; cluster "c1" with device
		// host "n1" gives "c1 (n1)".
		String clusterName = getDeviceHostInfo().getClusterName();
		if (!clusterName.equals("")) {
			return clusterName + " (" + deviceHostname_ + ")";
		}
		return deviceHostname_;
	}

	public String getInquiryDisplayName() {
		if (SharedUtil.isBlank(inquiryDisplayName_)) {
			// The inquiry string has its whitespace collapsed before it and the robot number are
			// formatted with FMT_robot_display_name1.
			String[] args = {
					collapseWhitespace(getInquiryString()),
					SharedUtil.nullToEmptyString(robotNumberString_), };

			inquiryDisplayName_ = SharedUtil.format(FMT_robot_display_name1,
					args);
		}

		return inquiryDisplayName_;
	}

	public String getRobotHost() {
		// Compares the normalized identifier, so " ACS " also returns the literal "none".
		if ((getRobotTypeIdentifier().equals("acs"))
				|| (getRobotTypeIdentifier().equals("tlm"))) {
			return "none";
		} else {
			return getRobotHostDisplayName();
		}
	}

	public String getRobotHostDisplayName() {
		// With the NDMP flag set, a null device hostname gives "" instead of falling through to
		// the control hostname.
		if (hasNDMPRobotFlag()) {
			return SharedUtil.nullToEmptyString(getDeviceHostname());
		}

		if (getDeviceHostname() != null) {
			return SharedUtil.nullToEmptyString(getDeviceHostname());
		}

		return SharedUtil.nullToEmptyString(getRobotControlHostname());
	}

	public String getInventoryHost() {
		// getRobotControlHost may already have substituted the cluster name; this also switches to
		// it when the control host equals the device hostname.
		String invHost = getRobotControlHost();
		if (invHost.equals(getDeviceHostname()) && deviceHostInfo_ != null
				&& deviceHostInfo_.getClusterName().length() > 0) {
			// device host is part of cluster, inventory will be started on
			// cluster name
			invHost = deviceHostInfo_.getClusterName();
		}

		return invHost;
	}

	public void setRobotType(RobotType newType) {
		// A null argument only logs an error; the type, identifier and ordinal stay unchanged.
		if (newType == null) {
			errorPrint("setRobotType(): ERROR - null RobotType arg");
		} else {
			robotType_ = newType;

			robotTypeIdentifier_ = newType.getIdentifier();
			robotTypeOrdinal_ = newType.getOrdinal();
		}
	}

	public void addDrive(DriveInfo driveInfo) {
		// No duplicate check is made, so adding the same drive twice stores it twice.
		driveInfoVector_.add(driveInfo);

		if (driveInfo.getRobotDriveNumber() > maxDriveNumber_) {
			maxDriveNumber_ = driveInfo.getRobotDriveNumber();
		}
	}

	public void removeDrive(DriveInfo driveInfo) {
		boolean doDebug = Debug.doDebug(8);
		DriveInfo tempDrive = null;
		boolean removed = false;

		if (driveInfo == null) {
			errorPrint("removeDrive(): ERROR - null driveInfo object");
		} else {
			if (doDebug) {
				debugPrint("removeDrive(): drive: " + driveInfo.getDisplayName());
			}
			if (driveInfoVector_ != null) {
				int driveCount = driveInfoVector_.size();

				// The loop stops after the first identity match, so only one occurrence is
				// removed; maxDriveNumber_ is not recalculated.
				for (int i = 0; i < driveCount && !removed; i++) {
					tempDrive = (DriveInfo) driveInfoVector_.get(i);

					if (driveInfo == tempDrive) {
						driveInfoVector_.remove(i);
						removed = true;
					}
				}
			}

			if (doDebug) {
				debugPrint("removeDrive(): " + "drive removed = " + removed
						+ ((tempDrive != null) ? (", drive = " + tempDrive)
								: ""));
			}
		}
	}

	/**
	 * Returns the drives of this robot without expanding multihost drives.
	 */
	public DriveInfo[] getDriveInfo() {
		// Returns a new array each time and never null; changing the array does not change the
		// stored drives.
		if (driveInfoVector_.size() < 1) {
			DriveInfo driveInfo[] = new DriveInfo[0];
			return driveInfo;
		}

		DriveInfo driveInfo[] = new DriveInfo[driveInfoVector_.size()];
		driveInfoVector_.copyInto(driveInfo);

		return driveInfo;
	}

	public DriveInfo getDriveInfo(int slot) {
		// Returns null for robot types without slot numbers, for slot numbers below 1, and when no
		// drive has that robot drive number.
		if (!hasSlotNumbers()) {
			return null;
		}

		if (slot < 1) {
			errorPrint("getDriveInfo(int): ERROR - invalid slot#: " + slot);
			return null;
		}

		Enumeration<DriveInfo> drives = driveInfoVector_.elements();
		while (drives.hasMoreElements()) {
			DriveInfo drive = (DriveInfo) drives.nextElement();
			if (drive.getRobotDriveNumber() == slot) {
				if (Debug.doDebug(8)) {
					debugPrint("getDriveInfo(): drive found in slot " + slot
							+ ": " + drive.getDeviceName());
				}
				// A drive above numDriveSlots_ is still returned with only a warning; e.g. with 4
				// drive slots, slot 6 holding a drive returns that drive.
				if (slot > numDriveSlots_) {
					debugPrint("getDriveInfo(int): WARNING - slot#(" + slot
							+ ") > #drive slots(" + numDriveSlots_ + ")");
				}
				return drive;
			}
		}

		// No drive was found; a slot above numDriveSlots_ is logged as an error, while an empty
		// valid slot is only traced at debug level.
		if (slot > numDriveSlots_) {
			errorPrint("getDriveInfo(int): ERROR - invalid slot #: " + slot
					+ ", #drive slots = " + numDriveSlots_);
		} else {
			if (Debug.doDebug(8)) {
				debugPrint("getDriveInfo(): no drive in slot " + slot);
			}
		}
		return null;
	}

	public DriveInfo[] getExpandedDriveInfo() {
		Vector<DriveInfo> expandedDriveVector = new Vector<DriveInfo>(10);

		if (driveInfoVector_.size() < 1) {
			DriveInfo driveInfo[] = new DriveInfo[0];
			return driveInfo;
		}

		// expand multihost drives
		for (int i = 0; i < driveInfoVector_.size(); i++) {
			DriveInfo drive = (DriveInfo) driveInfoVector_.elementAt(i);
			expandedDriveVector.add(drive);

			if (drive.isMultihosted()) {
				DriveInfo[] driveInfoList = drive.getDriveInfoList();
				for (int j = 0; j < driveInfoList.length; j++) {
					expandedDriveVector.add(driveInfoList[j]);
				}
			}
		}

		DriveInfo driveInfo[] = new DriveInfo[expandedDriveVector.size()];
		expandedDriveVector.copyInto(driveInfo);

		return driveInfo;
	}

	public int getDriveCount() {
		// Returns the larger of the stored drive count and the highest drive number: drives
		// numbered 2 and 5 give 5, and three drives all numbered 0 give 3.
		if (driveInfoVector_.size() > maxDriveNumber_) {
			return driveInfoVector_.size();
		}

		return maxDriveNumber_;
	}

	public int getMaxDriveNumber() {
		return maxDriveNumber_;
	}

	public int getNumDriveSlots() {
		return numDriveSlots_;
	}

	@Override
	public boolean equals(Object info) {
		// Compares only primary view display names, so robots on different hosts with the same
		// type and number are equal.
		if (info != null && (info instanceof RobotInfo)) {
			if (getPrimaryViewDisplayName().equals(
					((RobotInfo) info).getPrimaryViewDisplayName()))
				return true;
			else
				return false;
		}

		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Equals 31 plus the name's hash, which keeps it consistent with equals.
		return prime * result + getPrimaryViewDisplayName().hashCode();

	}

	/**
	 * Looks up the raw identifier field, so case or spaces in it reach the provider unchanged.
	 */
	public boolean hasSlotNumbers() {
		return RobotTypeProvider.hasSlotNumbers(robotTypeIdentifier_);
	}

	/**
	 * Return a non-verbose String representation of this object
	 * 
	 * @return String representation of this object
	 */
	@Override
	public String toString() {
		return toString(false);
	}

	/**
	 * Return a verbose or non-verbose String representation of this object
	 * 
	 * @param longVersion
	 *            true, if a verbose String representation is to be returned;
	 *            false, if non-verbose String version of this object is to be
	 *            returned
	 * @return String representation of this object
	 */
	@Override
	public String toString(boolean longVersion) {
		StringBuilder s = new StringBuilder(400);

		// The short form adds only the robot type and drive count to the superclass text; the long
		// form also lists the path, SCSI address, drives and slot counts.
		String superS = super.toString(longVersion);

		if (!longVersion) {
			s.append(superS);
			s.append("\n\t robotType_ = ");
			s.append(robotType_);
			s.append("\n\t drive count = ");
			s.append(getDriveCount());

			return s.toString();
		}
		s.append(superS);
		s.append("\n\t apath_ = ");
		s.append(apath_);

		s.append("\n\t port_ = ");
		s.append(port_);

		s.append("\n\t bus_ = ");
		s.append(bus_);

		s.append("\n\t target_ = ");
		s.append(target_);

		s.append("\n\t lun_ = ");
		s.append(lun_);

		s.append("\n\t driveInfoVector_ = ");
		s.append(driveInfoVector_);

		s.append("\n\t inquiryDisplayName_ = ");
		s.append(inquiryDisplayName_);

		s.append("\n\t robotType_ = ");
		s.append(robotType_);

		s.append("\n\t maxDriveNumber_ = ");
		s.append(maxDriveNumber_);

		s.append("\n\t numMailSlots_ = ");
		s.append(numMailSlots_);

		s.append("\n\t numSlots_ = ");
		s.append(numSlots_);

		s.append("\n\t numDriveSlots_ = ");
		s.append(numDriveSlots_);

		s.append("\n\t robotInfoVmdbHostname_ = ");
		s.append(vmdbHostname_);

		s.append("\n\t robotInfoInquiryString_ = ");
		s.append(inquiryString_);

		return s.toString();
	}

	/**
	 * RobotInfo objects added by addRobotInfo without a duplicate check; the enabled, configured
	 * and primary-name fallbacks scan them in insertion order.
	 */
	Vector<RobotInfo> robotInfoVector_ = new Vector<RobotInfo>(10);

	public void addRobotInfo(RobotInfo robotInfo) {
		robotInfoVector_.add(robotInfo);
	}

	/**
	 * Returns a fresh array and never null; it is empty when nothing was added.
	 */
	public RobotInfo[] getRobotInfoList() {
		RobotInfo[] robots = null;
		if (robotInfoVector_.size() > 0) {
			robots = new RobotInfo[robotInfoVector_.size()];
			robotInfoVector_.copyInto(robots);
		} else {
			robots = new RobotInfo[0];
		}

		return robots;
	}

	public String[] getStorageUnitNames() {
		if (driveInfoVector_.size() < 1) {
			return new String[0];
		}

		DriveInfo driveInfo[] = new DriveInfo[driveInfoVector_.size()];
		driveInfoVector_.copyInto(driveInfo);

		Vector<String> driveTypeVector = new Vector<String>();
		// Each drive type identifier is uppercased and collected through
		// VectorSorter.addSortedElement.
		for (int i = 0; i < driveInfo.length; i++) {
			VectorSorter.addSortedElement(driveTypeVector,
					driveInfo[i].getDriveTypeIdentifier().toUpperCase(), true,
					false);
		}

		String[] storageUnitNames = new String[driveTypeVector.size()];
		String primaryViewDisplayName = getPrimaryViewDisplayName();

		for (int i = 0; i < driveTypeVector.size(); i++) {
			// Each name is the primary view name plus the type, e.g. "TLD(0)" and "HCART" give
			// "TLD(0) - HCART".
			storageUnitNames[i] = primaryViewDisplayName + " - "
					+ (String) driveTypeVector.get(i);
		}

		return storageUnitNames;
	}

	protected int[] parseNTcoord(String s) {
		// Parses an NT scsi address whose fields are separated by '~'
		int[] scsi = new int[4];

		// For example, "1~0~3~0" gives {1, 0, 3, 0}; fewer than four fields leave trailing zeros,
		// and a fifth field throws ArrayIndexOutOfBoundsException.
		StringTokenizer stok = new StringTokenizer(s, "~");
		int field = 0;
		while (stok.hasMoreElements()) {
			try {
				// A non-numeric field prints a stack trace and leaves 0 in its place; field still
				// advances, so the later values keep their positions.
				scsi[field] = Integer.parseInt(stok.nextToken());
			} catch (NumberFormatException e) {
				e.printStackTrace(Debug.out);
			}

			field++;
		}

		return scsi;
	}

	private boolean isSet(long flags, int bit) {
		// True only when every bit of the mask is set, e.g. flags 16385 with mask 16384 gives
		// true.
		return ((flags & bit) == bit);
	}

	@Override
	public String getKey() {
		String return_string = null;
		try {
			// The key is the primary view name followed directly by the resolved address, with no
			// separator; any exception, such as an unresolved host, leaves it null.
			InetAddress address = InetAddress
					.getByName(this.getVolumeDatabaseHost());
			return_string = this.getPrimaryViewDisplayName()
					+ address.getHostAddress();
		} catch (Exception e) {
		}

		return return_string;
	}

	public void setActiveHostName_(String activeHostName_) {
		this.activeHostName_ = activeHostName_;
	}

	/**
	 * @return robotType_
	 */
	public RobotType getRobotType() {

		return robotType_;
	}

	public String getRobotControlHost() {
		String rbtControlHost = new String();

		// Selects the host by the primary robot type display name, compared without regard to
		// case.
		String rbtType = getPrimaryRobotTypeDisplayName();
		if (rbtType.equalsIgnoreCase("LMF") || rbtType.equalsIgnoreCase("TLD") ||
		    rbtType.equalsIgnoreCase("TL8") ||
		    rbtType.equalsIgnoreCase("TLH")) {
			/*
			 * LMF, TLD, TL8, TLH robots are controlled by robot control host
			 */
			rbtControlHost = getRobotControlHostname();
			// getRobotControlHostname must be non-null here; an empty value falls back to the
			// robot host display name.
			if (rbtControlHost.equals(""))
				rbtControlHost = getRobotHostDisplayName();
		} else if (rbtType.equalsIgnoreCase("TLM") ||
				   rbtType.equalsIgnoreCase("ACS")) {
			rbtControlHost = getRobotHostDisplayName();
		} else {
			/*
			 * Other robots are controlled by the robot host
			 */
			rbtControlHost = getRobotHostDisplayName();
		}

		HostInfo hostInfo = getDeviceHostInfo();
		// A non-blank cluster name on the device host overrides every branch above.
		if (null != hostInfo && isInCluster(hostInfo)) {
			rbtControlHost = hostInfo.getClusterName();
		}
		return (rbtControlHost);
	}

	/**
	 * @param hostInfo
	 * @return true if the host has a cluster name
	 */
	public static final boolean isInCluster(HostInfo hostInfo) {
		return !SharedUtil.isBlank(hostInfo.getClusterName());
	}

	@Override
	public int compareTo(RobotInfo o) {
		// Orders by primary view name using the alphanumeric comparator, which matches the name
		// equals compares.
		return AlphaNumericComparator.INSTANCE.compare(getPrimaryViewDisplayName(), 
				o.getPrimaryViewDisplayName());
	}

}

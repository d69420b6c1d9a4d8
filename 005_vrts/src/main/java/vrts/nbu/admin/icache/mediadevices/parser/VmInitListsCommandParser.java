package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Static parsers that turn nbemmcmd output lines into media-manager DTOs, matching each line on
 * its leading keyword token.
 */
public class VmInitListsCommandParser extends AbstractCommandParser implements FrameworkConstants {

	/**
	 * Gets the Volume Database Host for a given device host and drive.
	 * 
	 * @param drive
	 *            - The drive object.
	 * @param device_host
	 *            - Name of the current device host.
	 * @param dahost
	 * @param output
	 *            - The output from the command.
	 * @return String - the Volume Database Host for the given device host and
	 *         drive.
	 * 
	 */
	public static String parseJavaListDevHostCommandOutput(Subject subject, String serverName, DriveStatusInfo drive, String device_host, String dahost,
			String[] output) {
		int nlines = output.length;
		String rnumber = SharedUtil.nullToEmptyString(drive.getRobotNumber());
		String rtype = SharedUtil.nullToEmptyString(drive.getRobotType());
		// A drive counts as robotic only when its robot number is non-blank; the robot type plays
		// no part in this choice.
		boolean is_robotic = !SharedUtil.isBlank(rnumber);
		String[] tokens;
		if (Debug.doDebug(8))
			Debug.println("DRIVE: Robotic? " + (is_robotic ? "YES" : "NO") + "   " + drive.toString(true));

		// Every line is scanned with no early exit, so when several lines qualify the last one
		// wins.
		for (int i = 0; i < nlines; i++) {
			if (!SharedUtil.isBlank(output[i])) {
				if (output[i].startsWith("SAVDBHOST")) {

					if (Debug.doDebug(8))
						Debug.println(" !!  line #" + i + ": " + output[i]);
					// For a standalone drive each SAVDBHOST line overwrites the host with its
					// second token.
					if (!is_robotic) { // save away last standalone volume host
										// line
						tokens = parseStringIntoTokens(output[i]);

						if (Debug.doDebug(8))
							Debug.println(" !!  line #" + i + ": " + output[i]);
						dahost = tokens[1];
						if (Debug.doDebug(8))
							Debug.println("Returning standalone volume host: " + dahost + " " + tokens[1]);
					}
				} else if (output[i].startsWith("ROBOT")) {
					if (Debug.doDebug(8))
						Debug.println(" !!  line #" + i + ": " + output[i]);
					if (is_robotic) {
						// use the volume database host of the matching robot
						RobotInfo robot = parseRobotFromVmInitListsOutput(output[i], device_host);
						if (Debug.doDebug(8)) {
							Debug.println("rnumber=" + robot.getRobotNumber() + ";");
							Debug.println("rtype=" + robot.getRobotTypeIdentifier() + ";");
						}
						// The robot number must match exactly as a string; the type is matched
						// ignoring case.
						if (rnumber.equals(robot.getRobotNumberString()) && robot.getRobotTypeIdentifier().equalsIgnoreCase(rtype)) {
							dahost = robot.getVolumeDatabaseHost();

						}
					}
				}
			}
		}
		// If no line applied, the dahost passed in comes back unchanged.
		return dahost;
	}

	/**
	 * Parses the output from nbemmcmd and builds a RobotInfo object.
	 * 
	 * @param cmdline_output
	 *            - Contains the nbemmcmd output for a robot.
	 * @param deviceHostName
	 *            - Name of the device host.
	 * @return RobotInfo - The RobotInfo object that corresponds to the robot in
	 *         the nbemmcmd output.
	 * 
	 */
	public static RobotInfo parseRobotFromVmInitListsOutput(String cmdline_output, String deviceHostName) {
		RobotInfo robotInfo = new RobotInfo();
		// The device host is set before any check, so even a rejected line yields a RobotInfo
		// carrying it.
		robotInfo.setDeviceHostname(deviceHostName);

		if (cmdline_output == null) {
			robotInfo.errorPrint("CONSTRUCTOR ERROR - null cmdline_output string ");
			return robotInfo;
		}

		// try to tokenize
		String[] token = RobotInfo.tokenize(cmdline_output);
		if (token == null) {
			robotInfo.errorPrint("CONSTRUCTOR ERROR - cmdline_output does not tokenize.  WARNING - fields not initialized.");
			return robotInfo;
		}

		// Expected layout: ROBOT, number, type, control host, volume database host, path, then
		// optionally port, bus, target, lun and an inquiry string; a dash in the base fields
		// becomes an empty string.
		try {
			// check initial field
			if (!token[0].equals("ROBOT")) {
				robotInfo.errorPrint("CONSTRUCTOR ERROR - output string does not begin with expected initial token " + "`ROBOT'");
				return robotInfo;
			}

			// move on to hand-parsing.

			robotInfo.setRobotNumber(RobotInfo.dashToEmptyString(token[1]));

			robotInfo.setRobotTypeIdentifier(RobotInfo.dashToEmptyString(token[2]));

			robotInfo.setRobotControlHostname(RobotInfo.dashToEmptyString(token[3]));
			robotInfo.vmdbHostname_ = RobotInfo.dashToEmptyString(token[4]);
			robotInfo.apath_ = RobotInfo.dashToEmptyString(token[5]);
		} catch (ArrayIndexOutOfBoundsException e) {
			// Fields read before the missing token keep their values, and the object is still
			// returned.
			e.printStackTrace(Debug.out);
			robotInfo.errorPrint("CONSTRUCTOR ERROR - cmdline_output " + " does not have expected number of tokens.  " + "#tokens=" + token.length + " "
					+ "#expected=" + 6 + " " + "cmdline_output=" + cmdline_output);

		}
		// The four SCSI values are read only when all are present, with -1 passed as the fallback
		// for each.
		if (10 <= token.length) { // More than baseline because some values
									// aren't always set.
			try {
				robotInfo.setPort(parseInt(token[6], -1));
				robotInfo.setBus(parseInt(token[7], -1));
				robotInfo.setTarget(parseInt(token[8], -1));
				robotInfo.setLun(parseInt(token[9], -1));
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace(Debug.out);
				robotInfo.errorPrint("CONSTRUCTOR ERROR - Unable to parse SCSI values. " + "#tokens: " + token.length + " cmdline output: " + cmdline_output);
			}
		}

		// The inquiry string is the eleventh token and is optional.
		if (11 <= token.length) { // More than baseline because some values
									// aren't always set.
			try {
				robotInfo.setInquiryString(parseString(token[10]));
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace(Debug.out);
				robotInfo.errorPrint("CONSTRUCTOR ERROR - Unable to parse inquiry string. " + "#tokens: " + token.length + " cmdline output: " + cmdline_output);
			}
		}

		// Reached on every path past the ROBOT check, including when base tokens were missing.
		robotInfo.setInfoComplete_(true);

		return robotInfo;
	}

	/**
	 * Parses the output from nbemmcmd and builds a VolumePoolInfo object. Here
	 * is an example of a nbemmcmd output line:
	 * 
	 * VOLPOOL testvolpool 0 ? pooluser - -
	 * 
	 * @param vminitlists_output
	 *            - Contains the nbemmcmd output for a volume pool.
	 * @return VolumePoolInfo - The VolumePoolInfo object that corresponds to
	 *         the volume pool in the nbemmcmd output.
	 * 
	 */
	public static VolumePoolInfo parseVolumePoolFromVmInitListsOutput(String vminitlists_output) {
		VolumePoolInfo volumePoolInfo = new VolumePoolInfo();
		if (vminitlists_output == null) {
			Debug.println(4,"VmInitListsCommandParser-->CONSTRUCTOR ERROR - null vminitlists_output string ",true);
			return volumePoolInfo;
		}

		// try to tokenize
		String[] tokens = VolumePoolInfo.tokenize(vminitlists_output, 7);
		if (tokens == null) {
			Debug.println(4,"VmInitListsCommandParser-->CONSTRUCTOR ERROR - vminitlists_output does not tokenize.  " + "WARNING - fields not initialized.",true);
			return volumePoolInfo;
		}
		// tokenized OK, move on to the hand-parsing
		try {
			// check initial field
			if (!tokens[0].equals("VOLPOOL")) {
				Debug.println(4,"VmInitListsCommandParser-->CONSTRUCTOR ERROR - vminitlists_output does not begin with expected " + "initial token `VOLPOOL'",true);
				return volumePoolInfo;
			}

			// move on to hand-parsing.
			volumePoolInfo.setVolumePoolName(tokens[1]);

			try {
				// A non-numeric pool number is logged and skipped; the remaining fields are still
				// filled.
				volumePoolInfo.setPoolNumber(Integer.parseInt(tokens[2]));
			} catch (NumberFormatException e) {
				Debug.println(4,"VmInitListsCommandParser-->CONSTRUCTOR" + " ERROR - unable to parse pool number. value=" + tokens[2],true);
			}
			volumePoolInfo.setHost_(tokens[3]);

			volumePoolInfo.setUser(tokens[4]);

			volumePoolInfo.setGroup(tokens[5]);

			volumePoolInfo.setDescription(tokens[6]);

		} catch (ArrayIndexOutOfBoundsException e) {
			// Fields set before the missing token stay set.
			Debug.println(4,"VmInitListsCommandParser-->CONSTRUCTOR ERROR - not enough tokens in string=" + vminitlists_output,true);
		}
		return volumePoolInfo;
	}

	/**
	 * Parses the output from nbemmcmd for a Volume Group and builds a
	 * VolumeGroupInfo object and returns it.
	 * 
	 * Here is an example of a nbemmcmd output line.
	 * 
	 * VOLGROUP testvolgrp -1 - - 0 1 -
	 * 
	 * @param vminitlists_output
	 *            - Output from the nbemmcmd.
	 * @return VolumeGroupInfo - The volume group for the nbemmcmd output line.
	 * 
	 */
	public static VolumeGroupInfo parseVolumeGroupFromVmInitListsOutput(String vminitlists_output) {
		VolumeGroupInfo volumeGroupInfo = new VolumeGroupInfo();
		if (vminitlists_output == null) {
			volumeGroupInfo.debugPrint("CONSTRUCTOR ERROR - null vminitlists_output string.");
			return volumeGroupInfo;
		}

		// try to tokenize
		String[] token = tokenize(vminitlists_output);
		if (token == null) {
			Debug.println(4,"VmInitListCommandParser-->CONSTRUCTOR ERROR - vminitlists_output does not tokenize.  WARNING - fields not initialized.");
			return volumeGroupInfo;
		}

		// Tokenized ok. hand-parse it
		try {
			if (!token[0].equals("VOLGROUP")) {
				Debug.println(4,"VmInitListCommandParser-->CONSTRUCTOR ERROR - vminitlists_output does not begin with expected initial token " + "`VOLGROUP'");
				return volumeGroupInfo;
			}
			// Example: "VOLGROUP testvolgrp -1 - - 0 1 -" gives name testvolgrp, an empty robot
			// number (from -1), empty robot type and host, volume count "0" and media type "1";
			// the eighth token is not read.
			volumeGroupInfo.setVolumeGroupName(dashToEmptyString(token[1]));
			volumeGroupInfo.setRobotNumber(negativeOneToEmptyString(token[2]));
			volumeGroupInfo.setRobotType(dashToEmptyString(token[3]));
			volumeGroupInfo.setRobotHost(dashToEmptyString(token[4]));
			volumeGroupInfo.setVolumeCount(dashToEmptyString(token[5]));
			// Media type is optional; without a seventh token it is empty rather than null.
			if (token.length > 6) {
				volumeGroupInfo.setMediaType_(dashToEmptyString(token[6]));
			} else {
				volumeGroupInfo.setMediaType_(new String(""));
			}

		} catch (ArrayIndexOutOfBoundsException e) {
			Debug.println(4,"VmInitListCommandParser-->CONSTRUCTOR ERROR - " + "vinitlists_output does not have expected number of tokens.  " + "#tokens=" + token.length + " "
					+ "vminitlists_output=" + vminitlists_output);
		}
		return volumeGroupInfo;
	}

	/**
	 * Parses the output that is produced by the EMM server: "nbemmcmd -listhosts <master_server_name>"
	 * 
	 * @param pools
	 * @param groups
	 * @param packet
	 * @return MediaManagerInfo
	 */
	public static MediaManagerInfo parseEMMServerDevHostOutput(VolumePoolInfo[] pools, VolumeGroupInfo[] groups, ServerRequestPacket packet) {
		Vector tmpPools = new Vector(10);
		Vector tmpGroups = new Vector(10);
		String line;
		for (int i = 0; i < packet.dataFromServer.length; i++) {
			line = packet.dataFromServer[i];
			if (line != null) {
				// Trimming first lets indented lines match the prefixes; null lines and lines with
				// other prefixes are skipped.
				line = line.trim();
				if (line.startsWith("VOLGROUP")) {

					tmpGroups.addElement(parseVolumeGroupFromVmInitListsOutput(line));

				} else if (line.startsWith("VOLPOOL")) {
					tmpPools.addElement(parseVolumePoolFromVmInitListsOutput(line));
				}
			}
		}
		// Both arrays keep output order and are empty, never null, when nothing matched.
		if (tmpPools.size() > 0) {
			// Assigning the parameters does not reach the caller; the arrays are delivered only in
			// the returned MediaManagerInfo.
			pools = new VolumePoolInfo[tmpPools.size()];
			tmpPools.copyInto(pools);
		} else {
			pools = new VolumePoolInfo[0];
		}
		if (tmpGroups.size() > 0) {
			groups = new VolumeGroupInfo[tmpGroups.size()];
			tmpGroups.copyInto(groups);
		} else {
			groups = new VolumeGroupInfo[0];
		}
		// The packet status code is passed through unchanged, and the first argument is always
		// null here.
		return new MediaManagerInfo(null, pools, groups, packet.statusCode);
	}
}

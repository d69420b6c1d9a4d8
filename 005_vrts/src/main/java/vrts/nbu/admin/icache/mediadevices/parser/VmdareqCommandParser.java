package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.DeviceAllocationDriveInfo;
import vrts.nbu.admin.icache.common.dto.DeviceAllocationHostInfo;
import vrts.shared.admin.DeviceMonitorMgmtConstants;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Parser for vmdareq command.
 *
 */
public class VmdareqCommandParser extends AbstractCommandParser implements DeviceMonitorMgmtConstants {

	/**
	 * Throws PortalException for null or empty output. Only DA_HOST_INFO lines are used, and every
	 * element must be non-null. Entries are keyed by host name, so a repeated name replaces the
	 * earlier entry.
	 */
	public static Hashtable parseDeviceAllocationHostOutput(String dahost, ServerRequestPacket packet)
			throws PortalException {
		Hashtable hashDAHostInfo = new Hashtable();

		String[] output = null;
		output = packet.dataFromServer;
		if (output == null || output.length < 1) {
			throw new PortalException(-1, LocalizedConstants.ERRORMSG_DEFAULT);
		} else {
			String[] daHostInfo = packet.dataFromServer;

			// parse output string
			if (daHostInfo != null) {
				int nlines1 = daHostInfo.length;
				for (int i = 0; i < nlines1; i++) {
					if (daHostInfo[i].startsWith("DA_HOST_INFO")) {
						// parse output to get host information
						DeviceAllocationHostInfo hostInfo = new DeviceAllocationHostInfo(dahost, daHostInfo[i]);
						hashDAHostInfo.put(hostInfo.getName(), hostInfo);
					}
				}
			}
		}

		return hashDAHostInfo;
	}

	/**
	 * parses the DA_DRIVE_1 and DA_HOST lines of the vmdareq command output; each
	 * DA_HOST line adds to the drive of the preceding DA_DRIVE_1 line.
	 * 
	 * @return Vector of DeviceAllocationDriveInfo
	 */
	public static Vector parseVmDaReqJavaOutput(String dahost, Hashtable hashDAHostInfo, String[] output) {
		// Returns null for null output, and every element must be non-null. A DA_HOST line before
		// any DA_DRIVE_1 line is logged and dropped. Sets the scanning flag on entries of
		// hashDAHostInfo, which must be non-null when a scan host appears.
		String[] device = output;
		String[] hostInfo;
		if (device == null)
			return null;
		int nlines = device.length;
		DeviceAllocationDriveInfo daDriveInfo = null;
		DeviceAllocationHostInfo dahostInfo = null;
		String host = null;

		Vector driveVector = new Vector();

		for (int i = 0; i < nlines; i++) {
			// Checked first; every other line starting with DA_HOST, including DA_HOST_INFO, takes
			// the next branch.
			if (device[i].startsWith("DA_DRIVE_1")) {
				daDriveInfo = parseDeviceAllocationDriveInfo(dahost, device[i]);

				driveVector.addElement(daDriveInfo);
			} else if (device[i].startsWith("DA_HOST")) {
				if (daDriveInfo == null) {
					debugPrint("ERROR - possible bug; DA_HOST line preceded DA_DRIVE_1 line");
				} else {
					// tokenise once and save in a temp field to be retrieved later.
					hostInfo = tokenize(device[i], 5);
					try {
						// Both flags are parsed before anything is updated, so a bad or missing
						// flag leaves the drive unchanged.
						boolean reserved = getBoolean10(hostInfo[2]);
						boolean is_scanhost = getBoolean10(hostInfo[3]);
						host = SharedUtil.nullToEmptyString(hostInfo[1]);
						if (reserved) {
							// Each host is appended followed by a space, e.g. reserving hosts a
							// then b add "a b ".
							daDriveInfo.setReservedHost(daDriveInfo.getReservedHost() + host + " ");
						}
						if (is_scanhost) {
							daDriveInfo.setScanHost(daDriveInfo.getScanHost() + host + " ");
							// update dahostInfo if host has scanning drives:
							dahostInfo = (DeviceAllocationHostInfo) hashDAHostInfo.get(host);
							if (dahostInfo != null) {
								dahostInfo.setScanning(true);
							}
						}
						// Counts every DA_HOST line that parsed, whether or not it reserves or
						// scans.
						daDriveInfo.setNRegHosts(daDriveInfo.getNRegHosts() + 1);
					} catch (Exception e) {
						e.printStackTrace(Debug.out);
						debugPrint("ERROR - invalid vmdareq driveInfo: " + device[i]);
						debugPrint("ERROR - " + e.getMessage());
					}
				}
			} else {
				debugPrint("WARNING - Unrecognized line: " + device[i]);
			}
		}// end of for (int i = 0; i < nlines; i++)
		return driveVector;
	}

	/**
	 * Returns null for a blank line. Otherwise the array is always nfields long, with missing
	 * fields null and extra tokens dropped. For example, "DA_HOST h 1" with 5 fields gives
	 * [DA_HOST, h, 1, null, null].
	 */
	private static String[] tokenize(String line, int nfields) {
		if (SharedUtil.isBlank(line))
			return null;
		String[] tokens = new String[nfields];
		StringTokenizer stok = new StringTokenizer(line);
		// fill the fields one by one; tokens beyond nfields are ignored
		for (int field = 0; stok.hasMoreElements() && field < nfields; field++) {
			tokens[field] = stok.nextToken();
		}
		return tokens;
	}

	/**
	 * Parses field that must be "1" (true) or "0" (false).
	 * 
	 * @param s field to parse (expected base 10)
	 * @return boolean value
	 * @throws Exception if field is blank or not parsable as expected
	 */
	private static boolean getBoolean10(String s) throws Exception {
		// Parsing is numeric, so "01" counts as true. Non-integers throw NumberFormatException,
		// which callers catch as Exception.
		if (SharedUtil.isBlank(s))
			throw new Exception("Null/empty boolean field");
		int i = Integer.parseInt(s);
		if (i != 1 && i != 0) {
			throw new Exception("Not a boolean field: " + s);
		}
		return (i == 1);
	}

	/**
	 * The DA host is set first, so a blank or non-DA_DRIVE_1 line still yields a drive carrying
	 * it. If the reserved flag fails, the name stays set and the date is not parsed.
	 */
	private static DeviceAllocationDriveInfo parseDeviceAllocationDriveInfo(String dahost, String line) {
		DeviceAllocationDriveInfo deviceAllocationDriveInfo = new DeviceAllocationDriveInfo();

		deviceAllocationDriveInfo.setDaHost(SharedUtil.nullToEmptyString(dahost));
		String[] token = tokenize(line, 4);

		if (token == null || !token[0].equals("DA_DRIVE_1"))
			return deviceAllocationDriveInfo;
		try {
			deviceAllocationDriveInfo.setName(token[1]);
			deviceAllocationDriveInfo.reserved_ = getBoolean10(token[2]);
			deviceAllocationDriveInfo.reservedDateTime_ = parseDate(token[3]);
		} catch (Exception e) {
			e.printStackTrace(Debug.out);
		}
		return deviceAllocationDriveInfo;
	}

}

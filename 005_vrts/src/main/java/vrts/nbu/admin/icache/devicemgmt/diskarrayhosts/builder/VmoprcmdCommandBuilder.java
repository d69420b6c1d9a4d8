package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.builder;

import vrts.common.server.VMangle;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Utility class for building vmoprcmd command for add/change/delete/list
 * DiskArrayHost
 * 
 * 
 */
public class VmoprcmdCommandBuilder extends AbstractCommandBuilder {
	private static final String VMOPRCMD = "vmoprcmd";
	private static final String DISK_ARRAY = " -disk_array ";
	private static final String DISK_USER_ID = " -disk_user_id ";
	private static final String ARRAY_TYPE = " -arraytype_name ";
	private static final String REQUIRED_PORT = " -requiredport ";
	private static final String PASSWORD = " -password ";
	private static final String KEY = " -key ";
	private static final String ADD = " -add ";
	private static final String UPDATE = " -update ";
	private static final String DELETE = " -delete ";

	/**
	 * Method to build Add DiskArrayHost command
	 * 
	 * @param diskArrHostInfo
	 * @param masterServerName
	 * @return
	 */
	public static String buildAddDiskArrayCommand(
			DiskArrayHostInfo diskArrHostInfo, String masterServerName) {
		StringBuffer command = new StringBuffer();
		command.append(getCmdPrefix(masterServerName));

		command.append(ADD);
		command.append(getDskArrPropCmdLine(diskArrHostInfo));

		return command.toString();
	}

	/**
	 * Method to build Change DiskArrayHost command
	 * 
	 * @param diskArrHostInfo
	 * @param masterServerName
	 * @return
	 */
	public static String buildChangeDiskArrayCommand(
			DiskArrayHostInfo diskArrHostInfo, String masterServerName) {
		StringBuffer command = new StringBuffer();
		command.append(getCmdPrefix(masterServerName));

		command.append(UPDATE);
		command.append(getDskArrPropCmdLine(diskArrHostInfo));

		return command.toString();
	}

	/**
	 * Method to build remove disk array host command
	 * 
	 * @param diskArrHostInfo
	 * @param masterServerName
	 * @return command to delete a disk array host
	 */
	public static String buildDeleteDiskArrayCommand(
			DiskArrayHostInfo diskArrHostInfo, String masterServerName) {
		StringBuffer command = new StringBuffer();
		command.append(getCmdPrefix(masterServerName));

		command.append(DELETE);
		command.append(DISK_ARRAY);
		command.append(diskArrHostInfo.getHostName());

		command.append(DISK_USER_ID);
		command.append("\\\"");
		command.append(diskArrHostInfo.getUserName());
		command.append("\\\"");

		command.append(ARRAY_TYPE).append(
				"\\\"" + diskArrHostInfo.getDiskArray().getArrayTypeOrdinal()
						+ ":" + diskArrHostInfo.getDiskArray().getArrayName()
						+ "\\\" ");
		command.append("\"");
		return command.toString();
	}

	/**
	 * Method to build prefix command
	 * 
	 * @param masterServerName
	 * @return prefix command
	 */
	private static String getCmdPrefix(String masterServerName) {
		StringBuffer command = new StringBuffer();
		command.append("\"").append(getNbVmAdminCmdPath());
		command.append(VMOPRCMD);
		command.append("\" -h ").append(masterServerName);
		command.append("  -devconfig \"");
		return command.toString();
	}

	/**
	 * Method to build list disk arrays command
	 * 
	 * @param masterServerName
	 * @return list disk arrays command
	 */
	public static String getListDiskArraysCommand(String masterServerName) {
		StringBuffer command = new StringBuffer();
		command.append(getCmdPrefix(masterServerName));

		command.append(" -noverbose -ddiskarrays \"");
		return command.toString();
	}

	/**
	 * private method to build vmoprcmd line for add/update disk array
	 * properties
	 * 
	 * @param diskArrHostInfo
	 * @return vmoprcmd line for disk array properties
	 */
	private static String getDskArrPropCmdLine(DiskArrayHostInfo diskArrHostInfo) {
		StringBuffer command = new StringBuffer();
		command.append(DISK_ARRAY).append(diskArrHostInfo.getHostName());

		command.append(DISK_USER_ID);
		command.append("\\\"");
		command.append(diskArrHostInfo.getUserName());
		command.append("\\\"");

		command.append(ARRAY_TYPE).append(
				"\\\"" + diskArrHostInfo.getDiskArray().getArrayTypeOrdinal()
						+ ":" + diskArrHostInfo.getDiskArray().getArrayName()
						+ "\\\"");
		command.append(REQUIRED_PORT).append(diskArrHostInfo.getPortNumber());

		// random hex key used to mangle the password, passed along with it
		String key;
		command.append(PASSWORD);
		key = SharedUtil.generateRandomNumInHex();
		command.append(getEncryptedPassword(diskArrHostInfo.getPassWord(), key));
		command.append(KEY).append(key);
		command.append("\"");
		return command.toString();
	}

	/**
	 * private method to obtain encrypted password
	 * 
	 * @param pswd
	 *            plain password
	 * @param rNum
	 *            key
	 * @return encrypted password
	 */
	private static String getEncryptedPassword(String pswd, String rNum) {
		return VMangle.mangle("PaSsWoRdEnCrYpTiOnKeY", rNum, pswd);
	}
}

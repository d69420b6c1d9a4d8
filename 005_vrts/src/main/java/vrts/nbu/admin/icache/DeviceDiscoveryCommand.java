/*
 * Builds and runs a device auto-discovery command line for one host, or returns canned output
 * without running anything. Callers set the fields through the setters and then call execCommand.
 * A mode value decides the path. One mode wraps fixed text lines from getDummyData in a
 * ServerPacket with result code zero. Any other mode hands off to the inherited execution. The
 * protected override getCommandString builds the command line from the same fields: the quoted
 * program path, the shell-escaped host, an optional timeout and the autoconfig option group.
 * Because the fields are only read at execution, every setter must run before execCommand for its
 * value to take effect.
 */
package vrts.nbu.admin.icache;

import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.SharedUtil;

/**
 * Each instance holds the settings for one command. The base-class constructor receives the
 * program name, and this class overrides how the command string is built and how execution is
 * dispatched.
 */
public class DeviceDiscoveryCommand extends MMCommand {

	/**
	 * Used both as the name passed to the superclass and as the file name appended to the command
	 * directory, so the two always match.
	 */
	public static final String SIMPLE_COMMAND_NAME = "vmoprcmd";


	/**
	 * Null until setDeviceHostname runs. getCommandString refuses to build a command while it is
	 * blank, and in simulation mode it selects which canned array is returned.
	 */
	private String deviceHostname_ = null;
	/**
	 * Mode switch. A value of 1 returns canned data without running anything. A value of 2 runs
	 * the real command with a -debug flag added. Zero (the default) or any other value runs the
	 * real command without extra flags.
	 */
	private int simulateAutoDiscovery_ = 0;
	/**
	 * Defaults to -1, which is below the accepted minimum of 1, so no timeout option is emitted
	 * unless a positive value is set.
	 */
	private int timeout_ = -1;

	/**
	 * Appended after the -a flag. The empty default still yields " -a " with nothing following it.
	 */
	private String specialOptions_ = "";

	/**
	 * Hands the program name to the MMCommand constructor and sets nothing else, so every option
	 * keeps its field default until a setter runs.
	 */
	public DeviceDiscoveryCommand() {
		super(SIMPLE_COMMAND_NAME);
	}

	/**
	 * Returns either a synthetic packet or whatever the inherited execution produces. The choice
	 * depends only on whether simulateAutoDiscovery_ equals 1.
	 */
	public ServerPacket execCommand(
					ServerRequest serverReq,
					String masterServerName,
					boolean getOutput) {
		ServerPacket ret = null;

		if (simulateAutoDiscovery_ == 1) {
			debugPrint("execCommand(): WARNING - in DEBUG mode so loading dummy data...");
			// Builds a success packet with result code 0, no exception, no error lines, and the
			// canned lines chosen by the current host name as its output. serverReq,
			// masterServerName and getOutput are all ignored on this path.
			ret = new ServerPacket(
							0, //: int _resultCode,
							(Exception) null, //: Exception _ex,
							(String[]) null, //: String[] _errors,
							getDummyData(deviceHostname_));
			// The packet's toString text is logged at debug level 16 so the canned output can be
			// inspected alongside the command's other messages.
			debugPrint(16,
					   "LOADING DUMMY DATA: "
					   + (ret != null ? ret.toString() : "NULL"));
		} else {
			// Modes 0, 2 and any unrecognised value reach this branch. Mode 2 differs from the
			// others only in the -debug flag that getCommandString adds to the option group.
			ret = super.execCommand(serverReq, masterServerName, getOutput);
		}

		return ret;
	}

	/**
	 * Stored as given. Blank or null values are rejected only later, when getCommandString checks
	 * the field.
	 */
	public void setDeviceHostname(String str) {
		deviceHostname_ = str;
	}

	/**
	 * Takes the mode value described on simulateAutoDiscovery_. No range check is made, so values
	 * other than 1 and 2 behave like 0.
	 */
	public void setDeviceDiscovery(int simulateDiscovery) {
		simulateAutoDiscovery_ = simulateDiscovery;
	}

	/**
	 * Values below 1 are accepted here, but getCommandString drops them from the command line with
	 * a debug warning.
	 */
	public void setTimeout(int timeout) {
		timeout_ = timeout;
	}

	/**
	 * The string is placed after -a and then escaped together with the rest of the autoconfig
	 * group, not on its own.
	 */
	public void setSpecialOptions(String opt) {
		specialOptions_ = opt;
	}

	/**
	 * Assembles the quoted directory-plus-program path, " -h " with the escaped host, an optional
	 * -timeout, " -autoconfig ", and then the escaped option group. Example: host h1, timeout 30,
	 * mode 2 and no special options give the quoted path, " -h " plus escaped h1, " -timeout 30 ",
	 * " -autoconfig ", and the escaped form of " -debug -a ".
	 */
	protected String getCommandString(
					ServerRequest serverReq,
					String masterServerName) {
		// A blank host yields an empty string after logging the current field value, so no partial
		// command line is ever returned.
		if ( SharedUtil.isBlank(deviceHostname_) ) {
			errorPrint(
					"getCommandString(): ERROR - device host not set; deviceHostname_ = "
					+ deviceHostname_);
			return "";
		}

		// The initial capacity of 200 is only a sizing hint. The buffer grows if the path and
		// options turn out longer.
		StringBuffer ret = new StringBuffer( 200 );

		// The directory and program name share one pair of double quotes, so a directory
		// containing spaces stays a single shell word. The host goes through getShellSafeString
		// with the request's getPC value before being appended.
		ret.append("\"").append(getCommandDirectory(serverReq)).append(SIMPLE_COMMAND_NAME).append("\"")
		   .append(" ")
		   .append("-h ")
		   .append(SharedUtil.getShellSafeString(deviceHostname_, serverReq.getPC()));

		// Zero and negative timeouts, including the -1 default, are left out of the command and
		// only logged at debug level 4.
		if (timeout_ < 1) {
			debugPrint(4,
					   "getCommandString(): WARNING - invalid timeout value: " +
					   timeout_);
		} else {
			// The trailing space here and the leading space of the next append together give a
			// double space, which a shell treats as one separator.
			ret.append(" -timeout ").append(timeout_).append(" ");
		}

		// Written unconditionally, so every built command carries -autoconfig followed by the
		// escaped option group.
		ret.append(" -autoconfig ");

		// Collected in a separate buffer so the debug flag, -a and the special options pass
		// through getShellSafeString as one unit.
		StringBuffer autoconfOpt = new StringBuffer(30);
		// Only mode 2 adds -debug here. With mode 1, execCommand returns canned data and does not
		// take the inherited path.
		if (simulateAutoDiscovery_ == 2) {
			autoconfOpt.append(" -debug");
		}
		// With special options set to "x", the group becomes " -a x", or " -debug -a x" in mode 2.
		// With the empty default, it ends in " -a ".
		autoconfOpt.append(" -a " + specialOptions_);

		// Whatever escaping getShellSafeString applies covers the whole group, including the
		// spaces between its flags, using the same getPC value as the host.
		ret.append(SharedUtil.getShellSafeString(autoconfOpt.toString(), serverReq.getPC()));


		// Reached only when the host was non-blank; the blank-host case has already returned an
		// empty string.
		return ret.toString();
	}

	/**
	 * Returns the MoM-specific option; does nothing for MM.
	 */
	protected String getMoMOption(boolean overwrite, String momServer) {
		// Ignores both parameters and always returns an empty string.
		return "";
	}

	/**
	 * Picks one of three fixed arrays by exact, case-sensitive match on the host name. Any name
	 * other than the two checked literals falls through to the last array. A new array is built on
	 * each call, so a caller that changes the returned lines does not affect later calls.
	 */
	private String[] getDummyData(String deviceHost) {
		// equals is case-sensitive, so a host name with different capitalisation goes to the
		// default array.
		if (deviceHost.equals("dandelion")) {
			return new String[] {
				"TPAC45 - - - -1~-1~-1~-1 2 - - - - - - - - - - - 0 0 - - tapehost.example 4 - - 0",
				"TPAC45 HPUltrium1-SCSI0 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/ntape/tape3_d1 -1~-1~-1~-1 1 0 2 1 8 3 - - - IE71G01595 HP~~~~~~Ultrium~1-SCSI~~IE71G01595 3 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 HPUltrium1-SCSI5 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/ntape/tape5_d1 -1~-1~-1~-1 1 0 1 1 8 3 - - - IE71G01599 HP~~~~~~Ultrium~1-SCSI~~IE71G01599 3 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 HPUltrium1-SCSI7 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/ntape/tape6_d1 -1~-1~-1~-1 1 0 1 2 8 3 - - - IE71G01607 HP~~~~~~Ultrium~1-SCSI~~IE71G01607 3 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMSuperDLT11 QUANTUM~SuperDLT1~~~~~~~2323 /dev/ntape/tape8_d1 -1~-1~-1~-1 1 0 4 1 8 17 - - - CXB25H1005 QUANTUM~SuperDLT1~~~~~~~CXB25H1005~~ 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMSuperDLT13 QUANTUM~SuperDLT1~~~~~~~2323 /dev/ntape/tape9_d1 -1~-1~-1~-1 1 0 4 2 8 17 - - - CXB26H0643 QUANTUM~SuperDLT1~~~~~~~CXB26H0643~~ 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT70007 QUANTUM~DLT7000~~~~~~~~~0250 /dev/ntape/tape10_d1 -1~-1~-1~-1 1 0 4 3 8 9 - - - PXB02P1858 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT70004 QUANTUM~DLT7000~~~~~~~~~0250 /dev/ntape/tape11_d1 -1~-1~-1~-1 1 0 4 4 8 9 - - - PXB02P1903 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT70000 QUANTUM~DLT7000~~~~~~~~~2565 /dev/ntape/tape12_d1 -1~-1~-1~-1 1 0 4 5 8 9 - - - PXA51S2308 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT70001 QUANTUM~DLT7000~~~~~~~~~0250 /dev/ntape/tape13_d1 -1~-1~-1~-1 1 0 4 6 8 9 - - - PXB02P1613 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 IBMULTRIUM-TD11 IBM~~~~~ULTRIUM-TD1~~~~~25D4 /dev/ntape/tape1_d1 -1~-1~-1~-1 1 0 4 7 8 3 - - - 1311026995 IBM~~~~~ULTRIUM-TD1~~~~~1311026995 2 0 1 - - tapehost.example 0 - - 0",
				"TPAC45 IBMULTRIUM-TD12 IBM~~~~~ULTRIUM-TD1~~~~~25D4 /dev/ntape/tape2_d1 -1~-1~-1~-1 1 0 4 8 8 3 - - - 6811021955 IBM~~~~~ULTRIUM-TD1~~~~~6811021955 2 0 1 - - tapehost.example 0 - - 0",
				"TPAC45 QUANTUMDLT80005 QUANTUM~DLT8000~~~~~~~~~023B /dev/ntape/tape22_d1 -1~-1~-1~-1 1 0 5 1 8 11 - - - CXA10P3844 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT80006 QUANTUM~DLT8000~~~~~~~~~023B /dev/ntape/tape23_d1 -1~-1~-1~-1 1 0 5 2 8 11 - - - CXA11P2176 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT80000 QUANTUM~DLT8000~~~~~~~~~023B /dev/ntape/tape24_d1 -1~-1~-1~-1 1 0 5 3 8 11 - - - CXA11P0112 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT80001 QUANTUM~DLT8000~~~~~~~~~023B /dev/ntape/tape25_d1 -1~-1~-1~-1 1 0 5 4 8 11 - - - CXA11P0158 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT80002 QUANTUM~DLT8000~~~~~~~~~023B /dev/ntape/tape19_d1 -1~-1~-1~-1 1 0 5 5 8 11 - - - CXA15P2333 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT80003 QUANTUM~DLT8000~~~~~~~~~023B /dev/ntape/tape20_d1 -1~-1~-1~-1 1 0 5 6 8 11 - - - CXA11P0740 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 HPUltrium1-SCSI1 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/ntape/tape14_d1 -1~-1~-1~-1 1 0 5 7 8 3 - - - IE71C05578 HP~~~~~~Ultrium~1-SCSI~~IE71C05578 3 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 HPUltrium1-SCSI2 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/ntape/tape51_d1 -1~-1~-1~-1 1 0 5 8 8 3 - - - IE71G01596 HP~~~~~~Ultrium~1-SCSI~~IE71G01596 3 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 HPUltrium1-SCSI3 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/ntape/tape16_d1 -1~-1~-1~-1 1 0 5 9 8 3 - - - IE71G01615 HP~~~~~~Ultrium~1-SCSI~~IE71G01615 3 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 HPUltrium1-SCSI6 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/ntape/tape17_d1 -1~-1~-1~-1 1 0 5 10 8 3 - - - IE71G01611 HP~~~~~~Ultrium~1-SCSI~~IE71G01611 3 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT80004 QUANTUM~DLT8000~~~~~~~~~023B /dev/ntape/tape38_d1 -1~-1~-1~-1 1 0 6 1 8 11 - - - JF90908705 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT80007 QUANTUM~DLT8000~~~~~~~~~023B /dev/ntape/tape39_d1 -1~-1~-1~-1 1 0 6 2 8 11 - - - JF90908812 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT80008 QUANTUM~DLT8000~~~~~~~~~023B /dev/ntape/tape42_d1 -1~-1~-1~-1 1 0 6 3 8 11 - - - JF90908744 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMSuperDLT12 QUANTUM~SuperDLT1~~~~~~~2828 /dev/ntape/tape4_d1 -1~-1~-1~-1 1 0 - - 0 17 - - - CXB06H0034 QUANTUM~SuperDLT1~~~~~~~CXB06H0034~~ 2 0 1 dandelion - tapehost.example 0 - - 4",
				"TPAC45 SONYGY-82400 SONY~~~~GY-8240~~~~~~~~~1.31 /dev/ntape/tape7_d1 -1~-1~-1~-1 1 0 13 1 8 15 - - - 00010512 - 2 0 1 - - tapehost.example 0 - - 0",
				"TPAC45 STK98401 STK~~~~~9840~~~~~~~~~~~~1.30 /dev/ntape/tape18_d1 -1~-1~-1~-1 1 0 10 2 8 3 - - - 33100PROTO65 - 3 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 STK98400 STK~~~~~9840~~~~~~~~~~~~1.30 /dev/ntape/tape21_d1 -1~-1~-1~-1 1 0 10 1 8 3 - - - 33100PROTO64 - 3 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 HPUltrium1-SCSI4 HP~~~~~~Ultrium~1-SCSI~~E00P /dev/ntape/tape34_d1 -1~-1~-1~-1 1 0 3 1 8 3 - - - E260061788 HP~~~~~~Ultrium~1-SCSI~~E260061788 3 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT80009 QUANTUM~DLT8000~~~~~~~~~023B /dev/ntape/tape43_d1 -1~-1~-1~-1 1 0 6 4 8 11 - - - JF90413682 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 HPUltrium1-SCSI9 HP~~~~~~Ultrium~1-SCSI~~E00P /dev/ntape/tape56_d1 -1~-1~-1~-1 1 0 0 1 8 3 - - - E260061725 HP~~~~~~Ultrium~1-SCSI~~E260061725 3 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 COMPAQSuperDLT10 COMPAQ~~SuperDLT1~~~~~~~2828 /dev/ntape/tape62_d1 -1~-1~-1~-1 1 0 15 1 8 17 - - - CXB37H0984 COMPAQ~~SuperDLT1~~~~~~~CXB37H0984~~ 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT800010 QUANTUM~DLT8000~~~~~~~~~023B /dev/ntape/tape44_d1 -1~-1~-1~-1 1 0 6 5 8 11 - - - JF90908742 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 QUANTUMDLT800011 QUANTUM~DLT8000~~~~~~~~~023B /dev/ntape/tape45_d1 -1~-1~-1~-1 1 0 6 6 8 11 - - - JF90909184 - 2 0 1 - - tapehost.example 0 - - 4",
				"TPAC45 BNCHMARKDLT10 BNCHMARKDLT1~~~~~~~~~~~~391B /dev/ntape/tape0_d1 -1~-1~-1~-1 1 0 - - 0 9 - - - 0000005186 - 2 416 0 dandelion - tapehost.example 0 - - 4",
				"TPAC45 2 HP~~~~~~C7145~~~~~~~~~~~2400 - -1~-1~-1~-1 0 0 2 - 8 - 9 1 0 PRTN001420 HP~~~~~~C7145~~~~~~~~~~~PRTN001420~~ 3 0 - mediahost.example mediahost.example tapehost.example 0 - - 0",
				"TPAC45 1 HP~~~~~~C7200~~~~~~~~~~~1400 - -1~-1~-1~-1 0 0 1 - 8 - 19 2 1 D00361M0253 HP~~~~~~C7200~~~~~~~~~~~D00361M0253~ 3 0 - dandelion dandelion tapehost.example 0 - - 0",
				"TPAC45 11 SONY~~~~DMS-B80L~~~~~~~~3.21 /dev/changer/mc2 -1~-1~-1~-1 0 0 11 - 8 - 69 4 5 - - 2 16384 - dandelion tapehost.example tapehost.example 0 - - 0",
				"TPAC45 10 STK~~~~~9738~~~~~~~~~~~~1104 - -1~-1~-1~-1 0 0 10 - 8 - 30 3 1 CYC10000550 - 2 16384 - dandelion dandelion tapehost.example 0 - - 0",
				"TPAC45 4 ATL~~~~~P7000~~~~64380503.00 - -1~-1~-1~-1 0 0 4 - 8 - 555 8 8 121DA10015 ATL~Products~P3000 2 0 - dandelion dandelion tapehost.example 0 - - 0",
				"TPAC45 5 HP~~~~~~C7200~~~~~~~~~~~1400 - -1~-1~-1~-1 0 0 5 - 8 - 130 10 10 US0EC00004 HP~~~~~~C7200~~~~~~~~~~~US0EC00004~~ 3 0 - dandelion dandelion tapehost.example 0 - - 0",
				"TPAC45 3 HP~~~~~~ThinStor~AutoLdrH23a - -1~-1~-1~-1 0 0 3 - 8 - 8 1 0 0000000000 - 2 16384 - dandelion dandelion tapehost.example 0 - - 0",
				"TPAC45 6 HP~~~~~~C7200-8000~~~~~~1410 - -1~-1~-1~-1 0 0 6 - 8 - 59 6 1 D00331A0273 HP~~~~~~C7200-8000~~~~~~D00331A0273~ 3 0 - dandelion dandelion tapehost.example 0 - - 0",
				"TPAC45 0 HP~~~~~~ThinStor~AutoLdrH33r - -1~-1~-1~-1 0 0 0 - 8 - 8 1 0 0000000002 - 2 16384 - dandelion dandelion tapehost.example 0 - - 0",
				"TPAC45 15 COMPAQ~~UHDL~~~~~~~~~~~~0005 - -1~-1~-1~-1 0 0 15 - 8 - 16 1 1 CXB39G0012 - 2 16384 - dandelion dandelion tapehost.example 0 - - 0"
			};
		} else if (deviceHost.equals("russia")) {
			// Lines for the second recognised name, in the same space-separated format as the
			// other two arrays.
			return new String[] {
				"TPAC45 - - - -1~-1~-1~-1 2 - - - - - - - - - - - 0 0 - - russia 4 - - 0",
				"TPAC45 QUANTUMDLT80006 QUANTUM~DLT8000~~~~~~~~~023B /dev/st/nh0c0t6l2 -1~-1~-1~-1 1 0 5 2 8 11 - - - CXA11P2176 - 2 0 1 - - russia 0 - - 4",
				"TPAC45 QUANTUMDLT80000 QUANTUM~DLT8000~~~~~~~~~023B /dev/st/nh0c0t10l0 -1~-1~-1~-1 1 0 5 3 8 11 - - - CXA11P0112 - 2 0 1 - - russia 0 - - 4",
				"TPAC45 QUANTUMDLT80005 QUANTUM~DLT8000~~~~~~~~~023B /dev/st/nh0c0t6l1 -1~-1~-1~-1 1 0 5 1 8 11 - - - CXA10P3844 - 2 0 1 - - russia 0 - - 4",
				"TPAC45 QUANTUMDLT80001 QUANTUM~DLT8000~~~~~~~~~023B /dev/st/nh0c0t10l1 -1~-1~-1~-1 1 0 5 4 8 11 - - - CXA11P0158 - 2 0 1 - - russia 0 - - 4",
				"TPAC45 QUANTUMDLT80002 QUANTUM~DLT8000~~~~~~~~~023B /dev/st/nh0c0t2l0 -1~-1~-1~-1 1 0 5 5 8 11 - - - CXA15P2333 - 2 0 1 - - russia 0 - - 4",
				"TPAC45 QUANTUMDLT80003 QUANTUM~DLT8000~~~~~~~~~023B /dev/st/nh0c0t2l1 -1~-1~-1~-1 1 0 5 6 8 11 - - - CXA11P0740 - 2 0 1 - - russia 0 - - 4",
				"TPAC45 HPUltrium1-SCSI3 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/st/nh0c0t13l0 -1~-1~-1~-1 1 0 5 9 8 3 - - - IE71G01615 HP~~~~~~Ultrium~1-SCSI~~IE71G01615 3 0 1 - - russia 0 - - 4",
				"TPAC45 HPUltrium1-SCSI6 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/st/nh0c0t13l1 -1~-1~-1~-1 1 0 5 10 8 3 - - - IE71G01611 HP~~~~~~Ultrium~1-SCSI~~IE71G01611 3 0 1 - - russia 0 - - 4",
				"TPAC45 SONYGY-82400 SONY~~~~GY-8240~~~~~~~~~1.31 /dev/st/nh0c0t7l1 -1~-1~-1~-1 1 0 13 1 8 15 - - - 00010512 - 2 0 1 - - russia 0 - - 0",
				"TPAC45 9 SONY~~~~DMS-B80L~~~~~~~~3.21 /dev/sg/h0c0t7l0 -1~-1~-1~-1 0 0 9 - 8 - 69 4 5 - - 2 16384 - dandelion russia russia 0 - - 0",
				"TPAC45 5 HP~~~~~~C7200~~~~~~~~~~~1400 - -1~-1~-1~-1 0 0 5 - 8 - 130 10 10 US0EC00004 HP~~~~~~C7200~~~~~~~~~~~US0EC00004~~ 3 0 - dandelion dandelion russia 0 - - 0"
			};
		} else {
			// Default branch, taken for every host name that matches neither checked literal.
			return new String[] {
				"TPAC45 - - - -1~-1~-1~-1 2 - - - - - - - - - - - 0 0 - - dandelion 4 - - 0",
				"TPAC45 HPUltrium1-SCSI5 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/rmt/4cbn -1~-1~-1~-1 1 0 1 1 8 3 - - - IE71G01599 HP~~~~~~Ultrium~1-SCSI~~IE71G01599 3 0 1 - - dandelion 0 - - 4",
				"TPAC45 HPUltrium1-SCSI7 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/rmt/5cbn -1~-1~-1~-1 1 0 1 2 8 3 - - - IE71G01607 HP~~~~~~Ultrium~1-SCSI~~IE71G01607 3 0 1 - - dandelion 0 - - 4",
				"TPAC45 HPUltrium1-SCSI0 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/rmt/9cbn -1~-1~-1~-1 1 0 2 1 8 3 - - - IE71G01595 HP~~~~~~Ultrium~1-SCSI~~IE71G01595 3 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMSuperDLT11 QUANTUM~SuperDLT1~~~~~~~2323 /dev/rmt/15cbn -1~-1~-1~-1 1 0 4 1 8 17 - - - CXB25H1005 QUANTUM~SuperDLT1~~~~~~~CXB25H1005~~ 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMSuperDLT13 QUANTUM~SuperDLT1~~~~~~~2323 /dev/rmt/16cbn -1~-1~-1~-1 1 0 4 2 8 17 - - - CXB26H0643 QUANTUM~SuperDLT1~~~~~~~CXB26H0643~~ 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT70007 QUANTUM~DLT7000~~~~~~~~~0250 /dev/rmt/21cbn -1~-1~-1~-1 1 0 4 3 8 9 - - - PXB02P1858 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT70004 QUANTUM~DLT7000~~~~~~~~~0250 /dev/rmt/22cbn -1~-1~-1~-1 1 0 4 4 8 9 - - - PXB02P1903 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT70000 QUANTUM~DLT7000~~~~~~~~~2565 /dev/rmt/19cbn -1~-1~-1~-1 1 0 4 5 8 9 - - - PXA51S2308 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT70001 QUANTUM~DLT7000~~~~~~~~~0250 /dev/rmt/20cbn -1~-1~-1~-1 1 0 4 6 8 9 - - - PXB02P1613 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 IBMULTRIUM-TD11 IBM~~~~~ULTRIUM-TD1~~~~~25D4 /dev/rmt/81cbn -1~-1~-1~-1 1 0 4 7 8 3 - - - 1311026995 IBM~~~~~ULTRIUM-TD1~~~~~1311026995 2 0 1 - - dandelion 0 - - 0",
				"TPAC45 IBMULTRIUM-TD12 IBM~~~~~ULTRIUM-TD1~~~~~25D4 /dev/rmt/2cbn -1~-1~-1~-1 1 0 4 8 8 3 - - - 6811021955 IBM~~~~~ULTRIUM-TD1~~~~~6811021955 2 0 1 - - dandelion 0 - - 0",
				"TPAC45 QUANTUMDLT80005 QUANTUM~DLT8000~~~~~~~~~023B /dev/rmt/42cbn -1~-1~-1~-1 1 0 5 1 8 11 - - - CXA10P3844 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT80006 QUANTUM~DLT8000~~~~~~~~~023B /dev/rmt/46cbn -1~-1~-1~-1 1 0 5 2 8 11 - - - CXA11P2176 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT80000 QUANTUM~DLT8000~~~~~~~~~023B /dev/rmt/43cbn -1~-1~-1~-1 1 0 5 3 8 11 - - - CXA11P0112 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT80001 QUANTUM~DLT8000~~~~~~~~~023B /dev/rmt/40cbn -1~-1~-1~-1 1 0 5 4 8 11 - - - CXA11P0158 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT80002 QUANTUM~DLT8000~~~~~~~~~023B /dev/rmt/38cbn -1~-1~-1~-1 1 0 5 5 8 11 - - - CXA15P2333 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT80003 QUANTUM~DLT8000~~~~~~~~~023B /dev/rmt/39cbn -1~-1~-1~-1 1 0 5 6 8 11 - - - CXA11P0740 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 HPUltrium1-SCSI1 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/rmt/47cbn -1~-1~-1~-1 1 0 5 7 8 3 - - - IE71C05578 HP~~~~~~Ultrium~1-SCSI~~IE71C05578 3 0 1 - - dandelion 0 - - 4",
				"TPAC45 HPUltrium1-SCSI2 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/rmt/48cbn -1~-1~-1~-1 1 0 5 8 8 3 - - - IE71G01596 HP~~~~~~Ultrium~1-SCSI~~IE71G01596 3 0 1 - - dandelion 0 - - 4",
				"TPAC45 HPUltrium1-SCSI3 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/rmt/44cbn -1~-1~-1~-1 1 0 5 9 8 3 - - - IE71G01615 HP~~~~~~Ultrium~1-SCSI~~IE71G01615 3 0 1 - - dandelion 0 - - 4",
				"TPAC45 HPUltrium1-SCSI6 HP~~~~~~Ultrium~1-SCSI~~E23V /dev/rmt/45cbn -1~-1~-1~-1 1 0 5 10 8 3 - - - IE71G01611 HP~~~~~~Ultrium~1-SCSI~~IE71G01611 3 0 1 - - dandelion 0 - - 4",
				"TPAC45 STK98400 STK~~~~~9840~~~~~~~~~~~~1.30 /dev/rmt/80cbn -1~-1~-1~-1 1 0 10 1 8 3 - - - 33100PROTO64 - 3 0 1 - - dandelion 0 - - 4",
				"TPAC45 STK98401 STK~~~~~9840~~~~~~~~~~~~1.30 /dev/rmt/6cbn -1~-1~-1~-1 1 0 10 2 8 3 - - - 33100PROTO65 - 3 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMSuperDLT12 QUANTUM~SuperDLT1~~~~~~~2828 /dev/rmt/12cbn -1~-1~-1~-1 1 0 - - 0 17 - - - CXB06H0034 QUANTUM~SuperDLT1~~~~~~~CXB06H0034~~ 2 0 1 dandelion - dandelion 0 - - 4",
				"TPAC45 HPUltrium1-SCSI9 HP~~~~~~Ultrium~1-SCSI~~E00P /dev/rmt/100cbn -1~-1~-1~-1 1 0 0 1 8 3 - - - E260061725 HP~~~~~~Ultrium~1-SCSI~~E260061725 3 0 1 - - dandelion 0 - - 4",
				"TPAC45 SONYGY-82400 SONY~~~~GY-8240~~~~~~~~~1.31 /dev/rmt/87cbn -1~-1~-1~-1 1 0 13 1 8 15 - - - 00010512 - 2 0 1 - - dandelion 0 - - 0",
				"TPAC45 HPUltrium1-SCSI4 HP~~~~~~Ultrium~1-SCSI~~E00P /dev/rmt/93cbn -1~-1~-1~-1 1 0 3 1 8 3 - - - E260061788 HP~~~~~~Ultrium~1-SCSI~~E260061788 3 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT80004 QUANTUM~DLT8000~~~~~~~~~023B /dev/rmt/96cbn -1~-1~-1~-1 1 0 6 1 8 11 - - - JF90908705 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 COMPAQSuperDLT10 COMPAQ~~SuperDLT1~~~~~~~2828 /dev/rmt/116cbn -1~-1~-1~-1 1 0 15 1 8 17 - - - CXB37H0984 COMPAQ~~SuperDLT1~~~~~~~CXB37H0984~~ 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT80007 QUANTUM~DLT8000~~~~~~~~~023B /dev/rmt/97cbn -1~-1~-1~-1 1 0 6 2 8 11 - - - JF90908812 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT80008 QUANTUM~DLT8000~~~~~~~~~023B /dev/rmt/98cbn -1~-1~-1~-1 1 0 6 3 8 11 - - - JF90908744 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT80009 QUANTUM~DLT8000~~~~~~~~~023B /dev/rmt/99cbn -1~-1~-1~-1 1 0 6 4 8 11 - - - JF90413682 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT800010 QUANTUM~DLT8000~~~~~~~~~023B /dev/rmt/94cbn -1~-1~-1~-1 1 0 6 5 8 11 - - - JF90908742 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 QUANTUMDLT800011 QUANTUM~DLT8000~~~~~~~~~023B /dev/rmt/95cbn -1~-1~-1~-1 1 0 6 6 8 11 - - - JF90909184 - 2 0 1 - - dandelion 0 - - 4",
				"TPAC45 0 HP~~~~~~ThinStor~AutoLdrH33r /dev/sg/c2tbl5 -1~-1~-1~-1 0 0 0 - 8 - 8 1 0 0000000002 - 2 16384 - dandelion dandelion dandelion 0 - - 0",
				"TPAC45 1 HP~~~~~~C7200~~~~~~~~~~~1400 /dev/sg/c2t4l0 -1~-1~-1~-1 0 0 1 - 8 - 19 2 1 D00361M0253 HP~~~~~~C7200~~~~~~~~~~~D00361M0253~ 3 0 - dandelion dandelion dandelion 0 - - 0",
				"TPAC45 2 HP~~~~~~C7145~~~~~~~~~~~2400 /dev/sg/c2tbl0 -1~-1~-1~-1 0 0 2 - 8 - 9 1 0 PRTN001420 HP~~~~~~C7145~~~~~~~~~~~PRTN001420~~ 3 0 - mediahost.example mediahost.example mediahost.example 0 - - 0",
				"TPAC45 3 HP~~~~~~ThinStor~AutoLdrH23a /dev/sg/c2tbl3 -1~-1~-1~-1 0 0 3 - 8 - 8 1 0 0000000000 - 2 16384 - dandelion dandelion dandelion 0 - - 0",
				"TPAC45 4 ATL~~~~~P7000~~~~64380503.00 /dev/sg/c2tcl0 -1~-1~-1~-1 0 0 4 - 8 - 555 8 8 121DA10015 ATL~Products~P3000 2 0 - dandelion dandelion dandelion 0 - - 0",
				"TPAC45 5 HP~~~~~~C7200~~~~~~~~~~~1400 /dev/sg/c2tdl0 -1~-1~-1~-1 0 0 5 - 8 - 130 10 10 US0EC00004 HP~~~~~~C7200~~~~~~~~~~~US0EC00004~~ 3 0 - dandelion dandelion dandelion 0 - - 0",
				"TPAC45 10 STK~~~~~9738~~~~~~~~~~~~1104 /dev/sg/c2tel2 -1~-1~-1~-1 0 0 10 - 8 - 30 3 1 CYC10000550 - 2 16384 - dandelion dandelion dandelion 0 - - 0",
				"TPAC45 6 HP~~~~~~C7200-8000~~~~~~1410 /dev/sg/c0t15l0 -1~-1~-1~-1 0 0 6 - 8 - 59 6 1 D00331A0273 HP~~~~~~C7200-8000~~~~~~D00331A0273~ 3 0 - dandelion dandelion dandelion 0 - - 0",
				"TPAC45 13 SONY~~~~DMS-B80L~~~~~~~~3.21 /dev/sg/c2tel0 -1~-1~-1~-1 0 0 13 - 8 - 69 4 5 - - 2 16384 - mediahost.example mediahost.example mediahost.example 0 - - 0",
				"TPAC45 15 COMPAQ~~UHDL~~~~~~~~~~~~0005 /dev/sg/c0t17l1 -1~-1~-1~-1 0 0 15 - 8 - 16 1 1 CXB39G0012 - 2 16384 - mediahost.example mediahost.example mediahost.example 0 - - 0"
			};
		}
	}

}// DeviceDiscoveryCommand

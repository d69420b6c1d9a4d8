package vrts.nbu.admin.icache.mediadevices;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.intf.IDevQualAgent;
import vrts.nbu.admin.icache.mediadevices.builder.DTestCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.constants.DevQualConstants;
import vrts.nbu.admin.icache.mediadevices.constants.LocalizedConstants;
import vrts.nbu.admin.icache.mediadevices.dto.DevQualParameterInfo;
import vrts.nbu.admin.icache.mediadevices.parser.DTestCommandParser;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

/**
 * Sends device qualification commands to one server and caches the step, test and status
 * definitions it returns. The lookup tables and step vectors are static, so loading them through
 * any instance replaces what every other instance and the static getters see, whatever server that
 * instance talks to.
 */
public class DevQualAgent extends Agent implements DevQualConstants, LocalizedConstants, IDevQualAgent {
	// Hashtable and vector for getting device qual test step information
	private static Hashtable indexDataHT = null;
	/**
	 * getIndexFromStep reads stepIndexHT and getStepFromIndex reads indexStepHT; both are filled
	 * by the same parse. All these tables stay null until fetchQualificationTestInfo has loaded
	 * them.
	 */
	private static Hashtable indexStepHT = null;
	private static Hashtable indexDescHT = null;
	private static Hashtable stepIndexHT = null;

	// Vector for getting the different devices qual test steps information
	private static Vector shortDriveStepVector = null;
	/**
	 * Filled by fetchTestDefs: the short vectors back fetchDiagnosticTests, the long ones
	 * fetchFullTests and the manual ones fetchCustomTests. Each element is a key into indexDataHT.
	 */
	private static Vector longDriveStepVector = null;
	private static Vector manualDriveStepVector = null;
	private static Vector shortRobotStepVector = null;
	private static Vector longRobotStepVector = null;
	private static Vector manualRobotStepVector = null;

	// Hashtable and vector for getting the different devices qual test state
	// information
	private static Hashtable indexStatusHT = null;
	private static Hashtable statusIndexHT = null;

	// Hashtable and vector for getting the different devices qual test type
	// information
	private static Hashtable indexTypeHT = null;
	private static Hashtable typeIndexHT = null;

	// current packet data to be sent or received from server
	private ServerRequestPacket packet = null;

	// error message returned from server
	private String errorMessage = null;
	/**
	 * Both flags are reset before each parse and end up holding the result of the last line
	 * parsed.
	 */
	private boolean isQualTestStillRunning = false;
	private boolean isResultOngoing = false;

	// fully qualified, diagnostic and/or custom tests to be performed.
	private Object fullTest[][] = null;
	private Object diagnosticTest[][] = null;
	private Object customTest[][] = null;

	/**
	 * Constructor. Sets the serverName_ itself
	 * 
	 * @param subject
	 *            subject which holds all the credentials for the user.
	 * @param serverName
	 *            server on which the debug related activities needs to be
	 *            performed ;Eg : getting device qual results, stopping,
	 *            continuing or deleting test.
	 * 
	 */
	public DevQualAgent(Subject subject, String serverName) {
		super(subject, serverName);

		ServerDelegate serverPortal = DelegateControl.getServerDelegate(subject, serverName);
		// serverName_ is set to the name the server delegate reports, not the string the caller
		// passed in.
		serverName_ = serverPortal.getServerName();
	}

	/**
	 * Fetches information related to the different test steps, types and states.
	 * Invoke this first to build lower level call with proper parser object
	 * from server. Uses getServerRequestPacket.
	 * 
	 * @see #getServerRequestPacket
	 */

	public void fetchQualificationTestInfo() throws PortalException {
		// Each fetch throws on a failed command, which skips the steps after it; setTestType needs
		// no server but is skipped too if an earlier fetch throws.
		fetchDriveQualTestSteps();
		fetchTestDefs();
		fetchTestStatusDefs();
		setTestType();
	}

	/**
	 * Starts the device qualification test. Uses getServerRequestPacket.
	 * 
	 * @param host
	 *            on which the qualification needs to the started.
	 * @param drivename
	 *            , the name of the drive/drive which needs to be qualified.
	 * @param robotNumber
	 *            The number of the robot device which needs to be qualified.
	 * @param startTime
	 *            The time at which the test is started.
	 * @param testType
	 *            The type of test to be performed on the drive or robot device.
	 * @param tests
	 *            ,multiple tests which needs to be performed on the device.
	 * @exception PortalException
	 * 
	 * @see #getServerRequestPacket
	 */
	public void startQualificationTest(String host, String drivename, String robotNumber, String startTime, int testType, String tests)
			throws PortalException {
		// A null host sends nothing and returns without error.
		if (host == null)
			return;
		// The test list travels in the step slot of the command builder, and the test type as its
		// decimal string. This option runs in the background, so nothing about the test's outcome
		// comes back here.
		getServerRequestPacket("-newtest", host, drivename, robotNumber, startTime, String.valueOf(testType), tests);
	}

	/**
	 * Stops a currently running device qualification test.Uses
	 * getServerRequestPacket.
	 * 
	 * @param host
	 *            the host on which the device is attached
	 * @param drivename
	 *            A drive device name.
	 * @param robotNumber
	 *            A robot device
	 * @param startTime
	 *            String that identifies the diagnostic test in question.
	 * @exception PortalException
	 * 
	 * @see #getServerRequestPacket
	 */
	public void stopQualificationTest(String host, String drivename, String robotNumber, String startTime) throws PortalException {
		// Runs in the background: no output is returned and no status code is checked.
		getServerRequestPacket("-stoptest", host, drivename, robotNumber, startTime);
	}

	/**
	 * Deletes a device qualification test.Uses getServerRequestPacket.
	 * 
	 * @param host
	 *            on which the device qualification test to be deleted.
	 * @param drivename
	 *            name of the drive which was qualified.
	 * @param robotNumber
	 *            .
	 * @param startTime
	 *            of the device qualification test , which indicates a unique id
	 *            for that test.
	 * @exception PortalException
	 * 
	 * 
	 * @see #getServerRequestPacket
	 */
	public void deleteQualificationTest(String host, String drivename, String robotNumber, String startTime) throws PortalException {
		packet = getServerRequestPacket("-deletetest", host, drivename, robotNumber, startTime);
	}

	/**
	 * Emails the device qualification results to technical support. Uses
	 * getServerRequestPacket.
	 * 
	 * @param host
	 *            whose device information is to be emailed.
	 * @param drivename
	 * @param robotNumber
	 * @param startTime
	 *            ,time at which the test was initialized.
	 * @param name
	 *            name of the user to be sent in the email.
	 * @param company
	 *            company of the user.
	 * @param email
	 *            email address of the user.
	 * @param phone
	 *            phone number of the user.
	 * @exception PortalException
	 * 
	 * 
	 * @see #getServerRequestPacket
	 */
	public String emailQualificationTestResults(String host, String drivename, String robotNumber, String startTime, String name,
			String company, String email, String phone) throws PortalException {

		// Test type and step are passed as null and the contact fields fill the last four slots.
		// Returns the first line of server output.
		packet = getServerRequestPacket("-sendtest", host, drivename, robotNumber, startTime, null, null, name, company, email, phone);
		if (packet != null)
			return packet.dataFromServer[0];
		return null;
	}

	/**
	 * Continues a paused device qualification test.Uses getServerRequestPacket.
	 * 
	 * @param host
	 *            on which the device is attached.
	 * @param drivename
	 *            that is going to be continued.
	 * @param startTime
	 *            of the device test , which indicates a unique id for that
	 *            test.
	 * @exception PortalException
	 * 
	 * 
	 * @see #getServerRequestPacket
	 */
	public String continueQualificationTest(String host, String drivename, String startTime) throws PortalException {
		// No robot number is sent. Returns null when the server gives no output lines.
		packet = getServerRequestPacket("-continue", host, drivename, null, startTime);
		if (packet != null && packet.dataFromServer.length > 0)
			return packet.dataFromServer[0];

		return null;
	}

	/**
	 * Fetches the step information of the device related to the starttime and
	 * the step.Uses getServerRequestPacket.
	 * 
	 * @param host
	 *            the host on which the device qualification was performed.
	 * @param drivename
	 *            of the device which was qualified.
	 * @param robotNumber
	 * @param startTime
	 *            of the device test,which indicates a unique id for that test.
	 * @param step
	 *            whose information needs to be obtained.
	 * @exception PortalException
	 * @return String[] describing the step information.
	 * 
	 * 
	 * @see #getServerRequestPacket
	 */
	public String[] fetchTestStepInformation(String host, String drivename, String robotNumber, String startTime, String step)
			throws PortalException {
		// The step name is turned into its index first; that index is null when the step tables
		// are not loaded or the name is unknown.
		packet = getServerRequestPacket("-getstepdetails", host, drivename, robotNumber, startTime, getIndexFromStep(step));
		if (packet != null)
			return packet.dataFromServer;

		return null;
	}

	/**
	 * Gets the specific device qualification test properties. Uses
	 * getServerRequestPacket.
	 * 
	 * @param host
	 *            the host on which the device is attached.
	 * @param drivename
	 *            of the drive for which the device qualification test properties
	 *            needs to be known.
	 * @param starttime
	 *            ,time at which the qualification test was initialized.
	 * @exception PortalException
	 * @return String describing the device qualification test information.
	 * 
	 * 
	 * @see #getServerRequestPacket
	 */
	public String fetchDriveQualTestProperties(String host, String drivename, String robotNumber, String starttime)
			throws PortalException {
		packet = getServerRequestPacket("-gettestprop", host, drivename, robotNumber, starttime);
		if (packet != null)
			return packet.dataFromServer[0];

		return null;
	}

	/**
	 * Gets the drive related information.Uses getServerRequestPacket.
	 * 
	 * @param host
	 *            on which the device is attached.
	 * @param devicename
	 *            whose information needs to be obtained.
	 * @exception PortalException
	 * @return String describing the drive information.
	 * 
	 * 
	 * @see #getServerRequestPacket
	 */
	public String fetchDriveProperties(String host, String devicename) throws PortalException {
		// The device name goes in the drive slot and no robot number is sent.
		packet = getServerRequestPacket("-getdriveprop", host, devicename, null);
		if (packet != null)
			return packet.dataFromServer[0];

		return null;
	}

	/**
	 * Gets the robot related information.Uses getServerRequestPacket.
	 * 
	 * @param host
	 *            on which the device is attached.
	 * @param robotNumber
	 *            whose information needs to be obtained.
	 * @exception PortalException
	 * @return String describing the robot device information.
	 * 
	 * 
	 * @see #getServerRequestPacket
	 */
	public String fetchRobotProperties(String host, int robotNumber) throws PortalException {
		// Only the robot number is sent, as a decimal string, with no drive name.
		packet = getServerRequestPacket("-getrobotprop", host, null, String.valueOf(robotNumber));
		if (packet != null)
			return packet.dataFromServer[0];

		return null;
	}

	/**
	 * Sets the type of test performed on the device. The test indicates if it
	 * is a diagnostic, full qualification or custom test.
	 * 
	 */
	private void setTestType() {
		// Fixed codes, not fetched from the server; two codes map to each test name.
		indexTypeHT = new Hashtable();
		indexTypeHT.put("410", ST_Diagnostic);
		indexTypeHT.put("420", ST_Full_Qual);
		indexTypeHT.put("430", ST_Custom);
		indexTypeHT.put("440", ST_Diagnostic);
		indexTypeHT.put("450", ST_Full_Qual);
		indexTypeHT.put("460", ST_Custom);
		typeIndexHT = new Hashtable();
		// For a repeated key Hashtable.put replaces the earlier value, so each name ends up mapped
		// to the later code: 440, 450 or 460.
		typeIndexHT.put(ST_Diagnostic, "410");
		typeIndexHT.put(ST_Full_Qual, "420");
		typeIndexHT.put(ST_Custom, "430");
		typeIndexHT.put(ST_Diagnostic, "440");
		typeIndexHT.put(ST_Full_Qual, "450");
		typeIndexHT.put(ST_Custom, "460");
	}

	/**
	 * Returns the name of the test to be performed on the drive.
	 * 
	 * @param index
	 *            ,the index order of the different test types to be performed.
	 * @return String, name of the test type.
	 * 
	 */

	public static String getTestNameFromIndex(String index) {
		// Hashtable.get throws on a null key, hence the check. Null is also returned before the
		// tables are loaded or for an unknown key; the other lookups below follow the same rule.
		if (index != null && indexTypeHT != null)
			return (String) indexTypeHT.get(index);

		return null;
	}

	/**
	 * Returns the index of the test to be performed on the drive.
	 * 
	 * @param type
	 *            ,the name of the test type to be performed.
	 * @return String, index of the test type.
	 * 
	 */

	public static String getTestIndexFromName(String type) {
		if (type != null && typeIndexHT != null)
			return (String) typeIndexHT.get(type);

		return null;
	}

	/**
	 * Gets the types of test state.Uses getServerRequestPacket.
	 * 
	 * 
	 * @see #getServerRequestPacket
	 */
	private void fetchTestStatusDefs() throws PortalException {
		packet = getServerRequestPacket("-getstatdefs");
		if (packet != null) {
			String data[] = packet.dataFromServer;
			// New tables are built only when a packet comes back; otherwise the previous tables,
			// or null, stay in place.
			indexStatusHT = new Hashtable();
			statusIndexHT = new Hashtable();
			DTestCommandParser.parserGetstatdefsOutput(data, indexStatusHT, statusIndexHT);
		}
	}

	/**
	 * Returns the device test type statement for the particular test status. *
	 * 
	 * @param index
	 *            The nth test state to be performed on the device
	 * @return String describing the test state.
	 * 
	 */
	public static String getTestStateFromIndex(String index) {
		if (index != null && indexStatusHT != null)
			return (String) indexStatusHT.get(index);

		return null;
	}

	/**
	 * Returns the index for the particular test state.
	 * 
	 * @param status
	 *            the test state.
	 * @return String, index of the test state.
	 * 
	 */
	public static String getIndexFromTestState(String status) {
		if (status != null && statusIndexHT != null)
			return (String) statusIndexHT.get(status);

		return null;
	}

	/**
	 * 
	 * Gets the full qualification , diagnostic and custom test information
	 * w.r.t drive and robot. Uses getServerRequestPacket.
	 * 
	 * 
	 * @exception PortalException
	 * 
	 * 
	 * @see #getServerRequestPacket
	 */
	private void fetchTestDefs() throws PortalException {
		packet = getServerRequestPacket("-gettestdefs");
		if (packet != null) {
			String data[] = packet.dataFromServer;
			// As with the status tables, a missing packet leaves the old vectors untouched.
			shortDriveStepVector = new Vector();
			longDriveStepVector = new Vector();
			manualDriveStepVector = new Vector();
			shortRobotStepVector = new Vector();
			longRobotStepVector = new Vector();
			manualRobotStepVector = new Vector();
			DTestCommandParser.parseTestDefs(data, shortDriveStepVector, longDriveStepVector, manualDriveStepVector, shortRobotStepVector,
					longRobotStepVector, manualRobotStepVector);
		}
	}

	/**
	 * Obtains the list of valid device qualification test steps for the
	 * selected host. Uses getServerRequestPacket.
	 * 
	 * @exception PortalException
	 * @return ServerRequestPacket, the packet returned from the server, or null.
	 * 
	 * 
	 * @see #getServerRequestPacket
	 */
	private ServerRequestPacket fetchDriveQualTestSteps() throws PortalException {
		// The packet is returned so isSuperUser can read its status code.
		packet = getServerRequestPacket("-getstepdefs");
		if (packet != null) {
			String data[] = packet.dataFromServer;
			indexDataHT = new Hashtable();
			indexStepHT = new Hashtable();
			indexDescHT = new Hashtable();
			stepIndexHT = new Hashtable();
			DTestCommandParser.parseStepDefs(data, indexDataHT, indexStepHT, indexDescHT, stepIndexHT);
			return packet;
		}
		return null;
	}

	/**
	 * Returns the index value corresponding to the step name.
	 * 
	 * @param step
	 * @return String, index value of the step name.
	 * 
	 * 
	 * @see #fetchDriveQualTestSteps()
	 */

	public static String getIndexFromStep(String step) {
		if (step != null && stepIndexHT != null)
			return (String) stepIndexHT.get(step);

		return null;
	}

	/**
	 * Returns the step name corresponding to the index number.
	 * 
	 * @param index
	 *            of the step.
	 * @return String, step name of the index.
	 * 
	 * @see #fetchDriveQualTestSteps()
	 */
	public static String getStepFromIndex(String index) {
		if (index != null && indexStepHT != null)
			return (String) indexStepHT.get(index);

		return null;
	}

	/**
	 * Returns the test step description statement for the particular step.
	 * 
	 * @param index
	 *            the step number to be performed on the device.
	 * @return String, test step description.
	 * 
	 * 
	 */
	public String getStepDescriptionFromIndex(String index) {
		if (index != null && indexDescHT != null)
			return (String) indexDescHT.get(index);

		return null;
	}

	/**
	 * Fetches all the custom tests that can be performed on the device.
	 * 
	 * @param type ,indicates if it is a drive or robot test.
	 * @return Object[][],information about the test steps.
	 * 
	 */
	public Object[][] fetchCustomTests(int type) {
		Vector vector = null;
		// Type 0 selects the drive vector and any other value the robot one.
		// fetchQualificationTestInfo must have loaded the vectors first, or this dereferences
		// null.
		if (type == 0)
			vector = manualDriveStepVector;
		else
			vector = manualRobotStepVector;

		int steps = vector.size();
		// The result is also kept in customTest; each call replaces it.
		customTest = new Object[steps][2];
		StringTokenizer st = null;

		for (int i = 0; i < steps; i++) {
			// StringTokenizer treats each character of "##" as a delimiter and skips empty tokens,
			// so "A#B", "A##B" and "A###B" all give A and B. Only the first two tokens are kept,
			// and a missing one leaves null in that column. A step key with no entry in
			// indexDataHT makes the tokenizer throw.
			st = new StringTokenizer((String) indexDataHT.get(vector.elementAt(i)), "##");
			if (st.hasMoreTokens())
				customTest[i][0] = (String) st.nextToken();

			if (st.hasMoreTokens())
				customTest[i][1] = (String) st.nextToken();
		}

		return customTest;
	}

	/**
	 * Fetches all the full qualification tests that can be performed on the
	 * device.
	 * 
	 * @param type ,indicates if it is a drive or robot test.
	 * @return Object[][],information about the test steps.
	 * 
	 */
	public Object[][] fetchFullTests(int type) {
		Vector vector = null;
		// Same selection and token rules as fetchCustomTests, over the long vectors.
		if (type == 0)
			vector = longDriveStepVector;
		else
			vector = longRobotStepVector;

		int steps = vector.size();
		fullTest = new Object[steps][2];
		StringTokenizer st = null;

		for (int i = 0; i < steps; i++) {
			st = new StringTokenizer((String) indexDataHT.get(vector.elementAt(i)), "##");
			if (st.hasMoreTokens())
				fullTest[i][0] = (String) st.nextToken();

			if (st.hasMoreTokens())
				fullTest[i][1] = (String) st.nextToken();
		}

		return fullTest;
	}

	/**
	 * Fetches the diagnostic tests information.
	 * 
	 * @param type ,indicates if it is a drive or robot test.
	 * @return Object[][] ,information about the test steps.
	 * 
	 */
	public Object[][] fetchDiagnosticTests(int type) {
		Vector vector = null;
		// Same selection and token rules as fetchCustomTests, over the short vectors.
		if (type == 0)
			vector = shortDriveStepVector;
		else
			vector = shortRobotStepVector;

		int steps = vector.size();
		diagnosticTest = new Object[steps][2];
		StringTokenizer st = null;
		for (int i = 0; i < steps; i++) {
			st = new StringTokenizer((String) indexDataHT.get(vector.elementAt(i)), "##");
			if (st.hasMoreTokens())
				diagnosticTest[i][0] = (String) st.nextToken();

			if (st.hasMoreTokens())
				diagnosticTest[i][1] = (String) st.nextToken();
		}

		return diagnosticTest;
	}

	/**
	 * Fetches the device qualification test history related to a host and a
	 * type of device. Uses getServerRequestPacket.
	 * 
	 * @param host
	 *            whose information needs to be obtained.
	 * @param type
	 *            ,the indicator if the test is a drive or robot type.
	 * 
	 * @exception PortalException
	 * @return String[][]
	 * 
	 */

	public String[][] fetchDriveQualTestHistory(String host, int type) throws PortalException {
		packet = getServerRequestPacket("-gettests", host);
		String tests[][] = null;
		if (Debug.doDebug(2))
			System.out.println("DQAgent.getTests():packet= " + packet);
		if (packet != null) {
			String data[] = packet.dataFromServer;
			// With no output lines the flag stays false and the method returns null.
			isQualTestStillRunning = false;
			tests = parseGetTestsOutput(type, data);
		}

		return tests;
	}

	/**
	 * Parses the device qualification test history related to a host and a type
	 * of device.
	 * 
	 * @param type
	 *            ,the indicator if the test is a drive or robot type.
	 * @param data
	 *            lines returned from the server.
	 * 
	 * @return String[][],all the test information .
	 * 
	 */
	private String[][] parseGetTestsOutput(int type, String[] data) {
		String temp[] = null;
		DevQualParameterInfo output = null;
		String tests[][] = null;
		Vector tempVector = new Vector();

		for (int i = 0; i < data.length; i++) {
			output = DTestCommandParser.parseGetTestsOutput(data[i], type);
			temp = output.getTests();
			// Overwritten for every line, so the flag reflects only the last line parsed.
			isQualTestStillRunning = output.getResult();
			// Lines the parser turns into no row are dropped.
			if (temp != null)
				tempVector.addElement(temp);
		}

		// No rows gives null, not an empty array.
		if (tempVector.size() > 0) {
			tests = new String[tempVector.size()][];
			tempVector.copyInto(tests);
		}

		return tests;
	}

	/**
	 * Returns true if a device qualification test is still running.
	 * 
	 * @return true if a qualification test is still running.
	 * 
	 */
	public boolean isQualTestStillRunning() {
		return isQualTestStillRunning;
	}

	/**
	 * Returns true if root or administartor.Uses getServerRequestPacket.
	 * 
	 * @exception PortalException
	 * @return boolean , true if (super)root or administartor privilege is
	 *         available.
	 * 
	 * 
	 */

	public boolean isSuperUser() throws PortalException {

		// Reloads the step tables as a side effect. This local packet hides the field of the same
		// name.
		ServerRequestPacket packet;
		try {
			packet = fetchDriveQualTestSteps();
		} catch (PortalException e) {
			// Status 3 fails the status check, which throws with the server's code.
			if (e.getStatusCode() == 3)
				return false;
			throw e;
		}
		if (packet != null) {
			// A returned packet counts as super user unless its status is 3; a null packet counts
			// as not.
			if (packet.statusCode == 3)
				return false;
			else
				return true;
		}

		System.out.println("DQA.isSuperUser():packet == null");
		return false;
	}

	/**
	 * Fetches the test result steps information related to a drive or robot,
	 * test type , start time. Uses getServerRequestPacket.
	 * 
	 * @param host
	 *            on which the device is attached
	 * @param drive
	 *            name of the device.
	 * @param robot
	 *            number of the device
	 * @param starttime
	 *            of the device qualification test,which indicates a unique id
	 *            for that test.
	 * 
	 * @exception PortalException
	 * @return String[][],all the test information .
	 * 
	 * 
	 * @see #getServerRequestPacket
	 */
	public String[][] fetchTestResultSteps(String host, String drive, String robot, String starttime) throws PortalException {
		packet = getServerRequestPacket("-getsteps", host, drive, robot, starttime);
		String results[][] = null;
		if (packet != null) {
			String data[] = packet.dataFromServer;
			// This starting array is replaced by each parsed line's result.
			String temp[] = new String[3];
			Vector tempVector = new Vector();
			isResultOngoing = false;
			for (int i = 0; i < data.length; i++) {

				DevQualParameterInfo stepsOutput = DTestCommandParser.parseGetStepsOutput(data[i]);
				temp = stepsOutput.getTests();
				// Like the history flag, this ends up holding only the last line's result.
				isResultOngoing = stepsOutput.getResult();

				if (temp != null)
					tempVector.addElement(temp);
			}

			if (tempVector.size() > 0) {
				results = new String[tempVector.size()][];
				tempVector.copyInto(results);
			}
		}

		return results;
	}

	/**
	 * Returns true if result is ongoing.
	 * 
	 * @return true if resut is ongoing
	 * 
	 */
	public boolean isResultOngoing() {
		return isResultOngoing;
	}

	/**
	 * Returns info packet.
	 * 
	 * @return ServerRequestPacket
	 * @exception PortalException
	 * 
	 * 
	 */
	private ServerRequestPacket getServerRequestPacket(String option) throws PortalException {
		// Each overload fills the slots it lacks with null and passes on to the next one.
		return getServerRequestPacket(option, null);
	}

	/**
	 * Returns info packet related to the hostname.
	 * 
	 * @param option
	 *            identifies the operation to be performed.
	 * @param host
	 * @return ServerRequestPacket
	 * @exception PortalException
	 * 
	 * 
	 */
	private ServerRequestPacket getServerRequestPacket(String option, String host) throws PortalException {
		return getServerRequestPacket(option, host, null, null, null);
	}

	/**
	 * Returns info packet related to the hostname and devicename.
	 * 
	 * @param option
	 *            identifies the operation to be performed.
	 * @param host
	 * @param drivename
	 * @param robotNumber
	 * @return ServerRequestPacket
	 * @exception PortalException
	 * 
	 * 
	 */
	private ServerRequestPacket getServerRequestPacket(String option, String host, String drivename, String robotNumber) throws PortalException {
		return getServerRequestPacket(option, host, drivename, robotNumber, null, null, null);
	}

	/**
	 * Returns info packet related to the hostname, deviename and starttime.
	 * 
	 * @param option
	 *            identifies the operation to be performed.
	 * @param host
	 * @param drivename
	 * @param robotNumber
	 * @param startTime
	 * @return ServerRequestPacket
	 * @exception PortalException
	 * 
	 * 
	 */
	private ServerRequestPacket getServerRequestPacket(String option, String host, String drivename, String robotNumber, String startTime)
			throws PortalException {
		return getServerRequestPacket(option, host, drivename, robotNumber, startTime, null);
	}

	/**
	 * Returns info packet related to the hostname, deviename, starttime and
	 * step.
	 * 
	 * @param option
	 * @param host
	 * @param drivename
	 * @param robotNumber
	 * @param startTime
	 * @param step
	 * @return ServerRequestPacket
	 * @exception PortalException
	 * 
	 * 
	 */
	private ServerRequestPacket getServerRequestPacket(String option, String host, String drivename, String robotNumber, String startTime,
			String step) throws PortalException {
		// The sixth argument goes to the step slot; the test type is sent as null.
		return getServerRequestPacket(option, host, drivename, robotNumber, startTime, null, step);
	}

	/**
	 * Returns info packet related to the hostname, deviename, starttime, step
	 * and test type.
	 * 
	 * @param option
	 * @param host
	 * @param drivename
	 * @param robotNumber
	 * @param startTime
	 * @param testType
	 * @param step
	 * @return ServerRequestPacket
	 * @exception PortalException
	 * 
	 * 
	 */
	private ServerRequestPacket getServerRequestPacket(String option, String host, String drivename, String robotNumber, String startTime,
			String testType, String step) throws PortalException {
		return getServerRequestPacket(option, host, drivename, robotNumber, startTime, testType, step, null, null, null, null);
	}

	/**
	 * Returns info packet related to the hostname, devicename, starttime, step
	 * and test type and also contains the user's name, company name, email id
	 * and phone number.
	 * 
	 * @param option
	 *            identifies the operation to be performed.
	 * @param host
	 *            for which the operation needs to be performed
	 * @param drivename
	 * @param robotNumber
	 * @param startTime
	 *            of the device qualification test, to identify a unique test.
	 * @param testType
	 * @param step
	 *            which indicates a step in the test.
	 * @param name
	 *            name of the user to be sent in the email.
	 * @param company
	 *            company of the user.
	 * @param email
	 *            email address of the user.
	 * @param phone
	 *            phone number of the user to be sent in the email.
	 * @return ServerRequestPacket, the information packet; null for commands
	 *         run in the background.
	 * @exception PortalException
	 * 
	 * 
	 */
	private ServerRequestPacket getServerRequestPacket(String option, String host, String drivename, String robotNumber, String startTime,
			String testType, String step, String name, String company, String email, String phone) throws PortalException {
		// Cleared first so that -newtest and -stoptest, which run in the background and never set
		// it, return null instead of the previous command's packet. Every call also overwrites the
		// shared packet field.
		packet = null;
		StringBuffer cmdline = null;
		// build up command line
		cmdline = DTestCommandBuilder.buildDtestCommand(option, host, drivename, robotNumber, startTime, testType, step, name, company, email,
				phone);
		if (Debug.doDebug(2))
			System.out.println("DevQualAgent.getSRPacket():Command Line= " + cmdline);
		// Only these two options are launched without waiting for output, so they get no packet
		// and no status check. Any failure while starting them is rethrown as a PortalException
		// with code -1.
		if (option.equals("-newtest") || option.equals("-stoptest")) {
			try {
				ServerRequest sr = getServerRequest();
				sr.execInBackground(cmdline.toString());
				pushServerRequest(sr);
			} catch (Exception e) {
				throw new PortalException(-1, e.getMessage());
			}
		} else
			packet = sendToServer(cmdline.toString());
		if (packet != null) {
			// Status 0 and 163 both count as success and return the packet. Any other code is
			// stored in errorMessage and rethrown with the server's code and message, so callers
			// never receive a failed packet.
			if (packet.statusCode != 0 && packet.statusCode != 163) {
				errorMessage = packet.errorMessage;
				if (Debug.doDebug(2)) {
					System.out.println("DQAgent.getServerRPacket():error message= " + errorMessage + " status code= " + packet.statusCode);
				}
				throw new PortalException(packet.statusCode, packet.errorMessage);
			} else if (Debug.doDebug(2)) {
				String data[] = packet.dataFromServer;

				// At debug level 2 every output line is printed.
				for (int i = 0; i < data.length; i++)
					System.out.println("DQAgent.getServerRPacket():data" + i + "= " + data[i]);
			}
		}
		return packet;
	}

	/**
	 * No agent specific arguments are added to the command line.
	 */
	protected void setArgumentSupplierAgentSpecific() {
	}
}

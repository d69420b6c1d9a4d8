package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.intf.IDevQualAgent;
import vrts.nbu.admin.icache.intf.IDevQualPortal;
import vrts.nbu.admin.icache.intf.IHostAttrPortal;
import vrts.shared.utilities.Debug;

/**
 * Thin front for one DevQualAgent; only the license check goes elsewhere, through the host
 * attribute portal. The agent's flags and last packet belong to this portal, while the definition
 * tables are static and shared by all agents.
 */
public class DevQualPortal implements IDevQualPortal {
	private IDevQualAgent agent;//the agent which interacts directly with the server
	private IHostAttrPortal hostAttrPortal_= null;
	private String serverName_= null;
	
	/**
	 * Constructor
	 * @param subject subject which holds all the credentials for the user.
	 * @param serverName server on which the debug related activities needs to be performed ;Eg : getting device qual results,
	 *				 stopping, continuing or deleting test.
	 */
	
	
	public DevQualPortal(Subject subject, String serverName)
	{
		// The delegate is looked up here and again inside the DevQualAgent constructor.
		// serverName_ takes the name the delegate reports, and that name is what the license check
		// uses.
		ServerDelegate serverPortal = DelegateControl.getServerDelegate(subject,serverName);
    	hostAttrPortal_ = serverPortal.getHostAttrPortal();
		agent = new DevQualAgent(subject,serverName);
		serverName_ = serverPortal.getServerName();
		
	}
	/**
	* Continues a paused device qualification test.
	* @param hostname on which the device is attached.
	* @param drivename that is going to be continued.
	* @param starttime of the device test , which indicates a unique id  for that test.
	* @exception PortalException
	* @return  String ,message returned from server
	*/ 

	public java.lang.String continueQualificationTest(java.lang.String hostname, java.lang.String drivename, java.lang.String starttime)throws PortalException{
		// Null when the server returns no output lines.
		return agent.continueQualificationTest(hostname,drivename,starttime); 
	}
	
		
	/**
	* Deletes a device qualification test.
	* @param hostname on which the device qualification test to be deleted.
	* @param drivename name of the drive which was qualified.
	* @param robotNumber
	* @param starttime of the device qualification test , which indicates a unique id  for that test.
	* @exception PortalException
	*/
	public void deleteQualificationTest(String hostname, String drivename,String robotNumber, String starttime)throws PortalException{
		agent.deleteQualificationTest(hostname,drivename,robotNumber,starttime); 
	}

	/** 
	* Fetches all the custom tests that can be performed on the device.
	* @param type ,indicates if it is a drive or robot test.
	*/
	
	public Object[][] fetchCustomTests(int type){

		// Needs a successful fetchQualificationTestInfo first; type 0 means drive and any other
		// value robot. The same holds for the diagnostic and full test lists.
		return agent.fetchCustomTests(type);
	}

	/** 
	* Returns the test step description statement for the particular step.
	* @param index the step number to be performed on the device.
	* @return String, test step description.
	*/
	
	public String getStepDescriptionFromIndex(String index){
	
		// An instance call, but it reads the static step table shared by all agents.
		return agent.getStepDescriptionFromIndex(index);
	}

	/** 
	* Fetches the diagnostic tests information.
	* @param type ,indicates if it is a drive or robot test.
	* @return Object[][], information about the test steps.
	*/

	public Object[][] fetchDiagnosticTests(int type){

		return agent.fetchDiagnosticTests(type);
	}

	/** 
	* Gets the drive related properties. 
	* @param host the host on which the device is attached.
	* @param devicename of the drive which properties needs to be obtained.
	* @exception PortalException
	* @return String describing the drive properties.
	*/
	public String fetchDriveProperties(java.lang.String host, java.lang.String devicename)throws PortalException{
		return agent.fetchDriveProperties(host,devicename);
	}

	/** 
	* Fetches all the full qualification tests that can be performed on the device.
	* @param type ,indicates if it is a drive or robot test.
	* @return Object[][],information about the test steps.
	*/

	public Object[][] fetchFullTests(int type){

		return agent.fetchFullTests(type);
	}
	/**
	* Obtains the test result steps of a device qualification test.
	* @param host the host on which the device is attached.
	* @param drive of the drive for which the device qualification test properties needs to be known.
	* @param robot number of the media robot device.
	* @param starttime ,time at which the qualification test was initialized.
	* @exception PortalException
	* @return String[][] describing the test result steps.

	*/ 
	public String[][] fetchTestResultSteps(String host, String drive, String robot, String starttime)throws PortalException{
		
		return agent.fetchTestResultSteps(host,drive,robot,starttime); 
	}
	
	/** 
	* Gets the robot device related properties.
	* @param host on which the device is attached.
	* @param robotnumber of the media robot device whose information needs to be obtained.
	* @exception PortalException
	* @return String describing the robot information.
	*/
	public String fetchRobotProperties(String host, int robotnumber)throws PortalException{
		return agent.fetchRobotProperties(host,robotnumber);
	}

	/**
	* Fetches the step information of the device related to the starttime and the step.
	* @param host the host on which the device qualification was performed.
	* @param drivename of the device which was qualified.
	* @param robotnumber
	* @param starttime of the device test,which indicates a unique id  for that test.
	* @param step whose information needs to be obtained.
	* @exception PortalException
	* @return String[] describing the step information.
	*/ 
	public String[] fetchTestStepInformation(String host, String drivename, String  robotnumber, String starttime,String step)
	throws PortalException{
		// The step name is turned into its index before sending; an unknown name sends a null
		// step.
		return agent.fetchTestStepInformation( host,drivename, robotnumber, starttime, step);
	}

	/** 
	* Gets the specific device qualification test properties. 
	* @param host the host on which the device is attached.
	* @param drivename of the drive for which the device qualification test properties needs to be known.
	* @param robotnumber of the media robot device.
	* @param starttime ,time at which the qualification test was initialized.
	* @exception PortalException
	* @return String describing the device qualification test information.
	*/
	public String fetchDriveQualTestProperties(String host, String drivename, String robotnumber, String starttime)
	throws PortalException{
		return agent.fetchDriveQualTestProperties(host, drivename, robotnumber, starttime); 
	}

	/**
	* Obtains the drive qualification test results, which contains the test id, qualification start time, drivename ,robotnumber, status, qualification result.
	* @param host for which the information needs to be obtained.
	* @param type ,type of test performed on the device.
	* @exception PortalException
	* @return String[][],all the information related to test id, qualification start time, drivename, 
	*					  robotnumber, status, qualification result..
	*/
	public String[][] fetchDriveQualTestHistory(String host, int type)throws PortalException{
		return agent.fetchDriveQualTestHistory(host,type);
	}
	
	/**
	* Checks if the result of the device test is ongoing.
	* @return boolean,if test result is ongoing.

	*/ 
	public boolean isResultOngoing(){
		// Reflects the last line of the most recent fetchTestResultSteps on this portal, and is
		// false before any call.
		return agent.isResultOngoing();
	}

	
	/** 
	* Checks if the user is root.
	* @exception PortalException
	* @return boolean, true if (super)root or administartor privilege is available.
	*/

	public boolean isSuperUser() throws PortalException{

		// Costs a server round trip and reloads the agent's step definitions.
		return agent.isSuperUser();

	}

			

	/** 
	* Checks if a qualification test is still running. 
	* @return boolean, true if a qualification test is still running.
	*/

	public boolean isQualTestStillRunning() {

		// Reflects the last line of the most recent fetchDriveQualTestHistory on this portal.
		return agent.isQualTestStillRunning();

	}
	/**
	* Emails the device qualification results to technical support.
	* @param hostname whose device information is to be emailed.
	* @param drivename
	* @param robotnumber
	* @param starttime ,time at which the test was initialized.
	* @param name name of the user to be sent in the email.
	* @param company company of the user.
	* @param email email address of the user.
	* @param phone phone number of the user to be sent in the email.
	* @exception PortalException
	* @return String,the message returned from the server.
	*/ 
	public String emailQualificationTestResults(String hostname, String drivename, String robotnumber, String starttime,
	String name, String company, String email, String phone)throws PortalException{
			return agent.emailQualificationTestResults(hostname, drivename, robotnumber, starttime, 
													name, company, email, phone);
	}

	/**
	* Starts the device qualification test.
	* @param hostname on which the qualification needs to the started.
	* @param drivename , the name of the drive/drive which needs to be qualified.
	* @param robotnumber The number of the robot device which needs to be qualified.
	* @param starttime The time at which the test is started.
	* @param testType The type of test to be performed on the drive or robot device.
	* @param tests ,multiple tests which needs to be performed on the device.
	* @exception PortalException
	*/ 
	public void startQualificationTest(String hostname, String drivename,String robotnumber, String starttime,
									   int testType, String tests)	throws PortalException{
		
		// A null hostname makes this a silent no-op. The test is started in the background, so
		// nothing comes back.
		agent.startQualificationTest( hostname, drivename, robotnumber, starttime, testType, tests);
									
	}
		
	/** 
	* Stops a currently running device qualification test.
	* @param host the host on which the device is attached.
	* @param drivename A drive device name.
	* @param robotNumber A robot device.
	* @param starttime String that identifies the diagnostic test in question.
	* @exception PortalException
	*/
	public void stopQualificationTest(String host, String drivename,String robotNumber, String starttime)
	throws PortalException{
		
		agent.stopQualificationTest( host, drivename,robotNumber, starttime); 

	}

	/** 
	* Fetches information related to the different test steps,types and states.
	* Invoke this first to build lower level call with proper parser object from server.
	*/
	public void fetchQualificationTestInfo()throws PortalException{
		// Must succeed before the fetch*Tests methods and the static lookups can return data; a
		// failure part way leaves the later tables unloaded.
		agent.fetchQualificationTestInfo();
	}
	
	/**
	* Returns the index for the particular test state.
	* @param status the test state.
	* @return String, index of the test state.
	*/
	 
	public static String getIndexFromTestState(String status){

		// The static lookups read tables shared by all agents. They return null until some agent
		// has loaded them, or for a null or unknown key.
		return DevQualAgent.getIndexFromTestState(status);
	}

	/** 
	* Returns the device test type statement for the particular test status. * 
	* @param index The nth test state to be performed on the device
	* @return String describing the test state.
	*/
	
	public static String getTestStateFromIndex(String index){

		return DevQualAgent.getTestStateFromIndex(index);
	}

	/** 
	* Returns the name of the test to be performed on the drive.
	* @param index ,the index order of the different test types to be performed.
	* @return String, name of the test type.
	*/

	public static String getTestNameFromIndex(String index){

		return DevQualAgent.getTestNameFromIndex(index);
	}

	/**
	* Returns the index value corresponding to the step name.
	* @param step
	* @return String, index value of the step name.
	*/
	
	public static String getIndexFromStep(String step){

		return DevQualAgent.getIndexFromStep(step);
	}

	/** 
	* To check if the user is allowed to run diagonostic tests.
	* @exception PortalException
	* @return true, if the server has a device qualification license.
	*/
	public boolean isDQTSAllowed()throws PortalException{

	try{
				
		// A PortalException is logged and reported as false, so callers cannot tell a failed
		// lookup from a missing license.
		return hostAttrPortal_.hasDeviceQualLicense(serverName_);
				
	}
	catch(PortalException e)
		{
			Debug.print("isDQTSAllowed(): Could not get Global Attributes - " + e.getMessage());
			return false;
		}
}
}

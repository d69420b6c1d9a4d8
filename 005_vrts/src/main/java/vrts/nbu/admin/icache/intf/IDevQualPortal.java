/*
 * Declares the nineteen signatures of IDevQualAgent with the same return types and exceptions,
 * plus isDQTSAllowed. The shown code does not link the two interfaces, so a signature changed in
 * one has to be changed in the other by hand. Methods come in a different order and some
 * parameters are spelled differently (hostname, robotnumber, starttime), which callers never see
 * because Java binds arguments by position.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;

/**
 * The device qualification test operations that the device screens call.
 */
public interface IDevQualPortal {

    /**
     * Takes host, drive name and start time only, with no robot number, and returns a String.
     */
    public String continueQualificationTest(String hostname, String drivename, String starttime) throws PortalException;
    public void deleteQualificationTest(String hostname, String drivename,String robotNumber, String starttime) throws PortalException;
    public Object[][] fetchCustomTests(int type);
    public String getStepDescriptionFromIndex(String index);
    public Object[][] fetchDiagnosticTests(int type);
    public String fetchDriveProperties(String host, String devicename) throws PortalException;
    public Object[][] fetchFullTests(int type);
    public String[][] fetchTestResultSteps(String host, String drive, String robot, String starttime) throws PortalException;
    public String fetchRobotProperties(String host, int robotnumber) throws PortalException;
    public String[] fetchTestStepInformation(String host, String drivename, String robotnumber, String starttime,String step) throws PortalException;
    public String fetchDriveQualTestProperties(String host, String drivename, String robotnumber, String starttime) throws PortalException;
    public String[][] fetchDriveQualTestHistory(String host, int type) throws PortalException;
    public boolean isResultOngoing();
    public boolean isSuperUser() throws PortalException;
    public boolean isQualTestStillRunning();
    public String emailQualificationTestResults(String hostname, String drivename, String robotnumber, String starttime, String name, String company, String email, String phone) throws PortalException;
    public void startQualificationTest(String hostname, String drivename,String robotnumber, String starttime, int testType, String tests) throws PortalException;
    public void stopQualificationTest(String host, String drivename,String robotNumber, String starttime) throws PortalException;
    public void fetchQualificationTestInfo() throws PortalException;
    /**
     * The one method without a counterpart in IDevQualAgent; it returns a boolean and may throw
     * PortalException.
     */
    public boolean isDQTSAllowed() throws PortalException;

} // IDevQualPortal

/*
 * Declares nineteen methods and no implementation, so each contract here is its signature alone.
 * Most calls pass host, drive name, robot number and start time together as strings;
 * fetchRobotProperties takes the robot number as an int instead, and continueQualificationTest
 * takes no robot number at all. Every call that reaches the server declares PortalException, while
 * the three test lookups and the three boolean checks other than isSuperUser do not.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;

/**
 * The device qualification test operations that are run on the server.
 */
public interface IDevQualAgent {

    public void fetchQualificationTestInfo() throws PortalException;
    /**
     * testType is an int and tests is one String, so a caller picking several tests has to fold
     * them into that single string.
     */
    public void startQualificationTest(String host, String drivename, String robotNumber, String startTime, int testType, String tests) throws PortalException;
    public void stopQualificationTest(String host, String drivename, String robotNumber, String startTime) throws PortalException;
    public void deleteQualificationTest(String host, String drivename, String robotNumber, String startTime) throws PortalException;
    public String emailQualificationTestResults(String host, String drivename, String robotNumber, String startTime, String name, String company, String email, String phone) throws PortalException;
    public String continueQualificationTest(String host, String drivename, String startTime) throws PortalException;
    public String[] fetchTestStepInformation(String host, String drivename, String robotNumber, String startTime, String step) throws PortalException;
    public String fetchDriveQualTestProperties(String host, String drivename, String robotNumber, String starttime) throws PortalException;
    public String fetchDriveProperties(String host, String devicename) throws PortalException;
    public String fetchRobotProperties(String host, int robotNumber) throws PortalException;
    public String getStepDescriptionFromIndex(String index);
    /**
     * The custom, full and diagnostic lookups take the same int type, return a two-dimensional
     * Object array and declare no checked exception.
     */
    public Object[][] fetchCustomTests(int type);
    public Object[][] fetchFullTests(int type);
    public Object[][] fetchDiagnosticTests(int type);
    public String[][] fetchDriveQualTestHistory(String host, int type) throws PortalException;
    public boolean isQualTestStillRunning();
    public boolean isSuperUser() throws PortalException;
    public String[][] fetchTestResultSteps(String host, String drive, String robot, String starttime) throws PortalException;
    public boolean isResultOngoing();

} // IDevQualAgent

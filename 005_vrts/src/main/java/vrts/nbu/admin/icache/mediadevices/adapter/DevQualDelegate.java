/*
 * Hands every drive-qualification operation to a DevQualPortal built at construction, adding no
 * checks, caching or conversion of its own. Results and any PortalException come back to the
 * caller exactly as the inner portal produces them. Starting, stopping, deleting and querying a
 * test therefore share whatever test state that single portal keeps. The static helpers translate
 * between display strings and index strings by calling DevQualPortal's static methods, so they
 * work without an instance.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IDevQualPortal;
import vrts.nbu.admin.icache.mediadevices.DevQualPortal;

public class DevQualDelegate implements IDevQualPortal {

    /**
     * Assigned only in the constructor; every instance method depends on it.
     */
    private IDevQualPortal portal;
    
    /**
     * Unlike ConfigurationDelegate, this class has no portal superclass, so the subject and server
     * name go only to the inner DevQualPortal.
     */
    public DevQualDelegate(Subject subject, String serverName) {
        this.portal = new DevQualPortal(subject, serverName);
    }
    
    @Override
    public String continueQualificationTest(String server, String drivename, String startTime) throws PortalException {
        return portal.continueQualificationTest(server, drivename, startTime);
    }

    @Override
    public void deleteQualificationTest(String server, String drivename, String robot, String startTime) throws PortalException {
        portal.deleteQualificationTest(server, drivename, robot, startTime);
    }
    
    @Override
    public Object[][] fetchCustomTests(int mode) {
        return portal.fetchCustomTests(mode);
    }

    @Override
    public String getStepDescriptionFromIndex(String index) {
        return portal.getStepDescriptionFromIndex(index);
    }

    @Override
    public Object[][] fetchDiagnosticTests(int language) {
        return portal.fetchDiagnosticTests(language);
    }

    @Override
    public String fetchDriveProperties(String hostName, String devName) throws PortalException {
        return portal.fetchDriveProperties(hostName, devName);
    }

    @Override
    public Object[][] fetchFullTests(int what) {
        return portal.fetchFullTests(what);
    }

    @Override
    public String[][] fetchTestResultSteps(String server, String drivehandle, String robothandle, String starttime) throws PortalException {
        return portal.fetchTestResultSteps(server, drivehandle, robothandle, starttime);
    }

    @Override
    public String fetchRobotProperties(String server, int robot) throws PortalException {
        return portal.fetchRobotProperties(server, robot);
    }

    @Override
    public String[] fetchTestStepInformation(String server, String drivehandle, String robothandle, String starttime, String stepcode) throws PortalException {
        return portal.fetchTestStepInformation(server, drivehandle, robothandle, starttime, stepcode);
    }

    @Override
    public String fetchDriveQualTestProperties(String server, String drivehandle, String robothandle, String starttime) throws PortalException {
        return portal.fetchDriveQualTestProperties(server, drivehandle, robothandle, starttime);
    }

    @Override
    public String[][] fetchDriveQualTestHistory(String server, int what) throws PortalException {
        return portal.fetchDriveQualTestHistory(server, what);
    }

    /**
     * This permission check and isSuperUser below are answered by the inner portal and declare
     * PortalException, so a failed check cannot be mistaken for false.
     */
    @Override
    public boolean isDQTSAllowed() throws PortalException {
        return portal.isDQTSAllowed();
    }

    /**
     * This flag and isQualTestStillRunning come from the inner portal's own state, so they reflect
     * only tests started through this delegate's portal.
     */
    @Override
    public boolean isResultOngoing() {
        return portal.isResultOngoing();
    }

    @Override
    public boolean isSuperUser() throws PortalException {
        return portal.isSuperUser();
    }

    @Override
    public boolean isQualTestStillRunning() {
        return portal.isQualTestStillRunning();
    }

    @Override
    public String emailQualificationTestResults(String serverName, String drivename, String robot, String starttime, String contactName, String company, String emailaddr, String phoneno) throws PortalException {
        return portal.emailQualificationTestResults(serverName, drivename, robot, starttime, contactName, company, emailaddr, phoneno);
    }

    @Override
    public void startQualificationTest(String server, String drivehandle, String robothandle, String starttime, int testtype, String steplist) throws PortalException {
       portal.startQualificationTest(server, drivehandle, robothandle, starttime, testtype, steplist);
    }

    @Override
    public void stopQualificationTest(String server, String drivehandle, String robothandle, String starttime) throws PortalException {
        portal.stopQualificationTest(server, drivehandle, robothandle, starttime);
    }

    /**
     * Returns nothing; any information fetched stays inside the inner portal and is read back
     * through its other methods.
     */
    @Override
    public void fetchQualificationTestInfo() throws PortalException {
        portal.fetchQualificationTestInfo();
    }

    /**
     * Named for a status but forwarded to the method that maps a test state to an index, so
     * "status" here means a test state.
     */
    public static String getIndexFromStatus(String status) {
        return DevQualPortal.getIndexFromTestState(status);
    }

    /**
     * The reverse of getIndexFromStatus, mapping an index string back to a test-state string.
     */
    public static String getStatusFromIndex(String index) {
        return DevQualPortal.getTestStateFromIndex(index);
    }

    /**
     * Maps an index to a test name rather than a state, even though the method is called a type
     * lookup.
     */
    public static String getTypeFromIndex(String index) {
        return DevQualPortal.getTestNameFromIndex(index);
    }
    
    /**
     * The only static helper whose name matches the DevQualPortal method it calls.
     */
    public static String getIndexFromStep(String step) {
        return DevQualPortal.getIndexFromStep(step);
    }
    
}

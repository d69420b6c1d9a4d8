package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IRobotPortal;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.PropertyChangeHistory;

/**
 * Every robot operation is delegated to a single RobotAgent created in the constructor.
 */
public class RobotPortal implements IRobotPortal {

    private Subject subject;
    private String serverName;

    private RobotAgent robotAgent = null;

    public RobotPortal(Subject subject, String serverName) {
        super();
        this.subject = subject;
        this.serverName = serverName;
        // The agent is bound to the subject and server given here; later calls to setSubject or
        // setServerName do not rebuild it.
        this.robotAgent = new RobotAgent(subject, serverName);
    }

    /**
     * Add or update a robot passing through to the RobotAgent. NOTE: Upon
     * completion, caller must make a call to fetchRobotList()
     * 
     * @param status
     *            the add or update mode.
     * @param robNo
     *            An int representing the robot number to add or update.
     * @param path
     *            A String representing the identifier to assign to this
     *            robot.
     * @param robotDB
     *            the robot options.
     * @param hostName
     *            the volume database host.
     * @param mediaServerName
     *            the host of the robot.
     * @throws PortalException
     */
    @Override
    public void addOrUpdateRobot(int status, int robNo, String path, String robotDB, String hostName,
            String mediaServerName) throws PortalException {

        this.robotAgent.addOrUpdateRobot(status, robNo, path, robotDB, hostName, mediaServerName);
    }

    /**
     * Delete robots based on a comma separated String of robot numbers
     * 
     * @param robots
     *            String
     * @param storageServerName
     *            String
     * @throws PortalException
     */
    @Override
    public void deleteRobot(String robots, String storageServerName) throws PortalException {
        // The robots string is passed to the agent as given, without splitting or checking here.
        this.robotAgent.deleteRobot(robots, storageServerName);
    }

    /**
     * For a given storage server name, go out and retreive all the robots
     * associated with a remote server.
     * 
     * @param storageServerName
     * @return the robots of that server
     */
    @Override
    public RobotInfo[] fetchRobotList(String storageServerName) throws PortalException {
        return this.robotAgent.fetchRobotList(storageServerName);
    }

    /**
     * Update the properties of a robot
     * 
     * @param ri
     *            the RobotInfo to be modified
     * @param propHistory
     *            a PropertyChangeHistory containing the changes to apply
     * @throws IllegalArgumentException
     */
    @Override
    public String updateRobot(RobotInfo ri, PropertyChangeHistory propHistory)
            throws java.lang.IllegalArgumentException, PortalException {
        return this.robotAgent.updateRobot(ri, propHistory);
    }

    /**
     * @return Returns the serverName.
     */
    public String getServerName() {
        return this.serverName;
    }

    /**
     * @param serverName
     *            The serverName to set.
     */
    public void setServerName(String serverName) {
        // Changes only the stored name; robotAgent keeps using the server it was created with.
        this.serverName = serverName;
    }

    /**
     * @return Returns the subject.
     */
    public Subject getSubject() {
        return this.subject;
    }

    /**
     * @param subject
     *            The subject to set.
     */
    public void setSubject(Subject subject) {
        // Changes only the stored subject; robotAgent keeps using the subject it was created with.
        this.subject = subject;
    }

    @Override
    public void reconnect() {
        this.robotAgent.reconnect();
    }

}

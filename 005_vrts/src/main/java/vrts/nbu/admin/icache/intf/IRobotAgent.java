/*
 * Declares an agent for listing, adding, updating and deleting robots on a named server.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.PropertyChangeHistory;

public interface IRobotAgent {
    public void deleteRobot(String robotName, String serverName) throws PortalException;

    /**
     * One call serves adding and updating, naming the robot by type, number, host and device path.
     */
    public void addOrUpdateRobot(int robotType, int robotNumber, String robotHost, String devicePath, String mediaServer, String oldRobotName) throws PortalException;

    /**
     * @param oldRobotInfoObj - old robot info object
     * @param editedRobot     - changed edit property values
     */
    public String updateRobot(RobotInfo oldRobotInfoObj, PropertyChangeHistory editedRobot) throws IllegalArgumentException, PortalException;

    /**
     * The list is scoped to the given server name.
     */
    public RobotInfo[] fetchRobotList(String serverName) throws PortalException;

}

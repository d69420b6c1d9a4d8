package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.PropertyChangeHistory;

/**
 * This interface provides functions to add/modify/delete/show robot for NetBackup.
 */
public interface IRobotPortal {
    /**
     * Same signature as IRobotAgent.addOrUpdateRobot. robotType and robotNumber are both int, so
     * their order is not checked.
     */
    public void addOrUpdateRobot(int robotType, int robotNumber, String robotHost, String devicePath, String mediaServer, String oldRobotName) throws PortalException;

    /**
     * The robot name comes first and the server second. Both are String, so a swap still compiles.
     */
    public void deleteRobot(String robotName, String serverName) throws PortalException;

    /**
     * Function to get the list of Robots.
     */
    public RobotInfo[] fetchRobotList(String masterServer) throws PortalException;

    /**
     * Function used to update robot info object
     */
    public String updateRobot(RobotInfo oldRobotInfoObj, PropertyChangeHistory editedRobot) throws IllegalArgumentException, PortalException;

    /**
     * Function used to reset the Portal object
     */
    public void reconnect();

}

/*
 * Forwards IRobotPortal calls unchanged to a RobotPortal built from the subject and server name.
 * It also adds a deleteRobot overload that catches the PortalException and hands it to a
 * DeviceModelListener instead of throwing it. The forwarding methods run on the caller's thread
 * and pass exceptions through.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.IRobotPortal;
import vrts.nbu.admin.icache.mediadevices.RobotPortal;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.PropertyChangeHistory;

/**
 * delegates robot related work to the RobotPortal
 * 
 */
public class RobotDelegate implements IRobotPortal, PortalConstants, AgentIntf {

    /**
     * Created in the constructor and never replaced, so every call goes to the portal for the same
     * subject and server.
     */
    private IRobotPortal robotPortal = null;

    /**
     * Constructor
     * 
     * @param subject
     * @param serverName
     */
    public RobotDelegate(Subject subject, String serverName) {
        robotPortal = new RobotPortal(subject, serverName);
    }

    @Override
    public void addOrUpdateRobot(int mode, int robotNumber, String ident, String options, String vdbhost, String host)
            throws PortalException {
        // mode, ident, options and both hosts go to the portal unchanged; nothing is checked here.
        robotPortal.addOrUpdateRobot(mode, robotNumber, ident, options, vdbhost, host);
    }

    /**
     * deletes the robots with the given numbers on the host
     * 
     */
    @Override
    public void deleteRobot(String rNumBuffer, String hostname) throws PortalException {
        robotPortal.deleteRobot(rNumBuffer, hostname);
    }

    @Override
    public RobotInfo[] fetchRobotList(String hostname) throws PortalException {
        // Returns the portal's array as is.
        return (robotPortal.fetchRobotList(hostname));
    }

    @Override
    public String updateRobot(RobotInfo robot, PropertyChangeHistory history) throws IllegalArgumentException,
            PortalException {
        return (robotPortal.updateRobot(robot, history));
    }

    /**
     * deletes the robots with the given numbers on the host and reports
     * a failure to the listener
     * 
     */
    public void deleteRobot(DeviceModelListener dmlistener, String rNumBuffer, String hostname) {
        // This form reports failure as an event with code 405 whose source is this delegate; a
        // null dmlistener is touched only when the portal throws.
        try {
            robotPortal.deleteRobot(rNumBuffer, hostname);
        } catch (PortalException portalException) {
            dmlistener.portalException(new PortalExceptionEvent(this, portalException, 405));
        }
    }

    @Override
    public void reconnect() {
        // Reconnects only the wrapped RobotPortal; this class holds no connection of its own.
        robotPortal.reconnect();
    }

}

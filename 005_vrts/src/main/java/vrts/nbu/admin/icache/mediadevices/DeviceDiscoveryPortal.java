/*
 * Exposes device-discovery operations through one DeviceDiscoveryAgent and fills in robot and
 * drive type objects for discovered devices. The NDMP, GDB sync and reconnect calls forward
 * unchanged to the agent. The simulation switches reach its static state and so affect every
 * agent. populateGlobalInfoArray walks each global entry's condensed robots, their grouped robots
 * and all drives, looking up types through a HostAttrPortal built for the same subject and server.
 * Lookups prefer the active host over the device host, and drive lookups fall back to the
 * provider's type for the ordinal.
 */
package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.intf.IDeviceDiscoveryPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.admin.DriveTypeProvider;
import vrts.shared.utilities.Debug;

public class DeviceDiscoveryPortal implements IDeviceDiscoveryPortal {

    private DeviceDiscoveryAgent agent;

    private HostAttrPortal hostAttrPortal;

    /**
     * Both helpers get the same subject and server, so NDMP commands and type lookups go to one
     * server.
     */
    public DeviceDiscoveryPortal(Subject subject, String serverName) {
        super();
        this.agent = new DeviceDiscoveryAgent(subject, serverName);
        this.hostAttrPortal = new HostAttrPortal(subject, serverName);
    }

    @Override
    public int addNDMPServer(String deviceHost, String filerName, String user,
            String password, String randNum) throws PortalException {
        return agent.addNDMPServer(deviceHost, filerName, user, password,
                randNum);
    }

    @Override
    public int deleteNDMPServer(String deviceHost, String filerName)
            throws PortalException {
        return agent.deleteNDMPServer(deviceHost, filerName);
    }

    @Override
    public String[] fetchNDMPAttrs(String deviceHost) throws PortalException {
        return agent.fetchNDMPAttrs(deviceHost);
    }

    @Override
    public int performSyncGDBHost(String devHost, String gdbHost)
            throws PortalException {
        return agent.performSyncGDBHost(devHost, gdbHost);
    }

    @Override
    public int updateNDMPServer(String deviceHost, String filerName,
            String user, String password, String randNum)
            throws PortalException {
        return agent.updateNDMPServer(deviceHost, filerName, user, password,
                randNum);
    }

    public static boolean isSimulating() {
        return DeviceDiscoveryAgent.isDeviceDiscoverySimulated();
    }

    /**
     * Static because the agent keeps simulation state in static fields; one call changes it for
     * every portal and agent.
     */
    public static void setCompleteSimulation(boolean complete) {
        DeviceDiscoveryAgent.setCompleteSimulation(complete);
    }

    /**
     * Updates the objects of the given array in place and returns that same array. Grouped robots
     * are typed before their condensed entry. A robot whose lookup throws gets a null type, while
     * drives fall back to the provider's type. A null array or a null robot list throws
     * NullPointerException.
     */
    public GlobalInfo[] populateGlobalInfoArray(GlobalInfo[] globalInfo) {

        GlobalInfo gObject;
        int cntGlobalObjs = globalInfo.length;

        for (int cnt = 0; cnt < cntGlobalObjs; cnt++) {

            // For a particular GlobalObj.
            gObject = globalInfo[cnt];

            RobotInfo[] robotInfoArr = gObject.getCondensedRobotInfo();
            int cntRobots = robotInfoArr.length;

            RobotInfo robotInfo;
            for (int counter = 0; counter < cntRobots; counter++) {

                robotInfo = robotInfoArr[counter];

                RobotInfo[] additionalRobot = robotInfo.getRobotInfoList();

                int len = additionalRobot.length;

                // robots grouped under the condensed entry
                for (int innercnt = 0; innercnt < len; innercnt++) {
                    additionalRobot[innercnt]
                            .setRobotType(getRobotType(
                                    additionalRobot[innercnt]
                                            .getDeviceHostname(),
                                    additionalRobot[innercnt].getActiveHost(),
                                    additionalRobot[innercnt]
                                            .getRobotTypeDisplayName()));
                }

                robotInfo.setRobotType(getRobotType(robotInfo
                        .getDeviceHostname(), robotInfo.getActiveHost(),
                        robotInfo.getRobotTypeDisplayName()));
            }

            DriveInfo[] driveInfoArr = gObject.getAllDriveInfo();
            int cntDrives = driveInfoArr.length;
            for (int counter = 0; counter < cntDrives; counter++) {

                DriveInfo driveInfo = driveInfoArr[counter];
                driveInfo.setDriveType(getDriveType(driveInfo.getActiveHost(),
                        driveInfo.getDeviceHostname(), driveInfo
                                .getDriveTypeOrdinal()));
            }
        }

        return globalInfo;
    }

    /**
     * Parameter order is device host, then active host. Looks up by the active host when one is
     * set, else by the device host; a PortalException leaves the result null, which the caller
     * stores as the robot type.
     */
    private RobotType getRobotType(String deviceHostName,
            String activeHostName, String robotTypeIdentifier) {
        RobotType robotType_ = null;
        if (robotType_ == null) {
            try {
                if (activeHostName == null) {
                    robotType_ = hostAttrPortal.getRobotType(deviceHostName,
                            robotTypeIdentifier);
                } else {
                    robotType_ = hostAttrPortal.getRobotType(activeHostName,
                            robotTypeIdentifier);
                }
            } catch (PortalException e) {
                // robot type stays null
            }
        }
        return robotType_;
    }

    /**
     * Parameter order is active host, then device host, the reverse of getRobotType. Retries with
     * the device host when the active host is null or yields no type. A PortalException on the
     * first lookup skips that retry. Either way, a null result is replaced by the static
     * provider's type for the ordinal.
     */
    private DriveType getDriveType(String activeHostName_,
            String deviceHostName_, int driveTypeOrdinal_) {
        DriveType driveType_ = null;
        if (driveType_ == null) {
            try {
                if (activeHostName_ != null) {
                    driveType_ = hostAttrPortal.getDriveType(activeHostName_,
                            driveTypeOrdinal_);
                }
                if (activeHostName_ == null || driveType_ == null) {
                    driveType_ = hostAttrPortal.getDriveType(deviceHostName_,
                            driveTypeOrdinal_);
                }
            } catch (PortalException e) {
                Debug
                        .print("<init>: WARNING - could not set drive type for this host - "
                                + e.getMessage());
            }
        }
        if (driveType_ == null) {
            driveType_ = DriveTypeProvider.getDriveType(driveTypeOrdinal_);
        }
        return driveType_;
    }

    /**
     * Only the agent is reconnected; hostAttrPortal is left unchanged.
     */
    @Override
    public void reconnect() {
        agent.reconnect();
    }

}

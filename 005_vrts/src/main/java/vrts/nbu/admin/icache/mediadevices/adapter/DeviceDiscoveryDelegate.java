package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.HostPortal;
import vrts.nbu.admin.icache.intf.IDeviceDiscoveryPortal;
import vrts.nbu.admin.icache.mediadevices.DeviceDiscoveryPortal;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;

/**
 * The delegate of the device configuration wizard and the NDMP host screens
 * for device discovery. It forwards the IDeviceDiscoveryPortal calls to its
 * DeviceDiscoveryPortal, and reads the global device information through a
 * HostPortal, with the robot and drive types filled in.
 */
public class DeviceDiscoveryDelegate implements IDeviceDiscoveryPortal, AgentIntf {

    private DeviceDiscoveryPortal deviceDiscoveryPortal = null;

    private HostPortal hostPortal = null;

    /**
     * @param subject The subject of the logged-in user
     * @param serverName The server to work on
     */
    public DeviceDiscoveryDelegate(Subject subject, String serverName) {
        deviceDiscoveryPortal = new DeviceDiscoveryPortal(subject, serverName);
        hostPortal = new HostPortal(subject, serverName);
    }

    /**
     * @return True if device discovery is simulated.
     */
    public static boolean isSimulating() {
        return DeviceDiscoveryPortal.isSimulating();
    }

    /**
     * Turns the complete simulation of device discovery on or off.
     */
    public static void setCompleteSimulation(boolean complete) {
        DeviceDiscoveryPortal.setCompleteSimulation(complete);
    }

    /**
     * Reads the global device information. The GlobalInfo objects of the
     * packet get their robot and drive types filled in.
     */
    public ServerPacket getGlobalInfo(boolean refresh) throws PortalException {
        ServerPacket packet = hostPortal.getGlobalInfo(refresh);
        if (packet != null && packet.getObjects() instanceof GlobalInfo[]) {
            deviceDiscoveryPortal.populateGlobalInfoArray((GlobalInfo[]) packet.getObjects());
        }
        return packet;
    }

    public int addNDMPServer(String deviceHost, String filerName, String user,
            String password, String randNum) throws PortalException {
        return deviceDiscoveryPortal.addNDMPServer(deviceHost, filerName, user, password, randNum);
    }

    public int deleteNDMPServer(String deviceHost, String filerName) throws PortalException {
        return deviceDiscoveryPortal.deleteNDMPServer(deviceHost, filerName);
    }

    public String[] fetchNDMPAttrs(String deviceHost) throws PortalException {
        return deviceDiscoveryPortal.fetchNDMPAttrs(deviceHost);
    }

    public int performSyncGDBHost(String devHost, String gdbHost) throws PortalException {
        return deviceDiscoveryPortal.performSyncGDBHost(devHost, gdbHost);
    }

    public int updateNDMPServer(String deviceHost, String filerName, String user,
            String password, String randNum) throws PortalException {
        return deviceDiscoveryPortal.updateNDMPServer(deviceHost, filerName, user, password, randNum);
    }

    public GlobalInfo[] populateGlobalInfoArray(GlobalInfo[] globalInfo) {
        return deviceDiscoveryPortal.populateGlobalInfoArray(globalInfo);
    }

    public void reconnect() {
        deviceDiscoveryPortal.reconnect();
        hostPortal.reconnect();
    }

} // DeviceDiscoveryDelegate

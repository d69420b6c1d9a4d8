package vrts.nbu.admin.icache.mediadevices;

import java.util.HashMap;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.HostPortal;
import vrts.nbu.admin.icache.intf.IDevQualPortal;
import vrts.nbu.admin.icache.intf.IDeviceAgent;
import vrts.nbu.admin.icache.intf.IDevicePortal;
import vrts.nbu.admin.icache.intf.IHostPortal;
import vrts.nbu.admin.icache.intf.IRobotPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceHostInfo;
import vrts.nbu.admin.icache.misc.dto.CredentialInfo;
import vrts.nbu.admin.icache.misc.dto.DiskInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.PureDiskInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Portal for device related operations, delegating to the device agent and
 * the robot, host and device qualification portals.
 */
public class DevicePortal implements IDevicePortal {
    /** subject */
    private Subject subject;
    /** server Name */
    private String serverName;
    /** DevQualPortal */
    private IDevQualPortal devQualPortal;
    /** DeviceAgent */
    private IDeviceAgent deviceAgent;
    /** RobotPortal */
    private IRobotPortal robotPortal;
    /** HostPortal */
    private IHostPortal hostPortal;
    /**
     * Static, so one cache of DeviceHostInfo entries is shared by every DevicePortal in the JVM,
     * whatever its subject or server. Entries are added here but never removed.
     */
    private static Vector hostVector_ = new Vector();

    /**
     * Constructor.
     * 
     * @param subject
     *            subject
     * @param serverName
     *            server Name
     */
    public DevicePortal(final Subject subject, final String serverName) {
        // All four delegates are created eagerly with the same subject and server name.
        this.subject = subject;
        this.serverName = serverName;
        deviceAgent = new DeviceAgent(subject, serverName);
        devQualPortal = new DevQualPortal(subject, serverName);
        robotPortal = new RobotPortal(subject, serverName);
        hostPortal = new HostPortal(subject, serverName);
    }

    /**
     * delete drive list.
     * 
     * @param drives
     *            drives
     * @throws PortalException
     *             PortalException
     */
    @Override
    public void deleteDriveList(final DriveInfo[] drives) throws PortalException {
        deviceAgent.deleteDriveList(drives);
    }

    /**
     * execute vmoprcmd command.
     * 
     * @param action
     *            action
     * @param devHost
     *            device host
     * @param driveIndex
     *            drive index
     * @param comment
     *            comment
     * @throws PortalException
     *             PortalException
     */
    @Override
    public void executeVmoprcmdCommand(final String action, final String devHost, final int driveIndex,
            final String comment) throws PortalException {
        deviceAgent.performDriveAction(action, devHost, driveIndex, comment);
    }
    
    /**
     * Unlike the overload above, this one passes back the agent's result for the command.
     */
    @Override
    public String executeVmoprcmdCommand(final String devHost,
            final String command) throws PortalException {
        return deviceAgent.performDriveAction(devHost, command);
    }

    /**
     * is super user.
     * 
     * @return true if user is super user otherwise return false
     * @throws PortalException
     *             PortalException
     */
    @Override
    public boolean isSuperUser() throws PortalException {
        return devQualPortal.isSuperUser();
    }

    /**
     * add or update robot.
     * 
     * @param mode
     *            mode
     * @param robotNumber
     *            robot number
     * @param ident
     *            identifier
     * @param options
     *            options
     * @param vdbhost
     *            vdb Host
     * @param host
     *            host
     * @throws PortalException
     *             PortalException
     */
    @Override
    public void addOrUpdateRobot(final int mode, final int robotNumber, final String ident, final String options,
            final String vdbhost, final String host) throws PortalException {
        getRobotDelegate().addOrUpdateRobot(mode, robotNumber, ident, options, vdbhost, host);
    }

    /**
     * get RobotDelegate.
     * 
     * @return IRobotPortal instance
     */
    private IRobotPortal getRobotDelegate() {
        // The constructor already creates a RobotPortal, so a new one is built here only if the
        // field has become null.
        if (robotPortal != null) {
            return robotPortal;
        }
        robotPortal = new RobotPortal(subject, serverName);
        return robotPortal;
    }

    /**
     * delete NDMP Host.
     * 
     * @param ndmpHostName
     *            NDMP Host Name
     * @throws PortalException
     *             PortalException
     */
    @Override
    public void deleteNDMPHost(final String ndmpHostName) throws PortalException {
        deviceAgent.deleteNDMPHost(ndmpHostName);
    }

    /**
     * verify NDMP Credential.
     * 
     * @param mediaServer
     *            media server
     * @param ndmpHost
     *            NDMP Host
     * @param userID
     *            user Id
     * @param password
     *            password
     * @param key
     *            key
     * @throws PortalException
     *             PortalException
     * @return error String
     */
    @Override
    public String verifyNDMPCredential(final String mediaServer, final String ndmpHost, final String userID,
            final String password, final String key) throws PortalException {
        return deviceAgent.verifyNDMPCredential(mediaServer, ndmpHost, userID, password, key);
    }

    /**
     * change stand alone volume host.
     * 
     * @param deviceHost
     *            device host
     * @param vDBHost
     *            VDB host
     * @return error String
     * @throws PortalException
     *             PortalException
     */
    @Override
    public String changeStandaloneVolumeHost(final String deviceHost, final String vDBHost) throws PortalException {
        return deviceAgent.changeStandaloneVolumeHost(deviceHost, vDBHost);
    }

    /**
     * fetch Drive Seed Fields.
     * 
     * @throws PortalException
     *             PortalException
     * @return Drive SeedFields
     */
    @Override
    public HashMap fetchDriveSeedFields() throws PortalException {
        return deviceAgent.fetchDriveSeedFields();
    }

    /**
     * fetch Drive Seed Rules.
     * 
     * @throws PortalException
     *             PortalException
     * @return Drive Seed Rules
     */
    @Override
    public HashMap fetchDriveSeedRules() throws PortalException {
        return deviceAgent.fetchDriveSeedRules();
    }

    /**
     * fetch mediaserver info.
     * 
     * @param masterServer
     *            masterServer
     * @return string array of media server
     * @throws PortalException
     *             PortalException
     */
    @Override
    public String[] fetchMediaServerInfo(final String masterServer) throws PortalException {
        // The EMM server name is asked of the host portal on every call and is not kept here.
        return deviceAgent.fetchMediaServerInfo(masterServer, hostPortal.getEMMServerName());
    }

    /**
     * fetch application cluster information.
     * 
     * @param masterServer
     *            masterServer
     * @return string array of Application Cluster
     * @throws PortalException
     *             PortalException
     */
    @Override
    public String[] fetchAppClusterInfo(final String masterServer) throws PortalException {
        return deviceAgent.fetchAppClusterInfo(masterServer, hostPortal.getEMMServerName());

    }

    /**
     * Fetches the DeviceHostInfo Object for a given DeviceHost.
     * 
     * @param hostname
     *            Name of the host.
     * @return DeviceHostInfo Host Object.
     * @throws PortalException
     *             if there is error.
     */
    @Override
    public DeviceHostInfo fetchDeviceHostInfo(final String hostname) throws PortalException {
        final int size = hostVector_.size();

        // A blank or null name fails with an unchecked IllegalArgumentException rather than a
        // PortalException.
        if (SharedUtil.isBlank(hostname)) {
            throw new IllegalArgumentException("Hostname is blank or null");
        }

        /* DeviceHostInfo objects are cached per host. */
        for (int i = 0; i < size; i++) {
            final DeviceHostInfo deviceHostInfo = (DeviceHostInfo) hostVector_.get(i);
            // Names are compared with HostnameValidator.isSameHost rather than equals, and the
            // first match wins.
            if (HostnameValidator.isSameHost(hostname, deviceHostInfo.getHostname())) {
                // A global info cleared by a failed refreshGlobalInfo is fetched again here.
                if (deviceHostInfo.getGlobalInfo() == null) {
                    deviceHostInfo.setGlobalInfo(fetchGlobalInfo());
                }
                return deviceHostInfo;
            }
        }

        final DeviceHostInfo deviceHostInfo = new DeviceHostInfo(hostname);
        // The entry is cached only after its global info has been fetched successfully.
        if (deviceHostInfo.getGlobalInfo() == null) {
            /* Only set it if the global info for this host is null */
            deviceHostInfo.setGlobalInfo(fetchGlobalInfo());
        }
        hostVector_.add(deviceHostInfo);

        return deviceHostInfo;
    }

    private GlobalInfo fetchGlobalInfo() throws PortalException {
        // getGlobalInfo takes no host name, so every entry receives the global info of
        // this portal's server. False is passed here, where refreshGlobalInfo passes true.
        final ServerPacket pack = hostPortal.getGlobalInfo(false);
        if (pack.getStatusCode() != 0) {
            throw new PortalException(pack.getStatusCode(), pack.getMessages());
        }
        return (GlobalInfo) pack.getObjects()[0];
    }

    @Override
    public GlobalInfo refreshGlobalInfo(final String serverName) throws PortalException {
        // The forced fetch runs before the cache lookup. For a host not yet cached,
        // fetchDeviceHostInfo fetches global info once more with false, and that result is then
        // replaced below.
        final ServerPacket serverPacket = hostPortal.getGlobalInfo(true);
        final DeviceHostInfo deviceHostInfo = fetchDeviceHostInfo(serverName);
        final int statusCode = serverPacket.getStatusCode();
        if (statusCode == 0) {
            final GlobalInfo globalInfo = (GlobalInfo) serverPacket.getObjects()[0];
            deviceHostInfo.setGlobalInfo(globalInfo);
            return globalInfo;
        } else {
            Debug.println("DeviceDelegate - could not retrieve GlobalInfo for " + serverName);
            // On failure the cached global info for the host is cleared before the exception is
            // thrown, so the next fetchDeviceHostInfo fetches it again.
            deviceHostInfo.setGlobalInfo(null);
            throw new PortalException(statusCode, serverPacket.getMessages());
        }
    }

    /**
     * fetch Basic Volume Info.
     * 
     * @param server
     *            server name
     * @throws PortalException
     *             PortalException
     * @return disk info
     */
    @Override
    public DiskInfo fetchBasicVolumeInfo(final String server) throws PortalException {
        // Looks up the host entry first, creating and caching it if needed, which may fetch global
        // info from the server before the agent call.
        return deviceAgent.fetchBasicVolumeInfo(server, fetchDeviceHostInfo(server).getGlobalInfo().getHostInfo(server));
    }

    /**
     * fetch Basic Disk Volume Properties.
     * 
     * @param diskInfo
     *            disk info
     * @param volumeName
     *            volume name
     * @throws PortalException
     *             PortalException
     * @return disk Info
     */
    @Override
    public DiskInfo fetchBasicDiskVolumeProperties(final DiskInfo diskInfo, final String volumeName)
            throws PortalException {
        return deviceAgent.fetchBasicDiskVolumeProperties(diskInfo, volumeName);
    }

    /**
     * fetch PureDisk Logical Device Info.
     * 
     * @param _mediaServer
     *            media Server
     * @param _pureDiskServer
     *            pureDisk Server
     * @throws PortalException
     *             PortalException
     * @return pure disk info
     */
    @Override
    public PureDiskInfo fetchPureDiskLogicalDeviceInfo(final String _mediaServer, final String _pureDiskServer)
            throws PortalException {
        return deviceAgent.fetchPureDiskLogicalDeviceInfo(_mediaServer, _pureDiskServer);
    }

    /**
     * update Global Credentials.
     * 
     * @param _oldCredential
     *            old credential
     * @param _newCredential
     *            new credential
     * @param serverName
     *            server Name
     * @throws PortalException
     *             PortalException
     */
    @Override
    public void updateGlobalCredentials(final CredentialInfo _oldCredential, final CredentialInfo _newCredential,
            final String serverName) throws PortalException {
        deviceAgent.updateGlobalCredentials(_oldCredential, _newCredential, serverName);
    }

    /**
     * activate Device Host.
     * 
     * @param host
     *            host name
     * @param option
     *            option
     * @return error String
     * @throws PortalException
     *             PortalException
     */
    @Override
    public String activateDeviceHost(final String host, final boolean option) throws PortalException {
        return deviceAgent.activateDeviceHost(host, option);
    }

    /**
     * update Drive Seed Rules.
     * 
     * @param hosts
     *            array of host
     * @param rules
     *            array of rules
     * @param cmds
     *            array of commands
     * @throws PortalException
     *             PortalException
     */
    @Override
    public void updateDriveSeedRules(final String[] hosts, final String[] rules, final String[] cmds)
            throws PortalException {
        deviceAgent.updateDriveSeedRules(hosts, rules, cmds);

    }

    /**
     * fetch supported storage server type info.
     * 
     * @param _mediaServer
     *            media Server
     * @throws PortalException
     *             PortalException
     * @return true if supported otherwise false
     */
    @Override
    public boolean fetchSupportedStorageServerTypeInfo(final String _mediaServer) throws PortalException {
        return deviceAgent.fetchSupportedStorageServerTypeInfo(_mediaServer);
    }
}

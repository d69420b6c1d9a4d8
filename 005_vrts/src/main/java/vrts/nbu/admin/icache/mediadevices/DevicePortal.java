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
 * This class is used to fetch the details of the devices for all servers.
 * 
 */
public class DevicePortal implements IDevicePortal {
    private Subject subject;
    private String serverName;
    private IDevQualPortal devQualPortal;
    private IDeviceAgent deviceAgent;
    private IRobotPortal robotPortal;
    private IHostPortal hostPortal;
    // Cache of DeviceHostInfo objects shared by all instances
    static private Vector hostVector_ = new Vector();
    /**
     * Constructor
     * @param subject
     * @param serverName
     */
    public DevicePortal(Subject subject, String serverName) {
        this.subject = subject;
        this.serverName = serverName;
        deviceAgent = new DeviceAgent(subject, serverName);
        devQualPortal = new DevQualPortal(subject, serverName);
        // Set eagerly here, so getRobotDelegate() normally returns this instance directly.
        robotPortal = new RobotPortal(subject, serverName);        
        hostPortal = new HostPortal(subject, serverName);        
    }     
    /**
     * Delete the drive for the drives selected.
     */
    @Override
    public void deleteDriveList(DriveInfo[] drives) throws PortalException{
        deviceAgent.deleteDriveList(drives);
    }
    /**
     * Utility method to perform a drive action.
     */
    @Override
    public void executeVmoprcmdCommand(String action, String devHost, int driveIndex,
            String comment) throws PortalException {
        deviceAgent.performDriveAction(action, devHost, driveIndex, comment);
    }
    /**
     * Execute Vmoprcmd command.
     */
    @Override
    public String executeVmoprcmdCommand(String devHost, String command) throws PortalException
    {
        return deviceAgent.performDriveAction(devHost, command);
    }
    /**
     * isSuperUser
     * @return true or false
     * @throws PortalException
     */
    @Override
    public boolean isSuperUser() throws PortalException {
        return devQualPortal.isSuperUser();
    }
    /**
     * add or update Robot information (like add robot, move robot, change robot type,
     * change robot drive description) to Enterprise Media Manager
     * 
     * @param mode -
     *      ADD_ROBOT mode is for adding a robot
     *      UPDATE_ROBOT mode is for updating a robot
     * @param robotNumber - robot number to be added or updated
     * @param ident - robot type or robot drive description
     * @param options - robot device file or logical robot type
     */
    @Override
    public void addOrUpdateRobot(int mode, int robotNumber, String ident, 
                                  String options, String vdbhost, 
                                  String host ) throws PortalException 
    { 
        getRobotDelegate().addOrUpdateRobot(mode, robotNumber, ident, options, vdbhost, host);
    }
 
    /**
     * Returns RobotDelegate
     * @return
     */
    private IRobotPortal getRobotDelegate(){
        
        if(robotPortal != null){
            return robotPortal;
        }        
        robotPortal  = new RobotPortal(subject,serverName);
        return robotPortal;
    }
    /**
     * deleteNDMPHost
     */
    @Override
    public void deleteNDMPHost(String ndmpHostName) throws PortalException{
        deviceAgent.deleteNDMPHost(ndmpHostName);
    }    
    /**
     * verifyNDMPCredential
     */
    @Override
    public String verifyNDMPCredential(String mediaServer, String ndmpHost, String userID, String password, String key) throws PortalException{
        return deviceAgent.verifyNDMPCredential(mediaServer, ndmpHost, userID, password, key);        
    }    
    /**
     * changeStandaloneVolumeHost
     */
    @Override
    public String changeStandaloneVolumeHost(String deviceHost, String vDBHost) throws PortalException{
        return deviceAgent.changeStandaloneVolumeHost(deviceHost, vDBHost);        
    }    
    /**
     * retrieve the drive seed information.
     */
    @Override
    public HashMap fetchDriveSeedFields() throws PortalException {
        return deviceAgent.fetchDriveSeedFields();
    }    
    /**
     * retrieve the drive seed rule information.
     */
    @Override
    public HashMap fetchDriveSeedRules() throws PortalException {
        return deviceAgent.fetchDriveSeedRules();
    }    
    /**
     * Retrieve the media server information
     */
    @Override
    public String[] fetchMediaServerInfo(String masterServer) throws PortalException {
        // The EMM server name comes from the host portal and is passed with every request.
        return deviceAgent.fetchMediaServerInfo(masterServer, hostPortal.getEMMServerName());
    }
    /**
     * App Cluster Info
     */
    @Override
    public String[] fetchAppClusterInfo(String masterServer) throws PortalException {
        return deviceAgent.fetchAppClusterInfo(masterServer,  hostPortal.getEMMServerName());
    }    
    /**
     * Cache the DeviceHostInfo. If the object is null then create a new one and add it to the key value.
     * @param hostname
     * @return The device host information
     * @throws PortalException
     */
    @Override
    public DeviceHostInfo fetchDeviceHostInfo(String hostname) throws PortalException {
        int size = hostVector_.size();

        // A blank or null host name is rejected with an unchecked exception, not a
        // PortalException.
        if (SharedUtil.isBlank(hostname)) {
            throw new IllegalArgumentException("Hostname is blank or null");
        }

        for (int i = 0; i < size; i++) {
            DeviceHostInfo deviceHostInfo = (DeviceHostInfo) hostVector_.get(i);
            // Matching uses isSameHost rather than plain string equality.
            if (HostnameValidator.isSameHost(hostname, deviceHostInfo.getHostname())) {
                if (deviceHostInfo.getGlobalInfo() == null) {
                    deviceHostInfo.setGlobalInfo(fetchGlobalInfo());
                }
                return deviceHostInfo;
            }
        }

        DeviceHostInfo deviceHostInfo = new DeviceHostInfo(hostname);
        // The entry is cached before its global info is fetched. If getGlobalInfo fails, the
        // entry stays cached without global info, and a later lookup fetches it again.
        hostVector_.add(deviceHostInfo);
        if (deviceHostInfo.getGlobalInfo() == null) {
            deviceHostInfo.setGlobalInfo(fetchGlobalInfo());
        }
        return deviceHostInfo;
    }
    /**
     * Fetch the global info. Passes false, while refreshGlobalInfo passes true.
     * Only the first object of the reply is used.
     */
    private GlobalInfo fetchGlobalInfo() throws PortalException {
        ServerPacket pack = hostPortal.getGlobalInfo(false);
        int statusCode = pack.getStatusCode();
        if (statusCode != 0) {
            throw new PortalException(statusCode, pack.getMessages());
        }
        return (GlobalInfo) pack.getObjects()[0];
    }
    /**
     * refreshGlobalInfo
     *  
     */
    @Override
    public GlobalInfo refreshGlobalInfo(String serverName) throws PortalException  {
        // Fetched before the host lookup, which may itself fetch global info with false when the
        // host is not cached yet.
        ServerPacket serverPacket = hostPortal.getGlobalInfo(true);
        
        DeviceHostInfo deviceHostInfo = fetchDeviceHostInfo(serverName);
        int statusCode = serverPacket.getStatusCode();
        // Only status 0 updates the cached info. Any other status clears it on the shared entry
        // before throwing, so callers reading getGlobalInfo() from that entry see null until the
        // next lookup fetches it again.
        if ( statusCode == 0 ) {
            GlobalInfo globalInfo = (GlobalInfo) serverPacket.getObjects()[0];
            deviceHostInfo.setGlobalInfo(globalInfo);
            return (GlobalInfo) globalInfo;
        }
        Debug.println("DeviceDelegate - could not retrieve GlobalInfo for " + serverName);
        deviceHostInfo.setGlobalInfo(null);
        throw new PortalException(statusCode, serverPacket.getMessages());
    }
    /**
     * Fetch diskInfo object from serverName
     *
     */        
    @Override
    public DiskInfo fetchBasicVolumeInfo(String server) throws PortalException {
        // Depends on the cached global info for this server being present and holding host info
        // for the same server.
        return deviceAgent.fetchBasicVolumeInfo(server, 
                fetchDeviceHostInfo(server).getGlobalInfo().getHostInfo(server));
    }    
    /**
     * fetchBasicDiskVolumeProperties
     *
     */        
    @Override
    public DiskInfo fetchBasicDiskVolumeProperties(DiskInfo diskInfo, String volumeName) throws PortalException {
        return deviceAgent.fetchBasicDiskVolumeProperties(diskInfo, volumeName);
    }    
    @Override
    public PureDiskInfo fetchPureDiskLogicalDeviceInfo(String _mediaServer, String _pureDiskServer) throws PortalException {
        return deviceAgent.fetchPureDiskLogicalDeviceInfo(_mediaServer, _pureDiskServer);        
    }
    @Override
    public void updateGlobalCredentials(CredentialInfo _oldCredential, 
                                       CredentialInfo _newCredential,
                                       String serverName) throws PortalException {
        deviceAgent.updateGlobalCredentials(_oldCredential, _newCredential, serverName);
    }
    /**
     * Activate the device host
     * @param host
     * @param option
     * @throws PortalException
     */
    @Override
    public String activateDeviceHost(String host, boolean option) throws PortalException{
        return deviceAgent.activateDeviceHost(host, option);        
    }
    /**
     * Update seed rules
     * @param hosts
     * @param rules
     * @param cmds
     * @throws PortalException
     */
    @Override
    public void updateDriveSeedRules(String[] hosts, String[] rules, String[] cmds) throws PortalException{
        deviceAgent.updateDriveSeedRules(hosts, rules, cmds);        
    }    
    /**
     * Check whether storage server type is supported by master sever
     * @param _mediaServer
     * @param _stype
     * @throws PortalException
     */
    @Override
    public boolean fetchSupportedStorageServerTypeInfo (String _mediaServer, String _stype) throws PortalException {
        return deviceAgent.fetchSupportedStorageServerTypeInfo(_mediaServer, _stype);       
    }
}

package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IDeviceMonitorAgent;
import vrts.nbu.admin.icache.intf.IDeviceMonitorPortal;
import vrts.nbu.admin.icache.intf.IDevicePortal;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;

/**
 * This is the device monitor delegate which is responsible for fetching device
 * monitor info from a master server.
 * 
 */
public class DeviceMonitorPortal implements IDeviceMonitorPortal {
    private Subject subject;
    private String serverName;
    /**
     * Created eagerly in the constructor and never replaced. Later calls to setSubject or
     * setServerName do not reach it.
     */
    private IDeviceMonitorAgent deviceMonitorAgent = null;
    private IDevicePortal devicePortal = null;
    
    /**
     * constructor
     */
    public DeviceMonitorPortal(Subject subject, String serverName) {
        this.subject = subject;
        this.serverName = serverName;
        // The agent is bound to the subject and server name given at construction.
        deviceMonitorAgent = new DeviceMonitorAgent(subject, serverName);
    }
    /**
     * Retrieve the status of a shared drive
     * 
     * @param driveStatusInfo
     */
    @Override
    public String[][] fetchSharingHostsStatus(DriveStatusInfo driveStatusInfo) {
        // Answered by the agent from the given object without a server call.
        return deviceMonitorAgent.fetchSharingHostsStatus(driveStatusInfo);
    }
    /**
     * Utitlity method to call device manager to execute a command
     */
    @Override
    public void executeDrivePathCommand(DriveStatusInfo driveStatusInfo, String action, boolean preArapaho)
            throws PortalException {
        deviceMonitorAgent.performDrivePathAction(driveStatusInfo, action, preArapaho);
    }
    /**
     * Utitlity method to call device manager to assign a request to a drive
     */
    @Override
    public String assignRequestToDrive(String action, String devHost, int requestID, int driveIndex)
            throws PortalException {
        return deviceMonitorAgent.performRequestAction(action, devHost, requestID, driveIndex);
    }
    public Subject getSubject() {
        return subject;
    }
    /**
     * Only affects a DevicePortal created after this call; the existing agent keeps the old
     * subject.
     */
    public void setSubject(Subject subject) {
        this.subject = subject;
    }
    public String getServerName() {
        return serverName;
    }
    /**
     * Only affects a DevicePortal created after this call; the existing agent keeps the old server
     * name.
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
    
    /**
     * 
     * Returns <CODE>DeviceDelegate</CODE>
     * @return
     */
    private IDevicePortal getDeviceDelegate(){
        // Created on first use with whatever subject and server name are current at that moment,
        // and then kept.
        if(devicePortal != null){
            return devicePortal;
        }
        devicePortal  = new DevicePortal(subject,serverName);
        return devicePortal;
    } 
    /**
     * Utitlity method to call device manager to execute a drive command
     */
    @Override
    public void executeDriveCommand(String action, String devHost, int driveIndex, String comment) throws PortalException {
        
        // Drive commands go through DevicePortal, not through this class's agent.
        getDeviceDelegate().executeVmoprcmdCommand(action, devHost, driveIndex, comment);
    }
    
    public void reconnect(){
        ((DeviceMonitorAgent)deviceMonitorAgent).reconnect();
    }
    /**
     * 
     * Utility method to fetch all the monitor information.
     * @param devHost
     * @param refresh
     * @return <CODE>DeviceMonitorInfo</CODE>
     * @throws PortalException
     */
    @Override
    public DeviceMonitorInfo fetchDeviceMonitorInfo(String devHost,DeviceMonitorInfo dmInfo, boolean refresh) throws PortalException {
        return deviceMonitorAgent.fetchDeviceMonitorInfo(devHost,dmInfo,refresh);
    }
   
}

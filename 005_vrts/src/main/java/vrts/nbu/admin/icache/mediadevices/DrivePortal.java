package vrts.nbu.admin.icache.mediadevices;

import Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfo;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfoSeqHolder;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfoSeqHolder;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IDrivePortal;
import vrts.nbu.admin.icache.mediadevices.dto.ScannedDevicesInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.shared.utilities.PropertyChangeHistory;

/**
 * PureJava device server stub for drive functions.
 */
public class DrivePortal implements IDrivePortal {
    private javax.security.auth.Subject subject;
    private String serverName;
    private DriveAgent driveAgent = null;

    /**
     * The agent is created once here from these arguments; the setters below do not rebuild it.
     */
    public DrivePortal(Subject subject, String serverName) {
        this.subject = subject;
        this.serverName = serverName;

        // Every other method delegates to this agent, so it must exist before any call.
        driveAgent = new DriveAgent(subject, serverName);
    }

    /**
     * Execute the drive cleaning command line.
     */
    public String[] cleanDrive(DriveInfo[] drives, int operation, int frequency) throws PortalException {
        return driveAgent.cleanDrive(drives, operation, frequency);
    }

    /**
     * Configure/change options for a drive.
     */
    public String configureDrive(DriveInfo drive, PropertyChangeHistory changeHistory)
                    throws IllegalArgumentException, PortalException {
        return driveAgent.configureDrive(drive, changeHistory);
    }

    /**
     * Tell the drive agent to flush its cache.
     */
    public void flushCache() throws PortalException {
        driveAgent.flushCache();
    }

    /**
     * Tell the drive agent to commit its cache.
     */
    public void commitCache() throws PortalException {
        driveAgent.commitCache();
    }

    /**
     *  Start a device scan operation on the given hosts.
     */
    public void scanHostList(WizardHostInfo[] hostsToScan) throws PortalException {

        driveAgent.scanHostList(hostsToScan);
    }

    /**
     *  Get the latest status of the scan.
     */
    public DiscoveryHostInfo[] scanProgress() throws PortalException {

        return driveAgent.scanProgress();
    }

    /**
     * Each element of the returned list represents a scanned device.
     */
    public ArrayList<ScannedDevicesInfo> getScannedDeviceList(int devType, String hostname) throws PortalException {
        return driveAgent.getScannedDeviceList(devType, hostname);
    }

    public Subject getSubject() {
        return subject;
    }

    /**
     * Only the stored field changes; driveAgent keeps the subject it was created with.
     */
    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * Only the stored field changes; driveAgent keeps talking to the server it was created with.
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Reconnects using the agent's own subject and server, not values set through the setters
     * above.
     */
    public void reconnect() {
        driveAgent.reconnect();
    }

    /**
     * Get the drive info from the cache
     */
    public void listCache(DriveInfoSeqHolder dmDriveSeq, RobotInfoSeqHolder dmRobotSeq) throws PortalException {
        driveAgent.listCache(dmDriveSeq, dmRobotSeq);
    }
}

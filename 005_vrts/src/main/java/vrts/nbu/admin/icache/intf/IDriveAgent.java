/*
 * Declares agent operations for drives: cleaning and configuring them, flushing, committing and
 * listing a cache, and scanning hosts for devices. scanHostList returns nothing, so scan results
 * come back through the separate scanProgress and getScannedDeviceList calls.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfo;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfoSeqHolder;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfoSeqHolder;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.dto.ScannedDevicesInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.shared.utilities.PropertyChangeHistory;

public interface IDriveAgent {
    
    public String[] cleanDrive(DriveInfo[] driveinfo, int type, int wakeTime) throws PortalException;

    public String configureDrive(final DriveInfo drive, final PropertyChangeHistory history)
    							throws IllegalArgumentException, PortalException;

    public void flushCache() throws PortalException;

    public void commitCache() throws PortalException;

    /**
     * Returns nothing; the results come back through the two holder arguments, so the caller must
     * create both holders before the call.
     */
    public void listCache(final DriveInfoSeqHolder dISHolder, final RobotInfoSeqHolder robotInfoSeqHold) 
    													 				throws PortalException;
    
    public void scanHostList (WizardHostInfo[] scanHosts) throws PortalException;
    
    public DiscoveryHostInfo[] scanProgress() throws PortalException;
    
    public ArrayList<ScannedDevicesInfo> getScannedDeviceList(int deviceScope, String hostName) throws PortalException;
}

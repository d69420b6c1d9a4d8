/*
 * Implements IDrivePortal and AgentIntf by forwarding every call unchanged to one DrivePortal made
 * in the constructor. Results and PortalExceptions come straight from that portal on the caller's
 * thread. The class adds no state, threading or checks of its own.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfo;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfoSeqHolder;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfoSeqHolder;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IDrivePortal;
import vrts.nbu.admin.icache.mediadevices.DrivePortal;
import vrts.nbu.admin.icache.mediadevices.dto.ScannedDevicesInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.shared.utilities.PropertyChangeHistory;

public class DriveDelegate implements IDrivePortal, AgentIntf {

	/**
	 * Set once in the constructor and never replaced, so every method talks to the portal for the
	 * same subject and server.
	 */
	private DrivePortal drivePortal = null;
	
	/** Constructor
	 * 
	 * @param subject
	 * @param serverName
	 */
	public DriveDelegate(Subject subject, String serverName) {
		drivePortal = new DrivePortal(subject, serverName);                       
	}
	
	@Override
	public String[] cleanDrive(DriveInfo[] drives, int operation, int frequency) throws PortalException {
		// Returns the portal's array as is; operation and frequency are not checked here.
		return drivePortal.cleanDrive(drives, operation, frequency);
	}
	
	@Override
	public String configureDrive(DriveInfo drive, PropertyChangeHistory history) 
	throws IllegalArgumentException, PortalException { 
		return drivePortal.configureDrive(drive, history);
	}
	
	@Override
	public void reconnect() {
		drivePortal.reconnect();
	}
	
	/**
	 * The cache calls pass straight through; any order needed between listCache, flushCache and
	 * commitCache is left to DrivePortal.
	 */
	@Override
	public void flushCache() throws PortalException { 
		drivePortal.flushCache();
	}
	
	@Override
	public void commitCache() throws PortalException { 
		drivePortal.commitCache();
	}
	
	@Override
	public void scanHostList(WizardHostInfo[] hostsToScan) throws PortalException {
		// This class keeps nothing between scanHostList and later scanProgress calls; both go to
		// the same portal.
		drivePortal.scanHostList(hostsToScan);
	}
	
	@Override
	public DiscoveryHostInfo[] scanProgress() throws PortalException {
		return drivePortal.scanProgress();
	}
	
    @Override
    public void listCache(DriveInfoSeqHolder dmDriveSeq, RobotInfoSeqHolder dmRobotSeq) throws PortalException {
    	drivePortal.listCache(dmDriveSeq, dmRobotSeq);
    }
    
    @Override
    public ArrayList<ScannedDevicesInfo> getScannedDeviceList(int devType, String hostname) throws PortalException {
    	// Returns the portal's list as is; devType is not checked here.
    	return drivePortal.getScannedDeviceList(devType, hostname);
    }
}

/*
 * Forwards each IEjectPortal call, with its arguments, results and exceptions, unchanged to an
 * EjectPortal created for the given subject and server. Because it is an IEjectPortal itself, it
 * can stand wherever that type is expected.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IEjectPortal;
import vrts.nbu.admin.icache.mediadevices.EjectPortal;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;

public class EjectDelegate implements IEjectPortal {
	
	/**
	 * Declared as the interface, so only the constructor names EjectPortal; swapping the
	 * implementation touches just that line.
	 */
	private IEjectPortal portal;
	
	/** Constructor
	 * 
	 * @param subject
	 * @param serverName
	 */
	public EjectDelegate(Subject subject, String serverName) {
		portal = new EjectPortal(subject, serverName);                  
	}
	
	@Override
	public void continueAction() throws PortalException {
		portal.continueAction();
	}
	
	@Override
	public VolumePortalInfo ejectAction(String ejectCat) throws PortalException { 
		return portal.ejectAction(ejectCat);
	}

	@Override
	public VolumePortalInfo initializeMultipleEject(VolumeInfo[] volumeInfo, String acs) 
	throws IllegalArgumentException, PortalException {
		// Passes volumeInfo and acs unchanged; any IllegalArgumentException comes from the portal.
		return portal.initializeMultipleEject(volumeInfo, acs);
	}
	
	@Override
	public VolumePortalInfo[] pollingAction() 
	throws IllegalArgumentException, PortalException {
		return portal.pollingAction();
	}
	
	@Override
	public VolumePortalInfo pollVolumeEjectStatus() throws PortalException {
		return portal.pollVolumeEjectStatus();
	}
	
	@Override
	public void queryACSEjectComplete() throws PortalException {
		portal.queryACSEjectComplete();
	}
	
	@Override
	public void abortEject() throws PortalException {
		portal.abortEject();
	}
	
	@Override
	public void continueEject() throws PortalException {
		portal.continueEject();
	}
}

/*
 * Declares the portal eject contract, close to IEjectAgent but with extra continueAction,
 * ejectAction and pollingAction methods. Only initializeMultipleEject takes the volume list, so
 * later calls rely on state held by the implementation.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;

public interface IEjectPortal{

    public void continueAction() throws PortalException;
    public VolumePortalInfo ejectAction(final String suName) throws PortalException;
    public VolumePortalInfo initializeMultipleEject(final VolumeInfo[]volumeList,
    							           final String suName)
    					 throws IllegalArgumentException, PortalException;
    public VolumePortalInfo[] pollingAction()
    												throws IllegalArgumentException, PortalException;
    public void abortEject() throws PortalException;
    public void queryACSEjectComplete() throws PortalException;
    
    /**
     * Returns a single VolumePortalInfo, unlike the agent's version of the same name, which
     * returns an array as pollingAction does.
     */
    public VolumePortalInfo pollVolumeEjectStatus()throws PortalException;
    public void continueEject() throws PortalException;
}

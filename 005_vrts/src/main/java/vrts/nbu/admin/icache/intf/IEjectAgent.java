/*
 * Declares agent steps for ejecting volumes: initializeMultipleEject receives the volume list and
 * suName, and after it ejectVolume, pollVolumeEjectStatus, continueEject, abortEject and
 * queryACSEjectComplete never take the list again, so the implementation must keep the eject state
 * between calls.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;

public interface IEjectAgent {

    public VolumePortalInfo initializeMultipleEject(final VolumeInfo[] volumeList, final String suName) throws IllegalArgumentException, PortalException;

    public VolumePortalInfo ejectVolume(final String suName) throws PortalException;

    public VolumePortalInfo[] pollVolumeEjectStatus()throws PortalException;

    public void continueEject() throws PortalException;

    public void abortEject() throws PortalException;

    public void queryACSEjectComplete() throws PortalException;

}

/*
 * Forwards each eject request to the EjectAgent built in the constructor, which keeps the state
 * between calls: initializeMultipleEject records the media list, robot and eject type, and
 * ejectAction stores the map. Both must run before polling, continuing or aborting.
 */
package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IEjectAgent;
import vrts.nbu.admin.icache.intf.IEjectPortal;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;

/**
 * PureJava device server stub for volume eject.
 */
public class EjectPortal implements IEjectPortal {
    public IEjectAgent ejectAgent;

    public EjectPortal(Subject subject, String serverName) {
        this.ejectAgent = new EjectAgent(subject, serverName);
    }

    // -continue_ie  
    public void continueAction() throws PortalException {
        ejectAgent.continueEject();
    }

    /**
     * Executing actual eject commands.
     */
    public VolumePortalInfo ejectAction(String map) throws PortalException {
        return ejectAgent.ejectVolume(map);
    }

    /**
     * Prepares the eject of the given volumes.
     */
    public VolumePortalInfo initializeMultipleEject(VolumeInfo[] volumes, String robotHost)
        throws IllegalArgumentException, PortalException {

        // All volumes must share robot type, number and device host, and the robot type must be
        // ACS, TL8, TLD, TLH or TLM.
        return ejectAgent.initializeMultipleEject(volumes, robotHost);
    }

    public VolumePortalInfo[] pollingAction() throws IllegalArgumentException, PortalException {
        // Holds a second entry only when the ACS or TLM completion query fails with messages.
        return ejectAgent.pollVolumeEjectStatus();
    }

    public void abortEject() throws PortalException {
        ejectAgent.abortEject();
    }

    public void queryACSEjectComplete() throws PortalException {
        ejectAgent.queryACSEjectComplete();
    }

    public void continueEject() throws PortalException {
        ejectAgent.continueEject();
    }

    public VolumePortalInfo pollVolumeEjectStatus() throws PortalException {
        // Keeps only the first entry, so any completion-query errors are dropped.
        return ejectAgent.pollVolumeEjectStatus()[0];
    }

}

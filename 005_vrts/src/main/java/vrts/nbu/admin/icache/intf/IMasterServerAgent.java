package vrts.nbu.admin.icache.intf;

import java.util.BitSet;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;

/**
 * This interface declares the methods needed to connect with the Agent.
 * <p>
 * This interface is similar to IMasterServerPortal.
 */
public interface IMasterServerAgent {

    /**
     * Same methods as IMasterServerPortal. Unlike IKMSAgent or ILicensingAgent, it does not extend
     * AgentIntf.
     */
    public String[] getMediaServerList(boolean cached) throws PortalException;

    public boolean isCached(BitSet groups);

    public void reconnect();

    /**
     * isCached and this method both take a BitSet naming groups of data.
     */
    public MasterServerInfo getMasterServerInfoObject(boolean bypassCache, BitSet dataRequested) throws PortalException;
}

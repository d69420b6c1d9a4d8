/*
 * Declares the same four methods as IMasterServerAgent: media server list, cache check by BitSet
 * groups, reconnect, and a MasterServerInfo fetch for the requested bits.
 */
package vrts.nbu.admin.icache.intf;

import java.util.BitSet;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;

public interface IMasterServerPortal {
    public String[] getMediaServerList(boolean cached) throws PortalException;

    public boolean isCached(BitSet groups);

    public void reconnect();

    public MasterServerInfo getMasterServerInfoObject(boolean bypassCache, BitSet dataRequested) throws PortalException;
}

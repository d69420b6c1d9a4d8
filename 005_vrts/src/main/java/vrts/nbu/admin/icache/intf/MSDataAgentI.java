package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * An agent that supplies one kind of master server data to the
 * MasterServerAgent.
 */
public interface MSDataAgentI extends AgentIntf {

    /**
     * Gets the data objects of this kind.
     *
     * @param refresh whether to fetch fresh data from the server
     * @return The packet that holds the data objects.
     * @throws PortalException when the data cannot be fetched
     */
    public ServerPacket getMSDataObjects(boolean refresh) throws PortalException;

} // MSDataAgentI

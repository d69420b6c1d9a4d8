package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;

/**
 * Signatures match IServerGroupAgent; the agent names the node lookup's parameter qualifiedName.
 */
public interface IServerGroupPortal {
    
    //gets the list of server groups present on master server    
    public ServerGroupInfo[] fetchServerGroups() throws PortalException;
    
    //get the list of server groups present on master server for applianceType    
    public ServerGroupInfo[] fetchServerGroupsForType(String applianceType) throws PortalException;
    
    //get all master and media server nodes by server group's qualified name
    public String[] fetchAllMediaServerNodesbyApplianceServerGroup(String qualifiedAppliance) throws PortalException;
    
    /**
     * Add, change and delete each take a whole ServerGroupInfo rather than a name.
     */
    public void addServerGroup(ServerGroupInfo serverGroupInfo) throws PortalException;
    
    public void changeServerGroup(ServerGroupInfo serverGroupInfo) throws PortalException;
    
    public void deleteServerGroup(ServerGroupInfo serverGroupInfo) throws PortalException;
}

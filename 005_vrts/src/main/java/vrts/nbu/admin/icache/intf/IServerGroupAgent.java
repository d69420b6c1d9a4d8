/*
 * Server group operations an agent supplies on top of AgentIntf: fetching every group or only
 * those for an appliance type, listing node names for a group's qualified name, and adding,
 * changing or deleting one group per call; all six methods declare PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;

public interface IServerGroupAgent extends AgentIntf {
    
    ServerGroupInfo[]fetchServerGroups() throws PortalException;
    
	public ServerGroupInfo[] fetchServerGroupsForType(String applianceType) throws PortalException;
	
	public String[] fetchAllMediaServerNodesbyApplianceServerGroup(String qualifiedName) throws PortalException;
	
	public void addServerGroup(ServerGroupInfo serverGroupInfo) throws PortalException;
	
	public void changeServerGroup(ServerGroupInfo serverGroupInfo) throws PortalException;
	
	public void deleteServerGroup(ServerGroupInfo serverGroupInfo) throws PortalException;
}

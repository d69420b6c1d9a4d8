package vrts.nbu.admin.icache.devicemgmt.servergroups;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.intf.IServerGroupAgent;
import vrts.nbu.admin.icache.intf.IServerGroupPortal;

/**
 * Server group portal class.  This class is used to access NBServer to perform
 * server group tasks
 */
public class ServerGroupPortal implements IServerGroupPortal {

  /**
   * The subject to become
   */
  private Subject subject;

  /**
   * The serverName to become
   */
  private String serverName;
  
  private String masterServerName;

  /** 
   * The actual implementation of the server group agent
   */
  private IServerGroupAgent serverGroupAgent = null;

  /**
   * The agent is created eagerly here. Every call made through this portal shares that one agent
   * and therefore its request lock.
   */
  public ServerGroupPortal(Subject subject, String servername,String masterServerName) {
    // store the subject to be used when the server connection
    // is created.  
    this.subject = subject;
    this.serverName = servername;
    this.masterServerName = masterServerName;
    // first thing is to create the server group agent.
    initAgent();
  
  }

  private void initAgent() {
    // Reads the stored fields, so the constructor must assign them before calling this method.
    serverGroupAgent = new ServerGroupAgent(subject, serverName, masterServerName); 
  }
 
	/**
	 * Add a new server group
	 */
  public void addServerGroup(ServerGroupInfo newServerGroup) throws PortalException {
     serverGroupAgent.addServerGroup(newServerGroup);     
  }
  
	/**
	 * Change an existing server group
	 */
  public void changeServerGroup(ServerGroupInfo serverGroup) throws PortalException {
     serverGroupAgent.changeServerGroup(serverGroup);     
  }

	/**
	 * Delete an existing server group
	 */
  public void deleteServerGroup(ServerGroupInfo serverGroup) throws PortalException {
    this.serverGroupAgent.deleteServerGroup(serverGroup);
  }
  
  /**
   * Get defined server groups
   */
  public ServerGroupInfo[] fetchServerGroups() throws PortalException {
    return this.serverGroupAgent.fetchServerGroups();
  }

  /**
   * Get server groups of a given type
   */
  public ServerGroupInfo[] fetchServerGroupsForType(String type) throws PortalException {    
    return this.serverGroupAgent.fetchServerGroupsForType(type);
  }


@Override
public String[] fetchAllMediaServerNodesbyApplianceServerGroup(String mediaServerName) throws PortalException {
  // Passes the agent's result through unchanged, which includes null when no appliance group
  // matches.
  return this.serverGroupAgent.fetchAllMediaServerNodesbyApplianceServerGroup(mediaServerName);
}

  
}

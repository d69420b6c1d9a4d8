/*
 * Describes one server in a server group: its name, the group and group type it was listed under,
 * and its ServerGroupServerType. Equality and ordering use only the server name and the type name.
 * ServerGroupInfo relies on that equality when it works out which servers were added to or removed
 * from a group.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.dto;

import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Server Group Server information class.
 *
 */
public class ServerGroupServerInfo extends BaseInfo implements Comparable<ServerGroupServerInfo> {

	/** Hold the Server Type for the Server Group Server */
	private ServerGroupServerType m_ServerType;
	
	private String m_ServerName;
	
	private String m_ServerGroup;
		
	private String m_ServerGroupType;
	
	/**
     * Creates an empty Server Group Server.
     *
     */
	public ServerGroupServerInfo() {
		
	}
	
	/**
	 * Turns the numeric type into a shared constant through from_ServerGroupType; an id other than
	 * 1, 2, 3 or 5 yields UNKNOWN.
	 */
	public static ServerGroupServerInfo createInfo(String _serverName, String _serverGroups, String _serverGroupType, int _serverType){
		ServerGroupServerInfo info = new ServerGroupServerInfo();
		info.setServerName(_serverName);
		info.setServerGroup(_serverGroups);
		info.setServerGroupType(_serverGroupType);
		info.setServerType(ServerGroupServerType.from_ServerGroupType(_serverType));
		return info;
	}
	
	/**
     * Returns the server type
     *
     * @return the server type
     */
	public ServerGroupServerType getServerType( )
	{
		return( m_ServerType );
	}
	
	/**
     * Sets the server type
     *
     * @param serverType
     */
	public void setServerType( ServerGroupServerType serverType  )
	{
		m_ServerType = serverType;
	}
	
	public static ServerGroupServerInfo createEmpty(){
		ServerGroupServerInfo info =  new ServerGroupServerInfo();
		return info;
	}
	public void setServerName(String serverName){
		m_ServerName = serverName;
	}
	public void setServerGroup(String serverGroup){
		m_ServerGroup =serverGroup;
	}
	public void setServerGroupType(String serverGroupType){
		m_ServerGroupType =serverGroupType;
	}
	
	public String getServerName(){
		return m_ServerName;
	}
	public String getServerGroup(){
		return m_ServerGroup;
	}
	
	public String getServerGroupType(){
		return m_ServerGroupType;
	}
	

	/**
	 * Joins the name and type name with no separator, so hostA with media gives hostAmedia; this
	 * fails if the type is unset.
	 */
	public String getKey() {
		StringBuilder sb = new StringBuilder(getServerName());
		sb.append(getServerType().getName());
		return sb.toString();
	}

	/**
	 * Compares names and type names without regard to case, so HOSTA and hosta of the same type
	 * count as one server; both objects need a non-null name and type.
	 */
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof ServerGroupServerInfo))
			return false;
		ServerGroupServerInfo n = (ServerGroupServerInfo) obj;
		return n.m_ServerName.equalsIgnoreCase(this.m_ServerName)  &&  n.m_ServerType.getName().equalsIgnoreCase(this.m_ServerType.getName());
	}

	/**
	 * Combines the case-sensitive hash of the name with the hash of the type object.
	 */
	@Override
	public int hashCode() {
		return (31 * m_ServerName.hashCode() + this.m_ServerType.hashCode());
	}
	
	public String toString(){
		StringBuilder buffer = new StringBuilder(m_ServerName);
		buffer.append(m_ServerType);
		return buffer.toString();
	}

    /**
     * Sorting with this groups servers by type name, and orders them by server name only within
     * one type.
     */
    public int compareTo(ServerGroupServerInfo serverInfo) {
        // compare the type first then name..
        int lastCmp = AlphaNumericComparator.INSTANCE.compare(this.m_ServerType.getName(), serverInfo.m_ServerType.getName());
        return lastCmp != 0 ? lastCmp : AlphaNumericComparator.INSTANCE.compare(this.m_ServerName, serverInfo.m_ServerName);
    }
	
}

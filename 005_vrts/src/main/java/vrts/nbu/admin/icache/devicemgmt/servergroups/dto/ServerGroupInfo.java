package vrts.nbu.admin.icache.devicemgmt.servergroups.dto;

import java.util.ArrayList;
import java.util.List;

import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Server Groups information class.
 *
 */
public class ServerGroupInfo extends BaseInfo implements Comparable<ServerGroupInfo> {

	
	private String serverGroupName;
	private String serverGroupType;
	private String state;
	private String description;
	private List<ServerGroupServerInfo> serverList;
	private List<ServerGroupServerInfo> originalServerList;
	
	public ServerGroupInfo() {
		
	}
	
	public static ServerGroupInfo createEmpty(){
		ServerGroupInfo info = new ServerGroupInfo();
		info.serverList = new ArrayList<ServerGroupServerInfo>();
		info.originalServerList = new ArrayList<ServerGroupServerInfo>();
		return info;
	}
	
	
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the serverGroupName
	 */
	public String getServerGroupName() {
		return serverGroupName;
	}
	/**
	 * @param serverGroupName the serverGroupName to set
	 */
	public void setServerGroupName(String serverGroupName) {
		this.serverGroupName= serverGroupName; 
	}
	
	
	/**
	 * @return the serverGroupType
	 */
	public String getServerGroupType() {
		return serverGroupType;
	}
	/**
	 * @param serverGroupType the serverGroupType to set
	 */
	public void setServerGroupType(String serverGroupType) {
		this.serverGroupType = serverGroupType;
	}
	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}
	/**
	 * @param _state the state to set
	 */
	public void setState(String _state) {
		this.state = _state;
	}
	
	
	/**
	 * @param serverList the serverList to set
	 */
	public void setServerList(List<ServerGroupServerInfo> serverList) {
		this.serverList.addAll(serverList);
		this.originalServerList.addAll(serverList);
	}
	
	public void addServer(ServerGroupServerInfo serverInfo) {
		this.serverList.add(serverInfo);
		
	}
	public void removeServer(ServerGroupServerInfo serverInfo) {
		this.serverList.remove(serverInfo);
		
	}

	/**
	 * @return the serverList
	 */	
	public List<ServerGroupServerInfo> getServers() {
		return serverList;
	}
	
	
	public List<ServerGroupServerInfo> getOriginalServers() {
		return originalServerList;
	}
	
	//originalList - serverList = The servers which are removed from the group
	public List<ServerGroupServerInfo> getRemoveServers(){
		List<ServerGroupServerInfo> removeList = new ArrayList<ServerGroupServerInfo>();		
		removeList.addAll(originalServerList);
		removeList.removeAll(serverList);
		return removeList;
	}
	
	//serverList - originalList = The servers which are added to the group
	public List<ServerGroupServerInfo> getAddServers(){
		List<ServerGroupServerInfo> addList = new ArrayList<ServerGroupServerInfo>();
		addList.addAll(serverList);
		addList.removeAll(originalServerList);
		return addList;
	}

		
	public boolean equals(ServerGroupInfo serverGroupInfo){
		return this.getServerGroupName().equals(serverGroupInfo.getServerGroupName());
	}
	
	public boolean equals(BaseInfo serverGroupInfo){
		return this.getServerGroupName().equals(((ServerGroupInfo)serverGroupInfo).getServerGroupName());
	}
	
	@Override
	public boolean equals(Object serverGroupInfo){
		return this.getServerGroupName().equals(((ServerGroupInfo)serverGroupInfo).getServerGroupName());
	}
	
	@Override
	public int hashCode(){
		return this.getServerGroupName().hashCode();
	}

	/**
	 * Gets the key.
	 *
	 * @return the key
	 */
	public String getKey() {
		return getServerGroupName();
	}
	
	
	public Object clone() {
		ServerGroupInfo copy = (ServerGroupInfo) super.clone();
		copy.serverList = (List) ((ArrayList) serverList).clone();
		copy.originalServerList = (List) ((ArrayList) originalServerList).clone();
		return copy;
	}

	public int compareTo(ServerGroupInfo o) {
		return AlphaNumericComparator.INSTANCE.compare(serverGroupName, o.serverGroupName);
	}
}

package vrts.nbu.admin.icache.devicemgmt.servergroups.dto;

import java.util.ArrayList;
import java.util.List;

import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Value Object representing the Server Group.
 */
public class ServerGroupInfo extends BaseInfo implements
		Comparable<ServerGroupInfo> {

	private String serverGroupName;
	private String serverGroupType;
	private String state;
	private String description;
	// A duplicate list of original servers is also being kept here
	// which would help in knowing the original relationships along with the
	// modified ones which would allow in marking of which data gets
	// added/modified/deleted
	private List<ServerGroupServerInfo> serverList;
	/**
	 * Baseline for getAddServers and getRemoveServers. It must not change when the user edits the
	 * current list.
	 */
	private List<ServerGroupServerInfo> originalServerList;

	/**
	 * This should be the one to be used for creating new instances of ServerGroupInfo.
	 * 
	 * @return an empty instance of ServerGroupInfo
	 */
	public static ServerGroupInfo createEmpty() {
		// Only this factory sets up both lists. An instance made with the implicit constructor has
		// null lists, so setServerList and addServer would throw NullPointerException.
		ServerGroupInfo info = new ServerGroupInfo();
		info.serverList = new ArrayList<ServerGroupServerInfo>();
		info.originalServerList = new ArrayList<ServerGroupServerInfo>();
		return info;
	}

	/**
	 * Returns the description
	 * 
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description
	 * 
	 * @param _description
	 *            The description to set
	 */
	public void setDescription(String _description) {
		this.description = _description;
	}

	/**
	 * Returns the serverGroupName
	 * 
	 * @return String
	 */
	public String getServerGroupName() {
		return serverGroupName;
	}

	/**
	 * Sets the serverGroupName
	 * 
	 * @param _serverGroupName
	 *            The serverGroupName to set
	 */
	public void setServerGroupName(String _serverGroupName) {
		this.serverGroupName = _serverGroupName;
	}

	/**
	 * Returns the ServerGroupType
	 * 
	 * @return String
	 */
	public String getServerGroupType() {
		return serverGroupType;
	}

	/**
	 * Sets the serverGroupType
	 * 
	 * @param _serverGroupType
	 *            The serverGroupType to set
	 */
	public void setServerGroupType(String _serverGroupType) {
		this.serverGroupType = _serverGroupType;
	}

	/**
	 * Returns the state
	 * 
	 * @return State
	 */
	public String getState() {
		return state;
	}

	/**
	 * Sets the state
	 * 
	 * @param _state
	 *            The state to set
	 */
	public void setState(String _state) {
		this.state = _state;
	}

	/**
	 * Adds the given servers to both the current and the original server
	 * lists.
	 * 
	 * @param arrayList
	 *            The List containing ServerGroupServerInfo objects to set
	 */
	public void setServerList(List<ServerGroupServerInfo> arrayList) {
		// Appends rather than replaces. Calling it twice duplicates entries in both lists. Both
		// lists hold the same elements afterwards, so the add and remove diffs start out empty.
		this.serverList.addAll(arrayList);
		this.originalServerList.addAll(arrayList);
	}

	/**
	 * Replaces only the current server list; the original server list is
	 * left unchanged.
	 * 
	 * @param arrayList
	 *            The servers to set
	 */
	public void setOnlyServerList(List<ServerGroupServerInfo> arrayList) {
		// Keeps the caller's list by reference, so later changes to that list show up here.
		this.serverList = arrayList;
	}

	/**
	 * Adds the passed in ServerGroupServerInfo object to the list of Servers
	 * that belong to this ServerGroup
	 * 
	 * @param serverInfo
	 */
	public void addServer(ServerGroupServerInfo serverInfo) {
		// Only the current list changes; the original stays as the baseline.
		this.serverList.add(serverInfo);
	}

	/**
	 * removes the passed in ServerGroupServerInfo object from the list of Servers
	 * that belong to this ServerGroup
	 * 
	 * @param serverInfo
	 */
	public void removeServer(ServerGroupServerInfo serverInfo) {
		this.serverList.remove(serverInfo);
	}

	/**
	 * Retrieves the servers
	 * 
	 * @return Servers
	 */
	public List<ServerGroupServerInfo> getServers() {
		return serverList;
	}

	/**
	 * Retrieves the original servers.
	 * 
	 * @return originalServers
	 */
	public List<ServerGroupServerInfo> getOriginalServers() {
		return originalServerList;
	}

	/**
	 * Gets the servers which are in the original server list but no longer
	 * in the current one.
	 * 
	 * @return List containing the ServerGroupServerInfo representing the servers
	 *         which were removed
	 */
	public List<ServerGroupServerInfo> getRemoveServers() {
		// removeAll matches by equals. For example, original {A, B} and current {B, C} give remove
		// {A}; getAddServers gives {C}.
		ArrayList<ServerGroupServerInfo> removeList = new ArrayList<ServerGroupServerInfo>();
		removeList.addAll(originalServerList);
		removeList.removeAll(serverList);
		return removeList;
	}

	/**
	 * Gets the servers which are in the current server list but not in the
	 * original one.
	 * 
	 * @return List containing the ServerGroupServerInfo representing the servers
	 *         which were added
	 */
	public List<ServerGroupServerInfo> getAddServers() {
		ArrayList<ServerGroupServerInfo> addList = new ArrayList<ServerGroupServerInfo>();
		addList.addAll(serverList);
		addList.removeAll(originalServerList);
		return addList;
	}

	/**
	 * Compares the server group names.
	 */
	public boolean equals(ServerGroupInfo serverGroupInfo) {
		// Equality is by name alone. A null name on this instance throws NullPointerException.
		return getServerGroupName().equals(
				serverGroupInfo.getServerGroupName());
	}

	public boolean equals(BaseInfo serverGroupInfo) {
		return getServerGroupName().equals(
				((ServerGroupInfo) serverGroupInfo).getServerGroupName());
	}

	@Override
	public boolean equals(Object serverGroupInfo) {
		return getServerGroupName().equals(
				((ServerGroupInfo) serverGroupInfo).getServerGroupName());
	}

	@Override
	public int hashCode() {
		// Name-based, consistent with the equals overloads.
		return getServerGroupName().hashCode();
	}

	/**
	 * returns the server group name as the key for use in the model.
	 */
	@Override
	public String getKey() {
		return getServerGroupName();
	}

	/**
	 * This clones the ServerGroup
	 */
	@Override
	public Object clone() {
		final ServerGroupInfo copy = (ServerGroupInfo) super.clone();
		// Both lists are cast to ArrayList, so clone throws ClassCastException if
		// setOnlyServerList installed another List type. The copied lists are shallow; elements
		// are shared.
		copy.serverList = (List<ServerGroupServerInfo>) ((ArrayList<ServerGroupServerInfo>) serverList)
				.clone();
		copy.originalServerList = (List<ServerGroupServerInfo>) ((ArrayList<ServerGroupServerInfo>) originalServerList)
				.clone();
		return copy;
	}

	/**
	 * Compares server groups by name.
	 *
	 * @param o
	 *            the object to be compared.
	 * @return negative/zero if its less or equal to other or positive otherwise
	 */
	@Override
	public int compareTo(ServerGroupInfo o) {
		// Orders by name only, matching the name-based equality.
		return AlphaNumericComparator.INSTANCE.compare(this.serverGroupName,
				o.serverGroupName);
	}
}

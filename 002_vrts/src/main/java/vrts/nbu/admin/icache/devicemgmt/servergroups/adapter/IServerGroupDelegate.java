/*
 * Declares the server group operations as a Portal. Most methods return nothing and take a
 * listener. One deleteServerGroup overload and refreshServerGroupsSynchronous may throw
 * PortalException instead.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

/**
 * Delegate for the server group operations.
 */
public interface IServerGroupDelegate extends Portal {

	/**
	 * Registers a listener for server group model changes; removeServerGroupModelListener undoes
	 * it.
	 */
	void addServerGroupModelListener(ServerGroupModelListener listener);

	void removeServerGroupModelListener(ServerGroupModelListener listener);

	void addServerGroupNamesModelListener(
			ServerGroupNameListener servgrpNameListener);

	void removeServerGroupNamesModelListener(
			ServerGroupNameListener servgrpNameListener);

	ServerGroupInfo createEmptyServerGroup();

	ServerGroupServerInfo createEmptyServerGroupServer();

	void addServerGroup(ServerGroupInfo serverGroup,
			ServerGroupModelListener listener);

	void changeServerGroup(ServerGroupInfo serverGroup,
			ServerGroupModelListener listener);

	void deleteServerGroup(ServerGroupInfo serverGroups,
			ServerGroupModelListener listener);

	/**
	 * Unlike the overload above, takes no listener and reports failure by throwing
	 * PortalException.
	 */
	void deleteServerGroup(ServerGroupInfo serverGroups) throws PortalException;

	void getServerGroups(ServerGroupModelListener listener);

	void getServerGroupNames(final ServerGroupNameListener servGrpNameListener);

	void getMediaOwnerNames(final ServerGroupNameListener servGrpNameListener);

	void refreshServerGroups(ServerGroupModelListener listener);

	/**
	 * Takes a listener for the result instead of returning it.
	 */
	void fetchAllMediaServerNodesbyApplianceServerGroup(
			String mediaServerNames, ServerGroupNameListener listener);

	/**
	 * Returns the server groups directly rather than through a listener; failures surface as
	 * PortalException.
	 */
	public ServerGroupInfo[] refreshServerGroupsSynchronous()
			throws PortalException;

}

package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

/**
 * Adapter class for linking UI with server group API. Also used for handling
 * UI events and make API calls.
 *
 */
public interface IServerGroupDelegate extends Portal {

    /**
     * Adds the serverGroupModelListener.
     *
     * @param serverGroupModelListener instance of ServerGroupModelListener.
     */
    void addServerGroupModelListener(ServerGroupModelListener serverGroupModelListener);

    /**
     * Removes the serverGroupModelListener.
     *
     * @param serverGroupModelListener instance of ServerGroupModelListener.
     */
    void removeServerGroupModelListener(ServerGroupModelListener serverGroupModelListener);

    /**
     * Adds the serverGroupNameListener.
     *
     * @param serverGroupNameListener instance of ServerGroupNameListener.
     */
    void addServerGroupNamesModelListener(ServerGroupNameListener serverGroupNameListener);

    /**
     * Removes the serverGroupNameListener.
     *
     * @param serverGroupNameListener instance of ServerGroupNameListener.
     */
    void removeServerGroupNamesModelListener(ServerGroupNameListener serverGroupNameListener);

    /**
     * Returns empty Server Group Info.
     *
     * @return ServerGroupInfo
     */
    ServerGroupInfo createEmptyServerGroup();

    /**
     * Returns empty Server Group Server Info.
     *
     * @return ServerGroupServerInfo
     */
    ServerGroupServerInfo createEmptyServerGroupServer();

    /**
     * Adds new server group based on server info provided.
     *
     * @param serverGroupInfo        ServerGroupInfo
     * @param serverGroupModelListener ServerGroupModelListener
     */
    void addServerGroup(ServerGroupInfo serverGroupInfo,
                        ServerGroupModelListener serverGroupModelListener);

    /**
     * Updates server group server list.
     *
     * @param serverInfo           ServerGroupInfo
     * @param serverGroupModelListener ServerGroupModelListener
     */
    void changeServerGroup(ServerGroupInfo serverInfo,
                           ServerGroupModelListener serverGroupModelListener);

    /**
     * Deletes server group based on server info.
     *
     * @param serverInfo           ServerGroupInfo
     * @param serverGroupModelListener ServerGroupModelListener
     */
    void deleteServerGroup(ServerGroupInfo serverInfo,
                           ServerGroupModelListener serverGroupModelListener);

    /**
     * Loads all server groups from server and calls call-back
     * {@link ServerGroupModelListener#serverGroupFetched(ServerGroupModelEvent)}.
     *
     * @param serverGroupModelListener
     */
    void getServerGroups(ServerGroupModelListener serverGroupModelListener);

    /**
     * Loads all server groups names, and all media owners and then calls call-back
     * {@link ServerGroupNameListener#serverGroupNamesFetched(ServerGroupNameEvent)}.
     *
     * @param serverGroupNameListener
     */
    void getServerGroupNames(ServerGroupNameListener serverGroupNameListener);

    /**
     * Loads all media owners and then calls call-back
     * {@link ServerGroupNameListener#serverGroupNamesUpdated(ServerGroupNameEvent)}.
     *
     * @param serverGroupNameListener
     */
    void getMediaOwnerNames(ServerGroupNameListener serverGroupNameListener);

    /**
     * Refreshes all server groups from server.
     *
     * @param serverGroupModelListener
     */
    void refreshServerGroups(ServerGroupModelListener serverGroupModelListener);

    /**
     * Loads all server nodes and server Group for Appliance server type.
     * {@link ServerGroupNameListener#serverGroupNamesFetched(ServerGroupNameEvent)}.
     *
     */
    void fetchAllMediaServerNodesbyApplianceServerGroup(String applianceServer,
                                                        ServerGroupNameListener serverGroupNameListener);


}

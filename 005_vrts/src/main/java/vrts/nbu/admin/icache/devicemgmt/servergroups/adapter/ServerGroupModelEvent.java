/*
 * Carries the result of a server group operation to a ServerGroupModelListener: the groups the
 * operation touched and the full group list, both kept as the arrays passed in.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;

/**
 * ServerGroup model event class.
 *
 */
public class ServerGroupModelEvent extends EventObject {

    /**
     * Returned by getChangedServerGroupInfo; either array may be null, since the constructor
     * stores whatever it receives.
     */
    ServerGroupInfo[] m_ServerGroupInfoForEvent = null;
    ServerGroupInfo[] m_completeServerGroupInfo = null;

    public ServerGroupModelEvent(Object object, ServerGroupInfo[] serverGroupInfoForEvent,
                                 ServerGroupInfo[] completeServerGroupInfo) {
        super(object);
        m_ServerGroupInfoForEvent = serverGroupInfoForEvent;
        m_completeServerGroupInfo = completeServerGroupInfo;
    }

    public ServerGroupInfo[] getChangedServerGroupInfo() {
        return m_ServerGroupInfoForEvent;
    }

    public ServerGroupInfo[] getCompleteServerGroupInfo() {
        return m_completeServerGroupInfo;
    }

}

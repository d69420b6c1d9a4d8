package vrts.nbu.admin.icache.common.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.common.ServerObjectInfo;

/**
 * The arrays are stored and returned as given, so changes made by a receiver are visible to every
 * other holder of the same array.
 */
public class ServerObjectModelEvent extends EventObject {
    private int                         m_eventType;
    private ServerObjectInfo[]       m_ServerObjectInfoForEvent = null;
    private ServerObjectInfo[]       m_completeServerObjectInfo = null;
    private String[]                  m_vltMediaServers            = null;

    /**
     * Only the first constructor sets the type. The others leave it at 0, which reads as
     * SERVER_LIST.
     */
    public static final int SERVER_LIST = 0;
    public static final int PURE_DISKSERVER_LIST = 1;
    public static final int PURE_DISK_MEDIASERVER_LIST = 2;
    public static final int SNAPVAULT_NEARSTORE = 3;
    public static final int SNAPVAULT_NEARSTORE_FILERS = 4;

    /**
     * Constructs a ServerObjectModelEvent object.
     *
     * @param source  The object on which the Event initially occurred.
     * @param _type the event type
     * @param RetServObject the servers that this event refers to.
     * @param completeServerObject the complete set of servers.
     */
    public ServerObjectModelEvent(Object source, int _type, ServerObjectInfo[] RetServObject, ServerObjectInfo[] completeServerObject) {
        super(source);
        m_eventType = _type;
        m_ServerObjectInfoForEvent = RetServObject;
        m_completeServerObjectInfo = completeServerObject;

    }

    /**
     * This is the only constructor that sets the vault media servers. With any other constructor,
     * getVltMediaServers returns null.
     */
    public ServerObjectModelEvent(Object source, ServerObjectInfo[] RetServObject, ServerObjectInfo[] completeServerObject, String [] mediaServers) {
        super(source);
        m_ServerObjectInfoForEvent = RetServObject;
        m_completeServerObjectInfo = completeServerObject;
        m_vltMediaServers          = mediaServers; 
    }

    public ServerObjectModelEvent(Object source, ServerObjectInfo[] RetServObject, ServerObjectInfo[] completeServerObject) {
        super(source);
        m_ServerObjectInfoForEvent = RetServObject;
        m_completeServerObjectInfo = completeServerObject;

    }

    /**
     * Returns a set of servers that have been changed.
     *
     * @return the set of changed servers.
     */
    public ServerObjectInfo[] getChangedServerObjectInfo() {
        return m_ServerObjectInfoForEvent;
    }

    /**
     * Returns a set of servers.
     *
     * @return the set of servers.
     */
    public ServerObjectInfo[] getCompleteServerObjectInfo() {
        return m_completeServerObjectInfo;
    }


    public int getEventType(){
        return m_eventType;
    }

    public String[] getVltMediaServers() {
        return m_vltMediaServers;
    }
}

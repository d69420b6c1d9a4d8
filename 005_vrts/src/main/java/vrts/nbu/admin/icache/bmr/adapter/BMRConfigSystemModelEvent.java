package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.icache.bmr.BMRConfigSystemInfo;

/**
 * This is an event carrying the config system info retrieved for a client.
 */
public class BMRConfigSystemModelEvent extends java.util.EventObject {
    /**
     * The name of the client for which the system info has been retrieved.
     */
    String m_clientName = null;

    /**
     *The config system info of the client.
     */
    BMRConfigSystemInfo[] m_clientConfigSystemInfo = null;

    /**
     *Constructor.
     *@param source Source of the event.
     *@param clientName Name of the client .
     *@param clientConfigSystemInfo config system info of the client.
     */
    public BMRConfigSystemModelEvent(Object source, String clientName, BMRConfigSystemInfo[] clientConfigSystemInfo) {
        // A null source makes EventObject throw IllegalArgumentException.
        super(source);
        // The name and the array are stored without checks. The array is shared with the sender,
        // not copied.
        m_clientName = clientName;
        m_clientConfigSystemInfo = clientConfigSystemInfo;
    }

    /**
     *Returns the name of the client for which the system info has been retrieved.
     *@return client name.
     */
    public String getClientName() {
        return  m_clientName;
    }

    /**
     *Returns configSystemInfo of the client.
     *@return config system info of client.
     */
    public BMRConfigSystemInfo[] getConfigSystemInfo() {
        // Returns the same array instance on every call; it may be null or empty as supplied.
        return  m_clientConfigSystemInfo;
    }
}

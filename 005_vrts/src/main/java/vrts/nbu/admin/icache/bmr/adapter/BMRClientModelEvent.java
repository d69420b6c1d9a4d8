package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.Client;

/**
 * This is an event indicating a change in the status of the data to be
 * shown for the client list of a particular master server in the
 * BMRClientData.
 */
public class BMRClientModelEvent extends java.util.EventObject {
    /**
     * The array of clients for which the operation
     * (delete/refresh)has to be performed.
     */
    Client[] m_clientInfoForEvent = null;
    /**
     * The list of clients that are to be shown after the operation
     * has been performed.
     */
    Client[] m_completeClientInfo = null;
    /**
     * The array containing additional messages for the event.
     */
    String[] messages = null;

    /**
     *Constructor.
     *@param source Source of the event.
     *@param clientInfo Changed list of client objects to be shown.
     *@param allClientInfo Complete list of clients that are to be shown.
     */
    public BMRClientModelEvent(Object source, Client[] clientInfo,
                Client[] allClientInfo) {
        // This constructor leaves messages null, so getMessages returns null for events built with
        // it.
        super(source);
        m_clientInfoForEvent = clientInfo;
        m_completeClientInfo = allClientInfo;
    }

    /**
     *Constructor.
     *@param source Source of the event.
     *@param clientInfo Changed list of client objects to be shown.
     *@param allClientInfo Complete list of clients that are to be shown.
     *@param messages Additional messages for the event.
     */
    public BMRClientModelEvent(Object source, Client[] clientInfo,
                Client[] allClientInfo, String[] messages) {
        // EventObject rejects a null source with IllegalArgumentException. The three arrays are
        // stored by reference, with no copy and no null check.
        super(source);
        m_clientInfoForEvent = clientInfo;
        m_completeClientInfo = allClientInfo;
        // The this qualifier is needed because the parameter has the same name as the field.
        this.messages = messages;
    }

    /**
     *Returns the changed set of clients that are to be shown.
     *@return Changed Set of Clients of BMR.
     */
    public Client[] getChangedClientInfo() {
        return  m_clientInfoForEvent;
    }

    /**
     *Returns the complete set of clients that are to be shown.
     *@return Complete Set of clients to be shown.
     */
    public Client[] getCompleteClientInfo() {
        return  m_completeClientInfo;
    }

    /**
     * Returns additional messages for the event.
     *@return Array of additional messages for the event.
     */
    public String[] getMessages() {
        // Null when the three-argument constructor was used, so callers must check before
        // iterating.
        return  messages;
    }
}

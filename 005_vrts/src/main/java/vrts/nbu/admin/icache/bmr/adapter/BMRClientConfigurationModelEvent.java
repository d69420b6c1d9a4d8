package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.db.Config;

/**
 * This is an event indicating a change in the status of the data to be
 * shown for the client configurations of a particular master server in the
 * BMRClientConfigurationData.
 */
public class BMRClientConfigurationModelEvent extends java.util.EventObject {
    /**
     *The name of the client for which the operation has been performed.
     */
    String m_clientName = null;
    /**
     * The array of client configurations for which the operation
     * (delete/refresh)has to be performed.
     */
    Config[] m_clientConfigInfoForEvent = null;
    /**
     * The list of client configurations that are to be shown after the operation
     * has been performed.
     */
    Config[] m_completeClientConfigInfo = null;

    /**
     *Constructor.
     *@param source Source of the event.
     *@param clientName Name of the client for which operation has been performed.
     *@param clientConfigurationInfo Changed list of client Config objects to be shown.
     *@param allClientConfigurationInfo Complete list of client configurations that
     *are to be shown.
     */
    public BMRClientConfigurationModelEvent(Object source, String clientName,
                Config[] clientConfigurationInfo,
                Config[] allClientConfigurationInfo) {
        // EventObject throws IllegalArgumentException for a null source; the other arguments are
        // stored unchecked.
        super(source);
        // The client name is the only field tying this event to a client, and it may be null if
        // the sender passes none.
        m_clientName = clientName;
        // Both arrays are kept by reference, not copied, so the sender and all listeners share
        // them.
        m_clientConfigInfoForEvent = clientConfigurationInfo;
        m_completeClientConfigInfo = allClientConfigurationInfo;
    }

    /**
     *Returns the name of the client for which the operation has been performed.
     *@return client name..
     */
    public String getClientName() {
        return  m_clientName;
    }

    /**
     *Returns the changed set of client configurations that are to be shown.
     *@return Changed Set of Client Configurations  of BMR.
     */
    public Config[] getChangedClientConfigurationInfo() {
        // Returns the stored array itself, so a listener that alters it alters what later
        // listeners see.
        return  m_clientConfigInfoForEvent;
    }

    /**
     *Returns the complete set of client configurations that are to be shown.
     *@return Complete Set of client configurations to be shown.
     */
    public Config[] getCompleteClientConfigurationInfo() {
        return  m_completeClientConfigInfo;
    }
}

package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;

/**
 * This is an event indicating a change in the status of the data to be
 * shown for the client configuration details.
 */
public class BMRConfigDetailsModelEvent extends java.util.EventObject {
    /**
     *The config object on which the operation has been performed.
     */
    Config m_config = null;
    /**
     * The client configuration data for which the operation
     * (delete/refresh)has to be performed.
     */
    Bmr m_clientConfigDetailsInfoForEvent = null;
    /**
     * The client configuration data that is to be shown after the
     * operation has been performed.
     */
    Bmr m_completeClientConfigDetailsInfo = null;

    /**
     *Constructor.
     *@param source Source of the event.
     *@param config config object on which the operation has been performed.
     *@param clientConfigDetailsInfo Changed list of client
     *details objects.
     *@param allClientConfigDetailsInfo Complete list of client
     *Configuration Data.
     */
    public BMRConfigDetailsModelEvent(Object source, Config config,
                Bmr clientConfigDetailsInfo, Bmr allClientConfigDetailsInfo) {
        // EventObject throws IllegalArgumentException when source is null; the remaining arguments
        // are not checked.
        super(source);
        // Identifies which Config the two Bmr trees belong to.
        m_config = config;
        // Both Bmr trees are held by reference. If the sender passes the same object twice, the
        // changed and complete trees are one instance.
        m_clientConfigDetailsInfoForEvent = clientConfigDetailsInfo;
        m_completeClientConfigDetailsInfo = allClientConfigDetailsInfo;
    }

    /**
     *Returns the config on which the operation has been performed.
     *@return The config object.
     */
    public Config getConfig() {
        return  m_config;
    }

    /**
     *Returns the changed client configuration data that is to be shown.
     *@return Changed Client configuration Data.
     */
    public Bmr getChangedConfigDetailsInfo() {
        // Returns the stored tree itself, so all listeners share one instance.
        return  m_clientConfigDetailsInfoForEvent;
    }

    /**
     *Returns the complete Client Configuration Data that is to be shown.
     *@return Complete Client Configuration Data.
     */
    public Bmr getCompleteConfigDetailsInfo() {
        return  m_completeClientConfigDetailsInfo;
    }
}

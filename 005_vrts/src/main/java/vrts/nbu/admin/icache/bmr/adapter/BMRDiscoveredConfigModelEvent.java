package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;

/**
 * This is an event indicating a change in the status of the data in the
 * BMRDiscoveredConfigModel. The data may have been deleted or refreshed.
 */
public class BMRDiscoveredConfigModelEvent extends java.util.EventObject {
    /**
     * The array of config objects for which the operation
     * (delete/refresh)has to be performed.
     */
    Config[] m_discoveredConfigInfoForEvent = null;
    /**
     * The list of config objects that are to be shown after the operation
     * has been performed.
     */
    Bmr m_completeDiscoveredConfigInfo = null;

    /**
     *Constructor.
     *@param source Source of the event.
     *@param discoveredConfigInfo Changed list of discoveredConfig objects to be shown.
     *@param allDiscoveredConfigInfo Complete list of discoveredConfig objects that
     *are to be shown.
     */
    public BMRDiscoveredConfigModelEvent(Object source, Config[] discoveredConfigInfo,
                Bmr allDiscoveredConfigInfo) {
        // EventObject throws IllegalArgumentException for a null source.
        super(source);
        // The changed set is an array of Config, while the complete set is a single Bmr tree, so
        // listeners must read the two differently.
        m_discoveredConfigInfoForEvent = discoveredConfigInfo;
        // Held by reference; no copy is made.
        m_completeDiscoveredConfigInfo = allDiscoveredConfigInfo;
    }

    /**
     *Returns the changed set of discoveredConfigs that are to be shown.
     *@return Changed Set of discoveredConfig of BMR.
     */
    public Config[] getChangedDiscoveredConfigInfo() {
        return  m_discoveredConfigInfoForEvent;
    }

    /**
     *Returns the complete set of discoveredConfig that are to be shown.
     *@return Complete Set of Discovered Config.
     */
    public Bmr getCompleteDiscoveredConfigInfo() {
        return  m_completeDiscoveredConfigInfo;
    }
}

package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.db.Config;

/**
 * This is an event fired after retrieving config details. The config to be
 * stored has to be communicated to the Discovered Configs.
 */
public class BMRConfigForAutoInitializeModelEvent extends java.util.EventObject {
    /**
     * The id of the config.
     */
    long m_configId = 0;
    /**
     * Config that is to be uploaded to the Master Server after modification.
     * This config is also present in the Discovered Configs local data store.
     * This may have to be deleted from there, if available.
     */
    Config m_discConfigForAutoInitialize = null;

    /**
     * Constructor.
     * @param source Source of the event.
     * @param configId The id of the config.
     * @param discConfig The discovered config that has been used
     * for modification of the Client Config.
     */
    public BMRConfigForAutoInitializeModelEvent(Object source, long configId, Config discConfig) {
        super(source);
        // The field's initial 0 is always overwritten here, so every event carries the id that was
        // passed in, whatever its value.
        m_configId = configId;
        // Stored by reference and not checked for null.
        m_discConfigForAutoInitialize = discConfig;
    }

    /**
     *Returns the id of the config.
     */
    public long getConfigId() {
        // The id is a primitive returned as passed, so it has no null case.
        return  m_configId;
    }

    /**
     *Returns the config that is to be uploaded to the Master Server after modification.
     */
    public Config getDiscConfigForAutoInitialize() {
        return  m_discConfigForAutoInitialize;
    }
}

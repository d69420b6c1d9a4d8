/*
 * Carries one plugin's server, id, type and payload, plus a config id, category and key, through
 * plain getters and setters. No field is derived from another.
 */
package vrts.nbu.admin.icache.ism.dto;

import vrts.shared.utilities.framework.BaseInfo;

public class CPPluginInfo extends BaseInfo {

    private String cloudpointServer;
    private String pluginId;
    private String configId;
    private String pluginCategory;
    private String pluginType;
    /**
     * Held as a plain String, unlike the password in CPHostInfo, which is a SecureString.
     */
    private String pluginPayload;
    /**
     * Set only through setKey and not computed from the id or server.
     */
    private String key;

    /**
     * Every field stays null until its setter runs.
     */
    public CPPluginInfo(){
        super();
    }

    /**
     * Leaves configId, pluginCategory and key null.
     */
    public CPPluginInfo(String cloudpointServer, String pluginId, String pluginType, String pluginPayload) {
        super();
        this.cloudpointServer = cloudpointServer;
        this.pluginId = pluginId;
        this.pluginType = pluginType;
        this.pluginPayload = pluginPayload;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getPluginType() {
        return pluginType;
    }

    public void setPluginType(String pluginType) {
        this.pluginType = pluginType;
    }

    public String getPluginPayload() {
        return pluginPayload;
    }

    public void setPluginPayload(String pluginPayload) {
        this.pluginPayload = pluginPayload;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getPluginCategory() {
        return pluginCategory;
    }

    public void setPluginCategory(String pluginCategory) {
        this.pluginCategory = pluginCategory;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        // Returns null until setKey has been called, including after the four-argument
        // constructor.
        return this.key;
    }

    public String getCloudpointServer() {
        return cloudpointServer;
    }

    public void setCloudpointServer(String cloudpointServer) {
        this.cloudpointServer = cloudpointServer;
    }

}

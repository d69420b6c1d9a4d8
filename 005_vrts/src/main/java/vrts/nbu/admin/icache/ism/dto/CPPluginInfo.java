/*
 * Holds one plugin record for the server named in cloudpointServer: its id, type, category, config
 * id, payload, display name, array host, storage types, and discovery status and time. The
 * no-argument constructor sets every String field to an empty string, the storage list to an empty
 * ArrayList and discoveryTime to null. The four-argument constructor runs it first, so fields it
 * does not set keep those defaults. VmoprcmdCommandBuilder reads cloudpointServer, pluginType,
 * pluginId and pluginPayload to build plugin commands.
 */
package vrts.nbu.admin.icache.ism.dto;

import java.time.Instant;
import java.util.ArrayList;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * Satisfies BaseInfo's getKey from its own key field.
 */
public class CPPluginInfo extends BaseInfo {

    private String cloudpointServer;
    private String pluginId;
    private String configId;
    private String pluginCategory;
    private String pluginType;
    private String pluginPayload;
    /**
     * Set only through setKey; nothing here derives it from pluginId or configId.
     */
    private String key;
    private String displayName;
    private ArrayList<String> storageType;
    private String arrayHost;
    private String discoveryStatus;
    /**
     * Stays null until setDiscoveryTime is called, unlike the String fields, which start empty.
     */
    private Instant discoveryTime;

    public CPPluginInfo() {
        cloudpointServer = "";
        pluginId = "";
        configId = "";
        pluginCategory = "";
        pluginType = "";
        pluginPayload = "";
        key = "";
        displayName = "";
        arrayHost = "";
        discoveryStatus = "";
        discoveryTime = null;
        storageType = new ArrayList<String>();
    }

    /**
     * Null arguments are stored as null, replacing the empty-string defaults set by this().
     */
    public CPPluginInfo(final String cloudpointServer, final String pluginId,
            final String pluginType, final String pluginPayload) {
        this();
        this.cloudpointServer = cloudpointServer;
        this.pluginId = pluginId;
        this.pluginType = pluginType;
        this.pluginPayload = pluginPayload;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(final String pluginId) {
        this.pluginId = pluginId;
    }

    public String getPluginType() {
        return pluginType;
    }

    public void setPluginType(final String pluginType) {
        this.pluginType = pluginType;
    }

    public String getPluginPayload() {
        return pluginPayload;
    }

    public void setPluginPayload(final String pluginPayload) {
        this.pluginPayload = pluginPayload;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(final String configId) {
        this.configId = configId;
    }

    public String getPluginCategory() {
        return pluginCategory;
    }

    public void setPluginCategory(final String pluginCategory) {
        this.pluginCategory = pluginCategory;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    /**
     * Returns an empty string unless setKey has been called.
     */
    @Override
    public String getKey() {
        return key;
    }

    public String getCloudpointServer() {
        return cloudpointServer;
    }

    public void setCloudpointServer(final String cloudpointServer) {
        this.cloudpointServer = cloudpointServer;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public String getArrayHost() {
        return arrayHost;
    }

    public void setArrayHost(final String arrayHost) {
        this.arrayHost = arrayHost;
    }

    /**
     * Returns the list held by this object, so changes the caller makes to it show up here.
     */
    public ArrayList<String> getStorageType() {
        return storageType;
    }

    /**
     * Stores the given reference as is; passing null replaces the default empty list with null.
     */
    public void setStorageType(final ArrayList<String> storageType) {
        this.storageType = storageType;
    }

    public String getDiscoveryStatus() {
        return discoveryStatus;
    }

    public void setDiscoveryStatus(final String discoveryStatus) {
        this.discoveryStatus = discoveryStatus;
    }

    public Instant getDiscoveryTime() {
        return discoveryTime;
    }

    public void setDiscoveryTime(final Instant discoveryTime) {
        this.discoveryTime = discoveryTime;
    }
}

package vrts.nbu.admin.icache.ism.dto;

import java.util.ArrayList;

import vrts.shared.utilities.framework.BaseInfo;

public class CPPluginInfo extends BaseInfo {

    private String cloudpointServer = "";
    private String pluginId = "";
    private String configId = "";
    private String pluginCategory = "";
    private String pluginType = "";
    private String pluginPayload = "";
    private String key = "";
    
    private String displayName = "";
    private String arrayHost="";
    private ArrayList<String> storageType= new ArrayList<String>();

    /**
     * default constructor to create an instance of Plugin information data
     */
    public CPPluginInfo() {
        super();
        this.pluginId = "";
        this.configId = "";
        this.pluginType = "";
        this.pluginPayload = "";
        this.key = "";
        this.displayName="";
        this.arrayHost = "";
        this.storageType = new ArrayList<String>();
    }

    /**
     * parameterized constructor
     * 
     * @param cloudpointServer
     * @param pluginId
     * @param pluginType
     * @param pluginPayload
     */
    public CPPluginInfo(String cloudpointServer, String pluginId, String pluginType, String pluginPayload) {
	this();
        this.cloudpointServer = cloudpointServer;
	this.pluginId = pluginId;
	this.pluginType = pluginType;
	this.pluginPayload = pluginPayload;
    }
    
    /**
     * get the pluginId of Plugin information data 
     * 
     * @return pluginId
     */
    public String getPluginId() {
        return pluginId;
    }

    /**
     * set the pluginId of Plugin information data
     * 
     * @param pluginId
     */
    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    /**
     * get the PluginType of Plugin information data 
     * 
     * @return pluginType
     */
    public String getPluginType() {
        return pluginType;
    }

    /**
     * set the pluginType of Plugin information data
     * 
     * @param pluginType
     */
    public void setPluginType(String pluginType) {
        this.pluginType = pluginType;
    }

    /**
     * get the PluginPayload of Plugin information data 
     * 
     * @return pluginPayload
     */
    public String getPluginPayload() {
        return pluginPayload;
    }

    /**
     * set the pluginPayload of Plugin information data
     * 
     * @param pluginPayload
     */
    public void setPluginPayload(String pluginPayload) {
        this.pluginPayload = pluginPayload;
    }

    /**
     * get the configId of Plugin information data 
     * 
     * @return configId
     */
    public String getConfigId() {
        return configId;
    }

    /**
     * set the configId of Plugin information data
     * 
     * @param configId
     */
    public void setConfigId(String configId) {
        this.configId = configId;
    }

    /**
     * get the PluginCategory of Plugin information data 
     * 
     * @return PluginCategory
     */
    public String getPluginCategory() {
        return pluginCategory;
    }

    /**
     * set the PluginCategory of Plugin information data
     * 
     * @param pluginCategory
     */
    public void setPluginCategory(String pluginCategory) {
        this.pluginCategory = pluginCategory;
    }

    /**
     * set the key of Plugin information data
     * 
     * @param key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /* (non-Javadoc)
     * @see vrts.shared.utilities.framework.BaseInfo#getKey()
     */    
    @Override
    public String getKey() {
        return key;
    }

    /**
     * get the cloudpointServer of Cloudpoint information data
     * 
     * @return cloudpointServer
     */
    public String getCloudpointServer() {
	return cloudpointServer;
    }

    /**
     * set the cloudpointServer of Cloudpoint information data
     * 
     * @param cloudpointServer
     */
    public void setCloudpointServer(String cloudpointServer) {
        this.cloudpointServer = cloudpointServer;
    }

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return the arrayHost
	 */
	public String getArrayHost() {
		return arrayHost;
	}

	/**
	 * @param arrayHost the arrayHost to set
	 */
	public void setArrayHost(String arrayHost) {
		this.arrayHost = arrayHost;
	}

	/**
	 * @return the storageType
	 */
	public ArrayList<String> getStorageType() {
		return storageType;
	}

	/**
	 * @param storageType the storageType to set
	 */
	public void setStorageType(ArrayList<String> storageType) {
		this.storageType = storageType;
	}
   
}

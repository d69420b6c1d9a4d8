package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.nbu.admin.icache.ism.dto.SupportedProviderInfo;

/**
 * ICPServerHostCLIAgent: This interface defines all the CP operations CLI's which will
 * be invoked from UI.
 * 
 * All the CloudCatalyst CLI API's are included here. Whenever a new CLI is to
 * be added, only place to make changes is this file.
 * 
 */
public interface ICPServerHostCLIAgent extends AgentIntf {

    /**
     * This method is used to get the list of all the cloud providers
     * supported by cloudcatalyst. It returns a list containing the 
     * SupportedProviderInfo objects.
     * 
     * @return List<SupportedProviderInfo> list of supported providers
     * @CLI Called by AddCPServerHost -
     */   
	List<SupportedProviderInfo> getSupportedCloudProviders() throws PortalException;

   /**
    * This method is used to get the list of all the CP server hosts from CyviRa.
    * It returns a list containing the CPHostData objects.
    * 
    * @param providersList map of supported cloud providers
    * @return ArrayList list of CP server hosts
    * @throws PortalException
    * @CLI Called by GetCPServerHostList -
    */   
    ArrayList getCPServerHostList(Map<String, SupportedProviderInfo> providersList) throws PortalException;
           
   /**
    * This method is used to add a new CP server host in CyviRa.
    * 
    * @param hostInfo object containing information about the host
	* @param password password for claim 
    * @throws PortalException
    * @CLI Called by AddCPServerHost -
    */        
    void addCPServerHost(CPHostInfo hostInfo, String password) throws PortalException;
    
    /**
    * This method is used to get change an existing CP server host in CyviRa.
    * 
    * @param hostInfo object containing information about the host
    * @throws PortalException
    * @CLI Called by AddCPServerHost -
    */               
    void changeCPServerHost(CPHostInfo hostInfo) throws PortalException;
        
    /**
     * This method is used to delete an existing CP server host in CyviRa.
     * 
     * @param hosts ArrayList of CPHostData objects
     * @throws PortalException
     * @CLI Called by DeleteCPServerHost -
     */             
    void deleteCPServerHost(ArrayList hosts) throws PortalException;
    
    /**
     * This method is used to get the list of all the CP Plugins associated with
     * the given host of CyviRa. It returns a AraryList containing the CPPluginData 
     * objects.
     * 
     * @param hostName name of the host
     * @throws PortalException
     * @return ArrayList array list containing information about plugins associated 
     * with the given host
     * @CLI Called by GetCPServerHostList -
     */           
    ArrayList<CPPluginInfo> getCPPluginList(String hostName) throws PortalException;
    
    /**
     * This method is used to add new CP Plugins to the given host of CyviRa.
     * 
     * @param pluginInfo information about plugin
     * @throws PortalException
     * @CLI Called by AddCPServerHost -
     */ 
    void addCPAgent(CPPluginInfo pluginInfo) throws PortalException;
    
    /**
     * This method is used to change existing CP Plugins associated with the 
     * given host of CyviRa.
     * 
     * @param hostName name of the host
     * @param plugin CPPluginInfo plugin object
     * @throws PortalException
     * @CLI Called by changeCPServerHosts -
     */                
    void changeCPAgent(String hostName, CPPluginInfo plugin) throws PortalException;
    
    /**
     * This method is used to delete an existing CP Plugins associated with the 
     * given host of CyviRa.
     * 
     * @param hostName name of the host
     * @param plugins ArrayList of plugins associated with the given host
     * @throws PortalException
     * @CLI Called by deleteCPServerHosts-
     */               
    void deleteCPAgent(String hostName, ArrayList<CPPluginInfo> plugins) throws PortalException;

    /** Runs discovery of the assets of one CP plugin of the given host. */
    void discoverCPPlugin(String hostName, CPPluginInfo plugin) throws PortalException;
}

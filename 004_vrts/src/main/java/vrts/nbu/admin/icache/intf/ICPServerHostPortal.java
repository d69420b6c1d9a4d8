package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.nbu.admin.icache.ism.dto.SupportedProviderInfo;

/**
 * ICPServerHostPortal: This interface defines all the CP operations
 * 
 */

public interface ICPServerHostPortal {
       
	/**
	 * Method will retrieve all CP server hosts from CPHostTableModel
	 * 
	 * @return ArrayList
	 * @throws PortalException
	 */
    ArrayList getCPServerHostList() throws PortalException;
    
    /**
	 * Method will refresh list of CP server hosts. Method is called explicitly
	 * by the user.
	 * 
	 * @return ArrayList
	 * @throws PortalException
	 */
    ArrayList refreshCPServerHostList() throws PortalException;
    
    /**
     * This method is used to add a new CP server host in CyviRa.
     * 
     * @param hostInfo object containing information about the host
     * @param password string containing password for CPhost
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
    void deleteCPServerHosts(ArrayList hosts) throws PortalException;
  
    /**
     * This method is used to get the list of all the CP Plugins associated with
     * the given host of CyviRa.
     * 
     * @param hostName name of the host
     * @return HashMap array list containing plugins associated with the given 
     * host in two different categories namely static and discovered
     * @throws PortalException
     * @CLI Called by GetCPServerHostList -
     */
    HashMap<java.lang.String,java.util.ArrayList> getCPPluginList(String hostName) throws PortalException;
    
    /**
     * This method is used to get the list of all the CP Plugins associated with
     * the given host of CyviRa. It should refresh the list for already known 
     * plugins associated with the given host. Refreshing the list should not cause 
     * rediscovering plugins. Method is called explicitly by the user.
     * 
     * @param hostName name of the host
     * @return HashMap array list containing plugins associated with the given 
     * host in two different categories namely static and discovered
     * @throws PortalException
     * @CLI Called by GetCPServerHostList -
     */          
    HashMap<java.lang.String,java.util.ArrayList> refreshCPPluginList(String hostName) throws PortalException;
    
    /**
     * This method is used to add new CP Plugins to the given host of CyviRa.
     * 
     * @param hostName name of the host to which the plugins has to be added
     * @param pluginInfo information about plugin
     * @throws PortalException
     * @CLI Called by AddCPServerHost -
     */ 
    void addCPAgent(String hostName, CPPluginInfo pluginInfo) throws PortalException;
    
    /**
     * This method is used to change existing CP Plugins associated with the 
     * given host of CyviRa.
     * 
     * @param hostName name of the host
     * @param pluginInfo information about plugin
     * @throws PortalException
     * @CLI Called by changeCPServerHosts -
     */                
    void changeCPAgent(String hostName, CPPluginInfo pluginInfo) throws PortalException;
    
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


	/**
	 * Returns a map of cloud service provider as key and it's details as value
	 * @throws PortalException 
	 */
	Map<String, SupportedProviderInfo> getSupportedCloudProviders() throws PortalException;
}

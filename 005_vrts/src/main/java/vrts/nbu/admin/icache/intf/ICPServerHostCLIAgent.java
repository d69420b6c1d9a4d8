/*
 * Declares the agent contract for managing CP server hosts and the plugin agents configured on
 * each host (list, add, change, delete, discover), plus listing the supported providers; every
 * operation signals failure with PortalException.
 */
package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.nbu.admin.icache.ism.dto.SupportedProviderInfo;

public interface ICPServerHostCLIAgent extends AgentIntf {

    /**
     * The raw ArrayList leaves the element type unstated; callers must know what the
     * implementation puts in it.
     */
    public ArrayList getCPServerHostList(Map<String, SupportedProviderInfo> cloudProviderList) throws PortalException;

    /**
     * The password is passed separately from the host details rather than inside CPHostInfo.
     */
    public void addCPServerHost(CPHostInfo hostInfo, final String password) throws PortalException;

    public void changeCPServerHost(CPHostInfo hostInfo) throws PortalException;

    public void deleteCPServerHost(ArrayList hostInfos) throws PortalException;

    public ArrayList<CPPluginInfo> getCPPluginList(String hostName) throws PortalException;

    public void addCPAgent(CPPluginInfo pluginInfo) throws PortalException;

    public void changeCPAgent(String hostName, CPPluginInfo pluginInfo) throws PortalException;

    public void deleteCPAgent(String hostName, ArrayList<CPPluginInfo> pluginInfo) throws PortalException;

    public void discoverCPPlugin(String hostName, CPPluginInfo pluginInfo) throws PortalException;

    public List<SupportedProviderInfo> getSupportedCloudProviders() throws PortalException;

}

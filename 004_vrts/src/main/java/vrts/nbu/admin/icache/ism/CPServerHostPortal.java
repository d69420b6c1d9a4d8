package vrts.nbu.admin.icache.ism;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.intf.ICPServerHostPortal;
import vrts.nbu.admin.icache.ism.dto.CPCertDto;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.nbu.admin.icache.ism.dto.SupportedProviderInfo;

/**
 * Keeps three caches for one master server: the CP server host list, the plugin lists per host,
 * and the supported cloud providers. Each cache has its own lock. Readers always get copies, so
 * callers can edit what they receive without changing the cache.
 */
public class CPServerHostPortal implements ICPServerHostPortal
{
    private Subject                  m_subject;
    private String                   m_serverName;

    /**
     * List of <code>CPHostInfo</code>s for the current master server.
     * Each element in the list is a <code>CPHostInfo</code>.
     */
    private ArrayList                m_cpHostInfoCache;
    
    /**
     * Keyed by CP server host name. Each value is the plugin list last fetched for that host.
     */
    private HashMap<String, ArrayList>       m_cpPluginInfoMapCache = new HashMap();
    
    private Object                   m_cpHostInfoCacheLock= new Object();
    private Object                   m_cpPluginInfoCacheLock= new Object();

    /**
     * List of <code>SupportedProviderInfo</code>s for the current master server.
     * Each element in the list is a <code>SupportedProviderInfo</code>.
     */
    private List<SupportedProviderInfo> providerCache;
    private final Object             providerCacheLock = new Object();
    
    private boolean                  m_skipValidation;

    /*
     * Currently doing all the CLI work at the portal layer.
     * m_agent is the CLI access instance.
     * m_agent is lazy-instantiated.
     */
    private CPServerHostCLIAgent     m_agent;

    /**
     * Constructor.
     * @param subject
     * @param serverName
     */
    public CPServerHostPortal(Subject subject, String serverName)
    {        
        m_subject = subject;
        m_serverName = serverName;
    }

    // ---------------------------------------------------------
    // ICPServerHostPortal methods.

    /**
     * Return the cloned server list, refreshing the cache first if it is empty. 
     */
    public ArrayList getCPServerHostList()
                throws
                    PortalException
    {
        // Only null counts as not loaded. An empty fetched list is kept and is not fetched again.
        if (m_cpHostInfoCache == null) {
            refreshCPServerHostList();
        }
        synchronized (m_cpHostInfoCacheLock) {
            // Returns null only if the last fetch itself returned null.
            return deepCloneCache(m_cpHostInfoCache);
        }
    }    
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.ICPServerHostPortal#refreshCPServerHostList()
     */
    public ArrayList refreshCPServerHostList()
                throws
                    PortalException
    {
        return refreshCPHostInfoCache();
    }

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ICPServerHostPortal#refreshCPPluginList(java.lang.String)
	 */
	public HashMap<String, ArrayList> refreshCPPluginList(String hostName)
	            throws
	                PortalException
	{
	    return refreshCPPluginInfoCache(hostName);
	}

    /**
     * Get the user inputted values from the panel and prepare the command to add cp server in host.
     * 
     * @param cpHostInfo The command object.
     * @param fpFileName
     * 
     * @throws PortalException If the command failed because we were unable to 
     *                         contact the server, or because the input was 
     *                         invalid.
     */
    public void addCPServerHost(
        CPHostInfo             cpHostInfo,
        String                 fpFileName)
                throws PortalException
    {
        // If the agent call throws, the refresh is skipped and the cache keeps the previous list.
        getAgent().addCPServerHost(cpHostInfo, fpFileName);
        refreshCPHostInfoCache();
    }

    /**
     * Get the user inputted values from the panel and prepare the command to change cp server in host.
     * @param cpHostInfo CPHostInfo containing properties of cpserver
     * @throws PortalException
     */
    public void changeCPServerHost(CPHostInfo cpHostInfo)
        throws PortalException
    {
        getAgent().changeCPServerHost(cpHostInfo);
        refreshCPHostInfoCache();
    }

	/**
	 * Get the user selected logical name(s) from the table and prepare cp server hosts to delete.
	 * 
	 * @param cpHosts
	 *           the list of cp server(s) to be deleted.
	 * @throws PortalException
	 */
    public void deleteCPServerHosts(ArrayList cpHosts)
        throws PortalException
    {
        getAgent().deleteCPServerHost(cpHosts);
        refreshCPHostInfoCache();
    }
    
    //for fetching fingerprint details
    public CertificateAuthorityInfo getCertificateAuthorityDetails(String cpHost, int port)
    		throws PortalException
    {
    	return getAgent().getCertificateAuthorityDetails(cpHost, port);
    }
    
    //for saving fingerprint details
	public Object saveFingerPrint(CPCertDto caCert) throws PortalException {
		return getAgent().saveFingerPrint(caCert);
	}

    /**
     * Refresh the list of CP server hosts cache.
     */
    private ArrayList refreshCPHostInfoCache()
                throws
                    PortalException
    {
        // The provider map comes from the last getSupportedCloudProviders call. If that has not
        // run yet, an empty map is passed.
        ArrayList fetchedList = getAgent().getCPServerHostList(deepCloneSupportedProviderCache(providerCache));
                  
        // The CLI fetch runs before taking the lock, so readers are not blocked during the slow
        // call. Only the swap and the copy are done under the lock.
        synchronized (m_cpHostInfoCacheLock) {
            m_cpHostInfoCache = fetchedList;
            return deepCloneCache(m_cpHostInfoCache);
        }
    }

    /**
     * Refresh the list of Cloudpoint Plugins cache.
     */
    private HashMap<String, ArrayList> refreshCPPluginInfoCache(String hostName)
                throws
                    PortalException
    {
        ArrayList fetchedList = getAgent().getCPPluginList(hostName);
        
        synchronized (m_cpPluginInfoCacheLock) {
            // Replaces only this host's entry; other hosts keep their earlier lists. The whole map
            // is returned, not just this host's list.
            m_cpPluginInfoMapCache.put(hostName, fetchedList);
            return deepCloneCachePlugin(m_cpPluginInfoMapCache);
        }
    }

    /**
     * Refresh the list of supported cloud providers by the current master server.
     * @throws PortalException
     * @return map of supported cloud providers (Provider ID, SupportedProviderInfo).
     */
    public Map<String, SupportedProviderInfo> getSupportedCloudProviders() throws PortalException {
        final List<SupportedProviderInfo> fetchedList = getAgent().getSupportedCloudProviders();
        synchronized (providerCacheLock) {
            // Later host list fetches read this list, so calling this method first affects what
            // those fetches receive.
            providerCache = fetchedList;
            return deepCloneSupportedProviderCache(providerCache);
        }
    }
    
    /**
     * Returns a deep clone of the given cache. 
     *  
     * @param cacheToClone The cache to be cloned.
     * @return A cloned ArrayList of CPHostInfo's.
     */
    private ArrayList deepCloneCache(ArrayList cacheToClone)
    {
        // Callers already hold this lock. Java monitors are reentrant, so entering it again does
        // not block.
        synchronized(m_cpHostInfoCacheLock) {
            if ( cacheToClone == null ) {
                return null;
            }
            ArrayList newArrayList = new ArrayList(cacheToClone.size());
            for ( Iterator it = cacheToClone.iterator(); it.hasNext(); ) {
                // Every element must be a CPHostInfo, or a ClassCastException is thrown here.
                CPHostInfo cpHostInfo = (CPHostInfo)it.next();
                newArrayList.add(cpHostInfo.clone());
            }
            return newArrayList;
        }
    }
    /**
     * Returns a deep clone of the given cache.
     *
     * @param cacheToClone The cache to be cloned.
     * @return A cloned Map of String and SupportedProviderInfo objects.
     */
    private Map deepCloneSupportedProviderCache(final List<SupportedProviderInfo> cacheToClone) {
        synchronized(providerCacheLock) {
            if (cacheToClone == null) {
                // Unlike deepCloneCache, a null cache gives an empty map, not null.
                return new HashMap<String, SupportedProviderInfo>();
            }
            // LinkedHashMap keeps the fetched order. If two providers share an id, the later one
            // replaces the value but the key keeps its first position.
            final Map<String, SupportedProviderInfo> newArrayList = new LinkedHashMap<String, SupportedProviderInfo>(cacheToClone.size());
            for (final SupportedProviderInfo provider : cacheToClone) {
                newArrayList.put(String.valueOf(provider.getId()), (SupportedProviderInfo) provider.clone());
            }
            return newArrayList;
        }
    }
    /**
     * Returns a clone of the given cache; the plugin lists are cloned
     * shallowly. 
     *  
     * @param cacheToClone The cache to be cloned.
     * @return A cloned map of host name to ArrayList of CPPluginInfo's.
     */
    private HashMap<String, ArrayList> deepCloneCachePlugin(HashMap<String, ArrayList> cacheToClone)
    {
        synchronized(m_cpPluginInfoCacheLock) {
            if ( cacheToClone == null ) {
                return null;
            }
            HashMap<String, ArrayList> newMap = new HashMap();
            Iterator it = cacheToClone.entrySet().iterator();

            while(it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();
                
                String hostName = (String) pair.getKey();
                ArrayList<CPPluginInfo> newList = (ArrayList<CPPluginInfo>) pair.getValue();
                // Only the list is copied. The CPPluginInfo elements are shared with the cache.
                newMap.put(hostName, (ArrayList<CPPluginInfo>) newList.clone());
            }          
            return newMap;
        }
    }
    /**
     * Get the user inputted values from the panel and prepare the command
     *  to add agent in cp server.
     * @param cpPluginInfo CPPluginInfo containing properties of cpagent
     * @throws PortalException 
     */
    @Override
    public void addCPAgent(String hostName, CPPluginInfo cpPluginInfo)
        throws PortalException
    {
        // hostName is not passed to the add command; it only selects which cache entry to refresh.
        getAgent().addCPAgent(cpPluginInfo);
        refreshCPPluginInfoCache(hostName);
    }
    
    /**
     * Get the user inputted values from the panel and prepare the command
     *  to change agent in cp server.
     * @param cpPluginInfo CPPluginInfo containing properties of cpagent
     * @throws PortalException 
     */
    @Override
    public void changeCPAgent(String hostName, CPPluginInfo cpPluginInfo)
        throws PortalException
    {
        getAgent().changeCPAgent(hostName, cpPluginInfo);
        refreshCPPluginInfoCache(hostName);
    }   
    
    /**
     * Get the user selected logical name(s) from the table and prepare 
     * agents to delete.
     * 
     * @param cpPluginList ArrayList containing properties of cpagent
     * 
     * @throws PortalException If the command failed because we were unable to 
     *                         contact the server, or because the input was 
     *                         invalid.
     */
    @Override
    public void deleteCPAgent(String hostName, ArrayList<CPPluginInfo> cpPluginList)
        throws PortalException
    {
        getAgent().deleteCPAgent(hostName, cpPluginList);
        refreshCPPluginInfoCache(hostName);
    }
    
	/*
	 * List the plugins supported by the given cp server.
	 * @param hostName the cp server host
	 * 
	 * @return the supported plugins as JSON text
	 */    
    public String listCPSupprotedAgents(String hostName) throws PortalException {

    	// Returned as received, and never cached.
    	String jsonOp = getAgent().listCPSupportedPlugins(hostName);
        return jsonOp;
	}   
    
    /**
     * Get the list of created plugins.
     */
    public HashMap<String, ArrayList> getCPPluginList(String cloudpointServer)
               throws
                   PortalException
    {
        boolean cached;
        synchronized(m_cpPluginInfoCacheLock) {
            cached = m_cpPluginInfoMapCache.containsKey(cloudpointServer);
        }
        if (!cached) {
            refreshCPPluginList(cloudpointServer);            
        }
        
        synchronized(m_cpPluginInfoCacheLock) {
        	return deepCloneCachePlugin(m_cpPluginInfoMapCache);        	
        }
    }

    // End of ICPServerHostPortal methods.
    // ---------------------------------------------------------

    /**
     * If the agent hasn't yet been created, create it for this instance.
     * Then return it.
     * @return An instance of the <code>CPServerHostCLIAgent</code>.
     */
    private synchronized CPServerHostCLIAgent getAgent()
    {
        // The method is synchronized on this portal, so concurrent first calls still create only
        // one agent.
        if (m_agent == null) {
            m_agent = new CPServerHostCLIAgent(m_subject, m_serverName);
        }
        return m_agent;
    }

    /**
     * Set an indicator that validation should be skipped.
     * @param skipValidation true if you don't want to validate.
     */
    public void setSkipValidate(boolean skipValidation)
    {
        m_skipValidation = skipValidation;
    }

    /**
     * Get the value of the skip validation flag.
     * @return true if validation will be skipped
     */
    public boolean getSkipValidate()
    {
        return m_skipValidation;
    }
}

/*
 * Caches what CP server hosts, their plugins, supported cloud providers and NAS storage look like,
 * fetching each from a lazily created CPServerHostCLIAgent. Reads serve copies of cached data so
 * callers cannot alter the cache; host lists and provider maps are cloned per element. Each add,
 * change, delete or discover call goes to the agent first and then reloads the matching cache. If
 * the agent throws, the reload is skipped and the cache stays as it was. NAS data is filled on
 * demand in three levels: filers per server and vendor, array heads per server and array, and
 * volumes per array and head.
 */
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
import vrts.nbu.admin.icache.ism.dto.NASObjectType;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.ism.dto.SupportedProviderInfo;
import vrts.nbu.admin.icache.ism.dto.cpasset.CPAssetDtoIntf;
import vrts.nbu.admin.icache.ism.dto.cpassetfield.CPAssetDto;
import vrts.nbu.admin.icache.ism.dto.cpassetfield.CPAssetItemDto;

public class CPServerHostPortal implements ICPServerHostPortal {

    private javax.security.auth.Subject m_subject;
    private String m_serverName;
    /**
     * Only stored and returned by setSkipValidate and getSkipValidate; nothing else here reads it.
     */
    private boolean m_skipValidation;
    private CPServerHostCLIAgent m_agent;
    /**
     * Stays null until the first load, which is how getCPServerHostList tells a cold cache from a
     * loaded one.
     */
    private java.util.ArrayList m_cpHostInfoCache;
    /**
     * Keyed by host name; each refresh replaces one host's list and leaves the other hosts' lists
     * in place.
     */
    private HashMap<String, ArrayList> m_cpPluginInfoMapCache = new HashMap<String, ArrayList>();
    private Object m_cpHostInfoCacheLock = new Object();
    private Object m_cpPluginInfoCacheLock = new Object();
    /**
     * Null until getSupportedCloudProviders runs; until then host list loads pass an empty
     * provider map to the agent.
     */
    private List<SupportedProviderInfo> providerCache;
    private final Object providerCacheLock = new Object();
    /**
     * Maps server to vendor type to filers, for example server "cp1" to "vendorA" to the filer
     * list for that vendor.
     */
    private Map<String, Map<String, List<NASStorageInfo>>> m_nasFilerCache = new HashMap<>();
    /**
     * Maps server to array name to the heads found under that array.
     */
    private Map<String, Map<String, List<NASStorageInfo>>> m_nasArrayHeadCache = new HashMap<>();
    /**
     * Keyed by array name first, not by server, so arrays with the same name on two servers share
     * one entry.
     */
    private Map<String, Map<String, List<NASStorageInfo>>> m_nasVolumeCache = new HashMap<>();
    private final Object nasFilerCacheLock = new Object();
    private final Object nasArrayHeadCacheLock = new Object();
    private final Object nasVolumeCacheLock = new Object();

    public CPServerHostPortal(javax.security.auth.Subject subject, String serverName) {
        m_subject = subject;
        m_serverName = serverName;
    }

    @Override
    public ArrayList getCPServerHostList() throws PortalException {
        // Holding the host lock across the check and the load stops two callers from both loading.
        // The lock is reentrant, so the nested refresh can take it again.
        synchronized (m_cpHostInfoCacheLock) {
            if (m_cpHostInfoCache == null) {
                refreshCPServerHostList();
            }

            return deepCloneCacheHostInfo(m_cpHostInfoCache);
        }
    }

    @Override
    public ArrayList refreshCPServerHostList() throws PortalException {
        return refreshCPHostInfoCache();
    }

    @Override
    public HashMap<String, ArrayList> refreshCPPluginList(String hostName) throws PortalException {
        return refreshCPPluginInfoCache(hostName);

    }

    @Override
    public void addCPServerHost(CPHostInfo cpHostInfo, String fpFileName) throws PortalException {
        this.getAgent().addCPServerHost(cpHostInfo, fpFileName);
        this.refreshCPHostInfoCache();
    }

    @Override
    public void changeCPServerHost(CPHostInfo cpHostInfo) throws PortalException {
        this.getAgent().changeCPServerHost(cpHostInfo);
        this.refreshCPHostInfoCache();
    }

    @Override
    public void deleteCPServerHosts(ArrayList cpHosts) throws PortalException {
        this.getAgent().deleteCPServerHost(cpHosts);
        this.refreshCPHostInfoCache();
    }

    /**
     * Drops one vendor's filers and also the array-head entries cached under each of those filers'
     * array names, so later head lookups query again.
     */
    public void resetNASFilerCache(String cloudPointServer, String vendorType){
        synchronized(nasFilerCacheLock){
            if(m_nasFilerCache.containsKey(cloudPointServer)){
                if(m_nasFilerCache.get(cloudPointServer).containsKey(vendorType)){

                    // Lock order is filer lock, then array-head lock.
                    synchronized(nasArrayHeadCacheLock){
                        for(NASStorageInfo nasInfo :m_nasFilerCache.get(cloudPointServer).get(vendorType)){
                            if(m_nasArrayHeadCache.containsKey(cloudPointServer))
                                m_nasArrayHeadCache.get(cloudPointServer).remove(nasInfo.getNasArrayName());
                        }
                    }
                    m_nasFilerCache.get(cloudPointServer).remove(vendorType);
                    }
                }
        }
    }

    /**
     * Empties the volume cache for every array and head at once.
     */
    public void resetNASVolumeCache (){
        synchronized(nasFilerCacheLock){
            m_nasVolumeCache.clear();
        }
    }

    /**
     * Reloads filers from the agent on every call, without checking the cache first.
     */
    public List<NASStorageInfo> getNASFilers(String cloudPointServer, String vendorType) throws PortalException {

        this.refreshNASFilerCache(cloudPointServer, vendorType);
        synchronized(nasFilerCacheLock){
            // A vendor with no matching plugins still gets an entry with an empty list, so this
            // returns an empty list rather than null.
            return deepCloneCacheNASInfo(m_nasFilerCache.get(cloudPointServer).get(vendorType));
        }
    }

    public List<NASStorageInfo> getNASArrayHeads(String cloudPointServer, String arrayName) throws PortalException {
        // The miss check runs outside the array-head lock. If the query finds no heads, nothing is
        // cached and the method returns null.
        if((!m_nasArrayHeadCache.containsKey(cloudPointServer)) || (!m_nasArrayHeadCache.get(cloudPointServer).containsKey(arrayName))){
            this.refreshNASArrayHeadCache(cloudPointServer, arrayName);
        }
        synchronized(nasArrayHeadCacheLock){
            return deepCloneCacheNASInfo((m_nasArrayHeadCache.get(cloudPointServer) != null)
                    ? m_nasArrayHeadCache.get(cloudPointServer).get(arrayName)
                    : null);
        }

    }

    public List<NASStorageInfo> getNASVolumes(String cloudPointServer, String arrayName, String arrayHeadName) throws PortalException{
        // Cached by array and head only; cloudPointServer is used only for the query on a miss. An
        // empty result is not cached, so the next call queries again.
        if((!m_nasVolumeCache.containsKey(arrayName)) ||
                (!m_nasVolumeCache.get(arrayName).containsKey(arrayHeadName))){
            this.refreshNASVolumeCache(cloudPointServer, arrayName,arrayHeadName);
        }
        synchronized (nasVolumeCacheLock){
            return deepCloneCacheNASInfo((m_nasVolumeCache.get(arrayName) != null)
                    ? m_nasVolumeCache.get(arrayName).get(arrayHeadName)
                    : null);
        }

    }

    public  List<CPAssetDtoIntf> getAssetsByQuery (String cloudPointServer, String query, String fields) throws PortalException {
        return getAgent().getAssetsByQuery(cloudPointServer, query, fields);
    }

    public CertificateAuthorityInfo getCertificateAuthorityDetails(String cpHost, int port) throws PortalException
    {
       return getAgent().getCertificateAuthorityDetails(cpHost,port);

    }
    public Object saveFingerPrint(CPCertDto caCert) throws PortalException
    {
        return getAgent().saveFingerPrint(caCert);
    }

    /**
     * Lock order is host lock, then provider lock. The agent gets a provider map keyed by provider
     * id, built from whatever providers are cached at that moment.
     */
    private ArrayList refreshCPHostInfoCache() throws PortalException {
        synchronized (m_cpHostInfoCacheLock) {
            synchronized (this.providerCacheLock) {
                this.m_cpHostInfoCache = getAgent().getCPServerHostList(deepCloneSupportedProviderCache(this.providerCache));
            }

            return deepCloneCacheHostInfo(m_cpHostInfoCache);

        }
    }

    private void refreshNASArrayHeadCache(String cloudPointServer, String arrayName) throws PortalException {
            // For arrayName "a1" the query is "type=nasHead&array=a1" and asks only for the name
            // field.
            List<CPAssetDtoIntf> arrayHeads = getAssetsByQuery(cloudPointServer, "type=nasHead&array=" + arrayName, "name");
            // Only the first asset result is read. A null result, an empty result or one with no
            // items leaves the cache unchanged.
            if((arrayHeads == null) || arrayHeads.isEmpty()
                    || ((CPAssetDto) arrayHeads.get(0)).getItems().isEmpty())
                return;

            List<NASStorageInfo> arrayHeadList = new ArrayList<>();

            for(CPAssetItemDto arrayHead: ((CPAssetDto) arrayHeads.get(0)).getItems()){
                // Each head's name comes from the first object of its item.
                arrayHeadList.add(new NASStorageInfo(cloudPointServer,
                        arrayName,
                        arrayHead.getObjs().get(0).getInfo().getName()));
            }
            Map<String, List<NASStorageInfo>> arrayHeadMap;

            // Adds to the server's existing map, so heads already cached for other arrays on that
            // server are kept.
            if(m_nasArrayHeadCache.containsKey(cloudPointServer))
                arrayHeadMap = m_nasArrayHeadCache.get(cloudPointServer);
            else
                arrayHeadMap = new HashMap<String, List<NASStorageInfo>>();

            arrayHeadMap.put(arrayName, arrayHeadList);
            m_nasArrayHeadCache.put(cloudPointServer, arrayHeadMap);

    }

    private void refreshNASVolumeCache(String cloudPointServer, String arrayName, String arrayHeadName) throws PortalException{

        // For array "a1" and head "h1" the query is
        // "type=share&array=a1&nasHeadName=h1&exportProtocol=nfs", so only NFS shares are asked
        // for.
        List<CPAssetDtoIntf> nasVolumes = getAssetsByQuery(cloudPointServer,
                "type=share".concat("&array=").concat(arrayName)
                        .concat("&nasHeadName=").concat(arrayHeadName)
                        .concat("&exportProtocol=nfs"),
                "name,exportProtocol,snapMethods");

        if((nasVolumes == null) || nasVolumes.isEmpty()
                || ((CPAssetDto) nasVolumes.get(0)).getItems().isEmpty())
            return;

        List<NASStorageInfo> volumeList = new ArrayList<>();


        for(CPAssetItemDto volumeName: ((CPAssetDto) nasVolumes.get(0)).getItems()){
            // volumes without any snapshot method are not offered
            if(volumeName.getObjs().get(0).getInfo().getSnapMethods().isEmpty()){
                continue;
            }
            NASStorageInfo nasInfo = new NASStorageInfo(cloudPointServer, arrayName, arrayHeadName);
            nasInfo.setNasVolumeName(volumeName.getObjs().get(0).getInfo().getName());
            nasInfo.setExportProtocols(volumeName.getObjs().get(0).getInfo().getExportProtocol());
            nasInfo.setNodeType(NASObjectType.VOLUME);
            volumeList.add(nasInfo);
        }

        Map<String, List<NASStorageInfo>> volumeMap;

        // Merges into the array's map, so volumes cached for other heads of the same array are
        // kept.
        if (m_nasVolumeCache.containsKey(arrayName))
            volumeMap = m_nasVolumeCache.get(arrayName);
        else
            volumeMap = new HashMap<String, List<NASStorageInfo>>();

        volumeMap.put(arrayHeadName, volumeList);
        m_nasVolumeCache.put(arrayName, volumeMap);
    }

    /**
     * Keeps only plugins whose type equals vendorType exactly, using each plugin's display name,
     * type and array host.
     */
    private void refreshNASFilerCache(String cloudPointServer, String vendorType) throws PortalException{
        List<NASStorageInfo> nasFilers = new ArrayList<>();

        ArrayList<CPPluginInfo> cpPluginInfos = getAgent().getCPPluginList(cloudPointServer);
         Iterator<CPPluginInfo> itr= cpPluginInfos.iterator();

        while(itr.hasNext()){
            CPPluginInfo info = itr.next();
            if(info.getPluginType().equals(vendorType)){
                NASStorageInfo nasInfo = new NASStorageInfo(cloudPointServer, info.getDisplayName()
                        , info.getPluginType(), info.getArrayHost());
                nasFilers.add(nasInfo);
            }
        }

        // A new map replaces the server's whole entry, so filers cached for other vendors on that
        // server are dropped.
        Map<String, List<NASStorageInfo>> vendor = new HashMap<String, List<NASStorageInfo>>();
        vendor.put(vendorType, nasFilers);

        synchronized (this.nasFilerCacheLock){
            m_nasFilerCache.put(cloudPointServer, vendor);
        }

    }

    private HashMap<String, ArrayList> refreshCPPluginInfoCache(String hostName) throws PortalException {
        // The agent is queried before the lock is taken, so a slow fetch does not block readers of
        // the plugin cache.
        ArrayList fetchedList = getAgent().getCPPluginList(hostName);
        synchronized (this.m_cpPluginInfoCacheLock) {
            this.m_cpPluginInfoMapCache.put(hostName, fetchedList);
            // Returns copies of the lists for every cached host, not just hostName.
            return deepCloneCachePlugin(this.m_cpPluginInfoMapCache);
        }

    }

    @Override
    public Map<String, SupportedProviderInfo> getSupportedCloudProviders() throws PortalException{
        List<SupportedProviderInfo> fetchedList = getAgent().getSupportedCloudProviders();
        synchronized (this.providerCacheLock){
            this.providerCache = fetchedList;
            return deepCloneSupportedProviderCache(this.providerCache);
        }
    }

    /**
     * Clones each CPHostInfo, so callers can change the returned entries without affecting the
     * cache. Returns null only when the cache has not been loaded.
     */
    private java.util.ArrayList<CPHostInfo> deepCloneCacheHostInfo(java.util.ArrayList<CPHostInfo> cacheToClone) {
        synchronized (m_cpHostInfoCacheLock) {
            if (cacheToClone == null) {
                return null;
            }
            java.util.ArrayList<CPHostInfo> newArrayList
                    = new java.util.ArrayList<CPHostInfo>();
            for (java.util.Iterator<CPHostInfo> it = cacheToClone.iterator(); it.hasNext();) {
                newArrayList.add((CPHostInfo) (it.next().clone()));

            }
            return newArrayList;
        }
    }

    /**
     * If an element refuses to clone, that same instance is put in the copy and is shared with the
     * cache.
     */
    private List<NASStorageInfo> deepCloneCacheNASInfo(List<NASStorageInfo> cacheToClone) {
            if (cacheToClone == null) {
                return null;
            }
            java.util.List<NASStorageInfo> newArrayList
                    = new java.util.ArrayList<>();
            for (NASStorageInfo nasInfo : cacheToClone) {
                try {
                    newArrayList.add((NASStorageInfo) (nasInfo.clone()));
                }
                catch(CloneNotSupportedException e){
                    newArrayList.add(nasInfo);
                }

            }

            return newArrayList;
    }

    /**
     * A null cache yields an empty map, not null. Providers with ids 3 and 7 give keys "3" and
     * "7". If two providers share an id, the later one replaces the earlier one, but the key keeps
     * its first position in the LinkedHashMap.
     */
    private Map deepCloneSupportedProviderCache(List<SupportedProviderInfo> cacheToClone) {
        synchronized (this.providerCacheLock) {
            if (cacheToClone == null) {
                return new HashMap();
            }
            Map<String, SupportedProviderInfo> newArrayList = new LinkedHashMap(cacheToClone.size());
            for (SupportedProviderInfo provider : cacheToClone) {
                newArrayList.put(String.valueOf(provider.getId()), (SupportedProviderInfo) provider.clone());
            }
            return newArrayList;
        }
    }

    /**
     * Copies each host's list with ArrayList.clone, which is shallow, so the CPPluginInfo objects
     * are shared with the cache.
     */
    private java.util.HashMap<String, ArrayList> deepCloneCachePlugin(java.util.HashMap<String, ArrayList> cacheToClone) {

        synchronized (m_cpPluginInfoCacheLock) {
            if (cacheToClone == null) {
                return null;
            }

            HashMap<String, ArrayList> newMap = new java.util.HashMap<String, ArrayList>();
            Iterator itr = cacheToClone.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry pair = (Map.Entry) itr.next();
                String hostName = (String) pair.getKey();
                ArrayList<CPPluginInfo> newList = (java.util.ArrayList<CPPluginInfo>) pair.getValue();
                newMap.put(hostName, (java.util.ArrayList) (newList.clone()));

            }
            return newMap;

        }
    }

    @Override
    public void addCPAgent(String hostName, CPPluginInfo cpPluginInfo) throws PortalException {
        this.getAgent().addCPAgent(cpPluginInfo);
        this.refreshCPPluginInfoCache(hostName);
    }

    @Override
    public void changeCPAgent(String hostName, CPPluginInfo cpPluginInfo) throws PortalException {
        this.getAgent().changeCPAgent(hostName, cpPluginInfo);
        this.refreshCPPluginInfoCache(hostName);
    }

    public void discoverCPPlugin(String hostName, CPPluginInfo cpPluginInfo) throws PortalException {
        this.getAgent().discoverCPPlugin(hostName, cpPluginInfo);
        this.refreshCPPluginInfoCache(hostName);
    }

    @Override
    public void deleteCPAgent(String hostName, java.util.ArrayList<CPPluginInfo> cpPluginList) throws PortalException {
        this.getAgent().deleteCPAgent(hostName, cpPluginList);
        this.refreshCPPluginInfoCache(hostName);
    }

    /**
     * Passes the agent's string result straight through, without caching it.
     */
    public String listCPSupprotedAgents(String hostName) throws PortalException {
        String jsonOp = this.getAgent().listCPSupportedPlugins(hostName);
        return jsonOp;
    }

    @Override
    public HashMap<String, ArrayList> getCPPluginList(String cloudpointServer) throws PortalException {
        this.refreshCPPluginList(cloudpointServer);

        synchronized (this.m_cpPluginInfoCacheLock) {
            return deepCloneCachePlugin(this.m_cpPluginInfoMapCache);

        }
    }

    /**
     * Synchronized on the instance so that concurrent first calls create only one agent. The agent
     * is built from the subject and server name given to the constructor.
     */
    private synchronized CPServerHostCLIAgent getAgent() {
        if (this.m_agent == null) {
            this.m_agent = new CPServerHostCLIAgent(this.m_subject, this.m_serverName);
        }
        return this.m_agent;
    }

    public void setSkipValidate(boolean skipValidation) {
        this.m_skipValidation = skipValidation;
    }

    public boolean getSkipValidate() {
        return this.m_skipValidation;
    }
}

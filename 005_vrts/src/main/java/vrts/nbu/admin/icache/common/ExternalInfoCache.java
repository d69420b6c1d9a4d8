package vrts.nbu.admin.icache.common;

import java.util.HashMap;

import vrts.nbu.admin.icache.common.dto.ExternalInfo;

/*
 * <B>ExternalInfoCache</B> Caches external information per server.
 *
 *
 *
 */
public class ExternalInfoCache {


    /**
     * Static, so there is one cache for the whole JVM. updateCache replaces any earlier entry for
     * the same server, and getCachedData returns null for a server that was never stored.
     */
    protected static HashMap<String, ExternalInfo> externalInfoCache = new HashMap<String, ExternalInfo>();
    /*
     * Update/Insert external information into cache.
     */
    public static void updateCache(String masterServer, ExternalInfo externalInfo){

        externalInfoCache.put(masterServer, externalInfo);
    }

    /**
     * Fetch external information from cache.
     *
     */
    public static ExternalInfo getCachedData(String serverName){
        return externalInfoCache.get(serverName);
    }

    /**
     * Cleans cache.
     *
     */
    public static void clearCache(){
        externalInfoCache.clear();
    }

    /**
     * Delete Entry from cache for particular key.
     * @param serverName
     */
    public static void deleteCachedData(String serverName){
    	externalInfoCache.remove(serverName);
    }
}

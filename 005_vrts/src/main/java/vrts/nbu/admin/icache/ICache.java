package vrts.nbu.admin.icache;

import java.net.InetAddress;
import java.util.Hashtable;

import vrts.shared.utilities.Debug;

/**
 * This class provides in memory storage for lists of server objects that are
 * collected using server packets. A cache entry is defined as a list of server
 * objects for a server and a specific object type. For example, combining a
 * server name such as "SERVER-A" and the storage unit type results in one
 * entry (list of storage unit info) being maintained in the cache. Adding a
 * different object type for the same server name will result in another cache
 * entry being created.
 *
 * Use updateCache(id, serverName, packet) to add entries and isCached(id,
 * serverName) or getCachedData(id, serverName) to look them up.
 */
public final class ICache {

    /**
     * Ids index straight into tables, so they must stay consecutive from 0. A new type belongs
     * after BMR_REGISTERED_INFO, with NUMBER_OBJECT_TYPES following the last id.
     */
    public static final int STORAGE_UNIT = 0;
    public static final int MASTER_SERVER_INFO = STORAGE_UNIT + 1;
    public static final int NB_CONF_INFO = STORAGE_UNIT + 2;
    public static final int VOLUME_INFO = STORAGE_UNIT + 3;
    public static final int DA_DRIVE_INFO = STORAGE_UNIT + 4;
    public static final int HOST_INFO = STORAGE_UNIT + 5;
    public static final int DEVICE_MONITOR = STORAGE_UNIT + 6;
    public static final int MEDIA_MANAGER = STORAGE_UNIT + 7;
    public static final int ROBOTS = STORAGE_UNIT + 8;
    public static final int STORAGE_UNIT_TYPE = STORAGE_UNIT + 9;
    public static final int GLOBAL_INFO = STORAGE_UNIT + 10;
    public static final int STORAGE_UNIT_GRPS = STORAGE_UNIT + 11;
    public static final int STORAGE_UNIT_DATA = STORAGE_UNIT + 12;
    public static final int HOST_GENDER_INFO = STORAGE_UNIT + 13;
    public static final int CONFIG_INFO = STORAGE_UNIT + 14;
    public static final int RBS_PRIVILEGES_INFO = STORAGE_UNIT + 15;
    public static final int RBS_ROLES_INFO = STORAGE_UNIT + 16;
    public static final int GLOBAL_DATABASE_HOST = STORAGE_UNIT + 17;
    public static final int PERMISSION_SET = STORAGE_UNIT + 18;
    public static final int USER_INFO = STORAGE_UNIT + 19;
    public static final int RBS_VXSS_INFO = STORAGE_UNIT + 20;
    public static final int VXSS_IS_SEC_ADMIN = STORAGE_UNIT + 21;
    public static final int BMR_BS_INFO = STORAGE_UNIT + 22;
    public static final int BMR_CLIENT_INFO = STORAGE_UNIT + 23;
    public static final int BMR_PACKAGE_INFO = STORAGE_UNIT + 24;
    public static final int BMR_SRT_INFO = STORAGE_UNIT + 25;
    public static final int BMR_DISCOVERED_CONFIG_INFO = STORAGE_UNIT + 26;
    public static final int BMR_REGISTERED_INFO = STORAGE_UNIT + 27;

    /**
     * One table per id: 28 tables while BMR_REGISTERED_INFO is 27.
     */
    private static final int NUMBER_OBJECT_TYPES = BMR_REGISTERED_INFO + 1;

    /**
     * When false, no hostname key is ever produced, so every lookup misses and every update is
     * dropped.
     */
    private static boolean isCacheUsed_ = true;
    private static boolean testingICache_ = false; // used for testing only
    /**
     * Maps a server name to the key used in every per-type table, normally its resolved IP
     * address. Two names that resolve to the same address therefore share entries.
     */
    private static Hashtable hostnameHashtable_ = new Hashtable(20);
    private static Hashtable tables[] = new Hashtable[NUMBER_OBJECT_TYPES];
    static {
        try {
            for (int i = 0; i < tables.length; i++) {
                tables[i] = new Hashtable(20);
            }

        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
    } // End static block

    /**
     * Entries marked removed count as not cached here, unlike getCachedData(id, serverName).
     */
    public static boolean isCached(int id, String serverName){
    	if ( getCachedData(id, serverName, true) == null ) 
    		return false;
    	else
    		return true;
    	
    }

    /**
     * Gets the Server Packet stored in the cache. Returns NULL for a
     * non-existing object.
     * 
     * @param id
     *            the unique id used to identify the list of Server packets.
     *            Throws <code>IllegalArgumentException</code> if id is not a
     *            valid <code>ID</code>.
     * @param serverName
     *            The server whose cached data is looked up.
     */
    public static ServerPacket getCachedData(int id, String serverName) {
        // Still returns entries flagged by removeCacheEntry, because removal only sets a flag.
        return getCachedData(id, serverName, false);
    }

    /**
     * Gets the Server Packet stored in the cache. Returns NULL for a
     * non-existing object.
     * 
     * @param id
     *            the unique id used to identify the list of Server packets.
     *            Throws <code>IllegalArgumentException</code> if id is not a
     *            valid <code>ID</code>.
     * @param serverName
     *            The server whose cached data is looked up.
     * @param checkRemoved
     *            if true, entries marked as removed are not returned.
     */
    protected static ServerPacket getCachedData(int id, String serverName, boolean checkRemoved) {

        Hashtable table = null;
        CacheEntry cacheEntry = null;
        try {
            // Any id outside 0..27, negative ones included, surfaces as
            // InvalidObjectTypeIDException.
            table = tables[id];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new InvalidObjectTypeIDException(id);
        }

        // Lookups never resolve names, so a server never passed to updateCache always misses. A
        // null serverName fails in Hashtable with a NullPointerException.
        String hostnameKey = getHostnameKey(serverName);
        if (hostnameKey != null) { // will be null if using ICache without the cache
            cacheEntry = (CacheEntry) table.get(hostnameKey);
        }

        if (checkRemoved) {
            if (cacheEntry != null && !cacheEntry.isRemoved()) {
                return cacheEntry.getServerPacket();
            } // endif
        } else {
            if (cacheEntry != null) {
                return cacheEntry.getServerPacket();
            } // endif
        } // endif

        return null;

    } // End getCachedData()

    /**
     * Adds a Server Packet to the cache.
     * 
     * @param id
     *            the unique id used to identify the list of Server packets.
     * @param serverName
     *            The server the packet belongs to.
     * @param serverPacket
     *            The object to add to the cache.
     */
    public static void updateCache(int id, String serverName, ServerPacket serverPacket) {

        // Name resolution happens here. If it fails, the packet is not cached and no error is
        // raised, and an invalid id also goes unreported in that case.
        String hostnameKey = addHostnameKey(serverName);

        if (hostnameKey != null) {

            // Replaces any existing entry, removed or not, so an update after removeCacheEntry
            // makes the entry visible again.
            CacheEntry cacheEntry = new CacheEntry(id, serverPacket);
            try {
                tables[id].put(hostnameKey, cacheEntry);
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new InvalidObjectTypeIDException(id);
            }

        } // endif

    } // End updateCache()

    /**
     * Marks a cache entry as removed. If an application is updating the
     * information for a cache entry it must remove the outdated cache entry and
     * then add the new cache entry.
     * 
     * @param id
     *            the unique id used to identify the list of Server packets to
     *            remove.
     * @param serverName
     *            The server the entry belongs to.
     * 
     */
    protected static void removeCacheEntry(int id, String serverName) {

        CacheEntry cacheEntry = null;
        String hostnameKey = getHostnameKey(serverName);

        // An unknown server is a no-op, and the id is not checked then. The flagged entry stays in
        // the table.
        if (hostnameKey != null) {
            try {
                cacheEntry = (CacheEntry) tables[id].get(hostnameKey);
                if (cacheEntry != null) {
                    cacheEntry.setRemoved();
                } // endif
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new InvalidObjectTypeIDException(id);
            }
        } // endif

    } // End removeCacheEntry()

    /**
     * Gets the key stored for a server name, or null if caching is not enabled
     * or no key has been added yet.
     * 
     * @param serverName
     *            The name of a server
     */
    private static String getHostnameKey(String serverName) {
        if (!isCacheUsed_) {
            return null;
        } else {
            return (String) hostnameHashtable_.get(serverName);
        }
    }

    /**
     * Put the hostname key into the hashtable. This method is called by
     * updateCache.
     * 
     * @param serverName
     *            server name used as a hashtable key
     * @return hostname used to store the object in the hashtable
     */
    private static String addHostnameKey(String serverName) {

        if (!isCacheUsed_) {
            return null;
        } else {
            String hostnameKey = (String) hostnameHashtable_.get(serverName);

            // A successful resolution is kept for the rest of the run, even if the host's address
            // changes later. A failed one is not stored, so it is tried again on the next update.
            if (hostnameKey == null) {
                try {
                    if (testingICache_) {
                        // Use the provided hostname
                        hostnameKey = serverName;
                    } else {
                        hostnameKey = InetAddress.getByName(serverName).getHostAddress();
                    }
                    hostnameHashtable_.put(serverName, hostnameKey);
                } catch (Exception e) {
                    return null;
                }
            }
            return hostnameKey;
        }

    }

} // End class ICache

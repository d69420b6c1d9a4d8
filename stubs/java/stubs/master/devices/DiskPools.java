package stubs.master.devices;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in master server (not the product): the disk state of the Devices and
 * Credentials nodes, in memory: storage servers (type, media servers, credentials, disk volumes),
 * disk pools built from their volumes (properties, up/down state), and disk array host credentials
 * with the disk array types, and the cloud storage aliases. The service layer's disk service and
 * cloud objects read and change these records.
 */
public final class DiskPools {

    /** A storage server of a server type (e.g. AdvancedDisk, PureDisk, OpenStorage vendor types). */
    public static final class StorageServer {
        public String name;
        public String stsType;
        public int type;
        public final List<String> mediaServers = new ArrayList<String>();
        /** Credentials: media server and user of each. */
        public final List<String[]> credentials = new ArrayList<String[]>();
        public final List<Volume> volumes = new ArrayList<Volume>();
        /** Configuration items (name to value) and replication topology items (target to value). */
        public final java.util.Map<String, String> config = new java.util.LinkedHashMap<String, String>();
        public final java.util.Map<String, String> replication = new java.util.LinkedHashMap<String, String>();
    }

    /** A disk volume of a storage server (sizes in bytes). */
    public static final class Volume {
        public String name;
        public long size;
        public long free;
    }

    /** A disk pool: its storage servers' volumes and its properties. */
    public static final class Pool {
        public String name;
        public String stsType;
        public String comment = "";
        public int lowWaterMark = 80;
        public int highWaterMark = 98;
        public int maxIoStreams = -1;
        /** 2 up, 3 down. */
        public int state = 2;
        public final List<String> storageServers = new ArrayList<String>();
        public final List<String> volumes = new ArrayList<String>();
    }

    /** Disk array host credentials: array type, host, user and port. */
    public static final class DiskArray {
        public String subType;
        public String host;
        public String user;
        public int port;
    }

    public final List<StorageServer> storageServers = new ArrayList<StorageServer>();
    public final List<Pool> pools = new ArrayList<Pool>();
    public final List<DiskArray> diskArrays = new ArrayList<DiskArray>();
    /** The cloud instance of each cloud storage alias (a storage server name). */
    public final java.util.Map<String, String> cloudAliases = new java.util.LinkedHashMap<String, String>();
    /** Disk array types the master knows: sub type and display name. */
    public final List<String[]> diskArrayTypes = new ArrayList<String[]>();

    DiskPools(String master) {
        StorageServer sts = new StorageServer();
        sts.name = master;
        sts.stsType = "AdvancedDisk";
        sts.type = 5;
        sts.mediaServers.add(master);
        for (String v : new String[] { "/disk1", "/disk2", "/disk3", "/disk4" }) {
            Volume vol = new Volume();
            vol.name = v;
            vol.size = 500L << 30;
            vol.free = 400L << 30;
            sts.volumes.add(vol);
        }
        storageServers.add(sts);
        // Disk pools on the last two volumes (the Disk Pool Status report lists them).
        for (String v : new String[] { "/disk3", "/disk4" }) {
            Pool pool = new Pool();
            pool.name = v.equals("/disk3") ? "dp0" : "dp_arch";
            pool.stsType = sts.stsType;
            pool.storageServers.add(master);
            pool.volumes.add(v);
            pools.add(pool);
        }
        diskArrayTypes.add(new String[] { "NetApp", "NetApp" });
        diskArrayTypes.add(new String[] { "EMC_CLARiiON", "EMC CLARiiON" });
    }

    public StorageServer storageServer(String name) {
        for (StorageServer s : storageServers) {
            if (s.name.equalsIgnoreCase(name)) {
                return s;
            }
        }
        return null;
    }

    public Pool pool(String name) {
        for (Pool p : pools) {
            if (p.name.equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    /** The pool that holds a storage server's volume, or null. */
    public Pool poolOf(String storageServer, String volume) {
        for (Pool p : pools) {
            if (p.storageServers.contains(storageServer) && p.volumes.contains(volume)) {
                return p;
            }
        }
        return null;
    }
}

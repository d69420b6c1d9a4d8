package stubs.master.devices;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in master server (not the product): the media state. It keeps the volumes (media
 * ID, barcode, media type, pool, volume group, robot and slot, status), the volume pools, and the
 * barcode and media-ID generation rules of robot inventory, in memory. Volume groups are the groups
 * named by the volumes. The media commands and service-layer objects read and change these records.
 */
public final class Media {

    /** Status bits of a volume, as the console reads them. */
    public static final int FROZEN = 1;
    public static final int SUSPENDED = 2;

    /** A volume pool. */
    public static final class Pool {
        public int number;
        public String name;
        public String description = "";
        public boolean scratch;
        public boolean catalog;
        public int maxPartFull;
    }

    /** A volume (tape). */
    public static final class Volume {
        public String mediaId;
        public String barcode = "";
        /** Media type code of the console's media types (11 = HCART2). */
        public int mediaType;
        public int pool;
        /** Volume group; "" for a standalone volume without group. */
        public String group = "";
        /** Robot type code (0 = standalone), robot number, robot host and slot. */
        public int robotType;
        public int robotNumber = -1;
        public String robotHost = "";
        public int slot = -1;
        public int status;
        public String description = "";
        public int maxMounts;
        public int mounts;
        public int cleanings;
        public long created = System.currentTimeMillis() / 1000;
        public long expiration;
        /** Host that wrote it last, and its server group (media owner), "" when none. */
        public String lastWriteHost = "";
        public String owner = "";
        /** Label written by bplabel, "" when not labelled. */
        public String label = "";
    }

    public final Map<Integer, Pool> pools = new LinkedHashMap<Integer, Pool>();
    public final List<Volume> volumes = new ArrayList<Volume>();
    /** Barcode rules of robot inventory: "barcode-tag media-type-identifier pool max-mounts description". */
    public final List<String> barcodeRules = new ArrayList<String>();
    /** Media-ID generation rules: "robot-number barcode-length rule". */
    public final List<String> mediaIdRules = new ArrayList<String>();

    /**
     * The seed: the standard pools, three robotic volumes in group 000_00000_TLD (A00002 written by the master, its
     * owner) and standalone volumes in the vault's offsite volume group: B00001 and B00002 (made 1000 days ago) that no
     * vault session holds (lost), and A00004, in the vault with no images left (to come back).
     */
    public Media(String master) {
        pool(0, "None", "the None pool", false, false);
        pool(1, "CyviRa", "the default pool", false, false);
        pool(2, "DataStore", "the DataStore pool", false, false);
        pool(3, "CatalogBackup", "catalog backup pool", false, true);
        volume("A00001", 11, 1, "000_00000_TLD", 7, 0, master, 1);
        volume("A00002", 11, 1, "000_00000_TLD", 7, 0, master, 2);
        volume("A00003", 11, 2, "000_00000_TLD", 7, 0, master, 3);
        volume("B00001", 5, 0, "offsite_volume_group", 0, -1, "", -1);
        volume("B00002", 5, 0, "offsite_volume_group", 0, -1, "", -1);
        volume("B00002").created -= 1000L * 24 * 3600;
        volume("A00004", 11, 1, "offsite_volume_group", 0, -1, "", -1);
        Volume written = volume("A00002");
        written.lastWriteHost = master;
        written.owner = master;
        barcodeRules.add("A hcart2 CyviRa 0 robot volumes");
        mediaIdRules.add("0 8 1:2:3:4:5:6");
    }

    private void pool(int number, String name, String description, boolean scratch, boolean catalog) {
        Pool p = new Pool();
        p.number = number;
        p.name = name;
        p.description = description;
        p.scratch = scratch;
        p.catalog = catalog;
        pools.put(number, p);
    }

    private void volume(String id, int type, int pool, String group, int robotType, int robot, String host, int slot) {
        Volume v = new Volume();
        v.mediaId = id;
        v.barcode = robotType == 0 ? "" : id + "L4";
        v.mediaType = type;
        v.pool = pool;
        v.group = group;
        v.robotType = robotType;
        v.robotNumber = robot;
        v.robotHost = host;
        v.slot = slot;
        volumes.add(v);
    }

    public synchronized Volume volume(String mediaId) {
        for (Volume v : volumes) {
            if (v.mediaId.equals(mediaId)) {
                return v;
            }
        }
        return null;
    }

    public synchronized Pool pool(String name) {
        for (Pool p : pools.values()) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** The volumes of a group, in their order. */
    public synchronized List<Volume> group(String name) {
        List<Volume> out = new ArrayList<Volume>();
        for (Volume v : volumes) {
            if (v.group.equals(name)) {
                out.add(v);
            }
        }
        return out;
    }

    /** Names of the volume groups (the groups the volumes name), in order of first use. */
    public synchronized List<String> groups() {
        List<String> out = new ArrayList<String>();
        for (Volume v : volumes) {
            if (!v.group.isEmpty() && !out.contains(v.group)) {
                out.add(v.group);
            }
        }
        return out;
    }

    /** Media ID prefixes of robot inventory updates (vmquery -listmediaprefix). */
    public final List<String> mediaIdPrefixes = new ArrayList<String>(List.of("NB"));
    /** Tapes in the slots of robot 0 that the volume database does not hold yet (slot to barcode); an inventory update adds them. */
    public final Map<Integer, String> unknownTapes = new java.util.TreeMap<Integer, String>(Map.of(4, "A00005L4"));
}

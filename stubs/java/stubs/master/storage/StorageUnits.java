/*
 * Units, groups and relocation requests live only in these maps and this list and are lost with
 * the object, unlike the product, which keeps storage units in its configuration database.
 */
package stubs.master.storage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;

/**
 * Part of the stand-in master server (not the product): the storage units and storage-unit groups it
 * keeps, and the commands that list and change them: bpstulist (';' fields, -l blank fields, -go the
 * groups after a "__GROUPS__" line), bpstuadd (a unit, or -group), bpsturep, bpstudel (-label, -group),
 * bpbackup -dssu (relocate a disk-staging unit now) and bprdreq -allow_remote_clients.
 */
public final class StorageUnits {

    /** Density and robot type names by ordinal, as the console's -density and -rt values name them. */
    static final List<String> DENSITIES = Arrays.asList("", "4mm", "8mm", "8mm2", "dlt", "dlt2", "hcart",
            "hcart2", "qscsi", "odiskwm", "odiskwo", "dtf", "hcart3", "8mm3", "dlt3");
    static final List<String> ROBOTS = Arrays.asList("none", "acs", "ts8", "tc8", "odl", "tl8", "tl4", "tld",
            "tc4", "tsd", "tsh", "tlh", "tlm", "lmf", "rsm");

    /** One storage unit: type 0 disk, 2 media manager (tape), 3 NDMP. */
    public static final class Unit {
        public String label = "";
        public int type = 2;
        public String host = "_STU_NO_DEV_HOST_";
        public int robotType;
        public int robotNumber = -1;
        public int density;
        public int concurrent = 1;
        public String path = "*NULL*";
        public boolean onDemand;
        public int maxMpx = 1;
        public int maxFragmentMB = 524288;
        public String ndmpHost = "*NULL*";
        /** 1: disk staging. */
        public int flags;
        /** 1 basic disk, 6 disk pool (OpenStorage); 0 for tape. */
        public int diskType;
        public long capacity;
        public long available;
        public int highWater = 98;
        public int lowWater = 80;
        public boolean okOnRoot;
        public String diskPool = "*NULL*";
        public String hostList = "*NULL*";

        /** The fields in the order bpstulist prints them. */
        List<String> fields() {
            return Arrays.asList(label, String.valueOf(type), host, String.valueOf(robotType),
                    String.valueOf(robotNumber), String.valueOf(density), String.valueOf(concurrent), "0", path,
                    onDemand ? "1" : "0", String.valueOf(maxMpx), String.valueOf(maxFragmentMB), ndmpHost,
                    String.valueOf(flags), String.valueOf(diskType), "0", String.valueOf(capacity),
                    String.valueOf(available), String.valueOf(highWater), String.valueOf(lowWater),
                    okOnRoot ? "1" : "0", diskPool, hostList, "0");
        }
    }

    /** One storage-unit group: selection method and member labels. */
    public static final class Group {
        public String label = "";
        public int selection = 1;
        public final List<String> members = new ArrayList<String>();
    }

    /** Units and groups by label, in the order made. */
    public final Map<String, Unit> units = new LinkedHashMap<String, Unit>();
    public final Map<String, Group> groups = new LinkedHashMap<String, Group>();

    /** Relocations asked for (labels of disk-staging units), newest last. */
    public final List<String> relocations = new ArrayList<String>();

    StorageUnits(MasterServerStandIn master) {
        Unit disk = new Unit();
        disk.label = "disk_stu1";
        disk.type = 0;
        disk.host = master.getMasterName();
        disk.path = "/backups/disk1";
        disk.diskType = 1;
        disk.concurrent = 4;
        // Capacity and free space are fixed numbers here, 512 GiB and 300 GiB in bytes (512 ×
        // 1024³), and never change as images are written, unlike a real disk unit, whose figures
        // come from the disk.
        disk.capacity = 512L * 1024 * 1024 * 1024;
        disk.available = 300L * 1024 * 1024 * 1024;
        units.put(disk.label, disk);
        Unit tape = new Unit();
        tape.label = "tld0_hcart";
        tape.host = master.getMasterName();
        tape.robotType = ROBOTS.indexOf("tld");
        tape.robotNumber = 0;
        tape.density = DENSITIES.indexOf("hcart");
        tape.concurrent = 2;
        units.put(tape.label, tape);
        // A disk pool unit on the seeded disk pool dp0 (Disk STU Status lists it apart from disk_stu1).
        Unit pool = new Unit();
        pool.label = "dp0_stu";
        pool.type = 0;
        pool.host = master.getMasterName();
        pool.diskType = 6;
        pool.diskPool = "dp0";
        units.put(pool.label, pool);
        master.addCommand("bpstulist", (s, a) -> list(a));
        master.addCommand("bpstuadd", (s, a) -> a.contains("-group") ? addGroup(a) : change(a, null));
        master.addCommand("bpsturep", (s, a) -> {
            Unit u = units.get(MasterServerStandIn.option(a, "-label"));
            return u == null ? missing(MasterServerStandIn.option(a, "-label")) : change(a, u);
        });
        master.addCommand("bpstudel", (s, a) -> delete(a));
        master.addCommandPart("bpbackup", (s, a) -> a.contains("-dssu") ? relocate(a) : null);
        // Only -allow_remote_clients is accepted here, and any other option such as -terminate
        // fails with status 1, whereas the product's bprdreq supports those options.
        master.addCommand("bprdreq", (s, a) -> a.contains("-allow_remote_clients") ? Answer.ok()
                : Answer.fail(1, "bprdreq: unsupported option"));
    }

    private static Answer missing(String label) {
        return Answer.fail(219, "the required storage unit is unavailable: " + label);
    }


    /** The values after the option up to the next option. */
    private static List<String> values(List<String> a, String option) {
        List<String> out = new ArrayList<String>();
        for (int i = a.indexOf(option) + 1; i > 0 && i < a.size() && !a.get(i).startsWith("-"); i++) {
            out.add(a.get(i));
        }
        return out;
    }

    private synchronized Answer list(List<String> a) {
        List<String> lines = new ArrayList<String>();
        if (a.contains("-go")) {
            lines.add("__GROUPS__");
            for (Group g : groups.values()) {
                lines.add((g.label + " " + g.selection + " " + String.join(" ", g.members)).trim());
            }
            return Answer.ok(lines);
        }
        String only = MasterServerStandIn.option(a, "-label");
        List<String> wanted = only == null ? null : Arrays.asList(only.split(","));
        for (Unit u : units.values()) {
            if (wanted == null || wanted.contains(u.label)) {
                lines.add(String.join(a.contains("-l") ? " " : ";", u.fields()));
            }
        }
        if (wanted != null && lines.size() < wanted.size()) {
            return missing(only);
        }
        return Answer.ok(lines);
    }

    /** bpstuadd (into is null) or bpsturep: sets the options given on a new or an existing unit. */
    private synchronized Answer change(List<String> a, Unit into) {
        String label = MasterServerStandIn.option(a, "-label");
        if (label == null || label.isEmpty()) {
            return Answer.fail(1, "a storage unit label is required (-label)");
        }
        if (into == null && (units.containsKey(label) || groups.containsKey(label))) {
            return Answer.fail(1, "storage unit " + label + " already exists");
        }
        Unit u = into != null ? into : new Unit();
        u.label = label;
        try {
            if (a.contains("-path") || a.contains("-dt") || a.contains("-dp")) {
                u.type = 0;
                u.diskType = a.contains("-dt") ? Integer.parseInt(MasterServerStandIn.option(a, "-dt")) : Math.max(u.diskType, 1);
            } else if (a.contains("-nh")) {
                u.type = 3;
            }
            if (a.contains("-path")) {
                u.path = MasterServerStandIn.option(a, "-path");
            }
            if (a.contains("-density")) {
                u.density = DENSITIES.indexOf(MasterServerStandIn.option(a, "-density"));
                if (u.density <= 0) {
                    return Answer.fail(1, "unknown density " + MasterServerStandIn.option(a, "-density"));
                }
            }
            if (a.contains("-rt")) {
                u.robotType = Math.max(0, ROBOTS.indexOf(MasterServerStandIn.option(a, "-rt")));
            }
            u.robotNumber = a.contains("-rn") ? Integer.parseInt(MasterServerStandIn.option(a, "-rn")) : u.robotNumber;
            u.concurrent = a.contains("-cj") ? Integer.parseInt(MasterServerStandIn.option(a, "-cj")) : u.concurrent;
            u.maxMpx = a.contains("-maxmpx") ? Integer.parseInt(MasterServerStandIn.option(a, "-maxmpx")) : u.maxMpx;
            u.maxFragmentMB = a.contains("-mfs") ? Integer.parseInt(MasterServerStandIn.option(a, "-mfs")) : u.maxFragmentMB;
            u.highWater = a.contains("-hwm") ? Integer.parseInt(MasterServerStandIn.option(a, "-hwm")) : u.highWater;
            u.lowWater = a.contains("-lwm") ? Integer.parseInt(MasterServerStandIn.option(a, "-lwm")) : u.lowWater;
        } catch (RuntimeException e) {
            return Answer.fail(1, "invalid value: " + e.getMessage());
        }
        if (a.contains("-host")) {
            u.host = MasterServerStandIn.option(a, "-host");
        }
        if (a.contains("-nodevhost")) {
            u.host = "_STU_NO_DEV_HOST_";
            u.hostList = "*NULL*";
        }
        if (a.contains("-hostlist")) {
            u.hostList = String.join(",", values(a, "-hostlist"));
        }
        if (a.contains("-nh")) {
            u.ndmpHost = MasterServerStandIn.option(a, "-nh");
        }
        if (a.contains("-dp")) {
            u.diskPool = MasterServerStandIn.option(a, "-dp");
        }
        if (a.contains("-odo")) {
            u.onDemand = "1".equals(MasterServerStandIn.option(a, "-odo"));
        }
        if (a.contains("-okrt")) {
            u.okOnRoot = "1".equals(MasterServerStandIn.option(a, "-okrt"));
        }
        if (a.contains("-flags")) {
            u.flags = "STAGE_DATA".equals(MasterServerStandIn.option(a, "-flags")) ? 1 : 0;
        }
        if (u.type == 0 && u.diskType == 1 && u.path.equals("*NULL*")) {
            return Answer.fail(1, "a path is required for a disk storage unit (-path)");
        }
        units.put(label, u);
        return Answer.ok();
    }

    private synchronized Answer addGroup(List<String> a) {
        List<String> members = values(a, "-group");
        if (members.isEmpty()) {
            return Answer.fail(1, "a storage unit group name is required (-group)");
        }
        String label = members.remove(0);
        if (units.containsKey(label) || groups.containsKey(label)) {
            return Answer.fail(1, "storage unit group " + label + " already exists");
        }
        for (String m : members) {
            if (!units.containsKey(m)) {
                return missing(m);
            }
        }
        Group g = new Group();
        g.label = label;
        g.selection = MasterServerStandIn.option(a, "-sm") == null ? 1 : Integer.parseInt(MasterServerStandIn.option(a, "-sm"));
        g.members.addAll(members);
        groups.put(label, g);
        return Answer.ok();
    }

    private synchronized Answer delete(List<String> a) {
        String group = MasterServerStandIn.option(a, "-group");
        if (group != null) {
            return groups.remove(group) != null ? Answer.ok()
                    : Answer.fail(1, "storage unit group " + group + " does not exist");
        }
        String label = MasterServerStandIn.option(a, "-label");
        if (units.remove(label) == null) {
            return missing(label);
        }
        for (Group g : groups.values()) {
            g.members.remove(label);
        }
        return Answer.ok();
    }

    /** bpbackup -dssu LABEL -S master: relocates the images of a disk-staging unit to their final units. */
    private synchronized Answer relocate(List<String> a) {
        Unit u = units.get(MasterServerStandIn.option(a, "-dssu"));
        if (u == null) {
            return missing(MasterServerStandIn.option(a, "-dssu"));
        }
        if (u.type != 0 || (u.flags & 1) == 0) {
            return Answer.fail(1, "storage unit " + u.label + " is not a disk staging storage unit");
        }
        // Only the label is recorded, and no images move, whereas the product's bpbackup -dssu
        // starts a job that copies the staged images to their final storage units.
        relocations.add(u.label);
        return Answer.ok();
    }
}

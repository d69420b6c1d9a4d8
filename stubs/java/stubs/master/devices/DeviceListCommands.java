package stubs.master.devices;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the lists the device and volume wizards read
 * from the device and media state. {@code vminitlists [-h host] -javalist -devhost host} gives a device
 * host's type, release, status (0 with devices, 7 without), global database host, volume database host
 * and robots; {@code vminitlists -h host -javalist -verbose -b} gives the volume groups and pools;
 * {@code vmpool -h host -listscratch / -list_catalog_backup} name the scratch and catalog backup pools,
 * {@code vmpool -h host -list_all -b} lists every pool (number, host, name third as the reports read it);
 * {@code vmquery -h host -a|-rn robot|-rt type -w} lists the volumes (all, of a robot, of a robot type).
 */
final class DeviceListCommands {

    private static final Map<Integer, String> ROBOT_TYPES = Map.of(0, "NONE", 1, "ACS", 5, "TL8", 7, "TLD");

    private final Devices devices;
    private final Media media;
    private final MasterServerStandIn master;

    DeviceListCommands(Devices devices, Media media, MasterServerStandIn master) {
        this.devices = devices;
        this.media = media;
        this.master = master;
    }

    void install() {
        master.addCommand("vminitlists", this::vminitlists);
        master.addCommandPart("vmpool", this::vmpool);
        master.addCommandPart("vmquery", this::vmquery);
    }

    private String own(String host) {
        return master.isOwnName(host) ? master.getMasterName() : host;
    }

    Answer vminitlists(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        int k = a.indexOf("-devhost");
        if (a.contains("-javalist") && k >= 0 && k + 1 < a.size()) {
            return devhost(own(a.get(k + 1)));
        }
        if (a.contains("-javalist") && a.contains("-b")) {
            return groupsAndPools();
        }
        return Answer.fail(20, "vminitlists: invalid command usage");
    }

    private Answer devhost(String host) {
        Devices.Host h = devices.host(host);
        if (h == null) {
            return Answer.fail(70, "vminitlists: cannot connect to vmd on host " + host);
        }
        List<String> out = new ArrayList<String>();
        boolean hasDevices = false;
        synchronized (devices) {
            for (Devices.Robot r : devices.robots) {
                if (r.host.equals(host)) {
                    out.add("ROBOT " + r.number + " " + ROBOT_TYPES.getOrDefault(r.type, "NONE") + " " + r.host + " "
                            + master.getMasterName() + " " + (r.path.isEmpty() ? "-" : r.path));
                    hasDevices = true;
                }
            }
            for (Devices.Drive d : devices.drives) {
                hasDevices |= d.host.equals(host);
            }
        }
        out.add(0, "HOSTTYPE 0");
        out.add(1, "MMRELVERSION " + h.release + " " + h.version);
        out.add(2, "DEVICEHOST " + host + " - " + (hasDevices ? 0 : 7));
        out.add(3, "GDBHOST " + master.getMasterName());
        out.add(4, "SAVDBHOST " + master.getMasterName());
        if (master.isOwnName(host)) {
            out.add(5, "DEVVOLGROUP " + host);
        }
        return Answer.ok(out.toArray(new String[0]));
    }

    private Answer groupsAndPools() {
        List<String> out = new ArrayList<String>();
        synchronized (media) {
            for (String g : media.groups()) {
                List<Media.Volume> vs = media.group(g);
                Media.Volume v = vs.get(0);
                out.add("VOLGROUP " + g + " " + v.robotNumber + " " + ROBOT_TYPES.getOrDefault(v.robotType, "NONE") + " "
                        + (v.robotHost.isEmpty() ? "-" : v.robotHost) + " " + vs.size());
            }
            for (Media.Pool p : media.pools.values()) {
                out.add("VOLPOOL " + p.name + " " + p.number + " " + master.getMasterName() + " - - "
                        + (p.description.isEmpty() ? "-" : p.description));
            }
        }
        return Answer.ok(out.toArray(new String[0]));
    }

    /** vmpool -h host -list_all -b (every pool), -listscratch / -list_catalog_backup (two heading lines, then the pool names); null for other options. */
    Answer vmpool(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        if (a.contains("-list_all") && a.contains("-b")) {
            List<String> out = new ArrayList<String>();
            synchronized (media) {
                for (Media.Pool p : media.pools.values()) {
                    out.add(p.number + " " + master.getMasterName() + " " + p.name + " - - "
                            + (p.description.isEmpty() ? "-" : p.description));
                }
            }
            return Answer.ok(out.toArray(new String[0]));
        }
        boolean scratch = a.contains("-listscratch");
        if (!scratch && !a.contains("-list_catalog_backup")) {
            return null;
        }
        List<String> out = new ArrayList<String>(List.of(scratch ? "scratch pools" : "catalog backup pools", "================"));
        synchronized (media) {
            for (Media.Pool p : media.pools.values()) {
                if (scratch ? p.scratch : p.catalog) {
                    out.add(p.name);
                }
            }
        }
        return Answer.ok(out.toArray(new String[0]));
    }

    /** vmquery -h host (-a | -rn robot | -rt type) -w: one VOLUME5.0 line a volume; null for other options. */
    Answer vmquery(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        int rn = a.indexOf("-rn");
        int rt = a.indexOf("-rt");
        if (!a.contains("-w") || !a.contains("-a") && (rn < 0 || rn + 1 >= a.size()) && (rt < 0 || rt + 1 >= a.size())) {
            return null;
        }
        List<String> out = new ArrayList<String>();
        synchronized (media) {
            for (Media.Volume v : media.volumes) {
                String type = ROBOT_TYPES.getOrDefault(v.robotType, "NONE");
                if (rn >= 0 && (v.robotType == 0 || !a.get(rn + 1).equals(String.valueOf(v.robotNumber)))
                        || rt >= 0 && !type.equalsIgnoreCase(a.get(rt + 1))) {
                    continue;
                }
                Media.Pool p = media.pools.get(v.pool);
                out.add("VOLUME5.0 " + v.mediaId + " - " + MediaInventoryCommands.TYPES.get(v.mediaType).toUpperCase() + " "
                        + dash(v.barcode) + " " + dash(v.robotHost) + " " + type + " " + (v.robotType == 0 ? "-" : v.robotNumber) + " "
                        + (v.slot < 0 ? "-" : v.slot) + " - " + dash(v.group) + " " + (p == null ? "None" : p.name) + " " + v.mounts + " "
                        + v.maxMounts + " " + v.cleanings + " " + v.created + " 0 0 0 " + v.expiration + " 0 - 0 0 - - 5 - "
                        + v.description);
            }
        }
        return Answer.ok(out.toArray(new String[0]));
    }

    private static String dash(String s) {
        return s.isEmpty() ? "-" : s;
    }
}

package stubs.master.devices;

import java.util.ArrayList;
import java.util.List;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the media-manager lists the device and
 * volume dialogs read, answered from the device and media state. {@code vminitlists -javalist
 * -verbose -b} lists the volume pools and groups, {@code vminitlists -javalist -devhost host} a device host's
 * status, release, standalone volume database host, EMM server and robots; {@code vmpool -listscratch} and
 * {@code -list_catalog_backup} name the scratch and catalog backup pools.
 */
final class VmInitListsCommands {

    private final Devices devices;
    private final Media media;
    private final String master;

    VmInitListsCommands(Devices devices, Media media, String master) {
        this.devices = devices;
        this.media = media;
        this.master = master;
    }

    void install(MasterServerStandIn m) {
        m.addCommand("vminitlists", this::vminitlists);
        m.addCommandPart("vmpool", this::vmpool);
    }

    Answer vminitlists(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        String devhost = MasterServerStandIn.option(a, "-devhost");
        List<String> out = new ArrayList<String>();
        if (devhost != null) {
            synchronized (devices) {
                Devices.Host h = devices.host(devhost);
                if (h == null) {
                    return Answer.fail(70, "vminitlists: cannot connect to vmd on host " + devhost);
                }
                out.addAll(List.of("DEVICEHOST " + h.name + " - 0", "MMRELVERSION " + h.release + " " + h.version,
                        "SAVDBHOST " + master, "GDBHOST " + master));
                for (Devices.Robot r : devices.robots) {
                    if (r.host.equalsIgnoreCase(devhost)) {
                        out.add(String.join(" ", "ROBOT", String.valueOf(r.number),
                                vrts.shared.admin.RobotTypeProvider.getCommandIdentifier(r.type), r.host, master, r.path.isEmpty() ? "-" : r.path));
                    }
                }
            }
        } else if (a.contains("-b")) {
            synchronized (media) {
                for (Media.Pool p : media.pools.values()) {
                    out.add(String.join(" ", "VOLPOOL", p.name, String.valueOf(p.number), "-", "-", "-", p.description.isEmpty() ? "-" : p.description));
                }
                for (String g : media.groups()) {
                    Media.Volume v = media.group(g).get(0);
                    out.add(String.join(" ", "VOLGROUP", g, v.robotType == 0 ? "-1" : String.valueOf(v.robotNumber),
                            vrts.shared.admin.RobotTypeProvider.getCommandIdentifier(v.robotType), v.robotHost.isEmpty() ? "-" : v.robotHost,
                            String.valueOf(media.group(g).size()), String.valueOf(v.mediaType)));
                }
            }
        } else {
            return Answer.fail(1, "vminitlists: usage: vminitlists [-h host] -javalist -verbose -b | -javalist -devhost host");
        }
        return Answer.ok(out.toArray(new String[0]));
    }

    /** vmpool -h host -listscratch | -list_catalog_backup; null for the other options. */
    Answer vmpool(Session s, List<String> argv) {
        boolean scratch = argv.contains("-listscratch");
        if (!scratch && !argv.contains("-list_catalog_backup")) {
            return null;
        }
        List<String> out = new ArrayList<String>(List.of(scratch ? "Scratch pool:" : "Catalog backup pools:", "=========="));
        synchronized (media) {
            for (Media.Pool p : media.pools.values()) {
                if (scratch ? p.scratch : p.catalog) {
                    out.add(p.name);
                }
            }
        }
        return Answer.ok(out.toArray(new String[0]));
    }
}

package stubs.master.devices;

import java.util.List;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): what the getting-started page's device and
 * volume wizards ask of the device state beyond the Devices node. {@code vmoprcmd -h host -hostinfo}
 * gives a host's type (0 master, 1 media server) and release; {@code vmglob -get_gdbhost / -set_gdbhost}
 * read and set the global device database host (at first the master), {@code -delete -devhost} checks a media server's entry.
 */
final class DeviceWizardHandlers {

    private final Devices devices;
    private final MasterServerStandIn master;
    /** The global device database host. */
    private String gdbHost;

    DeviceWizardHandlers(Devices devices, MasterServerStandIn master) {
        this.devices = devices;
        this.master = master;
        gdbHost = master.getMasterName();
    }

    void install() {
        master.addCommandPart("vmoprcmd", this::vmoprcmd);
        master.addCommand("vmglob", this::vmglob);
    }

    /** vmoprcmd -h host -hostinfo; null for other options. */
    Answer vmoprcmd(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        if (!a.contains("-hostinfo")) {
            return null;
        }
        int k = a.indexOf("-h");
        String host = k >= 0 && k + 1 < a.size() ? a.get(k + 1) : master.getMasterName();
        Devices.Host h = devices.host(master.isOwnName(host) ? master.getMasterName() : host);
        if (h == null) {
            String message = "vmoprcmd: cannot connect to vmd on host " + host;
            return new Answer(70, message, List.of(message));
        }
        return Answer.ok("HOSTINFO " + (h.name.equals(master.getMasterName()) ? 0 : 1) + " 0 " + h.release + " " + h.version);
    }

    /** vmglob -h host -get_gdbhost / -set_gdbhost host / -delete -devhost h (a media server's entry; the host record goes with nbemmcmd -deletehost). */
    synchronized Answer vmglob(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        String devhost = MasterServerStandIn.option(a, "-devhost");
        if (a.contains("-delete") && devhost != null) {
            return devices.host(master.isOwnName(devhost) ? master.getMasterName() : devhost) != null ? Answer.ok()
                    : Answer.fail(1, "vmglob: " + devhost + " is not in the global device database");
        }
        int k = a.indexOf("-set_gdbhost");
        if (k >= 0 && k + 1 < a.size()) {
            gdbHost = a.get(k + 1);
            return Answer.ok();
        }
        return a.contains("-get_gdbhost") ? Answer.ok(gdbHost) : Answer.fail(20, "vmglob: invalid command usage");
    }
}

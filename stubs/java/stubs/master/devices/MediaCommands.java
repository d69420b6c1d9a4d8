package stubs.master.devices;

import java.util.List;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the media commands answered from the media
 * state: {@code bplabel} (label, relabel, quick and long erase) and {@code vmquery -vubc} (rescan the
 * barcode of a robotic volume).
 */
final class MediaCommands {

    private final Media media;

    MediaCommands(Media media) {
        this.media = media;
    }

    void install(MasterServerStandIn master) {
        master.addCommand("bplabel", this::bplabel);
        master.addCommandPart("vmquery", this::vmquery);
    }

    /** bplabel [-just_validate] [-erase [-l]] [-o] -java -m id -d type -p pool -host host. */
    Answer bplabel(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        String id = value(a, "-m");
        String pool = value(a, "-p");
        synchronized (media) {
            Media.Volume v = id == null ? null : media.volume(id);
            if (v == null) {
                return Answer.fail(1, "bplabel: media ID " + id + " is not in the volume database");
            }
            Media.Pool p = media.pools.get(v.pool);
            if (pool != null && (p == null || !p.name.equals(pool))) {
                return Answer.fail(1, "bplabel: media ID " + id + " is in pool " + (p == null ? v.pool : p.name) + ", not " + pool);
            }
            if (!v.lastWriteHost.isEmpty()) {
                return Answer.fail(1, "bplabel: media ID " + id + " holds backups of " + v.lastWriteHost + " and cannot be labelled");
            }
            if (!v.label.isEmpty() && !a.contains("-o")) {
                return Answer.fail(1, "bplabel: media ID " + id + " already has a label; overwrite was not allowed");
            }
            if (v.robotType == 0) {
                return Answer.fail(1, "bplabel: media ID " + id + " is standalone; mount it in a drive of " + value(a, "-host"));
            }
            if (a.contains("-just_validate")) {
                return Answer.ok();
            }
            v.label = a.contains("-erase") ? (a.contains("-l") ? "long erased" : "quick erased") : id;
            return Answer.ok("Media ID " + id + (a.contains("-erase") ? " was erased." : " was labelled."));
        }
    }

    /** vmquery -h host -vubc id: reads the barcode of a robotic volume again; null for other options. */
    Answer vmquery(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        String id = value(a, "-vubc");
        if (id == null) {
            return null;
        }
        synchronized (media) {
            Media.Volume v = media.volume(id);
            if (v == null) {
                return Answer.fail(35, "vmquery: media ID " + id + " does not exist in the database");
            }
            if (v.robotType == 0) {
                return Answer.fail(1, "vmquery: media ID " + id + " is not in a robot; its barcode cannot be read");
            }
            String old = v.barcode;
            v.barcode = v.barcode.isEmpty() ? id : v.barcode;
            return Answer.ok(old.equals(v.barcode) ? "Barcode of media ID " + id + " is unchanged: " + v.barcode
                    : "Barcode of media ID " + id + " updated to " + v.barcode);
        }
    }

    /** The word after option, or null. */
    static String value(List<String> a, String option) {
        int k = a.indexOf(option);
        return k >= 0 && k + 1 < a.size() ? a.get(k + 1) : null;
    }
}

package stubs.master.devices;

import java.util.List;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the media commands answered from the media
 * state: {@code bplabel} (label, relabel, quick and long erase, each a done job in the jobs list),
 * {@code vmadd} (add a volume) and {@code vmquery -vubc} (rescan the barcode of a robotic volume).
 */
final class MediaCommands {

    private final Media media;
    private stubs.master.jobs.Jobs jobs;

    MediaCommands(Media media) {
        this.media = media;
    }

    void install(MasterServerStandIn master) {
        jobs = master.jobs;
        master.addCommand("bplabel", this::bplabel);
        master.addCommandPart("vmquery", this::vmquery);
        master.addCommand("vmadd", this::vmadd);
    }

    /** vmadd -h host [-verbose] [-d desc] [-v group] -p pool [-mm max | -n cleanings] -mt type [-rt t -rn n -rh h -rc1 slot] -m id. */
    Answer vmadd(Session s, List<String> a) {
        String id = MasterServerStandIn.option(a, "-m");
        String type = MasterServerStandIn.option(a, "-mt");
        int pool = DeviceMonitorHandlers.number(String.valueOf(MasterServerStandIn.option(a, "-p")));
        int robotType = a.contains("-rt") ? vrts.shared.admin.RobotTypeProvider.getOrdinal(MasterServerStandIn.option(a, "-rt")) : 0;
        synchronized (media) {
            if (id == null || id.isEmpty() || id.length() > 6 || !MediaInventoryCommands.TYPES.contains(type) || robotType < 0) {
                return Answer.fail(20, "vmadd: invalid media ID " + id + ", media type " + type + " or robot type");
            }
            if (media.volume(id) != null) {
                return Answer.fail(34, "vmadd: media ID " + id + " is not unique in the database");
            }
            if (!media.pools.containsKey(pool)) {
                return Answer.fail(40, "vmadd: pool number " + pool + " does not exist");
            }
            Media.Volume v = new Media.Volume();
            v.mediaId = id;
            v.mediaType = MediaInventoryCommands.TYPES.indexOf(type);
            v.pool = pool;
            v.group = MasterServerStandIn.option(a, "-v") == null ? "" : MasterServerStandIn.option(a, "-v");
            v.description = MasterServerStandIn.option(a, "-d") == null ? "" : MasterServerStandIn.option(a, "-d");
            v.maxMounts = Math.max(0, DeviceMonitorHandlers.number(String.valueOf(MasterServerStandIn.option(a, "-mm"))));
            v.cleanings = Math.max(0, DeviceMonitorHandlers.number(String.valueOf(MasterServerStandIn.option(a, "-n"))));
            v.robotType = robotType;
            if (robotType != 0) {
                v.robotNumber = DeviceMonitorHandlers.number(String.valueOf(MasterServerStandIn.option(a, "-rn")));
                v.robotHost = String.valueOf(MasterServerStandIn.option(a, "-rh"));
                v.slot = DeviceMonitorHandlers.number(String.valueOf(MasterServerStandIn.option(a, "-rc1")));
            }
            media.volumes.add(v);
            return Answer.ok("Media ID " + id + " added.");
        }
    }

    /** Activity Monitor's job types of a label and an erase. */
    private static final int LABEL_JOB = 8, ERASE_JOB = 9;

    /** bplabel [-just_validate] [-erase [-l]] [-o] -java -m id -d type -p pool -host host; the check (never sent with -o) leaves an existing label to the real run. */
    Answer bplabel(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        String id = MasterServerStandIn.option(a, "-m");
        String pool = MasterServerStandIn.option(a, "-p");
        synchronized (media) {
            Media.Volume v = id == null ? null : media.volume(id);
            if (v == null) {
                return refused("bplabel: media ID " + id + " is not in the volume database");
            }
            Media.Pool p = media.pools.get(v.pool);
            if (pool != null && (p == null || !p.name.equals(pool))) {
                return refused("bplabel: media ID " + id + " is in pool " + (p == null ? v.pool : p.name) + ", not " + pool);
            }
            if (!v.lastWriteHost.isEmpty()) {
                return refused("bplabel: media ID " + id + " holds backups of " + v.lastWriteHost + " and cannot be labelled");
            }
            if (!v.label.isEmpty() && !a.contains("-o") && !a.contains("-just_validate")) {
                return refused("bplabel: media ID " + id + " already has a label; overwrite was not allowed");
            }
            if (v.robotType == 0) {
                return refused("bplabel: media ID " + id + " is standalone; mount it in a drive of " + MasterServerStandIn.option(a, "-host"));
            }
            if (a.contains("-just_validate")) {
                return Answer.ok();
            }
            v.label = a.contains("-erase") ? (a.contains("-l") ? "long erased" : "quick erased") : id;
            String done = "Media ID " + id + (a.contains("-erase") ? " was erased." : " was labelled.");
            stubs.master.jobs.Jobs.Job job = jobs.add(a.contains("-erase") ? ERASE_JOB : LABEL_JOB, "", "", "");
            job.state = 3;
            job.server = MasterServerStandIn.option(a, "-host") == null ? "" : MasterServerStandIn.option(a, "-host");
            job.endTime = job.startTime;
            job.log.add(done);
            return Answer.ok(done);
        }
    }

    /** vmquery -h host -vubc id: reads the barcode of a robotic volume again; -a/-rn n/-rt type -w lists volumes; null for other options. */
    Answer vmquery(Session s, List<String> argv) {
        List<String> a = DeviceMonitorHandlers.words(argv);
        String id = MasterServerStandIn.option(a, "-vubc");
        if (id == null) {
            return a.contains("-w") ? list(a) : null;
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

    /** The VOLUME5.0 lines of all volumes, or of those in robot -rn or of robot type -rt. */
    private Answer list(List<String> a) {
        String rn = MasterServerStandIn.option(a, "-rn");
        String rt = MasterServerStandIn.option(a, "-rt");
        List<String> out = new java.util.ArrayList<String>();
        synchronized (media) {
            for (Media.Volume v : media.volumes) {
                String type = vrts.shared.admin.RobotTypeProvider.getDisplayName(v.robotType);
                if ((rn == null || v.robotType != 0 && rn.equals(String.valueOf(v.robotNumber))) && (rt == null || type.equalsIgnoreCase(rt))) {
                    Media.Pool p = media.pools.get(v.pool);
                    out.add(String.join(" ", "VOLUME5.0", v.mediaId, "-", vrts.shared.admin.MediaTypeProvider.getDisplayName(v.mediaType),
                            dash(v.barcode), dash(v.robotHost), type, v.robotType == 0 ? "-" : String.valueOf(v.robotNumber),
                            v.slot < 0 ? "-" : String.valueOf(v.slot), "-", dash(v.group), p == null ? "-" : p.name, String.valueOf(v.mounts),
                            String.valueOf(v.maxMounts), String.valueOf(v.cleanings), String.valueOf(v.created), "0", "0", "0",
                            String.valueOf(v.expiration), "0", "-", "0", "0", "-", "-", "50", "-", v.description));
                }
            }
        }
        return Answer.ok(out.toArray(new String[0]));
    }

    /** A refusal of bplabel: its message is also its output, where the console's volume agent reads it. */
    private static Answer refused(String message) {
        return new Answer(1, message, List.of(message));
    }

    private static String dash(String s) {
        return s.isEmpty() ? "-" : s;
    }

}

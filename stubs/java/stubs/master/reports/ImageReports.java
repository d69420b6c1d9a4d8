package stubs.master.reports;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;
import stubs.master.catalog.ImageCatalog;
import stubs.master.catalog.ImageCatalog.Fragment;
import stubs.master.catalog.ImageCatalog.Image;
import stubs.master.devices.DevicesArea;
import stubs.master.devices.Media;

/**
 * Part of the stand-in master server (not the product): the image and media reports, read from
 * the shared image catalog: bpimmedia (images with their fragments, on tape or disk), bpimagelist
 * -g (client backups), -M with -client (a client's images with their fragments, as a restore asks for
 * them) and -media (tape written), and bpmedialist -mlist, -summary and -mcontents
 * (the tape media of the catalog's tape fragments, with their volume records from the media state;
 * a -mlist line has 26 fields, 27 with -ls, whose hold field the media lists report reads; -summary -v adds each
 * medium's images and kilobytes to its line, -brief not).
 */
final class ImageReports {

    /** Disk type of the catalog's disk fragments (basic disk). */
    static final int BASIC_DISK = 1;
    /** Media type (2, removable) and density (6, half-inch cartridge) of the tape fragments. */
    static final String TAPE = "2 6";

    private final MasterServerStandIn master;
    private final ImageCatalog catalog;

    ImageReports(MasterServerStandIn master) {
        this.master = master;
        this.catalog = master.catalog;
    }

    private static Answer found(List<String> lines) {
        return lines.isEmpty() ? Answer.fail(227, "no entity was found") : Answer.ok(lines);
    }

    private static Answer invalid(String program, String option) {
        return Answer.fail(20, program + ": invalid command parameter " + option);
    }

    Answer bpimmedia(Session s, List<String> argv) {
        Options o = new Options(argv, "-l -tape -disk", "-dt -client -mediaid -M");
        if (o.bad != null) {
            return invalid("bpimmedia", o.bad);
        }
        List<String> lines = new ArrayList<String>();
        for (Image i : catalog.list()) {
            if (!o.matches("-client", i.client)) {
                continue;
            }
            List<String> frags = new ArrayList<String>();
            for (Fragment f : i.fragments) {
                boolean diskType = o.matches("-dt", "0") || o.matches("-dt", "" + BASIC_DISK);
                if ((!o.has("-tape") || !f.disk) && (!o.has("-disk") || f.disk && diskType)
                        && o.matches("-mediaid", f.mediaId)) {
                    frags.add(frag(i, f) + " " + (f.disk ? BASIC_DISK : 0) + " *NULL* " + held(i, f));
                }
            }
            if (!frags.isEmpty()) {
                lines.add("IMAGE " + i.client + " 0 " + i.backupId + " " + i.policy + " " + i.policyType + " "
                        + i.schedule + " " + i.scheduleType + " 0 " + i.files.size() + " " + i.kbytes + " 0 0 "
                        + (i.holdMask != 0 ? 1 : 0));
                lines.addAll(frags);
            }
        }
        return found(lines);
    }

    /** The fields a fragment's FRAG line starts with, the same in bpimmedia and bpimagelist -M. */
    private static String frag(Image i, Fragment f) {
        return "FRAG " + f.copy + " " + f.number + " " + f.kbytes + " 0 " + (f.disk ? "0 0" : TAPE) + " " + f.number + " "
                + f.mediaId + " " + f.host + " 65536 0 " + i.backupTime + " 0 0 *NULL* " + f.expiration + " 0 " + i.retentionLevel;
    }

    /** 1 when the fragment's copy is on hold, else 0. */
    static int held(Image i, Fragment f) {
        return (i.holdMask & 1 << f.copy) != 0 ? 1 : 0;
    }

    Answer bpimagelist(Session s, List<String> argv) {
        boolean withFragments = argv.contains("-M") && argv.contains("-client") && !argv.contains("-g");
        if (!argv.contains("-g") && !argv.contains("-media") && !withFragments) {
            return null;
        }
        Options o = new Options(argv, "-l -g -media -X", "-d -e -client -server -M");
        if (o.bad != null) {
            return invalid("bpimagelist", o.bad);
        }
        long from = o.number("-d", 0);
        long to = o.number("-e", Long.MAX_VALUE);
        List<String> lines = new ArrayList<String>();
        if (o.has("-media")) {
            for (Medium m : media(from, to)) {
                if (o.matches("-server", m.server)) {
                    lines.add(m.id + " " + m.server + " " + m.lastWritten + " " + m.fragments.size() + " " + m.kbytes
                            + " " + m.retentionLevel() + " " + m.held());
                }
            }
            return found(lines);
        }
        for (Image i : catalog.list()) {
            if (i.backupTime >= from && i.backupTime <= to && (o.matches("-client", i.client)
                    || withFragments && master.isOwnName(i.client) && master.isOwnName(o.get("-client")))) {
                lines.add("IMAGE " + i.client + " 0 0 " + i.backupTime + " " + i.backupId + " " + i.policy + " "
                        + i.policyType + " 0 0 " + i.schedule + " " + i.scheduleType + " " + i.retentionLevel + " "
                        + i.backupTime + " 0 " + i.expiration + " 0 0 " + i.kbytes + " " + i.files.size()
                        + " 0 0 0 0 0 0 0 " + i.primaryCopy + " 0 0 0 0 0 0 0 0 0 0 *NULL* 0 0 0 6 *NULL*"
                        + " 0 0 0 0 0 0 0 0 0 0 0 0 0 0 " + (i.holdMask != 0 ? 1 : 0));
                for (Fragment f : withFragments ? i.fragments : List.<Fragment>of()) {
                    // A disk fragment's media subtype is 6, a tape's 0.
                    lines.add(frag(i, f) + " 0 *NULL* 0 " + (f.disk ? 6 : 0) + " 0 0 0 0");
                }
            }
        }
        return found(lines);
    }

    Answer bpmedialist(Session s, List<String> argv) {
        if (!argv.contains("-mlist") && !argv.contains("-mcontents") && !argv.contains("-summary")) {
            return null;
        }
        Options o = new Options(argv, "-ls -q -l -mlist -mcontents -summary -v -brief", "-owner -ev -p -priority -M");
        if (o.bad != null) {
            return invalid("bpmedialist", o.bad);
        }
        List<String> lines = new ArrayList<String>();
        List<Medium> media = new ArrayList<Medium>();
        for (Medium m : media(0, Long.MAX_VALUE)) {
            if (o.matches("-owner", m.owner) && o.matches("-ev", m.id) && o.matches("-p", m.pool)) {
                media.add(m);
            }
        }
        if (o.has("-mcontents")) {
            if (!o.has("-ev")) {
                return Answer.fail(20, "bpmedialist: -mcontents needs a media id (-ev)");
            }
            for (Medium m : media) {
                lines.add(m.id + " 0 0 0 0 " + m.allocated + " " + m.lastWritten);
                for (Object[] f : m.fragments) {
                    Image i = (Image) f[0];
                    Fragment g = (Fragment) f[1];
                    lines.add(m.id + " " + i.backupId + " " + i.backupTime + " " + g.expiration + " "
                            + i.retentionLevel + " " + g.number + " " + g.number + " 65536 0 0 0 0 0 0 0 " + g.copy);
                }
            }
        } else if (o.has("-mlist")) {
            for (Medium m : media) {
                lines.add(m.id + " *NULL* 0 6 " + m.allocated + " " + m.lastWritten + " " + m.expiration + " 0 "
                        + m.kbytes + " " + m.fragments.size() + " " + m.fragments.size() + " " + m.retentionLevel()
                        + " " + m.poolNumber + " 0 " + m.status + " 0 0 0 0 0 0 0 0 0 0 "
                        + (o.has("-ls") ? m.held() + " " : "") + m.owner);
            }
        } else {
            lines.add("SUMMARY STATISTICS");
            lines.add("  Number of Active Media: " + media.size());
            for (Medium m : media) {
                lines.add("  " + m.id + "  " + m.owner + "  " + m.pool
                        + (o.has("-v") ? "  " + m.fragments.size() + " images  " + m.kbytes + " KB" : ""));
            }
        }
        return found(lines);
    }

    /**
     * One tape medium holding catalog fragments: its volume record from the media state when there is
     * one (pool, status, owner, allocation), and its fragments (image, fragment) written in a range.
     */
    private static final class Medium {
        String id;
        /** The media server that wrote it, and its owner (the volume's, else that server). */
        String server;
        String owner;
        String pool = "None";
        int poolNumber;
        int status;
        long allocated = Long.MAX_VALUE;
        long lastWritten;
        long expiration;
        long kbytes;
        final List<Object[]> fragments = new ArrayList<Object[]>();

        /** 1 when a copy on it is on hold, else 0. */
        int held() {
            int held = 0;
            for (Object[] f : fragments) {
                held |= ImageReports.held((Image) f[0], (Fragment) f[1]);
            }
            return held;
        }

        /** The level of its images, -1 when they have several. */
        int retentionLevel() {
            int level = ((Image) fragments.get(0)[0]).retentionLevel;
            for (Object[] f : fragments) {
                if (((Image) f[0]).retentionLevel != level) {
                    return -1;
                }
            }
            return level;
        }
    }

    /** The tape media with fragments of images written in the range. */
    private List<Medium> media(long from, long to) {
        Map<String, Medium> media = new LinkedHashMap<String, Medium>();
        for (Image i : catalog.list()) {
            for (Fragment f : i.fragments) {
                if (f.disk || f.mediaId.isEmpty() || i.backupTime < from || i.backupTime > to) {
                    continue;
                }
                Medium m = media.computeIfAbsent(f.mediaId, id -> volume(id, f.host));
                m.allocated = Math.min(m.allocated, i.backupTime);
                m.lastWritten = Math.max(m.lastWritten, i.backupTime);
                m.expiration = Math.max(m.expiration, f.expiration);
                m.kbytes += f.kbytes;
                m.fragments.add(new Object[] { i, f });
            }
        }
        return new ArrayList<Medium>(media.values());
    }

    /** A medium for the media id, with its volume's pool, status, owner and creation time from the media state. */
    private Medium volume(String id, String host) {
        Medium m = new Medium();
        m.id = id;
        m.server = host.isEmpty() ? "*NULL*" : host;
        m.owner = m.server;
        DevicesArea devices = master.area(DevicesArea.class);
        Media.Volume v = devices == null || devices.media == null ? null : devices.media.volume(id);
        if (v != null) {
            m.poolNumber = v.pool;
            Media.Pool pool = devices.media.pools.get(v.pool);
            m.pool = pool == null ? m.pool : pool.name;
            m.status = v.status;
            m.owner = v.owner.isEmpty() ? m.owner : v.owner;
            m.allocated = v.created;
        }
        return m;
    }
}

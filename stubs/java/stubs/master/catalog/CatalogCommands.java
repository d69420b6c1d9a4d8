package stubs.master.catalog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.catalog.ImageCatalog.Fragment;
import stubs.master.catalog.ImageCatalog.Image;
import stubs.master.storage.StorageArea;
import stubs.master.storage.StorageUnits;

/**
 * Part of the stand-in master server (not the product): the Catalog node's commands over the image
 * catalog. bpverify / bpduplicate -PD and bpimport -PM list the images (one line a copy) that a verify,
 * duplicate or import would take (no copy is a snapshot or locked: WORM states -1, "no"); bpverify verifies, bpduplicate adds copies (or -npc sets the primary
 * copy), bpimport -create_db_info reads a media id's images that the catalog does not hold (phase 1) and
 * bpimport -Bidfile brings them into the catalog (phase 2); bpexpdate expires copies (an image without
 * copies leaves the catalog), nbdelete. Each run writes its results log (-L) and adds a job.
 */
final class CatalogCommands {

    /** Activity Monitor job types of the runs. */
    private static final int VERIFY = 3, DUPLICATE = 4, IMPORT = 5;

    /** Images on media that the catalog does not hold (found by import phase 1), by media id. */
    final Map<String, List<Image>> onMedia = new LinkedHashMap<String, List<Image>>();

    /** Images read by import phase 1, waiting for phase 2. */
    final List<Image> phase1 = new ArrayList<Image>();

    private final MasterServerStandIn master;
    private final ImageCatalog catalog;

    CatalogCommands(MasterServerStandIn master) {
        this.master = master;
        this.catalog = master.catalog;
        master.addCommand("bpverify", (s, a) -> a.contains("-PD") ? list(a, catalog.list()) : verify(a));
        master.addCommand("bpduplicate", (s, a) -> a.contains("-PD") ? list(a, catalog.list())
                : a.contains("-npc") ? primary(a) : duplicate(a));
        master.addCommand("bpimport", (s, a) -> a.contains("-PM") ? list(a, phase1())
                : a.contains("-create_db_info") ? importPhase1(a) : importPhase2(a));
        master.addCommand("bpexpdate", (s, a) -> expire(a));
        master.addCommand("nbdelete", (s, a) -> a.contains("-allvolumes") ? Answer.ok()
                : Answer.fail(1, "nbdelete: unsupported option"));
    }


    private static long number(List<String> a, String option, long dflt) {
        String v = MasterServerStandIn.option(a, option);
        return v == null ? dflt : Long.parseLong(v);
    }

    private synchronized List<Image> phase1() {
        return new ArrayList<Image>(phase1);
    }

    /** One line a copy of each image that the search options take (-s -e -class -client -cn/-primary -id). */
    private Answer list(List<String> a, List<Image> images) {
        List<String> lines = new ArrayList<String>();
        try {
            long from = number(a, "-s", 0), to = number(a, "-e", Long.MAX_VALUE);
            int copy = (int) number(a, "-cn", 0);
            for (Image i : images) {
                if (i.backupTime < from || i.backupTime > to || !matches(a, "-class", i.policy)
                        || !matches(a, "-client", i.client)) {
                    continue;
                }
                for (int c : i.copies()) {
                    List<String> media = media(i, c);
                    if ((copy == 0 || c == copy) && (!a.contains("-primary") || c == i.primaryCopy)
                            && (MasterServerStandIn.option(a, "-id") == null || media.contains(MasterServerStandIn.option(a, "-id")))) {
                        lines.add(i.backupTime + " " + i.policy + " " + i.schedule + " " + i.backupId + " "
                                + host(i, c) + " " + String.join(" ", media.subList(0, 1)) + " " + c + " "
                                + (c == i.primaryCopy ? 1 : 0) + " 0 " + host(i, c) + " 0 " + i.holdMask + " 0 0 0 -1 -1 0"
                                + (media.size() > 1 ? " " + String.join(" ", media.subList(1, media.size())) : ""));
                    }
                }
            }
        } catch (NumberFormatException e) {
            return Answer.fail(1, "invalid number: " + e.getMessage());
        }
        return lines.isEmpty() ? Answer.fail(227, "no entity was found") : Answer.ok(lines);
    }

    private static boolean matches(List<String> a, String option, String v) {
        return MasterServerStandIn.option(a, option) == null || MasterServerStandIn.option(a, option).equals(v);
    }

    /** The media ids of a copy, in fragment order. */
    private static List<String> media(Image i, int copy) {
        List<String> ids = new ArrayList<String>();
        for (Fragment f : i.fragments) {
            if (f.copy == copy && !ids.contains(f.mediaId)) {
                ids.add(f.mediaId);
            }
        }
        return ids;
    }

    private static String host(Image i, int copy) {
        for (Fragment f : i.fragments) {
            if (f.copy == copy) {
                return f.host;
            }
        }
        return "*NULL*";
    }

    /** The lines of the -Bidfile file the console wrote; null when it is missing. */
    private List<String> bidFile(List<String> a) {
        String path = MasterServerStandIn.option(a, "-Bidfile");
        return path == null ? null : master.getFiles().get(path);
    }

    /** Appends to the results log of -L and adds a done job of the type. */
    private void log(List<String> a, int jobType, String client, List<String> lines, int status) {
        String path = MasterServerStandIn.option(a, "-L");
        if (path != null) {
            synchronized (master.getFiles()) {
                master.getFiles().computeIfAbsent(path, k -> new ArrayList<String>()).addAll(lines);
            }
        }
        stubs.master.jobs.Jobs.Job job = master.jobs.add(jobType, "", "", client);
        job.state = 3;
        job.status = status;
        job.server = master.getMasterName();
        job.endTime = job.startTime;
        job.log.addAll(lines);
    }

    /** The images of the -Bidfile, or of the search options when there is none. */
    private List<Image> chosen(List<String> a) {
        List<String> ids = bidFile(a);
        if (ids == null) {
            List<Image> out = new ArrayList<Image>();
            for (Image i : catalog.list()) {
                if (i.backupTime >= number(a, "-s", 0) && i.backupTime <= number(a, "-e", Long.MAX_VALUE)
                        && matches(a, "-class", i.policy) && matches(a, "-client", i.client)) {
                    out.add(i);
                }
            }
            return out;
        }
        List<Image> out = new ArrayList<Image>();
        for (String id : ids) {
            Image i = catalog.find(id.trim().split("\\s+")[0]);
            if (i != null) {
                out.add(i);
            }
        }
        return out;
    }

    private Answer verify(List<String> a) {
        List<Image> images = chosen(a);
        if (images.isEmpty()) {
            return Answer.fail(227, "no entity was found");
        }
        for (Image i : images) {
            int copy = a.contains("-cn") ? (int) number(a, "-cn", 1) : i.primaryCopy;
            boolean ok = i.copies().contains(copy);
            log(a, VERIFY, i.client, Collections.singletonList(ok ? "Verify of " + i.backupId + " copy " + copy
                    + " completed successfully" : "Verify of " + i.backupId + " failed: no copy " + copy), ok ? 0 : 85);
        }
        return Answer.ok();
    }

    private Answer duplicate(List<String> a) {
        List<Image> images = chosen(a);
        if (images.isEmpty()) {
            return Answer.fail(227, "no entity was found");
        }
        int count = (int) number(a, "-number_copies", 1);
        String units = MasterServerStandIn.option(a, "-dstunit");
        List<String> dst = units == null ? Collections.<String>emptyList() : Arrays.asList(units.split(","));
        StorageUnits stus = master.area(StorageArea.class).units;
        for (Image i : images) {
            int from = a.contains("-cn") ? (int) number(a, "-cn", 1) : i.primaryCopy;
            if (i.copies().size() + count > 10) {
                log(a, DUPLICATE, i.client, Collections.singletonList("Duplicate of " + i.backupId
                        + " failed: an image has at most 10 copies"), 1);
                continue;
            }
            List<String> done = new ArrayList<String>();
            for (int n = 0; n < count; n++) {
                String label = n < dst.size() ? dst.get(n) : "*NULL*";
                StorageUnits.Unit u = stus.units.get(label);
                if (u == null) {
                    done.add("Duplicate of " + i.backupId + " failed: storage unit " + label + " does not exist");
                    continue;
                }
                int copy = i.copies().last() + 1;
                for (Fragment f : new ArrayList<Fragment>(i.fragments)) {
                    if (f.copy == from) {
                        Fragment d = new Fragment();
                        d.copy = copy;
                        d.number = f.number;
                        d.kbytes = f.kbytes;
                        d.expiration = f.expiration;
                        d.storageUnit = u.label;
                        d.host = u.host.startsWith("_") ? master.getMasterName() : u.host;
                        d.disk = u.type == 0;
                        d.mediaId = d.disk ? "@" + u.label : "D" + String.format("%05d", copy * 100 + f.number);
                        i.fragments.add(d);
                    }
                }
                done.add("Duplicate of " + i.backupId + " copy " + from + " to copy " + copy + " on " + u.label
                        + " completed successfully");
            }
            if (a.contains("-set_primary")) {
                i.primaryCopy = (int) number(a, "-set_primary", i.primaryCopy);
            }
            log(a, DUPLICATE, i.client, done, String.join(" ", done).contains("failed") ? 1 : 0);
        }
        return Answer.ok();
    }

    /** bpduplicate -npc COPY -backupid ID: the copy becomes the primary copy. */
    private Answer primary(List<String> a) {
        Image i = catalog.find(String.valueOf(MasterServerStandIn.option(a, "-backupid")));
        int copy = (int) number(a, "-npc", 0);
        if (i == null || !i.copies().contains(copy)) {
            return Answer.fail(227, "no entity was found");
        }
        i.primaryCopy = copy;
        return Answer.ok();
    }

    /** bpexpdate -Bidfile F (lines "backupid copy") -d 0: those copies expire; images without copies leave. */
    private Answer expire(List<String> a) {
        List<String> ids = bidFile(a);
        if (ids == null || !"0".equals(MasterServerStandIn.option(a, "-d"))) {
            return Answer.fail(1, "bpexpdate: -Bidfile and -d 0 are required");
        }
        List<String> failed = new ArrayList<String>();
        for (String line : ids) {
            String[] f = line.trim().split("\\s+");
            Image i = catalog.find(f[0]);
            int copy = f.length > 1 ? Integer.parseInt(f[1]) : 0;
            if (i == null || (copy != 0 && !i.copies().contains(copy))) {
                failed.add("db_update_and_change_expire_query failed: Backup id: " + f[0] + " Copy number: "
                        + copy + ". no entity was found.");
            } else if ((i.holdMask & (1 << copy)) != 0) {
                failed.add("db_update_and_change_expire_query failed: Backup id: " + f[0] + " Copy number: "
                        + copy + ". the image copy is on hold.");
            } else {
                i.fragments.removeIf(fr -> copy == 0 || fr.copy == copy);
                if (i.fragments.isEmpty()) {
                    catalog.remove(i.backupId);
                } else if (i.primaryCopy == copy) {
                    i.primaryCopy = i.copies().first();
                }
            }
        }
        return failed.isEmpty() ? Answer.ok() : new Answer(1, "bpexpdate: not every image expired", failed);
    }

    /** bpimport -create_db_info -id MEDIA: the images on the media that the catalog lacks wait for phase 2. */
    private synchronized Answer importPhase1(List<String> a) {
        String media = MasterServerStandIn.option(a, "-id");
        List<Image> found = onMedia.get(media);
        if (found == null) {
            log(a, IMPORT, "", Collections.singletonList("Import phase 1 of " + media + " failed: media not found"), 96);
            return Answer.ok();
        }
        List<String> lines = new ArrayList<String>();
        for (Image i : found) {
            if (catalog.find(i.backupId) == null && !phase1.contains(i)) {
                phase1.add(i);
                lines.add("Found image " + i.backupId + " on " + media);
            }
        }
        lines.add("Import phase 1 of " + media + " completed successfully");
        log(a, IMPORT, "", lines, 0);
        return Answer.ok();
    }

    /** bpimport -Bidfile F: the images read by phase 1 enter the catalog. */
    private synchronized Answer importPhase2(List<String> a) {
        List<String> ids = bidFile(a);
        if (ids == null) {
            return Answer.fail(1, "bpimport: the images to import are required (-Bidfile)");
        }
        for (String id : ids) {
            for (Image i : new ArrayList<Image>(phase1)) {
                if (i.backupId.equals(id.trim()) && catalog.find(i.backupId) == null) {
                    catalog.add(i);
                    phase1.remove(i);
                    log(a, IMPORT, i.client, Collections.singletonList("Import of " + i.backupId
                            + " completed successfully"), 0);
                }
            }
        }
        return Answer.ok();
    }
}

package stubs.master.catalog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.catalog.ImageCatalog.Fragment;
import stubs.master.catalog.ImageCatalog.Image;
import stubs.master.storage.StorageArea;
import stubs.master.storage.StorageUnits;

/**
 * Part of the stand-in master server (not the product): backups of the catalog itself and their
 * recovery. bpsyncinfo -doBackup backs the catalog up now onto the first disk storage unit (an image of
 * policy type NBU-Catalog, a catalog backup job and a disaster recovery file under {@link #DR_DIR});
 * bpsyncinfo -l lists the catalog backup configuration (last destination and the catalog paths);
 * bprecover -ldr reads a recovery file (-path) or a media id (-m) and bprecover -r recovers from a catalog
 * backup, writing its log (-L).
 */
final class CatalogBackups {

    /** Where the disaster recovery files of the catalog backups are written. */
    static final String DR_DIR = "/usr/openv/cyvira/db/DR/";

    /** Policy type of catalog backups; Activity Monitor job types of a catalog backup and a restore. */
    private static final int CATALOG_POLICY_TYPE = 35, CATALOG_BACKUP_JOB = 6, RESTORE_JOB = 2;

    private static final List<String> CATALOG_PATHS = Arrays.asList("/usr/openv/cyvira/db", "/usr/openv/volmgr/database");

    private final MasterServerStandIn master;

    CatalogBackups(MasterServerStandIn master) {
        this.master = master;
        master.addCommand("bpsyncinfo", (s, a) -> a.contains("-doBackup") ? backup()
                : a.contains("-l") ? list() : Answer.fail(1, "bpsyncinfo: unsupported option"));
        master.addCommand("bprecover", (s, a) -> a.contains("-ldr") ? load(a)
                : a.contains("-r") ? recover(a) : Answer.fail(1, "bprecover: unsupported option"));
    }


    private List<Image> catalogBackups() {
        List<Image> out = new ArrayList<Image>();
        for (Image i : master.catalog.list()) {
            if (i.policyType == CATALOG_POLICY_TYPE) {
                out.add(i);
            }
        }
        return out;
    }

    private synchronized Answer backup() {
        StorageUnits.Unit disk = null;
        for (StorageUnits.Unit u : master.area(StorageArea.class).units.units.values()) {
            if (u.type == 0 && disk == null) {
                disk = u;
            }
        }
        if (disk == null) {
            return Answer.fail(1, "no disk storage unit is configured for the catalog backup");
        }
        Image i = new Image();
        i.backupTime = System.currentTimeMillis() / 1000L;
        while (master.catalog.find(master.getMasterName() + "_" + i.backupTime) != null) {
            i.backupTime++;
        }
        i.client = master.getMasterName();
        i.backupId = i.client + "_" + i.backupTime;
        i.policy = "catalog_backup";
        i.policyType = CATALOG_POLICY_TYPE;
        i.schedule = "full";
        i.expiration = i.backupTime + 14 * 24 * 3600;
        i.kbytes = 4096;
        i.files.addAll(CATALOG_PATHS);
        Fragment f = new Fragment();
        f.mediaId = "@" + disk.label;
        f.storageUnit = disk.label;
        f.host = master.getMasterName();
        f.disk = true;
        f.kbytes = i.kbytes;
        f.expiration = i.expiration;
        i.fragments.add(f);
        master.catalog.add(i);
        master.getFiles().put(DR_DIR + i.backupId + "_FULL", new ArrayList<String>(Arrays.asList(i.backupId,
                "Backup time: " + i.backupTime, "Media: " + f.mediaId, "Storage unit: " + disk.label)));
        stubs.master.jobs.Jobs.Job job = master.jobs.add(CATALOG_BACKUP_JOB, i.policy, i.schedule, i.client);
        job.state = 3;
        job.server = master.getMasterName();
        job.storageUnit = disk.label;
        job.endTime = job.startTime;
        job.kbytes = i.kbytes;
        return Answer.ok();
    }

    /** SYNC line, then the SYNCSERV line: server, last id, first destination (id, type, density, times), second, paths. */
    private Answer list() {
        List<Image> backups = catalogBackups();
        Image last = backups.isEmpty() ? null : backups.get(backups.size() - 1);
        String first = last == null ? "*NULL* -1 0 0 0" : last.fragments.get(0).mediaId + " 0 0 " + last.backupTime + " 0";
        return Answer.ok("SYNC 0 0 0", "SYNCSERV " + master.getMasterName() + " " + (last == null ? "*NULL*"
                : last.backupId) + " " + first + " 0 0 *NULL* -1 0 0 0 0 0 0 0 0 0 " + String.join(" ", CATALOG_PATHS));
    }

    /** The lines of a recovery file (-path) or of the recovery file of the catalog backup on a media id (-m). */
    private Answer load(List<String> a) {
        String path = MasterServerStandIn.option(a, "-path");
        if (path == null) {
            for (Image i : catalogBackups()) {
                for (Fragment f : i.fragments) {
                    if (f.mediaId.equals(MasterServerStandIn.option(a, "-m"))) {
                        path = DR_DIR + i.backupId + "_FULL";
                    }
                }
            }
        }
        List<String> lines = path == null ? null : master.getFiles().get(path);
        if (lines == null || lines.isEmpty() || master.catalog.find(lines.get(0)) == null) {
            String message = "no catalog backup recovery file was found: " + (path == null ? MasterServerStandIn.option(a, "-m") : path);
            return new Answer(2, message, Arrays.asList(message));
        }
        return Answer.ok(new ArrayList<String>(lines));
    }

    /** bprecover -r -imgdb -partial|-full -bid ID [-priority N] -L LOG: recovers the catalog from that catalog backup. */
    private Answer recover(List<String> a) {
        Image i = master.catalog.find(String.valueOf(MasterServerStandIn.option(a, "-bid")));
        if (i == null || i.policyType != CATALOG_POLICY_TYPE) {
            return new Answer(1, "not a catalog backup: " + MasterServerStandIn.option(a, "-bid"),
                    Arrays.asList("Catalog recovery failed: " + MasterServerStandIn.option(a, "-bid") + " is not a catalog backup"));
        }
        List<String> log = Arrays.asList("Recovering the catalog (" + (a.contains("-full") ? "full" : "partial")
                + ") from " + i.backupId, "Catalog recovery completed successfully");
        String path = MasterServerStandIn.option(a, "-L");
        if (path != null) {
            master.getFiles().put(path, new ArrayList<String>(log));
        }
        stubs.master.jobs.Jobs.Job job = master.jobs.add(RESTORE_JOB, i.policy, i.schedule, i.client);
        job.state = 3;
        job.server = master.getMasterName();
        job.endTime = job.startTime;
        String priority = MasterServerStandIn.option(a, "-priority");
        job.priority = priority == null ? 0 : Integer.parseInt(priority);
        job.log.addAll(log);
        return Answer.ok();
    }
}

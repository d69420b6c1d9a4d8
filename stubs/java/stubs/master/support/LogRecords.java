package stubs.master.support;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in master server (not the product): the Logging Assistant's records (cases)
 * with the hosts, categories and processes whose debug logging they enabled, their state and the
 * operation running on them, and the log categories a host type offers.
 */
final class LogRecords {

    /** How long a collect, upload or nbsu operation runs before it completes, in seconds. */
    static final long OPERATION_SECONDS = 20;

    /** The hosts, categories and processes of one host type in a record. */
    static final class Selection {
        List<String> hosts = new ArrayList<String>();
        List<String> categories = new ArrayList<String>();
        List<String> processes = new ArrayList<String>();
        boolean enableLogs;
    }

    /** One record. Times are seconds since 1970; -1 for none. */
    static final class Record {
        String id;
        String description = "";
        long created;
        long lastActivity;
        long logsEnabled = -1;
        /** Logging was disabled; the time it was last enabled stays, so the logs can still be collected. */
        boolean logsOff;
        long lastUpload = -1;
        String status = "Active";
        String progress = "";
        int jobId;
        String stagingDir = "";
        /** Operation in progress (collectlogs, uploadlogs, collectnbsu) and when it completes; null when none. */
        String operation;
        long operationEnds;
        final Map<String, Selection> selections = new LinkedHashMap<String, Selection>();

        boolean logsOn() {
            return logsEnabled >= 0 && !logsOff;
        }
    }

    /** One log category: its processes on a master, a media server and a client. */
    static final class Category {
        final String key;
        final String displayName;
        final String[] master;
        final String[] media;
        final String[] client;

        Category(String key, String displayName, String[] master, String[] media, String[] client) {
            this.key = key;
            this.displayName = displayName;
            this.master = master;
            this.media = media;
            this.client = client;
        }
    }

    /** The host types of a record, as the command names them. */
    static final String[] TYPES = { "MASTER", "MEDIA", "CLIENT" };

    final Map<String, Record> records = new LinkedHashMap<String, Record>();

    final List<Category> categories = new ArrayList<Category>();

    private int lastJobId;

    LogRecords() {
        categories.add(new Category("BACKUP", "Backup", new String[] { "nbpem", "nbjm", "bprd" },
                new String[] { "bpbrm", "bptm" }, new String[] { "bpbkar", "bpcd" }));
        categories.add(new Category("RESTORE", "Restore", new String[] { "bprd", "bpdbm" },
                new String[] { "bpbrm", "bptm" }, new String[] { "tar", "bpcd" }));
        categories.add(new Category("DEVICE", "Device configuration", new String[] { "nbemm" },
                new String[] { "ltid", "vmd" }, new String[0]));
        long now = System.currentTimeMillis() / 1000L;
        Record r = new Record();
        r.id = "case-1001";
        r.description = "Backups of client1 slow";
        r.created = now - 3 * 86400;
        r.lastActivity = now - 86400;
        r.jobId = ++lastJobId;
        r.progress = "Completed";
        records.put(r.id, r);
    }

    synchronized int nextJobId() {
        return ++lastJobId;
    }

    /** Completes the operations whose time has come. */
    void settle(long now) {
        for (Record r : records.values()) {
            if (r.operation != null && now >= r.operationEnds) {
                if (!r.operation.equals("collectnbsu") && !r.operation.equals("collectlogs")) {
                    r.lastUpload = now;
                }
                r.operation = null;
                r.progress = "Completed";
                r.lastActivity = now;
            }
        }
    }
}

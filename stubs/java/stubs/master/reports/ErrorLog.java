package stubs.master.reports;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in master server (not the product): the master's error log, the entries that
 * bperror lists (backup status, problems, all entries, media, tape and disk logs). Starts from a
 * small seed; other areas may add entries.
 */
public final class ErrorLog {

    public static final int TYPE_GENERAL = 2;
    public static final int TYPE_BACKUP = 4;
    public static final int TYPE_BACKUP_STATUS = 68;
    public static final int INFO = 4;
    public static final int WARNING = 8;
    public static final int ERROR = 16;
    public static final int CRITICAL = 32;

    /** One log entry. Times are seconds since 1970; status -1 means none. */
    public static final class Entry {
        public long time;
        public int type = TYPE_GENERAL;
        public int severity = INFO;
        public String server = "";
        public long jobId;
        public String client = "";
        public String process = "";
        public String policy = "";
        public String schedule = "";
        public int status = -1;
        public String message = "";
        /** "tape" or "disk" for a media log entry, "" otherwise; disk entries have a disk type. */
        public String media = "";
        public int diskType;

        /**
         * The entry as bperror -l prints it: time, version, type, severity, server, job, job group, 0,
         * client, process, text.
         */
        String line() {
            StringBuilder text = new StringBuilder();
            if (type == TYPE_BACKUP_STATUS) {
                text.append("CLIENT ").append(client).append(' ');
            }
            if (!policy.isEmpty()) {
                text.append("POLICY ").append(policy).append(" SCHED ").append(schedule).append(' ');
            }
            if (status >= 0) {
                text.append("EXIT STATUS ").append(status).append(' ');
            }
            text.append(type == TYPE_BACKUP_STATUS ? "(" + message + ")" : message);
            return time + " 1 " + type + " " + severity + " " + server + " " + jobId + " " + jobId + " 0 "
                    + (client.isEmpty() ? "*NULL*" : client) + " " + process + " " + text;
        }
    }

    private final List<Entry> entries = new ArrayList<Entry>();

    public synchronized void add(Entry e) {
        entries.add(e);
    }

    public synchronized List<Entry> list() {
        return new ArrayList<Entry>(entries);
    }

    /** A few entries of the last hours, written by the master and by media server media1. */
    void seed(String master, long now) {
        add(entry(now - 7200, TYPE_BACKUP_STATUS, INFO, master, 101, "client1", "bpbrm", "pol1", "full", 0,
                "the requested operation was successfully completed"));
        add(entry(now - 5400, TYPE_BACKUP_STATUS, ERROR, master, 102, "client2", "bpbrm", "pol2", "incr", 58,
                "can't connect to client"));
        add(entry(now - 5410, TYPE_BACKUP, ERROR, master, 102, "client2", "bpbrm", "", "", -1,
                "cannot connect on socket"));
        add(entry(now - 3600, TYPE_GENERAL, WARNING, master, 0, "", "bpdbm", "", "", -1,
                "image catalog cleanup found expired images"));
        Entry tape = entry(now - 7100, TYPE_GENERAL, INFO, master, 101, "client1", "bptm", "pol1", "full", -1,
                "media A00001 mounted in drive 0");
        tape.media = "tape";
        add(tape);
        Entry disk = entry(now - 1800, TYPE_GENERAL, WARNING, master, 103, "client1", "bpdm", "", "", -1,
                "disk volume /disk1 is 90 percent full");
        disk.media = "disk";
        disk.diskType = 1;
        add(disk);
        // The media server media1's own tape and disk entries.
        tape = entry(now - 7000, TYPE_GENERAL, INFO, "media1", 101, "client1", "bptm", "pol1", "full", -1,
                "media A00002 mounted in drive 1");
        tape.media = "tape";
        add(tape);
        disk = entry(now - 1700, TYPE_GENERAL, INFO, "media1", 104, "client2", "bpdm", "", "", -1,
                "disk volume /disk2 is 60 percent full");
        disk.media = "disk";
        disk.diskType = 1;
        add(disk);
    }

    private static Entry entry(long time, int type, int severity, String server, long job, String client,
            String process, String policy, String schedule, int status, String message) {
        Entry e = new Entry();
        e.time = time;
        e.type = type;
        e.severity = severity;
        e.server = server;
        e.jobId = job;
        e.client = client;
        e.process = process;
        e.policy = policy;
        e.schedule = schedule;
        e.status = status;
        e.message = message;
        return e;
    }
}

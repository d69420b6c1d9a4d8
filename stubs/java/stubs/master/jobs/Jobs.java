package stubs.master.jobs;

import java.util.ArrayList;
import java.util.List;

/**
 * The jobs the stand-in's job daemon reports to the Activity Monitor. Backups, restores and other
 * operations of every area add theirs with {@link #add}; the job daemon door reads and changes them.
 */
public final class Jobs {

    /** One job. Times are seconds since 1970. */
    public static final class Job {
        public long jobId;
        public long parentJobId;
        /** Job type: 0 backup, 1 archive, 2 restore (see the Activity Monitor's job types). */
        public int type;
        /** 0 queued, 1 active, 2 requeued, 3 done, 4 suspended, 5 incomplete. */
        public int state;
        public int status;
        public int priority;
        public String policy = "";
        public String schedule = "";
        public String client = "";
        public String server = "";
        public String storageUnit = "";
        public long startTime;
        public long endTime;
        public long kbytes;
        public long files;
        /** The job's progress log lines. */
        public final List<String> log = new ArrayList<String>();
    }

    private final List<Job> jobs = new ArrayList<Job>();

    private long lastId;

    /** Adds a queued job; returns it with its new id. */
    public synchronized Job add(int type, String policy, String schedule, String client) {
        Job j = new Job();
        j.jobId = ++lastId;
        j.type = type;
        j.policy = policy == null ? "" : policy;
        j.schedule = schedule == null ? "" : schedule;
        j.client = client == null ? "" : client;
        j.startTime = System.currentTimeMillis() / 1000L;
        jobs.add(j);
        return j;
    }

    /** A copy of the list of jobs. */
    public synchronized List<Job> list() {
        return new ArrayList<Job>(jobs);
    }

    /** The job with the id, or null. */
    public synchronized Job get(long jobId) {
        for (Job j : jobs) {
            if (j.jobId == jobId) {
                return j;
            }
        }
        return null;
    }

    public synchronized boolean remove(long jobId) {
        return jobs.removeIf(j -> j.jobId == jobId);
    }
}

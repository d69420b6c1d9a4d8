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

    /** Status of a job cancelled by the administrator. */
    public static final int STATUS_CANCELLED = 150;

    /** True while the job has not ended (queued, active, requeued, suspended or incomplete). */
    static boolean running(Job j) {
        return j.state != 3;
    }

    /** Cancels a job that has not ended, and its children; returns the jobs cancelled (none for an ended job). */
    public synchronized List<Job> cancel(long jobId) {
        List<Job> cancelled = new ArrayList<Job>();
        Job j = get(jobId);
        for (Job c : jobs) {
            if (j != null && (c == j || c.parentJobId == jobId) && running(c)) {
                c.state = 3;
                c.status = STATUS_CANCELLED;
                c.endTime = System.currentTimeMillis() / 1000L;
                c.log.add("the job was cancelled by the administrator");
                cancelled.add(c);
            }
        }
        return cancelled;
    }

    /** Cancels every job that has not ended; returns them. */
    public synchronized List<Job> cancelAll() {
        List<Job> cancelled = new ArrayList<Job>();
        for (Job j : list()) {
            cancelled.addAll(cancel(j.jobId));
        }
        return cancelled;
    }

    /** Suspends a queued or active job. */
    public synchronized boolean suspend(long jobId) {
        return move(jobId, 0, 1, 4);
    }

    /** Resumes a suspended or incomplete job: it is queued again. */
    public synchronized boolean resume(long jobId) {
        return move(jobId, 4, 5, 0);
    }

    private boolean move(long jobId, int from1, int from2, int to) {
        Job j = get(jobId);
        if (j == null || (j.state != from1 && j.state != from2)) {
            return false;
        }
        j.state = to;
        return true;
    }

    /** Restarts a job that ended in failure or was requeued: a new queued job of the same work; null if not. */
    public synchronized Job restart(long jobId) {
        Job j = get(jobId);
        if (j == null || !(j.state == 2 || (j.state == 3 && j.status != 0))) {
            return null;
        }
        Job n = add(j.type, j.policy, j.schedule, j.client);
        n.priority = j.priority;
        n.server = j.server;
        n.storageUnit = j.storageUnit;
        n.log.add("restarted from job " + jobId);
        return n;
    }

    /** Deletes a job that has ended (with its children); false for a job that still runs. */
    public synchronized boolean delete(long jobId) {
        Job j = get(jobId);
        if (j == null || running(j)) {
            return false;
        }
        jobs.removeIf(c -> c.jobId == jobId || (c.parentJobId == jobId && !running(c)));
        return true;
    }

    /** Sets (or, with relative, changes by) the priority of a queued or active job. */
    public synchronized boolean priority(long jobId, int value, boolean relative) {
        Job j = get(jobId);
        if (j == null || (j.state != 0 && j.state != 1)) {
            return false;
        }
        j.priority = Math.max(0, relative ? j.priority + value : value);
        return true;
    }
}

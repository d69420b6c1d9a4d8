package stubs.master.bar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubs.master.MasterServerStandIn;
import stubs.master.jobs.Jobs;

/**
 * Part of the stand-in master server (not the product): each backup, archive and restore of the
 * Backup, Archive and Restore area becomes a job of the Activity Monitor and a task of the user's
 * Task Progress tab. A task is a job file (JOB_ID, JOB_TYPE, JOB_STATE, STATUS lines) in the user's
 * jobs directory and its progress log in the user's logs directory, kept in the stand-in's file
 * store where the console reads, lists and removes them.
 */
final class BarTasks {

    /** The directory of a user's task files: the console's JBPConfig.getLogDirectory below the installation. */
    static String userOps(String user) {
        return USER_OPS + user + "/";
    }

    static final String USER_OPS = "/usr/openv/cyvira/logs/user_ops/";

    private static final String[] NAMES = { "bkup", "arch", "rest" };

    private final MasterServerStandIn master;

    BarTasks(MasterServerStandIn master) {
        this.master = master;
    }

    /** A progress log line with the time in front. */
    static String line(String text) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date()) + " " + text;
    }

    /**
     * Records a finished task: a done job (type 0 backup, 1 archive, 2 restore), the task files of
     * the user and the progress log also at logFile (the -L file the console named; may be null).
     */
    Jobs.Job finish(String user, int type, String policy, String schedule, String client, List<String> log, int status,
            long kbytes, long files, String logFile) {
        Jobs.Job job = master.jobs.add(type, policy, schedule, client);
        List<String> lines = new ArrayList<String>(log);
        lines.add(line("EXIT STATUS " + status + ": " + (status == 0 ? "the requested operation was successfully completed"
                : status == 1 ? "the requested operation was partially successful" : "the requested operation failed")));
        synchronized (job) {
            job.server = master.getMasterName();
            job.state = 3;
            job.status = status;
            job.kbytes = kbytes;
            job.files = files;
            job.endTime = System.currentTimeMillis() / 1000L;
            job.log.addAll(lines);
        }
        String name = NAMES[type] + "_" + job.jobId;
        String dir = userOps(user);
        master.getFiles().put(dir + "jobs/" + name + ".log.j", new ArrayList<String>(Arrays.asList("JOB_ID " + job.jobId,
                "JOB_TYPE " + type, "JOB_STATE 3", "STATUS " + status)));
        // The console shows the log after the file name on the same line: the log starts with a blank line.
        lines.add(0, "");
        master.getFiles().put(dir + "logs/" + name + ".log", new ArrayList<String>(lines));
        if (logFile != null && !logFile.isEmpty()) {
            master.getFiles().put(MasterServerStandIn.normalize(logFile), new ArrayList<String>(lines));
        }
        return job;
    }
}

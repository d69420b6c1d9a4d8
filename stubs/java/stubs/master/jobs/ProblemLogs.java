package stubs.master.jobs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.master.MasterServerStandIn;
import stubs.master.MasterServerStandIn.Answer;
import stubs.master.reports.ErrorLog;
import stubs.master.reports.ReportsArea;

/**
 * Part of the stand-in master server (not the product): the 24-hour problems listing of the
 * Activity Monitor's system logs (bperror -l -problems -s SEVERITY+ -X -d START -e END [-jobid NONE]
 * [-M host]), from the master's error log that the Reports area keeps (warnings and above). Job
 * cancellations through the job daemon are written to that log. The other bperror forms are the
 * Reports area's.
 */
final class ProblemLogs {

    /** The names of -s, from the lowest severity (2) up, each the double of the one before. */
    private static final List<String> LEVELS = Arrays.asList("ALL", "INFO+", "WARNING+", "ERROR+", "CRITICAL");

    private final MasterServerStandIn master;

    ProblemLogs(MasterServerStandIn master) {
        this.master = master;
        master.addCommandPart("bperror", (s, a) -> a.contains("-problems") && a.contains("-s") ? list(a) : null);
    }

    private ErrorLog log() {
        return master.area(ReportsArea.class).log;
    }

    /** Writes the cancellation of a job to the error log. */
    void cancelled(Jobs.Job j) {
        ErrorLog.Entry e = new ErrorLog.Entry();
        e.time = j.endTime;
        e.type = ErrorLog.TYPE_BACKUP;
        e.severity = ErrorLog.WARNING;
        e.server = master.getMasterName();
        e.jobId = j.jobId;
        e.client = j.client;
        e.process = "bpjobd";
        e.policy = j.policy;
        e.schedule = j.schedule;
        e.status = j.status;
        e.message = JobFields.statusText(j.status);
        log().add(e);
    }

    private Answer list(List<String> argv) {
        long from = 0;
        long to = Long.MAX_VALUE;
        int severity = ErrorLog.WARNING;
        boolean noJobs = false;
        try {
            for (int i = 1; i < argv.size(); i++) {
                String o = argv.get(i);
                if (o.equals("-l") || o.equals("-problems") || o.equals("-X")) {
                    continue;
                }
                String v = ++i < argv.size() ? argv.get(i) : "";
                if (o.equals("-d")) {
                    from = Long.parseLong(v);
                } else if (o.equals("-e")) {
                    to = Long.parseLong(v);
                } else if (o.equals("-jobid") && v.equals("NONE")) {
                    noJobs = true;
                } else if (o.equals("-s") && LEVELS.contains(v)) {
                    severity = Math.max(severity, 2 << LEVELS.indexOf(v));
                } else if (o.equals("-M") && !master.isOwnName(v)) {
                    return Answer.fail(25, "bperror: cannot connect on socket to " + v);
                } else if (!o.equals("-M")) {
                    return Answer.fail(20, "bperror: invalid command parameter " + o + " " + v);
                }
            }
        } catch (NumberFormatException e) {
            return Answer.fail(20, "bperror: invalid time " + e.getMessage());
        }
        List<String> lines = new ArrayList<String>();
        for (ErrorLog.Entry e : log().list()) {
            if (e.severity >= severity && e.time >= from && e.time <= to && !(noJobs && e.jobId != 0)) {
                lines.add(e.time + " 1 " + e.type + " " + e.severity + " " + e.server + " " + e.jobId + " " + e.jobId + " 0 "
                        + (e.client.isEmpty() ? "*NULL*" : e.client) + " " + e.process
                        + (e.policy.isEmpty() ? "" : " POLICY " + e.policy + " SCHED " + e.schedule)
                        + (e.status >= 0 ? " EXIT " + e.status : "") + " " + e.message);
            }
        }
        return lines.isEmpty() ? Answer.fail(227, "no entity was found") : Answer.ok(lines);
    }
}

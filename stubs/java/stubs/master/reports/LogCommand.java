package stubs.master.reports;

import java.util.ArrayList;
import java.util.List;

import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): bperror's report forms, listing the
 * entries of the {@link ErrorLog} in a time range (-d, -e) by kind (-backstat, -problems, -all,
 * -media, -tape, -disk -dt, type 0 for all) and filter (-client, -server, -jobid, -s). The status code lookup
 * (-S) and the Activity Monitor's problems by severity (-problems -s) are other areas' parts.
 */
final class LogCommand {

    private static final String FLAGS = "-l -X -backstat -problems -all -media -tape -disk";
    private static final String VALUED = "-d -e -client -server -jobid -s -dt -M";

    private final ErrorLog log;

    LogCommand(ErrorLog log) {
        this.log = log;
    }

    Answer bperror(Session s, List<String> argv) {
        if (argv.contains("-S") || argv.contains("-problems") && argv.contains("-s")) {
            return null;
        }
        Options o = new Options(argv, FLAGS, VALUED);
        if (o.bad != null) {
            return Answer.fail(20, "bperror: invalid command parameter " + o.bad);
        }
        int minimum;
        try {
            minimum = severity(o.has("-s") ? o.get("-s") : "info");
        } catch (IllegalArgumentException e) {
            return Answer.fail(20, "bperror: invalid severity " + o.get("-s"));
        }
        long from = o.number("-d", 0);
        long to = o.number("-e", Long.MAX_VALUE);
        List<String> lines = new ArrayList<String>();
        for (ErrorLog.Entry e : log.list()) {
            if (e.time >= from && e.time <= to && e.severity >= minimum && kind(o, e)
                    && o.matches("-client", e.client) && o.matches("-server", e.server)
                    && o.matches("-jobid", e.jobId == 0 ? "NONE" : String.valueOf(e.jobId))) {
                lines.add(e.line());
            }
        }
        return lines.isEmpty() ? Answer.fail(227, "no entity was found") : Answer.ok(lines);
    }

    private static boolean kind(Options o, ErrorLog.Entry e) {
        if (o.has("-backstat")) {
            return e.type == ErrorLog.TYPE_BACKUP_STATUS;
        } else if (o.has("-problems")) {
            return e.severity >= ErrorLog.WARNING;
        } else if (o.has("-media")) {
            return !e.media.isEmpty();
        } else if (o.has("-tape")) {
            return e.media.equals("tape");
        } else if (o.has("-disk")) {
            return e.media.equals("disk") && (o.matches("-dt", "0") || o.get("-dt").equals(String.valueOf(e.diskType)));
        }
        return true;
    }

    private static int severity(String name) {
        switch (name.toLowerCase()) {
        case "all":
        case "info": return ErrorLog.INFO;
        case "warning": return ErrorLog.WARNING;
        case "error": return ErrorLog.ERROR;
        case "critical": return ErrorLog.CRITICAL;
        default: throw new IllegalArgumentException(name);
        }
    }
}

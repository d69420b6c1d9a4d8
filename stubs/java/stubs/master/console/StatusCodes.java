package stubs.master.console;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.master.MasterServerStandIn.Answer;
import stubs.master.MasterServerStandIn.Session;

/**
 * Part of the stand-in master server (not the product): the texts of a few status codes and the
 * bperror option that gives them, -S code (the short text) with -r (then the problem, a blank line
 * and what to do). An unknown code answers status 144, a code that is not a number status 20. Other bperror options are not answered here.
 */
final class StatusCodes {

    /** Code to lines: short text, problem lines, "", troubleshooting lines. */
    private final Map<String, List<String>> texts = new LinkedHashMap<String, List<String>>();

    StatusCodes() {
        add("0", "the requested operation was successfully completed",
                "The operation ended without an error.", "", "No action is needed.");
        add("1", "the requested operation was partially successful",
                "Some of the files of the backup could not be read.", "",
                "Look at the job's details for the files that were skipped.");
        add("58", "can't connect to client", "The server could not open a connection to the client.", "",
                "Check that the client's services are running and that the client name resolves.");
        add("96", "unable to allocate new media for backup, storage unit has none available",
                "The volume pool of the storage unit has no media left to assign.", "",
                "Add media to the volume pool or move media from the scratch pool.");
        add("196", "client backup was not attempted because backup window closed",
                "The job stayed queued until its backup window ended.", "",
                "Make the window longer or run fewer jobs at the same time.");
    }

    private void add(String code, String... lines) {
        texts.put(code, Arrays.asList(lines));
    }

    Answer bperror(Session s, List<String> argv) {
        int i = argv.indexOf("-S");
        if (i < 0) {
            return null;
        }
        String code = i + 1 < argv.size() ? argv.get(i + 1) : "";
        if (!code.matches("\\d+")) {
            return Answer.fail(20, "invalid command parameter");
        }
        List<String> text = texts.get(code);
        if (text == null) {
            return Answer.fail(144, "invalid status code");
        }
        return Answer.ok(argv.contains("-r") ? new ArrayList<String>(text) : text.subList(0, 1));
    }
}

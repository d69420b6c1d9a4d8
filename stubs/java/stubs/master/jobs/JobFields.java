package stubs.master.jobs;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in master server (not the product): how the job daemon door writes a job of
 * {@link Jobs}: its fields (number, size, value; strings end with a NUL byte) and the lines of its
 * try details ("key value").
 */
final class JobFields {

    private JobFields() {
    }

    /** The job's fields in the job daemon's numbering. */
    static byte[] of(Jobs.Job j) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        try {
            boolean running = j.state == 0 || j.state == 1;
            number(d, 2, j.state == 1 ? pid(j) : 0);
            if (j.parentJobId != 0) {
                number(d, 5, (int) j.parentJobId);
            }
            number(d, 7, j.type);
            number(d, 9, j.status);
            text(d, 10, j.policy);
            number(d, 11, 0);
            text(d, 13, j.schedule);
            number(d, 14, 0);
            text(d, 15, j.client);
            number(d, 16, j.priority);
            number(d, 22, j.state);
            text(d, 29, j.server);
            text(d, 31, j.storageUnit);
            number(d, 34, (int) j.startTime);
            if (j.endTime > 0) {
                number(d, 35, (int) j.endTime);
            }
            number(d, 37, (int) j.kbytes);
            number(d, 38, (int) j.files);
            // suspendable (a job process runs), resumable, restartable
            number(d, 57, running ? pid(j) : 0);
            number(d, 58, j.state == 4 || j.state == 5 ? 1 : 0);
            number(d, 59, j.state == 2 || (j.state == 3 && j.status != 0) ? 1 : 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return b.toByteArray();
    }

    /** The try details: process, start, the job's log, end and status. */
    static List<String> tryLines(Jobs.Job j) {
        List<String> lines = new ArrayList<String>();
        lines.add("ActivePid " + pid(j));
        lines.add("Started " + j.startTime);
        for (String log : j.log) {
            lines.add("LOG " + j.startTime + " 4 bpjobd " + pid(j) + " " + log);
        }
        if (j.state == 3) {
            lines.add("Kilobytes " + j.kbytes);
            lines.add("Files " + j.files);
            lines.add("Ended " + j.endTime);
            lines.add("Status " + j.status);
        }
        return lines;
    }

    static String statusText(int status) {
        switch (status) {
            case 0:
                return "the requested operation was successfully completed";
            case Jobs.STATUS_CANCELLED:
                return "termination requested by administrator";
            default:
                return "the job failed with status " + status;
        }
    }

    private static int pid(Jobs.Job j) {
        return 4000 + (int) j.jobId;
    }

    private static void number(DataOutputStream d, int field, int value) throws IOException {
        d.writeInt(field);
        d.writeInt(4);
        d.writeInt(value);
    }

    private static void text(DataOutputStream d, int field, String value) throws IOException {
        byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        d.writeInt(field);
        d.writeInt(bytes.length + 1);
        d.write(bytes);
        d.writeByte(0);
    }
}

/*
 * Builds the schedule-list command line and parses its output into ScheduleNode objects, which are
 * passed one at a time to a ClassElementsListener. processResults walks the inherited result array
 * with a single index. Each schedule is a SCHED line, then optional calendar lines, then SCHEDWIN,
 * SCHEDRES and SCHEDPOOL lines, then optional SCHEDRL and SCHEDFOE lines, then a SCHEDSG line. The
 * optional parsers return true when they matched and consumed a line, and the caller then advances
 * the index. Any parse failure becomes a CommandOutputException that is reported through
 * parseError and ends the loop, and the result array is always cleared at the end.
 */
package vrts.nbu.admin.policymgmt.command;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerRequest;

/**
 * A class that generates and executes the command line for
 * retrieving the list of schedules.
 * <p>
 * This class is a subclass of the ListClassElementsCommand,
 * providing template-method implementations for the methods
 * that generate the type-specific part of the command line,
 * and for parsing out the schedule configuration data
 * from the list specified in the command output.
 *
 * @see ListClassElementsCommand
 */
public class ListSchedulesCommand
        extends ListClassElementsCommand {
    public static int DEBUG_LEVEL = 8;
    public static String COMMAND = "bpplsched";


    /**
     * Lets a subclass run a different executable through the same parser. The parameter hides the
     * static COMMAND only inside this constructor, so error messages built elsewhere in this class
     * still use the static value.
     */
    public ListSchedulesCommand(String COMMAND) {
        super(COMMAND);
    }

    public ListSchedulesCommand() {
        super(COMMAND);
    }

    /**
     * The command is built as: fully qualified command, policy name, -l, then -tzo with the offset
     * taken from the shared AdjustTimeZone instance.
     */
    public String buildactivateDeactivateBuilder(ServerRequest server) {
        AdjustTimeZone timeZone = AdjustTimeZone.getInstance();
        return getFullyQualifiedCommand(server) + " " + getClassName() + " -l" + " -tzo " + timeZone.getOffset();
    }

    /**
     * The CommandOutputException handler sits outside the loop, so the first bad schedule stops
     * the parse. Schedules already passed to nextElement stay delivered.
     */
    public void processResults(ClassElementsListener listener,
                               BackupPolicyLeafNode policy) {
        String line = null;
        try {
            int index = 0;
            int n = result.length;
            // Skips leading blank lines so the first line parsed should be a SCHED line. If every
            // line is blank, index reaches n and the listener receives nothing.
            for (; (index < n) && "".equals(result[index].trim()); index++) ;
            while (index < n) {
                ScheduleNode schedule = null;
                line = result[index++];
                try {
                    schedule = processSCHED(line);
                    // The copy count from the SCHED line sets how many per-copy tokens the
                    // SCHEDRES, SCHEDPOOL, SCHEDRL, SCHEDFOE and SCHEDSG parsers read.
                    int numCopies = schedule.getCopyCount();
                    line = result[index];
                    boolean skip = processSCHEDCALENDAR(line, schedule);
                    if (skip) {
                        // ++index both steps past the consumed line and loads the next candidate.
                        // If the consumed line was the last one, this raises
                        // ArrayIndexOutOfBoundsException, which is reported as missing output.
                        line = result[++index];
                    }
                    line = result[index];
                    skip = processSCHEDCALIDATES(line, schedule);
                    if (skip) {
                        line = result[++index];
                    }
                    // The calendar lines are recognised only in this order: include dates, include
                    // days of week, include days of month, exclude dates, exclude days of week,
                    // exclude days of month. A line out of order is not matched by the later
                    // checks and reaches processSCHEDWIN, which rejects it as a missing SCHEDWIN.
                    skip = processSCHEDCALDAYOWEEK(line, schedule);
                    if (skip) {
                        line = result[++index];
                    }
                    skip = processSCHEDCALDAYOMONTH(line, schedule);
                    if (skip) {
                        line = result[++index];
                    }
                    skip = processSCHEDCALEDATES(line, schedule);
                    if (skip) {
                        line = result[++index];
                    }
                    skip = processSCHEDCALEDAYOWEEK(line, schedule);
                    if (skip) {
                        line = result[++index];
                    }
                    skip = processSCHEDCAELDAYOMONTH(line, schedule);
                    if (skip) {
                        line = result[++index];
                    }

                    // SCHEDWIN, SCHEDRES and SCHEDPOOL are mandatory. Each one is read and the
                    // index is post-incremented whether or not the line matches its key.
                    line = result[index++];
                    processSCHEDWIN(line, schedule);

                    line = result[index++];
                    processSCHEDRES(line, schedule, numCopies);

                    line = result[index++];
                    processSCHEDPOOL(line, schedule, numCopies);

                    // SCHEDRL and SCHEDFOE may be absent, even at the very end of the output, so
                    // the bounds are checked first. The index advances only when the line was
                    // consumed.
                    if (index < n) {
                        line = result[index];
                        skip = processSCHEDRL(line, schedule, numCopies);
                        if (skip) {
                            index++;
                        }
                    }

                    if (index < n) {
                        line = result[index];
                        skip = processSCHEDFOE(line, schedule, numCopies);
                        if (skip) {
                            index++;
                        }
                    }

                    // SCHEDSG is mandatory. If the output ends before it, result[index] raises the
                    // out-of-bounds case below.
                    line = result[index++];
                    processSCHEDSG(line, schedule, numCopies);

                } catch (ArrayIndexOutOfBoundsException e) {
                    // An out-of-bounds read means the output ended partway through a schedule's
                    // fixed line sequence.
                    throwCommandOutputException
                            ("Missing output in " + COMMAND +
                                    " command");
                } catch (NoSuchElementException e) {
                    // NoSuchElementException comes from a line with too few tokens, and
                    // NumberFormatException from a non-numeric field. Both report the most
                    // recently read line.
                    throwUnexpectedOutputException(line);
                } catch (NumberFormatException e) {
                    throwUnexpectedOutputException(line);
                } catch (NoClassDefFoundError dcdf) {
                    // The error is reported as if it came from the parse when ScheduleNode or the
                    // classes it depends on cannot be loaded at run time.
                    throwCommandOutputException
                            ("Can't parse schedule because of NoClassDefFoundError; check if SchedUI " +
                                    "jar file is in the CLASSPATH");
                }
                // The schedule is delivered only after its whole line sequence has been consumed
                // without an exception escaping.
                listener.nextElement(schedule, policy);
                // Resynchronises on the next schedule. Blank lines are skipped, and any line not
                // starting with "SCHED " is logged and skipped. The trailing space keeps keywords
                // such as SCHEDWIN from being taken as a new schedule start.
                for (; (index < n) && "".equals(result[index].trim()); index++) ;
                for (;
                     (index < n) &&
                             !result[index].startsWith("SCHED ");
                     index++) {
                    errorPrintln
                            ("Unexpected keyword in schedule configuration data: " +
                                    result[index]);
                }
            }
        } catch (CommandOutputException ex) {
            listener.parseError(ex, policy);
        } finally {
            // The output is released even after a parse error. A second call would find result
            // null.
            result = null;
        }
    }

    /**
     * Delegates to the inherited throwCommandOutputException with a message naming the key that
     * was expected.
     */
    private void throwMissingKeyException(String key, String line)
            throws CommandOutputException {
        throwCommandOutputException("No " + key + " in output of " + COMMAND +
                " command: " + line);
    }

    private void throwUnexpectedOutputException(String line)
            throws CommandOutputException {
        throw new CommandOutputException("Unexpected output from " + COMMAND +
                " command: " + line);
    }

    /**
     * Expected token order is: keyword, name, type, max MPX, frequency, retention, window open
     * time, window duration, one ignored token, alternate read server, two ignored tokens, then
     * copy count. That is 13 mandatory tokens, and too few raises NoSuchElementException in the
     * caller.
     */
    protected ScheduleNode processSCHED(String string)
            throws CommandOutputException {
        StringTokenizer tokenizer = new StringTokenizer(string);
        String temp = tokenizer.nextToken();
        if ("SCHED".equals(temp)) {
            ScheduleNode scheduleNode =
                    new ScheduleNode(tokenizer.nextToken());
            // Always resets the DSSU flag here, because the DSSU subclass sets it to true only
            // after calling this method.
            scheduleNode.setDSSUSchedule(false);
            scheduleNode.setScheduleTypeFromIntString(tokenizer.nextToken());
            scheduleNode.setMaxMPXFromIntString(tokenizer.nextToken());
            scheduleNode.setFrequencyFromLongString(tokenizer.nextToken());
            scheduleNode.setRetentionFromIntString(tokenizer.nextToken());
            scheduleNode.setOpenWindowTimeFromLongString(tokenizer.nextToken());
            scheduleNode.setWindowDurationFromLongString(tokenizer.nextToken());
            tokenizer.nextToken();
            String alternateReadServer = tokenizer.nextToken();
            // The placeholder *NULL* is stored as a null alternate read server.
            scheduleNode.setAlternateReadServer
                    ((alternateReadServer.equals("*NULL*")) ?
                            null :
                            alternateReadServer);
            int i = 2;
            while (i-- > 0) {
                tokenizer.nextToken();
            }
            scheduleNode.setCopyCountFromIntString(tokenizer.nextToken());
            // The trailing fields are read only while tokens remain. After one ignored token they
            // are: synthetic, disk-only, duplication priority, residence flag and checksum flag. A
            // field that is missing leaves its setter uncalled. For the flags, only "1" counts as
            // true.
            if (tokenizer.hasMoreTokens()) {
                tokenizer.nextToken();
                if (tokenizer.hasMoreTokens()) {
                    scheduleNode.setSyntheticBackup(tokenizer.nextToken().equals("1") == true);
                }
                if (tokenizer.hasMoreTokens()) {
                    scheduleNode.setDiskOnlyBackup(tokenizer.nextToken().equals("1") == true);
                }
                if (tokenizer.hasMoreTokens()) {
                    scheduleNode.setDuplicationPriority(Integer.parseInt(tokenizer.nextToken()));
                }

                if (tokenizer.hasMoreTokens()) {
                    scheduleNode.setIsResidenceSS(tokenizer.nextToken().equals("1") == true);
                }
                if (tokenizer.hasMoreTokens()) {
                    scheduleNode.setChecksumValidation(tokenizer.nextToken().equals("1") == true);
                }
            }
            return scheduleNode;
        } else {
            throwMissingKeyException("SCHED", string);
            return (ScheduleNode) null;
        }
    }

    /**
     * RETRIES as the second token allows retries after a run day; any other token, or none, sets
     * it false. A match always marks the calendar as selected.
     */
    private boolean processSCHEDCALENDAR(String string, ScheduleNode scheduleNode)
            throws CommandOutputException {
        if (string.startsWith("SCHEDCALENDAR")) {
            boolean retries = false;
            StringTokenizer tokenizer = new StringTokenizer(string);
            tokenizer.nextToken();
            if (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                retries = token.equals("RETRIES");
            }

            scheduleNode.setCalendarSelected(true);
            scheduleNode.setRetryAfterRundayAllowed(retries);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Initialises the include-date list, then adds every remaining whitespace-separated token as
     * one date.
     */
    private boolean processSCHEDCALIDATES
            (String string, ScheduleNode scheduleNode)
            throws CommandOutputException {
        if (string.startsWith("SCHEDCALIDATES")) {
            scheduleNode.initializeIncludeDates();
            StringTokenizer tokenizer = new StringTokenizer(string);
            tokenizer.nextToken();
            while (tokenizer.hasMoreTokens()) {
                scheduleNode.addIncludeDate(tokenizer.nextToken());
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Splits on spaces, commas and semicolons, and consumes the tokens in pairs. For example,
     * "SCHEDCALDAYOWEEK 2,1;3,2" gives the calls (1,"2","1") and (1,"3","2"). An odd number of
     * tokens raises NoSuchElementException. The flag 1 tells this line's entries apart from the
     * SCHEDCALEDAYOWEEK entries, which use 2.
     */
    private boolean processSCHEDCALDAYOWEEK
            (String string, ScheduleNode scheduleNode)
            throws CommandOutputException {
        if (string.startsWith("SCHEDCALDAYOWEEK")) {
            scheduleNode.initializeDaysOfWeek();
            StringTokenizer tokenizer = new StringTokenizer(string, " ,;");
            tokenizer.nextToken();
            while (tokenizer.hasMoreTokens()) {
                scheduleNode.addDayOfWeek((short) 1,
                        tokenizer.nextToken(),
                        tokenizer.nextToken());
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Adds each token as a day of month with flag 1; the SCHEDCALEDAYOMONTH parser uses flag 2.
     */
    private boolean processSCHEDCALDAYOMONTH
            (String string, ScheduleNode scheduleNode)
            throws CommandOutputException {
        if (string.startsWith("SCHEDCALDAYOMONTH")) {
            scheduleNode.initializeDaysOfMonth();
            StringTokenizer tokenizer = new StringTokenizer(string);
            tokenizer.nextToken();
            while (tokenizer.hasMoreTokens()) {
                scheduleNode.addDayOfMonth((short) 1,
                        tokenizer.nextToken());
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Matches SCHEDCALEDAYOMONTH lines and adds each token with flag 2, after calling the same
     * initializeDaysOfMonth as the flag-1 parser.
     */
    private boolean processSCHEDCAELDAYOMONTH
            (String string, ScheduleNode scheduleNode)
            throws CommandOutputException {
        if (string.startsWith("SCHEDCALEDAYOMONTH")) {
            scheduleNode.initializeDaysOfMonth();
            StringTokenizer tokenizer = new StringTokenizer(string);
            tokenizer.nextToken();
            while (tokenizer.hasMoreTokens()) {
                scheduleNode.addDayOfMonth((short) 2,
                        tokenizer.nextToken());
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Same pair parsing as processSCHEDCALDAYOWEEK, but it matches SCHEDCALEDAYOWEEK and uses flag
     * 2.
     */
    private boolean processSCHEDCALEDAYOWEEK
            (String string, ScheduleNode scheduleNode)
            throws CommandOutputException {
        if (string.startsWith("SCHEDCALEDAYOWEEK")) {
            scheduleNode.initializeDaysOfWeek();
            StringTokenizer tokenizer = new StringTokenizer(string, " ,;");
            tokenizer.nextToken();
            while (tokenizer.hasMoreTokens()) {
                scheduleNode.addDayOfWeek((short) 2,
                        tokenizer.nextToken(),
                        tokenizer.nextToken());
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Initialises the exclude-date list and adds each remaining token as one exclude date.
     */
    private boolean processSCHEDCALEDATES
            (String string, ScheduleNode scheduleNode)
            throws CommandOutputException {
        if (string.startsWith("SCHEDCALEDATES")) {
            scheduleNode.initializeExcludeDates();
            StringTokenizer tokenizer = new StringTokenizer(string);
            tokenizer.nextToken();
            while (tokenizer.hasMoreTokens()) {
                scheduleNode.addExcludeDate(tokenizer.nextToken());
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Reads 14 tokens after the key: a start time and a duration for each of the seven day slots,
     * 0 to 6. Fewer tokens raise NoSuchElementException.
     */
    private void processSCHEDWIN(String string, ScheduleNode scheduleNode)
            throws CommandOutputException {
        StringTokenizer tokenizer = new StringTokenizer(string);
        String temp = tokenizer.nextToken();
        if ("SCHEDWIN".equals(temp)) {
            for (int i = 0; i < 7; i++) {
                scheduleNode.setStartTime(tokenizer.nextToken(), i);
                scheduleNode.setDuration(tokenizer.nextToken(), i);
            }
        } else {
            throwMissingKeyException("SCHEDWIN", string);
        }
    }

    /**
     * Reads max(size, 1) tokens, so a copy count of 0 still consumes one token. For example, size
     * 2 on "SCHEDRES su1 *NULL*" gives {"su1", null}. Tokens beyond size are ignored.
     */
    private String[] processTapeTwinningOptionList
            (int size,
             StringTokenizer tokenizer) {
        String[] options = null;
        String temp;
        // The minimum of 1 guarantees an array with at least one entry even for a copy count of 0
        // or less.
        size = (size >= 1) ? size : 1;
        options = new String[size];
        for (int i = 0; i < size; i++) {
            temp = tokenizer.nextToken();
            if (temp.equals("*NULL*")) {
                temp = null;
            }
            options[i] = temp;
        }
        return options;
    }

    private void processSCHEDRES(String string,
                                 ScheduleNode scheduleNode,
                                 int numberCopies)
            throws CommandOutputException {
        StringTokenizer tokenizer = new StringTokenizer(string);
        String temp = tokenizer.nextToken();
        if ("SCHEDRES".equals(temp)) {
            scheduleNode.setStorageUnits
                    (processTapeTwinningOptionList(numberCopies, tokenizer));
        } else {
            throwMissingKeyException("SCHEDRES", string);
        }
    }

    private void processSCHEDSG(String string,
                                ScheduleNode scheduleNode,
                                int numberCopies)
            throws CommandOutputException {
        StringTokenizer tokenizer = new StringTokenizer(string);
        String temp = tokenizer.nextToken();
        if ("SCHEDSG".equals(temp)) {
            scheduleNode.setShareGroups
                    (processTapeTwinningOptionList(numberCopies, tokenizer));
        } else {
            throwMissingKeyException("SCHEDSG", string);
        }
    }

    private void processSCHEDPOOL(String string,
                                  ScheduleNode scheduleNode,
                                  int numberCopies)
            throws CommandOutputException {
        StringTokenizer tokenizer = new StringTokenizer(string);
        String temp = tokenizer.nextToken();
        if ("SCHEDPOOL".equals(temp)) {
            scheduleNode.setVolumePools
                    (processTapeTwinningOptionList(numberCopies, tokenizer));
        } else {
            throwMissingKeyException("SCHEDPOOL", string);
        }
    }

    private boolean processSCHEDRL
            (String string, ScheduleNode scheduleNode, int numberCopies) {
        StringTokenizer tokenizer = new StringTokenizer(string);
        String temp = tokenizer.nextToken();
        if ("SCHEDRL".equals(temp)) {
            // Retention levels are only set when there is at least one copy
            if (numberCopies > 0) {
                int[] retentions = new int[numberCopies];
                for (int i = 0; i < numberCopies; i++) {
                    retentions[i] = Integer.parseInt(tokenizer.nextToken());
                }
                scheduleNode.setRetentions(retentions);
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean processSCHEDFOE
            (String string, ScheduleNode scheduleNode, int numberCopies) {
        StringTokenizer tokenizer = new StringTokenizer(string);
        String temp = tokenizer.nextToken();
        if ("SCHEDFOE".equals(temp)) {
            // Unlike SCHEDRL, a copy count of 0 here still sets an empty array. Only a "1" token
            // marks a copy as true.
            boolean[] failOnError = new boolean[numberCopies];

            for (int i = 0; i < numberCopies; i++) {
                failOnError[i] = tokenizer.nextToken().equals("1");
            }
            scheduleNode.setFailOnError(failOnError);
            return true;
        } else {
            return false;
        }
    }

    public static boolean isCommandOutputLine(String line) {
        // Accepts any line starting with SCH, which covers every schedule keyword parsed above.
        if (line.startsWith("SCH")) {
            return true;
        }
        return false;
    }


}

package vrts.nbu.admin.deploymentmgmt.command;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyLeafNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.Debug;

/**
 This class encapsulates the bpplsched command which lists the
 schedules associated with a class.
 */
public class ListSchedulesCommand extends ListClassElementsCommand {

    /**
     Construct the ListSchedulesCommand object with the given
     string for the command name. Calls ListClassElementsCommand
     constructor.
     */
    public ListSchedulesCommand(String commandName) {
        super(commandName);
    }

    /**
     Construct the ListSchedulesCommand object using "bpplsched".
     Calls ListClassElementsCommand constructor.
     */
    public ListSchedulesCommand() {
        super("bpplsched");
    }

    /**
     Builds the String containing the command.
     @param serverInfo server information
     */
    public String buildactivateDeactivateBuilder(ServerRequest serverInfo) {
        // The command has the form "<command> <class> -l -tzo <offset>", where the offset comes
        // from the shared AdjustTimeZone instance.
        AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();

        StringBuffer options = new StringBuffer(getFullyQualifiedCommand(serverInfo));
        options.append(" ");
        options.append(getClassName());
        options.append(" -l");
        options.append(" -tzo ");
        options.append(adjustTimeZone.getOffset());
        return options.toString();
    }

    /**
     * This names the missing keyword in the message. processSCHED relies on
     * throwCommandOutputException throwing; if it returned instead, processSCHED would return
     * null.
     */
    private void throwMissingKeyException(String key, String output)
    throws CommandOutputException {
        throwCommandOutputException("No " + key + " in output of " +
                                    "bpplsched" + " command: " + output);
    }

    private static void throwUnexpectedOutputException(String output)
    throws CommandOutputException {
        throw new CommandOutputException(
            "Unexpected output from bpplsched command: " + output);
    }

    /**
     * Parses one "SCHED" line by position. Token 2 is the schedule name and token 3 is the type as
     * an integer string. The next 12 tokens are required but unused; if any is missing, nextToken
     * throws NoSuchElementException. The holiday fields after them are optional. A blank line
     * throws on the first nextToken.
     */
    protected ScheduleNode processSCHED(String schedString)
    throws CommandOutputException {
        StringTokenizer t = new StringTokenizer(schedString);
        String temp = t.nextToken();
        if ("SCHED".equals(temp)) {
            ScheduleNode schedule = new ScheduleNode(t.nextToken());
            schedule.setScheduleTypeFromIntString(t.nextToken());
            // The remaining fields are skipped.
            t.nextToken();  // snoozeTime
            t.nextToken(); // frequency
            t.nextToken(); // spadstart
            t.nextToken(); // spadendmonth
            t.nextToken(); // spadendday
            t.nextToken(); // spadendyear
            t.nextToken(); // retpe
            t.nextToken(); // retnum
            t.nextToken(); // mpxflag
            // Two retention multiplier fields are skipped.
            int skip = 2; //retentionMultF
            while (skip-- > 0) {
                t.nextToken();
            }
            t.nextToken(); // enabled

            // Each holiday field is consumed only if it is present, so lines that stop after the
            // enabled flag still parse.
            if (t.hasMoreTokens()) { //is Holiday
                t.nextToken();
                if (t.hasMoreTokens()) {
                    t.nextToken(); //if is holiday preserve
                }
                if (t.hasMoreTokens()) {
                    t.nextToken(); //if set holiday run on day (0-6)
                }

                if (t.hasMoreTokens()) {
                    t.nextToken(); //set rollBackHolidayCnt
                }
                if (t.hasMoreTokens()) {
                    t.nextToken(); //set rollForwardHolidayCnt
                }
                if (t.hasMoreTokens()) {
                    t.nextToken(); //set holiday list
                }
            }
            return schedule;
        } else {
            throwMissingKeyException("SCHED", schedString);
        }
        return null;
    }

    /*
      SCHEDCALIDATES 999
    */
    private static boolean processSCHEDCALIDATES(String schedCalIDatesString,
                                                 ScheduleNode schedule) {
        // Returns false and leaves the schedule untouched unless the line starts with the keyword.
        // A line holding only the keyword leaves an initialized but empty include-date list. Dates
        // are added as raw tokens.
        boolean processed = false;
        if (schedCalIDatesString.startsWith("SCHEDCALIDATES")) {
            // Let's assume that if we found the SCHEDCALIDATES line,
            // then the ScheduleNode's include dates list has not
            // been initialized yet.
            schedule.initializeIncludeDates();
            StringTokenizer t = new StringTokenizer(schedCalIDatesString);
            t.nextToken(); // first token is SCHEDCALIDATES
            while (t.hasMoreTokens()) {
                schedule.addIncludeDate(t.nextToken());
            }
            processed = true;
        }
        return processed;
    }

    private void processSCHEDWIN(String scheddwin, ScheduleNode schedule)
    throws CommandOutputException {
        // The line needs seven start/duration pairs, indexed 0 to 6, so 14 tokens after the
        // keyword. Fewer tokens throw NoSuchElementException.
        int length = 7;
        StringTokenizer t = new StringTokenizer(scheddwin);
        String temp = t.nextToken();
        if ("SCHEDWIN".equals(temp)) {
            for (int x = 0; x < length; x++) {
                schedule .setStartTime(t.nextToken(), x);
                schedule .setDuration(t.nextToken(), x);
            }
        } else {
            throwMissingKeyException("SCHEDWIN", scheddwin);
        }
    }

    /**
     * Any line starting with "SCH" counts here. processResults is stricter and only starts a
     * schedule at "SCHED " (with a trailing space).
     */
    public static boolean isCommandOutputLine(String line) {
        if (line.startsWith("SCH")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method translates the String array to schedules and calls
     * listener.nextElement for each schedule instance found.
     */
    @Override
    public void processResults(ClassElementsListener listener,
                               DeploymentPolicyLeafNode forNode) {
        try {
            int index = 0;
            // result is cleared in the finally block, so the output can be processed only once.
            int length = result == null ? 0 : result.length;
            // Ignore initial blank lines.
            while ((index < length) && ("".equals(result[index].trim()))) {
                index++;
            }
            while (index < length) {
                boolean processed;
                ScheduleNode nextSchedule =
                    null;
                // Each schedule starts with its SCHED line.
                String output = result[index++];
                try {
                    nextSchedule = processSCHED(output);
                    // Reading past the end throws ArrayIndexOutOfBoundsException, which is
                    // reported as missing output.
                    output = result[index];
                    processed = output.startsWith("SCHEDCALENDAR");
                    if (processed) {
                        // Don't do anything with it.  Skip it.
                        output = result[++index];
                    }
                    output = result[index];
                    processed = processSCHEDCALIDATES(output, nextSchedule);
                    if (processed) {
                        // Already processed.  Skip it.
                        output = result[++index];
                    }
                    // C scheddcalDayofWeek;
                    processed = output.startsWith("SCHEDCALDAYOWEEK");
                    if (processed) {
                        // Don't do anything with it.  Skip it.
                        output = result [++index];
                    }

                    // C scheddcalDayofMonth;
                    processed = output.startsWith("SCHEDCALDAYOMONTH");
                    if (processed) {
                        // Don't do anything with it.  Skip it.
                        output = result[++index];
                    }

                    // C scheddcalEDates;
                    processed = output.startsWith("SCHEDCALEDATES");
                    if (processed) {
                        // Don't do anything with it.  Skip it.
                        output = result[++index];
                    }

                    // C scheddcalEDayofWeek;
                    processed = output.startsWith("SCHEDCALEDAYOWEEK");
                    if (processed) {
                        // Don't do anything with it.  Skip it.
                        output = result[++index];
                    }

                    // C scheddcalEDayofMonth;
                    processed = output.startsWith("SCHEDCALEDAYOMONTH");
                    if (processed) {
                        // Don't do anything with it.  Skip it.
                        output = result[++index];
                    }

                    output = result[index++];
                    processSCHEDWIN(output, nextSchedule);
                    // The two lines after SCHEDWIN are consumed without being checked.
                    output = result[index++];
                    output = result[index++];

                    if (index < length) {
                        output = result[index];
                        processed = output.startsWith("SCHEDRL");
                        if (processed) {
                            // Don't do anything with it.  Skip it.
                            index++;
                        }
                    }
                    if (index < length) {
                        output = result[index];
                        processed = output.startsWith("SCHEDFOE");
                        if (processed) {
                            // Don't do anything with it.  Skip it.
                            index++;
                        }
                    }

                    // One further line is always consumed. If the output ends before it, that is
                    // reported as missing output.
                    output = result[index++];

                } catch (ArrayIndexOutOfBoundsException aioobe) {
                    Debug.println(aioobe.getLocalizedMessage());
                    throwCommandOutputException(
                        "Missing output in bpplsched command");
                } catch (NoSuchElementException nsee) {
                    Debug.println(nsee.getLocalizedMessage());
                    throwUnexpectedOutputException(output);
                } catch (NumberFormatException nfe) {
                    Debug.println(nfe.getLocalizedMessage());
                    throwUnexpectedOutputException(output);
                } catch (NoClassDefFoundError dcdf) {
                    Debug.println(dcdf.getLocalizedMessage());
                    throwCommandOutputException(
"Can't parse schedule because of NoClassDefFoundError; check if SchedUI jar file is in the CLASSPATH");
                }
                // Hand the schedule to the listener
                listener.nextElement(nextSchedule, forNode);

                // Skip over blank lines.
                while ((index < length) &&
                       ("".equals(result[index].trim()))) {
                    index++;
                }

                // Report and skip any lines before the next SCHED line.
                while ((index < length) &&
                       (!(result[index].startsWith("SCHED "))) ){
                    errorPrintln(
                        "Unexpected keyword in schedule configuration data: " +
                        result[index]);
                    index++;
                }
            }
        } catch (CommandOutputException cox) {
            listener.parseError(cox, forNode);
        } finally {
            result = null;
        }
    }

}

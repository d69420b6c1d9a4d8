/*
 * Turns one schedule record from line-oriented command output into a ScheduleInfo. The public
 * parseScheduleInfo walks the lines from a ParsePosition and checks each line's leading keyword.
 * It hands each line to a private helper or to a method on ScheduleInfo.DAY_ALL_DAY, and both fill
 * the same ScheduleInfo. The SCHED line must be parsed first, because its copy count sizes the
 * arrays built later for retention levels, fail-on-error flags and share groups. A parse failure
 * becomes an NBUCommandOutputException with a localized message quoting the line.
 */
package vrts.nbu.admin.icache.policy.parser;

import java.text.ParsePosition;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.MissingPrefixException;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.BooleanFormatException;
import vrts.shared.utilities.SharedUtil;

public class ScheduleInfoParser extends AbstractCommandParser {

    /** Private method to parse out the schedule type output. */
    private static void parseScheduleInfo(ScheduleInfo scheduleInfo,
            String schedInfoOutput) {
        // Reads fixed token positions. After the keyword come name, type, multiplexing and
        // frequency, then four skipped tokens, alternate read server, one skipped token, calendar,
        // copy count, one skipped token, then synthetic, disk-only, duplication priority and the
        // reserved flag. At least 18 tokens are needed, or nextToken throws
        // NoSuchElementException; extra tokens are ignored.
        StringTokenizer schedInfoParser = new StringTokenizer(schedInfoOutput);
        schedInfoParser.nextToken(); // Eat SCHED

        // schedule name
        scheduleInfo.scheduleName_ = schedInfoParser.nextToken();

        // schedule type
        scheduleInfo.scheduleType_ = Integer
                .parseInt(schedInfoParser.nextToken());

        // MPX value
        scheduleInfo.maxMediaMultiplexing_ = Integer
                .parseInt(schedInfoParser.nextToken());

        // frequency
        scheduleInfo.frequency_ = Long.parseLong(schedInfoParser.nextToken());

        // These tokens are consumed unstored only to keep the later reads aligned with their
        // columns.
        schedInfoParser.nextToken(); // Eat mpxGroupName
        schedInfoParser.nextToken(); // Eat noAutoSession
        schedInfoParser.nextToken(); // Eat numberDrives
        schedInfoParser.nextToken(); // Eat priority

        // alternate read server value
        scheduleInfo.alternateReadServer_ = scheduleInfo.nullToNull(schedInfoParser.nextToken());

        schedInfoParser.nextToken(); // Eat maxTotalNumPerUnit

        // calendar enabled
        scheduleInfo.calendar_ = Integer.parseInt(schedInfoParser.nextToken());

        // number of copies (multiple streams in deprecated parlance)
        scheduleInfo.copyCount_ = Integer.parseInt(schedInfoParser.nextToken());
        // The SCHEDRL, SCHEDFOE and SCHEDSG parsers size their arrays from copyCount_, so this
        // keeps those arrays at one slot or more.
        if (scheduleInfo.copyCount_ == 0)
            scheduleInfo.copyCount_ = 1; // a zero count means a single copy
        // The per-copy flags come from the SCHEDFOE line instead, so this single value is skipped.
        schedInfoParser.nextToken(); // Eat fail on error

        // synthetic backup
        scheduleInfo.syntheticBackupEnabled_ = SharedUtil
                .parseBoolean(schedInfoParser.nextToken());

        // diskOnly backup
        scheduleInfo.diskOnlyBackupEnabled_ = SharedUtil
                .parseBoolean(schedInfoParser.nextToken());

        // Duplication Priority
        scheduleInfo.duplicationPriority_ = Integer
                .parseInt(schedInfoParser.nextToken());

        // Reserved for SS
        scheduleInfo.m_isResSS = SharedUtil
                .parseBoolean(schedInfoParser.nextToken());
    }

    /** Private method to parse out the calendar type output. */
    private static void parseCalendar(ScheduleInfo scheduleInfo,
            String calOutput) {
        // Only the end of the trimmed line matters: a line ending in RETRIES gives 2, anything
        // else 1, whatever calendar_ held before.
        if (calOutput.trim().endsWith("RETRIES"))
            scheduleInfo.calendar_ = 2;
        else
            scheduleInfo.calendar_ = 1;
    }

    /** Private method to parse out the calendar include dates. */
    private static void parseCalendarIncludeDates(ScheduleInfo scheduleInfo,
            String calOutput) {
        // After the keyword is consumed, countTokens sizes the array, so a bare keyword line
        // yields an empty array. Each date is multiplied by 1000 as a long, so 1200 becomes
        // 1200000.
        StringTokenizer includeDateParser = new StringTokenizer(calOutput);
        includeDateParser.nextToken(); // Eat SCHEDCALIDATES
        int len = includeDateParser.countTokens();
        scheduleInfo.includeDates_ = new long[len];
        for (int i = 0; i < len; i++)
            scheduleInfo.includeDates_[i] = Long.parseLong(includeDateParser
                    .nextToken())
                    * 1000;
    }

    /** Private method to parse out the share group information. */
    private static void parseShareGroup(ScheduleInfo scheduleInfo,
            String shareGroupOutput) {
        // Reads exactly copyCount_ tokens: with two copies, "SCHEDSG a b c" stores a and b. A line
        // with fewer tokens than copies throws NoSuchElementException.
        StringTokenizer shareGroupParser = new StringTokenizer(shareGroupOutput);
        shareGroupParser.nextToken(); // Eat SCHEDSG
        scheduleInfo.m_ShareGroups = new String[scheduleInfo.copyCount_];
        for (int i = 0; i < scheduleInfo.copyCount_; i++) {
            String shareGroup = shareGroupParser.nextToken();
            if (shareGroup == null)
                shareGroup = "*ANY*";
            scheduleInfo.m_ShareGroups[i] = shareGroup;
        }
    }

    /** Private method to parse out the retention levels information. */
    private static void parseRetentionLevels(ScheduleInfo scheduleInfo,
            String retentionLevelOutput) {
        // Same per-copy layout as the share-group line, so "SCHEDRL 3 5" with two copies gives {3,
        // 5}; a non-numeric token raises NumberFormatException.
        StringTokenizer retentionLevelParser = new StringTokenizer(
                retentionLevelOutput);
        retentionLevelParser.nextToken(); // Eat SCHEDRL
        scheduleInfo.retentionLevels_ = new int[scheduleInfo.copyCount_];
        for (int i = 0; i < scheduleInfo.copyCount_; i++)
            // retained levels
            scheduleInfo.retentionLevels_[i] = Integer
                    .parseInt(retentionLevelParser.nextToken());
    }

    /** Private method to parse out the fail on error information. */
    private static void parseFailOnError(ScheduleInfo scheduleInfo,
            String failOnErrorOutput) {
        StringTokenizer failOnErrorParser = new StringTokenizer(failOnErrorOutput);
        failOnErrorParser.nextToken(); // Eat SCHEDFOE
        scheduleInfo.failOnError_ = new boolean[scheduleInfo.copyCount_];
        for (int i = 0; i < scheduleInfo.copyCount_; i++)
            // fail on error flag per copy
            scheduleInfo.failOnError_[i] = SharedUtil
                    .parseBoolean(failOnErrorParser.nextToken());
    }

    /** Parses a schedule record from the command output lines. */
    public static ScheduleInfo parseScheduleInfo(String[] cmdlineOutput,
            ParsePosition startIdx) throws NBUCommandOutputException {

        ScheduleInfo scheduleInfo = new ScheduleInfo();
        if (startIdx == null)
            startIdx = new ParsePosition(0);

        // The index will be adjusted at each step so we'll create a handy
        // local variable to represent where we are.
        int idx = startIdx.getIndex();

        // idx advances only after a line is handled, so in each catch block cmdlineOutput[idx] is
        // the line that failed.
        try {
            // The trailing space keeps longer keywords such as SCHEDWIN from matching.
            if (!cmdlineOutput[idx].startsWith("SCHED ")) // scheduleName
                throw new MissingPrefixException("SCHED ");
            parseScheduleInfo(scheduleInfo, cmdlineOutput[idx]);
            idx++;

            // If there is a calendar section, get calendar information
            if (cmdlineOutput[idx].startsWith("SCHEDCALENDAR")) {
                // The SCHEDCALENDAR line carries nothing read here. It only opens the optional
                // include-date, day-of-week and day-of-month lines, which are recognised only in
                // that order.
                idx++;

                if (cmdlineOutput[idx].startsWith("SCHEDCALIDATES ")) {
                    parseCalendarIncludeDates(scheduleInfo, cmdlineOutput[idx]);
                    idx++;
                }
                if (cmdlineOutput[idx].startsWith("SCHEDCALDAYOWEEK ")) {
                    // The include lines pass 1 and the exclude lines below pass 2 to the same
                    // DAY_ALL_DAY methods.
                    ScheduleInfo.DAY_ALL_DAY.parseCalendarDayOfWeek(new Short(
                            "1"), scheduleInfo, cmdlineOutput[idx]);
                    idx++;
                }

                if (cmdlineOutput[idx].startsWith("SCHEDCALDAYOMONTH ")) {
                    ScheduleInfo.DAY_ALL_DAY.parseCalendarDayOfMonth(new Short(
                            "1"), scheduleInfo, cmdlineOutput[idx]);
                    idx++;
                }
            }

            // If there is an exclude day, get exclude information
            if (cmdlineOutput[idx].startsWith("SCHEDCALEDATES ")) {
                // The exclude lines are checked whether or not a calendar section appeared.
                // Out-of-order or unknown lines are not skipped, so they fail the SCHEDWIN check
                // below.
                ScheduleInfo.DAY_ALL_DAY.parseCalendarExcludeDates(
                        scheduleInfo, cmdlineOutput[idx]);
                idx++;
            }
            if (cmdlineOutput[idx].startsWith("SCHEDCALEDAYOWEEK")) {
                ScheduleInfo.DAY_ALL_DAY.parseCalendarDayOfWeek(new Short("2"),
                        scheduleInfo, cmdlineOutput[idx]);
                idx++;
            }
            if (cmdlineOutput[idx].startsWith("SCHEDCALEDAYOMONTH")) {
                ScheduleInfo.DAY_ALL_DAY.parseCalendarDayOfMonth(new Short("2"),
                        scheduleInfo, cmdlineOutput[idx]);
                idx++;
            }
            // Get all the window values
            if (!cmdlineOutput[idx].startsWith("SCHEDWIN ")) // window
                                                            // information
                throw new MissingPrefixException("SCHEDWIN ");

            ScheduleInfo.DAY_ALL_DAY.parseStartWindows(scheduleInfo,
                    cmdlineOutput[idx]);
            idx++;

            if (!cmdlineOutput[idx].startsWith("SCHEDRES ")) // storage units
                throw new MissingPrefixException("SCHEDRES ");
            ScheduleInfo.DAY_ALL_DAY.parseStorageUnits(scheduleInfo,
                    cmdlineOutput[idx]);
            idx++;

            if (!cmdlineOutput[idx].startsWith("SCHEDPOOL ")) // volume pools
                throw new MissingPrefixException("SCHEDPOOL ");
            ScheduleInfo.DAY_ALL_DAY.parseVolumePools(scheduleInfo,
                    cmdlineOutput[idx]);
            idx++;

            if (!cmdlineOutput[idx].startsWith("SCHEDRL ")) // retention
                                                            // levels
                throw new MissingPrefixException("SCHEDRL ");
            parseRetentionLevels(scheduleInfo, cmdlineOutput[idx]);
            idx++;

            if (!cmdlineOutput[idx].startsWith("SCHEDFOE ")) // fail on error
                                                            // values
                throw new MissingPrefixException("SCHEDFOE ");
            parseFailOnError(scheduleInfo, cmdlineOutput[idx]);
            idx++;

            if (!cmdlineOutput[idx].startsWith("SCHEDSG ")) // share group for
                                                            // each schedule
                throw new MissingPrefixException("SCHEDSG ");
            parseShareGroup(scheduleInfo, cmdlineOutput[idx]);
            idx++;

        } catch (NoSuchElementException e) {
            // This is a parse problem so log it
            scheduleInfo.errorPrint(e.toString());

            // A line had fewer tokens than its parser reads.
            String[] args = { LocalizedConstants.ERRMSG_POLICY_SCHEDULES_STR,
                    cmdlineOutput[idx] };
            String errmsg = SharedUtil
                    .format(
                            LocalizedConstants.ERRMSG_POLICY_ELEMENT_NOT_FOUND,
                            args);
            throw new NBUCommandOutputException(errmsg);
        }

        catch (MissingPrefixException e) {
            // This is a parse problem so log it
            scheduleInfo.errorPrint(e.toString());

            // getPrefix supplies the expected keyword, so the message shows both it and the line
            // found instead.
            String[] args = { LocalizedConstants.ERRMSG_POLICY_SCHEDULES_STR,
                    e.getPrefix(), cmdlineOutput[idx] };
            String errmsg = SharedUtil
                    .format(
                            LocalizedConstants.ERRMSG_POLICY_MISSING_OUTPUT_LINE,
                            args);
            throw new NBUCommandOutputException(errmsg);
        } catch (NumberFormatException e) {
            // This is a parse problem so log it
            scheduleInfo.errorPrint(e.toString());

            // NumberFormatException is a subclass of IllegalArgumentException, so this clause must
            // precede that one; Java rejects the reverse order as unreachable.
            String[] args = { LocalizedConstants.ERRMSG_POLICY_SCHEDULES_STR,
                    LocalizedConstants.ERRMSG_POLICY_EXPECTING_NUMBER,
                    cmdlineOutput[idx] };
            String errmsg = SharedUtil
                    .format(
                            LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_FORMAT,
                            args);
            throw new NBUCommandOutputException(errmsg);
        }

        catch (BooleanFormatException e) {
            // This is a parse problem so log it
            scheduleInfo.errorPrint(e.toString());

            String[] args = { LocalizedConstants.ERRMSG_POLICY_SCHEDULES_STR,
                    LocalizedConstants.ERRMSG_POLICY_EXPECTING_BOOLEAN,
                    cmdlineOutput[idx] };
            String errmsg = SharedUtil
                    .format(
                            LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_FORMAT,
                            args);
            throw new NBUCommandOutputException(errmsg);
        }

        catch (IndexOutOfBoundsException e) {
            // Reached when idx runs past the array, e.g. output ending right after the SCHED line.
            // The message reports the index, because reading cmdlineOutput[idx] would throw again.
            String[] args = { LocalizedConstants.ERRMSG_POLICY_SCHEDULES_STR,
                    Integer.toString(idx) };
            String errmsg = SharedUtil.format(
                    LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_EOS, args);
            throw new NBUCommandOutputException(errmsg);
        }

        catch (IllegalArgumentException e) {
            String[] args = { LocalizedConstants.ERRMSG_POLICY_SCHEDULES_STR,
                    "", cmdlineOutput[idx] };
            String errmsg = SharedUtil
                    .format(
                            LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_FORMAT,
                            args);
            throw new NBUCommandOutputException(errmsg);
        }

        // Written only on success, so a caller can loop over consecutive records by passing the
        // same ParsePosition again.
        startIdx.setIndex(idx);

        return scheduleInfo;
    }
}

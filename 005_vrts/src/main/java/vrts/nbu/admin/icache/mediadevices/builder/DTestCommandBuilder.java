/*
 * Builds dtest command lines. The option string follows the quoted binary path, then each non-null
 * argument adds its own flag. Values are shell-escaped, except the start time, which is first
 * turned into epoch seconds by getLongFromTime.
 */
package vrts.nbu.admin.icache.mediadevices.builder;

import java.text.ParseException;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.constants.DevQualConstants;
import vrts.shared.utilities.SharedUtil;

public class DTestCommandBuilder extends AbstractCommandBuilder implements DevQualConstants{
    static public String getLongFromTime(String time) {
        try {
            // Parses with the shared time zone format and divides milliseconds by 1000, dropping
            // the remainder, so 1700000000500 ms becomes "1700000000"; a ParseException yields
            // null.
            return String.valueOf(getTimeZoneFormat().parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return null;
        }
    }

    static public StringBuffer buildDtestCommand(String option, String host,
            String drivename, String robotNumber, String startTime, String testType,
            String step, String name, String company, String email, String phone) {
        StringBuffer cmdline = new StringBuffer(200);
        // The option text is appended as given and is not escaped, so callers must pass it already
        // in command form.
        cmdline.append(("\"" + getNbVmAdminCmdPath() + "dtest\" " + option + " -java"));

        // build command
        if (host != null) {
            cmdline.append((" -host " + shellArg(host)));
        }
        if (drivename != null) {
            cmdline.append((" -drivename " + shellArg(drivename)));
        }
        if (robotNumber != null) {
            cmdline.append((" -robot " + shellArg(robotNumber)));
        }
        if (startTime != null) {
            // Unlike the other values, the start time is not passed through shellArg; only the
            // converted seconds count is appended.
            cmdline.append((" -starttime " + getLongFromTime(startTime)));
        }
        if (testType != null) {
            cmdline.append((" -testtype " + shellArg(testType)));
        }
        if (step != null) {
            cmdline.append((" -step " + shellArg(step)));
        }
        if (name != null) {
            cmdline.append((" -name " + shellArg(name)));
        }
        if (company != null) {
            cmdline.append((" -company " + shellArg(company)));
        }
        if (email != null) {
            cmdline.append((" -email " + shellArg(email)));
        }
        if (phone != null) {
            cmdline.append((" -phone " + shellArg(phone)));
        }
        return cmdline;
    }

    private static String shellArg(String value) {
        return value == null ? null : SharedUtil.getShellSafeFilePath(value, isPC());
    }

}

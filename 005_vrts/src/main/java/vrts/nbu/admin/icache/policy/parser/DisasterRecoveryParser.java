/*
 * Reads the catalog disaster recovery settings into a new DisasterRecoveryInfo from a block of
 * command output lines, each a fixed prefix followed by a value. The public entry walks the lines
 * in a set order starting at a ParsePosition and hands each line to a private helper, which strips
 * the prefix and stores the value. On success it moves the position past the last line used, so a
 * caller can keep parsing the same array. A failure, whether a missing prefix, a bad number or
 * boolean, or running off the end, is logged on the info object and rethrown as
 * NBUCommandOutputException carrying the failing index.
 */
package vrts.nbu.admin.icache.policy.parser;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.MissingPrefixException;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.BooleanFormatException;
import vrts.shared.utilities.SharedUtil;

public class DisasterRecoveryParser extends AbstractCommandParser {

    /**
     * The helper takes everything after "DR_EMAIL ", with the trailing space counted in the prefix
     * length, and passes it through nullToNull before storing it. The caller has already checked
     * the prefix.
     */
    private static void parseEmailAddress(DisasterRecoveryInfo disasterRecoveryInfo,
            String emailAddrCmdlineOutput) {
        disasterRecoveryInfo.emailAddress_ = disasterRecoveryInfo.nullToNull(
                emailAddrCmdlineOutput.substring("DR_EMAIL ".length()));
    }

    private static void parseAlternateLocation(DisasterRecoveryInfo disasterRecoveryInfo,
            String altLocCmdlineOutput) {
        disasterRecoveryInfo.alternateLocation_ = disasterRecoveryInfo.nullToNull(
                altLocCmdlineOutput.substring("DR_PATH ".length()));
    }

    private static void parseMediaId(DisasterRecoveryInfo disasterRecoveryInfo,
            String mediaIdCmdlineOutput) {
        disasterRecoveryInfo.mediaId_ = disasterRecoveryInfo
                .nullToNull(mediaIdCmdlineOutput.substring("DR_MEDIA_ID ".length()));
    }

    /**
     * Unlike the text fields, the density is parsed with Integer.parseInt and not passed through
     * nullToNull. "DR_DENSITY 14" stores 14, while a non-numeric value raises
     * NumberFormatException for the caller to convert.
     */
    private static void parseMediaDensity(DisasterRecoveryInfo disasterRecoveryInfo,
            String mediaDensityCmdlineOutput) {
        disasterRecoveryInfo.mediaDensity_ = Integer
                .parseInt(mediaDensityCmdlineOutput.substring("DR_DENSITY ".length()));
    }

    private static void parseLogon(DisasterRecoveryInfo disasterRecoveryInfo,
            String logonCmdlineOutput) {
        disasterRecoveryInfo.logon_ = disasterRecoveryInfo
                .nullToNull(logonCmdlineOutput.substring("DR_USER_NAME ".length()));
    }

    /**
     * The helper stores only a boolean from SharedUtil.parseBoolean, and a value that fails there
     * surfaces as the BooleanFormatException handled by the caller.
     */
    private static void parsePasswordSet(DisasterRecoveryInfo disasterRecoveryInfo,
            String passwdSetCmdlineOutput) {
        disasterRecoveryInfo.passwordSet_ = SharedUtil
                .parseBoolean(passwdSetCmdlineOutput.substring("DR_PASSWORD ".length()));
    }

    private static void parseCriticalPolicies(DisasterRecoveryInfo disasterRecoveryInfo,
            String criticalPoliciesCmdlineOutput) {
        String policies = criticalPoliciesCmdlineOutput
                .substring("DR_CRITICAL_POLICY ".length());
        // When nullToNull maps the value to null, the policy array is set to null rather than to
        // an empty array.
        if (disasterRecoveryInfo.nullToNull(policies) == null) {
            disasterRecoveryInfo.criticalPolicies_ = null;
            return;
        }
        // StringTokenizer's default delimiters split on whitespace, so "p1  p2" yields {"p1",
        // "p2"}. A blank-only value that passes the null check gives a zero-length array.
        StringTokenizer policyParser = new StringTokenizer(policies);
        ArrayList policyList = new ArrayList();
        while (policyParser.hasMoreTokens()) {
            policyList.add(policyParser.nextToken());
        }
        disasterRecoveryInfo.criticalPolicies_ = new String[policyList
                .size()];
        policyList.toArray(disasterRecoveryInfo.criticalPolicies_);
    }

    /**
     * Lines must come in this order: DR_EMAIL, DR_PATH, optional DR_MEDIA_ID, optional DR_DENSITY,
     * DR_USER_NAME, DR_PASSWORD, DR_CRITICAL_POLICY. With startIdx at 3 and both optional lines
     * present, startIdx ends at 10; without them it ends at 8. A null or empty array returns the
     * fresh info and leaves startIdx unchanged.
     */
    public static DisasterRecoveryInfo parseDisasterRecoveryInfo(
            String[] cmdlineOutput, ParsePosition startIdx)
            throws NBUCommandOutputException {
        DisasterRecoveryInfo disasterRecoveryInfo = new DisasterRecoveryInfo();
        if (startIdx == null)
            startIdx = new ParsePosition(0);
        int idx = startIdx.getIndex();

        // This is set before the input checks, so even a result from empty input has
        // passwordModified_ false.
        disasterRecoveryInfo.passwordModified_ = false;
        if (cmdlineOutput != null && cmdlineOutput.length > 0) {
            try {
                if (!cmdlineOutput[idx].startsWith("DR_EMAIL "))
                    throw new MissingPrefixException("DR_EMAIL ");
                parseEmailAddress(disasterRecoveryInfo, cmdlineOutput[idx]);
                ++idx;
                if (!cmdlineOutput[idx].startsWith("DR_PATH "))
                    throw new MissingPrefixException("DR_PATH ");
                parseAlternateLocation(disasterRecoveryInfo, cmdlineOutput[idx]);
                ++idx;
                // For optional lines, idx stays put when the prefix is absent and the same line is
                // tested against the next prefix, so mediaId_ and mediaDensity_ keep their
                // defaults.
                if (cmdlineOutput[idx].startsWith("DR_MEDIA_ID ")) {
                    parseMediaId(disasterRecoveryInfo, cmdlineOutput[idx]);
                    ++idx;
                }
                if (cmdlineOutput[idx].startsWith("DR_DENSITY ")) {
                    parseMediaDensity(disasterRecoveryInfo, cmdlineOutput[idx]);
                    ++idx;
                }
                if (!cmdlineOutput[idx].startsWith("DR_USER_NAME "))
                    throw new MissingPrefixException("DR_USER_NAME ");
                parseLogon(disasterRecoveryInfo, cmdlineOutput[idx]);
                ++idx;
                if (!cmdlineOutput[idx].startsWith("DR_PASSWORD "))
                    throw new MissingPrefixException("DR_PASSWORD ");
                parsePasswordSet(disasterRecoveryInfo, cmdlineOutput[idx]);
                ++idx;
                if (!cmdlineOutput[idx].startsWith("DR_CRITICAL_POLICY "))
                    throw new MissingPrefixException(
                            "DR_CRITICAL_POLICY ");
                parseCriticalPolicies(disasterRecoveryInfo,
                        cmdlineOutput[idx]);
                ++idx;
                // The position is written back only after every required line is read, so a
                // failure leaves the caller's position untouched.
                startIdx.setIndex(idx);
            } catch (NoSuchElementException e) {
                disasterRecoveryInfo.errorPrint(e.toString());
                throw new NBUCommandOutputException(
                        "Element Not Found while parsing catalog disaster recovery info. Index: "
                                + idx);
            } catch (MissingPrefixException e) {
                disasterRecoveryInfo.errorPrint(e.toString());
                throw new NBUCommandOutputException(
                        "DisasterRecoveryInfo Prefix Not Found at index: "
                                + idx + ". Expecting: " + e.getPrefix());
            } catch (NumberFormatException e) {
                disasterRecoveryInfo.errorPrint(e.toString());
                throw new NBUCommandOutputException(
                        "Element Not a Number while parsing catalog disaster recovery info. Index: "
                                + idx);
            } catch (BooleanFormatException e) {
                disasterRecoveryInfo.errorPrint(e.toString());
                throw new NBUCommandOutputException(
                        "Element Not a Boolean while parsing catalog disaster recovery info. Index: "
                                + idx);
            } catch (IndexOutOfBoundsException e) {
                // Running past the end of the array throws ArrayIndexOutOfBoundsException, which
                // is caught here. idx then holds the position of the line that was expected but
                // absent.
                disasterRecoveryInfo.errorPrint(e.toString());
                throw new NBUCommandOutputException(
                        "Unexpected End-Of_String while parsing catalog disaster recovery info. Index: "
                                + idx);
            }
        }

        return disasterRecoveryInfo;
    }

}

/*
 * Builds the bplist command line as a single string. Both public entry points put the quoted path
 * from getNbBinPath() and "bplist" in front of an argument string. For restore listings,
 * buildRestoreListCommandArgs escapes the directory and keyword from a BplistCommandParams. It
 * returns an empty string when the configuration, client or server is missing, and otherwise
 * appends the flags in a fixed order. For VM listings, buildVMServerListCommandArgs emits a fixed
 * flag set around the given values. All methods are static. isPC() decides whether single quotes
 * in values are rewritten, and quoteArgument handles the -S and -C values for both paths.
 */
package vrts.nbu.admin.icache.bar.builder;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.bar.constants.LocalizedConstants;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.shared.HostGenderInfoProvider;

public class BplistCommandBuilder extends AbstractCommandBuilder
{
    /**
     * bplist command
     */
    public static final String COMMAND_BPLIST = "bplist";

    /**
     * 
     * This method builds the complete bplist command
     * 
     * @param bplistProtocolParams
     *            BplistCommandParams DTO
     * @return the bplist command to fetch backup details
     */
    public static String buildRestoreListCommand(
            BplistCommandParams bplistProtocolParams)
    {
        StringBuffer command = new StringBuffer();
        command.append(getQuoteString());
        command.append(getNbBinPath());
        command.append(COMMAND_BPLIST);
        command.append(getQuoteString());
        command.append(" ");
        // When the argument builder returns an empty string (configuration not OK, empty client or
        // empty server), the result is still the quoted executable followed by one space.
        command.append(buildRestoreListCommandArgs(bplistProtocolParams));
        return command.toString();
    }

    /**
     * Builds bplist command for VM backups
     * 
     * 
     * @param start_date
     * @param end_date
     * @param typeOfClient
     * @param serverName
     * @param client
     * @return the bplist command
     */
    public final static String buildVMServerListCommand(long start_date,
            long end_date, int typeOfClient, String serverName, String client)
    {
        StringBuffer command = new StringBuffer();
        command.append(getQuoteString());
        command.append(getNbBinPath());
        command.append(COMMAND_BPLIST);
        command.append(getQuoteString());
        command.append(" ");
        // Uses the same prefix as buildRestoreListCommand; only the argument string differs.
        command.append(buildVMServerListCommandArgs(start_date, end_date,
                typeOfClient, serverName, client));
        return command.toString();
    }

    /**
     * Builds bplist command args for VM backups
     * 
     * 
     * @param start_date
     * @param end_date
     * @param typeOfClient
     * @param serverName
     * @param client
     * @return command arguments for bplist command
     */
    public static String buildVMServerListCommandArgs(long start_date,
            long end_date, int typeOfClient, String serverName, String client)
    {
        // start_date and end_date are appended exactly as passed, with no unit conversion, whereas
        // the restore path divides Date milliseconds by 1000. For example, 100 and 200 give " -X
        // -s 100 -e 200".
        StringBuffer command = new StringBuffer();
        command.append(" -flops 16384");
        command.append(" -E");
        // Listing depth is fixed at 999, the same value the restore path forces for backup types 8
        // and 10.
        command.append(" -R 999");
        command.append(" -t ");
        command.append(typeOfClient);
        command.append(" -S ");
        command.append(quoteArgument(serverName));
        command.append(" -C ");
        command.append(quoteArgument(client));
        command.append(" -X -s ");
        command.append(start_date);
        command.append(" -e ");
        command.append(end_date);
        command.append(" -unix_files");
        // The path argument "/" is last, and the string ends with a trailing space.
        command.append(" / ");
        return command.toString();
    }

    /**
     * Builds bplist command arg
     * 
     * @param bplistParams
     *            BplistCommandParams DTO
     * @return command arguments for bplist command
     */
    public static String buildRestoreListCommandArgs(
            BplistCommandParams bplistParams)
    {
        // Escaping runs before the configuration and host checks further down, so dir must be
        // non-null even when this method ends up returning "". StringTokenizer throws
        // NullPointerException on a null string.
        boolean configurationOK = bplistParams.isConfigurationOK();
        boolean performEscaping = bplistParams.isPerformEscaping();
        String keyword = bplistParams.getKeyword();
        String dir = bplistParams.getDir();
        StringTokenizer t;
        // When performEscaping is false, the PC_CHARS_TO_ESCAPE rules with the bracket case apply.
        // When it is true, CHARS_TO_ESCAPE backslashes apply, followed by single-quote rewriting
        // on non-PC hosts.
        if (!performEscaping)
        {
            StringBuffer escapedBuffer = new StringBuffer();
            // The returnDelims flag set to true makes each delimiter character its own token, so
            // an escape can be inserted in front of it.
            StringTokenizer t1 = new StringTokenizer(dir,
                    LocalizedConstants.PC_CHARS_TO_ESCAPE, true);
            // A dir with no delimiter characters gives one token and is left untouched. So is a
            // dir made of a single delimiter character.
            if (t1.countTokens() > 1)
            {
                while (t1.hasMoreTokens())
                {
                    String token = t1.nextToken();
                    // Tokens are never empty, so this matches only a token that is exactly "{",
                    // which becomes "[{]". For example, if '{' is in the set, "a{b" becomes
                    // "a[{]b".
                    if ("{".indexOf(token) >= 0)
                    {
                        escapedBuffer.append("[");
                        escapedBuffer.append(token);
                        escapedBuffer.append("]");
                    } else
                    {
                        // Text tokens contain no delimiter characters, so they never match here.
                        // Only delimiter tokens get the backslash prefix.
                        if (LocalizedConstants.PC_CHARS_TO_ESCAPE.indexOf(token) >= 0)
                        {
                            escapedBuffer.append("\\");
                        }
                        escapedBuffer.append(token);
                    }
                }
                dir = escapedBuffer.toString();
            }
        }

        else
        {
            StringBuffer escapedBuffer = new StringBuffer();
            t = new StringTokenizer(dir, LocalizedConstants.CHARS_TO_ESCAPE,
                    true);
            if (t.countTokens() > 1)
            {
                while (t.hasMoreTokens())
                {
                    String token = t.nextToken();
                    // Uses the same rule as above: only delimiter tokens from CHARS_TO_ESCAPE are
                    // prefixed with a backslash.
                    if (LocalizedConstants.CHARS_TO_ESCAPE.indexOf(token) >= 0)
                    {
                        escapedBuffer.append("\\");
                    }
                    escapedBuffer.append(token);
                }
                dir = escapedBuffer.toString();
            }
            // escape single quotes on non-PC hosts
            if (!isPC())
            {
                StringBuffer escapedBuffer2 = new StringBuffer();
                t = new StringTokenizer(dir, "'", true);
                if (t.countTokens() > 1)
                {
                    while (t.hasMoreTokens())
                    {
                        String token = t.nextToken();
                        if ("'".indexOf(token) >= 0)
                        {
                            escapedBuffer2.append("'\"" + token + "\"'");
                        } else
                        {
                            escapedBuffer2.append(token);
                        }
                    }
                    dir = escapedBuffer2.toString();
                }
            }
        }

        if (!isPC())
        {
            try
            {
                // A null keyword throws here, and the empty catch swallows it. keyword then stays
                // null and is later appended as the text "null".
                if (keyword.length() > 0)
                {
                    StringBuffer escapedKWBuffer = new StringBuffer();
                    t = new StringTokenizer(keyword, "'", true);
                    while (t.hasMoreTokens())
                    {
                        String token = t.nextToken();
                        if ("'".indexOf(token) >= 0)
                        {
                            escapedKWBuffer.append("'\"" + token + "\"'");
                        } else
                        {
                            escapedKWBuffer.append(token);
                        }
                    }
                    keyword = escapedKWBuffer.toString();
                }
            } catch (Exception e)
            {
            }
        }
        // Any of these three checks returns an empty argument string. A null client or server name
        // throws NullPointerException instead, because nothing catches it.
        if (!configurationOK)
        {
            return "";
        }
        if (bplistParams.getClient().length() < 1)
        {
            return "";
        }
        if (bplistParams.getServerName().length() < 1)
        {
            return "";
        }
        StringBuffer command = new StringBuffer(256);
        int clientType = bplistParams.getTypeOfClient();
        String bkpTyp = "";
        // The archive flag takes precedence over backupType for this flag. backupType still
        // controls the -R value and -first_fragment below.
        if (bplistParams.isArchive())
        {
            bkpTyp = " -A";
        }
        // bplist restore type
        else
        {
            // Backup types not listed, such as 0 or 2, add no type flag.
            switch (bplistParams.getBackupType())
            {
            case 1:
                bkpTyp = " -nbnormal";
                break;
            case 3:
                bkpTyp = " -T";
                break;
            case 4:
                bkpTyp = " -r";
                break;
            case 5:
                bkpTyp = " -r";
                // Type 5 shares -r with type 4 but also replaces the -t value with 12, whatever
                // typeOfClient holds.
                clientType = 12;
                break;
            case 6:
                bkpTyp = " -flops 524288";
                break;
            case 7:
                bkpTyp = " -rb";
                break;
            case 8:
            case 10:
                bkpTyp = " -flops 33554432";
                break;
            case 9:
                bkpTyp = " -nboptimized";
                break;
            }
        }
        if (bkpTyp.length() > 0)
        {
            command.append(bkpTyp);
        }
        // bplist server and client
        command.append(" -S ");
        command.append(quoteArgument(bplistParams.getServerName()));
        command.append(" -C ");
        command.append(quoteArgument(bplistParams.getClient()));
        command.append(" -Listpolicy");
        command.append(" -l -b -P -W");

        // depth
        if (bplistParams.getDepth() != 0)
        {
            command.append(" -R ");
            if (isVmImageLevelRestore(bplistParams.getBackupType()))
            {
                command.append("999");
            } else
            {
                command.append(bplistParams.getDepth());
            }
        }

        // client type
        command.append(" -t ");
        command.append(clientType);
        // Applies only to client type 44 with mongodbFlag set. Type 5 has already changed
        // clientType to 12, so it never gets this flag.
        if (clientType == 44)
        {
            if (bplistParams.isMongodbFlag())
            {
                command.append(" -flops 16384");
            }
        }
        command.append(" -E -unix_files");

        // first fragment option, only when the master server supports it
        if (bplistParams.getBackupType() == 1
                && HostGenderInfoProvider
                        .isSupportedOnMasterServer("7.5.0.6"))
        {
            command.append(" -first_fragment");
        }

        // start time and end time in seconds
        command.append(" -X -s ");
        // Converts milliseconds to seconds by integer division, so 90500 ms becomes 90.
        command.append(bplistParams.getStart_date().getTime() / 1000);
        command.append(" -e ");
        command.append(bplistParams.getEnd_date().getTime() / 1000);

        // Path Independent flags
        if ((bplistParams.getPathIndependent() & 1) == 1)
        {
            command.append(" -PI");
        }
        if ((bplistParams.getPathIndependent() & 2) == 2)
        {
            command.append(" -I");
        }

        // Keyword
        command.append(" -keyword ");
        command.append(getQuoteString());
        command.append(keyword);
        command.append(getQuoteString());

        // Escaping
        StringBuffer dirBuffer = new StringBuffer(dir);
        int dirLength = dirBuffer.length();
        // The length check of more than 1 keeps a lone '"' from being stripped. The last character
        // is deleted first, so index 0 still refers to the opening quote.
        if (dirLength > 1 && dirBuffer.charAt(0) == '"'
                && dirBuffer.charAt(dirLength - 1) == '"')
        {
            // removes the surrounding double quotes
            dirBuffer.deleteCharAt(dirLength - 1);
            dirBuffer.deleteCharAt(0);
        }
        command.append(" ");
        command.append(getQuoteString());
        command.append(dirBuffer.toString());
        command.append(getQuoteString());
        debugPrint("getRestoreListCommand:" + command.toString());
        return command.toString();
    }

    /**
     * Quotes a single command argument, escaping single quotes on non-PC
     * hosts.
     */
    private static String quoteArgument(String value)
    {
        // String.valueOf turns a null value into the text "null" instead of throwing.
        String arg = String.valueOf(value);
        if (!isPC())
        {
            StringBuffer escaped = new StringBuffer();
            // Unlike the dir escaping, there is no countTokens guard. A value with no quote is a
            // single token and comes out unchanged.
            StringTokenizer t = new StringTokenizer(arg, "'", true);
            while (t.hasMoreTokens())
            {
                String token = t.nextToken();
                if ("'".equals(token))
                {
                    escaped.append("'\"" + token + "\"'");
                } else
                {
                    escaped.append(token);
                }
            }
            arg = escaped.toString();
        }
        // The value is wrapped in the quote string on every host; only the quote rewriting above
        // is limited to non-PC hosts.
        return getQuoteString() + arg + getQuoteString();
    }

    /**
     * Returns true only for backup types 8 and 10. For these, the restore path forces -R 999 and
     * adds -flops 33554432.
     */
    public static boolean isVmImageLevelRestore(int restoreType)
    {
        if (restoreType == 8
                || restoreType == 10)
            return true;
        else
            return false;
    }
}

/*
 * Builds bplist command lines that list backed-up files for browsing and restore.
 * buildRestoreListCommand and buildVMServerListCommand each put the quoted bplist path in front of
 * the arguments built by their Args counterpart, so the Args methods can also be used alone. The
 * restore arguments escape the directory and keyword for the target shell and return an empty
 * string when the configuration, client or server is missing. They also turn the archive flag or
 * backup type into a listing option and append the time range, keyword and directory.
 * isVmImageLevelRestore feeds the depth logic, so types 8 and 10 always list at depth 999.
 */
package vrts.nbu.admin.icache.bar.builder;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.bar.constants.LocalizedConstants;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.SharedUtil;

public class BplistCommandBuilder extends AbstractCommandBuilder {
    public static final String COMMAND_BPLIST = "bplist";

    /**
     * When the argument builder rejects the input, the result is the quoted executable followed by
     * a space, not an empty string.
     */
    public static String buildRestoreListCommand(BplistCommandParams bplistProtocolParams) {

        StringBuffer command = new StringBuffer();
        command.append(AbstractBuilder.getQuoteString());
        command.append(AbstractCommandBuilder.getNbBinPath());
        command.append(COMMAND_BPLIST);
        command.append(AbstractBuilder.getQuoteString());
        command.append(" ");
        command.append(buildRestoreListCommandArgs(bplistProtocolParams));
        return command.toString();

    }

    /**
     * Returns the bplist arguments.
     * This includes escaping and quoting the path name and keyword and adding the parameters
     * for the backup type.
     */
    public static String buildRestoreListCommandArgs(BplistCommandParams bplistParams) {
        boolean configurationOK = bplistParams.isConfigurationOK();
        boolean performEscaping = bplistParams.isPerformEscaping();
        String keyword = bplistParams.getKeyword();
        String dir = bplistParams.getDir();

        // Even when escaping is not requested, characters from the PC set are escaped. If { is
        // among them it is wrapped as [{], so a{b becomes a[{]b, and any other delimiter from that
        // set gets a leading backslash.
        if (!performEscaping) {

            StringBuffer escapedBuffer = new StringBuffer();
            StringTokenizer tokenizer = new StringTokenizer(dir, LocalizedConstants.PC_CHARS_TO_ESCAPE, true);
            // With delimiters returned as tokens, a count of 1 means none of the listed characters
            // occurs. An empty dir gives 0 tokens and also stays unchanged.
            if (tokenizer.countTokens() > 1) {// no need to escape anything if token count is 1 as it is absolutely will have nothing to escape
                while (tokenizer.hasMoreTokens()) {
                    String token = tokenizer.nextToken();
                    if ("{".indexOf(token) >= 0) {
                        escapedBuffer.append("[");
                        escapedBuffer.append(token);
                        escapedBuffer.append("]");
                    }
                    else {
                        if (LocalizedConstants.PC_CHARS_TO_ESCAPE.indexOf(token) >= 0) {
                            escapedBuffer.append("\\");
                        }
                        escapedBuffer.append(token);
                    }
                }
                dir = escapedBuffer.toString();
            }
        }
        else {
            StringBuffer escapedBuffer = new StringBuffer();
            StringTokenizer tokenizer = new StringTokenizer(dir, LocalizedConstants.CHARS_TO_ESCAPE, true);
            if (tokenizer.countTokens() > 1) {// no need to escape anything if token count is 1 as it is absolutely will have nothing to escape
                while (tokenizer.hasMoreTokens()) {
                    String token = tokenizer.nextToken();
                    // Each character from CHARS_TO_ESCAPE is emitted with a backslash before it;
                    // if space is in that set, my dir becomes my\ dir.
                    if (LocalizedConstants.CHARS_TO_ESCAPE.indexOf(token) >= 0) {
                        escapedBuffer.append("\\");
                    }
                    escapedBuffer.append(token);
                }
                dir = escapedBuffer.toString();
            }

            if (!isPC()) { // Escape every ' in dir so that it survives the single quoted shell argument
                StringBuffer escapedBuffer2 = new StringBuffer();
                tokenizer = new StringTokenizer(dir, "'", true);
                if (tokenizer.countTokens() > 1) {// no need to escape anything if token count is 1 as it is absolutely will have nothing to escape
                    while (tokenizer.hasMoreTokens()) {
                        String token = tokenizer.nextToken();
                        if ("'".indexOf(token) >= 0) {
                            // This is the same '"'"' rewrite the keyword gets, applied after the
                            // backslash pass so the added quotes are not themselves
                            // backslash-escaped.
                            escapedBuffer2.append("'\"" + token + "\"'");
                        }
                        else {
                            escapedBuffer2.append(token);
                        }
                    }
                    dir = escapedBuffer2.toString();
                }
            }
            else {
                StringBuffer escapedBuffer3 = new StringBuffer();
                tokenizer = new StringTokenizer(dir, LocalizedConstants.CHARS_TO_DOUBLE, true);
                if (tokenizer.countTokens() > 1) {// no need to escape anything if token count is 1 as it is absolutely will have nothing to escape
                    while (tokenizer.hasMoreTokens()) {
                        String token = tokenizer.nextToken();
                        int index = LocalizedConstants.CHARS_TO_DOUBLE.indexOf(token);
                        if (index >= 0) {
                            // On PC hosts each character from CHARS_TO_DOUBLE is written twice: a
                            // copy taken from the set by index, then the token itself. A character
                            // c from that set therefore comes out as cc.
                            escapedBuffer3.append(LocalizedConstants.CHARS_TO_DOUBLE.substring(index, index + 1));
                        }
                        escapedBuffer3.append(token);
                    }
                    dir = escapedBuffer3.toString();
                }
            }
        }

        // Keyword escaping runs on non-PC hosts only. Any exception from it is swallowed and the
        // keyword is used as it stands.
        if (!isPC()) {
            try {
                // Escape every ' in the keyword so that it survives the single quoted shell argument
                if (keyword.length() > 0) {
                    StringBuffer escapedKWBuffer = new StringBuffer();
                    StringTokenizer tokenizer = new StringTokenizer(keyword, "'", true);
                    while (tokenizer.hasMoreTokens()) {
                        String token = tokenizer.nextToken();
                        if ("'".indexOf(token) >= 0) {
                            escapedKWBuffer.append("'\"" + token + "\"'");
                        }
                        else {
                            escapedKWBuffer.append(token);
                        }
                    }
                    keyword = escapedKWBuffer.toString();
                }
            }
            catch (Exception e) {
            }
        }

        // Validation comes after escaping, so the escaped values are discarded when the
        // configuration is not OK or the client or server name is empty; each of these cases
        // returns "".
        if (!configurationOK) {
            return "";
        }
        if (bplistParams.getClient().length() < 1) {
            return "";
        }
        if (bplistParams.getServerName().length() < 1) {
            return "";
        }

        StringBuffer command = new StringBuffer(256);
        // clientType starts from the parameters, but case 5 below overrides it with 12. The
        // overridden value is the one that -t and the granular proxy check use.
        int clientType = bplistParams.getTypeOfClient();
        String bkpTyp = "";

        // The archive flag wins over the backup type. Without it, types 1, 3, 4, 5, 6, 7, 8, 9 and
        // 10 each pick an option, and any other type adds none.
        if (bplistParams.isArchive()) {
            bkpTyp = " -A";
        }
        else {
            switch (bplistParams.getBackupType()) {
            case 1: {
                bkpTyp = " -nbnormal";
                break;
            }
            case 3:
                bkpTyp = " -T";
                break;

            case 4:
                bkpTyp = " -r";
                break;

            case 5:
                bkpTyp = " -r";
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

            } // switch
        }

        if (bkpTyp.length() > 0) {
            command.append(bkpTyp);
        }
        command.append(" -S ");
        command.append(SharedUtil.getShellSafeString(bplistParams.getServerName()));
        command.append(" -C ");
        command.append(SharedUtil.getShellSafeString(bplistParams.getClient()));
        // The granular proxy destination is added only for client type 16 when the is652OrAbove
        // flag is true.
        if ((clientType == 16) && (bplistParams.isIs652OrAbove() == true)) {
            command.append(" -granular_proxy ");
            command.append(SharedUtil.getShellSafeString(bplistParams.getDestinationClient()));
        }
        command.append(" -Listpolicy");
        command.append(" -l -b -P -W");
        // Depth 0 omits -R entirely. Otherwise types 8 and 10 replace the requested depth with 999
        // while other types pass it through, so depth 2 with type 8 gives -R 999.
        if (bplistParams.getDepth() != 0) {
            command.append(" -R ");

            if (isVmImageLevelRestore(bplistParams.getBackupType())) {
                command.append("999");
            }

            else {
                command.append(bplistParams.getDepth());
            }
        }
        command.append(" -t ");
        command.append(clientType);
        command.append(" -E -unix_files");
        // -first_fragment needs both backup type 1 and a master server that reports support for
        // 7.5.0.6.
        if ((bplistParams.getBackupType() == 1) && HostGenderInfoProvider.isSupportedOnMasterServer("7.5.0.6")) {
            command.append(" -first_fragment");
        }
        command.append(" -X -s ");
        // Start and end dates are Date objects, converted from milliseconds to whole epoch seconds
        // by integer division.
        command.append(bplistParams.getStart_date().getTime() / 1000);
        command.append(" -e ");
        command.append(bplistParams.getEnd_date().getTime() / 1000);

        // The path-independent value is a bit set: bit 0 adds -PI and bit 1 adds -I. So 3 adds
        // both, while 0 or 4 adds neither.
        if ((bplistParams.getPathIndependent() & 1) == 1) {
            command.append(" -PI");
        }

        if ((bplistParams.getPathIndependent() & 2) == 2) {
            command.append(" -I");
        }
        // -keyword is always written, with an empty quoted value when no keyword was given.
        command.append(" -keyword ");
        command.append(getQuoteString());
        command.append(keyword);
        command.append(getQuoteString());

        //"/" path does not need to have double quotes around

        StringBuffer dirBuffer = new StringBuffer(dir); // contains quotes while blank so remove those
        int dirLength = dirBuffer.length();
        // One pair of enclosing double quotes is removed before the quote string is applied, so
        // "/home" becomes /home. A lone " of length 1 is kept as it is.
        if ((dirLength > 1) && (dirBuffer.charAt(0) == '\"') && (dirBuffer.charAt(dirLength - 1) == '\"')) {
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
     * Returns the bplist command that lists virtual machine backups.
     */
    public static final String buildVMServerListCommand(long start_date, long end_date, int typeOfClient, String serverName, String client) {
        // Unlike the restore listing, the argument builder here does no validation, so the
        // arguments are always appended.
        StringBuffer command = new StringBuffer();
        command.append(AbstractBuilder.getQuoteString());
        command.append(AbstractCommandBuilder.getNbBinPath());
        command.append(COMMAND_BPLIST);
        command.append(AbstractBuilder.getQuoteString());
        command.append(" ");
        command.append(buildVMServerListCommandArgs(start_date, end_date, typeOfClient, serverName, client));
        return command.toString();
    }

    /**
     * Returns the bplist arguments for browsing virtual machine backups.
     */
    public static String buildVMServerListCommandArgs(long start_date, long end_date, int typeOfClient, String serverName, String client) {

        StringBuffer command = new StringBuffer();
        // The flops value, the depth of 999 and the root path / are fixed. start_date and end_date
        // are appended without conversion, whereas the restore listing divides milliseconds by
        // 1000.
        command.append(" -flops 16384");
        command.append(" -E");
        command.append(" -R 999");//infinity
        command.append(" -t "); //client type
        command.append(typeOfClient);
        command.append(" -S "); //Server
        command.append(SharedUtil.getShellSafeString(serverName));
        command.append(" -C ");
        command.append(SharedUtil.getShellSafeString(client));
        command.append(" -X -s ");
        command.append(start_date);
        command.append(" -e ");
        command.append(end_date);
        command.append(" -unix_files");
        command.append(" / ");

        return command.toString();

    }

    /**
     * checks whether we have to do image level restore
     * @return Whether we should do image level restore or not.
     */
    public static boolean isVmImageLevelRestore(int restoreType) {
        // Types 8 and 10 are treated alike here, as they are in the restore listing, where both
        // get the same -flops value and a forced depth of 999.
        if (restoreType == 8 || restoreType == 10) {
            return true;
        }
        return false;
    }

}

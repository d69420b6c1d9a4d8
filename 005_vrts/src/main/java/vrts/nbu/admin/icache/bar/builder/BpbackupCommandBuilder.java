/*
 * Builds the command line that runs bpbackup, or bparchive when the parameters ask for an archive,
 * against a master server. buildBackupCommand first escapes single quotes in the keyword on non-PC
 * hosts. It then returns nothing usable when the client or server name is empty. Otherwise it
 * joins the quoted executable path with the keyword, server, login host, client type, and the log
 * and file-list paths.
 */
package vrts.nbu.admin.icache.bar.builder;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.bar.dto.BackupCommandParams;
import vrts.shared.utilities.SharedUtil;

/**
 * This class builds the bpbackup command for the master server.
 * bpbackup is used to perform back up/archive.
 */
public class BpbackupCommandBuilder extends AbstractCommandBuilder {

    public static final String COMMAND_BPBACKUP = "bpbackup";
    public static final String COMMAND_BPARCHIVE = "bparchive";

    public static String buildBackupCommand(String fileName, BackupCommandParams backupParams) {
        String keyword = backupParams.getKeyword();

        if (!isPC()) {
            // Escape every ' in the keyword so that it survives the single quoted shell argument
            try {
                if (keyword.length() > 0) {
                    StringBuffer escapedKWBuffer = new StringBuffer();
                    StringTokenizer tokenizer = new StringTokenizer(keyword, "'", true);
                    while (tokenizer.hasMoreTokens()) {
                        String token = tokenizer.nextToken();
                        if ("'".indexOf(token) >= 0) {
                            // A keyword of it's is rebuilt as it'"'"'s: the quote token closes the
                            // quoted span, is emitted inside double quotes, and the span is then
                            // reopened.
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

        String command = "";
        // An empty client or server name yields the empty string rather than a partial command, so
        // callers must check for "" before running it.
        if (backupParams.getClient().length() < 1) {
            return command;
        }
        if (backupParams.getServerName().length() < 1) {
            return command;
        }
        String executable = COMMAND_BPBACKUP;
        if (backupParams.isArchive()) {
            executable = COMMAND_BPARCHIVE;
        }
        command = getQuoteString() + getNbBinPath() + executable + getQuoteString();
        if (keyword.length() > 0) {
            command += " -k " + getQuoteString() + keyword + getQuoteString();
        }

        command += " -S " + SharedUtil.getShellSafeString(backupParams.getServerName());
        command += " -h " + getLoginServer();
        // A negative client type leaves out the -t option altogether.
        if (backupParams.getClientType() >= 0) {
            command += " -t " + backupParams.getClientType();
        }
        command += " -M";
        // The log path is the file-list name plus .log, so fileName /tmp/bk gives -L with
        // /tmp/bk.log and -f with /tmp/bk.
        command += " -L " + getQuoteString() + fileName + ".log" + getQuoteString();
        command += " -f " + getQuoteString() + fileName + getQuoteString();
        debugPrint("getBackupCommand:" + command);
        return command;
    }

}

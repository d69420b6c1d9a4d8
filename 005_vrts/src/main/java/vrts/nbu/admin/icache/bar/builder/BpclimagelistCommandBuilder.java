/*
 * Builds bpclimagelist command lines that query a master server for a client's backup images.
 * buildBpclimagelistCommand escapes single quotes in the keyword on non-PC hosts, then appends the
 * server, client, client type and an archive or non-archive selection. It adds flags chosen from
 * the backup type and from the VM and rollback switches. It then asks either for the likely date
 * or for a listing bounded by a fixed start and the end of tomorrow.
 * buildBpclimagelistPreviewCommand builds a separate preview form that reads a date file and
 * returns the buffer itself.
 */
package vrts.nbu.admin.icache.bar.builder;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.SharedUtil;

/**
 * This class builds the bpclimagelist command for the specified master server.
 * This command is used to display client backup image details on master server.
 */
public class BpclimagelistCommandBuilder extends AbstractCommandBuilder {

    public static final String COMMAND_BPCLIMAGELIST = "bpclimagelist";

    public static String buildBpclimagelistCommand(BpclimagelistCommandParams commandParams) {
        String keyword = commandParams.getKeyword();

        if (!isPC()) {
            // Escape every ' in the keyword so that it survives the single quoted shell argument
            try {
                // A null keyword skips escaping here and later also drops the -keyword option; an
                // empty keyword is left as it is.
                if (keyword != null && keyword.length() > 0) {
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
            } catch (Exception e) {
            }
        }

        StringBuffer command = new StringBuffer(256);
        command.append(getQuoteString());
        command.append(getNbBinPath());
        command.append(getFileSeperator());
        command.append(COMMAND_BPCLIMAGELIST);
        command.append(getQuoteString());
        command.append(" -server ");
        command.append(SharedUtil.getShellSafeString(commandParams.getServerName()));
        command.append(" -client ");
        String clientName = commandParams.getClientName();
        // Percent encoding follows the isPC flag carried in the parameters, not this builder's own
        // isPC(). The client is then wrapped in literal double quotes whatever the quote string
        // is.
        clientName = SharedUtil.encodePercentageChar(clientName, commandParams.isPC());
        command.append("\"" + clientName + "\"");
        command.append(" -ct ");
        command.append(commandParams.getClientType());
        command.append(" -t ");
        if (commandParams.isArchive()) {
            command.append("UARC"); // Archive
        }
        else {
            command.append("NOT_ARCHIVE"); // Any Backup
        }
        // Backup type 6 adds -BE and type 9 adds -NBOPTIMIZED; other types add neither, and the VM
        // and rollback flags are independent of the type.
        if (commandParams.getBackupType() == 6) // backup type 6 then add -BE option
        {
            command.append(" -BE");
        }
        if (commandParams.isVmbackup()) // VM backup type then add -VM option
        {
            command.append(" -VM"); // Virtual machine
        }
        if (commandParams.isRollback()) // rollback then add -rb option
        {
            command.append(" -rb");
        }
        if (commandParams.getBackupType() == 9) // NB optimized then add -NBOPTIMIZED option
        {
            command.append(" -NBOPTIMIZED");
        }
        // With the likely-date flag set, none of the options in the else branch are added,
        // including the time range and the keyword.
        if (commandParams.isLikely_date()) {
            command.append(" -likelydate");
        }
        else {
            if ((commandParams.getBackupType() == 1) && HostGenderInfoProvider.isSupportedOnMasterServer("7.5.0.6")) {
                command.append(" -first_fragment");
            }
            if (commandParams.isTir()) {
                command.append(" -TK");
            }
            else {
                command.append(" -K ");
            }
            command.append(" -X");
            command.append(" -s 90000");
            command.append(" -e ");
            // end time is the end of the next day
            Calendar dateCal = Calendar.getInstance();
            dateCal.setTime(new Date());
            dateCal.set(Calendar.HOUR_OF_DAY, 23);
            dateCal.set(Calendar.MINUTE, 59);
            dateCal.set(Calendar.SECOND, 59);
            // The calendar is moved to 23:59:59 today in local time and converted to epoch
            // seconds, then one day of 86400 seconds is added. If today's 23:59:59 is second
            // 1000000, the -e value is 1086400. Milliseconds are not reset, but the division by
            // 1000 drops them.
            command.append(dateCal.getTime().getTime() / 1000 + 24 * 60 * 60);
            // A non-null empty keyword still produces -keyword followed by an empty quoted value.
            if (keyword != null) {
                command.append(" -keyword ");
                command.append(getQuoteString());
                command.append(keyword);
                command.append(getQuoteString());
            }
        }
        debugPrint("getImageListCommand:" + command);
        return command.toString();
    }

    /**
     * Unlike the main builder, this inserts no file separator after the bin path and wraps the
     * client in the quote string without escaping. Only backup type 6 changes the output, by
     * adding -option ONLY_BE.
     */
    public static StringBuffer buildBpclimagelistPreviewCommand(String dateFileName, String client, String serverName, int backupType) {
        StringBuffer cmdStr = new StringBuffer(256);
        String quoteString = getQuoteString();
        cmdStr.append(quoteString);
        cmdStr.append(getNbBinPath());
        cmdStr.append(COMMAND_BPCLIMAGELIST);
        cmdStr.append(quoteString);
        cmdStr.append(" -X");
        cmdStr.append(" -preview ");
        cmdStr.append(quoteString);
        cmdStr.append(dateFileName);
        cmdStr.append(quoteString);
        cmdStr.append(" -client ");
        cmdStr.append(quoteString);
        cmdStr.append(client);
        cmdStr.append(quoteString);
        cmdStr.append(" -server ");
        cmdStr.append(SharedUtil.getShellSafeString(serverName));
        if (backupType == 6) {
            cmdStr.append(" -option ONLY_BE");
        }
        return cmdStr;
    }
}

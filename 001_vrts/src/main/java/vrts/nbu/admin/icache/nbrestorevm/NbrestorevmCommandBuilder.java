/*
 * Builds the nbrestorevm command strings that the agent runs on the server. Every command starts
 * with the quoted executable path from getCommandPrefix, then appends switch constants that
 * already carry their leading space, each followed by SPACE and a quoted value. Client, master,
 * date and media server values go through quoteArgument, which rejects any value containing the
 * quote string. Paths produced by the agent are wrapped in quotes directly.
 */
package vrts.nbu.admin.icache.nbrestorevm;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.shared.utilities.Debug;

/**
 * Utility class for generating CLI commands for the nbrestorevm CLI.
 */
public class NbrestorevmCommandBuilder extends AbstractCommandBuilder {

    /**
     * hint expected longest size in characters of the full path name to a
     * command.
     */
    private static final int PATHLEN_HINT = 256;
    private static final char SPACE = ' ';

    public static String buildRestoreSpecOutCommand(String clientName,
                                                    int clientType,
                                                    String masterServer,
                                                    String startDate,
                                                    String endDate,
                                                    String restoreSpecPath) {
        // only VMware clients (type 40) are supported
        if (clientType != 40) {
            Debug.println("Unsupported client type (" + clientType
                          + ") specified.");
            // Any other type yields null with only a debug message; no exception is thrown.
            return null;
        }
        // With a double-quote quote string, client vm1, master m1, dates 100 and 200 and spec path
        // F, the result is "<bin>nbrestorevm" -vmw -C "vm1" -S "m1" -X -s "100" -e "200"
        // -restorespecout "F".
        StringBuilder command =
            new StringBuilder(NbrestorevmCommandBuilder.getCommandPrefix());
        command.append(NbrestorevmConstants.SWITCH_VMWARE);
        command.append(NbrestorevmConstants.SWITCH_CLIENT);
        command.append(SPACE);
        command.append(quoteArgument(clientName));

        command.append(NbrestorevmConstants.SWITCH_MASTER);
        command.append(SPACE);
        command.append(quoteArgument(masterServer));

        // -X is a bare flag with no value, so no SPACE follows it.
        command.append(NbrestorevmConstants.SWITCH_UNIXTIME);
        command.append(NbrestorevmConstants.SWITCH_STARTDATE);
        command.append(SPACE);
        command.append(quoteArgument(startDate));
        command.append(NbrestorevmConstants.SWITCH_ENDDATE);
        command.append(SPACE);
        command.append(quoteArgument(endDate));
        command.append(NbrestorevmConstants.SWITCH_RESTORESPECOUT);
        command.append(SPACE);
        command.append(AbstractCommandBuilder.getQuoteString());
        command.append(restoreSpecPath);
        command.append(AbstractCommandBuilder.getQuoteString());
        return command.toString();
    }

    /**
     * Produces the prefix followed by -validate -restorespec and the quoted spec path, since
     * SWITCH_RESTORESPECVALIDATE holds both switches.
     */
    public static String buildRestoreSpecValidateCommand(String restoreSpecPath) {

        StringBuilder command =
            new StringBuilder(NbrestorevmCommandBuilder.getCommandPrefix());
        command.append(NbrestorevmConstants.SWITCH_RESTORESPECVALIDATE);
        command.append(SPACE);
        command.append(AbstractCommandBuilder.getQuoteString());
        command.append(restoreSpecPath);
        command.append(AbstractCommandBuilder.getQuoteString());
        return command.toString();
    }

    /**
     * Adds -restorespec and -L with quoted paths; -disk_media_server is appended only when
     * diskMediaServer is neither null nor empty, so null and an empty string give the same
     * command.
     */
    public static String buildRestoreCommand(String restoreSpecPath, String progressLogPath,
                                             String diskMediaServer) {

        StringBuilder command =
            new StringBuilder(NbrestorevmCommandBuilder.getCommandPrefix());

        command.append(NbrestorevmConstants.SWITCH_RESTORE);
        command.append(SPACE);
        command.append(AbstractCommandBuilder.getQuoteString());
        command.append(restoreSpecPath);
        command.append(AbstractCommandBuilder.getQuoteString());

        command.append(NbrestorevmConstants.SWITCH_PROGLOG);
        command.append(SPACE);
        command.append(AbstractCommandBuilder.getQuoteString());
        command.append(progressLogPath);
        command.append(AbstractCommandBuilder.getQuoteString());
        if (null != diskMediaServer && !diskMediaServer.isEmpty()) {
            command.append(NbrestorevmConstants.SWITCH_DISK_MEDIA_SERVER);
            command.append(SPACE);
            command.append(quoteArgument(diskMediaServer));
        }

        return command.toString();
    }

    /**
     * A null value becomes the text null through String.valueOf, and an empty quote string skips
     * the check. A value containing the quote throws IllegalArgumentException, which the build
     * methods do not catch.
     */
    private static String quoteArgument(String value) {
        String quote = String.valueOf(AbstractCommandBuilder.getQuoteString());
        String text = String.valueOf(value);
        if (!quote.isEmpty() && text.indexOf(quote) >= 0) {
            throw new IllegalArgumentException("Command argument must not contain quote characters");
        }
        return quote + text + quote;
    }

    private static String getCommandPrefix() {
        // PATHLEN_HINT only presizes the buffer; longer paths still fit because StringBuilder
        // grows.
        StringBuilder command = new StringBuilder(PATHLEN_HINT);
        command.append(AbstractCommandBuilder.getQuoteString());
        command.append(AbstractCommandBuilder.getNbBinPath());
        command.append(NbrestorevmConstants.NBRESTOREVM);
        command.append(AbstractCommandBuilder.getQuoteString());
        return command.toString();
    }
}

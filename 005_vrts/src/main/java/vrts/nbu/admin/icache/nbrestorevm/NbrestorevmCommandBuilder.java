package vrts.nbu.admin.icache.nbrestorevm;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.shared.utilities.Debug;

/**
 * 
 * This class constructs nbrestorevm command line.
 * 
 */
public class NbrestorevmCommandBuilder extends AbstractCommandBuilder {
    private static final int PATHLEN_HINT = 256;
    private static final char SPACE = ' ';

    /**
     * Build 'nbrestorevm' command to generate restore spec
     * 
     * @param clientName
     * @param clientType
     * @param masterServer
     * @param startDate
     * @param endDate
     * @param restoreSpecPath
     * @return the 'nbrestorevm' command
     */
    public static String buildRestoreSpecOutCommand(String clientName,
            int clientType, String masterServer, String startDate,
            String endDate, String restoreSpecPath) {
        // Only VMware clients (type 40) are supported
        if (clientType != 40) {
            Debug.println("Unsupported client type (" + clientType
                    + ") specified.");
            return null;
        }

        StringBuilder command = new StringBuilder(getCommandPrefix());

        command.append(NbrestorevmConstants.SWITCH_VMWARE);

        // Add client name option
        command.append(NbrestorevmConstants.SWITCH_CLIENT);
        command.append(SPACE);
        command.append(AbstractCommandBuilder.getQuoteString());
        command.append(clientName);
        command.append(AbstractCommandBuilder.getQuoteString());

        // Add master server option
        command.append(NbrestorevmConstants.SWITCH_MASTER);
        command.append(SPACE);
        command.append(AbstractCommandBuilder.getQuoteString());
        command.append(masterServer);
        command.append(AbstractCommandBuilder.getQuoteString());

        command.append(NbrestorevmConstants.SWITCH_UNIXTIME);

        // Add start date
        command.append(NbrestorevmConstants.SWITCH_STARTDATE);
        command.append(SPACE);
        command.append(startDate);

        // Add end date
        command.append(NbrestorevmConstants.SWITCH_ENDDATE);
        command.append(SPACE);
        command.append(endDate);

        // Add filename where restore spec to be written
        command.append(NbrestorevmConstants.SWITCH_RESTORESPECOUT);
        command.append(SPACE);
        command.append(AbstractCommandBuilder.getQuoteString());
        command.append(restoreSpecPath);
        command.append(AbstractCommandBuilder.getQuoteString());

        return command.toString();
    }

    /**
     * Build 'nbrestorevm' command to validate restore spec
     * 
     * @param restoreSpecPath
     * @return the nbrestorevm command
     */
    public static String buildRestoreSpecValidateCommand(String restoreSpecPath) {
        StringBuilder command = new StringBuilder(getCommandPrefix());

        command.append(NbrestorevmConstants.SWITCH_RESTORESPECVALIDATE);
        command.append(SPACE);
        command.append(AbstractCommandBuilder.getQuoteString());
        command.append(restoreSpecPath);
        command.append(AbstractCommandBuilder.getQuoteString());

        return command.toString();
    }

    /**
     * Build 'nbrestorevm' command to restore from a restore spec
     * 
     * @param restoreSpecPath
     * @return the nbrestorevm command
     */
    public static String buildRestoreCommand(String restoreSpecPath) {
        StringBuilder command = new StringBuilder(getCommandPrefix());

        command.append(NbrestorevmConstants.SWITCH_RESTORE);
        command.append(SPACE);
        command.append(AbstractCommandBuilder.getQuoteString());
        command.append(restoreSpecPath);
        command.append(AbstractCommandBuilder.getQuoteString());

        return command.toString();
    }

    /**
     * @return the quoted path of the nbrestorevm binary
     */
    private static String getCommandPrefix() {
        StringBuilder command = new StringBuilder(PATHLEN_HINT);
        command.append(AbstractCommandBuilder.getQuoteString());
        command.append(AbstractCommandBuilder.getNbBinPath());
        command.append(NbrestorevmConstants.NBRESTOREVM);
        command.append(AbstractCommandBuilder.getQuoteString());

        return command.toString();
    }

}

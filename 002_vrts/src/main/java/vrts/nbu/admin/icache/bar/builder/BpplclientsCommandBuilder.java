/*
 * Assembles the bpplclients command string from the shared quote and admin-path helpers plus fixed
 * flags and the master name, choosing between two listing flags.
 */
package vrts.nbu.admin.icache.bar.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * This class builds the bpplclients command that lists the clients known to a server
 */
public class BpplclientsCommandBuilder extends AbstractCommandBuilder {
    public static final String COMMAND_BPPLCLIENTS = "bpplclients";

    /**
     * Defaults perf_VM_List to false, so this form always emits -allunique.
     */
    public static String buildClientListCommand(String master) {
        return buildClientListCommand(master, false);
    }

    public static String buildClientListCommand(String master, boolean perf_VM_List) {
        StringBuilder theBuffer = new StringBuilder(256);
        theBuffer.append(getQuoteString());
        theBuffer.append(getNbAdminCmdPath());
        theBuffer.append(COMMAND_BPPLCLIENTS);
        theBuffer.append(getQuoteString());
        // Each flag keeps a trailing space so it stays separate from the -l that follows; for
        // example, false with master m1 ends in " -allunique -l -M m1".
        if (!perf_VM_List) {
            theBuffer.append(" -allunique ");
        } else {
            theBuffer.append(" -allunique_hw_os ");
        }
        theBuffer.append("-l ");
        theBuffer.append("-M ");
        theBuffer.append(master);

        debugPrint("getClientListCommand:" + theBuffer);
        return theBuffer.toString();
    }
}

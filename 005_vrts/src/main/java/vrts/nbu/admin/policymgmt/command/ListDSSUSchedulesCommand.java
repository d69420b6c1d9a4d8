package vrts.nbu.admin.policymgmt.command;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerRequest;

/**
 * A class that generates and executes the command line for
 * retrieving additional schedule data specific to DSSU schedules.
 * <p>
 * This class is a subclass of the base Schedule command,
 * providing template-method implementations for the methods
 * that generate some of the command line issued by
 * a schedule list command.
 *
 * @see ListSchedulesCommand
 */
public class ListDSSUSchedulesCommand
        extends ListSchedulesCommand {

    public static String COMMAND = "bpschedule";


    public ListDSSUSchedulesCommand() {
        super(COMMAND);
    }

    /**
     * Unlike the base command, no policy name is passed, so the listing is not scoped to one
     * policy. The -tzo offset from AdjustTimeZone is still sent.
     */
    public String buildactivateDeactivateBuilder(ServerRequest server) {
        AdjustTimeZone timeZone = AdjustTimeZone.getInstance();
        return getFullyQualifiedCommand(server) + " -l" + " -tzo " + timeZone.getOffset();
    }

    /**
     * Reuses the base SCHED parsing, then marks the node as a DSSU schedule. The base parser
     * always sets this flag to false, so it must be set here, after the super call.
     */
    protected ScheduleNode processSCHED(String line)
            throws CommandOutputException {
        ScheduleNode node = super.processSCHED(line);
        if (node != null) {
            node.setDSSUSchedule(true);
        }
        return node;
    }
}

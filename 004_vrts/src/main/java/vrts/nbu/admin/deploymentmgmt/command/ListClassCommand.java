package vrts.nbu.admin.deploymentmgmt.command;

import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerRequest;

/**
 * This class encapsulates the work needed to list out the selected policy's
 * schedules and attributes using the following commands: "bppllist <policy>
 * -l".
 * 
 * 
 */

public class ListClassCommand extends ClassCommand {

	/**
	 * Constructor
	 */
	public ListClassCommand() {
		super(DeploymentCommandConstants.BPPLLIST);
	}

	/**
	 * Builds the command to be executed
	 * 
	 * @return the command
	 */
    public String buildactivateDeactivateBuilder(ServerRequest request) {
		StringBuffer cmdStr = new StringBuffer(getFullyQualifiedCommand(request));
		cmdStr.append(DeploymentCommandConstants.SPACE);
		cmdStr.append(getClassName());
        cmdStr.append(DeploymentCommandConstants.LIST);

		return cmdStr.toString();
	}

    public AttributesNode processResults(ListSchedulesCommand listSchedules, ListClientsCommand listClients)
            throws CommandOutputException {

        AttributesNode attributesNode = ClassConfigurationParser.parse(result, listSchedules, listClients);
        result = null;
        return attributesNode;
	}

}

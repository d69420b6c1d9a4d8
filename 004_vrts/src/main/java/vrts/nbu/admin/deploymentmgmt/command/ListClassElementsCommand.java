package vrts.nbu.admin.deploymentmgmt.command;

import java.util.Enumeration;

import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyLeafNode;

/**
 * Base class for commands that list the elements of a policy.
 */

public abstract class ListClassElementsCommand extends ClassCommand {
	
	/**
	 * @param airCmd
	 *            the command name
	 */
	public ListClassElementsCommand(String airCmd) {
		super(airCmd);
	}

	/**
	 * Method to process the command output 
	 */	
	abstract public void processResults(ClassElementsListener elementsHandler, 
			DeploymentPolicyLeafNode parentNode);

    public Enumeration getResultsEnumeration() {
        // results are delivered through processResults instead
        return null;
    }

}

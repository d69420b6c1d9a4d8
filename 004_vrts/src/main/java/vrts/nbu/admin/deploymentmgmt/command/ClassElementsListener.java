package vrts.nbu.admin.deploymentmgmt.command;

import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyEndNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyLeafNode;
import vrts.shared.admin.CommandOutputException;

/**
 * This class provides the callback interface used by classes that parse
 * delimited text output (such as "bpplclients" output). Instances may parse delimited command 
 * output and pass parsed elements back through this listener interface.
 * 
 * 
 */
public interface ClassElementsListener {

	/**
	 * Called by an object (such as ListClientsCommand) that provides a callback notification feature.
	 * The object calls this method for each data element it adds to its
	 Client list, passing back the added ClientNode object. The node includes the name 
	 * of the client.
	 * @param clientNode
	 * @param parentNode
	 */
	public void nextElement(DeploymentPolicyEndNode clientNode, DeploymentPolicyLeafNode parentNode);

	/**
	 * Called by the object when some command output cannot be parsed for some 
	 * reason.
	 * @param cmdOutException
	 * @param parentNode
	 */
	public void parseError(CommandOutputException cmdOutException, DeploymentPolicyLeafNode parentNode);

	/**
	 * Called by the object when some command output is unexpected, but can be processed.
	 *  This allows the caller to log a warning instead of throwing an exception.
	 * @param cmdOutException
	 * @param parentNode
	 */
	public void parseWarning(CommandOutputException cmdOutException, DeploymentPolicyLeafNode parentNode);
}

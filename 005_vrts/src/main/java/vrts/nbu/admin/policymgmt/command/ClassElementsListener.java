/*
 * Callback for element-wise parsing: each end node arrives with a leaf node, and errors and
 * warnings are reported alongside that leaf.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.shared.admin.CommandOutputException;

public interface ClassElementsListener 
{
	void nextElement(
			BackupPolicyEndNode node,
			BackupPolicyLeafNode schedules);
			
	void parseError(
			CommandOutputException error,
			BackupPolicyLeafNode schedules);

	void parseWarning(
			CommandOutputException warning,
			BackupPolicyLeafNode schedules);

}

/*
 * Callback for one policy at a time, given its name, parsed attributes, and its schedule, include
 * and client commands.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.shared.admin.CommandOutputException;

public interface ClassConfigurationListener 
{
	void nextClass(
		String policyName,
		AttributesNode attributes,
		ListSchedulesCommand listSchedules,
		ListIncludesCommand listIncludes,
		ListClientsCommand listClients)throws CommandOutputException;

}

/*
 * Carries one change to the backup policies model: its source, an event id, a parent node, the
 * affected nodes with their int indexes, and a sibling node. The constructor sets only source and
 * id. The other four fields are package-private and have no setters, so they stay null unless code
 * in the same package assigns them. toString writes every field on one line.
 */
package vrts.nbu.admin.policymgmt.common.policymodel;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;

/**
 * An event that characterizes a change in the backup policies model.
 */

public class BackupPoliciesModelEvent
{
	Object source;

	int id;

	BackupPolicyParentNode parent;

	BackupPolicyNode[] nodes;

	int[] nodeIndexes;

	BackupPolicyNode sibling;

	public BackupPoliciesModelEvent(Object source, int eventID)
	{
		this.source = source;
		id = eventID;
	}

	public BackupPolicyParentNode getParent()
	{
		return parent;
	}

	public BackupPolicyNode[] getNodes()
	{
		return nodes;
	}

	public int[] getNodeIndexes()
	{
		return nodeIndexes;
	}

	public BackupPolicyNode getSibling()
	{
		return sibling;
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("BackupPoliciesModelEvent: source = "); //NOT LOCALIZED
		buffer.append(source);
		buffer.append(", id = "); //NOT LOCALIZED
		buffer.append(id);
		buffer.append(", parent = "); //NOT LOCALIZED
		buffer.append(parent);
		buffer.append(", nodes = {"); //NOT LOCALIZED
		// A null array prints as empty braces, as in "nodes = {}", instead of throwing.
		if (nodes != null)
		{
			for (int i = 0; i < nodes.length; i++)
			{
				buffer.append(nodes[i]);
				// The separator goes only between elements, so nodes A and B give "A; B" with no
				// trailing "; ".
				if (i + 1 < nodes.length)
					buffer.append("; "); //NOT LOCALIZED
			}
		}
		buffer.append("}, nodeIndexes = {"); //NOT LOCALIZED
		if (nodeIndexes != null)
		{
			for (int i = 0; i < nodeIndexes.length; i++)
			{
				buffer.append(nodeIndexes[i]);
				if (i + 1 < nodeIndexes.length)
					buffer.append("; "); //NOT LOCALIZED
			}
		}
		buffer.append("}, sibling = "); //NOT LOCALIZED
		buffer.append(sibling);

		return buffer.toString();
	}
}
// end class BackupPoliciesModelEvent

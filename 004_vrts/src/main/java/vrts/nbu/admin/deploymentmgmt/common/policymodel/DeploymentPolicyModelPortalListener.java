package vrts.nbu.admin.deploymentmgmt.common.policymodel;

import java.util.ArrayList;
import java.util.List;

import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyModelClientEvent;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyModelClientListener;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyModelEvent;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyModelListener;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyModelScheduleEvent;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyModelScheduleListener;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;

/**
 * This class listens to policy, schedule and client events and applies them to
 * the deployment policies model.
 */
public class DeploymentPolicyModelPortalListener implements
		DeploymentPolicyModelClientListener, DeploymentPolicyModelScheduleListener,
		DeploymentPolicyModelListener
{
	// MODEL REFERENCE, UPDATED BY ALL CALLBACK METHODS
	private DeploymentPoliciesModel policiesModel_ = null;

	/**
	 * Return an instance of the DeploymentPolicyModelPortalListener class, holding
	 * the reference to the policies model.
	 * 
	 */
	public DeploymentPolicyModelPortalListener(DeploymentPoliciesModel policiesModel)
	{
		// Rejecting null here lets every callback use policiesModel_ without a null test.
		if (policiesModel == null)
		{
			throw new NullPointerException(
				"Deployment Policy Management Node's Portal Listener must have a non-null Model reference."); //NOT LOCALIZED
		}
		policiesModel_ = policiesModel;
	}

	/**
	 * method is invoked when schedule info objects have been deleted
	 */
	public void scheduleDeleted(DeploymentPolicyModelScheduleEvent ev)
	{
		// FIND THE CLASSNODE
		DeploymentPolicyInfo policy = ev.getAffectedPolicy();
		// Precondition: the event's policy already has a class node with a schedule collection.
		// Both are used without a null test.
		ClassNode classNode = policiesModel_.getRootNode().findClass(policy.getPolicyName());

		// FIND THE SCHEDULE COLLECTION FROM THE CLASS NODE
		ScheduleCollection scheduleCollection = classNode.getSchedules();

		// Schedules are matched to child nodes by comparing the schedule name with each node
		// string. Names are taken as unique within a policy.
		ScheduleInfo[] toCompareInfo = ev.getAffectedSchedules();

		DeploymentPolicyNode[] toCompareNodes = scheduleCollection.getChildren();
		ArrayList<DeploymentPolicyNode> selectedNodes = new ArrayList<DeploymentPolicyNode>(
			toCompareInfo.length);
		for (int i = 0; i < toCompareInfo.length; i++)
		{
			// SCHEDULE NAME WILL BE UNIQUE
			String scheduleName = toCompareInfo[i].getScheduleName();

			boolean found = false;
			// The !found test stops the scan at the first match, so each affected schedule selects
			// at most one node. A schedule with no matching node is skipped without notice.
			for (int j = 0; j < toCompareNodes.length && !found; j++)
			{
				if (scheduleName.equals(toCompareNodes[j].getNodeString()))
				{
					selectedNodes.add(toCompareNodes[j]);
					found = true;
				}
			} //end of for( j...
		}// end of for(i...

		// Precondition: every matched child is a ScheduleNode, because toArray stores into a
		// ScheduleNode[]. If nothing matched, an empty array is passed on.
		ScheduleNode[] toDelNode = new ScheduleNode[selectedNodes.size()];
		selectedNodes.toArray(toDelNode);

		// REMOVE THE NODE FROM THE SCREEN
		policiesModel_.removeNodes(toDelNode);
	}

	/**
	 * method is invoked when a schedule info object has been changed
	 */
	public void scheduleChanged(DeploymentPolicyModelScheduleEvent ev)
	{
		// FIND THE CLASSNODE
		DeploymentPolicyInfo policy = ev.getAffectedPolicy();
		ClassNode classNode = policiesModel_.getRootNode().findClass(policy.getPolicyName());

		// FIND THE SCHEDULE COLLECTION FROM THE CLASS NODE
		ScheduleCollection scheduleCollection = classNode.getSchedules();

		// ONLY THE FIRST AFFECTED SCHEDULE IS USED
		ScheduleInfo changedSchedule = ev.getAffectedSchedules()[0];

		// FIND IT IN THE SCREEN
		// SCHEDULE NAME WILL BE UNIQUE
		String scheduleName = changedSchedule.getScheduleName();
		// The node whose string equals the schedule name is the one updated. If none matches, the
		// change is dropped.
		DeploymentPolicyNode[] toCompareNodes = scheduleCollection.getChildren();
		ScheduleNode foundNode = null;
		boolean found = false;
		for (int j = 0; j < toCompareNodes.length && !found; j++)
		{
			if (scheduleName.equals(toCompareNodes[j].getNodeString()))
			{
				foundNode = (ScheduleNode) toCompareNodes[j];
				found = true;
			}
		}

		// now change the node and update
		ScheduleNodeInfoModel infoModel = new ScheduleNodeInfoModel(changedSchedule);
		// The info model is built even when no node matched. Only a found node receives it,
		// followed by a changeNode to refresh it.
		if (foundNode != null)
		{
			// set the model and update the screen
			foundNode.setModel(infoModel);
			policiesModel_.changeNode(foundNode); //this will update the UI
		}
	}

	/**
	 * method is invoked when a schedule info object has been added
	 */
	public void scheduleAdded(DeploymentPolicyModelScheduleEvent ev)
	{
		// FIND THE CLASSNODE
		DeploymentPolicyInfo policy = ev.getAffectedPolicy();
		ClassNode classNode = policiesModel_.getRootNode().findClass(policy.getPolicyName());

		// FIND THE SCHEDULE COLLECTION FROM THE CLASS NODE
		ScheduleCollection scheduleCollection = classNode.getSchedules();

		// Only the first affected schedule becomes a node, and an empty array throws
		// ArrayIndexOutOfBoundsException.
		ScheduleNode scheduleNode = new ScheduleNode(ev.getAffectedSchedules()[0]);
		// add the node to screen and set as a child of scheduleCollection
		policiesModel_.addNode(scheduleCollection, scheduleNode);
	}

	/**
	 * method is called when a new DeploymentPolicy is added
	 */
	public void policyAdded(DeploymentPolicyModelEvent ev)
	{
		// ONLY THE FIRST AFFECTED POLICY IS USED
		DeploymentPolicyInfo policyInfo = ev.getAffectedPolicies()[0];

		// NEW POLICIES ARE ALWAYS ADDED TO THE ROOT NODE
		ClassCollection rootNode = policiesModel_.getRootNode();

		// NOW CREATE THE DEPLOYMENT CONFIG NODE
		ClassNode newResConf = new ClassNode(policyInfo);
		// The class node must be in the model before its attribute, schedule and client children
		// are added under it, in that order.
		policiesModel_.addNode(rootNode, newResConf);

		// NODE IS ADDED.. NOW lets ADD the VARIOUS FRINGE nodes WHICH ARE ATTRIBUTES,
		// SCHEDULES AND CLIENTS

		// ADD ATTRIBUTES NODE info
		// get the attributes
		PolicyAttrInfo infoAttr = policyInfo.getAttributes();

		// create Attribute node
		AttributesNode attribNode = new AttributesNode(infoAttr);

		// set the info
		policiesModel_.addNode(newResConf, attribNode);
		// Only the attributes node gets a changeNode after being added. The schedule and client
		// collections start empty.
		policiesModel_.changeNode(attribNode);

		// add the schedule collection now
		ScheduleCollection scheduleCollection = new ScheduleCollection();
		// add this node to model
		policiesModel_.addNode(newResConf, scheduleCollection);

		// add the client collection now
		ClientCollection clientCollection = new ClientCollection();
		policiesModel_.addNode(newResConf, clientCollection);
	}

	/**
	 * method is called when DeploymentPolicies are deleted
	 */
	public void policyDeleted(DeploymentPolicyModelEvent ev)
	{
		// we might receive an array of policies deleted ... all must be removed from
		// the screen
		DeploymentPolicyInfo[] affected = ev.getAffectedPolicies();
		// For each deleted policy, its children are cleared first and then the class node itself
		// is removed.
		for (int i = 0; i < affected.length; i++)
		{
			DeploymentPolicyInfo policy = affected[i];

			// FIND THE CLASSNODE to delete
			ClassNode classNode = policiesModel_.getRootNode().findClass(policy.getPolicyName());

			// NOW REMOVE ALL THE CHILDREN OF THE CLASS NODE
			policiesModel_.removeNodeChildren(classNode);

			policiesModel_.removeNode(classNode);
		}// end of for(int i ...
	}

	/**
	 * method is called when a DeploymentPolicy is modified
	 */
	public void policyChanged(DeploymentPolicyModelEvent ev)
	{
		// ONLY THE FIRST AFFECTED POLICY IS USED
		DeploymentPolicyInfo affected = ev.getAffectedPolicies()[0];

		PolicyAttrInfo attributes = affected.getAttributes();

		ClassCollection rootNode = policiesModel_.getRootNode();
		// With no root node yet, a policy change is ignored. The attributes were already read but
		// are not applied.
		if (rootNode == null)
		{
			return;
		}

		ClassNode classNode = rootNode.findClass(affected.getPolicyName());

		// ATTRIBUTE NODE
		AttributesNode attribs = classNode.getAttributes();
		AttributesNodeInfoModel infoModel = new AttributesNodeInfoModel(attributes);
		attribs.setModel(infoModel);
		policiesModel_.changeNode(attribs);

		// SCHEDULE NODE
		ScheduleCollection scheduleCollection = classNode.getSchedules();
		// Schedules are rebuilt wholesale. All existing nodes are removed and one node is made per
		// ScheduleInfo, in list order, with no matching by name.
		policiesModel_.removeNodeChildren(scheduleCollection);

		// add the schedule nodes now
		List<ScheduleInfo> scheduleInfos = affected.getSchedules();
		if (scheduleInfos != null)
		{
			ScheduleNode[] scheduleNodes = new ScheduleNode[scheduleInfos.size()];
			for (int i = 0; i < scheduleInfos.size(); i++)
			{
				scheduleNodes[i] = new ScheduleNode(scheduleInfos.get(i));
			}
			// An empty list skips addNodes and leaves the collection cleared.
			if (scheduleNodes.length > 0)
			{
				policiesModel_.addNodes(scheduleCollection, scheduleNodes);
			}
		}

		// CLIENT NODE
		ClientCollection clientCollection = classNode.getClients();
		policiesModel_.removeNodeChildren(clientCollection);

		// add the client nodes now
		ClientInfo[] clientInfos = affected.getClients();
		// Existing client nodes were already removed, so a null or empty array leaves the
		// collection empty.
		if (clientInfos == null)
		{
			return;
		}
		ClientNode[] clientNodes = new ClientNode[clientInfos.length];
		for (int i = 0; i < clientInfos.length; i++)
		{
			clientNodes[i] = new ClientNode(clientInfos[i]);
		}
		if (clientNodes.length > 0)
		{
			policiesModel_.addNodes(clientCollection, clientNodes);
		}
	}

	/**
	 * Refresh events are accepted and make no change.
	 */
	public void policyRefresh(DeploymentPolicyModelEvent ev)
	{
	}

	/**
	 * method is invoked when clients that are part of some policy have been
	 * deleted
	 */
	public void clientDeleted(DeploymentPolicyModelClientEvent ev)
	{
		// find the class node for the policy passed in the event
		DeploymentPolicyInfo policy = ev.getAffectedPolicy();
		ClassNode classNode = policiesModel_.getRootNode().findClass(policy.getPolicyName());
		ClientCollection clientCollection = classNode.getClients();

		ClientInfo[] toCompareInfo = ev.getAffectedClients();

		// A missing client collection makes the event a no-op.
		if (clientCollection != null)
		{
			DeploymentPolicyNode[] toCompareNodes = clientCollection.getChildren();
			ArrayList<DeploymentPolicyNode> selectedNodes = new ArrayList<DeploymentPolicyNode>(
				toCompareInfo.length);

			for (int i = 0; i < toCompareInfo.length; i++)
			{
				// CLIENT NAME WILL BE UNIQUE
				String clientName = toCompareInfo[i].getClientName();
				boolean found = false;
				for (int j = 0; j < toCompareNodes.length && !found; j++)
				{
					if (clientName.equals(toCompareNodes[j].getNodeString()))
					{
						selectedNodes.add(toCompareNodes[j]);
						found = true;
					}
				} //end of for( j...
			}// end of for(i...

			// Precondition: matched children are ClientNodes, because toArray stores into a
			// ClientNode[].
			ClientNode[] toDelNode = new ClientNode[selectedNodes.size()];
			selectedNodes.toArray(toDelNode);

			// REMOVE THE NODE FROM THE SCREEN
			policiesModel_.removeNodes(toDelNode);
		}
	}

	/**
	 * Client change events make no change to the model.
	 */
	public void clientChanged(DeploymentPolicyModelClientEvent ev)
	{

	}

	/**
	 * method is invoked when a new client is added to a policy
	 */
	public void clientAdded(DeploymentPolicyModelClientEvent ev)
	{
		DeploymentPolicyInfo affPolicy = ev.getAffectedPolicy();
		ClassNode classNode = policiesModel_.getRootNode().findClass(affPolicy.getPolicyName());

		// A policy without a class node is ignored. Only the first affected client is added, and a
		// null or empty array adds nothing.
		if (classNode != null)
		{
			ClientCollection clientCollection = classNode.getClients();
			ClientInfo[] clientInfo = ev.getAffectedClients();

			if (clientInfo != null && clientInfo.length > 0)
			{
				ClientNode clientNode = new ClientNode(clientInfo[0]);
				policiesModel_.addNode(clientCollection, clientNode);
			}
		}
	}

	/**
	 * Portal exceptions are ignored here.
	 */
	public void portalException(PortalExceptionEvent e)
	{}


}

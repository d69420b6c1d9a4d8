package vrts.nbu.admin.deploymentmgmt.common.policymodel;

import java.util.EventListener;

/**
 * The listener interface for receiving DeploymentPoliciesModel events.
 */

public interface DeploymentPoliciesModelListener extends EventListener
{
	/** A new root node has been set. */
	public void setRoot(DeploymentPoliciesModelEvent e);

	/** The structure of the model has changed. */
	public void nodeStructureChanged(DeploymentPoliciesModelEvent e);

	/** Nodes have changed. */
	public void nodesChanged(DeploymentPoliciesModelEvent e);

	/** A new composite node has been added. */
	public void compositeNodeAdded(DeploymentPoliciesModelEvent e);

	/** A new class node has been added. */
	public void classNodeAdded(DeploymentPoliciesModelEvent e);

	/** An attributes node has been added. */
	public void attributesNodeAdded(DeploymentPoliciesModelEvent e);

	/** A schedule collection has been added. */
	public void scheduleCollectionAdded(DeploymentPoliciesModelEvent e);

	/** A client collection has been added. */
	public void clientCollectionAdded(DeploymentPoliciesModelEvent e);

	/** End nodes have been added. */
	public void endNodesAdded(DeploymentPoliciesModelEvent e);

	/** New parent nodes have been inserted into the tree. */
	public void parentNodesInserted(DeploymentPoliciesModelEvent e);

	/** New end nodes have been inserted into the tree. */
	public void endNodesInserted(DeploymentPoliciesModelEvent e);

	/** Parent nodes have been removed from the tree. */
	public void parentNodesRemoved(DeploymentPoliciesModelEvent e);

	/** End nodes have been removed from the tree. */
	public void endNodesRemoved(DeploymentPoliciesModelEvent e);

	/** Children of a single node have been removed. */
	public void nodeChildrenRemoved(DeploymentPoliciesModelEvent e);
}
// end interface DeploymentPoliciesModelListener

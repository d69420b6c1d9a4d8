package vrts.nbu.admin.deploymentmgmt.common.policymodel;

/**
 * An abstract adapter class for receiving DeploymentPoliciesModel events. Every
 * event method in this class forwards to modelChanged(); subclasses only need
 * to implement that method.
 */

public abstract class DeploymentPoliciesModelChangeAdapter implements
		DeploymentPoliciesModelListener
{
	/**
	 * Handles every model change event received by this adapter.
	 * 
	 * @param e
	 *            The change event.
	 */
	abstract public void modelChanged(DeploymentPoliciesModelEvent e);

	/**
	 * A new root node has been set.
	 */
	public void setRoot(DeploymentPoliciesModelEvent e)
	{
		// Every handler forwards the same event object unchanged. To tell which kind of change
		// fired, modelChanged must inspect the event itself, for example through getID().
		modelChanged(e);
	}

	/**
	 * The structure of the model has changed.
	 */
	public void nodeStructureChanged(DeploymentPoliciesModelEvent e)
	{
		modelChanged(e);
	}

	/**
	 * Nodes have changed.
	 */
	public void nodesChanged(DeploymentPoliciesModelEvent e)
	{
		modelChanged(e);
	}

	/**
	 * A new composite node has been added.
	 */
	public void compositeNodeAdded(DeploymentPoliciesModelEvent e)
	{
		modelChanged(e);
	}

	/**
	 * A new class node has been added.
	 */
	public void classNodeAdded(DeploymentPoliciesModelEvent e)
	{
		modelChanged(e);
	}

	/**
	 * An attributes node has been added.
	 */
	public void attributesNodeAdded(DeploymentPoliciesModelEvent e)
	{
		modelChanged(e);
	}

	/**
	 * A schedule collection has been added.
	 */
	public void scheduleCollectionAdded(DeploymentPoliciesModelEvent e)
	{
		modelChanged(e);
	}

	/**
	 * A client collection has been added.
	 */
	public void clientCollectionAdded(DeploymentPoliciesModelEvent e)
	{
		modelChanged(e);
	}

	/**
	 * End nodes have been added.
	 */
	public void endNodesAdded(DeploymentPoliciesModelEvent e)
	{
		// After forwarding, endNodesAdded and endNodesInserted reach modelChanged identically.
		// Only the event contents can tell them apart.
		modelChanged(e);
	}

	/**
	 * New parent nodes have been inserted into the tree.
	 */
	public void parentNodesInserted(DeploymentPoliciesModelEvent e)
	{
		modelChanged(e);
	}

	/**
	 * New end nodes have been inserted into the tree.
	 */
	public void endNodesInserted(DeploymentPoliciesModelEvent e)
	{
		modelChanged(e);
	}

	/**
	 * Parent nodes have been removed from the tree.
	 */
	public void parentNodesRemoved(DeploymentPoliciesModelEvent e)
	{
		modelChanged(e);
	}

	/**
	 * End nodes have been removed from the tree.
	 */
	public void endNodesRemoved(DeploymentPoliciesModelEvent e)
	{
		modelChanged(e);
	}

	/**
	 * Children of a single deployment node have been removed.
	 */
	public void nodeChildrenRemoved(DeploymentPoliciesModelEvent e)
	{
		modelChanged(e);
	}
}
// end class DeploymentPoliciesModelChangeAdapter

/*
 * Each static getter hands out one operation object per type for the whole program. On its first
 * call it finds its private field null, builds the operation with the no-argument constructor and
 * stores it; every later call returns that stored object. Operation sets register these instances,
 * so several node types and keys end up holding the same object and any state it carries.
 */
package vrts.nbu.admin.deploymentmgmt.common.operation;

/**
 * This class holds lazily created shared instances of operations that may be
 * used by multiple nodes.
 */
public class SharedOperations
{

	private static ClassCollectionOperation classCollectionOperation_ = null;

	private static ClassCollectionRefreshOperation classCollectionRefreshOperation_ = null;

	/**
	 * The one EndNodeGenericOperation handed out; ScheduleNodeOperationSet registers it under
	 * MANUAL_BACKUP, DELETE and NEW_SCHEDULE, so all three keys point to the same object.
	 */
	private static EndNodeGenericOperation endNodeGenericOperation_ = null;

	private static ClassNodeActivateOperation classNodeActivateOperation_ = null;

	private static ClassNodeDeactivateOperation classNodeDeactivateOperation_ = null;

	/**
	 * Used by both schedule operation sets for NEW_CLIENT, so a schedule collection and a schedule
	 * node share one ClientNewOperation.
	 */
	private static ClientNewOperation clientNewOperation_ = null;

	private static ClientNodeChangePropertiesOperation clientNodeChangePropertiesOperation_ = null;

	private static ClassNodeManualDeploymentOperation classNodeManualDeploymentOperation_ = null;

	public static ClassCollectionOperation getSharedClassCollectionOperation()
	{
		// Null only before the first call; two calls from two different operation sets both get
		// the object built on the first call, never a second instance.
		if (classCollectionOperation_ == null)
		{
			classCollectionOperation_ = new ClassCollectionOperation();
		}
		return classCollectionOperation_;
	}

	public static ClassCollectionRefreshOperation getSharedClassCollectionRefreshOperation()
	{
		if (classCollectionRefreshOperation_ == null)
		{
			classCollectionRefreshOperation_ = new ClassCollectionRefreshOperation();
		}
		return classCollectionRefreshOperation_;
	}

	public static EndNodeGenericOperation getSharedEndNodeGenericOperation()
	{
		if (endNodeGenericOperation_ == null)
		{
			endNodeGenericOperation_ = new EndNodeGenericOperation();
		}
		return endNodeGenericOperation_;
	}

	public static ClassNodeActivateOperation getSharedClassNodeActivateOperation()
	{
		if (classNodeActivateOperation_ == null)
		{
			classNodeActivateOperation_ = new ClassNodeActivateOperation();
		}
		return classNodeActivateOperation_;
	}

	public static ClassNodeDeactivateOperation getSharedClassNodeDeactivateOperation()
	{
		if (classNodeDeactivateOperation_ == null)
		{
			classNodeDeactivateOperation_ = new ClassNodeDeactivateOperation();
		}
		return classNodeDeactivateOperation_;
	}

	public static ClassNodeManualDeploymentOperation getSharedClassNodeManualDeploymentOperation()
	{
		if (classNodeManualDeploymentOperation_ == null)
		{
			classNodeManualDeploymentOperation_ = new ClassNodeManualDeploymentOperation();
		}
		return classNodeManualDeploymentOperation_;
	}

	public static ClientNewOperation getSharedClientNewOperation()
	{
		if (clientNewOperation_ == null)
		{
			clientNewOperation_ = new ClientNewOperation();
		}
		return clientNewOperation_;
	}

	public static ClientNodeChangePropertiesOperation getSharedClientNodeChangePropertiesOperation()
	{
		if (clientNodeChangePropertiesOperation_ == null)
		{
			clientNodeChangePropertiesOperation_ = new ClientNodeChangePropertiesOperation();
		}
		return clientNodeChangePropertiesOperation_;
	}

}

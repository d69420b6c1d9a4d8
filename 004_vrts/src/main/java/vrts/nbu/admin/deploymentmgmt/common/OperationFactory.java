/*
 * Hands out operation and operation-set objects for the deployment policy tree, along with a
 * shared lookup from a node class to the operation set for that node. Each get...Operation and
 * get...OperationSet call builds a new object. The class keeps state in two static fields: a map
 * built lazily on first request and returned to every later caller, and a tooltip array filled
 * once when the class loads and read by getDefaultTooltip.
 */
package vrts.nbu.admin.deploymentmgmt.common;

import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ServerAttributesCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ServerClientCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ServerCompositeCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ServerScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.operation.AttributesNodeOperationSet;
import vrts.nbu.admin.deploymentmgmt.common.operation.ClassCollectionOperation;
import vrts.nbu.admin.deploymentmgmt.common.operation.ClassCollectionOperationSet;
import vrts.nbu.admin.deploymentmgmt.common.operation.ClassCollectionRefreshOperation;
import vrts.nbu.admin.deploymentmgmt.common.operation.ClassNodeActivateOperation;
import vrts.nbu.admin.deploymentmgmt.common.operation.ClassNodeDeactivateOperation;
import vrts.nbu.admin.deploymentmgmt.common.operation.ClassNodeOperationSet;
import vrts.nbu.admin.deploymentmgmt.common.operation.ClientCollectionOperationSet;
import vrts.nbu.admin.deploymentmgmt.common.operation.ClientNewOperation;
import vrts.nbu.admin.deploymentmgmt.common.operation.ClientNodeChangePropertiesOperation;
import vrts.nbu.admin.deploymentmgmt.common.operation.ClientNodeOperationSet;
import vrts.nbu.admin.deploymentmgmt.common.operation.EndNodeGenericOperation;
import vrts.nbu.admin.deploymentmgmt.common.operation.GenericOperationSet;
import vrts.nbu.admin.deploymentmgmt.common.operation.ScheduleCollectionOperationSet;
import vrts.nbu.admin.deploymentmgmt.common.operation.ScheduleNodeOperationSet;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSetMap;
import vrts.shared.LocalizedConstants;

public class OperationFactory
{
	/**
	 * Null until the first call to getSharedOperationSetMap; after that it holds the one map given
	 * to every caller, and nothing in this class clears or rebuilds it.
	 */
	private static OperationSetMap	operationSetMap_	= null;

	// Operation factories

	public static ClassCollectionOperation getClassCollectionOperation()
	{
		// Like every factory method below, this creates a new object per call rather than reusing
		// one.
		return new ClassCollectionOperation();
	}

	public static ClassCollectionRefreshOperation getClassCollectionRefreshOperation()
	{
		return new ClassCollectionRefreshOperation();
	}

	public static ClassNodeActivateOperation getClassNodeActivateOperation()
	{
		return new ClassNodeActivateOperation();
	}

	public static ClassNodeDeactivateOperation getClassNodeDeactivateOperation()
	{
		return new ClassNodeDeactivateOperation();
	}

	public static ClientNewOperation getClientNewOperation()
	{
		return new ClientNewOperation();
	}

	public static ClientNodeChangePropertiesOperation getClientNodeChangePropertiesOperation()
	{
		return new ClientNodeChangePropertiesOperation();
	}

	public static EndNodeGenericOperation getEndNodeGenericOperation()
	{
		return new EndNodeGenericOperation();
	}

	// OperationSet factories

	public static AttributesNodeOperationSet getAttributesNodeOperationSet()
	{
		// The operation-set factories also allocate on each call; the shared map calls them once
		// per entry, so its sets are separate from any set a caller builds here.
		return new AttributesNodeOperationSet();
	}

	public static ClassCollectionOperationSet getClassCollectionOperationSet()
	{
		return new ClassCollectionOperationSet();
	}

	public static ClassNodeOperationSet getClassNodeOperationSet()
	{
		return new ClassNodeOperationSet();
	}

	public static ClientCollectionOperationSet getClientCollectionOperationSet()
	{
		return new ClientCollectionOperationSet();
	}

	public static ClientNodeOperationSet getClientNodeOperationSet()
	{
		return new ClientNodeOperationSet();
	}

	public static ScheduleCollectionOperationSet getScheduleCollectionOperationSet()
	{
		return new ScheduleCollectionOperationSet();
	}

	public static ScheduleNodeOperationSet getScheduleNodeOperationSet()
	{
		return new ScheduleNodeOperationSet();
	}

	public static GenericOperationSet getGenericOperationSet()
	{
		return new GenericOperationSet();
	}

	/**
	 * Returns a OperationSetMap. The set will not be modified, so share
	 * one copy for efficiency.
	 */
	public static synchronized OperationSetMap getSharedOperationSetMap()
	{
		// Because the method is synchronized, the null test and the build both run under the class
		// lock, so two threads arriving first at the same time cannot each build and publish a
		// separate map.
		if (operationSetMap_ == null)
		{
			// Keys are Class objects: ClassCollection.class maps to a ClassCollectionOperationSet,
			// ClassNode.class to a ClassNodeOperationSet, and so on for attributes, schedules and
			// clients.
			operationSetMap_ = new OperationSetMap();
			// policies
			operationSetMap_.put(ClassCollection.class,
				getClassCollectionOperationSet());
			operationSetMap_.put(ClassNode.class, getClassNodeOperationSet());
			// attributes
			operationSetMap_.put(AttributesNode.class,
				getAttributesNodeOperationSet());
			// schedules
			operationSetMap_.put(ScheduleCollection.class,
				getScheduleCollectionOperationSet());
			operationSetMap_.put(ScheduleNode.class,
				getScheduleNodeOperationSet());
			// clients
			operationSetMap_.put(ClientCollection.class,
				getClientCollectionOperationSet());
			operationSetMap_.put(ClientNode.class, getClientNodeOperationSet());
			// server
			GenericOperationSet sharedOperationSet = getGenericOperationSet();
			operationSetMap_.put(ServerCompositeCollection.class,
				sharedOperationSet);
			operationSetMap_.put(ServerAttributesCollection.class,
				sharedOperationSet);
			operationSetMap_.put(ServerClientCollection.class,
				sharedOperationSet);
			operationSetMap_.put(ServerScheduleCollection.class,
				sharedOperationSet);
		}
		// Every call after the first returns the same map object built above.
		return operationSetMap_;
	}

	/**
	 * Default tooltips, indexed by operation key.
	 */
	private static String[]	defaultTooltips	= new String[24];
	/**
	 * Runs once when the class loads and fills each slot whose index is a key's getIntKey value;
	 * any slot not assigned here stays null.
	 */
	static
	{
		// Generic texts come from the imported shared LocalizedConstants, while the policy,
		// schedule, client and refresh texts come from the deployment-management
		// LocalizedConstants named in full.
		defaultTooltips[OperationKey.NEW.getIntKey()] = LocalizedConstants.TT_New;
		defaultTooltips[OperationKey.NEW_POLICY.getIntKey()] = vrts.nbu.admin.deploymentmgmt.LocalizedConstants.TOOLTIP_NEW_CLASS;
		defaultTooltips[OperationKey.NEW_SCHEDULE.getIntKey()] = vrts.nbu.admin.deploymentmgmt.LocalizedConstants.TOOLTIP_NEW_SCHEDULE;
		defaultTooltips[OperationKey.NEW_CLIENT.getIntKey()] = vrts.nbu.admin.deploymentmgmt.LocalizedConstants.TOOLTIP_NEW_CLIENT;
		defaultTooltips[OperationKey.DELETE.getIntKey()] = LocalizedConstants.TT_Delete;
		defaultTooltips[OperationKey.CHANGE.getIntKey()] = LocalizedConstants.TT_Change;
		defaultTooltips[OperationKey.COPYTO.getIntKey()] = LocalizedConstants.TT_Copy;
		defaultTooltips[OperationKey.REFRESH.getIntKey()] = vrts.nbu.admin.deploymentmgmt.LocalizedConstants.TOOLTIP_REFRESH;
		defaultTooltips[OperationKey.HELP.getIntKey()] = LocalizedConstants.TT_Help;
	}

	public static String getDefaultTooltip(OperationKey key)
	{
		// Reads the slot at key.getIntKey(): a key not assigned in the static block gives null, an
		// int key outside 0 to 23 throws ArrayIndexOutOfBoundsException, and a null key throws
		// NullPointerException.
		return defaultTooltips[key.getIntKey()];
	}

}

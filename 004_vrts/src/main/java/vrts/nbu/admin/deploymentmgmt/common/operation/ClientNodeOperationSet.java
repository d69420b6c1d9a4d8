package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

/**
 * Class used by the 'Client Node'.
 * When adding or removing actions that you wish to restrict by certain
 * conditions please make sure you do NOT make them generic and that they are
 * unique or make sure you create a specific OperationSet.
 */
public class ClientNodeOperationSet extends EndNodeOperationSet {
	/**
     * Creates this OperationSet.
     */
	public ClientNodeOperationSet() {
		super();

		// Every create key uses the one client-new rule.
		setOperation(OperationKey.NEW, SharedOperations.getSharedClientNewOperation());
		setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedClientNewOperation());
		setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());

		// This runs after super(), so it is the later of the two MANUAL_BACKUP registrations for
		// this set.
		setOperation(OperationKey.MANUAL_BACKUP, SharedOperations.getSharedEndNodeGenericOperation());

		setOperation(OperationKey.CHANGE_PROPERTIES, SharedOperations.getSharedClientNodeChangePropertiesOperation());
		setOperation(OperationKey.DELETE, MULTI_SELECT_IFENABLED);
		
		setTooltip(OperationKey.NEW, LocalizedConstants.TOOLTIP_NEW_CLIENT);
		setTooltip(OperationKey.DELETE, LocalizedConstants.TOOLTIP_DELETE_CLIENT);
		setTooltip(OperationKey.CHANGE, LocalizedConstants.TOOLTIP_CHANGE_CLIENT);
	}
}

package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * Operation set used by the Attributes Node
 * When adding or removing actions that you wish to restrict by certain
 * conditions please make sure you do NOT make them generic and that they are
 * unique or make sure you create a specific OperationSet.
 */
public class AttributesNodeOperationSet extends OperationSet {
    /**
     * Creates this OperationSet.
     */
    public AttributesNodeOperationSet() {
    	// ACTIVATE and DEACTIVATE reuse the class node's shared rules, so they follow the active
    	// or inactive state of the selected policies. NEW_CLIENT uses the shared client-new rule.
    	setOperation(OperationKey.NEW_SCHEDULE, SINGLE_SELECT_IFENABLED);
    	setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());
    	setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
    	setOperation(OperationKey.MANUAL_BACKUP, SINGLE_SELECT_IFENABLED);
    	setOperation(OperationKey.ACTIVATE, SharedOperations.getSharedClassNodeActivateOperation());
    	setOperation(OperationKey.DEACTIVATE, SharedOperations.getSharedClassNodeDeactivateOperation());
    	// Only CHANGE gets a tooltip here.
    	setTooltip(OperationKey.CHANGE, LocalizedConstants.TOOLTIP_CHANGE_ATTRIBUTES);
    }
}

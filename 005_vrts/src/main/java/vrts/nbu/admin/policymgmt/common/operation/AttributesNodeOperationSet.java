package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * The set of operations which are permitted upon the Attributes node.
 */
public class AttributesNodeOperationSet extends OperationSet {

    /**
     * Initialize the operation set with the set of operations which are
     * permitted for the node.
     */
    public AttributesNodeOperationSet() {
        // Each key is bound to one operation, and the tooltip is set after the operations.
        this.setOperation(OperationKey.NEW_SCHEDULE,
                          SINGLE_SELECT_IFENABLED);
        // The client, backup-selection, activate and deactivate entries use the same
        // SharedOperations getters as the class node set, so they follow the same enablement.
        setOperation(OperationKey.NEW_CLIENT,
        		SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_BACKUP_SELECTION,
                     SharedOperations.getSharedFileCollectionNewOperation());
        setOperation(OperationKey.CHANGE, MULTI_SELECT_IFENABLED);
        // Manual backup here uses SINGLE_SELECT_IFENABLED rather than a SharedOperations entry.
        setOperation(OperationKey.MANUAL_BACKUP, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.ACTIVATE,
        		SharedOperations.getSharedClassNodeActivateOperation());
        setOperation(OperationKey.DEACTIVATE,
        		SharedOperations.getSharedClassNodeDeactivateOperation());

        setTooltip(OperationKey.CHANGE,
                   LocalizedString.TOOLTIP_CHANGE_ATTRIBUTES);
    }
}

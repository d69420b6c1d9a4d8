/*
 * Maps each operation key a policy node offers to the rule deciding if it is enabled, and sets
 * tooltips for four keys. Plain keys use the inherited single- or multi-select rules; the others
 * take shared instances from SharedOperations, so other operation sets that fetch the same
 * instances apply identical checks.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * The set of operations which are permitted upon the class nodes.
 */
public class ClassNodeOperationSet extends OperationSet {

    /**
     * Initialize the operation set with the set of operations which are
     * permitted for the node.
     */
    public ClassNodeOperationSet() {
        setOperation(OperationKey.NEW, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.NEW_SCHEDULE, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.NEW_CLIENT,
                     SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_BACKUP_SELECTION,
                     SharedOperations.getSharedFileCollectionNewOperation());
        setOperation(OperationKey.COPYTO, SINGLE_SELECT_IFENABLED);
        // Refresh reuses the policy collection's rule, which also allows a refresh after a failed
        // data load.
        setOperation(OperationKey.REFRESH,
                    SharedOperations.getSharedClassCollectionRefreshOperation());
        setOperation(OperationKey.DELETE, MULTI_SELECT_IFENABLED);
	    setOperation(OperationKey.CHANGE, MULTI_SELECT_IFENABLED);
        // Manual backup here needs an active policy in the selection; the attributes node uses the
        // inherited single-select rule instead.
        setOperation(OperationKey.MANUAL_BACKUP,
                    SharedOperations.getSharedClassNodeManualBackupOperation());
        setOperation(OperationKey.ACTIVATE,
        		SharedOperations.getSharedClassNodeActivateOperation());
        setOperation(OperationKey.DEACTIVATE,
        		SharedOperations.getSharedClassNodeDeactivateOperation());

        setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_CLASS);
        setTooltip(OperationKey.DELETE, LocalizedString.TOOLTIP_DELETE_CLASS);
        setTooltip(OperationKey.CHANGE, LocalizedString.TOOLTIP_CHANGE_CLASS);
        setTooltip(OperationKey.COPYTO, LocalizedString.TOOLTIP_COPY_CLASS);
    }
}

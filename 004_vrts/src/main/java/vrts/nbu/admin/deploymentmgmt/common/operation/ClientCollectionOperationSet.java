package vrts.nbu.admin.deploymentmgmt.common.operation;

import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * Operation set used by the Clients Node under Client Collection.
 * When adding or removing actions that you wish to restrict by certain
 * conditions please make sure you do NOT make them generic and that they are
 * unique or make sure you create a specific OperationSet.
 */
public class ClientCollectionOperationSet extends OperationSet {
    /**
     * Creates this OperationSet.
     */
    public ClientCollectionOperationSet() {
        // NEW, NEW_SCHEDULE and NEW_CLIENT all share the client-new rule, so they are enabled or
        // disabled together.
        setOperation(OperationKey.NEW, SharedOperations.getSharedClientNewOperation());
    	setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedClientNewOperation());
    	setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());

    	// REFRESH and MANUAL_BACKUP here are registered with SINGLE_SELECT_IFENABLED, not the
    	// shared refresh operation.
    	setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
    	setOperation(OperationKey.MANUAL_BACKUP, SINGLE_SELECT_IFENABLED);
    	
    	setTooltip(OperationKey.NEW, LocalizedConstants.TOOLTIP_NEW_CLIENT);
    }
}

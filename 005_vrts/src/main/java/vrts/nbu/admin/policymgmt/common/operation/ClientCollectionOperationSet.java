package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * The set of operations which are permitted upon the client collection.
 */
public class ClientCollectionOperationSet extends OperationSet {

    /**
     * Initialize the operation set with the set of operations which are
     * permitted for the node.
     */
    public ClientCollectionOperationSet() {
        // NEW, NEW_SCHEDULE and NEW_CLIENT all take getSharedClientNewOperation, so all three
        // follow its enablement.
        setOperation(OperationKey.NEW,
                     SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_SCHEDULE,
                     SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_CLIENT,
                     SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_BACKUP_SELECTION,
                     SharedOperations.getSharedFileCollectionNewOperation());
	// Change, refresh and manual backup use single select here, unlike the multi-select CHANGE on
	// class nodes.
	setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
       setOperation(OperationKey.MANUAL_BACKUP, SINGLE_SELECT_IFENABLED);

        setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_CLIENT);
    }
}

/*
 * Fills the client node's operation set, which extends EndNodeOperationSet. NEW, NEW_SCHEDULE and
 * NEW_CLIENT share one rule that also needs client addition allowed, so the three turn on and off
 * together.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

/**
 * The set of operations which are permitted for a Client node.
 */
public class ClientNodeOperationSet extends EndNodeOperationSet {

    /**
     * Initialize the operation set with the set of operations which are
     * permitted for the node.
     */
    public ClientNodeOperationSet() {
        setOperation(OperationKey.NEW,
                     SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_SCHEDULE,
                     SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_CLIENT,
                     SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_BACKUP_SELECTION,
                     SharedOperations.getSharedFileCollectionNewOperation());
        setOperation(OperationKey.CHANGE,SharedOperations.getSharedEndNodeGenericOperation());
        setOperation(OperationKey.MANUAL_BACKUP, SharedOperations.getSharedEndNodeGenericOperation());

        // Change properties adds the advanced client check to the default checks.
        setOperation(OperationKey.CHANGE_PROPERTIES,
                     SharedOperations.getSharedClientNodeChangePropertiesOperation());

        // Install is refused for a multiple selection on the summary node; otherwise it needs the
        // default checks, server support and a selected client supporting install.
        setOperation(OperationKey.INSTALL_SOFTWARE,
                     SharedOperations.getSharedClientNodeInstallOperation());

        // Host properties skips the default checks and is enabled whenever the context reports a
        // clients node selected.
        setOperation(OperationKey.HOST_PROPERTIES,
                     SharedOperations
                     .getSharedClientNodeHostPropertiesOperation());

	setOperation(OperationKey.DELETE, MULTI_SELECT_IFENABLED);

        setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_CLIENT);
        setTooltip(OperationKey.DELETE, LocalizedString.TOOLTIP_DELETE_CLIENT);
        setTooltip(OperationKey.CHANGE, LocalizedString.TOOLTIP_CHANGE_CLIENT);
    }
}

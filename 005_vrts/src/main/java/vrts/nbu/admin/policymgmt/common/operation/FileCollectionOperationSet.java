/*
 * Maps the operation keys of a backup-selection collection node either to shared operation
 * objects, whose isEnabled holds the selection rules, or to the base class's single- and
 * multi-select policy constants. It then sets the tooltip for NEW.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

public class FileCollectionOperationSet extends OperationSet {
    public FileCollectionOperationSet() {
        // NEW and NEW_BACKUP_SELECTION get the same shared instance, so both keys are enabled
        // under identical conditions.
        setOperation(OperationKey.NEW, SharedOperations.getSharedFileCollectionNewOperation());
        setOperation(OperationKey.BROWSE_N_ADD, SharedOperations.getSharedFileCollectionBrowseOperation());
        // NEW_SCHEDULE allows multiple selection here, while REFRESH and MANUAL_BACKUP below allow
        // only single selection.
        setOperation(OperationKey.NEW_SCHEDULE, MULTI_SELECT_IFENABLED);
        setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
        setOperation(OperationKey.CHANGE, SharedOperations.getSharedFileCollectionChangeOperation());
        setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.MANUAL_BACKUP, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.INSERT, SharedOperations.getSharedFileCollectionInsertOperation());
        setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_BACKUP_SELECTION);
    }
}

/* ===================================================
 *                   end class FileCollectionOperationSet
 * =================================================== */

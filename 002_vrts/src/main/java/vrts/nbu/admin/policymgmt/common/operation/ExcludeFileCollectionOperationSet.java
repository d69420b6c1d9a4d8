/*
 * Maps each operation key on an exclude-file collection node to its enablement rule. New, change
 * and refresh use single selection, delete uses multiple selection, and backup-selection creation
 * uses a shared file-collection operation.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

public class ExcludeFileCollectionOperationSet extends OperationSet {
    public ExcludeFileCollectionOperationSet() {
        setOperation(OperationKey.NEW, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.NEW_CLIENT, SharedOperations
                .getSharedClientNewOperation());
        // NEW_SCHEDULE reuses the same shared client-new operation as NEW_CLIENT.
        setOperation(OperationKey.NEW_SCHEDULE, SharedOperations
                .getSharedClientNewOperation());
        setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations
                .getSharedFileCollectionNewOperation());
        setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.DELETE, MULTI_SELECT_IFENABLED);
    }
}

/*
 * Maps the operation keys of a SQL instance collection node. Its entries and new-instance tooltip
 * match the Oracle instance collection set exactly.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

public class SqlInstanceCollectionOperationSet extends OperationSet {
    public SqlInstanceCollectionOperationSet() {
        setOperation(OperationKey.NEW, SINGLE_SELECT_IFENABLED);
        // Shared operations decide NEW_SCHEDULE and NEW_BACKUP_SELECTION. The constants fix single
        // selection for creation, change and refresh, and multiple selection for delete.
        setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_INSTANCE, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
        setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.DELETE, MULTI_SELECT_IFENABLED);
        setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_INSTANCE);
    }
}

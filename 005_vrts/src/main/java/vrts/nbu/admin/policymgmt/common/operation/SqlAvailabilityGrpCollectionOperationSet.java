/*
 * Maps the operation keys of a SQL availability group collection node with the same entries as the
 * instance collection sets. It differs only in the NEW tooltip, which uses TOOLTIP_NEW_AG.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

public class SqlAvailabilityGrpCollectionOperationSet extends OperationSet {
    public SqlAvailabilityGrpCollectionOperationSet() {
        setOperation(OperationKey.NEW, SINGLE_SELECT_IFENABLED);
        // NEW_SCHEDULE again takes the shared client-new operation, and DELETE is the only entry
        // given the multi-select constant.
        setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_INSTANCE, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
        setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.DELETE, MULTI_SELECT_IFENABLED);
        setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_AG);
    }
}

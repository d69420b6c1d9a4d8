/*
 * Maps the operation keys of an Oracle instance group collection node in the same pattern as the
 * instance collection, with NEW_INSTANCE_GROUP and PREVIEW_INSTANCES as single-select entries.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

public class OracleInstanceGroupCollectionOperationSet extends OperationSet {
    public OracleInstanceGroupCollectionOperationSet() {
        setOperation(OperationKey.NEW, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_INSTANCE_GROUP, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
        setOperation(OperationKey.PREVIEW_INSTANCES, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.DELETE, MULTI_SELECT_IFENABLED);
        // The NEW tooltip here is the new-client text, not the new-instance text that the instance
        // collection uses.
        setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_CLIENT);
    }
}

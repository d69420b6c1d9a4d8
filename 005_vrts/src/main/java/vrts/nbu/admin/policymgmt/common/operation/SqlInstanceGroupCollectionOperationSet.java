/*
 * Maps the operation keys of a SQL instance group collection node. Its entries and tooltip match
 * the Oracle instance group collection set, including PREVIEW_INSTANCES and the new-client tooltip
 * for NEW.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

public class SqlInstanceGroupCollectionOperationSet extends OperationSet {
    public SqlInstanceGroupCollectionOperationSet() {
        setOperation(OperationKey.NEW, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_INSTANCE_GROUP, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
        // Previewing instances is limited to single selection, as are creation, change and
        // refresh, and only DELETE accepts multiple selection.
        setOperation(OperationKey.PREVIEW_INSTANCES, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.DELETE, MULTI_SELECT_IFENABLED);
        setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_CLIENT);
    }
}

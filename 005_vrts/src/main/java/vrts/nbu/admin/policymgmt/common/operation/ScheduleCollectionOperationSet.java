/*
 * Maps the operation keys of a schedule collection node. NEW and NEW_SCHEDULE accept multiple
 * selection, CHANGE, REFRESH and MANUAL_BACKUP accept only single selection, and the client and
 * backup-selection creation keys use shared operations.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

public class ScheduleCollectionOperationSet extends OperationSet {
    public ScheduleCollectionOperationSet() {
        // NEW and NEW_SCHEDULE share the multi-select policy, and the NEW tooltip below names a
        // new schedule.
        setOperation(OperationKey.NEW, MULTI_SELECT_IFENABLED);
        setOperation(OperationKey.NEW_SCHEDULE, MULTI_SELECT_IFENABLED);
        setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
        setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
        setOperation(OperationKey.MANUAL_BACKUP, SINGLE_SELECT_IFENABLED);
        setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_SCHEDULE);
    }
}

/* ===================================================
 *                   end class ScheduleCollectionOperationSet
 * =================================================== */

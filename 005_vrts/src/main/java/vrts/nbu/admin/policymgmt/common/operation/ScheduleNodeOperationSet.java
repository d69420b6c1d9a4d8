/*
 * Configures a single schedule node. Manual backup, delete and new schedule all use the one shared
 * end-node operation, client and backup-selection creation use their own shared operations, and
 * new, change and copy get selection policies and tooltips.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

public class ScheduleNodeOperationSet extends EndNodeOperationSet {
    public ScheduleNodeOperationSet() {
        // Overrides the parent's MANUAL_BACKUP mapping, which works because subclass constructors
        // run after the parent's.
        setOperation(OperationKey.MANUAL_BACKUP, SharedOperations.getSharedEndNodeGenericOperation());
        setOperation(OperationKey.DELETE, SharedOperations.getSharedEndNodeGenericOperation());
        setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedEndNodeGenericOperation());
        setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
        setOperation(OperationKey.NEW, MULTI_SELECT_IFENABLED);
        // CHANGE allows multiple selection here, while COPYTO below allows only single selection.
        setOperation(OperationKey.CHANGE, MULTI_SELECT_IFENABLED);
        setOperation(OperationKey.COPYTO, SINGLE_SELECT_IFENABLED);
        setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_SCHEDULE);
        setTooltip(OperationKey.DELETE, LocalizedString.TOOLTIP_DELETE_SCHEDULE);
        setTooltip(OperationKey.CHANGE, LocalizedString.TOOLTIP_CHANGE_SCHEDULE);
        setTooltip(OperationKey.COPYTO, LocalizedString.TOOLTIP_COPY_SCHEDULE);
    }
}

/* ===================================================
 *                   end class ScheduleNodeOperationSet
 * =================================================== */

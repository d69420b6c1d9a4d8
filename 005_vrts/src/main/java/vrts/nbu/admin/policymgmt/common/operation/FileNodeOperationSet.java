/*
 * Configures the operations of a single backup-selection node. After the parent constructor maps
 * manual backup, this constructor maps it again and binds delete, insert, change, browse and the
 * creation keys to shared operations. It then sets tooltips for delete, insert, new and change.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

public class FileNodeOperationSet extends EndNodeOperationSet {
    public FileNodeOperationSet() {
        // Replaces the parent's multi-select mapping for MANUAL_BACKUP. The same shared end-node
        // instance also serves NEW_SCHEDULE, so both keys follow its summary-node rule.
        setOperation(OperationKey.MANUAL_BACKUP, SharedOperations.getSharedEndNodeGenericOperation());
        // Delete here uses the backup-selection delete rule, whereas the schedule node uses the
        // end-node rule.
        setOperation(OperationKey.DELETE, SharedOperations.getSharedFileCollectionDeleteOperation());
        setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedEndNodeGenericOperation());
        setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());
        setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
        setOperation(OperationKey.BROWSE_N_ADD, SharedOperations.getSharedFileCollectionBrowseOperation());
        setOperation(OperationKey.NEW, SharedOperations.getSharedFileCollectionNewOperation());
        setOperation(OperationKey.INSERT, SharedOperations.getSharedFileCollectionInsertOperation());
        setOperation(OperationKey.CHANGE, SharedOperations.getSharedFileCollectionChangeOperation());
        setTooltip(OperationKey.DELETE, LocalizedString.TOOLTIP_DELETE_BACKUP_SELECTION);
        setTooltip(OperationKey.INSERT, LocalizedString.TOOLTIP_INSERT_BACKUP_SELECTION);
        setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_BACKUP_SELECTION);
        setTooltip(OperationKey.CHANGE, LocalizedString.TOOLTIP_CHANGE_BACKUP_SELECTION);
    }
}

/* ===================================================
 *                   end class FileNodeOperationSet
 * =================================================== */

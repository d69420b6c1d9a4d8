/*
 * Enables creating a backup selection when the base check passes, automatic discovery is off, the
 * context allows new backup selections and the unchangeable-backup-selection query returns true.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

public class FileCollectionNewOperation extends DefaultOperation {
    public FileCollectionNewOperation() {
        super(true, true);
    }

    public boolean isEnabled(OperationContext operationContext) {
        // SharedOperations hands this one instance to several sets for both NEW and
        // NEW_BACKUP_SELECTION, so a change here affects all of those keys.
        return super.isEnabled(operationContext) && !operationContext.isAutomaticDiscoverySelected() &&
                operationContext.isNewBackupSelectionAllowed() &&
                operationContext.selectionContainsUnchangeableBackupSelection();
    }
}

/* ===================================================
 *                   end class FileCollectionNewOperation
 * =================================================== */

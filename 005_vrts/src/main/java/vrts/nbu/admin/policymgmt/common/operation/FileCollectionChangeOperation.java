/*
 * Enables changing a backup selection when the base check passes and the context's
 * unchangeable-backup-selection query returns true.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

public class FileCollectionChangeOperation extends DefaultOperation {
    public FileCollectionChangeOperation() {
        // Passes false as the second base flag, where the new, insert, browse and delete
        // operations pass true.
        super(true, false);
    }

    public boolean isEnabled(OperationContext operationContext) {
        return super.isEnabled(operationContext) && operationContext.selectionContainsUnchangeableBackupSelection();
    }
}

/* ===================================================
 *                   end class FileCollectionChangeOperation
 * =================================================== */

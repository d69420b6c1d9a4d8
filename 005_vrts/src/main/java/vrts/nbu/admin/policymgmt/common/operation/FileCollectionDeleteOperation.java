/*
 * Enables deleting backup selections under the same two conditions as the change operation: the
 * base check and the unchangeable-backup-selection query.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

public class FileCollectionDeleteOperation extends DefaultOperation {
    public FileCollectionDeleteOperation() {
        // Sets both base flags to true by default; the two-argument constructor lets a caller
        // choose them.
        this(true, true);
    }

    public FileCollectionDeleteOperation(boolean supported, boolean multiselection) {
        super(supported, multiselection);
    }

    public boolean isEnabled(OperationContext operationContext) {
        return super.isEnabled(operationContext) && operationContext.selectionContainsUnchangeableBackupSelection();
    }
}

/* ===================================================
 *                   end class FileCollectionDeleteOperation
 * =================================================== */

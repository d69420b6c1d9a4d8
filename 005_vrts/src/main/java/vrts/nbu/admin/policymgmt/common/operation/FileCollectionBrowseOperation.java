/*
 * Enables browsing to add backup selections only when the base check passes, automatic discovery
 * is not selected, the unchangeable-backup-selection query returns true and the context allows
 * browse selection.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

public class FileCollectionBrowseOperation extends DefaultOperation {
    public FileCollectionBrowseOperation() {
        super(true, true);
    }

    public boolean isEnabled(OperationContext operationContext) {
        // The && chain short-circuits, so context queries after a false one are never called.
        return super.isEnabled(operationContext) && !operationContext.isAutomaticDiscoverySelected() &&
                operationContext.selectionContainsUnchangeableBackupSelection() &&
                operationContext.isBrowseSelectionAllowed();
    }
}

/* ===================================================
 *                   end class FileCollectionBrowseOperation
 * =================================================== */

/*
 * Enables inserting a backup selection when the base check passes, something is selected, no
 * summary node is selected, automatic discovery is off and the unchangeable-backup-selection query
 * returns true.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

public class FileCollectionInsertOperation extends DefaultOperation {
    public FileCollectionInsertOperation() {
        super(true, true);
    }

    public boolean isEnabled(OperationContext operationContext) {
        // The empty-selection and summary-node tests go beyond the new operation's checks, so
        // insert needs a selected item that is not a summary node.
        return super.isEnabled(operationContext) && !operationContext.isNoSelection() &&
                !operationContext.isSummaryNodeSelected() && !operationContext.isAutomaticDiscoverySelected() &&
                operationContext.selectionContainsUnchangeableBackupSelection();
    }

}

/* ===================================================
 *                   end class FileCollectionInsertOperation
 * =================================================== */

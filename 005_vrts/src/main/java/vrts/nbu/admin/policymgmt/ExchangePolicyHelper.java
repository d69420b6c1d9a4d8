package vrts.nbu.admin.policymgmt;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Helper singleton to validate Exchange configuration before creating or updating a policy
 */
public enum ExchangePolicyHelper {
    /**
     * An enum with a single constant serves as the singleton.
     */
    INSTANCE;

    /**
     * Non-Exchange policies, and dialog results other than 0, always pass. Otherwise, a Database
     * Availability Group path fails when snapshots are off, or when retain snapshots or off-host
     * backup is on.
     */
    boolean validateExchangeDAGSelections(EditFileDialog editFileDialog, BackupPoliciesView activeView, FileCollection parentNode) {
        boolean isValid = true;
        final ClassNode classNode = parentNode.getClassNode();
        final AttributesNode attributesNode = classNode.getAttributes();

        //if an "Exchange Database Availability Group" selection is included with the frozen snapshot option
        //not selected, then display and error message

        // 16: MS-Exchange-Server policy type
        if (attributesNode.getClassType() == 16) {
            int result = editFileDialog.getResult();
            if (result == 0) {
                String[] absolutePaths = editFileDialog.getAbsolutePaths();
                int cntFiles = absolutePaths.length;

                // The loop never breaks, so the message appears once per matching path. Two DAG
                // paths without a frozen image give two messages.
                for (int cnt = 0; cnt < cntFiles; cnt++) {
                    // A case-sensitive substring match anywhere in the path.
                    if (absolutePaths[cnt].indexOf("Microsoft Exchange Database Availability Group") != -1) {
                        if (!attributesNode.getFrozenImage()) {
                            ErrorDisplayUtil.showErrorMessage(editFileDialog, LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION +
                                    LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION1 +
                                    LocalizedString.DAG_PERFORM_SNAPSHOT_MSG + LocalizedString.DAG_SNAPSHOT_OPTIONS_MSG);
                            isValid = false;
                        } else {
                            if (attributesNode.getRetainSnapshots() || attributesNode.getOffhostBackup()) {
                                //If you are performing a snapshot backup of a Microsoft Exchange Database Availability Group (DAG),
                                //you can only retain snapshots locally
                                ErrorDisplayUtil.showErrorMessage(editFileDialog, LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION +
                                        LocalizedString.DAG_PERFORM_SNAPSHOT_VALIDATION1  + LocalizedString.DAG_RETAIN_SNAPSHOTS_MSG);
                                isValid = false;
                            }
                        }

                    }
                }
            }
        }
        // OK is enabled again after a failed check so the dialog can be resubmitted.
        if (!isValid) {
            editFileDialog.setOkButtonEnabled(true);
        }

        return isValid;
    }
}

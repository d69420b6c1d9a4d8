/*
 * Reacts to the outcome of a background policy save started from an attributes dialog. On success
 * it hands the stored dialog, action listener and result code to the manager's doPostValidation.
 * On either outcome it then drops the dialog and listener references, so this listener no longer
 * holds them.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.event.ActionListener;

import vrts.nbu.admin.policymgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;

class BackgroundSaveListener implements SavePolicyDataListener {

    private final BackupPoliciesManager backupPoliciesManager;
    private AbstractAttributesEditorDialog dialog_;
    private ActionListener listener_;
    private int result_;


    BackgroundSaveListener(final BackupPoliciesManager backupPoliciesManager, AbstractAttributesEditorDialog dialog, ActionListener aListener, int result) {
        this.backupPoliciesManager = backupPoliciesManager;
        dialog_ = dialog;
        listener_ = aListener;
        result_ = result;
    }

    @Override
    public void saveSucceeded() {
        backupPoliciesManager.doPostValidation(dialog_, listener_, result_);
        dialog_ = null;
        listener_ = null;
    }

    @Override
    public void saveFailed() {
        dialog_ = null;
        listener_ = null;
    }
}

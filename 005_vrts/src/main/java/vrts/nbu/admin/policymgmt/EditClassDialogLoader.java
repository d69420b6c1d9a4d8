package vrts.nbu.admin.policymgmt;

import java.awt.Dialog;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * EditClassDialogLoader. Loads the EditClassDialog for a policy node.
 */

class EditClassDialogLoader extends ExtendedDialogLoader {

    /** The reference to Policy manager object */
    private final BackupPoliciesManager backupPoliciesManager;

    private BackupPolicyNode node = null;

    EditClassDialogLoader(BackupPoliciesManager backupPoliciesManager, BackupPoliciesView view, BackupPolicyNode node) {
        super(view);
        this.backupPoliciesManager = backupPoliciesManager;
        this.node = node;
    }

    /**
     * constructs a dialog (does not show)
     *
     * @return a dialog
     */
    public Dialog construct() {
        // The manager fills several listener and provider roles of the dialog.
        Dialog editClassDialog = new EditClassDialog(
                view.getFrame(),
                backupPoliciesManager/* traverser */,
                backupPoliciesManager/* compositeTrav */,
                backupPoliciesManager/* summ */,
                view,
                node.getClassNode(),
                backupPoliciesManager /* classListener */,
                BackupPoliciesManager.ssListProvider,
                backupPoliciesManager.defPrioritiesMap);

        // References are dropped once the dialog is built. A second construct() call would fail on
        // the null view.
        view = null;
        node = null;
        return editClassDialog;
    }

    /**
     * gets narrowed reference to EditClassDialog
     */
    EditClassDialog get() {
        return (EditClassDialog) getDialog();
    }
}

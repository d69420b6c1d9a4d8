/*
 * Builds the policy attributes dialog for one view, choosing the multi-policy editor or the
 * single-policy editor from the isMultiEdit flag given at construction. Both dialogs get the
 * manager as callback receiver and model editor, together with the shared snapshot list provider
 * and the manager's default priorities map.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.Dialog;

import vrts.nbu.admin.policymgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.policymgmt.dialogs.MultiEditAttributesDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

class AttributesDialogLoader extends ExtendedDialogLoader {

    private final BackupPoliciesManager backupPoliciesManager;
    private boolean isMultiEdit;

    AttributesDialogLoader(final BackupPoliciesManager backupPoliciesManager, BackupPoliciesView v, boolean isMultiEdit) {
        super(v);
        this.isMultiEdit = isMultiEdit;
        this.backupPoliciesManager = backupPoliciesManager;
    }

    public Dialog construct() {
        Dialog attributesDialog;
        if (isMultiEdit) {
        attributesDialog = new MultiEditAttributesDialog(view.getFrame(), // frame
                view, // view
                backupPoliciesManager, // callbackReceiver
                backupPoliciesManager, // ModelEditor
                BackupPoliciesManager.ssListProvider,
                backupPoliciesManager.defPrioritiesMap);
        } else {
        attributesDialog = new EditAttributesDialog(view.getFrame(), // frame
                view, // view
                backupPoliciesManager, // callbackReceiver
                backupPoliciesManager, // ModelEditor
                BackupPoliciesManager.ssListProvider,
                backupPoliciesManager.defPrioritiesMap);
        }
        // Release the view reference.
        view = null;
        return attributesDialog;
    }

    /**
     * Returns the dialog the base loader holds, cast to the type construct picked from the same
     * flag.
     */
    Dialog get() {
        if (isMultiEdit) {
            return (MultiEditAttributesDialog) getDialog();
        } else {
            return (EditAttributesDialog) getDialog();
        }
    }
}

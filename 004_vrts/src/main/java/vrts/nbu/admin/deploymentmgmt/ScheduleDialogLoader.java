/*
 * Builds the edit-schedule dialog in the requested mode, parented on the view's window. get
 * returns the dialog that the base loader holds, cast back to EditScheduleDialog.
 */
package vrts.nbu.admin.deploymentmgmt;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import vrts.nbu.admin.deploymentmgmt.dialogs.EditScheduleDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

class ScheduleDialogLoader extends ExtendedDialogLoader {
    private int dialogMode;

    ScheduleDialogLoader(int dialogMode, BackupPoliciesView deplVeritasBackupView) {
    	super(deplVeritasBackupView);
        this.dialogMode = dialogMode;
    }

    public Dialog construct() {
        Window parent = view.getParentWindow();
        // The parent window may be a dialog or a frame
        EditScheduleDialog editDialog = null;
        if (parent instanceof Dialog) {
            editDialog = new EditScheduleDialog((Dialog) parent, dialogMode, view);
        } else {
            // Any parent that is not a Dialog is cast to Frame, so a parent of another Window kind
            // throws ClassCastException.
            editDialog = new EditScheduleDialog((Frame) parent, dialogMode, view);
        }
        // Clearing the view means construct can run only once per loader.
        view = null;
        return editDialog;
    }

    EditScheduleDialog get() {
        return (EditScheduleDialog) getDialog();
    }
}

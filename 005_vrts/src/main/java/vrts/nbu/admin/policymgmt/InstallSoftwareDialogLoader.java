package vrts.nbu.admin.policymgmt;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import vrts.nbu.admin.policymgmt.dialogs.InstallSoftwareDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * InstallSoftwareDialogLoader. Loads the InstallSoftwareDialog.
 */

class InstallSoftwareDialogLoader extends ExtendedDialogLoader {

    /**
     * @param   view    BackupPoliciesView
     *  
     */
    InstallSoftwareDialogLoader(BackupPoliciesView view) {

        super(view);
    }

    /**
     * constructs a dialog (does not show)
     * 
     * @return  a dialog
     *  
     */
    public Dialog construct() {

        // With a Dialog parent, the owner is the view's frame. Any other parent is cast to Frame,
        // and a Window that is neither Dialog nor Frame throws ClassCastException.
        Window parentWindow = view.getParentWindow();
        if (parentWindow instanceof Dialog) {
            return new InstallSoftwareDialog(view.getFrame());
        } else {
            return new InstallSoftwareDialog((Frame) parentWindow);
        }
    }

    /**
     * gets narrowed reference to InstallSoftwareDialog
     *  
     */
    InstallSoftwareDialog get() {

        return (InstallSoftwareDialog) getDialog();
    }
}

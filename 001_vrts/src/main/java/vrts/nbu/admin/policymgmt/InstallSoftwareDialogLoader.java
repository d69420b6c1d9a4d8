/*
 * Builds the install-software dialog for a backup policies view, picking its owner from the view's
 * parent window. get returns the loader's held dialog cast to that dialog type.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import vrts.nbu.admin.policymgmt.dialogs.InstallSoftwareDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

class InstallSoftwareDialogLoader extends ExtendedDialogLoader 
{
    InstallSoftwareDialogLoader( BackupPoliciesView view )
    {
        super( view );
    }

    public Dialog construct() 
    {
		Window parentWindow = view.getParentWindow();
        // A Dialog parent can't be cast to Frame, so the view's frame becomes the owner instead.
        if ( parentWindow instanceof Dialog ) 
        {
	    	return new InstallSoftwareDialog(view.getFrame(), 
			view.getUIArgumentSupplier());
        } 
        else 
        {
	    	return new InstallSoftwareDialog((Frame)parentWindow,
			view.getUIArgumentSupplier());
        }
    }

    InstallSoftwareDialog get() 
    {
        return (InstallSoftwareDialog)getDialog();
    }
}

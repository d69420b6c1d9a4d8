package vrts.nbu.admin.deploymentmgmt;

import java.awt.Dialog;

import vrts.nbu.admin.deploymentmgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * This is a helper loader class which lazily loads
 * the attribute dialog.
 */
class AttributesDialogLoader extends ExtendedDialogLoader
{
    /**
     * Main constructor.
     * @param parentView Is the parent view to which the
     * attribute dialog belongs to.
     */
    AttributesDialogLoader ( BackupPoliciesView parentView )
    {
        // The view passed here is what construct() uses to build the dialog.
        super ( parentView );
    }

    /**
     * This is the main worker method which constructs the dialog.
     */
    public Dialog construct()
    {
        // The view is cleared right after this, so the loader keeps no reference to it and
        // construct() can build the dialog only once.
        Dialog dialog = new EditAttributesDialog ( 
                view.getFrame(), view );
        
        //Release the reference to the view
        view = null;
        
        return dialog;
    }
    
    /**
     * Helper method which fetches the dialog.
     * On the first call this would cause the dialog to
     * be loaded.
     * @return This returns the attributes dialog
     * which can be shown.
     */
    Dialog get ()
    {
        return getDialog();
    }
}

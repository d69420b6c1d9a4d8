package vrts.nbu.admin.policymgmt;

import vrts.common.utilities.DialogLoader;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * ExtendedDialogLoader. This class contains the ref to the active view.
 *
 */
abstract class ExtendedDialogLoader extends DialogLoader {
    
    /**
     * Package-visible so subclasses can clear it after building their dialog.
     */
    BackupPoliciesView view = null;

    ExtendedDialogLoader(BackupPoliciesView view, boolean useThread) {

        super(useThread);
        this.view = view;
    }

    ExtendedDialogLoader(BackupPoliciesView view) {

        // This uses DialogLoader's no-argument constructor, so threading is left at its default.
        this.view = view;
    }
}

/*
 * Base dialog loader that keeps the BackupPoliciesView in a package-visible field for subclasses.
 */
package vrts.nbu.admin.deploymentmgmt;

import vrts.common.utilities.DialogLoader;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

abstract class ExtendedDialogLoader extends DialogLoader {

	BackupPoliciesView view = null;

	ExtendedDialogLoader(BackupPoliciesView view) {
		this.view = view;
	}
	
}

/*
 * Contract for building a collection of unique clients from the selected policy classes, in the
 * context of a given view.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.Collection;

import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public interface UniqueClientListProvider {
	
	public Collection getUniqueClientList(ClassCollection selectedClasses, BackupPoliciesView activeView);
}

/*
 * A policies view whose model can take added or updated policy entries.
 */
package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public interface ILiveUpdatePoliciesView extends BackupPoliciesView {
	void addToModel(PolicyInfo policyinfo);

	void updateModel(PolicyInfo policyinfo);

}

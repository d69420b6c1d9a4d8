package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Policy node model that keeps its data in a {@link PolicyInfo}.
 */
public class ClassNodeInfoModel implements ClassNodeModel {
	/**
	 * Backing storage; never null.
	 */
	private PolicyInfo info_;

	/**
	 * Creates a model backed by a new, empty {@link PolicyInfo}.
	 */
	public ClassNodeInfoModel() {
		this(null);
	}

	/**
	 * Creates a model backed by the given {@link PolicyInfo}.
	 * @param info the storage to use; null means a new, empty one
	 */
	public ClassNodeInfoModel(PolicyInfo info) {
		info_ = (info == null) ? new PolicyInfo("") : info;
	}

	/**
	 * @return the {@link PolicyInfo} this model stores its data in
	 */
	public PolicyInfo getInfo() {
		return info_;
	}

	/**
	 * Replaces the backing storage.
	 * @param info the new storage; must not be null
	 */
	public void setInfo(PolicyInfo info) {
		if (info == null) {
			throw new NullPointerException("PolicyInfo cannot be null for model");
		}
		info_ = info;
	}

	@Override
	public String getPolicyName() {
		return info_.getPolicyName();
	}

	@Override
	public void setPolicyName(String policyName) {
		info_.setPolicyName(policyName);
	}
}

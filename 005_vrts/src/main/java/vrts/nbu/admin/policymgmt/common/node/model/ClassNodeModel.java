package vrts.nbu.admin.policymgmt.common.node.model;

/**
 * Model interface for the data of a policy (class) node.
 */
public interface ClassNodeModel {
	/**
	 * @return the name of the policy this node stands for
	 */
	public String getPolicyName();

	/**
	 * Sets the name of the policy this node stands for.
	 * @param policyName the policy name
	 */
	public void setPolicyName(String policyName);
}

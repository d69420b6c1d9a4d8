package vrts.nbu.admin.deploymentmgmt.common.node.model;

/**
 * Interface that defines the model for the Class node.
 *
 */
public interface ClassNodeModel {
	/**
	 * The class node is identified by its policy name.
	 */
	public String getPolicyName();
	public void setPolicyName(String policyName);
}

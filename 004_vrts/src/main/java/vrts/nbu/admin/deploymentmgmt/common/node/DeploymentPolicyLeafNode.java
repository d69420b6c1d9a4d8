package vrts.nbu.admin.deploymentmgmt.common.node;

import vrts.nbu.admin.policymgmt.util.ViewTreeLeafNode;

/**
 * Extends the parent node class yet implements ViewTreeLeafNode; both constructors call an empty
 * initialize.
 */
public abstract class DeploymentPolicyLeafNode extends DeploymentPolicyParentNode implements ViewTreeLeafNode {

public DeploymentPolicyLeafNode() {
    super();
    initialize();
}
/**
 * @param nodeString the node string
 */
public DeploymentPolicyLeafNode(String nodeString) {
    super(nodeString);
    initialize();
}
/**
 * Initialization hook run by the constructors.
 */
private void initialize() {
}
}

package vrts.nbu.admin.deploymentmgmt.common.node;

public abstract class DeploymentPolicyEndNode extends DeploymentPolicyNode {

public DeploymentPolicyEndNode() {
    super();
    // initialize has an empty body, so construction does only the superclass work.
    initialize();
}
/**
 * @param nodeString the node string
 */
public DeploymentPolicyEndNode(String nodeString) {
    super(nodeString);
    initialize();
}
/**
 * Initialization hook run by the constructors.
 */
private void initialize() {
}
}

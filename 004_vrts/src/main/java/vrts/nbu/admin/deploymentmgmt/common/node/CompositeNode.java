package vrts.nbu.admin.deploymentmgmt.common.node;

import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

/**
 * CompositeNode class.
 * A direct subclass of the the deploymentPolicyParentNode.
 * The purpose of this class is to store the common
 * code and interface specification for its subclasses.
 */
public abstract class CompositeNode extends DeploymentPolicyParentNode {

/**
 * CompositeNode constructor.
 * @param name java.lang.String
 */
public CompositeNode(String name) {
    super(name);
}
/**
 * Whether the given node can be added to this node.
 */
public abstract boolean canAddNode(vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode deploymentPolicyNode);
/**
 * Composite nodes have no double click operation, so they
 * do not open when double clicked.
 */
public OperationKey getDoubleClickOperation() {
    // Null for every composite unless a subclass overrides this, so double clicking starts no
    // operation.
    return null;
}
}

package vrts.nbu.admin.deploymentmgmt.common;

import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientNode;
import vrts.nbu.admin.deploymentmgmt.common.node.CompositeNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyEndNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyParentNode;
import vrts.nbu.admin.policymgmt.util.operation.Operation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;
import vrts.nbu.admin.policymgmt.util.operation.OperationSetMap;

/**
 * The default implementation for an OperationContext.  This implementation
 * uses type checks on the selected nodes to answer the context queries.
 * getParentOperation() gets the OperationSet matching the type of the node
 * selected in the tree and queries it for the requested operation.
 */

public class DefaultOperationContext 
  implements OperationContext {

  //
  // Instance members
  //

  /** The selected nodes in the view. */
  private DeploymentPolicyNode[] selectedNodes_ = null;
  /** The node selected in the tree. */
  private DeploymentPolicyNode selectedTreeNode_ = null;
 
  //
  // Instance methods
  //

  /**
   * Constructor for the default implementation of an Operation Context.
   */

  public DefaultOperationContext(DeploymentPolicyNode selectedNode, 
				 DeploymentPolicyNode selectedTreeNode) {
    // A null selectedNode leaves selectedNodes_ null, so every selection query returns false.
    super();
    if (selectedNode != null) {
      selectedNodes_ = new DeploymentPolicyNode[] { selectedNode };
    }
    selectedTreeNode_ = selectedTreeNode;
  }

  /**
   * Constructor for the default implementation of an Operation Context which
   * takes a list of selected nodes.
   */

  public DefaultOperationContext(DeploymentPolicyNode[] selectedNodes, 
				 DeploymentPolicyNode selectedTreeNode) {
    super();
    // The array is stored as given, so later changes by the caller are seen here.
    selectedNodes_ = selectedNodes;
    selectedTreeNode_ = selectedTreeNode;
  }

  /**
   * Returns the operation object for the specified operation key value
   * which can be directly invoked.
   *
   * @param key the operation key value
   */

  @Override
  public Operation getParentOperation(OperationKey key) {
    // The operation set is looked up by the tree node's runtime class. The result is null when
    // there is no tree node, no set for that class, or no operation for the key.
    Operation op = null;

    if (selectedTreeNode_ != null) {
      OperationSetMap opSetMap = OperationFactory.getSharedOperationSetMap();
      OperationSet opSet = 
	(OperationSet)opSetMap.get(selectedTreeNode_.getClass());
      
      if (opSet != null) {
	op = opSet.getOperation(key);
      }
    }
    return op;
  }

  /**
   * Returns true if only a parent node is selected, i.e. no policy item.
   */

  @Override
  public boolean isNoSelection() {
    // True only for exactly one selected node, and only if it is a parent node.
    return (selectedNodes_ != null && 
	    selectedNodes_.length == 1 &&
	    selectedNodes_[0] instanceof DeploymentPolicyParentNode);
  }

  /**
   * Returns true if only a single selection of the specified object has been made in
   * the view.
   */
  @Override
  public boolean isSingleSelection() {
    // Only attributes, class and end nodes count, so a single client node is not a single
    // selection.
    return (selectedNodes_ != null && selectedNodes_.length == 1 &&
            (selectedNodes_[0] instanceof AttributesNode ||
             selectedNodes_[0] instanceof ClassNode ||
             selectedNodes_[0] instanceof DeploymentPolicyEndNode));
  }

  /**
   * Returns true if more than one policy is selected.
   */
  @Override
  public boolean isMultipleSelection() {
    return (selectedNodes_ != null && selectedNodes_.length > 1);
  }

  //
  // Are several individual client nodes selected

  @Override
  public boolean isClientsNodeSelection() {
    // Needs more than one node and checks only the first node's type, so the selection is assumed
    // to be all of one kind.
    boolean bRetVal = false;
    
    if (selectedNodes_ != null && 
	selectedNodes_.length > 1 &&
	selectedNodes_[0] instanceof ClientNode) {
      bRetVal = true;
    }
    
    return bRetVal;
  }

  //
  // Is at least one client node selected

  @Override
  public boolean isClientsNodeSelected() {
    boolean bRetVal = false;

    if (selectedNodes_ != null && 
	selectedNodes_.length > 0 &&
	selectedNodes_[0] instanceof ClientNode) {
      bRetVal = true;
    }

    return bRetVal;
  }


  /**
   * Returns true if the Model has been populated with nodes.
   */

  @Override
  public boolean isDataLoaded() {
    boolean b = false;
    // Only the first node is examined. Its resources must be a DefaultPolicyResources, or the cast
    // throws ClassCastException.
    if (selectedNodes_ != null
	&& selectedNodes_.length > 0
	&& (selectedNodes_[0] instanceof ClassCollection ||
	    selectedNodes_[0] instanceof ClassNode)) {
	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)selectedNodes_[0].getPolicyResources();
	if (policyResources != null) {
	    b = policyResources.isModelLoaded();
	}
    }
    return b;
  }

  /**
   * Returns true if the Model load has failed with some errors.
   */

  @Override
  public boolean isDataLoadFailure() {
      boolean b = false;
      // Unlike isDataLoaded, a class node as first selection never reports a failure.
      if (selectedNodes_ != null
	  && selectedNodes_.length > 0
	  && selectedNodes_[0] instanceof ClassCollection) {
	  DefaultPolicyResources policyResources =
	      (DefaultPolicyResources)selectedNodes_[0].getPolicyResources();
	  if (policyResources != null) {
	      b = policyResources.isModelLoadFailure();
	  }
      }
      return b;
  }

  /**
   * Returns true if clients can be added; this is always allowed.
   */

  @Override
  public boolean isClientAdditionAllowed() {
      return true;
  }

  /**
   * Returns true if the summary node is selected.
   */

  @Override
  public boolean isSummaryNodeSelected() {
    boolean b = false;
    // A selected tree node takes precedence. Otherwise the parent of the first selected node
    // decides.
    if (selectedTreeNode_ != null) {
      b = selectedTreeNode_ instanceof CompositeNode;
    } else if (selectedNodes_ != null
	       && selectedNodes_.length > 0) {
      DeploymentPolicyNode node = selectedNodes_[0].getParent();
      if (node != null) {
        b = node instanceof CompositeNode;
      }
    }
    return b;
  }

  /**
   * Returns true if software install is supported on the server.
   */

  @Override
  public boolean isSoftwareInstallSupportedOnServer() {
    // This and the other constant answers below fix these features as off for this context.
    return false;
  }

  /**
   * Returns true if the advanced client is enabled.
   */

  @Override
  public boolean isAdvancedClientEnabled() {
    return false;
  }

  /**
   * Returns true if the selection contains a client that supports software install.
   */

  @Override
  public boolean selectionContainsClientSupportingSoftwareInstall() {
    return false;
  }

  /**
   * Returns true if any selected policy is active.
   */

  @Override
  public boolean selectionContainsActivePolicy() {
    boolean b = false;
    if (selectedNodes_ != null
	&& selectedNodes_.length > 0) {
      // Stops at the first active policy. Nodes without attributes are skipped, and an empty
      // selection gives false.
      for (int i = 0; !b && i < selectedNodes_.length; i++) {
	AttributesNode attributes = selectedNodes_[i].getAttributes();
	if (attributes != null) {
	  b = attributes.getActive();
        }
      }
    }
    return b;
  }

  /**
   * Returns true if any selected policy is inactive.
   */

  @Override
  public boolean selectionContainsInactivePolicy() {
    boolean b = false;
    if (selectedNodes_ != null
	&& selectedNodes_.length > 0) {
      // A node with null attributes counts as neither active nor inactive.
      for (int i = 0; !b && i < selectedNodes_.length; i++) {
	AttributesNode attributes = selectedNodes_[i].getAttributes();
	if (attributes != null) {
	  b = !attributes.getActive();
        }
      }
    }
    return b;
  }

  /**
   * Returns true if the automatic discovery node is selected.
   */

  @Override
  public boolean isAutomaticDiscoverySelected() {
    return false;
  }

  /**
   * Returns true if the new backup selection operation is allowed.
   */

  @Override
  public boolean isNewBackupSelectionAllowed() {
    return false;
  }

  /**
   * Returns true if the selection contains at least one backup selection node that cannot be modified.
   */

  @Override
  public boolean selectionContainsUnchangeableBackupSelection() {
    return false;
  }

  /**
   * Returns true if browsing for backup selections is allowed.
   */

  @Override
  public boolean isBrowseSelectionAllowed() {
    return false;
  }
}

package vrts.nbu.admin.deploymentmgmt.dialogs.policy;

import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;

/**
 * Provide access to a classnode.  Do it this way, rather than including the others within 
 * a tree context object, so we remove the dependency on the tree from the detail panels.
 * Also so that we can encapsulate the process of getting to the classnode from the tree 
 * context.
 */
public  interface ClassNodeProvider
{
	/**
	 * Called on every access rather than cached, so callers always get the class node for the
	 * current tree context.
	 */
	public ClassNode getCurrentClassNode ();
}

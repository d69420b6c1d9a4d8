package vrts.nbu.admin.policymgmt.dialogs.policy;

import vrts.nbu.admin.policymgmt.common.node.ClassNode;

/**
 * Provides a ClassNode object.
 *
 */
public interface ClassNodeProvider {
    /**
     * Return a class node representing the current state of the implementor
     * class.
     *
     * @return a class node object.
     */
    public ClassNode getCurrentClassNode();
}

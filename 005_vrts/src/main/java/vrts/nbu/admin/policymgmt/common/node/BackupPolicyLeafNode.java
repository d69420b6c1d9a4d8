package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.ViewTreeLeafNode;

/**
 * Base class for backup policy parent nodes shown as leaves of the view tree.
 */
public abstract class BackupPolicyLeafNode extends BackupPolicyParentNode implements
        ViewTreeLeafNode {

    /**
     * Creates the BackupPolicyLeafNode using the default label.
     */
    public BackupPolicyLeafNode() {
        super();
        initialize();
    }

    /**
     * Creates the BackupPolicyLeafNode using the specified label.
     * 
     * @param inLabel
     *            the String to use as the label
     */
    public BackupPolicyLeafNode(String inLabel) {
        super(inLabel);
        initialize();
    }

    /**
     * Called by both constructors after super. This class extends the parent node type, yet the
     * view tree shows it as a leaf.
     */
    private void initialize() {
    }

}

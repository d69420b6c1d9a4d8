package vrts.nbu.admin.deploymentmgmt.common.node;

import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
*
* An abstract class for objects managed by the class view panels
*
*/

public abstract class DeploymentPolicyTabPanelNode extends DeploymentPolicyLeafNode
{
    /**
     * Constructs a empty DeploymentPolicyTabPanelNode.
     */
    public DeploymentPolicyTabPanelNode()
    {
    }

    /**
     * Constructs a DeploymentPolicyTabPanelNode with a String name.
     * 
     * @param nodeString The name of this node
     */
    public DeploymentPolicyTabPanelNode(String nodeString)
    {
        super(nodeString);
    }

    /**
     * Tab type values returned by getTabType.
     */
    public static final int ATTRIBUTES_TAB = 0;

    public static final int SCHEDULE_TAB = 1;

    /** Return the tab type associated with this node */
    public abstract int getTabType();

    /**
     * Every change request on a tab panel node goes to changeClass. nodes and treeSelection are
     * ignored.
     */
    public void change(OperationDelegate manager, DeploymentPolicyNode[] nodes, BackupPoliciesView view, boolean treeSelection)
    {
        manager.changeClass(this, view);
    }

}

package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * Node type from which classes that represent policy tab panels must derive
 */
public abstract class BackupPolicyTabPanelNode extends BackupPolicyLeafNode {
    public static final int ATTRIBUTES_TAB       = 0;
    public static final int BACKUPSELECTION_TAB  = 1;
    public static final int CLIENT_TAB           = 2;
    public static final int SCHEDULE_TAB         = 3;
    /**
     * Reuse this for other extra application tab, intended to display the panel
     * at index 4.
     */
    public static final int INSTANCES_TAB        = 4;
    /**
     * These share index 4, so getTabType cannot tell them apart, and no switch can use two of them
     * as case labels.
     */
    public static final int INSTANCE_GROUPS_TAB  = 4;
    public static final int AVAILABILITY_GROUPS_TAB  = 4;
    public static final int OTHER_EXTRA_TAB      = 4;

    /**
     * The exclude tab comes after the shared slot, at 5.
     */
    public static final int BACKUP_EXCLUDE_TAB   = 5;

    /**
     * Constructs an empty BackupPolicyTabPanelNode
     */
    public BackupPolicyTabPanelNode() {
    }

    /**
     * Constructs a BackupPolicyTabPanelNode
     */
    public BackupPolicyTabPanelNode(String nodeString) {
        super(nodeString);
    }

    /**
     * Change the object associated with this tree node.
     * @args manager	The manager this node should use to change itself.
     * @args nodes	The Nodes selected for modification to this node.
     * @args view	The view where the manager is needed
     * @returns none
     */
    public void change(OperationDelegate manager, BackupPolicyNode[] nodes,
                       BackupPoliciesView view, boolean treeSelection) {
        // Ignores nodes and treeSelection and passes only this node and the view to changeClass.
        manager.changeClass(this, view);
    }

    /**
     * Returns the index to the tab panel that this object represents
     */
    public abstract int getTabType();
}

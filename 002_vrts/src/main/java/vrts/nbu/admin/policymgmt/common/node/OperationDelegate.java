/*
 * Declares the operations a policy tree can request on its nodes: add, delete, change, refresh,
 * insert, copy, paste, activate, deactivate, manual backup, software install, preview and
 * browse-add. Almost every method is overloaded by node type and receives the BackupPoliciesView
 * that issued the request. Java chooses an overload at compile time from the argument's declared
 * type, not its runtime class. A node held in a BackupPolicyNode variable therefore always reaches
 * the BackupPolicyNode overload, so the calling code must cast to reach a more specific one.
 */
package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public interface OperationDelegate {
    /**
     * This BackupPolicyNode overload is selected whenever the caller's reference is typed only as
     * BackupPolicyNode. Each of the later groups starts with a matching general overload.
     */
    void addNewChildNode(BackupPolicyNode parent, BackupPoliciesView caller);

    void addNewChildNode(ClassCollection parent, BackupPoliciesView caller);

    void addNewChildNode(ClientCollection parent, BackupPoliciesView caller);

    void addNewChildNode(FileCollection parent, BackupPoliciesView caller);

    void addNewChildNode(ScheduleCollection parent, BackupPoliciesView caller);

    void addNewChildNode(OracleInstanceCollection parent, BackupPoliciesView caller);

    void addNewChildNode(OracleInstanceGroupCollection parent, BackupPoliciesView caller);

    void addNewChildNode(SqlInstanceCollection parent, BackupPoliciesView caller);

    void addNewChildNode(SqlInstanceGroupCollection parent, BackupPoliciesView caller);

    void addNewChildNode(SqlAvailabilityGrpCollection parent, BackupPoliciesView caller);

    void addNewChildNode(ClassNode parent, BackupPoliciesView caller);

    void addNewChildNode(ScheduleNode parent, BackupPoliciesView caller);

    void addNewChildNode(OracleInstanceNode parent, BackupPoliciesView caller);

    void addNewChildNode(OracleInstanceGroupNode parent, BackupPoliciesView caller);

    void addNewChildNode(SqlInstanceNode parent, BackupPoliciesView caller);

    void addNewChildNode(SqlInstanceGroupNode parent, BackupPoliciesView caller);

    void addNewChildNode(SqlAvailabilityGrpNode parent, BackupPoliciesView caller);

    void addNewChildNode(NASStorageNode parent, BackupPoliciesView caller);

    void addNewChildNode(NASStorageCollection parent, BackupPoliciesView caller);

    /**
     * The single-node form takes one node, while the typed forms below take arrays so that several
     * selected rows can be handled in one call.
     */
    void deleteNode(BackupPolicyNode node, BackupPoliciesView caller);

    void deleteNode(ClassNode[] nodes, BackupPoliciesView caller);

    /**
     * This method has its own name rather than being a deleteNode overload. Code deleting clients
     * must call it by name, because no deleteNode overload for ClientNode arrays is declared here.
     */
    void deleteClientNode(ClientNode[] nodes, BackupPoliciesView caller);

    void deleteNode(FileNode[] node, BackupPoliciesView caller);

    void deleteNode(ExcludeFileNode[] node, BackupPoliciesView caller);

    void deleteNode(ScheduleNode[] node, BackupPoliciesView caller);

    void deleteNode(OracleInstanceNode[] node, BackupPoliciesView caller);

    void deleteNode(OracleInstanceGroupNode[] node, BackupPoliciesView caller);

    void deleteNode(SqlInstanceNode[] node, BackupPoliciesView caller);

    void deleteNode(SqlInstanceGroupNode[] node, BackupPoliciesView caller);

    void deleteNode(SqlAvailabilityGrpNode[] node, BackupPoliciesView caller);

    void deleteNode(NASStorageNode[] node, BackupPoliciesView caller);

    void changeNode(BackupPolicyNode node, BackupPoliciesView caller);

    /**
     * ClassNode has both an array overload and a single-node overload. A call with one ClassNode
     * and a call with a ClassNode array resolve to different methods.
     */
    void changeNode(ClassNode[] node, BackupPoliciesView caller);

    void changeNode(ClassNode node, BackupPoliciesView caller);

    void changeNode(AttributesNode node, BackupPoliciesView caller);

    /**
     * The plural name keeps this array form apart from changeNode(BackupPolicyNode). A
     * BackupPolicyNode array can only go here.
     */
    void changeNodes(BackupPolicyNode[] node, BackupPoliciesView caller);

    void changeNode(ClientNode[] node, BackupPoliciesView caller);

    void changeNode(FileNode node, BackupPoliciesView caller);

    void changeNode(ScheduleNode[] node, BackupPoliciesView caller);

    void changeNode(OracleInstanceNode node, BackupPoliciesView caller);

    void changeNode(OracleInstanceGroupNode node, BackupPoliciesView caller);

    void changeNode(SqlInstanceNode node, BackupPoliciesView caller);

    void changeNode(SqlInstanceGroupNode node, BackupPoliciesView caller);

    void changeNode(SqlAvailabilityGrpNode node, BackupPoliciesView caller);

    void changeNode(NASStorageNode node, BackupPoliciesView caller);

    /**
     * This takes a BackupPolicyTabPanelNode, unlike the neighbouring change methods, which take
     * tree node types.
     */
    void changeClass(BackupPolicyTabPanelNode node, BackupPoliciesView caller);

    void changeNodeProperties(BackupPolicyNode node, BackupPoliciesView caller);

    void refreshNode(BackupPolicyNode node, BackupPoliciesView caller);

    /**
     * This is the only refresh overload with a showProgress flag. Callers must pass it explicitly
     * for class collections.
     */
    void refreshNode(ClassCollection node, BackupPoliciesView caller, boolean showProgress);

    void refreshNode(ClientCollection node, BackupPoliciesView caller);

    void refreshNode(FileCollection node, BackupPoliciesView caller);

    void refreshNode(ScheduleCollection node, BackupPoliciesView caller);

    void refreshNode(ClassNode node, BackupPoliciesView caller);

    void refreshNode(AttributesNode node, BackupPoliciesView caller);

    void refreshNode(OracleInstanceCollection node, BackupPoliciesView caller);

    void refreshNode(SqlInstanceCollection node, BackupPoliciesView caller);

    void refreshNode(SqlAvailabilityGrpCollection node, BackupPoliciesView caller);

    /**
     * The parent and child are passed separately, so the child is not yet under the parent when
     * the call is made.
     */
    void insertNode(BackupPolicyParentNode node, BackupPolicyNode child, BackupPoliciesView caller);

    void insertNode(FileCollection parent, FileNode[] paths, BackupPoliciesView caller);

    void copyNode(BackupPolicyNode node, BackupPoliciesView caller);

    void copyNode(ClassNode node, BackupPoliciesView caller);

    void copyNode(ScheduleNode node, BackupPoliciesView caller);

    /**
     * Paste methods for collections receive the items to add and return a boolean array, which
     * lets a result be reported per item. The file, exclude-file and attributes pastes further
     * down return a single boolean.
     */
    boolean[] processPasteClientNodes(ClientCollection child, ClientNode[] nodes, BackupPoliciesView caller);

    /**
     * The name processPasteInstanceNodes is overloaded for Oracle here and for SQL further down.
     * The collection type and the element array type together pick the overload.
     */
    boolean[] processPasteInstanceNodes(OracleInstanceCollection child, OracleInstanceInfo[] instInfo,
            BackupPoliciesView caller);

    boolean[] processPasteInstanceGroupNodes(OracleInstanceGroupCollection child, OracleInstanceGroupsInfo[] instInfo,
            BackupPoliciesView caller);

    /**
     * This shares its name with the Oracle instance-group paste above. The SQL collection and
     * SqlInstgrpInfo array types select it.
     */
    boolean[] processPasteInstanceGroupNodes(SqlInstanceGroupCollection child, SqlInstgrpInfo[] instInfo,
            BackupPoliciesView caller);

    boolean[] processPasteScheduleNodes(ScheduleCollection child, ScheduleNode[] nodes, BackupPoliciesView caller);

    boolean processPasteFileNodes(FileCollection child, FileNode[] nodes, BackupPoliciesView caller);

    boolean processPasteExcludeFileNodes(ExcludeFileCollection child, ExcludeFileNode[] nodes,
            BackupPoliciesView caller);

    /**
     * Both the target and the pasted data are AttributesNode objects. The data argument supplies
     * the values and the child argument is the node they are pasted into.
     */
    boolean processPasteAttributesNode(AttributesNode child, AttributesNode data, BackupPoliciesView caller);

    boolean[] processPasteInstanceNodes(SqlInstanceCollection child, SqlInstanceInfo[] instInfo,
            BackupPoliciesView caller);

    boolean[] processPasteAvailabilityGroupsNodes(SqlAvailabilityGrpCollection child, SqlAvailabilityGroupInfo[] grpInfo,
            BackupPoliciesView caller);

    boolean[] processPasteNASArrayNodes(NASStorageCollection child, NASStorageInfo[] nasInfo,
            BackupPoliciesView caller);

    void activateNode(BackupPolicyNode node, BackupPoliciesView caller);

    /**
     * The array overloads of activate and deactivate let several selected nodes be handled in one
     * call. The single-node overloads take one node.
     */
    void activateNode(BackupPolicyNode[] node, BackupPoliciesView caller);

    void activateNode(ClassNode node, BackupPoliciesView caller);

    void activateNode(AttributesNode node, BackupPoliciesView caller);

    void deactivateNode(BackupPolicyNode node, BackupPoliciesView caller);

    void deactivateNode(BackupPolicyNode[] node, BackupPoliciesView caller);

    void deactivateNode(ClassNode node, BackupPoliciesView caller);

    void deactivateNode(AttributesNode node, BackupPoliciesView caller);

    void manualBackupNode(BackupPolicyNode node, BackupPoliciesView caller);

    void manualBackupNode(ClassCollection node, BackupPoliciesView caller);

    void manualBackupNode(ClassNode node, BackupPoliciesView caller);

    /**
     * Unlike the other manual backup forms, this takes a ClassNode together with an array of
     * nodes. Both are supplied by the caller.
     */
    void manualBackupNode(ClassNode cnode, BackupPolicyNode[] node, BackupPoliciesView caller);

    void installNodeSoftware(BackupPolicyNode node, BackupPoliciesView caller);

    void installNodeSoftware(ClassCollection node, BackupPoliciesView caller);

    /**
     * Software install accepts a ClientNode array, a class collection, or a general node.
     */
    void installNodeSoftware(ClientNode[] node, BackupPoliciesView caller);

    void previewInstance(BackupPolicyNode parent, BackupPoliciesView caller);

    void previewInstance(OracleInstanceGroupNode node, BackupPoliciesView caller);

    void previewInstance(SqlInstanceGroupNode node, BackupPoliciesView caller);

    /**
     * Browse-add has a general BackupPolicyNode form and a FileCollection form. It follows the
     * same overload pattern as addNewChildNode.
     */
    void browseAddNewChildNode(BackupPolicyNode node, BackupPoliciesView caller);

    void browseAddNewChildNode(FileCollection parent, BackupPoliciesView caller);

    /**
     * This is the only operation that takes no BackupPoliciesView. It receives just the client
     * nodes.
     */
    void fetchClientResiliency(ClientNode[] node);
}

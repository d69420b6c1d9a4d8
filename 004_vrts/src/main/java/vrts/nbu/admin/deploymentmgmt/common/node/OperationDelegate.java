/*
 * Declares the handlers that deployment policy tree nodes pass their add, delete, change, refresh,
 * copy, paste, activate, deactivate and manual-deployment operations to, with one overload per
 * node type. A node calls the method with itself and the BackupPoliciesView, so Java picks the
 * overload from the node's static type. For example, ScheduleCollection.addNewChild reaches the
 * ScheduleCollection overload and ScheduleNode.copy reaches the ScheduleNode one. Array overloads
 * take a whole selection at once.
 */
package vrts.nbu.admin.deploymentmgmt.common.node;

import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public interface OperationDelegate {

    void addNewChildNode(DeploymentPolicyNode thiz, BackupPoliciesView view);

    void addNewChildNode(ClassCollection thiz, BackupPoliciesView view);

    void addNewChildNode(ClientCollection thiz, BackupPoliciesView view);

    void addNewChildNode(ScheduleCollection thiz, BackupPoliciesView view);

    void addNewChildNode(ClassNode thiz, BackupPoliciesView view);

    void addNewChildNode(ScheduleNode thiz, BackupPoliciesView view);

    void deleteNode(DeploymentPolicyNode thiz, BackupPoliciesView view);

    void deleteNode(ClassNode[] thiz, BackupPoliciesView view);

    /**
     * Client deletion has its own method name instead of a deleteNode overload, so callers must
     * use this name.
     */
    void deleteClientNode(ClientNode[] thiz, BackupPoliciesView view);

    /**
     * Reached from ScheduleNode.delete after the selection has been copied into a ScheduleNode[].
     */
    void deleteNode(ScheduleNode[] thiz, BackupPoliciesView view);

    void changeNode(DeploymentPolicyNode thiz, BackupPoliciesView view);

    void changeNode(ClassNode thiz, BackupPoliciesView view);

    void changeNode(AttributesNode thiz, BackupPoliciesView view);

    void changeClass(DeploymentPolicyTabPanelNode thiz, BackupPoliciesView view);

    void changeNodeProperties(DeploymentPolicyNode thiz, BackupPoliciesView view);

    void refreshNode(DeploymentPolicyNode thiz, BackupPoliciesView view);

    void refreshNode(ClassCollection thiz, BackupPoliciesView view, boolean reselect);

    void refreshNode(ClientCollection thiz, BackupPoliciesView view);

    void refreshNode(ScheduleCollection thiz, BackupPoliciesView view);

    void refreshNode(ClassNode thiz, BackupPoliciesView view);

    void refreshNode(AttributesNode thiz, BackupPoliciesView view);

    void copyNode(DeploymentPolicyNode thiz, BackupPoliciesView view);

    void copyNode(ClassNode thiz, BackupPoliciesView view);

    void copyNode(ScheduleNode thiz, BackupPoliciesView view);

    boolean[] processPasteClientNodes(ClientCollection thiz, ClientNode[] nodes, BackupPoliciesView view);

    boolean processPasteAttributesNode(AttributesNode thiz, AttributesNode cachedData, BackupPoliciesView view);

    void activateNode(DeploymentPolicyNode thiz, BackupPoliciesView view);

    void activateNode(DeploymentPolicyNode[] thiz, BackupPoliciesView view);

    void activateNode(ClassNode thiz, BackupPoliciesView view);

    void activateNode(AttributesNode thiz, BackupPoliciesView view);

    void deactivateNode(DeploymentPolicyNode thiz, BackupPoliciesView view);

    void deactivateNode(DeploymentPolicyNode[] thiz, BackupPoliciesView view);

    void deactivateNode(ClassNode thiz, BackupPoliciesView view);

    void deactivateNode(AttributesNode thiz, BackupPoliciesView view);

    void manualDeploymentNode(DeploymentPolicyNode thiz, BackupPoliciesView view);

    void manualDeploymentNode(ClassCollection thiz, BackupPoliciesView view);

    void manualDeploymentNode(ClassNode classNode, DeploymentPolicyNode[] nodes, BackupPoliciesView view);

    void manualDeploymentNode(ClassNode thiz, BackupPoliciesView view);

    void changeNode(ClassNode[] thiz, BackupPoliciesView view);

    void changeNode(ClientNode[] thiz, BackupPoliciesView view);

    /**
     * Reached from ScheduleNode.change after its DeploymentPolicyNode[] selection has been copied
     * into this array type.
     */
    void changeNode(ScheduleNode[] thiz, BackupPoliciesView view);

    /**
     * ScheduleCollection.importTransferable builds one new ScheduleNode per pasted ScheduleInfo,
     * in the same order, and returns this method's array to its own caller unchanged.
     */
    boolean[] processPasteScheduleNodes(ScheduleCollection thiz, ScheduleNode[] cachedData, BackupPoliciesView view);
}

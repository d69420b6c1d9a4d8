package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Hashtable;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.SqlAvailabilityGrpBackupSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlInstanceGroupsSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlInstancesPreviewDialog;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;

/**
 * Backup Policy Management operations manager.
 */
public class BackupPoliciesManager
        extends BackupPolicyObject
        implements BackupPolicyDialogConstants,
        NBUConstants,
        LocalizedString,
        VolumePoolListProvider,
        AttributesEditorAgent,
        UniqueClientListProvider,
        EventListener,
        NBUHelpConstants,
        PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {

    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    private BackupPolicyEditDialog newFileDialog = null;
    private SqlInstanceGroupsSelectionDialog sqlInstGroupDlg = null;
    private SqlInstancesPreviewDialog sqlPreviewDialog = null;

    /**
     * Process request to delete one or more policy export options instance groups nodes.
     * The user is first prompted to confirm the operation. 
     * @param nodes Array of policy export options instance group nodes to delete.
     * @param dialog Dialog (view) used to prompt the user with a progress message.
     */
    @Override
    public void deleteNode(final SqlInstanceGroupNode[] nodes,
            final BackupPoliciesView dialog) {
        if (nodes == null || nodes.length <= 0) {
            return;
        }

        // Inside the policy edit dialog nothing is sent to the server here. The groups are queued
        // in the manager helper and only dropped from the cached policy. From any other view,
        // deleteInstanceGroups deletes them on the server at once.
        if (deleteConfirmed(nodes, dialog)) {
            if (dialog instanceof EditClassDialog) {
                // The policy context and class of the first node are used for every node in the
                // array, so all nodes passed from an edit dialog must belong to the same policy.
                DefaultPolicyResources policyContext = (DefaultPolicyResources) nodes[0].getPolicyResources();
                ClassNodeInfoModel classInfoModel = (ClassNodeInfoModel) policyContext.getPolicyModel().getRootNode().findClass(nodes[0].getClassName()).getModel();
                PolicyInfo policy = classInfoModel.getInfo();
                SqlInstgrpInfo[] sqlInstanceGrpArray = new SqlInstgrpInfo[nodes.length];
                int index = 0;
                for (SqlInstanceGroupNode sqlInstanceGrp : nodes) {
                    SqlInstgrpInfo sqlInstanceGroupInfo = sqlInstanceGrp.getModel().getInfo();
                    sqlInstanceGrpArray[index] = sqlInstanceGroupInfo;
                    index++;
                }

                // Queue the instance groups for deletion in the manager helper.
                BackupPolicyManagerHelper.INSTANCE.addSqlInstanceGroupToDeleteList(policy.getPolicyName(), Arrays.asList(sqlInstanceGrpArray));
                PolicyPortalFriend policyFriend = getPolicyFriend(policyContext);
                policyFriend.removeInstanceGroupsFromCache(policy, sqlInstanceGrpArray);
            } else {
                deleteInstanceGroups(nodes, dialog);
            }
        }
    }

    /**
     * Deletes instance groups on the server with one call per policy (class), then removes them
     * from the cached policy. A failure for one class is logged and does not stop the other
     * classes. Nodes with a null class name are skipped entirely.
     */
    private void deleteInstanceGroups(final SqlInstanceGroupNode[] nodes,
            final BackupPoliciesView dialog) {
        // Get the parent window.
        Window parentWindow = dialog.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        // Hashtable with the key as className and its instance groups as value.
        Hashtable<String, ArrayList<SqlInstanceGroupNode>> instanceGroupHT
                = new Hashtable<String, ArrayList<SqlInstanceGroupNode>>();
        // Groups the nodes by class name. For example, nodes of classes A, B, A become {A: [n0,
        // n2], B: [n1]}, which gives two server calls. Hashtable keys come back in no fixed order,
        // so classes are not processed in input order.
        for (int i = 0; i < nodes.length; i++) {
            String className = nodes[i].getClassName();
            if (className != null) {
                ArrayList<SqlInstanceGroupNode> instanceGroupList;
                if (instanceGroupHT.containsKey(className)) {
                    instanceGroupList = instanceGroupHT.get(className);
                } else {
                    instanceGroupList = new ArrayList<SqlInstanceGroupNode>();
                }
                instanceGroupList.add(nodes[i]);
                instanceGroupHT.put(className, instanceGroupList);
            }

        }
        boolean success = true;
        SqlInstgrpInfo[] groupInfo = null;
        DefaultPolicyResources policyContext
                = (DefaultPolicyResources) nodes[0].getPolicyResources();
        Enumeration<String> classKeys = instanceGroupHT.keys();
        while (classKeys.hasMoreElements()) {
            // Reset for each class so that a failure in an earlier class does not block the cache
            // update of a later one.
            success = true;
            String className = (String) classKeys.nextElement();
            ArrayList<SqlInstanceGroupNode> grpNodeList = instanceGroupHT.get(className);
            groupInfo = new SqlInstgrpInfo[grpNodeList.size()];
            for (int i = 0; i < grpNodeList.size(); i++) {
                groupInfo[i] = ((SqlInstanceGroupNodeInfoModel) grpNodeList.get(i).getModel()).getInfo();
            }
            ClassNodeInfoModel classInfoModel = (ClassNodeInfoModel) policyContext.getPolicyModel().getRootNode().findClass(className).getModel();
            PolicyInfo policy = classInfoModel.getInfo();
            // The attributes node comes from the first node's class and holds the generation that
            // this class's delete is checked against.
            AttributesNode attributesNode = grpNodeList.get(0).getParent().getClassNode().getAttributes();
            try {
                IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyContext.getSubject(), policyContext.getServerName()).getPolicyDelegate();
                // The delete is sent with the generation the view last saw. The generation the
                // call leaves in the policy is then copied back, so the next change to this class
                // starts from the current value.
                if (policy != null && attributesNode != null) {
                    policy.getAttributes().setGeneration(attributesNode.getAttributes().getGeneration());
                    policyDelegate.deleteInstanceGroups(policy, groupInfo);
                    attributesNode.setGeneration(policy.getAttributes().getGeneration());
                }
            } catch (PortalException e) {
                success = false;
                // Display the error in the log. 
                BackupPoliciesMessageLogger messageLogger = dialog.getMessageLogger();
                // The log entry carries the class name, the server status code and the exception
                // message, in that order, as arguments to the message format.
                messageLogger.logMessage(0, format(DELETE_CLIENT_FAILED_MSG,
                        new String[]{className, String.valueOf(e.getStatusCode()), e.getMessage()}));
            }
            // delete nodes from cache 
            if (success) {
                // The class model is looked up again after the server call instead of reusing the
                // earlier reference.
                classInfoModel = (ClassNodeInfoModel) policyContext.getPolicyModel().getRootNode().findClass(className).getModel();
                policy = classInfoModel.getInfo();
                // delete the instance groups from the cache 
                SqlInstgrpInfo tGroups[] = new SqlInstgrpInfo[grpNodeList.size()];
                for (int i = 0; i < grpNodeList.size(); i++) {
                    tGroups[i] = ((SqlInstanceGroupNodeInfoModel) grpNodeList.get(i).getModel()).getInfo();
                }
                IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyContext.getSubject(),
                policyContext.getServerName()).getPolicyDelegate();
                PolicyPortalFriend innerPortalFriend = (PolicyPortalFriend) policyDelegate.getPolicyPortalFriend();
                innerPortalFriend.removeInstanceGroupsFromCache(policy, tGroups);
            }

        }

        // Restore the original cursor.
        parentWindow.setCursor(saveCursor);
    }

    /**
     * Add a new child node to the specified parent collection of instance groups.<br>
     * @param parentNode SqlInstanceGroupCollection parent node. New instance group nodes
     * may be added as children to this parent node.
     * @param dialog Dialog (view) controlling the dialog(s) that support the add operation.
     */
    @Override
    public void addNewChildNode(final SqlInstanceGroupCollection parentNode,
            final BackupPoliciesView dialog) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(SqlInstanceGroupCollection)"); //NOPMD
        }
        Window parentWindow = dialog.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        // The owner must be a Frame or a Dialog. Any other Window type fails the cast in the else
        // branch.
        if (parentWindow instanceof java.awt.Frame) {
            sqlInstGroupDlg = new SqlInstanceGroupsSelectionDialog((java.awt.Frame) parentWindow,
                    BackupPolicyDialogConstants.BROWSE_INSTANCE_GROUP_TITLE,
                    true,
                    null,
                    dialog);
        } else {
            sqlInstGroupDlg = new SqlInstanceGroupsSelectionDialog((java.awt.Dialog) parentWindow,
                    BackupPolicyDialogConstants.BROWSE_INSTANCE_GROUP_TITLE,
                    true,
                    null,
                    dialog);
        }
        // Pre-selects the groups already in the collection so the dialog opens showing the current
        // selection.
        sqlInstGroupDlg.setSelectedInstanceGroups(parentNode.getSelectedGroups());

        // The chosen groups are applied to the collection only when a dialog button fires, through
        // SqlPolicyHelper.
        sqlInstGroupDlg.addActionListener(
                new ButtonAdapter() {
                    /**
                     * Process user's selections in the dialog.
                     * @param event Event object.
                     */
                    @Override
                    public void buttonClicked(java.awt.event.ActionEvent event) {
                        // Add selected Instances to the instgroup node.
                        SqlPolicyHelper.INSTANCE.processAddInstanceGroupNodeResults(sqlInstGroupDlg,
                                parentNode,
                                event,
                                dialog);
                    }
                });
        sqlInstGroupDlg.refreshPanel();
        // Restore the original cursor.
        parentWindow.setCursor(saveCursor);
        sqlInstGroupDlg.setVisible(true);
        // For a modal dialog, setVisible has returned only after it closed, so it can be disposed
        // and the field cleared. A non-modal dialog stays referenced by the field until it is
        // closed elsewhere.
        if (sqlInstGroupDlg.isModal()) {
            sqlInstGroupDlg.dispose();
            sqlInstGroupDlg = null;
        }
    }

    /**
     * Add new instance groups to the parent collection of the specified instance group node.<br>
     * @param node SQL Instance group node.
     * @param dialog Dialog (view) controlling the dialog(s) that support the add operation.
     */
    @Override
    public void addNewChildNode(final SqlInstanceGroupNode node,
            final BackupPoliciesView dialog) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(SqlInstanceGroupNode)"); //NOPMD
        }
        // The node's parent must be a SqlInstanceGroupCollection, or this cast throws.
        addNewChildNode((SqlInstanceGroupCollection) node.getParent(), dialog);
    }

    /**
     * Process request to delete one or more policy export options availablity group nodes.<br>
     * The user is first prompted to confirm the operation.
     * @param nodes Array of policy export options availablty group nodes to delete.
     * @param dialog Dialog (view) used to prompt the user with a progress message.
     */
    @Override
    public void deleteNode(final SqlAvailabilityGrpNode[] nodes,
            final BackupPoliciesView dialog) {
        if (nodes == null || nodes.length <= 0) {
            return;
        }

        // The same split as for instance groups applies. The edit dialog queues the deletion and
        // updates only the cache; other views go through deleteAvailabilityGrps.
        if (deleteConfirmed(nodes, dialog)) {
            if (dialog instanceof EditClassDialog) {
                // All nodes are resolved against the first node's policy context and class.
                DefaultPolicyResources policyContext = (DefaultPolicyResources) nodes[0].getPolicyResources();
                ClassNodeInfoModel classInfoModel = (ClassNodeInfoModel) policyContext.getPolicyModel().getRootNode().findClass(nodes[0].getClassName()).getModel();
                PolicyInfo policy = classInfoModel.getInfo();
                SqlAvailabilityGroupInfo[] sqlAvailabilityGrpArray = new SqlAvailabilityGroupInfo[nodes.length];
                int index = 0;
                for (SqlAvailabilityGrpNode sqlAvailabilityGrp : nodes) {
                    SqlAvailabilityGroupInfo sqlAvailabilityGroupInfo = sqlAvailabilityGrp.getModel().getInfo();
                    sqlAvailabilityGrpArray[index] = sqlAvailabilityGroupInfo;
                    index++;
                }

                // Queue the availability groups for deletion in the manager helper.
                BackupPolicyManagerHelper.INSTANCE.addSqlAvailabilityGrpToDeleteList(policy.getPolicyName(), Arrays.asList(sqlAvailabilityGrpArray));
                PolicyPortalFriend policyFriend = getPolicyFriend(policyContext);
                policyFriend.removeAvailabilityGrpFromCache(policy, sqlAvailabilityGrpArray);
            } else {
                deleteAvailabilityGrps(nodes, dialog);
            }
        }
    }

    /**
     * Process request to preview instances.<br>
     * @param node SQL Instance group node whose instances will be shown.
     * @param dialog Dialog (view) used as the parent of the preview dialog.
     */
    @Override
    public void previewInstance(final SqlInstanceGroupNode node,
            final BackupPoliciesView dialog) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "previewInstance(SqlInstanceGroupNode)"); //NOPMD
        }
        Window parentWindow = dialog.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        SqlInstgrpInfo grpInfo = ((SqlInstanceGroupNodeInfoModel) node.getModel()).getInfo();
        if (parentWindow instanceof java.awt.Frame) {
            sqlPreviewDialog = new SqlInstancesPreviewDialog((java.awt.Frame) parentWindow,
                    INSTANCES_SELECT,
                    true,
                    null,
                    dialog, grpInfo);
        } else {
            sqlPreviewDialog = new SqlInstancesPreviewDialog((java.awt.Dialog) parentWindow,
                    INSTANCES_SELECT,
                    true,
                    null,
                    dialog, grpInfo);
        }
        sqlPreviewDialog.addActionListener(
                new ButtonAdapter() {
                    /**
                     * Close the preview dialog.
                     * @param event Event object.
                     */
                    @Override
                    public void buttonClicked(java.awt.event.ActionEvent event) {
                        // The button only hides the dialog. Disposal happens after setVisible
                        // returns below.
                        sqlPreviewDialog.setVisible(false);
                    }
                });
        sqlPreviewDialog.refreshPanel();
        // Here the cursor is restored only after the dialog returns, so a modal preview keeps the
        // wait cursor on the parent while it is open.
        sqlPreviewDialog.setVisible(true);
        if (sqlPreviewDialog.isModal()) {
            sqlPreviewDialog.dispose();
            sqlPreviewDialog = null;
        }
        // Restore the original cursor.
        parentWindow.setCursor(saveCursor);
    }

    /**
     * Change selection for an SQL instance node. <br>
     * The instance selection of the node's parent collection is opened again.
     * @param node   SQL instance node. New children will be added to this node's
     * parent collection.
     * @param dialog Dialog (view) controlling the dialog(s) that support the
     * selection.
     */
    @Override
    public void changeNode(final SqlInstanceNode node,
            final BackupPoliciesView dialog) {
        // Get parent collection where children will be added.
        BackupPolicyParentNode node1 = ((BackupPolicyParentNode) node.getParent());
        SqlInstanceCollection oicollection = null;

        // instanceof is already false for null. If the parent is not an instance collection, the
        // request is silently ignored.
        if (node1 != null && node1 instanceof SqlInstanceCollection) {
            oicollection = (SqlInstanceCollection) node1;
        }

        if (oicollection != null) {
            addNewChildNode(oicollection, dialog);
        }
    }

    /**
     * Change selection for an Instance Group node. <br>
     * The instance group selection of the node's parent collection is opened again.
     * @param node   Instance group node. New children will be added to this node's
     * parent collection.
     * @param dialog Dialog (view) controlling the dialog(s) that support the
     * selection.
     */
    @Override
    public void changeNode(final SqlInstanceGroupNode node,
            final BackupPoliciesView dialog) {
        // Get parent collection where children will be added.
        BackupPolicyParentNode node1 = ((BackupPolicyParentNode) node.getParent());
        SqlInstanceGroupCollection oigcollection = null;
        // Any parent other than an instance group collection, including null, leaves the request
        // unhandled.
        if (node1 != null && node1 instanceof SqlInstanceGroupCollection) {
            oigcollection = (SqlInstanceGroupCollection) node1;
        }
        if (oigcollection != null) {
            addNewChildNode(oigcollection, dialog);
        }
    }

    /**
     * Change selection for a Availability Group node. <br>
     * The availability group selection of the node's parent collection is opened again.
     * @param node   Availability group node. New children will be added to this node's
     * parent collection.
     * @param dialog Dialog (view) controlling the dialog(s) that support the
     * selection.
     */
    @Override
    public void changeNode(final SqlAvailabilityGrpNode node,
            final BackupPoliciesView dialog) {
        // Get parent collection where children will be added.
        BackupPolicyParentNode node1 = ((BackupPolicyParentNode) node.getParent());
        SqlAvailabilityGrpCollection oicollection = null;

        // Any parent other than an availability group collection, including null, leaves the
        // request unhandled.
        if (node1 != null && node1 instanceof SqlAvailabilityGrpCollection) {
            oicollection = (SqlAvailabilityGrpCollection) node1;
        }

        if (oicollection != null) {
            addNewChildNode(oicollection, dialog);
        }
    }

    /**
     * Fallback for nodes that do not support previewing instances; only logs the request.
     * @param node Node for which the preview was requested.
     * @param dialog Dialog (view) from which the request came.
     */
    @Override
    public void previewInstance(final BackupPolicyNode node,
            final BackupPoliciesView dialog) {
        // This is logged on every call, regardless of the debug check used elsewhere.
        debugPrintln(16, "previewInstance() called. Node doesn't support " //NOPMD
                + "the operation: " + node.getClass().getName());
    }

    /**
     * Browse for files and add file path(s) as new children to the specified node
     * (which must be a FileCollection).  The type of node (file path vs. file list)
     * determines the type of browse dialog which will be displayed.
     * @param node   Node.  If it is a FileCollection then new nodes may be added.
     * If it is a FilePath node then its parent node (a FileCollection) will be used
     * as the parent node.
     * @param dialog Dialog (view) controlling the dialog(s) that support browsing
     * for files.
     */
    @Override
    public void browseAddNewChildNode(final BackupPolicyNode node,
            final BackupPoliciesView dialog) {
        // Check if the specified node supports the operation.
        debugPrintln(16, "browseAddNewChildNode() called. Node doesn't support " //NOPMD
                + "new children: "
                + (null == node ? "NULL" : node.getClass().getName()));
        // The node itself is never used as the parent. New paths always go to its parent, which
        // must be a FileCollection, and anything else returns without opening a dialog.
        if (node == null || (node.getParent() instanceof FileCollection) != true) {
            return;
        }

        // Add the file(s) to the parent node. 
        browseAddNewChildNode((FileCollection) node.getParent(), dialog);
    }

    /**
     * Kept in fields so the anonymous button listeners below can reach the dialog that fired. A
     * field is cleared only after its modal dialog is disposed.
     */
    OracleBackupFilesSelectionDialog oracleBkpSelectionDlg = null;
    SqlBackupFilesSelectionDialog    sqlBkpSelectionDlg    = null;
    SqlAvailabilityGrpBackupSelectionDialog  sqlAgBkpSelectionDlg    = null;
    /**
     * Browse for files and add file path(s) as new children
     * to the specified parent node.<br>
     * The policy type and client list type determine the type of
     * browse dialog which will be displayed.
     * @param parentNode Parent collection. New children will be added to this node.
     * @param dialog Dialog (view) controlling the dialog(s) that support browsing
     * for files.
     */
    @Override
    public void browseAddNewChildNode(final FileCollection parentNode,
            final BackupPoliciesView dialog) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "browseAddNewChildNode(FileCollection)"); //NOPMD
        }
        // Create the backup browse dialog if necessary.
        if (newFileDialog == null) {
            String[] nameArgs = {parentNode.getClassName(),};
            String title = format(BROWSE_BACKUP_SELECTION_TITLE, nameArgs);

            Window parentWindow = dialog.getParentWindow();
            ClassNode classNode = parentNode.getClassNode();
            AttributesNode attributes = classNode.getAttributes();
            int classType = attributes.getClassType();
            // A client list type of 0 opens no dialog at all.
            if (attributes.getClientListType() != 0) {
                Cursor saveDialogCursor = parentWindow.getCursor();
                parentWindow.setCursor(WAIT_CURSOR);
                // A class type of 4 takes precedence over the client list type and always gets the
                // Oracle dialog.
                if (classType == 4) {
                    if (parentWindow instanceof Frame) {
                        oracleBkpSelectionDlg = new OracleBackupFilesSelectionDialog(
                               (Frame) parentWindow, dialog, title, true, null, classNode);
                    } else {
                        oracleBkpSelectionDlg = new OracleBackupFilesSelectionDialog(
                               (Dialog) parentWindow, dialog, title, true, null, classNode);
                    }
                    // The current selection is set before refreshPanel so the panel is built with
                    // those files already marked.
                    oracleBkpSelectionDlg.setSelectedFiles(parentNode.getSelectedFiles());
                    oracleBkpSelectionDlg.refreshPanel();
                    oracleBkpSelectionDlg.addActionListener(new ButtonAdapter() {

                        @Override
                        public void buttonClicked(ActionEvent event) {
                            // A PortalException while applying the results is shown to the user
                            // and printed. The dialog itself is left open.
                            try {
                                processAddFileNodeResults(oracleBkpSelectionDlg, parentNode, event, dialog);
                            } catch (PortalException e) {
                                ErrorDisplayUtil.showErrorMessage(dialog, e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                    // The cursor is restored only after setVisible returns, so a modal dialog
                    // keeps the wait cursor on its parent until it is closed.
                    oracleBkpSelectionDlg.setVisible(true);
                    // Restore the original cursor.
                    parentWindow.setCursor(saveDialogCursor);
                    if (oracleBkpSelectionDlg.isModal()) {
                        oracleBkpSelectionDlg.dispose();
                        oracleBkpSelectionDlg = null;
                    }
                } else if (attributes.getClientListType() == 3) {
                    
                    // A client list type of 3 gets the availability group dialog. Any other
                    // non-zero type falls through to the SQL backup files dialog.
                    if (parentWindow instanceof Frame) {
                        // The selected files are passed both to the constructor and again through
                        // setSelectedFiles before refreshPanel.
                        sqlAgBkpSelectionDlg = new SqlAvailabilityGrpBackupSelectionDialog(
                               (Frame) parentWindow, dialog, title, true, null, classNode, parentNode.getSelectedFiles());
                    } else {
                        sqlAgBkpSelectionDlg = new SqlAvailabilityGrpBackupSelectionDialog(
                               (Dialog) parentWindow, dialog, title, true, null, classNode, parentNode.getSelectedFiles());
                    }
                    sqlAgBkpSelectionDlg.setSelectedFiles(parentNode.getSelectedFiles());
                    sqlAgBkpSelectionDlg.refreshPanel();
                    sqlAgBkpSelectionDlg.addActionListener(new ButtonAdapter() {

                        @Override
                        public void buttonClicked(ActionEvent event) {
                            try {
                                processAddFileNodeResults(sqlAgBkpSelectionDlg, parentNode, event, dialog);
                            } catch (PortalException e) {
                                ErrorDisplayUtil.showErrorMessage(dialog, e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                    sqlAgBkpSelectionDlg.setVisible(true);
                    // Restore the original cursor.
                    parentWindow.setCursor(saveDialogCursor);
                    if (sqlAgBkpSelectionDlg.isModal()) {
                        sqlAgBkpSelectionDlg.dispose();
                        sqlAgBkpSelectionDlg = null;
                    }
                }else {
                    if (parentWindow instanceof Frame) {
                        // The fallback for every non-zero client list type other than 3 when the
                        // class type is not 4.
                        sqlBkpSelectionDlg = new SqlBackupFilesSelectionDialog(
                               (Frame) parentWindow, dialog, title, true, null, classNode, parentNode.getSelectedFiles());
                    } else {
                        sqlBkpSelectionDlg = new SqlBackupFilesSelectionDialog(
                               (Dialog) parentWindow, dialog, title, true, null, classNode, parentNode.getSelectedFiles());
                    }
                    sqlBkpSelectionDlg.setSelectedFiles(parentNode.getSelectedFiles());
                    sqlBkpSelectionDlg.refreshPanel();
                    sqlBkpSelectionDlg.addActionListener(new ButtonAdapter() {

                        @Override
                        public void buttonClicked(ActionEvent event) {
                            try {
                                processAddFileNodeResults(sqlBkpSelectionDlg, parentNode, event, dialog);
                            } catch (PortalException e) {
                                ErrorDisplayUtil.showErrorMessage(dialog, e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                    sqlBkpSelectionDlg.setVisible(true);
                    // Restore the original cursor.
                    parentWindow.setCursor(saveDialogCursor);
                    if (sqlBkpSelectionDlg.isModal()) {
                        sqlBkpSelectionDlg.dispose();
                        sqlBkpSelectionDlg = null;
                    }
                }
            }
        }
    }

}

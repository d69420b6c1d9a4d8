/*
 * Applies SQL Server changes to backup policies. It handles the OK result of three selection
 * dialogs (instances, instance groups and availability groups), deletes selected tree nodes, and
 * merges partial SQL info with full cached info. Each dialog handler acts only on the "OK"
 * command. It marks the client list type on both the attributes node and the policy info, sends
 * the attributes to the server, then removes the deleted entries before creating the selected
 * ones, and mirrors each change in the portal friend cache. When the active view is an
 * EditClassDialog, the server calls are skipped and changes are queued by policy name in
 * BackupPolicyManagerHelper. Generation values are copied between AttributesNode and PolicyInfo
 * around each server call.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.SqlAvailabilityGrpSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlInstanceGroupsSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlInstancesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlAvailabilityGrpNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Single-constant enum used as a singleton; it declares no fields, so callers go through INSTANCE
 * and no state is kept between calls.
 */
enum SqlPolicyHelper {

	INSTANCE;

	/**
	 * Applies the instance selection dialog's result to the parent node's policy. The steps are
	 * attribute update, removals, then additions, and a failure at any step shows an error,
	 * restores the cursor and returns with the dialog still visible. Steps already finished are
	 * not undone, so a failed add leaves the earlier removals in place.
	 */
	void processAddInstanceNodeResults(SqlInstancesSelectionDialog dlg,
			SqlInstanceCollection parentNode, final ActionEvent event,
			BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			System.out
					.println("SqlPolicyHelper.java --> processAddSqlInstanceNodeResults(): Action = "
							+ event.getActionCommand());
		}
		// Any other action command falls through without touching the policy or the dialog.
		if (event.getActionCommand().equals("OK")) {
			Cursor saveDialogCursor = dlg.getCursor();
			// The saved cursor is put back on each return path below, so it must be captured
			// before the wait cursor is set.
			dlg.setCursor(BackupPoliciesManager.WAIT_CURSOR);

			DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode
					.getPolicyResources();
			AttributesNode attributesNode = parentNode.getClassNode()
					.getAttributes();
			PolicyInfo policy = ((ClassNodeInfoModel) parentNode
					.getClassNode().getModel()).getInfo();
			// client list type 1: SQL instances
			attributesNode.setClientListType(1);
			// The UI node and the PolicyInfo sent to the server are both changed, so the attribute
			// update below carries the new list type.
			policy.getAttributes().setClientListType(1);

			// Resolves the delegate from the server portal for the subject and server name held by
			// the parent node's policy resources; the portal friend from it owns the local cache
			// updates.
			IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
					policyResources.getSubject(), policyResources
							.getServerName()).getPolicyDelegate();

			PolicyPortalFriend portalFriend = policyDelegate
					.getPolicyPortalFriend();

			if (Debug.doDebug(16)) {
				System.out
						.println("SqlPolicyHelper.java --> processAddSqlInstanceNodeResults(Updating Policy): node Policy name: "
								+ policy.getPolicyName());
			}

			try {
				// Inside an EditClassDialog no server call is made here, and the new list type
				// stays only in the in-memory node and policy info.
				if (!(activeView instanceof EditClassDialog)) {
					policyDelegate
							.updatePolicyAttributes(policy, activeView
									.getUIArgumentSupplier().getServerName(),
									true);
					// After the server update, the policy info takes its generation from the
					// attributes node.
					policy.getAttributes().setGeneration(
							attributesNode.getGeneration());
				}
			} catch (PortalException e1) {
				// Message arguments are the policy name, the server status code and the localized
				// message, filled into the attribute-change-failed format.
				String[] args = { policy.getPolicyName(), String.valueOf(e1.getStatusCode()), e1.getLocalizedMessage()};
					String format = LocalizedString.CHANGE_CLASS_ATTRIBUTES_FAILED_MSG;
					ErrorDisplayUtil.showErrorMessage(dlg,
							Util.format(format, args));
					dlg.setCursor(saveDialogCursor);
					return;
			}

			

			// if delete instance list is obtained successfully, then delete such instances
			List<SqlInstanceInfo> instancesList = dlg.getDeletedInstances();
			// Removals are handled before additions, so the deleted instances leave the server and
			// the cache before the selected ones are created.
			SqlInstanceInfo instancesArray[] = instancesList
					.toArray(new SqlInstanceInfo[instancesList.size()]);
			if (Debug.doDebug(16)) {
				System.out
						.println("SqlPolicyHelper.java --> processAddSqlInstanceNodeResults(Save total instances): node values: Removing "
								+ instancesArray.length + " existing instance(s)");
			}
			// An empty deletion list skips both the server and the cache, so nothing is sent for
			// it.
			if (instancesArray.length > 0) {
				try {
					if (!(activeView instanceof EditClassDialog)) {
						policyDelegate.deleteInstance(policy, instancesArray);
						policy.getAttributes().setGeneration(
								attributesNode.getGeneration());
					} else {
						// In the edit dialog the deletion is only queued under the policy name;
						// the cache below is still updated at once in both branches.
						BackupPolicyManagerHelper.INSTANCE.addSqlInstanceToDeleteList(policy
								.getPolicyName(), Arrays.asList(instancesArray));
					}
					portalFriend.removeInstanceFromCache(policy, instancesArray);
				} catch (PortalException e) {
					// Unlike the attribute failure, this error uses the active view as parent and
					// the raw exception message. Returning here means the selected instances are
					// never added.
					ErrorDisplayUtil.showErrorMessage(activeView, e
							.getMessage());
					dlg.setCursor(saveDialogCursor);
					return;
				}
			}

			// Add the selected Instances to the Policy
			
			
			instancesList = dlg.getSelectedInstances();
			instancesArray = instancesList
					.toArray(new SqlInstanceInfo[instancesList.size()]);
			if (Debug.doDebug(16)) {
				System.out
						.println("SqlPolicyHelper.java --> processAddSqlInstanceNodeResults(Save total instances): node values: "
								+ instancesArray.length);
			}
			// Same empty-list guard as for removals.
			if (instancesArray.length > 0) {
				try {
					if (!(activeView instanceof EditClassDialog)) {
						policyDelegate.createInstances(policy, instancesArray);
						// Here the generation flows the other way, from the policy info into the
						// attributes node, after the create call.
						attributesNode.setGeneration(policy.getAttributes()
								.getGeneration());
					} else {
						// Queues the additions under the policy name for the edit dialog instead
						// of creating them on the server.
						BackupPolicyManagerHelper.INSTANCE.addSqlSqlInstanceToAddList(policy.getPolicyName(), Arrays.asList(instancesArray));
					}

					portalFriend.addInstancesToCache(policy, instancesArray);
				} catch (PortalException e) {
					ErrorDisplayUtil.showErrorMessage(activeView, e
							.getMessage());
					dlg.setCursor(saveDialogCursor);
					return;
				}
			}
			// The dialog is hidden only when every step succeeded; clearing dlg affects only this
			// local reference.
			dlg.setCursor(saveDialogCursor);
			dlg.setVisible(false);
			dlg = null;
		}
	}

	/**
	 * Runs the availability group update through one internal method, so any PortalException from
	 * the attribute update, removal or addition stops all later steps. Errors are shown with the
	 * class name of the parent node, and the finally block restores the cursor on both success and
	 * failure.
	 */
	public void processAddAvailabilityGrpNodeResults(
			SqlAvailabilityGrpSelectionDialog dlg,
			SqlAvailabilityGrpCollection parentNode, final ActionEvent event,
			BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			Debug.println(262144,
					"SqlPolicyHelper.java --> processAddAvailabilityGrpNodeResults(): Action = "
							+ event.getActionCommand());
		}

		if (event.getActionCommand().equals("OK")) {
			Cursor saveDialogCursor = dlg.getCursor();
			dlg.setCursor(BackupPoliciesManager.WAIT_CURSOR);
		
			try {
				// The dialog is hidden only if this call returns without throwing.
				internalProcessAddAvailabilityGrpNodeResults(dlg,
						parentNode, activeView);

				dlg.setVisible(false);
				
			} catch (PortalException ex) {
				String format = LocalizedString.CHANGE_CLASS_ATTRIBUTES_FAILED_MSG;
				// Arguments are the class name, the status code and the localized message,
				// matching the format used for attribute failures.
				String[] formatArgs = new String[] { parentNode.getClassName(),
						Integer.toString(ex.getStatusCode()), ex.getLocalizedMessage() };
				ErrorDisplayUtil.showErrorMessage(dlg, Util.format(format,
						formatArgs));
			} finally {
				dlg.setCursor(saveDialogCursor);

			}
		}
	}

	/**
	 * Sets list type 3, sends the attributes unless inside an EditClassDialog, then removes and
	 * adds availability groups in that order. Exceptions are left for the caller to report.
	 */
	private void internalProcessAddAvailabilityGrpNodeResults(
			SqlAvailabilityGrpSelectionDialog dlg,
			SqlAvailabilityGrpCollection parentNode, BackupPoliciesView activeView) throws PortalException {
		AttributesNode attributesNode = parentNode.getClassNode()
				.getAttributes();
		
		PolicyInfo policy = ((ClassNodeInfoModel) parentNode.getClassNode()
				.getModel()).getInfo();
		// Same server-portal lookup that the instance handlers do inline.
		IPolicyDelegate policyDelegate = getPolicyDelegate(parentNode);
		PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
		
		Debug.println(262144,
				"Processing SQL AG Policy update: "
						+ policy.getPolicyName());
		
		// client list type 3: SQL availability groups

		attributesNode.setClientListType(3);
		// Both the node and the policy info carry the new type before the update call below.
		policy.getAttributes().setClientListType(3);

		
		if (!(activeView instanceof EditClassDialog)) {
			policyDelegate.updatePolicyAttributes(policy,
					activeView.getUIArgumentSupplier().getServerName(), true);
			// As in the other handlers, the policy info takes its generation from the attributes
			// node after the update.
			policy.getAttributes().setGeneration(attributesNode.getGeneration());
		}
		
		// Removal must finish first; if it throws, the addition below is skipped.
		processDeletedAvailabilityGroups(dlg,
				activeView, attributesNode, policy, policyDelegate,
				portalFriend);
		processAddedAvailabilityGroups(dlg,
				activeView, attributesNode, policy, policyDelegate,
				portalFriend);
	}
	/**
	 * Resolves the policy delegate from the subject and server name in the collection's policy
	 * resources.
	 */
	private IPolicyDelegate getPolicyDelegate(SqlAvailabilityGrpCollection parentNode) {
		DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode
				.getPolicyResources();
		return PortalControl.getServerPortal(
				policyResources.getSubject(), policyResources
						.getServerName()).getPolicyDelegate();
	}
	/**
	 * Removes the availability groups the dialog reports as deleted. With an empty list, no server
	 * or cache call is made.
	 */
	private void processDeletedAvailabilityGroups(
			SqlAvailabilityGrpSelectionDialog dialog,
			BackupPoliciesView activeView,
			AttributesNode attributesNode, PolicyInfo policy,
			IPolicyDelegate policyDelegate,
			PolicyPortalFriend portalFriend) throws PortalException {
			// if delete availability group list is obtained successfully, then delete the
			// corresponding availability groups
			List<SqlAvailabilityGroupInfo> agList = dialog.getDeletedAvailabilityGrps();
			SqlAvailabilityGroupInfo availabilityGroupArray[] = agList
					.toArray(new SqlAvailabilityGroupInfo[agList.size()]);
			Debug.println(262144, "Removing "
					+ availabilityGroupArray.length + " from policy");
			
			if (Debug.doDebug(16)) {
				for (SqlAvailabilityGroupInfo availabilityGroup: availabilityGroupArray) {
					Debug.println(262144, availabilityGroup.toString());
				}
			}
			
			
			// Inside the edit dialog the original list is queued rather than the array; outside it
			// the server delete runs first and the policy info takes the node's generation.
			if (availabilityGroupArray.length > 0) {
				if (!(activeView instanceof EditClassDialog)) {
					policyDelegate.deleteAvailabilityGroups(policy, availabilityGroupArray);
					policy.getAttributes().setGeneration(
							attributesNode.getGeneration());
				} else {
					BackupPolicyManagerHelper.INSTANCE.addSqlAvailabilityGrpToDeleteList(policy
							.getPolicyName(), agList);
				}
				// The cache is updated in both branches, after the server call succeeds or the
				// deletion is queued.
				portalFriend.removeAvailabilityGrpFromCache(policy, availabilityGroupArray);
			}
	}
	/**
	 * Adds the availability groups selected in the dialog; an empty selection makes no server or
	 * cache call.
	 */
	private void processAddedAvailabilityGroups(
			SqlAvailabilityGrpSelectionDialog dialog,
			BackupPoliciesView activeView,
			AttributesNode attributesNode, PolicyInfo policy,
			IPolicyDelegate policyDelegate,
			PolicyPortalFriend portalFriend) throws PortalException {
		

		List<SqlAvailabilityGroupInfo> agList = dialog.getSelectedAvailabilityGrps();
		SqlAvailabilityGroupInfo availabilityGroupArray[] = agList
				.toArray(new SqlAvailabilityGroupInfo[agList.size()]);
		Debug.println(262144, "Adding "
				+ availabilityGroupArray.length + " to policy");
		
		if (Debug.doDebug(16)) {
			for (SqlAvailabilityGroupInfo availabilityGroup: availabilityGroupArray) {
				Debug.println(262144, availabilityGroup.toString());
			}
		}
		
		
		if (availabilityGroupArray.length > 0) {
			if (!(activeView instanceof EditClassDialog)) {
				// After the create call, the attributes node takes the policy info's generation,
				// the reverse of the removal path.
				policyDelegate.createAvailabilityGroups(policy, availabilityGroupArray);
				attributesNode.setGeneration(policy.getAttributes()
						.getGeneration());
			} else {
				// For the edit dialog, the additions are queued by policy name, and the cache is
				// still updated below.
				BackupPolicyManagerHelper.INSTANCE.addSqlSqlAvailabilityGrpToAddList(policy.getPolicyName(), agList);
			}
			portalFriend.addAvailabilityGrpToCache(policy, availabilityGroupArray);
		}
		
	}
	/**
	 * Same flow as the instance handler but for instance groups with list type 2. The dialog
	 * returns arrays directly, and attribute failures are formatted with SharedUtil rather than
	 * Util.
	 */
	void processAddInstanceGroupNodeResults(
			SqlInstanceGroupsSelectionDialog dlg,
			SqlInstanceGroupCollection parentNode, final ActionEvent event,
			BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			System.out
					.println("SqlPolicyHelper.java --> processAddSqlInstanceGroupNodeResults(): Action = "
							+ event.getActionCommand());
		}

		if (event.getActionCommand().equals("OK")) {
			Cursor saveDialogCursor = dlg.getCursor();
			dlg.setCursor(BackupPoliciesManager.WAIT_CURSOR);
			
			DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode
					.getPolicyResources();
			AttributesNode attributesNode = parentNode.getClassNode()
					.getAttributes();
			// The policy info comes from the class node's model, so changes made to it here act on
			// the same object the cache calls below receive.
			PolicyInfo policy = ((ClassNodeInfoModel) parentNode.getClassNode()
					.getModel()).getInfo();
			// client list type 2: SQL instance groups
			attributesNode.setClientListType(2);
			policy.getAttributes().setClientListType(2);

			IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
					policyResources.getSubject(), policyResources
							.getServerName()).getPolicyDelegate();

			PolicyPortalFriend portalFriend = policyDelegate
					.getPolicyPortalFriend();

			if (Debug.doDebug(16)) {
				System.out
						.println("SqlPolicyHelper.java --> processAddSqlInstanceGroupNodeResults(Updating Policy): node Policy name: "
								+ policy.getPolicyName());
			}

			// Outside the edit dialog the attributes are sent first; a failure restores the cursor
			// and returns before any group is removed or added.
			try {
				if (!(activeView instanceof EditClassDialog)) {
					policyDelegate
							.updatePolicyAttributes(policy, activeView
									.getUIArgumentSupplier().getServerName(),
									true);
					policy.getAttributes().setGeneration(
							attributesNode.getGeneration());
				}
			} catch (PortalException e1) {
				String[] args = { policy.getPolicyName(), String.valueOf(e1.getStatusCode()), e1.getLocalizedMessage() };
					String format = LocalizedString.CHANGE_CLASS_ATTRIBUTES_FAILED_MSG;
					ErrorDisplayUtil.showErrorMessage(dlg,
							SharedUtil.format(format, args));
					dlg.setCursor(saveDialogCursor);
					return;
			}

			SqlInstgrpInfo grpInfoArray[];
			

			// Deleted groups are handled first; an empty array skips the server and cache.
			grpInfoArray = dlg.getDeletedInstanceGroups();
			if (Debug.doDebug(16)) {
				System.out
						.println("SqlPolicyHelper.java --> processAddSqlInstanceGroupNodeResults(Save total instances): node values: Removing removed existing instances"
								+ grpInfoArray.length);
			}
			if (grpInfoArray.length > 0) {
				try {
					// Outside the edit dialog the server delete runs and the policy info takes the
					// node's generation; inside it the groups are queued for deletion.
					if (!(activeView instanceof EditClassDialog)) {
						policyDelegate.deleteInstanceGroups(policy,
								grpInfoArray);
						policy.getAttributes().setGeneration(
								attributesNode.getGeneration());
					} else {
						BackupPolicyManagerHelper.INSTANCE.addSqlInstanceGroupToDeleteList(policy
								.getPolicyName(), Arrays.asList(grpInfoArray));
					}
					portalFriend.removeInstanceGroupsFromCache(policy,
							grpInfoArray);
				} catch (PortalException e) {
					// A removal failure returns before the selected groups are added, with the
					// dialog still open.
					ErrorDisplayUtil.showErrorMessage(activeView, e
							.getMessage());
					dlg.setCursor(saveDialogCursor);
					return;
				}
			}

			// The same variable is reused for the selected groups once removals are done.
			grpInfoArray = dlg.getSelectedInstanceGroups();
			if (Debug.doDebug(16)) {
				System.out
						.println("SqlPolicyHelper.java --> processAddSqlInstanceGroupNodeResults(Save total instances): node values: Adding new instances"
								+ grpInfoArray.length);
			}
			if (grpInfoArray.length > 0) {
				try {
					if (!(activeView instanceof EditClassDialog)) {
						// After creating the groups, the attributes node takes the policy info's
						// generation.
						policyDelegate
								.createInstanceGroups(policy, grpInfoArray);
						attributesNode.setGeneration(policy.getAttributes()
								.getGeneration());
					} else {
						// For the edit dialog the groups go to the new-group list under the policy
						// name.
						BackupPolicyManagerHelper.INSTANCE.addSqlInstanceGroupToNewList(policy
								.getPolicyName(), Arrays.asList(grpInfoArray));
					}
					portalFriend.addInstanceGroupsToCache(policy, grpInfoArray);
				} catch (PortalException e) {
					ErrorDisplayUtil.showErrorMessage(activeView, e
							.getMessage());
					dlg.setCursor(saveDialogCursor);
					return;
				}
			}
			// Reached only when every step passed; the dialog is hidden and the wait cursor
			// removed.
			dlg.setCursor(saveDialogCursor);
			dlg.setVisible(false);
			dlg = null;
		}
	}

	
	/**
	 * Deletes SQL instance nodes, grouped by policy name, so each policy gets one delete call. The
	 * array must hold at least one node, since the first node's policy resources serve every
	 * policy.
	 */
	void deleteInstances(SqlInstanceNode[] nodes, BackupPoliciesView activeView) {

		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		// The parent window shows the wait cursor for the whole loop and is restored after the
		// last policy.
		parentWindow.setCursor(BackupPoliciesManager.WAIT_CURSOR);

		Hashtable<String, ArrayList<SqlInstanceNode>> instanceHashTable = new Hashtable<String,ArrayList<SqlInstanceNode>>();

		// Groups nodes by class name. For example, nodes A in P1, B in P2 and C in P1 give P1 ->
		// [A, C] and P2 -> [B].
		for (int i = 0; i < nodes.length; i++) {
			String className = nodes[i].getClassName();
			ArrayList<SqlInstanceNode> instanceList;
			if (instanceHashTable.containsKey(className)) {
				instanceList = (ArrayList<SqlInstanceNode>) instanceHashTable.get(className);
			} else {
				instanceList = new ArrayList<SqlInstanceNode>();
			}
			instanceList.add(nodes[i]);
			instanceHashTable.put(className, instanceList);
		}

		// Delete the instances for the class/window combination
		String className;
		ArrayList<SqlInstanceNode> instanceList;
		SqlInstanceInfo[] instanceInfoArray = null;
		DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0]
				.getPolicyResources();
		// Hashtable key order is unspecified, so the policies are processed in no fixed order.
		Enumeration<String> classKeys = instanceHashTable.keys();
		while (classKeys.hasMoreElements()) {
			className = classKeys.nextElement();
			// Per-policy flag; a failure for one policy is logged and the loop moves on to the
			// next.
			boolean success = true;
			instanceList = (ArrayList<SqlInstanceNode>) instanceHashTable
					.get(className);

			// Builds the info array from each node's model, in the same order as the grouped
			// nodes.
			instanceInfoArray = new SqlInstanceInfo[instanceList.size()];
			for (int i = 0; i < instanceList.size(); i++) {
				instanceInfoArray[i] = ((SqlInstanceNodeInfoModel) ((SqlInstanceNode) instanceList
						.get(i)).getModel()).getInfo();
			}
			List<SqlInstanceInfo> instanceInfoList = new ArrayList<SqlInstanceInfo>();
			Collections.addAll(instanceInfoList, instanceInfoArray);

			// The policy is found by class name from the model root, and the attributes node comes
			// from the first grouped node's parent class.
			PolicyInfo policy = ((ClassNodeInfoModel) policyResources
					.getPolicyModel().getRootNode().findClass(className)
					.getModel()).getInfo();
			AttributesNode attributesNode = ((instanceList.get(0))
					.getParent()).getClassNode().getAttributes();

			try {
				IPolicyPortal policyDelegate = BackupPoliciesManager
						.sharedInstance().getPolicyPortal(policyResources);
				// If the policy or attributes node is null, nothing is sent and success stays
				// true, so the cache cleanup below still runs.
				if (policy != null && attributesNode != null) {
					// The policy takes the node's generation before the delete, and the node takes
					// the policy's generation afterwards, in both branches.
					policy.getAttributes().setGeneration(
							attributesNode.getAttributes().getGeneration());
					if (!(activeView instanceof EditClassDialog)) {
						policyDelegate.deleteInstance(policy,
								instanceInfoArray);
					} else {
						BackupPolicyManagerHelper.INSTANCE.addSqlInstanceToDeleteList(policy
								.getPolicyName(), instanceInfoList);
					}
					attributesNode.setGeneration(policy.getAttributes()
							.getGeneration());
				}
			} catch (PortalException e) {
				success = false;
				// Failures go to the view's message logger rather than a dialog, with the class
				// name, status code and message as arguments.
				BackupPoliciesMessageLogger messageLogger = activeView
						.getMessageLogger();
				String[] args = new String[] { className, String.valueOf(e.getStatusCode()),
						e.getMessage() };
				messageLogger
						.logMessage(
								0,
								SharedUtil
										.format(
												BackupPoliciesManager.DELETE_CLIENT_FAILED_MSG,
												args));
			}

			// The cleanup finds the policy again and rebuilds the info array from the nodes before
			// removing the instances from the cache.
			if (success) { // delete cleanup
				policy = ((ClassNodeInfoModel) policyResources.getPolicyModel()
						.getRootNode().findClass(className).getModel()).getInfo();
				SqlInstanceInfo[] instances = new SqlInstanceInfo[instanceList
						.size()];
				for (int i = 0; i < instanceList.size(); i++) {
					instances[i] = ((SqlInstanceNodeInfoModel) ((SqlInstanceNode) instanceList
							.get(i)).getModel()).getInfo();
				}
				PolicyPortalFriend portalFriend = BackupPoliciesManager
						.sharedInstance().getPolicyFriend(policyResources);
				portalFriend.removeInstanceFromCache(policy, instances);
			}

		}
		parentWindow.setCursor(saveCursor);
	}
	/**
     * Delete the given availability group nodes from their policies.
     * 
     * @param nodes availability group nodes to delete
	 * @param activeView the view the deletion is done from
     */
	void deleteAvailabilityGroups(SqlAvailabilityGrpNode[] nodes, BackupPoliciesView activeView) {

		// Same per-policy grouping as the instance delete. The first node's resources serve all
		// policies, so the array must not be empty.
		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(BackupPoliciesManager.WAIT_CURSOR);

		Hashtable<String, ArrayList<SqlAvailabilityGrpNode>> agHashTable = new Hashtable<String,ArrayList<SqlAvailabilityGrpNode>>();

		// Nodes with the same class name share one list, so each policy gets a single delete call.
		for (int i = 0; i < nodes.length; i++) {
			String className = nodes[i].getClassName();
			ArrayList<SqlAvailabilityGrpNode> agList;
			if (agHashTable.containsKey(className)) {
				agList = (ArrayList<SqlAvailabilityGrpNode>) agHashTable.get(className);
			} else {
				agList = new ArrayList<SqlAvailabilityGrpNode>();
			}
			agList.add(nodes[i]);
			agHashTable.put(className, agList);
		}

		// Delete the ags for the class/window combination
		String className;
		ArrayList<SqlAvailabilityGrpNode> agList;
		SqlAvailabilityGroupInfo[] instanceInfoArray = null;
		DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0]
				.getPolicyResources();
		Enumeration<String> classKeys = agHashTable.keys();
		while (classKeys.hasMoreElements()) {
			// Each policy's outcome is tracked on its own; a failure is logged and the remaining
			// policies still run.
			className = classKeys.nextElement();
			boolean success = true;
			agList = (ArrayList<SqlAvailabilityGrpNode>) agHashTable
					.get(className);

			instanceInfoArray = new SqlAvailabilityGroupInfo[agList.size()];
			for (int i = 0; i < agList.size(); i++) {
				instanceInfoArray[i] = ((SqlAvailabilityGrpNodeInfoModel) ((SqlAvailabilityGrpNode) agList
						.get(i)).getModel()).getInfo();
			}
			List<SqlAvailabilityGroupInfo> instanceInfoList = new ArrayList<SqlAvailabilityGroupInfo>();
			Collections.addAll(instanceInfoList, instanceInfoArray);

			// The policy is found by class name, and the attributes node comes from the first
			// node's parent class.
			PolicyInfo policy = ((ClassNodeInfoModel) policyResources
					.getPolicyModel().getRootNode().findClass(className)
					.getModel()).getInfo();
			AttributesNode attributesNode = ((agList.get(0))
					.getParent()).getClassNode().getAttributes();

			try {
				IPolicyPortal policyDelegate = BackupPoliciesManager
						.sharedInstance().getPolicyPortal(policyResources);
				// A null policy or attributes node skips the server call but leaves success true,
				// so the cache cleanup still happens.
				if (policy != null && attributesNode != null) {
					policy.getAttributes().setGeneration(
							attributesNode.getAttributes().getGeneration());
					// Outside the edit dialog the groups are deleted on the server; inside it they
					// are queued by policy name. The generation is copied back to the node in both
					// cases.
					if (!(activeView instanceof EditClassDialog)) {
						policyDelegate.deleteAvailabilityGroup(policy,
								instanceInfoArray);
					} else {
						BackupPolicyManagerHelper.INSTANCE.addSqlAvailabilityGrpToDeleteList(policy
								.getPolicyName(), instanceInfoList);
					}
					attributesNode.setGeneration(policy.getAttributes()
							.getGeneration());
				}
			} catch (PortalException e) {
				success = false;
				BackupPoliciesMessageLogger messageLogger = activeView
						.getMessageLogger();
				String[] args = new String[] { className, String.valueOf(e.getStatusCode()),
						e.getMessage() };
				messageLogger
						.logMessage(
								0,
								SharedUtil
										.format(
												BackupPoliciesManager.DELETE_CLIENT_FAILED_MSG,
												args));
			}
			
			// The cache removal runs only for policies whose delete did not throw.
			if (success) { // delete cleanup
				policy = ((ClassNodeInfoModel) policyResources.getPolicyModel()
						.getRootNode().findClass(className).getModel()).getInfo();
				SqlAvailabilityGroupInfo[] instances = new SqlAvailabilityGroupInfo[agList
                                                         .size()];
				for (int i = 0; i < agList.size(); i++) {
					instances[i] = ((SqlAvailabilityGrpNodeInfoModel) ((SqlAvailabilityGrpNode) agList
							.get(i)).getModel()).getInfo();
				}
				PolicyPortalFriend portalFriend = BackupPoliciesManager
						.sharedInstance().getPolicyFriend(policyResources);
				portalFriend.removeAvailabilityGrpFromCache(policy, instances);
			} 

		}
		parentWindow.setCursor(saveCursor);
	}
	
	 
	/**
	 * 
	 * @param partInfoArray List of Sql instances with partial info.
	 * @param siLoader The cached loader from where full sql instance info
	 *            is fetched.
	 * @return Full SQL instance info objects, matched by hash key; entries
	 *         without a match keep the partial info. null is returned when
	 *         the loader has no cached instances.
	 */
	SqlInstanceInfo[] getCombinedFullSqlInstanceInfo(
			SqlInstanceInfo[] partInfoArray, SqlInstanceLoader siLoader) {
		// The loader's cache maps a length-prefixed key to full instance info; a null map makes
		// the method return null rather than an array.
		HashMap<String, SqlInstanceInfo> instancesMap = siLoader.getCachedInstances();
		SqlInstanceInfo tempSqlInstObj = null, fullSqlInstObj = null;
		SqlInstanceInfo[] fullInstanceArray = null;
		if (instancesMap != null) {
			fullInstanceArray = new SqlInstanceInfo[partInfoArray.length];

			// One builder is cleared and reused for each entry's key.
			StringBuilder sqlHashKey = new StringBuilder();
			for (int j = 0; j < partInfoArray.length; j++) {
				tempSqlInstObj = partInfoArray[j];
				// key: length-prefixed client and instance name
				sqlHashKey.delete(0, sqlHashKey.length())
						.append(tempSqlInstObj.getClient().length()).append(
								tempSqlInstObj.getClient()).append(
								tempSqlInstObj.getName().length()).append(
								tempSqlInstObj.getName());

				// The length prefixes keep keys unambiguous. For example, client "ab" with name
				// "c" gives "2ab1c", while client "a" with name "bc" gives "1a2bc".
				fullSqlInstObj = instancesMap.get(sqlHashKey.toString());
				if (null != fullSqlInstObj) {
					// A new object is built from the cached one, so the database from the partial
					// entry is set on the copy and not on the cached entry.
					tempSqlInstObj = new SqlInstanceInfo(fullSqlInstObj);
					// add db info as well
					tempSqlInstObj.setDatabase(partInfoArray[j].getDatabase());
				}
				// Unmatched entries keep the partial object itself, so the result has the same
				// length and order as the input.
				fullInstanceArray[j] = tempSqlInstObj;
			}
		}
		return fullInstanceArray;
	}
	

	/**
	 * 
	 * @param partInfoArray List of Sql availability groups with partial info.
	 * @param siLoader The cached loader from where full sql availability group info are fetched.
	 * @return Full SQL availability group info objects, matched by hash key;
	 *         entries without a match keep the partial info. null is returned
	 *         when the loader has no cached availability groups.
	 */
	SqlAvailabilityGroupInfo[] getCombinedFullSqlAvailabilityGrpInfo(
			SqlAvailabilityGroupInfo[] partInfoArray, SqlAvailabilityGrpLoader siLoader) {
		// Returns null when the loader has no cached availability groups; otherwise the result
		// matches the input length.
		HashMap<String, SqlAvailabilityGroupInfo> agMap = siLoader.getCachedAvailabilityGrps();
		SqlAvailabilityGroupInfo tempSqlInstObj = null, fullSqlInstObj = null;
		SqlAvailabilityGroupInfo[] fullInstanceArray = null;
		if (agMap != null) {
			fullInstanceArray = new SqlAvailabilityGroupInfo[partInfoArray.length];

			// One builder is cleared and reused for each key.
			StringBuilder sqlHashKey = new StringBuilder();
			for (int j = 0; j < partInfoArray.length; j++) {
				tempSqlInstObj = partInfoArray[j];
				// key: length-prefixed cluster, AG id and name
				sqlHashKey.delete(0, sqlHashKey.length())
						.append(tempSqlInstObj.getCluster().length()).append(
								tempSqlInstObj.getCluster()).append(
								tempSqlInstObj.getAgId().length()).append(
								tempSqlInstObj.getAgId()).append(
										tempSqlInstObj.getName().length()).append(
								tempSqlInstObj.getName());

				// Key example: cluster "c1", AG id "7" and name "ag" build "2c1" + "17" + "2ag",
				// giving "2c1172ag".
				fullSqlInstObj = agMap.get(sqlHashKey.toString());
				// On a match, the new object built from the cached one receives the partial
				// entry's database, leaving the cached entry unchanged.
				if (null != fullSqlInstObj) {
					// set fullSqlInstObj modifiable data into tempSqlInstObj
					tempSqlInstObj = new SqlAvailabilityGroupInfo(fullSqlInstObj);
					// add db info as well
					tempSqlInstObj.setDatabase(partInfoArray[j].getDatabase());
				}
				// Entries without a match stay as the partial objects passed in.
				fullInstanceArray[j] = tempSqlInstObj;
			}
		}
		return fullInstanceArray;
	}
}

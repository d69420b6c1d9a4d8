/*
 * Applies Oracle instance changes made in the policy editor to a policy, either straight away
 * through the policy portal and delegate, or as queued add and delete lists held by
 * BackupPolicyManagerHelper when the active view is an EditClassDialog. In both modes the local
 * instance cache kept by PolicyPortalFriend is updated to match. The dialog handler and the node
 * delete method each pass the generation value back and forth between the policy info and its
 * AttributesNode around every server call. A third method merges partial instance records with the
 * full records a loader holds.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleInstancesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Singleton holding the Oracle related policy logic.
 *
 */

enum OraclePolicyHelper {

	/**
	 * The single enum constant makes this a singleton, and callers reach every method through it.
	 */
	INSTANCE;

	/**
	 * Runs when the instance selection dialog fires an action, and does work only for the "OK"
	 * command. Any portal failure shows an error, restores the saved cursor and returns with the
	 * dialog still open, so only a fully successful run hides it.
	 */
	void processAddOracleInstanceNodeResults(OracleInstancesSelectionDialog oracleInstanceSelectionDialog,
			OracleInstanceCollection parentNode, ActionEvent event, BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			System.out.println(
					"OraclePolicyHelper.java --> processAddInstanceNodeResults(): Action = " + event.getActionCommand());
		}
		if (event.getActionCommand().equals("OK")) {
			Cursor saveDialogCursor = oracleInstanceSelectionDialog.getCursor();
			oracleInstanceSelectionDialog.setCursor(BackupPoliciesManager.WAIT_CURSOR);
			DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
			AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

			// Both the policy info and the attributes node get list type 1, so the value sent to
			// the server and the value the editor shows stay the same.
			PolicyInfo policy = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
			/**
			 * before talking to the policy portal update the client list type otherwise it
			 * would get stored as indeterminate and that would cause issues later when we
			 * don't know if list is for hosts or instances
			 */
			policy.getAttributes().setClientListType(1);
			attributesNode.setClientListType(1);
			IPolicyPortal policyPortal = BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources);
			if (Debug.doDebug(16)) {
				System.out.println("OraclePolicyHelper.java -->"
						+ "BackupPoliciesManager processAddInstanceNodeResults(Updating Policy): node Policy name: "
						+ policy.getPolicyName());
			}
			// In an EditClassDialog nothing is sent here, because that dialog saves the policy
			// later from its own queued lists.
			try {
				// try changing the policy attribute to instances before
				// modifying the instances
				if (!(activeView instanceof EditClassDialog))
					policyPortal.updatePolicyAttributes(policy, activeView.getUIArgumentSupplier().getServerName(), true);
			} catch (PortalException e) {
				String[] args = { policy.getPolicyName(), String.valueOf(e.getStatusCode()),
						e.getLocalizedMessage() };
				String format = LocalizedString.CHANGE_CLASS_ATTRIBUTES_FAILED_MSG;
				ErrorDisplayUtil.showErrorMessage(oracleInstanceSelectionDialog, SharedUtil.format(format, args));
				oracleInstanceSelectionDialog.setCursor(saveDialogCursor);
				return;
			}
			// Copies the node's generation into the policy before any instance call, so the delete
			// or create is made against the generation the editor last saw.
			policy.getAttributes().setGeneration(attributesNode.getGeneration());
			IPolicyDelegate policyDelegate = PortalControl
					.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
			PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();

			List<OracleInstanceInfo> instancesList = oracleInstanceSelectionDialog.getDeletedInstances();
			OracleInstanceInfo[] instancesArray = null;
			if (Debug.doDebug(16)) {
				System.out.println("OraclePolcyHelper.java -> processAddInstanceNodeResults(Save total instances): "
						+ "node values: Removing removed existing instances" + instancesList.size());
			}
			// first remove the ones in the existing list that the user has dropped from
			// instance
			// selection
			if (instancesList.size() > 0) {
				instancesArray = instancesList.toArray(new OracleInstanceInfo[instancesList.size()]);

				try {

					if (!(activeView instanceof EditClassDialog)) {
						policyDelegate.deleteInstance(policy, instancesArray);
						// Copies back whatever generation the policy holds after the delete, so
						// the create step below starts from that value.
						attributesNode.setGeneration(policy.getAttributes().getGeneration());
					} else {
						BackupPolicyManagerHelper.INSTANCE.addOracleInstanceToDeleteList(policy.getPolicyName(),
								instancesList);
					}
					// The cache is updated in both modes, so the tree shows the change before an
					// EditClassDialog has saved it.
					portalFriend.removeInstanceFromCache(policy, instancesArray);
				} catch (PortalException e) {
					ErrorDisplayUtil.showErrorMessage(activeView, e.getMessage());
					oracleInstanceSelectionDialog.setCursor(saveDialogCursor);
					return;
				}
			}
			/**
			 * now that we have deleted whatever we needed to lets create the newly added
			 * instances
			 */
			instancesList = oracleInstanceSelectionDialog.getSelectedInstances();
			if (Debug.doDebug(16)) {
				System.out.println("OraclePolcyHelper.java -> processAddInstanceNodeResults(Save total instances): "
						+ "node values: " + instancesList.size());
			}
			if (instancesList.size() > 0) {
				instancesArray = instancesList.toArray(new OracleInstanceInfo[instancesList.size()]);

				try {

					if (!(activeView instanceof EditClassDialog)) {
						policyDelegate.createInstances(policy, instancesArray);
						attributesNode.setGeneration(policy.getAttributes().getGeneration());
					} else {
						BackupPolicyManagerHelper.INSTANCE.addOracleInstanceToAddList(policy.getPolicyName(),
								instancesList);
					}
					portalFriend.addInstancesToCache(policy, instancesArray);

				} catch (PortalException e) {
					ErrorDisplayUtil.showErrorMessage(activeView, e.getMessage());
					oracleInstanceSelectionDialog.setCursor(saveDialogCursor);
					return;
				}
			}

			oracleInstanceSelectionDialog.setCursor(saveDialogCursor);
			oracleInstanceSelectionDialog.setVisible(false);
			// This only clears the local parameter, and the caller's reference to the dialog is
			// left as it was.
			oracleInstanceSelectionDialog = null;
		}
	}

	/**
	 * Deletes the given instance nodes, one policy at a time. nodes must hold at least one
	 * element, since the policy resources come from nodes[0]. A failure for one policy is logged
	 * and the loop moves on to the next one.
	 */
	void deleteOracleInstances(OracleInstanceNode[] nodes, BackupPoliciesView activeView) {
		Window parentWindow = activeView.getParentWindow();
		java.awt.Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(BackupPoliciesManager.WAIT_CURSOR);

		// Groups nodes by policy name. For example, nodes from policies A, B, A give A to [n0, n2]
		// and B to [n1]. Hashtable enumeration order is not defined, so the policies may be
		// handled in any order.
		Hashtable<String, ArrayList<OracleInstanceNode>> instanceHashTable = new Hashtable<String, ArrayList<OracleInstanceNode>>();
		for (int i = 0; i < nodes.length; i++) {
			String className = nodes[i].getClassName();
			ArrayList<OracleInstanceNode> instanceList;
			if (instanceHashTable.containsKey(className)) {
				instanceList = instanceHashTable.get(className);
			} else {
				instanceList = new ArrayList<OracleInstanceNode>();
			}
			instanceList.add(nodes[i]);
			instanceHashTable.put(className, instanceList);
		}
		boolean success = true;
		OracleInstanceInfo[] instanceInfoArray = null;
		DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();
		Enumeration<String> classKeys = instanceHashTable.keys();
		ArrayList<OracleInstanceNode> instanceList;
		while (classKeys.hasMoreElements()) {
			String className = classKeys.nextElement();
			// success is reset for each policy, so a failure in one policy does not stop the cache
			// update for the others.
			success = true;
			instanceList = instanceHashTable.get(className);
			instanceInfoArray = new OracleInstanceInfo[instanceList.size()];
			for (int i = 0; i < instanceList.size(); i++) {

				instanceInfoArray[i] = ((OracleInstanceNodeInfoModel) instanceList.get(i).getModel()).getInfo();

			}
			List<OracleInstanceInfo> instanceInfoList = new ArrayList<OracleInstanceInfo>();
			Collections.addAll(instanceInfoList, instanceInfoArray);
			PolicyInfo policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode()
					.findClass(className).getModel()).getInfo();
			// The attributes node comes from the first node's parent class, on the rule that every
			// node in the group shares that policy.
			AttributesNode attributesNode = instanceList.get(0).getParent().getClassNode().getAttributes();
			try {
				IPolicyPortal policyDelegate = BackupPoliciesManager.sharedInstance().getPolicyPortal(policyResources);
				if (policy != null && attributesNode != null) {

					// The generation is set from the node before the call and copied back after
					// it, the same handshake the dialog handler uses.
					policy.getAttributes().setGeneration(attributesNode.getAttributes().getGeneration());
					if (activeView instanceof EditClassDialog) {

						// Add selected oracle instances to delete list in Backup policies manager
						BackupPolicyManagerHelper.INSTANCE.addOracleInstanceToDeleteList(policy.getPolicyName(),
								instanceInfoList);
					} else {
						policyDelegate.deleteInstance(policy, instanceInfoArray);
					}

					attributesNode.setGeneration(policy.getAttributes().getGeneration());

				}
			} catch (PortalException e) {
				success = false;
				BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
				String[] args = { className, String.valueOf(e.getStatusCode()), e.getMessage() };
				messageLogger.logMessage(0,
						SharedUtil.format(BackupPoliciesManager.DELETE_CLIENT_FAILED_MSG, args));
			}
			// The cache is changed only when the portal call did not throw, so instances that
			// failed to delete stay visible.
			if (success) {
				policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(className)
						.getModel()).getInfo();
				OracleInstanceInfo[] instances = new OracleInstanceInfo[instanceList.size()];
				for (int i = 0; i < instanceList.size(); i++) {
					instances[i] = ((OracleInstanceNodeInfoModel) instanceList.get(i).getModel()).getInfo();

				}
				PolicyPortalFriend portalFriend = BackupPoliciesManager.sharedInstance().getPolicyFriend(policyResources);
				portalFriend.removeInstanceFromCache(policy, instances);
			}
		}
		// The cursor is restored only after every policy has been handled.
		parentWindow.setCursor(saveCursor);

	}

	/*
	 * Populates all instances with database names
	 */
	OracleInstanceInfo[] getCombinedFullOracleInstanceInfo(OracleInstanceInfo[] partInfoArray,
			OracleInstanceLoader oiLoader) {
		// Returns null when the loader has no map. Otherwise it returns an array of the same
		// length and order as partInfoArray.
		HashMap<String, OracleInstanceInfo> instancesMap = oiLoader.getAllInstances();
		OracleInstanceInfo tempOraInstObj = null;
		OracleInstanceInfo fullOraInstObj = null;
		OracleInstanceInfo fullInstanceArray[] = null;
		String SEPARATOR = ".";

		if (instancesMap != null) {
			fullInstanceArray = new OracleInstanceInfo[partInfoArray.length];
			for (int j = 0; j < partInfoArray.length; j++) {
				tempOraInstObj = partInfoArray[j];
				// The lookup key is host, then ".", then instance name. For example, host "db1"
				// with instance "orcl" gives "db1.orcl".
				fullOraInstObj = instancesMap.get(tempOraInstObj.getHost() + SEPARATOR + tempOraInstObj.getInstanceName());
				if (null != fullOraInstObj) {
					// A match is copied rather than changed in place, and the copy takes the
					// database name from the partial record. An entry with no match keeps the
					// partial object itself.
					tempOraInstObj = new OracleInstanceInfo(fullOraInstObj);
					tempOraInstObj.setDatabaseName(partInfoArray[j].getDatabaseName());
				}
				fullInstanceArray[j] = tempOraInstObj;
			}
		}
		return fullInstanceArray;
	}

}

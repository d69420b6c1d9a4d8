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
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleInstancesPreviewDialog;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.SqlAvailabilityGrpSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlInstancesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlAvailabilityGrpNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;

/**
 * The purpose of this class is to act as a clearing house for the tree nodes
 * and the responses to actions undertaken in the tree.
 */
public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants,
		NBUConstants, LocalizedString, VolumePoolListProvider, AttributesEditorAgent,
		UniqueClientListProvider, EventListener, NBUHelpConstants, PolicySnapshotMethodProvider,
		OperationDelegate, WizardCommandProxy {

    /**
	 * Keep a static cursor
	 */
	final static Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	/**
	 * These dialogs are held in fields so the anonymous button listeners can reach the instance
	 * being shown.
	 */
	private OracleInstancesPreviewDialog oraclePreviewDialog = null;
	private SqlInstancesSelectionDialog sqlInstanceDlg = null;
	private SqlAvailabilityGrpSelectionDialog sqlAvailabilityGrpDlg = null;

    /**
	 * Enables user to preview the selected Oracle Instance Group
	 */
	@Override
	public void previewInstance(OracleInstanceGroupNode node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16))
			debugPrintln(16, "previewInstance(OracleInstanceGroupNode)");

		// The current cursor is saved so it can be restored once the dialog has closed.
		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		OracleInstanceGroupsInfo grpInfo = ((OracleInstanceGroupNodeInfoModel) node.getModel())
				.getInfo();
		// A parent window that is not a Frame is cast to Dialog, so any other Window subclass
		// would throw ClassCastException.
		if (parentWindow instanceof Frame)
			oraclePreviewDialog = new OracleInstancesPreviewDialog((Frame) parentWindow,
					INSTANCES_SELECT, true, null, activeView, grpInfo);
		else
			oraclePreviewDialog = new OracleInstancesPreviewDialog((Dialog) parentWindow,
					INSTANCES_SELECT, true, null, activeView, grpInfo);

		// Any button click only hides the dialog; for a modal dialog this is what lets
		// setVisible(true) return.
		oraclePreviewDialog.addActionListener(new ButtonAdapter() {
			@Override
			public void buttonClicked(ActionEvent e) {
				oraclePreviewDialog.setVisible(false);
			}
		});
		oraclePreviewDialog.refreshPanel();
		oraclePreviewDialog.setVisible(true);
		// A modal dialog blocks in setVisible(true) until a button hides it, so once it returns
		// the dialog can be disposed and the field cleared. A non-modal dialog stays referenced in
		// the field.
		if (oraclePreviewDialog.isModal()) {
			oraclePreviewDialog.dispose();
			oraclePreviewDialog = null;
		}
		parentWindow.setCursor(saveCursor);
	}

	/**
	 * add a new oracle instance
	 */
	@Override
	public void changeNode(OracleInstanceNode node, BackupPoliciesView activeView) {
		BackupPolicyParentNode parentNode = node.getParent();
		OracleInstanceCollection oicollection = null;
		// A node whose parent is not an Oracle instance collection, or has no parent, is ignored.
		if (parentNode != null && parentNode instanceof OracleInstanceCollection) {
			oicollection = (OracleInstanceCollection) parentNode;
		}
		if (oicollection != null) {
			addNewChildNode(oicollection, activeView);
		}
	}

	/**
	 * add a new oracle instance group
	 */
	@Override
	public void changeNode(OracleInstanceGroupNode node, BackupPoliciesView activeView) {

		BackupPolicyParentNode parentNode = node.getParent();
		OracleInstanceGroupCollection oigcollection = null;
		if (parentNode != null && parentNode instanceof OracleInstanceGroupCollection) {
			oigcollection = (OracleInstanceGroupCollection) parentNode;
		}
		if (oigcollection != null) {
			addNewChildNode(oigcollection, activeView);
		}

	}

	/**
	 * Enables user to add a new child node for Sql Instances
	 */
	@Override
	public void addNewChildNode(final SqlInstanceCollection parentNode,
			final BackupPoliciesView activeView) {

		if (Debug.doDebug(16))
			debugPrintln(16, "addNewChildNode(SqlInstanceCollection)");

		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);
		if (parentWindow instanceof Frame)
			sqlInstanceDlg = new SqlInstancesSelectionDialog((Frame) parentWindow, activeView,
					SQL_BROWSE_INSTANCE_TITLE, true, null);
		else
			sqlInstanceDlg = new SqlInstancesSelectionDialog((Dialog) parentWindow, activeView,
					SQL_BROWSE_INSTANCE_TITLE, true, null);

		// The dialog starts with the instances already under the collection selected.
		sqlInstanceDlg.setSelectedInstances(parentNode.getSelectedInstances());
		sqlInstanceDlg.addActionListener(new ButtonAdapter() {
			@Override
			public void buttonClicked(ActionEvent e) {
				// Adding the chosen instances happens here, on the button event, not after
				// setVisible returns.
				SqlPolicyHelper.INSTANCE.processAddInstanceNodeResults(sqlInstanceDlg, parentNode,
						e, activeView);

			}
		});
		sqlInstanceDlg.refreshPanel();
		sqlInstanceDlg.setVisible(true);
		if (sqlInstanceDlg.isModal()) {
			sqlInstanceDlg.dispose();
			sqlInstanceDlg = null;
		}
		parentWindow.setCursor(saveCursor);

	}

	/**
	 * Enables user to add a new child node for SqlAvailabilityGrps
	 */
	@Override
	public void addNewChildNode(final SqlAvailabilityGrpCollection parentNode,
			final BackupPoliciesView activeView) {

		if (Debug.doDebug(16))
			debugPrintln(16, "addNewChildNode(SqlAvaialbilityGrpCollection)");

		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);
		if (parentWindow instanceof Frame)
			sqlAvailabilityGrpDlg = new SqlAvailabilityGrpSelectionDialog((Frame) parentWindow,
					activeView, SQL_BROWSE_AVAILABILITYGRP_TITLE, true, null);
		else
			sqlAvailabilityGrpDlg = new SqlAvailabilityGrpSelectionDialog((Dialog) parentWindow,
					activeView, SQL_BROWSE_AVAILABILITYGRP_TITLE, true, null);

		// The dialog starts with the availability groups already under the collection selected.
		sqlAvailabilityGrpDlg.setSelectedAvailabilityGrps(parentNode.getSelectedAvailabilityGrps());
		sqlAvailabilityGrpDlg.addActionListener(new ButtonAdapter() {
			@Override
			public void buttonClicked(ActionEvent e) {
				SqlPolicyHelper.INSTANCE.processAddAvailabilityGrpNodeResults(sqlAvailabilityGrpDlg,
						parentNode, e, activeView);

			}
		});
		sqlAvailabilityGrpDlg.refreshPanel();
		sqlAvailabilityGrpDlg.setVisible(true);
		if (sqlAvailabilityGrpDlg.isModal()) {
			sqlAvailabilityGrpDlg.dispose();
			sqlAvailabilityGrpDlg = null;
		}
		parentWindow.setCursor(saveCursor);

	}


	/**
	 * Enables user to add to an existing list of Sql Availability Grps
	 */
	@Override
	public void addNewChildNode(SqlAvailabilityGrpNode node,
			BackupPoliciesView activeView) {
		// This assumes the node's parent is a SqlAvailabilityGrpCollection; any other parent
		// throws ClassCastException.
		SqlAvailabilityGrpCollection sic = (SqlAvailabilityGrpCollection) node.getParent();
		addNewChildNode(sic, activeView);

	}


	/**
	 * Enables user to add to an existing list of Sql Instances
	 */
	@Override
	public void addNewChildNode(SqlInstanceNode node,
			BackupPoliciesView activeView) {
		// This assumes the node's parent is a SqlInstanceCollection; any other parent throws
		// ClassCastException.
		SqlInstanceCollection sic = (SqlInstanceCollection) node.getParent();
		addNewChildNode(sic, activeView);

	}

    /**
	 * Deletes the instances from the node
	 */
	@Override
	public void deleteNode(SqlInstanceNode nodes[], BackupPoliciesView activeView) {
		// A null or empty array does nothing, and nothing changes unless the user confirms the
		// delete.
		if (nodes != null && nodes.length > 0 && deleteConfirmed(nodes, activeView)) {
			/* In the edit dialog the delete is deferred: the instances are
			 * stored in a delete list and only removed from the cache here
			 */
			if (activeView instanceof EditClassDialog) {
				// The policy resources and class of nodes[0] are used for the whole array, so all
				// nodes are assumed to belong to one policy.
				DefaultPolicyResources policyResources =
						(DefaultPolicyResources) nodes[0].getPolicyResources();
				PolicyInfo policy =
						((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode()
								.findClass(nodes[0].getClassName()).getModel()).getInfo();
				SqlInstanceInfo[] instanceArray = new SqlInstanceInfo[nodes.length];
				int index = 0;
				for (SqlInstanceNode instanceNode : nodes) {
					SqlInstanceInfo instanceInfo = instanceNode.getModel().getInfo();
					instanceArray[index] = instanceInfo;
					index++;
				}
				BackupPolicyManagerHelper.INSTANCE.addSqlInstanceToDeleteList(policy
						.getPolicyName(), Arrays.asList(instanceArray));
				// The instances leave the cache at once, even though the server-side delete is
				// deferred.
				getPolicyFriend(policyResources).removeInstanceFromCache(policy, instanceArray);
			} else {
				deleteInstances(nodes, activeView);
			}
		}
	}

	private void deleteAvailabilityGrps(SqlAvailabilityGrpNode nodes[],
			BackupPoliciesView activeView) {
		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		// group the availability groups by policy name
		Hashtable<String, ArrayList<SqlAvailabilityGrpNode>> agHashTable =
				new Hashtable<String, ArrayList<SqlAvailabilityGrpNode>>();
		ArrayList<SqlAvailabilityGrpNode> agList;

		// Nodes with a null class name are dropped. Each remaining node goes into the list for its
		// policy, e.g. nodes of policies A, B, A give A -> [n0, n2] and B -> [n1].
		for (int i = 0; i < nodes.length; i++) {
			String className = nodes[i].getClassName();
			if (className != null) {
				if (agHashTable.containsKey(className)) {
					agList = agHashTable.get(className);
				} else {
					agList = new ArrayList<SqlAvailabilityGrpNode>();
				}
				agList.add(nodes[i]);
				agHashTable.put(className, agList);
			}
		}

		boolean success = true;

		SqlAvailabilityGroupInfo[] agInfo = null;
		// nodes[0] supplies the server and subject for every policy in the table, so an empty
		// array would throw here.
		DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0]
				.getPolicyResources();

		// Hashtable enumeration order is unspecified, so policies are processed in no fixed order.
		for (Enumeration<String> classKeys = agHashTable.keys(); classKeys.hasMoreElements();) {
			String className = classKeys.nextElement();
			agList = agHashTable.get(className);

			agInfo = new SqlAvailabilityGroupInfo[agList.size()];
			for (int i = 0; i < agList.size(); i++) {
				agInfo[i] =
						((SqlAvailabilityGrpNodeInfoModel) agList.get(i).getModel()).getInfo();
			}

			PolicyInfo policy =
					((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(
							className).getModel()).getInfo();
			// The first node's class node supplies the generation for the whole group. This relies
			// on every node in the list sharing that class.
			AttributesNode attributesNode =
					agList.get(0).getParent().getClassNode().getAttributes();

			try {
				IPolicyDelegate policyDelegate =
						PortalControl.getServerPortal(policyResources.getSubject(),
								policyResources.getServerName()).getPolicyDelegate();
				// If the policy or attributes node is null, the server call is skipped but success
				// stays true, so the cache removal below still runs.
				if (policy != null && attributesNode != null) {
					// The policy is sent with the generation held by the tree's attributes node.
					// The value left in the policy afterwards is copied back so later edits of
					// this policy start from it.
					policy.getAttributes().setGeneration(
							attributesNode.getAttributes().getGeneration());
					policyDelegate.deleteAvailabilityGroups(policy, agInfo);
					// sync generation number after deleting availability groups
					attributesNode.setGeneration(policy.getAttributes().getGeneration());
				}
			} catch (PortalException e) {
				// The failure is logged with the policy name, status code and message, and the
				// cache removal below is skipped.
				success = false;
				BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
				messageLogger.logMessage(0, format(
						DELETE_CLIENT_FAILED_MSG, new String[] { className,
								String.valueOf(e.getStatusCode()), e.getMessage() }));
			}

			if (success) {
				// The policy is looked up again from the model before its cache entry is changed.
				policy =
						((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(
								className).getModel()).getInfo();
				SqlAvailabilityGroupInfo[] ag = new SqlAvailabilityGroupInfo[agList.size()];
				for (int i = 0; i < agList.size(); i++) {
					ag[i] =
							((SqlAvailabilityGrpNodeInfoModel) agList.get(i).getModel()).getInfo();
				}

				IPolicyDelegate policyDelegate =
						PortalControl.getServerPortal(policyResources.getSubject(),
								policyResources.getServerName()).getPolicyDelegate();
				PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
				portalFriend.removeAvailabilityGrpFromCache(policy, ag);
			}
		}

		parentWindow.setCursor(saveCursor);
	}

	private void deleteInstances(SqlInstanceNode nodes[], BackupPoliciesView activeView) {
		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		// group the instances by policy name
		Hashtable<String, ArrayList<SqlInstanceNode>> instanceHashTable =
				new Hashtable<String, ArrayList<SqlInstanceNode>>();
		ArrayList<SqlInstanceNode> instanceList;

		for (int i = 0; i < nodes.length; i++) {
			String className = nodes[i].getClassName();
			if (className != null) {
				if (instanceHashTable.containsKey(className)) {
					instanceList = instanceHashTable.get(className);
				} else {
					instanceList = new ArrayList<SqlInstanceNode>();
				}
				instanceList.add(nodes[i]);
				instanceHashTable.put(className, instanceList);
			}
		}

		boolean success = true;

		SqlInstanceInfo[] instanceInfo = null;

		// nodes[0] supplies the server and subject for every policy in the table, so an empty
		// array would throw here.
		DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0]
				.getPolicyResources();

		for (Enumeration<String> classKeys = instanceHashTable.keys(); classKeys.hasMoreElements();) {
			String className = classKeys.nextElement();
			instanceList = instanceHashTable.get(className);

			instanceInfo = new SqlInstanceInfo[instanceList.size()];
			for (int i = 0; i < instanceList.size(); i++) {
				instanceInfo[i] = ((SqlInstanceNodeInfoModel) instanceList.get(i).getModel())
						.getInfo();
			}

			PolicyInfo policy =
					((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(
							className).getModel()).getInfo();
			// The first node's class node supplies the generation for the whole group. This relies
			// on every node in the list sharing that class.
			AttributesNode attributesNode =
					instanceList.get(0).getParent().getClassNode().getAttributes();

			try {
				IPolicyDelegate policyDelegate =
						PortalControl.getServerPortal(policyResources.getSubject(),
								policyResources.getServerName()).getPolicyDelegate();
				// If the policy or attributes node is null, the server call is skipped but success
				// stays true, so the cache removal below still runs.
				if (policy != null && attributesNode != null) {
					// The policy is sent with the generation held by the tree's attributes node.
					// The value left in the policy afterwards is copied back so later edits of
					// this policy start from it.
					policy.getAttributes().setGeneration(
							attributesNode.getAttributes().getGeneration());
					policyDelegate.deleteInstance(policy, instanceInfo);
					// sync generation number after deleting instances
					attributesNode.setGeneration(policy.getAttributes().getGeneration());
				}
			} catch (PortalException e) {
				// The failure is logged with the policy name, status code and message, and the
				// cache removal below is skipped.
				success = false;
				BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
				messageLogger.logMessage(0, format(
						DELETE_CLIENT_FAILED_MSG, new String[] { className,
								String.valueOf(e.getStatusCode()), e.getMessage() }));
			}

			if (success) {
				policy =
						((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(
								className).getModel()).getInfo();
				SqlInstanceInfo[] instances = new SqlInstanceInfo[instanceList.size()];
				for (int i = 0; i < instanceList.size(); i++) {
					instances[i] =
							((SqlInstanceNodeInfoModel) instanceList.get(i).getModel()).getInfo();
				}

				IPolicyDelegate policyDelegate =
						PortalControl.getServerPortal(policyResources.getSubject(),
								policyResources.getServerName()).getPolicyDelegate();
				PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
				portalFriend.removeInstanceFromCache(policy, instances);
			}
		}

		parentWindow.setCursor(saveCursor);
	}

	@Override
	public void refreshNode(SqlInstanceCollection node, BackupPoliciesView activeView) {

		// no refresh for sqlinstance nodes
	}

	@Override
	public void refreshNode(SqlAvailabilityGrpCollection node, BackupPoliciesView activeView) {

		// no refresh for SqlAvailabilityGrp nodes
	}

	@Override
	public boolean[] processPasteInstanceNodes(SqlInstanceCollection parentNode,
			SqlInstanceInfo[] nodesInfo, BackupPoliciesView activeView) {

		// There is one flag per pasted instance, at the same index. Entries the loop skips stay
		// false.
		boolean[] success = new boolean[nodesInfo.length];
		activeView.showBusy(true);

		DefaultPolicyResources policyResources =
				(DefaultPolicyResources) parentNode.getPolicyResources();
		PolicyInfo policyInfo =
				((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

		// When the policy is not consistent this returns null rather than an array, so callers
		// must handle null.
		if (!isPolicyConsistent(activeView, parentNode)) {
			activeView.showBusy(false);
			return null;
		}

		IPolicyDelegate policyDelegate =
				PortalControl.getServerPortal(policyResources.getSubject(),
						policyResources.getServerName()).getPolicyDelegate();

		for (int i = 0; i < nodesInfo.length; i++) {

			// A name clash is detected by node string. The user chooses whether to replace the
			// existing instance or skip this one.
			if (parentNode.findChildrenWithName(nodesInfo[i].getNodeString()).hasMoreElements()) {
				//conflict has occurred
				if (AttentionDialog.showYesNoDialogEX(activeView.getParentWindow(), format(
						PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE, new String[] {
								nodesInfo[i].getNodeString(), INSTANCE_LOWERCASE_STRING }),
						format(PASTE_OPTIONS_DIALOG_TITLE, nodesInfo[i].getNodeString()),
						1, 0)) {
					try {

						// A replace is a delete followed by the create below. If the delete fails,
						// the create is not attempted.
						policyDelegate.deleteInstance(policyInfo,
								new SqlInstanceInfo[] { nodesInfo[i] });
						policyDelegate.getPolicyPortalFriend().removeInstanceFromCache(policyInfo,
								new SqlInstanceInfo[] { nodesInfo[i] });

					} catch (PortalException e) {

						String[] args =
								{ INSTANCE_LOWERCASE_STRING, nodesInfo[i].getNodeString(),
										String.valueOf(e.getStatusCode()), e.getLocalizedMessage() };
						activeView.getMessageLogger().logMessage(
								0, format(PASTE_ERROR, args));
						success[i] = false;
						continue;
					}
				} else {

					// A declined replace leaves this entry false and moves to the next instance.
					continue;
				}
			}

			try {
				// Each instance is created in its own call, so one failure does not stop the rest.
				// The cache is updated only after the server accepts it.
				policyDelegate.createInstances(policyInfo, new SqlInstanceInfo[] { nodesInfo[i] });
				policyDelegate.getPolicyPortalFriend().addInstancesToCache(policyInfo,
						new SqlInstanceInfo[] { nodesInfo[i] });
				success[i] = true;

			} catch (PortalException e) {

				String args[] = { INSTANCE_LOWERCASE_STRING, nodesInfo[i].getNodeString(),
						String.valueOf(e.getStatusCode()), e.getLocalizedMessage() };

				activeView.getMessageLogger().logMessage(0,
						format(PASTE_ERROR, args));
				success[i] = false;
			}
		}/* end for  i=0   nodesInfo.length */

		activeView.showBusy(false);
		return success;
	}

	@Override
	public boolean[] processPasteAvailabilityGroupsNodes(SqlAvailabilityGrpCollection parentNode,
			SqlAvailabilityGroupInfo[] nodesInfo, BackupPoliciesView activeView) {

		boolean[] success = new boolean[nodesInfo.length];

		return success;
	}

	
}

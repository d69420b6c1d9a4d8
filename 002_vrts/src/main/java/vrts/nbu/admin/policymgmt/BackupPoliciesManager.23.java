package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.List;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleInstanceGroupsSelectionDialog;
import vrts.nbu.admin.policymgmt.common.OracleInstancesPreviewDialog;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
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
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;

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
		PolicySnapshotMethodProvider,
		OperationDelegate,
		WizardCommandProxy
{

	public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	private OracleInstanceGroupsSelectionDialog oracleInstGroupDlg = null;
	private OracleInstancesPreviewDialog oraclePreviewDialog = null;
	private SqlInstancesSelectionDialog sqlInstanceDlg = null;

    /**
     *  paste Oracle instance nodes to a targeted Oracle instance collection node
     */
    public boolean[] processPasteInstanceGroupNodes(
    OracleInstanceGroupCollection parentNode,
    OracleInstanceGroupsInfo[] nodesInfo,
    BackupPoliciesView activeView)
    {
        // One entry per pasted group, in input order. Entries start false, and only a completed
        // create followed by a cache add sets one to true.
        boolean[] success = new boolean[nodesInfo.length];
        activeView.showBusy(true);
        DefaultPolicyResources policyResources =
            (DefaultPolicyResources) parentNode.getPolicyResources();

        PolicyInfo policyInfo =
            ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

        // Returns null, not an array, when the policy is inconsistent. Callers must tell this
        // apart from an all-false result. The busy state is cleared on this path as well.
        if (!isPolicyConsistent(activeView, parentNode)) {
            activeView.showBusy(false);
            return null;
        }

        IPolicyDelegate policyDelegate =
            PortalControl.getServerPortal(
                policyResources.getSubject(),
                policyResources.getServerName()).getPolicyDelegate();

        for (int i = 0; i < nodesInfo.length; ++i)
        {
            if (parentNode.findChildrenWithName(
                    nodesInfo[i].getGroupName()).hasMoreElements())
            {
                if (!AttentionDialog.showYesNoDialogEX(
                        activeView.getParentWindow(),
                        format(
                            PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE,
                            new String[]{nodesInfo[i].getGroupName(),
                                    INSTANCE_GROUP_LOWERCASE_STRING}),
                        format(
                            PASTE_OPTIONS_DIALOG_TITLE,
                            nodesInfo[i].getGroupName()),
                            1,
                            0))
                {
                    // A declined replace leaves success[i] at its default of false, so false means
                    // both "failed" and "skipped by the user".
                    continue;
                }
                else
                {
                    // Replacing means delete first, then create. If the delete fails, the create
                    // is skipped so the existing group is not duplicated, and the entry stays
                    // false.
                    try
                    {
                        policyDelegate.deleteInstanceGroups(policyInfo,
                            new OracleInstanceGroupsInfo[] {nodesInfo[i]});

						/* update the cache. */
						policyDelegate.getPolicyPortalFriend().removeInstanceGroupsFromCache(policyInfo,
							new OracleInstanceGroupsInfo[] {nodesInfo[i]});

                    }
                    catch (PortalException e)
                    {
                        activeView.getMessageLogger().logMessage(
                            0,
                            format(
                                PASTE_ERROR,
                                new String[] {
                                    INSTANCE_GROUP_LOWERCASE_STRING,
                                    nodesInfo[i].getGroupName(),
                                    String.valueOf(e.getStatusCode()),
                                    e.getLocalizedMessage()
                            }));
                        success[i] = false;
                        continue;
                    }
                }
            }

            try
            {
                    // Each group is sent in its own one-element call, so one failure does not stop
                    // the remaining groups from being pasted.
                    policyDelegate.createInstanceGroups(policyInfo,
                                                new OracleInstanceGroupsInfo[] {nodesInfo[i]});

					/* update the cache. */
					policyDelegate.getPolicyPortalFriend().addInstanceGroupsToCache(policyInfo,
                                                new OracleInstanceGroupsInfo[] {nodesInfo[i]});

					success[i] = true;
				}
            catch (PortalException e)
            {
                activeView.getMessageLogger().logMessage(
                    0,
                    format(
                        PASTE_ERROR,
                        new String[] {
                            INSTANCE_GROUP_LOWERCASE_STRING,
                            nodesInfo[i].getGroupName(),
                            String.valueOf(e.getStatusCode()),
                            e.getLocalizedMessage()
                    }));
                success[i] = false;
            }
        }

        activeView.showBusy(false);
        return success;
    }

	// Operation on SQL Node

	/**
	* Paste  SQL instance nodes to a targeted SQL instance collection node
	*/
	public boolean[] processPasteInstanceGroupNodes(
		SqlInstanceGroupCollection parentNode,
		SqlInstgrpInfo[] nodesInfo,
		BackupPoliciesView activeView)
	{
		boolean[] success = new boolean[nodesInfo.length];
		activeView.showBusy(true);
		DefaultPolicyResources policyResources =
			(DefaultPolicyResources) parentNode.getPolicyResources();

		PolicyInfo policyInfo =
			((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

		// Same contract as the Oracle paste: null when the policy is inconsistent, otherwise one
		// flag per group, with false for both skipped and failed groups.
		if (!isPolicyConsistent(activeView, parentNode)) {
			activeView.showBusy(false);
			return null;
		}

		IPolicyDelegate policyDelegate =
			PortalControl.getServerPortal(
			policyResources.getSubject(),
			policyResources.getServerName()).getPolicyDelegate();

		for (int i = 0; i < nodesInfo.length; ++i)
		{
			if (parentNode.findChildrenWithName(
				nodesInfo[i].getGroupName()).hasMoreElements())
			{
				if (!AttentionDialog.showYesNoDialogEX(
					activeView.getParentWindow(),
					format(
					PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE,
					new String[]{nodesInfo[i].getGroupName(),
							INSTANCE_GROUP_LOWERCASE_STRING}),
							format(
							PASTE_OPTIONS_DIALOG_TITLE,
							nodesInfo[i].getGroupName()),
							1,
							0))
				{
					continue;
				} else
				{
					try
					{
						// As in the Oracle paste, a failed delete skips the create for this group.
						policyDelegate.deleteInstanceGroups(policyInfo,
							new SqlInstgrpInfo[] {nodesInfo[i]});

						/* update the cache. */
						policyDelegate.getPolicyPortalFriend().removeInstanceGroupsFromCache(policyInfo,
							new SqlInstgrpInfo[] {nodesInfo[i]});

					} catch (PortalException e)
					{
						activeView.getMessageLogger().logMessage(
							0,
                            format(
                            PASTE_ERROR,
                            new String[] {
                            INSTANCE_GROUP_LOWERCASE_STRING,
                            nodesInfo[i].getGroupName(),
                            String.valueOf(e.getStatusCode()),
                            e.getLocalizedMessage()
                            }));
						success[i] = false;
						continue;
					}
				}
			}

			try
			{
				policyDelegate.createInstanceGroups(policyInfo,
					new SqlInstgrpInfo[] {nodesInfo[i]});

				/* update the cache. */
				policyDelegate.getPolicyPortalFriend().addInstanceGroupsToCache(policyInfo,
                                                new SqlInstgrpInfo[] {nodesInfo[i]});
				success[i] = true;
			} catch (PortalException e)
			{
				activeView.getMessageLogger().logMessage(
				0,
				format(
				PASTE_ERROR,
				new String[] {
				INSTANCE_GROUP_LOWERCASE_STRING,
				nodesInfo[i].getGroupName(),
				String.valueOf(e.getStatusCode()),
				e.getLocalizedMessage()
				}));
				success[i] = false;
			}
		}

		activeView.showBusy(false);
		return success;
	}

    /**
     *  deleteNode - remove the given instance groups from their policies.
     *
     */
    public void deleteNode(OracleInstanceGroupNode[] nodes,
        BackupPoliciesView activeView) {

        if (!deleteConfirmed(nodes, activeView)) {
            return;
        }

        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        // group the selected nodes by policy name
        Hashtable<String, ArrayList<OracleInstanceGroupNode>> instanceHashTable =
            new Hashtable<String, ArrayList<OracleInstanceGroupNode>> ();
        // Groups the selected nodes by policy name so that each policy gets a single delete call
        // covering all of its groups.
        for (int i = 0; i < nodes.length; i++ ) {
            String className = nodes[i].getClassName();
            ArrayList<OracleInstanceGroupNode> instanceList;
            if (instanceHashTable.containsKey(className)) {
                instanceList = instanceHashTable.get(className);
            } else {
                instanceList = new ArrayList<OracleInstanceGroupNode>();

            }
            instanceList.add(nodes[i]);
            instanceHashTable.put(className, instanceList);
        }

        OracleInstanceGroupsInfo[] groupInfo = null;
        // The resources of the first node are used for every policy. This needs at least one node,
        // and all nodes must belong to the same server and subject.
        DefaultPolicyResources policyResources =
            (DefaultPolicyResources) nodes[0].getPolicyResources();

        // Hashtable key order is unspecified, so policies are processed in no fixed order. A
        // failure in one policy is logged and does not stop the others.
        Enumeration<String> classKeys = instanceHashTable.keys();
        while (classKeys.hasMoreElements()) {
            String className = classKeys.nextElement();

            ArrayList<OracleInstanceGroupNode> grpNodeList = instanceHashTable.get
                (className);
            groupInfo = new OracleInstanceGroupsInfo[grpNodeList.size()];
            List<OracleInstanceGroupsInfo> deleteGroupList = new ArrayList<OracleInstanceGroupsInfo>();
            for (int i = 0; i < grpNodeList.size(); i++) {
                groupInfo[i] = ((OracleInstanceGroupNodeInfoModel)
                        grpNodeList.get(i).
                        getModel()).getInfo();
                deleteGroupList.add(groupInfo[i]);
            }

            // Assumes findClass finds the policy by this name; the result is dereferenced without
            // a check.
            PolicyInfo policy =
                ((ClassNodeInfoModel)
                 policyResources.getPolicyModel().getRootNode().findClass(
                     className)
                 .getModel()).getInfo();

            // Inside the edit dialog nothing is sent to the server here: the groups are queued per
            // policy name for later deletion, and only the cache is updated so the dialog stops
            // showing them.
            if (activeView instanceof EditClassDialog) {
                // in the edit dialog only record the groups for deletion
                // and update the cache

                BackupPolicyManagerHelper.INSTANCE.
                    addOracleInstanceGroupToDeleteList(className,
                        deleteGroupList);

				getPolicyFriend( policyResources).removeInstanceGroupsFromCache( policy, groupInfo) ;

            } else {

                boolean success = false;

                IPolicyDelegate policyDelegate = null;

                // attributes of the class node that contains the instance groups
                AttributesNode attributesNode = grpNodeList.get(0).
                    getParent().getClassNode().getAttributes();

                try {

				    policyDelegate =
					        PortalControl.getServerPortal(
					            policyResources.getSubject(),
					            policyResources.getServerName()).getPolicyDelegate();

					// With no policy or no attributes node, no server call is made, success stays
					// false, the cache is left as is and no message is logged.
					if (policy != null && attributesNode != null) {
							// Copies the node's generation into the policy before the server call
							// and copies the returned generation back after it, so the next update
							// sent from this node carries the generation the server now holds.
							policy.getAttributes().setGeneration(attributesNode.getAttributes().getGeneration());

							policyDelegate.deleteInstanceGroups(policy, groupInfo);

							attributesNode.setGeneration(policy.getAttributes().getGeneration());

							success = true;

					}
				}
                catch (PortalException e) {
                    BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
                        messageLogger.logMessage(0,
                            format(DELETE_CLIENT_FAILED_MSG,
                                   new String[] {
                                       className,
                                       String.valueOf(e.
                                getStatusCode()),
                                       e.getMessage()}));
                    }

                // The cache is touched only after the server deletion succeeded; a failed deletion
                // leaves cache and tree unchanged.
                if (success) {

                    // Get updated PolicyInfo object
                    policy =
                        ((ClassNodeInfoModel)
                         policyResources.getPolicyModel().getRootNode().findClass(
                             className)
                         .getModel()).getInfo();

					OracleInstanceGroupsInfo[] tGroups = new
						OracleInstanceGroupsInfo[grpNodeList.size()];

					for (int i = 0; i < grpNodeList.size(); i++)
                    {
                        tGroups[i] = ((OracleInstanceGroupNodeInfoModel)
                                      grpNodeList.get(i).
                                      getModel()).getInfo();
                    }

					/* update the cache. */
					policyDelegate = PortalControl.getServerPortal(
					                policyResources.getSubject(),
					                policyResources.getServerName()).getPolicyDelegate();
					 PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();

					portalFriend.removeInstanceGroupsFromCache( policy, tGroups);

                }
            }

        }

        // Restored only on normal return. An exception other than PortalException would leave the
        // wait cursor in place.
        parentWindow.setCursor(saveCursor);
        return;
                  }

	/**
	 * <b>New Oracle Instance Group Node</b>
	 * <p>
	 * Browse-for-Oracle-Instance-Group.
	 */
	public void addNewChildNode(
	    OracleInstanceGroupCollection parentNode,
	    final BackupPoliciesView activeView)
	{
		if (Debug.doDebug(16))
		{
			debugPrintln(
			    16,
			    "addNewChildNode(OracleInstanceGroupCollection)");
		}

		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		/* Create a modal dialog owned by the parent window. */
		if (parentWindow instanceof Frame)
		{
			// The dialog is kept in a field so the shared button listener can reach it through
			// BackupPoliciesManager.this. The parent window must be a Frame or a Dialog; any other
			// Window fails the cast below.
			this.oracleInstGroupDlg =
			    new OracleInstanceGroupsSelectionDialog(
				(Frame) parentWindow,
				BROWSE_INSTANCE_GROUP_TITLE,
				true,
				null,
				activeView);
		}
		else
		{
			this.oracleInstGroupDlg =
			    new OracleInstanceGroupsSelectionDialog(
				(Dialog) parentWindow,
				BROWSE_INSTANCE_GROUP_TITLE,
				true,
				null,
				activeView);
		}

		/* sync dialog with current node */

		this.oracleInstGroupDlg.setSelectedInstanceGroups(
		    parentNode.getSelectedGroups());

		/*
		 * Set the button callback (shared by all buttons): need to find out
		 * which button
		 */
		this.oracleInstGroupDlg.addActionListener(new
			ButtonAdapter()
		{
		    public void buttonClicked(ActionEvent e)
	    {
		    processAddOracleInstanceGroupNodeResults(
			    BackupPoliciesManager.this.oracleInstGroupDlg,
			    parentNode,
			    e,
			    activeView);
	    }
	});

		/* re draw with refresh() */
		this.oracleInstGroupDlg.refreshPanel();

		// The cursor is restored before showing the dialog because setVisible on a modal dialog
		// blocks until the dialog closes.
		parentWindow.setCursor(saveCursor);
		this.oracleInstGroupDlg.setVisible(true);

		// For a modal dialog, setVisible has returned only after it closed, so it can be disposed
		// and the field cleared here.
		if (this.oracleInstGroupDlg.isModal())
		{
			this.oracleInstGroupDlg.dispose();
			this.oracleInstGroupDlg = null;
		}
	}

	/**
	 * <b>New Oracle Instance Group Node</b>
	 * <p>
	 * Browse-for-Oracle-Instance-Group from the parent collection of the node.
	 */
	public void addNewChildNode(
	    OracleInstanceGroupNode node,
	    final BackupPoliciesView activeView)
	{
		if (Debug.doDebug(16))
		{
			debugPrintln(
			    16,
			    "addNewChildNode(OracleInstanceGroupNode)");
		}

		// Editing from a group node opens the same browse dialog as its collection. The parent is
		// cast without a check.
		addNewChildNode(
		    (OracleInstanceGroupCollection) node.getParent(),
		    activeView);
	}

	/* Previews the Oracle Instances part of a given Oracle Instance Groups. */

	public void previewInstance(
	    OracleInstanceGroupNode node,
	    final BackupPoliciesView activeView)
	{
		if (Debug.doDebug(16))
		{
			debugPrintln(
			    16,
			    "previewInstance(OracleInstanceGroupNode)");
		}

		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		OracleInstanceGroupsInfo grpInfo =
		    ((OracleInstanceGroupNodeInfoModel) node.getModel()).getInfo();

		/* Create a modal dialog owned by the parent window. */
		if (parentWindow instanceof Frame)
		{
			this.oraclePreviewDialog =
			    new OracleInstancesPreviewDialog(
				(Frame) parentWindow,
				INSTANCES_SELECT,
				true,
				null,
				activeView,
				grpInfo);
		}
		else
		{
			this.oraclePreviewDialog =
			    new OracleInstancesPreviewDialog(
				(Dialog) parentWindow,
				INSTANCES_SELECT,
				true,
				null,
				activeView,
				grpInfo);
		}

		/*
		 * Set the button callback (shared by all buttons): any button hides
		 * the dialog
		 */

		this.oraclePreviewDialog.addActionListener(
		    new ButtonAdapter()
	{
		public void buttonClicked(ActionEvent e)
	    {
		    BackupPoliciesManager.this.oraclePreviewDialog.setVisible(false);
	    }
	});

		/* re draw with refresh() */
		this.oraclePreviewDialog.refreshPanel();

		// The dialog is modal, so this blocks, and the parent window keeps the wait cursor until
		// the preview closes; any button only hides it.
		this.oraclePreviewDialog.setVisible(true);

		if (this.oraclePreviewDialog.isModal())
		{
			this.oraclePreviewDialog.dispose();
			this.oraclePreviewDialog = null;
		}

		// Restored after the preview closes, unlike the browse dialogs, which restore the cursor
		// before they are shown.
		parentWindow.setCursor(saveCursor);
	}

	/**
	 * Change Oracle Instance Node
	 */
	public void changeNode(
	    OracleInstanceNode node,
	    BackupPoliciesView activeView)
	{

		// Changing an instance reopens the browse dialog of its collection. If the parent is
		// missing or of another type, nothing happens.
		BackupPolicyParentNode parentNode = node.getParent();
		OracleInstanceCollection oicollection = null;
		if (parentNode != null && parentNode instanceof OracleInstanceCollection)
		{
			oicollection = (OracleInstanceCollection) parentNode;
		}

		if (oicollection != null)
		{
			addNewChildNode(oicollection, activeView);
		}
	}

	/**
	 * Change Oracle Instance Group Node
	 */
	public void changeNode(
	    OracleInstanceGroupNode node,
	    BackupPoliciesView activeView)
	{

		// Changing a group reopens the group browse dialog of its collection. If there is no such
		// parent, nothing happens.
		BackupPolicyParentNode parentNode = node.getParent();
		OracleInstanceGroupCollection oigcollection = null;
		if (parentNode != null && parentNode instanceof OracleInstanceGroupCollection)
		{
			oigcollection = (OracleInstanceGroupCollection) parentNode;
		}

		if (oigcollection != null)
		{
			addNewChildNode(oigcollection, activeView);
		}
	}

	/**
	 * Change NAS Storage Node
	 */
	public void changeNode(NASStorageNode node, BackupPoliciesView activeView) {

		// Changing a NAS storage node reopens the browse dialog of its storage collection. If
		// there is no such parent, nothing happens.
		BackupPolicyParentNode parentNode = node.getParent();
		NASStorageCollection nasArrayCollection = null;
		if ((parentNode != null) && parentNode instanceof NASStorageCollection) {
			nasArrayCollection = (NASStorageCollection) parentNode;
		}

		if (nasArrayCollection != null) {
			addNewChildNode(nasArrayCollection, activeView);
		}
	}


	/**
	 * SQL Add Instance Node to a Target Node
	 */
	public void addNewChildNode(final SqlInstanceCollection parentNode,
			final BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			debugPrintln(16,
					"addNewChildNode(SqlInstanceCollection)");
		}

		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		/* Create a modal dialog owned by the parent window. */
		if (parentWindow instanceof Frame) {
			// Same modal pattern as the Oracle browse dialog: the parent must be a Frame or a
			// Dialog, and the field is cleared once the dialog closes.
			sqlInstanceDlg = new SqlInstancesSelectionDialog(
					(Frame) parentWindow, activeView,
					SQL_BROWSE_INSTANCE_TITLE, true, null);
		} else {
			sqlInstanceDlg = new SqlInstancesSelectionDialog(
					(Dialog) parentWindow, activeView,
					SQL_BROWSE_INSTANCE_TITLE, true, null);
		}

		/* sync dialog with current node */

		sqlInstanceDlg.setSelectedInstances(parentNode.getSelectedInstances());

		/*
		 * Set the button callback (shared by all buttons): need to find out
		 * which button
		 */
		sqlInstanceDlg.addActionListener(new ButtonAdapter() {
			public void buttonClicked(ActionEvent e) {

				// Button results for the SQL dialog are handled by SqlPolicyHelper instead of by
				// this class.
				SqlPolicyHelper.INSTANCE.processAddInstanceNodeResults(BackupPoliciesManager.this.sqlInstanceDlg,
                                parentNode,
				e,
				activeView);
			}
		});
		/* re draw with refresh() */
		sqlInstanceDlg.refreshPanel();
		// Blocks until the modal dialog closes, so the wait cursor set above stays on the parent
		// window while the dialog is open.
		sqlInstanceDlg.setVisible(true);
		if (sqlInstanceDlg.isModal()) {
			sqlInstanceDlg.dispose();
			sqlInstanceDlg = null;
		}

		parentWindow.setCursor(saveCursor);
	}
}

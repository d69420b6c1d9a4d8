/*
 * Provides the backup-selections tab of the policy editor. It shows a table of the policy's
 * selections and, when the client list type is nonzero, one of two radio panels that choose the
 * selection-list type: the Oracle panel for class type 4, the SQL panel for class type 15. showTab
 * picks the panel and the action set, then clicks the button matching the stored list type, which
 * runs that panel's listener. On a user change the listeners confirm with the user, remove
 * existing selections, store the new type and add default selections; the Oracle listener also
 * rewrites snapshot-related attributes in the policy cache and the shared attributes panel, and
 * drops schedules the new type cannot keep. A shared isTabEvent flag, true until the first radio
 * event is handled, makes that first tab-driven click only refresh the table.
 */
package vrts.nbu.admin.policymgmt.dialogs.policy;

import java.awt.Cursor;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.adapter.BrowseAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.ChangeAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.DeleteAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.InsertAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.policymgmt.nas.common.table.NASStorageVolumeListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.shared.NBUConstants;

/**
 * The EditClassFilesPanel is the panel that allows the user to modify the files in a backup class.
 */
public class EditClassFilesPanel extends EditClassElementsPanel
	implements LocalizedString, NBUHelpConstants, NBUConstants, EditClassOptionalTabPanel {

    /**
     * Oracle selection-type radio panel; built in initComponents and made visible by showTab only
     * for class type 4 with a nonzero client list type.
     */
    private JPanel oraBSTypePanel = null;

    private JVRadioButton rdoOraWholeDB;
    private JVRadioButton rdoOraPartialTablespace;
    private JVRadioButton rdoOraPartialDatafiles;
    private JVRadioButton rdoOraFRA;
    private JVRadioButton rdoOraDumpArea;
    private JVRadioButton rdoOraDFCopyArea;

    /**
     * SQL selection-type radio panel; made visible by showTab only for class type 15 with a
     * nonzero client list type.
     */
    private JPanel sqlBSTypePanel = null;

    private JVRadioButton rdoSqlWholeDB;
    private JVRadioButton rdoSqlFileGroups;
    private JVRadioButton rdoSqlFiles;

    /**
     * Each adapter takes this panel as its target; the arrays below choose which of them the
     * button row offers.
     */
    private OperationAdapter changeAction = new ChangeAdapter(this);
    private OperationAdapter newAction = new NewAdapter(this);
    private OperationAdapter insertAction = new InsertAdapter(this);
    private OperationAdapter deleteAction = new DeleteAdapter(this);
    private OperationAdapter browseAction = new BrowseAdapter(this);

    /**
     * Action set used when the client list type is zero; the Oracle and SQL sets below offer
     * browse in place of insert.
     */
    private OperationAdapter[] oldActions = {newAction, insertAction, deleteAction, changeAction};

	private OperationAdapter[] newORAActions = { newAction, browseAction, changeAction, deleteAction };
	private OperationAdapter[] newSQLActions = { newAction, browseAction, changeAction, deleteAction };

    /**
     * Shared attributes tab; the Oracle listener updates its checkboxes so they stay in step with
     * the cached attributes it rewrites.
     */
    private EditAttributesPanel editAttributesPanel;
    private ClassNodeProvider classNodeProvider_;
    /**
     * True until either listener has handled its first event; while true, a listener only
     * refreshes the table and removes or rewrites nothing, so the doClick that showTab issues for
     * the stored type leaves the policy as it is. Neither listener sets it back to true.
     */
    private boolean isTabEvent = true;

	private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	/**
	 * Snapshot method written for list types 6 and 5, and the value compared, ignoring case, to
	 * decide whether a move to type 5 keeps the existing snapshot settings.
	 */
	private static final String ORACLE_SHARE_SNAPSHOT_METHOD = "remote_vxfs";
	private static final String ORACLE_SHARE_MAX_SNAPSHOTS = "max_snapshots";

    /**
     * The attributes panel is kept so list-type changes can update its checkboxes together with
     * the cached policy; classNodeProvider is kept for the cache writes and schedule removal in
     * the Oracle listener.
     */
    public EditClassFilesPanel(OperationDelegate opDelegate, BackupPoliciesView view, ClassNodeProvider classNodeProvider,
		EditAttributesPanel attributesPanel, AbstractColumnModel filesPanel) {
	super(opDelegate, view, classNodeProvider, filesPanel);

	 // save for later reference
        this.editAttributesPanel = attributesPanel;
        this.classNodeProvider_ = classNodeProvider;

	tablePane.setSortable(false);
	initComponents();
    }

    /**
     * Both type panels go in the same cell at row 0, and showTab makes at most one of them
     * visible; the table sits in row 1 with the only vertical weight, so it takes the extra
     * height. Listeners are registered right after each builder runs because the radio buttons
     * exist only from then on.
     */
    private void initComponents() {
	oraBSTypePanel = oracleBackupSelectionTypePanel();
	GUIHelper.addTo(this, oraBSTypePanel, 0, 0, 1, 1, 1.0, 0.0, 18, 1,
		new Insets(0, 5, 0, 5), 0, 0);
	registerOraRadioButtonActions();

	sqlBSTypePanel = sqlBackupSelectionTypePanel();
	GUIHelper.addTo(this, sqlBSTypePanel, 0, 0, 1, 1, 1.0, 0.0, 18, 1,
		new Insets(0, 5, 0, 5), 0, 0);
	registerSqlRadioButtonActions();

	this.addTablePanel();
	GUIHelper.addTo(this, tablePanel, 0, 1, 1, 1, 1.0, 1.0, 18, 1,
		new Insets(0, 5, 0, 5), 0, 0);
	table.setStretchToViewportHeight(true);
    }

    private void registerOraRadioButtonActions() {
	OraBkpSelectionListner listner = new OraBkpSelectionListner();
	rdoOraDFCopyArea.addActionListener(listner);
	rdoOraDumpArea.addActionListener(listner);
	rdoOraFRA.addActionListener(listner);
	rdoOraPartialDatafiles.addActionListener(listner);
	rdoOraPartialTablespace.addActionListener(listner);
	rdoOraWholeDB.addActionListener(listner);
    }

    private void registerSqlRadioButtonActions() {
	SqlBkpSelectionListner listner = new SqlBkpSelectionListner();
	rdoSqlFiles.addActionListener(listner);
	rdoSqlFileGroups.addActionListener(listner);
	rdoSqlWholeDB.addActionListener(listner);
    }

    /**
     * Six buttons stacked in rows 0 to 5 by pre-incrementing gridY; the ButtonGroup keeps at most
     * one selected, and their order follows list types 1 to 6 as used by updateOraBSTypeSelection.
     */
    private JPanel oracleBackupSelectionTypePanel() {
	JPanel rdoPanel = new JPanel(new GridBagLayout());
	int gridY = 0;
	Insets insetObj = new Insets(0, 5, 0, 0);
	rdoOraWholeDB = new JVRadioButton(LABEL_BACKUP_WHOLE_DATABASE);
	GUIHelper.addTo(rdoPanel, rdoOraWholeDB, 0, gridY, insetObj, 2, 1.0, 0.25, 0, 0);

	rdoOraPartialTablespace = new JVRadioButton(LABEL_BACKUP_PARTIAL_DB_TABLE);
	GUIHelper.addTo(rdoPanel, rdoOraPartialTablespace, 0, ++gridY, insetObj, 2, 1.0, 0.25, 0, 0);

	rdoOraPartialDatafiles = new JVRadioButton(LABEL_BACKUP_PARTIAL_DB_FILES);
	GUIHelper.addTo(rdoPanel, rdoOraPartialDatafiles, 0, ++gridY, insetObj, 2, 1.0, 0.25, 0, 0);

	rdoOraFRA = new JVRadioButton(LABEL_BACKUP_FRA);
	GUIHelper.addTo(rdoPanel, rdoOraFRA, 0, ++gridY, insetObj, 2, 1.0, 0.25, 0, 0);

	rdoOraDumpArea = new JVRadioButton(LABEL_BACKUP_DUMP_AREA);
	GUIHelper.addTo(rdoPanel, rdoOraDumpArea, 0, ++gridY, insetObj, 2, 1.0, 0.25, 0, 0);

	rdoOraDFCopyArea = new JVRadioButton(LABEL_BACKUP_DF_COPY_AREA);
	GUIHelper.addTo(rdoPanel, rdoOraDFCopyArea, 0, ++gridY, insetObj, 2, 1.0, 0.25, 0, 0);

	ButtonGroup rdoBtnGroup = new ButtonGroup();
	rdoBtnGroup.add(rdoOraWholeDB);
	rdoBtnGroup.add(rdoOraPartialTablespace);
	rdoBtnGroup.add(rdoOraPartialDatafiles);
	rdoBtnGroup.add(rdoOraFRA);
	rdoBtnGroup.add(rdoOraDumpArea);
	rdoBtnGroup.add(rdoOraDFCopyArea);

	return rdoPanel;
    }

    /**
     * Row 0 holds a prompt label; the three buttons follow in rows 1 to 3 with a deeper left inset
     * so they sit indented under it.
     */
    private JPanel sqlBackupSelectionTypePanel() {
	JPanel rdoPanel = new JPanel(new GridBagLayout());
	int gridY = 0;
	JVLabel lblSelect = new JVLabel(SQL_OBJECT_SELECT);
	GUIHelper.addTo(rdoPanel, lblSelect, 0, gridY, new Insets(0, 5, 0, 0), 2, 0.0, 0.0, 0,
		0);

	Insets insetObj = new Insets(0, 20, 0, 0);
	rdoSqlWholeDB = new JVRadioButton(LABEL_BACKUP_WHOLE_DATABASE);
	GUIHelper.addTo(rdoPanel, rdoSqlWholeDB, 0, ++gridY, insetObj, 2, 1.0, 0.25, 0, 0);

	rdoSqlFileGroups = new JVRadioButton(LABEL_BACKUP_FILEGROUPS);
	GUIHelper.addTo(rdoPanel, rdoSqlFileGroups, 0, ++gridY, insetObj, 2, 1.0, 0.25, 0, 0);

	rdoSqlFiles = new JVRadioButton(LABEL_BACKUP_FILES);
	GUIHelper.addTo(rdoPanel, rdoSqlFiles, 0, ++gridY, insetObj, 2, 1.0, 0.25, 0, 0);

	ButtonGroup rdoBtnGroup = new ButtonGroup();
	rdoBtnGroup.add(rdoSqlWholeDB);
	rdoBtnGroup.add(rdoSqlFileGroups);
	rdoBtnGroup.add(rdoSqlFiles);

	return rdoPanel;
    }

    /**
     * Returns the files node of the current class node, or null when no class node is set.
     */
    public BackupPolicyLeafNode getParentNode() {
	if (this.getClassNode() != null) {
	    return this.getClassNode().getFiles();
	} else {
	    return null;
	}
    }

    /**
     * Example: with a NAS storage volume column model, class type 0x31 gives true and any other
     * type false; with any other column model, types 0x23 and 0x31 give false and every other type
     * true. getClassNode() is used without a null check, so a class node must be set.
     */
    public boolean isTabAllowed() {
		int selectedClassType = getClassNode().getClassType();

		// the NAS storage volume list is shown only for class type 0x31
		if (getTableModel().getColumnModel() instanceof NASStorageVolumeListColumnModel) {
			return selectedClassType == 0x31;
		} else if (selectedClassType == 0x23 || selectedClassType == 0x31) {
			return false;
		} else {
			return true;
		}
    }

    public boolean isApplyButtonAllowed() {
	boolean applyAllowed = true;
	return applyAllowed;
    }

    /**
     * Remove existing Backupnodes.
     */
    public void removeExistingBackupNodes() {
	ClassNodeInfoModel classModel = (ClassNodeInfoModel) this.getClassNode().getModel();
	PolicyInfo policy = classModel.getInfo();
	BackupSelectionInfo[] selections = policy.getBackupSelections();
	ServerPortal serverPortal = PortalControl.getServerPortal(this.getView().getUIArgumentSupplier());
	removeAllBackupSelections(policy, selections, serverPortal);

    }

    /**
     * Class type 15 gets the SQL help topic whatever its client list type, while class type 4 gets
     * the Oracle topic only with a nonzero client list type; everything else, including type 4
     * with list type zero, falls back to the general files-tab help.
     */
    public String getHelpID() {
	int ctype = this.getClassNode().getClassType();
	String help_id = "";

	if (ctype == 15) {
	    help_id = "HSIDD_POLICY_SQL_BACKUPSELECTION_PANEL";
	} else if (ctype == 4 && (this.getClassNode().getAttributes().getClientListType() != 0)) {
	    help_id = "HJIDD_ORACLE_BKUP_SELECTION_PANEL";
	} else {
		help_id = "BPMFilesTabHelp";
	}
	return help_id;
    }

    /**
     * The outer button panel is removed and the window packed first, so the layout starts from the
     * type-panel form; a zero client list type then restores the classic action set,
     * double-click-to-change and the button panel. A nonzero client list type with a class type
     * other than 4 or 15 changes neither the panels nor the actions. super.showTab runs last in
     * every case.
     */
    public void showTab() {

	if (outerButtonPanel != null) {
	    this.remove(outerButtonPanel);
	    this.getView().getParentWindow().pack();
	}

	if ((this.getClassNode().getAttributes().getClientListType()) != 0) {

	    int ctype = this.getClassNode().getClassType();
	    if (ctype == 4) {
		if (sqlBSTypePanel != null) {
		    sqlBSTypePanel.setVisible(false);
		}
		if (oraBSTypePanel != null) {
		    oraBSTypePanel.setVisible(true);
		    // Clicking the stored type's button fires OraBkpSelectionListner; while isTabEvent is
		    // still true this only refreshes the table.
		    updateOraBSTypeSelection();
		}
		this.setActions(newORAActions);
	    } else if (ctype == 15) {
		if (oraBSTypePanel != null) {
		    oraBSTypePanel.setVisible(false);
		}
		if (sqlBSTypePanel != null) {
		    sqlBSTypePanel.setVisible(true);
		    updateSqlBSTypeSelection();
		}
		this.setActions(newSQLActions);
	    }
	} else {
	    this.setActions(oldActions);
	    this.registerDoubleClickAction(changeAction);
	    if (oraBSTypePanel != null) {
		oraBSTypePanel.setVisible(false);
	    }
	    if (sqlBSTypePanel != null) {
		sqlBSTypePanel.setVisible(false);
	    }
	    outerButtonPanel.repaint();
	    outerButtonPanel.setVisible(true);
	    this.getView().getParentWindow().pack();

	}
	super.showTab();
    }

    /**
     * doClick fires the action listener even when the button is already selected; a stored type
     * outside 1 to 6 leaves every button as it is.
     */
    private void updateOraBSTypeSelection() {

	int selectionListType = this.getClassNode().getAttributes().getBackupSelectionListType();
	switch (selectionListType) {
	case 1: // Whole db
	    rdoOraWholeDB.doClick();
	    break;
	case 2: // partial tablespace
	    rdoOraPartialTablespace.doClick();
	    break;
	case 3: // partial files
	    rdoOraPartialDatafiles.doClick();
	    break;
	case 4: // Flash recover
	    rdoOraFRA.doClick();
	    break;
	case 5: // Dump area
	    rdoOraDumpArea.doClick();
	    break;
	case 6: // dataFile copy area
	    rdoOraDFCopyArea.doClick();
	    break;
	}
    }

    /**
     * Only types 1, 3 and 7 have SQL buttons; any other stored value selects nothing and fires no
     * listener.
     */
    private void updateSqlBSTypeSelection() {

	int selectionListType = this.getClassNode().getAttributes().getBackupSelectionListType();
	switch (selectionListType) {
	case 1: // Whole db
	    rdoSqlWholeDB.doClick();
	    break;
	case 3: // partial files
	    rdoSqlFiles.doClick();
	    break;
	case 7: // filegroups
	    rdoSqlFileGroups.doClick();
	    break;
	}
    }

    // Action listners for oracle radio button panel
    private class OraBkpSelectionListner implements ActionListener {
	/**
	 * Maps the source button to its list type (FRA 4, dump area 5, datafiles 3, tablespace 2,
	 * whole database 1, datafile copy area 6), then clears the shared isTabEvent flag, so only the
	 * first event handled counts as tab-driven. The table is redrawn only when the change went
	 * through.
	 */
	public void actionPerformed(ActionEvent aEvent) {
	    boolean isSucess = true;
	    if (aEvent.getSource() == rdoOraFRA) {
		isSucess = performActionOnSelection(4);
	    } else if (aEvent.getSource() == rdoOraDumpArea) {
		isSucess = performActionOnSelection(5);
	    } else if (aEvent.getSource() == rdoOraPartialDatafiles) {
		isSucess = performActionOnSelection(3);
	    } else if (aEvent.getSource() == rdoOraPartialTablespace) {
		isSucess = performActionOnSelection(2);
	    } else if (aEvent.getSource() == rdoOraWholeDB) {
		isSucess = performActionOnSelection(1);
	    } else if (aEvent.getSource() == rdoOraDFCopyArea) {
		isSucess = performActionOnSelection(6);
	    }
	    isTabEvent = false;
	    if (isSucess) {
		updateTable();
	    }
	}

		/**
		 * For a user event, selections are removed before the new type is stored:
		 * removeExistingBackupNodes reads the old type to pick the warning and re-clicks the old
		 * button on cancel, and the short-circuit && skips updateSelectionListType when removal
		 * fails. Reselecting the stored type is a no-op, because removal returns false when
		 * selections exist and updateSelectionListType returns false when none do. The wait cursor
		 * is shown throughout and the saved cursor is put back before returning.
		 */
		private boolean performActionOnSelection(int selectionType) {
			boolean retValue = true;

			Cursor savecursor = getView().getParentWindow().getCursor();
			getView().getParentWindow().setCursor(WAIT_CURSOR);

			if (!isTabEvent) {
				if (removeExistingBackupNodes(selectionType) && updateSelectionListType(selectionType)) {
					removeUnsupportedSchedules(selectionType);
					updatePolicyAttributesInCache();
					retValue = true;
				} else {
					retValue = false;
				}
			}
			if (!isTabEvent && retValue) {// add backup nodes only if changes are validated.
				// Only whole database, FRA and dump area (types 1, 4, 5) get default selections;
				// the partial types and the datafile copy area are left for the user to fill.
				if (selectionType == 1 || selectionType == 4 || selectionType == 5) {
					(EditClassFilesPanel.this).addDefaultBackupNodes(selectionType);
				}
			}

			/*
			 * If sucess update the model
			 */

			if (retValue) {
				(EditClassFilesPanel.this).tableModelRefreshed();
			}

			getView().getParentWindow().setCursor(savecursor);
			return retValue;
		}

		/**
		 * Returns false and changes nothing when the type is unchanged. Otherwise the new type is
		 * written and the attribute rewrite depends on the old and new types; example: 1 to 6
		 * checks accelerator, turns snapshots on with the share method and max_snapshots of 2,
		 * retains snapshots, and disables block-level incrementals, RD, compression and NFS
		 * following; 6 to 2 resets all of these to unchecked with a null method and empty
		 * arguments. A move where neither type is 5 or 6 only writes the type.
		 */
		private boolean updateSelectionListType(int selectionListType) {
			boolean retValue = false;
			ClassNodeInfoModel classModel = (ClassNodeInfoModel) getClassNode().getModel();
			PolicyInfo policy = classModel.getInfo();
			if (!(EditClassFilesPanel.this).isPreviousSelectionSame(policy, selectionListType)) {
				boolean blibEnabled = true;
				boolean blibChecked = false;
				boolean RDEnabled = true;
				boolean RDChecked = false;
				boolean snapshotEnabled = true;
				boolean snapshotChecked = false;
				boolean retainSnapshotsEnabled = false;
				boolean retainSnapshotsChecked = false;
				boolean offhostEnabled = false;
				boolean offhostChecked = false;
				String snapshotMethod = null;
				Properties props = new Properties();

				// Read before the new type is written so both branches can compare the old type
				// against the new one.
				int prevType = getClassNode().getAttributes().getBackupSelectionListType();
				policy.getAttributes().setSelectionListType(selectionListType);
				// Entering or leaving type 6 resets the whole group: values start at unchecked
				// defaults and are overridden only when the new type is 6 or 5, so leaving 6 for
				// any other type clears them.
				if (selectionListType == 6 || prevType == 6) {

					boolean acclEnabled = false;
					boolean acclChecked = false;
					boolean compressionEnabled = true;
					boolean compressionChecked = false;
					boolean encryptionEnabled = true;
					boolean encryptionChecked = false;
					int encryption = 0;
					boolean followNFSEnabled = true;
					boolean followNFSChecked  = false;

					// Type 5 reaches this block only when coming from 6; it gets the same snapshot
					// setup as 6, but with accelerator unchecked and disabled and the snapshot
					// checkbox still enabled.
					if (selectionListType == 6 || selectionListType == 5) {
						if (selectionListType == 6) {
							acclEnabled = true;
							acclChecked = true;
							snapshotEnabled = false;
							retainSnapshotsEnabled = false;
						}
						blibEnabled = false;
						RDEnabled = false;
						snapshotChecked = true;
						snapshotMethod = ORACLE_SHARE_SNAPSHOT_METHOD;
						props.put(ORACLE_SHARE_MAX_SNAPSHOTS, "2");
						props.put("method", ORACLE_SHARE_SNAPSHOT_METHOD);
						retainSnapshotsChecked = true;
						compressionEnabled = false;
						followNFSEnabled = false;
					}
					// set attribute values in cache
					policy.getAttributes().setEnableAccelerator(acclChecked);
					policy.getAttributes().setBlockLevelIncrementalsEnabled(blibChecked);
					policy.getAttributes().setSnapshotBackupEnabled(snapshotChecked);
					policy.getAttributes().setSnapshotMethod(snapshotMethod);
					policy.getAttributes().setSnapshotMethodArgs(props);
					policy.getAttributes().setRetainSnapshotsEnabled(retainSnapshotsChecked);
					policy.getAttributes().setOffhostBackupEnabled(offhostChecked);
					policy.getAttributes().setCompressionEnabled(compressionChecked);
					policy.getAttributes().setEncryption(encryption);
					policy.getAttributes().setFollowNFSEnabled(followNFSChecked);

					// update relevant checkboxes in Attributes panel
					editAttributesPanel.setEnableAcceleratorSelected(acclEnabled, acclChecked);
					editAttributesPanel.setBlockLevelIncrSelected(blibEnabled, blibChecked);
					editAttributesPanel.setRDSelected(RDEnabled, RDChecked);
					editAttributesPanel.setSnapshotBackupSelected(snapshotEnabled, snapshotChecked);
					editAttributesPanel.setSnapShotMethod(snapshotMethod);
					editAttributesPanel.setSnapshotMethodArgs(props);
					editAttributesPanel.setRetainSnapshotsSelected(retainSnapshotsEnabled, retainSnapshotsChecked);
					editAttributesPanel.setOffhostBackupSelected(offhostEnabled, offhostChecked);
					editAttributesPanel.setCompressionSelected(compressionEnabled, compressionChecked);
					editAttributesPanel.setEncryptionSelected(encryptionEnabled, encryptionChecked);
					editAttributesPanel.setFollowNFSSelected(followNFSEnabled, followNFSChecked);
				} else if (selectionListType == 5 || prevType == 5) {
					boolean keepSnapshotSettings = false;
					if (selectionListType == 5) {
						blibEnabled = false;
						RDEnabled = false;
						if (policy.getAttributes().getSnapshotMethod() != null
							&& (policy.getAttributes().getSnapshotMethod().equalsIgnoreCase(ORACLE_SHARE_SNAPSHOT_METHOD))) {
							keepSnapshotSettings = true;
						}
					}
					if (!keepSnapshotSettings) {
						policy.getAttributes().setSnapshotBackupEnabled(snapshotChecked);
						policy.getAttributes().setSnapshotMethod(snapshotMethod);
						policy.getAttributes().setSnapshotMethodArgs(props);
						policy.getAttributes().setRetainSnapshotsEnabled(retainSnapshotsChecked);
						editAttributesPanel.setSnapshotBackupSelected(snapshotEnabled, snapshotChecked);
						editAttributesPanel.setSnapShotMethod(snapshotMethod);
						editAttributesPanel.setSnapshotMethodArgs(props);
						editAttributesPanel.setRetainSnapshotsSelected(retainSnapshotsEnabled, retainSnapshotsChecked);
					}

					policy.getAttributes().setBlockLevelIncrementalsEnabled(blibChecked);
					policy.getAttributes().setOffhostBackupEnabled(offhostChecked);
					editAttributesPanel.setBlockLevelIncrSelected(blibEnabled, blibChecked);
					editAttributesPanel.setRDSelected(RDEnabled, RDChecked);
					editAttributesPanel.setOffhostBackupSelected(offhostEnabled, offhostChecked);
				}
				retValue = true;
			}
			return retValue;
		}

		/**
		 * Runs the policy through correctPolicyDefination and writes its attributes to the server
		 * portal's cache; if correction throws, the message is shown and the policy as read from
		 * the model is written instead.
		 */
		private void updatePolicyAttributesInCache() {

			ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
			DefaultPolicyResources policyResources = (DefaultPolicyResources) currentClassNode.getPolicyResources();
			ClassNodeInfoModel infoModel = (ClassNodeInfoModel) currentClassNode.getModel();
			PolicyInfo policy = infoModel.getInfo();

			ServerPortal serverPortal = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName());
			IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
			try {
				policy = BackupPolicyManagerHelper.INSTANCE.correctPolicyDefination(policy, policyResources);
			} catch (PortalException e) {
				ErrorDisplayUtil.showErrorMessage(getParentDialog(), e.getMessage());
			}

			PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
			portalFriend.changePolicyAttributesToCache(policy, policy.getAttributes());
		}

		/**
		 * Walks every schedule of the current policy: for type 6, schedules of type 1 or 4 are
		 * removed; for any other type, schedules of type 0 with checksum validation enabled are
		 * removed. Each removed schedule is added to the delete list through
		 * BackupPolicyManagerHelper and dropped from the cache right away.
		 */
		private void removeUnsupportedSchedules(int selectionListType) {

			ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
			DefaultPolicyResources policyResources = (DefaultPolicyResources) currentClassNode.getPolicyResources();
			ClassNodeInfoModel infoModel = (ClassNodeInfoModel) currentClassNode.getModel();
			PolicyInfo policy = infoModel.getInfo();

			ServerPortal serverPortal = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName());
			IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
			ScheduleInfo[] schedules = policy.getSchedules();

			if (schedules != null && schedules.length > 0) {
				for (ScheduleInfo schedule : schedules) {
					boolean removeSchedule = false;
					if (selectionListType == 6) {
						if(schedule.getScheduleType() == 1|| schedule.getScheduleType() == 4 )
						{
							removeSchedule = true;
						}
					} else {
						if (schedule.getScheduleType() == 0
							&& schedule.isChecksumValidationEnabled()) {
							removeSchedule = true;
						}
					}
					if (removeSchedule) {
						BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResources, policy, schedule);
						PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
						portalFriend.removeScheduleFromCache(policy, new ScheduleInfo[] { schedule });
					}
				}
			}
		}

		/**
		 * Returns true when selections were removed or there were none; returns false on a tab
		 * event, on a user cancel, or when the type is unchanged and selections exist. The
		 * confirmation runs only when a parent dialog exists; without one, selections are removed
		 * without asking.
		 */
		private boolean removeExistingBackupNodes(int selection) {
			boolean isRemoved = false;
			if (!isTabEvent) {
				ClassNodeInfoModel classModel = (ClassNodeInfoModel) getClassNode().getModel();
				PolicyInfo policy = classModel.getInfo();
				BackupSelectionInfo[] selections = policy.getBackupSelections();
				ServerPortal serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());

				if (!(EditClassFilesPanel.this).isPreviousSelectionSame(policy, selection)) {
					/*
					 * Confirm from user if existing nodes should be removed.
					 */
					if (getParentDialog() != null) {
						int prevType = getClassNode().getAttributes().getBackupSelectionListType();
						String msg = null;

						// The warning depends on the old and new types; example: old 2 and new 6
						// gives the tablespace-to-copy-area warning, while old 1 and new 2 gives
						// no message, so that change proceeds without asking.
						if (selection == 6) {// accelerated
							if (prevType == 1 || prevType == 4) {
								msg = Ora_WHOLE_OR_FRA_TO_DF_COPY_AREA_WARNING;
							}

							else if (prevType == 2) {
								msg = Ora_TABLESPACE_TO_DF_COPY_AREA_WARNING;
							} else if (prevType == 3) {// partial
								msg = Ora_DATAFILES_TO_DF_COPY_AREA_WARNING;
							} else if (prevType == 5) {
								msg = Ora_DUMP_AREA_TO_DF_COPY_AREA_WARNING;
							}
						} else if (selection == 5) {
							if (prevType == 1 || prevType == 4) {// whole or FRA
								msg = Ora_WHOLE_OR_FRA_TO_DUMP_AREA_WARNING;
							} else if (prevType == 2) {
								msg = Ora_TABLESPACE_TO_DUMP_AREA_WARNING;
							} else if (prevType == 3) {
								msg = Ora_DATAFILES_TO_DUMP_AREA_WARNING;
							} else if (prevType == 6) {
								msg = Ora_DF_COPY_AREA_TO_DUMP_AREA_WARNING;
							}

						} else if (prevType == 2) {
							msg = Ora_TABLESPACES_WARNING;
						} else if (prevType == 3) {
							msg = Ora_DATAFILES_WARNING;
						} else if (prevType == 5) {
							msg = Ora_DUMP_AREA_WARNING;
						} else if (prevType == 6) {
							msg = Ora_DF_COPY_AREA_WARNING;
						}

						// no warning is displayed when msg is null
						if (msg != null && !AttentionDialog.showYesNoDialog(getParentDialog(), msg, DIALOG_TITLE, 0,
							0)) {
							// Clicking the stored type's button again makes the radio group show
							// the unchanged type; the nested event finds the type unchanged and
							// does nothing.
							updateOraBSTypeSelection();
							return false;
						}
					}
				}

				// A null or empty selection array counts as removed, so the type change can go
				// ahead.
				if (selections != null && selections.length > 0) {
					if (!(EditClassFilesPanel.this).isPreviousSelectionSame(policy, selection)) {
						isRemoved = (EditClassFilesPanel.this).removeAllBackupSelections(policy, selections, serverPortal);
					}
				} else {
					isRemoved = true;
				}

			}
			return isRemoved;
		}

	private boolean allowWithCurrentAcceleratorOption(int selection) {
	    boolean allowSelection = true;
	    if (!isTabEvent && selection != 6) {
		ClassNodeInfoModel classModel = (ClassNodeInfoModel) getClassNode().getModel();
		PolicyInfo policy = classModel.getInfo();
		if (!(EditClassFilesPanel.this).isPreviousSelectionSame(policy, selection)) {
		    if (getParentDialog() != null) {
			boolean acceleratorEnabled = getClassNode().getAttributes().getEnableAcceleratorSelection();
			if (acceleratorEnabled) {
			    allowSelection = false;
			    ErrorDisplayUtil.showErrorMessage(getParentDialog(), CHANGE_FROM_DF_COPY_AREA_WITH_ACCELERATOR_SELECTED);
			    updateOraBSTypeSelection();
			}
		    }
		}
	    }
	    return allowSelection;
	}
    }

    // Action listners for sql radio button panel
    private class SqlBkpSelectionListner implements ActionListener {
		/**
		 * Maps files to 3, filegroups to 7 and whole database to 1, then clears the shared
		 * isTabEvent flag; the table is redrawn only when the selection was accepted.
		 */
		public void actionPerformed(ActionEvent aEvent) {
			boolean selectionChanged = true;
			if (aEvent.getSource() == rdoSqlFiles) {
			selectionChanged = performActionOnSelection(3);
			} else if (aEvent.getSource() == rdoSqlFileGroups) {
			selectionChanged = performActionOnSelection(7);
			} else if (aEvent.getSource() == rdoSqlWholeDB) {
			selectionChanged = performActionOnSelection(1);
			}
			isTabEvent = false;
			if (selectionChanged) {
			updateTable();
			}
		}

		/**
		 * For a user event, the type is stored only after the old selections are removed, and only
		 * whole database (1) gets default selections. Reselecting the stored type returns false
		 * and changes nothing. On a tab event, the type of the clicked button is written back and
		 * the table refreshed.
		 */
		private boolean performActionOnSelection(int selectionType) {
			boolean selectionChanged = true;

			Cursor savecursor = getView().getParentWindow().getCursor();
			getView().getParentWindow().setCursor(WAIT_CURSOR);

			ClassNodeInfoModel classModel = (ClassNodeInfoModel) getClassNode().getModel();
			PolicyInfo policy = classModel.getInfo();

			if (!isTabEvent) {
				if (!(EditClassFilesPanel.this).isPreviousSelectionSame(policy, selectionType)) {

					if (removeExistingBackupNodes(selectionType)) {
						if (selectionType == 1) {// Sql whole DB selection
							(EditClassFilesPanel.this).addDefaultBackupNodes(selectionType);// this will add Selection nodes for
																							// SQL DB
						}
					} else {
						selectionChanged = false;
					}
				} else {
					selectionChanged = false;
				}
			}
			if (selectionChanged || isTabEvent) {
				policy.getAttributes().setSelectionListType(selectionType);
			}

			if (selectionChanged) {
				(EditClassFilesPanel.this).tableModelRefreshed();
			}

			getView().getParentWindow().setCursor(savecursor);
			return selectionChanged;
		}

		/**
		 * Returns false on a tab event, on a user cancel, and when no parent dialog exists, since
		 * removal happens only inside that block. Unlike the Oracle version, removal is attempted
		 * even when the selection array is null or empty.
		 */
		private boolean removeExistingBackupNodes(int selection) {
			boolean isRemoved = false;
			if (!isTabEvent) {
				ClassNodeInfoModel classModel = (ClassNodeInfoModel) getClassNode().getModel();
				PolicyInfo policy = classModel.getInfo();
				BackupSelectionInfo[] selections = policy.getBackupSelections();

				ServerPortal serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());

				/*
				 * Confirm from user if existing nodes should be removed.
				 */
				if (getParentDialog() != null) {
				int prevType = getClassNode().getAttributes().getBackupSelectionListType();
				String msg = null;

				// A message is always chosen here, and any type other than 7 or 3 gets the
				// whole-database warning. The dialog below is skipped when the selection array is
				// null or empty.
				if (prevType == 7) {
					msg = Sql_FILEGROUP_WARNING;
				} else if (prevType == 3) {
					msg = Sql_DATAFILES_WARNING;
				} else {
					msg = Sql_WHOLEDB_WARNING;
				}

				if (msg != null) {
					// no warning is displayed when there are no backup selections
					if (selections != null && selections.length != 0) {
					if (!AttentionDialog.showYesNoDialog(getParentDialog(), msg, DIALOG_TITLE, 0,
						0)) {
						// Clicking the stored type's button again makes the group show the
						// unchanged choice; that nested event finds the type unchanged and does
						// nothing.
						updateSqlBSTypeSelection();
						return false;
					}
					}
				}
				isRemoved = (EditClassFilesPanel.this).removeAllBackupSelections(policy, selections, serverPortal);
				}
			}
			return isRemoved;
		}
    }

    /**
     * Runs only the base-class refresh; calling this class's showTab instead would click the radio
     * buttons again and re-enter the listeners that call this method.
     */
    public void updateTable() {
	super.showTab();
    }

    public int getTabIndex() {
	return 3;
    }
}

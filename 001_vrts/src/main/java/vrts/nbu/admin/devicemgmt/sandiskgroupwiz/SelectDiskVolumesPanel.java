/*
 * Wizard step that asks the storage-server portal for the selected server's disk volumes and lets
 * the user check the ones to put in a disk pool. The fetch result arrives asynchronously in
 * openStorageServerVolumesFetched, which splits the volumes into snapshot-enabled and plain backup
 * lists, locks the pool-type combo when only one kind exists, and shows the matching table in a
 * CardLayout. The two tables share one CheckBoxTableMap; m_TableModel, m_tablePane and
 * m_diskVolumes always point at whichever table is visible, so show*Volumes must run before
 * updateTable. Filter checkboxes narrow the rows, checked rows drive the size totals, and
 * getNextArgument hands the checked volumes and the pool type to the wizard info.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.devicemgmt.DiskVolumesTableModel;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Wizard panel that allows to choose the NB DiskGroup volume details on the
 * Disk group wizard.
 */

public class SelectDiskVolumesPanel extends NBDGWizardPanel implements
		OpenStorageFetchListener, LocalizedConstants

{

	/**
	 * Volumes currently displayed; it is the same array as either m_BackupDiskVolumes or
	 * m_SnapshotdiskVolumes, swapped by showBackupVolumes and showSnapshotVolumes.
	 */
	private DiskVolumeInfo[] m_diskVolumes;
	private DiskVolumeInfo[] m_SnapshotdiskVolumes;
	private DiskVolumeInfo[] m_BackupDiskVolumes;
	/**
	 * Model of the visible table; every row lookup by index in this class goes through it, so it
	 * must match the model the checkbox map is bound to.
	 */
	private DiskVolumesTableModel m_TableModel;
	private DiskVolumesTableModel m_SnapshotTableModel;
	private DiskVolumesTableModel m_BackupTableModel;
	private JVTablePane m_SnapshotTablePane;
	private JVTablePane m_BackupTablePane;
	private JVTablePane m_tablePane;
	/**
	 * One check-state map wraps both table panes; updateTable rebinds it to the current model each
	 * time the card or filter changes.
	 */
	private CheckBoxTableMap m_checkBoxMap;
	private StorageServerInfo selectedStorageServer;
	private JVLabel m_lblStorageServer;
	private JVLabel m_lblStorageServerType;
	private JVLabel m_lblTotalRawSize;
	private JVLabel m_lblTotalUsableSize;
	private JVLabel storageServer;
	private MultilineLabel footerNote;
	private LightComboBox cmbDiskPoolType;
	private JVCheckBox cbPrimary;
	private JVCheckBox cbReplicationSource;
	private JVCheckBox cbReplicationTarget;
	/**
	 * Transient holder of checked volumes used only while updatePanel rebuilds the table; it is
	 * cleared once the rows are re-checked.
	 */
	private Vector<DiskVolumeInfo> selectedvolumes;
	private JPanel cardPanel;
	private CardLayout cardLayout;

	/*
	 * Flags to enable/disable checkbox primary,replication source,replication
	 * target
	 */
	private boolean enableReplicationSourceCheckBox = true;
	/**
	 * Cleared by initializeCheckBoxes when every snapshot volume, or none, has the role, meaning
	 * the filter cannot narrow anything and is locked.
	 */
	private boolean enableReplicationTargetCheckBox = true;
	private boolean enablePrimaryCheckBox = true;

	/*
	 * Flags to select checkbox primary,replication source,replication target
	 */
	private boolean selectReplicationSourceCheckBox = false;
	/**
	 * Checked state applied to a locked checkbox: true when all snapshot volumes carry the role.
	 */
	private boolean selectReplicationTargetCheckBox = false;
	private boolean selectPrimaryCheckBox = false;

	public SelectDiskVolumesPanel(CommonFormattedWizard parent, NBDGWizardInfo info) {
		// A panel built through this constructor is never treated as shared.
		this(parent, info, false);
	}

	public SelectDiskVolumesPanel(CommonFormattedWizard parent, NBDGWizardInfo info, boolean isSharedPanel) {
		super(10, parent, info, LB_NBDG_wizard_DiskPool_Properties_and_Volumes_MH,
				LB_NBDG_wizard_DiskPool_Properties_and_Volumes_SH, isSharedPanel);
	}

	/**
	 * Implementation of the super class method
	 * 
	 * @param obj
	 *            Receives the arguments
	 */
	public void initialize(Object obj) {
		// Reference comparison: the volume list is refetched only when the wizard's selected
		// server is a different object from the one last shown, so going back and forward without
		// changing server keeps the user's checks.
		if (selectedStorageServer != getWizardInfo().getSelectedOpenStorageServer()) {
			selectedStorageServer = getWizardInfo().getSelectedOpenStorageServer();
			m_lblStorageServer.setText(getWizardInfo().getSelectedOpenStorageServer().getName());
			m_lblStorageServerType.setText(getWizardInfo().getSelectedSTSType());

			resetTable();
			fetchVolumeList();
			updateTotalSizeLabels();
			enableReplicationSourceCheckBox = true;
			enableReplicationTargetCheckBox = true;
			enablePrimaryCheckBox = true;
			selectReplicationSourceCheckBox = false;
			selectReplicationTargetCheckBox = false;
			selectPrimaryCheckBox = false;
		}

		setFirstTimeShown(false);
	}

	public void updatePanel() {
		// The background step does nothing; only finished() does work, rebuilding the table after
		// a row is checked or unchecked.
		SwingWorker tableUpdate = new SwingWorker() {
			public Object construct() {
				return null;
			}

			@Override
			public void finished() {
				// Collects the checked rows before updateTable clears every check, so they can be
				// restored afterwards by identity.
				for (int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
					if (m_checkBoxMap.isSelected(i)) {
						DiskVolumeInfo selectedVolume = (DiskVolumeInfo) m_TableModel.getRowObject(i);
						if (selectedvolumes == null) {
							selectedvolumes = new Vector<DiskVolumeInfo>();
						}
						if (!selectedvolumes.contains(selectedVolume)) {
							selectedvolumes.add(selectedVolume);
						}
					}
				}
				// Order matters: updateCheckboxes copies the first selected volume's roles into
				// the filters, then updateTable uses that same volume to keep only rows with
				// identical roles.
				updateCheckboxes();
				updateTable();
				selectedvolumes.clear();
				updateTotalSizeLabels();
			}
		};
		tableUpdate.start();
	}

	/**
	 * With at least one volume checked, all three filters are disabled so the role set cannot
	 * change under an existing selection; with none checked each filter's enabled state falls back
	 * to its lock flag.
	 */
	private void updateCheckboxes() {
		boolean foundHomogeneous = false;

		if (selectedvolumes != null && selectedvolumes.size() > 0) {
			foundHomogeneous = true;
			Iterator iterator = selectedvolumes.iterator();
			if (iterator.hasNext()) {
				DiskVolumeInfo selectedVolume = (DiskVolumeInfo) iterator.next();
				// Index 0 of the combo is the backup item and index 1 the snapshot item, so a
				// positive index means snapshot mode, the only mode where the primary filter is
				// visible. Example: first checked volume is a replication source only in snapshot
				// mode, giving primary unchecked, source checked, target unchecked.
				if (cmbDiskPoolType.getSelectedIndex() > 0) {
					if (selectedVolume.isPrimary() || selectedVolume.isReplicationSource() || selectedVolume.isReplicationTarget()) {
						cbPrimary.setSelected(selectedVolume.isPrimary());
						cbReplicationSource.setSelected(selectedVolume.isReplicationSource());
						cbReplicationTarget.setSelected(selectedVolume.isReplicationTarget());
					}
				} else {

					if (selectedVolume.isReplicationSource() || selectedVolume.isReplicationTarget()) {
						cbReplicationSource.setSelected(selectedVolume.isReplicationSource());
						cbReplicationTarget.setSelected(selectedVolume.isReplicationTarget());
					}
				}

			}

		}
		cbPrimary.setEnabled(enablePrimaryCheckBox && !foundHomogeneous);
		cbReplicationSource.setEnabled(enableReplicationSourceCheckBox && !foundHomogeneous);
		cbReplicationTarget.setEnabled(enableReplicationTargetCheckBox && !foundHomogeneous);

	}

	private void updateTable() {
		// Rows are refiltered, then the shared check map is pointed at the current model and the
		// checkbox editor is reinstalled on column 0 of the visible table, because the visible
		// card may have changed.
		m_TableModel.setData(getStorageServerVolumesData(m_diskVolumes));
		m_checkBoxMap.setModel(m_TableModel);
		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();
		cbToolkit.install(m_tablePane.getTable(), 0);
		resetCheckBoxMap();

		if (selectedvolumes != null && selectedvolumes.size() > 0) {
			for (DiskVolumeInfo selectedVolume : selectedvolumes) {
				for (int row = 0; row < m_TableModel.getRowCount(); row++) {
					// Rows are matched by object identity, which works because the filtered rows
					// are the same DiskVolumeInfo objects that were collected earlier.
					if (selectedVolume == (DiskVolumeInfo) m_TableModel.getRowObject(row))
						m_checkBoxMap.setSelected(true, row);
				}
			}
			setEnabled(8102, true);
			selectedvolumes.clear();
		} else if (cbPrimary.isEnabled() && cbPrimary.isSelected() && m_TableModel.getRowCount() == 1) {
			m_checkBoxMap.setSelected(true, 0);
			setEnabled(8102, true);
		} else
			setEnabled(8102, false);

	}

	private void resetTable() {
		// Nothing is cleared when the model is already empty.
		if (m_TableModel.getData() != null && m_TableModel.getData().length > 0) {
			m_TableModel.setData(new DiskVolumeInfo[0]);
			resetCheckBoxMap();
		}
	}

	public void resetCheckBoxMap() {
		for (int row = 0; row < m_TableModel.getRowCount(); row++) {
			m_checkBoxMap.setSelected(false, row);
		}
	}

	/**
	 * Creates the main panel ( Top Panel )
	 * 
	 * @return Component - the main panel
	 */
	protected Component createMainPanel() {
		// Grid rows: 0 server name, 1 server type, 2 pool-type combo, 3 properties panel spanning
		// both columns and taking all extra space.
		JPanel panel = new JPanel(new GridBagLayout());
		storageServer = new JVLabel(LBc_StorageServer);
		JVLabel storageServerType = new JVLabel(LBc_StorageServerType);
		m_lblStorageServer = new JVLabel("");
		m_lblStorageServerType = new JVLabel("");

		// Footer label
		footerNote = new MultilineLabel(LB_NBDG_Wizard_Volume_Selection_Panel_Note, 3, 45);

		// Creating the Disk Pool type combo box
		JVLabel lblDiskPoolType = new JVLabel(LB_DiskGrpType);
		// Item order fixes the index meaning used elsewhere: 0 is backup, 1 is snapshot.
		String[] diskPoolType = { LB_DiskGrpTypeBackup, LB_DiskGrpTypeSnapshot };
		cmbDiskPoolType = new LightComboBox(diskPoolType);
		cmbDiskPoolType.addActionListener(new VolumesActionListner());

		initializeTable();
		Insets insets = new Insets(5, 5, 0, 5);
		GUIHelper.addTo(panel, storageServer, 0, 0, GridBagConstraints.NORTHWEST, 0, insets, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, m_lblStorageServer, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				insets, 1.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, storageServerType, 0, 1, GridBagConstraints.NORTHWEST, 0, insets, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, m_lblStorageServerType, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				insets, 1.0, 0.0, 1, 1);

		GUIHelper.addTo(panel, lblDiskPoolType, 0, 2, GridBagConstraints.NORTHWEST, 0, insets, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, cmbDiskPoolType, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 150), 1.0, 0.0, 1, 1);

		GUIHelper.addTo(panel, createDiskPoolPropertiesPanel(), 0, 3, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, 2, 1);
		return panel;
	}

	/**
	 * This method creates panel contains filter option
	 */
	private Component createDiskPoolPropertiesPanel() {
		Insets insets = new Insets(5, 5, 0, 5);
		JPanel diskPoolPropVolPanel = new JPanel();
		// Setting layout for panel
		diskPoolPropVolPanel.setLayout(new GridBagLayout());
		diskPoolPropVolPanel.setBorder(BorderFactory.createTitledBorder(LB_NBDG_Wizard_DiskPoolProperties_Volumes));

		JPanel filterPanel = new JPanel();
		// Setting layout for panel
		filterPanel.setLayout(new GridBagLayout());
		cbPrimary = new JVCheckBox(LB_NBDG_Wizard_Primary);
		cbReplicationSource = new JVCheckBox(LB_NBDG_Wizard_ReplicationSource);
		cbReplicationTarget = new JVCheckBox(LB_NBDG_Wizard_ReplicationTarget);
		// The primary filter starts hidden because the backup table is shown first;
		// showSnapshotVolumes makes it visible.
		cbPrimary.setVisible(false);
		cbPrimary.addActionListener(new VolumesActionListner());
		cbReplicationSource.addActionListener(new VolumesActionListner());
		cbReplicationTarget.addActionListener(new VolumesActionListner());
		cbReplicationTarget.addActionListener(new VolumesActionListner());

		GUIHelper.addTo(filterPanel, cbPrimary, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 3, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(filterPanel, cbReplicationSource, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 3, 35), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(filterPanel, cbReplicationTarget, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 3, 35), 0.0, 0.0, 1, 1);

		GUIHelper.addTo(diskPoolPropVolPanel, new MultilineLabel(LB_NBDG_Wizard_DiskPoolProperties_VolumesMSG, 2, 15), 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);
		GUIHelper.addTo(diskPoolPropVolPanel, new MultilineLabel(LB_NBDG_Wizard_DiskPoolPropertiesVolumesFilter, 1, 15), 0,
				1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);

		GUIHelper.addTo(diskPoolPropVolPanel, filterPanel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 0, 0), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(diskPoolPropVolPanel, new JVLabel(LB_NBDG_Select_Volumes_mesg), 0, 3, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 5, 10), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);

		// Backup and snapshot volume tables share one area, switched by the pool type
		cardPanel = new JPanel();
		cardLayout = new CardLayout();
		cardPanel.setLayout(cardLayout);
		// Card names are the same label strings as the combo items, so the listener's choice of
		// label and the card shown stay in step.
		cardPanel.add(m_SnapshotTablePane, LB_DiskGrpTypeSnapshot);
		cardPanel.add(m_BackupTablePane, LB_DiskGrpTypeBackup);
		cardLayout.show(cardPanel, LB_DiskGrpTypeBackup);
		GUIHelper.addTo(diskPoolPropVolPanel, cardPanel, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				insets, 1.0, 1.0, 1, 1);

		GUIHelper.addTo(diskPoolPropVolPanel, getTotalSizePanel(), 0, 5, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

		return diskPoolPropVolPanel;

	}

	/**
	 * Populate the private fields m_SnapshotdiskVolumes and m_BackupDiskVolumes
	 * 
	 * @param volumes
	 *            the volumes of the storage server
	 */
	protected void populateSnapshotBackupVolumes(DiskVolumeInfo[] volumes) {
		// Partitions by the snapshot flag keeping input order; e.g. flags true, false, true give
		// two snapshot volumes and one backup volume.
		ArrayList snapshotList = new ArrayList();
		ArrayList backupList = new ArrayList();
		for (int row = 0; row < volumes.length; row++) {
			DiskVolumeInfo volInfo = volumes[row];
			if (volInfo.isSnapShotEnabled())
				snapshotList.add(volInfo);
			else
				backupList.add(volInfo);
		}
		// Initializing private fields after filtering
		m_SnapshotdiskVolumes = new DiskVolumeInfo[snapshotList.size()];
		m_BackupDiskVolumes = new DiskVolumeInfo[backupList.size()];
		backupList.toArray(m_BackupDiskVolumes);
		snapshotList.toArray(m_SnapshotdiskVolumes);
	}

	/**
	 * Initializes and creates table
	 */
	private void initializeTable() {
		// Initalizing table model
		m_SnapshotTableModel = new CustomDiskVolumesTableModelSnapshot(this);
		// Both panes start backed by the backup model, matching the backup card shown first.
		m_BackupTableModel = new CustomDiskVolumesTableModel(this);

		// creates and initializes the table
		m_checkBoxMap = new CheckBoxTableMap(m_BackupTableModel);
		m_SnapshotTablePane = new JVTablePane(m_checkBoxMap);
		m_BackupTablePane = new JVTablePane(m_checkBoxMap);

		m_tablePane = m_BackupTablePane;
		prepareTable(m_BackupTablePane);
		prepareTable(m_SnapshotTablePane);
		m_TableModel = m_BackupTableModel;
	}

	/**
	 * Prepare table cell render and other properties
	 */
	private void prepareTable(JVTablePane tablePane) {
		JVTable table = tablePane.getTable();
		table.setMultipleSelectionAllowed(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		// The same 400 by 120 size is used as preferred and maximum so the table area does not
		// grow with the row count.
		Dimension dim = new Dimension(400, 120);
		tablePane.setPreferredSize(dim);
		tablePane.setMaximumSize(dim);
		CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();

		cbToolkit.install(tablePane.getTable(), 0);
	}

	/**
	 * Stores and returns the list of selected disk volumes.
	 * 
	 * @return the selected disk volumes
	 */
	public Object getNextArgument() {
		// The snapshot flag is derived from the combo index, not from the volumes, so it reflects
		// the mode the user last chose.
		getWizardInfo().setSelectedDiskVolumeList(getSelectedVolumes());
		getWizardInfo().setSnapshotEnabled(cmbDiskPoolType.getSelectedIndex() > 0);
		return getWizardInfo().getSelectedDiskVolumeList();
	}

	/**
	 * Returns the disk volumes of the checked rows, in table order; an empty array when none is
	 * checked.
	 */
	private DiskVolumeInfo[] getSelectedVolumes() {
		ArrayList<DiskVolumeInfo> volList = new ArrayList<DiskVolumeInfo>();
		for (int row = 0; row < m_checkBoxMap.getRowCount(); row++) {
			if (m_checkBoxMap.isSelected(row)) {
				volList.add((DiskVolumeInfo) m_TableModel.getRowObject(row));
			}
		}
		return volList.toArray(new DiskVolumeInfo[volList.size()]);
	}

	/**
	 * Update the total usable and raw size labels
	 */
	private void updateTotalSizeLabels() {
		// Sums sizes of checked rows in table order; the loop stops at the first checked primary
		// volume, so rows after it are not counted.
		long usableSize = 0;
		long rawSize = 0;
		boolean isPrimary = false;
		for (int row = 0; row < m_checkBoxMap.getRowCount(); row++) {
			if (m_checkBoxMap.isSelected(row) == true) {
				DiskVolumeInfo dvObj = (DiskVolumeInfo) m_TableModel.getRowObject(row);
				usableSize += dvObj.getUsableSize();
				rawSize += dvObj.getRawSize();

				if (dvObj.isPrimary()) {
					isPrimary = true;
					break;
				}
			}
		}
		// "---" appears only when a primary volume was reached and nothing counted so far had a
		// size, e.g. a single checked primary volume reporting 0 bytes; the raw size is printed in
		// the unit chosen for the usable size so both lines use the same unit.
		m_lblTotalUsableSize
				.setText((usableSize == 0 && isPrimary == true) ? "---" : SharedUtil.sizeToString(usableSize));
		m_lblTotalRawSize
				.setText((rawSize == 0 && isPrimary == true) ? "---" : SharedUtil.sizeToStringInReqUnit(rawSize,
						SharedUtil.getSizeUnit(usableSize)));
	}

	/**
	 * Override the next implementations to return next step in wizard
	 * 
	 * @return int - the next panel
	 */
	public int getNextPanel() {
		return 11;
	}

	@Override
	public int getPreviousPanel() {
		// A shared panel has no previous step to return to.
		if (isSharedPanel())
			return -1;

		else
			return 9;
	}

	/**
	 * When the panel is shown, get the list of volumes from the storage server
	 */

	private void fetchVolumeList() {
		// Controls are disabled before the request; openStorageServerVolumesFetched or
		// portalException, both called back on this listener, re-enable them.
		showBusy();
		getWizardInfo().getDiskGroupPortal().fetchOpenStorageServerVolumeList(
				getWizardInfo().getSelectedOpenStorageServer(), this);

	}

	private DiskVolumeInfo[] getStorageServerVolumesData(DiskVolumeInfo[] volumes) {
		List<DiskVolumeInfo> finalstuInfosList = new ArrayList<DiskVolumeInfo>();
		int i = 0;
		boolean isPrimary = cbPrimary.isSelected();
		boolean isReplicationSource = cbReplicationSource.isSelected();
		boolean isReplicationTarget = cbReplicationTarget.isSelected();

		// With volumes checked, the checkboxes are ignored: only volumes whose primary, source,
		// target, mirror and independent-mirror flags all equal those of the first checked volume
		// stay listed.
		if (selectedvolumes != null && selectedvolumes.size() > 0) {
			DiskVolumeInfo selectedVolume = selectedvolumes.get(0);
			for (i = 0; i < volumes.length; i++) {
				DiskVolumeInfo stuInfo = volumes[i];
				if (selectedVolume.isPrimary() == stuInfo.isPrimary()
						&& selectedVolume.isReplicationSource() == stuInfo.isReplicationSource()
						&& selectedVolume.isReplicationTarget() == stuInfo.isReplicationTarget()
						&& selectedVolume.isMirror() == stuInfo.isMirror()
						&& selectedVolume.isIndependentMirror() == stuInfo.isIndependentMirror()) {
					finalstuInfosList.add(stuInfo);

				}
			}
		} else {
			// Without a selection, each checked filter requires its role to be true and an
			// unchecked filter imposes nothing; e.g. only source checked keeps every volume that
			// is a replication source, whatever its other roles.
			for (i = 0; i < volumes.length; i++) {
				DiskVolumeInfo volume = volumes[i];
				if ((!isPrimary || isPrimary == volume.isPrimary())
						&& (!isReplicationSource || isReplicationSource == volume.isReplicationSource())
						&& (!isReplicationTarget || isReplicationTarget == volume.isReplicationTarget()))

					finalstuInfosList.add(volume);

			}
		}

		return finalstuInfosList.toArray(new DiskVolumeInfo[0]);

	}

	// Methods implementing the interface OpenStorageFetchListener

	public void openStorageServerListFetched(StorageServerInfo[] servers) {

	}

	public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {
		populateSnapshotBackupVolumes(volumes);
		// Lock flags are computed from the snapshot list before the mode is chosen, so the combo
		// listener applies them when the pool type changes.
		initializeCheckBoxes();
		// Both kinds present: combo enabled, backup shown; only one kind: that kind shown and the
		// combo locked; neither: backup shown with an empty table and the combo locked.
		if (m_BackupDiskVolumes != null && m_BackupDiskVolumes.length > 0) {
			if (m_SnapshotdiskVolumes != null && m_SnapshotdiskVolumes.length > 0) {
				cmbDiskPoolType.setEnabled(true);
				cmbDiskPoolType.setSelectedIndex(0);
				showBackupVolumes();


			} else {
				cmbDiskPoolType.setSelectedIndex(0);
				cmbDiskPoolType.setEnabled(false);
				showBackupVolumes();


			}

		} else if (m_SnapshotdiskVolumes != null && m_SnapshotdiskVolumes.length > 0) {
			cmbDiskPoolType.setSelectedIndex(1);
			cmbDiskPoolType.setEnabled(false);
			showSnapshotVolumes();
			
		} else {
			cmbDiskPoolType.setSelectedIndex(0);
			cmbDiskPoolType.setEnabled(false);
			showBackupVolumes();
		}
		
		// Runs after the show*Volumes call so the table is filled from the list that was just
		// selected.
		updateTable();

		getWizard().setDefaultButton();
		showNotBusy();
	}

	private void initializeCheckBoxes() {
		int primaryCount = 0;
		int replicationSourceCount = 0;
		int replicationTargetCount = 0;

		// Without snapshot volumes the flags are left as they were.
		if (m_SnapshotdiskVolumes == null || m_SnapshotdiskVolumes.length == 0)
			return;

		for (DiskVolumeInfo dv : m_SnapshotdiskVolumes) {
			if (dv.isPrimary())
				primaryCount++;

			if (dv.isReplicationSource())
				replicationSourceCount++;

			if (dv.isReplicationTarget())
				replicationTargetCount++;
		}

		// All volumes having a role locks that filter checked; none having it locks it unchecked;
		// a mixed set leaves the flag as before. Example: 4 volumes with 4 primaries, 0 sources
		// and 2 targets lock primary on and source off and leave target unchanged.
		if (primaryCount == m_SnapshotdiskVolumes.length) {
			enablePrimaryCheckBox = false;
			selectPrimaryCheckBox = true;
		} else if (primaryCount == 0) {
			enablePrimaryCheckBox = false;
			selectPrimaryCheckBox = false;
		} 

		if (replicationSourceCount == m_SnapshotdiskVolumes.length) {
			enableReplicationSourceCheckBox = false;
			selectReplicationSourceCheckBox = true;
		} else if (replicationSourceCount == 0) {
			enableReplicationSourceCheckBox = false;
			selectReplicationSourceCheckBox = false;
		}

		if (replicationTargetCount == m_SnapshotdiskVolumes.length) {
			enableReplicationTargetCheckBox = false;
			selectReplicationTargetCheckBox = true;
		} else if (replicationTargetCount == 0) {
			enableReplicationTargetCheckBox = false;
			selectReplicationTargetCheckBox = false;
		} 

	}

	@Override
	public void portalException(PortalExceptionEvent e) {
		// Shows the portal's message and leaves the table as it was before the fetch.
		AttentionDialog.showMessageDialog(this.getParent(), e.getPortalException().getMessage(),
				LB_NBDG_Wizard_MediaServers);

		showNotBusy();
	}

	private void showBusy() {
		// Buttons 8101, 8102 and 8103 stay disabled until showNotBusy runs.
		getWizard().startProgressStatus(LB_NBDG_Wizard_FetchingDiskVolumeList);
		setEnabled(8102, false);
		setEnabled(8101, false);
		setEnabled(8103, false);
	}

	private void showNotBusy() {
		getWizard().stopProgressStatus();
		// On a shared panel 8103 stays disabled, in line with getPreviousPanel returning -1; 8102
		// is disabled on every path here.
		if (isSharedPanel())
			setEnabled(8103, false);
		else
			setEnabled(8103, true);
		setEnabled(8101, true);
		setEnabled(8102, false);

	}

	class VolumesActionListner implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Only a pool-type change swaps the table and resets the filters; a filter checkbox
			// click falls through straight to updateTable.
			if (e.getSource() == cmbDiskPoolType) {

				if (((String) cmbDiskPoolType.getSelectedItem()).equals(LB_DiskGrpTypeSnapshot)) {
					showSnapshotVolumes();

				} else
					showBackupVolumes();
				
				// Each filter is first reset to unchecked and enabled, then a locked filter takes
				// its fixed state; the primary filter is checked only in snapshot mode since it is
				// hidden for backup.
				cbPrimary.setSelected(false);
				cbPrimary.setEnabled(true);
				if (!enablePrimaryCheckBox) {
					cbPrimary.setSelected(selectPrimaryCheckBox && cmbDiskPoolType.getSelectedIndex() > 0);
					cbPrimary.setEnabled(false);
				}

				cbReplicationSource.setSelected(false);
				cbReplicationSource.setEnabled(true);
				if (!enableReplicationSourceCheckBox) {
					cbReplicationSource.setSelected(selectReplicationSourceCheckBox);
					cbReplicationSource.setEnabled(false);
				}

				cbReplicationTarget.setSelected(false);
				cbReplicationTarget.setEnabled(true);
				if (!enableReplicationTargetCheckBox) {
					cbReplicationTarget.setSelected(selectReplicationTargetCheckBox);
					cbReplicationTarget.setEnabled(false);
				}
			}
			// Refilters and clears all checks for every event from the combo or any filter
			// checkbox.
			updateTable();
		}
	}

	private void showBackupVolumes() {

		// Unchecking before hiding keeps the hidden primary filter from narrowing the backup rows
		// in getStorageServerVolumesData.
		cbPrimary.setSelected(false);
		cbPrimary.setVisible(false);

		m_diskVolumes = m_BackupDiskVolumes;
		m_TableModel = m_BackupTableModel;
		m_tablePane = m_BackupTablePane;
		cardLayout.show(cardPanel, LB_DiskGrpTypeBackup);
	}

	private void showSnapshotVolumes() {


		// The primary filter's check state is kept; the combo listener sets it after this call.
		cbPrimary.setVisible(true);

		m_TableModel = m_SnapshotTableModel;
		m_tablePane = m_SnapshotTablePane;
		
		m_diskVolumes = m_SnapshotdiskVolumes;
		cardLayout.show(cardPanel, LB_DiskGrpTypeSnapshot);

	}

	public void cleanUp() {
		// Runs only when a list is shown and a selection holder exists; it empties the current
		// list and filters so updateTable leaves an empty table and the totals drop to zero.
		if (m_diskVolumes != null && selectedvolumes != null) {
			if (m_diskVolumes.length > 0) {
				// Only the displayed reference is replaced; the backup and snapshot arrays
				// themselves are untouched.
				m_diskVolumes = new DiskVolumeInfo[0];
				selectedvolumes.clear();
				cbPrimary.setSelected(false);
				cbReplicationSource.setSelected(false);
				cbReplicationTarget.setSelected(false);
				updateTable();
				updateTotalSizeLabels();
			}

		}

	}

	private JPanel getTotalSizePanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		JVLabel lblTotalRawSize = new JVLabel(LBc_TotalRawSize);
		JVLabel lblTotalUsabableSize = new JVLabel(LBc_Total_Available_Space);

		// Value labels are created here and kept in fields so updateTotalSizeLabels can change
		// their text later.
		m_lblTotalRawSize = new JVLabel();
		m_lblTotalUsableSize = new JVLabel();
		Insets insets = new Insets(5, 5, 0, 5);
		GUIHelper.addTo(panel, lblTotalUsabableSize, 0, 0, GridBagConstraints.NORTHWEST, 0, insets, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, m_lblTotalUsableSize, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				insets, 1.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, lblTotalRawSize, 0, 1, GridBagConstraints.NORTHWEST, 0, insets, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, m_lblTotalRawSize, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets,
				1.0, 0.0, 1, 1);

		return panel;
	}

	/**
	 * Implementation of the super class method
	 * 
	 * @return HelpTopicInfo the help topic info
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		// Built once on first request and reused through the inherited field afterwards.
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Wizard", "MM_NBDG_SELECT_OSTFIM_VOLUMES");
		}
		return m_helpTopicInfo;
	}

}

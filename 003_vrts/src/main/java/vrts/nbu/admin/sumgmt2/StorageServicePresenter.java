/*
 * Drives a storage service editing dialog and its destination sub-dialogs. The constructor
 * registers listeners for the buttons, popup menu, table selection and table action. It fills the
 * view from an optional StorageServiceInfo and then shows it. Add and Change each open a new
 * StorageServiceDestinationDialog, kept in the shared m_DestinationDialog field, with an OK
 * listener that checks use-for rules, saves or updates the window, copies the panel values into a
 * destination info and writes it into the view's table. Impact builds a StorageServiceInfo from
 * the view and asks the view to start an impact report.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.slp.adapter.ISLPWindowListener;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

/**
 * The presenter holds no table data of its own; the destination rows, selection and flags all live
 * in the StorageServiceDialog and are queried each time they are needed.
 */
@SuppressWarnings("rawtypes")
public class StorageServicePresenter implements LocalizedConstants {
	/**
	 * Shown on the destination dialog while its OK handler saves and applies, then swapped back
	 * for the cursor captured at the start of the handler.
	 */
	private final static Cursor WAIT_CURSOR = Cursor
			.getPredefinedCursor(Cursor.WAIT_CURSOR);
	private StorageServiceDialog m_View;
	/**
	 * Replaced by every addDestination and changeDestination call; the OK listeners read this
	 * field when clicked, so they act on whichever destination dialog was opened most recently.
	 */
	private StorageServiceDestinationDialog m_DestinationDialog;
	/**
	 * Null means a new storage service is being created; non-null means an existing one is being
	 * edited, and refreshListData loads its values.
	 */
	private StorageServiceInfo m_ssInfo = null;
	/**
	 * Optional; while it is null, saving or updating a window in the OK handlers fires no
	 * window-added event.
	 */
	private ISLPWindowListener slpWindowListener;

	public StorageServicePresenter(StorageServiceDialog dialog) {
		this(dialog, null);
	}

	public StorageServicePresenter(StorageServiceDialog dialog,
			StorageServiceInfo ssInfo) {
		m_View = dialog;
		m_ssInfo = ssInfo;
		// Listeners and data must be in place before packAndShow makes the dialog visible, so the
		// first selection events and button clicks are already handled.
		initView();
		m_View.packAndShow();
	}

	private void initView() {
		addPopupMenuListener();
		addAddButtonListener();
		addChangeButtonListener();
		addDeleteButtonListener();
		addImpactButtonListener();
		addTableRowSelectionListener();
		addTableActionListener();
		// Destinations are loaded before initlizeView, because initlizeView reads the selection
		// count from the filled table.
		refreshListData();
		initlizeView();
	}

	private void refreshListData() {
		m_View.setDataClassification(getDataClassification());
		m_View.setMaxBackupCopies(getMaxCopyProvider());
		// Edit mode loads every stored field and makes the name read-only; the retention list
		// provider is set only in this branch.
		if (m_ssInfo != null) {
			m_View.setRetentionListProvider(getRetentionLevelList());
			m_View.setName(m_ssInfo.getName());
			m_View.setNameEnabled(false);
			m_View.setSelectedDataClassification(m_ssInfo
					.getDataClassification());
			m_View.setJobPriority(m_ssInfo.getJobPriority());
			m_View.setStatusFlags(m_ssInfo.getFlags());
			m_View.setInactiveUntilDate(m_ssInfo.getInactiveUntil());
			m_View.setDestinations(m_ssInfo.getStorageServiceDestinationList());
			// Kept in the view so performImpactAction can later copy its version number into the
			// info it builds.
			m_View.setSsInfotoCompare(m_ssInfo);
		} else {
			// New mode starts with an empty name and no data classification selected.
			m_View.setName("");
			m_View.setSelectedDataClassification(null);
		}
	}

	@SuppressWarnings("unchecked")
	private StorageServiceManager.RetentionListProvider getRetentionLevelList() {
		return StorageServiceManager.getRetentionListProvider();
	}

	private void initlizeView() {
		// With 0 rows selected, Change and Delete are off and Add is on. With 1 row, all three are
		// on. With 2 or more rows, Change and Add are off and Delete stays on.
		int selectedRows = m_View.getSelectedDestinationsCount();
		m_View.setChangeEnable(selectedRows == 1);
		m_View.setDeleteEnable(selectedRows > 0);
		m_View.setAddEnable(selectedRows < 2);
		m_View.setArrowKeyEnable(m_View.getSelectedDestinationsIndices());
	}

	@SuppressWarnings("unchecked")
	private StorageServiceManager.DataClassificationProvider getDataClassification() {
		return StorageServiceManager.getDataClassificationProvider();
	}

	@SuppressWarnings("unchecked")
	private StorageServiceManager.MaxBackupCopyProvider getMaxCopyProvider() {
		return StorageServiceManager.getMaxBackupCopyProvider();
	}

	private void addAddButtonListener() {
		m_View.addAddButtonListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent ae) {
				addDestination();
			}
		});
	}

	private void addImpactButtonListener() {
		m_View.addImpactButtonListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent ae) {
				performImpactAction();
			}
		});
	}

	private void addPopupMenuListener() {
		m_View.addPopupMenuListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent ae) {
				// The source is assumed to be a JMenuItem, and commands are matched against "ADD",
				// "CHANGE" and "REMOVE"; any other command does nothing. Change needs exactly one
				// selected row and Remove needs at least one, matching the button enable rules.
				final String cmd = ((JMenuItem) (JMenuItem) ae.getSource())
						.getActionCommand();
				final int selectedRows = m_View.getSelectedDestinationsCount();
				if (cmd.equals("ADD")) {
					addDestination();
				} else if (cmd.equals("CHANGE")) {
					if (selectedRows == 1) {
						changeDestination();
					}
				} else if (cmd.equals("REMOVE")) {
					if (selectedRows > 0) {
						deletDestination();
					}
				}
			}
		});
	}

	private void addChangeButtonListener() {
		m_View.addChangeButtonListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent ae) {
				changeDestination();
			}
		});
	}

	private void addDeleteButtonListener() {
		m_View.addDeleteButtonListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent ae) {
				deletDestination();
			}
		});
	}

	private void addTableRowSelectionListener() {
		m_View.addTableRowSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Applies the same count rules as initlizeView after every selection change; the
				// two blocks must be changed together.
				m_View.setMenuEnable();
				final int selectedRows = m_View
						.getSelectedDestinationsCount();
				m_View.setChangeEnable(selectedRows == 1);
				m_View.setDeleteEnable(selectedRows > 0);
				m_View.setAddEnable(selectedRows < 2);
				m_View.setArrowKeyEnable(m_View.getSelectedDestinationsIndices());
			}

		});
	}

	private void addTableActionListener() {
		m_View.addTableActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// Opens the change dialog for the selected row; unlike the popup path, this
				// listener does not check the selection count.
				changeDestination();
			}
		});
	}

	/**
	 * OK handler for a new destination. selectedIndex is fixed when the dialog opens and is later
	 * used to place the new row. Validation receives -1 rather than a row index, while the change
	 * handler passes the edited row.
	 */
	@SuppressWarnings("unchecked")
	private ActionListener createDestinationDialogListener(
			final int selectedIndex) {
		return new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent ae) {
				Cursor defaultCursor = m_DestinationDialog.getCursor();
				// A failed check returns before the cursor changes, so the dialog stays open with
				// the user's input for correction.
				if (!validateDestinations(-1)) {
					return;
				}
				if (!m_DestinationDialog.validateScheduleName()) {
					return;
				}
				m_DestinationDialog.setCursor(WAIT_CURSOR);
				// Only the window-added event depends on saveSLPWindow succeeding; the destination
				// below is built and added in either case.
				if (m_DestinationDialog.isCreateNewWindow()) {
					if (m_DestinationDialog.saveSLPWindow()) {
						if (slpWindowListener != null) {
							slpWindowListener.fireSlpWindowAdded();
						}
					}
				}
				// Each destination field comes from the properties panel except the window name,
				// which comes from the window panel.
				final StorageServiceDestinationInfo ssDestInfo = new StorageServiceDestinationInfo();
				ssDestInfo.setUseFor(m_DestinationDialog.getPropertiesPanel()
						.getUseFor());
				ssDestInfo
				.setStorageUnit(m_DestinationDialog.getPropertiesPanel()
						.getSelectedStorageUnit());
				ssDestInfo
				.setStorageUnitObj(m_DestinationDialog.getPropertiesPanel()
						.getSelectedStorageUnitObject());
				ssDestInfo.setVolumePool(m_DestinationDialog
						.getPropertiesPanel().getSelectedVolumePool());
				ssDestInfo.setServerGroup(m_DestinationDialog
						.getPropertiesPanel().getSelectedServerGroup());
				ssDestInfo.setRetentionType(m_DestinationDialog
						.getPropertiesPanel().getSelectedRetentionType());
				ssDestInfo.setRetentionLevel(m_DestinationDialog
						.getPropertiesPanel().getSelectedRetention());
				ssDestInfo.setAlternateReadServer(m_DestinationDialog
						.getPropertiesPanel().getSelectedAltReadServer());
				ssDestInfo.setPreserveMpx(m_DestinationDialog
						.getPropertiesPanel().getPreserveMpx());
				ssDestInfo.setJobPriority(m_DestinationDialog
						.getPropertiesPanel().getSelectedJobPriority());
				ssDestInfo
				.setTargetMasterServer(m_DestinationDialog
						.getPropertiesPanel()
						.getSelectedTargetMasterServer());
				ssDestInfo
				.setTargetImportSLP(m_DestinationDialog
						.getPropertiesPanel()
						.getSelectedTargetImportSLP());
				ssDestInfo
				.setStatusFlags(m_DestinationDialog
						.getPropertiesPanel()
						.getDeferedFlag());
				ssDestInfo
				.setWindowCloseOptions(m_DestinationDialog
						.getPropertiesPanel()
						.getWindowCloseOptions());
				ssDestInfo
				.setSLPWindowName(m_DestinationDialog
						.getWindowPanel().getSLPWindowName());
				// Uses the index captured when the dialog opened, not the table's current
				// selection.
				m_View.addDestinationToTable(ssDestInfo, selectedIndex);
				m_DestinationDialog.setCursor(defaultCursor);
				m_DestinationDialog.dispose();
			}
		};
	}

	/**
	 * OK handler for an edit. It overwrites the fields of the row object in place, then tells the
	 * view which row changed and how its use-for type moved.
	 */
	@SuppressWarnings("unchecked")
	private ActionListener changeDestinationDialogListener(
			final StorageServiceDestinationInfo changeInfo,
			final int selectedIndex) {
		return new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent ae) {
				Cursor defaultCursor = m_DestinationDialog.getCursor();
				// The old use-for type must be read before changeInfo.setUseFor overwrites it
				// below, or the view could not tell that the type changed.
				final IStorageDestinationUsageType oldUseForID = changeInfo
						.getUseFor();
				final IStorageDestinationUsageType newUseForID = m_DestinationDialog
						.getPropertiesPanel().getUseFor();
				if (!validateDestinations(selectedIndex)) {
					return;
				}
				if (!m_DestinationDialog.validateScheduleName()) {
					return;
				}
				m_DestinationDialog.setCursor(WAIT_CURSOR);
				boolean success = false;
				// A new window must save first; on failure the handler returns and changeInfo is
				// left untouched. An existing window is updated only if its parameters or the
				// chosen window changed, and any failed update also aborts.
				if (m_DestinationDialog.isCreateNewWindow()) {
					success = m_DestinationDialog.saveSLPWindow();
					if (!success) {
						return;
					}
					if (slpWindowListener != null) {
						slpWindowListener.fireSlpWindowAdded();
					}
				} else {
					if (m_DestinationDialog.hasWindowParameterChanged()
							|| m_DestinationDialog.isWindowChanged()) {
						success = m_DestinationDialog.updateSLPWindow();
						if (!success) {
							return;
						}	
						if (slpWindowListener != null) {
							slpWindowListener.fireSlpWindowAdded();
						}
					}
				}
				// Field copying mirrors createDestinationDialogListener; a field added there needs
				// adding here too.
				changeInfo.setUseFor(m_DestinationDialog
						.getPropertiesPanel().getUseFor());
				changeInfo
				.setStorageUnit(m_DestinationDialog.getPropertiesPanel()
						.getSelectedStorageUnit());
				changeInfo
				.setStorageUnitObj(m_DestinationDialog.getPropertiesPanel()
						.getSelectedStorageUnitObject());
				changeInfo.setVolumePool(m_DestinationDialog
						.getPropertiesPanel().getSelectedVolumePool());
				changeInfo.setServerGroup(m_DestinationDialog
						.getPropertiesPanel().getSelectedServerGroup());
				changeInfo.setRetentionType(m_DestinationDialog
						.getPropertiesPanel().getSelectedRetentionType());
				changeInfo.setRetentionLevel(m_DestinationDialog
						.getPropertiesPanel().getSelectedRetention());
				changeInfo.setAlternateReadServer(m_DestinationDialog
						.getPropertiesPanel().getSelectedAltReadServer());
				changeInfo.setPreserveMpx(m_DestinationDialog
						.getPropertiesPanel().getPreserveMpx());
				changeInfo.setJobPriority(m_DestinationDialog
						.getPropertiesPanel().getSelectedJobPriority());
				changeInfo
				.setTargetMasterServer(m_DestinationDialog
						.getPropertiesPanel()
						.getSelectedTargetMasterServer());
				changeInfo
				.setTargetImportSLP(m_DestinationDialog
						.getPropertiesPanel()
						.getSelectedTargetImportSLP());
				changeInfo
				.setStatusFlags(m_DestinationDialog
						.getPropertiesPanel()
						.getDeferedFlag());
				changeInfo
				.setWindowCloseOptions(m_DestinationDialog
						.getPropertiesPanel()
						.getWindowCloseOptions());
				changeInfo
				.setSLPWindowName(m_DestinationDialog
						.getWindowPanel()
						.getSLPWindowName());
				// Passing both types lets the view handle a row whose use-for type was changed by
				// the edit.
				m_View.changeDestinationInTable(selectedIndex, oldUseForID,
						newUseForID);
				m_DestinationDialog.setCursor(defaultCursor);
				m_DestinationDialog.dispose();
			}
		};
	}

	/**
	 * Every parent-related flag is computed from the currently selected row. A new destination is
	 * judged against the row selected when Add was pressed.
	 */
	private void addDestination() {
		boolean isCloudSnapshotReplication = false;
		m_View.setWaitCursor(true);
		boolean isParentValidForPRMIntraDest = false;
		boolean doesSLPStartWithImport = false;
		boolean doesSLPStartWithSnapshot = false;
		boolean isParentSnapshotDestination = false;
		if(m_View.isParentValidForPRMIntraDest(m_View.getSelectedIndex())) {
			isParentValidForPRMIntraDest = true;
		}
		
		if(m_View.isParentDestinationPresent(m_View.getSelectedIndex(),IStorageDestinationUsageType.SNAPSHOT)) {
			isParentSnapshotDestination = true;
		}
		if(m_View.doesSLPStartWithImport()){
			doesSLPStartWithImport = true;
		}
		if(m_View.doesSLPStartWithSnapshot(m_View.getSelectedIndex())){
			doesSLPStartWithSnapshot = true;
		}
		if (m_View.isCurrentOperationCloudSnapshotReplication(m_View.getSelectedIndex())){
			isCloudSnapshotReplication = true;
		}
		// The selected row object fills the slot where changeDestination passes the row found
		// above the edited one.
		m_DestinationDialog = new StorageServiceDestinationDialog(
				m_View, FMT_NEW_DESTINATION_DIALOG_TITLE, true,
				m_View.getUIArgumentSupplier(), isParentValidForPRMIntraDest, 
				isParentSnapshotDestination, doesSLPStartWithImport,doesSLPStartWithSnapshot, 
				m_View.getRowObject_2(m_View.getSelectedIndex()),
				m_View.getSelectedDataClassification(), 0, isCloudSnapshotReplication);
		m_DestinationDialog.handleUseForSelection();
		m_DestinationDialog.setStorageServiceList(m_View
				.getStorageServiceInfoList());
		// The OK listener is attached before SSDestinationPresenter is built with the dialog, so
		// it is in place whatever that presenter does with the dialog.
		m_DestinationDialog
		.addActionListener(createDestinationDialogListener(m_View
				.getSelectedIndex()));
		new SSDestinationPresenter(m_DestinationDialog);
		// The view's wait cursor is cleared only after the SSDestinationPresenter constructor
		// returns.
		m_View.setWaitCursor(false);
	}

	/**
	 * Nothing happens unless the view reports valid input. Any exception while building the info
	 * or starting the report is shown as an error dialog carrying the exception message.
	 */
	private void performImpactAction() {
		try {
			if (m_View.isValidInput()) {
				final StorageServiceInfo ssInfo = new StorageServiceInfo();
				ssInfo.setName(m_View.getName());
				ssInfo.setDataClassification(m_View
						.getSelectedDataClassification());
				ssInfo.setJobPriority(m_View
						.getJobPriority());
				// Only an edited service has a comparison info; a new one is sent with no version
				// number set.
				StorageServiceInfo ssInfoCompare = m_View.getSsInfotoCompare();
				if (ssInfoCompare != null)
					ssInfo.setVersionNumber(ssInfoCompare.getVersionNumber());
				ssInfo.setFlags(m_View.getStatusFlags());
				ssInfo.setInactiveUntil(m_View.getInactiveUntilDate());
				ssInfo.setStorageServiceDestinationList(m_View.getDestinations());
				// Switches to the second tab and disables Impact before the report provider
				// starts, so a second click cannot start another report while one is pending.
				m_View.setSelectedTabIndex(1);
				m_View.setImpactButtonEnable(false);
				m_View.showBusy(true);
				m_View.initializeImpactReportProvider(ssInfo);
			}
		} catch (final Exception e) {
			CommonBaseDialog.displayNBUErrorMessage(m_View, m_View.getTitle(),
					0, new String[] { e.getMessage() });
		}
	}

	private void changeDestination() {
		boolean isParentValidForPRMIntraDest = false;
		boolean doesSLPStartWithImport = false;
		boolean doesSLPStartWithSnapshot = false;
		boolean isParentSnapshotDestination = false;
		boolean isCloudSnapshotReplication = false;
		
		m_View.setWaitCursor(true);
		// The parent row is looked up above the selection using the selected row's level. The
		// parent checks below use parentIndex, while the cloud snapshot and snapshot-start checks
		// use the selected row itself.
		int parentIndex = m_View.getParentAbove(m_View.getSelectedIndex(), m_View.getSelectedDestinationRowObject().getLevel());
		if(m_View.isCurrentOperationCloudSnapshotReplication(m_View.getSelectedIndex())){
			isCloudSnapshotReplication = true;
		}
		if(m_View.isParentValidForPRMIntraDest(parentIndex)) {
			isParentValidForPRMIntraDest = true;
		}
		if(m_View.isParentDestinationPresent(parentIndex,IStorageDestinationUsageType.SNAPSHOT)) {
			isParentSnapshotDestination = true;
		} 
		if(m_View.doesSLPStartWithImport()){
			doesSLPStartWithImport = true;
		}
		if(m_View.doesSLPStartWithSnapshot(m_View.getSelectedIndex())){
			doesSLPStartWithSnapshot = true;
		}
		m_DestinationDialog = new StorageServiceDestinationDialog(
				m_View, FMT_CHANGE_DESTINATION_DIALOG_TITLE, true,
				m_View.getUIArgumentSupplier(), isParentValidForPRMIntraDest,
				isParentSnapshotDestination, doesSLPStartWithImport,
				doesSLPStartWithSnapshot,m_View.getRowObject_2(parentIndex),
				m_View.getSelectedDataClassification(), 1, isCloudSnapshotReplication);
		m_DestinationDialog.handleUseForSelection();
		m_DestinationDialog.setStorageServiceList(m_View
				.getStorageServiceInfoList());

		final StorageServiceDestinationInfo changeInfo = m_View
				.getSelectedDestinationRowObject();
		// The selection is saved before the dialog opens and restored afterwards, so the table
		// selection after this call matches the selection at the start.
		final int[] index = m_View.getSelectedDestinationsIndices();
		m_DestinationDialog
		.addActionListener(changeDestinationDialogListener(changeInfo,
				m_View.getSelectedIndex()));
		new SSDestinationPresenter(m_DestinationDialog, changeInfo);
		m_View.setSelectedIndex(index);
		m_View.setWaitCursor(false);
	}

	/**
	 * Removes whatever the view has selected; callers that need at least one selected row must
	 * check first.
	 */
	private void deletDestination() {
		m_View.setWaitCursor(true);
		m_View.removeDestinationsFromTable();
		m_View.setWaitCursor(false);
	}

	@SuppressWarnings("unchecked")
	private boolean validateDestinations(int selectedIndex) {
		IStorageDestinationUsageType useForID = m_DestinationDialog
				.getPropertiesPanel().getUseFor();

		if (m_View.hasSnapshotDestinationRow(selectedIndex)) {
			if (useForID == IStorageDestinationUsageType.SNAPSHOT) {
				CommonBaseDialog.displaySimpleErrorMessage(m_View,
						ERROR_Duplicate_Snapshot, m_View.getTitle());
				return false;
			}

			if (useForID == IStorageDestinationUsageType.IMPORT) {
				CommonBaseDialog.displaySimpleErrorMessage(m_View,
						ERROR_Import_NA, m_View.getTitle());
				return false;
			}
		}

		if (m_View.hasImportDestinationRow(selectedIndex)) {
			if (useForID == IStorageDestinationUsageType.SNAPSHOT
					|| useForID == IStorageDestinationUsageType.BACKUP) {
				CommonBaseDialog.displaySimpleErrorMessage(m_View,
						ERROR_Backup_Snapshot_NA, m_View.getTitle());
				return false;
			}

			if (useForID == IStorageDestinationUsageType.IMPORT) {
				CommonBaseDialog.displaySimpleErrorMessage(m_View,
						ERROR_Duplicate_Import, m_View.getTitle());
				return false;
			}
		}

		if (m_View.getBackupDestinationCount(selectedIndex) >= 1) {
			if (useForID == IStorageDestinationUsageType.IMPORT) {
				CommonBaseDialog.displaySimpleErrorMessage(m_View,
						ERROR_Import_NA, m_View.getTitle());
				return false;
			}
		}
		return true;
	}

	/**
	 * @return the slpWindowListener
	 */
	public ISLPWindowListener getSlpWindowListener() {
		return slpWindowListener;
	}

	/**
	 * @param slpWindowListener
	 *            the slpWindowListener to set
	 */
	public void setSlpWindowListener(ISLPWindowListener slpWindowListener) {
		// Can be set after construction, because both OK handlers read the field only when
		// clicked.
		this.slpWindowListener = slpWindowListener;
	}
}

package vrts.nbu.client.JBP;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.Util;
import vrts.shared.utilities.VectorSorter;

/**
 * This class displays general information about the restore such as a redirection panel and an option panel.
 */
public class RestoreEVAgentGeneralPanel extends RestoreGeneralPanel implements LocalizedConstants, ClientConstants {

	private JVLabel restoreOptionsLabel;
	private JVRadioButton doNotRestoreFileRadio; // Do not restore files
	private JVRadioButton overWriteExistingFilesRadio; // Overwrite existing files
	private ButtonGroup restoreOptionsRadioGroup;

	EVAgentRenameDialog evAgentRenameDialog;

	String m_restoreFromPath = "";
	Vector rios = null;

	/**
	 * 
	 * @param newRestoreDialogReference
	 *            A reference to the restore dialog this panel appears in.
	 */
	public RestoreEVAgentGeneralPanel(RestoreDialog newRestoreDialogReference,
			RestoreTreeNodeArgSupplier argSup, Vector inputRios) {
		// Order matters. The separator must be set before loadTable uses it. initComponents must
		// run before setDefaultEVAgentOption, which selects a radio button created there.
		// loadTable fills the table that initComponents rebuilt.
		super(newRestoreDialogReference);
		RestorePanel restorePanel = (RestorePanel) argSup.getPanel();
		restoreType = restorePanel.getBackupType(); // Type of restore

		rios = inputRios;

		m_PCFormat = false;
		m_fileSeparator = "/";
		evAgentRenameDialog = new EVAgentRenameDialog(Util.getFrame(restorePanel));
		// Back-reference so the rename dialog can report results to this panel.
		evAgentRenameDialog.restoreDlg = this;
		initComponents();
		setDefaultEVAgentOption();
		//Hide job priority panel.
		setJobPriorityState(false);

		//Hide vhd options
		disableVhdOptions();
		loadTable(rios);

	}

	// UI Components initialization.
	private void initComponents() {
		setLayout(new GridBagLayout());

		//set radio buttons text
		sameDirFileRB.setText(LAB_EVAGENT_RESTORE_TO_ORIGINAL_LOC);
		altDirRB.setText(LAB_EVAGENT_RESTORE_TO_DIFFERENT_LOC);
		altDirFileRB.setText(LAB_EVAGENT_RESTORE_TO_INDIVIDUALFILESFOLDERS_DIFF_DES);

		//set panel label
		cbp.setBorder(BorderFactory.createTitledBorder(LAB_EVAGENT_RES_DES_PANEL_LABEL));
		
		cbp.validate();
		cbp.repaint();

		// hack to avoid grid bag layout modification...assumes table is last
		// component in the control (cbp) panel.
		cbp.remove(vhdOptions);
		cbp.remove(vhdoptionsPanel);
		cbp.remove(tablePane_);
		// Replaces the superclass table pane. table_ is rebound to the new table, so the listener
		// below must be attached to this one.
		tablePane_ = new JVTablePane(restoreSelectionsTableModel_, false);
		tablePane_.setTableTitleText(" ", false);
		tablePane_.setPreferredSize(new Dimension(150, 60));
		table_ = tablePane_.getTable();
		table_.autoAdjustColumnsToViewportSize();

		// Custom border to display focus indication
		final FocusedLineBorder focusBorder = new FocusedLineBorder(getBackground(), table_,
				tablePane_);
		tablePane_.setBorder(new CompoundBorder(focusBorder, tablePane_.getBorder()));

		ListSelectionModel rowSM = table_.getSelectionModel();
		rowSM.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Intermediate drag events are skipped, so processSelectionChange runs once per
				// finished selection.
				if (e.getValueIsAdjusting()) {
					return;
				}
				processSelectionChange();
			}
		});

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 15, 5, 5);
		((GridBagLayout) cbp.getLayout()).setConstraints(tablePane_, gridBagConstraints);

		cbp.add(tablePane_);

		cbp.validate();
		cbp.repaint();

		// hack to avoid grid bag layout modification...assumes button panel is right below
		// the table.
		cbp.remove(cbpButtonsPanel);
		// Rebuilt so the two buttons carry this agent's labels while keeping the shared actions.
		cbpButtonsPanel = new JPanel(new GridLayout(1, 2, 6, 6));
		replaceButton = new JVButton(changeSelectedAction);
		replaceButton.setText(LAB_EVAGENT_DEFINE_DESTINATION);
		removeDestinationButton = new JVButton(removeDestinationsAction);
		removeDestinationButton.setText(LAB_EVAGENT_RESET);
		cbpButtonsPanel.add(replaceButton);
		cbpButtonsPanel.add(removeDestinationButton);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 15, 5, 4);
		((GridBagLayout) cbp.getLayout()).setConstraints(cbpButtonsPanel, gridBagConstraints);

		cbp.add(cbpButtonsPanel);

		cbp.validate();
		cbp.repaint();

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 0, 5, 4);
		((GridBagLayout) cbp.getLayout()).setConstraints(vhdOptions, gridBagConstraints);

		cbp.add(vhdOptions);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 15, 10, 4);
		((GridBagLayout) cbp.getLayout()).setConstraints(vhdoptionsPanel, gridBagConstraints);

		cbp.add(vhdoptionsPanel);
		// end of hack

		cbp.validate();
		cbp.repaint();

		// option panel for EV agent
		optionsPanel.removeAll();
		optionsPanel.setLayout(new GridBagLayout());
		optionsPanel.setBorder(BorderFactory.createTitledBorder(""));

		restoreOptionsLabel = new JVLabel(LAB_EVAGENT_RESTORE_OPTIONS_PANEL_LABEL);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		optionsPanel.add(restoreOptionsLabel, gridBagConstraints);

		doNotRestoreFileRadio = new JVRadioButton();
		doNotRestoreFileRadio.setText(LAB_EVAGENT_DONOT_RESTORE_FILES);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		optionsPanel.add(doNotRestoreFileRadio, gridBagConstraints);

		overWriteExistingFilesRadio = new JVRadioButton();
		overWriteExistingFilesRadio.setText(LAB_EVAGENT_OVERWRITE_EXIST_FILES);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		optionsPanel.add(overWriteExistingFilesRadio, gridBagConstraints);

		restoreOptionsRadioGroup = new ButtonGroup();
		restoreOptionsRadioGroup.add(doNotRestoreFileRadio);
		restoreOptionsRadioGroup.add(overWriteExistingFilesRadio);

		optionsPanel.validate();
		optionsPanel.repaint();

		// add our panel to parent dialog.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 20, 10, 10);
		add(generalPanel, gridBagConstraints);

	}

	/**
	 * Set default options that is selected when panel is opened
	 */
	private void setDefaultEVAgentOption() {
		//By default select the "Restore to Original Location" option.
		sameDirFileRB.setSelected(true);
		doNotRestoreFileRadio.setSelected(true);

		SymItem lSymItem = new SymItem();
		//Add item listeners to radio buttons
		getSameDirFileRB().addItemListener(lSymItem);
		getAltDirRB().addItemListener(lSymItem);
		getAltDirFileRB().addItemListener(lSymItem);

		// The table starts disabled because the original-location option is preselected. Restoring
		// everything to a different location is not offered here.
		enableTable(false);

		//Add item listeners to vhd options
		if (vhdOptions != null) {
			vhdOptions.addItemListener(lSymItem);
		}

		altDirRB.setEnabled(false);
		m_restoreToLB.setEnabled(false);
		restoreToTF.setEnabled(false);
	}

	/**
	 * Enables/disables restore destination panel.
	 * @param enable
	 *            Boolean
	 */
	public void setRestoreDestinationPanelEnabled(boolean enable) {
		// Disabling forces the original-location option. Enabling turns the table and its actions
		// back on only if the per-item destination option is already selected.
		sameDirFileRB.setEnabled(enable);
		
		// set always selected same directory options.
		// If same directory option is not enables then disable corresponding options.
		if (!enable) {
			sameDirFileRB.setSelected(true);
		}
		
		altDirFileRB.setEnabled(enable);
		if (!enable) {
			//Since altDirFileRB option is disabled, we need to 
			// change the state of related button too.
			table_.setEnabled(false);
			changeSelectedAction.setEnabled(false);
			removeDestinationsAction.setEnabled(false);
		} else if (altDirFileRB.isSelected()) {
			table_.setEnabled(enable);
			changeSelectedAction.setEnabled(enable);
			removeDestinationsAction.setEnabled(enable);
		}
	}

	/**
	 * Overrides from parent class.
	 *
	 * @param	flag	Flag to set component visible or invisible.
	 */
	void setJobPriorityState(boolean flag) {
		super.setJobPriorityState(flag);
	}

	/**
	 * This method loads the selection table with the selections made for restore.
	 *
	 * @param selVector
	 *            Vector containing selections.
	 */
	public void loadTable(Vector selVector) {
		Vector selectionsVector = new Vector(selVector.size());

		// create a composite vector so that no change is needed in super classes
		selectionsVector = new Vector();
		// Builds one row per selection, with an empty destination to be filled in later.
		for (int i = 0; i < selVector.size(); i++) {
			RestoreSelectionsEntry entry = new RestoreSelectionsEntry();
			String path;
			RestoreInfoObject rio = (RestoreInfoObject) selVector.elementAt(i);
			path = rio.m_path;
			// Directory date objects keep their path as is. Other entries append the file name, so
			// "/a/b/" and "c" give "/a/b/c".
			if (!(rio instanceof DirectoryDateObject)) {
				path = path + rio.m_fileName;
			}

			// Directories get a trailing separator unless restoreType is 4, so "/a/b/c" shows as
			// "/a/b/c/".
			if (rio instanceof RestoreDirectoryObject && !path.endsWith(m_fileSeparator)
					&& restoreType != 4) {
				path = path + m_fileSeparator;
			}
			entry.setOriginalName(path);
			entry.setNewDestination("");
			String srcPath = rio.m_path;
			// Raw times are seconds. Date expects milliseconds, so 86400 becomes 86,400,000, one
			// day after the epoch.
			entry.setBackupDate(new Date(rio.m_rawBackedUp.longValue() * 1000L));
			entry.setModifiedDate(new Date(rio.m_rawModified.longValue() * 1000L));
			if (!srcPath.endsWith(m_fileSeparator)) {
				srcPath = srcPath + m_fileSeparator;
			}


			selectionsVector.addElement(entry);
		}

		restoreSelectionsTableModel_.setData(selectionsVector);
	}

	/**
	 * This method populates and displays rename dialog and sets whether source path is enabled or not.
	 *
	 * @param srcPath
	 *            String
	 * @param destPath
	 *            String
	 * @param rnType
	 *            rename type
	 */
	protected void showRenameDlg(String srcPath, String destPath, int rnType) {
		// Rename type 0 locks the source path and sets the change-destination title. Other types
		// leave the title unchanged.
		boolean enableSrcPath = rnType == 0 ? false : true;

		evAgentRenameDialog.setSourcePath(srcPath);
		evAgentRenameDialog.setSourceEnabled(enableSrcPath);
		evAgentRenameDialog.setSourceEditable(enableSrcPath);
		evAgentRenameDialog.setDestinationPath(destPath);
		evAgentRenameDialog.setRenameType(rnType);
		if (rnType == 0) {
			evAgentRenameDialog.setTitle(Change_Dest_Title);
		}

		evAgentRenameDialog.setVisible(true);
	}

	/**
	 * This method returns an array of AltPaths containing source to destination mappings.
	 *
	 * @return
	 *         AltPaths[]
	 */
	public AltPaths[] getAltPaths() {
		AltPaths[] altPaths = null;

		// Returns null, not an empty array, when this option is off or no row yields a mapping.
		if (isAltDirFileRBSelected()) {
			java.util.Vector vector = new java.util.Vector(20);
			// Row indexes go straight to the model, so view rows must stay in model order.
			for (int i = 0; i < table_.getRowCount(); i++) {
				String destPath = (String) restoreSelectionsTableModel_.getValueAt(i, 1);
				// throw out blank paths and duplicate names to avoid restore failure
				if (destPath != null && destPath.length() != 0) {
					String srcPath = (String) restoreSelectionsTableModel_.getValueAt(i, 0);
					// The destination is converted to Unix form first. It then takes a trailing
					// slash when the source has one, so "/x" for "/a/dir/" becomes "/x/".
					destPath = FileUtil.getUnixPath(destPath);

					if (srcPath.endsWith("/") && !destPath.endsWith("/")) {
						destPath += "/";
					}

					// Rows whose destination equals the source add no mapping.
					if (srcPath != null && destPath != null && !srcPath.equals(destPath)) {
						AltPaths altPath = new AltPaths(srcPath, destPath);
						VectorSorter.addSortedElementByKey(vector, altPath, false, false);
					} // srcPath != destPath
				} // destPath length != 0
			} // for

			vector.trimToSize();
			if (vector.size() > 0) {
				altPaths = new AltPaths[vector.size()];
				vector.copyInto(altPaths);
			}
		} // if isAltDirFileRBSelected
		return altPaths;
	}

	/**
	 * Returns whether Do Not Restore Files option is selected or not.
	 * 
	 * @return boolean
	 */
	public boolean isDoNotRestoreFileRadioSelected() {
		return doNotRestoreFileRadio.isSelected();
	}

	/**
	 * Returns whether Overwrite existing files option is selected or not
	 * @return boolean
	 */
	public boolean isOverWriteExistingFilesRadioSelected() {
		return overWriteExistingFilesRadio.isSelected();
	}
}

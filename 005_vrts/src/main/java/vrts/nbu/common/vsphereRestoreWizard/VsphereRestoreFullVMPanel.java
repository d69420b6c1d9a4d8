/*
 * Wizard page that lets the user choose whether a full virtual machine is restored to its original
 * location or to a different one. createMainPanel stacks a backup information panel above two
 * radio buttons that share a ButtonGroup, and the original-location button is preselected.
 * getNextArgument writes the choice into the shared VsphereRestoreWizardInfo as 1 or 2.
 * getNextPanel reads that stored value back to pick the next page index, so navigation follows the
 * choice only after getNextArgument has run. initialize takes the wizard info object passed in by
 * the wizard and fills the backup information panel only the first time the page is shown.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.HelpTopicInfo;

public class VsphereRestoreFullVMPanel extends VsphereWizardPanel
		implements vrts.nbu.client.JBP.LocalizedConstants, VshpereWizardConstants {

	/**
	 * Shared wizard state, set by the constructor and replaced on each initialize call, so
	 * getNextArgument and getNextPanel work on whichever object was passed last.
	 */
	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;

	private JVRadioButton restoreToOriginalVMConfiguration, restoreToDifferentVMConfiguration;

	private JVLabel restoreToOriginalVMConfigurationDescLabel, restoreToDifferentVMConfigurationDescLabel;

	private ButtonGroup restoreFullVMRadioGroup;

	private JPanel backupInfoPanel;

	/**
	 * Constructor
	 *
	 * @param _nbdgWizardInfo - Wizard Info data.
	 */
	public VsphereRestoreFullVMPanel(VsphereRestoreWizardInfo _nbdgWizardInfo) {
		super(0, _nbdgWizardInfo, Vsphere_RestoreFullVM_PageTitile, Vsphere_RestoreFullVM_SubTitile);
		vSphereRestoreWizardInfo = _nbdgWizardInfo;
	}

	/**
	 * Gets the index of next wizard panel, depending on the chosen restore type.
	 *
	 * @return The index of the next panel.
	 */
	public int getNextPanel() {
		// 1 = restore to the original location
		if (vSphereRestoreWizardInfo.getRestoreFullVMType() == 1) {
			return 1;
		} else {
			// Any stored value other than 1, including the 2 that getNextArgument writes for a
			// different location, leads to panel index 3.
			return 3;
		}
	}

	public int getPreviousPanel() {

		return -1;
	}

	/**
	 * Set all the user input data here
	 */
	public Object getNextArgument() {
		// 1 = original location, 2 = different location
		if (restoreToOriginalVMConfiguration.isSelected()) {
			// Since both buttons share one ButtonGroup, any selection other than the
			// original-location button means the different location.
			vSphereRestoreWizardInfo.setRestoreFullVMType(1);
		} else {
			vSphereRestoreWizardInfo.setRestoreFullVMType(2);
		}
		return (Object) vSphereRestoreWizardInfo;
	}

	public void initializeBackupInfoData() {
		// TODO: Handle what data to show in backupInfoPanel - for now N/A

	}

	/**
	 * Initialize View
	 */
	protected Component createMainPanel() {
		JPanel mainPanel = new JPanel(new GridBagLayout());
		Insets defaultInsets = new Insets(5, 5, 5, 5);

		backupInfoPanel = createBackupInfoPanel(Vsphere_backupInfoPanelLabel);

		restoreToOriginalVMConfiguration = new JVRadioButton(Vsphere_restoreToOriginalLocationLabel);
		// Preselected so that getNextArgument stores 1 when the user leaves the page unchanged.
		restoreToOriginalVMConfiguration.setSelected(true);

		restoreToDifferentVMConfiguration = new JVRadioButton(Vsphere_restoreToDifferentLocationLabel);

		// The group makes the two buttons mutually exclusive, which lets getNextArgument check
		// only the original-location button.
		restoreFullVMRadioGroup = new ButtonGroup();
		restoreFullVMRadioGroup.add(restoreToOriginalVMConfiguration);
		restoreFullVMRadioGroup.add(restoreToDifferentVMConfiguration);

		restoreToOriginalVMConfigurationDescLabel = new JVLabel(Vsphere_restoreToOriginalLocationDescLabel);

		restoreToDifferentVMConfigurationDescLabel = new JVLabel(Vsphere_restoreToDifferentLocationDescLabel);

		JPanel restoreTypePanel = new JPanel(new GridBagLayout());
		restoreTypePanel.setBorder(BorderFactory.createTitledBorder(Vsphere_restoreFullVMLabel));

		// Row counter for restoreTypePanel; post-increment places the four components on rows 0 to
		// 3 as button, description, button, description.
		int restoreTypePanelGridHeight = 0;

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = restoreTypePanelGridHeight++;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.insets = defaultInsets;
		restoreTypePanel.add(restoreToOriginalVMConfiguration, constraints);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = restoreTypePanelGridHeight++;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0;
		constraints.weighty = 0;
		// The larger left inset (25 instead of 5) indents each description label under its radio
		// button.
		constraints.insets = new Insets(5, 25, 5, 5);
		restoreTypePanel.add(restoreToOriginalVMConfigurationDescLabel, constraints);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = restoreTypePanelGridHeight++;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 1;
		constraints.weighty = 0;
		constraints.insets = defaultInsets;
		restoreTypePanel.add(restoreToDifferentVMConfiguration, constraints);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = restoreTypePanelGridHeight++;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0;
		// Only this last row has weighty 1, so spare vertical space falls below it and the options
		// stay packed at the top.
		constraints.weighty = 1;
		constraints.insets = new Insets(5, 25, 5, 5);
		restoreTypePanel.add(restoreToDifferentVMConfigurationDescLabel, constraints);

		int mainPanelHeight = 0;

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		// Post-increment puts backupInfoPanel on row 0 and leaves mainPanelHeight at 1 for
		// restoreTypePanel, which is placed without incrementing.
		constraints.gridy = mainPanelHeight++;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
		constraints.weighty = 0;
		constraints.insets = new Insets(25, 5, 5, 5);
		mainPanel.add(backupInfoPanel, constraints);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = mainPanelHeight;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0;
		// weighty 1 gives restoreTypePanel the spare height below the backup information panel.
		constraints.weighty = 1;
		constraints.insets = new Insets(5, 5, 5, 5);
		mainPanel.add(restoreTypePanel, constraints);

		return mainPanel;
	}

	/**
	 * Sets up the cancel button and, on first display, fills in the backup
	 * information panel.
	 */
	public void initialize(Object _obj) {
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);

		// The cast throws ClassCastException if the wizard passes anything other than a
		// VsphereRestoreWizardInfo.
		vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) _obj;

		// firstTimeShown is cleared at the end of this method, so backup information is filled in
		// only on the first display, while the labels below are made visible every time.
		if (firstTimeShown) {
			initializeBackupInfoData();
			initializeBackInfoPanelValues(vSphereRestoreWizardInfo);

		}
		backupReferenceLabel.setVisible(true);
		backupReferenceValueLabel.setVisible(true);

		setFirstTimeShown(false);
	}

	/**
	 * Returns helptopic for the specific dialog.
	 *
	 * @return helptopic string
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Client";
		// Created on the first request and cached in m_helpTopicInfo for later calls.
		if (m_helpTopicInfo == null)
			m_helpTopicInfo = new HelpTopicInfo(helpSet, "IDD_VSPHERE_GEN_DLG");
		return m_helpTopicInfo;

	}
}

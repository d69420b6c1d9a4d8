/*
 * Builds the first page of a vCloud restore wizard: it shows read-only details of the backed-up
 * virtual machine, its vApp and any excluded disks, and offers three mutually exclusive recovery
 * destinations. createMainPanel stacks three sections made by the create methods, which also
 * assign the label and radio-button fields, so they must run before initialize, which dereferences
 * those fields. initialize takes the shared VsphereRestoreWizardInfo and copies its values into
 * the labels on the first showing only. When the user moves on, getNextPanel and getNextArgument
 * test the same radio buttons, so the next page and the restore type written into the info object
 * agree. Clicking the other-VM count opens a lazily built dialog listing the vApp's other VMs.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.shared.utilities.SharedUtil;

public class VCloudRestoreVMPanel extends VsphereWizardPanel
		implements vrts.nbu.client.JBP.LocalizedConstants, VshpereWizardConstants, LinkLabelInterface {

	/**
	 * Shared wizard state; read to fill the labels and written by getNextArgument. initialize
	 * replaces this reference with whatever object the wizard passes in, so it is not fixed to the
	 * constructor argument.
	 */
	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;

	/**
	 * One shared 250 by 15 size, given as the preferred size to most value labels. It fixes their
	 * width so that long names do not widen the grid; the full text is then available through the
	 * tooltip set in initializevCloudInfoPanelValues.
	 */
	private static final Dimension prefferedTextSize = new Dimension(250, 15);

	private JVLabel vCloudVMNameLabel;
	private JVLabel vCloudVMNameValueLabel;

	private JVLabel vSphereDisplayNameLabel;
	private JVLabel vSphereDislpayNameValueLabel;

	private JVLabel vCloudServerLabel;
	private JVLabel vCloudServerValueLabel;

	private JVLabel vCloudOrganizationLabel;
	private JVLabel vCloudOrganizationValueLabel;

	private JVLabel vCloudOrgVdcLabel;
	private JVLabel vCloudOrgVdcValueLabel;

	private JVLabel vCenterServerLabel;
	private JVLabel vCenterServerValueLabel;

	private JVLabel datacenterLabel;
	private JVLabel datacenterValueLabel;

	private JVLabel esxServerLabel;
	private JVLabel esxServerValueLabel;

	private JVLabel folderLabel;
	private JVLabel folderValueLabel;

	private JVLabel vmResourcePoolLabel;
	private JVLabel vmResourcePoolValueLabel;

	private JVLabel vmDataStoreLabel;
	private JVLabel vmDataStoreValueLabel;

	private JVLabel vCloudvAppNameLabel;
	private JVLabel vCloudvAppValueLabel;

	private JVLabel vCloudvAppStatusLabel;
	private JVLabel vCloudvAppStatusValueLabel;

	private JVLabel vCloudCatalogLabel;
	private JVLabel vCloudCatalogValueLabel;

	private JVLabel vCloudOtherVMLabel;

	private JVLabel lblNoteOnDisksExcluded;
	private JVLabel diskExcludeInfoIcon;

	private MultilineLabel lblDisksExcludedValue;

	/**
	 * Shows the count of other VMs in the vApp as a clickable label. It is built with this panel
	 * as its LinkLabelInterface, whose handleHyperLabelClick opens the VM list dialog.
	 */
	private HyperLinkLabel vCloudOtherVMValueLabel;

	/**
	 * The three destination radio buttons share recoveryRadioGroup, so at most one is selected at
	 * a time. The first one is selected when it is created, so a choice exists before the user
	 * clicks anything.
	 */
	private JVRadioButton restoreToOriginalLocationInvCloud;

	private JVRadioButton restoreToDifferentLocationInvCloud;

	private JVRadioButton restoreToDifferentLocationInvSphere;

	private ButtonGroup recoveryRadioGroup;

	/**
	 * Created on the first click of the other-VM link and then reused, so it keeps the vApp name
	 * and VM list it was given on that first click.
	 */
	private VAppVMListDialog vmListDlg;

	/**
	 * Passes the page title and subtitle constants to the base wizard panel and keeps the info
	 * object until initialize supplies a new one.
	 */
	public VCloudRestoreVMPanel(VsphereRestoreWizardInfo wizardInfo) {
		super(8, wizardInfo, vCloud_RestoreWizardMainPanel_PageTitile,
				vCloud_RestoreWizardMainPanel_SubTitile);
		this.vSphereRestoreWizardInfo = wizardInfo;
	}

	@Override
	public int getNextPanel() {

		if (restoreToOriginalLocationInvCloud.isSelected()) {
			return 1;
		} else if (restoreToDifferentLocationInvCloud.isSelected()) {
			return 1;
		} else {
			return 3;
		}

	}

	@Override
	public int getPreviousPanel() {
		// Returns -1, so this page has no previous page in the wizard.
		return -1;
	}

	@Override
	public Object getNextArgument() {

		if (restoreToOriginalLocationInvCloud.isSelected()) {
			vSphereRestoreWizardInfo.setRestoreFullVMType(3);
		} else if (restoreToDifferentLocationInvCloud.isSelected()) {
			vSphereRestoreWizardInfo.setRestoreFullVMType(4);
		} else if (restoreToDifferentLocationInvSphere.isSelected()) {
			vSphereRestoreWizardInfo.setRestoreFullVMType(2);
		}

		return vSphereRestoreWizardInfo;
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		Insets insets = new Insets(5, 5, 5, 5);

		int gridY = 0;

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = new Insets(15, 5, 5, 5);
		panel.add(createvCloudInfoPanel(), gridBagConstraints);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = insets;
		panel.add(createVAppDetailsPanel(), gridBagConstraints);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = insets;
		panel.add(createRecoveryDestinationPanel(), gridBagConstraints);

		return panel;
	}

	/**
	 * Lays out two label/value column pairs. Columns 0 and 1 hold the five vCloud rows, 0 to 4.
	 * Columns 2 and 3 hold the six vSphere rows, 0 to 5. The excluded-disk panel then spans all
	 * four columns below them.
	 */
	public JPanel createvCloudInfoPanel() {
		Insets insets = new Insets(3, 7, 3, 3);
		JPanel infoPanel = new JPanel(new GridBagLayout());
		infoPanel.setBorder(BorderFactory.createTitledBorder(Vsphere_backupInfoPanelLabel));

		// The value labels start empty. initializevCloudInfoPanelValues fills them later.
		vCloudVMNameLabel = new JVLabel(vCloud_VMNameLabel, 4);
		vCloudVMNameValueLabel = new JVLabel();
		vCloudVMNameValueLabel.setPreferredSize(prefferedTextSize);

		vSphereDisplayNameLabel = new JVLabel(vCloud_vSphereNameLabel, 4);
		vSphereDislpayNameValueLabel = new JVLabel();
		vSphereDislpayNameValueLabel.setPreferredSize(prefferedTextSize);

		vCloudServerLabel = new JVLabel(vCloud_ServerLabel, 4);
		vCloudServerValueLabel = new JVLabel();

		vCloudOrganizationLabel = new JVLabel(vCloud_OrganizationLabel, 4);
		vCloudOrganizationValueLabel = new JVLabel();
		vCloudOrganizationValueLabel.setPreferredSize(prefferedTextSize);

		vCloudOrgVdcLabel = new JVLabel(vCloud_OrgDCLabel, 4);
		vCloudOrgVdcValueLabel = new JVLabel();
		vCloudOrgVdcValueLabel.setPreferredSize(prefferedTextSize);

		vCenterServerLabel = new JVLabel(Vsphere_vcLabel, 4);
		vCenterServerValueLabel = new JVLabel();

		datacenterLabel = new JVLabel(Vsphere_datacentreFolderLabel, 4);
		datacenterValueLabel = new JVLabel();
		datacenterValueLabel.setPreferredSize(prefferedTextSize);

		esxServerLabel = new JVLabel(Vsphere_esxServerLabel, 4);
		esxServerValueLabel = new JVLabel();

		folderLabel = new JVLabel(Vsphere_folderLabel, 4);
		folderValueLabel = new JVLabel();
		folderValueLabel.setPreferredSize(prefferedTextSize);

		vmResourcePoolLabel = new JVLabel(Vsphere_resourcePoolLabel, 4);
		vmResourcePoolValueLabel = new JVLabel();
		vmResourcePoolValueLabel.setPreferredSize(prefferedTextSize);

		vmDataStoreLabel = new JVLabel(Vsphere_dataStoreLabel, 4);
		vmDataStoreValueLabel = new JVLabel();
		vmDataStoreValueLabel.setPreferredSize(prefferedTextSize);

		int gridY = 0;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;
		infoPanel.add(vCloudVMNameLabel, gridBagConstraints);

		// A fresh constraints object is made here and reused for every remaining cell, so any
		// value not reset, such as weighty or gridwidth, carries over to the following adds.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = insets;
		infoPanel.add(vCloudVMNameValueLabel, gridBagConstraints);

		gridY++;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;
		infoPanel.add(vSphereDisplayNameLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = insets;
		infoPanel.add(vSphereDislpayNameValueLabel, gridBagConstraints);

		gridY++;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;
		infoPanel.add(vCloudServerLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = insets;
		infoPanel.add(vCloudServerValueLabel, gridBagConstraints);

		gridY++;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;
		infoPanel.add(vCloudOrganizationLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = insets;
		infoPanel.add(vCloudOrganizationValueLabel, gridBagConstraints);

		gridY++;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;
		infoPanel.add(vCloudOrgVdcLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = insets;
		infoPanel.add(vCloudOrgVdcValueLabel, gridBagConstraints);

		// Restarts at row 0 so the vSphere column pair sits beside the vCloud rows instead of
		// below them.
		gridY = 0;

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;
		infoPanel.add(vCenterServerLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = insets;
		infoPanel.add(vCenterServerValueLabel, gridBagConstraints);

		gridY++;

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;
		infoPanel.add(datacenterLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = insets;
		infoPanel.add(datacenterValueLabel, gridBagConstraints);

		gridY++;

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;
		infoPanel.add(esxServerLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = insets;
		infoPanel.add(esxServerValueLabel, gridBagConstraints);

		gridY++;

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;
		infoPanel.add(folderLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// The folder value, and the resource pool value below it, use fill NONE and weightx 0, so
		// they stay at their 250-pixel preferred width instead of stretching like the other
		// values.
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;
		infoPanel.add(this.folderValueLabel, gridBagConstraints);

		gridY++;
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;
		infoPanel.add(vmResourcePoolLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;
		infoPanel.add(vmResourcePoolValueLabel, gridBagConstraints);

		gridY++;

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;
		infoPanel.add(vmDataStoreLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = insets;
		infoPanel.add(vmDataStoreValueLabel, gridBagConstraints);

		// After the vSphere rows gridY is 5, so this step puts the excluded-disk panel on row 6,
		// below the taller of the two columns. weighty 1 and gridwidth 4 are set only here, so no
		// earlier cell is affected.
		gridY++;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.insets = insets;
		infoPanel.add(createExcludeDiskInfoPanel(), gridBagConstraints);

		return infoPanel;

	}

	/**
	 * Arranges vApp name and status in columns 0 and 1, and catalog item and other-VM count in
	 * columns 2 and 3, as a two-by-two grid of label/value pairs.
	 */
	public JPanel createVAppDetailsPanel() {
		Insets insets = new Insets(5, 5, 5, 5);

		JPanel vAppPanel = new JPanel(new GridBagLayout());
		vAppPanel.setBorder(BorderFactory.createTitledBorder(vCloud_vAppDetailsPanelLabel));

		vCloudvAppNameLabel = new JVLabel(vCloud_vAppName, 4);
		vCloudvAppValueLabel = new JVLabel();
		vCloudvAppValueLabel.setPreferredSize(prefferedTextSize);

		vCloudvAppStatusLabel = new JVLabel(vCloud_vAppStatus, 4);
		// Status and catalog values start as empty strings and get no fixed preferred size, unlike
		// the vApp name value.
		vCloudvAppStatusValueLabel = new JVLabel("");

		vCloudCatalogLabel = new JVLabel(vCloud_CatalogItem, 4);
		vCloudCatalogValueLabel = new JVLabel("");

		vCloudOtherVMLabel = new JVLabel(vCloud_OtherVMinvApp, 4);
		vCloudOtherVMValueLabel = new HyperLinkLabel(this);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;

		vAppPanel.add(vCloudvAppNameLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = insets;

		vAppPanel.add(vCloudvAppValueLabel, gridBagConstraints);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;

		vAppPanel.add(vCloudvAppStatusLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = insets;

		vAppPanel.add(vCloudvAppStatusValueLabel, gridBagConstraints);

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = insets;

		vAppPanel.add(vCloudCatalogLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = insets;

		vAppPanel.add(vCloudCatalogValueLabel, gridBagConstraints);

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		// weighty 1 set here stays on the reused constraints for the next add as well, so the
		// whole bottom row, with the other-VM label and link, takes the panel's spare height.
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = insets;

		vAppPanel.add(vCloudOtherVMLabel, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = insets;

		vAppPanel.add(vCloudOtherVMValueLabel, gridBagConstraints);

		return vAppPanel;
	}

	/**
	 * Each radio button has weighty 1, so any extra height in this section is split equally among
	 * the three rows.
	 */
	public JPanel createRecoveryDestinationPanel() {
		Insets insets = new Insets(7, 7, 7, 7);

		JPanel recoveryPanel = new JPanel(new GridBagLayout());
		recoveryPanel.setBorder(BorderFactory.createTitledBorder(vCloud_RecoveryDestinationPanelLabel));

		restoreToOriginalLocationInvCloud = new JVRadioButton(vCloud_originalLocationInvCloud);
		restoreToDifferentLocationInvCloud = new JVRadioButton(vCloud_alternateLocationInvCloud);
		restoreToDifferentLocationInvSphere = new JVRadioButton(vCloud_alternateLocationInvSphere);

		// Selecting before the buttons join the group is enough, because ButtonGroup keeps an
		// already-selected member selected when it is added.
		restoreToOriginalLocationInvCloud.setSelected(true);

		recoveryRadioGroup = new ButtonGroup();
		recoveryRadioGroup.add(restoreToOriginalLocationInvCloud);
		recoveryRadioGroup.add(restoreToDifferentLocationInvCloud);
		recoveryRadioGroup.add(restoreToDifferentLocationInvSphere);

		int gridY = 0;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = insets;
		recoveryPanel.add(restoreToOriginalLocationInvCloud, gridBagConstraints);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = insets;
		recoveryPanel.add(restoreToDifferentLocationInvCloud, gridBagConstraints);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = insets;
		recoveryPanel.add(restoreToDifferentLocationInvSphere, gridBagConstraints);

		return recoveryPanel;
	}

	/**
	 * Lays out a warning icon spanning two rows in column 0, with the note text at row 0 and the
	 * list of excluded disk kinds at row 1 beside it. initializevCloudInfoPanelValues hides all
	 * three parts when no disk kind was skipped.
	 */
	public JPanel createExcludeDiskInfoPanel() {

		JPanel panel = new JPanel(new GridBagLayout());

		this.lblNoteOnDisksExcluded = new JVLabel(Vsphere_ExcludedDisksNote);
		this.lblDisksExcludedValue = new MultilineLabel();

		this.diskExcludeInfoIcon = new JVLabel(new ImageIcon(SharedUtil.getImage(URL_GF_warning)));

		Insets insets = new Insets(7, 5, 5, 5);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.insets = insets;
		panel.add(this.diskExcludeInfoIcon, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		// The gridheight of 2 used for the icon must be reset to 1 here, because the constraints
		// object is reused and the text rows would otherwise also span two rows.
		gridBagConstraints.gridheight = 1;

		gridBagConstraints.insets = insets;
		panel.add(this.lblNoteOnDisksExcluded, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.gridheight = 1;

		// No top inset, so the disk list sits directly under its note line.
		gridBagConstraints.insets = new Insets(0, 5, 5, 5);
		panel.add(lblDisksExcludedValue, gridBagConstraints);

		return panel;
	}

	@Override
	public void initialize(Object obj) {
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
		vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) obj;
		if (firstTimeShown) {
			initializevCloudInfoPanelValues();
		}
		setFirstTimeShown(false);
	}

	@Override
	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Client";

		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet, "VCLOUD_RESTORE_MAIN_PANEL");
		}

		return m_helpTopicInfo;
	}

	/**
	 * For each string field, the value and a matching tooltip are shown only when the value is
	 * non-null and not blank after trimming. Otherwise the label shows "None" and gets no tooltip.
	 * For example, an organization of "   " shows "None".
	 */
	protected void initializevCloudInfoPanelValues() {

		if (vSphereRestoreWizardInfo.getVCloudVMName() != null
				&& vSphereRestoreWizardInfo.getVCloudVMName().trim().length() > 0) {
			vCloudVMNameValueLabel.setText(vSphereRestoreWizardInfo.getVCloudVMName());
			vCloudVMNameValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudVMName());
		} else {
			vCloudVMNameValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getVirtualMachine() != null
				&& vSphereRestoreWizardInfo.getVirtualMachine().trim().length() > 0) {
			vSphereDislpayNameValueLabel.setText(vSphereRestoreWizardInfo.getVirtualMachine());
			vSphereDislpayNameValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVirtualMachine());
		} else {
			vSphereDislpayNameValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getVCloudOrganization() != null
				&& vSphereRestoreWizardInfo.getVCloudOrganization().trim().length() > 0) {
			vCloudOrganizationValueLabel.setText(vSphereRestoreWizardInfo.getVCloudOrganization());
			vCloudOrganizationValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudOrganization());
		} else {
			vCloudOrganizationValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getVCloudOrgVDC() != null
				&& vSphereRestoreWizardInfo.getVCloudOrgVDC().trim().length() > 0) {
			vCloudOrgVdcValueLabel.setText(vSphereRestoreWizardInfo.getVCloudOrgVDC());
			vCloudOrgVdcValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudOrgVDC());
		} else {
			vCloudOrgVdcValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getVCloudServer() != null
				&& vSphereRestoreWizardInfo.getVCloudServer().trim().length() > 0) {
			vCloudServerValueLabel.setText(vSphereRestoreWizardInfo.getVCloudServer());
			vCloudServerValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudServer());
		} else {
			vCloudServerValueLabel.setText("None");
		}

		// The vCenter server is shown only when the VM server type equals "1", ignoring case. The
		// type must be non-null here because it is dereferenced without a check. In this branch
		// the server name is shown without a tooltip and without a blank test.
		if (vSphereRestoreWizardInfo.getVmServerType()
				.equalsIgnoreCase(String.valueOf(1))) {
			vCenterServerValueLabel.setText(vSphereRestoreWizardInfo.getVmServer());
		} else {
			vCenterServerValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getDataCentre() != null
				&& vSphereRestoreWizardInfo.getDataCentre().trim().length() > 0) {
			datacenterValueLabel.setText(vSphereRestoreWizardInfo.getDataCentre());
			datacenterValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDataCentre());
		} else {
			datacenterValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getEsxServer() != null
				&& vSphereRestoreWizardInfo.getEsxServer().trim().length() > 0) {
			esxServerValueLabel.setText(vSphereRestoreWizardInfo.getEsxServer());
			esxServerValueLabel.setToolTipText(vSphereRestoreWizardInfo.getEsxServer());
		} else {
			esxServerValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getFolder() != null && vSphereRestoreWizardInfo.getFolder().trim().length() > 0) {
			folderValueLabel.setText(vSphereRestoreWizardInfo.getFolder());
			folderValueLabel.setToolTipText(vSphereRestoreWizardInfo.getFolder());
		} else {
			folderValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getResourcePool() != null
				&& vSphereRestoreWizardInfo.getResourcePool().trim().length() > 0) {
			vmResourcePoolValueLabel.setText(vSphereRestoreWizardInfo.getResourcePool());
			vmResourcePoolValueLabel.setToolTipText(vSphereRestoreWizardInfo.getResourcePool());
		} else {
			vmResourcePoolValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getDataStore() != null
				&& vSphereRestoreWizardInfo.getDataStore().trim().length() > 0) {
			vmDataStoreValueLabel.setText(vSphereRestoreWizardInfo.getDataStore());
			vmDataStoreValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDataStore());
		} else {
			vmDataStoreValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getVCloudVApp() != null
				&& vSphereRestoreWizardInfo.getVCloudVApp().trim().length() > 0) {
			vCloudvAppValueLabel.setText(vSphereRestoreWizardInfo.getVCloudVApp());
			vCloudvAppValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudVApp());
		} else {
			vCloudvAppValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getVCloudVAppStatus() != null
				&& vSphereRestoreWizardInfo.getVCloudVAppStatus().trim().length() > 0) {
			vCloudvAppStatusValueLabel.setText(vSphereRestoreWizardInfo.getVCloudVAppStatus());
			vCloudvAppStatusValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudVAppStatus());
		} else {
			vCloudvAppStatusValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getVCloudCatalog() != null
				&& vSphereRestoreWizardInfo.getVCloudCatalog().trim().length() > 0) {
			vCloudCatalogValueLabel.setText(vSphereRestoreWizardInfo.getVCloudCatalog());
			vCloudCatalogValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudCatalog());
		} else {
			// An empty or blank catalog shows "---" instead of "None".
			vCloudCatalogValueLabel.setText("---");
		}

		// The count is turned into text by string concatenation, so a count of 3 shows "3" and a
		// count of 0 shows "0". The link text still appears when the vApp has no other VMs.
		vCloudOtherVMValueLabel.setText("" + vSphereRestoreWizardInfo.getVCloudvAppVMCount());

		// The excluded-disk area is hidden only when all four skip flags are false. If any one is
		// true, the else branch shows it.
		if (!vSphereRestoreWizardInfo.isIndependentDisksSkipped() && !vSphereRestoreWizardInfo.isRdmDisksSkipped()
				&& !vSphereRestoreWizardInfo.isBootDisksSkipped() && !vSphereRestoreWizardInfo.isDataDisksSkipped()) {
			lblDisksExcludedValue.setVisible(false);
			lblNoteOnDisksExcluded.setVisible(false);
			diskExcludeInfoIcon.setVisible(false);
		} else {
			// Builds a comma-separated list in the fixed order boot, data, independent, RDM. A
			// comma goes in only when something has already been added. For example, with data and
			// RDM skipped, the list is the data-disk text, then a comma, then the RDM-disk text,
			// with no leading or trailing comma.
			StringBuilder sb = new StringBuilder();
			if (vSphereRestoreWizardInfo.isBootDisksSkipped()) {
				sb.append(Vsphere_BootDisk);
			}
			if (vSphereRestoreWizardInfo.isDataDisksSkipped()) {
				if (sb.toString().length() > 0) {
					sb.append(",");
				}
				sb.append(Vsphere_DataDisk);
			}
			if (vSphereRestoreWizardInfo.isIndependentDisksSkipped()) {
				if (sb.toString().length() > 0) {
					sb.append(",");
				}
				sb.append(Vsphere_IndependentDisk);
			}
			if (vSphereRestoreWizardInfo.isRdmDisksSkipped()) {
				if (sb.toString().length() > 0) {
					sb.append(",");
				}
				sb.append(Vsphere_RDMDisk);
			}

			lblNoteOnDisksExcluded.setVisible(true);
			lblDisksExcludedValue.setVisible(true);
			diskExcludeInfoIcon.setVisible(true);

			// The joined list is handed to SharedUtil.format with the excluded-disks pattern, and
			// the result becomes the text of the multiline label.
			lblDisksExcludedValue.setText(SharedUtil.format(Vsphere_ExcludedDisksValue, sb.toString()));
		}
	}

	@Override
	public void handleHyperLabelClick() {

		if (vmListDlg == null) {

			vmListDlg = new VAppVMListDialog(Util.getFrame(this), vSphereRestoreWizardInfo.getVCloudVApp());
			vmListDlg.setData(this.vSphereRestoreWizardInfo.getOthervAppVMs());
		}


		// The dialog is shown only when the other-VM list is non-null and non-empty. For an empty
		// list or null, the click has no visible effect.
		if (vSphereRestoreWizardInfo.getOthervAppVMs() != null
				&& vSphereRestoreWizardInfo.getOthervAppVMs().size() > 0) {
			vmListDlg.show();
		}
	}
}

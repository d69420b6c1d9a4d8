package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.MultilineLabel;

/**
 * Snapshot wizard page that asks for the objectives of the snapshot backups: reduce the load
 * on the client (alternate client backup), reduce network traffic (third party copy), use the
 * snapshot capabilities of disk arrays, and recover instantly (Instant Recovery). The choices
 * are saved into the snapshot policy when Next is clicked.
 */
public class BPMSnapshotWizObjectivesPage extends BackupPoliciesWizardPage implements LocalizedConstants {

	private JVCheckBox reduceLoadCheckbox = new JVCheckBox(SNAPSHOT_WIZ_REDUCE_LOAD_CHECKBOX);

	private JVCheckBox reduceTrafficCheckbox = new JVCheckBox(SNAPSHOT_WIZ_REDUCE_TRAFFIC_CHECKBOX);

	private JVCheckBox specialHardwareCheckbox = new JVCheckBox(SNAPSHOT_WIZ_SPECIAL_HARDWARE_CHECKBOX);

	private JVCheckBox instantRecoveryCheckbox = new JVCheckBox(SNAPSHOT_WIZ_INSTANT_RECOVERY_CHECKBOX);

	public BPMSnapshotWizObjectivesPage(int panelID, BackupPoliciesWizard wiz) {
		super(panelID, wiz);
	}

	@Override
	public void initialize(Object data) {
	}

	@Override
	protected void pageShown() {
		// Rebuild the contents each time the page is shown
		removeAll();
		invalidate();
		super.pageShown();

		int gridy = addHeader(SNAPSHOT_WIZ_OBJECTIVES_HEADER, SNAPSHOT_WIZ_OBJECTIVES_SUB_HEADER);
		int width = getPreferredTextWidth();

		gridy = addText(SNAPSHOT_WIZ_OBJECTIVES_P1, gridy, width, 20);
		gridy = addChoice(reduceLoadCheckbox, SNAPSHOT_WIZ_OBJECTIVES_P2, gridy, width);
		gridy = addChoice(reduceTrafficCheckbox, SNAPSHOT_WIZ_OBJECTIVES_P3, gridy, width);
		gridy = addChoice(specialHardwareCheckbox, SNAPSHOT_WIZ_OBJECTIVES_P4, gridy, width);
		gridy = addChoice(instantRecoveryCheckbox, SNAPSHOT_WIZ_OBJECTIVES_P5, gridy, width);

		if (wizard.policyInfo != null) {
			reduceLoadCheckbox.setSelected(wizard.policyInfo.useAlternateClient);
			reduceTrafficCheckbox.setSelected(wizard.policyInfo.useDataMover);
			specialHardwareCheckbox.setSelected(
					wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY);
			instantRecoveryCheckbox.setSelected(wizard.policyInfo.useInstantRecovery);
		}
		validate();
	}

	private int addText(String text, int gridy, int width, int top) {
		MultilineLabel label = new MultilineLabel(text);
		label.setSize(width, 1);
		addTo(this, label, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(top, 20, 0, 20), 0);
		return gridy;
	}

	private int addChoice(JVCheckBox checkbox, String explanation, int gridy, int width) {
		addTo(this, checkbox, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(10, 20, 0, 20), 0);
		return addText(explanation, gridy, width - 20, 0);
	}

	/**
	 * Saves the objectives into the snapshot policy.
	 */
	@Override
	protected boolean canShowNext() {
		if (wizard.policyInfo == null) {
			return false;
		}
		wizard.policyInfo.useAlternateClient = reduceLoadCheckbox.isSelected();
		wizard.policyInfo.useDataMover = reduceTrafficCheckbox.isSelected();
		wizard.policyInfo.useOffHost = reduceLoadCheckbox.isSelected() || reduceTrafficCheckbox.isSelected();
		if (specialHardwareCheckbox.isSelected()) {
			wizard.policyInfo.diskVolumeType = SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY;
		}
		wizard.policyInfo.useInstantRecovery = instantRecoveryCheckbox.isSelected();
		return true;
	}

	@Override
	public int getNextPanel() {
		return 14;
	}

	@Override
	public int getPreviousPanel() {
		return 12;
	}
}

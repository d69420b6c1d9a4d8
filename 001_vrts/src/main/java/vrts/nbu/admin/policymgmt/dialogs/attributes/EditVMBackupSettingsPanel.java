/*
 * Wraps a VMBackupExcludePanel as an optional policy edit tab. The constructor builds the exclude
 * panel from the policy info and lets it fill this grid bag. Validation, change detection and
 * parameter collection are forwarded to that panel. Whether the tab is offered depends on the
 * current class node's type and a feature toggle checked against the server name, so setServer
 * should be called before isTabAllowed. Snapshot arguments go to the owning EditAttributesPanel
 * only while this tab is visible.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Properties;

import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.VMBackupExcludePanel;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUConstants;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class EditVMBackupSettingsPanel extends ClassVariableBaseEditPanel
		implements
			EditClassTabPanel,
			EditClassOptionalTabPanel,
			LocalizedString,
			NBUConstants,
			FrozenImageLocalizedStrings,
			BackupPoliciesConstants {
	private VMBackupExcludePanel backupSettingsPanel = null;
	private EditAttributesPanel editAttributesPanel ;
	/**
	 * Stays null until setServer is called; it is read only when checking the feature toggle for
	 * tab availability.
	 */
	private String serverName = null;

	public EditVMBackupSettingsPanel(BackupPoliciesView backupPoliciesView,
			PolicyInfo policyInfo, EditAttributesPanel editAttributesPanel,
			Dimension parentSize) {
		super(backupPoliciesView);
		setLayout(new GridBagLayout());
		this.editAttributesPanel = editAttributesPanel;
		backupSettingsPanel = new VMBackupExcludePanel(policyInfo,
				parentSize);

		// Both weights are 1.0 and the fill is BOTH, so the exclude panel takes all the space this
		// tab receives.
		GUIHelper.addTo(this, backupSettingsPanel, 0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0);
	}

	public void setClassVariables(ClassNode classnode) {
		super.setClassVariables(classnode);
	}

	public void cleanupTab() {
	}

	public String getHelpID() {
		return "IDD_VMDK_EXCLUDE_DISKS_TAB";
	}

	public void showTab() {
		// Each time the tab is shown, the exclude panel reloads its settings, so edits made
		// elsewhere before switching tabs are picked up.
		backupSettingsPanel.setVMBackupSettings();
	}

	public void updateSnapShotMethodArgs(Properties snapshotArguments) {
		// While the tab is hidden, the arguments are dropped here and not passed on to the
		// attributes panel.
		if (isVisible()) {
			editAttributesPanel
					.setSnapshotMethodArgs(snapshotArguments);
		}
	}

	public void setServer(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * The exclude tab is shown only for policy type 40 when feature 1 is
	 * enabled on the server.
	 */
	private boolean isBackupExcludeTabAllowed() {

		boolean retval = false;
		// Reads the current class node on every call, so the answer follows the node set through
		// setClassVariables.
		ClassNode classNode = getClassNode();

		if ((classNode
				.getClassType() == 40) && FeatureToggle
						.isFeatureEnabled(1,
								serverName)) {
			retval = true;
		}
		return retval;
	}

	@Override
	public boolean isTabAllowed() {
		return isBackupExcludeTabAllowed();
	}

	public Properties fillVmBackupSettingsParameters() {
		return backupSettingsPanel.fillVmBackupSettingsParameters();
	}

	public boolean validateInput() {
		return backupSettingsPanel.validateInput();
	}

	public boolean validateVMBackupSettings(boolean displayError) {
		return backupSettingsPanel
				.validateVMBackupSettings(displayError);
	}

	public String getVMBackupSettingsError() {
		return backupSettingsPanel.getVMBackupSettingsError();
	}

	public boolean hasVMBackupSettingsChanged() {
		return backupSettingsPanel.hasVMBackupSettingsChanged();
	}
	
	public boolean isApplyButtonAllowed() {
		return true;
	}

	public boolean hasVMWareInfoChanged() {
		boolean result = false;
		AttributesNode attributes = super.getClassNode()
				.getAttributes();
		// Requires the class node to have attributes; with null attributes this reports no change
		// even if the exclude panel was edited.
		if ((attributes != null) && backupSettingsPanel
				.hasVMBackupSettingsChanged()) {
			result = true;
		}
		return result;
	}

	/**
	 * Get the index for the tab (where it appears within the edit class elements).
	 */
	public int getTabIndex() {
		return 5;
	}
}

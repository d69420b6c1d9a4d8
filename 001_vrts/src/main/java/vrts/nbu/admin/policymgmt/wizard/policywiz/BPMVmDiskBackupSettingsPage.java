/*
 * Hosts a VMBackupExcludePanel for editing a VM policy's disk backup settings. initializePage
 * builds the panel at 700 pixels wide. pageShown loads a copy of the policy's snapshot parameters
 * into it. canShowNext validates the panel and then writes its properties and chosen snapshot info
 * back to policyInfo.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Properties;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.VMBackupExcludePanel;

public class BPMVmDiskBackupSettingsPage extends BackupPoliciesWizardPage
		implements vrts.shared.LocalizedConstants, LocalizedConstants {

	private BackupPoliciesWizard wizard = null;
	protected HelpTopicInfo helpTopicInfo = null;
	private VMBackupExcludePanel backupSettingsPanel = null;
	private SnapshotInfo displaySnapshotInfos;
	private int previousPanel = -1;

	public BPMVmDiskBackupSettingsPage(int panelID, BackupPoliciesWizard wizard) {
		super(panelID, wizard);
		this.wizard = wizard;
	}
	
	/**
	 * Builds new FrozenImageParameter objects field by field, so the panel works on separate
	 * objects from the policy's array. A null input gives null, and an empty array gives an empty
	 * array.
	 */
	private FrozenImageParameter[] copyFIM(FrozenImageParameter[] srcFIM) {
		FrozenImageParameter[] destFIM = null;
		if(srcFIM != null) {
			destFIM = new FrozenImageParameter[srcFIM.length];
			for(int i=0; i < srcFIM.length; i++) {
				destFIM[i] = new FrozenImageParameter(srcFIM[i].key,srcFIM[i].type,srcFIM[i].alias,srcFIM[i].value);
			}
		}
		return destFIM;
	}
	@Override
	protected void pageShown() {
		wizard.showBusy(true);
		// Clearing the cache on each showing lets getNextPanel record the current previous page
		// afresh.
		previousPanel = -1;
		FrozenImageParameter[] displayedParameters = null;
		if(wizard.policyInfo.snapshotInfo != null) {
			displayedParameters = wizard.policyInfo.snapshotInfo.getParameters();
		}
		
		// With no stored parameters, the panel keeps whatever selection it already had.
		if (displayedParameters  != null) {			
			displaySnapshotInfos = new SnapshotInfo(wizard.policyInfo.method, copyFIM(displayedParameters));
			backupSettingsPanel.setSelectedSnapshotInfo(displaySnapshotInfos);
			validate();
		}
		
		wizard.showBusy(false);
	}

	@Override
	protected void initializePage(String name, DefaultPolicyResources props) {

		Dimension dim = super.getPreferredSize();
		dim.width = 700;

		backupSettingsPanel = new VMBackupExcludePanel(wizard.getPolInfo(), dim);

		addTo(this, backupSettingsPanel, 0, 0, 1, 1, 1.0, 10.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 10, 0, 10), 0);
		backupSettingsPanel.setVMBackupSettings();
	}

	@Override
	protected void resetPage(String name) {
		cleanupPage();
	}

	@Override
	protected void cleanupPage() {
		previousPanel = -1;
	}

	@Override
	protected boolean canShowNext() {
		boolean retval = false;
		if (wizard.policyInfo == null)
			return retval;

		retval = backupSettingsPanel.validateVMBackupSettings(true);

		if (retval) {

			Properties props = wizard.policyInfo.methodArgs;
			Properties temp = backupSettingsPanel.fillVmBackupSettingsParameters();

			// Panel values are added last, so they override methodArgs keys with the same name,
			// while keys found only in the old methodArgs are kept.
			Properties merged = new Properties();

			merged.putAll(props);
			merged.putAll(temp);

			wizard.policyInfo.methodArgs = merged;
			
			// Copy the selected snapshot info to the policy
			wizard.policyInfo.snapshotInfo = backupSettingsPanel.getSelectedSnapshotInfo();
		}

		return retval;
	}

	/**
	 * Always leads to the same next page, after caching the current previous page for Back.
	 */
	public int getNextPanel() {
		if (previousPanel < 0)
			previousPanel = super.getPreviousPanel();

		return 20;
	}

	@Override
	public int getPreviousPanel() {
		if (previousPanel < 0)
			return super.getPreviousPanel();
		return previousPanel;
	}

	public void backButtonClicked() {
	}

	@Override
	public HelpTopicInfo getHelpTopicInfo() {
		if (helpTopicInfo == null) {
			helpTopicInfo = new HelpTopicInfo("AdvancedClient",
					"IDD_VMDK_EXCLUDE_DISKS");
		}
		return helpTopicInfo;
	}
}

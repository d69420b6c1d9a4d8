/*
 * Builds a wizard page that collects backup selections by embedding a shared selection panel,
 * which is rebuilt each time the page is shown. Selections are kept in selectionData between
 * visits and copied into the wizard's policy info on Next and on Back. Next is refused until at
 * least one non-blank selection exists. The panel that led here is recorded the first time the
 * next panel is computed and is used as the Back target after that.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

/**
 * Panel for Backup Policy Wizard
 */
public class BPMNDMPWizBackupSelectionPage extends BackupPoliciesWizardPage
		implements vrts.shared.LocalizedConstants, LocalizedConstants {

	private BackupPoliciesWizard wizard = null;
	private int previousPanel = -1;
	/**
	 * A copy of the last saved selections, given back to the panel on each pageShown; it is null
	 * before any save and after cleanup.
	 */
	private java.util.Vector selectionData = null;
	private BPMWizCommonBackupSelectionsPage backupSelectionPage = null;
	protected HelpTopicInfo helpTopicInfo = null;
	
	/**
	 * Constructor for BPMNDMPWizBackupSelectionPage
	 */
	public BPMNDMPWizBackupSelectionPage(int panelNumber, BackupPoliciesWizard w) {
		super(panelNumber, w);
		wizard = w;
		backupSelectionPage = new BPMWizCommonBackupSelectionsPage(
				getPreferredTextWidth(), getPreferredSize(), wizard);
	}

	protected void pageShown() {
		// Clears the components added earlier so that repeated showings do not stack panels.
		removeAll();
		invalidate();
		super.pageShown();

		int y = addHeader(SNAPSHOT_WIZ_BACKUP_SELECTIONS_HEADER,
				SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NAS);


		addTo(this, backupSelectionPage.createBackupSelectionPanel(), 0, y++,
				1, 1, 1.0, 10.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 0);

		// Flash backup is off here, so the second argument is false as well.
		boolean flashBackupAllowed = false;
		backupSelectionPage.setFlashBackupAllowed(flashBackupAllowed,
			flashBackupAllowed && wizard.policyInfo.useFlashBackup);

		// The list is cleared before the stored selections are restored, and then an empty
		// candidate list is passed.
		resetSelectionList();
		populateSelectionList();
		populateCandidateList();

		validate();
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizardPage#initializePage(String,
	 *      DefaultPolicyResources)
	 */
	protected void initializePage(String className,
			DefaultPolicyResources polInfo) {
		resetSelectionList();
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizardPage#resetPage(String)
	 */
	protected void resetPage(String className) {
		cleanupPage();
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizardPage#cleanupPage()
	 */
	protected void cleanupPage() {
		backupSelectionPage.cleanup();
		previousPanel = -1;
		selectionData = null;
		resetSelectionList();
	}

	public void resetSelectionList() {
		backupSelectionPage.resetSelectionList();
	}

	/**
	 * Passes the stored selection data to the selection list. Called each
	 * time the page is displayed.
	 */
	private void populateSelectionList() {
		backupSelectionPage.setSelectionData(selectionData);
	}

	/**
	 * Passes an empty candidate list to the backup selection panel.
	 */
	private void populateCandidateList() {
		Vector candidateData = new Vector();
		backupSelectionPage.processAddCandidateData(candidateData);
	}
	
	protected boolean canShowNext() {
		// Without the wizard's policy data the page cannot advance.
		if (wizard.polInfo == null)
			return false;

		String errorText = validateSelections();
		if (errorText != null) {
			wizard
					.showErrorMessage(errorText,
							BPM_SNAPSHOT_WIZARD_TITLE);
			return false;
		}

		// Selections are saved only after they pass validation.
		saveSelections();

		return true;
	}

	/**
	 * Records the previous panel on the first call only, and always leads to panel 16.
	 */
	public int getNextPanel() {
		if (previousPanel < 0)
			previousPanel = super.getPreviousPanel();
		return 16;
	}

	/**
	 * Determine that previous panel number.
	 */
	public int getPreviousPanel() {
		// Uses the recorded panel once it is set, and otherwise the default from the superclass.
		return (previousPanel < 0) ? super.getPreviousPanel() : previousPanel;
	}

	public void backButtonClicked() {
		saveSelections();
	}

	/**
	 * Get the help id for this wizard page
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (helpTopicInfo == null)
			helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_FILES");
		return helpTopicInfo;
	}

	private String[] getSelections() {
		String[] s = null;
		Vector v = backupSelectionPage.getSelectionData();
		if (v != null && v.size() > 0) {
			s = new String[v.size()];
			for (int i = 0; i < v.size(); i++)
				s[i] = (String)v.elementAt(i);
		}
		return s;
	}

	private String validateSelections() {
		String[] s = getSelections();
		// A single blank entry counts as no selection. For example, {" "} fails while {" ",
		// "/vol"} passes.
		if (s == null || s.length == 0 || (s.length == 1 && s[0].trim().equals(""))) {
			return SNAPSHOT_WIZ_ERROR_NO_BACKUP_SELECTIONS;
		}
		return null;
	}

	private void saveSelections() {
		if (wizard.polInfo == null)
			return;

		String[] s = getSelections();
		wizard.policyInfo.backupSelections = s;
		// Kept as a Vector so that the next pageShown restores the same list.
		selectionData = (s == null) ? null : new Vector(java.util.Arrays.asList(s));
	}

}

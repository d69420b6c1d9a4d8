package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

public class BPMNDMPWizBackupSelectionPage
	extends BackupPoliciesWizardPage
	implements vrts.shared.LocalizedConstants, LocalizedConstants
{
	private BackupPoliciesWizard wizard = null;

	/**
	 * A value of -1 means no panel has been recorded yet. It is set on the first forward move and
	 * reset by cleanupPage.
	 */
	private int previousPanel = -1; 

	private Vector selectionData = null;

	private BPMWizCommonBackupSelectionsPage backupSelectionPage = null; 

	protected HelpTopicInfo helpTopicInfo = null;



	public BPMNDMPWizBackupSelectionPage(int panelID, BackupPoliciesWizard wizard)
	{
		super(panelID, wizard);

		this.wizard = wizard;
		this.backupSelectionPage = new BPMWizCommonBackupSelectionsPage(getPreferredTextWidth(), getPreferredSize(),
			wizard);
	}

	/**
	 * Show the page content
	 */
	protected void pageShown()
	{
		// The page is rebuilt from scratch each time it is shown, so components are not added
		// twice.
		removeAll();
		invalidate();

		super.pageShown();

		int gridy = 0;

		gridy = addHeader(SNAPSHOT_WIZ_BACKUP_SELECTIONS_HEADER,
			SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NAS);

		addTo (this, backupSelectionPage.createBackupSelectionPanel(),
			0, gridy++, 1, 1, 1.0, 10.0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 0);

		// Flash backup is never allowed on this page. Because of the && with false, the second
		// argument is always false whatever useFlashBackup holds.
		boolean flashBackupAllowed = false;

		backupSelectionPage.setFlashBackupAllowed(flashBackupAllowed,
			flashBackupAllowed && wizard.policyInfo.useFlashBackup);

		// The list is reset before it is filled, so it shows only what selectionData supplies.
		resetSelectionList();

		populateSelectionList();
		populateCandidateList();

		validate();

	}

	/**
	 * Initialize the page content for the specified class type
	 */
	protected void initializePage(String className, DefaultPolicyResources resources)
	{
		// clear the list of any prior selections
		resetSelectionList();
	}

	/**
	 * Reset the page content for the specified class type
	 */
	protected void resetPage(String className)
	{
		cleanupPage();

	}

	/**
	 * Cleanup the page content
	 */
	protected void cleanupPage()
	{
		backupSelectionPage.cleanup();
		previousPanel = -1;
		selectionData = null;

		resetSelectionList();
	}




	public void resetSelectionList()
	{
		backupSelectionPage.resetSelectionList();
		
		
	}


	private void populateSelectionList()
	{
		backupSelectionPage.setSelectionData(this.selectionData);
	}


	/*
	 * Pass an empty candidate list to the selection page
	 */
	private void populateCandidateList()
	{
		Vector candidateData = new Vector();
		backupSelectionPage.processAddCandidateData(candidateData);
	}


	/**
	 * Called from base class to see if "Next" button should be enabled
	 */
	protected boolean canShowNext()
	{
		// if no policy info, disable Next button
		if(wizard.polInfo == null)
		{
			return false;
		}

		// Next stays disabled and an error is shown until the selections validate. Selections are
		// saved only after they pass.
		String errorMessage = validateSelections();

		if(errorMessage != null)
		{
			wizard.showErrorMessage(errorMessage, BPM_SNAPSHOT_WIZARD_TITLE);
			return false;
		}

		saveSelections();

		return true;
	}

	/**
	 * This will get called everytime a forward button is clicked.
	 * Override this method to return the panel id which should be active
	 * when the forward button is clicked.
	 */
	public int getNextPanel()
	{
		int id;

		// The panel that led here is recorded on the first forward move. getPreviousPanel then
		// returns it instead of asking the base class.
		if(previousPanel < 0)
		{
			previousPanel = super.getPreviousPanel();
		}

		// The next panel is always 16.
		id = 16;

		return id;
	}

	/**
	 * This will get called every time a backward button is clicked.
	 * Overide this method to return the panel id which should be active
	 * when the back button is clicked.
	 */
	public int getPreviousPanel()
	{
		int id = 0;

		if(previousPanel < 0)
		{
			id = super.getPreviousPanel();
		}
		else
		{
			id = previousPanel;
		}

		return id;
	}

	/**
	 * To be called when the user clicks the 'Back' button. 
	 * Give the page a chance to save the currently selected backup list
	 */
	public void backButtonClicked()
	{
		saveSelections();
	}

    public HelpTopicInfo getHelpTopicInfo ()
    {
		if (helpTopicInfo == null)
		{
			 // The help topic is created once on first request and reused afterwards.
			 helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_FILES");
		}
	
	
		return helpTopicInfo;
	}

    

	/**
	 * Returns an array of the selected items
	 */
	private String[] getSelections()
	{
		// This returns null, not an empty array, when nothing is selected. Callers must handle
		// null.
		String[] paths = null;

		Vector data = backupSelectionPage.getSelectionData();

		if(data != null && data.size() > 0)
		{
			paths = new String[data.size()];

			for(int i = 0; i < data.size(); i++)
			{
				// Every element is assumed to be a String. Any other type throws
				// ClassCastException.
				paths[i] = (String)data.elementAt(i);
			}
		}

		return paths;
	}

	/**
	 * Validate the selections. Returns an error message if an error is found or
	 * null if no errors are found.
	 */
	private String validateSelections()
	{
		String errorMessage = null;
		String[] paths = getSelections();

		// Null, empty, or a single blank entry is rejected. Only a lone entry is trimmed, so {" "}
		// fails while {"", "x"} passes.
		if(paths == null ||
			(paths != null && (paths.length == 0 || (paths.length == 1 && paths[0].trim().equals("")))))
		{
			errorMessage = SNAPSHOT_WIZ_ERROR_NO_BACKUP_SELECTIONS;
		}

		return errorMessage;
	}

	/**
	 * Save the current selections.
	 */
	private void saveSelections()
	{
		// Nothing is saved while the wizard has no polInfo. The same check keeps Next disabled.
		if(wizard.polInfo == null)
		{
			return;
		}

		String[] paths = getSelections();

		// Going back also calls this without validating, so null or blank selections can be
		// stored.
		wizard.policyInfo.backupSelections = paths;
		selectionData = (paths == null) ? null : new Vector(java.util.Arrays.asList(paths));
		return;
	}
}

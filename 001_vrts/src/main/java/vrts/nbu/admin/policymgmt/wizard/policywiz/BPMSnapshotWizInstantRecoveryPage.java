/*
 * Runs a wizard page where the user chooses whether snapshots are kept for instant recovery, how
 * many to keep, and whether copies also go to a storage unit, with the choices held in
 * wizard.policyInfo. pageShown rebuilds the layout on each showing, pushes policyInfo into the
 * controls with setSelections, then attaches listeners. Each radio or spinner event runs
 * saveSelections then setSelections, so enabled states follow the latest choice. The ignoreAction
 * counter drops events raised while the page is updating itself. cleanupPage detaches listeners
 * and resets the controls, and canShowNext and backButtonClicked both save before leaving.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.shared.NBUConstants;

/**
 * The page is its own ActionListener for the four radio buttons and its own ChangeListener for the
 * spinner, so both event kinds go through the same save-then-refresh path.
 */
public class BPMSnapshotWizInstantRecoveryPage extends BackupPoliciesWizardPage implements
	ActionListener,
	ChangeListener,
	NBUConstants,
	vrts.shared.LocalizedConstants,
        LocalizedConstants
{
	/**
	 * Set in the constructor; every read and write of policy state on this page goes through its
	 * policyInfo.
	 */
	private	BackupPoliciesWizard			wizard = null;
	
	private	MultilineLabel					retainSnapshotsLabel = new MultilineLabel(SNAPSHOT_WIZ_INSTANT_RECOVERY_RETAIN_SNAPSHOTS_LABEL);
	private	MultilineLabel					storageUnitBackupLabel = new MultilineLabel(SNAPSHOT_WIZ_INSTANT_RECOVERY_STORAGE_UNIT_BACKUP_LABEL);
	private	MultilineLabel					maxSnapshotsLabel = new MultilineLabel(SNAPSHOT_WIZ_INSTANT_RECOVERY_MAX_SNAPSHOTS_LABEL);
	private	CommonRadioButton				retainSnapshotsYesButton = new CommonRadioButton(SNAPSHOT_WIZ_YES_BUTTON);
	private	CommonRadioButton				retainSnapshotsNoButton = new CommonRadioButton(SNAPSHOT_WIZ_NO_BUTTON);
	private	CommonRadioButton				storageUnitBackupYesButton = new CommonRadioButton(SNAPSHOT_WIZ_YES_BUTTON);
	private	CommonRadioButton				storageUnitBackupNoButton = new CommonRadioButton(SNAPSHOT_WIZ_NO_BUTTON);
	private	JPanel							retainSnapshotsButtonPanel = null;
	private	JPanel							storageUnitBackupButtonPanel = null;
	private	CommonNumberSpinner				maxSnapshotsNumberSpinner = new CommonNumberSpinner();
	/**
	 * Tracks whether this page is registered on the controls, so repeated showings never add it
	 * twice and each event is handled once.
	 */
	private	boolean							listenersAdded = false;
	/**
	 * A nesting count rather than a flag, so nested increments from pageShown and the handlers
	 * unwind correctly; events that arrive while it is above zero are ignored.
	 */
	private	int								ignoreAction = 0;
	
	//	help topic info
	protected	HelpTopicInfo				helpTopicInfo = null;

	public BPMSnapshotWizInstantRecoveryPage(int panelID, BackupPoliciesWizard wizard)
	{
		super(panelID, wizard);

		this.wizard = wizard;
	}

	protected void pageShown()
	{
		// Raised first because rebuilding and setSelections can fire events while listeners from
		// an earlier showing are still attached; those events would otherwise save half-set
		// control values into policyInfo.
		ignoreAction++;
	
		// The controls are fields reused across showings, so the old layout is cleared before they
		// are added again.
		removeAll();
		invalidate();

		super.pageShown();

		int preferredTextWidth = getPreferredTextWidth();

		// Set up the page header
		int yCounter = addHeader(SNAPSHOT_WIZ_INSTANT_RECOVERY_HEADER, SNAPSHOT_WIZ_INSTANT_RECOVERY_SUB_HEADER);
		
		Insets selectionTypeInsets = new Insets(0, 0, 0, 0);

		ButtonGroup retainSnapshotsButtonGroup = new ButtonGroup();
		retainSnapshotsButtonGroup.add(retainSnapshotsYesButton);
		retainSnapshotsButtonGroup.add(retainSnapshotsNoButton);
		
		ButtonGroup storageUnitBackupButtonGroup = new ButtonGroup();
		storageUnitBackupButtonGroup.add(storageUnitBackupYesButton);
		storageUnitBackupButtonGroup.add(storageUnitBackupNoButton);
		
		// Limits the retained-snapshot count to 1 through 100.
		maxSnapshotsNumberSpinner.setMinimumValue(1);
		maxSnapshotsNumberSpinner.setMaximumValue(100);

		//---------- Add panel 1 components -------------------------------------------
		JPanel retainAllSnapshotsPanel = new JPanel(new GridBagLayout());
		Insets retainAllSnapshotsInsets = new Insets(20, 10, 0, 10);
		addTo(this, retainAllSnapshotsPanel, 0, yCounter++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, retainAllSnapshotsInsets, 0);

		int yCounter1 = 0;
		//--- Add label and button group to the page ---		
		retainSnapshotsLabel.setSize(preferredTextWidth-10, 1);
		addTo(retainAllSnapshotsPanel, retainSnapshotsLabel, 0, yCounter1++, 0, selectionTypeInsets);
		// Built only on the first showing; later showings re-add the same panel with its buttons
		// already inside.
		if (retainSnapshotsButtonPanel == null)
		{
			retainSnapshotsButtonPanel = new JPanel();
			retainSnapshotsButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
			retainSnapshotsButtonPanel.add(retainSnapshotsYesButton);
			retainSnapshotsButtonPanel.add(retainSnapshotsNoButton);
		}
		addTo(retainAllSnapshotsPanel, retainSnapshotsButtonPanel, 0, yCounter1++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, selectionTypeInsets, 0);
		
		//--- Add label and spinner for the maximum number of snapshots to the page ---
		selectionTypeInsets.top = 20;
		maxSnapshotsLabel.setSize(preferredTextWidth-10, 1);
		addTo(retainAllSnapshotsPanel, maxSnapshotsLabel, 0, yCounter1++, 0, selectionTypeInsets);
		// The one Insets object is retuned between addTo calls: top 20 separates a label from the
		// group above it, and top 5 with left 10 indents the spinner under its label.
		selectionTypeInsets.top = 5;
		selectionTypeInsets.left = 10;
		addTo(retainAllSnapshotsPanel, maxSnapshotsNumberSpinner, 0, yCounter1++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, selectionTypeInsets, 0);
		selectionTypeInsets.top = 20;
		selectionTypeInsets.left = 0;
		storageUnitBackupLabel.setSize(preferredTextWidth-10, 1);
		addTo(retainAllSnapshotsPanel, storageUnitBackupLabel, 0, yCounter1++, 0, selectionTypeInsets);
		if (storageUnitBackupButtonPanel == null)
		{
			storageUnitBackupButtonPanel = new JPanel();
			storageUnitBackupButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
			storageUnitBackupButtonPanel.add(storageUnitBackupYesButton);
			storageUnitBackupButtonPanel.add(storageUnitBackupNoButton);
		}
		selectionTypeInsets.top = 0;
		addTo(retainAllSnapshotsPanel, storageUnitBackupButtonPanel, 0, yCounter1++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, selectionTypeInsets, 0);
		
		// a little extra space at the end of the panel
		addTo(this, Box.createVerticalGlue(), 0, yCounter++, 1, 1, 1.0, 10.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 10, 0, 10), 0);

		validate();
		
		// Values are pushed into the controls before addListeners so that setting them is not
		// treated as user input.
		setSelections();
		addListeners();

		ignoreAction--;
	}
	
	protected void cleanupPage()
	{
		// Listeners go first so the resets below cannot trigger saveSelections and write default
		// values into policyInfo.
		removeListeners();

		// zero out the ignore count
		ignoreAction = 0;

		// Only the controls are reset here; policyInfo is left as is, and the next pageShown
		// restores the controls from it.
		retainSnapshotsYesButton.setSelected(false);
		
		storageUnitBackupLabel.setEnabled(false);
		storageUnitBackupYesButton.setEnabled(false);
		storageUnitBackupNoButton.setSelected(true);

		maxSnapshotsLabel.setEnabled(false);
		maxSnapshotsNumberSpinner.setCurrentValue(1);
		maxSnapshotsNumberSpinner.setEnabled(false);
		
		return;
	}

	public void initialize(Object dataObject)
	{
		return;
	}

	/**
	* This method is called when the user clicks on the next button from this page.
	* @return 	- True if the user can proceed, false if the input is invalid
	*/
	protected boolean canShowNext()
	{
		// Always lets the user proceed, since every control combination is valid.
		saveSelections();

		return true;
	}

	/**
	* Returns the next panel in the wizard sequence
	* @return - The integer specifying the next panel.
	*/
	public int getNextPanel()
	{
		 // Off-host backup is not available and the policy is not NDMP
		if (!this.wizard.offHostAvailable() &&
			(this.wizard.getSelectedOption() != BackupPoliciesWizard.POLICY_CONFIGURED.NDMP))
			return 18;
			
		// Reached when off-host backup is available or the policy is NDMP.
		return 17;
	}
	
	public void backButtonClicked()
	{
		// Saving here keeps the choices in policyInfo when the user goes back and later returns.
		saveSelections();
		
		return;
	}

	/* Process actions for the radio buttons 
	 * @param	ev	- The generated event
	 */
	public void actionPerformed(ActionEvent ev)
	{
		if (ignoreAction > 0)
			return;		//	no action
		
		Object	object = ev.getSource();

		if (object instanceof CommonRadioButton)
		{
			// saveSelections copies the controls into policyInfo and setSelections re-derives
			// enabled states; for example, clicking No on retain saves useInstantRecovery false
			// and then disables the spinner and storage-unit buttons.
			ignoreAction++;
			
			saveSelections();	//	get the sensitivities right
			setSelections();
			
			ignoreAction--;
		}
		
		return;
	}
	
	/** Process change in count option for the spinner */
	public void stateChanged(ChangeEvent changeEvent)
	{
		if (ignoreAction > 0)
			return;		//	no action
		
		Object 	object = changeEvent.getSource();

		if (object instanceof CommonNumberSpinner)
		{
			// Same save-then-refresh path as the radio buttons, so a new spinner value reaches
			// maxRetainedSnapshots at once.
			ignoreAction++;
			
			saveSelections();	//	get the sensitivities right
			setSelections();
			
			ignoreAction--;
		}

		return;
	}

	/**
	* Return the help topic associated with for this policy wizard page.
	*/
	public HelpTopicInfo getHelpTopicInfo()
	{
		// Created on first request and cached for later calls.
		if(helpTopicInfo == null)
		{
			helpTopicInfo = new HelpTopicInfo ("AdvancedClient", "HLIDD_INSTANT_RECOVERY");
		}
		return helpTopicInfo;
	}
	
	private void setSelections()
	{
		// NAS supports only Instant Recovery style snapshots
		boolean isNasVolume =
			((wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM) &&
			 (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS));

		// For a NAS file system, instant recovery is forced on and the retain buttons are
		// disabled; because Yes ends up selected, saveSelections keeps the value true.
		if (isNasVolume)
			wizard.policyInfo.useInstantRecovery = true;

		retainSnapshotsLabel.setEnabled(!isNasVolume);
		retainSnapshotsYesButton.setSelected(wizard.policyInfo.useInstantRecovery);
		retainSnapshotsYesButton.setEnabled(!isNasVolume);
		retainSnapshotsNoButton.setSelected(!wizard.policyInfo.useInstantRecovery);
		retainSnapshotsNoButton.setEnabled(!isNasVolume);
		
		// The count and storage-unit controls are only enabled when instant recovery is on.
		maxSnapshotsLabel.setEnabled(wizard.policyInfo.useInstantRecovery);
		maxSnapshotsNumberSpinner.setCurrentValue(wizard.policyInfo.maxRetainedSnapshots);
		maxSnapshotsNumberSpinner.setEnabled(wizard.policyInfo.useInstantRecovery);

		storageUnitBackupLabel.setEnabled(wizard.policyInfo.useInstantRecovery);
		storageUnitBackupYesButton.setSelected(wizard.policyInfo.nonSnapshotCopies);
		storageUnitBackupYesButton.setEnabled(wizard.policyInfo.useInstantRecovery);
		storageUnitBackupNoButton.setSelected(!wizard.policyInfo.nonSnapshotCopies);
		storageUnitBackupNoButton.setEnabled(wizard.policyInfo.useInstantRecovery);

		return;
	}
	
	private void saveSelections()
	{
		// When retain is No, only useInstantRecovery is written; the count, nonSnapshotCopies and
		// backup-type flags keep their earlier values.
		wizard.policyInfo.useInstantRecovery = retainSnapshotsYesButton.isSelected();
		if (wizard.policyInfo.useInstantRecovery)
		{
			wizard.policyInfo.maxRetainedSnapshots = maxSnapshotsNumberSpinner.getCurrentValue();
			wizard.policyInfo.nonSnapshotCopies = storageUnitBackupYesButton.isSelected();
			
			// the backup types follow whether copies are written to a storage unit
			wizard.policyInfo.full = wizard.policyInfo.nonSnapshotCopies;
			wizard.policyInfo.incremental = (wizard.policyInfo.nonSnapshotCopies && wizard.allowIncrementals());
			wizard.policyInfo.differential = wizard.policyInfo.incremental;
			wizard.policyInfo.archive = wizard.policyInfo.nonSnapshotCopies;
			wizard.policyInfo.cumulative = false;
		}

		return;
	}
	
	/**
	 * Add change listeners to all swing components on the page.
	 */
	private void addListeners()
	{
		// Guarded so a second pageShown does not register the page again.
		if (!listenersAdded)
		{
			retainSnapshotsYesButton.addActionListener(this);
			retainSnapshotsNoButton.addActionListener(this);
			storageUnitBackupYesButton.addActionListener(this);
			storageUnitBackupNoButton.addActionListener(this);
			maxSnapshotsNumberSpinner.addChangeListener(this);
			
			listenersAdded = true;
		}
		
		return;
	}
	
	/**
	 * Remove change listeners from all swing components on the page.
	 */
	private void removeListeners()
	{
		// Guarded so cleanupPage can run when nothing is attached.
		if (listenersAdded)
		{
			retainSnapshotsYesButton.removeActionListener(this);
			retainSnapshotsNoButton.removeActionListener(this);
			storageUnitBackupYesButton.removeActionListener(this);
			storageUnitBackupNoButton.removeActionListener(this);
			maxSnapshotsNumberSpinner.removeChangeListener(this);

			listenersAdded = false;
		}
		
		return;
	}
}

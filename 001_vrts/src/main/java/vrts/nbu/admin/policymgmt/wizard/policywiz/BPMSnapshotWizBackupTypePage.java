/*
 * Builds a wizard page where the user picks full, incremental (differential or cumulative) and
 * archive-bit choices, and keeps them in the wizard's shared policyInfo. initializePage sets the
 * first selections from policyInfo. pageShown rebuilds the layout, attaches listeners and calls
 * setSelections. Every radio click runs saveSelections and then setSelections, so the enabled
 * state follows the current choices. The ignoreAction counter stops click handling while the page
 * is rebuilt or refreshed in code. canShowNext saves the choices and may ask for confirmation, and
 * getNextPanel then routes on those saved flags, so it depends on that save having run.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.shared.NBUConstants;

// This panel of the New Backup Policy wizard allows users to choose whether
// they want to create traditional backup schedules or not.
//
public class BPMSnapshotWizBackupTypePage extends BackupPoliciesWizardPage
	implements ActionListener, NBUConstants, LocalizedConstants {

	/**
	 * Holds the same object passed to the superclass, typed so the page can read and write
	 * policyInfo and call allowIncrementals.
	 */
	private BackupPoliciesWizard wizard = null;

	// Panel display components
	private MultilineLabel fullBackupLabel =
		new MultilineLabel(SNAPSHOT_WIZ_BACKUP_TYPE_FULL_LABEL);

	private MultilineLabel incrementalBackupLabel =
		new MultilineLabel(SNAPSHOT_WIZ_BACKUP_TYPE_INCREMENTAL_LABEL);

	private MultilineLabel incrementalBackupTypeLabel =
		new MultilineLabel(SNAPSHOT_WIZ_BACKUP_TYPE_INCREMENTAL_TYPE_LABEL);

	private MultilineLabel archiveBackupTypeLabel =
		new MultilineLabel(SNAPSHOT_WIZ_BACKUP_ARCHIVE_TYPE_LABEL);

	private CommonRadioButton fullBackupYesButton =
		new CommonRadioButton(SNAPSHOT_WIZ_YES_BUTTON);

	private CommonRadioButton fullBackupNoButton =
		new CommonRadioButton(SNAPSHOT_WIZ_NO_BUTTON);

	private CommonRadioButton incrementalBackupYesButton =
		new CommonRadioButton(SNAPSHOT_WIZ_YES_BUTTON);

	private CommonRadioButton incrementalBackupNoButton =
		new CommonRadioButton(SNAPSHOT_WIZ_NO_BUTTON);

	private CommonRadioButton differentialBackupButton =
		new CommonRadioButton(SNAPSHOT_WIZ_BACKUP_TYPE_DIFFERENTIAL_BUTTON);

	private CommonRadioButton cumulativeBackupButton =
		new CommonRadioButton(SNAPSHOT_WIZ_BACKUP_TYPE_CUMULATIVE_BUTTON);

	private CommonRadioButton archiveBackupYesButton =
		new CommonRadioButton(SNAPSHOT_WIZ_YES_BUTTON);

	private CommonRadioButton archiveBackupNoButton =
		new CommonRadioButton(SNAPSHOT_WIZ_NO_BUTTON);

	/**
	 * Each button sub-panel is created on the first pageShown and added again on later showings,
	 * instead of building new ones each time.
	 */
	private JPanel fullBackupButtonPanel = null;
	private JPanel incrementalBackupButtonPanel = null;
	private JPanel incrementalBackupTypeButtonPanel = null;
	private JPanel archiveBkpButtonPanel = null;


	// Misc.
	private boolean listenersAdded = false;
	/**
	 * A counter rather than a flag, so suppression can nest. pageShown and actionPerformed each
	 * raise it and lower it again, and actionPerformed ignores events while it is above zero.
	 */
	private int ignoreAction = 0;
	protected HelpTopicInfo helpTopicInfo = null;



	public BPMSnapshotWizBackupTypePage(int panelID, BackupPoliciesWizard wiz) {

		super(panelID, wiz);
		this.wizard = wiz;


	} // constructor



	@Override
	protected void initializePage(String serverName, DefaultPolicyResources dpResources) {


		// Force the default choices here.

		fullBackupYesButton.setSelected(true);
		fullBackupNoButton.setSelected(false);

		incrementalBackupLabel.setEnabled(true);
		incrementalBackupYesButton.setEnabled(true);
		incrementalBackupNoButton.setEnabled(true);

		// The incremental pair mirrors the saved flag; the two calls keep exactly one of the pair
		// on.
		incrementalBackupYesButton.setSelected(wizard.policyInfo.incremental);
		incrementalBackupNoButton.setSelected(!wizard.policyInfo.incremental);

		// The type label and buttons can be used only when incremental is on. Their selection
		// still follows the saved flags, so an earlier choice shows again when incrementals are
		// turned back on.
		incrementalBackupTypeLabel.setEnabled(wizard.policyInfo.incremental);
		differentialBackupButton.setEnabled(wizard.policyInfo.incremental);

		differentialBackupButton.setSelected(wizard.policyInfo.differential);
		cumulativeBackupButton.setEnabled(wizard.policyInfo.incremental);
		cumulativeBackupButton.setSelected(wizard.policyInfo.cumulative);

		archiveBackupTypeLabel.setEnabled(true);
		// Archive starts selected here, but setSelections, run at the end of pageShown, recomputes
		// the archive buttons from the policy type and client list type.
		archiveBackupYesButton.setSelected(true);
		
		// If neither differential or cumulative is set, set differential as being selected
		if ((wizard.policyInfo.differential == false) && (wizard.policyInfo.cumulative == false))
		{
			differentialBackupButton.setSelected(true);
		}

	} // initializePage




	@Override
	protected void pageShown() {


		// Make sure all the action listeners don't process any button click events
		// while the page is being built.

		ignoreAction++;

		// The page is cleared and rebuilt on every showing, so the label widths below come from
		// the current preferred text width.
		removeAll();
		invalidate();

		super.pageShown();

		int gridy = 0;
		// addHeader returns the next free row of this page's grid, so the content panel goes under
		// the header.
		gridy = addHeader(SNAPSHOT_WIZ_BACKUP_TYPE_HEADER,
			SNAPSHOT_WIZ_BACKUP_TYPE_SUB_HEADER);

		// Labels get this width minus 10, which matches the content panel's 10-pixel left inset.
		int preferredWidth = getPreferredTextWidth();

		Insets rightSideInsets = new Insets(0, 10, 0, 10);
		// This one Insets object is changed between addTo calls. The order of those changes sets
		// the spacing of each following row.
		Insets insets = new Insets(0, 0, 0, 0);

		// Construct button groups
		ButtonGroup fullBackupButtonGroup = new ButtonGroup();
		// Each group makes its pair mutually exclusive, so saveSelections can read one isSelected
		// per choice.
		fullBackupButtonGroup.add(fullBackupYesButton);
		fullBackupButtonGroup.add(fullBackupNoButton);

		ButtonGroup incrementalBackupButtonGroup = new ButtonGroup();
		incrementalBackupButtonGroup.add(incrementalBackupYesButton);
		incrementalBackupButtonGroup.add(incrementalBackupNoButton);

		ButtonGroup incrementalBackupTypeButtonGroup = new ButtonGroup();
		incrementalBackupTypeButtonGroup.add(differentialBackupButton);
		incrementalBackupTypeButtonGroup.add(cumulativeBackupButton);


		// Add the contents

		JPanel fullBackupPanel = new JPanel(new GridBagLayout());
		// All sections stack inside this panel on rows counted by gy, while gridy counts rows of
		// the page itself.
		addTo(this, fullBackupPanel, 0, gridy++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(20, 10, 0, 10), 0);

		int gy = 0;

		fullBackupLabel.setSize(preferredWidth - 10, 1);
		addTo(fullBackupPanel, fullBackupLabel, 0, gy++,
			GridBagConstraints.REMAINDER, insets);

		if (fullBackupButtonPanel == null) {

			fullBackupButtonPanel = new JPanel();
			fullBackupButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT,
			10, 0));
			fullBackupButtonPanel.add(fullBackupYesButton);
			fullBackupButtonPanel.add(fullBackupNoButton);

		}

		addTo(fullBackupPanel, fullBackupButtonPanel, 0, gy++,
			1,
			1, 0, 0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, insets, 0);


		// A top inset of 20 separates each section label from the section above; it is set back to
		// 0 for the buttons under it.
		insets.top = 20;
		incrementalBackupLabel.setSize(preferredWidth - 10, 1);
		addTo(fullBackupPanel, incrementalBackupLabel, 0, gy++,
			GridBagConstraints.REMAINDER, insets);

		insets.top = 0;

		if (incrementalBackupButtonPanel == null) {

			incrementalBackupButtonPanel = new JPanel();
			incrementalBackupButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT,
			10, 0));
			incrementalBackupButtonPanel.add(incrementalBackupYesButton);
			incrementalBackupButtonPanel.add(incrementalBackupNoButton);

		}

		addTo(fullBackupPanel, incrementalBackupButtonPanel, 0, gy++,
			1,
			1, 0, 0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, insets, 0);

		insets.top = 20;
		incrementalBackupTypeLabel.setSize(preferredWidth - 10, 1);
		addTo(fullBackupPanel,	incrementalBackupTypeLabel, 0, gy++,
			GridBagConstraints.REMAINDER, insets);

		// The type buttons sit 5 pixels under their label and are indented 10 pixels. insets.left
		// goes back to 0 right after, so later rows line up with the other labels.
		insets.top = 5;

		if (incrementalBackupTypeButtonPanel == null) {

			incrementalBackupTypeButtonPanel = new JPanel();
			// A 2-by-1 grid stacks differential above cumulative, rather than side by side like
			// the Yes/No pairs.
			incrementalBackupTypeButtonPanel.setLayout(new GridLayout(2, 1));
			incrementalBackupTypeButtonPanel.add(differentialBackupButton);
			incrementalBackupTypeButtonPanel.add(cumulativeBackupButton);

		}

		insets.left = 10;
		addTo(fullBackupPanel,	incrementalBackupTypeButtonPanel, 0, gy++,
			1, 1, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
		insets.left = 0;

                ButtonGroup archiveBkpGroup = new ButtonGroup();
                archiveBkpGroup.add(archiveBackupYesButton);
                archiveBkpGroup.add(archiveBackupNoButton);

                archiveBackupTypeLabel.setSize(preferredWidth - 10, 1);
                // insets.top is still 5 from the incremental type section here, so the archive
                // label and buttons get a 5-pixel top gap rather than 20.
                addTo(fullBackupPanel, archiveBackupTypeLabel, 0, gy++,
                        GridBagConstraints.REMAINDER, insets);
       

                if (archiveBkpButtonPanel == null) {

                        archiveBkpButtonPanel = new JPanel();
                        archiveBkpButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT,
                        10, 0));
                        archiveBkpButtonPanel.add(archiveBackupYesButton);
			archiveBkpButtonPanel.add(archiveBackupNoButton);

                }

		addTo(fullBackupPanel,  archiveBkpButtonPanel, 0, gy++,
                        1,
                        1, 0, 0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, insets, 0);


	
		
		// Add vertical glue below fullBackupPanel so that it appears at the top
		// of the panel.
		addTo(this, Box.createVerticalGlue(), 0, gridy++, 1, 1, 1, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
			rightSideInsets, 0);

		// Children are laid out before listeners and selections are applied.
		validate();

		// Make sure the appropriate fields are set to their saved values.
		addListeners();
		// Runs after addListeners while ignoreAction is still raised, so any events it causes are
		// dropped.
		setSelections();

		ignoreAction--;

	} // pageShown




	@Override
	protected void cleanupPage() {

		// Detaching listeners when leaving the page stops hidden buttons from changing policyInfo;
		// pageShown attaches them again.
		removeListeners();

		// Just in case this is still set (just to be safe)
		ignoreAction = 0;

	} // cleanupPage




	@Override
	protected boolean canShowNext() {

		// Saving first makes policyInfo.full current for the test below and for getNextPanel,
		// which uses the same condition.
		saveSelections();
		// if no full backups are chosen, confirm with the user
                if (wizard.policyInfo.useInstantRecovery ||
			wizard.policyInfo.full) {
                    return true;
                } else {
                    // With neither instant recovery nor full backups, the page moves on only if
                    // the user answers yes to the warning.
                    return AttentionDialog.showYesNoDialog(wizard,
                        SNAPSHOT_WIZ_BACKUP_TYPE_CONFIRM_NO_SCHEDULES, WARNING_TITLE, 
                        0, 0
                        );
		}

	} // canShowNext




	public int getNextPanel() {
	
		// Same condition as canShowNext: instant recovery or full backups lead to panel 21,
		// otherwise panel 27.
		if (wizard.policyInfo.useInstantRecovery || wizard.policyInfo.full) {
	
			return 21;
	
		} else {

			return 27;
	
		} // if
	
	} // getNextPanel




	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Drops clicks that arrive while the page is rebuilt or refreshed.
		if (ignoreAction > 0) return;

		Object source = e.getSource();

		if (source instanceof CommonRadioButton) {

			// Raised so changes made by setSelections are not handled as new clicks. For example,
			// clicking full No saves full and incremental as false. setSelections then disables
			// the incremental buttons and selects incremental No.
			ignoreAction++;
			saveSelections();
			setSelections();
			ignoreAction--;

		} // button click event

	} // actionPerformed




	private void setSelections() {

		// Set the buttons from the saved selections
		incrementalBackupLabel.setEnabled(fullBackupYesButton.isSelected());
		incrementalBackupYesButton.setEnabled(fullBackupYesButton.isSelected());
		incrementalBackupNoButton.setEnabled(fullBackupYesButton.isSelected());
		// Yes shows on only if the saved incremental is true and the wizard allows incrementals.
		// No is its exact complement, so the pair never both show on.
		incrementalBackupYesButton.setSelected(wizard.policyInfo.incremental &&
			wizard.allowIncrementals());
		incrementalBackupNoButton.setSelected(!wizard.policyInfo.incremental ||
			!wizard.allowIncrementals());

		// These follow the saved incremental flag, which saveSelections has just updated from the
		// buttons.
		incrementalBackupTypeLabel.setEnabled(wizard.policyInfo.incremental);
		differentialBackupButton.setEnabled(wizard.policyInfo.incremental);
		differentialBackupButton.setSelected(wizard.policyInfo.differential);
		cumulativeBackupButton.setEnabled(wizard.policyInfo.incremental);
		cumulativeBackupButton.setSelected(wizard.policyInfo.cumulative);

                // archive bit is only enabled for policy type 4, and never for client list type 0
                boolean enableArchive = (wizard.policyInfo.policyType == 4
                        && wizard.policyInfo.clientListType != 0);

                // A disallowed archive clears the saved archive flag as well as the buttons, so
                // the policy cannot keep a stale true from an earlier save.
                if (!enableArchive) {
                    wizard.policyInfo.archive = false;
                }

                archiveBackupTypeLabel.setEnabled(enableArchive);
                archiveBackupNoButton.setEnabled(enableArchive);
                archiveBackupYesButton.setEnabled(enableArchive);
                // With archive allowed and saved archive false, Yes is selected first and then No,
                // and the button group leaves No on. With saved archive true, Yes stays on. With
                // archive disallowed, archive was just cleared, so No ends up selected.
                archiveBackupYesButton.setSelected(enableArchive);
		archiveBackupNoButton.setSelected(!wizard.policyInfo.archive);

		// If neither differential or cumulative is set, set differential as being selected
		if ((wizard.policyInfo.differential == false) && (wizard.policyInfo.cumulative == false))
		{
			differentialBackupButton.setSelected(true);
		}
		
	} // setSelections




	private void saveSelections() {

		wizard.policyInfo.full = fullBackupYesButton.isSelected();
		// Incremental is saved only when incrementals are allowed and both full and incremental
		// Yes are chosen. For example, incremental Yes with full No saves false.
		wizard.policyInfo.incremental = wizard.allowIncrementals() && incrementalBackupYesButton.isSelected() && fullBackupYesButton.isSelected();
	
		// Both type flags are forced false whenever incremental is false, so a type choice made
		// earlier is not kept.
		wizard.policyInfo.differential = wizard.policyInfo.incremental && differentialBackupButton.isSelected();
		wizard.policyInfo.cumulative = wizard.policyInfo.incremental && cumulativeBackupButton.isSelected();

                // Read straight from the Yes button even when it is disabled; setSelections then
                // clears the flag if archive is not allowed.
                wizard.policyInfo.archive = archiveBackupYesButton.isSelected();

	} // saveSelections




	private void addListeners() {

		// The guard stops the page being registered twice on the same button, which would run
		// actionPerformed twice per click.
		if (!listenersAdded) {

			fullBackupYesButton.addActionListener(this);
			fullBackupNoButton.addActionListener(this);
			incrementalBackupYesButton.addActionListener(this);
			incrementalBackupNoButton.addActionListener(this);
			differentialBackupButton.addActionListener(this);
			cumulativeBackupButton.addActionListener(this);

			// listen for Archive Bit
			archiveBackupNoButton.addActionListener(this);
			archiveBackupYesButton.addActionListener(this);
	
			listenersAdded = true;

		} // if listeners not previously added

	} // addListeners




	private void removeListeners() {

		// Mirrors the addListeners guard, so calling this twice or before any pageShown does
		// nothing.
		if (listenersAdded) {

			fullBackupYesButton.removeActionListener(this);
			fullBackupNoButton.removeActionListener(this);
			incrementalBackupYesButton.removeActionListener(this);
			incrementalBackupNoButton.removeActionListener(this);
			differentialBackupButton.removeActionListener(this);
			cumulativeBackupButton.removeActionListener(this);
			archiveBackupNoButton.removeActionListener(this);
			archiveBackupYesButton.removeActionListener(this);

			listenersAdded = false;

		} // if listeners previously added

	} // removeListeners




	@Override
	public HelpTopicInfo getHelpTopicInfo() {

		// Create the help topic info once and reuse it afterwards.

		if (helpTopicInfo == null) {

			helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_SCHED_TYPE");

		} // if
			
		return helpTopicInfo;

	} // getHelpTopicInfo





} // BPMSnapshotWizBackupTypePage

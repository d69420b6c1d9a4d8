/*
 * Drives the snapshot wizard page where a policy picks off-host backup (yes or no), then either an
 * alternate client typed into a text field or a data mover type with a storage unit. pageShown
 * reads availability flags from the wizard, rebuilds the layout and calls setSelections, which
 * maps wizard.policyInfo onto the enabled and selected state of every control and refills the
 * storage unit list. Each user action runs saveSelections then setSelections, so policyInfo and
 * the controls stay in step, with the ignoreAction counter muting events the code fires itself.
 * canShowNext validates the choice and, for a new alternate client name, looks it up on a
 * SwingWorker whose finish step presses Next again on success. NDMP policies are forced onto the
 * data mover path, and an inner listener loads Oracle instances asynchronously for the
 * instance-group check.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.DefaultTextField;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * The Offhost Backup page for the Snapshot Client wizard
 *
 */
public class BPMSnapshotWizOffhostBackupPage extends BackupPoliciesWizardPage
    implements
    ActionListener,
    NBUConstants,
    vrts.nbu.LocalizedConstants,
    LocalizedConstants {

    /**
     * Typed wizard reference through which every method reads and writes policyInfo,
     * primaryClientInfo and alternateClientInfo.
     */
    private BackupPoliciesWizard wizard = null;

    //labels
    private MultilineLabel offhostSelectionLabel =
        new MultilineLabel(SNAPSHOT_WIZ_OFFHOST_SELECTION_LABEL);
    private MultilineLabel offhostTypeSelectionLabel =
        new MultilineLabel(SNAPSHOT_WIZ_OFFHOST_TYPE_SELECTION_LABEL);
    private MultilineLabel alternateClientLabel =
        new MultilineLabel(SNAPSHOT_WIZ_OFFHOST_ALTERNATE_CLIENT_LABEL);
    private JLabel storageUnitLabel =
        new JLabel(SNAPSHOT_WIZ_OFFHOST_STORAGE_UNIT_LABEL);

    //radio buttons
    private CommonRadioButton offhostSelectionYesButton =
        new CommonRadioButton(SNAPSHOT_WIZ_YES_BUTTON);
    private CommonRadioButton offhostSelectionNoButton =
        new CommonRadioButton(SNAPSHOT_WIZ_NO_BUTTON);
    private JPanel offhostSelectionButtonPanel = null;

    private CommonRadioButton alternateClientRadioButton =
        new CommonRadioButton(SNAPSHOT_WIZ_OFFHOST_ALTERNATE_CLIENT_BUTTON);
    private CommonRadioButton dataMoverRadioButton =
        new CommonRadioButton(SNAPSHOT_WIZ_OFFHOST_DATA_MOVER_BUTTON);

    /**
     * Created again on every pageShown, so it is null until the page is first shown, which is why
     * cleanupPage checks it before use.
     */
    private DefaultTextField alternateClientTextField = null;

    private LightComboBox dataMoverComboBox = new LightComboBox();

    private LightComboBox storageUnitComboBox = new LightComboBox();

    /**
     * Last list fetched by populateStorageUnits, either for the current data mover type or, for
     * NDMP policies, storage units and groups.
     */
    private String[] storageUnitList = null;

    /**
     * Storage lifecycle policy names appended to the storage unit combo; saveSelections compares
     * the chosen entry against it to set isResidenceSS, and populateStorageUnits resets it to null
     * each time.
     */
    private String[] slpList = null;

    //data
    private String alternateClientName = new String("");

    /**
     * This flag and the three after it are recomputed on every pageShown, either fixed for NDMP or
     * asked of the wizard.
     */
    private boolean alternateClientAvailable = false;

    /**
     * True only when an alternate client is available and the policy data is on VVR; setSelections
     * then forces Yes and the alternate client choice.
     */
    private boolean alternateClientRequired = false;

    private boolean dataMoverAvailable = false;

    private boolean offhostCopyAvailable = false;

    private boolean nasSnapshotAvailable = false;

    //flags
    private boolean listenersAdded = false;
    // radio button states saved while busy
    private boolean offhostEnabled = false;
    /**
     * These saved states are written by showBusy(true) and read back by showBusy(false); the state
     * saved from the Yes button is restored to both Yes and No.
     */
    private boolean alternateClientEnabled = false;
    private boolean dataMoverEnabled = false;

    /**
     * A counter rather than a boolean so pageShown and actionPerformed can each raise and lower it
     * without undoing the other; while above zero, actionPerformed drops events fired by the
     * code's own setSelected, addItem and setSelectedItem calls.
     */
    private int ignoreAction = 0;

    /**
     * The page that led here, captured from the superclass on the first getNextPanel call; -1
     * means not captured yet, and cleanupPage resets it to -1.
     */
    private int previousPanel = -1;
    
    // NDMP Backup policy
    private boolean isNDMPPolicyType = false;

    /**
     * Built lazily by getHelpTopicInfo and kept for later calls.
     */
    protected HelpTopicInfo helpTopicInfo = null;
    
	/**
	 * One listener reused for every load, so instances it loaded stay available to
	 * validate4InstanceGroups until a later load replaces them.
	 */
	private ExpandInstanceGroups exListner = new ExpandInstanceGroups();

    /**
     * Constructor
     */
    public BPMSnapshotWizOffhostBackupPage (int panelID,
                                            BackupPoliciesWizard wizard) {
        // The superclass receives the panel id and wizard; the typed copy is kept for the page's
        // own use.
        super (panelID, wizard);
        this.wizard = wizard;
    }

    /**
     * Sets up the panel
     */
    @Override
    protected void pageShown () {

        // Raised for the whole rebuild so that events fired while the controls are refilled and
        // reselected are ignored; lowered again at the end of this method.
        ignoreAction++;

        // The layout is rebuilt from scratch on every show; buttons and combos are fields and keep
        // their state, while the alternate client text field is recreated below.
        removeAll();

        invalidate();

        super.pageShown();

        // NDMP backup
        isNDMPPolicyType = (wizard.getSelectedOption() ==
			BackupPoliciesWizard.POLICY_CONFIGURED.NDMP);

		// NDMP policies offer only the data mover; alternate client, off-host copy and NAS
		// snapshot are switched off regardless of what the wizard reports.
		if (isNDMPPolicyType) {
			alternateClientAvailable = false;
			alternateClientRequired = false;
			dataMoverAvailable = true;
			offhostCopyAvailable = false;
			nasSnapshotAvailable = false;
		}
		else {
			// Other policies take each availability from the wizard.
			alternateClientAvailable = wizard.alternateClientAvailable ();
			alternateClientRequired = wizard.alternateClientAvailable () &&
				wizard.policyInfo.dataOnVVR;
			dataMoverAvailable = wizard.dataMoverAvailable ();
			offhostCopyAvailable = wizard.offhostCopyAvailable ();
			nasSnapshotAvailable = wizard.nasSnapshotAvailable ();
		}

        // Width used to size the multiline labels so they wrap inside the page.
        int wrapLabelWidth = getPreferredTextWidth ();

        int gridy = 0;

        // addHeader returns the next free grid row, where the off-host panel is placed.
        gridy = addHeader (SNAPSHOT_WIZ_OFFHOST_BACKUP_HEADER,
                           SNAPSHOT_WIZ_OFFHOST_BACKUP_SUB_HEADER);

        Insets insets = new Insets (0, 10, 0, 10);

        // One Insets object whose top and left fields are changed between the addTo calls below to
        // space each row.
        Insets leftInsets = new Insets (0, 0, 0, 0);

        // offhost selection yes / no buttons
        ButtonGroup offhostSelectionGroup = new ButtonGroup ();
        // The groups make Yes and No, and alternate client and data mover, mutually exclusive.
        offhostSelectionGroup.add (offhostSelectionYesButton);
        offhostSelectionGroup.add (offhostSelectionNoButton);

        ButtonGroup offhostType = new ButtonGroup ();
        offhostType.add (alternateClientRadioButton);
        offhostType.add (dataMoverRadioButton);

        // Refilled from the flags on every show; for example off-host copy and NAS snapshot both
        // available give four entries in this order: 3PC, media server, NAS, NDMP, while an NDMP
        // policy gets only the NDMP entry.
        dataMoverComboBox.removeAllItems ();

        if (dataMoverAvailable) {
            if (offhostCopyAvailable) {
                dataMoverComboBox.addItem (SNAPSHOT_WIZ_DATA_MOVER_3PC);
                dataMoverComboBox.addItem
                (SNAPSHOT_WIZ_DATA_MOVER_MEDIA_SERVER);
            }
            if (nasSnapshotAvailable) {
                dataMoverComboBox.addItem (SNAPSHOT_WIZ_DATA_MOVER_NAS);
                dataMoverComboBox.addItem (NDMP_WIZ_DATA_MOVER);
            }
            if (isNDMPPolicyType) {
            	dataMoverComboBox.addItem (NDMP_WIZ_DATA_MOVER);
            }
        }

        // Holds the question labels and buttons; it is anchored to the top-left of the page.
        JPanel offhostSelectionPanel = new JPanel (new GridBagLayout ());

        addTo (this, offhostSelectionPanel, 0, gridy++, 1, 1,
               1.0, 1.0, GridBagConstraints.NORTHWEST,
               GridBagConstraints.NONE, new Insets (20, 10, 0, 10), 0);

        int innerGridy = 0;

        // offhost backup selection label
        offhostSelectionLabel.setSize (wrapLabelWidth - 10, 1);
        addTo (offhostSelectionPanel, offhostSelectionLabel, 0, innerGridy++, 0,
               leftInsets);

        // offhost backup selection yes / no buttons
        if (offhostSelectionButtonPanel == null) {
            // Built only once and kept in a field, so later shows reuse the same Yes/No panel.
            offhostSelectionButtonPanel = new JPanel ();
            offhostSelectionButtonPanel.setLayout (new FlowLayout (
                                                       FlowLayout.LEFT, 10, 0));
            offhostSelectionButtonPanel.add (offhostSelectionYesButton);
            offhostSelectionButtonPanel.add (offhostSelectionNoButton);
        }

        addTo (offhostSelectionPanel, offhostSelectionButtonPanel, 0,
               innerGridy++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.HORIZONTAL, leftInsets, 0);

        // offhost selection type label
        leftInsets.top = 10;
        offhostTypeSelectionLabel.setSize (wrapLabelWidth - 10, 1);
        addTo (offhostSelectionPanel, offhostTypeSelectionLabel, 0, innerGridy++,
               0, leftInsets);

        // alternate client and data mover buttons
        leftInsets.top = 5;
        leftInsets.left = 13;
        addTo (offhostSelectionPanel, alternateClientRadioButton, 0, innerGridy++,
               1, 1, 0.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.HORIZONTAL,
               leftInsets, 0);

        leftInsets.top = 0;
        // A fresh field each show; setSelections fills in its text from alternateClientName.
        alternateClientTextField = new DefaultTextField ();
        addTo (offhostSelectionPanel, alternateClientTextField, 0,
               innerGridy++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.HORIZONTAL, leftInsets, 0);

        leftInsets.top = 10;
        alternateClientLabel.setSize (wrapLabelWidth, 1);
        addTo (offhostSelectionPanel, alternateClientLabel, 0, innerGridy++,
               1, 1, 1.0, 1.0, GridBagConstraints.WEST,
               GridBagConstraints.HORIZONTAL, leftInsets, 0);

        leftInsets.top = 5;
        // Data mover row: the left column holds the radio button over the type combo, the right
        // column the storage unit label over its combo, indented by 35.
        JPanel dataMoverPanel = new JPanel ();
        dataMoverPanel.setLayout (new GridBagLayout ());
        addTo (offhostSelectionPanel, dataMoverPanel, 0, innerGridy++, 1, 1,
               1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
               leftInsets, 0);

        int dmGridy = 0;
        JPanel dataMoverLeftPanel = new JPanel (new GridBagLayout ());
        addTo (dataMoverLeftPanel, dataMoverRadioButton, 0, dmGridy++, 1, 1,
               1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
               new Insets (0, 0, 0, 0), 0);
        addTo (dataMoverLeftPanel, dataMoverComboBox, 0, dmGridy++, 1, 1,
               1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
               new Insets (0, 0, 0, 0), 0);

        dmGridy = 0;
        JPanel dataMoverRightPanel = new JPanel (new GridBagLayout ());
        addTo (dataMoverRightPanel, storageUnitLabel, 0, dmGridy++, 1, 1,
               1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
               new Insets (5, 35, 5, 0), 0);
        addTo (dataMoverRightPanel, storageUnitComboBox, 0, dmGridy++, 1, 1,
               1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
               new Insets (0, 35, 0, 0), 0);

        addTo (dataMoverPanel, dataMoverLeftPanel, 0, 0, 1, 1,
               1.0, 1.0, GridBagConstraints.NORTHWEST,
               GridBagConstraints.HORIZONTAL, new Insets (0, 0, 0, 0), 0);
        addTo (dataMoverPanel, dataMoverRightPanel, 1, 0, 1, 1,
               1.0, 1.0, GridBagConstraints.NORTHWEST,
               GridBagConstraints.HORIZONTAL, new Insets (0, 0, 0, 0), 0);

        // glue at the bottom
        addTo (this, Box.createVerticalGlue (),
               0, gridy++, 1, 1, 1.0, 10.0, GridBagConstraints.NORTHWEST,
               GridBagConstraints.VERTICAL, new Insets (0, 10, 0, 10), 0);

        // Must run after the text field exists and before listeners are attached, so the initial
        // state is set without triggering actionPerformed.
        setSelections ();

        validate ();

        // addListeners checks listenersAdded, so repeated shows do not register the page twice.
        addListeners ();

        ignoreAction --;
    }

    /**
     * Resets the page state.
     */
    @Override
    protected void cleanupPage () {

        // Listeners go first so the resets below do not reach actionPerformed.
        removeListeners ();

        // The counter is forced back to zero and the captured previous page is forgotten.
        ignoreAction = 0;
        previousPanel = -1;

        offhostSelectionYesButton.setSelected (false);
        // The alternate client radio is left selected but disabled as the default for the next
        // visit.
        alternateClientRadioButton.setSelected (true);
        alternateClientRadioButton.setEnabled (false);
        alternateClientName = "";
        if (alternateClientTextField != null) {
            alternateClientTextField.setText (alternateClientName);
            alternateClientTextField.setEnabled (false);
        }
        dataMoverRadioButton.setEnabled (false);

        // The data mover combo returns to its first entry only when it has entries, since
        // selecting index 0 of an empty combo is not allowed.
        if (dataMoverComboBox.getItemCount () > 0) {
            dataMoverComboBox.setSelectedIndex (0);
        }
    }

    /**
     * Checks if it OK to move to the next wizard panel.
     */
	@Override
	protected boolean canShowNext () {

		// Copies the controls into policyInfo first so the checks below see the current choices.
		saveSelections ();

        if (wizard.policyInfo.useOffHost) {

            //check alternate client info.
            if (wizard.policyInfo.useAlternateClient) {

                // The trimmed name is stored back so setSelections later redisplays the trimmed
                // value; an empty name stops navigation with an error.
                alternateClientName =
                        alternateClientTextField.getText ().trim ();

                if (alternateClientName.length () == 0) {
                    wizard.showErrorMessage (
                        SNAPSHOT_WIZ_ERROR_CLIENT_REQUIRED, BPM_SNAPSHOT_WIZARD_TITLE);
			return false;
		}

		// Oracle policies also check the alternate client against
		// the clients, instances or instance groups of the policy
		if (wizard.policyInfo.policyType == 4){
			// Policy type 4 checks the name through the Oracle validator, which compares against
			// the primary client and, by client list type, the clients, instance hosts or instance
			// group hosts.
			boolean retValue =
				isValidAlternateClientName4OraclePolicy (
					alternateClientName);
			if (retValue == false){
                wizard.showErrorMessage (
                    SharedUtil.format(SNAPSHOT_WIZ_ERROR_ALT_AND_PRIM_ARE_SAME,
                                      alternateClientName),
                    BPM_SNAPSHOT_WIZARD_TITLE);

				return retValue;
			}
		}
		else {
                    // Other policy types only reject a name exactly equal, case included, to the
                    // primary client name.
                    if (alternateClientName.equals (wizard.primaryClientInfo.clientName)) {
                    String args[] =
                        new String[] {wizard.primaryClientInfo.clientName};

                    wizard.showErrorMessage (
                        SharedUtil.format(SNAPSHOT_WIZ_ERROR_ALT_AND_PRIM_ARE_SAME,
                                          args),
                        BPM_SNAPSHOT_WIZARD_TITLE);

                    return false;
                }
            }

                // A name that was already looked up and found valid passes at once, which is the
                // path taken when finish presses Next again after a successful lookup.
                if (wizard.alternateClientInfo != null) {
                    if (alternateClientName.equals
                        (wizard.alternateClientInfo.clientName)) {
                        if (wizard.alternateClientInfo.clientIsValid) {
                            return true;
                        }
                    }
                }

                // Otherwise a new client entry replaces the old one and is looked up off the event
                // thread; construct runs in the background and finished hands its result to
                // finish.
                wizard.alternateClientInfo =
                    new SnapshotClientInfo (alternateClientName);

                SwingWorker worker = new SwingWorker () {

                    String errorMessage = null;

                    public Object construct () {

                        showBusy (true);

                        // getClientInfo returns an error message, or null when the lookup
                        // succeeded.
                        errorMessage = wizard.
                            getClientInfo (false, wizard.alternateClientInfo);

                        showBusy (false);

                        return null;
                    }

                    public void finished () {
                        finish (errorMessage);
                    }
                };

			// start returns at once, so the method falls through to the final check, which keeps
			// the page in place unless getClientInfoComplete and clientIsValid are already true;
			// finish then decides.
			worker.start();
            }
            else {
                // The data mover path needs at least one storage unit entry; the error names the
                // selected data mover type.
                if (storageUnitComboBox.getItemCount () == 0) {
                    String s =
                        (String)dataMoverComboBox.getSelectedItem ();
                    s = s.trim ();

                    String args [] = {s};

                    wizard.showErrorMessage (
                        SharedUtil.format(SNAPSHOT_WIZ_ERROR_SPECIFIC_STORAGE_UNIT_REQUIRED,
                                          args),
                        BPM_SNAPSHOT_WIZARD_TITLE);

                    return false;
                }
            }
        }

        // Final gate for the alternate client path: the wizard's client info must be complete and
        // the current alternate client marked valid.
        boolean canShow = true;

        if (wizard.policyInfo.useOffHost &&
            wizard.policyInfo.useAlternateClient) {

            canShow = wizard.policyInfo.getClientInfoComplete &&
                wizard.alternateClientInfo != null &&
                wizard.alternateClientInfo.clientIsValid;

            if (!canShow) {
                // Focus returns to the name field so the user can correct it.
                alternateClientTextField.requestFocus ();
            }
        }

        return canShow;
    }

    /**
     * This code is supposed to run in AWT.
     *
     * finish
     */
    private void finish (final String errorMessage) {
        // Posted to the event thread with invokeLater because it is called from the SwingWorker's
        // finished step.
        Runnable doRun = new Runnable () {
                public void run () {
                    // Validity is simply whether the lookup returned no error message.
                    wizard.alternateClientInfo.clientIsValid =
                        errorMessage == null;

                    if (errorMessage != null) {
                        wizard.showErrorMessage (errorMessage, LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);

                        alternateClientTextField.requestFocus ();
                    } else {
                        // On success Next is pressed again; canShowNext then takes the early
                        // return for an already valid client with the same name.
                        wizard.nextButton_clicked ();
                    }
                }
            };

        EventQueue.invokeLater (doRun);
    }

    /**
     * Returns the next wizard panel to show, when navigating forward.
     *
     * @return next wizard panel.
     */
    public int getNextPanel () {

        // The page that led here is captured on the first forward step, so Back later returns
        // there.
        if (previousPanel < 0) {
            previousPanel = super.getPreviousPanel ();
        }

        if (wizard.policyInfo == null) {
            // With no policy info the page answers 17, the same value returned below when the
            // alternate client is not yet validated.
            return 17;
        }
	
        // NDMP backup
		if (wizard.getSelectedOption () == 
			BackupPoliciesWizard.POLICY_CONFIGURED.NDMP){
			// NDMP policies always continue to page 20.
			return 20;
		}

		if (wizard.policyInfo.useOffHost && wizard.policyInfo.useAlternateClient
			&& wizard.alternateClientInfo != null) {
			// For example off-host with an alternate client, getClientInfoComplete true but
			// clientIsValid false gives 17; with both true it gives 18.
			if (wizard.policyInfo.getClientInfoComplete &&
				wizard.alternateClientInfo.clientIsValid) {
				return 18;
			}
			else {
				return 17;
			}
		}

        return 18;
	}

    /**
     * Returns the previous wizard panel to show, when navigating backward.
     *
     * @return previous wizard panel.
     */
    @Override
    public int getPreviousPanel () {

        // Until getNextPanel has captured a page, the superclass decides.
        if (previousPanel < 0) {
            return super.getPreviousPanel ();
        }

        return previousPanel;
    }

	/**
     * This method is guaranteed to be called for back buttons
     * press regardless of the behavior of canShowPrevious. So if
     * implementing backButtonClicked, we should check canShowPrevious
     * explicitly.
     */
    public void backButtonClicked () {

        // Keeps the current choices in policyInfo so they are restored when the page is shown
        // again.
        saveSelections ();
    }

    /**
     * Invoked when an action occurs.
     */
    @Override
    public void actionPerformed (ActionEvent event) {

        // Events raised while the code itself is changing controls are dropped here.
        if (ignoreAction > 0) {
            return;
        }

        Object object = event.getSource ();

        // The storage unit combo is excluded so choosing a storage unit does not rerun
        // setSelections, which would clear and refill that combo; its value is read later by
        // saveSelections.
        if ((object instanceof CommonRadioButton) ||
            (object instanceof LightComboBox &&
            object != storageUnitComboBox)) {

            // Raised so the setSelected calls inside setSelections do not call back into this
            // method.
            ignoreAction ++;
            saveSelections ();
            setSelections ();

            if (object instanceof CommonRadioButton) {

                CommonRadioButton radioButton = (CommonRadioButton)object;

                // When No is chosen, focus is moved to the Yes button.
                if (radioButton == offhostSelectionNoButton &&
                    radioButton.isSelected ()) {
                    offhostSelectionYesButton.requestFocus ();
                }
            }

            ignoreAction --;
        }
    }

    /**
     * Provide information for the context sensitive help.
     *
     * @return Object that provides information for the context sensitive help.
     */
    @Override
    public HelpTopicInfo getHelpTopicInfo () {
        // Created on first request and reused afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo
                ("AdvancedClient", "HLIDD_OFFHOST_BACKUP");
        }

        return helpTopicInfo;
    }

    // private methods start here

    /**
     * Sets the components appropriately based on current policy type and
     * other parameters.
     */
    private void setSelections () {
    
        // NDMP: Yes and data mover are forced on and only the data mover radio, type combo and
        // storage unit controls are enabled.
        if (isNDMPPolicyType) {
                
                // Disable all attributes for NDMP backups
                offhostSelectionLabel.setEnabled(false);
                offhostTypeSelectionLabel.setEnabled(false);
                offhostSelectionYesButton.setEnabled(false);
                offhostSelectionYesButton.setSelected(true);
                offhostSelectionNoButton.setEnabled(false);
                alternateClientLabel.setEnabled(false);
                alternateClientRadioButton.setEnabled(false);
                alternateClientRadioButton.setSelected(false);
                alternateClientTextField.setEnabled(false);
                dataMoverRadioButton.setEnabled(true);
                dataMoverRadioButton.setSelected(true);
                dataMoverComboBox.setEnabled(true);
                storageUnitLabel.setEnabled(true);
                storageUnitComboBox.setEnabled(true);
        
    } else {
    
        // Other policies start from everything disabled and deselected, and the branches below
        // enable and select controls from the flags and policyInfo.
        offhostSelectionLabel.setEnabled(true);
        offhostTypeSelectionLabel.setEnabled(wizard.policyInfo.useOffHost);

        // initially disable and deselect all
        offhostSelectionYesButton.setEnabled (false);
        offhostSelectionYesButton.setSelected (false);
        offhostSelectionNoButton.setEnabled (false);
        alternateClientLabel.setEnabled (false);
        alternateClientRadioButton.setEnabled (false);
        alternateClientRadioButton.setSelected (false);
        alternateClientTextField.setEnabled (false);
        dataMoverRadioButton.setEnabled (false);
        dataMoverComboBox.setEnabled (false);
        storageUnitLabel.setEnabled (false);
        storageUnitComboBox.setEnabled (false);
	}

	// Required alternate client: Yes and the alternate client are selected and only the name field
	// and its label are enabled, so the user cannot switch away.
	if (alternateClientRequired) {

            offhostSelectionYesButton.setSelected (true);

            alternateClientRadioButton.setSelected (true);

            alternateClientTextField.setEnabled (true);

            // The saved client name fills the field only when nothing has been typed; for example
            // an empty alternateClientName and a stored clientName of clientA shows clientA.
            if (wizard.alternateClientInfo != null) {
                if (wizard.alternateClientInfo.clientName != null) {
                    //client with data on VVR. use this client name.
				if (alternateClientName.length () == 0) {
                        alternateClientName = wizard.alternateClientInfo.
                            clientName;
                    }
                }
            }

            alternateClientTextField.setText (alternateClientName);

            alternateClientLabel.setEnabled (true);
            }
            else {
		        // Neither required alternate client nor NDMP.
		        if (!isNDMPPolicyType) {
			// NAS file systems always go through the data mover
			if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM &&
				wizard.policyInfo.fileSystemType == 
				SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS) {
				// NAS file systems go straight to the data mover: Yes and data mover are selected
				// and the combo enabled, while the Yes/No and type radios stay disabled from the
				// baseline.
				offhostSelectionLabel.setEnabled(false);
				offhostSelectionYesButton.setSelected (true);
				offhostTypeSelectionLabel.setEnabled(false);
				dataMoverRadioButton.setSelected (true);
				dataMoverComboBox.setEnabled(true);
			}
			else {
                // Yes and No are offered only if at least one off-host kind is available.
                offhostSelectionYesButton.setEnabled (alternateClientAvailable ||
                                                      dataMoverAvailable);
                offhostSelectionNoButton.setEnabled (alternateClientAvailable ||
                                                     dataMoverAvailable);

                offhostSelectionYesButton.setSelected (wizard.policyInfo.useOffHost);
                offhostSelectionNoButton.setSelected (!wizard.policyInfo.useOffHost);

					// Each type radio is enabled only when off-host is on and that kind is
					// available; with instant recovery the data mover also needs
					// nonSnapshotCopies, so instant recovery without it leaves the data mover
					// radio disabled.
					boolean enableAlternateClient = wizard.policyInfo.useOffHost &&
						alternateClientAvailable;
					boolean enableDataMover = wizard.policyInfo.useOffHost &&
						dataMoverAvailable;
					if (wizard.policyInfo.useInstantRecovery) {
						enableDataMover = enableDataMover && wizard.policyInfo.nonSnapshotCopies;
					}

					// When off-host is on but no kind is chosen, policyInfo gets a default:
					// alternate client if available, otherwise data mover.
					if (wizard.policyInfo.useOffHost &&
						!wizard.policyInfo.useAlternateClient &&
						!wizard.policyInfo.useDataMover) {
					//if none selected, select default.
						if (alternateClientAvailable)
						{
						wizard.policyInfo.useAlternateClient = true;
					}
					else {
						wizard.policyInfo.useDataMover = true;
					}
				}

					alternateClientRadioButton.setEnabled (enableAlternateClient);
					dataMoverRadioButton.setEnabled (enableDataMover);

                // The combo shows the type stored in policyInfo, but only when the data mover
                // radio is enabled and selected; the NDMP type is not mapped here.
                if (dataMoverComboBox.getItemCount () > 0 &&
                    dataMoverRadioButton.isEnabled ()) {

                    if (dataMoverRadioButton.isSelected ()) {
                        if (wizard.policyInfo.dataMoverType ==
                            SnapshotPolicyInfo.DATA_MOVER_3PC) {
                            dataMoverComboBox.setSelectedItem
                                (SNAPSHOT_WIZ_DATA_MOVER_3PC);
                        }
                        else if (wizard.policyInfo.dataMoverType ==
                                 SnapshotPolicyInfo.DATA_MOVER_MEDIA_SERVER) {
                            dataMoverComboBox.setSelectedItem
                                (SNAPSHOT_WIZ_DATA_MOVER_MEDIA_SERVER);
						}
						else if (wizard.policyInfo.dataMoverType ==
							SnapshotPolicyInfo.DATA_MOVER_NAS) {
							dataMoverComboBox.setSelectedItem
							(SNAPSHOT_WIZ_DATA_MOVER_NAS);
                    }
                }

					}

					// Selected only if enabled and wanted by policyInfo; the name field and its
					// label then follow this radio.
					alternateClientRadioButton.setSelected
					(enableAlternateClient && wizard.policyInfo.useAlternateClient);

					alternateClientTextField.setEnabled (alternateClientRadioButton.isEnabled () &&
											alternateClientRadioButton.isSelected ());
					alternateClientLabel.setEnabled (alternateClientRadioButton.isEnabled () &&
									alternateClientRadioButton.isSelected ());

					// Same prefill rule as the required case: a stored client name is used only
					// while no name has been typed.
					if (wizard.alternateClientInfo != null) {
						if (wizard.alternateClientInfo.clientName != null) {
							if (alternateClientName.length () == 0) {
								alternateClientName = wizard.alternateClientInfo.
								clientName;
							}
						}
					}

					alternateClientTextField.setText (alternateClientName);

					// If policyInfo asks for both kinds, the alternate client wins because the
					// data mover is selected only when the alternate radio is not.
					dataMoverRadioButton.setSelected (enableDataMover &&
										wizard.
										policyInfo.
										useDataMover && 
										!alternateClientRadioButton.isSelected());
					// The type combo is usable only with Yes and data mover both selected.
					dataMoverComboBox.setEnabled (offhostSelectionYesButton.
									  isSelected () &&
									  dataMoverRadioButton.isSelected ());
								if(offhostSelectionYesButton.isSelected ()) {
									// Starts the Oracle instance load used to validate an
									// alternate client against instance groups; it does nothing
									// unless the policy uses instance groups.
									expandInstanceGroups();
								}	
			}
			}     
	    	else {
			// NDMP backups always use the NDMP data mover
       			dataMoverComboBox.setSelectedItem
       				(NDMP_WIZ_DATA_MOVER);
       			// NDMP backups always use the NDMP data mover, which is written into policyInfo
       			// here.
       			wizard.policyInfo.dataMoverType =
			SnapshotPolicyInfo.DATA_MOVER_NDMP;
			wizard.policyInfo.useDataMover = true;
		}

	// Runs only when no alternate client is required, after dataMoverType has been settled above.
	populateStorageUnits ();
            }
    }

    /**
     * This method is used to save the selected options
     * for use later by the wizard.
     */
    private void saveSelections () {

        // Without policy info there is nothing to save into.
        if (wizard.policyInfo == null) {
            return;
        }

        // Alternate client and data mover count only when Yes is selected; NDMP policies always
        // use the data mover.
        wizard.policyInfo.useOffHost =
            offhostSelectionYesButton.isSelected ();

        wizard.policyInfo.useAlternateClient =
            wizard.policyInfo.useOffHost &&
            alternateClientRadioButton.isSelected ();
        // NDMP backups always use the data mover
        if (isNDMPPolicyType) {
            wizard.policyInfo.useDataMover = true; 
        } else 
        wizard.policyInfo.useDataMover = wizard.policyInfo.useOffHost &&
            dataMoverRadioButton.isSelected ();
        if (wizard.policyInfo.useAlternateClient) {
            // The typed name is taken only when the alternate client is used; otherwise the last
            // value is kept.
            alternateClientName = alternateClientTextField.getText ().trim ();
        }

        // The combo text is mapped back to a data mover constant; unrecognised text leaves
        // dataMoverType unchanged, and storage units are saved only when this combo has entries.
        if (dataMoverComboBox.getItemCount () > 0) {
            String s =
                (String)dataMoverComboBox.getSelectedItem ();

            s = s.trim ();
            if (s.equals (SNAPSHOT_WIZ_DATA_MOVER_3PC)) {
                wizard.policyInfo.dataMoverType =
                    SnapshotPolicyInfo.DATA_MOVER_3PC;
            }
            else  if (s.equals (SNAPSHOT_WIZ_DATA_MOVER_MEDIA_SERVER)) {
                wizard.policyInfo.dataMoverType =
                    SnapshotPolicyInfo.DATA_MOVER_MEDIA_SERVER;
            }
		    else if (s.equals (SNAPSHOT_WIZ_DATA_MOVER_NAS)) {
			    wizard.policyInfo.dataMoverType =
			    SnapshotPolicyInfo.DATA_MOVER_NAS;
		    }
		    else if (s.equals (NDMP_WIZ_DATA_MOVER)) {
		    	wizard.policyInfo.dataMoverType =
			    SnapshotPolicyInfo.DATA_MOVER_NDMP;
		    }


            if (storageUnitComboBox.getItemCount () > 0) {
                s = (String)storageUnitComboBox.getSelectedItem ();

                if (s != null) {
                    // isResidenceSS is true when the chosen storage unit matches an SLP name
                    // ignoring case; for example slpList holding slpA and a selection of SLPA
                    // gives true.
                    wizard.policyInfo.isResidenceSS = false;
                    // Check if SLP
                    if (slpList != null) {
                        for (int i = 0; i < slpList.length; i++) {
                            if (s.equalsIgnoreCase (slpList[i])) {
                                wizard.policyInfo.isResidenceSS = true;
                            }
                        }
                    }
                    wizard.policyInfo.storageUnit = s;
                }
            }
        }
    }

    /**
     * Updates the list of available storage units based on the
     * currently selected data mover type.
     */
    private void populateStorageUnits () {

        // Cleared each time; if Yes and data mover are not both selected the combo stays empty.
        storageUnitComboBox.removeAllItems ();
        slpList = null;

	if (offhostSelectionYesButton.isSelected () &&
            dataMoverRadioButton.isSelected ()) {

		if (isNDMPPolicyType) {
			// NDMP policies list storage units and groups, other policies the units for the chosen
			// data mover type.
			storageUnitList = wizard.getStorageUnitAndGroupList ();
		}
		else {
		storageUnitList =
		    wizard.getStorageUnitList (wizard.policyInfo.
					       dataMoverType);
		}

		// Storage Lifecycle Policies (SLP) are offered for NDMP
		if (isNDMPPolicyType || wizard.policyInfo.dataMoverType ==
		    SnapshotPolicyInfo.DATA_MOVER_NDMP) {
		    slpList = wizard.getSLPList ();
		}

		// NAS and NDMP types get the any-available entry first; for example an NDMP type with two
		// storage units and one SLP gives four entries with any-available at index 0.
		if (wizard.policyInfo.
		    dataMoverType == SnapshotPolicyInfo.
		    DATA_MOVER_NAS || wizard.policyInfo.
		    dataMoverType == SnapshotPolicyInfo.
		    DATA_MOVER_NDMP) {
		    storageUnitComboBox.
			addItem (ANY_AVAILABLE_STRING);
        	}

            if (storageUnitList != null) {
                for (int i = 0;i < storageUnitList.length;i ++){
                    storageUnitComboBox.addItem (storageUnitList[i]);
                }
            }

		// Add SLP list after the storage unit list
                if (slpList != null) {
                    for (int i = 0;i < slpList.length;i ++){
                        storageUnitComboBox.addItem (slpList[i]);
                    }
                }

                // Label and combo are enabled only when there are entries, and the storage unit
                // saved in policyInfo is reselected.
                boolean storageUnitsAvailable = storageUnitComboBox.getItemCount () > 0;

                storageUnitLabel.setEnabled (storageUnitsAvailable);
                storageUnitComboBox.setEnabled (storageUnitsAvailable);
                if (storageUnitsAvailable &&
                    wizard.policyInfo.storageUnit != null) {
                storageUnitComboBox.
                    setSelectedItem (wizard.policyInfo.storageUnit);
                }
            }

            }
    /**
     * Adds action listeners for all the components.
     */
    private void addListeners () {

        // The flag stops a second registration on repeated pageShown calls, which would deliver
        // each event twice.
        if (!listenersAdded) {
            offhostSelectionYesButton.addActionListener (this);
            offhostSelectionNoButton.addActionListener (this);
            alternateClientRadioButton.addActionListener (this);
            dataMoverRadioButton.addActionListener (this);
            dataMoverComboBox.addActionListener (this);
            storageUnitComboBox.addActionListener (this);

            listenersAdded = true;
        }
    }

    /**
     * Removes action listeners for all the components.
     */
    private void removeListeners () {

        // Only removes what addListeners registered, and clears the flag so a later show registers
        // again.
        if (listenersAdded) {
            offhostSelectionYesButton.removeActionListener (this);
            offhostSelectionNoButton.removeActionListener (this);
            alternateClientRadioButton.removeActionListener (this);
            dataMoverRadioButton.removeActionListener (this);
            dataMoverComboBox.removeActionListener (this);
            storageUnitComboBox.removeActionListener (this);

            listenersAdded = false;
        }
    }

    /**
     * This method is used to invoke methods asynhronously,
     * so they need to be in the event dispatch thread.
     */
    private void showBusy (final boolean show) {

        // Called from the SwingWorker's background thread, so the UI changes are posted to the
        // event thread; a true call posted before a false call runs first, so the save happens
        // before the restore.
        Runnable doRun = new Runnable () {
                public void run () {
                    wizard.showBusy (show);

                    // Busy: the current enabled states are recorded, then the buttons and name
                    // field are disabled so the choice cannot change during the lookup.
                    if (show) {
					//record the state of radio button
					offhostEnabled = offhostSelectionYesButton.isEnabled();

					alternateClientEnabled = alternateClientRadioButton.isEnabled();
 
					dataMoverEnabled = dataMoverRadioButton.isEnabled();
 
					// now disable all the radio buttons which may be enabled.
					offhostSelectionYesButton.setEnabled(false);
					offhostSelectionNoButton.setEnabled(false);
					alternateClientRadioButton.setEnabled(false);
					alternateClientTextField.setEnabled(false);
					dataMoverRadioButton.setEnabled(false);
                    }
                    else {
					// recover the state which we saved before we disabled the radio buttons
					offhostSelectionYesButton.setEnabled(offhostEnabled);
					offhostSelectionNoButton.setEnabled(offhostEnabled);
					alternateClientRadioButton.setEnabled(alternateClientEnabled);
					// The name field comes back when the alternate radio was enabled or an
					// alternate client is required, since the required case keeps that radio
					// disabled while the field is in use.
					alternateClientTextField.setEnabled(alternateClientEnabled || alternateClientRequired);
					dataMoverRadioButton.setEnabled(dataMoverEnabled);
                    }
                }

            };
        EventQueue.invokeLater (doRun);

    }
	/**
	 * Starts loading the Oracle instances when the policy uses
	 * instance groups.
	 */
	private void expandInstanceGroups () {

		// Posted to the event thread; loading starts only for client list type 2 with at least one
		// instance group.
		Runnable runner = new Runnable() {
				public void run () {
					if (wizard.policyInfo.clientListType == 2) {

						OracleInstanceGroupNode[] nodes =
							wizard.getOracleInstanceGroups ();
						if (nodes != null && nodes.length > 0) {
							exListner.loadInstances ();
						}
					}
				}
			};

		EventQueue.invokeLater (runner);

	}

	/**
	 * This inner class loads the oracle instances ASYNCHRONOUSLY
	 * so the alternate client can be checked against the
	 * selected instance groups.
	 *
	 */
	private class ExpandInstanceGroups
		implements IOracleInstanceListener {

		/**
		 * Filled in by the callbacks below; isLoadSuccessful stays false until the refresh
		 * callback arrives and is set back to false by a failure.
		 */
		private boolean isLoadSuccessful = false;
		private ArrayList<OracleInstanceInfo> instances = null;
		private String[] errorMsg = null;

		public ExpandInstanceGroups () {

		}

		/**
		 * The results arrive later through oracleInstancesRefreshed or portalException.
		 */
		public void loadInstances () {

			ServerPortal serverPortal =
				PortalControl.getServerPortal (wizard.getUIArgumentSupplier ());

			OracleAppDelegate  oracleAppAdapter =
				serverPortal.getOracleAppAdapter ();

			// A refresh is requested only when the fetch with true returns an empty list; for
			// example three instances returned gives refresh false.
			boolean refresh = ((oracleAppAdapter.fetchAllOracleInstances (true)).
							   size () > 0) ? false : true;

			oracleAppAdapter.fetchAllOracleInstances (this, refresh);
		}

		/*
		 * IPortalExceptionListener interface method
		 */
		public void portalException (
			final PortalExceptionEvent e) {

			// The portal messages are copied and one more line is added: the lookup label, a space
			// and the status code; for example two messages with status 5 give three entries, the
			// last ending in 5.
			isLoadSuccessful = false;

			String[] msgs = e.getPortalException ().getMessages ();
			String []newMsgs = new String[msgs.length + 1];
				for (int i=0; i<msgs.length; i++) {
					newMsgs[i] = msgs [i];
				}
				Integer statusCodeValue = new Integer (e.
													   getPortalException ().
													   getStatusCode ());
				StringBuffer statusCode = new StringBuffer (vrts.nbu.LocalizedConstants.LB_Lookup);
				statusCode = statusCode.append (" ");
				statusCode = statusCode.append (statusCodeValue.toString ());
				newMsgs [msgs.length] = statusCode.toString ();

				errorMsg = newMsgs;
		}

		/*
		 * Returns error messages that ocurred during
		 * refresh instances failure
		 *
		 * @return  -  error messages string array
		 */
		public String[] getErrorMsgs () {
			return errorMsg;
		}

		/*
		 * Returns the status of the load is successful or not
		 *
		 * @return  -  true if the loading is successful
		 *			   else false
		 */
		public boolean isLoadSuccessful () {
			return isLoadSuccessful;
		}
		/*
		 * Returns the loaded instances
		 *
		 * @return  -  the instances, or null if none were loaded
		 */
		public ArrayList<OracleInstanceInfo> getInstances () {
			return instances;
		}
		/**
		 * Only oracleInstancesRefreshed is used; the other interface callbacks are left empty.
		 */
		public void oracleInstanceCreated(OracleAppEvent event) {
		}

        public void oracleInstanceDeleted(OracleAppEvent event) {
		}

        public void oracleInstanceModified(OracleAppEvent event) {
		}

        public void oracleInstancesRefreshed(OracleAppEvent event) {

			// Stores the loaded instances and marks the load successful.
			instances = event.getInstancesInfo ();
			isLoadSuccessful = true;
		}

        public void oracleRacsRefreshed(OracleAppEvent event) {
		}

        public void oracleRacCreated(OracleAppEvent event) {
		}

        public void oracleRacDeleted(OracleAppEvent event) {
		}

        public void oracleRacModified(OracleAppEvent event) {
		}

        public void oracleRacInstancesRefreshed(OracleAppEvent event) {
		}

        public void oracleRacInstanceCreated(OracleAppEvent event) {
		}

        public void oracleRacInstanceDeleted(OracleAppEvent event) {
		}

        public void oracleRacInstanceModified(OracleAppEvent event) {
		}

        public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {
		}
        public void oracleCredentialsValidated(OracleAppEvent event) {
		}

        public void oracleInstanceGroupsDeleted(OracleAppEvent event) {
		}

		public void oracleCredentialsFetched (OracleAppEvent event) {
		}

        public void oracleInstanceGroupCreated(OracleAppEvent event) {
		}

        public void oracleInstanceTablespaceRefreshed(OracleAppEvent event) {
		}

        public void oracleInstanceDatafilesRefreshed(OracleAppEvent event) {
		}

        public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event) {
		}

        public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event) {
		}

        public void oracleInstanceDatabasesRefreshed(OracleAppEvent event) {
		}
	}
	/**
	 * This method filters the instances belonging to selected
	 * groups in the wizard
	 */
	private ArrayList<OracleInstanceInfo> makeSelectedInstanceList(ArrayList<OracleInstanceInfo> fullInstances){

		// Keeps the instances whose group name matches a selected group ignoring case; results are
		// ordered by group, and no selected groups give an empty list.
		OracleInstanceGroupNode[] nodes = wizard.getOracleInstanceGroups ();
		ArrayList<OracleInstanceInfo> selectedInstances = new ArrayList<OracleInstanceInfo>(); 
		if (nodes != null && nodes.length > 0) {
			for(int idx = 0 ; idx < nodes.length ; idx++){
				for(OracleInstanceInfo infoObj : fullInstances){
					if(infoObj.getInstanceGroup().
							equalsIgnoreCase(nodes[idx].getGroupName())){
						selectedInstances.add(infoObj);
					}
				}
			}
		}
		return selectedInstances;
	}
	/**
	 * A name equal to the primary client, ignoring case, is rejected; otherwise client list type 0
	 * checks the clients, 1 the instance hosts and 2 the instance group hosts, and any other type
	 * accepts the name.
	 */
	private boolean isValidAlternateClientName4OraclePolicy(
			String altClientName ) {
		boolean retValue = true;
		if (altClientName.equalsIgnoreCase(wizard.primaryClientInfo.
					clientName)) {
			retValue = false;
		}
		if (retValue == true){
			switch (wizard.policyInfo.clientListType){
				case 0:		//Need to validate this against the entered client
							//list.
					retValue = validate4Clients (altClientName);
					break;
				case 1:
					retValue = validate4Instances (altClientName);
					break;
			case 2:
					retValue = validate4InstanceGroups (altClientName);
					break;
				default:
					break;	
			}
		}

		return retValue;
	}

	/**
	 * Rejects the name on the first client whose name matches ignoring case; a null or empty
	 * client list accepts it.
	 */
	private boolean validate4Clients (String altClientName) {
		boolean retValue = true;
		int idx ;

		//Need to validate this against the entered client list.
		ClientNode[] cltNodes = wizard.getClients ();
		if (cltNodes != null && cltNodes.length > 0) {
			for (idx = 0; idx < cltNodes.length; idx++) {
				//Checking with client names
				if (cltNodes[idx].getClientName ().equalsIgnoreCase(
							altClientName)) {
					retValue = false;
					return retValue;
				}
			}
		}
		return retValue;
	}

	/**
	 * Rejects the name when any listed Oracle instance runs on that host, ignoring case; a null or
	 * empty list accepts it.
	 */
	private boolean validate4Instances (String altClientName) {
		boolean retValue = true;

		//Need to validate this against the entered instance list.
		OracleInstanceNode[] instNodes = wizard.getOracleInstances ();
		if (instNodes != null && instNodes.length > 0) {
			for (int idx = 0; idx < instNodes.length; idx++) {
				if (instNodes[idx].getHost ().equalsIgnoreCase(
							altClientName)) {
					retValue = false;
					return retValue;
				}
			}	
		}
		return retValue;
	}
	
	/**
	 * Relies on the instance load started from setSelections; with no selected groups the name is
	 * accepted.
	 */
	private boolean validate4InstanceGroups(String altClientName){

		boolean retValue = true;
		OracleInstanceGroupNode[] nodes = wizard.getOracleInstanceGroups ();
		if (nodes != null && nodes.length > 0) {
		
			// Only a finished, successful load is checked against the hosts of instances in the
			// selected groups; a failed or still unfinished load shows the load error with the
			// listener's messages and rejects the name.
			if(exListner.isLoadSuccessful())
			{
				ArrayList<OracleInstanceInfo> instances = exListner.getInstances();
				instances = makeSelectedInstanceList(instances);
				for(OracleInstanceInfo infoObj : instances){
					if(altClientName.equalsIgnoreCase(infoObj.getHost())){
						retValue = false;
						break;
					}
				}
			}
			else{
						wizard.showErrorMessage (
			SharedUtil.format(SNAPSHOT_WIZ_ERROR_LOAD_INSTANCE_GROUPS
			, exListner.getErrorMsgs()),
					BPM_SNAPSHOT_WIZARD_TITLE);

						
						retValue = false;
			}
		}
		return retValue;
	}
}

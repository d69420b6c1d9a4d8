/*
 * Builds and drives a wizard page that collects a policy name, how clients are chosen (instances
 * or databases, optional instance groups, or clients) and whether to take a snapshot backup. The
 * radio buttons feed clientListType and isSnapshotBackup through one shared listener.
 * initializePage or resetPage seed the defaults, and pageShown applies the snapshot license state
 * that initializePage read. When next is pressed, canShowNext first validates the name, caching
 * the last success. It then either writes the choices into wizard.polInfo or, for snapshot
 * backups, looks up the primary client on a worker and presses next again once the lookup
 * succeeds; getNextPanel then picks the following panel from clientListType.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.PolicyWizardFactory;
import vrts.nbu.admin.policymgmt.command.ListClassCommand;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.SharedUtil;

/**
 * Extends BackupPoliciesWizardPage and uses its wizard field and its addHeader and addTo helpers.
 * The page state lives in the fields below and is kept between visits unless initializePage or
 * resetPage resets it.
 */
public class BPMWizOraClassPage extends BackupPoliciesWizardPage {

    /**
     * indentation for all components of this panel on the display.
     */
    private static final  int            INDENT                = 15;

    /**
     * Static, so every page of this type shares one validator instance.
     */
    private static ClassNameValidator    nameValidator         = new ClassNameValidator();

    /**
     * Result of the last successful name check; read together with lastCheckPolicyName_ so a
     * lookup is not repeated while the name text is unchanged.
     */
    private boolean                      okayLastCheck_        = false;

    /**
     * Raw, untrimmed text of the name that last passed validation; assigned only on success and
     * cleared by resetPolicyValidationAttributes.
     */
    private String                       lastCheckPolicyName_  = null;


    /**
     * Exception rethrown when a cached check for the same text had failed; set in the
     * NodeNameException handler.
     */
    private NodeNameException            lastCheckException_   = null;

    private HelpTopicInfo                helpTopicInfo         = null;

    private DefaultTextField             policyNameField_      = null;


    private JVRadioButton                rdoClientScript;

    private JVRadioButton                rdoInstance;

    private JVRadioButton                rdoInstanceGrp        = null;

    private JVLabel                      lblSnapshotQuestion;

    private JVRadioButton                rdoSnapshotYes;

    private JVRadioButton                rdoSnapshotNo;


    private RadioButtonActionListner     actionListner;

    /**
     * 0 for clients, 1 for instances or databases and 2 for instance groups, as set by the
     * listener; drives getNextPanel and the selection list type.
     */
    private int                          clientListType;

    /**
     * True only while Yes is chosen and snapshots are licensed; enableSnapshotOptions forces it to
     * false when unlicensed.
     */
    private boolean                      isSnapshotBackup=false;

    /**
     * Filled by validateSnapshotEnabled during initializePage and applied to the snapshot controls
     * in pageShown.
     */
    private boolean                      isSnapshotLicensed;

    /**
     * Evaluated once when the class loads. When true, the instance group button is never created,
     * so rdoInstanceGrp stays null and each use of it is guarded by this flag.
     */
    private static boolean               noInstanceGroups    = FeatureToggle.isFeatureEnabled(0);



    public BPMWizOraClassPage( int panelID,
            BackupPoliciesWizard wizard ) {
        super(panelID, wizard);
        // addHeader returns the grid row below the header, where contentPanel is placed at the end
        // of the constructor.
        int headergridy = addHeader(

        WIZ_CLASS_HEADER,

        BPM_POLICY_WIZ_CLASS_SUBHEADER_BKP_SEL);


        /**
         * Initialize panel components...
         */

        /**
         * policy name field is a text field and a label.
         */
        Insets insets = new Insets(0, // top
                0, // left
                0, // bottom
                0 // right
        );
        // These insets are shared by the name, separator, selection label and snapshot question
        // rows; the radio buttons use indentedInsets instead.
        insets.top = 10;
        insets.bottom = 0;
        insets.left = 10;
        insets.right = INDENT;


        JVLabel policyNameFieldLabel = new JVLabel(LocalizedString.WIZ_CLASS_POLICY_NAME);

        policyNameField_ = new DefaultTextField();
        policyNameFieldLabel.setLabelFor(policyNameField_);

        JPanel contentPanel = new JPanel(new GridBagLayout());

        int gridy = 0;


        // Every row goes in column 0 and gridy++ hands each component the next row, so adding or
        // removing a row shifts all later rows automatically.
        addTo(contentPanel,

        policyNameFieldLabel, 0, // gridx
                gridy++, // gridy
                1, // gridwidth
                1, // gridheight
                0.0, // weightx
                0.0, // weighty
                GridBagConstraints.NORTHWEST,
                /*
                 * anchor
                 */GridBagConstraints.HORIZONTAL,
                /*
                 * fill
                 */insets,
                /*
                 * insets
                 */0);

        addTo(contentPanel,

        policyNameField_, 0, // gridx
                gridy++, // gridy
                1, // gridwidth
                1, // gridheight
                0.0, // weightx
                0.0, // weighty
                GridBagConstraints.NORTHWEST,
                /*
                 * anchor
                 */GridBagConstraints.HORIZONTAL,
                /*
                 * fill
                 */insets,
                /*
                 * insets
                 */0);


        addTo(contentPanel,

        new JSeparator(SwingConstants.HORIZONTAL), 0, // gridx
                gridy++, // gridy
                1, // gridwidth
                1, // gridheight
                0.0, // weightx
                0.0, // weighty
                GridBagConstraints.NORTHWEST,
                /*
                 * anchor
                 */GridBagConstraints.HORIZONTAL,
                /*
                 * fill
                 */insets,
                /*
                 * insets
                 */0);

        /**
         * Client selection 3 lines each line containing a radio button.
         */
        JVLabel clientSelectionLabel = new JVLabel(LocalizedString.BPM_POLICY_WIZ_SELECTION_HEADER);
        rdoInstance     =  new JVRadioButton(INSTANCES_DATABASES_SELECT);
        // The instance group button exists only when the flag is false; when it is skipped, the
        // group holds two buttons and the following rows move up by one.
        if(!noInstanceGroups)
        rdoInstanceGrp  =  new JVRadioButton(INSTANCE_GROUPS_SELECT);
        rdoClientScript = new JVRadioButton(CLIENTS_SELECT);

        // The group keeps the client choices mutually exclusive.
        ButtonGroup rdoBtnGroup = new ButtonGroup();
        rdoBtnGroup.add(rdoInstance);
        if(!noInstanceGroups){
        rdoBtnGroup.add(rdoInstanceGrp);
        }
        rdoBtnGroup.add(rdoClientScript);

        addTo(contentPanel,

        clientSelectionLabel, 0, // gridx
                gridy++, // gridy
                1, // gridwidth
                1, // gridheight
                0.0, // weightx
                0.0, // weighty
                GridBagConstraints.NORTHWEST,
                /*
                 * anchor
                 */GridBagConstraints.HORIZONTAL,
                /*
                 * fill
                 */insets,
                /*
                 * insets
                 */0);

        // The 20-pixel left inset indents the radio buttons under their labels.
        Insets indentedInsets = new Insets(  0, // top
                20, // left
                0, // bottom
                0 // right
        );

        addTo(contentPanel,

        rdoInstance, 0, // gridx
                gridy++, // gridy
                1, // gridwidth
                1, // gridheight
                0.0, // weightx
                0.0, // weighty
                GridBagConstraints.NORTHWEST,
                /*
                 * anchor
                 */GridBagConstraints.HORIZONTAL,
                /*
                 * fill
                 */indentedInsets,
                /*
                 * insets
                 */0);

        if(!noInstanceGroups){
        addTo(contentPanel,

                rdoInstanceGrp, 0, // gridx
                gridy++, // gridy
                1, // gridwidth
                1, // gridheight
                0.0, // weightx
                0.0, // weighty
                GridBagConstraints.NORTHWEST,
                /*
                 * anchor
                 */GridBagConstraints.HORIZONTAL,
                /*
                 * fill
                 */indentedInsets,
                /*
                 * insets
                 */0);
        }

        addTo(contentPanel,

        rdoClientScript, 0, // gridx
                gridy++, // gridy
                1, // gridwidth
                1, // gridheight
                0.0, // weightx
                0.0, // weighty
                GridBagConstraints.NORTHWEST,
                /*
                 * anchor
                 */GridBagConstraints.HORIZONTAL,
                /*
                 * fill
                 */indentedInsets,
                /*
                 * insets
                 */0);


        addTo(contentPanel,

        new JSeparator(SwingConstants.HORIZONTAL), 0, // gridx
                gridy++, // gridy
                1, // gridwidth
                1, // gridheight
                0.0, // weightx
                0.0, // weighty
                GridBagConstraints.NORTHWEST,
                /*
                 * anchor
                 */GridBagConstraints.HORIZONTAL,
                /*
                 * fill
                 */insets,
                /*
                 * insets
                 */0);

        /** Add Snapshot radio button **/
        lblSnapshotQuestion =new JVLabel(BPM_POLICY_WIZ_SNAPSHOT_QUESTION);
        rdoSnapshotYes =new JVRadioButton("Yes");
        rdoSnapshotNo =new JVRadioButton("No");

        // A separate group, so the yes/no answer is exclusive on its own, apart from the client
        // choice.
        ButtonGroup rdoBtnAnsGrp = new ButtonGroup();
        rdoBtnAnsGrp.add(rdoSnapshotYes);
        rdoBtnAnsGrp.add(rdoSnapshotNo);

        addTo(contentPanel, lblSnapshotQuestion, 0, gridy++, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                insets, 0);

        // The nested panel puts Yes and No side by side in one row of contentPanel.
        JPanel ansOptionPanel =  new JPanel(new GridBagLayout());
        addTo(ansOptionPanel, rdoSnapshotYes, 0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                indentedInsets, 0);
        addTo(ansOptionPanel, rdoSnapshotNo, 1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                indentedInsets, 0);

        // Weights of 1.0 on this last row take up the spare space, which, with NORTHWEST
        // anchoring, keeps the earlier rows packed at the top.
        addTo(contentPanel,
        ansOptionPanel, 0, // gridx
                gridy++, // gridy
                1, // gridwidth
                1, // gridheight
                1.0, // weightx
                1.0, // weighty
                GridBagConstraints.NORTHWEST,
                /*
                 * anchor
                 */GridBagConstraints.NONE,
                /*
                 * fill
                 */insets,
                /*
                 * insets
                 */0);
        // contentPanel fills the remaining area of the page below the header.
        addTo(this,

        contentPanel, 0, // gridx
                headergridy, // gridy
                1, // gridwidth
                1, // gridheight
                1.0, // weightx
                1.0, // weighty
                GridBagConstraints.NORTHWEST,
                /*
                 * anchor
                 */GridBagConstraints.BOTH,
                /*
                 * fill
                 */new Insets(0, 0, 0, 0),
                /*
                 * insets
                 */0);


        // Must run after every button is created, because the listener is attached to each of
        // them.
        addRadioButtonActionListner();
    }

    /**
     * getter for INDENT constant.
     */
    int getIndent() {
        return INDENT;
    }

    /**
     * Initializes the infomrmation displayed in the panel.
     */
    protected void initializePage(
            String policyName, 
            DefaultPolicyResources policyResources) {
        // The selection defaults are set here, but the license flag stored by
        // validateSnapshotEnabled is only applied to the controls later, in pageShown.
        initializePolicyName(policyName);
        initializeClientSelection();
        initializeSnapshotSelection();
        validateSnapshotEnabled();
    }
    private void validateSnapshotEnabled() {

         // Reads the snapshot license for the wizard's arguments; resetPage does not call this, so
         // a reset keeps the last value read.
         isSnapshotLicensed = PolicyWizardFactory
                 .allowPersistentFrozenImage(wizard.getUIArgumentSupplier());

    }

    /**
     * Resets page components on page redraw
     */
    protected void resetPage(
            String policyName) {


        initializePolicyName(policyName);
        initializeClientSelection();
        initializeSnapshotSelection();
        // Clears the name-check cache so the next attempt revalidates even if the text matches the
        // last accepted name.
        resetPolicyValidationAttributes();
    }

    /**
     * Reset variables related to policy name validation.
     */
    private void resetPolicyValidationAttributes() {
        this.okayLastCheck_= false;
        this.lastCheckPolicyName_=null;
        this.lastCheckException_ = null;
    }
    /**
     * What panel to go to on next ?
     */
    public int getNextPanel() {
        // Maps the client choice to the next panel id; for example, instances (1) go to 34, and
        // any value outside 0 to 2 yields -1.
        int retValue = -1;
        switch (clientListType) {
            case 0:
                retValue = 2;
                break;
            case 1:
                retValue = 34; 
                break;
             case 2:
                retValue = 35;
                break;
        }
        return retValue;
    }

    /**
     * What panel to go to on previous ?
     */
    public int getPreviousPanel() {
        return 0;
    }

    /**
     * Can next be done at this stage.
     */
    protected boolean canShowNext() {
        // Name validation runs first, and the page choices are written into the wizard only when
        // it passes.
        boolean canShowNext = validatePolicyName();
        if (canShowNext) {
            // Both branches announce policy type 4 to the wizard before recording which kind of
            // policy is configured.
            if(isSnapshotBackup){
                wizard.policyTypeChanged(-1,4);
                wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT);
                // For snapshots the result depends on the client lookup; the other branch leaves
                // canShowNext true and only updates wizard.polInfo.
                canShowNext = validateSnapshotClientInfo();
            }else
            {
                wizard.policyTypeChanged(-1,4);
                wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.ORACLE);
                 modifyWizardPolicyAttributes();
            }
        }
        return canShowNext;
    }
    /**
     * Validate the snapshot client information entered here
     * @return
     */
    private boolean validateSnapshotClientInfo() {

        boolean retValue=true;
        // The trimmed server name is used as the primary snapshot client.
        String serverName = this.wizard.getUIArgumentSupplier().getServerName();
        if (serverName != null) {
            serverName = serverName.trim();
        }
        // A lookup starts only when the name is non-empty and there is no earlier client info, the
        // earlier lookup failed, or it was for a different name. A repeat press with the same
        // valid client skips straight to the checks below.
        if ((
                serverName !=null) 
                && (
                        serverName.length()>0) && (wizard.primaryClientInfo==null
                        || (wizard.primaryClientInfo!=null
                        && (!wizard.primaryClientInfo.clientIsValid 
                        || !wizard.primaryClientInfo.clientName.equals(serverName))))){

            // Replaces any earlier info so that the lookup result is stored against the current
            // server name.
            wizard.primaryClientInfo = new SnapshotClientInfo(serverName);

            // clientIsValid is updated by a runnable posted with invokeLater, so the checks after
            // start() see the value held before this lookup finishes.
            SwingWorker worker = new SwingWorker() {

                // Stays null when getClientInfo reports no error, which is how finished decides
                // validity.
                String errorMessage = null;

                public Object construct() {
                    wizard.showBusy(true);
                    errorMessage = wizard.getClientInfo(true, wizard.primaryClientInfo, false);
                    return null;
                }


                public void finished() {
                    Runnable doRun = new Runnable() {

                        public void run() {
                            // The lookup counts as successful exactly when no error message came
                            // back.
                            wizard.primaryClientInfo.clientIsValid = (errorMessage == null);

                            if (!wizard.primaryClientInfo.clientIsValid ) {
                                wizard.showErrorMessage(errorMessage, LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
                                wizard.showBusy(false);
                            }
                            else {
                                // On success the asset selection is reset and next is pressed
                                // again, which re-enters canShowNext; because the client info is
                                // now valid and for the same name, no new lookup starts.
                                wizard.resetAssetSelection();
                                wizard.nextButton_clicked();
                            }
                        }
                    };
                    // Posts the result handling to the event dispatch thread, where Swing
                    // components may be updated.
                    EventQueue.invokeLater(doRun);
                }
            };
            worker.start();
        }


        // The policy fields are filled only when the wizard reports the client info as complete
        // and the primary client as valid; otherwise next is refused.
        if (wizard.policyInfo.getClientInfoComplete) {
            if (wizard.primaryClientInfo.clientIsValid) {


                wizard.policyInfo.policyName = getTrimmedClassName();
                wizard.policyInfo.policyType = 4;
                wizard.policyInfo.clientListType = this.clientListType;
                // Also clears backupSelections when the client choice is 0.
                wizard.policyInfo.bkpSelectionListType = getDefaultBkpSelectionListType(this.clientListType);
                wizard.policyInfo.assetType = SnapshotPolicyInfo.ASSET_TYPE_DATABASE;
                wizard.policyInfo.dataOnVVR = false;
                wizard.policyInfo.useBLIB = false;
                wizard.policyInfo.databaseType = SnapshotPolicyInfo.DB_TYPE_ORACLE;
                wizard.populateMethodFilters();
                retValue=true;
            }else {
                retValue=false;
            }
        } else {
            retValue=false;
        }
        // Clears the busy indicator whether or not the fields were filled.
        wizard.showBusy(false);

        return retValue;

    }

    /**
     * Modify attributes in policy and policy attributes object.
     */
    private void modifyWizardPolicyAttributes() {
        // Initialize the policy Info object -- set policy type and other
        // defaults...
        PolicyInfo policyObj = wizard.polInfo;
        // This path writes into wizard.polInfo and its attributes, not into wizard.policyInfo,
        // which the snapshot path uses.
        PolicyAttrInfo policyAttributes = policyObj.getAttributes();

        policyObj.setPolicyName(getTrimmedClassName());
        policyAttributes.setPolicyType(4);
        policyAttributes.setClientListType(this.clientListType);
        policyAttributes.setSelectionListType(getDefaultBkpSelectionListType(this.clientListType));
        // Records the snapshot choice, which is false here, because this method runs only when
        // isSnapshotBackup is false.
        policyAttributes.setSnapshotBackupEnabled(this.isSnapshotBackup);

    }

    private int getDefaultBkpSelectionListType(int clientListType) {
        // Client choice 0 yields selection list type 0 and discards any backupSelections already
        // held in wizard.policyInfo, and every other choice yields 1. Both next paths call this,
        // so the clearing also happens when no snapshot is taken.
        int selListType = 1;
        if (clientListType == 0) {
            selListType = 0;
            wizard.policyInfo.backupSelections = null;
        }
        return selListType;
    }



    private void addRadioButtonActionListner() {
        // Creates the shared listener lazily so that all buttons register the same instance.
        if (actionListner == null) {
            actionListner = new RadioButtonActionListner();
        }
        rdoClientScript.addActionListener(actionListner);
        rdoInstance.addActionListener(actionListner);
        // Skips the instance group button when the flag has left it uncreated.
        if(!noInstanceGroups && rdoInstanceGrp != null ){
        rdoInstanceGrp.addActionListener(actionListner);
        }
        rdoSnapshotNo.addActionListener(actionListner);
        rdoSnapshotYes.addActionListener(actionListner);
    }

    private String getTrimmedClassName() {
        // Null text is returned unchanged; otherwise surrounding whitespace is removed, so "  p1 "
        // becomes "p1".
        String policyName = policyNameField_.getText();
        if (policyName != null) {
            policyName = policyName.trim();
        }
        return policyName;
    }



    public String getTrimmedPolicyName() {
        return getTrimmedClassName();
    }

    /**
     * Listens to the radio buttons click event and changes the clientListType variable appropriately.
     *
     */
    private class RadioButtonActionListner implements ActionListener {

        /**
         * Dispatches on the button that fired: the client buttons set clientListType and the
         * snapshot buttons set isSnapshotBackup, leaving the other value alone.
         */
        public void actionPerformed(ActionEvent arg) {
            if (arg.getSource() == rdoClientScript) {
                clientListType = 0;
            } else if (arg.getSource() == rdoInstance) {
                clientListType = 1;
            } else if(!noInstanceGroups && arg.getSource()==rdoInstanceGrp){
              clientListType=2;
            } else if(arg.getSource() == rdoSnapshotNo) {
                isSnapshotBackup=false;
            } else if(arg.getSource() == rdoSnapshotYes) {
                isSnapshotBackup=true;
            }
        }
    }

    private boolean validatePolicyName() {
        boolean canShowNext = true;
        // The finally block clears this busy indicator on every exit, including the early returns.
        wizard.showBusy(true);
        String tPolicyName = policyNameField_.getText();
        // Portal for the selected server, used below to test whether a policy of this name already
        // exists.
        IPolicyPortal polIpolicyDelegate = new PolicyPortal(wizard.getUIArgumentSupplier().getSubject(), wizard.getUIArgumentSupplier().getServerName());

        try {
            // The cache compares the raw field text, so adding a space forces a fresh check even
            // though the saved name is trimmed.
            if ((lastCheckPolicyName_ != null) && (lastCheckPolicyName_.equals(tPolicyName))) {
                canShowNext = okayLastCheck_;
                if (!okayLastCheck_) {
                    // Rethrowing sends a cached failure through the same handler below, which
                    // shows the message and the selection again.
                    throw lastCheckException_;
                }
                return canShowNext;
            }
            /**
             * Do the validation
             */
            if (wizard.getPolicyResources().getPolicyModel() == null) {
                // Without a loaded policy model, the name is checked here for syntax and then for
                // uniqueness against the server; with a model, validate checks it against the
                // model's root node.
                nameValidator.validate(tPolicyName);

                /** Check uniqueness of name **/
                boolean success = true;
                ListClassCommand listClassCmd = new ListClassCommand();
                listClassCmd.setServerName(wizard.getPolicyResources().getServerName());
                listClassCmd.policyInfo.setPolicyName(tPolicyName);
                listClassCmd.execCommand(wizard.getPolicyResources().getSubject(), false);
                try {
                    // A successful fetch means a policy with this name exists; only a
                    // PortalException counts as the name being free.
                    polIpolicyDelegate.getPolicy(tPolicyName, false);
                } catch (PortalException e) {
                    success = false;
                }
                if (success) {
                    // The error range runs from 0 to the name length, so the handler selects the
                    // whole field, for example 0 to 5 for "daily".
                    throw new NodeNameException(SharedUtil.format(LocalizedString.CLASS_ALREADY_EXISTS_MSG, tPolicyName), 0, tPolicyName.length());
                }
            } else {
                nameValidator.validate(tPolicyName, wizard.getPolicyResources().getPolicyModel().getRootNode());
            }
            // Reached only when no exception was thrown, so the cache records a passing name.
            lastCheckPolicyName_ = tPolicyName;
            okayLastCheck_ = canShowNext;
        } catch (NodeNameException ex) {
            canShowNext = false;
            wizard.showErrorMessage(ex.getMessage());
            // Highlights the offending characters and returns focus to the field so the user can
            // correct them.
            policyNameField_.select(ex.getInvalidCharStart(), ex.getInvalidCharEnd());
            policyNameField_.requestFocus();
            lastCheckException_ = ex;
            return canShowNext;
        } catch (ServerException e) {
            // After a server error the message is shown and the wizard is stopped; the cache is
            // not updated.
            ErrorDisplayUtil.showErrorMessage(wizard.getView(), e.getErrorMsg());
            wizard.stop();
            return canShowNext;
        } finally {
            wizard.showBusy(false);
        }
        return canShowNext;
    }

    protected void pageShown() {
        // On each display the field gets focus, and any existing text is selected so that typing
        // replaces it.
        String currentText = policyNameField_.getText();
        policyNameField_.requestFocus();
        if (currentText != null && currentText.length() > 0) {
            policyNameField_.selectAll();
        }

        // handle snapshot question..
        enableSnapshotOptions(isSnapshotLicensed);
    }
    /**
     * Enables or disables snapshot options depending on whether snapshot is licensed or not.
     */
    private void enableSnapshotOptions(boolean value) {
        // enable/disable
        lblSnapshotQuestion.setEnabled(value);
        // The question label and both answers are enabled or disabled together.
        rdoSnapshotNo.setEnabled(value);
        rdoSnapshotYes.setEnabled(value);

        // if not licensed, do not allow snapshot backups.
        if(!value)
            isSnapshotBackup=false;

        // Inside a ButtonGroup a false value does not clear the current choice. So when
        // isSnapshotBackup is false, the existing selection stays (No after initialization); when
        // it is true and licensed, Yes is selected last and wins.
        rdoSnapshotNo.setSelected(isSnapshotBackup && value);
        rdoSnapshotYes.setSelected(isSnapshotBackup && value);

    }

    private void initializePolicyName(String className) {
        // Shows the supplied name as given; trimming happens only when the name is read back.
        policyNameField_.setText(className);
    }

    private void initializeClientSelection() {

        // Defaults to instances or databases, matching clientListType 1. setSelected fires no
        // action event, so the field is set directly.
        rdoInstance.setSelected(true);
        clientListType = 1;

    }

    private void initializeSnapshotSelection() {
        // Defaults the answer to No and keeps isSnapshotBackup in step, since setSelected does not
        // reach the action listener.
        rdoSnapshotNo.setSelected(true);
        isSnapshotBackup=false;

    }

    public HelpTopicInfo getHelpTopicInfo() {
        // Created on the first request and reused afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_ORACLE_POLICY_PANEL");
        }
        return helpTopicInfo;
    }



}

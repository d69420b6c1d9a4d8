/*
 * First wizard page for an SQL policy. It collects the policy name, whether clients are listed as
 * instances/databases or as instance groups, and whether the backup uses snapshots. One shared
 * radio-button listener keeps the two choices in clientListType and isSnapshotBackup, which
 * getNextPanel and canShowNext read. canShowNext first validates the name, reusing the last result
 * for unchanged text, and then either writes SQL attributes into wizard.polInfo or runs a snapshot
 * client check that fills wizard.policyInfo. initializePage must run before pageShown because it
 * computes the licensing flag that decides whether the snapshot question is enabled.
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

public class BPMWizSql_1_PolicySelect extends BackupPoliciesWizardPage {

    /**
     * Left indent reported to the wizard framework through getIndent.
     */
    private static final int INDENT = 15;
    /**
     * One validator instance is shared by every instance of this page.
     */
    private static ClassNameValidator nameValidator = new ClassNameValidator();

    /**
     * Cache of the last name validation: okayLastCheck_ holds the outcome, lastCheckPolicyName_
     * the exact text checked, and lastCheckException_ the error from a failed check;
     * resetPolicyValidationAttributes clears all three.
     */
    private boolean okayLastCheck_;
    private String lastCheckPolicyName_;
    private NodeNameException lastCheckException_;
    private HelpTopicInfo helpTopicInfo;
    private DefaultTextField policyNameField_;

    private JVRadioButton rdoInstance;
    private JVRadioButton rdoInstanceGrp;

    private JVLabel lblSnapshotQuestion;
    private JVRadioButton rdoSnapshotYes;
    private JVRadioButton rdoSnapshotNo;
    private RadioButtonActionListner actionListner;

    /**
     * 1 means instances/databases and 2 means instance groups; the listener sets it, getNextPanel
     * maps it to a panel, and the canShowNext paths copy it into the policy attributes.
     */
    private int clientListType = 1;
    private boolean isSnapshotBackup = false;
    /**
     * Stays false until initializePage calls validateSnapshotEnabled; pageShown then uses it to
     * enable or disable the snapshot question.
     */
    private boolean isSnapshotLicensed;

    public BPMWizSql_1_PolicySelect(int panelID, BackupPoliciesWizard wizard) {

        /* Create an instance of wizard panel. */
        super(panelID, wizard);
        /* Adding the panel header. */
        int headergridy = addHeader(WIZ_CLASS_HEADER, BPM_POLICY_WIZ_CLASS_SUBHEADER_BKP_SEL);
        /*insets for the controls*/
        Insets insets = new Insets(0, 0, 0, 0);
        insets.top = 10;
        insets.bottom = 0;
        insets.left = 10;
        insets.right = 15;
        /*Creating the complete panel to add swing controls*/

        /* Label Policy Name:*/
        JVLabel policyNameFieldLabel = new JVLabel(LocalizedString.WIZ_CLASS_POLICY_NAME);
        /* Textfield: empty*/
        policyNameField_ = new DefaultTextField();
        policyNameFieldLabel.setLabelFor(policyNameField_);

        JPanel contentPanel = new JPanel(new GridBagLayout());
        // Each addTo in column 0 takes gridy and then increments it, so the order of the calls
        // below is the top-to-bottom order of the controls.
        int gridy = 0;
        //POLICY NAME SECTION
        addTo(contentPanel, policyNameFieldLabel, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        addTo(contentPanel, policyNameField_, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        addTo(contentPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        //CLIENT SELECTION SECTION
        JVLabel clientSelectionLabel = new JVLabel(LocalizedString.BPM_POLICY_WIZ_SELECTION_HEADER);
        rdoInstance = new JVRadioButton(INSTANCES_DATABASES_SELECT);
        rdoInstanceGrp = new JVRadioButton(SQL_INSTANCE_GROUPS_SELECT);       
        // Grouping makes the two client-list choices mutually exclusive; the listener records
        // which one the user clicks.
        ButtonGroup rdoBtnGroup = new ButtonGroup();
        rdoBtnGroup.add(rdoInstance);
        rdoBtnGroup.add(rdoInstanceGrp);
        addTo(contentPanel, clientSelectionLabel, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        Insets indentedInsets = new Insets(0, 20, 0, 0);
        addTo(contentPanel, rdoInstance, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedInsets, 0);
        addTo(contentPanel, rdoInstanceGrp, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedInsets, 0);
        addTo(contentPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        //SNAPSHOT QUESTION
        lblSnapshotQuestion = new JVLabel(BPM_POLICY_WIZ_SNAPSHOT_QUESTION);
        rdoSnapshotYes = new JVRadioButton("Yes");
        rdoSnapshotNo = new JVRadioButton("No");

        ButtonGroup rdoBtnAnsGrp = new ButtonGroup();
        rdoBtnAnsGrp.add(rdoSnapshotYes);
        rdoBtnAnsGrp.add(rdoSnapshotNo);
        // Yes and No sit side by side in columns 0 and 1 of a nested panel, so they share a single
        // row of contentPanel.
        JPanel ansOptionPanel = new JPanel(new GridBagLayout());
        addTo(ansOptionPanel, rdoSnapshotYes, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, indentedInsets, 0);
        addTo(ansOptionPanel, rdoSnapshotNo, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, indentedInsets, 0);
        addTo(contentPanel, lblSnapshotQuestion, 0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        // Weights of 1.0 on this last row take up the spare space, which keeps the rows above
        // packed at the top.
        addTo(contentPanel, ansOptionPanel, 0, gridy++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);

        //Adding the body
        addTo(this, contentPanel, 0, headergridy++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0);
        // Called last because the listener is attached to all four radio buttons, and every one of
        // them must already exist.
        addRadioButtonActionListner();
    }

    @Override
    int getIndent() {
        return INDENT;
    }

    @Override
    protected void initializePage(String policyName, DefaultPolicyResources polResource) {
        // Sets the name and the default choices first, then computes the snapshot licensing flag
        // that pageShown reads.
        initializePolicyName(policyName);
        initializeClientSelection();
        initializeSnapshotSelection();
        validateSnapshotEnabled();
    }

    private void validateSnapshotEnabled() {
        // Stores whether persistent frozen images are allowed for the current UI arguments; this
        // flag alone decides whether the snapshot Yes/No controls are enabled.
        isSnapshotLicensed = PolicyWizardFactory.allowPersistentFrozenImage(
                    wizard.getUIArgumentSupplier());
    }

    @Override
    protected void resetPage(String policyName) {
        initializePolicyName(policyName);
        initializeClientSelection();
        initializeSnapshotSelection();
        // Clears the validation cache so that a name checked in an earlier run of the wizard is
        // validated again.
        resetPolicyValidationAttributes();
    }

    private void resetPolicyValidationAttributes() {
        okayLastCheck_ = false;
        lastCheckPolicyName_ = null;
        lastCheckException_ = null;
    }

    /**
     * Example: clientListType 1 gives panel 40 and 2 gives panel 41; any other value gives -1.
     */
    public int getNextPanel() {
        int retValue = -1;
        switch (clientListType) {
            case 1:
                retValue = 40;
                break;
            case 2:
                retValue = 41;
                break;
            default:
                break;
        }
        return retValue;
    }

    @Override
    public int getPreviousPanel() {
        return 0;
    }

    @Override
    protected boolean canShowNext() {
        // Nothing in the wizard changes unless the name passes validation.
        boolean canShowNext = validatePolicyName();
        if (canShowNext) {
            if (isSnapshotBackup) {
                wizard.policyTypeChanged(-1, 15);
                wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT);
                // On the snapshot path the page result comes from the client check, which may
                // start a background lookup.
                canShowNext = validateSnapshotClientInfo();
            } else {
                wizard.policyTypeChanged(-1, 15);
                wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.SQL);
                modifyWizardPolicyAttributes();
            }
        }
        return canShowNext;
    }

    private boolean validateSnapshotClientInfo() {
        boolean retValue = true;
        String serverName = wizard.getUIArgumentSupplier().getServerName().trim();
        if (serverName != null && serverName.length() > 0) {
            // A new SnapshotClientInfo is created and looked up only when none exists, the
            // existing one is marked invalid, or it belongs to a different server name; otherwise
            // the cached client info is reused.
            if ((wizard.primaryClientInfo == null)
                    || (wizard.primaryClientInfo != null
                    && (wizard.primaryClientInfo.clientIsValid == false
                    || !wizard.primaryClientInfo.clientName.equals(serverName)))) {
                wizard.primaryClientInfo = new SnapshotClientInfo(serverName);

                // The client lookup runs off the event thread in construct, and finished hands the
                // result back to the event thread; on success it resets the asset selection and
                // calls the wizard's next-button handler again.
                SwingWorker worker = new SwingWorker() {
                    String errorMessage = null;

                    public Object construct() {
                        wizard.showBusy(true);
                        errorMessage = wizard.getClientInfo(true, wizard.primaryClientInfo, false);
                        return null; //return value not used by this program
                    }

                    public void finished() {
                        Runnable doRun = new Runnable() {
                            @Override
                            public void run() {
                                // A null error message from getClientInfo means the lookup
                                // succeeded.
                                wizard.primaryClientInfo.clientIsValid = (errorMessage == null);
                                if (!wizard.primaryClientInfo.clientIsValid) {
                                    wizard.showErrorMessage(errorMessage, LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
                                    wizard.showBusy(false);
                                } else {
                                    wizard.resetAssetSelection();
                                    wizard.nextButton_clicked();
                                }
                            }
                        };
                        EventQueue.invokeLater(doRun);
                    }
                };
                worker.start();
            }
        }
        
        // These flags are read straight away, without waiting for a worker started above, so the
        // result reflects the client info state at this moment.
        if (wizard.policyInfo.getClientInfoComplete) {
            if (wizard.primaryClientInfo.clientIsValid) {
                wizard.policyInfo.policyName = getTrimmedClassName();
                wizard.policyInfo.policyType = 15;
                wizard.policyInfo.clientListType = clientListType;
                // getDefaultBkpSelectionListType can also clear policyInfo.backupSelections as a
                // side effect.
                wizard.policyInfo.bkpSelectionListType = getDefaultBkpSelectionListType(clientListType);

                wizard.policyInfo.assetType = SnapshotPolicyInfo.ASSET_TYPE_DATABASE;
                wizard.policyInfo.dataOnVVR = false;
                wizard.policyInfo.useBLIB = false;
                wizard.policyInfo.databaseType = SnapshotPolicyInfo.DB_TYPE_SQL;

                wizard.populateMethodFilters();
                retValue = true;

            } else {
                retValue = false;
            }

        } else {
            retValue = false;
        }

        // Clears the busy indicator on the calling thread; the worker's construct sets it again
        // while the lookup runs.
        wizard.showBusy(false);
        return retValue;
    }

    /**
     * Non-snapshot path: the chosen name, type 15, list types and the snapshot flag go into the
     * wizard's PolicyInfo DTO instead of policyInfo.
     */
    private void modifyWizardPolicyAttributes() {
        PolicyInfo policyObj = wizard.polInfo;
        PolicyAttrInfo policyAttributes = policyObj.getAttributes();
        policyObj.setPolicyName(this.getTrimmedClassName());
        policyAttributes.setPolicyType(15);
        policyAttributes.setClientListType(clientListType);
        policyAttributes.setSelectionListType(getDefaultBkpSelectionListType(clientListType));
        policyAttributes.setSnapshotBackupEnabled(this.isSnapshotBackup);
    }

    private int getDefaultBkpSelectionListType(int clientListType) {
        // Example: a clientListType of 1 or 2 yields 1, while 0 yields 0 and also sets
        // wizard.policyInfo.backupSelections to null.
        int selListType = 1;
        if (clientListType == 0) {
            selListType = 0;
            wizard.policyInfo.backupSelections = null;
        }
        return selListType;
    }

    private void addRadioButtonActionListner() {
        // A single listener instance is created once and serves all four buttons.
        if (actionListner == null) {
            actionListner = new RadioButtonActionListner();
        }
        rdoInstance.addActionListener(actionListner);
        rdoInstanceGrp.addActionListener(actionListner);
        rdoSnapshotNo.addActionListener(actionListner);
        rdoSnapshotYes.addActionListener(actionListner);
    }

    private class RadioButtonActionListner implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent arg) {
            // Identity checks against the four buttons tell the two button groups apart, so one
            // handler updates either field.
            if (arg.getSource() == rdoInstance) {
                clientListType = 1;
            } else if (arg.getSource() == rdoInstanceGrp) {
                clientListType = 2;
            } else if (arg.getSource() == rdoSnapshotNo) {
                isSnapshotBackup = false;
            } else if (arg.getSource() == rdoSnapshotYes) {
                isSnapshotBackup = true;
            }
        }
    }

    private String getTrimmedClassName() {
        String policyName = policyNameField_.getText();
        if (policyName != null) {
            policyName = policyName.trim();
        }
        return policyName;
    }

    public String getTrimmedPolicyName() {
        return getTrimmedClassName();
    }

    private boolean validatePolicyName() {
        boolean canShowNext = true;
        wizard.showBusy(true);
        // The raw text is used untrimmed for both the cache comparison and validation, so adding
        // only whitespace counts as a different name.
        String tPolicyName = policyNameField_.getText();

        IPolicyPortal polIpolicyDelegate = new PolicyPortal(wizard.getUIArgumentSupplier().getSubject(),
                wizard.getUIArgumentSupplier().getServerName());
        try {
            // Cache hit: a failed earlier check is rethrown so the same error and field selection
            // appear again, without another server query.
            if (lastCheckPolicyName_ != null
                    && lastCheckPolicyName_.equals(tPolicyName)) {
                canShowNext = okayLastCheck_;
                if (!okayLastCheck_) {
                    throw lastCheckException_;
                }
                return canShowNext;
            }
            // With no policy model loaded, the name is checked for syntax and then looked up on
            // the server; if getPolicy returns, the name is taken, and a PortalException means it
            // is free.
            if (wizard.getPolicyResources().getPolicyModel() == null) {
                nameValidator.validate(tPolicyName);
                boolean success = true;
                ListClassCommand listClassCmd = new ListClassCommand();
                listClassCmd.setServerName(wizard.getPolicyResources().getServerName());
                listClassCmd.policyInfo.setPolicyName(tPolicyName);
                listClassCmd.execCommand(wizard.getPolicyResources().getSubject(), false);
                try {
                    polIpolicyDelegate.getPolicy(tPolicyName, false);
                } catch (PortalException e) {
                    success = false;
                }
                if (success) {
                    // The invalid range 0 to length highlights the whole name in the field.
                    throw new NodeNameException(SharedUtil.format(LocalizedString.CLASS_ALREADY_EXISTS_MSG, tPolicyName), 0, tPolicyName.length());
                }
            } else {
                // With a policy model loaded, the validator checks the name against the model's
                // root node instead of querying the server.
                nameValidator.validate(tPolicyName,
                        wizard.getPolicyResources().getPolicyModel().getRootNode());
            }
            // The cache fields are written only on this success path; the catch below updates only
            // lastCheckException_.
            lastCheckPolicyName_ = tPolicyName;
            okayLastCheck_ = canShowNext;
        } catch (NodeNameException ex) {
            canShowNext = false;
            wizard.showErrorMessage(ex.getMessage());
            // Selects the offending characters and puts the focus back on the field so the user
            // can correct them.
            policyNameField_.select(ex.getInvalidCharStart(),
                    ex.getInvalidCharEnd());
            policyNameField_.requestFocus();
            lastCheckException_ = ex;
        } catch (ServerException e) {
            ErrorDisplayUtil.showErrorMessage(wizard.getView(), e.getErrorMsg());
            // A server error is shown and the wizard is stopped.
            wizard.stop();
        } finally {
            // Runs on every exit, including the early return on a cache hit, so the busy indicator
            // is always cleared.
            wizard.showBusy(false);
        }

        return canShowNext;
    }

    @Override
    protected void pageShown() {
        String currentText = policyNameField_.getText();
        policyNameField_.requestFocus();
        if (currentText != null && currentText.length() > 0) {
            // Selecting the existing text means typing replaces the old name.
            policyNameField_.selectAll();
        }
        enableSnapshotOptions(isSnapshotLicensed);
    }

    private void enableSnapshotOptions(boolean value) {
        lblSnapshotQuestion.setEnabled(value);
        rdoSnapshotNo.setEnabled(value);
        rdoSnapshotYes.setEnabled(value);

        // When snapshots are not licensed, the snapshot flag is forced off, so canShowNext follows
        // the SQL path.
        if (!value) {
            isSnapshotBackup = false;
        }
        rdoSnapshotNo.setSelected(isSnapshotBackup && value);
        rdoSnapshotYes.setSelected(isSnapshotBackup && value);
    }

    private void initializePolicyName(String className) {
        policyNameField_.setText(className);
    }

    private void initializeClientSelection() {
        // setSelected fires no ActionEvent, so the field is set directly to match the selected
        // button.
        rdoInstance.setSelected(true);
        clientListType = 1;
    }

    private void initializeSnapshotSelection() {
        rdoSnapshotNo.setSelected(true);
        isSnapshotBackup = false;
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo() {

        // The help topic is created on first request and then reused.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_SQL_POLICY_PANEL");
        }
        return helpTopicInfo;
    }
}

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

/**
 * Page to enter policy name and select policy type specific attributes for
 * creating a new Oracle policy, optionally as a snapshot backup.
 * 
 */
public class BPMWizOraClassPage extends BackupPoliciesWizardPage {

	private static final int INDENT = 15;

	private static ClassNameValidator nameValidator = new ClassNameValidator();

	private boolean okayLastCheck_ = false;

	private String lastCheckPolicyName_ = null;

	private NodeNameException lastCheckException_ = null;

	private HelpTopicInfo helpTopicInfo = null;

	private DefaultTextField policyNameField_ = null;
	private JVRadioButton rdoClientScript;
	private JVRadioButton rdoInstance;
	private JVRadioButton rdoInstanceGrp;
	private JVLabel lblSnapshotQuestion;
	private JVRadioButton rdoSnapshotYes;
	private JVRadioButton rdoSnapshotNo;
	private RadioButtonActionListner actionListner;

	private int clientListType;
	private boolean isSnapshotBackup = false;
	// If the snapshot license for the user is present.
	private boolean isSnapshotLicensed;

	/**
	 * Creates a new BPMWizOraClassPage object.
	 */
	public BPMWizOraClassPage(int panelID, BackupPoliciesWizard wizard) {
		super(panelID, wizard);

		getPreferredTextWidth();

		// The content panel goes in the row that addHeader returns, below the image and header.
		int headergridy = addHeader(WIZ_CLASS_HEADER,
				BPM_POLICY_WIZ_CLASS_SUBHEADER_BKP_SEL);

		// top of panel is used for wizard image and header, so start below that
		Insets insets = new Insets(0, 0, 0, 0);
		insets.top = 10;
		insets.bottom = 0;
		insets.left = 10;
		insets.right = INDENT;

		JVLabel policyNameFieldLabel = new JVLabel(
				LocalizedString.WIZ_CLASS_POLICY_NAME);
		policyNameField_ = new DefaultTextField();
		policyNameFieldLabel.setLabelFor(policyNameField_);

		// content area
		JPanel contentPanel = new JPanel(new GridBagLayout());

		int gridy = 0;

		// policy name
		addTo(contentPanel, policyNameFieldLabel, 0, gridy++, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				insets, 0);

		addTo(contentPanel, policyNameField_, 0, gridy++, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				insets, 0);


		addTo(contentPanel, new JSeparator(JSeparator.HORIZONTAL), 0, gridy++,
				1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, insets, 0);
		// Policy type selection
		JVLabel clientSelectionLabel = new JVLabel(
				LocalizedString.BPM_POLICY_WIZ_SELECTION_HEADER);

		rdoInstance = new JVRadioButton(INSTANCES_DATABASES_SELECT);
		rdoInstanceGrp = new JVRadioButton(INSTANCE_GROUPS_SELECT);
		rdoClientScript = new JVRadioButton(CLIENTS_SELECT);

		ButtonGroup rdoBtnGroup = new ButtonGroup();
		rdoBtnGroup.add(rdoInstance);
		rdoBtnGroup.add(rdoInstanceGrp);
		rdoBtnGroup.add(rdoClientScript);

		// add the type panel
		addTo(contentPanel, clientSelectionLabel, 0, gridy++, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				insets, 0);
		// The radio buttons are indented 20 pixels so they sit under their heading label.
		Insets indentedInsets = new Insets(0, 20, 0, 0);
		addTo(contentPanel, rdoInstance, 0, gridy++, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				indentedInsets, 0);

		addTo(contentPanel, rdoInstanceGrp, 0, gridy++, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				indentedInsets, 0);

		addTo(contentPanel, rdoClientScript, 0, gridy++, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				indentedInsets, 0);


		addTo(contentPanel, new JSeparator(JSeparator.HORIZONTAL), 0, gridy++,
				1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, insets, 0);

		// Snapshot prompt
		lblSnapshotQuestion = new JVLabel(BPM_POLICY_WIZ_SNAPSHOT_QUESTION);
		rdoSnapshotYes = new JVRadioButton("Yes");
		rdoSnapshotNo = new JVRadioButton("No");

		ButtonGroup rdoBtnAnsGrp = new ButtonGroup();
		rdoBtnAnsGrp.add(rdoSnapshotYes);
		rdoBtnAnsGrp.add(rdoSnapshotNo);

		addTo(contentPanel, lblSnapshotQuestion, 0, gridy++, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				insets, 0);

		JPanel ansOptionPanel = new JPanel(new GridBagLayout());
		addTo(ansOptionPanel, rdoSnapshotYes, 0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				indentedInsets, 0);
		addTo(ansOptionPanel, rdoSnapshotNo, 1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				indentedInsets, 0);

		// The weights of 1.0 let this last row absorb the spare space, keeping the rows above
		// packed at the top.
		addTo(contentPanel, ansOptionPanel, 0, gridy++, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
		// add the content panel to bottom ...panel
		addTo(this, contentPanel, 0, headergridy++, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0);

		addRadioButtonActionListner();
	}

	/**
	 * Returns the indent used by this page.
	 */
	@Override
	int getIndent() {
		return INDENT;
	}
	/**
	 * Applies the default settings and gets initialized
	 * 
	 * @param policyName
	 *            - Default Policy name
	 * @param policyResources
	 *            - Underlying Policy UI Wizard Data object.
	 */
	@Override
	protected void
			initializePage(String policyName,
					DefaultPolicyResources policyResources) {

		initializePolicyName(policyName);
		initializeClientSelection();
		initializeSnapshotSelection();
		// The license is read only on initialization, not in resetPage, so a reset keeps the
		// earlier license result. pageShown applies it to the controls.
		validateSnapshotEnabled();
	}

	/**
	 * Validates if snapshot is enabled for user.
	 */
	private void validateSnapshotEnabled() {
		isSnapshotLicensed = PolicyWizardFactory
				.allowPersistentFrozenImage(wizard.getUIArgumentSupplier());
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizardPage#resetPage(java.lang.String)
	 */
	@Override
	protected void resetPage(String policyName) {
		initializePolicyName(policyName);
		initializeClientSelection();
		initializeSnapshotSelection();
		resetPolicyValidationAttributes();
	}

	/**
	 * Reset the policy name specific attributes.
	 */
	private void resetPolicyValidationAttributes() {
		okayLastCheck_ = false;

		lastCheckPolicyName_ = null;

		lastCheckException_ = null;

	}

	/**
	 * Returns the panel ID following this panel.
	 * 
	 * @return the next panel ID.
	 */
	public int getNextPanel() {
		// Maps the selected client list type to the following panel: 0 (clients) goes to 2, 1
		// (instances) to 34, 2 (instance groups) to 35. Any other value yields -1.
		int retValue = -1;

		// the next panel depends on the selected client list type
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
		default:
		}

		return retValue;
	}

	/**
	 * Returns the panel preceding this panel.
	 * 
	 * @return the previous panel ID.
	 */
	@Override
	public int getPreviousPanel() {
		return 0;
	}

	/**
	 * determines whether it is ok to show the next panel. <br>
	 * If snapshot is selected then the client validation is happening in this
	 * step. <br>
	 * Otherwise the type related attributes are updated in the policy object
	 * before transition to next panel.
	 * 
	 * @return true if the next panel should be shown.
	 */
	@Override
	protected boolean canShowNext() {
		// The name is checked first. The policy type and configured option change only after the
		// name passes.
		boolean canShowNext = validatePolicyName();
		if (canShowNext) {
			if (isSnapshotBackup) {
				// Both branches set type 4 before choosing the option. The snapshot branch can
				// still return false while the background client lookup is running.
				wizard.policyTypeChanged(-1, 4);
				wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT);
				canShowNext = validateSnapshotClientInfo();
			} else {
				wizard.policyTypeChanged(-1, 4);
				wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.ORACLE);
				modifyWizardPolicyAttributes();
			}
		}

		return canShowNext;
	}

	/**
	 * Validates the client information.If successful then populates the wizard
	 * data object.
	 * 
	 * @return True if the information entered is correct
	 */
	private boolean validateSnapshotClientInfo() {
		boolean retValue = true;
		// Client name
		String serverName = wizard.getUIArgumentSupplier().getServerName().trim();

		// Validate client
		if (serverName != null && serverName.length() > 0) {

			// If client has not been validated, start thread to validate client
			if (wizard.primaryClientInfo == null
					|| (wizard.primaryClientInfo != null && (!wizard.primaryClientInfo.clientIsValid || !wizard.primaryClientInfo.clientName
							.equals(serverName)))) {

				// The fresh entry starts out not valid, so the check at line 350 fails for this
				// pass. Navigation resumes only when the worker calls nextButton_clicked.
				wizard.primaryClientInfo = new SnapshotClientInfo(serverName);

				// Get client info in background thread
				SwingWorker worker = new SwingWorker() {
					String errorMessage = null;

					// This runs off the event thread, so the client lookup does not freeze the UI.
					// Its result is only stored here and read in finished().
					public Object construct() {
						// Show busy cursor
						wizard.showBusy(true);

						// Retrieve the client information
						errorMessage =
								wizard.getClientInfo(true, wizard.primaryClientInfo, false);

						return null;
					}

					public void finished() {
						// The clientIsValid flag, the dialogs and navigation are all handled on
						// the event dispatch thread.
						Runnable doRun = new Runnable() {
							@Override
							public void run() {
								// If no error, set clientIsValid to true
								wizard.primaryClientInfo.clientIsValid =
										errorMessage == null ? true
												: false;

								// If client is invalid, display message and clear busy cursor
								if (!wizard.primaryClientInfo.clientIsValid) {
									wizard.showErrorMessage(errorMessage,
											LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
									wizard.showBusy(false);
								} else {
									// On success, navigation is driven again. canShowNext then
									// re-enters this method, finds a valid entry for the same
									// server name, and skips straight to filling in the snapshot
									// policy data.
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

		// Both the completion flag and the client validity must be set before the snapshot fields
		// are written. Otherwise the page stays put and the user waits for the background lookup.
		if (wizard.policyInfo.getClientInfoComplete) {
			if (wizard.primaryClientInfo.clientIsValid) {
				wizard.policyInfo.policyName = getTrimmedClassName();
				wizard.policyInfo.policyType = 4;
				wizard.policyInfo.clientListType = clientListType;

				// This can also clear the wizard's backup selections when the client list type is
				// 0.
				wizard.policyInfo.bkpSelectionListType = getDefaultBkpSelectionListType(clientListType);

				wizard.policyInfo.assetType = SnapshotPolicyInfo.ASSET_TYPE_DATABASE;
				wizard.policyInfo.dataOnVVR = false;
				wizard.policyInfo.useBLIB = false;
				wizard.policyInfo.databaseType = SnapshotPolicyInfo.DB_TYPE_ORACLE;
				wizard.populateMethodFilters();
				retValue = true;
			} else {
				retValue = false;
			}
		} else {
			retValue = false;
		}

		// Clear busy cursor
		wizard.showBusy(false);
		return retValue;
	}

	/**
	 * Updates the wizard policy object with the name and the type related
	 * attributes selected on this page.
	 */
	private void modifyWizardPolicyAttributes() {
		PolicyInfo policyObj = wizard.polInfo;
		PolicyAttrInfo policyAttributes = policyObj.getAttributes();

		policyObj.setPolicyName(getTrimmedClassName());
		policyAttributes.setPolicyType(4);
		policyAttributes.setClientListType(clientListType);
		policyAttributes.setSelectionListType(getDefaultBkpSelectionListType(clientListType));

		policyAttributes.setSnapshotBackupEnabled(isSnapshotBackup);
	}

	/**
	 * Returns the default backup selection list type for the client type. For
	 * client type 0 the wizard backup selections are cleared as well.
	 * 
	 * @param clientListType
	 *            Selected client type
	 * @return 0 if the client type is 0, otherwise 1
	 */
	private int getDefaultBkpSelectionListType(int clientListType) {
		// Client list type 0 uses selection list type 0; every other type uses 1. For example,
		// instance groups (2) give 1.
		int selListType = 1;
		if (clientListType == 0) {
			selListType = 0;
			// Side effect: the wizard's backup selections are discarded for client type 0, on both
			// the snapshot and the Oracle paths.
			wizard.policyInfo.backupSelections = null;
		}
		return selListType;
	}

	/**
	 * Add the action listeners to client type and snapshot options radio buttons
	 */
	private void addRadioButtonActionListner() {
		// One listener instance is shared by all five buttons and tells them apart by event
		// source.
		if (actionListner == null) {
			actionListner = new RadioButtonActionListner();
		}
		rdoClientScript.addActionListener(actionListner);
		rdoInstance.addActionListener(actionListner);
		rdoInstanceGrp.addActionListener(actionListner);
		rdoSnapshotNo.addActionListener(actionListner);
		rdoSnapshotYes.addActionListener(actionListner);
	}

	/**
	 * Returns the trimmed Policy name value.
	 * 
	 * @return the trimmed Policy name.
	 */
	private String getTrimmedClassName() {
		String policyName = policyNameField_.getText();
		// A null text is passed through as null instead of failing on trim().
		if (policyName != null)
			policyName = policyName.trim();
		return policyName;
	}

	/**
	 * Return the trimmed policy name value.
	 * 
	 * @return the Policy name.
	 */
	public String getTrimmedPolicyName() {
		return getTrimmedClassName();
	}

	/**
	 * Radio button action listener for the client type and snapshot question
	 * selection.
	 */
	private class RadioButtonActionListner implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			// The client type buttons and the snapshot Yes/No buttons update separate fields. A
			// click on one group leaves the other group's value unchanged.
			if (event.getSource() == rdoClientScript) {
				clientListType = 0;
			} else if (event.getSource() == rdoInstance) {
				clientListType = 1;
			} else if (event.getSource() == rdoInstanceGrp) {
				clientListType = 2;
			} else if (event.getSource() == rdoSnapshotNo) {
				isSnapshotBackup = false;
			} else if (event.getSource() == rdoSnapshotYes) {
				isSnapshotBackup = true;
			}

		}
	}

	/**
	 * Function for Validating Oracle Policy Name
	 */
	private boolean validatePolicyName() {
		boolean canShowNext = true;
		wizard.showBusy(true);
		String tPolicyName = policyNameField_.getText();
		IPolicyPortal polIpolicyDelegate = new PolicyPortal(wizard
				.getUIArgumentSupplier().getSubject(), wizard.getUIArgumentSupplier().getServerName());
		try {
			// The result is cached per raw, untrimmed field text, so the same name is not
			// validated again on every Next. Only a passing check is recorded, because a thrown
			// NodeNameException skips lines 524-526.
			if ((lastCheckPolicyName_ != null)
					&& lastCheckPolicyName_.equals(tPolicyName)) {
				// Immediately pass on last result of check for same name
				canShowNext = okayLastCheck_;

				if (!okayLastCheck_) {
					throw lastCheckException_;
				}
			} else {
				// Name has changed
				// Verify versus current policy names to ensure new name not in
				// use
				if (wizard.getPolicyResources().getPolicyModel() == null) {

					// No policy model, so first check for node name
					// validity
					nameValidator.validate(tPolicyName);

					boolean success = true;
					// check for Duplicates on the server side
					ListClassCommand listClassCmd = new ListClassCommand();
					listClassCmd.setServerName(wizard.getPolicyResources()
							.getServerName());
					listClassCmd.policyInfo.setPolicyName(tPolicyName);
					listClassCmd.execCommand(wizard.getPolicyResources()
							.getSubject(), false);

					// check for Duplicates through the policy portal
					try {
						polIpolicyDelegate.getPolicy(tPolicyName, false);

					} catch (PortalException e) {
						success = false;
					}
					// we got the policy info ...so policy already exists
					if (success)
						throw new NodeNameException(SharedUtil.format(
								LocalizedString.CLASS_ALREADY_EXISTS_MSG,
								tPolicyName), 0, tPolicyName.length());

				} else {

					// Check the name against the names in the policy model
					nameValidator.validate(tPolicyName, (wizard
							.getPolicyResources().getPolicyModel())
							.getRootNode());
				}

				lastCheckPolicyName_ = tPolicyName;

				okayLastCheck_ = canShowNext;
			}
		} catch (NodeNameException ex) {
			canShowNext = false;
			wizard.showErrorMessage(ex.getMessage());
			policyNameField_.select(ex.getInvalidCharStart(),
					ex.getInvalidCharEnd());
			policyNameField_.requestFocus();

			lastCheckException_ = ex;
		}
		catch (ServerException e) {
			ErrorDisplayUtil.showErrorMessage(wizard.getView(), e.getErrorMsg());
			wizard.stop();
		} finally {
			// The busy cursor is cleared on every path, including both caught exception types.
			wizard.showBusy(false);
		}
		return canShowNext;
	}

	/**
	 * Focuses the policy name field and enables the snapshot options based on
	 * the license.
	 */
	@Override
	protected void pageShown() {

		String currentText = policyNameField_.getText();

		policyNameField_.requestFocus();

		// An existing name is selected so that typing replaces it instead of appending to it.
		if (currentText != null && currentText.length() > 0) {
			policyNameField_.selectAll();
		}

		enableSnapshotOptions(isSnapshotLicensed);
	}

	/**
	 * enable/disable the snapshot options based on the license.
	 * 
	 * @param value
	 *            - true if the snapshot option needs to be enabled.
	 */
	private void enableSnapshotOptions(boolean value) {
		lblSnapshotQuestion.setEnabled(value);
		rdoSnapshotNo.setEnabled(value);
		rdoSnapshotYes.setEnabled(value);

		// Without the license, the snapshot flag is forced off, so canShowNext always takes the
		// Oracle path.
		if (!value) {
			isSnapshotBackup = false;
		}
		rdoSnapshotNo.setSelected((isSnapshotBackup && value));
		rdoSnapshotYes.setSelected((isSnapshotBackup && value));

	}

	/**
	 * Initialize the policy name in the UI.
	 * 
	 * @param className
	 *            - Policy name to be initialized.
	 */
	private void initializePolicyName(String className) {
		policyNameField_.setText(className);
	}

	/**
	 * Initialize the clientListType and select default value.
	 */
	private void initializeClientSelection() {
		// setSelected fires no ActionEvent, so the listener does not run here. That is why
		// clientListType is set directly alongside the button.
		rdoInstance.setSelected(true);
		clientListType = 1;

	}

	/**
	 * Initialize the isSnapshotBackup flag and select default value.
	 */
	private void initializeSnapshotSelection() {
		// For the same reason, isSnapshotBackup is set directly. No ActionEvent reaches the
		// listener from setSelected.
		rdoSnapshotNo.setSelected(true);
		isSnapshotBackup = false;

	}

	/**
	 * Returns the HelpTopicID.It overrides the method in
	 * BackupPoliciesWizardPage.
	 * 
	 * @return the HelpTopicID.
	 */
	@Override
	public HelpTopicInfo getHelpTopicInfo() {
		// Created on first request and reused afterwards.
		if (helpTopicInfo == null) {
			helpTopicInfo = new HelpTopicInfo("Wizard",
					"HJIDD_ORACLE_POLICY_PANEL");
		}

		return helpTopicInfo;
	}

}

package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.FeatureToggle;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.policymgmt.dialogs.MultiEditAttributesDialog;
import vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.nbu.admin.utils.ErrorMessageListDialog;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SwingWorker;

/**
 * The BackupPoliciesManager class is responsible managing and executing
 * actions.
 */
public class BackupPoliciesManager extends BackupPolicyObject implements
		BackupPolicyDialogConstants, NBUConstants, LocalizedString,
		VolumePoolListProvider, AttributesEditorAgent,
		UniqueClientListProvider, EventListener, NBUHelpConstants,
		PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {

	/**
	 * a multiEdit change Attributes dialog single instance
	 */
	private MultiEditAttributesDialog multiChangeAttributesDialog = null;
	/**
	 * list of data classifications provider
	 */
	static IDataClassificationListProvider dcListProvider = new DataClassificationProvider();
	/**
	 * list of Share groups provider
	 */
	static IShareGroupListProvider shareGroupListProvider = new ShareGroupListProvider();
	/**
	 * The wait cursor.
	 */
	public static final Cursor WAIT_CURSOR = Cursor
			.getPredefinedCursor(Cursor.WAIT_CURSOR);
	/**
	 * This single busy pane is shared by both the multi-edit and the single-edit save paths.
	 */
	private final BusyAnimation busyAnimtion = new BusyAnimation(true);
	

	@Override
	public void changeNodes(final BackupPolicyNode[] nodes,
			final BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			debugPrintln(16, "changeNodes(AttributesNode[])");
		}

		Cursor saveCursor = setWaitCursor(activeView);

		try {
			// Show the Change Attributes Dialog
			String title = null;
			// Stays true for an empty array, and becomes false at the first policy whose
			// confirmation is declined. In that case no change dialog opens.
			boolean doChange = true;

			// Ask all selected policies as to whether there are auto managed
			// clients
			for (BackupPolicyNode node : nodes) {
				String args[] = new String[] { node
						.getClassName() };
				// The title is only used for the confirmation prompt and ends up holding the last
				// confirmed policy's name.
				title = format(CHANGE_ATTRIBUTES_TITLE, args);

				doChange = confirmModifyAutoManaged(activeView, title,
						node.getAttributes());
				if (doChange == false) {
					break;
				}
			}

			if (doChange == true) {
				PolicyAttrInfo commonInfo = BackupPolicyManagerHelper.INSTANCE
						.mergeAttributeInfos(nodes);
				final AttributesNode commonAttrNode = new AttributesNode(commonInfo);
				commonAttrNode.setMultiEdit(true);
				// Precondition: nodes holds at least one entry, because the first node supplies
				// the rules. An empty array still passes the confirmation loop, since doChange
				// stays true.
				commonAttrNode.setRules(nodes[0].getAttributes().getRules());

				// merge the common rules
				ClassAttributeRule mergedRule = BackupPolicyManagerHelper.INSTANCE
						.mergeAttributeRule();

				if (multiChangeAttributesDialog == null) {
					AttributesDialogLoader changeAttributesDialogLoader = new AttributesDialogLoader(
							this, activeView, true);
					changeAttributesDialogLoader.cue();
					final String serverName = activeView.getUIArgumentSupplier()
							.getServerName();
					StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(
							serverName, activeView);
					multiChangeAttributesDialog = (MultiEditAttributesDialog) changeAttributesDialogLoader.get();
					changeAttributesDialogLoader = null;

					final MultiEditAttributesDialog multiEditAttributeDialog = multiChangeAttributesDialog;
					PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(
							multiEditAttributeDialog, commonAttrNode,
							listStorageUnits, activeView, dcListProvider, shareGroupListProvider);
					multiEditAttributeDialog.setTitle(format(
                            CHANGE_MULTIPLE_POLICY_TITLE,
							new Object[] { Integer.valueOf(nodes.length) }));
					multiEditAttributeDialog.setServerName(serverName);

					// set rule of multiEdit dialog from merged common rule
					multiEditAttributeDialog.setRule(mergedRule);
					multiEditAttributeDialog.initializePanel();

					multiEditAttributeDialog
							.addActionListener(new ButtonAdapter() {
								// dispatch on the button the user clicked
								@Override
								public void buttonClicked(ActionEvent event) {
									// Result 0 saves the edits, 2 opens help, and any other result
									// just hides the dialog.
									if (multiEditAttributeDialog.getResult() == 0) {
										performOkAction(nodes, activeView,
												multiEditAttributeDialog);
									} else if (multiEditAttributeDialog
											.getResult() == 2) {
										showHelp(multiEditAttributeDialog
												.getHelpID(), multiEditAttributeDialog);
									} else {
										multiEditAttributeDialog
												.setVisible(false);
									}
								}
							});
					multiEditAttributeDialog.setVisible(true);
					// The field is cleared as soon as setVisible returns, so every call builds a
					// fresh dialog. The null check above only skips building a second dialog while
					// this one is still being shown.
					multiChangeAttributesDialog = null;
				}
			}
		} catch (PortalException ex) {
			ErrorDisplayUtil.showErrorMessage(activeView, ex
					.getLocalizedMessage());
			ex.printStackTrace();
		} catch (IllegalArgumentException e) {
			ErrorDisplayUtil.showErrorMessage(activeView, e
					.getLocalizedMessage());
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			ErrorDisplayUtil.showErrorMessage(activeView, e
					.getLocalizedMessage());
			e.printStackTrace();
		} finally {
			// Restores the cursor on every path, including the caught errors.
			setCursor(activeView, saveCursor);
		}
	}

	private void performOkAction(
			final BackupPolicyNode[] nodes,
			final BackupPoliciesView activeView,
			final MultiEditAttributesDialog multiEditAttributeDialog) {

		// The cursor saved here and the busy pane shown here are restored and hidden in
		// finished().
		final Cursor saveDialogCursor = multiEditAttributeDialog.getCursor();
		multiEditAttributeDialog.setCursor(WAIT_CURSOR);
		busyAnimtion.showPane(multiEditAttributeDialog);

		SwingWorker worker = new SwingWorker() {
			@Override
			public Object construct() {
				IPolicyDelegate policyDelegate;
				try {
					Vector<Object> errors = new Vector<Object>();
					// The subject, server and delegate come from the first node only, and every
					// selected policy is saved through that one delegate.
					final DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0]
							.getPolicyResources();
					policyDelegate = PortalControl.getServerPortal(
							policyResources.getSubject(),
							policyResources.getServerName())
							.getPolicyDelegate();
					final HashMap<String, Object> modifiedAttributes = multiEditAttributeDialog
							.getModifiedProperties();

					// only proceed when some property has changed.
					if (modifiedAttributes.size() > 0) {

						List<String> propertyList = new ArrayList<String>();
						propertyList.addAll(modifiedAttributes.keySet());
						// Only fields declared directly on PolicyAttrInfo can match. Modified keys
						// that name no such field are silently dropped.
						ArrayList<Field> fields = filterProperties(
								PolicyAttrInfo.class.getDeclaredFields(),
								propertyList);
						// The counter is 1-based, so the third of five policies shows as 3 of 5.
						int nodeCnt = 1;

						for (BackupPolicyNode node : nodes) {

							showBusyMessage(format(
									MULTIPLE_POLICY_UPDATE_MESSAGE,
									new Object[] {
											Integer.valueOf(nodeCnt),
											Integer.valueOf(nodes.length) }));
							PolicyAttrInfo attributes = ((AttributesNodeInfoModel) node
									.getAttributes().getModel()).getInfo();
							// change each of the attributes.
							for (Field field : fields) {
								// This writes straight into the node's own PolicyAttrInfo, so the
								// in-memory policy keeps the new values even if the save below
								// fails. The reflective set throws IllegalAccessException for an
								// inaccessible field and IllegalArgumentException for a value of
								// the wrong type. Either one ends the whole loop, and nodes saved
								// before it stay saved.
								field.set(attributes, modifiedAttributes
										.get(field.getName()));
								
								//Do the necessary updates when a field in other tabs of dialog is changed 
								UpdateDependentFields(multiEditAttributeDialog, attributes, field.getName());

							}
							// attempt to save the work to the 'db'
							try {
								BackupPolicyManagerHelper.INSTANCE
										.savePoliciesToDB(node, policyResources,
												policyDelegate);
							} catch (PortalException e) {
								// Record all the detailed errors.
								String errMsg = node.getClassName() + ": "
										+ e.getLocalizedMessage();
								// A failed save is recorded and the loop moves on to the next
								// policy. All failures are listed together in finished().
								errors.add(new PolicyAttributeUpdateError(
										2,
										errMsg));
							}

							nodeCnt++;
						}
					}

					// Null is returned only after a reflection error; finished() then shows no
					// list but still hides the dialog.
					return errors;
				} catch (IllegalArgumentException e) {
					ErrorDisplayUtil.showErrorMessage(activeView, e
							.getLocalizedMessage());
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					ErrorDisplayUtil.showErrorMessage(activeView, e
							.getLocalizedMessage());
					e.printStackTrace();
				}

				return null;

			}

			private void UpdateDependentFields(MultiEditAttributesDialog multiEditAttributeDialog, PolicyAttrInfo attributes, String fieldName) {
				
				// The match is case-insensitive, so "STORAGEUNITS_" also triggers the residence
				// flag sync.
				if ( 0 == fieldName.compareToIgnoreCase("storageUnits_") ){
					
					boolean isSLP =  multiEditAttributeDialog.isResidenceSS();
					boolean isSLPFlagSet = attributes.m_isResSS;
					
					// The net effect is that m_isResSS always ends equal to the dialog's
					// isResidenceSS() value.
					if ((true == isSLP && isSLPFlagSet == false) || (false  == isSLP  && isSLPFlagSet == true ) ) {
						attributes.m_isResSS = isSLP;
					}
				}
			}

			public void finished() {

				multiEditAttributeDialog.setCursor(saveDialogCursor);
				busyAnimtion.hidePane();
				Vector errors = (Vector) getValue();

				if (errors != null && errors.size() > 0) {

					String title = LocalizedConstants.LBc_Change_Policy_Error;
					String[] columnNameList = new String[] { LocalizedConstants.LBc_Policy_Name,
							LocalizedConstants.LBc_Warning_Error, };

					Class[] columnClassList = new Class[] { String.class,
							String.class };

					ErrorMessageListDialog messageDialog = new ErrorMessageListDialog(
							title, columnNameList, columnClassList, errors,
							activeView.getFrame());
					messageDialog.display();
				}

				// The multi-edit dialog is hidden whether or not errors were listed.
				multiEditAttributeDialog.setVisible(false);
			}
		};

		worker.start();

	}

	private ArrayList<Field> filterProperties(Field[] fields,
			List<String> propertyList) {

		ArrayList<Field> filteredList = new ArrayList<Field>();

		for (Field field : fields) {

			if (propertyList.contains(field.getName())) {
				filteredList.add(field);
			}

		}

		return filteredList;
	}
	
	/**
	 * Checks whether one of the backup selections sets the application type
	 * to Nutanix-AHV.
	 */
	private boolean isApplicationTypeNutanix(BackupSelectionInfo[] backupSelections) {
		boolean flag = false;
		for (int i = 0; i < backupSelections.length; i++) {
			if (backupSelections[i].getSelectionName() != null) {
				String tempSelectionName = backupSelections[i].getSelectionName();
				String tempSelection;
				// Entries without "=" or with a null name are skipped, and only the first two
				// parts are used. For example " application_type = nutanix-ahv " matches, because
				// both sides are trimmed and compared case-insensitively.
				String[] tempstr = tempSelectionName.split("=");
				if (tempstr.length > 1) {
					tempSelection = tempstr[0].trim();
					String tempSelectionValue = tempstr[1].trim();
					if ("Application_Type".equalsIgnoreCase(tempSelection)
							&& "Nutanix-AHV".equalsIgnoreCase(tempSelectionValue)) {
						flag = true;
						return flag;
					}
				}
			}
		}
		return flag;

	}

	private void performChangeAttributesActions(
			final AbstractAttributesEditorDialog abstractAtttributeDialog,
			final AttributesNode node, final ActionEvent event,
			final ActionListener listener, final BackupPoliciesView activeView)
			throws PortalException {
		final int result = abstractAtttributeDialog.getResult();
		final PolicyInfo policyInfo = ((ClassNodeInfoModel) node
				.getClassNode().getModel()).getInfo();
		// Records whether OK was pressed before dispatching on the result, so later steps can
		// query it by policy name.
		BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(
                policyInfo.getPolicyName(), result == 0);

		if (result == 2) {
			showHelp(abstractAtttributeDialog.getHelpID(),
					abstractAtttributeDialog);
		} else if (result == 1) {
			performCancelAction(abstractAtttributeDialog, node, listener,
					activeView);
		} else if ((result != 1)
				&& ((result == 0) || (BackupPolicyManagerHelper.INSTANCE
						.isAttributeChanged(policyInfo.getPolicyName())))) {
			/**
			 * The conditions below apply when OK was pressed or the policy
			 * attributes were changed.
			 */
			if (FeatureToggle.isFeatureEnabled(1) && policyInfo.getAttributes().getPolicyType() == 44) {
				try {
					final DefaultPolicyResources policyResources = (DefaultPolicyResources) node
							.getPolicyResources();
					IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
							policyResources.getSubject(),
							policyResources.getServerName()).getPolicyDelegate();
					// Relies on fetchPolicy returning at least one entry.
					PolicyInfo[] policyInfoArray = policyDelegate.fetchPolicy(node.getClassName(),
							false);
					PolicyInfo policyInfoFromDB = policyInfoArray[0];
					/**
					 * If the application type is Nutanix, compare with the policy
					 * as stored: warn on modification, otherwise show an error
					 * and revert the changes.
					 */
					if (isApplicationTypeNutanix(policyInfo.getBackupSelections())) {
						/**
						 * Show the deprecation message for the AHV workflow, if the
						 * customer is modifing the policy
						 */
						if(policyInfoFromDB.getAttributes().getPolicyType() == 44 && isApplicationTypeNutanix(policyInfoFromDB.getBackupSelections())) {
							// The stored policy is already type 44 with a Nutanix selection, so
							// this is a warning only and the save continues.
							ErrorDisplayUtil.showErrorMessage(
									abstractAtttributeDialog,
									BIGDATA_NUTANIX_POLICY_DEPRECATE_MODIFICATION_WARNING_MSG, "MODIFY BIGDATA POLICY", 0
											);
						}
						else if (policyInfoFromDB.getAttributes().getPolicyType() == 47) {
							/**
							 * Error message if the customer is modifying the
							 * hypervisor policy by selecting the application
							 * type as Nutanix.
							 */
							ErrorDisplayUtil.showErrorMessage(
									abstractAtttributeDialog,
									MIGRATE_HYPERVISOR_TO_BIGDATA_NTNX_ERROR_MSG, "MIGRATE HYPERVISOR TO BIGDATA POLICY", 2
											);
							// Drops the pending edits for this policy and returns before any save.
							BackupPolicyManagerHelper.INSTANCE.clean(policyInfo.getPolicyName());
							
							return;
						} else {
							ErrorDisplayUtil.showErrorMessage(
									abstractAtttributeDialog,
									BIGDATA_NUTANIX_POLICY_DEPRECATE_CREATION_ERROR_MSG, "CREATE BIGDATA POLICY", 2
											);
							BackupPolicyManagerHelper.INSTANCE.clean(policyInfo.getPolicyName());
							
							return;
						}
					}
					
				} catch (PortalException e) {
					// A failed fetch is only logged, and the save path continues without the
					// stored-policy comparison.
					debugPrintln(16, e.toString());
				}

			
			}
			if (policyInfo.getAttributes().getPolicyType() == 47) {

				/**
				 * Validation part for HV to BDNTNX flow
				 */

				int bkpHostCount = 0;
				int appServerCount = 0;
				int hypervisorCount = 0;
				String backupHost = "Backup_Host";
				String applicationServer = "Application_Server";
				String hypervisorType = "Hypervisor_Type";
				String isValidBackupHost = null;
				boolean isValidHypervisorType = false;


				List<String> missingElementsList = new ArrayList<String>();
				missingElementsList.add(backupHost);
				missingElementsList.add(applicationServer);
				missingElementsList.add(hypervisorType);

				List<String> duplicateElementsList = new ArrayList<String>();
				


				/**
				 * Validate for the BackupHost, ApplicationServer and Hypervisor Type
				 * 1. Validate for mandatory selections
				 * 	- BackupHost selection
				 * 	- ApplicationServer selection
				 * 	- Hypervisor Type selection
				 * 2. The BackupHost value should be a valid host
				 * 3. The Hypervisor Type should be Nutanix-AHV
				 */

				for (int i = 0; i < policyInfo.getBackupSelections().length; i++) {

					if (policyInfo.getBackupSelections()[i].getSelectionName() != null) {

						String tempSelectionName = policyInfo.getBackupSelections()[i].getSelectionName();
						String[] tempstr = tempSelectionName.split("=");

						// String.split drops trailing empty parts. "Backup_Host=" gives a length
						// of 1, so it counts toward duplicates but stays missing. "=" gives a
						// length of 0, so it is skipped entirely.
						if (tempstr.length > 0) {
							String tempSelection = tempstr[0];
							// Keys are compared case-insensitively but without trimming, so "
							// Backup_Host=h" matches nothing and falls to the invalid branch.
							if (tempSelection.toLowerCase().equals(backupHost.toLowerCase())) {
								bkpHostCount++;
								
								if (bkpHostCount > 1) {
									if(!duplicateElementsList.contains(backupHost))
										duplicateElementsList.add(backupHost);
								}
								
								if (tempstr.length == 1 || tempSelectionName.contains("=") == false) {
									
									debugPrintln(16, "Empty value provided for selection");
								} else {

									/**
									 *  Pass the last element of the selection to the
									 *  Hostname Validator.
									 */
									missingElementsList.remove(backupHost);
									// Only the text after the last "=" is checked, so
									// "Backup_Host=a=b" validates "b". With repeated entries only
									// the last result is kept, but the duplicate check fires
									// before this result is read.
									isValidBackupHost = HostnameValidator.validateHost(tempstr[tempstr.length - 1]);
								}

							} else if (tempSelection.toLowerCase().equals(applicationServer.toLowerCase())) {
								appServerCount++;
								if (appServerCount > 1) {
									if(!duplicateElementsList.contains(applicationServer))
										duplicateElementsList.add(applicationServer);
								}

								if (tempstr.length == 1 || tempSelectionName.contains("=") == false) {
									
									debugPrintln(16, "Empty value provided for selection");
								} else {
									missingElementsList.remove(applicationServer);
								}

							} else if (tempSelection.toLowerCase().equals(hypervisorType.toLowerCase())) {
								hypervisorCount++;
								if (hypervisorCount > 1) {
									if(!duplicateElementsList.contains(hypervisorType))
										duplicateElementsList.add(hypervisorType);
								}
								if (tempstr.length == 1 || tempSelectionName.contains("=") == false) {
									
									debugPrintln(16, "Empty value provided for selection");
								} else {
									missingElementsList.remove(hypervisorType);
									// No trim is applied, so "Hypervisor_Type= Nutanix-AHV" is
									// rejected.
									if (tempstr[tempstr.length - 1].length() > 0
											&& "Nutanix-AHV".equalsIgnoreCase(tempstr[tempstr.length - 1])) {
										isValidHypervisorType = true;
										debugPrintln(16, "Valid hypervisor Type provided.");
									}
								}
							} else {
								debugPrintln(16, "Invalid provided for selection");
							}
						}
					}

				}

				// The checks run in a fixed order: missing, duplicate, invalid host, invalid
				// hypervisor type. Only the first failure is shown, and the method returns without
				// saving.
				if (!missingElementsList.isEmpty()) {
					

					StringBuffer errorString = new StringBuffer();
					errorString.append(SELECTION_MISSING_HYPERVISOR_TYPE_ERROR_MSG);

					errorString.append("\n");
					errorString.append(String.join("\n", missingElementsList));

					ErrorDisplayUtil.showErrorMessage(
							abstractAtttributeDialog, errorString.toString());
					return;
				}

				if (!duplicateElementsList.isEmpty()) {
					
					StringBuffer errorString = new StringBuffer();
					errorString.append(DUPLICATE_SELECTION_HYPERVISOR_TYPE_ERROR_MSG);
					errorString.append("\n");
					errorString.append(String.join("\n", duplicateElementsList));

					ErrorDisplayUtil.showErrorMessage(
							abstractAtttributeDialog, errorString.toString());
					return;
				}

				// A non-null result from validateHost marks the backup host as invalid.
				if (isValidBackupHost != null) {
					
					StringBuffer errorString = new StringBuffer();
					errorString.append(INVALID_BACKUP_HOST_HYPERVISOR_TYPE_ERROR_MSG);

					ErrorDisplayUtil.showErrorMessage(
							abstractAtttributeDialog, errorString.toString());
					return;
				}
				
				if (!isValidHypervisorType) {
					
					StringBuffer errorString = new StringBuffer();
					errorString.append(INVALID_HYPERVISOR_TYPE_ERROR_MSG);

					ErrorDisplayUtil.showErrorMessage(
							abstractAtttributeDialog, errorString.toString());
					return;
				}
			}
			


			// The busy text is set before validation so the processing message is ready if the
			// save proceeds.
			busyAnimtion.setText(POLICY_ATTRIBUTE_PROCESSING);
			performOkAction(abstractAtttributeDialog, node, listener,
					activeView);
		}
	}

	/**
	 * Clean up if the DialogAction is cancelled.
	 * 
	 * @throws PortalException
	 */
	private void performCancelAction(
			final AbstractAttributesEditorDialog abstractAtttributeDialog,
			final AttributesNode node, final ActionListener listener,
			final BackupPoliciesView activeView) throws PortalException {
		if (BackupPolicyManagerHelper.INSTANCE.isAttributeChanged(node.getClassName())) {
			// Declining the confirmation leaves the dialog open with its edits intact.
			if (showCancleConfirmation(abstractAtttributeDialog))
				cleanAndDismiss(abstractAtttributeDialog, node, listener, true);
		} else {
			// With no changes there is nothing to lose, so it closes without asking.
			cleanAndDismiss(abstractAtttributeDialog, node, listener, true);
		}
	}

	/**
	 * Clean up and dismiss, in all cases.
	 * 
	 * @throws PortalException
	 */
	private void cleanAndDismiss(
			final AbstractAttributesEditorDialog abstractAtttributeDialog,
			final AttributesNode node, final ActionListener listener,
			boolean bIsCancel) throws PortalException {

		try {
			clean(node, true, bIsCancel);
		} finally {
			// The dialog is dismissed even if clean throws, and the exception still propagates to
			// the caller.
			dismissDialog(abstractAtttributeDialog, listener);
		}

	}
	
	private void performOkAction(
			final AbstractAttributesEditorDialog abstractAtttributeDialog,
			final AttributesNode node, final ActionListener listener,
			final BackupPoliciesView activeView) throws PortalException {
		final int classType = node.getClassType();
		if (!isPolicyConsistent(abstractAtttributeDialog, node)) {
			// An inconsistent policy resets to defaults and keeps the dialog open, so no
			// validation or save happens.
			setToDefault();

			return;
		}
		if (classType == 39) {
			validateEVPolicy(node, activeView);
		}

		ClassConfigurationValidatorListener validationListener = new PreSaveClassDialogValidationListener(
				this, abstractAtttributeDialog, node,
				listener, activeView);

		// The rest of the OK handling is handed to the listener given to validateInput.
		abstractAtttributeDialog.validateInput(validationListener);
	}

}

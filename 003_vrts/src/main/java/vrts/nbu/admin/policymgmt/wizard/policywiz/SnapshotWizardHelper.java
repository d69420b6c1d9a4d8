/*
 * Turns the answers from a snapshot policy wizard into a new backup policy on the server, working
 * on a background worker thread. The policy portal creates the policy. Attributes built from
 * wizard choices and rule defaults come next, then clients or Oracle instances or instance groups,
 * then backup selections, and last the schedules with their windows. The first step that fails
 * ends the chain. Each server step that succeeds is copied into the policy delegate, and a model
 * event is fired, whenever a policy model is loaded. Final UI work and error dialogs are posted to
 * the event queue; the portal and delegate are created lazily and cached.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.EventQueue;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelBkupSelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelClientEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelInstanceEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelInstanceGroupEvent;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeClassAttributesCommand;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.ListClassCommand;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.shared.ScheduleObject;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.utilities.SharedUtil;

/**
 * All steps read wizard state, mostly wizard_.policyInfo, directly rather than taking it as
 * arguments. The wizard, view, resources, proxy and attributes node are fixed at construction.
 */
public final class SnapshotWizardHelper {
	private BackupPoliciesWizard wizard_ = null;
	private BackupPoliciesView view_ = null;
	private DefaultPolicyResources policyResources_ = null;
	private WizardCommandProxy commandProxy_ = null;
	private AttributesNode attributesNode_ = null;
	/**
	 * Set once in the constructor and passed to each ChangeClassAttributesCommand this helper
	 * creates.
	 */
	private boolean isNBUVersion652OrHigher = false;
	/**
	 * Null until getPolicyPortal first builds it; reused by every later server call.
	 */
	private IPolicyPortal policyPortal = null;
	/**
	 * Null until getPolicyDelegate first fetches it; callers cast it to PolicyDelegate to update
	 * the model and fire events.
	 */
	private IPolicyDelegate policyDelegate = null;

	public SnapshotWizardHelper(BackupPoliciesWizard wizard, BackupPoliciesView view,
			DefaultPolicyResources policyResources, WizardCommandProxy commandProxy, AttributesNode attributesNode) {
		wizard_ = wizard;
		view_ = view;
		policyResources_ = policyResources;
		commandProxy_ = commandProxy;
		attributesNode_ = attributesNode;
		UIArgumentSupplier argumentSupplier = view.getUIArgumentSupplier();
		// The version check runs once, for the subject and server taken from the view's argument
		// supplier, and the stored flag is not rechecked later.
		isNBUVersion652OrHigher = HostGenderInfoProvider.isHostVersionCompatible(argumentSupplier.getSubject(),
				argumentSupplier.getServerName(), "6.5.2"); //$NON-NLS-1$
	}

	/**
	 * construct runs all server calls off the event thread. finished then calls finish, which
	 * posts its dialog and cleanup work back to the event queue.
	 */
	public void processSnapshotWizardResults() {
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				// Only a result of 0 creates a policy. Any other result just dismisses the wizard,
				// with no server calls.
				int result = wizard_.getResult();

				if (result == 0) {
					// Cleared before any step runs, so a failure anywhere leaves it false, and
					// finish then deletes the partly created policy.
					wizard_.policyInfo.policyIsValid = false;
					wizard_.showBusy(true);

					if (createPolicy()) {
						// NDMP policies are marked valid without running validatePolicy; every
						// other option takes validatePolicy's answer.
						if (wizard_.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.NDMP)
							wizard_.policyInfo.policyIsValid = true;
						else
							wizard_.policyInfo.policyIsValid = wizard_.validatePolicy();
						// Selecting and expanding the new node needs a loaded model. The class is
						// looked up by the policy name the wizard created.
						if (wizard_.policyInfo.policyIsValid) {
							BackupPoliciesModel model = policyResources_.getPolicyModel();
							if (model != null) {
								ClassCollection classCollection = (ClassCollection) model.getRootNode();
								ClassNode classNode = classCollection.findClass(wizard_.policyInfo.policyName);

								// select the new node that is created
								wizard_.selectNode(classNode);
								wizard_.expandNode(classNode);
							}
						}
					}

					// Turned off whether creation succeeded or failed.
					wizard_.showBusy(false);
				}

				else {
					dismissSnapshotWizard();
				}

				return null;
			}

			public void finished() {
				finish();
			}
		};
		worker.start();
	}

	/**
	 * Builds the portal for the resources' subject and server on first call; later calls return
	 * the cached instance.
	 */
	private IPolicyPortal getPolicyPortal() {
		if (policyPortal == null)
			policyPortal = new PolicyPortal(wizard_.getPolicyResources().getSubject(),
					wizard_.getPolicyResources().getServerName());
		return policyPortal;
	}

	/**
	 * Taken from PortalControl's server portal for the same subject and server, once, then cached.
	 */
	private IPolicyDelegate getPolicyDelegate() {
		if (policyDelegate == null) {
			policyDelegate = PortalControl.getServerPortal(wizard_.getPolicyResources().getSubject(),
					wizard_.getPolicyResources().getServerName()).getPolicyDelegate();
		}
		return policyDelegate;
	}

	/**
	 * Stops the wizard and detaches it from its view.
	 */
	private void dismissSnapshotWizard() {
		wizard_.stop();
		wizard_.setView(null);
	}

	/**
	 * Each step reports its own error and returns false, which ends the chain. The order matters:
	 * setPolicyAttributes stores the finished PolicyInfo through wizard_.setPolInfo, and the
	 * client, selection and schedule steps read it back through getPolInfo.
	 */
	private boolean createPolicy() {
		if (wizard_.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.NDMP)
			wizard_.setBusyText(LocalizedConstants.BUSY_TEXT_CREATE_NDMP_POLICY);
		else
			wizard_.setBusyText(LocalizedConstants.BUSY_TEXT_CREATE_POLICY);
		String policyName = wizard_.policyInfo.policyName;
		String serverName = wizard_.getPolicyResources().getServerName();
		// A null result means creation failed and its message was already shown, so nothing else
		// is attempted.
		PolicyInfo polInfo = createNewPolicy(policyName, serverName);
		if (polInfo == null)
			return false;
		if (!setPolicyAttributes(policyName, serverName, polInfo))
			return false;
		// Type 0 adds plain clients, 1 adds Oracle instances and 2 adds Oracle instance groups.
		// Any other value adds nothing and goes on to backup selections.
		int clientListType = wizard_.getClientListType();
		switch (clientListType) {
		case 0:
			if (!addClient(policyName, serverName))
				return false;
			break;
		case 1:
			if (!addOracleInstances(policyName, serverName))
				return false;
			break;
		case 2:
			if (!addOracleInstanceGroups(policyName, serverName))
				return false;
			break;
		default:
			break;
		}
		if (!addBackupSelections(policyName, serverName))
			return false;
		if (!addSchedules(policyName, serverName))
			return false;
		return true;
	}

	/**
	 * Creates a non-internal policy and reads it back. On a PortalException it shows the add-class
	 * failure with status code and message and returns null.
	 */
	private PolicyInfo createNewPolicy(String policyName, String serverName) {
		PolicyInfo polInfo = null;
		boolean isInternal = false;

		try {

			getPolicyPortal().createPolicy(policyName, isInternal);

			// The first entry of the array returned for the name is taken as the new policy.
			polInfo = getPolicyPortal().getPolicy(policyName, isInternal)[0];

		} catch (PortalException e) {
			commandProxy_.showAddClassFailedMessage(view_, LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE, policyName,
					e.getStatusCode(), e.getMessage());
		}

		return polInfo;
	}

	/**
	 * Sends the attribute set built by the public overload to the server, then stores it on the
	 * wizard for later steps. On failure it shows an error and deletes the policy just created.
	 */
	private boolean setPolicyAttributes(String policyName, String serverName, PolicyInfo polInfo) {
		boolean success = true;
		ChangeClassAttributesCommand changeCommand = new ChangeClassAttributesCommand();
		changeCommand.setNBUVersion652OrHigher(isNBUVersion652OrHigher);
		changeCommand.className = policyName;
		PolicyInfo policyInfo = setPolicyAttributes(changeCommand, serverName, policyName, polInfo);

		try {
			getPolicyPortal().updatePolicyAttributes(policyInfo, serverName, true);
			wizard_.setPolInfo(policyInfo);
		} catch (PortalException e) {
			success = false;
			// These three values fill the message placeholders: policy name, command return code
			// and command error text.
			String[] args = { policyName, String.valueOf(changeCommand.returnCode), changeCommand.commandErrorMessage };
			String format = e.getMessage();
			// The server's message serves as the format when it is non-empty; otherwise the
			// localized attribute-change message is used.
			if (format == null || format.isEmpty()) {
				format = LocalizedString.ADD_CLASS_ATTRIBUTE_CHANGE_FAILED_MSG;
			}
			showError(view_, SharedUtil.format(format, args), LocalizedString.BPM_WIZARD_TITLE);
			deletePolicy(policyName);
		}

		// The model is updated only after the server accepted the attributes and only when a
		// policy model is loaded. addPolicy returns the full policy array, which the fired event
		// carries.
		if (success) {
			if (policyResources_.getPolicyModel() != null) {
				// update the model
				polInfo = wizard_.getPolInfo();
				PolicyDelegate portalObj = (PolicyDelegate) getPolicyDelegate();
				PolicyInfo[] allPolicies = (PolicyInfo[]) portalObj.addPolicy(polInfo, false);
				BackupPolicyManagerHelper.INSTANCE.updatePolicyAttributesCreatedFromWizard(polInfo,
						wizard_.getPolicyResources());
				portalObj.firePolicyEvent(new PolicyModelEvent(portalObj, allPolicies, polInfo, 1, false));
			}
		}
		return success;
	}

	/**
	 * Lists the class first. If the listing throws or returns a nonzero code, the method returns
	 * without deleting or showing anything.
	 */
	private void deletePolicy(String policyName) {
		ListClassCommand listClassCommand;
		try {
			listClassCommand = new ListClassCommand();
			listClassCommand.setServerName(wizard_.getPolicyResources().getServerName());
			listClassCommand.policyInfo.setPolicyName(policyName);
			listClassCommand.execCommand(wizard_.getPolicyResources().getSubject(), false);
			if (listClassCommand.returnCode != 0)
				return;
		} catch (Exception e) {
			return;
		}

		wizard_.setBusyText(LocalizedConstants.BUSY_TEXT_DELETE_POLICY);
		// The delete request carries only the name and fresh attributes with generation 0.
		PolicyInfo policy = new PolicyInfo();
		policy.setPolicyName(policyName);
		policy.setAttributes(new PolicyAttrInfo());
		policy.getAttributes().setGeneration(0);

		try {
			getPolicyPortal().deletePolicy(policy, false);
		} catch (PortalException e) {
			showError(view_,
					SharedUtil.format(LocalizedString.DELETE_CLASS_FAILED_MSG,
							new String[] { policyName, String.valueOf(e.getStatusCode()), e.getMessage() }),
					LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
		}

	}

	/**
	 * Fill the PolicyAttrInfo so the policy can be updated
	 */
	public PolicyInfo setPolicyAttributes(ChangeClassAttributesCommand command, String serverName, String className,
			PolicyInfo polInfo) {
		// Works on a serialized copy of polInfo's attributes, so the passed PolicyInfo is not
		// modified. The result is a new PolicyInfo holding className and the adjusted copy.
		PolicyInfo policyInfo = new PolicyInfo();
		PolicyAttrInfo policyAttrInfo = makeCopy(polInfo.getAttributes());
		Integer dataMoverType = null;

		ClassAttributeRule rule = wizard_.getClassAttributeRule();
		// The default unit may be null. The data mover, virtual machine and Hyper-V paths below
		// replace it with the unit chosen in the wizard.
		String[] StorageUnits = new String[] { getSnapshotWizardStorageUnit(serverName) };

		policyInfo.setPolicyName(className);

		// First set these to their default values
		policyAttrInfo.setGeneration(1);
		// Generation is set to 1. The class id is copied from the server's attributes when
		// present, so the update refers to the same policy.
		if (polInfo.getAttributes() != null) {
			policyAttrInfo.setClassId(polInfo.getAttributes().getClassId());
		}

		policyAttrInfo.setPolicyType(wizard_.policyInfo.policyType);
		policyAttrInfo.setClientListType(wizard_.policyInfo.clientListType);
		policyAttrInfo.setSelectionListType(wizard_.policyInfo.bkpSelectionListType);
		policyAttrInfo.setVolumePools(new String[] { null });
		// Priority and max jobs take index 0 of the rule's default arrays.
		policyAttrInfo.setPriority(rule.priorityDefaults[0]);
		policyAttrInfo.setMaxPolicyJobs(rule.maxJobsPerClassDefaults[0]);
		policyAttrInfo.setKeywordPhrase(null);
		policyAttrInfo.setDataClassification(null);
		policyAttrInfo.setActive(true);
		policyAttrInfo.setCompressionEnabled(rule.compressionDefault);
		policyAttrInfo.setFollowNFSEnabled(rule.followNFSDefault);
		policyAttrInfo.setCrossMountPointsEnabled(rule.crossMountPtDefault);
		// For example, TIR on with move detection off gives option 1.
		policyAttrInfo.setTrueImageRecovery(getTIROption(rule.tirDefault, rule.tirMoveDetectionDefault));
		policyAttrInfo.setIndividualFileRestoreFromRawEnabled(rule.ifrfrDefault);
		policyAttrInfo.setEncryption(rule.encryptionDefault);
		policyAttrInfo.setMultipleDataStreamsEnabled(rule.concurrentDSDefault);
		policyAttrInfo.setBareMetalRestoreEnabled(false); // not enabled from the wizard

		// Current time in milliseconds since the epoch.
		policyAttrInfo.setEffectiveDate(Calendar.getInstance().getTime().getTime());

		policyAttrInfo.setResidenceIsSS(wizard_.policyInfo.isResidenceSS);
		policyAttrInfo.setShareGroups(new String[] { "*ANY*" }); //$NON-NLS-1$
		policyAttrInfo.setSnapshotBackupEnabled(true);

		// Instant recovery
		policyAttrInfo.setRetainSnapshotsEnabled(wizard_.policyInfo.useInstantRecovery);

		// Within off-host, alternate client, data mover and virtual machine are tested in that
		// order, and only the first true one applies. Hyper-V is reached only when off-host is
		// off.
		if (wizard_.policyInfo.useOffHost) {
			policyAttrInfo.setOffhostBackupEnabled(true);
			if (wizard_.policyInfo.useAlternateClient) {
				policyAttrInfo.setUseAlternateClientEnabled(true);
				policyAttrInfo.setAlternateClientName(wizard_.alternateClientInfo.clientName);
			} else if (wizard_.policyInfo.useDataMover) {
				policyAttrInfo.setUseDataMoverEnabled(true);
				dataMoverType = null;
				if (wizard_.policyInfo.useOffHost && wizard_.policyInfo.useDataMover) {
					StorageUnits = new String[] { wizard_.policyInfo.storageUnit };
					// Each known wizard data mover constant maps to a fixed integer: 1, 2, 3 or 5.
					// Any other type leaves the data mover type unset.
					if (wizard_.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_3PC) {
						dataMoverType = new Integer(1);
					} else if (wizard_.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_MEDIA_SERVER) {
						dataMoverType = new Integer(2);
					} else if (wizard_.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_NAS) {
						dataMoverType = new Integer(3);
					} else if (wizard_.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_NDMP) {
						dataMoverType = new Integer(5);
					}
					if (dataMoverType != null) {
						policyAttrInfo.setDataMoverType(dataMoverType);
					}
				}
			} else if (wizard_.policyInfo.useVirtualMachine) {
				policyAttrInfo.setUseAlternateClientEnabled(false);
				policyAttrInfo.setBlockLevelIncrementalsEnabled(wizard_.policyInfo.useBLIB);
				policyAttrInfo.setEnableAccelerator(wizard_.policyInfo.useAccelerator);

				policyAttrInfo.setUseDataMoverEnabled(false);
				policyAttrInfo.setUseVirtualMachine(true);
				policyAttrInfo.setVMProxyServerName(wizard_.policyInfo.vmProxyServerName);
				policyAttrInfo.setDiscoverySupported(wizard_.policyInfo.isDiscoverySupported);

				policyAttrInfo.setRecoveryTill(wizard_.policyInfo.recoverUntil);
				policyAttrInfo.setVolumePools(new String[]{wizard_.policyInfo.volumePool});

				StorageUnits = new String[] { wizard_.policyInfo.storageUnit };
				policyAttrInfo.setResidenceIsSS(wizard_.policyInfo.isResidenceSS);

				// Any value above -1 counts as a selected level. When the wizard's list is null or
				// empty, the secondary methods are set to null, but the level is still stored.
				if (wizard_.policyInfo.applicationConsistent > -1) {
					// Set the secondary snapshot methods when an application
					// consistency level is selected
					List<SecondarySnapshotMethod> ssmListObj = null;
					if (wizard_.policyInfo.secondarySnapshotMethods != null
							&& wizard_.policyInfo.secondarySnapshotMethods.size() > 0) {

						SecondarySnapshotMethod ssMethodObj = null;
						SnapshotInfo tempssInfo = null;
						FrozenImageParameter fimParam = null;
						Properties temppros = null;
						int index = 0;

						ssmListObj = new ArrayList<>(wizard_.policyInfo.secondarySnapshotMethods.size());

						// Each SnapshotInfo becomes one SecondarySnapshotMethod named after its
						// method. A method with no parameters gets no args set at all.
						while (index < wizard_.policyInfo.secondarySnapshotMethods.size()) {
							tempssInfo = wizard_.policyInfo.secondarySnapshotMethods.get(index);
							ssMethodObj = new SecondarySnapshotMethod();
							ssMethodObj.setMethodName(tempssInfo.getMethod());
							temppros = new Properties();
							if (tempssInfo.getParameters() != null && tempssInfo.getParameters().length > 0) {
								/* Converting FrozenImageParameters to java.util.Properties */
								for (int pIndex = 0; pIndex < tempssInfo.getParameters().length; pIndex++) {
									fimParam = tempssInfo.getParameters()[pIndex];

									// ignore the application_consistent for Fim and build the Properties object
									if (!(tempssInfo.getMethod().equals("OST_FIM") //$NON-NLS-1$
											&& fimParam.key.equalsIgnoreCase(FrozenImageAgent.KEY_APPLICATION_CONSISTENT))) {
										temppros.setProperty(fimParam.key, fimParam.value);
									}
								}
								ssMethodObj.setMethodArgs(temppros);
							}

							index++;
							ssmListObj.add(ssMethodObj);
						}
					}

					policyAttrInfo.setSecondarySnapshotMethods(ssmListObj);
					policyAttrInfo.setApplicationConsistent(wizard_.policyInfo.applicationConsistent);

				}
			} // for virtual machine
		} else if (wizard_.policyInfo.useHyperv) {
			StorageUnits = new String[] { wizard_.policyInfo.storageUnit };
			policyAttrInfo.setUseAlternateClientEnabled(false);
			policyAttrInfo.setUseDataMoverEnabled(false);
			policyAttrInfo.setIsUseHyperV(true);
			policyAttrInfo.setHyperVMachineName(wizard_.policyInfo.hypervName);
			policyAttrInfo.setDiscoverySupported(wizard_.policyInfo.isDiscoverySupported);
			policyAttrInfo.setVolumePools(new String[]{wizard_.policyInfo.volumePool});
			// method must be non-null here, or equalsIgnoreCase throws. Only the HV method keeps
			// the wizard's accelerator and BLIB choices.
			if (wizard_.policyInfo.method.equalsIgnoreCase("HV")) { //$NON-NLS-1$
				policyAttrInfo.setEnableAccelerator(wizard_.policyInfo.useAccelerator);
				policyAttrInfo.setBlockLevelIncrementalsEnabled(wizard_.policyInfo.useBLIB);
			} else {
				// BLIB and Accelerator are only used with the HV method
				policyAttrInfo.setEnableAccelerator(false);
				policyAttrInfo.setBlockLevelIncrementalsEnabled(false);
			}

		}

	// Everything in this block edits wizard_.policyInfo.methodArgs itself, creating it when null,
	// and that same Properties object is given to the attributes.
	if ((wizard_.policyInfo.method != null)) {
		policyAttrInfo.setSnapshotMethod(wizard_.policyInfo.method);
		if (wizard_.policyInfo.methodArgs == null) {
			wizard_.policyInfo.methodArgs = new java.util.Properties();
		}

		// max_snapshots is added only for these six method names, matched with exact case, and
		// only with instant recovery. For example, maxRetainedSnapshots 3 is stored as "3".
		if (((((wizard_.policyInfo.method.equals("FlashSnap")) || (wizard_.policyInfo.method.equals("vxvm"))) //$NON-NLS-1$ //$NON-NLS-2$
				|| (wizard_.policyInfo.method.equals("VVR")) || (wizard_.policyInfo.method.equals("VxFS_Checkpoint"))//$NON-NLS-1$ //$NON-NLS-2$
				|| (wizard_.policyInfo.method.equals("NAS_Snapshot"))) || wizard_.policyInfo.method.equals("OST_FIM")) //$NON-NLS-1$ //$NON-NLS-2$
				&& wizard_.policyInfo.useInstantRecovery) {
			wizard_.policyInfo.methodArgs.put("max_snapshots", Integer.toString(wizard_.policyInfo.maxRetainedSnapshots)); //$NON-NLS-1$
		}

		// "method" is removed for every method. HV also loses two keys and Hyper-V_v2 three,
		// matched ignoring case.
		wizard_.policyInfo.methodArgs.remove("method"); //$NON-NLS-1$
		if (wizard_.policyInfo.method.equalsIgnoreCase("HV")) { //$NON-NLS-1$
			wizard_.policyInfo.methodArgs.remove("snap_attr"); //$NON-NLS-1$
			wizard_.policyInfo.methodArgs.remove("prov_type"); //$NON-NLS-1$
		} else if (wizard_.policyInfo.method.equalsIgnoreCase("Hyper-V_v2")) { //$NON-NLS-1$
			wizard_.policyInfo.methodArgs.remove("drive_selection"); //$NON-NLS-1$
			wizard_.policyInfo.methodArgs.remove("hv_snapshot_consistency_level"); //$NON-NLS-1$
			wizard_.policyInfo.methodArgs.remove("snapact"); //$NON-NLS-1$
		}
			policyAttrInfo.setSnapshotMethodArgs(wizard_.policyInfo.methodArgs);
		}

		// Set last, so data classification here replaces the null set earlier, and the storage
		// unit reflects whichever branch ran.
		policyAttrInfo.setStorageUnits(StorageUnits);
		policyAttrInfo.setApplicationProtectionAttrs(wizard_.policyInfo.appProtectionValues);
		policyAttrInfo.setDataClassification(wizard_.policyInfo.dataClassification);

		policyInfo.setAttributes(policyAttrInfo);
		return policyInfo;
	}

	/**
	 * Creates a copy of a PolicyAttrInfo object through serialization, so the
	 * wizard can modify the copy without touching the original attributes.
	 * 
	 * @param policyAttr the attributes to copy
	 * @return the copy, or null if the copy failed
	 */
	public PolicyAttrInfo makeCopy(PolicyAttrInfo policyAttr) {

		// If serialization throws, the stack trace is printed and null is returned. Writing a null
		// attribute set also reads back null.
		Object obj = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(policyAttr);
			out.flush();
			out.close();

			// Reads from the bytes just written, so the result is a separate object graph from
			// policyAttr.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
			obj = in.readObject();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException exp) {

			exp.printStackTrace();
		}
		return (PolicyAttrInfo) obj;
	}

	/**
	 * Returns 0 when TIR is off, whatever move detection says: (false, true) gives 0. With TIR on
	 * it returns 1 without move detection and 2 with it.
	 */
	private int getTIROption(boolean trueImageRecovery, boolean tirMoveDetection) {
		int option = 0;
		if (trueImageRecovery) {
			if (tirMoveDetection)
				option = 2;
			else
				option = 1;
		}
		return option;
	}

	/**
	 * Keeps the label of the first type-0 unit and stops at the first type-2 unit. For example, [0
	 * "A", 0 "B"] gives "A", while [0 "A", 2] gives null. The result is also null when the
	 * provider is null or no type-0 unit exists.
	 */
	private String getSnapshotWizardStorageUnit(String serverName) {
		String storageUnit = null;
		String firstDiskUnit = null;

		StorageUnitDataProvider listStorageUnits = commandProxy_.refreshStorageUnitList(false, serverName, view_);

		if (listStorageUnits != null) {
			StorageUnitDataEnumeration e = listStorageUnits.enumerateStorageUnits();
			boolean removableMedia = false;
			if (e != null) {
				while (e.hasMoreElements()) {
					int type;
					IStorageUnitData unit = (IStorageUnitData) e.nextElement();
					if ((type = unit.getSUDataTypeID()) == 0) {
						if (firstDiskUnit == null)
							firstDiskUnit = unit.getLabel();
					} else if (type == 2) {
						// The first disk storage unit is only used when no
						// removable media storage unit exists

						removableMedia = true;
						break;
					}
				}
			}
			if (removableMedia == false) {
				storageUnit = firstDiskUnit;

			}
		}
		return storageUnit;
	}

	/**
	 * Collects the info from every node's model and sends them in one createInstanceGroups call.
	 * An empty list skips the call but counts as success, so the model update still runs with an
	 * empty array.
	 */
	private boolean addOracleInstanceGroups(String policyName, String serverName) {
		boolean isSuccess = true;
		OracleInstanceGroupNode[] clients = wizard_.getOracleInstanceGroups();
		OracleInstanceGroupsInfo instGrpInfos[] = new OracleInstanceGroupsInfo[clients.length];
		PolicyInfo policyObj = wizard_.getPolInfo();

		for (int i = 0; i < clients.length; i++) {
			instGrpInfos[i] = ((OracleInstanceGroupNodeInfoModel) clients[i].getModel()).getInfo();
		}
		try {
			if (instGrpInfos.length > 0)
				getPolicyPortal().createInstanceGroups(policyObj, instGrpInfos);
		} catch (PortalException e) {
			commandProxy_.showAddClientFailedMessage(LocalizedString.ADD_CLIENTS_FAILED_MSG, wizard_,
					LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE, e.getMessage(), e.getStatusCode());
			isSuccess = false;
		}

		if (isSuccess) {
			if (policyResources_.getPolicyModel() != null) {
				// update the model
				PolicyDelegate portalObj = (PolicyDelegate) getPolicyDelegate();
				// The delegate returns the full policy array, which the event carries. This helper
				// is the event source.
				PolicyInfo[] allPolicies = (PolicyInfo[]) portalObj.addInstanceGroup(policyObj, instGrpInfos);
				portalObj.fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this, allPolicies, policyObj,
						instGrpInfos, 1, false));
			}
		}
		return isSuccess;

	}

	/**
	 * Works like addOracleInstanceGroups, but for single instances: one createInstances call for
	 * all of them, skipped when empty.
	 */
	private boolean addOracleInstances(String policyName, String serverName) {
		boolean isSuccess = true;
		OracleInstanceNode[] clients = wizard_.getOracleInstances();
		OracleInstanceInfo instInfos[] = new OracleInstanceInfo[clients.length];
		PolicyInfo policyObj = wizard_.getPolInfo();

		for (int i = 0; i < clients.length; i++) {

			instInfos[i] = ((OracleInstanceNodeInfoModel) clients[i].getModel()).getInfo();
		}
		try {
			if (instInfos.length > 0)
				getPolicyPortal().createInstances(policyObj, instInfos);
		} catch (PortalException e) {
			isSuccess = false;
			commandProxy_.showAddClientFailedMessage(LocalizedString.ADD_CLIENTS_FAILED_MSG, wizard_,
					LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE, e.getMessage(), e.getStatusCode());
		}

		if (isSuccess) {
			if (policyResources_.getPolicyModel() != null) {
				// update the model
				PolicyDelegate portalObj = (PolicyDelegate) getPolicyDelegate();
				PolicyInfo[] allPolicies = (PolicyInfo[]) portalObj.addInstances(policyObj, instInfos);
				portalObj.fireInstanceEvent(
						new PolicyModelInstanceEvent(this, allPolicies, policyObj, instInfos, 1, false));
			}
		}
		return isSuccess;
	}

	/**
	 * Creates clients one call each. A failure shows a message for that client and the loop goes
	 * on, so later clients are still created. Any failure returns false and skips the model
	 * update.
	 */
	private boolean addClient(String policyName, String serverName) {
		boolean isSuccess = true;
		ClientNode[] clients = wizard_.getClients();
		ClientInfo clientInfos[] = new ClientInfo[clients.length];
		ClientInfo tempClientInfo = null;
		PolicyInfo policyObj = wizard_.getPolInfo();

		for (int i = 0; i < clients.length; i++) {
			try {
				tempClientInfo = populateClientInfo(clients[i]);
				getPolicyPortal().createClient(policyObj, tempClientInfo, false);
				// The array entry is filled only after the server accepted that client.
				clientInfos[i] = tempClientInfo;
			} catch (PortalException e) {
				commandProxy_.showAddClientFailedMessage(LocalizedString.ADD_CLIENTS_FAILED_MSG, wizard_,
						LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE, e.getMessage(), e.getStatusCode());
				isSuccess = false;
			}
		}

		if (isSuccess) {
			if (policyResources_.getPolicyModel() != null) {
				// update the model
				PolicyDelegate portalObj = (PolicyDelegate) getPolicyDelegate();
				PolicyInfo[] allPolicies = (PolicyInfo[]) portalObj.addClient(policyObj, clientInfos, false);
				portalObj.fireClientEvent(new PolicyModelClientEvent(this, allPolicies, policyObj, clientInfos,
						1, false));
			}
		}
		return isSuccess;
	}

	/**
	 * The client name comes from the node's toString; hardware and OS are copied from the node.
	 */
	private ClientInfo populateClientInfo(ClientNode clients) {
		ClientInfo clientInfo = new ClientInfo();
		clientInfo.setClientName(clients.toString());
		clientInfo.setHardware(clients.getHardware());
		clientInfo.setOS(clients.getOS());
		return clientInfo;

	}

	/**
	 * The selection infos are built before the emptiness check. Null or empty paths skip the
	 * server call and return true.
	 */
	private boolean addBackupSelections(String policyName, String serverName) {
		boolean isSuccess = true;
		BackupSelectionInfo backupSelectionInfos[] = null;
		String backupSelections[] = wizard_.getTrimmedBackupSelections();
		backupSelectionInfos = populateBackupSelectionInfo(populateFileNodes(backupSelections));
		PolicyInfo policyObj = wizard_.getPolInfo();

		if (backupSelections != null && backupSelections.length > 0) {
			try {
				getPolicyPortal().createBackupSelection(policyObj, backupSelectionInfos);
			} catch (PortalException e) {
				commandProxy_.showAddFileFailedMessage(LocalizedString.ADD_FILES_FAILED_MSG, wizard_, view_,
						LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE, e.getMessage(), e.getStatusCode());
				isSuccess = false;
			}
			if (isSuccess) {
				if (policyResources_.getPolicyModel() != null) {
					// update the model
					PolicyDelegate portalObj = (PolicyDelegate) getPolicyDelegate();
					PolicyInfo[] allPolicies = (PolicyInfo[]) portalObj.addBackupSelection(policyObj, backupSelectionInfos);
					portalObj.fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this, allPolicies, policyObj,
							backupSelectionInfos, 1));
				}
			}
		}
		return isSuccess;
	}

	/**
	 * One info per node, read from each node's FileNodeInfoModel.
	 */
	private BackupSelectionInfo[] populateBackupSelectionInfo(FileNode[] nodes) {
		BackupSelectionInfo backupSelections[] = new BackupSelectionInfo[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			backupSelections[i] = (BackupSelectionInfo) ((FileNodeInfoModel) nodes[i].getModel()).getInfo();
		}
		return backupSelections;
	}

	/**
	 * Null paths give an empty array, so populateBackupSelectionInfo then returns an empty array
	 * too.
	 */
	private FileNode[] populateFileNodes(String[] paths) {
		FileNode[] nodes = new FileNode[0];
		if (paths != null) {
			nodes = new FileNode[paths.length];
			for (int i = 0; i < nodes.length; i++) {
				nodes[i] = new FileNode(paths[i]);
			}
		}
		return nodes;
	}

	/**
	 * Adds up to five schedules, each followed by its window, and returns false at the first
	 * failure. Differential and cumulative share the incremental frequency, retention, start times
	 * and durations. One command of each kind is reused across all schedules.
	 */
	private boolean addSchedules(String policyName, String serverName) {

		AddScheduleCommand addScheduleCommand = new AddScheduleCommand();
		ChangeScheduleWindowCommand changeScheduleWindowCommand = new ChangeScheduleWindowCommand();

		long[] scheduledSnapshotStartTimes = wizard_.getScheduledSnapshotStartTimes();
		long[] scheduledSnapshotDurations = wizard_.getScheduledSnapshotDurations();
		long[] scheduledFullStartTimes = wizard_.getScheduledFullStartTimes();
		long[] scheduledFullDurations = wizard_.getScheduledFullDurations();
		long[] scheduledIncrementalStartTimes = wizard_.getScheduledIncrementalStartTimes();
		long[] scheduledIncrementalDurations = wizard_.getScheduledIncrementalDurations();
		long[] scheduledArchiveStartTimes = wizard_.getScheduledArchiveStartTimes();
		long[] scheduledArchiveDurations = wizard_.getScheduledArchiveDurations();

		// Create snapshot schedule
		if (wizard_.isInstantRecoverySelected()) {
			// Only the snapshot schedule passes the wizard's disk-only flag; all the others pass
			// false.
			if ((!addSchedule(addScheduleCommand, policyName, serverName,
					LocalizedString.WIZ_SNAPSHOT_SCHEDULE_NAME, 0,
					wizard_.getDiskOnlyBackup(), wizard_.getSnapshotFrequency(),
					wizard_.getSnapshotRetentionLevel())))
				return false;
			if (!setScheduleWindow(changeScheduleWindowCommand, policyName, serverName,
					LocalizedString.WIZ_SNAPSHOT_SCHEDULE_NAME, scheduledSnapshotStartTimes,
					scheduledSnapshotDurations))
				return false;
		}

		if (wizard_.policyInfo.full) {
			if ((!addSchedule(addScheduleCommand, policyName, serverName, LocalizedString.WIZ_FULL_SCHEDULE_NAME,
					0, false, wizard_.getFullFrequency(),
					wizard_.getFullRetentionLevel())))
				return false;
			if (!setScheduleWindow(changeScheduleWindowCommand, policyName, serverName,
					LocalizedString.WIZ_FULL_SCHEDULE_NAME, scheduledFullStartTimes, scheduledFullDurations))
				return false;
		}
		if (wizard_.policyInfo.differential) {
			if ((!addSchedule(addScheduleCommand, policyName, serverName,
					LocalizedString.WIZ_DIFFERENTIAL_SCHEDULE_NAME, 1, false,
					wizard_.getIncrementalFrequency(), wizard_.getIncrementalRetentionLevel())))
				return false;
			if (!setScheduleWindow(changeScheduleWindowCommand, policyName, serverName,
					LocalizedString.WIZ_DIFFERENTIAL_SCHEDULE_NAME, scheduledIncrementalStartTimes,
					scheduledIncrementalDurations))
				return false;
		}
		if (wizard_.policyInfo.cumulative) {
			if ((!addSchedule(addScheduleCommand, policyName, serverName, LocalizedString.WIZ_CUMULATIVE_SCHEDULE_NAME,
					4, false, wizard_.getIncrementalFrequency(),
					wizard_.getIncrementalRetentionLevel())))
				return false;
			if (!setScheduleWindow(changeScheduleWindowCommand, policyName, serverName,
					LocalizedString.WIZ_CUMULATIVE_SCHEDULE_NAME, scheduledIncrementalStartTimes,
					scheduledIncrementalDurations))
				return false;
		}
		if (wizard_.policyInfo.archive) {
			if ((!addSchedule(addScheduleCommand, policyName, serverName,
					LocalizedString.WIZ_ARCHIVE_REDO_SCHEDULE_NAME, 5, false,
					wizard_.getArchiveFrequency(), wizard_.getArchiveRetentionLevel())))
				return false;
			if (!setScheduleWindow(changeScheduleWindowCommand, policyName, serverName,
					LocalizedString.WIZ_ARCHIVE_REDO_SCHEDULE_NAME, scheduledArchiveStartTimes,
					scheduledArchiveDurations))
				return false;
		}

		return true;

	}

	/**
	 * scheduleType indexes the rule's multiplexing defaults, so type 4 reads
	 * schedMaxMPXDefaults[4]. Retention is wrapped as a one-element array. On failure the message
	 * shows the schedule name and the command's return code and error text.
	 */
	private boolean addSchedule(AddScheduleCommand addScheduleCommand, String policyName, String serverName,
			String scheduleName, int scheduleType, boolean diskOnly, long frequency, int retention) {

		ClassAttributeRule rule = wizard_.getClassAttributeRule();
		int mpx = rule.schedMaxMPXDefaults[scheduleType];

		if (!commandProxy_.execAddOrChangeSchedule(
				new ScheduleObject(addScheduleCommand, null, serverName, policyName, scheduleName, scheduleType, false,
						false, diskOnly, new int[] { retention }, frequency, null, null, 0, null, mpx, rule, false,
						null, null, null, null, null, null, false, false, false, null, view_, attributesNode_),
				policyResources_, wizard_.getPolInfo())) {
			String[] args = new String[] { scheduleName, String.valueOf(addScheduleCommand.returnCode),
					addScheduleCommand.commandErrorMessage };
			showError(view_, SharedUtil.format(LocalizedString.ADD_NAMED_SCHEDULE_FAILED_MSG, args),
					LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);

			return false;
		}

		return true;
	}

	private boolean setScheduleWindow(ChangeScheduleWindowCommand changeScheduleWindowCommand, String policyName,
			String serverName, String scheduleName, long[] startTimes, long[] durations) {

		// The start times and durations are passed to the proxy unchanged. Error details are read
		// from the command object the caller supplied.
		if (!commandProxy_.execChangeScheduleWindow(serverName, policyName, scheduleName, startTimes, durations,
				wizard_, attributesNode_, wizard_.getPolInfo(), policyResources_)) {
			String[] args = new String[] { scheduleName, String.valueOf(changeScheduleWindowCommand.returnCode),
					changeScheduleWindowCommand.commandErrorMessage };
			showError(view_, SharedUtil.format(LocalizedString.CHANGE_NAMED_SCHEDULE_WINDOW_FAILED_MSG, args),
					LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
			return false;
		}

		return true;
	}

	/**
	 * Runs after the worker finishes and does nothing when policyInfo is null. For a valid policy
	 * it restarts the wizard if restart is allowed and the user confirms, and otherwise dismisses
	 * it. For an invalid policy it deletes the policy by name.
	 */
	private void finish() {
		Runnable doRun = new Runnable() {
			public void run() {
				if (wizard_.policyInfo != null) {
					if (wizard_.policyInfo.policyIsValid) {
						if (wizard_.allowRestartInBackupPolicyWizard) {
							if (commandProxy_.confirmOperation(view_, LocalizedString.ASK_IF_WIZARD_RESTART_MSG,
									LocalizedString.BPM_WIZARD_TITLE)) {
								// Restarts with an empty string argument.
								wizard_.restart(""); //$NON-NLS-1$
							} else {
								dismissSnapshotWizard();
							}
						} else {
							dismissSnapshotWizard();
						}
					} else {
						deletePolicy(wizard_.policyInfo.policyName);
					}
				}
			}
		};

		EventQueue.invokeLater(doRun);
	}

	/**
	 * The dialog is posted to the event queue so that steps running on the worker thread can
	 * report errors. The view, message and title are captured as finals.
	 */
	private void showError(final BackupPoliciesView view, final String errorMessage, final String title) {
		Runnable doRun = new Runnable() {
			public void run() {
				ErrorDisplayUtil.showErrorMessage(view, errorMessage, title);
			}
		};
		EventQueue.invokeLater(doRun);
	}

}

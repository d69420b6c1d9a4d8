package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.util.Date;
import java.util.List;
import vrts.common.utilities.Util;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.common.ClassTypeComboBox;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Panel that edits a policy's attributes and decides whether they differ from the stored
 * AttributesNode.
 */
public class EditAttributesPanel extends ClassVariableEditPanel
	implements
		AttributesEditor,
		LocalizedString,
		BackupPoliciesConstants,
		IPreferredServerProvider,
		EditClassTabPanel,
		NBUHelpConstants,
		SnapshotParameterProvider,
		IDataClassificationSelectionProvider,
		ClassAttributeRule.PolicyAttributes,
		FrozenImageConstants,
		vrts.nbu.admin.LocalizedConstants,
		vrts.nbu.LocalizedConstants {
	/**
	 * -1 until a class type is selected, matching the value getClassType returns when there is
	 * none.
	 */
	private int selectedClassType = -1;
	private ClassTypeComboBox classTypeComboBox;
	private InnerStorageUnitComboBox classStorageUnitComboBox;
	private List<SecondarySnapshotMethod> secondarySnapshotMethods;
	private PreferredServerEditor preferredServerEditor;

	/** Indicates if we are dealing with Residence Storage Service */
	private boolean m_isResSS = false;

	// implementing AttributesEditor interface
	public boolean haveAttributesChanged(AttributesNode node) {
		boolean result = false;
		if (node != null) {
			int newClassType = getClassType();
			// check for change in class type
			if (newClassType != node.getClassType() && newClassType >= 0) {
				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(
						DEBUG_LEVEL,
						"haveAttributesChanged(): new class type");
				result = true;
			}
			// check for new storage unit
			else if (BackupPoliciesUtil.areStorageUnitsDifferent(
				getStorageUnits(),
				node.getStorageUnits())) {
				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(
						DEBUG_LEVEL,
						"hasScheduleChanged(): new storage unit");
				result = true;
			}
			// check for residence storage service creation state
			else if (node.isResidenceSS() != isResidenceSS()) {
				result = true;
			}
			// check for new volume pool
			else if (
				BackupPoliciesUtil.areVolumePoolsDifferent(
					getVolumePools(),
					node.getVolumePools())) {
				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(
						DEBUG_LEVEL,
						"haveAttributesChanged(): new  pool(s)");
				result = true;
			}
			// check for new share group
			else if (
				BackupPoliciesUtil.areShareGroupsDifferent(
					getShareGroups(),
					node.getShareGroups())) {
				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(
						DEBUG_LEVEL,
						"haveAttributesChanged(): new  share group(s)");
				result = true;
			}
			// check for new job checkpoint restart state
			else if (getCheckpointRestart() != node.getCheckpointRestart()) {
				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(
						DEBUG_LEVEL,
						"haveAttributesChanged(): new checkpoint restart state");
				result = true;
			}
			// check data classification
			else {
				String newDataClass = getDataClassification();
				// Null on either side is mapped to "*NULL*", so two nulls compare equal and null
				// against a value differs.
				if (newDataClass == null) {
					newDataClass = "*NULL*";
				}
				String oldDataClass = node.getDataClassification();
				if (oldDataClass == null) {
					oldDataClass = "*NULL*";
				}
				if (!newDataClass.equals(oldDataClass)) {
					if (Debug.doDebug(DEBUG_LEVEL))
						debugPrintln(
							DEBUG_LEVEL,
							"haveAttributesChanged(): new Data Classification");
					result = true;
				}
				// check for new checkpoint restart interval
				else if (
					getCheckpointRestartInterval()
						!= node.getCheckpointRestartInterval()) {
					if (Debug.doDebug(DEBUG_LEVEL))
						debugPrintln(
							DEBUG_LEVEL,
							"haveAttributesChanged(): new checkpoint restart interval");
					result = true;
				}
				// priority
				else {
					try {
						int newPriority = this.getPriority();
						int nodePriority = node.getPriority();
						if (newPriority != nodePriority) {
							if (Debug.doDebug(DEBUG_LEVEL))
								debugPrintln(
									DEBUG_LEVEL,
									"haveAttributesChanged(): new priority");
							result = true;
						}
					}
					catch (NumberFormatException nfe) {
						if (rule != null) {
							// if rule is not null invalid text was entered in
							// control
							result = true;
						}
					}
					// The later checks run only if the priority check found nothing.
					if (!result) {
						// check for max jobs per class
						if (this.getMaxJobsPerClass()
							!= node.getMaxJobsPerClass()) {
							if (Debug.doDebug(DEBUG_LEVEL))
								debugPrintln(
									DEBUG_LEVEL,
									"haveAttributesChanged(): new max jobs per class");
							result = true;
						}
						else if (
							this.getExchangeDatabaseBackupSrc()
								!= node.getExchangeDbBackupSrc()) {
							if (Debug.doDebug(DEBUG_LEVEL))
								debugPrintln(
									DEBUG_LEVEL,
									"haveAttributesChanged(): exchange db backup source per class");
							result = true;
						}
						else {
							// keyword phrase
							String keyword = getKeywordPhrase();
							if (keyword == null) {
								keyword = "";
							}
							keyword = keyword.trim();
							String oldKeyword = node.getKeywordPhrase();
							if (oldKeyword == null) {
								oldKeyword = "";
							}
							if (!keyword.equals(oldKeyword)) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new keyword phrase "
											+ keyword
											+ ", old keyword = "
											+ oldKeyword);
								result = true;
							}
							// check active state
							else if (getActive() != node.getActive()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new active state");
								result = true;
							}
							// check new follow NFS mounts state
							else if (getFollowNFS() != node.getFollowNFSMounts()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new follow NFS state");
								result = true;
							}
							// check new cross mount points state
							else if (
								getCrossMountPoints()
									!= node.getCrossMountPoints()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new cross mount points state");
								result = true;
							}
							// check for new bare metal restore flag
							else if (
								getBareMetalRestore()
									!= node.getBareMetalRestore()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): bare metal restore flag ");
								result = true;
							}
							// check new true image recovery state
							else if (
								getTrueImageRecovery()
									!= node.getTrueImageRecovery()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new true image recovery state");
								result = true;
							}
							// check new true image recovery move detection
							else if (
								getTIRMoveDetection()
									!= node.getTIRMoveDetection()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new true image recovery move detection state");
								result = true;
							}
							// check for new compression state
							else if (
								getCompression() != node.getCompression()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new compression state");
								result = true;
							}
							// check for new encryption state
							else if (
								ClassAttributeRule.encryptionIntToBoolean(
									getEncryption())
									!= ClassAttributeRule
											.encryptionIntToBoolean(
										node.getEncryption())) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new encryption state");
								result = true;
							}
							// check for new blevel incremental state
							else if (
								getBlockLevelIncr()
									!= node.getBlockLevelIncr()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new bli state");
								result = true;
							}
							// check for new concurrent data streams
							else if (
								getConcurrentDataStreams()
									!= node.getConcurrentDataStreams()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new concurrent data streams state");
								result = true;
							}
							// check for new IFRFR state
							else if (getIFRFR() != node.getIfrfr()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new IFRFR state");
								result = true;
							}
							// check for new granular restore flag state
							else if (
								isGranularRestore()
									!= node.isGranularRestore()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new share point granular restore state");
								result = true;
							}
							// check for Enable Accelerator state
							else if (
								isEnableAccelerator()
									!= node.isEnableAccelerator()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new Enable Accelerator state");
								result = true;
							}
							// check for Optimized backup state
							else if (
								isOptimizedBackup()
									!= node.isOptimizedBackup()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new Optimized backup state");
								result = true;
							}
							// check for new frozen image state
							else if (
								getFrozenImage() != node.getFrozenImage()
									&& newClassType == 40
									&& getRetainSnapshots()
											!= node.getRetainSnapshots()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new frozen image state");
								result = true;
							}
							// check for new retain snapshots state
							else if (
								getRetainSnapshots()
									!= node.getRetainSnapshots()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new retain snapshots state");
								result = true;
							}
							// check for new off-host backup state
							else if (
								getOffhostBackup() != node.getOffhostBackup()) {
								if (Debug.doDebug(DEBUG_LEVEL))
									debugPrintln(
										DEBUG_LEVEL,
										"haveAttributesChanged(): new off-host backup state");
								result = true;
							}
							else {
								// check for new use alternate client state
								boolean useAlternateClient =
									getUseAlternateClient();
								if (useAlternateClient != node
										.getUseAlternateClient()) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new use alternate client state");
									return true;
								}
								// check for new alternate client name
								else if (
									useAlternateClient
										&& !Util.equal(
											getAlternateClient(),
											node.getAlternateClientName())) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new alternate client name");
									return true;
								}
								// check for new use data mover state
								boolean useDataMover = getUseDataMover();
								if (useDataMover != node.getUseDataMover()) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new use data mover state");
									return true;
								}
								// check for new data mover type
								else if (
									getDataMoverType() != node
											.getDataMoverType()
										&& useDataMover) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new data mover type");
									return true;
								}

								// check for new use VMWare machine state
								boolean useVirtualMachine = isUseVirtualMachine();
								if (useVirtualMachine != node
										.isUseVirtualMachine()) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new use virtual machine state");
									return true;
								} // check for VM Proxy Server name
								else {
									// For class type 40, the proxy server name is compared only
									// once the VM panel reports tabLoadComplete. For other class
									// types it is compared directly, and only when a virtual
									// machine is used.
									if (selectedClassType != 40) {
										if (useVirtualMachine
											&& !Util.equal(
												getVMProxyServerName(),
												node.getVMProxyServerName())) {
											if (Debug.doDebug(DEBUG_LEVEL))
												debugPrintln(
													DEBUG_LEVEL,
													"haveAttributesChanged(): new VM Proxy server name");
											return true;
										}
									}
									else if (view instanceof EditClassDialog) {
										EditVMWarePanel editVMPanel =
											((EditClassDialog) view)
													.getVMPanel();

										if (editVMPanel.tabLoadComplete) {
											if (useVirtualMachine
												&& !Util.equal(
													getVMProxyServerName(),
													node.getVMProxyServerName())) {
												if (Debug.doDebug(DEBUG_LEVEL))
													debugPrintln(
														DEBUG_LEVEL,
														"haveAttributesChanged(): new VM Proxy server name");
												return true;
											}
										}
									}
								}

								// check for new use Hyper-V machine state
								if (this.isUseHyperVMachine() != node
										.isUseHyperVMachine()) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged():use HyperV Machine ");
									return true;
								}
								// check for new Hyper-V Proxy machine name
								// state
								else if (
									this.isUseHyperVMachine()
										&& getHyperVMachineName() != null
										&& node.getHyperVMachineName() != null
										&& !Util.equal(
											getHyperVMachineName().trim(),
											node.getHyperVMachineName().trim())) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged():use HyperV Machine name ");
									return true;
								}
								// check for new snapshot method
								else if (
									BackupPoliciesUtil
											.areSnapshotMethodsDifferent(
										getSnapshotMethod(),
										node.getSnapshotMethod())) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new snapshot method");
									return true;
								}
								// check for new snapshot method args
								else if (
									BackupPoliciesUtil
											.areSnapshotMethodArgsDifferent(
										getSnapshotMethodArgs(),
										node.getSnapshotMethodArgs())) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new snapshot method args");
									return true;
								}
								// check for new ignore client direct state
								else if (
									getIgnoreClientDirect()
										!= node.getIgnoreClientDirect()) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new ignore client direct state");
									return true;
								}
								// check for new secondary snapshot method args
								else if (
									secondarySnapshotMethods != null
										&& node.getSecondarySnapshotMethods() != null
										&& !node.getSecondarySnapshotMethods()
												.equals(
													secondarySnapshotMethods)) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(DEBUG_LEVEL,
												"haveAttributesChanged(): new secondary snapshot method args");
									return true;
								}
								// check for changed preferred servers
								else if (havePreferredServersChanged()) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(DEBUG_LEVEL,
												"haveAttributesChanged(): preferred servers change");
									return true;
								}

								else {
									// we are not on this panel, this policy
									// supports application protection attributes
									// and there has been a change
									if (!this.isVisible()
										&& view instanceof EditClassDialog) {
										EditVMWarePanel editVMPanel =
											((EditClassDialog) view)
													.getVMPanel();
										if (editVMPanel != null) {
											if (editVMPanel.tabLoadComplete) {
												// Handle the Application
												// Protection Attributes of
												// EditVMWarePanel
												if (BackupPoliciesUtil
														.areApplicationProtectionAttrsDiff(
															getApplicationProtectionAttrs(),
															node.getApplicationProtectionAttrs())) {
													if (Debug.doDebug(DEBUG_LEVEL))
														debugPrintln(DEBUG_LEVEL,
																"haveAttributesChanged(): new Application Protocol Attributes");
													return true;
												}
											}
										}
									}
								}
								// now check Oracle pane if it's supposed to be
								// visible
								if (!this.isVisible()
									|| (newClassType == 4))
								{
									if (view instanceof EditClassDialog) {
										EditOracleRMANAttributesPanel editOrPanel =
											((EditClassDialog) view)
													.getOracleAttributesPanel();
										if (editOrPanel
												.hasAttributesChanged()) {
											if (Debug.doDebug(DEBUG_LEVEL))
												debugPrintln(
													DEBUG_LEVEL,
													"haveAttributesChanged(): new Oracle RMAN Attributes");
											return true;
										}
									}
								}
								// now check SQL pane if it's supposed to be
								// visible
								if (!this.isVisible()
									|| (newClassType == 15))
								{
									if (view instanceof EditClassDialog) {
										EditSqlAttributesPanel editSqlPanel =
											((EditClassDialog) view)
													.getSqlAttributesPanel();
										if (editSqlPanel
												.haveAttributesChanged()) {
											if (Debug.doDebug(DEBUG_LEVEL))
												debugPrintln(
													DEBUG_LEVEL,
													"haveAttributesChanged(): new Microsoft SQL Attributes");
											return true;
										}
									}
								}
								// effective date
								Date oldDate = node.getEffectiveDate();
								Date newDate = getEffectiveDate();
								long oldDateValue =
									oldDate != null
										? oldDate.getTime() : 0;
								oldDateValue =
									java.lang.Math.max(0, oldDateValue)
											/ 1000L;
								long newDateValue =
									newDate != null
										? newDate.getTime() : 0;
								newDateValue =
									java.lang.Math.max(0, newDateValue)
											/ 1000L;

								if (oldDateValue != newDateValue
									&& rule != null
									&& rule.effectiveDateEditable) {
									if (Debug.doDebug(DEBUG_LEVEL))
										debugPrintln(
											DEBUG_LEVEL,
											"haveAttributesChanged(): new effective date,"
												+ " old date: "
												+ oldDate
												+ ", new date: " + newDate);
									result = true;
								}
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns false when either the node's list or the editor's list is null, so only two non-null
	 * lists that differ count. preferredServerEditor must be set before this is called.
	 */
	public boolean havePreferredServersChanged() {
		if (getAttributesNode().getPreferredExchangeServers() != null
			&& preferredServerEditor.getPreferredServers() != null
			&& !compareVectors(
				getAttributesNode().getPreferredExchangeServers(),
				preferredServerEditor.getPreferredServers())) {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(
					DEBUG_LEVEL,
					"haveAttributesChanged(): preferred servers list has changed for policy.");
			}
			return true;
		}
		return false;
	}

	/**
	 * The class type list is rebuilt here because getClassType and setClassType depend on the
	 * rules.
	 */
	public void setRules(ClassAttributeRules rules) {
		super.setRules(rules);
		initializeClassTypes();
	}

	// implementing AttributesEditor interface
	public int getClassType() {

		// Stays -1 while no rules are set.
		int classType = -1;
		if (rules != null) {
			classType =
				rules
					.getClassType((String) classTypeComboBox.getSelectedItem());
		}
		return classType;
	}

	// implementing AttributesEditor interface
	public void setClassType(int classType) {
		this.setClassType(classType, true);
	}

	/**
	 * With no rules the combo box is given a null selection. The notify flag goes on to
	 * setSelectedClassType.
	 */
	void setClassType(int classType, boolean notify) {
		String classTypeString = null;
		if (rules != null) {
			classTypeString = rules.getClassTypeStringFromList(classType);
		}
		classTypeComboBox.changeSelection(classTypeString, true);
		setSelectedClassType(classType, notify);
	}

	// implements AttributesEditor
	public String[] getStorageUnits() {
		// Always a one-element array. A null element means any available storage unit.
		return new String[] { getStorageUnit()};
	}

	private String getStorageUnit() {
		String storageUnit = null;

		IStorageUnitData selectedObject =
			(IStorageUnitData) classStorageUnitComboBox.getSelectedItem();

		if (null != selectedObject) {
			storageUnit = selectedObject.getLabel();

			// The "any available" entry is reported as null, not as its label.
			if (storageUnit.equals(ANY_AVAILABLE_STRING)) {
				storageUnit = null;
			}
		}

		return storageUnit;
	}

	// implements AttributesEditor
	protected void setStorageUnits(String[] storageUnits) {
		// A null or empty array selects any available unit. More than one unit is rejected with a
		// message on standard output, and the current selection is kept.
		int numberOfUnits = (storageUnits == null) ? 0 : storageUnits.length;

		if (numberOfUnits > 1) {
			// multiple storage units are not supported
			System.out.println(CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG);
		}
		else {
			setStorageUnit((numberOfUnits == 0) ? null : storageUnits[0]);
		}
	}

	/**
	 * The name is looked up as a storage service when m_isResSS is set, and as a storage unit
	 * otherwise. An unknown name falls back to any available.
	 */
	private void setStorageUnit(String storageUnit) {
		IStorageUnitData stuData = null;
		if (storageUnit == null) {
			stuData = ANY_AVAILABLE_DATA;
		}
		else if (!m_isResSS) {
			stuData = getStorageUnit(storageUnit);
		}
		else {
			stuData = getStorageService(storageUnit);
		}
		if (null == stuData) {
			stuData = ANY_AVAILABLE_DATA;
		}

		isSLPSnapDupeType();

		// Dependent controls are refreshed only for a named unit. For null they are left as they
		// are.
		if (storageUnit != null) {
			enableSnapshotBackup();
			enableRetainSnapshots();
			setCheckpointRestart(selectedClassType);
			setTrueImageRecovery(selectedClassType);
			setEnabledConcurrentDataStreams();
		}

		classStorageUnitComboBox.setSelectedItem(stuData);
		setSelectedStorageUnit(stuData);
	}

	public void setStorageUnitProvider(StorageUnitDataProvider provider) {
		super.setStorageUnitProvider(provider);
	}

	protected void setEnabledStorageUnit() {
		// Editable only when a rule is set and it allows editing the storage unit.
		boolean enabled =
			(rule != null) && rule.classStorUnitEditable ? true : false;
		this.setEnabledStorageUnit(enabled);
	}

}

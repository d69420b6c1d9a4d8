/*
 * Provides a policy-wizard page where the user can turn on snapshot backup for a virtual machine
 * policy, adjust its snapshot options through an Advanced dialog, and choose a data
 * classification, a storage unit or lifecycle policy, and a volume pool. On its first display the
 * page loads the classification names from the server portal, the storage units and lifecycle
 * policies from the wizard, and the volume pools, then fills the three combos. Ticking the
 * checkbox narrows the storage list and seeds a snapshot description, and the Advanced dialog
 * edits that description in place. The inner listeners share the combos, selectedSnapshotInfo and
 * appConsistentBackup. When the user moves on, canShowNext copies everything into
 * wizard.policyInfo.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.Border;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolFilterFactory;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationEvent;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationModelAdapter;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationDelegate;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.dto.AnyAvailableStorageUnitData;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.dialogs.attributes.SnapshotOptionsDlg;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;
import vrts.nbu.admin.sumgmt2.StorageIconUtility;
import vrts.nbu.admin.sumgmt2.StorageServiceData;
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Wizard page whose controls are laid out on a GridBagLayout through the inherited addTo and
 * addHeader helpers.
 */
public class BPMWizVMRDBackupPage	extends BackupPoliciesWizardPage
									implements LocalizedString, BackupPoliciesConstants, BackupPoliciesWizardConstants,LocalizedConstants {
	
	/**
	 * The snapshot method whose parameters fetchDisplayParams looks up. The Advanced dialog also
	 * preselects it when no snapshot has been chosen yet.
	 */
	private static final String VM_HARDWARE_SNAPSHOT_METHOD = "OST_FIM";
	/**
	 * Integer defaults may carry a prefix before this separator. parseDefaultValues keeps only the
	 * text after the first one, so "2:7" becomes "7", and processButtonAction blanks such values
	 * in its temporary copy.
	 */
	private static final String DEFAULT_FIM_VALUE_SEPERATOR = ":";
	/**
	 * Static and reassigned by every constructor using that wizard's server name. It is always the
	 * first storage combo entry, and canShowNext treats its selection as meaning no specific
	 * storage unit.
	 */
	private static AnyAvailableStorageUnitData ANY_AVAILABLE_DATA = null;
	private JVCheckBox snapshotBackup;
	private JVCheckBox retainSnapshotBackup;
	private JPanel retainPanel;	
	private SnapshotOptionsDlg snapshotOptionsDialog = null;
	private AdvancedSnapshotOptionsEditor snapshotOptionEditor = null;
	private LightComboBox dataClassificationCombo, storageUnitCombo, volumePoolCombo;
	private SnapshotInfo selectedSnapshotInfo;
	private FimMethodInfo[] allFimMethodInfos;
	private String[] allSnapshotMethods;
	/**
	 * Filled by the data-classification fetch callback. provideDataClassificationList guarantees
	 * it is never empty when read.
	 */
	private List<String> vDCNames = new ArrayList<String>();
	/**
	 * Marker compared with a lifecycle policy's data classification. Policies carrying it match
	 * the "no classification" choice in addSLPs2ComboBox.
	 */
	private static final String NULL_POINTER = "*NULL*";
	private IStorageUnitData[] storageUnitList = null;
	private IStorageUnitData[] slpList = null;
	private String[] volumePoolList = null;
	protected HelpTopicInfo helpTopicInfo = null;
	/**
	 * -1 while snapshot backup is off, and set to 1 when the checkbox is ticked. A successful OK
	 * in the dialog replaces it with the parsed application-consistent value, and canShowNext
	 * copies it into policyInfo.applicationConsistent.
	 */
	private int appConsistentBackup = -1;
	/**
	 * Template appended by fetchDisplayParams when the hardware snapshot method's parameters lack
	 * an application-consistent entry, so the dialog always offers that option.
	 */
	private static final FrozenImageParameter OST_APP_CONSISTENT_PARAM = new FrozenImageParameter(FrozenImageAgent.KEY_APPLICATION_CONSISTENT,
																		FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO, 
																		FrozenImageLocalizedStrings.KEY_SNAP_APPLICTAION_CONSISTENT,
																		"enabled_disabled_type_list");
	
	/**
	 * Controls are built before ANY_AVAILABLE_DATA is assigned. No combo items are added until
	 * pageShown, so the entry already exists by the time it is inserted.
	 */
	public BPMWizVMRDBackupPage(int id, BackupPoliciesWizard wizard) {
		super(id, wizard);
		this.wizard = wizard;		
		createControls();
		ANY_AVAILABLE_DATA = new AnyAvailableStorageUnitData(wizard.getUIArgumentSupplier().getServerName());
	}
	
	/**
	 * Builds two regions. The first is a row holding the snapshot checkbox and the Advanced
	 * button; the hidden retain checkbox is created but not placed. The second is an etched,
	 * titled destination panel with label/combo rows for classification, storage unit and volume
	 * pool.
	 */
	private void createControls() {
		int gridy = addHeader(WIZ_VMWARE_RD_HEADER,	WIZ_VMWARE_RD_SUBHEADER);
		
		snapshotBackup = new JVCheckBox(USE_RD_LABEL);
		snapshotBackup.addActionListener(new SnapshotBackupCheckboxActionListner());
		retainPanel = new JPanel(new GridBagLayout());
		addTo(retainPanel, snapshotBackup, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,GridBagConstraints.HORIZONTAL,new Insets(5, 10, 0, 0), 0);
		retainSnapshotBackup = new JVCheckBox(ENABLE_RD_RETAIN_SNAPSHOT_LABEL);
		retainSnapshotBackup.setEnabled(false);
		retainSnapshotBackup.setVisible(false);

		snapshotOptionEditor = new AdvancedSnapshotOptionsEditor();
		// The Advanced button stays disabled until the checkbox listener enables it on selection.
		snapshotOptionEditor.getButton().setEnabled(false);		
		addTo(retainPanel, snapshotOptionEditor.getButton(), 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(0, 0, 0, 0), 0);	
		addTo(this, retainPanel, 0, gridy++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,GridBagConstraints.HORIZONTAL,new Insets(0, 20, 0, 15), 0);
		
		JPanel destinationPanel = new JPanel(new GridBagLayout());
		Border etchedBorder = BorderFactory.createEtchedBorder();		
		destinationPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder, DESTINATION_LABEL));	
		addTo(this, destinationPanel, 0, gridy++, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5, 10, 0, 10), 0);
		
		// The destination panel has its own grid, so row numbering restarts at 0 inside it after
		// the outer row counter is saved.
		int tempGridY = gridy; gridy = 0;
		JVLabel lblDataClassification = new JVLabel(CLASS_DATA_CLASSIFICATION_LABEL);
		addTo(destinationPanel,lblDataClassification, 0, gridy,1, 1, 0.2, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0);	
		dataClassificationCombo = new LightComboBox();
		dataClassificationCombo.addActionListener(new DataClassificationChangeActionListner());
		addTo(destinationPanel,dataClassificationCombo, 1, gridy++,1, 1, 0.8, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 10), 0);
		lblDataClassification.setLabelFor(dataClassificationCombo);
		
		// Without the license, the classification combo is greyed out. addSLPs2ComboBox checks the
		// same license, so lifecycle policies are listed only when licensed.
		boolean license = ABOLicenseVerifier.isABOLicensed(wizard.getUIArgumentSupplier()); 
		dataClassificationCombo.setEnabled(license);
		lblDataClassification.setEnabled(license);
		
		JVLabel lblPolicyStorage = new JVLabel(CLASS_STORAGE_UNIT_LABEL);
		addTo(destinationPanel,lblPolicyStorage, 0, gridy,1, 1, 0.2, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0);	
		storageUnitCombo = new LightComboBox();
		storageUnitCombo.addActionListener(new StorageUnitChangeActionListner());
		storageUnitCombo.setRenderer(new ComboboxIconRenderer());
		addTo(destinationPanel,storageUnitCombo, 1, gridy++,1, 1, 0.8, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 10), 0);		
		lblPolicyStorage.setLabelFor(storageUnitCombo);
		
		JVLabel lblPolicyVolumnPool = new JVLabel(CLASS_VOLUME_POOL_LABEL);
		addTo(destinationPanel,lblPolicyVolumnPool, 0, gridy, 1, 1, 0.2, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0);
		volumePoolCombo = new LightComboBox();
		lblPolicyVolumnPool.setLabelFor(volumePoolCombo);
		addTo(destinationPanel,volumePoolCombo, 1, gridy++,1, 1, 0.8, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 10), 0);		
	}

	/**
	 * Chooses between two fixed page ids depending on whether the policy targets Hyper-V.
	 */
	public int getNextPanel() {
		if (!wizard.policyInfo.useHyperv) {
			return 29;
		} else {
			return 30;
		}
	}

	public int getPreviousPanel() {
		return 28;
	}
	
	/**
	 * The loading steps run only once. Their order matters: the classification combo must hold a
	 * selection before addStuSlp2ComboBox, because addSLPs2ComboBox reads that selection. Volume
	 * pools are appended without clearing, so they must not be loaded twice. The busy indicator is
	 * also cleared by the fetch callbacks.
	 */
	protected void pageShown() {
		wizard.showBusy(true);
		if(firstTimeShown) {
			fetchDataClassificationList(wizard.getUIArgumentSupplier());
			addDataClassificationToComboBox();
			loadStuNSlpObjects();
			addStuSlp2ComboBox();
			populateVolumePools();
			allFimMethodInfos = fetchFIMMethods();
			firstTimeShown = false;
		}
		// For Hyper-V the whole checkbox row is hidden, including the Advanced button, so snapshot
		// backup cannot be chosen there.
		retainSnapshotBackup.setVisible(!wizard.policyInfo.useHyperv);
		retainPanel.setVisible(!wizard.policyInfo.useHyperv);
		wizard.showBusy(false);
	}

	private void loadStuNSlpObjects() {
		storageUnitList = wizard.getStorageUnitAndGroupObjectList();
		slpList = wizard.getSLPObjectList();
	}
	
	/**
	 * Rebuilds the storage combo. ANY_AVAILABLE_DATA comes first. Plain storage units without
	 * snapshot support follow, but only while snapshot backup is off. Matching lifecycle policies
	 * come last. Because the first entry is always added, the item count here is at least one. The
	 * previously saved storage unit is then reselected if one exists.
	 */
	private void addStuSlp2ComboBox() {
		storageUnitCombo.removeAllItems();
		storageUnitCombo.addItem(ANY_AVAILABLE_DATA);
		if (storageUnitList != null && !snapshotBackup.isSelected()) {
			for (int i = 0; i < storageUnitList.length; i++) {
				if (!storageUnitList[i].isSnapshotEnabled()) {
					storageUnitCombo.addItem(storageUnitList[i]);
				}
			}
		}
		addSLPs2ComboBox();
		boolean storageUnitsAvailable = storageUnitCombo.getItemCount() > 0;
		storageUnitCombo.setEnabled(storageUnitsAvailable);
		if (storageUnitsAvailable && wizard.policyInfo.storageUnit != null) {
			storageUnitCombo.setSelectedItem(wizard.policyInfo.storageUnit);
		}
	}
	
	/**
	 * A lifecycle policy is added when its classification equals the selected one, when the
	 * selection is NO_CLASSIFICATION and the policy carries NULL_POINTER, or when the policy's
	 * classification is ANY_STRING. For example, with "Gold" selected, policies marked "Gold" or
	 * ANY_STRING are listed and one marked "Silver" is not. Each entry is cast to
	 * StorageServiceData, and entries without service info are skipped.
	 */
	private void addSLPs2ComboBox() {
		if (slpList != null && dataClassificationCombo.getItemCount() > 0 && ABOLicenseVerifier.isABOLicensed(wizard.getUIArgumentSupplier())){
			for (int i = 0; i < slpList.length; i++) {
				StorageServiceInfo ssInfo = ((StorageServiceData) slpList[i]).getStorageServiceInfo();
				if (ssInfo != null) {
					String dcInfo = ssInfo.getDataClassification();
					// Safe to dereference because the guard above requires at least one
					// classification item, and the combo always has a selection once filled.
					String selectedDC = dataClassificationCombo.getSelectedItem().toString();
					if(selectedDC.equals(dcInfo)){
						storageUnitCombo.addItem(slpList[i]);
					} 
					else if(NO_CLASSIFICATION.equals(selectedDC) && NULL_POINTER.equals(dcInfo)) {
						storageUnitCombo.addItem(slpList[i]);
					}
					else if(ANY_STRING.equals(dcInfo)){
						storageUnitCombo.addItem(slpList[i]);
					}
				}
			}
		}
	}
	
    /**
     * Called both from pageShown and from the fetch callbacks. It selects the classification saved
     * in policyInfo, falling back to NO_CLASSIFICATION.
     */
    private void addDataClassificationToComboBox(){
    	dataClassificationCombo.removeAllItems();
		for(String dcName: provideDataClassificationList() ) {
			dataClassificationCombo.addItem(dcName);
		}		
		if(wizard.policyInfo.dataClassification != null) {
			dataClassificationCombo.setSelectedItem(wizard.policyInfo.dataClassification);
		} else {
			dataClassificationCombo.setSelectedItem(NO_CLASSIFICATION);
		}
    }

	/**
	 * The filter depends on the policy type. The provider hands getVolumePoolList the storage unit
	 * currently selected in the combo.
	 */
	private void populateVolumePools() {
		VolumePoolFilter filter = VolumePoolFilterFactory.createVolumePoolFilter(wizard.policyInfo.policyType); 
		volumePoolList = BackupPoliciesManager.sharedInstance().getVolumePoolList(new VolumnPoolStorageUnitSelectionProvider(), 
																				  wizard, 
																				  filter);
		if (volumePoolList != null) {
			for (int i = 0; i < volumePoolList.length; i++) {
				volumePoolCombo.addItem(volumePoolList[i]);
			}
		}
	}
	
	/**
	 * Copies the page's choices into policyInfo and always allows moving on. With a snapshot
	 * selected, the secondary snapshot list is replaced by a single copy, instant recovery is
	 * turned on, and full, incremental and differential are cleared. Without one, instant recovery
	 * is off and full plus differential are set.
	 */
	protected boolean canShowNext() {
		wizard.policyInfo.applicationConsistent = appConsistentBackup;
		if (null != selectedSnapshotInfo){
			wizard.policyInfo.secondarySnapshotMethods = new ArrayList<SnapshotInfo>();
			wizard.policyInfo.secondarySnapshotMethods.add(new SnapshotInfo(selectedSnapshotInfo.getMethod(), selectedSnapshotInfo.getParameters()));
			wizard.policyInfo.isDiskOnlyBackup = false;
			wizard.policyInfo.useInstantRecovery = true;
			wizard.policyInfo.differential = false;
			wizard.policyInfo.full = false;
			wizard.policyInfo.incremental = false;
		} else {
			wizard.policyInfo.useInstantRecovery = false;			
			wizard.policyInfo.differential = true;
			wizard.policyInfo.full = true;
			wizard.policyInfo.incremental = false;
		}
		String selectedDataClassification = dataClassificationCombo.getSelectedItem().toString();
		// NO_CLASSIFICATION is stored as null, and every other name as its text.
		wizard.policyInfo.dataClassification = (selectedDataClassification.equals(NO_CLASSIFICATION) ? null : selectedDataClassification); 
		IStorageUnitData storageUnitData = (IStorageUnitData)storageUnitCombo.getSelectedItem();
		// Selecting ANY_AVAILABLE_DATA, or nothing, stores a null storage unit rather than a
		// label.
		if( null != storageUnitData && !storageUnitData.equals(ANY_AVAILABLE_DATA)) {
			wizard.policyInfo.storageUnit = storageUnitData.getLabel();
		}else {
			wizard.policyInfo.storageUnit = null;
		}
		wizard.policyInfo.isResidenceSS = isResidenceSS();
		wizard.policyInfo.volumePool = (String)volumePoolCombo.getSelectedItem();
		
		// The server check runs only for the VMware option, and validateStu returns false for a
		// null storage unit without contacting the server.
		if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.VMWare) {
			wizard.policyInfo.compatibleSTU = validateStu(wizard.policyInfo.storageUnit);
		} else {
			wizard.policyInfo.compatibleSTU = false;
		}
		return true;
	}

	/**
	 * True only when a storage item is selected and its type id is -4. An empty selection or any
	 * other id gives false.
	 */
	public boolean isResidenceSS() {
		boolean isResSS = false;
		IStorageUnitData selectedItem = (IStorageUnitData)storageUnitCombo.getSelectedItem();
		if (selectedItem != null
			&& (selectedItem.getSUDataTypeID() == -4)) 
		{
			isResSS = true;
		}
		return isResSS;
	}
	
	/**
	 * Searches policyInfo.allsnapshotInfos for VM_HARDWARE_SNAPSHOT_METHOD, and only when the
	 * policy is for virtual machines. It copies each parameter of that method and adds the
	 * application-consistent template if none is present. The break ends the search at the first
	 * match. With no match or no snapshot infos, an empty array is returned.
	 */
	private FrozenImageParameter[] fetchDisplayParams(String method) {
		SnapshotInfo[] snapshotInfo = wizard.policyInfo.allsnapshotInfos;
		ArrayList<FrozenImageParameter> tparams = new ArrayList<FrozenImageParameter>();
		FrozenImageParameter[] tempArray = null;
			
		if (snapshotInfo != null) {
			FrozenImageParameter tObj = null;
			boolean putAppConsistent = true;
			for (int i = 0; i < snapshotInfo.length; i++) {
				if (snapshotInfo[i].getMethod().equals(VM_HARDWARE_SNAPSHOT_METHOD) && wizard.policyInfo.useVirtualMachine) {
					tempArray = snapshotInfo[i].getParameters();
					for (i = 0; i < tempArray.length; i++) {
						tObj = new FrozenImageParameter(tempArray[i].key, tempArray[i].type, 
								                     tempArray[i].alias, tempArray[i].value);
						tparams.add(i, tObj);						
						// Keys are compared case-insensitively, so any spelling of the
						// application-consistent key suppresses the template.
						if (tObj.key.equalsIgnoreCase(FrozenImageAgent.KEY_APPLICATION_CONSISTENT)){
							putAppConsistent = false;
						}
					}
					if(putAppConsistent){
						tObj = new FrozenImageParameter(OST_APP_CONSISTENT_PARAM.key,
								OST_APP_CONSISTENT_PARAM.type,
								OST_APP_CONSISTENT_PARAM.alias,
								OST_APP_CONSISTENT_PARAM.value);
						tparams.add(tObj);
					}
					break;
				}
			}
		}
		return tparams.toArray(new FrozenImageParameter[tparams.size()]);
	}
	
	/**
	 * Owns the Advanced button and the lifetime of the SnapshotOptionsDlg, and listens for the
	 * dialog's result. Its SnapshotParameterProvider methods are empty, so requests the dialog
	 * makes through this provider have no effect.
	 */
	public class AdvancedSnapshotOptionsEditor implements ActionListener, SnapshotParameterProvider {
		private JVButton advancedSnapshotButton;
		private SnapshotInfo defaultSnapshotObj = null;
	
		AdvancedSnapshotOptionsEditor() {
			advancedSnapshotButton = new JVButton(LocalizedString.LB_BTN_ADVANCED);
			advancedSnapshotButton.setEnabled(true);
			// The dialog's checked exception is only printed, and no message reaches the user.
			advancedSnapshotButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						processButtonAction();
					} catch (SnapshotParametersException e1){
						e1.printStackTrace();
					}
				}
			});
		}
	
		/**
		 * Stores a copy whose parameters are filtered by removeRedundantParamsForRD. The copy
		 * seeds the dialog's range fields and default combo values.
		 */
		public void setDefaultSnapshotObj(SnapshotInfo obj) {
			defaultSnapshotObj = new SnapshotInfo(obj.getMethod(), removeRedundantParamsForRD(obj));
		}
		
		/**
		 * The dialog is created lazily and kept until OK or Cancel disposes it and nulls the
		 * field; in between, only its title is refreshed. It is shown only when allSnapshotMethods
		 * is non-empty, and that list is filled when the checkbox is ticked.
		 */
		private void processButtonAction() throws SnapshotParametersException {
			String title = LocalizedString.SNAPSHOT_OPTIONS_TITLE;
			if(snapshotBackup.isSelected()){
				title = LocalizedString.RD_SNAPSHOT_OPTIONS_TITLE;
			}
			if (snapshotOptionsDialog == null) {				
				snapshotOptionsDialog = new SnapshotOptionsDlg(
						wizard, this,
						SharedUtil.format(title, wizard.getPolInfo().getPolicyName()), true,
						true, false, true);
				snapshotOptionsDialog.addActionListener(this);
				snapshotOptionsDialog.getFimPanel().setRangeFields(defaultSnapshotObj);
				snapshotOptionsDialog.setShowAppConsistentWarning(true);
			} else {
				snapshotOptionsDialog.setTitle(SharedUtil.format(title,
						wizard.getPolInfo().getPolicyName()));
			}
			if (allSnapshotMethods != null && allSnapshotMethods.length > 0) {
				snapshotOptionsDialog.setSnapshotList(allSnapshotMethods);
				snapshotOptionsDialog.setFimMethodInfos(allFimMethodInfos);
				HashMap<String, String> defaultKeyValues = new HashMap<String, String>();
				// With a snapshot already chosen, the dialog preselects it, receives the combo
				// defaults and locks the method combo. Otherwise it preselects the hardware
				// snapshot method by name. defaultSnapshotObj is non-null here because the
				// checkbox listener sets it together with selectedSnapshotInfo.
				if(selectedSnapshotInfo != null){
					SnapshotInfo tempSnapshotInfo = new SnapshotInfo(defaultSnapshotObj.getMethod(), null);
					tempSnapshotInfo.setParameters(new FrozenImageParameter[defaultSnapshotObj.getParameters().length]);
					FrozenImageParameter parameter = null;
					for (int i = 0; i < tempSnapshotInfo.getParameters().length; i++) {
						parameter = new FrozenImageParameter(defaultSnapshotObj.getParameters()[i].key, 
								                             defaultSnapshotObj.getParameters()[i].type, 
								                             defaultSnapshotObj.getParameters()[i].alias, 
								                             defaultSnapshotObj.getParameters()[i].value);
						// Only combo and editable-combo parameters contribute defaults, keyed by
						// alias. For example, an alias "Mode" with value "x" maps "Mode" to "x".
						if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)||
							parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO)) {
							defaultKeyValues.put(defaultSnapshotObj.getParameters()[i].alias, defaultSnapshotObj.getParameters()[i].value);
						}
						if(parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER) && defaultSnapshotObj.getParameters()[i].value.indexOf(DEFAULT_FIM_VALUE_SEPERATOR) > -1 ){
							parameter.value = "";
						}
						tempSnapshotInfo.setParameter(i, parameter);
					}
					snapshotOptionsDialog.setDefaultCombo(defaultKeyValues);
					snapshotOptionsDialog.setSelectedSnapshot(selectedSnapshotInfo);
					snapshotOptionsDialog.disableFimCombo();
				}
				else{
					snapshotOptionsDialog.setSelectedSnapshot(VM_HARDWARE_SNAPSHOT_METHOD);
				}
				snapshotOptionsDialog.setVisible(true);
			}
		}
	
		JVButton getButton() {
			return advancedSnapshotButton;
		}
	
		/**
		 * Cancel disposes the dialog and clears the field, so the next click builds a fresh dialog
		 * with the current defaults.
		 */
		public void actionPerformed(ActionEvent ae) {
			switch (snapshotOptionsDialog.getResult()) {
			case 0: // ok
				okClickedOnSnapshotOptionsDlg();
				break;
			case 1: // cancel
				snapshotOptionsDialog.setVisible(false);
				snapshotOptionsDialog.dispose();
				snapshotOptionsDialog = null;
				break;
			case 2: // help
				Util.showHelpTopic("AdvancedClient", "SnapshotOptionshelp", 
						snapshotOptionsDialog);
				break;
			default : 
				break;
			}
		}
	
		/**
		 * A validation error leaves the dialog open. On success the method entry is removed so
		 * only parameter keys are matched, the edited values are written into
		 * selectedSnapshotInfo, and the application-consistent text is parsed into
		 * appConsistentBackup before the dialog is disposed.
		 */
		private void okClickedOnSnapshotOptionsDlg() {
			String errMsg = snapshotOptionsDialog.validateParameterValues();
			if (errMsg != null) {
				AttentionDialog.showMessageDialog(wizard, errMsg,
						vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management,
						0);
				return;
			}
			Properties fimProperties = snapshotOptionsDialog.getSelectedSnapshot();
			fimProperties.getProperty("method");
			fimProperties.remove("method");
			// copy the edited values back into the selected snapshot's parameters
			updateSnapShotInfoObject(fimProperties);
			
			String value = (String) fimProperties.get(FrozenImageAgent.KEY_APPLICATION_CONSISTENT);
			int testInt = Integer.parseInt(value);
			appConsistentBackup = testInt;
			
			snapshotOptionsDialog.setVisible(false);
			snapshotOptionsDialog.dispose();
			snapshotOptionsDialog = null;
		}
	
		/**
		 * These provider callbacks intentionally do nothing for this page.
		 */
		public void addSnapshotParameterListener(SnapshotParameterListener listener) {}
		public void removeAllSnapshotParameterListeners() {}
		public void getSnapshotParameters(String name) {}
		public void getCacheDevices(String name) {}
		public void validateClientCacheDevice(String pName, String cacheDevice) {}
		public void fireSnapshotParameterEvent(SnapshotParameterEvent event) {}
		
		/**
		 * For each parameter, the first property whose name matches its key, ignoring case,
		 * supplies the new value. For example, a property "Foo" updates a parameter with key
		 * "foo". Properties without a matching parameter are ignored, and unmatched parameters
		 * keep their values. The existing array is changed in place, so selectedSnapshotInfo must
		 * be non-null.
		 */
		public void updateSnapShotInfoObject(Properties fimProperties){
			Object[] parameterNames = fimProperties.stringPropertyNames().toArray();
			FrozenImageParameter[] params = selectedSnapshotInfo.getParameters();
			for(int i=0; i < params.length; i++){
				for(int j=0; j <parameterNames.length ; j++){
					if(params[i].key.equalsIgnoreCase(parameterNames[j].toString())){
						params[i].value = fimProperties.getProperty(parameterNames[j].toString());
						break;
					}
				}
			}
			selectedSnapshotInfo.setParameters(params);
		}
	}
	
	/**
	 * Ticking the box leaves only ANY_AVAILABLE_DATA and matching lifecycle policies in the
	 * storage list. It also sets the application-consistent flag to 1 and, if no secondary method
	 * exists yet, seeds one from the hardware method's defaults. Unticking restores the full list
	 * and clears the snapshot choices in both the page and policyInfo.
	 */
	private class SnapshotBackupCheckboxActionListner implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			boolean snapButtonVal = snapshotBackup.isSelected();
			retainSnapshotBackup.setSelected(snapButtonVal);
        	snapshotOptionEditor.getButton().setEnabled(snapButtonVal);
        	if(snapButtonVal){
        		storageUnitCombo.removeAllItems();
        		storageUnitCombo.addItem(ANY_AVAILABLE_DATA);
        		addSLPs2ComboBox();
        	
        		// Must come before removeRedundantParamsForRD below, which writes this value into
        		// the application-consistent parameter.
        		appConsistentBackup = 1;
        		
        		FrozenImageParameter[] displayedParameters = null;
        		if(wizard.policyInfo.secondarySnapshotMethods == null){
        			wizard.policyInfo.secondarySnapshotMethods = new ArrayList<SnapshotInfo>();
        			displayedParameters = fetchDisplayParams(VM_HARDWARE_SNAPSHOT_METHOD);
        			// parseDefaultValues strips separator prefixes in place. This is harmless here
        			// because fetchDisplayParams returns fresh copies.
        			wizard.policyInfo.secondarySnapshotMethods.add(new SnapshotInfo(VM_HARDWARE_SNAPSHOT_METHOD, parseDefaultValues(displayedParameters)));
        			selectedSnapshotInfo = new SnapshotInfo(VM_HARDWARE_SNAPSHOT_METHOD, removeRedundantParamsForRD(wizard.policyInfo.secondarySnapshotMethods.get(0)));
        			snapshotOptionEditor.setDefaultSnapshotObj(selectedSnapshotInfo);
        		}	        		
        		allSnapshotMethods = wizard.policyInfo.snapshotMethods;
        	} else {
        		storageUnitCombo.removeAllItems();        		
        		addStuSlp2ComboBox();
	            wizard.policyInfo.secondarySnapshotMethods = null;
	            wizard.policyInfo.applicationConsistent = appConsistentBackup = -1;
	            selectedSnapshotInfo = null;
			}
		}
	}
	
	/**
	 * Works in place on the given array and returns that same array. Only non-empty integer-type
	 * values change: "2:7" becomes "7", while "7" stays "7". Null or empty input returns null.
	 */
	private FrozenImageParameter[] parseDefaultValues(
			FrozenImageParameter[] params) {
		FrozenImageParameter[] retParams = null;
		if (params != null && params.length > 0) {
			retParams = params;
			FrozenImageParameter tparam = null;
			String tvalue = null;	
			int tsepIndex = 0;
			for (int i = 0; i < retParams.length; i++) {
				tparam = retParams[i];
				tvalue = tparam.value;
				if (tparam.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER) 
						&& null != tvalue && tvalue.length() > 0) {
					if ((tsepIndex = tvalue.indexOf(DEFAULT_FIM_VALUE_SEPERATOR)) > -1) {
						tvalue = tvalue.substring(tsepIndex + 1, tvalue.length());
					} 
					tparam.value = tvalue;
				}
			}
		}

		return retParams;
	}
	
	/**
	 * Re-evaluates whether the volume pool can be edited each time the storage selection changes.
	 */
	private class StorageUnitChangeActionListner implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            setEnabledVolumePool();
        }
        
        /**
         * The volume pool is editable only when a storage unit is selected that is neither
         * residence SS nor disk; otherwise "CyviRa" is forced.
         */
        protected void setEnabledVolumePool() {
    		setEnabledVolumePool(isVolumeShareGroupEditable());
    	}
    	
    	/**
    	 * The enabled state is set only when it differs. The forced selection is applied whenever
    	 * the combo ends up disabled, even if it already was.
    	 */
    	void setEnabledVolumePool(boolean enabled) {
    		if (volumePoolCombo.isEnabled() != enabled) {
    			volumePoolCombo.setEnabled(enabled);
    		}
    		if (!volumePoolCombo.isEnabled()) {
    			volumePoolCombo.setSelectedItem("CyviRa");
    		}
    	}

    	/**
    	 * Requires a selected storage label that is neither the -4 type checked by isResidenceSS
    	 * nor a disk unit.
    	 */
    	private boolean isVolumeShareGroupEditable() {
    		String storageUnit = getStorageUnit();
    		return storageUnit != null && !isResidenceSS() && !storageUnitIsDisk(storageUnit);
    	}
    	
    	private String getStorageUnit() {
    		String storageUnit = null;
    		IStorageUnitData selectedObject = (IStorageUnitData)storageUnitCombo.getSelectedItem();
    		if (selectedObject != null) {
    			storageUnit = selectedObject.getLabel();
    		}
    		return storageUnit;
    	}
    	
    	/**
    	 * A group (type -2) counts as disk only when it has members and every member is disk,
    	 * checked recursively; the loop stops at the first non-disk member. For example, members
    	 * of types 0 and 6 give true, while types 0 and 1 give false. Other types are disk when
    	 * their id is 0 or 6. Labels not found in storageUnitList, and NullPointerExceptions,
    	 * leave the result false.
    	 */
    	protected boolean storageUnitIsDisk(String storageUnit) {
			boolean isDisk = false;
			if (storageUnit != null) {
				try {
					IStorageUnitData stuData = getStorageUnitData(storageUnit);
					if (stuData != null) {
						int type = stuData.getSUDataTypeID();
						if (-2 == type) {
							String[] members = ((StorageUnitGroup) stuData).getMembers();
							if (members != null && members.length > 0) {
								isDisk = true;
								for (int count = 0; isDisk && count < members.length; ++count) {
									isDisk = storageUnitIsDisk(members[count]);
								}
							}
						} else {
							isDisk = (type == 0  || type == 6);
						}
					}
				} catch (NullPointerException e) {
				}
			}
			return isDisk;
		}

    }
	
	/**
	 * Rebuilds the storage list so that the listed lifecycle policies follow the new
	 * classification.
	 */
	private class DataClassificationChangeActionListner implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			addStuSlp2ComboBox();
		}
	}

	/**
	 * Linear search returning the first storage unit whose label matches. Lifecycle policies are
	 * not searched, and a null list or no match returns null.
	 */
	private IStorageUnitData getStorageUnitData(String storageUnitLabel) {
		if (storageUnitList != null) {
			int total = storageUnitList.length;
			for (int j = 0; j < total; j++) {
				String label = storageUnitList[j].getLabel();
				if (label != null && label.equals(storageUnitLabel)) {
					return storageUnitList[j];
				}
			}
		}
		return null;
	}
	
	/**
	 * Lets getVolumePoolList read the live storage selection rather than a saved value.
	 */
	private class VolumnPoolStorageUnitSelectionProvider implements StorageUnitSelectionProvider {
		public IStorageUnitData getSelectedStorageUnit() {
			return (IStorageUnitData) storageUnitCombo.getSelectedItem();
		}
	}
	
	/**
	 * doClick fires the checkbox listener, which unticks the box and clears all snapshot state, so
	 * a reset leaves no secondary snapshot method behind.
	 */
	protected void resetPage(String change) {
		super.resetPage(change);
		if (snapshotBackup.isSelected()) {
			snapshotBackup.doClick();
		}
	}

	/**
	 * Copies each parameter, then drops the entries whose keys are snapshot type or mask device,
	 * ignoring case. Entries are found in the copy list with indexOf, so removal depends on
	 * FrozenImageParameter equality. For the application-consistent key, the current
	 * appConsistentBackup value is written into the source object's own parameter.
	 */
	private FrozenImageParameter[] removeRedundantParamsForRD(SnapshotInfo snapshotInfo) {
		FrozenImageParameter[] paramsArray = null;
		ArrayList<FrozenImageParameter> params = new ArrayList<FrozenImageParameter>();
		FrozenImageParameter[] originalParams = snapshotInfo.getParameters();
		if(originalParams != null){
    		for (int i = 0; i < originalParams.length; i++) {
				params.add(new FrozenImageParameter(originalParams[i]));
			}
    	}
		if(params != null) {
			for (int index = 0; index < snapshotInfo.getParameters().length; index++) {
				if (snapshotInfo.getParameters()[index].key.equalsIgnoreCase(FrozenImageAgent.KEY_SNAP_TYPE)) {
					params.remove(params.indexOf(snapshotInfo.getParameters()[index]));
				}
				else if(snapshotInfo.getParameters()[index].key.equalsIgnoreCase(FrozenImageAgent.KEY_MASK_DEVICE)) {
					params.remove(params.indexOf(snapshotInfo.getParameters()[index]));
				}
				else if(snapshotInfo.getParameters()[index].key.equalsIgnoreCase(FrozenImageAgent.KEY_APPLICATION_CONSISTENT)) {
					snapshotInfo.getParameters()[index].value = "" + appConsistentBackup;
				}
			}
		}
		paramsArray = params.toArray(new FrozenImageParameter[params.size()]);
		return paramsArray;
	}

	/**
	 * Shows the storage icon for storage-unit items. Values that are not IStorageUnitData, or that
	 * equal the any-available string or an empty string, get no icon.
	 */
	private class ComboboxIconRenderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			IStorageUnitData info = null; 
			if (value != null && value instanceof IStorageUnitData) {
				info = (IStorageUnitData)value;
			}
			if(info == null || vrts.nbu.LocalizedConstants.ANY_AVAILABLE_STRING.equals(value) || "".equals(value)) {
				this.setIcon(null);
			} else {
				this.setIcon(StorageIconUtility.getSmallImageIcon(info));
			}
			return this;
		}
	}
	
	/**
	 * Created on first request and then reused.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (helpTopicInfo == null){
			helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_SNAPSHOT_CLIENT_PAGE");
		}
		return helpTopicInfo;
	}
	
	/**
	 * A null name returns false without a server call. Any exception from the server query is
	 * logged and also yields false.
	 */
	private boolean validateStu(String stuname) {
		ServerPortal serverPortal = PortalControl.getServerPortal(wizard.getUIArgumentSupplier());
		boolean isValidStu = false;
		if(stuname == null) {
			return false;
		}
		try {
			isValidStu = serverPortal.getPolicyDelegate().getNBSLAgent().residenceSupportFastBackup(stuname);
		} catch (Exception e) {
			System.out.println("Failed to validate Accelerator for STU: " + e);
			isValidStu = false;
		}
		return isValidStu;
	}
	
    /**
     * Results arrive through the adapter callbacks. On success the list is replaced by
     * NO_CLASSIFICATION followed by the fetched names and the combo is refilled. On failure an
     * error is shown and the combo is refilled from whatever the list already holds. Both paths
     * clear the busy indicator.
     */
    private void fetchDataClassificationList(UIArgumentSupplier argSupplier) {
    	System.out.println("Fetching data classifications list...");
    	IDataClassificationDelegate dataClassificationDelegate = PortalControl.getServerPortal(argSupplier.getSubject(), argSupplier.getServerName()).getDataClassificationDelegate();
    	
    	dataClassificationDelegate.fetchDataClassificationNameList(new DataClassificationModelAdapter() {
			
			@Override
			public void dataClassificationListFetched(DataClassificationEvent event) {
				vDCNames.clear();
				vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
				List<String> dcNamesList = event.getDCNamesList();
				for(String dcName : dcNamesList){
					vDCNames.add(dcName);
				}
				System.out.println("Data classification fetched successfully, adding items to combo");	
				addDataClassificationToComboBox();
				wizard.showBusy(false);
			}

			@Override
			public void portalException(PortalExceptionEvent e) {					
				wizard.showBusy(false);
				wizard.showErrorMessage(e.getPortalException().getMessage(), LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
				e.getPortalException().printStackTrace();
				addDataClassificationToComboBox();					
			}
		});
	}
    
    /**
     * Guarantees at least NO_CLASSIFICATION, so the combo always has an item. canShowNext and
     * addSLPs2ComboBox depend on that when they call toString on the selection.
     */
    private List<String> provideDataClassificationList() {
		if(vDCNames.isEmpty()) {
			vDCNames.add(NO_CLASSIFICATION);
		}
		return vDCNames;
	}

}

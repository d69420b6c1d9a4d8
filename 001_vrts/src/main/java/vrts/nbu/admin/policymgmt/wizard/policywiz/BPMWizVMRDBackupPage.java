/*
 * Builds the virtual machine wizard page where the user can turn on a snapshot-based backup and
 * choose a destination storage unit or SLP and a volume pool. On first display, pageShown loads
 * the storage unit and SLP lists from the wizard, fills both combos and stores the FIM method
 * infos. Checking the snapshot checkbox narrows the destination combo and builds
 * selectedSnapshotInfo from the policy's OST_FIM snapshot parameters. The Advanced button then
 * opens a SnapshotOptionsDlg whose OK edits those parameters in place and updates
 * appConsistentBackup. canShowNext copies the snapshot choice, schedule flags, storage unit label,
 * residence flag and volume pool into wizard.policyInfo; the inner classes all share
 * selectedSnapshotInfo, appConsistentBackup and the combo contents.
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
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolFilterFactory;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.dto.AnyAvailableStorageUnitData;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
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
import vrts.shared.admin.FrozenImageLocalizedStrings;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class BPMWizVMRDBackupPage extends BackupPoliciesWizardPage
		implements
			LocalizedString,
			BackupPoliciesConstants,
			BackupPoliciesWizardConstants,
			LocalizedConstants {

	/**
	 * Method name matched against allsnapshotInfos to find the default parameters, and used as the
	 * method of the single secondary snapshot entry.
	 */
	private static final String VM_HARDWARE_SNAPSHOT_METHOD = "OST_FIM";
	/**
	 * Integer parameter values containing this separator are cut to the part after it in
	 * parseDefaultValues, or blanked when the Advanced dialog is pre-filled.
	 */
	private static final String DEFAULT_FIM_VALUE_SEPERATOR = ":";
	/**
	 * Static but reassigned by every constructor, so all instances share the entry built for the
	 * most recent page; it is always the first combo item and maps to a null storage unit in
	 * canShowNext.
	 */
	private static AnyAvailableStorageUnitData ANY_AVAILABLE_DATA = null;
	private JVCheckBox snapshotBackup;
	private JVCheckBox retainSnapshotBackup;
	/**
	 * Created on the first Advanced click and set back to null after OK or close, so a later click
	 * builds a fresh dialog.
	 */
	private SnapshotOptionsDlg snapshotOptionsDialog = null;
	private AdvancedSnapshotOptionsEditor snapshotOptionEditor = null;
	private LightComboBox storageUnitCombo;
	private LightComboBox volumePoolCombo;
	private SnapshotInfo selectedSnapshotInfo;
	private FimMethodInfo[] allFimMethodInfos;
	/**
	 * Copied from policyInfo.snapshotMethods when the checkbox is checked; the Advanced button
	 * shows nothing while this is null or empty.
	 */
	private String[] allSnapshotMethods;

	private IStorageUnitData[] storageUnitList = null;
	private IStorageUnitData[] slpList = null;
	private String[] volumePoolList = null;
	protected HelpTopicInfo helpTopicInfo = null;
	
	/**
	 * To know if application consistent backup is required or not
	 */
	
	private int appConsistentBackup = -1;

	/**
	 * Default entry appended by fetchDisplayParams when the OST_FIM parameters lack an application
	 * consistent key.
	 */
	private static final FrozenImageParameter OST_APP_CONSISTENT_PARAM =
			new FrozenImageParameter(
					FrozenImageAgent.KEY_APPLICATION_CONSISTENT,
					FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO,
					FrozenImageLocalizedStrings.KEY_SNAP_APPLICTAION_CONSISTENT,
					"enabled_disabled_type_list");

	public BPMWizVMRDBackupPage (int id, BackupPoliciesWizard wizard) {

		super (id, wizard);
		this.wizard = wizard;
		createControls ();
		// Needs the wizard's server name, so it is built after the superclass and controls are set
		// up.
		ANY_AVAILABLE_DATA = new AnyAvailableStorageUnitData(wizard
                .getUIArgumentSupplier().getServerName());
	}

	private void createControls() {

		int gridy = 0;
		// Rows below the header start at the row index addHeader returns.
		gridy = addHeader (WIZ_VMWARE_RD_HEADER, WIZ_VMWARE_RD_SUBHEADER);

		snapshotBackup = new JVCheckBox (USE_RD_LABEL);
		snapshotBackup.addActionListener (
				new SnapshotBackupCheckboxActionListner ());

		JPanel retainPanel = new JPanel (new GridBagLayout ());

		addTo (retainPanel, snapshotBackup, 0, 0, 1, 1, 1, 0,
		       GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
		       new Insets (5, 10, 0, 0), 0);

		retainSnapshotBackup = new JVCheckBox (ENABLE_RD_RETAIN_SNAPSHOT_LABEL);
		// This checkbox is never shown or enabled; the snapshot listener only mirrors
		// snapshotBackup's state into it.
		retainSnapshotBackup.setEnabled (false);
		retainSnapshotBackup.setVisible(false);

		snapshotOptionEditor = new AdvancedSnapshotOptionsEditor ();
		// Advanced stays disabled until the snapshot checkbox is checked.
		snapshotOptionEditor.getButton ().setEnabled (false);

		addTo (retainPanel, snapshotOptionEditor.getButton (), 1, 0, 1, 1, 1, 0,
		       GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
		       new Insets (0, 0, 0, 0), 0);

		addTo (this, retainPanel, 0, gridy++, 1, 1, 1, 0,
		       GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
		       new Insets (0, 20, 0, 15), 0);

		JPanel destinationPanel = new JPanel (new GridBagLayout ());

		Border etchedBorder = BorderFactory.createEtchedBorder ();
		destinationPanel.setBorder (BorderFactory.createTitledBorder (
		                                    etchedBorder, DESTINATION_LABEL));

		addTo (this, destinationPanel, 0, gridy++, 1, 1, 0, 1,
		       GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		       new Insets (5, 10, 0, 10), 0);

		int tempGridY = gridy;
	
		// The destination panel has its own grid, so its rows restart at zero after the outer row
		// index is saved.
		gridy = 0;
		JVLabel lblPolicyStorage = new JVLabel (CLASS_STORAGE_UNIT_LABEL);

		addTo (destinationPanel, lblPolicyStorage, 0, gridy, 1, 1, 0.2, 0,
		       GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		       new Insets (5, 5, 5, 0), 0);

		storageUnitCombo = new LightComboBox ();
		// Each selection change re-evaluates whether the volume pool combo may be edited.
		storageUnitCombo.addActionListener (new StorageUnitChangeActionListner());
		storageUnitCombo.setRenderer(new ComboboxIconRenderer());
		addTo (destinationPanel, storageUnitCombo, 1, gridy++, 1, 1, 0.8, 0,
		       GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		       new Insets (5, 0, 5, 10), 0);
		lblPolicyStorage.setLabelFor(storageUnitCombo);

		JVLabel lblPolicyVolumnPool = new JVLabel (CLASS_VOLUME_POOL_LABEL);

		addTo (destinationPanel, lblPolicyVolumnPool, 0, gridy, 1, 1, 0.2, 0,
		       GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		       new Insets (5, 5, 5, 0), 0);

		volumePoolCombo = new LightComboBox ();
		lblPolicyVolumnPool.setLabelFor(volumePoolCombo);

		addTo (destinationPanel, volumePoolCombo, 1, gridy++, 1, 1, 0.8, 0,
		       GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		       new Insets (5, 0, 5, 10), 0);
	}

	public int getNextPanel () {
		return 29;
	}

	 public int getPreviousPanel () {
		 return 28;
	 }

	/**
	 * The loading steps run only on the first display; later visits keep whatever the user already
	 * chose.
	 */
	protected void pageShown (){

		wizard.showBusy (true);

		if(firstTimeShown){
			loadStuNSlpObjects();
			// The storage combo must be filled before populateVolumePools, because the pool lookup
			// reads the current combo selection through the provider.
			addStuSlp2ComboBox();
			populateVolumePools();

			// get Fim Methods - technically needed only if snapshot is selected.

			allFimMethodInfos = fetchFIMMethods();
			firstTimeShown = false;
		}
		wizard.showBusy (false);
	}

	/**
	 * Either list may come back null; the combo fillers skip null lists.
	 */
	private void loadStuNSlpObjects() {
		storageUnitList = wizard.getStorageUnitAndGroupObjectList();
		slpList = wizard.getSLPObjectList();
	}

	/**
	 * Combo order is the any-available entry, then storage units that are not snapshot enabled,
	 * then every SLP, after which the stored policy storage unit is reselected if one is set.
	 */
	private void addStuSlp2ComboBox() {
		storageUnitCombo.removeAllItems ();
		storageUnitCombo.addItem(ANY_AVAILABLE_DATA);

		if (storageUnitList != null) {
			for (int i = 0; i < storageUnitList.length; i++) {
				// don't add storage units that are snapshot enabled
				if (!storageUnitList[i].isSnapshotEnabled()) {
					storageUnitCombo.addItem (storageUnitList[i]);
				}
			}
		}

		addSLPs2ComboBox();

		boolean storageUnitsAvailable = (storageUnitCombo.getItemCount () > 0);
		storageUnitCombo.setEnabled (storageUnitsAvailable);
		if (storageUnitsAvailable &&
				wizard.policyInfo.storageUnit != null) {
			storageUnitCombo.setSelectedItem (wizard.policyInfo.storageUnit);
		}
	}
	/**
	 * SLPs are added without filtering; the snapshot listener reuses this to build its narrowed
	 * list.
	 */
	private void addSLPs2ComboBox() {
		if (slpList != null) {
			for (int i = 0; i < slpList.length; i++) {
				storageUnitCombo.addItem (slpList[i]);
			}
		}
	}


	/**
	 * The pool list depends on the policy type filter and on whatever the storage combo has
	 * selected at this moment.
	 */
	private void populateVolumePools() {
		VolumePoolFilter filter = VolumePoolFilterFactory
				.createVolumePoolFilter (wizard.policyInfo.policyType);

		volumePoolList = BackupPoliciesManager.sharedInstance()
				.getVolumePoolList(new VolumnPoolStorageUnitSelectionProvider(),
						wizard, filter);

		if (volumePoolList != null) {
			for (int i = 0; i < volumePoolList.length; i++) {
				volumePoolCombo.addItem (volumePoolList[i]);
			}
		}
	}

	/**
	 * Always returns true, so the page never blocks Next. With a snapshot chosen, policyInfo gets
	 * a one-entry secondary list copied from selectedSnapshotInfo, instant recovery on and all
	 * three schedule flags off. Without one, instant recovery is off and full and differential are
	 * on.
	 */
	protected boolean canShowNext () {

		// Set the Application Consistent Backup value
		wizard.policyInfo.applicationConsistent = appConsistentBackup;
		
		if(null != selectedSnapshotInfo){
			wizard.policyInfo.secondarySnapshotMethods = new ArrayList<> ();
			wizard.policyInfo.secondarySnapshotMethods.add (
					new SnapshotInfo (selectedSnapshotInfo.getMethod(), selectedSnapshotInfo.getParameters()));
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
		
		// The any-available entry and an empty selection both store a null storage unit; anything
		// else stores its label.
		IStorageUnitData storageUnitData = (IStorageUnitData)storageUnitCombo.getSelectedItem();
		
		if(null != storageUnitData && !storageUnitData.equals(ANY_AVAILABLE_DATA))
			wizard.policyInfo.storageUnit = storageUnitData.getLabel();
		else
			wizard.policyInfo.storageUnit = null;
		
		wizard.policyInfo.isResidenceSS = isResidenceSS();
		wizard.policyInfo.volumePool = (String)volumePoolCombo.getSelectedItem ();

		return true;
	}

	/**
	 * Returns true if the selected storage is a snapshot storage
	 */
	public boolean isResidenceSS () {

		boolean isResSS = false;

		
		// A null selection leaves the result false; only a type id of -4 makes it true.
		IStorageUnitData selectedItem = (IStorageUnitData)storageUnitCombo.getSelectedItem();
		if(selectedItem != null){
			if(selectedItem.getSUDataTypeID() == -4)
				isResSS = true;
		}
		return isResSS;
	}

	/**
	 * Prepares a FrozenImageParameter[] array from the hardware snapshot info of the policy,
	 * as the display panel requires FrozenImageParameter[] as input. If no application
	 * consistent parameter is present, a default one is added.
	 * @param method
	 * @return
	 */
	private FrozenImageParameter[] fetchDisplayParams(String method) {

		// The method argument is not consulted. Only the first OST_FIM entry is used, and only
		// when the policy uses a virtual machine. Any other case returns an empty array.
		SnapshotInfo[] snapshotInfo = wizard.policyInfo.allsnapshotInfos;
		
		// parse snapshotInfo object params into params list
		ArrayList<FrozenImageParameter> tparams = new ArrayList<>();
		FrozenImageParameter[] tempArray = null;
		if (snapshotInfo != null) {
			FrozenImageParameter tObj = null;
			boolean putAppConsistent = true;
			//find snapshot config to extract default parameter values
			for (int i = 0; i < snapshotInfo.length; i++) {
				if (snapshotInfo[i].getMethod().equals(VM_HARDWARE_SNAPSHOT_METHOD) && wizard.policyInfo.useVirtualMachine) {
					tempArray = snapshotInfo[i].getParameters();
					for (i = 0; i < tempArray.length; i++) {
						// Each parameter is copied into a new object, so later edits such as
						// parseDefaultValues do not touch allsnapshotInfos; e.g. two entries
						// without the application consistent key yield three, the default appended
						// last.
						tObj = new FrozenImageParameter(tempArray[i].key,
								tempArray[i].type, tempArray[i].alias, tempArray[i].value);
						tparams.add(i, tObj);
						if (tObj.key.equalsIgnoreCase(FrozenImageAgent.KEY_APPLICATION_CONSISTENT)) {
							putAppConsistent = false;
						}
					}
					if (putAppConsistent) { // if no app consistent entry found, then add one
						tObj = new FrozenImageParameter(OST_APP_CONSISTENT_PARAM.key,
								OST_APP_CONSISTENT_PARAM.type,
								OST_APP_CONSISTENT_PARAM.alias,
								OST_APP_CONSISTENT_PARAM.value);
						tparams.add(tObj);
					}
					// Only the first OST_FIM entry is processed.
					break; // if hardware snapshot is processed, then break
				}
			}
		}
		return tparams.toArray(new FrozenImageParameter[tparams.size()]);
	}

	/**
	 * Inner class for customized Advanced Snapshot Options editor through
	 * Advanded... button that brings up Advanced Snapshot options dialog.
	 */
	public class AdvancedSnapshotOptionsEditor implements ActionListener,
														  SnapshotParameterProvider {

		private JVButton advancedSnapshotButton;
		private SnapshotInfo defaultSnapshotObj = null;			// we will set this & use it for displaying default params in FIMPanel

		/**
		 * Errors from building the dialog are printed to the console and the dialog is not shown.
		 */
		AdvancedSnapshotOptionsEditor () {
			advancedSnapshotButton = new JVButton (LB_BTN_ADVANCED);
			advancedSnapshotButton.setEnabled (true);
			advancedSnapshotButton.addActionListener (new ActionListener() {
				public void actionPerformed (ActionEvent e) {
					try {
						processButtonAction();
					} catch (SnapshotParametersException e1) {
						e1.printStackTrace();
					}
				}
			});
		}

		public void setDefaultSnapshotObj(SnapshotInfo obj) {
			// The stored object gets copies without the snap type and mask device entries; the
			// call also writes appConsistentBackup into obj's own application consistent
			// parameter.
			defaultSnapshotObj = new SnapshotInfo(obj.getMethod(), removeRedundantParamsForRD(obj));
		}

		/**
		 * Brings up the advanced snapshot options dialog.
		 *
		 * @see SnapshotOptionsDlg
		 */
		private void processButtonAction () throws SnapshotParametersException {
			// The RD title is used whenever the snapshot checkbox is checked; both are formatted
			// with the policy name.
			String title = SNAPSHOT_OPTIONS_TITLE;
			if (snapshotBackup.isSelected())
				title = RD_SNAPSHOT_OPTIONS_TITLE;

			if (snapshotOptionsDialog == null) {
				snapshotOptionsDialog = new SnapshotOptionsDlg (wizard, this,
						SharedUtil.format(title, wizard.getPolInfo().getPolicyName()), true, true, false, true);
				snapshotOptionsDialog.addActionListener(this);
				// Range fields come from defaultSnapshotObj only when the dialog is first created.
				snapshotOptionsDialog.getFimPanel().setRangeFields(defaultSnapshotObj);
				snapshotOptionsDialog.setShowAppConsistentWarning(true);
			} else {
				snapshotOptionsDialog.setTitle(
						SharedUtil.format(title, wizard.getPolInfo().getPolicyName()));
			}

			if (BPMWizVMRDBackupPage.this.allSnapshotMethods != null &&
					BPMWizVMRDBackupPage.this.allSnapshotMethods.length > 0) {

				// setting all snapshot methods
				snapshotOptionsDialog.setSnapshotList(allSnapshotMethods);

				// setting fimMethodInfos
				snapshotOptionsDialog.setFimMethodInfos(allFimMethodInfos);

				HashMap<String, String> defaultKeyValues    = new HashMap<>();

				// With a snapshot already selected, combo-type parameters are passed to the dialog
				// as defaults keyed by alias, and the method combo is locked to the chosen method.
				if (BPMWizVMRDBackupPage.this.selectedSnapshotInfo != null) {
					SnapshotInfo tempSnapshotInfo = new SnapshotInfo(defaultSnapshotObj.getMethod(), null);
					tempSnapshotInfo.setParameters(new FrozenImageParameter[defaultSnapshotObj.getParameters().length]) ;
					FrozenImageParameter parameter = null;

					// pre-select already selected defaultSnapshotObj

					for (int i = 0; i < tempSnapshotInfo.getParameters().length; i++) {
						parameter = new FrozenImageParameter(
								defaultSnapshotObj.getParameters()[i].key,
								defaultSnapshotObj.getParameters()[i].type,
								defaultSnapshotObj.getParameters()[i].alias,
								defaultSnapshotObj.getParameters()[i].value);
						if (parameter.type.equals(
								FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO) ||
								parameter.type.equals(
								FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO)) {
							defaultKeyValues.put(defaultSnapshotObj.getParameters()[i].alias
									, defaultSnapshotObj.getParameters()[i].value);
						}

						//unset integer parameter values that contain the separator
						if (parameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER) &&
								defaultSnapshotObj.getParameters()[i].value.indexOf(DEFAULT_FIM_VALUE_SEPERATOR) > -1){
							parameter.value = "";
						}

						tempSnapshotInfo.setParameter(i,parameter);
					}

					snapshotOptionsDialog.setDefaultCombo(defaultKeyValues);
					// pre-select already selected snapshot method.
					snapshotOptionsDialog.setSelectedSnapshot(
							BPMWizVMRDBackupPage.this.selectedSnapshotInfo);
					// the snapshot method cannot be changed here
					snapshotOptionsDialog.disableFimCombo();
				} else {
					//show OST_FIM on top of drop down always.
					snapshotOptionsDialog.setSelectedSnapshot(VM_HARDWARE_SNAPSHOT_METHOD);
				}
				snapshotOptionsDialog.setVisible (true);
			}
		}

		JVButton getButton () {
			return this.advancedSnapshotButton;
		}

		/**
		 * Result 0 validates and saves, 1 closes and drops the dialog without changes, and 2 opens
		 * help while leaving the dialog open.
		 */
		public void actionPerformed (ActionEvent ae) {
			switch (snapshotOptionsDialog.getResult ()) {
			case 0:
				okClickedOnSnapshotOptionsDlg();
				break;

			case 1:
				snapshotOptionsDialog.setVisible(false);
				snapshotOptionsDialog.dispose();
				snapshotOptionsDialog = null;
				break;

			case 2:
				Util.showHelpTopic ("AdvancedClient",
						"SnapshotOptionshelp", snapshotOptionsDialog);
				break;
			default:
				break;
			}
		}

		private void okClickedOnSnapshotOptionsDlg() {
			// A validation message keeps the dialog open so the user can correct the values.
			String errMsg = snapshotOptionsDialog.validateParameterValues();
			if(errMsg != null){
				AttentionDialog.showMessageDialog (wizard,  errMsg,
						vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management
						, JOptionPane.ERROR_MESSAGE);
				return;
			}

			Properties fimProperties = snapshotOptionsDialog.getSelectedSnapshot();
			fimProperties.getProperty("method");
			fimProperties.remove("method");
			// Only parameters already in selectedSnapshotInfo are updated; the method entry is
			// removed from the properties first.
			updateSnapShotInfoObject(fimProperties);
			// since we have changed the truth of app consistent, we need to reflect the same here.
			String value = (String)fimProperties.get(FrozenImageAgent.KEY_APPLICATION_CONSISTENT);
			
			 // The application consistent value must come back as an integer string; e.g. "0"
			 // makes canShowNext store 0 in policyInfo.
			 final int testInt = Integer.parseInt(value);
			appConsistentBackup = testInt;
			
			snapshotOptionsDialog.setVisible (false);
			snapshotOptionsDialog.dispose();
			snapshotOptionsDialog = null;
		}

		/*
		 * Following methods are no-op.
		 */
		public void addSnapshotParameterListener(SnapshotParameterListener listener) {

		}

		public void removeAllSnapshotParameterListeners() {
		}

		public void getSnapshotParameters(String method) {
		}

		public void getCacheDevices(String client) {
		}

		public void validateClientCacheDevice(String client,
				String cacheDevice) {
		}

		public void fireSnapshotParameterEvent(SnapshotParameterEvent event) {
		}

		public void updateSnapShotInfoObject(Properties fimProperties){
			
			// Keys are matched case-insensitively, so a property whose name differs only in case
			// still updates the parameter; properties with no matching key are ignored and the
			// array is edited in place.
			Object[] parameterNames = fimProperties.stringPropertyNames().toArray();

			FrozenImageParameter[] params = selectedSnapshotInfo.getParameters();

			for (int i = 0; i < params.length; i++) {
				for (int j = 0; j < parameterNames.length; j++) {
					if (params[i].key.equalsIgnoreCase(parameterNames[j].toString())) {
						params[i].value = fimProperties.getProperty(parameterNames[j].toString());
						break;
					}
				}
			}

			selectedSnapshotInfo.setParameters(params);
		}
	}



	/**
	 * Inner class for Local checkbox (Use snapshot to create backups)
	 * ActionListener
	 */
	private class SnapshotBackupCheckboxActionListner implements ActionListener {

		/**
		 * Checking narrows the combo to the any-available entry and SLPs and sets the application
		 * consistent default to 1. Snapshot info is built only when the policy has no secondary
		 * list yet. Unchecking restores the full list and clears all snapshot state.
		 */
		public void actionPerformed (ActionEvent e) {
			final boolean snapButtonVal = snapshotBackup.isSelected();		
			retainSnapshotBackup.setSelected(snapButtonVal);
			snapshotOptionEditor.getButton().setEnabled (snapButtonVal);
			
			if(snapButtonVal)
			{
				storageUnitCombo.removeAllItems();
				storageUnitCombo.addItem(ANY_AVAILABLE_DATA);
				addSLPs2ComboBox();
			
				appConsistentBackup = 1; // default value
				
				FrozenImageParameter[] displayedParameters = null;

				if (wizard.policyInfo.secondarySnapshotMethods == null) { // first time selected - need to compute secondary snapshot info object.

					
					wizard.policyInfo.secondarySnapshotMethods = new ArrayList<> ();
					displayedParameters = fetchDisplayParams(VM_HARDWARE_SNAPSHOT_METHOD);
					// parseDefaultValues edits the fresh copies returned by fetchDisplayParams, so
					// allsnapshotInfos keeps its original values.
					wizard.policyInfo.secondarySnapshotMethods.add (  new SnapshotInfo (VM_HARDWARE_SNAPSHOT_METHOD, parseDefaultValues(displayedParameters)));
					// populating selected one for later usage by dialog.
					selectedSnapshotInfo = new SnapshotInfo(VM_HARDWARE_SNAPSHOT_METHOD,
							removeRedundantParamsForRD(wizard.policyInfo.secondarySnapshotMethods.get(0)));

					// This second filtering pass finds no snap type or mask device entries left,
					// but it writes appConsistentBackup into selectedSnapshotInfo's application
					// consistent parameter.
					snapshotOptionEditor.setDefaultSnapshotObj(selectedSnapshotInfo);

				} 	
				allSnapshotMethods = wizard.policyInfo.snapshotMethods;
			}
			else {
				storageUnitCombo.removeAllItems();
				addStuSlp2ComboBox();
				wizard.policyInfo.secondarySnapshotMethods = null;
				// Resets both the page value and the policy value to -1 in one step.
				wizard.policyInfo.applicationConsistent = (appConsistentBackup = -1);		
				selectedSnapshotInfo = null;
			}
		}
	}  	

	/**
	 * Strips everything up to and including the separator from the values of integer parameters.
	 * @param params
	 * @return
	 */
	private FrozenImageParameter[] parseDefaultValues(FrozenImageParameter[] params){
		// The same array is edited and returned; null or empty input returns null. For example, an
		// integer value "0:30" becomes "30", a value without the separator is kept, and empty or
		// non-integer values are left alone.
		FrozenImageParameter[] retParams = null;
		if(params != null && params.length > 0){
			retParams = params;
			FrozenImageParameter tparam = null;
			String tvalue = null;
			int tsepIndex = 0;
			for(int i = 0; i < retParams.length; i++){
				tparam = retParams[i];
				tvalue = tparam.value; 
				if(tparam.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)){
					if(null != tvalue && tvalue.length() > 0){
						if ((tsepIndex = tvalue.indexOf(DEFAULT_FIM_VALUE_SEPERATOR)) > - 1) {
							tvalue = tvalue.substring(tsepIndex + 1, tvalue.length());
						}
						tparam.value = tvalue;
					}
				}			
			}
		}
		return retParams;
	}
	/**
	 * Storage Unit Action listener.
	 *
	 * @see SnapshotBackupCheckboxActionListner
	 */
	private class StorageUnitChangeActionListner
		implements ActionListener {
		/** ActionListener implementation */
		public void actionPerformed (ActionEvent e) {
			setEnabledVolumePool();
		}

		/**
		 * Common method to use to set enablement
		 * and selection of VolumeShareGroup dependent
		 * upon the selection of the Destination Storage
		 * Unit ComboBox component.
		 */
		protected void setEnabledVolumePool () {
			// Runs on every storage combo selection change.
			setEnabledVolumePool (isVolumeShareGroupEditable ());
		}

		void setEnabledVolumePool (boolean enabled) {
			// When the combo is disabled, it is forced to a fixed pool name.
			if (volumePoolCombo.isEnabled() != enabled) {
				volumePoolCombo.setEnabled (enabled);
			}

			if (!volumePoolCombo.isEnabled ()) {
				volumePoolCombo.setSelectedItem("CyviRa");
			}
		}

		/**
		 * Editable only when a storage unit is selected, its type id is not -4, and it is not
		 * disk-like.
		 */
		private boolean isVolumeShareGroupEditable () {
			String storageUnit = getStorageUnit ();
			return storageUnit != null &&
					!isResidenceSS () &&
					!storageUnitIsDisk(storageUnit);
		}
		/**
		 * @return label of the selected storage unit; null if nothing selected
		 * @see #storageUnitIsDisk
		 */
		private String getStorageUnit () {
			String storageUnit = null;

			IStorageUnitData selectedObject = (IStorageUnitData)storageUnitCombo.getSelectedItem();

			if (selectedObject != null) {
				storageUnit = selectedObject.getLabel();
			}

			return storageUnit;
		}


		/**
		 * Is the target storage unit a Storage Unit Group consisting exclusively of disk?
		 * Is the storage unit disk-like?
		 *
		 * @param storageUnit target Storage Unit
		 * @return false if NPE -- least likely not to cause error
		 */
		protected boolean storageUnitIsDisk (String storageUnit) {
			// Labels found only among SLPs, or not found at all, resolve to false. A type id of -2
			// is treated as a group: it is disk only if it has members and each member is disk,
			// checked recursively and stopping at the first one that is not. Other types count as
			// disk only for ids 0 or 6, so a group of two members with ids 0 and 6 is disk while
			// an empty group is not.
			boolean isDisk = false;

			if (storageUnit != null) {
				try {
					IStorageUnitData stuData = getStorageUnitData (storageUnit);

					if (stuData != null) {
						int type = stuData.getSUDataTypeID();

						if (-2 == type) {
							String[] members =
									((StorageUnitGroup)stuData).getMembers();
							if (members != null && members.length > 0) {
								isDisk = true;
								for (int count=0;
										isDisk && count < members.length;
										count++) {
									isDisk = storageUnitIsDisk (members[count]);
								}
							}
						} else {
							isDisk =
								type == 0 ||
								type == 6;
						}
					}
				} catch (NullPointerException npe) {
				}
			}
			return isDisk;
		}
	}

	/**
	 * Linear search of storageUnitList only, by exact label; the first match wins and no match
	 * returns null.
	 */
	private IStorageUnitData getStorageUnitData(String storageUnitLabel){
		if (storageUnitList != null) {
			final int total = storageUnitList.length;
			for (int j=0; j<total; j++) {
				final String label = storageUnitList[j].getLabel();
				if (label != null &&
						label.equals (storageUnitLabel)) {
					return storageUnitList[j];
				}
			}
		}
		return null;
	}

	/**
	 * Lets the volume pool lookup read the destination combo's current selection.
	 */
	private class VolumnPoolStorageUnitSelectionProvider
							implements StorageUnitSelectionProvider {

		public IStorageUnitData getSelectedStorageUnit ()  {
			return (IStorageUnitData)storageUnitCombo.getSelectedItem();
		}
	}

	protected void resetPage(String className) {
		// doClick unchecks the box and fires its listener, which restores the full storage list
		// and clears the snapshot state.
		super.resetPage(className);
		//the values we have kept on the screen should look same as the loaded values.
		if (snapshotBackup.isSelected())
				snapshotBackup.doClick();
	}
	
	// Returns copies of the parameters without snap type and mask device entries,
	// and stores the current application consistent value in the given snapshot info.
	private FrozenImageParameter[] removeRedundantParamsForRD(SnapshotInfo snapshotInfo) {
		// Copies are built first; then each original whose key is snap type or mask device,
		// compared case-insensitively, has its copy removed by indexOf. The application consistent
		// value is written only to the original, so the returned copies keep the value they had
		// before.
		ArrayList<FrozenImageParameter> params = new ArrayList<>();
		final FrozenImageParameter[] originalParams = snapshotInfo.getParameters();
		if(originalParams != null) {
			for(int i=0; i<originalParams.length; i++) {
				params.add(new FrozenImageParameter(originalParams[i]));
			}
		}
		if (params != null) {
			for (int index = 0; index < snapshotInfo.getParameters().length; index ++) {
				if(snapshotInfo.getParameters()[index].key.equalsIgnoreCase(FrozenImageAgent.KEY_SNAP_TYPE)) {
					params.remove(params.indexOf(snapshotInfo.getParameters()[index]));

				} else if (snapshotInfo.getParameters()[index].key.equalsIgnoreCase(FrozenImageAgent.KEY_MASK_DEVICE)){
					params.remove(params.indexOf(snapshotInfo.getParameters()[index]));

				} else if (snapshotInfo.getParameters()[index].key.equalsIgnoreCase(FrozenImageAgent.KEY_APPLICATION_CONSISTENT)) {
					//set the value
					snapshotInfo.getParameters()[index].value = "" + appConsistentBackup;
				}

			}
		}
		return params.toArray(new FrozenImageParameter[params.size()]);
	}

	/**
	 * Renders elements in Storage Unit combobox
	 */
	private class ComboboxIconRenderer extends DefaultListCellRenderer  {

	    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

	    	// The default renderer sets the text first; only storage unit objects can receive an
	    	// icon.
	    	super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	    	
			IStorageUnitData info = null;
  	       	if (value != null && value instanceof IStorageUnitData)
  	       		info = (IStorageUnitData) value;
			  	       	
			if (info != null && !vrts.nbu.LocalizedConstants.ANY_AVAILABLE_STRING.equals(value) && !"".equals(value)) {
				setIcon(StorageIconUtility.getSmallImageIcon(info));
			} else {
				setIcon(null);
			}
				
			return this;
		}	
	}

	public HelpTopicInfo getHelpTopicInfo () {
		// Created on first request and reused afterward.
		if (this.helpTopicInfo == null) {
			this.helpTopicInfo = new HelpTopicInfo(
					"AdvancedClient", "HLIDD_SNAPSHOT_CLIENT_PAGE");
		}
		return this.helpTopicInfo;
	}
}

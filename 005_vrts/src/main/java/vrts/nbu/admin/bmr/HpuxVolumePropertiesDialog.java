/*
 * Shows the properties of one HP-UX logical volume inside the edit-configuration dialog, and lets
 * the user change five of its policies when the dialog is editable. initialize takes the volume
 * from the supplied arguments. getPropertiesPanel then lays out two columns, building the policy
 * combo boxes only in editable mode; in read-only mode the combo fields stay null.
 * getDDRChangePropertiesArgSupplier compares each combo's selection with the volume, stores
 * changed values in pending fields and returns quoted attribute strings, or null if nothing
 * changed. updateCache copies those pending values onto the volume, so it only has an effect after
 * the supplier method has recorded changes.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxFileSystem;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxMountPoint;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;

/**
 * Hp-ux volume properties dialog class for EditConfiguration dialog
 */

public class HpuxVolumePropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {

    /**
     * Stores the hpux logical volume object
     */
    private HpuxLogicalVolume m_hpuxVol;
    
    /**
     * Combobox for allocation policy
     */
    private LightComboBox m_cmbAllocation;
    
	/**
	 * Combobox for consistency recovery policy
	 */
    private LightComboBox m_cmbConsistencyRecovery;
	
	/**
	 * Combobox for scheduling policy
	 */
	private LightComboBox m_cmbSchedulingPolicy;
	
	/**
	 * Combobox for bad block policy
	 */
	private LightComboBox m_cmbBadBlock;
	
	/**
	 * Combobox for access permission policy
	 */
	private LightComboBox m_cmbAccessPermission;
	
	/**
	 * Model for allocation policy combo box
	 */
	private DefaultVectorComboBoxModel m_allocationModel;
	
	/**
	 * Model for consistency recovery policy combo box
	 */
	private DefaultVectorComboBoxModel m_consistencyRecoveryModel;
	
	/**
	 * Model for bad block policy combo box
	 */
	private DefaultVectorComboBoxModel m_badBlockModel;
	
	/**
	 * Model for access permission policy combo box
	 */
	private DefaultVectorComboBoxModel m_accessPermissionModel;
	
	/**
	 * Model for scheduling policy combo box
	 */
	private DefaultVectorComboBoxModel m_schedulingPolicyModel;
    
	/**
	 * Stores value of allocation policy changed by user
	 */
	private String m_strAllocation = null;
	
	/**
	 * Stores value of consistency recovery policy changed by user
	 */
	private String m_strConsistencyRecovery = null;
	
	/**
	 * Stores value of the mirror write option changed by user
	 */
    private int m_selectedMwsOption;
    
    /**
     * Stores if the mirror write option changed by user or not
     */
    private boolean m_boolMwsOptionChanged = false;

	/**
	 * Stores value of the bad block policy  changed by user
	 */
	private String m_strBadBlock = null;
	
	/**
	 * Stores value of the access permission policy changed by user
	 */
	private String m_strAccessPermission = null;
    
    /**
     * Constructor for HpuxVolumePropertiesDialog.
     * 
     * @param propArgs
     *            DDR properties arguments supplier required to create the dialog.
     */
    HpuxVolumePropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
    		super(propArgs);
    }

	@Override
	protected void initialize() {
        // The supplied object must be an HpuxLogicalVolume, or this cast throws
        // ClassCastException. Every other method here reads m_hpuxVol, so this assignment has to
        // happen before any of them run.
        m_hpuxVol = (HpuxLogicalVolume) m_propArgs.bmrObject;
        m_DG_Title = DG_Volume_Properties;					
	}
    
    /**
    *
    * @return Volume name as entity name
    */
	@Override
	protected String getEntityName() {
		return m_hpuxVol.getName();
	}

	/**
	*
	* @return Gray volume icon if the volume is mapped in the first pane, otherwise the volumes icon
	*/
	@Override
	protected URL getIconURL() {
		// The gray icon is used only when both tests pass: the dialog was opened from pane 0, and
		// the volume's id maps to a target among the parent's HP-UX logical volumes. The parent
		// must be an EditConfigurationDialog, or the cast fails.
		if ( (m_propArgs.pane == 0) &&
			 (VolFind.findMappedTarget(m_hpuxVol.getId(), ((EditConfigurationDialog)m_propArgs.parent).getBmrObject().m_vHpuxLogicalVolume) != null) ) {
			return URL_GF_VolumeGray;
		} else {
			return URL_GF_Volumes;
		}
	}

	@Override
	protected void showHelpTopic() {
		Util.showHelpTopic("Bmr", "BMRDialogForHpuxVolumeProperties", Util.getWindow(this));	
	}
	
	/**
	 * @return Panel containing form objects related to Hp-ux Volume
	 */
	@Override
	protected JPanel getPropertiesPanel() {
		// Column 0 holds the volume group, layout, copies and allocation rows, with the size panel
		// below. Column 1 holds the consistency, scheduling, bad block and permission rows, with
		// the mount-point panel below. Each label sits on one row and its value on the row beneath
		// it.
		JPanel generalPanel = new JPanel();  
		generalPanel.setLayout(new GridBagLayout());
		
		// Labels get a 10 pixel gap above them and 2 below, so each label/value pair is set apart
		// from the pair above it. Values get no insets.
		Insets labelInsets = new Insets(10, 0, 2,0);
		Insets valueInsets = new Insets(0, 0, 0,0);
		int gridx = 0;
		int gridy = 0;
		double weightx = 0.5;
		double weighty =1.0;
		
		CommonLabel lblVolumeGroup = new CommonLabel(LBc_Volume_Group);
		// The label keeps its natural height but is forced to 250 pixels wide, which sets a
		// minimum width for column 0.
		Dimension prefSize = new Dimension(lblVolumeGroup.getPreferredSize());
        prefSize.width = 250;
        lblVolumeGroup.setPreferredSize(prefSize);
		Utilities.constrain(lblVolumeGroup, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,weightx,weighty,1,1);
		
		
		// The group is looked up by the id stored on the volume. When no group matches, the field
		// shows an empty string instead of failing on the cast.
		Object volGrp = Bmr.getObjectById(m_propArgs.bmr.m_vHpuxVolumeGroup, m_hpuxVol.getHpuxVolumeGroupId());
		String volGrpName = "";
		if (volGrp != null)
			volGrpName =  ((HpuxVolumeGroup)volGrp).getName();
		DefaultTextField txtVolumeGroup = new DefaultTextField(volGrpName);
		txtVolumeGroup.setEditable(false);
		gridy += 1;
		Utilities.constrain(txtVolumeGroup, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
		
		CommonLabel lblLayout = new CommonLabel(LBc_Layout);
		gridy += 1;
		Utilities.constrain(lblLayout, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,weightx,weighty,1,1);
			
		// The stored layout code is turned into display text by BMRConstants rather than shown
		// raw.
		DefaultTextField txtLayout = new DefaultTextField(BMRConstants.getVolumeLayoutString(m_hpuxVol.getLayout(), 8));
		txtLayout.setEditable(false);
		gridy += 1;
		Utilities.constrain(txtLayout, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);

		CommonLabel lblCopies = new CommonLabel(LBc_Copies);
		gridy += 1;
		Utilities.constrain(lblCopies, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,weightx,weighty,1,1);
			
		// The copy count is an int and is converted to text for the read-only field.
		DefaultTextField txtCopies = new DefaultTextField(new Integer(m_hpuxVol.getCopies()).toString());
		txtCopies.setEditable(false);
		gridy += 1;
		Utilities.constrain(txtCopies, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
				
		// The label text is set later because it depends on the mode: editable mode uses a
		// different constant and ties the label to its combo with setLabelFor. The same pattern
		// repeats for the other four policies.
		CommonLabel lblAllocation = new CommonLabel();
		gridy += 1;
		Utilities.constrain(lblAllocation, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,weightx,weighty,1,1);
		if (m_propArgs.editable) {
			LightComboBox cmbAllocation = getAllocationCombo();
			lblAllocation.setText(LBc_AllocationA);
			lblAllocation.setLabelFor(cmbAllocation);
			gridy += 1;
			Utilities.constrain(cmbAllocation, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
		} else {
			lblAllocation.setText(LBc_Allocation);
			DefaultTextField txtAllocation = new DefaultTextField(m_hpuxVol.getAllocation());
			txtAllocation.setEditable(false);
			gridy += 1;
			Utilities.constrain(txtAllocation, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
		}
		
		// gridyForLowerPanels holds the first row below the paired rows. Column 0 uses rows 0 to 7
		// (group 0-1, layout 2-3, copies 4-5, allocation 6-7). Column 1 also uses rows 0 to 7
		// (consistency, scheduling, bad block, permission). Row 8 is therefore free in both
		// columns, so the size panel and the mount-point panel line up side by side.
		gridy += 1;
		int gridyForLowerPanels = gridy;
		
		// Free space is computed from the whole configuration and this volume, and is shown next
		// to the volume's length.
		JPanel sizePanel = getSizeFreeSpacePanel(m_hpuxVol.getLength(), VolCalculations.getFreeSpaceInVolume(m_propArgs.bmr, m_hpuxVol));
		Utilities.constrain(sizePanel,generalPanel, gridx, gridyForLowerPanels, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
		
		// Column 1 starts again at row 0. Both insets gain a 20 pixel left margin to separate the
		// two columns.
		gridx = 1;
		gridy =0;
		labelInsets = new Insets(10, 20, 2,0);
		valueInsets = new Insets(0, 20, 0,0);
		
		CommonLabel lblRecover = new CommonLabel();
		Utilities.constrain(lblRecover, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,weightx,weighty,1,1);
		if (m_propArgs.editable) {
			LightComboBox cmbConsistencyRecovery = getConsistencyRecoveryCombo();
			lblRecover.setText(LBc_Consistency_RecoveryN);
			lblRecover.setLabelFor(cmbConsistencyRecovery);
			gridy += 1;
			Utilities.constrain(cmbConsistencyRecovery, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
		} else {
			lblRecover.setText(LBc_Consistency_Recovery);
			DefaultTextField txtConsistencyRecovery = new DefaultTextField(m_hpuxVol.getConsistencyRecover());
			txtConsistencyRecovery.setEditable(false);
			gridy += 1;
			Utilities.constrain(txtConsistencyRecovery, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
		}
		
		CommonLabel lblSchedule = new CommonLabel();
		gridy += 1;
		Utilities.constrain(lblSchedule, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,weightx,weighty,1,1);
		if (m_propArgs.editable) {
			LightComboBox cmbSchedulingPolicy = getSchedulingPolicyCombo();
			lblSchedule.setText(LBc_Scheduling_PolicyS);
			lblSchedule.setLabelFor(cmbSchedulingPolicy);
			gridy += 1;
			Utilities.constrain(cmbSchedulingPolicy, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
		} else {
			lblSchedule.setText(LBc_Scheduling_Policy);
			// In read-only mode the mirror-write schedule int is converted to text with the same
			// BMRConstants mapping that preselects the editable combo.
			DefaultTextField txtSchedulingPolicy = new DefaultTextField(BMRConstants.getMirrorWriteOptionString(m_hpuxVol.getMwSchedule()));
			txtSchedulingPolicy.setEditable(false);
			gridy += 1;
			Utilities.constrain(txtSchedulingPolicy, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
		}
		
		CommonLabel lblBadBlock = new CommonLabel();
		gridy += 1;
		Utilities.constrain(lblBadBlock, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,weightx,weighty,1,1);
		if (m_propArgs.editable) {
			LightComboBox cmbBadBlock = getBadBlockCombo();
			lblBadBlock.setText(LBc_Bad_BlockB);
			lblBadBlock.setLabelFor(cmbBadBlock);
			gridy += 1;
			Utilities.constrain(cmbBadBlock,generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
		} else {
			lblBadBlock.setText(LBc_Bad_Block);
			DefaultTextField txtBadBlock = new DefaultTextField(m_hpuxVol.getBadBlock());
			txtBadBlock.setEditable(false);
			gridy += 1;
			Utilities.constrain(txtBadBlock,generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
		}
		
		CommonLabel lblPermission = new CommonLabel();
		gridy += 1;
		Utilities.constrain(lblPermission, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,weightx,weighty,1,1);
		if (m_propArgs.editable) {
			LightComboBox cmbAccessPermission = getAccessPermissionCombo();
			lblPermission.setText(LBc_Access_PermissionP);
			lblPermission.setLabelFor(cmbAccessPermission);
			gridy += 1;
			Utilities.constrain(cmbAccessPermission, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
		} else {
			lblPermission.setText(LBc_Access_Permission);
			DefaultTextField txtAccessPermission = new DefaultTextField(m_hpuxVol.getPermission());
			txtAccessPermission.setEditable(false);
			gridy += 1;
			Utilities.constrain(txtAccessPermission, generalPanel, gridx, gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
		}

		// The file system and the mount point are both found by this volume's id, and the panel
		// built from them goes in column 1 on the shared lower row.
		HpuxFileSystem fs = VolFind.findHpuxFileSystem(m_propArgs.bmr.m_vHpuxFileSystem, m_hpuxVol.getId());
		HpuxMountPoint hpMountPt = (HpuxMountPoint) VolFind.findMountPointByVolumeId(m_propArgs.bmr.m_vHpuxMountPoint, m_hpuxVol.getId());
		JPanel mountPtPanel = getFSMountPointPanel(fs, hpMountPt);
		Utilities.constrain(mountPtPanel,generalPanel, gridx, gridyForLowerPanels, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, valueInsets,weightx,weighty,1,1);
				
		return generalPanel;
	}
	
	/**
	 * @return Display properly with Hp-ux allocation policy combo
	 */
	private LightComboBox getAllocationCombo(){
	
		// Each combo builder creates a fresh model and combo and keeps both in fields.
		// getDDRChangePropertiesArgSupplier later reads the selection from these fields.
		// Allocation offers a fixed list of eight policies.
		m_allocationModel = new DefaultVectorComboBoxModel();
		Vector allocation = new Vector();
		allocation.add("non-strict");
		allocation.add("non-strict/contiguous");
		allocation.add("strict");
		allocation.add("strict/contiguous");
		allocation.add("PVG-strict");
		allocation.add("PVG-strict/contiguous");
		allocation.add("PVG-strict/distributed");
		allocation.add("PVG-strict/partially-distributed");
	
		m_allocationModel.changeModel(allocation);
		m_cmbAllocation = new LightComboBox(m_allocationModel);
		// The row count equals the list size, so the popup shows all eight entries without
		// scrolling.
		m_cmbAllocation.setMaximumRowCount(8);
		m_cmbAllocation.setUsingSteppedPopup(true);
		// The builders are called only from editable branches, so this call enables the combo.
		m_cmbAllocation.setEnabled(m_propArgs.editable);
		// The volume's current allocation string is preselected. Later it is compared with the
		// selection to decide whether allocation changed.
		m_allocationModel.setSelectedItem(m_hpuxVol.getAllocation());
		return m_cmbAllocation;
	}
	
	/**
	 * @return Display properly with Hp-ux consistency recovery combo
	 */
	private LightComboBox getConsistencyRecoveryCombo(){
	
		// Consistency recovery offers three fixed values, and the row count of 3 shows them all.
		m_consistencyRecoveryModel = new DefaultVectorComboBoxModel();
		Vector vecConsistencyRecovery = new Vector();
		vecConsistencyRecovery.add("MWC");
		vecConsistencyRecovery.add("NOMWC");
		vecConsistencyRecovery.add("NONE");
	
		m_consistencyRecoveryModel.changeModel(vecConsistencyRecovery);
		m_cmbConsistencyRecovery = new LightComboBox(m_consistencyRecoveryModel);
		m_cmbConsistencyRecovery.setMaximumRowCount(3);
		m_cmbConsistencyRecovery.setUsingSteppedPopup(true);
		m_cmbConsistencyRecovery.setEnabled(m_propArgs.editable);
		// The preselected value is the volume's stored consistency string. The change check uses
		// the same string, so leaving the choice untouched adds no attribute.
		m_consistencyRecoveryModel.setSelectedItem(m_hpuxVol.getConsistencyRecover());
		return m_cmbConsistencyRecovery;
	}
	
	/**
	 * @return Display properly with Hp-ux bad block combo
	 */
	private LightComboBox getBadBlockCombo(){
		// Bad block offers three fixed values. Like the other builders, it preselects the volume's
		// current value so that only a real change is reported.
		m_badBlockModel = new DefaultVectorComboBoxModel();
		Vector vecBadBlock = new Vector();
		vecBadBlock.add("on");
		vecBadBlock.add("off");
		vecBadBlock.add("NONE");
	
		m_badBlockModel.changeModel(vecBadBlock);
		m_cmbBadBlock = new LightComboBox(m_badBlockModel);
		m_cmbBadBlock.setMaximumRowCount(3);
		m_cmbBadBlock.setUsingSteppedPopup(true);
		m_cmbBadBlock.setEnabled(m_propArgs.editable);
		m_badBlockModel.setSelectedItem(m_hpuxVol.getBadBlock());
		return m_cmbBadBlock;
	}
	
	/**
	 * @return Display properly with Hp-ux aceess permission combo
	 */
	private LightComboBox getAccessPermissionCombo(){
		// Access permission offers two values. The row count of 2 shows both without scrolling.
		m_accessPermissionModel = new DefaultVectorComboBoxModel();
		
		Vector vecAccessPermission = new Vector();
		vecAccessPermission.add("read/write");
		vecAccessPermission.add("read-only");
	
		m_accessPermissionModel.changeModel(vecAccessPermission);
		m_cmbAccessPermission = new LightComboBox(m_accessPermissionModel);
		m_cmbAccessPermission.setMaximumRowCount(2);
		m_cmbAccessPermission.setUsingSteppedPopup(true);
		m_cmbAccessPermission.setEnabled(m_propArgs.editable);
		m_accessPermissionModel.setSelectedItem(m_hpuxVol.getPermission());
		return m_cmbAccessPermission;
	}

	/**
	 * @return Display properly with Hp-ux scheduling policy combo
	 */
	private LightComboBox getSchedulingPolicyCombo(){
		// The scheduling choices come from the mirror-write option table entries keyed 1 and 2.
		// The combo text and the int stored on the volume therefore share one mapping.
		m_schedulingPolicyModel = new DefaultVectorComboBoxModel();
		Hashtable mirrorWriteOption = BMRConstants.getMirrorWriteOptionHashtable();
		
		Vector vecSchedulingPolicy = new Vector();
		vecSchedulingPolicy.add((String)mirrorWriteOption.get(new Integer(1)));
		vecSchedulingPolicy.add((String)mirrorWriteOption.get(new Integer(2)));
	
		m_schedulingPolicyModel.changeModel(vecSchedulingPolicy);
		m_cmbSchedulingPolicy = new LightComboBox(m_schedulingPolicyModel);
		m_cmbSchedulingPolicy.setMaximumRowCount(2);
		m_cmbSchedulingPolicy.setUsingSteppedPopup(true);
		m_cmbSchedulingPolicy.setEnabled(m_propArgs.editable);
		// The stored int is converted through the same mapping so the matching entry is
		// preselected.
		m_schedulingPolicyModel.setSelectedItem(BMRConstants.getMirrorWriteOptionString(m_hpuxVol.getMwSchedule()));
		return m_cmbSchedulingPolicy;
	}

	/**
	 * Get argument supplier which is used to change DDR properties
	 * @return DDRChangePropertiesArgSupplier
	 */
	@Override
	protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {
		// Attributes are added in a fixed order: consistency, mwschedule, allocation, permission,
		// badblock. In read-only mode every combo field is null, so nothing is added and the
		// method returns null.
		Vector vecAttributes = new Vector();
		
		// Only a selection that differs from the stored value is recorded. For example, if the
		// volume holds MWC and the user picks NOMWC, the pending field becomes NOMWC and the
		// attribute  "mirror_consistency=NOMWC"  is added, with a space on each side.
		if (m_cmbConsistencyRecovery != null && m_cmbConsistencyRecovery.getSelectedItem() != null &&
		!(((String)m_cmbConsistencyRecovery.getSelectedItem()).equals(m_hpuxVol.getConsistencyRecover()))) {
			m_strConsistencyRecovery = (String)m_cmbConsistencyRecovery.getSelectedItem();
			
			// Format: [space]"mirror_consistency=<value>"[space]
			vecAttributes.add(new String(" \"mirror_consistency=" + m_strConsistencyRecovery + "\" "));
		}
		
		if (m_cmbSchedulingPolicy != null && m_cmbSchedulingPolicy.getSelectedItem() != null) {
			// Scheduling is compared as an int: the selected text is mapped back to its option
			// value and checked against the stored schedule. The attribute uses the lower-cased
			// display text, while the cache later gets the int. The boolean flag marks the change
			// because an int field has no null state to signal it.
			m_selectedMwsOption=BMRConstants.getMirrorWriteOptionIntValue((String)m_cmbSchedulingPolicy.getSelectedItem());
			if(m_hpuxVol.getMwSchedule() != m_selectedMwsOption) {
				m_boolMwsOptionChanged = true;
				
				// Format: [space]"mwschedule=<value>"[space]
				vecAttributes.add(new String(" \"mwschedule=" + ((String)m_cmbSchedulingPolicy.getSelectedItem()).toLowerCase() + "\" "));			
			}
		}
		
		// Allocation follows the same rule. The selected string is written into the attribute
		// unchanged, for example  "allocation=strict" .
		if (m_cmbAllocation != null && m_cmbAllocation.getSelectedItem() != null &&
		!(((String)m_cmbAllocation.getSelectedItem()).equals(m_hpuxVol.getAllocation()))) {
			m_strAllocation = (String)m_cmbAllocation.getSelectedItem();

			// Format: [space]"allocation=<value>"[space]
			vecAttributes.add(new String(" \"allocation=" + m_strAllocation + "\" "));
		}
				
		// A permission change, such as read/write to read-only, is recorded and emitted as a
		// permission attribute.
		if (m_cmbAccessPermission != null && m_cmbAccessPermission.getSelectedItem() != null &&
		!(((String)m_cmbAccessPermission.getSelectedItem()).equals(m_hpuxVol.getPermission()))) {
			m_strAccessPermission = (String)m_cmbAccessPermission.getSelectedItem();

			// Format: [space]"permission=<value>"[space]
			vecAttributes.add(new String(" \"permission=" + m_strAccessPermission + "\" "));
		}
		
		// A bad block change is recorded the same way and emitted as a badblock attribute.
		if (m_cmbBadBlock != null && m_cmbBadBlock.getSelectedItem() != null &&
		!(((String)m_cmbBadBlock.getSelectedItem()).equals(m_hpuxVol.getBadBlock()))) {
			m_strBadBlock = (String)m_cmbBadBlock.getSelectedItem();
			
			// Format: [space]"badblock=<value>"[space]
			vecAttributes.add(new String(" \"badblock=" + m_strBadBlock + "\" "));
		}
		
		// Returning null when no attribute was collected covers both read-only mode and an
		// editable dialog where nothing changed.
		if (vecAttributes.isEmpty())
			return null;
		
		// The supplier carries the editable configuration from the parent dialog, the volume
		// itself, its name and resource label, and the collected attribute strings.
		DDRChangePropertiesArgSupplier changePropArgSupplier = new DDRChangePropertiesArgSupplier();
	    changePropArgSupplier.setEditableConfig(((EditConfigurationDialog)m_propArgs.parent).getConfig());
	    changePropArgSupplier.setResource(m_hpuxVol);
	    changePropArgSupplier.setResourceName(m_hpuxVol.getName());
	    changePropArgSupplier.setResourceType(VolFind.getResourceLabel(m_hpuxVol, null));
	    changePropArgSupplier.setAttributes(vecAttributes);
	    
	    return changePropArgSupplier;		
	}
	
	/**
	* This function sets the data in cache
	*/
	@Override
	protected void updateCache() {
		// Only values recorded by getDDRChangePropertiesArgSupplier are applied. A null string or
		// a false flag leaves that property of the volume as it was.
		if(m_boolMwsOptionChanged)
			m_hpuxVol.setMwSchedule(m_selectedMwsOption);
		
		if(m_strAccessPermission != null)
			m_hpuxVol.setPermission(m_strAccessPermission);
		
		if(m_strAllocation != null)
			m_hpuxVol.setAllocation(m_strAllocation);
		
		if(m_strBadBlock != null)
			m_hpuxVol.setBadBlock(m_strBadBlock);
		
		if(m_strConsistencyRecovery != null)
			m_hpuxVol.setConsistencyRecover(m_strConsistencyRecovery);
	}
}

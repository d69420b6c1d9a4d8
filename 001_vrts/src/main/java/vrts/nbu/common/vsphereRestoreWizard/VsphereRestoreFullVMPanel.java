/*
 * Builds the first page of a vSphere restore wizard, where the user chooses between restoring a
 * full VM to its original location or to a different one. createMainPanel lays out a
 * backup-information panel above a titled group of two radio buttons with indented descriptions.
 * getNextArgument stores the choice as type 1 or 2 in the shared VsphereRestoreWizardInfo, and
 * getNextPanel reads that stored type back to pick the next page (1 or 3). initialize replaces the
 * held wizard info with the object it is given, and fills the backup details only on the first
 * showing.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.HelpTopicInfo;

public class VsphereRestoreFullVMPanel extends VsphereWizardPanel implements vrts.nbu.client.JBP.LocalizedConstants, VshpereWizardConstants {
	 
	/**
	 * Shared wizard state; the constructor sets it, initialize replaces it, and getNextArgument
	 * writes the chosen restore type into it.
	 */
	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null; 
		
	/*
	 * Restore type panel elements
	 * */
	private JVRadioButton restoreToOriginalVMConfiguration;
	private JVRadioButton restoreToDifferentVMConfiguration; 
	private JVLabel restoreToOriginalVMConfigurationDescLabel;
	private JVLabel restoreToDifferentVMConfigurationDescLabel;
	private ButtonGroup  restoreFullVMRadioGroup;
	
	private JPanel  backupInfoPanel;
	
    public VsphereRestoreFullVMPanel( VsphereRestoreWizardInfo _nbdgWizardInfo)
    {
        // The leading 0 and the title constants go to the base wizard panel unchanged.
        super(0, _nbdgWizardInfo, Vsphere_RestoreFullVM_PageTitile, Vsphere_RestoreFullVM_SubTitile);
        vSphereRestoreWizardInfo = _nbdgWizardInfo;
    }
    
    /**
     * Reads the type that getNextArgument last stored, so it reflects the current radio selection
     * only after getNextArgument has run; any value other than 1 (for example 2) leads to panel 3.
     */
    public int getNextPanel()
    {
        // 1 = restore to original location
        if(vSphereRestoreWizardInfo.getRestoreFullVMType() == 1) {
            return 1;
        }
        else {
            return 3;
        }
    }

    /**
     * Returns -1 for the previous panel, giving this page no predecessor.
     */
    public int getPreviousPanel()
    {
        return -1;
    }

    /**
     * Any state other than the original-location button being selected is stored as 2; because the
     * buttons share a ButtonGroup, that means the different-location button.
     */
    public Object getNextArgument()
    {
    	// 1 = original location, 2 = different location
    	if(restoreToOriginalVMConfiguration.isSelected()) {
    		vSphereRestoreWizardInfo.setRestoreFullVMType(1);
    	}
    	else {
    		vSphereRestoreWizardInfo.setRestoreFullVMType(2);
    	}
        return vSphereRestoreWizardInfo;
    } 
    
    public void initializeBackupInfoData() {
    	
    }

    @Override
	protected Component createMainPanel() {
		
		final JPanel panel = new JPanel(new GridBagLayout());
		
		final Insets insets = new Insets(5, 5, 5, 5);
		
		// The base class builds this panel; initialize later fills its values.
		backupInfoPanel = createBackupInfoPanel(Vsphere_backupInfoPanelLabel);
		
		restoreToOriginalVMConfiguration = new JVRadioButton(Vsphere_restoreToOriginalLocationLabel);
		// Preselecting the original-location option means getNextArgument yields type 1 if the
		// user changes nothing.
		restoreToOriginalVMConfiguration.setSelected(true);
		restoreToDifferentVMConfiguration = new JVRadioButton(Vsphere_restoreToDifferentLocationLabel);
				
		// Grouping the two buttons makes them mutually exclusive, which the two-way choice in
		// getNextArgument depends on.
		restoreFullVMRadioGroup = new ButtonGroup(); 
		
		restoreFullVMRadioGroup.add(restoreToOriginalVMConfiguration);
		restoreFullVMRadioGroup.add(restoreToDifferentVMConfiguration);
		
		restoreToOriginalVMConfigurationDescLabel = new JVLabel(Vsphere_restoreToOriginalLocationDescLabel);
		restoreToDifferentVMConfigurationDescLabel = new JVLabel(Vsphere_restoreToDifferentLocationDescLabel);
		
		JPanel restoreTypePanel = new JPanel(new GridBagLayout());
		restoreTypePanel.setBorder(BorderFactory.createTitledBorder(Vsphere_restoreFullVMLabel));
		
		int gridY = 0;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = insets;
		restoreTypePanel.add(restoreToOriginalVMConfiguration,gridBagConstraints);
		
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		// The left inset of 25, against 5 for the buttons, indents each description under its
		// radio button.
		gridBagConstraints.insets = new Insets(5,25,5,5);
		restoreTypePanel.add(restoreToOriginalVMConfigurationDescLabel,gridBagConstraints);
		
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = insets;
		restoreTypePanel.add(restoreToDifferentVMConfiguration,gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0;
		// Only this last row has vertical weight, so extra height collects below it and the four
		// rows stay packed at the top of the group.
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5,25,5,5);
		restoreTypePanel.add(restoreToDifferentVMConfigurationDescLabel,gridBagConstraints);
		
		
		// gridY restarts at 0 because the outer panel is a separate grid from restoreTypePanel.
		gridY = 0;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = new Insets(25,5,5,5);
		panel.add(backupInfoPanel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridY;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		// The restore-type group takes all leftover height of the outer panel, keeping the backup
		// info panel at its natural height at the top.
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = new Insets(5,5,5,5);
		panel.add(restoreTypePanel, gridBagConstraints);
		
		return panel;

    }
    
    public void initialize(Object _obj)
    {
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
    	
    	// The cast throws ClassCastException if the wizard passes any other type.
    	vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo)_obj;
		// Backup details are loaded only on the first showing; setFirstTimeShown(false) below
		// stops later visits from reloading them.
		if (firstTimeShown) {			
			initializeBackupInfoData();
			initializeBackInfoPanelValues(vSphereRestoreWizardInfo);
		}	
	   
		// The backup reference labels are made visible on every call, not only the first.
		backupReferenceLabel.setVisible(true);
		backupReferenceValueLabel.setVisible(true);
		setFirstTimeShown(false);
    }
    
    public HelpTopicInfo getHelpTopicInfo()
    {
        String filePath = "Client";
		// Created lazily on the first call and reused on every call after it.
		if (m_helpTopicInfo == null)
		{
			m_helpTopicInfo = new HelpTopicInfo(filePath,"IDD_VSPHERE_GEN_DLG"); 			
		}
    	return m_helpTopicInfo;
	}
}

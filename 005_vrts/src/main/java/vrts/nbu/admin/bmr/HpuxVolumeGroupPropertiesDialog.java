/*
 * Shows a read-only properties dialog for one HP-UX volume group by filling in the hooks of
 * BaseDDRPropertiesDialog. initialize() stores the cast group and the title, which getEntityName()
 * and getPropertiesPanel() then read. The panel counts the physical and logical volumes belonging
 * to the group and shows its size with free space, all computed from the configuration in
 * m_propArgs.bmr. The icon check looks up mappings in the parent dialog's own configuration.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;

/**
 * This class is used to create a dialog that display HpuxVolumeGroup Properties.
 *
 */

public class HpuxVolumeGroupPropertiesDialog  extends BaseDDRPropertiesDialog implements LocalizedConstants {
    
    /**
     * Stays null until initialize() runs; m_propArgs.bmrObject must be an HpuxVolumeGroup or the
     * cast fails.
     */
    private HpuxVolumeGroup m_hpuxVolGrp;
    
    HpuxVolumeGroupPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super (propArgs);
    }

    protected void initialize() {
        m_hpuxVolGrp = (HpuxVolumeGroup)m_propArgs.bmrObject;
        m_DG_Title = DG_Volume_Group_Properties;
    }

   protected String getEntityName() {
        return m_hpuxVolGrp.getName();
    }

    /**
     * Pane 0 gets the gray icon when VolFind.findMappedTarget returns a non-null match among the
     * volume groups of the parent EditConfigurationDialog's configuration. Every other case gives
     * the normal icon.
     */
    protected URL getIconURL() {
        // gray icon when the volume group on the left pane is already mapped
        if (m_propArgs.pane == 0 && 
	    VolFind.findMappedTarget (m_hpuxVolGrp.getId(), 
			      ((EditConfigurationDialog)m_propArgs.parent).getBmrObject().
			      m_vHpuxVolumeGroup) != null) {
            return (URL_GF_DiskGroupGray);
        }else {
            return (URL_GF_DiskGroup);
	}
    }

    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRDialogForHpuxVolumeGroupProperties", 
						Util.getWindow(this));
    }

    /**
     * Uses one column: physical volume label on row 0 and its count on row 1, logical volume label
     * on row 2 and its count on row 3, and the size panel on row 4. The physical volume label is
     * widened to 250 pixels of preferred width, which sets the column's width.
     */
    protected JPanel getPropertiesPanel() {
        JPanel generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());
        Insets labelInsets = new Insets(10, 0, 0, 0);
        Insets valueInsets = new Insets(0, 0, 0, 0);
        int gridy = 0;
        
        // Physical Volume count
        CommonLabel lblPhysicalVolumes = new CommonLabel(LBc_Physical_Volumes);
        Dimension prefSize = new Dimension(lblPhysicalVolumes.getPreferredSize()); 
        prefSize.width =  250;
        lblPhysicalVolumes.setPreferredSize(prefSize);
        Utilities.constrain( lblPhysicalVolumes, generalPanel,
                0,
                gridy,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                labelInsets,
                1.0, 1.0, 1, 1);
        
        // Each count is an int turned into text by concatenating it with an empty string.
        DefaultTextField txtPhysicalVolumes = 
            new DefaultTextField ( VolCalculations.getNumDisksInDiskGroup(
                m_propArgs.bmr.m_vHpuxPhysicalVolume, m_hpuxVolGrp.getId()) + "");
        txtPhysicalVolumes.setEditable(false);
        Utilities.constrain( txtPhysicalVolumes, generalPanel,
                0,
                ++gridy,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                valueInsets,
                1.0, 1.0, 1, 1);
        
        // Logical Volume Count
        CommonLabel lblLogicalVolumes = new CommonLabel(LBc_Logical_Volumes);
        Utilities.constrain( lblLogicalVolumes, generalPanel,
                0,
                ++gridy,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                labelInsets,
                1.0, 1.0, 1, 1);
        
        
        DefaultTextField  txtLogicalVolumes = 
            new DefaultTextField (VolCalculations.getNumVolsInDiskGroup(
            m_propArgs.bmr.m_vHpuxLogicalVolume, 
            m_hpuxVolGrp.getId()) + "");
        txtLogicalVolumes.setEditable(false);
        Utilities.constrain( txtLogicalVolumes, generalPanel,
                0,
                ++gridy,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                valueInsets,
                1.0, 1.0, 1, 1);
        
        // Size and Free Space
        long size =  VolCalculations.getHpuxVolumeGroupSize(
                m_propArgs.bmr, m_hpuxVolGrp.getId());
        
        // Free space is the group size less its used size; for example, 500 total and 120 used
        // shows 380. Both figures go to getSizeFreeSpacePanel for display.
        long freeSpace = size -  
            VolCalculations.getHpuxVolumeGroupUsedSize(
                    m_propArgs.bmr,
                    m_hpuxVolGrp.getId());
        JPanel sizePanel = getSizeFreeSpacePanel(size, freeSpace);
        Utilities.constrain( sizePanel, generalPanel,
                0,
                ++gridy,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                valueInsets,
                1.0, 1.0, 1, 1);
        
        return generalPanel;
    }    
}

/*
 * Shows a read-only properties dialog for one VxVM disk by filling the hooks of
 * BaseDDRPropertiesDialog. The constructor hands the argument supplier to the base class.
 * initialize then takes the disk from its bmrObject and sets the title, and the other overrides
 * read that disk, so they depend on initialize having run first. getPropertiesPanel builds one
 * column of label and value rows, taking the CDS flag from the disk's group and the free space
 * from the used space counted across the whole bmr record.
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
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;

public class VxvmDiskPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {

    private VxvmDisk m_vxvmDisk;
    /**
     * Create a properties dialog for a VxVM Disk.
     */
    VxvmDiskPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }
    
    protected void initialize() {
        // The cast throws ClassCastException if the supplier's bmrObject is not a VxvmDisk.
        m_vxvmDisk = (VxvmDisk) m_propArgs.bmrObject;
        m_DG_Title = DG_Disk_Properties;        
    }
    
    protected String getEntityName() {
        return m_vxvmDisk.getName();
    }
    
    protected URL getIconURL() {
        return URL_GF_Disk;
    }
    
    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRDialogForVxvmDiskProperties", Util.getWindow(this));
    }
    
    protected JPanel getPropertiesPanel() {
        
        JPanel generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());
            
        // Labels get 10 pixels above them to separate the groups, while values sit flush under
        // their labels.
        Insets labelInsets = new Insets(10, 0, 2, 0);
        Insets valueInsets = new Insets(0 ,0 , 0, 0);
        
        // Every component goes in column 0 and gridy rises by one per component, so the rows run:
        // location label 0, value 1, CDS label 2, value 3, size panel 4, comment label 5, value 6.
        int gridy = 0;
        // Location
        CommonLabel lblLocation = new CommonLabel(LBc_Location);
        Dimension prefSize = new Dimension(lblLocation.getPreferredSize());
        // Only the width is fixed at 250 and the height stays the label's own, which gives the
        // single shared column a preferred width of at least 250.
        prefSize.width = 250;
        lblLocation.setPreferredSize(prefSize);
        Utilities.constrain(lblLocation, generalPanel, 0, gridy, GridBagConstraints.WEST, 
            GridBagConstraints.NONE, labelInsets, 1.0, 
            1.0, 1, 1);
        
        DefaultTextField txtLocationVal = new DefaultTextField(m_vxvmDisk.getLocation());
        txtLocationVal.setEditable(false);
        gridy++;
        Utilities.constrain(txtLocationVal, generalPanel, 0, gridy, GridBagConstraints.WEST, 
            GridBagConstraints.HORIZONTAL, 
            valueInsets, 1.0, 
            1.0, 1, 1);
        
        // CDS
        CommonLabel lblCds = new CommonLabel(LBc_CDS);
        gridy++;
        Utilities.constrain(lblCds, generalPanel, 0, gridy, GridBagConstraints.WEST, 
            GridBagConstraints.NONE, labelInsets, 1.0, 
            1.0, 1, 1);
        
        VxvmDiskGroup vxvmGruop = VolFind.findVxvmDiskGroup(m_propArgs.bmr.m_vVxvmDiskGroup,
                                      m_vxvmDisk.getVxvmDiskGroupId());
        // A disk whose group id matches no group in the bmr list shows No instead of failing.
        String strCDS = LB_No;
        if (vxvmGruop != null) {
            strCDS = vxvmGruop.getCds() ? LB_Yes : LB_No; 
        }
        DefaultTextField txtCdsVal = new DefaultTextField(strCDS);
        txtCdsVal.setEditable(false);
        gridy++;
        Utilities.constrain(txtCdsVal, generalPanel, 0, gridy, GridBagConstraints.WEST, 
            GridBagConstraints.HORIZONTAL, 
            valueInsets, 1.0, 
            1.0, 1, 1);

        // Size and Free space for the disk
        JPanel sizePanel = getSizeFreeSpacePanel(m_vxvmDisk.getLength(), 
                                   m_vxvmDisk.getLength() - VolCalculations.getVxvmDiskUsedSpace(m_propArgs.bmr, m_vxvmDisk.getId()));
        gridy++;
        // The size panel built above gets the disk length and, as free space, that length minus
        // what VolCalculations counts as used for this disk id; a length of 1000 with 300 used
        // shows 700.
        Utilities.constrain(sizePanel, generalPanel, 0, gridy, GridBagConstraints.WEST, 
            GridBagConstraints.HORIZONTAL, 
            valueInsets, 1.0, 
            1.0, 1, 1);
        
        // Comment
        CommonLabel lblComment = new CommonLabel(LBc_Comment);
        gridy++;
        Utilities.constrain(lblComment, generalPanel, 0, gridy, GridBagConstraints.WEST, 
            GridBagConstraints.NONE, labelInsets, 1.0, 
            1.0, 1, 1);
        
        DefaultTextField txtComment = new DefaultTextField(m_vxvmDisk.getDcomment());
        txtComment.setEditable(false);
        gridy++;
        Utilities.constrain(txtComment, generalPanel, 0, gridy, GridBagConstraints.WEST, 
            GridBagConstraints.HORIZONTAL, 
            valueInsets, 1.0, 
            1.0, 1, 1);
        
        return generalPanel;
    }
}

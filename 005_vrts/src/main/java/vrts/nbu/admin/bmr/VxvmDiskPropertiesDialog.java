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

/**
 * This class creates the dialog for the Vxvm Disk properties. It extends
 * BaseDDRPropertiesDialog that creates all the Columns other than the Columns
 * that are specific to the Vxvm Disk.
 */

public class VxvmDiskPropertiesDialog extends BaseDDRPropertiesDialog
        implements LocalizedConstants {

    private VxvmDisk m_vxvmDisk;

    VxvmDiskPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }
    
    // implementation of abstract method defined in the base class 
    // Initialize m_vxvmDisk & m_DG_Title member of base class.
    protected void initialize() {
		// Every other method here reads m_vxvmDisk, so this cast has to run before the name or the
		// panel is requested. The args object must carry a VxvmDisk.
		m_vxvmDisk = (VxvmDisk)m_propArgs.bmrObject;
        m_DG_Title = DG_Disk_Properties;
    }
   
    //implementation of abstract method defined in the base class.
    protected String getEntityName() {
        return m_vxvmDisk.getName();
    }
    
    //implementation of abstract method defined in the base class
    protected URL getIconURL() {
        return URL_GF_Disk;
    }
    
    //implementation of abstract method defined in the base class. 
    //for help on VxvmDiskPropertiesDialog.
    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRDialogForVxvmDiskProperties",
                           Util.getWindow(this));
    }
    
    // implementation of abstract method defined in the base class
    // Creates the panel for the components to be displayed in the 
    // vxvm disks properties dialog.
    protected JPanel getPropertiesPanel() {

        JPanel generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());
        Insets labelInsets = new Insets(10, 0, 2, 0);
        Insets valueInsets = new Insets(0, 0, 0, 0);

        // Location:<full path>
        int gridy = 0;
        CommonLabel lblLocation = new CommonLabel(LBc_Location);
        // The preferred size is copied so that only the width is forced and the height stays the
        // label's own. A 250-pixel label keeps the single column at least that wide.
        Dimension prefSize = new Dimension(lblLocation.getPreferredSize());
        prefSize.width = 250;
        lblLocation.setPreferredSize(prefSize);
        // Labels and values alternate in one column, so gridy goes up by one for every component
        // added.
        Utilities.constrain(lblLocation, generalPanel, 0, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, labelInsets, 1.0,
                            1.0, 1, 1);
        DefaultTextField txtLocationVal = 
            new DefaultTextField(m_vxvmDisk.getLocation());
        // Every value is shown read-only because the dialog only displays properties.
        txtLocationVal.setEditable(false);
        gridy++;
        Utilities.constrain(txtLocationVal, generalPanel, 0, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, valueInsets, 1.0,
                            1.0, 1, 1);
        
        //CDS:["Yes" or "No"]
        CommonLabel lblCds = new CommonLabel(LBc_CDS);
        gridy++;
        Utilities.constrain(lblCds, generalPanel, 0, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, labelInsets, 1.0,
                            1.0, 1, 1);
        // CDS belongs to the disk group, not the disk, so the group is looked up by the disk's
        // group id.
        VxvmDiskGroup vxvmGruop =
            VolFind.findVxvmDiskGroup(m_propArgs.bmr.m_vVxvmDiskGroup,
                                      m_vxvmDisk.getVxvmDiskGroupId());
        String strCDS = vxvmGruop.getCds() ? LB_Yes : LB_No;
        DefaultTextField txtCdsVal = new DefaultTextField(strCDS);
        txtCdsVal.setEditable(false);
        gridy++;
        Utilities.constrain(txtCdsVal, generalPanel, 0, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, valueInsets, 1.0,
                            1.0, 1, 1);
        
        //Size[<value>]
        //Free Space[<value>]
        JPanel sizePanel =
            getSizeFreeSpacePanel(m_vxvmDisk.getLength(),
                                  m_vxvmDisk.getLength() -
                                  VolCalculations.getVxvmDiskUsedSpace(m_propArgs.bmr,
                                                                       m_vxvmDisk.getId()));
        // The free space given to the panel is length minus used space. For example, 1000 - 300 =
        // 700.
        gridy++;
        Utilities.constrain(sizePanel, generalPanel, 0, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, valueInsets, 1.0,
                            1.0, 1, 1);
        
        // Comment:<Comment>
        CommonLabel lblComment = new CommonLabel(LBc_Comment);
        gridy++;
        Utilities.constrain(lblComment, generalPanel, 0, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE, labelInsets, 1.0,
                            1.0, 1, 1);
        DefaultTextField txtComment = new DefaultTextField(m_vxvmDisk.getDcomment());
        txtComment.setEditable(false);
        gridy++;
        Utilities.constrain(txtComment, generalPanel, 0, gridy,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, valueInsets, 1.0,
                            1.0, 1, 1);
        return generalPanel;
    }
}

/*
 * A read-only properties dialog for one HP-UX physical volume. initialize takes the disk from
 * m_propArgs.bmrObject and sets the title, and the other overrides read m_hpuxDisk, so it must run
 * before them. getPropertiesPanel stacks label/value pairs in one GridBag column. It adds a
 * persistent-name pair only when the configuration's first system is HP-UX IA64, then a location
 * pair and a size/free-space panel.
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
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;

public class HpuxDiskPropertiesDialog extends BaseDDRPropertiesDialog
    implements LocalizedConstants {

    private HpuxPhysicalVolume m_hpuxDisk;

    HpuxDiskPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super (propArgs);
    }

    protected void initialize() {
        // Throws ClassCastException if the supplied object is not an HpuxPhysicalVolume.
        m_hpuxDisk = (HpuxPhysicalVolume) m_propArgs.bmrObject;
        m_DG_Title = DG_Disk_Properties;
    }

    protected String getEntityName(){
        return m_hpuxDisk.getName();
    }
    
    protected URL getIconURL() {
        return URL_GF_Disk;
    }

    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRDialogForHpuxPhysicalVolumeProperties", Util.getWindow(this));
    }

    protected JPanel getPropertiesPanel() {
        JPanel generalPanel = new JPanel ();
        generalPanel.setLayout (new GridBagLayout ());
        
        // Labels get a 10-pixel top gap that separates one pair from the next. Values get none, so
        // each sits right under its label.
        Insets labelInsets = new Insets (10, 0, 0, 0);
        Insets valueInsets = new Insets (0, 0, 0, 0);
        // Starts at -1 so the first ++gridy places the first component in row 0. Each label and
        // each value takes its own row.
        int gridy = -1;

        // Only the first entry of the configuration's m_vSystem decides whether the IA64-only row
        // appears.
        vrts.nbu.admin.bmr.db.System prodHost = (vrts.nbu.admin.bmr.db.System) Utilities.findFirstinVector(m_propArgs.bmr.m_vSystem);
        // On IA64 the persistent name fills rows 0 and 1 and location moves to rows 2 and 3.
        // Otherwise location starts at row 0.
        if(Utilities.isHPUXia64(prodHost)){
            
            CommonLabel lblPersistentName = new CommonLabel(LBc_PersistentName);
            // Works on a copy of the preferred size, keeping its height but forcing the width to
            // 250.
            Dimension prefSize1 = new Dimension(lblPersistentName.getPreferredSize());
            prefSize1.width = 250;
            lblPersistentName.setPreferredSize(prefSize1);                
            
            Utilities.constrain (lblPersistentName, generalPanel,
                                 0,  ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
                                 labelInsets, 1.0D, 1.0D, 1, 1);

            DefaultTextField txtPersistentNameVal = new DefaultTextField(m_hpuxDisk.getPersistentName());
            // The value fields are not editable; the dialog only displays data.
            txtPersistentNameVal.setEditable(false);

            Utilities.constrain (txtPersistentNameVal, generalPanel,
                                 0,  ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                 valueInsets, 1.0D, 1.0D, 1, 1);
        }
        
        CommonLabel lblLocation = new CommonLabel(LBc_Location);
        Dimension prefSize = new Dimension(lblLocation.getPreferredSize());
        prefSize.width = 250;
        lblLocation.setPreferredSize(prefSize);
        
        Utilities.constrain (lblLocation, generalPanel,
                             0,  ++gridy, GridBagConstraints.WEST, GridBagConstraints.NONE,
                             labelInsets, 1.0D, 1.0D, 1, 1);

        DefaultTextField txtLocationVal = new DefaultTextField(m_hpuxDisk.getLocation());
        txtLocationVal.setEditable(false);

        Utilities.constrain (txtLocationVal, generalPanel,
                             0,  ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                             valueInsets, 1.0D, 1.0D, 1, 1);

        
        // Free space is the disk length minus the used space VolCalculations reports for this disk
        // id. For example, length 1000 and used 300 gives 700. The result is not clamped at zero.
        JPanel sizePanel = getSizeFreeSpacePanel(m_hpuxDisk.getLength(),
                                                 m_hpuxDisk.getLength() - VolCalculations.getHpuxPhysicalVolumeUsedSpace(m_propArgs.bmr, m_hpuxDisk.getId()));
        Utilities.constrain (sizePanel, generalPanel,
                             0,  ++gridy, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                             valueInsets, 1.0D, 1.0D, 1, 1);

        
        return generalPanel;
    }
}

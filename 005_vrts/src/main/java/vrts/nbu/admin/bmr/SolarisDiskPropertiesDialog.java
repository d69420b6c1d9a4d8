/*
 * Read-only properties dialog for one Solaris disk, built on the base dialog hooks. initialize
 * casts the supplied object and sets the title. The panel shows the location, a label taken from
 * the disk's volume name, and a size/free-space sub-panel built by getSizeFreeSpacePanel. Free
 * space is derived as the disk length minus the used space looked up in the supplied
 * configuration, with negative used space treated as zero.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.SolarisDisk;

public class SolarisDiskPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants
{
    /**
     * Null until initialize runs.
     */
    private SolarisDisk m_solarisDisk;
    
    SolarisDiskPropertiesDialog(DDRPropertiesArgsSupplier propArgs)
    {
        super(propArgs);
    }
    
    protected void initialize()
    {
        // Throws ClassCastException if the supplied object is not a SolarisDisk.
        m_solarisDisk = (SolarisDisk)m_propArgs.bmrObject;
        m_DG_Title = DG_Disk_Properties;
    }
    
    protected String getEntityName()
    {
        return m_solarisDisk.getName();
    }
    
    protected URL getIconURL()
    {
        return URL_GF_Disk;
    }
    
    protected void showHelpTopic()
    {
        Util.showHelpTopic("Bmr", "BMRSolarisDiskProperties",
                Util.getWindow(this));
    }
    
    protected JPanel getPropertiesPanel()
    {
        JPanel generalPanel;
        JPanel sizeFreeSpacePanel;
        
        CommonLabel lblLocation, lblLabel;
        DefaultTextField txtLocation, txtLabel;
        
        int gridx, gridy;
        double weightx, weighty;
        Insets labeloffset, valueoffset;
        
        generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());
        // Labels get 10 pixels above and 2 below, and values have no inset.
        labeloffset = new Insets(10, 0, 2, 0);
        valueoffset = new Insets(0, 0, 0, 0);
        gridx = gridy = 0;
        weightx = 1.0;
        weighty = 1.0;
        
        lblLocation = new CommonLabel(LBc_Location);
        Dimension prefsize = new Dimension(lblLocation.getPreferredSize());
        // Forces only the width to 250 so the single column has a fixed minimum width.
        prefsize.width = 250;
        lblLocation.setPreferredSize(prefsize);
        Utilities.constrain(lblLocation, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE,
        labeloffset, weightx, weighty, 1, 1);
        txtLocation = new DefaultTextField(m_solarisDisk.getLocation());
        txtLocation.setEditable(false);
        gridy++;
        Utilities.constrain(txtLocation, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
        valueoffset, weightx, weighty, 1, 1);
        
        lblLabel = new CommonLabel(LBc_Label);
        gridy++;
        Utilities.constrain(lblLabel, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE,
        labeloffset, weightx, weighty, 1, 1);
        // The label field shows the disk's volume name.
        txtLabel = new DefaultTextField(m_solarisDisk.getVolumeName());
        txtLabel.setEditable(false);
        gridy++;
        Utilities.constrain(txtLabel, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
        valueoffset, weightx, weighty, 1, 1);
        
        // Used space is looked up by the disk's id in the configuration m_propArgs.bmr.
        long used = VolCalculations.getSolarisDiskUsedSpace(m_propArgs.bmr,
                    m_solarisDisk.getId());
        // A negative result is treated as zero, so free space then equals the full length; for
        // example, used -100 becomes 0.
        if (used < 0)
        {   
            used = 0;
        }
        // For example, length 1000 and used 300 pass size 1000 and free 700 to the sub-panel.
        sizeFreeSpacePanel = getSizeFreeSpacePanel(m_solarisDisk.getLength(),
                m_solarisDisk.getLength() - used);
        gridy++;
        // The sub-panel occupies the row below the label's value in the same column.
        Utilities.constrain(sizeFreeSpacePanel, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
        valueoffset, weightx, weighty, 1, 1);
        
        return generalPanel;
    }
}

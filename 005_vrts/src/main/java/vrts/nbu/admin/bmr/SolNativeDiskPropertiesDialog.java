/*
 * Shows a read-only properties dialog for one Solaris native disk by filling in the hooks of the
 * base properties dialog. initialize casts the supplied object to a SolarisNativeDisk and sets the
 * title. The other hooks read that disk, so initialize has to run before them. getPropertiesPanel
 * stacks label/value pairs in a single GridBag column for size, used space and free space. Used
 * and free space are computed against the configuration supplied in the arguments.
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
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

/**
 * Displays the properties of a Disk - Solaris NATIVE
 */
public class SolNativeDiskPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants
{
    /**
     * Set only by initialize and null until then; getEntityName and getPropertiesPanel dereference
     * it, so calling them earlier throws.
     */
    private SolarisNativeDisk m_solNativeDisk = null;
    
    SolNativeDiskPropertiesDialog(DDRPropertiesArgsSupplier propArgs)
    {
        super(propArgs);
    }
    
    protected void initialize()
    {
        // The cast throws ClassCastException if the supplied object is not a SolarisNativeDisk.
        m_solNativeDisk = (SolarisNativeDisk)m_propArgs.bmrObject;
        m_DG_Title = DG_SolNativeDisk_Properties;
    }
    
    protected String getEntityName()
    {
        return m_solNativeDisk.getName();
    }
    
    protected URL getIconURL()
    {
        return URL_GF_Disk;
    }
    
    protected void showHelpTopic()
    {
        // Opens the help topic keyed by this dialog's own id, parented to the window that contains
        // this dialog.
        Util.showHelpTopic("Bmr", "BMRDialogForSolNativeDiskProperties",
                Util.getWindow(this));
    }
    
    /**
     * Get the panel that displays the properties of the Disk - Solaris NATIVE
     */
    protected JPanel getPropertiesPanel()
    {
        int gridx, gridy;
        double weightx, weighty;
        Insets labeloffset, valueoffset;
        JPanel generalPanel;
        
        CommonLabel lblSize, lblUsedSpace, lblFreeSpace;
        DefaultTextField txtSize, txtUsedSpace, txtFreeSpace;
        
        generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());
        // Each label gets a 10-pixel top inset to separate it from the previous value, and each
        // value sits flush under its label.
        labeloffset = new Insets(10, 0, 0, 0);
        valueoffset = new Insets(0, 0, 0, 0);
        // Every component goes into column 0, and gridy is incremented before each one, so labels
        // and values alternate on rows 0 to 5.
        gridx = gridy = 0;
        weightx = 0.5;
        weighty = 1.0;
        
        lblSize = new CommonLabel(LBc_Size);
        // Copies the label's preferred size and widens only the width to 250, keeping the height;
        // since everything shares column 0, this sets the column's minimum width.
        Dimension prefsize = new Dimension(lblSize.getPreferredSize());
        
        prefsize.width = 250;
        lblSize.setPreferredSize(prefsize);
        Utilities.constrain(lblSize, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE,
        labeloffset, weightx, weighty, 1, 1);
        
        // Size needs only the disk itself; it is formatted as text and the field is made
        // read-only.
        txtSize = new DefaultTextField(Utilities.sizeToString(VolCalculations.getSolarisNativeDiskLength(m_solNativeDisk)));
        txtSize.setEditable(false);
        
        gridy++;
        Utilities.constrain(txtSize, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
        valueoffset, weightx, weighty, 1, 1);
        
        lblUsedSpace = new CommonLabel(LBc_UsedSpace);
        gridy++;
        
        Utilities.constrain(lblUsedSpace, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE,
        labeloffset, weightx, weighty, 1, 1);
        
        // Unlike size, used space is calculated from both the configuration m_propArgs.bmr and the
        // disk.
        txtUsedSpace = new DefaultTextField(Utilities.sizeToString(
                            VolCalculations.getSolarisNativeDiskUsedLength(
                            m_propArgs.bmr, m_solNativeDisk)));
        txtUsedSpace.setEditable(false);
        
        gridy++;
        // The literal 0 equals gridx, which never changes in this method.
        Utilities.constrain(txtUsedSpace, generalPanel, 0, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
        valueoffset, weightx, weighty, 1, 1);
        
        lblFreeSpace = new CommonLabel(LBc_Free_Space);
        gridy++;
        Utilities.constrain(lblFreeSpace, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE,
        labeloffset, weightx, weighty, 1, 1);
        
        // Free space is shown as returned, without the clamp to zero that the disks table model
        // applies to negative values.
        txtFreeSpace = new DefaultTextField(Utilities.sizeToString(
                            VolCalculations.getSolarisNativeDiskFreeLength(
                            m_propArgs.bmr, m_solNativeDisk)));
        txtFreeSpace.setEditable(false);
        
        gridy++;
        Utilities.constrain(txtFreeSpace, generalPanel, 0, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
        valueoffset, weightx, weighty, 1, 1);
        
        return generalPanel;
    }
}

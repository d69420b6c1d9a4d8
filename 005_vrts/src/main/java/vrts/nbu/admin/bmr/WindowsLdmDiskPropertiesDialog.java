/*
 * Builds the read-only general properties panel for a Windows disk held in the dialog's argument
 * supplier. initialize casts m_propArgs.bmrObject to a WindowsDisk and picks the dialog title, and
 * getEntityName, getPropertiesPanel and the other hooks then read that disk, so they need
 * initialize to have run first. The panel lays out two columns on one GridBagLayout: location,
 * device type, target id and a size/free-space sub-panel on the left, and vendor and adapter name
 * on the right. Free space is the disk length minus the used space that VolCalculations reports
 * for the disk id within m_propArgs.bmr.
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
import vrts.nbu.admin.bmr.db.WindowsDisk;

/**
 * Displays the disk properties
 */

public class WindowsLdmDiskPropertiesDialog
                extends BaseDDRPropertiesDialog implements LocalizedConstants {
    
    /**
     * Disk shown by the dialog. It is null until initialize runs, and each later accessor
     * dereferences it.
     */
    private WindowsDisk m_windowsDisk = null;
    
    WindowsLdmDiskPropertiesDialog(DDRPropertiesArgsSupplier propArgs){
        super(propArgs);
    }
    
    /**
     * Initialize instance variables
     */
    protected void initialize(){
        // The cast assumes the supplier's bmrObject is a WindowsDisk; any other type throws
        // ClassCastException here.
        m_windowsDisk = (WindowsDisk)m_propArgs.bmrObject;
        m_DG_Title = DG_Disk_Properties;
    }
    
    /**
     * Return the Disk name
     */
    protected String getEntityName(){
        return m_windowsDisk.getName();
    }
    
    /**
     * Return the url for the disk icon
     */
    protected URL getIconURL(){
        return URL_GF_Disk;
    }
    
    /**
     * Show the help topic
     */
    protected void showHelpTopic(){
        Util.showHelpTopic(
                "Bmr",
                "BMRLDMDiskProperties",
                Util.getWindow(this));
    }
    
    /**
     * Get the panel displaying the disk's properties
     *
     * @return the disk's properties in a panel
     */
    protected JPanel getPropertiesPanel(){
        
        JPanel generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());
        
        // Labels get a 10-pixel top gap to separate each label/value pair, while each value sits
        // directly under its label.
        Insets labelInsets = new java.awt.Insets(10, 0, 0, 0);
        Insets valueInsets = new java.awt.Insets(00, 0, 0, 0);
        // gridy advances by one for each label and each value, so the left column uses rows 0 to
        // 6: location 0-1, type 2-3, target id 4-5 and the size panel 6.
        int gridx = 0, gridy = 0;
        double weightx = 0.5;
        double weighty = 1.0;
        
        CommonLabel lblLocation = new CommonLabel(LBc_Location);
        // hard coded width to align the left and right columns
        Dimension prefSize = new Dimension(lblLocation.getPreferredSize());
        prefSize.width = 250;
        lblLocation.setPreferredSize(prefSize);
        Utilities.constrain(lblLocation, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE, labelInsets,
                        weightx, weighty,
                        1, 1);
        DefaultTextField txtLocation = 
                        new DefaultTextField(m_windowsDisk.getLocation());
        txtLocation.setEditable(false);
        gridy++;
        Utilities.constrain(txtLocation, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        valueInsets,
                        weightx, weighty,
                        1, 1);
        
        CommonLabel lblType = new CommonLabel(LBc_Type);
        gridy++;
        Utilities.constrain(lblType, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE, labelInsets,
                        1.0, 1.0,
                        1, 1);
        // The numeric device type is turned into display text by BMRConstants instead of being
        // shown raw.
        DefaultTextField txtType = new DefaultTextField(
                BMRConstants.getWindowsDiskDeviceTypeString(m_windowsDisk.getDeviceType()));
        txtType.setEditable(false);
        gridy++;
        Utilities.constrain(txtType, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, valueInsets,
                        1.0, 1.0,
                        1, 1);
        
        CommonLabel lblTargetId = new CommonLabel(LBc_TargetId);
        gridy++;
        Utilities.constrain(lblTargetId, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE, labelInsets,
                        1.0, 1.0,
                        1, 1);
        // The target id is an int, so it is boxed and converted to text for the read-only field.
        DefaultTextField txtTargetId =
                        new DefaultTextField(
                        new Integer(m_windowsDisk.getTargetId()).toString());
        txtTargetId.setEditable(false);
        gridy++;
        Utilities.constrain(txtTargetId, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, valueInsets,
                        1.0, 1.0,
                        1, 1);
        
        // Free space is the disk length minus the used space VolCalculations computes for this
        // disk id. For example, a 1000-byte disk with 400 bytes used shows 600 free.
        long free = m_windowsDisk.getLength()
            - VolCalculations.getWindowsDiskUsedSpace(m_propArgs.bmr, 
                                                      m_windowsDisk.getId());        
        JPanel sizePanel = getSizeFreeSpacePanel(m_windowsDisk.getLength(),free);
        gridy++;
        Utilities.constrain(sizePanel, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, valueInsets,
                        1.0, 1.0,
                        1, 1);
        
        // Switch to the right column and restart at row 0 so that vendor and adapter line up
        // beside location and type.
        gridx++;
        gridy = 0;
        
        // A left inset of 20 opens a gap between the two columns.
        labelInsets = new java.awt.Insets(10, 20, 0, 0);
        valueInsets = new java.awt.Insets(00, 20, 0, 0);
        
        CommonLabel lblVendor = new CommonLabel(LBc_Vendor);
        // hard coded width to align the left and right columns
        prefSize = new Dimension(lblVendor.getPreferredSize());
        prefSize.width = 250;
        lblVendor.setPreferredSize(prefSize);
        Utilities.constrain(lblVendor, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE, labelInsets,
                        weightx, weighty,
                        1, 1);
        DefaultTextField txtVendor = 
                        new DefaultTextField(m_windowsDisk.getVendor());
        txtVendor.setEditable(false);
        gridy++;
        Utilities.constrain(txtVendor, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        valueInsets,
                        weightx, weighty,
                        1, 1);
        
        CommonLabel lblAdapterName = new CommonLabel(LBc_AdapterName);
        gridy++;
        Utilities.constrain(lblAdapterName, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE, labelInsets,
                        weightx, weighty,
                        1, 1);
        DefaultTextField txtAdapterName =
                        new DefaultTextField(m_windowsDisk.getAdapterName());
        txtAdapterName.setEditable(false);
        gridy++;
        Utilities.constrain(txtAdapterName, generalPanel,
                        gridx, gridy,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, valueInsets,
                        weightx, weighty,
                        1, 1);
        
        return generalPanel;
    }
}

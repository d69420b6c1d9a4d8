/*
 * Read-only properties dialog for one Solaris native partition, filled in through the same
 * base-dialog hooks as the disk dialogs. initialize casts the supplied object and sets the title,
 * and the other hooks read that partition. The panel lists partition id, active flag, starting
 * offset and length in one column. The icon depends on the pane: in pane 0 it searches the
 * editable configuration held by the parent EditConfigurationDialog for a mapped target of this
 * partition. It shows a grayed icon if one is found.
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
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;

public class SolNativePartitionPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants
{
    /**
     * Null until initialize runs, so the other hooks must not be called before it.
     */
    private SolarisNativePartition m_solNativePart;
    
    SolNativePartitionPropertiesDialog(DDRPropertiesArgsSupplier propArgs)
    {
        super(propArgs);
    }
    
    protected void initialize()
    {
        // Throws ClassCastException if the supplied object is not a SolarisNativePartition.
        m_solNativePart = (SolarisNativePartition)m_propArgs.bmrObject;
        m_DG_Title = DG_SolNativePartition_Properties;
    }
    
    protected String getEntityName()
    {
        return m_solNativePart.getName();
    }
    
    protected URL getIconURL()
    {
        // If the partition is mapped and if the user selected the partition
        // in the RO pane, then we need to display a grayed out icon
        if (m_propArgs.pane == 0)
        {
            // In pane 0 the parent must be an EditConfigurationDialog, or this cast throws; its
            // editable configuration is searched by this partition's id.
            EditConfigurationDialog dialog = (EditConfigurationDialog)m_propArgs.parent;
            Bmr editableConfig = dialog.getBmrObject();
            
            Object addrMappedPart =
            VolFind.findMappedTarget(m_solNativePart.getId(),
            editableConfig.m_vSolarisNativePartition);
            
            // A null result means no mapping exists, so the colored icon is returned, as it is for
            // every pane other than 0.
            if (addrMappedPart != null)
            {
                return URL_GF_VolumeGray;
            }
        }
        
        return URL_GF_Volumes;
    }
    protected void showHelpTopic()
    {
        // Opens the help topic specific to native partition properties, parented to the enclosing
        // window.
        Util.showHelpTopic("Bmr", "BMRDialogForSolNativePartitionProperties",
                Util.getWindow(this));
    }
    
    protected JPanel getPropertiesPanel()
    {
        JPanel generalPanel;
        CommonLabel lblPartId, lblActive, lblStartingOffset,
        lblLength;
        DefaultTextField txtPartId, txtActive, txtStartingOffset,
        txtLength;
        
        int gridx, gridy;
        double weightx, weighty;
        Insets labeloffset, valueoffset;
        
        generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());
        // Labels get a 10-pixel top gap from the previous value, and values sit directly under
        // their labels.
        labeloffset = new Insets(10, 0, 0, 0);
        valueoffset = new Insets(0, 0, 0, 0);
        gridx = gridy = 0;
        weightx = 0.5;
        weighty = 1.0;
        
        lblPartId = new CommonLabel(LBc_PartitionId);
        Dimension prefsize = new Dimension(lblPartId.getPreferredSize());
        // Only the width is forced to 250, keeping the label's natural height; this sets the
        // minimum width of the single shared column.
        prefsize.width = 250;
        lblPartId.setPreferredSize(prefsize);
        Utilities.constrain(lblPartId, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE,
        labeloffset, weightx, weighty, 1, 1);
        // The integer partition identifier is shown as decimal text; for example, 2 is shown as
        // "2".
        txtPartId = new DefaultTextField(new Integer(m_solNativePart.getPartitionIdentifier()).toString());
        txtPartId.setEditable(false);
        gridy++;
        Utilities.constrain(txtPartId, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
        valueoffset, weightx, weighty, 1, 1);
        
        lblActive = new CommonLabel(LBc_Active);
        gridy++;
        Utilities.constrain(lblActive, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE,
        labeloffset, weightx, weighty, 1, 1);
        // The boolean is rendered with the localized Yes or No strings, the same ones the
        // partitions table uses.
        txtActive = new DefaultTextField(m_solNativePart.getActive() ? LB_Yes : LB_No);
        txtActive.setEditable(false);
        gridy++;
        Utilities.constrain(txtActive, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
        valueoffset, weightx, weighty, 1, 1);
        
        lblStartingOffset = new CommonLabel(LBc_StartingOffset);
        gridy++;
        Utilities.constrain(lblStartingOffset, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE,
        labeloffset, weightx, weighty, 1, 1);
        // The offset is shown as a raw number, for example "2048", while the length below goes
        // through sizeToString.
        txtStartingOffset = new DefaultTextField(new Long(m_solNativePart.getOffset()).toString());
        txtStartingOffset.setEditable(false);
        gridy++;
        Utilities.constrain(txtStartingOffset, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
        valueoffset, weightx, weighty, 1, 1);
        
        lblLength = new CommonLabel(LBc_Length);
        gridy++;
        Utilities.constrain(lblLength, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE,
        labeloffset, weightx, weighty, 1, 1);
        // The length is formatted with the same size formatting the disk dialogs use.
        txtLength = new DefaultTextField(Utilities.sizeToString(m_solNativePart.getLength()));
        txtLength.setEditable(false);
        gridy++;
        Utilities.constrain(txtLength, generalPanel, gridx, gridy,
        java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
        valueoffset, weightx, weighty, 1, 1);
        
        return generalPanel;
    }
}

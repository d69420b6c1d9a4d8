/*
 * Shows the properties of an SVM database replica through the hooks of BaseDDRPropertiesDialog.
 * initialize takes the SvmVolume from the property arguments and sets the title. The entity name
 * is the Solaris slice holding the replica, and the properties panel shows the first block and
 * length of the replica's first subdisk, with ST_Unknown shown when the slice or subdisk is not
 * found. getEntityName and getPropertiesPanel both read m_svmVolume, so they depend on initialize
 * having run first.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmSubDisk;
import vrts.nbu.admin.bmr.db.SvmVolume;

/*
 * Dialog to show the properties of a SVM database replica
 */
public class SvmDbReplicaPropertiesDialog extends BaseDDRPropertiesDialog
    implements LocalizedConstants
{
    /**
     * Set only in initialize, by casting m_propArgs.bmrObject.
     */
    private SvmVolume m_svmVolume;
    
    SvmDbReplicaPropertiesDialog(DDRPropertiesArgsSupplier propArgs)
    {
        super(propArgs);
    }
    
    protected void initialize()
    {
        m_svmVolume = (SvmVolume)m_propArgs.bmrObject;
        m_DG_Title = DG_DBReplica_Properties;
    }
    
    protected String getEntityName()
    {
        // The slice is looked up by the volume's name in m_propArgs.bmr; when nothing matches, the
        // name shown is ST_Unknown.
        SolarisSlice slice = VolFind.findSliceforDbReplica(m_propArgs.bmr, 
                                                           m_svmVolume.getName());

        if(slice != null)
            return slice.getName();
        else
            return ST_Unknown;
    }
    
    protected URL getIconURL()
    {
        return URL_GF_Volumes;
    }
    
    protected void showHelpTopic()
    {
        Util.showHelpTopic("Bmr", "BMRSvmDBReplicaProperties", Util.getWindow(this));
    }
    
    /**
     * Builds one column of four rows: the first-block label at row 0, its value at row 1, the
     * length label at row 2 and the length value at row 3.
     */
    protected JPanel getPropertiesPanel()
    {
        // panel to host the properties panel
        JPanel generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());
        
        // insets for the labels and value
        Insets labelInsets = new Insets(10, 0, 0, 0);
        Insets valueInsets = new Insets(0, 0, 0, 0);
        
        // grid properties
        int gridx = 0;
        int gridy = 0;
        double weightx = 1.0;
        double weighty = 1.0;
        
        // LBc_FirstBlock label
        CommonLabel lblFirstBlock = new CommonLabel(LBc_FirstBlock);

        // force the label width, otherwise the fields get
        // pushed around
        Dimension prefSize = new Dimension(lblFirstBlock.getPreferredSize());
        // A fixed 250-pixel label width keeps the column width from following the label text.
        prefSize.width = 250;
        lblFirstBlock.setPreferredSize(prefSize);
     
        // layout the LBc_FirstBlock label
        Utilities.constrain(lblFirstBlock, generalPanel,  gridx, gridy, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets,
                weightx, weighty, 1, 1);
        
        // get the subdisk
        Vector vecSubDisks = VolFind.findSubDisks(m_propArgs.bmr, 
                                                   m_svmVolume);
        
        SvmSubDisk subdisk = null;
        // Only the first subdisk is used; a null vector leaves subdisk null, so both values show
        // ST_Unknown.
        if (vecSubDisks != null)
            subdisk = (SvmSubDisk)vecSubDisks.firstElement();
        // the string representing the offset
        String strFirstBlock = ST_Unknown;
        if (subdisk != null)
        {
            // Offset and length both go through Utilities.sizeToString, so they share one size
            // format.
            strFirstBlock = 
                Utilities.sizeToString(subdisk.getOffset());
        }
        
        DefaultTextField txtFirstBlock = new DefaultTextField(strFirstBlock);
        txtFirstBlock.setEditable(false);
        
        // gridy is incremented before each placement after the first, so each element lands one
        // row below the previous one.
        gridy++;
        Utilities.constrain(txtFirstBlock, generalPanel,  gridx, gridy, 
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                valueInsets, weightx, weighty, 1, 1);
              
        // length label
        CommonLabel lblLength = new CommonLabel(LBc_Length);
        
        gridy++;
        Utilities.constrain(lblLength, generalPanel,  gridx, gridy, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 
                weightx, weighty, 1, 1);
       
        // length string
        String strLength = ST_Unknown;
        if (subdisk != null)
        {
            strLength = 
                Utilities.sizeToString(subdisk.getLength());
        }
        DefaultTextField txtLength = new DefaultTextField(strLength);
        txtLength.setEditable(false);
        
        gridy++;
        Utilities.constrain(txtLength, generalPanel,  gridx, gridy, 
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                valueInsets, weightx, weighty, 1, 1);
        
        return generalPanel;
    } // getPropertiesPanel
} // SvmDbReplicaPropertiesDialog

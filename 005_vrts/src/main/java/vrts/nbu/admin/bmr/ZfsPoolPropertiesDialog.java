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
import vrts.nbu.admin.bmr.db.ZfsStoragePool;

/**
 * The ZFS Pool Properties dialog
 */

public class ZfsPoolPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {

    /**
     * A reference to the source Zfs Storage Pool object
     */
    private ZfsStoragePool m_ZfsStoragePool;
    
    /**
     * Constructor
     * 
     */
    ZfsPoolPropertiesDialog(DDRPropertiesArgsSupplier propArgs)
    {
        // Initialize base class
        super (propArgs);
    }

    /**
     * Initialize the dialog based on existing source object
     */
    protected void initialize()
    {
        // The cast requires bmrObject to be a ZfsStoragePool. getEntityName and getPropertiesPanel
        // read m_ZfsStoragePool, so this method must run before either of them.
        m_ZfsStoragePool = (ZfsStoragePool) m_propArgs.bmrObject;
                
        // Set the dialog title
        m_DG_Title = DG_ZFS_Pool_Properties;
    }
    
    /**
     * Get the name of the object on which the properties dialog is being
     * opened
     * 
     * @return  The name of the object.
     */
    protected String getEntityName()
    {
        return m_ZfsStoragePool.getName();
    }
    
    /**
     * Get the icon URL used by the Properties dialog. 
     */
    protected URL getIconURL()
    {
        return URL_GF_Disk;
    }

    /**
     * Overridden to show the appropriate help topic.
     */
    protected void showHelpTopic()
    {
        Util.showHelpTopic("Bmr",
                "BMRDialogForZfsPoolProperties",
                Util.getWindow (this));
    }

    /**
     * Build the panel showing the name, layout, used space, size and
     * free space of the pool.
     */
    protected JPanel getPropertiesPanel()
    {
        JPanel generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());

        // Top spacing
        Insets widgetInsets = new Insets(10, 0, 2, 0);
        Insets labelInsets = new Insets(0, 0, 0, 0);
        int row = 0;
        
        CommonLabel lblName = new CommonLabel(CH_Name);
        Dimension dim = new Dimension(lblName.getPreferredSize());
        // Keeps the label's preferred height but fixes its width at 250. Every row shares column
        // 0, so this width sets the minimum width of the panel.
        dim.width = 250; 
        lblName.setPreferredSize(dim);
        
        // Each label takes widgetInsets, which puts 10 pixels above it. The field that follows
        // takes labelInsets, which adds no spacing, so each label sits directly over its value.
        Utilities.constrain(lblName, generalPanel, 0, row, 
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                widgetInsets, 1, 1,
                1, 1);        
        // The fields only display values. Editing here would not change the pool.
        DefaultTextField txtName = new DefaultTextField(m_ZfsStoragePool.getName());
        txtName.setEditable(false);
        ++row;
        Utilities.constrain(txtName, generalPanel, 0, row, 
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                labelInsets, 1, 1,
                1, 1);
        
        CommonLabel lblLayout = new CommonLabel(CH_Layout);
        ++row;
        Utilities.constrain(lblLayout, generalPanel, 0, row, 
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                widgetInsets, 1, 1,
                1, 1);
        // The layout is not stored on the pool. It is derived by pool id from the device-to-pool
        // mappings of the whole configuration in m_propArgs.bmr.
        String lstName = VolCalculations.findZFSLayout(m_propArgs.bmr.m_vZfsDeviceToStoragePool, 
                m_ZfsStoragePool.getId());
        DefaultTextField txtLayout = new DefaultTextField(lstName);
        txtLayout.setEditable(false);
        ++row;
        Utilities.constrain(txtLayout, generalPanel, 0, row, 
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                labelInsets, 1, 1,
                1, 1);

        CommonLabel lblUsed = new CommonLabel(CH_Used);
        ++row;
        Utilities.constrain(lblUsed, generalPanel, 0, row, 
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                widgetInsets, 1, 1,
                1, 1);
        DefaultTextField txtUsed = new DefaultTextField(Utilities.sizeToString(m_ZfsStoragePool.getUsed()));
        txtUsed.setEditable(false);
        ++row;
        Utilities.constrain(txtUsed, generalPanel, 0, row, 
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                labelInsets, 1, 1,
                1, 1);

        // the size + free space panel
        JPanel sizeFreePanel = getSizeFreeSpacePanel(m_ZfsStoragePool.getLength(), m_ZfsStoragePool.getAvailable());
        // Size and free space come from one shared panel placed on the last row, below Used.
        ++row;
        Utilities.constrain(sizeFreePanel, generalPanel, 0, row, 
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                labelInsets, 1, 1,
                1, 1);

        return generalPanel;
    }
    
        
} // - End Of Class ZfsPoolPropertiesDialog

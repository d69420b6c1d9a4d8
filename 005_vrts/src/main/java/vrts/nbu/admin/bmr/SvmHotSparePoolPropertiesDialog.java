/*
 * Read-only properties dialog for an SVM hot spare pool, opened from one hot spare usage object.
 * initialize runs with the supplied arguments and resolves the pool from the usage's pool id.
 * getEntityName and getPropertiesPanel then read that pool, so it must exist in the
 * configuration's pool list. The panel is a two-column grid. The left column holds the pool's disk
 * set name and a volumes list. The right column holds the pool's slices, which are inserted in
 * sorted order.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;

import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmHotSparePool;
import vrts.nbu.admin.bmr.db.SvmHotSpareUsage;

public class SvmHotSparePoolPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {
    
    /**
     * The object handed in through the argument supplier.
     */
    private SvmHotSpareUsage m_svmHotSpareUsage;
    /**
     * Resolved from the usage in initialize and read by the later methods.
     */
    private SvmHotSparePool m_svmHotSparePool;
        
    /*
     * Constructor
     * 
     * @param	propArgs arguments supplier to get parameters for properties dialog
     * 
     */
    SvmHotSparePoolPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }
    
    /**
      * Initializes the Hot Spare Pool Properties Dialog 
      * 
      */
    protected void initialize() {
        // The argument supplier's object must be an SvmHotSpareUsage. Its pool id is looked up in
        // the same configuration's hot spare pool list.
        m_svmHotSpareUsage = (SvmHotSpareUsage) m_propArgs.bmrObject;
        m_svmHotSparePool = (SvmHotSparePool) Bmr.getObjectById(
                            m_propArgs.bmr.m_vSvmHotSparePool, 
                            m_svmHotSpareUsage.getSvmHotSparePoolId());
    
        m_DG_Title = DG_Hot_Spare_Pool_Properties;
    }
    
    /**
     * Returns the name of the entity.
     * 
     */
    protected String getEntityName() {
        return m_svmHotSparePool.getName();
    }
    
    /**
      * Gets the icon URL for the dialog 
      * 
      * @return URL of the icon
      */ 
     protected URL getIconURL() {
     	return URL_GF_Volumes;
     }
    
    
    
    /**
      * Shows help for this dialog
      */
    protected void showHelpTopic() {
    
        // Opens the hot spare properties topic in the Bmr help set, positioned relative to this
        // dialog's window.
        Util.showHelpTopic("Bmr", "BMRSvmHotSpareProperties", Util.getWindow(this));
    }
    
    /**
      * Gets the dialog panel for this dialog
      * 
      * @return		dialog panel in JPanel
      */
    protected JPanel getPropertiesPanel() {
         // Grid layout: column 0 holds, in rows 0 to 3, the disk set label, the disk set field,
         // the volumes label and the volumes list. Column 1 holds, in rows 2 and 3, the slices
         // label and the slices list.
         JPanel generalPanel = new JPanel();
         generalPanel.setLayout(new GridBagLayout());
 
         Insets labelInsets = new Insets(10, 0, 0, 0);
         Insets valueInsets = new Insets(0, 0, 0, 0);
         int gridx = 0;
         int gridy = 0;
         double weightx = 1.0;
         double weighty = 1.0;
 
         //
         // Row 1: label for the Disk Set
         //
         CommonLabel lblDiskSet = new CommonLabel(LBc_DiskSet);
         // Fixing the label's preferred width at 250 keeps the first column at least that wide,
         // whatever the label text is.
         Dimension prefSize = new Dimension(lblDiskSet.getPreferredSize());
         prefSize.width = 250;
         lblDiskSet.setPreferredSize(prefSize);
         Utilities.constrain(lblDiskSet, generalPanel, gridx, gridy, 
                             GridBagConstraints.WEST,
                             GridBagConstraints.NONE, 
                             labelInsets, 0.0, 0.0, 1, 1);
         
         //
         // Row 2: Disk Set
         //
         String strDiskSet = LB_None;
         // The disk set is found by the pool's disk set id. If none matches, the field shows
         // LB_None.
         Object obj = Bmr.getObjectById(m_propArgs.bmr.m_vSvmDiskSet,
                                        m_svmHotSparePool.getSvmDiskSetId());
         if(obj != null) {
             strDiskSet = ((SvmDiskSet) obj).getName();
         }
         DefaultTextField txtDiskSet = new DefaultTextField(strDiskSet);
         txtDiskSet.setEditable(false);
         gridy++;
         // The disk set field spans both columns and stretches horizontally.
         Utilities.constrain(txtDiskSet, generalPanel, gridx, gridy,  
                             GridBagConstraints.WEST,
                             GridBagConstraints.HORIZONTAL, 
                             valueInsets, weightx, 0.0, 2, 1);
         
         //
         // Row 3: Label for Volumes List
         //
         CommonLabel lblVolumes = new CommonLabel(LBc_Volumes);
         gridy++;
         Utilities.constrain(lblVolumes, generalPanel, gridx, gridy, 
                             GridBagConstraints.WEST,
                             GridBagConstraints.NONE, 
                             labelInsets, 0.0, 0.0, 1, 1);
         
         //
         // Row 4: List of Volumes
         //
         DefaultListModel volumesListModel = new DefaultListModel();  
         JVList listVolumes = new JVList(volumesListModel);    
         listVolumes.setVisibleRowCount(7);
         JVScrollPane leftPane = new JVScrollPane(listVolumes);
        
         Vector volumes = null;
                  
         if(volumes != null) {
             for(int i = 0; i < volumes.size(); i++) {                                
                 Utilities.insertSortedInListModel(volumesListModel, volumes.get(i));
             }
         }
         gridy++;
         Utilities.constrain(leftPane, generalPanel, gridx, gridy, 
                             GridBagConstraints.WEST,
                             GridBagConstraints.BOTH, 
                             valueInsets, weightx, weighty, 1, 1);
         
         //
         // Row: Label for the Slices
         //
         labelInsets = new Insets(10, 20, 0, 0);
         valueInsets = new Insets(0, 20, 0, 0);
         CommonLabel lblSlices = new CommonLabel(LBc_Slices);
         // Placed at column 1, row 2, level with the volumes label.
         Utilities.constrain(lblSlices, generalPanel, 1, 2, 
                             GridBagConstraints.WEST,
                             GridBagConstraints.NONE, 
                             labelInsets, 0.0, 0.0, 1, 1);
         
         //
         // Row: List of Slices
         //
         DefaultListModel slicesListModel = new DefaultListModel();
         JVList listSlices = new JVList(slicesListModel);    
         listSlices.setVisibleRowCount(7);
         JVScrollPane rightPane = new JVScrollPane(listSlices);
    
         // The pool's slices come from VolFind. A null result leaves the list empty; otherwise
         // each slice is inserted in sorted position.
         Vector slices = VolFind.findHotSpareSlices(m_propArgs.bmr, m_svmHotSparePool);
    
         if(slices != null) {
             for(int i = 0; i < slices.size(); i++) {                
                 Utilities.insertSortedInListModel(slicesListModel, slices.get(i));
             }
         }
         // Placed at column 1, row 3 beside the volumes list, with the same weights, so both lists
         // grow alike.
         Utilities.constrain(rightPane, generalPanel, 1, 3, 
                             GridBagConstraints.WEST,
                             GridBagConstraints.BOTH, 
                             valueInsets, weightx, weighty, 1, 1);
         
         return generalPanel;	
     }
}

/*
 * Shows a list of category labels in one Details column, one label per row, each wrapped as a
 * CollatableString. Each row also gets an icon, picked by matching the row's text against a fixed
 * set of label constants. The column identifier and model identifier are fixed strings, so every
 * column of every instance of this model reports the same identifiers.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.shared.utilities.CollatableString;

public class DDRSubNodesTableModel extends BMRBaseTableModel {
    final private static String[] s_columnNames = new String[] {CH_Details};
    final private static String COL_IDF_DDR_SUBNODE_TYPE = "BMRDDRSubNodesTypeColumn";
    final private static String BMR_DDR_SUBNODE_TYPE_TABLE_MODEL_IDENTIFIER = "BMRDDRSubNodesTableModel";
    
    /**
     * The col argument is ignored because the model has exactly one column. The row's element in
     * m_label is turned into text with toString, and an index outside the vector makes elementAt
     * throw.
     */
    public Object getValueAt(int row, int col) {
        return new CollatableString(m_label.elementAt(row).toString());
    }
    
    public int getColumnCount() {
        return s_columnNames.length;
    }
    
    public String getColumnName(int columnIndex) {
        return s_columnNames[columnIndex];
    }

    public Icon getSmallIcon(int rowIndex) {
        Icon result = null;
        
        // The icon is chosen from the row object's toString text, not from its type, so two
        // different objects with the same label get the same icon.
        Object obj = getRowObject(rowIndex);

        // The chain compares the text with exact equals, and the first match wins. Several labels
        // share one image: for example, TR_Volumes, TR_Slices, TR_Partitions and
        // TR_MultiDeviceVolumes all get URL_GF_VolumeContainer. Text that matches none of the
        // labels leaves result null, so that row shows no icon.
        if (obj.toString().equals(TR_Volumes)) { 
            // A new ImageIcon is built on every call; nothing is cached between rows or repaints.
            result = new ImageIcon(URL_GF_VolumeContainer);
        } else if (obj.toString().equals(TR_DiskGroups)) { 
            result = new ImageIcon(URL_GF_DGContainer);
        } else if (obj.toString().equals(TR_DiskSets)) { 
            result = new ImageIcon(URL_GF_DGContainer);
        } else if (obj.toString().equals(TR_VolumeGroups)) { 
            result = new ImageIcon(URL_GF_DGContainer);
        } else if (obj.toString().equals(TR_SymantecVolumeManager)) { 
            result = new ImageIcon(URL_GF_VolMgr);
        } else if (obj.toString().equals(TR_SolarisVolumeManager)) { 
            result = new ImageIcon(URL_GF_VolMgr);
        } else if (obj.toString().equals(TR_LogicalDiskManager)) { 
            result = new ImageIcon(URL_GF_VolMgr);
        } else if (obj.toString().equals(TR_LogicalVolumeManager)) { 
            result = new ImageIcon(URL_GF_VolMgr);
        } else if (obj.toString().equals(ZFS_Manager)) { 
            result = new ImageIcon(URL_GF_VolMgr);
        } else if (obj.toString().equals(TR_NonManaged)) { 
            result = new ImageIcon(URL_GF_VolMgr);
        } else if (obj.toString().equals(TR_NativeDisks)) { 
            result = new ImageIcon(URL_GF_VolMgr);
        } else if (obj.toString().equals(TR_Physical_Volumes)) { 
            result = new ImageIcon(URL_GF_VolMgr);
        } else if (obj.toString().equals(TR_Disks)) { 
            result = new ImageIcon(URL_GF_DiskContainer);
        } else if (obj.toString().equals(TR_EmptyDisks)) { 
            result = new ImageIcon(URL_GF_DiskContainer);
        } else if (obj.toString().equals(TR_Slices)) { 
            result = new ImageIcon(URL_GF_VolumeContainer);
        } else if (obj.toString().equals(TR_Partitions)) { 
            result = new ImageIcon(URL_GF_VolumeContainer);
        } else if (obj.toString().equals(TR_MultiDeviceVolumes)) { 
            result = new ImageIcon(URL_GF_VolumeContainer);
        } else if (obj.toString().equals(TR_StateDatabaseReplicas)) { 
            result = new ImageIcon(URL_GF_DiskContainer);
        } else if (obj.toString().equals(TR_HotSparePools)) { 
            result = new ImageIcon(URL_GF_DiskContainer);
        } else if (obj.toString().equals(ZFS_Pools)) { 
            result = new ImageIcon(URL_GF_ZFS_POOLS_GROUP);
        } else if (obj.toString().equals(ZFS_FileSystem)) { 
            result = new ImageIcon(URL_GF_ZFS_FILESYSTEM_GROUP);
        } else if (obj.toString().equals(ZFS_Volume)) { 
            result = new ImageIcon(URL_GF_ZFS_VOLUME_GROUP);
        } 

        return result;
    }

    /**
     * idx is ignored, so every column index maps to the same identifier.
     */
    public String getColumnIdentifier(int idx) {
        String result = COL_IDF_DDR_SUBNODE_TYPE;
        
        return result;
    }
    
    /**
     * This is a fixed string, unlike models that use their class name, so a subclass would keep
     * this identifier.
     */
    public String getModelIdentifier() {
        return BMR_DDR_SUBNODE_TYPE_TABLE_MODEL_IDENTIFIER;
    }
}

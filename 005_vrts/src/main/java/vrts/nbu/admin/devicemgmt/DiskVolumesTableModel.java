package vrts.nbu.admin.devicemgmt;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.swing.table.VTableModel;
import vrts.common.swing.table.VTableRtAlignColumnsModel;
import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SelectDiskVolumesPanel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;

/**
 * 
 * This class represents the table model for SelectDiskVolumes panel. 
 * The m_volumeList, the actual model member is an array of DiskVolumeInfo
 * objects matching the selected Disk Volumes type (Cloud/Disk).
 */

public class DiskVolumesTableModel extends AbstractTableModel implements  
                                    vrts.nbu.admin.devicemgmt.sandiskgroupwiz.LocalizedConstants, 
                                    VTableModel,
                                    VTableEnhancedModel,
                                    VTableRtAlignColumnsModel,
                                    VTableIconModel
{
    /**
     * Counts the region column too. The region must stay the last index so that reporting one
     * column fewer hides exactly that column.
     */
    private static final int COLUMN_COUNT = 5;
    private static final int COL_VOLUME_NAME = 0;
    private static final int COL_USABLE_SIZE = 1;
    private static final int COL_RAW_SIZE    = 2;
    private static final int COL_REPLICATION = 3;
    public static final int  COL_REGION = 4;
    protected final static int DECIMAL_DIGITS = 2;
    /**
     * Names and identifiers are indexed by the COL_ constants and must keep that order.
     */
    private static final String[] COLUMN_NAMES = {CH_Volume_Name,CH_AvailableSpace,CH_Raw_Size,CH_Replication,
            vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Region};
    private static final String[] COLUMN_IDENTIFIERS = {"VolumeName", "UsableSize", "RawSize", "Replication", "Region"};
    private static final String MODEL_IDENTIFIER = "SelectVolumes";
    public static final String DEFAULT_REGION="Default";
    protected JPanel parent;
    protected DiskVolumeInfo[] m_volumeList;
    private boolean regionSupported=false;

    /**
     * Constructs an empty model
     * @param parent 
     */
    public DiskVolumesTableModel(JPanel parent)
    {
        this.parent = parent;
    }
    
     /**
      * Leaves parent null, so setValueAt never notifies a panel.
      */
     public DiskVolumesTableModel()
    {
    } 

    /**
     * Load the data into the table model. This method should be used by the parent to set the Disk Volumes info.
     * @param volumeList an array of DiskVolumes that this model should contain.
     */
    public void setData(DiskVolumeInfo[] volumeList) {
    	// Stores the caller's array itself. Null shows zero rows.
    	m_volumeList = volumeList;
    	fireTableDataChanged();
    }
    
    /**
     * Returns the volume list associated with this table model
     * @return DiskVolumeInfo[]
     */
    public DiskVolumeInfo[] getData() {
        return m_volumeList;
    }
    
    /**
     * Gets the column count 
     */ 
    public int getColumnCount(){
        // The flag is read on every call. setRegionSupported fires no table event of its own.
        if(regionSupported)
            return COLUMN_COUNT;
        else 
            return COLUMN_COUNT - 1;
    }
    
    /**
     * Gets the row count 
     * @return : int
     */ 
    public int getRowCount() {
        if(m_volumeList == null) {
            return 0;
        }
        
        return m_volumeList.length;
    }

    /**
     * Gets the value at a given row/column.
     * @param $row an integer representing the row of interest.
     * @param $column an integer representing the column of interest.
     * @return : Object. The value at the given row/column.
     */
    public Object getValueAt(int row, int col) {
        switch(col){
            case COL_VOLUME_NAME:
                return  m_volumeList[row].getName();
            case COL_USABLE_SIZE:
                // Shows "---" when the capacity is unknown, or when a primary volume reports zero.
                // A non-primary volume with zero size shows a real zero. This column can therefore
                // hold a String even though getColumnClass reports SizeInUnits.
                if(m_volumeList[row].isUnKnownCapacity() || (m_volumeList[row].isPrimary() && (m_volumeList[row].getUsableSize()==0))) {
                    return  "---";
        	}
                // Sizes are shown with DECIMAL_DIGITS (2) places after the point.
                return new SizeInUnits(m_volumeList[row].getUsableSize(), DECIMAL_DIGITS);
            case COL_RAW_SIZE:
                if(m_volumeList[row].isUnKnownCapacity() || (m_volumeList[row].isPrimary() && (m_volumeList[row].getRawSize()==0)))  {
                    return  "---";
        	}
                return new SizeInUnits(m_volumeList[row].getRawSize(), DECIMAL_DIGITS);
            case COL_REPLICATION:
                return getReplication(m_volumeList[row]) ;
            case COL_REGION:
                if(regionSupported) {
                    // A null or empty region is shown as DEFAULT_REGION.
                    if(m_volumeList[row].getRegion() != null && !"".equals(m_volumeList[row].getRegion()))
                        return m_volumeList[row].getRegion();
                    else
                        return DEFAULT_REGION;
                } else {
                    // The table does not reach this when regions are unsupported, since the column
                    // is not counted.
                    return "";
                }
            default:
                // Columns past COL_REGION give null.
                return null;
        }
    }
    
    public void setValueAt(Object aValue, int aRow, int aColumn)
    {
        // AbstractTableModel.setValueAt does nothing, so this model does not store the value.
        super.setValueAt(aValue,aRow,aColumn);
		
		if (parent instanceof SelectDiskVolumesPanel) {
                    getRowObject(aRow);

                    // Only Boolean values, from the check boxes, reach the parent panel.
                    if (parent != null && aValue instanceof Boolean) {
                        // Let parent know that the state of check boxes in the table 
                        // is changed, so that it can use that information.
                        ((SelectDiskVolumesPanel)parent).updatePanel();
                    }
		}
    }

    /**
     * 
     * @param dgVol 
     * @return String
     */
    public static String getReplication(DiskVolumeInfo dgVol){
        // Builds the replication role, then adds an optional mirror note in parentheses. Example:
        // a volume that is both source and target and only a mirror gives
        // LB_ReplicationSourceDestination followed by "(" LB_Mirror ")". dgVol must not be null.
        StringBuffer buff = new StringBuffer();
        
        if(dgVol.isReplicationSource()&& dgVol.isReplicationTarget()){
                buff.append(LB_ReplicationSourceDestination);
        }else if (dgVol.isReplicationSource()){
                buff.append(LB_ReplicationSource);
        }else if(dgVol.isReplicationTarget()){
                buff.append(LB_ReplicationDestination);
        }else
            buff.append(LB_None);
        
        if(dgVol.isMirror() && dgVol.isIndependentMirror()){
            buff.append("(").append(LB_Mirror_Independent).append(")");
        }
        else if(dgVol.isMirror()){
            buff.append("(").append(LB_Mirror).append(")");
        }
        else if(dgVol.isIndependentMirror()){
            buff.append("(").append(LB_Independent).append(")");
        }
        
        return buff.toString();
    }
    
    /**
     * Gets the class type of the column requested.
     * @param $col an integer representing the column of interest.
     * @return the character class type.
     */
    public Class getColumnClass(int col){
        switch(col){
            case COL_USABLE_SIZE:
            case COL_RAW_SIZE:
                return vrts.common.utilities.SizeInUnits.class;
            case COL_VOLUME_NAME:
            case COL_REPLICATION:
            default:
                return String.class;        
        }
    }
    
    /**
     * 
     * @param $columnIndex 
     * @return String
     */
    public String getColumnIdentifier(int columnIndex) {
        return COLUMN_IDENTIFIERS[columnIndex];		
    }
    
    /**
     * 
     * @return String
     */
    public String getModelIdentifier() {
        return MODEL_IDENTIFIER;
    }

    /**
     * 
     * @param $row 
     * @return Object
     */
    public Object getRowKey(int row) {
        // The volume name is the row key, so volumes with equal names share a key.
        return getValueAt(row, COL_VOLUME_NAME);
    }

    /**
     * Returns the rowObject at the specified row
     * @param row the row of interest
     * @return Object the row object at the specified row
     */
    public Object getRowObject (int row) {
        // Returns null when no data is loaded or the row is past the end. A negative row still
        // throws.
        if(m_volumeList!= null && m_volumeList.length > row) {
            return m_volumeList[row];
        }
	
    	return null;
    }

    /**
     * 
     * @param col 
     * @return String
     */
    public String getColumnName(int col) {
            return COLUMN_NAMES[col];		
		
    }

    /**
     * Returns the indexes of all columns which should be displayed right aligned.     
     *
     * @return an <code>int[]</code> array containing the indexes of all columns that should be displayed right aligned
     */
    public int[] getColumnIndexesForRightAlignment(){
        
        // Only the two size columns are right aligned.
        return new int[] {COL_USABLE_SIZE, COL_RAW_SIZE};
    }

    /**
     * Getter for property icon. Returns Volume deleted icon if volume is deleted on the 
     * backend.
     * @param rowIndex row index of the grid used be by the icon model.
     * @return Value of property icon.
     */
    public Icon getIcon(int rowIndex) {
        ImageIcon icon = null;
        // Only a deleted volume gets an icon. Every other row, including out-of-range ones, gets
        // null.
        DiskVolumeInfo diskVolume = (DiskVolumeInfo)getRowObject(rowIndex);
        if(diskVolume != null && diskVolume.isVolumeDeleted()) {
            icon = new ImageIcon(URL_Gs_Job_State_Failed);
        }
        return icon;
    }

    /**
     * @return the regionSupported
     */
    public boolean isRegionSupported() {
        return regionSupported;
    }

    /**
     * @param regionSupported the regionSupported to set
     */
    public void setRegionSupported(boolean regionSupported) {
        this.regionSupported = regionSupported;
    }
 
	    
} // end of class DiskVolumesTableModel

/*
 * Swing table model that shows an array of DiskVolumeInfo as rows. Each column is derived on
 * demand in getValueAt: a name, formatted sizes, a replication label, a yes/no WORM flag, lock
 * times and a region. The region column is last, so a false regionSupported flag hides it by
 * lowering the reported column count by one. setData replaces the array and notifies listeners.
 * The V-table interface methods give column identifiers, row keys and objects, right alignment for
 * the size columns and an icon for deleted volumes.
 */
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
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SelectDiskVolumesPanel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.shared.utilities.RetPeriodCell;

/***
 * TableModel to represent List of Disk Volume objects
 * on Select Disks Panel
 */
public class DiskVolumesTableModel
  extends AbstractTableModel
  implements vrts.nbu.admin.devicemgmt.sandiskgroupwiz.LocalizedConstants,
  VTableModel,
  VTableEnhancedModel,
  VTableRtAlignColumnsModel,
  VTableIconModel
{


    /**
     * Counts the region column. getColumnCount reports 7 when regions are not supported.
     */
    private static final int COLUMN_COUNT    = 8;

    /**
     * These indices must follow the order of m_columnNames and COLUMN_IDENTIFIERS, because both
     * arrays are indexed by column.
     */
    private static final int COL_VOLUME_NAME    = 0;
    private static final int COL_USABLE_SIZE    = 1;
    private static final int COL_RAW_SIZE = 2;
    private static final int COL_REPLICATION    = 3;
    private static final int COL_WORM_CAPABLE          = 4;
    private static final int COL_LOCK_MIN_TIME    = 5;
    private static final int COL_LOCK_MAX_TIME         = 6;
    /**
     * Must stay the highest index, since hiding it relies only on trimming the last column from
     * the count.
     */
    public  static final int COL_REGION                = 7;

    /**
     * Eight localized headers in column order. The region header comes from the cloud connect
     * wizard constants.
     */
    private static final String[] m_columnNames = {
                                    CH_Volume_Name,
                                    CH_AvailableSpace,
                                    CH_Raw_Size,
                                    CH_Replication,
                                    CH_Worm_Capable,
                                    CH_Lock_Min_Time,
                                    CH_Lock_Max_Time,
                                    vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Region
    };

    /**
     * Fixed, non-localized column identifiers in column order. getColumnIdentifier returns them by
     * index.
     */
    private static final String[]       COLUMN_IDENTIFIERS
                                    =   new String[]{"VolumeName",
                                                     "UsableSize",
                                                     "RawSize",
                                                     "Replication",
                                                     "WormCapable",
                                                     "LockMinTime",
                                                     "LockMaxTime",
                                                     "Region"};

    private static final String     MODEL_IDENTIFIER    =   "SelectVolumes";

    /**
     * Shown when regions are supported but a volume's region is null or "".
     */
    public static final String          DEFAULT_REGION         = "Default";

    /**
     * Number of decimal digits passed to every SizeInUnits built for the size columns.
     */
    protected static final int DECIMAL_DIGITS = 2;
    /**
     * Null when the no-argument constructor is used. setValueAt refreshes it only when it is a
     * SelectDiskVolumesPanel.
     */
    protected JPanel parent;
    /**
     * Null until setData is called. getRowCount then reports 0 and getRowObject returns null.
     */
    protected DiskVolumeInfo[] m_volumeList;

    /**
     * Controls both the column count and the value returned for the region column.
     */
    private boolean regionSupported = false;

    public DiskVolumesTableModel(JPanel parent)
    {
        this.parent = parent;
    }

    public DiskVolumesTableModel()
    {
    }

    /**
     * Stores the given array reference as the rows and tells listeners to reread every row.
     * Passing null empties the table.
     */
    public void setData(DiskVolumeInfo[] volumeList)
    {
        m_volumeList = volumeList;
        fireTableDataChanged();
    }

    public DiskVolumeInfo[] getData()
    {
            return m_volumeList;
    }

    public int getColumnCount()
    {
    	// the region column is shown only when regions are supported
    	if(regionSupported)
    		return COLUMN_COUNT;
    	else
            return (COLUMN_COUNT - 1);
    }

    public int getRowCount()
    {
        if (m_volumeList == null)
        {
            return 0;
        }
        return m_volumeList.length;
    }

    /**
     * Expects row to be within the current array, because it indexes m_volumeList without a bounds
     * check.
     */
    public Object getValueAt(int row, int col)
    {
        switch (col)
        {
            case COL_VOLUME_NAME:
                return m_volumeList[row].getName();
            case COL_USABLE_SIZE:
            {
                // Shows "---" when capacity is unknown, or when a primary volume reports 0. A
                // non-primary volume with size 0 still gets a SizeInUnits of 0.
                if( m_volumeList[row].isUnKnownCapacity()
                    || ( m_volumeList[row].isPrimary()
                    && ( m_volumeList[row].getUsableSize() ==  0L) ) )
                {
                    return "---";
                }
                else
                {
                    return new SizeInUnits(m_volumeList[row].getUsableSize(),
                                           DECIMAL_DIGITS);
                }
            }
            case COL_RAW_SIZE:
            {
               // Applies the same "---" rule as the usable size, but tests the raw size.
               if( m_volumeList[row].isUnKnownCapacity()
                    || ( m_volumeList[row].isPrimary()
                         && (m_volumeList[row].getRawSize() == 0L) ) )
               {
                   return "---";
               }
               else
               {
                   return new SizeInUnits(m_volumeList[row].getRawSize(),
                                          DECIMAL_DIGITS);
               }
            }
            case COL_REPLICATION:
                return getReplication(m_volumeList[row]);
            case COL_WORM_CAPABLE:
                return ((m_volumeList[row].isWormCapable()) ?
                                vrts.shared.LocalizedConstants.LB_Yes : vrts.shared.LocalizedConstants.LB_No);
            case COL_LOCK_MIN_TIME:
                {
					// The lock time in seconds is turned into text and wrapped in RetPeriodCell,
					// which matches the class getColumnClass reports for this column.
					String tStr = NBUTimeUtil.secondsToString(m_volumeList[row].getWormLockMinTime(), false);
					RetPeriodCell lockTime = new RetPeriodCell(tStr);
					return lockTime;

                }
            case COL_LOCK_MAX_TIME:
                {
					String tStr = NBUTimeUtil.secondsToString(m_volumeList[row].getWormLockMaxTime(), false);
					RetPeriodCell lockTime = new RetPeriodCell(tStr);
					return lockTime;
                }
            case COL_REGION:
            	// With regions supported, a null region shows "Default" and a set region shows as
            	// stored. Without support the cell is "".
            	return 
            		regionSupported ? 
            			(( m_volumeList[row].getRegion() != null && !"".equals(m_volumeList[row].getRegion()))?m_volumeList[row].getRegion():DEFAULT_REGION) 
            			: "";
            // Columns outside 0 to 7 yield null.
            default:
                return null;
        }
    }

    public void setValueAt(Object aValue, int aRow, int aColumn)
    {
        // AbstractTableModel.setValueAt stores nothing, so the only effect is a panel refresh when
        // the value is a Boolean.
        super.setValueAt(aValue, aRow, aColumn);
            // update panel
            if( parent instanceof SelectDiskVolumesPanel
                && ( parent != null ) && (aValue instanceof Boolean) )
            {
                ((SelectDiskVolumesPanel)parent).updatePanel();
            }
    }

    /**
     * Builds a role label, then an optional mirror suffix. For example, a volume that is both
     * source and target and a mirror but not independent gives LB_ReplicationSourceDestination
     * followed by "(" LB_Mirror ")".
     */
    public static String getReplication(DiskVolumeInfo dgVol)
    {
        StringBuffer buff = new StringBuffer();

        if( dgVol.isReplicationSource() && dgVol.isReplicationTarget() )
        {
            buff.append(LB_ReplicationSourceDestination);
        }
        else if(dgVol.isReplicationSource())
        {
            buff.append(LB_ReplicationSource);
        }
        else if(dgVol.isReplicationTarget())
        {
            buff.append(LB_ReplicationDestination);
        }
        else
        {
            buff.append(LB_None);
        }

        // Independent plus mirror takes priority over either flag alone. With neither flag set, no
        // suffix is added.
        if(dgVol.isMirror() && dgVol.isIndependentMirror())
        {
            buff.append("(").append(LB_Mirror_Independent).append(")");
        }
        else if(dgVol.isMirror())
        {
            buff.append("(").append(LB_Mirror).append(")");
        }
        else if(dgVol.isIndependentMirror())
        {
            buff.append("(").append(LB_Independent).append(")");
        }

        return buff.toString();
    }

    /**
     * The size columns report SizeInUnits and the lock columns report RetPeriodCell. The others,
     * including replication and region, report String.
     */
    public Class getColumnClass(int col)
    {
        switch (col)
        {
            case COL_USABLE_SIZE:
            case COL_RAW_SIZE:
                return SizeInUnits.class;

            case COL_LOCK_MIN_TIME:
            case COL_LOCK_MAX_TIME:
                return RetPeriodCell.class;
            default:
                return String.class;

        }
    }

    // VTableModel
    public String getColumnIdentifier(int columnIndex)
    {
        // An index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
        return COLUMN_IDENTIFIERS[columnIndex];
    }

    // VTableModel
    public String getModelIdentifier()
    {
        return MODEL_IDENTIFIER;
    }

    // VTableEnhancedModel
    public Object getRowKey(int row)
    {
        // The row key is the volume name string from column 0.
        return getValueAt(row, COL_VOLUME_NAME);
    }

    // VTableEnhancedModel
    public Object getRowObject(int row)
    {
        // Returns null past the last row or when no data is set, which getIcon relies on.
        if( (m_volumeList == null) || (m_volumeList.length <= row) )
        {
            return null;
        }

        return m_volumeList[row];
    }

    // VTableEnhancedModel
    public String getColumnName(int col)
    {
        return m_columnNames[col];
    }

    // VTableRtAlignColumnsModel
    public int[] getColumnIndexesForRightAlignment()
    {
        // Only the two size columns are right-aligned.
        return new int[]{COL_USABLE_SIZE,
                         COL_RAW_SIZE};
    }

    // VTableIconModel
    public Icon getIcon(int rowIndex)
    {
        // Rows for deleted volumes get the failed-state icon. All other rows, and missing rows,
        // get null.
        ImageIcon icon = null;
        DiskVolumeInfo diskVolume = (DiskVolumeInfo)getRowObject(rowIndex);
        if(diskVolume != null)
        {
            if( diskVolume.isVolumeDeleted() )
            {
                icon = new ImageIcon(URL_Gs_Job_State_Failed);
            }
        }

        return icon;
    }

public boolean isRegionSupported() {
	return regionSupported;
}

public void setRegionSupported(boolean regionSupported) {
	this.regionSupported = regionSupported;
}

}

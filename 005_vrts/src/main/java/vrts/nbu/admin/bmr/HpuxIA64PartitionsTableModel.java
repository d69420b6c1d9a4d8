/*
 * Swing table model listing the HP-UX IA64 partitions of one BMR configuration, for either side of
 * a two-pane view. The pane number decides which configuration owns the rows and which one is
 * checked for mappings, and empty partitions are dropped before the rows are loaded. getValueAt
 * turns each partition into per-column cell values. getColumnClass marks the length column as
 * SizeInUnits so it sorts by size. getSmallIcon grays a left-pane row once the other configuration
 * holds a mapping target for it.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HPUX_PARTITION_TYPE;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;

/**
 * Table Model for displaying list of HP-UX IA64 partitions
 */
public class HpuxIA64PartitionsTableModel extends BMRBaseTableModel
{
    /**
     * The array order defines the column indexes, so COL_NAME through COL_LENGTH below must stay
     * in step with it.
     */
    private static final String[] m_columnNames = {
        CH_Name,
        CH_Persistent_Name,
        CH_PartitionNumber,
        CH_PartitionType,
        CH_Length
    };

    private static final int COL_NAME                   = 0;
    private static final int COL_PERSISTENT_NAME        = 1;
    private static final int COL_PARTITION_NUMBER       = 2;
    private static final int COL_PARTITION_TYPE         = 3;
    private static final int COL_LENGTH                 = 4;

    /**
     * Each column has a fixed string identifier, returned by getColumnIdentifier and kept separate
     * from the display header.
     */
    private static final String COL_IDF_NAME                = "HpuxIA64PartitionName";
    private static final String COL_IDF_PERSISTENT_NAME     = "HpuxIA64PartitionPersistentName";
    private static final String COL_IDF_PARTITION_NUMBER    = "HpuxIA64PartitionNumber";
    private static final String COL_IDF_PARTITION_TYPE      = "HpuxIA64PartitionType";
    private static final String COL_IDF_LENGTH              = "HpuxIA64PartitionLength";

    private static final String BMR_HPUX_IA64_PART_TABLE_MODEL_IDENTIFIER = "BMRHpuxIA64PartitionsTableModelIdentifier";

    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;

    private int m_pane = 0;

    //icons for unmapped and mapped partitions
    private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_Volumes);
    private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_VolumeGray);

    /**
     * Constructor
     * @param roConfig read-only configuration object
     * @param editableConfig editable configuration object
     * @param pane The left pane e.g. displays the basic unix data, and the right pane displays what the user changes
     */
    public HpuxIA64PartitionsTableModel(Bmr roConfig, Bmr editableConfig, int pane) {
        // Pane 0 shows the read-only configuration and checks the editable one for mappings; any
        // other value swaps the two roles.
        m_pane = pane;
        if(m_pane == 0)
        {
            m_bmrOwner = roConfig;
            m_bmrOther = editableConfig;
        }
        else
        {
            m_bmrOwner = editableConfig;
            m_bmrOther = roConfig;
        }

        //fill the partition table
        updateModel(VolFind.skipEmptyPartition(m_bmrOwner.m_vHpuxPhysicalVolumePartition));
    }

    public Object getValueAt(int row, int col)
    {
        // A row holding anything other than a partition produces a null cell in every column.
        if(!(m_label.elementAt(row) instanceof HpuxPhysicalVolumePartition))
            return null;
        HpuxPhysicalVolumePartition partition = (HpuxPhysicalVolumePartition)m_label.elementAt(row);

        switch(col)
        {
            case COL_NAME:
                return partition.getName();
                
            case COL_PERSISTENT_NAME:
                return partition.getPersistentName();

            case COL_PARTITION_NUMBER:
                return new Long(partition.getNumber());

            case COL_PARTITION_TYPE:
            	// The partition type is shown as text from HPUX_PARTITION_TYPE rather than as its
            	// raw code.
            	return HPUX_PARTITION_TYPE.getStringVal(partition.getType());
            	
            case COL_LENGTH:
                return new SizeInUnits(partition.getLength());
        }

        // Column indexes outside 0 to 4 fall through to null.
        return null;
    }

    /**
     * In class BaseTableModelEx. Columns having integer values, which we want to be justified to the
     * right end of the column.
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        return new Integer[]{new Integer(COL_PARTITION_NUMBER),
            new Integer(COL_LENGTH)};
    }


    public int getColumnCount()                 { return m_columnNames.length; }
    public String getColumnName(int columnIndex){ return m_columnNames[columnIndex]; }

    public Icon getSmallIcon(int rowIndex)
    {
        // Only the left pane grays rows. A partition whose id is found as a mapped target among
        // the other configuration's partitions gets the gray icon, and every other row gets the
        // colored one.
        if(m_pane == 0)
        {
            HpuxPhysicalVolumePartition obj = (HpuxPhysicalVolumePartition)getRowObject(rowIndex);
            if(VolFind.findMappedTarget(obj.getId(), m_bmrOther.m_vHpuxPhysicalVolumePartition) != null)
                return m_grayedIcon;
        }

        return m_coloredIcon;
    }
    public String getColumnIdentifier(int idx)
    {
        switch(idx)
        {
            case COL_NAME:
                return COL_IDF_NAME;
                
            case COL_PERSISTENT_NAME:
                return COL_IDF_PERSISTENT_NAME;
                
            case COL_PARTITION_NUMBER:
                return COL_IDF_PARTITION_NUMBER;
                
            case COL_PARTITION_TYPE:
                return COL_IDF_PARTITION_TYPE;
                
            case COL_LENGTH:
                return COL_IDF_LENGTH;
        }
        
        return null;
    }

    public String getModelIdentifier(){ return BMR_HPUX_IA64_PART_TABLE_MODEL_IDENTIFIER; }
    
    /**
     * The Partition Length is sorted as a size in units.
     */
    public Class getColumnClass(int col) {
    	// Only the length column is typed SizeInUnits; the other columns use whatever class the
    	// base model reports.
    	if (col == COL_LENGTH)
    		return SizeInUnits.class;
    	return super.getColumnClass(col);
    }
}

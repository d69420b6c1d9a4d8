/*
 * Supplies the rows of a table of Solaris native partitions taken from one of two configurations,
 * the read-only one or the editable one, chosen by pane. The constructor sets as owner the
 * configuration whose partitions become the rows, and keeps the other one for icon lookup. Pane 0
 * means the read-only configuration is the owner. getValueAt maps each partition to name, id,
 * active text, offset and length. In pane 0, getSmallIcon grays a row whose partition id has a
 * mapped target among the editable configuration's partitions.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;

/**
 * The model for the table to show Solaris Native Partitions
 */
public class SolNativePartitionsTableModel extends BMRBaseTableModel
{
    /**
     * The order must match the COL_* indices used by getValueAt and getColumnIdentifier.
     */
    private static final String m_columnNames[] = {
        CH_Name, CH_PartitionId, CH_Active, CH_StartOffset, CH_Length
    };
    private static final int COL_NAME = 0;
    private static final int COL_PART_ID = 1;
    private static final int COL_ACTIVE = 2;
    private static final int COL_START_OFFSET = 3;
    private static final int COL_LENGTH = 4;
    
    private static final String COL_IDF_NAME = "SolNativePartitionName";   //NOI18N
    private static final String COL_IDF_PART_ID = "SolNativePartitionId";  //NOI18N
    private static final String COL_IDF_ACTIVE = "SolNativePartitionActive"; //NOI18N
    private static final String COL_IDF_START_OFFSET = "SolNativePartitionOffset"; //NOI18N
    private static final String COL_IDF_LENGTH = "SolNativePartitionLength"; //NOI18N
    
    private static final String BMR_SOL_NATIVE_PART_TABLE_MODEL_IDENTIFIER = "BMRSolNativePartitionsTableModelIdentifier"; //NOI18N
    
    /**
     * The owner supplies the rows; the other configuration is read only by getSmallIcon.
     */
    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;
    /**
     * 0 selects the read-only pane, and any other value selects the editable pane.
     */
    private int m_pane = 0;
    
    private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_Volumes);
    private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_VolumeGray);
    
    /**
     * Constructor
     */
    public SolNativePartitionsTableModel(Bmr roConfig,
        Bmr editableConfig, int pane)
    {
        m_pane = pane;
        
        // For example, pane 1 makes editableConfig the owner and roConfig the other; pane 0 swaps
        // them.
        if (m_pane != 0)
        {
            m_bmrOwner = editableConfig;
            m_bmrOther = roConfig;
        }
        else
        {
            m_bmrOwner = roConfig;
            m_bmrOther = editableConfig;
        }
        
        // Rows are loaded only here, and no other method in this class reloads them; the owner
        // configuration must be non-null or this line throws.
        updateModel(m_bmrOwner.m_vSolarisNativePartition);
    }
    
    /**
     * Each object is a SolarisNativePartition
     */
    public Object getValueAt(int row, int col)
    {
        // A row that does not hold a SolarisNativePartition yields null for every column.
        if (!(m_label.elementAt(row) instanceof SolarisNativePartition))
        {
            return null;
        }
        
        SolarisNativePartition partition = (SolarisNativePartition)m_label.elementAt(row);
        switch (col)
        {
            case COL_NAME:
                return partition.getName();
                
            case COL_PART_ID:
                // The id and offset are returned as boxed numbers, while the length is wrapped in
                // SizeInUnits.
                return new Integer(partition.getPartitionIdentifier());
                
            case COL_ACTIVE:
                return partition.getActive() ? LB_Yes : LB_No;
                
            case COL_START_OFFSET:
                return new Long(partition.getOffset());
                
            case COL_LENGTH:
                return new SizeInUnits(partition.getLength());
        }
        
        // Column indices outside 0 to 4 yield null.
        return null;
    }
    
    /**
     * The name and active columns stay at the default alignment, and the three numeric columns are
     * right-aligned.
     */
    public Integer[] getColumnIndexesForRightAlignment()
    {
        return new Integer[] {
            new Integer(COL_PART_ID),
            new Integer(COL_START_OFFSET),
            new Integer(COL_LENGTH)
        };
    }
    public int getColumnCount()
    {
        return m_columnNames.length;
    }
    
    public String getColumnName(int columnIndex)
    {
        return m_columnNames[columnIndex];
    }
    
    public Icon getSmallIcon(int rowIndex)
    {
        // Only pane 0 checks for mappings; rows in any other pane always get the colored icon.
        if (m_pane == 0)
        {
            SolarisNativePartition obj = (SolarisNativePartition)getRowObject(rowIndex);
            
            // The cast assumes the row holds a SolarisNativePartition, whose id is searched among
            // the other configuration's partitions.
            Object addrMappedPart = VolFind.findMappedTarget(obj.getId(),
                                            m_bmrOther.m_vSolarisNativePartition);
            
            if (addrMappedPart != null)
            {
                return m_grayedIcon;
            }
        }
        return m_coloredIcon;
    }
    
    /**
     * Get the identifier that can be used as a key for this column in a hashtable
     */
    public String getColumnIdentifier(int idx)
    {
        // Any index outside the five columns returns null.
        switch (idx)
        {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_PART_ID:
                return COL_IDF_PART_ID;
            case COL_ACTIVE:
                return COL_IDF_ACTIVE;
            case COL_START_OFFSET:
                return COL_IDF_START_OFFSET;
            case COL_LENGTH:
                return COL_IDF_LENGTH;
            default:
                return null;
        }
    }
    
    /**
     * Get an Identifier that can be used as a key for this table model in an hashtable.
     */
    public String getModelIdentifier()
    {
        return BMR_SOL_NATIVE_PART_TABLE_MODEL_IDENTIFIER;
    }
    
    public Class getColumnClass(int col)
    {
        // Only length is declared as SizeInUnits; id and offset use the base model's class.
        if (col == COL_LENGTH)
        {
            return SizeInUnits.class;
        }
        else
        {
            return super.getColumnClass(col);
        }
    }
}

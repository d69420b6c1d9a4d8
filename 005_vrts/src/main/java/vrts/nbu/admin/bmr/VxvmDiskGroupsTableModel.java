package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;

public class VxvmDiskGroupsTableModel extends BMRBaseTableModel {

    // Column names
    private static final String []m_columnNames = {
                                                    CH_Name,
                                                    CH_Size, 
                                                    CH_Default, 
                                                    CH_Boot, 
                                                    CH_CDS, 
                                                    CH_SSB
                                                  };

    // The column ids for each column
    private static final int COL_NAME = 0;
    /**
     * Each index must equal the position of its name in m_columnNames. getValueAt,
     * getColumnIdentifier and the right-alignment list all depend on that order.
     */
    private static final int COL_SIZE = 1;
    private static final int COL_DEFAULT = 2;
    private static final int COL_BOOT = 3;
    private static final int COL_CDS = 4;
    private static final int COL_SSB = 5;

    // Column identifier which are used for recording the column width in a property file. May not be localized.
    private static final String COL_IDF_NAME = "VxvmDiskGroupName";
    /**
     * Saved column widths are keyed by these strings, so renaming one loses the width stored for
     * that column.
     */
    private static final String COL_IDF_SIZE = "VxvmDiskGroupSize";
    private static final String COL_IDF_DEFAULT = "VxvmDiskGroupDefault";
    private static final String COL_IDF_BOOT = "VxvmDiskGroupBoot";
    private static final String COL_IDF_CDS = "VxvmDiskGroupCDS";
    private static final String COL_IDF_SSB = "VxvmDiskGroupSSB";

    // The model identifier for the disk groups table model
    private static final String BMR_VXVM_DISK_GROUPS_TABLE_MODEL_IDENTIFIER = 
                                            "BMRVxvmDiskGroupsTableModelIdentifier";
    // Instance variables
    private Bmr m_bmrOwner = null;             // The Configuration of the dialog this model is created for.
    private Bmr m_bmrOther = null;             // The configuration of the other dialog
    private int m_pane = 0;

    private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_DiskGroup);
    private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_DiskGroupGray);
    
	/**
     * Creates the model for the disk groups of the configuration owning the given pane.
     */
    public VxvmDiskGroupsTableModel( 
                Bmr roConfig,
                Bmr editableConfig,
                int pane)
    {
        // Initialize the members.
         
        m_pane = pane;
        // On pane 0 the read-only configuration supplies the rows and the editable one is only
        // checked for mappings. Any other pane reverses the two roles.
        if ( m_pane == 0)
        {
            m_bmrOwner  = roConfig;
            m_bmrOther = editableConfig;
        }
        else
        {
            m_bmrOwner  = editableConfig;
            m_bmrOther = roConfig;
        }
        
        updateModel(m_bmrOwner.m_vVxvmDiskGroup);        
    }

    //--------------------------------------------------------------------------
    //  Method to get the value at cell (row, col).
    //--------------------------------------------------------------------------
    public Object getValueAt(int row, int col) 
    {

        // Rows that are not VxvmDiskGroup objects show empty cells rather than failing on the
        // cast.
        if ( ! (m_label.elementAt(row) instanceof VxvmDiskGroup) )
        {
            return null;
        }
        VxvmDiskGroup dg = 
            (VxvmDiskGroup)m_label.elementAt(row);
        

        switch(col)
        {
            // Disk Group Name
            case COL_NAME:
                {
                    return dg.getName();
                }
                
                // Disk Group Size
            case COL_SIZE:
                {
                    // The size is recalculated from the owning configuration on every call, so the
                    // cell reflects the configuration's current state.
                    return new SizeInUnits(VolCalculations.getVxvmDiskGroupSize(
                                    m_bmrOwner, dg.getId()));
                }
                
                // Is Default Disk Group
            case COL_DEFAULT:
                {
                    if (dg.getDefaultDg())
                        return LB_Yes;
                    else
                        return LB_No;
                }
                
            case COL_BOOT:
                {
                    if (dg.getBootDg())
                        return LB_Yes;
                    else
                        return LB_No;
                }
                
            case COL_CDS:
                {
                    if (dg.getCds())
                        return LB_Yes;
                    else
                        return LB_No;
                }
                
            case COL_SSB:
                {
                    if (dg.getSsb())
                        return LB_Yes;
                    else
                        return LB_No;
                }
            default:
                return null;
        }
    }
    
    //--------------------------------------------------------------------------
    //  Method to return a list of indexes whose cells are to be right aligned.
    //--------------------------------------------------------------------------
    public Integer[] getColumnIndexesForRightAlignment()
    {
        // Only the size column is right-aligned. The other columns hold names and yes/no text.
        return new Integer[] { new Integer(COL_SIZE)};
    }

    //--------------------------------------------------------------------------
    //  Returns the number of columns being used.
    //--------------------------------------------------------------------------
    public int getColumnCount() {
        return m_columnNames.length;
    }

    //--------------------------------------------------------------------------
    //  Returns the name of the column indexed by columnIndex.
    //--------------------------------------------------------------------------
    public String getColumnName(int columnIndex) {
        return m_columnNames[columnIndex];
    }

    public Icon getSmallIcon(int rowIndex)
    {
        if (m_pane == 0)
        {
            VxvmDiskGroup obj =(VxvmDiskGroup)getRowObject(rowIndex);
            // Only pane 0 can show the grayed icon. It appears once the other configuration holds
            // a disk group mapped from this row's group.
            if (VolFind.findMappedTarget(obj.getId(), m_bmrOther.m_vVxvmDiskGroup) != null)
                return m_grayedIcon;
        }
        return m_coloredIcon;
    }
    
    public String getColumnIdentifier(int idx)
    {
        switch (idx)
        {
            case COL_NAME: return COL_IDF_NAME;
            case COL_SIZE: return COL_IDF_SIZE;
            case COL_DEFAULT: return COL_IDF_DEFAULT;
            case COL_BOOT: return COL_IDF_BOOT;
            case COL_CDS: return COL_IDF_CDS;
            case COL_SSB: return COL_IDF_SSB;
            default: return null;
        }
    }
    

   //--------------------------------------------------------------------------
    //  Gets the model identifier of table model, which is used to save column 
    //  width information in the property file. It must be unique. 
    // 
    //------------------------------------------------------------------------
    public String getModelIdentifier()
    {
        // The string must stay unique among table models, since stored column widths are looked up
        // by it.
        return BMR_VXVM_DISK_GROUPS_TABLE_MODEL_IDENTIFIER;
    }
	
	//---------------------------------------------------------------------------------
	// getColumnClass(int) is overridden here to return SizeInUnits.class for 
	// the column representing Size in order to render numbers right aligned.
	//---------------------------------------------------------------------------------
	public Class getColumnClass(int col)
    {
		if(col == COL_SIZE) {
			return SizeInUnits.class;
		}else {
			return super.getColumnClass(col);
		}
	}

}

package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;

/**
 * Table Model for displaying list of Hp-Ux Lvm Volume Groups
 */
public class HpuxLvmVGsTableModel extends BMRBaseTableModel
{
    /**
     * The order must match the COL_ indexes below.
     */
    private static final String[] m_columnNames = {
        CH_Name,
        CH_ActivationMode,
        CH_Size,
        CH_Used,
        CH_FreeSpace
    };

    private static final int COL_NAME                   = 0;        //volume group name
    private static final int COL_ACTIVATION_MODE         = 1;        //activation mode
    private static final int COL_SIZE                   = 2;        //size
    private static final int COL_USED                   = 3;        //used space
    private static final int COL_FREE_SPACE             = 4;        //free space

    private static final String COL_IDF_NAME                    = "HpuxVGName";
    private static final String COL_IDF_ACTIVATION_MODE          = "HpuxVGActivationMode";
    private static final String COL_IDF_SIZE                    = "HpuxVGSize";
    private static final String COL_IDF_USED                    = "HpuxVGUsed";
    private static final String COL_IDF_FREE_SPACE              = "HpuxVGFreeSpace";

    private static final String BMR_HPUX_LVM_VG_TABLE_MODEL_IDENTIFIER = "BMRHpuxLvmVGsTableModelIdentifier";

    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;

    private int m_pane = 0;

    //icons for unmapped and mapped volume groups
    private ImageIcon m_coloredIcon;
    private ImageIcon m_grayedIcon;

    /**
     * Constructor
     * @param roConfig read-only configuration object
     * @param editableConfig editable configuration object
     * @param pane The left pane e.g. displays the basic unix data, and the
     *  right pane displays what the user changes
     */
    public HpuxLvmVGsTableModel(Bmr roConfig, Bmr editableConfig, int pane) {
        m_coloredIcon = new ImageIcon(URL_GF_DiskGroup);
        m_grayedIcon = new ImageIcon( URL_GF_DiskGroupGray);

        m_pane = pane;
        // Pane 0 lists the read-only configuration and checks the editable one for mappings; any
        // other value swaps them. Rows come from VolFind.getHpuxLdmVolumeGroups on the owner.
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

        //fill the volume group table
        updateModel(VolFind.getHpuxLdmVolumeGroups(m_bmrOwner));
    }

    public Object getValueAt(int row, int col)
    {
        // A row that is not a volume group shows empty cells.
        if( ! (m_label.elementAt(row) instanceof HpuxVolumeGroup) )
            return null;
        HpuxVolumeGroup  vg = (HpuxVolumeGroup) m_label.elementAt(row);

        switch(col)
        {
            case COL_NAME:
                return vg.getName();
            case COL_ACTIVATION_MODE:
                // The activation mode column shows the group's write access value.
                return vg.getWriteAccess();
            case COL_SIZE:
                // Sizes are recomputed from the owner configuration on every cell read. In the
                // right pane they therefore follow the user's edits.
                return new SizeInUnits(VolCalculations.getHpuxVolumeGroupSize(m_bmrOwner, vg.getId()));
            case COL_USED:
                return new SizeInUnits(VolCalculations.getHpuxVolumeGroupUsedSize(m_bmrOwner, vg.getId()));
            case COL_FREE_SPACE:
                // Free space is the group size minus its used size, both recomputed here. For
                // example, a size of 100 with 30 used gives 70.
                return new SizeInUnits(VolCalculations.getHpuxVolumeGroupSize(m_bmrOwner, vg.getId()) -
                                       VolCalculations.getHpuxVolumeGroupUsedSize(m_bmrOwner, vg.getId()) );
        }

        // An unknown column index yields null.
        return null;
    }


    /**
     * In class BaseTableModelEx. Columns having integer values, which we want to be justified to the
     * right end of the column.
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        return new Integer[]{new Integer(COL_SIZE),
            new Integer(COL_USED),
            new Integer(COL_FREE_SPACE)};
    }


    public int getColumnCount()                 { return m_columnNames.length; }
    public String getColumnName(int columnIndex){ return m_columnNames[columnIndex]; }

    public Icon getSmallIcon(int rowIndex)
    {
        //if we are in the left pane and if we have some mapped data on the right
        if(m_pane == 0)
        {
            // The cast assumes every row is a volume group. A row is greyed only in the left pane,
            // once it has a mapped target.
            HpuxVolumeGroup obj = (HpuxVolumeGroup)getRowObject(rowIndex);
            if(VolFind.findMappedTarget(obj.getId(), m_bmrOther.m_vHpuxVolumeGroup) != null)
                return m_grayedIcon;
        }
        //return normal icon
        return m_coloredIcon;
    }
    public String getColumnIdentifier(int idx)
    {
        switch(idx)
        {
            case COL_NAME:
                return COL_IDF_NAME;
                
            case COL_ACTIVATION_MODE:
            	return COL_IDF_ACTIVATION_MODE;
            	
            case COL_SIZE:
                return COL_IDF_SIZE;
                
            case COL_USED:
                return COL_IDF_USED;
                
            case COL_FREE_SPACE:
                return COL_IDF_FREE_SPACE;
        }
        
        return null;
    }

    public String getModelIdentifier(){ return BMR_HPUX_LVM_VG_TABLE_MODEL_IDENTIFIER; }
    
    /**
     * The sizes are sorted as a size in units.
     */
    public Class getColumnClass(int col) {
    	// The three size columns are declared as SizeInUnits so they sort by size, not by text.
    	if (col == COL_SIZE
                || col == COL_USED
                || col == COL_FREE_SPACE)
    		return SizeInUnits.class;
    	return super.getColumnClass(col);
    }
}

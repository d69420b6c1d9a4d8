package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import javax.swing.JPanel;

import vrts.nbu.admin.devicemgmt.DiskVolumesTableModel;

/**
 * A five-column volume view with a Yes/No Primary column. Edits here do not notify a
 * SelectDiskVolumesPanel.
 */
public class DiskVolumesTableModelSnapshot extends DiskVolumesTableModel
{
    /* Private variables. */
    
    private static final String [] COLUMN_NAMES = {
        CH_Volume_Name,
	CH_AvailableSpace,
	CH_Raw_Size,
	CH_Replication,
	LB_NBDG_Wizard_Primary
	};
    // The column identifiers are used internally, should not be
    // changed or localized, so make them into constants here.
    private static final String [] COLUMN_IDENTIFIERS = {
        "VolumeName",
        "UsableSize",
        "RawSize",
        "Replication",
        "Primary",
        };
    
    /**
     * Must remain the index of the Primary entry in both COLUMN_NAMES and COLUMN_IDENTIFIERS,
     * which share one order.
     */
    private static final int
        COL_PRIMARY = 4;
    
    public int getColumnCount( ) { return COLUMN_NAMES.length;    }
    /**
     * Valid indexes are 0 to 4; any other index throws ArrayIndexOutOfBoundsException.
     */
    public String getColumnIdentifier( int columnIndex ){ return COLUMN_IDENTIFIERS[columnIndex]; }
    
    /*********************************************************************
     * Creates a new <code>DiskVolumesTableModelSnapshot</code> object.
     *
     *********************************************************************/
    public DiskVolumesTableModelSnapshot( JPanel parent)
    {
	super(parent);
    }
    
    /*********************************************************************
     * Get the value at <code>row</code>, <code>col</code>.
     *
     * @return the Yes/No label for the primary column, otherwise the
     *         value from the parent model.
     *********************************************************************/
    public Object getValueAt( int row, int col )
    {
	// Primary is shown as a Yes/No label instead of the boolean. Columns 0 to 3 are delegated
	// unchanged to the parent model.
	switch ( col )
	{
        case COL_PRIMARY:
	{
	    boolean bPrimary = m_volumeList[row].isPrimary();

	    return bPrimary ? LB_Yes : LB_No;
	}

	default:
	    return super.getValueAt( row, col );
        }   
    }

    /*********************************************************************
     * Gets the name of column<code>col</code>.
     * 
     * @return the name of column <code>col</code>
     *********************************************************************/
    public String getColumnName( int col )
    {
	return COLUMN_NAMES[ col ];
    }
}

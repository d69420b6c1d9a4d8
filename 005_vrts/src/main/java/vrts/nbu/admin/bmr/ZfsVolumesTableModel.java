package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsVolume;

/**
 * Table model listing the ZFS volumes of one configuration. The pane picks which configuration
 * supplies the rows (owner) and which is checked for mappings (other).
 */
public class ZfsVolumesTableModel extends BMRBaseTableModel {

	/**
	 * Order must match the COL_ indexes below; getColumnCount and getColumnName read straight from
	 * this array.
	 */
	private static final String[] m_columnNames = new String[] { CH_Name, CH_Storage_Pool, CH_Size, CH_Reservation };

	private static final int COL_NAME= 0;
	private static final int COL_STORAGEPOOL = 1;
	private static final int COL_SIZE = 2;
	private static final int COL_RESERVATION = 3;

	/**
	 * Keys for stored column properties; renaming one means properties saved under the old key no
	 * longer match.
	 */
	private static final String COL_IDF_NAME = "ZfsFSName";
	private static final String COL_IDF_STORAGE_POOL = "ZfsFSStoragePool";
	private static final String COL_IDF_SIZE = "ZfsFSSize";
	private static final String COL_IDF_RESERVATION = "ZfsFSReservation";

    /**
     * A String used to identify this TableModel.
     */
    private static final String BMR_ZFS_VOLUMES_TABLE_MODEL_IDENTIFIER = "BMRVolumesTableModelIdentifier";

	private Bmr m_bmrOwner = null;
	private Bmr m_bmrOther = null;

    // 0: owner is the read-only configuration, otherwise the editable one
    private int m_pane = 0;

    private ImageIcon m_coloredIcon;
    private ImageIcon m_grayedIcon;

	public ZfsVolumesTableModel(Bmr roConfig, Bmr editableConfig, int pane) {
		this(roConfig, editableConfig, null, pane);
	}

	/**
	 * When modalVector is null the rows come from the owner's m_vZfsVolume, so the owner
	 * configuration must then be non-null.
	 */
	public ZfsVolumesTableModel(Bmr roConfig, Bmr editableConfig, Vector modalVector, int pane )
	{
		super();
		m_pane = pane;
		// Pane 0 makes the read-only configuration the owner; any other value swaps the two roles.
		if(m_pane==0){
			m_bmrOwner = roConfig;
			m_bmrOther = editableConfig;
		}else{
			m_bmrOwner = editableConfig;
			m_bmrOther = roConfig;
		}

		m_coloredIcon = new ImageIcon(URL_GF_Volumes);
		m_grayedIcon = new ImageIcon(URL_GF_VolumeGray);

        // Use the given rows if any, otherwise the owner configuration's volumes.
        if (modalVector == null) {
		// The model shows the owner's own volume list, not a copy made here.
		updateModel(m_bmrOwner.m_vZfsVolume);
        } else {
            updateModel(modalVector);
        }
	}

    /**
     * Returns an attribute value for the cell at col
     * and row.
     *
     * @param	row	the row whose value is to be queried
     * @param	col 	the column whose value is to be queried
     * @return	the value Object at the specified cell
     */
    public Object getValueAt(int row, int col)
    {
        // A row that is not a ZfsVolume yields null in every column.
        if( !(m_label.elementAt(row) instanceof ZfsVolume) )
            return null;

        ZfsVolume zfsVolume = (ZfsVolume)m_label.elementAt(row);

        switch( col ) {
            case COL_NAME:
                return zfsVolume.getName();
            case COL_STORAGEPOOL:
                {
                String storagePool = "";
                // The pool is looked up by id among the owner's pools only; an unknown id shows as
                // an empty string rather than null.
                Object obj = Bmr.getObjectById(m_bmrOwner.m_vZfsStoragePool, zfsVolume.getZfsStoragePoolId());
                if (obj != null) {
                    storagePool = ((ZfsStoragePool)obj).getName();
                }
                return storagePool;
                }
            case COL_SIZE:
                return Utilities.sizeToString(zfsVolume.getLength());
            case COL_RESERVATION:
				// Returned as SizeInUnits, not a string, to match getColumnClass for this column.
				return new SizeInUnits(zfsVolume.getReservation());
        }

        return null;
    }

    /**
     * Returns the indexes for cells that use right alignment.
     */
    public Integer[] getColumnIndexesForRightAlignment() {

        final Integer[] rightAlignedIndexes = { new Integer(COL_SIZE), new Integer(COL_RESERVATION) };
        return rightAlignedIndexes;
    }

	/**
	 * Returns the number of columns in the model.
	 *
	 * @return the number of columns in the model
	 */
    public int getColumnCount()
    {
        return m_columnNames.length;
    }

	 /**
	 * Returns the name of the column at <I>columnIndex</I>.
	 *
	 * @param	columnIndex	the index of the column
	 * @return 	name of the column
	 */
    public String getColumnName(int columnIndex)
    {
        return m_columnNames[columnIndex];
    }

    /**
     * Returns the small Icon to be displayed for the given row.
     *
     * @param rowIndex is the row for which the small icon
     *        is desired.
     *
     * @return smallIcon is the small icon for the cell.
     */
    public Icon getSmallIcon(int rowIndex) {

        // Only the read-only pane grays icons; rows in the editable pane always get the colored
        // icon.
        if (m_pane == 0) {
            ZfsVolume obj = (ZfsVolume)getRowObject(rowIndex);

            // grayed icon when the volume is already mapped in the other configuration
            if (VolFind.findMappedTarget(obj.getId(), m_bmrOther.m_vZfsVolume) != null)
                return m_grayedIcon;
        }

        return m_coloredIcon;
    }

    /**
     * Returns the identifier for the given column
     * that can be used to set and read persistent
     * properties about the columns.
     *
     * @param columnIndex is the index of the column
     *        whose identifier is to be returned.
     *
     * @return columnIdentifier is String that is the
     *         identifier for the given column.
     */
    public String getColumnIdentifier(int columnIndex) {
        switch (columnIndex) {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_STORAGEPOOL:
                return COL_IDF_STORAGE_POOL;
            case COL_SIZE:
                return COL_IDF_SIZE;
            case COL_RESERVATION:
                return COL_IDF_RESERVATION;
            default:
                // Any index outside the four columns has no identifier.
                return null;
        }
    }

    /**
     * Returns a String that can be used to identify the model.
     *
     * @return BMR_ZFS_VOLUMES_TABLE_MODEL_IDENTIFIER
     */
    public String getModelIdentifier() {

        return BMR_ZFS_VOLUMES_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * Returns the column class data type.
     */
    public Class getColumnClass(int col) {

        // Reservation declares SizeInUnits to match getValueAt; all other columns use the base
        // class answer.
        if (col == COL_RESERVATION) {
            return SizeInUnits.class;
        }
        return super.getColumnClass(col);
    }
}

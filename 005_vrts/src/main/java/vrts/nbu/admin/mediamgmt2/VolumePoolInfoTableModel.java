package vrts.nbu.admin.mediamgmt2;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * TableModel for volume pools. All the VolumePoolInfo instances are
 * stored in the array 'volumePools_'.
 */

public class VolumePoolInfoTableModel extends BaseInfoTableModel
    implements LocalizedConstants, MediaManagerMgmtConstants {

    /**
     * Null until setData is called, when getRowCount reports 0 rows. getValueAt and the row
     * accessors index it directly.
     */
    private VolumePoolInfo[] volumePools_ = null;

    public static final ImageIcon image_ = new ImageIcon(SharedUtil.getImage(
        SharedUtil.getURL( GF_Media_Mgmt_Vol_Pools )) );

    /**
     * columnIDs and columnHeaders are parallel arrays in the same order as the getValueAt cases.
     * getColumnCount returns 6 to match their length.
     */
    private static String [] columnIDs =
    {
        "CH_Pool_Name",
        "CH_Number",
        "CH_Description",
        "CH_Scratch",
        "CH_Catalog_Backup",
        "CH_Max_Partially_Full_Media"
    };

    private static String [] columnHeaders =
    {
        CH_Pool_Name,
        CH_Number,
        CH_Description,
        CH_Scratch,
        CH_Catalog_Backup,
        CH_Max_Partially_Full_Media
    };

    /**
     * Keeps its own reference for cell lookups and also passes the array to the base model.
     */
    public void setData(VolumePoolInfo[] volumePools) {
        volumePools_ = volumePools;
        super.setData(volumePools);
    }

    /**
     * Returns small icon.
     * @param  rowIndex
     */
    public Icon getSmallIcon(int rowIndex) {
        return image_;
    }

    /**
     * Returns large icon.
     * @param  rowIndex
     */
    public Icon getLargeIcon(int rowIndex) {
        return getSmallIcon(rowIndex);
    }

    /**
     * Required overriding method.
     * Returns the class of the cell.
     * @param column  The column index.
     */
    public Class getColumnClass( int column ) {

        Class result;
        try {
            // Columns 1 (number) and 5 (max partially full) are Integer, matching the Integer
            // objects getValueAt returns for them.
            switch( column ) {

                case 1: result = Integer.class;
                break;

                case 5: result = Integer.class;
                break;

                default: result = Object.class;
            }
        } catch ( Exception e ) {
            result = Object.class;
        }
        return result;
    }

    /**
     * Returns the number of rows.
     * @return The number of rows at the current level
     */
    public int getRowCount() {
        if(volumePools_ == null) {
            return 0;
        } else {
            return volumePools_.length;
        }
    }

    /**
     * Returns the number of columns.
     * @return The number of columns
     */
    public int getColumnCount() {
        return 6;
    }

    /**
     * Returns the name of the column
     * @param column    The column index
     */

    public String getColumnName(int column) {
        // A column outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        return columnHeaders[column];
    }

    /**
     * Returns the VolumePoolInfo attributes at each cell.
     * The name and description cells have been converted to be collatable to help
     * in sorting.
     * @param row  The row index
     * @param column The column index
     * @return The object to display in a cell.
     */

    public Object getValueAt(int row, int column) {

        switch(column) {
            case 0: return getCollatableString(volumePools_[row].getVolumePoolName());

            case 1: return new Integer(volumePools_[row].getPoolNumber());

            case 2: return getCollatableString(volumePools_[row].getDescription());

            // Scratch and catalog flags appear as localized Yes/No text, not as booleans.
            case 3: return new String(volumePools_[row].isScratchPool() ? LB_Yes : LB_No);

            case 4: return new String(volumePools_[row].isCatalogPool() ? LB_Yes : LB_No);

            case 5: return new Integer(volumePools_[row].getPartiallyFullMedia());

            // Unreachable for columns 0 to 5.
            default: return " ";
        }
    }

    /**
     * Return the name of this model.
     * @return The name of this model.
     */
    public String getModelIdentifier() {
        return "VolumePoolInfoTableModel";
    }

    /**
     * Get the identifier of this column.
     * @return a string that identifies this column.
     */
    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    /**
     * Get identifying key of the row object.
     *
     * @param row Specifies the row for which an identifier is requested.
     * @return the key that identifies this row.
     */
    public Object getRowKey(int row) {
        // The key comes from the pool itself, so it stays the same for that pool when the rows are
        // reordered.
        return volumePools_[row].getKey();
    }
    public Object getRowObject(int row) {
        return volumePools_[row];
    }
}

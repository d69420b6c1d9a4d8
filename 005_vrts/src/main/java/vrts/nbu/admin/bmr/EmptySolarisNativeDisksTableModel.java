package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

/**
 * Class provides the data model for a table representing the empty disks of a
 * configuration, with an extra column telling whether a disk is a Solaris
 * native disk.
 */
public class EmptySolarisNativeDisksTableModel extends EmptyDisksTableModel {

    //extension of parents coulds
    private static final int COL_NATIVE = 2;

    //column identifier
    private static final String COL_IDF_NATIVE = "DiskNative";

    //identifier which identifiers specific model instance
    private static final String BMR_SOLARIS_NATIVE_EMPTY_DISKS_TABLE_MODEL_IDENTIFIER = "BMRSolarisNativeEmptyDiskTableModelIdentifier";

    /**
     * Creates the model from the read-only and editable Bmr objects.
     */
    public EmptySolarisNativeDisksTableModel(Bmr readOnly, Bmr editable) {
        // The superclass constructor has already filled the model. The column array is widened
        // only after that, and the change replaces the shared static array.
        super(readOnly, editable);
        //extend table header's names array
        m_columnNames = new String[] { CH_Name, CH_Size, CH_Native };
    }

    public Object getValueAt(final int nRow, final int nCol) {

        if (!(m_label.elementAt(nRow) instanceof Disk))
            return null;

        Disk disk = (Disk) m_label.elementAt(nRow);
        switch (nCol) {
        case COL_NATIVE:
            // A disk counts as native when it is a SolarisNativeDisk instance. Any other Disk
            // shows "No".
            return disk instanceof SolarisNativeDisk ? LB_Yes : LB_No;
        default:
            // The name and size columns, and unknown indexes, are handled by the parent.
            return super.getValueAt(nRow, nCol);
        }
    }

    /**
     * Returns the column identifier depending of the given idx.
     * 
     * @param idx
     *            the column index of interent number format
     * @return the column name
     */
    public String getColumnIdentifier(int idx) {
        String colIdf = null;
        switch (idx) {
        case COL_NATIVE:
            colIdf = EmptySolarisNativeDisksTableModel.COL_IDF_NATIVE;
            break;
        default:
            // Column indexes 0 and 1 map to the parent's identifiers.
            colIdf = super.getColumnIdentifier(idx);
            break;
        }
        return colIdf;
    }

    /**
     * Overrides super class - return its unigue identifier
     */
    public String getModelIdentifier() {
        return EmptySolarisNativeDisksTableModel.BMR_SOLARIS_NATIVE_EMPTY_DISKS_TABLE_MODEL_IDENTIFIER;
    }

}

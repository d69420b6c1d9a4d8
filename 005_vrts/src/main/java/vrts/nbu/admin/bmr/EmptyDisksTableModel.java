package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.VolumeInfo;

/**
 * Class provides the data model for a table representing the empty disks of a
 * configuration.
 */
public class EmptyDisksTableModel extends BMRBaseTableModel {

    /**
     * Static and not final. EmptySolarisNativeDisksTableModel replaces this array in its
     * constructor, and getColumnCount and getColumnName read whichever array was assigned last.
     */
    protected static String[] m_columnNames = { EmptyDisksTableModel.CH_Name, EmptyDisksTableModel.CH_Size };

    // posible column names
    protected static final int COL_NAME = 0;

    /**
     * These column indexes are shared by getValueAt, getColumnIdentifier, getColumnClass and the
     * right-alignment list.
     */
    protected static final int COL_SIZE = 1;

    // column identifiers
    private static final String COL_IDF_NAME = "DiskName";

    private static final String COL_IDF_SIZE = "DiskSize";

    // identifier which identifiers specific model instance
    private static final String BMR_EMPTY_DISKS_TABLE_MODEL_IDENTIFIER = "BMREmptyDiskTableModelIdentifier";

    // data members that contains Bmr objects to work on
    private Bmr m_bmrRO = null;

    private Bmr m_bmrEditable = null;

    private ImageIcon m_diskIcon = new ImageIcon(EmptyDisksTableModel.URL_GF_Disk);

    private ImageIcon m_restrictedIcon = new ImageIcon(EmptyDisksTableModel.URL_GF_DiskGray);

    /**
     * Creates the model from the read-only and editable Bmr objects.
     */
    public EmptyDisksTableModel(Bmr readOnly, Bmr editable) {
        m_bmrRO = readOnly;
        m_bmrEditable = editable;
        // Runs inside the constructor, so a subclass's constructor body has not run yet when the
        // model is first filled.
        this.updateModel();
    }

    /**
     * updates current model - takes the data using required algorithm
     */
    public void updateModel() {
        // Empty disks are computed from the first VolumeInfo of the read-only object, checked
        // against the editable object.
        VolumeInfo volInfo = (VolumeInfo) Utilities.findFirstinVector(m_bmrRO.m_vVolumeInfo);
        this.updateModel(ECVolumesHelper.getEmptyDisks(volInfo, m_bmrEditable));
    }

    /**
     * returns the value of the exact cell
     * 
     * @return the vriable at nRow and nCol
     */
    public Object getValueAt(final int nRow, final int nCol) {
        // Rows that are not Disk objects show null in every column.
        if (!(m_label.elementAt(nRow) instanceof Disk))
            return null;

        Disk disk = (Disk) m_label.elementAt(nRow);
        switch (nCol) {
        case COL_NAME:
            return disk.getName();
        case COL_SIZE:
            // The size is wrapped in SizeInUnits to match the class getColumnClass reports for
            // this column.
            return new SizeInUnits(disk.getLength());
        default:
            return null;
        }
    }

    public Integer[] getColumnIndexesForRightAlignment() {
        // Only the size column is right aligned.
        Integer[] colIdx = { new Integer(COL_SIZE) };
        return colIdx;
    }

    /**
     * returns the number of columns.
     * 
     * @return integer - number of columns.
     */
    public int getColumnCount() {
        return m_columnNames.length;
    }

    /**
     * returns the column name at index columnIndex.
     * 
     * @param columnIndex
     *            is the number of column.
     * @return String value - column name.
     */
    public String getColumnName(int columnIndex) {
        return m_columnNames[columnIndex];
    }

    /**
     * returns a small icon for JTable at position JTable[rowIndex][0].
     * 
     * @param rowIndes
     *            Object rowIndes - the row number.
     * @return Object Object - the small icon representing the disk or
     *         restricted disk
     */
    public Icon getSmallIcon(int rowIndex) {
        /* Always return the Disk or restricted disk icon */
        Disk obj = (Disk) getRowObject(rowIndex);
        // This cast assumes every row is a Disk. getValueAt, by contrast, tolerates rows that are
        // not.
        if (obj.getRestricted()) {
            return m_restrictedIcon;
        }

        return m_diskIcon;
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
        case COL_NAME:
            colIdf = EmptyDisksTableModel.COL_IDF_NAME;
            break;
        case COL_SIZE:
            colIdf = EmptyDisksTableModel.COL_IDF_SIZE;
            break;
        }
        // An index outside the known columns returns null.
        return colIdf;
    }

    /**
     * Overrides super class - return its unigue identifier
     */
    public String getModelIdentifier() {
        return EmptyDisksTableModel.BMR_EMPTY_DISKS_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * Overrides supper class in order to return correct data type for each
     * column separatly .
     * 
     * @param int
     *            column - number of column withing model.
     * @return Classs - java.lang.Class with single data member
     */
    public Class getColumnClass(int col) {
        // All other columns use the superclass's column class.
        if (col == COL_SIZE)
            return SizeInUnits.class;
        
        return super.getColumnClass(col);
    }
}

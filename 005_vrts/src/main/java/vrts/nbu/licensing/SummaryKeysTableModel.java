package vrts.nbu.licensing;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.shared.utilities.SharedUtil;

/**
 * Table model with one row per LicenseFeature and two columns, description and count; every cell
 * value is a String.
 */
class SummaryKeysTableModel  extends AbstractTableModel
                             implements LocalizedConstants  {

	/** Unique ID for Description column */
    private static final int COL_ID_CH_DESCR = 0;
	/** Unique ID for Count column */
    private static final int COL_ID_CH_COUNT = 1;

	/**
	 * List of column IDs
	 */
    private int[] columnIDs = { COL_ID_CH_DESCR,
                                COL_ID_CH_COUNT
                               };
    		/**
		 * Column headers
		 */
    private String[] columnHeaders = { CH_Description,
                                       CH_Count
                                     };

    // INSTANCE DATA MEMBERS
    private LicenseFeature[]  m_licFeatureInfo = null;


    /**
	 * Null Constructor
	 */
    SummaryKeysTableModel ()  { }

	/**
	 * Constructor. This contructor initializes table storage.
     *
     * @param  licFeatureInfo  table data
	 */
    SummaryKeysTableModel(LicenseFeature[] licFeatureInfo) {

        // table row data
        setData (licFeatureInfo);
    }


	/**
	 * Sets the data
	 */
    public void setData (LicenseFeature[] licFeatureInfo) {

        // The array is kept by reference and may be null, which shows an empty table. The change
        // event makes attached tables query the row count and cells again.
        m_licFeatureInfo = licFeatureInfo;
        fireTableDataChanged();
    }


    /**
     * Returns the class of a column
     */
    public Class  getColumnClass (int column) {

        return String.class;
    }


    /**
     * Returns the row count
     */
    public int getRowCount() {

        int  rowCount = 0;

        // The no-argument constructor leaves the data null, so this check returns zero rows
        // instead of throwing.
        if (m_licFeatureInfo != null)
            rowCount = m_licFeatureInfo.length;

        return (rowCount);
    }


    /**
     * Returns the column count
     */
    public int  getColumnCount() {

        return  columnIDs.length;
    }


    /**
		 * Returns the column headings
		 *
		 * @param columnAt The column ID
		 */
    public String  getColumnName (int columnAt) {

        // Valid indexes are 0 and 1 only; other values throw ArrayIndexOutOfBoundsException.
        return  columnHeaders [columnAt];
    }


    /**
		 * getValueAt - Returns the Object value at the specified location.
		 * @param rowIndex The row index of the cell whose Object value is
		 * to be determined.
		 * @param columnIndex The column index of the cell whose Object value is
		 * to be determined.
		 * @return Object The Object value at the specified location
		 */
    public Object getValueAt(int rowIndex, int columnIndex) {

        Object  obj = null;

        // Any column other than the two defined ones returns null.
        switch (columnIndex)  {

            case COL_ID_CH_DESCR :
                obj = m_licFeatureInfo [rowIndex].getFeatureName();
                break;
            case COL_ID_CH_COUNT :
                obj = getCountString(m_licFeatureInfo[rowIndex]);
                break;
        }

        return  obj;
    }


        /**
         * Returns the count string for the display feature
         *
         * @param  licFeatureInfo Obj with display specific data
         */
    private String  getCountString (LicenseFeature licFeatureInfo) {

        String count;

        // A licensed capacity of zero is never shown as a number; the cell points to the license
        // certificate instead.
        if (licFeatureInfo.getLicensedCapacity() == 0) {
            count = ST_See_License_Certificate;
        } else {
            // capacity unit 2 is shown as a size
            if (licFeatureInfo.getCapacityUnit() == 2) {
                count = SharedUtil.sizeToString (
                             licFeatureInfo.getLicensedCapacity());
            } else {
                count = String.valueOf(licFeatureInfo.getLicensedCapacity());
            }
        }

        return  count;
    }

}

package vrts.nbu.admin.bmr;

import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.shared.utilities.CollatableString;

/**
 *
 * This is the table model for the Driver Table in Edit Configurations Part
 *
 */

public class ECDriverTableModel extends BMRBaseTableModel {

    //strings for columns name
    private static final String[] m_columnNames = {CH_Name, CH_Description,
        CH_Date, CH_Version, CH_Type, CH_Architecture};

	// Table Column Identifiers
	public static final int COL_CONFIG_PACKAGE_NAME = 0 ;
	/**
	 * These indexes must follow the order of m_columnNames, because getColumnName and getValueAt
	 * both index by them.
	 */
	public static final int COL_CONFIG_PACKAGE_DESCR = 1 ;
	public static final int COL_CONFIG_PACKAGE_DATE = 2 ;
	public static final int COL_CONFIG_PACKAGE_VERSION = 3 ;
	public static final int COL_CONFIG_PACKAGE_TYPE = 4 ;
	public static final int COL_CLIENG_PACKAGE_CLIENT_ARCH = 5 ;

    /** Column Keys String Identifiers */
    private static final String COL_IDF_NAME = "BMRConfigPackageName";
    /**
     * These keys are returned by getColumnIdentifier and must stay distinct from each other.
     */
    private static final String COL_IDF_DESCR = "BMRConfigPackageDescr";
    private static final String COL_IDF_DATE = "BMRConfigPackageDate";
    private static final String COL_IDF_VERSION = "BMRConfigPackageVersion";
    private static final String COL_IDF_TYPE = "BMRConfigPackageType";
    private static final String COL_IDF_CLIENT_ARCH = "BMRClientArchitecture";
	

    private static final ImageIcon m_icoDrivers =
                new ImageIcon (URL_GF_Drivers);


    /** Returns column names
     * @return String[]
     */
    protected String[] getColumnNames () {
        return m_columnNames;
    }

    /** Returns well defined Identifier for the ECDriverTableModel class
     * @return String
     */
    public String getModelIdentifier() {
        // The identifier is the runtime class name, so a subclass gets its own identifier.
        return getClass().getName();
    }

    /** Method returns values for columns
     * @return Object
     */
    public Object getValueAt(int row, int col) {

        // Every row in m_label must be an EditConfPackageRowObj, or the cast throws
        // ClassCastException.
        EditConfPackageRowObj pack = (EditConfPackageRowObj) m_label.
                                    elementAt (row);

        switch (col) {

        case  ECDriverTableModel.COL_CONFIG_PACKAGE_NAME:

            return getCollatableString (pack.getName());

        case  ECDriverTableModel.COL_CONFIG_PACKAGE_DESCR:

            return getCollatableString (pack.getDescription() );

        case ECDriverTableModel.COL_CONFIG_PACKAGE_DATE:

            // A stored 0 means no date. It is shown as an empty cell rather than as the 1970
            // epoch.
            if ( pack.getLongDate() == 0 )
                return null;

            // The stored date is in seconds, and Date needs milliseconds. Casting to long before
            // multiplying keeps large values from overflowing int. For example, 1,500,000,000 s
            // becomes 1,500,000,000,000 ms.
            java.util.Date date = new java.util.Date(
                            ( ( ( long )pack.getLongDate() ) * 1000 ));
            return date;

        case ECDriverTableModel.COL_CONFIG_PACKAGE_VERSION:

            return getCollatableString ( pack.getVersion() );

        case ECDriverTableModel.COL_CONFIG_PACKAGE_TYPE:

            return getCollatableString(
                BMRConstants.getPackageTypeString(pack.getDeviceClass (),
                                                  pack.getPackageType()) );

        case ECDriverTableModel.COL_CLIENG_PACKAGE_CLIENT_ARCH:

            return getCollatableString (pack.getArchitecture() );

        default:

            // An index outside the six columns yields an empty cell.
            return null;

        }

    }


    /** Returns number of columns in this table model
     * @return int
     */
    public int getColumnCount () {
        return getColumnNames().length;
    }
    
    
    /**
     *  Returns column name for given column
     * @return String
     */
    public String getColumnName (int columnIndex) {
        return getColumnNames() [columnIndex] ;
    }

    /**
     *  Returns column class for given column
     * @return Class
     */
    public Class getColumnClass( int col )
    {
        // Column 2 is the date column and is the only one whose getValueAt returns a Date. Every
        // other column returns a CollatableString.
        if ( col == 2 )
        {
            return Date.class;
        } // if

        return CollatableString.class;

    } // getColumnClass


    /**
     * getSmallIcon
     * Returns the appropriate icon for display in the table row
     * @param	rowIndex	A row index object
     * @return	icon		ImageIcon
     */
    public Icon getSmallIcon ( int rowIndex )
    {
        return m_icoDrivers;
    }
    
    /** returns identifier for TableColumnModel Columns
     *
     * @param idx Column index
     * @return String identifier of column
     * @see BMRBaseTableModel#getModelIdentifier
     *
     */
    public String getColumnIdentifier(int idx)
    {
        
        switch( idx )
        {
            
            case COL_CONFIG_PACKAGE_NAME:
                return COL_IDF_NAME;
                
            case COL_CONFIG_PACKAGE_DESCR:
                return COL_IDF_DESCR;
                
            case COL_CONFIG_PACKAGE_DATE:
                return COL_IDF_DATE;
                
            case COL_CONFIG_PACKAGE_VERSION:
                return COL_IDF_VERSION;
                
            case COL_CONFIG_PACKAGE_TYPE:
                return COL_IDF_TYPE;
                
            case COL_CLIENG_PACKAGE_CLIENT_ARCH:
                return COL_IDF_CLIENT_ARCH;
                
        } // switch
        
        return null;
        
    } // getColumnIdentifier
    
    

} // class ECDriverTableModel

package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
* represents the table model for the package panel in BMR Configuration Node.
* The panels using this model also support filtering as well as sorting of the data
*/
public class PackageTableModel extends BMRBaseTableModel
{
	//My String lables
	
	private static final String[] s_columnNames = new String[] {
		CH_Name,
		CH_Description,
		CH_Client,
		CH_Type,
		CH_OperatingSystem,
		CH_Architecture,
		CH_Date,
		CH_Version
		
	};

	/**
 	* A definition of each column in the table. Used to reference each column
 	* by a dedicated number instead of passing in an integer everywhere.
 	*/
	private static final int COL_PACKAGE_NAME = 0;
	private static final int COL_PACKAGE_DESCR = 1;
	private static final int COL_PACKAGE_CLIENT = 2;
	private static final int COL_PACKAGE_TYPE = 3;
	private static final int COL_PACKAGE_OS = 4;
	public static final int COL_PACKAGE_ARCH = 5;
	private static final int COL_PACKAGE_DATE = 6;
	private static final int COL_PACKAGE_VERSION = 7;
	
	/**
 	* For each table column, we need a columnIdentfier. This columnIdentfier is used to
    	* 1. Store State Before Refresh (function saveState of CommonTableModel)
    	* 2. Store Preferences
    	*/
	private static final String COL_IDF_PACKAGE_NAME = "BMRPackageName";
    	private static final String COL_IDF_PACKAGE_DESCR = "BMRPackageDescr";
    	private static final String COL_IDF_PACKAGE_CLIENT = "BMRPackageClient";
    	private static final String COL_IDF_PACKAGE_TYPE = "BMRPackageType";
    	private static final String COL_IDF_PACKAGE_OS = "BMRPackageOS";
    	private static final String COL_IDF_PACKAGE_DATE = "BMRPackageDate";
    	private static final String COL_IDF_PACKAGE_VER = "BMRPackageClientVersion";

	private static final String COL_IDF_PACKAGE_ARCH = "BMRClientArchitecture";

	private static final String BMR_PACKAGE_TABLE_MODEL_IDENTIFIER  =
	    "BMRPackageTableModelIdentifier";
	
	/**
     * Method getValueAt
     *
     * @parm int row
     * @parm int col
     *
     * @return Object
     *
     */
    	public Object getValueAt(int row, int col)
    	{
   		// Each row in m_label must be a Package. Any other element type fails this cast.
   		vrts.nbu.admin.bmr.db.Package pack = (vrts.nbu.admin.bmr.db.Package) m_label.elementAt(row);
   		switch (col)
   		{
   			case COL_PACKAGE_NAME:
   			    return pack.getName();
   			case COL_PACKAGE_DESCR:
   			    return pack.getDescription();
   			case COL_PACKAGE_CLIENT:
   			    return pack.getClientName();
   			case COL_PACKAGE_TYPE:
   			    return BMRConstants.getPackageTypeString( pack.getDeviceClass(), pack.getType());
   			case COL_PACKAGE_OS:{
   			    String os= BMRConstants.getDisplayableOSValue(pack.getOs(),pack.getOsLevel(),null);
   			    return os;
   			}
   			case COL_PACKAGE_ARCH:
			    return getCollatableString(pack.getArchitecture() );
   			case COL_PACKAGE_DATE:
	    		{
	    		    // A driver date of 0 means no date, so the cell stays empty instead of
	    		    // converting 0. Other values are multiplied by 1000, so 1,200 seconds becomes
	    		    // 1,200,000.
	    		    if( pack.getDriverDate() == 0)
	    			return null;
	    		    // driver date is stored in seconds
	    		    DriverDate date = new DriverDate(pack.getDriverDate() * 1000);
	    		    return date;
	    		}
   			case COL_PACKAGE_VERSION:
   			    return pack.getVersion();
   		}
   		// An index outside the eight columns yields an empty cell.
   		return null;
   	}

	/**
	* Method getColumnCount
	*
	*
	* @return int
	*
	*/
   	public int getColumnCount()
   	{
   		// The count comes from s_columnNames, whose order must match the COL_ constants 0 to 7.
   		return s_columnNames.length;
   	}



	/**
	* Method getColumnName
	*
	*
	* @parm int columnIndex
	*
	* @return String
	*
	*/
   	public String getColumnName(int columnIndex)
   	{
   		// columnIndex must be 0 to 7, or the array lookup throws.
   		return s_columnNames[columnIndex];
   	}

	 /**
     * Method getSmallIcon.
     *
     * @param int rowIndex
     *
     * @return Icon
     *
     */

   	public Icon getSmallIcon(int rowIndex)
   	{
   		return new ImageIcon( this.URL_GF_Packages );
   	}

   	/**
    *
    * @param int idx
    */

   	public String getColumnIdentifier( int idx ) {
   		// Saved state and preferences are keyed by these strings. Renaming one stops the stored
   		// values for that column from matching.
   		switch ( idx ) {

   			case COL_PACKAGE_NAME:
   			    return COL_IDF_PACKAGE_NAME;

   			case COL_PACKAGE_DESCR:
   			    return COL_IDF_PACKAGE_DESCR;

   			case COL_PACKAGE_CLIENT:
   			    return COL_IDF_PACKAGE_CLIENT;

   			case COL_PACKAGE_TYPE:
   			    return COL_IDF_PACKAGE_TYPE;

   			case COL_PACKAGE_OS:
   			    return COL_IDF_PACKAGE_OS;

   			case COL_PACKAGE_ARCH:
			    return COL_IDF_PACKAGE_ARCH;

   			case COL_PACKAGE_DATE:
   			    return COL_IDF_PACKAGE_DATE;

   			case COL_PACKAGE_VERSION:
   			    return COL_IDF_PACKAGE_VER;

   		}
   		return null;
   	}

	 /**
     * Method getColumnClass
     *
     * @param int col
     *
     * @return Class
     *
     */
    	public Class getColumnClass( int col ) {
       		// The date column reports DriverDate because getValueAt returns DriverDate objects for
       		// it. Every other column takes the base class type.
       		if( col == COL_PACKAGE_DATE )
           		return DriverDate.class;
       		return super.getColumnClass( col );
   	}


	public String getModelIdentifier() {
		return BMR_PACKAGE_TABLE_MODEL_IDENTIFIER;
	}
}

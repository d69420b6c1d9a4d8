package vrts.nbu.admin.bmr;

import java.text.NumberFormat;
import java.text.ParseException;

import vrts.nbu.admin.bmr.db.Disk;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/** Table Model for showing Name,Location & Free Space Tables.
 */
public class Name_Loc_Free_TableModel extends BMRBaseTableModel
{
    protected String[] columnNames;

    public static final int COL_NAME = 0;
    public static final int COL_LOC = 1;
    public static final int COL_FREE_SPACE = 2;

    public static final String COL_IDF_NAME = "NameColumn";
    public static final String COL_IDF_LOC = "LocColumn";
    public static final String COL_IDF_FREE_SPACE = "FreeSpaceColumn";

    public static final String TABLE_MODEL_IDENTIFIER = "Name_Loc_Free_TableModel";

    /** Specifies the column for Size. We may want to show size in
     * MB or GB. We need this info to report the right value.
     */
    protected int sizeUnit;

    public Name_Loc_Free_TableModel( int unit )
    {
	sizeUnit = unit;
    }

    protected String[] getColumnNames()
    {
	// The header is built on first use and then cached, so its unit text reflects sizeUnit as it
	// was at that first call. A later change to sizeUnit does not update the header.
	if (columnNames == null) {

	    String localizedUnit = Utilities.unitToString( sizeUnit );

	    columnNames = new String[] {
		CH_Name,
		CH_Location,
		SharedUtil.format( FMT_FreeSpaceWithUnit, localizedUnit )
	    };
	}
	return columnNames;
    }

    public String getModelIdentifier()
    {
	return TABLE_MODEL_IDENTIFIER;
    }

    public Object getValueAt(int row, int col)
    {
	Object obj = m_label.elementAt (row);
	// Rows that are not DiskData show null in every column.
	if (!(obj instanceof DiskData))
	    return null;

	Disk disk = ((DiskData)obj).getDiskObj();
	switch (col)
	{
	case COL_NAME:
		return getCollatableString(VolFind.getShortName(disk.getName()));
	case COL_LOC:
		return getCollatableString(disk.getLocation());
	case COL_FREE_SPACE:
		// We want to show the size in MB or GB, but return it as Number
		// so that it gets aligned properly.
		String size = Utilities.sizeToString( ((DiskData)obj).getFreeSpace(), sizeUnit );

		Number number = null;
		try {
		    // The number is parsed back from the formatted string rather than taken from the raw
		    // free space. The cell therefore holds the same value the unit conversion produced,
		    // parsed with the default-locale NumberFormat.
		    number = NumberFormat.getInstance().parse( size );
		}
		catch ( ParseException ex ) {
		    Debug.println("Name_Loc_Free_TableModel: getValueAt() -> parse exception : " + size );
		    // A size string that cannot be parsed shows as 0 instead of failing the table.
		    return new Double( 0 );
		}

		return new Double( number.doubleValue() );
	default:
		return null;
	}
    }

    public int getColumnCount()
    {
	return getColumnNames().length;
    }

    public String getColumnName(int columnIndex)
    {
	return getColumnNames()[columnIndex];
    }

    /**
     * This must agree with getValueAt: a Double for free space and a CollatableString for name and
     * location.
     */
    public Class getColumnClass(int col) {
	// Free Space is returned as Double
	if ( col == COL_FREE_SPACE )
	    return Double.class;

	return CollatableString.class;
    }

    public String getColumnIdentifier(int col)
    {
	switch (col){
	case COL_NAME:
		return COL_IDF_NAME;
	case COL_LOC:
		return COL_IDF_LOC;
	case COL_FREE_SPACE:
		return COL_IDF_FREE_SPACE;
	default:
		return null;
	}
    }
}

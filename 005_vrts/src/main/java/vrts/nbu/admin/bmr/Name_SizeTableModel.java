package vrts.nbu.admin.bmr;

import java.text.NumberFormat;
import java.text.ParseException;

import vrts.nbu.admin.bmr.db.Disk;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/** Table Model for showing Raw Devices Table. It has Name, Location,
 *  and Size fields.
 */
public class Name_SizeTableModel extends BMRBaseTableModel implements LocalizedConstants
{
    /**
     * The constructor replaces this initial array with one whose size header carries the unit.
     */
    protected String[] columnNames = new String[] {
	CH_Name,
        CH_Location,
        CH_Size
    };

    public static final int COL_NAME = 0;
    public static final int COL_LOC = 1;
    public static final int COL_SIZE = 2;

    public static final String COL_IDF_NAME = "NameColumn";
    public static final String COL_IDF_LOC = "LocationColumn";
    public static final String COL_IDF_SIZE = "SizeColumn";

    public static final String TABLE_MODEL_IDENTIFIER = "Name_SizeTableModel";

    /** Consturctor
     */
    public Name_SizeTableModel( int unit )
    {
	super();
	sizeUnit = unit;

	// sizeUnit is assigned first because the localized unit text goes into the size column header.
	String localizedUnit = Utilities.unitToString(sizeUnit);
	columnNames = new String[] {
	    CH_Name,
	    CH_Location,
	    SharedUtil.format( FMT_SizeWithUnit, localizedUnit )
	};
    }

    /** Specifies the column for Size. We may want to show size in
     * MB or GB. We need this info to report the right value.
     */
    protected int sizeUnit;

    public String getModelIdentifier()
    {
	return TABLE_MODEL_IDENTIFIER;
    }

    public Object getValueAt(int row, int col){
	Object obj = m_label.elementAt (row);
	if (!(obj instanceof DiskData))
	    return null;

	Disk disk = ((DiskData)obj).getDiskObj();
	switch (col)
	{
	case COL_NAME:
		// Name and location are returned as plain Strings here, which is why getColumnClass
		// reports String.class for them.
		return VolFind.getShortName(disk.getName());
	case COL_LOC:
		return disk.getLocation();
	case COL_SIZE:
		// We want to show the size in MB or GB, but return it as Number
		// so that it gets aligned properly.
		String size = Utilities.sizeToString( disk.getLength(), sizeUnit );

		Number number = null;
		try {
		    number = NumberFormat.getInstance().parse( size );
		}
		catch ( ParseException ex ) {
		    Debug.println("Name_SizeTableModel: getValueAt() -> parse exception : " + size );
		    // A size string that cannot be parsed shows as 0 instead of failing the table.
		    return new Double( 0 );
		}
		return new Double( number.doubleValue() );
	default:
		return null;
	}
    }

    public int getColumnCount(){
	return columnNames.length;
    }

    public String getColumnName(int columnIndex){
	return columnNames[columnIndex];
    }

    public Class getColumnClass(int col) {
	// Size is returned as Double
	if ( col == COL_SIZE )
	    return Double.class;

	// This must agree with getValueAt: a Double for size and a String for name and location.
	return String.class;
    }

    public String getColumnIdentifier(int col)
    {
	switch (col){
	case COL_NAME:
		return COL_IDF_NAME;
	case COL_LOC:
		return COL_IDF_LOC;
	case COL_SIZE:
		return COL_IDF_SIZE;
	default:
		return null;
	}
    }
}

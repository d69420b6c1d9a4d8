/*
 * Extends the raw-device disk table with a fourth column showing whether each row's disk is a
 * Solaris native disk; the other columns, the column count and the column names come from the
 * parent model.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.shared.utilities.SharedUtil;

/** Table Model for showing Raw Devices Table. It has Name, Location,
 *  Size and Native fields.
 */
public class Name_Size_NativeTableModel extends Name_SizeTableModel
{

    public static final int COL_NATIVE = 3;
    public static final String COL_IDF_NATIVE = "NativeColumn";
    public static final String TABLE_MODEL_IDENTIFIER = "Name_Size_NativeTableModel";

    /** Consturctor
     */
    public Name_Size_NativeTableModel( int unit )
    {
	super( unit );
	String localizedUnit = Utilities.unitToString(sizeUnit);
	// The parent constructor has already built a three-name array; replacing it with four names is
	// what makes the inherited getColumnCount and getColumnName cover the Native column.
	columnNames = new String[] {
	    CH_Name,
	    CH_Location,
	    SharedUtil.format( FMT_SizeWithUnit, localizedUnit ),
	    CH_Native
	};
    }

    public String getModelIdentifier()
    {
	return TABLE_MODEL_IDENTIFIER;
    }

    public Object getValueAt(int row, int col) {
	Object obj = m_label.elementAt (row);
	if (!(obj instanceof DiskData))
	    return null;

	Disk disk = ((DiskData)obj).getDiskObj();
	switch (col)
	{
	case COL_NATIVE:
		return (disk instanceof SolarisNativeDisk)	? LB_Yes : LB_No;
	default:
		// Columns 0 to 2 fall through to the parent, which repeats the DiskData check.
		return super.getValueAt( row, col );
	}
    }

    public String getColumnIdentifier(int col)
    {
	switch (col){
	case COL_NATIVE:
		return COL_IDF_NATIVE;
	default:
		return super.getColumnIdentifier( col );
	}
    }
}

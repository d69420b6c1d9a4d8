package vrts.nbu.admin.bmr;

import java.text.NumberFormat;
import java.text.ParseException;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Model for table that displays all Disks in a configuration
 *
 */
public class LinuxVGMapOrgDisksModel extends Name_Loc_Free_TableModel
{
	/**
	 * Index 3 comes after the three base columns: name, location and free space.
	 */
	public static final int COL_SPACE_USED_BY_VG = 3;
	public static final String COL_IDF_SPACE_USED_BY_VG = "SpaceUsedByVGCol";

	private LinuxVolumeGroup m_vg = null;
	private Bmr m_bmr = null;

	/**
	 * Constructor
	 * @param unit 	unit to display sizes in
	 * @param vg 	volume group whose used space is shown
	 * @param bmr 	BMR configuration for this data
	 */
	public LinuxVGMapOrgDisksModel (int unit, LinuxVolumeGroup vg, Bmr bmr)
	{
		super (unit);
		m_vg = vg;
		m_bmr = bmr;
	}

	/**
	 * map the column names to be displayed in the model's table
	 * @return String array of column names
	 */
	protected String[] getColumnNames()
	{
		// create the column names. We substitute in the localized
		// text for the size unit. i.e. KB, MB..etc.
		if (columnNames == null)
		{
			String localizedUnit = Utilities.unitToString (sizeUnit);
			columnNames = new String[] { CH_Name, CH_Location, SharedUtil.format (
				FMT_FreeSpaceWithUnit, localizedUnit), SharedUtil.format (FMT_SpaceUsedByVGWithUnit, localizedUnit) };
		}
		return columnNames;
	}

	/**
	 * implement TableModel to get the value in the specific row, column
	 * position. We need to transform the size that are multiple of bytes to
	 * specified "units". i.e. bytes, KB ..etc
	 *
	 * @param row
	 *            row to get data for
	 * @param col
	 *            column number to get data for
	 */
	public Object getValueAt (int row, int col)
	{
		Object obj = null;
		double size;

		switch (col)
		{
			case COL_SPACE_USED_BY_VG:

				obj = m_label.elementAt (row);
				// Rows that do not hold DiskData show no value in this column.
				if (obj instanceof DiskData)
				{
					// get underlying disk obj and extract
					// its properties to display
					Disk disk = ((DiskData)obj).getDiskObj();
					// The used size is formatted in the table's unit and then parsed back, so the
					// cell holds a Double and the column sorts numerically. NumberFormat uses the
					// default locale and reads only the leading number. If parsing fails, the cell
					// shows 0 instead of throwing.
					String size_str = Utilities.sizeToString(
						VolCalculations.getLinuxVolumeGroupDiskUsedSpace(
						m_bmr,
						m_vg,
						(LinuxDisk) disk),
						sizeUnit);
					Number number = null;
					try
					{
						NumberFormat f = NumberFormat.getInstance();
						number = f.parse (size_str);
					} catch (ParseException e)
					{
						Debug.println ("LinuxVGMapOrgDisksModel: getValueAt() -> parse exception : "
							+ size_str);
						return new Double (0);
					}
					size = number.doubleValue();
					return new Double (size);
				}
				return null;
			default:
				return super.getValueAt (row, col);
		}
	}

	/**
     * Override here to tell the table the class of this column's data. Also see
     * getColumnIdentifier()
     *
     * @param col
     *            The column number to get the class for
     * @return Class
     */
	public Class getColumnClass (int col)
	{
		Class cl;
		switch (col)
		{
			case COL_SPACE_USED_BY_VG :

				// This must stay Double to match the objects getValueAt returns for this column.
				cl = Double.class;
				break;

			default :

				cl = super.getColumnClass (col);
				break;
		}
		return cl;
	}

	/**
     * Override to give our custom column identifiers
     *
     * @param col
     * @return String
     */
	public String getColumnIdentifier (int col)
	{
		String idf;
		switch (col)
		{
			case COL_SPACE_USED_BY_VG :

				idf = COL_IDF_SPACE_USED_BY_VG;
				break;

			default :

				idf = super.getColumnIdentifier (col);
				break;
		}
		return idf;
	}
}

package vrts.nbu.admin.bmr;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.WindowsDisk;

/**
 * Table model listing disks or physical volumes with their name,
 * location and size.
 */
public class Disks_PVs_TableModel extends BMRBaseTableModel  {
	private final static String[] s_columnNames = {CH_Name, CH_Location, CH_Size };


	private final static int COL_DISK_PV_NAME = 0;
	private final static int COL_DISK_PV_LOC  = 1;
	private final static int COL_DISK_PV_SIZE = 2;

    	/**
    	 * Column identifiers are fixed keys, independent of the localizable header names.
    	 */
    	private static final String COL_IDF_DISK_PV_NAME = "BMRDiskOrPVName"; //$NON-NLS-1$
    	private static final String COL_IDF_DISK_PV_LOC = "BMRDiskOrPVLocation"; //$NON-NLS-1$
    	private static final String COL_IDF_DISK_PV_SIZE = "BMRDiskOrPVSize"; //$NON-NLS-1$

	private static final String BMR_DISK_PV_TABLE_MODEL_IDENTIFIER = "BMRDiskOrPVTableModelIdentifier"; //$NON-NLS-1$

	Bmr m_bmr = null;//bmr object


	/**
	 * Called from Presentation Layer to get the Value at a Row and Column
	 * @return Object
	 */
	public Object getValueAt(int row, int col) {

		// Every row in m_label must be a Disk, or the cast throws ClassCastException.
		Disk disk = (Disk) m_label.elementAt(row);

		switch (col) {
			case COL_DISK_PV_NAME:
				return disk.getName();
			case COL_DISK_PV_LOC:
				return disk.getLocation();
			case COL_DISK_PV_SIZE:
				// Size is shown only for these disk types; any other Disk subclass gets an empty
				// size cell.
				if ((disk instanceof LinuxDisk) || (disk instanceof SolarisDisk) || (disk instanceof WindowsDisk)
						|| (disk instanceof SfwDisk)|| (disk instanceof HpuxPhysicalVolume)|| (disk instanceof AixPhysicalVolume)) {
					return new SizeInUnits(disk.getLength());
				} else {
					return null;
				}

		}
		// Any column outside 0 to 2 yields null.
		return null;
	}

	/**
	 * @param  objectsToDisplay  This is the array of Disk objects that we want to display.
	 * @param  bmr  This is the bmr object.
	 */

	public void updateModel(Disk[] objectsToDisplay, Bmr bmr) {
		m_bmr = bmr;
		updateModel(objectsToDisplay);
	}


	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return s_columnNames.length;
	}


	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex) {
		return s_columnNames[columnIndex];
	}


	public String getColumnIdentifier(int idx) {
		switch(idx){
			case COL_DISK_PV_NAME:
				return COL_IDF_DISK_PV_NAME;
			case COL_DISK_PV_LOC:
				return COL_IDF_DISK_PV_LOC;
			case COL_DISK_PV_SIZE:
				return COL_IDF_DISK_PV_SIZE;
			default:
				return null;
		}
	}


	public String getModelIdentifier() {
		return BMR_DISK_PV_TABLE_MODEL_IDENTIFIER;
	}


	/**
	 * Get the array of columns that we want to render right aligned.
	 * @return Integer[] - array of column indexes we want to render right
	 *      aligned.
	 */
	public Integer[] getColumnIndexesForRightAlignment() {
		return new Integer[] {
			new Integer(COL_DISK_PV_SIZE),
		};
	}

	@Override
	public Class getColumnClass(int col) {
		// Matches the SizeInUnits values that getValueAt returns for this column.
		if (col == COL_DISK_PV_SIZE) {
			return SizeInUnits.class ;
		}
		return super.getColumnClass(col);
	}

}

/*
 * Describes a two-column NAS array list for AbstractColumnModel, array head name first and array
 * name second, giving each column's header text, ID and value class. The static arrays are indexed
 * by model offset, and each per-column getter converts the caller's view index through
 * convertViewIndexToModel before indexing. Adding a column means a new offset below
 * NUMBER_OF_COLUMNS, a larger count, and an entry in every static array and in modelToViewMap.
 */
package vrts.nbu.admin.policymgmt.nas.common.table;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;

public class NASArrayListColumnModel extends AbstractColumnModel
implements LocalizedString{

	public static final int ARRAY_HEAD_NAME_OFFSET = 0;
	public static final int ARRAY_NAME_OFFSET = 1;
	public static final int NUMBER_OF_COLUMNS = 2;

	/**
	 * Identity mapping: model column 0 sits at view 0 and model column 1 at view 1.
	 */
	private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS];
	static {
		modelToViewMap[ARRAY_HEAD_NAME_OFFSET] = ARRAY_HEAD_NAME_OFFSET ;
		modelToViewMap[ARRAY_NAME_OFFSET] = ARRAY_NAME_OFFSET ;
	}

	private static String[] columnHeaders = new String [NUMBER_OF_COLUMNS];
	private static Class[] columnClasses = new Class[NUMBER_OF_COLUMNS];
	private static String[] columnHeaderIDs =new String[NUMBER_OF_COLUMNS];

	static {
		columnHeaders[ARRAY_HEAD_NAME_OFFSET] = HEADER_NAS_ARRAY_HEAD_NAME;
		columnHeaders[ARRAY_NAME_OFFSET] = HEADER_NAS_ARRAY_NAME;

		columnClasses[ARRAY_HEAD_NAME_OFFSET] = String.class;
		columnClasses[ARRAY_NAME_OFFSET] = String.class;


		columnHeaderIDs[ARRAY_HEAD_NAME_OFFSET] = "arrayHeadName";
		columnHeaderIDs[ARRAY_NAME_OFFSET] = "arrayName";

	}

	/**
	 * Returns a copy, so a caller changing the array cannot alter the map shared by every
	 * instance.
	 */
	public int[] getModelToViewMapper () {
		return (int[]) modelToViewMap.clone();
	}

	public int getNumberOfColumns (){
		return NUMBER_OF_COLUMNS;
	}

	public String getColumnHeader (int viewIndex) {
		return columnHeaders[convertViewIndexToModel(viewIndex)];
	}

	public String getColumnHeaderID ( int viewIndex) {
		return columnHeaderIDs[ convertViewIndexToModel (viewIndex)];
	}

	/**
	 * Fixed ID, separate from the "NASShareList" ID used by the volume list layout.
	 */
	public String getModelID () {
		return "NASArrayList";
	}

	public Class getColumnClass (int viewIndex) {
		return columnClasses[convertViewIndexToModel (viewIndex)];
	}

}

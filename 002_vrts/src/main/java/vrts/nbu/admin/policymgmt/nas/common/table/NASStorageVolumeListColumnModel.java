/*
 * Describes a three-column NAS share list for AbstractColumnModel: share name, array head name and
 * array name, with localized headers, column IDs and String values. Static initializers fill one
 * array per attribute, indexed by the offsets, and each getter maps the view index to a model
 * index before looking it up. The model ID "NASShareList" tells this layout apart from the array
 * list.
 */
package vrts.nbu.admin.policymgmt.nas.common.table;

import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;

public class NASStorageVolumeListColumnModel extends AbstractColumnModel {

	/**
	 * Read at class load to size each array, so it must hold its value before the static blocks
	 * below run, which field order here guarantees.
	 */
	private static int NUMBER_OF_COLUMNS = 3 ;
	private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS];

	private static String[] columnHeaders;
	private static String[] columnHeaderIDs;
	private static Class[] columnClasses;


	/**
	 * Compile-time constants, so the static blocks can use them although they are declared after
	 * modelToViewMap.
	 */
	static final int SHARE_NAME_OFFSET = 0;
	static final int ARRAY_HEAD_NAME_OFFSET = 1;
	static final int ARRAY_NAME_OFFSET = 2;

	static {
		// Identity mapping: each model column shows at the same view position.
		modelToViewMap[SHARE_NAME_OFFSET] = SHARE_NAME_OFFSET ;
		modelToViewMap[ARRAY_HEAD_NAME_OFFSET] = ARRAY_HEAD_NAME_OFFSET ;
		modelToViewMap[ARRAY_NAME_OFFSET] = ARRAY_NAME_OFFSET ;
	}

	static {
	// Runs after the field initializers above, so the arrays are created here before any getter
	// reads them.
	columnHeaders = new String[NUMBER_OF_COLUMNS];
	columnHeaders[SHARE_NAME_OFFSET] = LocalizedConstants.CH_NAS_Share_Name;
	columnHeaders[ARRAY_HEAD_NAME_OFFSET] = LocalizedConstants.CH_NAS_Array_Head_Name;
	columnHeaders[ARRAY_NAME_OFFSET] = LocalizedConstants.CH_NAS_Array_Name;

	columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
	columnHeaderIDs[SHARE_NAME_OFFSET] = "shareName" ;
	columnHeaderIDs[ARRAY_HEAD_NAME_OFFSET] = "arrayHead" ;
	columnHeaderIDs[ARRAY_NAME_OFFSET] = "arrayName" ;

	columnClasses = new Class[NUMBER_OF_COLUMNS];
	columnClasses[SHARE_NAME_OFFSET] = String.class;
	columnClasses[ARRAY_HEAD_NAME_OFFSET] = String.class;
	columnClasses[ARRAY_NAME_OFFSET] = String.class;
	}

	/**
	 * Copy keeps callers from changing the shared static map.
	 */
	public int[] getModelToViewMapper () {
		return (int[]) modelToViewMap.clone();
	}

	public int getNumberOfColumns () {
		return NUMBER_OF_COLUMNS;
	}

	public String getColumnHeader ( int viewIndex ) {
		return columnHeaders[convertViewIndexToModel(viewIndex) ];
	}

	public String getColumnHeaderID ( int viewIndex ) {
		return columnHeaderIDs[convertViewIndexToModel(viewIndex)];
	}

	public String getModelID () {
		return "NASShareList";
	}

	public Class getColumnClass ( int viewIndex) {
		return columnClasses[convertViewIndexToModel( viewIndex)];
	}
}

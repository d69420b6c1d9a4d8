/*
 * Describes the eight columns of an Oracle instance and database table: for each model offset it
 * gives the view position, the localized header, the column class and a fixed header identifier.
 * All four lookup arrays are static and are filled once in the static initializer. Each accessor
 * takes a view index, converts it to a model offset with convertViewIndexToModel from
 * AbstractColumnModel, and then indexes the matching array. Because every offset maps to itself,
 * view 7 resolves to model 7, the registered column.
 */
package vrts.nbu.admin.policymgmt.common.table;

import java.util.Date;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;

/**
 * 
 *         This class models the columns of the Instances and Databases table.
 * 
 * 
 * 
 */

public class OracleInstanceAndDatabaseListColumnModel
	extends AbstractColumnModel 
	implements LocalizedString	{

	//Column offset constants
	public static final int INSTANCE_NAME_OFFSET = 0;
	public static final int DATABASE_NAME_OFFSET = 1;
	public static final int STATE_OFFSET = 2;
	public static final int HOST_OFFSET = 3;
	public static final int OS_TYPE_OFFSET = 4;
	public static final int ORACLE_HOME_OFFSET = 5;
	public static final int INSTANCE_GROUP_OFFSET = 6;
	public static final int REGISTERED_OFFSET = 7;

	
	/**
	 * This is public and not final, yet all four arrays are sized from it when the class
	 * initializes, so it must stay equal to the eight offsets above.
	 */
	public static int NUMBER_OF_COLUMNS = 8;

	/* Lookup tables for the above constants */
    private static int[]  modelToViewMap = new int[NUMBER_OF_COLUMNS];
    /**
     * Localized header text for each model offset, taken from LocalizedString constants.
     */
    private static String[] columnHeaders;
    private static Class[]  columnClasses;
    /**
     * Fixed keys for each column that do not change with the display language.
     */
    private static String[] columnHeaderIDs;

    static {
		// Initialize model to view mapping

		modelToViewMap[INSTANCE_NAME_OFFSET]  			= INSTANCE_NAME_OFFSET;
		// Each offset maps to itself, so the view order is the same as the model order.
		modelToViewMap[DATABASE_NAME_OFFSET]  			= DATABASE_NAME_OFFSET;
		modelToViewMap[STATE_OFFSET]  					= STATE_OFFSET;
		modelToViewMap[HOST_OFFSET]  					= HOST_OFFSET;
		modelToViewMap[OS_TYPE_OFFSET]  				= OS_TYPE_OFFSET;
		modelToViewMap[ORACLE_HOME_OFFSET]  			= ORACLE_HOME_OFFSET;
		modelToViewMap[INSTANCE_GROUP_OFFSET]  			= INSTANCE_GROUP_OFFSET;
		modelToViewMap[REGISTERED_OFFSET]  				= REGISTERED_OFFSET;


	
		// Initialize the localized column headers 
		columnHeaders = new String[NUMBER_OF_COLUMNS];
	
		columnHeaders[INSTANCE_NAME_OFFSET] 			= HEADER_ORACLE_INSTANCE_NAME;
		columnHeaders[DATABASE_NAME_OFFSET] 			= HEADER_DATABASE;
		columnHeaders[STATE_OFFSET] 					= HEADER_INSTANCE_STATE;
		columnHeaders[HOST_OFFSET] 						= HEADER_INSTANCE_HOST;
		columnHeaders[OS_TYPE_OFFSET] 					= HEADER_INSTANCE_OS_TYPE;
		columnHeaders[ORACLE_HOME_OFFSET] 				= HEADER_ORACLE_HOME;
		columnHeaders[INSTANCE_GROUP_OFFSET] 			= HEADER_INSTANCE_GROUP;
		columnHeaders[REGISTERED_OFFSET] 				= HEADER_REGISTERED;


		// Initialize column types
		columnClasses = new Class[NUMBER_OF_COLUMNS];
		columnClasses[INSTANCE_NAME_OFFSET]				= String.class;
		columnClasses[DATABASE_NAME_OFFSET] 			= String.class;
		columnClasses[STATE_OFFSET] 					= String.class;
		columnClasses[HOST_OFFSET] 						= String.class;
		columnClasses[OS_TYPE_OFFSET] 					= String.class;
		columnClasses[ORACLE_HOME_OFFSET] 				= String.class;
		columnClasses[INSTANCE_GROUP_OFFSET] 			= String.class;
		// The registered column is the only one that holds Date values; every other column is
		// String.
		columnClasses[REGISTERED_OFFSET] 				= Date.class;

		
		// Initialize the column header identifiers
		columnHeaderIDs 								= new String[NUMBER_OF_COLUMNS];
		
		columnHeaderIDs[INSTANCE_NAME_OFFSET] 			= "instanceName";
		columnHeaderIDs[DATABASE_NAME_OFFSET] 			= "databaseName";
		columnHeaderIDs[STATE_OFFSET] 					= "state";
		columnHeaderIDs[HOST_OFFSET] 					= "host";
		columnHeaderIDs[OS_TYPE_OFFSET] 				= "osType";
		columnHeaderIDs[ORACLE_HOME_OFFSET] 			= "ORAHome";
		columnHeaderIDs[INSTANCE_GROUP_OFFSET] 			= "instanceGroup";
		columnHeaderIDs[REGISTERED_OFFSET] 				= "registered";

	}

	 /**
	  * Hands out the shared static array, so a caller that edits it affects every instance.
	  */
	 public int[] getModelToViewMapper() {
    	return modelToViewMap;
   	}
 	public int getNumberOfColumns() {
    	return NUMBER_OF_COLUMNS;
   	}
	public String getColumnHeader(int viewIndex) {
		// The view index is converted first because the header array is indexed by model offset,
		// not by view position.
		return columnHeaders[convertViewIndexToModel(viewIndex)];
	}

	public String getColumnHeaderID(int viewIndex) {
		return columnHeaderIDs[convertViewIndexToModel(viewIndex)];
	}

    public String getModelID() {

		// A fixed identifier for this column model, the same for every instance.
		return "InstanceFiles";	
	} 
	
	public Class getColumnClass(int viewIndex) {
    	return columnClasses[convertViewIndexToModel(viewIndex)];
   	}


}

/*
 * Describes a four-column table of SQL availability groups: group name, database, state and
 * cluster name, all String values, with header constants from LocalizedString. The static block
 * fills the mapper, header, class and ID arrays at class load, indexing each by the public
 * *_OFFSET constants. Getters convert the view index through the inherited convertViewIndexToModel
 * and read the arrays with the result.
 */
package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;

/**
 * List the SqlAvailability Grp Info that are in the DB
 */
public class DefaultSqlAvailabilityGrpColumnModel extends AbstractColumnModel implements LocalizedString {
 
/**
 * Public and non-final, but the arrays are sized from it once during class initialization, so
 * later changes leave them at four slots. It must stay declared above them.
 */
public static int NUMBER_OF_COLUMNS = 4;
  private static int[] modelToViewMap = new int [NUMBER_OF_COLUMNS];
  public static final int AVAILABILITYGRP_NAME_OFFSET = 0;
  public static final int DATABASE_OFFSET = 1;
  public static final int STATE_OFFSET = 2;
  public static final int CLUSTER_NAME_OFFSET = 3;
  
  private static String[] columnHeaders;
  private static Class [] columnClasses;
  private static String[] columnHeaderIDs;

  static {
    
      // Each offset maps to itself. The assignments run out of numeric order but together cover 0
      // to 3, so cluster name at 3 is the last view column.
      modelToViewMap[AVAILABILITYGRP_NAME_OFFSET] = AVAILABILITYGRP_NAME_OFFSET;
    
     modelToViewMap[CLUSTER_NAME_OFFSET] = CLUSTER_NAME_OFFSET;
    
     modelToViewMap[DATABASE_OFFSET] = DATABASE_OFFSET;
    
    modelToViewMap[STATE_OFFSET] = STATE_OFFSET;
    
    
    // Headers are stored by offset, not in assignment order; database at 1 reads CH_Database even
    // though it is set after cluster name.
    columnHeaders = new String[NUMBER_OF_COLUMNS];
    
    columnHeaders[AVAILABILITYGRP_NAME_OFFSET] = HEADER_AVAILABILITYGRP_NAME;
    columnHeaders[CLUSTER_NAME_OFFSET] = CH_Cluster_Name;
    columnHeaders[DATABASE_OFFSET] = CH_Database;
    columnHeaders[STATE_OFFSET] = HEADER_INSTANCE_STATE;
    
  
    columnClasses = new Class [NUMBER_OF_COLUMNS];
    columnClasses[AVAILABILITYGRP_NAME_OFFSET] = String.class;
    columnClasses[CLUSTER_NAME_OFFSET] = String.class;
    columnClasses[DATABASE_OFFSET] = String.class;
    columnClasses[STATE_OFFSET] = String.class;

    columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
    columnHeaderIDs[AVAILABILITYGRP_NAME_OFFSET] = "availabilityGrp";
    columnHeaderIDs[CLUSTER_NAME_OFFSET] = "clusterName";
    columnHeaderIDs[DATABASE_OFFSET] = "database";
    columnHeaderIDs[STATE_OFFSET] = "state";
    
  }
  public void addTempdata(){
      
  }

  public int[] getModelToViewMapper() {
    return modelToViewMap;
  }

  public int getNumberOfColumns() {
    return NUMBER_OF_COLUMNS;
  }

  public String getColumnHeader(int i) {
    return columnHeaders[convertViewIndexToModel(i)];
  }

  public String getColumnHeaderID(int i) {
    return columnHeaderIDs[convertViewIndexToModel(i)];
  }

  public String getModelID() {
    return "AvailabilityGrpselectionid";
  }

  public Class getColumnClass (int columnIndex) {
     return columnClasses[convertViewIndexToModel(columnIndex)];
  }

}

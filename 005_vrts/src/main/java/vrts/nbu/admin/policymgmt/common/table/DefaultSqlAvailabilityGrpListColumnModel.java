/*
 * Describes a four-column table of SQL availability groups with name, cluster and state as String
 * values and a registered column of java.util.Date values. Headers come from LocalizedString
 * constants, and the IDs are fixed strings such as "availabilitygroupName". The static block fills
 * every array once at class load, indexed by the public *_OFFSET constants. Each getter converts
 * the view index through the inherited convertViewIndexToModel before reading.
 */
package vrts.nbu.admin.policymgmt.common.table;

import java.util.Date;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;

/**
 * Sql Panel default selection column model
 */
public class DefaultSqlAvailabilityGrpListColumnModel extends AbstractColumnModel implements LocalizedString {
    /**
     * Sizes every array at class initialization, so it must stay declared above them; reassigning
     * it later would not resize them.
     */
    public static int NUMBER_OF_COLUMNS = 4;
  private static int[] modelToViewMap = new int [NUMBER_OF_COLUMNS];
  public static final int AG_NAME_OFFSET = 0;
  public static final int CLUSTER_NAME_OFFSET = 1;
  public static final int STATE_OFFSET = 2;
  public static final int REGISTERED_OFFSET = 3;
  
  private static String[] columnHeaders;
  private static Class [] columnClasses;
  private static String[] columnHeaderIDs;

  static {
    
      // Identity mapping: view column 3, for instance, is model column 3, the registered date.
      modelToViewMap[AG_NAME_OFFSET] = AG_NAME_OFFSET;
      
      modelToViewMap[CLUSTER_NAME_OFFSET] = CLUSTER_NAME_OFFSET;
      
      modelToViewMap[STATE_OFFSET] = STATE_OFFSET;
      
      modelToViewMap[REGISTERED_OFFSET] = REGISTERED_OFFSET;
     
      columnHeaders = new String[NUMBER_OF_COLUMNS];
      columnHeaders[AG_NAME_OFFSET] = HEADER_AVAILABILITYGRP_NAME;
      columnHeaders[CLUSTER_NAME_OFFSET] = HEADER_AVAILABILITYGRP_CLUSTER;
      columnHeaders[STATE_OFFSET] = HEADER_INSTANCE_STATE;
      columnHeaders[REGISTERED_OFFSET] = HEADER_REGISTERED;
  
      columnClasses = new Class [NUMBER_OF_COLUMNS];
      columnClasses[AG_NAME_OFFSET] = String.class;
      columnClasses[CLUSTER_NAME_OFFSET] = String.class;
      columnClasses[STATE_OFFSET] = String.class;
      columnClasses[REGISTERED_OFFSET] = Date.class;

      columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
      columnHeaderIDs[AG_NAME_OFFSET] = "availabilitygroupName";
      columnHeaderIDs[CLUSTER_NAME_OFFSET] = "cluster";
      columnHeaderIDs[STATE_OFFSET] = "state";
      columnHeaderIDs[REGISTERED_OFFSET] = "registered";
  
  }

  public int[] getModelToViewMapper() {
    return modelToViewMap;
  }

  public int getNumberOfColumns() {
    return NUMBER_OF_COLUMNS;
  }

  /**
   * The value is read by the converted index.
   */
  public String getColumnHeader(int i) {
    return columnHeaders[convertViewIndexToModel(i)];
  }

  public String getColumnHeaderID(int i) {
    return columnHeaderIDs[convertViewIndexToModel(i)];
  }

  /**
   * Returns "InstanceFiles", the same model ID used by DefaultSqlInstanceListColumnModel.
   */
  public String getModelID() {
    return "InstanceFiles";
  }

  public Class getColumnClass (int columnIndex) {
     return columnClasses[convertViewIndexToModel(columnIndex)];
  }
}

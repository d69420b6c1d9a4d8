/*
 * Describes a six-column table of SQL instances: instance name, database, state, host and instance
 * group as String values, plus a registered column of java.util.Date values. Headers come from
 * LocalizedString constants, and the IDs are fixed camel-case strings. A static block fills the
 * mapper, header, class and ID arrays once at class load, indexed by the public *_OFFSET constants
 * 0 to 5. Every getter converts the view index through the inherited convertViewIndexToModel
 * before reading.
 */
package vrts.nbu.admin.policymgmt.common.table;

import java.util.Date;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;

/**
 * List the Sql Instance Info that are in the DB
 */
public class DefaultSqlInstanceListColumnModel extends AbstractColumnModel implements LocalizedString {
 
  /**
   * Public and non-final, yet the arrays are sized from it once during class initialization. It
   * must stay declared above them, because static initializers run in textual order.
   */
  public static int NUMBER_OF_COLUMNS = 6;
  private static int[] modelToViewMap = new int [NUMBER_OF_COLUMNS];
  public static final int INSTANCE_NAME_OFFSET = 0;
  public static final int DATABASE_OFFSET = 1;
  public static final int STATE_OFFSET = 2;
  public static final int HOST_OFFSET = 3;
  public static final int INSTANCE_GROUP_OFFSET = 4;
  public static final int REGISTERED_OFFSET = 5;
  
  private static String[] columnHeaders;
  private static Class [] columnClasses;
  private static String[] columnHeaderIDs;

  static {
    
    // Every offset maps to itself, so the view order is the offset order, with the registered date
    // last at 5.
    modelToViewMap[INSTANCE_NAME_OFFSET] = INSTANCE_NAME_OFFSET;
    
    modelToViewMap[DATABASE_OFFSET] = DATABASE_OFFSET;
    
    modelToViewMap[STATE_OFFSET] = STATE_OFFSET;
    
    modelToViewMap[HOST_OFFSET] = HOST_OFFSET;
    
    modelToViewMap[INSTANCE_GROUP_OFFSET] = INSTANCE_GROUP_OFFSET;
    
    modelToViewMap[REGISTERED_OFFSET] = REGISTERED_OFFSET;
    
    
    columnHeaders = new String[NUMBER_OF_COLUMNS];
    
    columnHeaders[INSTANCE_NAME_OFFSET] = HEADER_INSTANCE_NAME;
    columnHeaders[DATABASE_OFFSET] = HEADER_DATABASE;
    columnHeaders[STATE_OFFSET] = HEADER_INSTANCE_STATE;
    columnHeaders[HOST_OFFSET] = HEADER_INSTANCE_HOST;
    columnHeaders[INSTANCE_GROUP_OFFSET] = HEADER_INSTANCE_GROUP;
    columnHeaders[REGISTERED_OFFSET] = HEADER_REGISTERED;
    
  
    columnClasses = new Class [NUMBER_OF_COLUMNS];
    columnClasses[INSTANCE_NAME_OFFSET] = String.class;
    columnClasses[DATABASE_OFFSET] = String.class;
    columnClasses[STATE_OFFSET] = String.class;
    columnClasses[HOST_OFFSET] = String.class;
    columnClasses[INSTANCE_GROUP_OFFSET] = String.class;
    columnClasses[REGISTERED_OFFSET] = Date.class;

    columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
    columnHeaderIDs[INSTANCE_NAME_OFFSET] = "instanceName";
    columnHeaderIDs[DATABASE_OFFSET] = "database";
    columnHeaderIDs[STATE_OFFSET] = "state";
    columnHeaderIDs[HOST_OFFSET] = "host";
    columnHeaderIDs[INSTANCE_GROUP_OFFSET] = "instanceGroup";
    columnHeaderIDs[REGISTERED_OFFSET] = "registered";
    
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

  /**
   * Shares the ID "InstanceFiles" with DefaultSqlAvailabilityGrpListColumnModel.
   */
  public String getModelID() {
    return "InstanceFiles";
  }

  public Class getColumnClass (int columnIndex) {
     return columnClasses[convertViewIndexToModel(columnIndex)];
  }
}

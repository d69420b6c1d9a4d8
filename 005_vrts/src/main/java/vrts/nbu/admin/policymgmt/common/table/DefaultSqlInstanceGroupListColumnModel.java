/*
 * Describes a single-column table of SQL instance group names as String values, with a header
 * constant from LocalizedString and the ID "instanceGroupName". Fixed one-slot arrays are filled
 * once at class load, and each getter converts the view index through the inherited
 * convertViewIndexToModel before reading them.
 */
package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;

/**
 * List the Sql Instance Group Info that are in the DB
 */
public class DefaultSqlInstanceGroupListColumnModel extends AbstractColumnModel implements LocalizedString {

  /**
   * Read when the arrays are created during class initialization, so it must stay declared above
   * them.
   */
  public static int NUMBER_OF_COLUMNS = 1;
  private static int[] modelToViewMap = new int [NUMBER_OF_COLUMNS];
  public static final int INSTANCE_GROUP_NAME_OFFSET = 0;
  private static String[] columnHeaders;
  private static Class [] columnClasses;
  private static String[] columnHeaderIDs;

  static {
    
    // The only column maps to itself, view 0 to model 0.
    modelToViewMap[INSTANCE_GROUP_NAME_OFFSET] = INSTANCE_GROUP_NAME_OFFSET;
    
    columnHeaders = new String[NUMBER_OF_COLUMNS];
    columnHeaders[INSTANCE_GROUP_NAME_OFFSET] = HEADER_INSTANCE_GROUP_NAME;
  
    columnClasses = new Class [NUMBER_OF_COLUMNS];
    columnClasses[INSTANCE_GROUP_NAME_OFFSET] = String.class;

    columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
    columnHeaderIDs[INSTANCE_GROUP_NAME_OFFSET] = "instanceGroupName";
    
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
   * Returns "InstanceGroupFiles", the same model ID as DefaultOracleInstanceGroupListColumnModel.
   */
  public String getModelID() {
    return "InstanceGroupFiles";
  }

  public Class<?> getColumnClass (int columnIndex) {
     return columnClasses[convertViewIndexToModel(columnIndex)];
  }
}

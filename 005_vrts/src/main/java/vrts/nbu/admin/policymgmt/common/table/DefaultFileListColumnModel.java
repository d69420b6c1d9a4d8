/*
 * Describes a two-column table of file entries: an absolute path column of String values and a
 * policy column of LazyTableValue values. A static block fills fixed lookup arrays once per class
 * load. Every getter translates the caller's view index to a model index through viewToModelMap
 * before reading headers, IDs or classes. Both mappings are the identity here, so view index 1
 * reads model index 1, the policy column.
 */
package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;

/**
 * List default file list column model
 */
public class DefaultFileListColumnModel extends AbstractColumnModel implements FileListModelConstants {
  /**
   * Non-final and read when the arrays below are created, so it must stay declared above them,
   * because static initializers run in textual order.
   */
  private static int NUMBER_OF_COLUMNS = 2;
  /**
   * Indexed by model column and holding view positions; the array is returned as is by
   * getModelToViewMapper.
   */
  private static int[] modelToViewMap = new int [NUMBER_OF_COLUMNS];
  private static int[] viewToModelMap = new int [NUMBER_OF_COLUMNS];
  private static String[] columnHeaders;
  private static String[] columnHeaderIDs;
  private static Class [] columnClasses;
  static final int ABS_PATH_VIEW_OFFSET = 0;
  static final int CLASS_VIEW_OFFSET = 1;

  static {
    // model column index -> view column index
    modelToViewMap[0] = ABS_PATH_VIEW_OFFSET;
    modelToViewMap[1] = CLASS_VIEW_OFFSET;
    viewToModelMap[ABS_PATH_VIEW_OFFSET] = 0;
    viewToModelMap[CLASS_VIEW_OFFSET] = 1;
    columnHeaders = new String[NUMBER_OF_COLUMNS];
    columnHeaders[ABS_PATH_VIEW_OFFSET] = FileListColumnHeaders.array[0];
    columnHeaders[CLASS_VIEW_OFFSET] = FileListColumnHeaders.array[1];
    columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
    columnHeaderIDs[ABS_PATH_VIEW_OFFSET] = "absolutePath";
    columnHeaderIDs[CLASS_VIEW_OFFSET] = "policy";
    columnClasses = new Class [NUMBER_OF_COLUMNS];
    columnClasses[ABS_PATH_VIEW_OFFSET] = String.class;
    columnClasses[CLASS_VIEW_OFFSET] = LazyTableValue.class;
  }

  public int[] getModelToViewMapper() {
    return modelToViewMap;
  }
  
  /**
   * Every lookup in this class passes through here, and an index outside 0 to 1 throws
   * ArrayIndexOutOfBoundsException.
   */
  public int convertViewIndexToModel(int i) {
    return viewToModelMap[i];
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
    return "BPMFiles";
  }

  public Class getColumnClass (int columnIndex) {
    return columnClasses[convertViewIndexToModel(columnIndex)];
  }
}

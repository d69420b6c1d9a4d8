package vrts.nbu.admin.policymgmt.common.table;

/**
 * List data for a file list column model; the policy column is hidden
 */
public class DialogFileListColumnModel extends DefaultFileListColumnModel {
   private static int NUMBER_OF_COLUMNS = 1;
  /**
   * There are two model columns and only one view column.
   */
  private static int[] modelToViewMap = new int [2];
  private static int[] viewToModelMap = new int [NUMBER_OF_COLUMNS];

  static final int ABS_PATH_VIEW_OFFSET = 0;
  static final int CLASS_VIEW_OFFSET = -1;

  static {
    // model column index -> view column index
    modelToViewMap[0] = ABS_PATH_VIEW_OFFSET;
    // -1 gives the policy column no view position.
    modelToViewMap[1] = CLASS_VIEW_OFFSET;
    viewToModelMap[ABS_PATH_VIEW_OFFSET] = 0;
  }

  public int[] getModelToViewMapper() {
    return modelToViewMap;
  }

  /**
   * The inherited getters call this override, so view 0 reads model column 0 and any other index
   * throws.
   */
  public int convertViewIndexToModel(int i) {
    return viewToModelMap[i];
  }

  public int getNumberOfColumns() {
    return NUMBER_OF_COLUMNS;
  }

  public String getModelID() {
    return null;
  }
}

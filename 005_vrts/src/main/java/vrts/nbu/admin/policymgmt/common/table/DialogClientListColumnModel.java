/*
 * Narrows the client list to four visible columns by hiding the policy column: the model keeps
 * five columns, and model column 3 maps to view -1. The view-to-model map skips that column, so
 * view 3 reads model 4, the resiliency column.
 */
package vrts.nbu.admin.policymgmt.common.table;

/**
 * List data for a client list column model; the policy column is hidden
 */
public class DialogClientListColumnModel extends DefaultClientListColumnModel {
  private static int NUMBER_OF_COLUMNS = 4;
  private static int[] modelToViewMap = new int [5];
  private static int[] viewToModelMap = new int [NUMBER_OF_COLUMNS];

  static final int NAME_VIEW_OFFSET = 0;
  static final int HARDWARE_VIEW_OFFSET = 1;
  static final int OS_VIEW_OFFSET = 2;
  private static final int RESILIENCY_VIEW_OFFSET = 3;  
  static final int CLASS_VIEW_OFFSET = -1;

  static {
    // model column index -> view column index
    modelToViewMap[0] = NAME_VIEW_OFFSET;
    modelToViewMap[1] = HARDWARE_VIEW_OFFSET;
    modelToViewMap[2] = OS_VIEW_OFFSET;
    modelToViewMap[4] = RESILIENCY_VIEW_OFFSET;
    modelToViewMap[3] = CLASS_VIEW_OFFSET;

    viewToModelMap[NAME_VIEW_OFFSET] = 0;
    viewToModelMap[HARDWARE_VIEW_OFFSET] = 1;
    viewToModelMap[OS_VIEW_OFFSET] = 2;
    viewToModelMap[RESILIENCY_VIEW_OFFSET] = 4;
  }

  public int[] getModelToViewMapper() {
    return modelToViewMap;
  }

  /**
   * Only view indices 0 to 3 are valid; for example, view 2 gives model 2 and view 3 gives model
   * 4, never 3.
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

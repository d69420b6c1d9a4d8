/*
 * Describes the thirteen-column schedule table: name and type, three flag columns including
 * checksum validation, retention period and level, frequency, max MPX, and four LazyTableValue
 * columns ending with share group. A static block builds, once per class load, the two index maps
 * plus header, ID and class arrays, all indexed by the *_VIEW_OFFSET constants. Each lookup
 * converts the caller's view index through viewToModelMap first. getColumnCellRenderer picks a
 * numeric renderer for the two IntegerCell columns and defers to the superclass for the rest.
 */
package vrts.nbu.admin.policymgmt.common.table;

import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableNumberRenderer;
import vrts.common.swing.table.FrequencyCell;
import vrts.common.swing.table.IntegerCell;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.shared.utilities.CollatableString;

/**
 * List default schedule list column model
 */
public class DefaultScheduleListColumnModel extends AbstractColumnModel implements ScheduleListModelConstants {
  /**
   * Non-final and read by the array creations that follow, so it must stay declared above them,
   * because static fields initialize in textual order.
   */
  private static int NUMBER_OF_COLUMNS = 13;
  private static int[] modelToViewMap = new int [NUMBER_OF_COLUMNS];
  private static int[] viewToModelMap = new int [NUMBER_OF_COLUMNS];
  private static String[] columnHeaders;
  private static String[] columnHeaderIDs;
  private static Class [] columnClasses;
  static final int NAME_VIEW_OFFSET = 0;
  static final int SCHEDULE_TYPE_VIEW_OFFSET = 1;
  static final int SYNTHETIC_BACKUP_VIEW_OFFSET = 2;
  /**
   * Checksum validation sits last in the view at 12 even though it is declared among the early
   * offsets, so the thirteen offsets still cover 0 to 12 with each used exactly once.
   */
  static final int CHECKSUM_VALIDATION_VIEW_OFFSET = 12;
  static final int DISK_ONLY_BACKUP_VIEW_OFFSET = 3;
  static final int RETENTION_PERIOD_VIEW_OFFSET = 4;
  static final int RETENTION_LEVEL_VIEW_OFFSET = 5;
  static final int FREQUENCY_VIEW_OFFSET = 6;
  static final int MAX_MPX_VIEW_OFFSET = 7;
  static final int STORAGE_UNIT_VIEW_OFFSET = 8;
  static final int VOLUME_POOL_VIEW_OFFSET = 9;
  static final int CLASS_VIEW_OFFSET = 10;
  static final int SHARE_GROUP_VIEW_OFFSET = 11;

  static {
    // model column index -> view column index
    modelToViewMap[0] = NAME_VIEW_OFFSET;
    modelToViewMap[1] = SCHEDULE_TYPE_VIEW_OFFSET;
    modelToViewMap[2] = SYNTHETIC_BACKUP_VIEW_OFFSET;
    modelToViewMap[3] = DISK_ONLY_BACKUP_VIEW_OFFSET;
    modelToViewMap[4] = RETENTION_PERIOD_VIEW_OFFSET;
    modelToViewMap[5] = RETENTION_LEVEL_VIEW_OFFSET;
    modelToViewMap[6] = FREQUENCY_VIEW_OFFSET;
    modelToViewMap[7] = MAX_MPX_VIEW_OFFSET;
    modelToViewMap[8] = STORAGE_UNIT_VIEW_OFFSET;
    modelToViewMap[9] = VOLUME_POOL_VIEW_OFFSET;
    modelToViewMap[10] = CLASS_VIEW_OFFSET;
    modelToViewMap[11] = SHARE_GROUP_VIEW_OFFSET;
    modelToViewMap[12] = CHECKSUM_VALIDATION_VIEW_OFFSET;
    // Inverse of the map above; a view offset left unassigned here would stay 0 and read the name
    // column's entries.
    viewToModelMap[NAME_VIEW_OFFSET] = 0;
    viewToModelMap[SCHEDULE_TYPE_VIEW_OFFSET] = 1;
    viewToModelMap[SYNTHETIC_BACKUP_VIEW_OFFSET] = 2;
    viewToModelMap[DISK_ONLY_BACKUP_VIEW_OFFSET] = 3;
    viewToModelMap[RETENTION_PERIOD_VIEW_OFFSET] = 4;
    viewToModelMap[RETENTION_LEVEL_VIEW_OFFSET] = 5;
    viewToModelMap[FREQUENCY_VIEW_OFFSET] = 6;
    viewToModelMap[MAX_MPX_VIEW_OFFSET] = 7;
    viewToModelMap[STORAGE_UNIT_VIEW_OFFSET] = 8;
    viewToModelMap[VOLUME_POOL_VIEW_OFFSET] = 9;
    viewToModelMap[CLASS_VIEW_OFFSET] = 10;
    viewToModelMap[SHARE_GROUP_VIEW_OFFSET] = 11;
    viewToModelMap[CHECKSUM_VALIDATION_VIEW_OFFSET] = 12;
    columnHeaders = new String[NUMBER_OF_COLUMNS];
    // Header texts are taken from ScheduleListColumnHeaders.array by position, so that array's
    // order must match model indices 0 to 12.
    columnHeaders[NAME_VIEW_OFFSET] = ScheduleListColumnHeaders.array[0];
    columnHeaders[SCHEDULE_TYPE_VIEW_OFFSET] = ScheduleListColumnHeaders.array[1];
    columnHeaders[SYNTHETIC_BACKUP_VIEW_OFFSET] = ScheduleListColumnHeaders.array[2];
    columnHeaders[DISK_ONLY_BACKUP_VIEW_OFFSET] = ScheduleListColumnHeaders.array[3];
    columnHeaders[RETENTION_PERIOD_VIEW_OFFSET] = ScheduleListColumnHeaders.array[4];
    columnHeaders[RETENTION_LEVEL_VIEW_OFFSET] = ScheduleListColumnHeaders.array[5];
    columnHeaders[FREQUENCY_VIEW_OFFSET] = ScheduleListColumnHeaders.array[6];
    columnHeaders[MAX_MPX_VIEW_OFFSET] = ScheduleListColumnHeaders.array[7];
    columnHeaders[STORAGE_UNIT_VIEW_OFFSET] = ScheduleListColumnHeaders.array[8];
    columnHeaders[VOLUME_POOL_VIEW_OFFSET] = ScheduleListColumnHeaders.array[9];
    columnHeaders[CLASS_VIEW_OFFSET] = ScheduleListColumnHeaders.array[10];
    columnHeaders[SHARE_GROUP_VIEW_OFFSET] = ScheduleListColumnHeaders.array[11];
    columnHeaders[CHECKSUM_VALIDATION_VIEW_OFFSET] = ScheduleListColumnHeaders.array[12];
    columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
    columnHeaderIDs[NAME_VIEW_OFFSET] = "name";
    columnHeaderIDs[SCHEDULE_TYPE_VIEW_OFFSET] = "type";
    columnHeaderIDs[SYNTHETIC_BACKUP_VIEW_OFFSET] = "syntheticBackup";
    columnHeaderIDs[DISK_ONLY_BACKUP_VIEW_OFFSET] = "diskOnlyBackup";
    columnHeaderIDs[RETENTION_PERIOD_VIEW_OFFSET] = "retPeriod";
    columnHeaderIDs[RETENTION_LEVEL_VIEW_OFFSET] = "retLevel";
    columnHeaderIDs[FREQUENCY_VIEW_OFFSET] = "frequency";
    columnHeaderIDs[MAX_MPX_VIEW_OFFSET] = "maxMPX";
    columnHeaderIDs[STORAGE_UNIT_VIEW_OFFSET] = "stu";
    columnHeaderIDs[VOLUME_POOL_VIEW_OFFSET] = "vpool";
    columnHeaderIDs[CLASS_VIEW_OFFSET] = "policy";
    columnHeaderIDs[SHARE_GROUP_VIEW_OFFSET] = "sharegroup";
    columnHeaderIDs[CHECKSUM_VALIDATION_VIEW_OFFSET] = "checksumValidation";
    columnClasses = new Class [NUMBER_OF_COLUMNS];
    columnClasses[NAME_VIEW_OFFSET] = String.class;
    columnClasses[SCHEDULE_TYPE_VIEW_OFFSET] = String.class;
    columnClasses[SYNTHETIC_BACKUP_VIEW_OFFSET] = CollatableString.class;
    columnClasses[CHECKSUM_VALIDATION_VIEW_OFFSET] = CollatableString.class;
    columnClasses[DISK_ONLY_BACKUP_VIEW_OFFSET] = CollatableString.class;
    // Retention period shares FrequencyCell with the frequency column, and retention level shares
    // IntegerCell with max MPX. Those two IntegerCell columns are the ones getColumnCellRenderer
    // gives a number renderer.
    columnClasses[RETENTION_PERIOD_VIEW_OFFSET] = FrequencyCell.class;
    columnClasses[RETENTION_LEVEL_VIEW_OFFSET] = IntegerCell.class;
    columnClasses[FREQUENCY_VIEW_OFFSET] = FrequencyCell.class;
    columnClasses[MAX_MPX_VIEW_OFFSET] = IntegerCell.class;
    columnClasses[STORAGE_UNIT_VIEW_OFFSET] = LazyTableValue.class;
    columnClasses[VOLUME_POOL_VIEW_OFFSET] = LazyTableValue.class;
    columnClasses[CLASS_VIEW_OFFSET] = LazyTableValue.class;
    columnClasses[SHARE_GROUP_VIEW_OFFSET] = LazyTableValue.class;
  }

  public int[] getModelToViewMapper() {
    return modelToViewMap;
  }
  
  /**
   * An index outside 0 to 12 throws ArrayIndexOutOfBoundsException, and every lookup below passes
   * through here.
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
    return "BPMSchedules";
  }

  public Class getColumnClass (int columnIndex) {
    return columnClasses[convertViewIndexToModel(columnIndex)];
  }

  /**
   * Compares columnIndex with view offsets directly rather than converting it; because the maps
   * are the identity, this is the same as comparing model indices. For example, index 7 or 5
   * yields a new DefaultVTableNumberRenderer on each call, while index 4 is passed to the
   * superclass.
   */
  public TableCellRenderer getColumnCellRenderer(int columnIndex, JVTable jvTable) {
    TableCellRenderer tableCellRenderer = null;
    if (columnIndex == MAX_MPX_VIEW_OFFSET ||
	    columnIndex == RETENTION_LEVEL_VIEW_OFFSET) {
	    tableCellRenderer = new DefaultVTableNumberRenderer();
    } else {
      tableCellRenderer = super.getColumnCellRenderer(columnIndex, jvTable);
    }
    return tableCellRenderer;
  }
}

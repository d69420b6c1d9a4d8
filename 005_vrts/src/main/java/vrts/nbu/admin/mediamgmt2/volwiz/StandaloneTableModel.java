/*
 * Presents an array of volumes as a three-column table of media ID, time assigned and description,
 * with the same volume icon on every row. setData keeps the array for the row and cell methods and
 * also hands it to the base model. Column identifiers are fixed strings, headers come from
 * localized constants, and both are indexed by the column constants.
 */
package vrts.nbu.admin.mediamgmt2.volwiz;

import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

public class StandaloneTableModel extends BaseInfoTableModel implements
        VTableIconModel, LocalizedConstants {
  /**
   * Null until setData is called; until then getRowCount reports zero rows.
   */
  private VolumeInfo[] volumes_ = null;

  /**
   * Loaded once for the class and returned by every icon method for all rows.
   */
  public final static ImageIcon image_ =
    new ImageIcon(SharedUtil.getImage(SharedUtil.getURL(GF_volume)));

  private static final int WIZ_COL_MEDIA_ID = 0;
  private static final int WIZ_COL_TIME_ASSIGNED = 1;
  private static final int WIZ_COL_DESCRIPTION = 2;

  private static final int NUM_VOL_WIZ_COLUMNS = 3;

  private static String [] columnIDs;
  private static String [] columnHeaders;

  static {
    columnIDs = new String[NUM_VOL_WIZ_COLUMNS];
    columnIDs[WIZ_COL_MEDIA_ID] = "CH_Media_ID";
    columnIDs[WIZ_COL_TIME_ASSIGNED] = "CH_Time_Assigned";
    columnIDs[WIZ_COL_DESCRIPTION] = "CH_Description";

    columnHeaders = new String[NUM_VOL_WIZ_COLUMNS];
    columnHeaders[WIZ_COL_MEDIA_ID] = CH_Media_ID;
    columnHeaders[WIZ_COL_TIME_ASSIGNED] = CH_Time_Assigned;
    columnHeaders[WIZ_COL_DESCRIPTION] =  CH_Description;
  }

  public void setData(VolumeInfo[] volumes) {
    volumes_ = volumes;
    super.setData(volumes);
  }

  public Icon getSmallIcon(int row) {
    return image_;
  }

  public Icon getLargeIcon(int row) {
    return getSmallIcon(row);
  }

  /**Overriding Parent method to return proper class for time column
     allow proper sorting of the date
   */
  public Class getColumnClass(int column)  {
    try {
      switch (column) {
      case WIZ_COL_TIME_ASSIGNED:
        return Date.class;
      default:
        return java.lang.Object.class;
      }
    } catch (Exception e) {
      return Object.class;
    }
  }

  // Table Model Methods
  public int getRowCount() {
    if (volumes_ == null) return 0;
    return volumes_.length;
  }

  public int getColumnCount() {
    return NUM_VOL_WIZ_COLUMNS;
  }

  public String getColumnName(int column) {
    return columnHeaders[column];
  }

  /**
   * Rows index the array directly, so a row outside it throws ArrayIndexOutOfBoundsException. An
   * unknown column returns a single space.
   */
  public Object getValueAt(int row, int column) {
    switch (column) {
    case WIZ_COL_MEDIA_ID:
      return volumes_[row].getMediaID();
    case WIZ_COL_TIME_ASSIGNED:
      return volumes_[row].getDateAssigned();
    case WIZ_COL_DESCRIPTION:
      return volumes_[row].getDescription();
    }
    return " ";
  }
  // Table Model Methods (end)


  // VTableModel Methods
  public String getModelIdentifier() {
    return "StandaloneTableModel";
  }

  public String getColumnIdentifier(int column) {
    return columnIDs[column];
  }

  public Object getRowKey(int row) {
    return volumes_[row].getKey();
  }

  /**
   * Returns the volume itself; PanelStandalone reads media IDs and media types through this when
   * choosing the next media ID.
   */
  public Object getRowObject(int row) {
    return volumes_[row];
  }
  // VTableModel Methods (end)


  public Icon getIcon(int row) {
    return image_;
  }

}

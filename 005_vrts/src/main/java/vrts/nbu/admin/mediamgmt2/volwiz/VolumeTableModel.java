/*
 * Backs the wizard's volume table: setData stores the array that every row accessor indexes, one
 * volume per row across six fixed columns. Rows for assigned volumes are reported disabled.
 * Editing the slot column toggles a volume's selected flag and enables the reset button of the
 * cleaning panel given through setPanel, so setPanel must be called before any slot cell is edited
 * or checked for editability.
 */
package vrts.nbu.admin.mediamgmt2.volwiz;

import java.util.Date;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.table.VTableIconModel;
import vrts.common.swing.table.VTableRowEnabledModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.utilities.SharedUtil;

/**
* Table model for the volumes shown in the volume configuration wizard.
*/
public class VolumeTableModel extends BaseInfoTableModel implements
    VTableRowEnabledModel, VTableIconModel, LocalizedConstants {

    /**
     * Stays null until setData; getRowCount then reports 0, while the other row accessors assume a
     * row index below getRowCount.
     */
    private VolumeInfo[] volumes_ = null;


    /**
     * One shared icon returned for every row by getSmallIcon, getLargeIcon and getIcon.
     */
    public static final ImageIcon image_
        = new ImageIcon(
        SharedUtil.getImage(
              SharedUtil.getURL(GF_volume)));

   // Internal column constants
    private static final int WIZ_COL_SLOT = 0;
    private static final int WIZ_COL_MEDIA_ID = 1;
    private static final int WIZ_COL_BARCODE = 2;
    private static final int WIZ_COL_MEDIA_TYPE = 3;
    private static final int WIZ_COL_CREATED = 4;
    private static final int WIZ_COL_TIME_ASSIGNED = 5;
    /**
     * Sizes both column text arrays and is what getColumnCount reports, so the column indexes
     * above must stay contiguous from 0 to 5.
     */
    private static final int NUM_VOL_WIZ_COLUMNS = 6;

   // Text arrays
    private static String[] columnIDs = new String[NUM_VOL_WIZ_COLUMNS];

    static {

        // Fixed keys returned by getColumnIdentifier; the display headers below come from
        // LocalizedConstants instead.
        columnIDs[WIZ_COL_SLOT] = "CH_Slot";
        columnIDs[WIZ_COL_MEDIA_ID] = "CH_Media_ID";
        columnIDs[WIZ_COL_BARCODE] = "CH_Barcode";
        columnIDs[WIZ_COL_MEDIA_TYPE] = "CH_Media_Type";
        columnIDs[WIZ_COL_CREATED] = "CH_Created";
        columnIDs[WIZ_COL_TIME_ASSIGNED] = "CH_Time_Assigned";
    }

    private static String[] columnHeaders = new String[NUM_VOL_WIZ_COLUMNS];
    static {
        columnHeaders[WIZ_COL_SLOT] = CH_Slot;
        columnHeaders[WIZ_COL_MEDIA_ID] = CH_Media_ID;
        columnHeaders[WIZ_COL_BARCODE] = CH_Barcode;
        columnHeaders[WIZ_COL_MEDIA_TYPE] = CH_Media_Type;
        columnHeaders[WIZ_COL_CREATED] = CH_Created;
        columnHeaders[WIZ_COL_TIME_ASSIGNED] = CH_Time_Assigned;
    }

 /**
  * Initialize the table model with the given volumes.
  *
  * @param volumes The volumes to display.
  */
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


    /**
     * Slot is reported as Integer and both date columns as Date so the table can handle them by
     * type; every other column is Object.
     */
    public Class getColumnClass(int column) {
        try {
            switch (column) {
            case WIZ_COL_SLOT:
                return Integer.class;
            case WIZ_COL_CREATED:
            case WIZ_COL_TIME_ASSIGNED:
                return Date.class;
            default:
                return Object.class;
            }
        } catch (Exception e) {}

        return Object.class;

    }

   public int getRowCount() {
       if (volumes_ == null) {
           return 0;
       } else {
        return volumes_.length;
        }
    }

    public int getColumnCount() {
       return NUM_VOL_WIZ_COLUMNS;
    }

    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    /**
     * Each column maps to one VolumeInfo getter; a column index outside 0 to 5 yields a single
     * space rather than an error.
     */
    public Object getValueAt(int row, int column) {
        switch (column) {
        case WIZ_COL_SLOT:
            return volumes_[row].getIntegerRobotSlot();
            case WIZ_COL_MEDIA_ID:
            return volumes_[row].getMediaID();
            case WIZ_COL_BARCODE:
            return volumes_[row].getBarcode();
        case WIZ_COL_MEDIA_TYPE:
            return volumes_[row].getMediaTypeName();
        case WIZ_COL_CREATED:
            return volumes_[row].getDateCreated();

        case WIZ_COL_TIME_ASSIGNED:
            return volumes_[row].getDateAssigned();
        }
        return " ";
    }

    public String getModelIdentifier() {
        return "VolumeTableModel";
    }


     public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    public Object getRowKey(int row) {
        return volumes_[row].getKey();
    }

    public Object getRowObject(int row) {
        return volumes_[row];
    }

   // VTableIconModel methods:

    public Icon getIcon(int row) {
        return image_;
    }
    public Icon getDisabledIcon(int row) {
        return null;
    }

   // VTableRowEnabledModel method:
    public boolean isEnabled(int row) {
        // An assigned volume gives false here, so its row is shown disabled.
        return !volumes_[row].isAssigned();
    }

    public void setValueAt(java.lang.Object value, int row, int col)
    {
     // The passed value is ignored: each call flips the selected flag, so a selected volume
     // becomes unselected and vice versa.
     fireTableCellUpdated(row, col);
     if (volumes_[row].isSelected())
         volumes_[row].setSelected(false);
     else
         volumes_[row].setSelected(true);
     panel_.setResetButtonEnabled(true);
    }

    PanelCleaning panel_ = null;
    
    protected void setPanel(PanelCleaning panel)
    {
     panel_ = panel;
    }

       public boolean isCellEditable(int row, int column)
     {
      // Only the slot column is ever editable, and only for an unassigned volume whose media type
      // is not a cleaning tape.
      if(column == 0 && !MediaTypeProvider.isCleaningTape(volumes_[row].getMediaType()) && !volumes_[row].isAssigned())
      {
       return true;
      }
      else if(column == 0)
      {
       // Reached for a slot cell that cannot be marked: the volume goes to the panel in a
       // one-element Vector, with true if it is assigned and false if the reason is that it is a
       // cleaning tape.
       Vector v = new Vector();
       v.add(volumes_[row]);
       if(volumes_[row].isAssigned())
        panel_.showCantMarkUnmarkDlg(true,v);
       else
        panel_.showCantMarkUnmarkDlg(false,v);
       return false;
      }
      return false;
     }
}

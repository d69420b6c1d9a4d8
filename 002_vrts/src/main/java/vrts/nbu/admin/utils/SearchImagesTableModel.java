/*
 * Supplies a read-only Swing table model with one row per ImageMetadataInfo, in the order the
 * records were added. Callers fill it with addRow and empty it with reset. getValueAt wraps each
 * record's fields into CollatableString, TimeCell or Integer cells, and getColumnClass reports the
 * same type for each index. The sixteen column positions are shared by columnNames, getValueAt,
 * getColumnClass and getColumnIdentifier, so a column must be added or moved in all four together.
 * addRow and reset fire no change event, so the view learns of new rows only from an event the
 * caller fires itself.
 */
package vrts.nbu.admin.utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.LocalizedConstants;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.TimeCell;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.shared.utilities.CollatableString;

public class SearchImagesTableModel extends AbstractTableModel
        implements VMultiViewModel, LocalizedStrings, ImagesConstants {
    /**
     * Header texts indexed by column position; getColumnCount reads its count from this array, so
     * its length of sixteen fixes the table width.
     */
    private static String[] columnNames;

    static {
        // The order here must match the case numbers in getValueAt, getColumnClass and
        // getColumnIdentifier, for example position 10 for the hold column and 15 for the WORM
        // lock time.
        String[] newColumns = new String[]{CH_Backup_ID, CH_Date, CH_Class,
            CH_Schedule, CH_Media_Server, CH_Media_ID, CH_Copy_No, CH_Primary,
            CH_Mirror, CH_Mount_Host, CH_Hold, CH_Has_Dependee,
            CH_Has_Dependent, CH_IsImmutable, CH_IsIndelible,
            CH_WormLockTime};

        columnNames = newColumns;
    }

    private JVTable table = null;
    private List<ImageMetadataInfo> imageVector = new ArrayList<ImageMetadataInfo>();
    /**
     * Returned by getModelIdentifier; the COL_IDF_ strings below are the per-column identifiers
     * that getColumnIdentifier returns.
     */
    private static final String IMAGES_TABLE_MODEL_IDENTIFIER = "ImagesTable";
    private static final String COL_IDF_IMAGEID = "ImageID";
    private static final String COL_IDF_DATE = "Date";
    private static final String COL_IDF_CLASS = "ClassName";
    private static final String COL_IDF_SCHEDULE = "Schedule";
    private static final String COL_IDF_MEDIA_SERVER = "MediaServer";
    private static final String COL_IDF_MEDIA_ID = "MediaID";
    private static final String COL_IDF_COPY_NO = "CopyNo";
    private static final String COL_IDF_PRIMARY = "Primary";
    private static final String COL_IDF_MIRROR = "Mirror";
    private static final String COL_IDF_MOUNT_HOST = "MountHost";
    private static final String COL_IDF_HAS_DEPENDEE = "HasDependee";
    private static final String COL_IDF_HAS_DEPENDENT = "HasDependent";
    private static final String COL_IDF_ISIMMUTABLE = "IsImmutable";
    private static final String COL_IDF_ISINDELIBLE = "IsIndelible";
    private static final String COL_IDF_WORM_LOCKTIME = "WormLockTime";
    /**
     * Shared cell returned in place of a null media server, so that column never builds a
     * CollatableString from null.
     */
    private static final CollatableString spaceString = new CollatableString("");
    private static final String COL_IDF_HOLD_DATE = "HoldDate";

    public void reset() {
        imageVector.clear();
    }

    public void setTable(JVTable table) {
        this.table = table;
    }

    /**
     * Returns the record itself rather than a cell; an index outside 0 to size minus 1 throws from
     * List.get.
     */
    public Object getRowObject(int rowIndex) {
        return imageVector.get(rowIndex);
    }

    public void addRow(ImageMetadataInfo obj) {
        imageVector.add(obj);
    }

    public int getRowCount() {
        return (imageVector == null) ? 0 : imageVector.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        try {
            // Rows past the end give null instead of an exception; for example, asking for row 5
            // of a 5-row model returns null.
            if (rowIndex >= getRowCount()) {
                return null;
            }

            ImageMetadataInfo obj = imageVector.get(rowIndex);

            // Each case builds a new cell object on every call, so cells are not cached between
            // repaints.
            switch (columnIndex) {
            case 0:
                return new CollatableString(obj.getImageID());
            case 1:
                return new TimeCell(obj.getBackupDate());
            case 2:
                return new CollatableString(obj.getPolicy());
            case 3:
                return new CollatableString(obj.getSchedule());
            case 4:
                if (obj.getMediaServer() == null) {
                    return spaceString;
                }
                return new CollatableString(obj.getMediaServer());
            case 5:
                return new CollatableString(obj.getMediaID());
            case 6:
                // Boxed as Integer to match the Integer.class that getColumnClass reports for
                // column 6.
                return new Integer(obj.getCopyNum());
            case 7:
                // Boolean flags are shown as the localized yes or no labels, so these columns hold
                // text cells rather than Boolean values.
                return new CollatableString(
                        obj.isPrimaryCopy() ? LocalizedConstants.LB_Yes
                                : LocalizedConstants.LB_No);
            case 8:
                return new CollatableString(
                        obj.isMirrorCopy() ? LocalizedConstants.LB_Yes
                                : LocalizedConstants.LB_No);
            case 9:
                return new CollatableString(obj.getMountHost());
            case 10:
                return new CollatableString(
                        obj.isOnHold() ? LocalizedConstants.LB_Yes
                                : LocalizedConstants.LB_No);
            case 11:
                return new CollatableString(
                        obj.hasDependee() ? LocalizedConstants.LB_Yes
                                : LocalizedConstants.LB_No);
            case 12:
                return new CollatableString(
                        obj.hasDependents() ? LocalizedConstants.LB_Yes
                                : LocalizedConstants.LB_No);
            case 13:
                return new CollatableString(
                        obj.getImmutableState().getDisplayValue());
            case 14:
                return new CollatableString(
                        obj.getIndelibleState().getDisplayValue());
            case 15:
                // A lock end time of 0 or less, or exactly Integer.MAX_VALUE, gives a null, empty
                // cell. Any other value goes to Date as milliseconds since the epoch, so 1000
                // becomes one second past the epoch.
                return (obj.getWormLockEndTime() > 0
                        && obj.getWormLockEndTime() != Integer.MAX_VALUE)
                                ? new TimeCell(new Date(obj.getWormLockEndTime()))
                                : null;
            }

            // Column indexes outside 0 to 15 fall through to null.
            return null;

        } catch (Exception e) {
            // Any exception while reading a row, for example from a negative row index, is printed
            // and the cell is returned as null.
            e.printStackTrace();
        }
        return null;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        // Unlike getColumnClass, this has no default, so an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return columnNames[columnIndex];
    }

    /**
     * Must name the same class that getValueAt returns for each column; indexes beyond 15 get
     * Object.class.
     */
    public Class getColumnClass(int col) {
        Class retVal = null;
        switch (col) {
        case 0:
            retVal = CollatableString.class;
            break;
        case 1:
            retVal = TimeCell.class;
            break;
        case 2:
            retVal = CollatableString.class;
            break;
        case 3:
            retVal = CollatableString.class;
            break;
        case 4:
            retVal = CollatableString.class;
            break;
        case 5:
            retVal = CollatableString.class;
            break;
        case 6:
            retVal = Integer.class;
            break;
        case 7:
            retVal = CollatableString.class;
            break;
        case 8:
            retVal = CollatableString.class;
            break;
        case 9:
            retVal = CollatableString.class;
            break;
        case 10:
            retVal = CollatableString.class;
            break;
        case 11:
            retVal = CollatableString.class;
            break;
        case 12:
            retVal = CollatableString.class;
            break;
        case 13:
            retVal = CollatableString.class;
            break;
        case 14:
            retVal = CollatableString.class;
            break;
        case 15:
            retVal = TimeCell.class;
            break;
        default:
            retVal = Object.class;
        }

        return retVal;
    }

    /**
     * Every cell is read-only, whatever the row or column.
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public Object getRowKey(int row) {
        // The key is the row position itself, so after reset and refill it points at whatever
        // record now sits at that position.
        return new Integer(row);
    }

    public String getColumnIdentifier(int col) {
        switch (col) {
        case 0:
            return COL_IDF_IMAGEID;
        case 1:
            return COL_IDF_DATE;
        case 2:
            return COL_IDF_CLASS;
        case 3:
            return COL_IDF_SCHEDULE;
        case 4:
            return COL_IDF_MEDIA_SERVER;
        case 5:
            return COL_IDF_MEDIA_ID;
        case 6:
            return COL_IDF_COPY_NO;
        case 7:
            return COL_IDF_PRIMARY;
        case 8:
            return COL_IDF_MIRROR;
        case 9:
            return COL_IDF_MOUNT_HOST;
        case 10:
            // Column 10 holds the on-hold yes or no flag, and it is identified by the HoldDate
            // string.
            return COL_IDF_HOLD_DATE;
        case 11:
            return COL_IDF_HAS_DEPENDEE;
        case 12:
            return COL_IDF_HAS_DEPENDENT;
        case 13:
            return COL_IDF_ISIMMUTABLE;
        case 14:
            return COL_IDF_ISINDELIBLE;
        case 15:
            return COL_IDF_WORM_LOCKTIME;
        default:
            return null;
        }
    }

    /**
     * Returns the string uniquely identifying this model.
     */
    public String getModelIdentifier() {
        return IMAGES_TABLE_MODEL_IDENTIFIER;
    }
}

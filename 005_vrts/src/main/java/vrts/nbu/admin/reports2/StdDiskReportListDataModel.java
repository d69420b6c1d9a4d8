/*
 * A read-only table model listing the four standard disk reports, one row per report with a name
 * and a description. Both icon arrays are created on first request and indexed by row. getRowKey
 * turns a row into the matching disk report mode identifier. Listeners are stored, but no event is
 * ever fired, because the content is fixed.
 */
package vrts.nbu.admin.reports2;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelListener;

/**
 * The table data model listing the standard disk reports.
 */
class StdDiskReportListDataModel implements VMultiViewIconTableModel, ReportsConstants, LocalizedConstants {
    private EventListenerList listenerList;
    private ImageIcon[] smallIconList;
    private ImageIcon[] largeIconList;
    /**
     * The row order must match ID_IMAGESONDISK to ID_DISKGRPSTATUS and the icon array order,
     * because both are reached through the row index.
     */
    private static final String[][] reportDiskList = {
            { LB_ImagesOnDisk, LB_Type13 },
            { LB_DiskLogs, LB_Type14 },
            { LB_DiskStorageUnitStatus, LB_Type15 },
            { LB_DiskGroupStatus, LB_Type16 }
    };
    /**
     * This sizes the icon arrays and must equal reportDiskList.length.
     */
    private final int CURRENT_DISK_REPORT_COUNT = 4;

    /**
     * getColumnCount uses reportDiskList[0].length, which is 2, so this array must keep the same
     * length.
     */
    private static final String[] columnNames = {
            vrts.nbu.admin.LocalizedConstants.ST_Report,
            CH_Description
    };

    public StdDiskReportListDataModel() {
        listenerList = new EventListenerList();
    }

    public Icon getLargeIcon(int rowIndex) {
        // The icons are built on the first call only. A rowIndex outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        if (largeIconList == null) {
            largeIconList = new ImageIcon[CURRENT_DISK_REPORT_COUNT];
            largeIconList[0] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_IMAGESONDISK);
            largeIconList[1] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_DISKLOGS);
            largeIconList[2] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_DSUStatus);
            largeIconList[3] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_DGStatus);
        }
        return largeIconList[rowIndex];
    }

    public Icon getSmallIcon(int rowIndex) {
        if (smallIconList == null) {
            smallIconList = new ImageIcon[CURRENT_DISK_REPORT_COUNT];
            smallIconList[0] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_IMAGESONDISK);
            smallIconList[1] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_DISKLOGS);
            smallIconList[2] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_DSUStatus);
            smallIconList[3] = new ImageIcon(vrts.nbe.LocalizedConstants.URL_GF_DGStatus);
        }
        return smallIconList[rowIndex];
    }

    public Object getRowKey(int rowIndex) {
        // For example, row 2 gives 2 + 15 = 17, which is ID_DISKSTUSTATUS.
        return new Integer(rowIndex + ID_IMAGESONDISK);
    }

    @Override
    public Object getRowObject(int rowIndex) {
        return null;
    }

    public String getModelIdentifier() {
        return "StdDiskReportList";
    }

    public String getColumnIdentifier(int columnIndex) {
        // For example, column 1 gives "StdDiskReportList_1".
        return "StdDiskReportList_" + columnIndex;
    }

    @Override
    public void addTableModelListener(TableModelListener l) {
        listenerList.add(TableModelListener.class, l);
    }

    /**
     * Removes a listener from this model.
     *
     * @param l the <code>TableModelListener</code> to remove
     */
    @Override
    public void removeTableModelListener(TableModelListener l) {
        listenerList.remove(TableModelListener.class, l);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public int getColumnCount() {
        return reportDiskList[0].length;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    @Override
    public int getRowCount() {
        return reportDiskList.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return reportDiskList[rowIndex][columnIndex];
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // DO NOTHING
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}

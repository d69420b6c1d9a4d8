/*
 * Supplies a read-only table of vault report kinds, one row per report with its name and
 * description in two columns. The row set depends on the NBU release number read once from the
 * ReportsManager at construction: 500000 or higher selects seven rows including container
 * inventory, lower selects six. Small and large icons are built lazily in the same row order as
 * that list. Row keys are the row index plus 20. Listeners can be added and removed, but cells
 * never change.
 */
package vrts.nbu.admin.reports2;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelListener;

class VltReportListDataModel implements VMultiViewIconTableModel, ReportsConstants, LocalizedConstants
{

    /**
     * Holds the table model listeners passed to addTableModelListener and
     * removeTableModelListener.
     */
    private EventListenerList listenerList;
    /**
     * Built on the first call to getSmallIcon or getLargeIcon; null until then.
     */
    private ImageIcon[] smallIconList;
    private ImageIcon[] largeIconList;

    // report items depend on the NBU release
    private int releaseNumber = -1;

    /**
     * Per instance, so each model reads the list chosen for its own release number.
     */
    private String[][] reportList; 

    // report list including the container inventory report
    private static final String[][] newReportList =
        { {LB_MediaGoing, LB_MediaGoing_Description},
          {LB_MediaComing, LB_MediaComing_Description},
          {vrts.nbu.admin.LocalizedConstants.ST_Inventory, LB_Inventory_Description},
          {LB_ContainerInventory, LB_ContainerInventory_Description},
          {LB_Recovery, LB_Recovery_Description},
          {LB_LostMedia, LB_LostMedia_Description},
          {LB_NonVaultedImages, LB_NonVaultedImages_Description},
        };

    // report list for older releases
    private static final String[][] oldReportList =
        { {LB_MediaGoing, LB_MediaGoing_Description},
          {LB_MediaComing, LB_MediaComing_Description},
          {vrts.nbu.admin.LocalizedConstants.ST_Inventory, LB_Inventory_Description},
          {LB_Recovery, LB_Recovery_Description},
          {LB_LostMedia, LB_LostMedia_Description},
          {LB_NonVaultedImages, LB_NonVaultedImages_Description},
        };

    /**
     * One name per column. getColumnCount takes the width from the first report row, so this array
     * must match the two entries in each row.
     */
    private static final String[] columnNames =
        {vrts.nbu.admin.LocalizedConstants.ST_Report, CH_Description};


    /**
     * The release number must be read before setReportList, which picks the list from it; with the
     * initial -1 the older list would be chosen.
     */
    public VltReportListDataModel(ReportsManager rm) {
        setNBUReleaseNumber(rm);
        setReportList();

        listenerList = new EventListenerList();
    }

    /**
     * Built once on the first call, in the same order as reportList. At release 500000 or above,
     * row 3 is the container inventory icon; below it, row 3 is recovery. A row outside the list
     * throws ArrayIndexOutOfBoundsException.
     */
    public Icon getLargeIcon(int rowIndex) {
        if (largeIconList == null) {
            if (releaseNumber >= 500000) {
                largeIconList = new ImageIcon[7];
                largeIconList[0] = new ImageIcon(URL_Gs_MediaGoingOffsiteReports);
                largeIconList[1] = new ImageIcon(URL_Gs_MediaComingOnsiteReports);
                largeIconList[2] = new ImageIcon(URL_Gs_InventoryReports);
                largeIconList[3] = new ImageIcon(URL_Gs_ContainerInventoryReport);
                largeIconList[4] = new ImageIcon(URL_Gs_RecoveryReports);
                largeIconList[5] = new ImageIcon(URL_Gs_LostMediaReports);
                largeIconList[6] = new ImageIcon(URL_Gs_NonVaultedImagesReport);
            } else {
                largeIconList = new ImageIcon[6];
                largeIconList[0] = new ImageIcon(URL_Gs_MediaGoingOffsiteReports);
                largeIconList[1] = new ImageIcon(URL_Gs_MediaComingOnsiteReports);
                largeIconList[2] = new ImageIcon(URL_Gs_InventoryReports);
                largeIconList[3] = new ImageIcon(URL_Gs_RecoveryReports);
                largeIconList[4] = new ImageIcon(URL_Gs_LostMediaReports);
                largeIconList[5] = new ImageIcon(URL_Gs_NonVaultedImagesReport);
            }
        }

        return largeIconList[rowIndex];
    }

    /**
     * Loads the same images as getLargeIcon, into its own array, under the same release threshold.
     */
    public Icon getSmallIcon(int rowIndex) {
        if (smallIconList == null) {
            if (releaseNumber >= 500000) {
                smallIconList = new ImageIcon[7];
                smallIconList[0] = new ImageIcon(URL_Gs_MediaGoingOffsiteReports);
                smallIconList[1] = new ImageIcon(URL_Gs_MediaComingOnsiteReports);
                smallIconList[2] = new ImageIcon(URL_Gs_InventoryReports);
                smallIconList[3] = new ImageIcon(URL_Gs_ContainerInventoryReport);
                smallIconList[4] = new ImageIcon(URL_Gs_RecoveryReports);
                smallIconList[5] = new ImageIcon(URL_Gs_LostMediaReports);
                smallIconList[6] = new ImageIcon(URL_Gs_NonVaultedImagesReport);
            } else {
                smallIconList = new ImageIcon[6];
                smallIconList[0] = new ImageIcon(URL_Gs_MediaGoingOffsiteReports);
                smallIconList[1] = new ImageIcon(URL_Gs_MediaComingOnsiteReports);
                smallIconList[2] = new ImageIcon(URL_Gs_InventoryReports);
                smallIconList[3] = new ImageIcon(URL_Gs_RecoveryReports);
                smallIconList[4] = new ImageIcon(URL_Gs_LostMediaReports);
                smallIconList[5] = new ImageIcon(URL_Gs_NonVaultedImagesReport);
            }
        }

        return smallIconList[rowIndex];
    }

    /**
     * Key is the row index plus 20, e.g. row 0 gives 20 and row 6 gives 26, the same 20–26 range
     * that VltQueryPane branches on.
     */
    public Object getRowKey(int rowIndex) {
        return new Integer(rowIndex + 20);
    }

    /**
     * No object backs a row; callers always get null.
     */
    public Object getRowObject(int rowIndex) {
        return null;
    }

    public String getModelIdentifier() {
        return "VltReportList";
    }

    /**
     * Column 1, for example, gives "VltReportList_1".
     */
    public String getColumnIdentifier(int columnIndex) {
        return "VltReportList_" + columnIndex;
    }

    public void addTableModelListener(TableModelListener l) {
        listenerList.add(TableModelListener.class, l);
    }

    public void removeTableModelListener(TableModelListener l) {
        listenerList.remove(TableModelListener.class, l);
    }

    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    public int getColumnCount() {
        // Two for both lists; reportList[0] exists because neither list is empty.
        return reportList[0].length;
    }

    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    public int getRowCount() {
        return reportList.length;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        return reportList[rowIndex][columnIndex];
    }

    /**
     * Edits are dropped, in line with isCellEditable returning false.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        return;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }


    private void setNBUReleaseNumber( ReportsManager rm )
    {
        releaseNumber = rm.getNBUReleaseNumber();
    }

    private void setReportList()
    {
        // Assigns the shared static array itself, not a copy. The 500000 threshold is the same one
        // the icon methods use, which keeps rows and icons aligned.
        if (releaseNumber >=  500000)
            reportList = newReportList;
        else
            reportList = oldReportList;
    }
}

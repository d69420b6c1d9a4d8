/*
 * Table model for the disk pool status report, serving eleven fixed columns from a row array built
 * by DGStatusReportTableModelCreator. Column names and classes are matched by index, and the
 * creator's column constants follow the same order.
 */
package vrts.nbu.admin.reports2;

import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.ValueInPercentage;

public class DGStatusReportTableModel extends BaseReportTableModel implements
                                                            VMultiViewModel,
                                                            LocalizedConstants {
                                                            
    /**
     * All eleven columns, 0 to 10, are shown by default.
     */
    private static int[] idefaultColumns = { 0,1,2,3,4,5,6,7,8,9,10 };

    private Object[][] data;

    /**
     * Passed with the names to the base model; the class at each index belongs to the column name
     * at the same index.
     */
    private static final Class[] columnClasses = { Object.class, Object.class,
                                                   Object.class, Number.class, Object.class, SizeInUnits.class,
                                                   ValueInPercentage.class, ValueInPercentage.class, Number.class, Number.class, Number.class };
    private static final String[] columnNames = { CH_DiskPool,
                                                  LB_Status, LB_StorageServerList,
                                                  LB_NumberofSharedStorageUnits, LB_SharedStorageUnits,
                                                  LB_TotalCapacity, vrts.nbu.admin.LocalizedConstants.CH_UsedCapacity,
                                                  LB_AvailableCapacity, LB_HighWaterMark, LB_LowWaterMark, vrts.nbu.admin.LocalizedConstants.CH_NumberOfVols};
    private static String reportName = "RepDiskGroupStatus";
    
    private static final String EMPTY_STRING = "";
    
    private static final String COL_ORDER_DELIMITER = " ";

    public DGStatusReportTableModel(Object[][] data) {
        super(idefaultColumns, columnNames, columnClasses, reportName);
        this.data = data;
    }

    public int getRowCount() {
        // A null array gives an empty table rather than an error.
        if (data != null) {
            return data.length;
        }
        return 0;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if (data != null) {
            return data[rowIndex][columnIndex];
        } else {
            return EMPTY_STRING;
        }
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public static int getColCount() {
        return columnNames.length;
    }
}

/*
 * Read-only table model for the disk storage unit status report, with rows supplied as a
 * ready-made two-dimensional array. Its 11 columns are described by parallel static arrays of
 * names and classes. The capacity columns are typed SizeInUnits and the watermark and job-limit
 * columns Number.
 */
package vrts.nbu.admin.reports2;

import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.SizeInUnits;

public class DsuStatusReportTableModel extends BaseReportTableModel
        implements VMultiViewModel, LocalizedConstants {

    public DsuStatusReportTableModel(Object[][] data) {
        // The static column arrays are passed to the base class along with the report name used to
        // identify this report.
        super(idefaultColumns, columnNames, columnClasses, reportName);
        this.data = data;
    }

    public int getRowCount() {
        if (data != null) {
            return data.length;
        } else {
            return 0;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if (data != null) {
            // No bounds check: rowIndex must be below getRowCount and columnIndex below 11.
            return data[rowIndex][columnIndex];
        } else {
            return EMPTY_STRING;
        }
    }

    /**
     * Lists every column index, 0 through 10. It must match the length of columnNames and
     * columnClasses, which share that index order.
     */
    private static int[] idefaultColumns = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
            10 };

    private Object[][] data;

    private static final Class[] columnClasses = { Object.class, Object.class, SizeInUnits.class,
            SizeInUnits.class, SizeInUnits.class, Number.class, Number.class, Number.class,
            Object.class, Object.class, Object.class };

    private static final String[] columnNames = { LB_StorageUnitName, LB_MediaServerList,
            LB_TotalCapacity, vrts.nbu.admin.LocalizedConstants.CH_UsedCapacity,
            LB_AvailableCapacity, LB_HighWaterMark, LB_LowWaterMark, LB_MaximumConcurrentJobs,
            vrts.nbu.admin.LocalizedConstants.CH_Path, CH_DiskPool, CH_DiskType };

    private static String reportName = "RepDiskStuStatus";

    // Constants
    private static final String EMPTY_STRING = "";

    private static final String COL_ORDER_DELIMITER = " "; // whitespace

}

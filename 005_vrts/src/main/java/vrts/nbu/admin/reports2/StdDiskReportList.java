/*
 * Disk report master view: it hands ReportListTemplate a StdDiskReportListDataModel and supplies
 * the disk reports title.
 */
package vrts.nbu.admin.reports2;

/**
 * Master view 
 */
public class StdDiskReportList extends ReportListTemplate implements LocalizedConstants {
    public StdDiskReportList(ReportsManager rm) {
        super(rm, new StdDiskReportListDataModel());
    }

    @Override
    protected String getTitle() {
        return vrts.nbu.admin.reports2.LocalizedConstants.LB_DiskReports;
    }
}

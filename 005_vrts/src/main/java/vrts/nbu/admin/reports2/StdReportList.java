/*
 * Standard report master view: it hands ReportListTemplate a StdReportListDataModel and supplies
 * the reports title.
 */
package vrts.nbu.admin.reports2;

/**
 * Master view 
 */
public class StdReportList extends ReportListTemplate implements LocalizedConstants {
    public StdReportList(ReportsManager rm) {
        super(rm, new StdReportListDataModel());
    }

    @Override
    protected String getTitle() {
        return vrts.nbu.admin.reports2.LocalizedConstants.LB_Reports;
    }
}

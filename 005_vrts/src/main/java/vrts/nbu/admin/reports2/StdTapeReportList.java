/*
 * Tape report list pane that feeds StdTapeReportListDataModel into the shared list template, under
 * a tape-reports title.
 */
package vrts.nbu.admin.reports2;

public class StdTapeReportList extends ReportListTemplate
	implements LocalizedConstants {

    public StdTapeReportList(ReportsManager rm) {
	super (rm, new StdTapeReportListDataModel());
    }

    protected String getTitle() {
	return LB_TapeReports;
    }
}

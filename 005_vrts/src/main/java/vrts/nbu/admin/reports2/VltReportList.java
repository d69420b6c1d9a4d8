/*
 * Shows the vault reports list, backed by a VltReportListDataModel for the same ReportsManager.
 */
package vrts.nbu.admin.reports2;

public class VltReportList extends ReportListTemplate implements LocalizedConstants
{

    public VltReportList(ReportsManager rm)
    {
        super(rm, new VltReportListDataModel(rm));
    }

    protected String getTitle()
    {
        return LB_VaultReports;
    }

}

/*
 * Produces the disk logs report by asking the reports portal for log entries. The request uses the
 * query pane's media server, disk type string and start and end times. Results arrive later
 * through the anonymous ReportsModelAdapter. On success it builds a new RepLogTableModel from the
 * ReportsLogsInfo array, and on a portal exception it shows the message and status code and
 * installs an empty model. Both paths call reportFinished and hide the busy animation.
 */
package vrts.nbu.admin.reports2;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.reports.adapter.ReportsModelAdapter;
import vrts.nbu.admin.icache.reports.adapter.ReportsModelEvent;
import vrts.nbu.admin.icache.reports.dto.ReportsLogsInfo;
import vrts.shared.utilities.SharedUtil;

public class RepDiskLogs extends TimeBasedReportTemplate implements ReportsConstants, LocalizedConstants {
    public RepDiskLogs(ReportsManager rm) {
        super(rm);
        who = "rpt2.RepDiskLogs -> ";
        // The report starts with an empty log model until data arrives.
        setDataModel(new RepLogTableModel(null, reportsManager, "RepDiskLogs"));
    }

    protected String getReportTitle() {
        return LB_DiskLogs;
    }

    protected QueryPaneTemplate createQueryPane() {
        return new StdQueryPane(this, reportsManager, getReportID());
    }

    protected int getReportID() {
        return 16;
    }

    /**
     * The call passes the adapter so the portal can report back. This method does not finish the
     * report itself.
     */
    protected void getDataForReport() {
        reportsManager.getRDM().getReportsPortal().getDiskLogsReport(reportModelAdapter,
                ((StdQueryPane) qp).getRunMediaServer(), ((StdQueryPane) qp).getDiskTypeString(),
                ((StdQueryPane) qp).getRunStartTime(), ((StdQueryPane) qp).getRunEndTime());
    }

    /**
     * The adapter is created with the instance, so it already exists when getDataForReport passes
     * it.
     */
    ReportsModelAdapter reportModelAdapter = new ReportsModelAdapter() {
        public void getImagesOnMediaReport(ReportsModelEvent event) {
            Object[] mediaInfo = (Object[]) event.getReportsData();
            ReportsLogsInfo[] logsInfo;
            // Null data keeps the current model, but the table change is still fired and the
            // report still finished.
            if (mediaInfo != null) {
                showOrStoreStatus(LocalizedConstants.ST_Formatting);
                logsInfo = (ReportsLogsInfo[]) mediaInfo;
                setDataModel(new RepLogTableModel(logsInfo, reportsManager, "RepDiskLogs"));
            }
            dataRepModel.fireTableDataChanged();
            showOrStoreStatus("");
            reportFinished();
            getUIComponent().hideBusyAnimation();
        }

        public void portalException(PortalExceptionEvent e) {
            String strMsg;
            System.out.println("Error " + e.getPortalException());
            PortalException pException = e.getPortalException();
            // args holds the exception message and the status code. args[1] is used again for the
            // status-bar text.
            Object args[] = { pException.getMessage(), new Integer(pException.getStatusCode()) };
            strMsg = SharedUtil.format(vrts.nbu.LocalizedConstants.FMT_ErrStat, args);
            showOrStoreMessage(0, strMsg);
            showOrStoreStatus(SharedUtil.format(LocalizedConstants.FMT_ERROR_No_Report_Available, args[1]));
            ReportsLogsInfo[] logsInfo = null;
            // An empty model replaces any rows from an earlier run, so old data is not left
            // showing after the error.
            setDataModel(new RepLogTableModel(logsInfo, reportsManager, "RepDiskLogs"));
            reportFinished();
            getUIComponent().hideBusyAnimation();
        }
    };
}

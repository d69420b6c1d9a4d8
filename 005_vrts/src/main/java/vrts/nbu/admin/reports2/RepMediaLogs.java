package vrts.nbu.admin.reports2;

import javax.swing.JOptionPane;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.reports.adapter.ReportsModelAdapter;
import vrts.nbu.admin.icache.reports.adapter.ReportsModelEvent;
import vrts.nbu.admin.icache.reports.dto.ReportsLogsInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Media logs report. Its data arrives asynchronously from the reports portal through
 * reportModelAdapter, not as a return value.
 */
public class RepMediaLogs extends TimeBasedReportTemplate implements ReportsConstants, LocalizedConstants {

  public RepMediaLogs(ReportsManager rm) {
    super(rm);
    who = "rpt2.RepMediaLogs -> ";

    setDataModel(new RepLogTableModel(null, reportsManager,"RepMediaLogs"));
  }



  protected String getReportTitle() { return LB_MediaLogs; }


//-------------- Creates query panes specific to the report ---------------------
  protected QueryPaneTemplate createQueryPane() {
    return new StdQueryPane(this, reportsManager, getReportID());
  }


//-------------- Get/Set/Update some data ---------------------
  protected int getReportID() { return 6; }

  protected void getDataForReport() {
    // Only starts the request. The table is filled later by the adapter callback.
    reportsManager.getRDM().getReportsPortal().getMediaLogsReport(reportModelAdapter, ((StdQueryPane)qp).getRunMediaServer(), ((StdQueryPane)qp).getRunStartTime(), ((StdQueryPane)qp).getRunEndTime());
  }

//*****************
// Anonymous ReportsModelAdapter
//
// Updates the data model when the media logs report data or an error arrives.
//
    ReportsModelAdapter reportModelAdapter = new ReportsModelAdapter(){
        // Despite its name, this callback delivers the media logs data here. When the data is null
        // the current model is kept, but the table is still refreshed and the report finished.
        public void getImagesOnMediaReport(ReportsModelEvent event){
            Object mediaInfo[] = (Object[]) event.getReportsData();
            if (mediaInfo != null) {
                showOrStoreStatus(ST_Formatting);
                setDataModel(new RepLogTableModel((ReportsLogsInfo[]) mediaInfo, reportsManager,"RepMediaLogs"));
            }
            dataRepModel.fireTableDataChanged();
            showOrStoreStatus("");
            reportFinished();
            getUIComponent().hideBusyAnimation();
        }
        // Like the success path, this ends with reportFinished and hides the busy animation, so
        // the pane does not stay busy after a failure; the table is reset to an empty model.
        public void portalException(PortalExceptionEvent e){
            System.out.println("Error "+e.getPortalException());
            PortalException pException = e.getPortalException();
            Object[] args = { pException.getMessage(),
                              new Integer(pException.getStatusCode()) };
            String strMsg = SharedUtil.format(
                                   vrts.nbu.LocalizedConstants.FMT_ErrStat,
                                   args);
            showOrStoreMessage(JOptionPane.ERROR_MESSAGE, strMsg);
            // The status line shows only the status code (args[1]); the full message goes to the
            // message dialog.
            showOrStoreStatus(
                SharedUtil.format(
                    LocalizedConstants.FMT_ERROR_No_Report_Available,
                    args[1]));
            setDataModel(new RepLogTableModel(null, reportsManager,"RepMediaLogs"));
            reportFinished();
            getUIComponent().hideBusyAnimation();
        }
    };

}

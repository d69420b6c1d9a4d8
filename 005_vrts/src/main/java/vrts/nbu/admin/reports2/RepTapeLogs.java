/*
 * Runs the tape logs report asynchronously. The constructor installs an empty
 * RepTapeLogTableModel, and getDataForReport asks the reports portal for tape logs using the media
 * server and start and end times chosen in the StdQueryPane, passing reportModelAdapter as the
 * callback. When data arrives, the adapter wraps the ReportsLogsBaseInfo array in a new table
 * model, refreshes the table, clears the status, finishes the report and hides the busy animation.
 */
package vrts.nbu.admin.reports2;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.reports.adapter.ReportsModelAdapter;
import vrts.nbu.admin.icache.reports.adapter.ReportsModelEvent;
import vrts.nbu.admin.icache.reports.dto.ReportsLogsBaseInfo;
import vrts.shared.utilities.SharedUtil;

public class RepTapeLogs extends TimeBasedReportTemplate
	implements ReportsConstants, LocalizedConstants
{

	public RepTapeLogs(ReportsManager rm)
	{
		super(rm);
		who = "rpt2.RepTapeLogs -> ";
		// Built with null data, the model reports zero rows, so the table can be shown before any
		// query has run.
		setDataModel(new RepTapeLogTableModel(null, reportsManager));
	}

	protected String getReportTitle()
	{
		return LB_TapeLogs;
	}

	protected QueryPaneTemplate createQueryPane()
	{
		return new StdQueryPane(this, reportsManager, getReportID());
	}

	protected int getReportID()
	{
		return 9;
	}

    protected void getDataForReport() {
        
        // The result is not returned here; it arrives later through reportModelAdapter. qp is cast
        // to StdQueryPane, the type that createQueryPane builds.
        reportsManager.getRDM().getReportsPortal().getTapeLogsReport(reportModelAdapter,
                ((StdQueryPane)qp).getRunMediaServer(), 
                ((StdQueryPane)qp).getRunStartTime(),
                ((StdQueryPane)qp).getRunEndTime());
        }
    

    ReportsModelAdapter reportModelAdapter =  new ReportsModelAdapter()
	{
		public void getImagesOnMediaReport(ReportsModelEvent event ) {
            Object[] mediaInfo = (Object[])event.getReportsData();
            // When the data is null the current model is kept, but the steps below still run, so
            // the report is always finished and the busy animation hidden.
            if ( mediaInfo != null )
            {
                showOrStoreStatus(ST_Formatting);
                
                setDataModel(new RepTapeLogTableModel(( ReportsLogsBaseInfo[])mediaInfo, reportsManager));
            }
            dataRepModel.fireTableDataChanged();
            showOrStoreStatus("");
            reportFinished();
            getUIComponent().hideBusyAnimation();
			}

		// The error path also resets the table to an empty model, finishes the report and hides the
		// busy animation, so the UI does not stay busy.
		public void portalException(PortalExceptionEvent e)
		{
			System.out.println("Error " + e.getPortalException());
            PortalException pException = e.getPortalException();
            // args[1], the status code, is reused on its own for the "no report available" status
            // text.
            Object[] args = new Object[]{pException.getMessage(),	new Integer(pException.getStatusCode())};
            String strMsg = SharedUtil.format(vrts.nbu.LocalizedConstants.FMT_ErrStat, args);
            showOrStoreMessage(0, strMsg);
            showOrStoreStatus(SharedUtil.format(FMT_ERROR_No_Report_Available, args[1]));
            setDataModel(new RepTapeLogTableModel(null, reportsManager));
            reportFinished();
            getUIComponent().hideBusyAnimation();
			}
	};



}

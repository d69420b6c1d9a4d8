/*
 * Runs the images-on-media report. getDataForReport sends the selected client to the portal, and
 * the anonymous ReportsModelAdapter turns the reply into a RepMediaTableModel. Both callbacks end
 * the report and hide the busy animation. An error also replaces the table with an empty model and
 * shows the portal's message and status code.
 */
package vrts.nbu.admin.reports2;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.reports.adapter.ReportsModelAdapter;
import vrts.nbu.admin.icache.reports.adapter.ReportsModelEvent;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaInfo;
import vrts.shared.utilities.SharedUtil;

public class RepImagesOnMedia extends ReportPaneTemplate 
	implements ReportsConstants, LocalizedConstants {

	public RepImagesOnMedia( ReportsManager rm ) {
		super( rm );
		who = "rpt2.RepImagesOnMedia -> ";
		// An empty model is installed so the table exists before the first query.
		setDataModel( new RepMediaTableModel( null, reportsManager ) );	
   	}	

	//Abstract classes implementation
	@Override
	protected String getReportTitle()
	{
		return LB_ImagesOnMedia;
	}	
	//Creates query pane and returns it
	@Override
	protected QueryPaneTemplate createQueryPane()
	{
	    return new StdQueryPane( this, reportsManager, getReportID() );
	}
	
	@Override
	protected int getReportID()
	{
		// Fixed report identifier, also given to StdQueryPane by createQueryPane.
		return 5;
	}

	@Override
	protected void getDataForReport() 
	{
		// Only the run client from the query pane is sent; the reply is delivered to
		// reportModelAdapter.
		reportsManager.getRDM().getReportsPortal().
			getImagesOnMediaReport( reportModelAdapter,
									((StdQueryPane)qp).getRunClient( ));
	}
	ReportsModelAdapter reportModelAdapter = new ReportsModelAdapter() {
		@Override
		public void getImagesOnMediaReport( ReportsModelEvent event ) {
			Object[] mediaInfo = (Object[])event.getReportsData();
			// Null data leaves the previous model in place, but the report is still finished
			// below.
			if (mediaInfo != null) {
				showOrStoreStatus(LocalizedConstants.ST_Formatting);
				setDataModel( new RepMediaTableModel(
						(ReportsMediaInfo[])mediaInfo, reportsManager) );
			} //end of mediaInfo != null
			showOrStoreStatus("");
			reportFinished();
			getUIComponent().hideBusyAnimation();
		}
	
		// Portal Exceptions
		@Override
		public void portalException( PortalExceptionEvent e ) {
			// The exception is also printed to standard output before the table is reset.
			System.out.println("Error " + e.getPortalException());
			PortalException pException = e.getPortalException();
			// The empty model replaces any earlier rows before the error message is shown.
			setDataModel( new RepMediaTableModel( null, reportsManager ) );
			Object[] args = { pException.getMessage(), new Integer(pException.getStatusCode()) } ;
			String strMsg = SharedUtil.format(vrts.nbu.LocalizedConstants.FMT_ErrStat,args);
			showOrStoreMessage(0,strMsg);
			showOrStoreStatus( SharedUtil.format( 
						LocalizedConstants.FMT_ERROR_No_Report_Available,args[1]) );
			reportFinished();
			getUIComponent().hideBusyAnimation();
		}
	}; //ReportsModelAdapter	

} //RepImagesOnMedia

/*
 * Runs the images-on-tape report. getDataForReport sends the selected client and media ID to the
 * portal, and the anonymous ReportsModelAdapter turns the reply into a RepTapeTableModel. The
 * adapter handles data in its getImagesOnMediaReport method. Each callback ends the report and
 * hides the busy animation, and an error also empties the table and shows the message with its
 * status code.
 */
package vrts.nbu.admin.reports2;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.reports.adapter.ReportsModelAdapter;
import vrts.nbu.admin.icache.reports.adapter.ReportsModelEvent;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaTapeInfo;
import vrts.shared.utilities.SharedUtil;

public class RepImagesOnTape extends ReportPaneTemplate 
	implements ReportsConstants, LocalizedConstants {

	public RepImagesOnTape( ReportsManager rm ) {
		super( rm );
		who = "rpt2.RepImagesOnTape -> ";
		// An empty model is installed so the table exists before the first query.
		setDataModel( new RepTapeTableModel( null, reportsManager ) );	
   	}	

	//Abstract classes implementation
	@Override
	protected String getReportTitle()
	{
		return LB_ImagesOnTape;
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
		return 8;
	}

	@Override
	protected void getDataForReport() 
	{
		// The media ID from the query pane is sent unchanged, alongside the client.
		String str = ((StdQueryPane)qp).getRunMediaID();
		reportsManager.getRDM().getReportsPortal().
			getImagesOnTapeReport( reportModelAdapter,
									((StdQueryPane)qp).getRunClient( ),str );
	}
	ReportsModelAdapter reportModelAdapter = new ReportsModelAdapter() {
		@Override
		public void getImagesOnMediaReport( ReportsModelEvent event ) {
			Object[] mediaInfo = (Object[])event.getReportsData();
			// Null data keeps the previous model, but the table is still notified and the report
			// finished.
			if (mediaInfo != null) {
				showOrStoreStatus(LocalizedConstants.ST_Formatting);
				setDataModel( new RepTapeTableModel(
						(ReportsMediaTapeInfo[])mediaInfo, reportsManager) );
			} //end of mediaInfo != null
			// fireTableDataChanged is sent to dataRepModel whether or not a new model was set.
			dataRepModel.fireTableDataChanged();
			showOrStoreStatus("");
			reportFinished();
			getUIComponent().hideBusyAnimation();
		}
	
		// Portal Exceptions
		@Override
		public void portalException( PortalExceptionEvent e ) {
			// The exception is also printed to standard output before the table is reset to an
			// empty model.
			System.out.println("Error " + e.getPortalException());
			PortalException pException = e.getPortalException();
			setDataModel( new RepTapeTableModel( null, reportsManager ) );
			Object[] args = { pException.getMessage(), new Integer(pException.getStatusCode()) } ;
			String strMsg = SharedUtil.format(vrts.nbu.LocalizedConstants.FMT_ErrStat,args);
			showOrStoreMessage(0,strMsg);
			showOrStoreStatus( SharedUtil.format( 
						LocalizedConstants.FMT_ERROR_No_Report_Available,args[1]) );
			reportFinished();
			getUIComponent().hideBusyAnimation();
		}
	}; //ReportsModelAdapter	

} //RepImagesOnTape

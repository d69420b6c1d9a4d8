/*
 * Runs the images-on-disk report. getDataForReport reads the query pane and picks one of two
 * portal requests. The anonymous ReportsModelAdapter receives the answer and swaps in a new table
 * model: RepDiskGroupTableModel for disk group results and RepDiskTableModel for the rest. The
 * pane starts with an empty RepDiskTableModel. Each callback, and the early stop for a missing
 * disk group, ends by calling reportFinished and hiding the busy animation.
 */
package vrts.nbu.admin.reports2;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.reports.adapter.ReportsModelAdapter;
import vrts.nbu.admin.icache.reports.adapter.ReportsModelEvent;
import vrts.nbu.admin.icache.reports.dto.ReportsMediaDiskInfo;
import vrts.shared.utilities.SharedUtil;

public class RepImagesOnDisk extends ReportPaneTemplate implements
                   ReportsConstants, LocalizedConstants{
          // Constructor
    public RepImagesOnDisk( ReportsManager rm ) {
        super( rm );
        who = "rpt2.RepImagesOnDisk -> ";
        // An empty model is installed so the table has columns before any query runs.
        setDataModel( new RepDiskTableModel(null, reportsManager) );
    }
    @Override
    protected String getReportTitle(){ return LB_ImagesOnDisk; }
    @Override
    protected QueryPaneTemplate createQueryPane() {
     return new StdQueryPane(this, reportsManager, getReportID() );
    }

    @Override
    protected int getReportID() {
        // Fixed identifier for this report, also handed to StdQueryPane by createQueryPane.
        return 15;
    }
    // Protected Methods
    @Override
    protected void getDataForReport() {
        // qp is cast to StdQueryPane, the type createQueryPane creates.
        String path = ((StdQueryPane)qp).getPathVol();

        // Only a non-blank path goes through getShellSafeString; a null or blank value is passed
        // on as read, and the disk volume below follows the same rule.
        if(path != null && path.trim().length() > 0)
        {
            path = SharedUtil.getShellSafeString(path);
        }
        String diskGroupName = ((StdQueryPane)qp).getDiskGroup();
        int diskType = ((StdQueryPane)qp).getDiskType();
        String diskTypeString = ((StdQueryPane)qp).getDiskTypeString();
        String diskVolume = ((StdQueryPane)qp).getDiskVolume();

        if(diskVolume != null && diskVolume.trim().length() > 0)
        {
            diskVolume = SharedUtil.getShellSafeString(diskVolume);
        }

        // The disk type string decides the request: OpenStorage types need a disk group and use
        // the group report, while all others use the plain disk report keyed by the numeric type.
        if(reportsManager.getRDM().isOpenStorageType(diskTypeString))
        {
            // With no disk group selected, the report ends here without a portal call: a message
            // naming the disk type is shown, the table is emptied and the report is marked
            // finished.
            if(diskGroupName == null)
            {
                String strMsg = SharedUtil.format(FMT_No_DGs_Available, diskTypeString);
                showOrStoreMessage(1, strMsg);
                setDataModel( new RepDiskTableModel(null, reportsManager) );
                reportFinished();
                getUIComponent().hideBusyAnimation();
                return;
            }
            // The group request carries client, path, type string, disk group and volume.
            reportsManager.getRDM().getReportsPortal().getImagesOnDiskGroupReport(
                                              reportModelAdapter,
                                              ((StdQueryPane)qp).getRunClient(),
                                              path,
                                              diskTypeString,
                                              diskGroupName,
                                              diskVolume);
        }
        else
        {
            // Disk group and volume are not sent on this path, only client, path and the numeric
            // disk type.
            reportsManager.getRDM().getReportsPortal().
                getImagesOnDiskReport( reportModelAdapter,
                                       ((StdQueryPane)qp).getRunClient(),
                                       path,diskType);
        }
    }

    //Handling response from report portal
    ReportsModelAdapter reportModelAdapter = new ReportsModelAdapter() {
        @Override
        public void getImagesOnMediaReport( ReportsModelEvent event ) {
            // A null result keeps the current model; the steps after the if still run so the pane
            // leaves its busy state.
            Object[] mediaInfo = (Object[])event.getReportsData();
            if (mediaInfo != null) {
				showOrStoreStatus(LocalizedConstants.ST_Formatting);            
                setDataModel( 
                    new RepDiskTableModel( 
                         (ReportsMediaDiskInfo[])mediaInfo,
                         reportsManager)
                    );
            } //mediaInfo != null
            // fireTableDataChanged is sent to dataRepModel even when the data was null.
            dataRepModel.fireTableDataChanged();
            showOrStoreStatus("");
            reportFinished( );
            getUIComponent().hideBusyAnimation();
        } // End Get Images On Media Report
        
        @Override
        public void getImagesOnDiskGroupReport( ReportsModelEvent event ) {
            Object[] mediaInfo = (Object[])event.getReportsData();
            if (mediaInfo != null) {
				showOrStoreStatus(LocalizedConstants.ST_Formatting);            
                // Disk group data is shown with RepDiskGroupTableModel rather than
                // RepDiskTableModel.
                setDataModel( 
                    new RepDiskGroupTableModel( 
                         (ReportsMediaDiskInfo[])mediaInfo,
                         reportsManager)
                    );
            } //mediaInfo != null
            dataRepModel.fireTableDataChanged();
            showOrStoreStatus("");
            reportFinished( );
            getUIComponent().hideBusyAnimation();
        } // End Get Images On Disk Group Report
        
        @Override
        public void portalException( PortalExceptionEvent e ) {
            PortalException pException = e.getPortalException();
        	// args holds the error text and status code; the message uses both, and the status
        	// line uses only the code in args[1].
        	Object[] args = { pException.getMessage(), new Integer(pException.getStatusCode()) } ;
        	String strMsg = SharedUtil.format(vrts.nbu.LocalizedConstants.FMT_ErrStat,args);
        	showOrStoreMessage(0,strMsg);
			showOrStoreStatus( SharedUtil.format( 
						LocalizedConstants.FMT_ERROR_No_Report_Available,args[1]) );
            // Rows from any earlier run are cleared by an empty RepDiskTableModel.
            setDataModel( new RepDiskTableModel(null, reportsManager) );
            reportFinished();
			getUIComponent().hideBusyAnimation();
        } // End Portal Exceptions
    }; // End ReportsModelAdapter	

} // End RepImagesOnDisk

package vrts.nbu.admin.icache.reports.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Listens for data being retrived from the report data model.
 */
public interface ReportsModelListener extends PortalExceptionListener {

    /*
    * This method notifies the UI to receive the ReportsModel Event
    */
    public void getImagesOnMediaReport(ReportsModelEvent e);
    /**
    * This method notifies the UI to receive the ReportsModel Event
    */    
    public void getMediaLogsReport(ReportsModelEvent e);

    /**
     * ReportsDelegate calls this only for disk-group results. Every other report goes to
     * getImagesOnMediaReport.
     */
    public void getImagesOnDiskGroupReport(ReportsModelEvent e);
    
}

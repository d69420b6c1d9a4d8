package vrts.nbu.admin.icache.reports.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * A <code>ReportsModelAdapter</code> object is an <code>
 * ReportsModelListener</code>. Application code can subclass
 * this object in order to override only those methods that are necessary.
 * The methods of this class keep the Reports model's implementation 
 * hidden 
 */
public class ReportsModelAdapter implements ReportsModelListener {     
    /**
     * These are no-op defaults, so subclasses override only what they need. Tape, disk and log
     * results from ReportsDelegate arrive in this method.
     */
    public void getImagesOnMediaReport (ReportsModelEvent event) {
        
    }
    
    public void getImagesOnDiskGroupReport (ReportsModelEvent event) {
        
    }
    
    public void getMediaLogsReport (ReportsModelEvent event) {
        
    }
    
    public void portalException(PortalExceptionEvent e) {
        
    }
}

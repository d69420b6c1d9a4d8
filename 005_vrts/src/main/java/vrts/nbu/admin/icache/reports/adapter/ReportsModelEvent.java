package vrts.nbu.admin.icache.reports.adapter;

import java.util.EventObject;

/** 
 * Event class provides more detailed information about changes to models.
 */
public class ReportsModelEvent extends EventObject {

    /**
     * Holds the array as passed, without a copy. It is null when the worker returned null.
     */
    Object [] m_ReportsDataInfoObj = null;  
        
    /**
     * Create a new ReportsModelEvent.  This event is fired when information is retrived from 
     * the reports model.
     * @param trigger
     * @param _repDatObj
     * @param operation not used
     */
    public ReportsModelEvent(Object trigger, Object [] _repDatObj, int operation) {
        // EventObject throws IllegalArgumentException for a null trigger. ReportsDelegate always
        // passes itself.
        super(trigger);
        m_ReportsDataInfoObj = _repDatObj;
    }   
    
    /**
     * get the report data information
     * @return the report data
     */
    public Object [] getReportsData() {
        return m_ReportsDataInfoObj;
    }   
}

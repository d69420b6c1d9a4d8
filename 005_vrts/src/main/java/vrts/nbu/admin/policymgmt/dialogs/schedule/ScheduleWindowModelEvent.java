package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.util.EventObject;

public class ScheduleWindowModelEvent extends EventObject {

    /**
     * Event kinds. The one-argument constructor uses WINDOW_CHANGED.
     */
    public static final int WINDOW_CHANGED     = 0;	
    public static final int UNDO_STATE_CHANGED = 1;

    private int type;
    
    
    /**
     * Constructor.
     *
     * @param source the object that generated the event.
     */
    public ScheduleWindowModelEvent(Object source) {
	this(source, WINDOW_CHANGED);
    }
                 
    

    /**
     * Constructor.
     *
     * @param source the object that generated the event.
     * @param type the kind of change.
     */
    public ScheduleWindowModelEvent(Object source, int type) {
	super(source);
	this.type = type;
    }
    
}

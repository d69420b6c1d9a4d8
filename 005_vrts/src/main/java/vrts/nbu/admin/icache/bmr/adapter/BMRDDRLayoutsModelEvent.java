package vrts.nbu.admin.icache.bmr.adapter;

/*
 * Thsi is fired after the require layouts have been got by the model.
 */
public class BMRDDRLayoutsModelEvent extends java.util.EventObject {
    /**
     * The array of layouts for which the operation
     * (delete/refresh) has to be performed.
     */
    private String[] m_layoutsForEvent = null;
    /**
     * The context of this operation's execution.
     */
    private Object m_trigger = null;

    /*
     * Constructor.
     */
    public BMRDDRLayoutsModelEvent(Object source, String[] viableLayouts, Object trigger) {
        // Only the source is validated, by EventObject; the layout array and the trigger may be
        // null.
        super(source);
        m_layoutsForEvent = viableLayouts;
        // The trigger lets a listener tell which call these layouts answer.
        m_trigger = trigger;
    }

    /*
     * returns the possible layouts for the given inputs.
     */
    public String[] getViableLayouts() {
        return  m_layoutsForEvent;
    }

    /*
     * returns the trigger for this event.
     */
    public Object getTrigger() {
        return  m_trigger;
    }
}

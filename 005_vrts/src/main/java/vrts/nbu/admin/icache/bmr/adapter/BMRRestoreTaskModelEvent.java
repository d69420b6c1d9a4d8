package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.db.Bmr;

/**
 * This is an event indicating a change in the status of the data in the
 * BMRRestoreTaskModel. The data may have been refreshed.
 */
public class BMRRestoreTaskModelEvent extends java.util.EventObject {
    /**
     * The restore tasks that are to be shown after the operation
     * has been performed.
     */
    Bmr m_completeTaskInfo = null;

    /**
     *Constructor.
     *@param source Source of the event.
     *@param allTasks Complete list of restore tasks that are to be shown.
     */
    public BMRRestoreTaskModelEvent(Object source, Bmr allTasks) {
        // EventObject rejects a null source; allTasks is not checked.
        super(source);
        m_completeTaskInfo = allTasks;
    }

    /**
     *Returns the complete set of restore tasks that are to be shown.
     *@return Complete Set of restore tasks to be shown.
     */
    public Bmr getCompleteTasksInfo() {
        // Returns the same Bmr instance on every call, shared with the sender and every listener.
        return  m_completeTaskInfo;
    }
}

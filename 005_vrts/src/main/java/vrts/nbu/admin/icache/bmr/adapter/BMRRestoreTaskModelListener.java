package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is a listener to listen for changes in the status of the data in the
 * BMRRestoreTaskModel. The objects may have been deleted, refreshed.
 */
public interface BMRRestoreTaskModelListener extends
    vrts.nbu.admin.icache.PortalExceptionListener
{
    /**
     *The restore tasks have been refreshed.
     */
    public void tasksRefreshed(BMRRestoreTaskModelEvent e);

    /**
     *The restore logs have been refreshed successfully.
     */
    public void logsRefreshed(BMRRestoreTaskModelEvent e);
}

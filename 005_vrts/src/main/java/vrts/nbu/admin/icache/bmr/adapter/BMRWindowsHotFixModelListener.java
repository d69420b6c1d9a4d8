package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is a listener to listen for changes in the Windows hot fix data
 * that the BMR resource delegate holds.
 */
public interface BMRWindowsHotFixModelListener extends
    vrts.nbu.admin.icache.PortalExceptionListener
{
    /**
     *The Windows hot fixes have been retrieved.
     */
    public void windowsHotFixesRefreshed(BMRWindowsHotFixModelEvent e);
}

package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is a listener to listen for changes in the status of the data in the
 * BMRPackageData. The objects may have been deleted, refreshed.
 */
public interface BMRPackageModelListener extends
    vrts.nbu.admin.icache.PortalExceptionListener
{
    /**
     *The Package objects have been successfully deleted.
     */
    public void packagesDeleted(BMRPackageModelEvent e);

    /**
     *The packages for a particular master server have been
     *retrieved.
     */
    public void packagesRefreshed(BMRPackageModelEvent e);
}

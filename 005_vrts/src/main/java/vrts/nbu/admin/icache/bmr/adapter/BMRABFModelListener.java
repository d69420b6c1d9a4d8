package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is a listener to listen for changes in the status of the data in the
 * BMRABFData. The objects may have been deleted, refreshed.
 */
public interface BMRABFModelListener extends
    vrts.nbu.admin.icache.PortalExceptionListener
{
    /**
     *The ABF object has been successfully deleted. The model is handed
     *over a changed list of ABF objects to be shown.
     */
    public void archBootFloppiesDeleted(BMRABFModelEvent e);

    /**
     *Used for communicating the refreshed ABF information to the listener.
     */
    public void archBootFloppiesRefreshed(BMRABFModelEvent e);
}

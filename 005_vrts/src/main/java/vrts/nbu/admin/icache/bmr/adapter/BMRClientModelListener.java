package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is a listener to listen for changes in the status of the data
 * in the BMRClientData.
 * The objects may have been deleted, refreshed.
 */
public interface BMRClientModelListener extends
    vrts.nbu.admin.icache.PortalExceptionListener
{
    /**
     *The Client objects have been successfully deleted.
     */
    public void clientsDeleted(BMRClientModelEvent e);

    /**
     *The event is fired when the client has been successfully
     *prepared for restore.
     */
    public void clientPreparedForRestore(BMRClientModelEvent e);

    /**
     *This is called when the client details have been retrieved.
     *This is used for fetching packages.
     */
    public void clientDetailsRetrieved(BMRClientModelEvent e);
    /**
     *The clients for a particular master server have been
     *retrieved.
     */
    public void clientsRefreshed(BMRClientModelEvent e);

    /**
     * Receives a different event type from the other callbacks here: the end dates arrive in a
     * Hashtable together with the client name.
     */
    public void clientBackupEndDatesRetrieved(BMRClientBackupEndDateModelEvent e);

    /**
     * Carries a single RestoreOptions object rather than client arrays.
     */
    public void clientRestoreOptionsRetrieved(BMRClientRestoreOptionsModelEvent e);

    /**
     * Shares BMRClientModelEvent with the delete, prepare, details and refresh callbacks.
     */
    public void clientRestoreTaskActive(BMRClientModelEvent e);

    /**
     * Carries one VolumeInfo object.
     */
    public void clientVolInfoRetrieved(BMRClientVolInfoModelEvent e);

}

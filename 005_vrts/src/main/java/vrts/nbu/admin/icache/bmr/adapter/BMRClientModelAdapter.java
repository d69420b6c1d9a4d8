package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is the adapter class that implements the methods of
 * BMRClientModelListener and is abstract.
 */
public abstract class BMRClientModelAdapter implements BMRClientModelListener
{
    /**
     * Empty defaults let a subclass override only the client events it handles. Because the class
     * is abstract, it must be subclassed before use.
     */
    public void clientsDeleted(BMRClientModelEvent e) {

    }

    public void clientPreparedForRestore(BMRClientModelEvent e) {

    }

    /**
     *Called when the client details have been retrieved.
     *This is used for fetching packages.
     */
    public void clientDetailsRetrieved(BMRClientModelEvent e) {

    }

    /**
     *Sent when the clients have been refreshed successfully.
     */
    public void clientsRefreshed(BMRClientModelEvent e) {

    }

    public void clientBackupEndDatesRetrieved(BMRClientBackupEndDateModelEvent e) {

    }

    public void clientRestoreOptionsRetrieved(BMRClientRestoreOptionsModelEvent e) {

    }

    public void clientRestoreTaskActive(BMRClientModelEvent e) {

    }

    /**
     * Like the others, this does nothing unless overridden.
     */
    public void clientVolInfoRetrieved(BMRClientVolInfoModelEvent e){
	}
}

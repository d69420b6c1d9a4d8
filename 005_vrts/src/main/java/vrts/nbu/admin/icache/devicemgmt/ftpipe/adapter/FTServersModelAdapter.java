package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

/**
 * Adapter class to provide empty implemenetation of methods defined in the
 *  listeners.
 */
public abstract class FTServersModelAdapter implements IFTServersModelListener {
    /*
    Model event listeners
     */
    @Override
    public void modelUpdated(FTServersModelEvent e) {}

    /**
     * Every callback is empty, so subclasses override only what they use; portalException is not
     * implemented here.
     */
    @Override
    public void serverDisabled(FTServersModelEvent e) {}

    @Override
    public void serverEnabled(FTServersModelEvent e) {}

    @Override
    public void serverFTPipesRefreshed(FTPipeModelEvent e) {}

    @Override
    public void serverConfigurationFetched(FTServerConfigurationEvent e) {}
    
    @Override
    public void serverConfigurationChanged(FTServerConfigurationEvent e){}
}

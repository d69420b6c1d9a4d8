/*
 * Callback contract for fibre transport server model changes, covering model updates, server
 * enable and disable, pipe refreshes and configuration fetch or change; because it extends
 * PortalExceptionListener, an implementer also receives portal exceptions.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 *   fibre transport servers model listener interface
 */
public interface IFTServersModelListener extends PortalExceptionListener {

    void modelUpdated(FTServersModelEvent e);

    void serverDisabled(FTServersModelEvent e);
    
    void serverEnabled(FTServersModelEvent e);
            
    void serverFTPipesRefreshed(FTPipeModelEvent e);
    
    void serverConfigurationFetched(FTServerConfigurationEvent e);
    
    void serverConfigurationChanged(FTServerConfigurationEvent e);
}

/*
 * Receives auto log off time updates and, through its parent interface, portal exceptions.
 */
package vrts.nbu.admin.icache.hostproperties.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface IAutoLogOffModelListener extends PortalExceptionListener {

    /**
     * Called after a fetch succeeds or a saved setting contains GUI_IDLE_TIMEOUT.
     */
    public void autoLogOffSettingUpdated(
            AutoLogOffModelEvent autoLogOffModelEvent);

}

/*
 * Callback contract for daemon start and stop requests. It has a method that receives a daemon
 * name and a separate completion callback for starting and for stopping; failures come through the
 * inherited PortalExceptionListener.
 */
package vrts.nbu.admin.icache.common.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface StopStartServicesListener extends PortalExceptionListener {

    public void setDaemonName(String deamonName);
    public void servicesStopped();
    public void servicesStarted();
}

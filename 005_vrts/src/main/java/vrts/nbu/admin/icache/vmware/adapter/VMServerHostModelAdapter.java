/*
 * Supplies empty bodies for each IVMServerHostModelListener callback, so a listener can subclass
 * it and override only the events it needs.
 */
package vrts.nbu.admin.icache.vmware.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

public class VMServerHostModelAdapter implements IVMServerHostModelListener{
    public void modelUpdated(VMServerHostEvent event) {}
    public void vmServerHostAdded(VMServerHostEvent event) {}
    public void vmServerHostChanged(VMServerHostEvent event) {}
    public void vmServerHostsDeleted(VMServerHostEvent event) {}
    /**
     * Portal errors are ignored unless a subclass overrides this.
     */
    public void portalException(PortalExceptionEvent e) {}
    public void vmServerHostValidated(VMServerHostEvent event) {}
}

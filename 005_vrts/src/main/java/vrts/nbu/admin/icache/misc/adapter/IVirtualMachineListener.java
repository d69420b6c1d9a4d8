/*
 * Callback that receives a VirtualMachineEvent when the model is updated.
 */
package vrts.nbu.admin.icache.misc.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface IVirtualMachineListener extends PortalExceptionListener {

    public void modelUpdated(VirtualMachineEvent ae);
}

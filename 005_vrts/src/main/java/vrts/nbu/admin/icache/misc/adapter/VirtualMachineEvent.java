/*
 * Event that carries one VMVirtualMachineServerInfo, set in the constructor and read through
 * getVMServerList.
 */
package vrts.nbu.admin.icache.misc.adapter;

import java.util.EventObject;

import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;

/**
 * A VirtualMachineEvent carries the virtual machine server info.
 */
public class VirtualMachineEvent extends EventObject {

    private VMVirtualMachineServerInfo vMVirtualServerInfo;

    public VirtualMachineEvent(final Object source, final VMVirtualMachineServerInfo vMVirtualServerInfo) {
        super(source);
        this.vMVirtualServerInfo = vMVirtualServerInfo;
    }

    /**
     * Returns the single object passed to the constructor, which may be null.
     */
    public VMVirtualMachineServerInfo getVMServerList() {
        return vMVirtualServerInfo;
    }
}

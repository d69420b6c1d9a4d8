package vrts.nbu.admin.icache.vmware.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * The listener that the VM server host delegate tells about the results
 * of its VM server credential operations. Errors arrive through
 * portalException.
 */
public interface IVMServerHostModelListener extends PortalExceptionListener {

    /** The list of VM server hosts was fetched. */
    public void modelUpdated(VMServerHostEvent event);

    /** A VM server host was added. */
    public void vmServerHostAdded(VMServerHostEvent event);

    /** A VM server host was changed. */
    public void vmServerHostChanged(VMServerHostEvent event);

    /** VM server hosts were deleted. */
    public void vmServerHostsDeleted(VMServerHostEvent event);

    /** The credentials of a VM server host were validated. */
    public void vmServerHostValidated(VMServerHostEvent event);

} // IVMServerHostModelListener

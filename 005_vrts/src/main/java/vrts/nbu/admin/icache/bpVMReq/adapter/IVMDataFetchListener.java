/*
 * Listener interface with three callbacks for hierarchy and folder data, each receiving a
 * VMHierarchyEvent that carries ESX server information.
 */
package vrts.nbu.admin.icache.bpVMReq.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface IVMDataFetchListener extends PortalExceptionListener {

    void fetchVMHierarchy(VMHierarchyEvent e);
    
    void fetchFolderHierarchy(VMHierarchyEvent e);

    void fetchFolderView(VMHierarchyEvent e);

}

/*
 * Declares the three nbrestorevm operations the delegate calls; NbrestorevmPortalImpl implements
 * each one by passing the call straight to an INbrestorevmAgent.
 */
package vrts.nbu.admin.icache.nbrestorevm;

import vrts.nbu.admin.icache.PortalException;

public interface INbrestorevmPortal {
    public String getRestoreSpec(String clientName, int clientType, String masterServer, 
                                 String startDate, String endDate)
        throws PortalException;

    public int validateRestoreSpec(String restoreSpecPath)
        throws PortalException;

    public int invokeRestore(String restoreSpec, String diskMediaServer) throws PortalException;
}

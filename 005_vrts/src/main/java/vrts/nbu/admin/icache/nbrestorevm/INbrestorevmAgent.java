/*
 * Declares the three nbrestorevm operations an agent performs: producing a restore spec for a
 * client and date range, validating a spec, and running a restore.
 */
package vrts.nbu.admin.icache.nbrestorevm;

import vrts.nbu.admin.icache.PortalException;

/**
 * 
 *         Interface for NbrestorevmAgent.
 *
 */
public interface INbrestorevmAgent {

    public String getRestoreSpec(String clientName, int clientType,
            String masterServer, String startDate, String endDate)
            throws PortalException;

    public int validateRestoreSpec(String restoreSpecPath)
            throws PortalException;

    public int invokeRestore(String restoreSpec) throws PortalException;
    
}

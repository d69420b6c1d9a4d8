package vrts.nbu.admin.icache.nbrestorevm;

import vrts.nbu.admin.icache.PortalException;

/**
 * 
 * Interface for NbrestorevmPortal.
 * 
 */
public interface INbrestorevmPortal {
    /**
     * 
     * @param clientName
     * @param clientType
     * @param masterServer
     * @param startDate
     * @param endDate
     * @return restoreSpec
     * @throws PortalException
     */
    public String getRestoreSpec(String clientName, int clientType,
            String masterServer, String startDate, String endDate)
            throws PortalException;

    /**
     * 
     * @param restoreSpecPath
     * @return status of the validation command
     * @throws PortalException
     */
    public int validateRestoreSpec(String restoreSpecPath)
            throws PortalException;

    /**
     * 
     * @param restoreSpec
     * @return status of the restore command
     * @throws PortalException
     */
    public int invokeRestore(String restoreSpec) throws PortalException;
    
}

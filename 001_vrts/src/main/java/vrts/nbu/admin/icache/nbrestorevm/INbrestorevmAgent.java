package vrts.nbu.admin.icache.nbrestorevm;

import vrts.nbu.admin.icache.PortalException;

/**
 * Each call runs the nbrestorevm command on the server named at construction, under the agent's
 * subject.
 */
public interface INbrestorevmAgent {

    /**
     * call nbrestorevm -restorespecout command to get the VMware restore specs for specified client, master server
     * and date range.
     * 
     * @param clientName
     * @param clientType
     * @param masterServer
     * @param startDate
     * @param endDate
     * @return the restore spec data
     * @throws PortalException
     */
    public String getRestoreSpec(String clientName, int clientType, String masterServer,
                                 String startDate, String endDate)
        throws PortalException;

    /**
     * Validates restore specs
     * 
     * @param restoreSpecPath
     * @return the command status, 0 on success
     * @throws PortalException
     */
    public int validateRestoreSpec(String restoreSpecPath)
        throws PortalException;

    /**
     * Returns the command status, 0 on success. restoreSpec is spec content that the
     * implementation writes to a server temporary file.
     */
    public int invokeRestore(String restoreSpec, String diskMediaServer) throws PortalException;

}

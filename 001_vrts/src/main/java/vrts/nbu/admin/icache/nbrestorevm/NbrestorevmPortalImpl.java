package vrts.nbu.admin.icache.nbrestorevm;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;

/**
 * A pure pass-through to the agent that adds no checks of its own.
 */
public class NbrestorevmPortalImpl implements INbrestorevmPortal {

    private INbrestorevmAgent nbrestoreAgent;

    public NbrestorevmPortalImpl(Subject subject, String serverName) {
        // One agent per portal, bound to the same subject and server.
        nbrestoreAgent = new NbrestorevmAgentImpl(subject, serverName);
    }

    /**
     * call nbrestorevm -restorespecout command to get the VMware restore specs for specified client and date range
     * 
     * @param clientName
     * @param clientType
     * @param masterServer
     * @param startDate
     * @param endDate
     * @throws PortalException
     */
    @Override
    public String getRestoreSpec(String clientName, int clientType, String masterServer, String startDate,
                                 String endDate)
        throws PortalException {

        // Results and exceptions from the agent are passed on unchanged.
        return nbrestoreAgent.getRestoreSpec(clientName, clientType, masterServer, startDate, endDate);
    }

    @Override
    public int validateRestoreSpec(String restoreSpecPath) throws PortalException {
        return nbrestoreAgent.validateRestoreSpec(restoreSpecPath);
    }

    @Override
    public int invokeRestore(String restoreSpec, String diskMediaServer)
        throws PortalException {
        return nbrestoreAgent.invokeRestore(restoreSpec, diskMediaServer);
    }

}

package vrts.nbu.admin.icache.nbrestorevm;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;

/**
 * 
 *         NbrestorevmPortal provides easy access to nbrestorevm tool.
 * 
 */
public class NbrestorevmPortalImpl implements INbrestorevmPortal {

    private INbrestorevmAgent nbrestoreAgent;

    /**
     * Constructor for NbrestorevmPortal
     * 
     * @param subject
     * @param serverName
     */
    public NbrestorevmPortalImpl(Subject subject, String serverName) {
        nbrestoreAgent = new NbrestorevmAgentImpl(subject, serverName);
    }

    /*
     * This method gets the restorespec for the given parameters.
     */
    @Override
    public String getRestoreSpec(String clientName, int clientType,
            String masterServer, String startDate, String endDate)
            throws PortalException {

        return nbrestoreAgent.getRestoreSpec(clientName, clientType, masterServer,
                startDate, endDate);
    }

    /*
     * This method validates a restorespec
     */
    @Override
    public int validateRestoreSpec(String restoreSpecPath)
            throws PortalException {
        return nbrestoreAgent.validateRestoreSpec(restoreSpecPath);
    }

    /*
     * This method invokes restore
     */
    @Override
    public int invokeRestore(String restoreSpec) throws PortalException {
        return nbrestoreAgent.invokeRestore(restoreSpec);
    }

}

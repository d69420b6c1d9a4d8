package vrts.nbu.admin.icache.nbrestorevm;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;

/**
 * 
 *         NbrestorevmDelegate class contains a handful of methods for
 *         nbrestorevm services.
 */
public class NbrestorevmDelegate extends PortalImpl {
    private INbrestorevmPortal nbrestorevmPortal;

    public NbrestorevmDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        nbrestorevmPortal = new NbrestorevmPortalImpl(subject, serverName);
    }

    /*
     * This method gets the restorespec for the given parameters.
     */
    public String getRestoreSpec(String clientName, int clientType,
            String masterServer, String startDate, String endDate)
            throws PortalException {

        return nbrestorevmPortal.getRestoreSpec(clientName, clientType, masterServer, startDate,
                endDate);
    }

    /*
     * This method validates a restorespec
     */
    public int validateRestoreSpec(String restoreSpecPath)
            throws PortalException {
        return nbrestorevmPortal.validateRestoreSpec(restoreSpecPath);
    }

    /*
     * This method invokes restore
     */
    public int invokeRestore(String restoreSpec) throws PortalException {
        return nbrestorevmPortal.invokeRestore(restoreSpec);
    }
}

package vrts.nbu.admin.icache.accessmgmt;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.UserCredentialData;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;
import vrts.nbu.admin.icache.intf.IUserAgent;
import vrts.nbu.admin.icache.intf.IUserPortal;
import vrts.shared.server.ServerException;

/**
 * This class is a proxy to port on the client side.
 * It has consistency between the GUI and Agent,
 * that is to say, it only return the data structure to the GUI,
 * and translate the parameter from GUI for the Agent.
 */
public class UserPortal implements IUserPortal {

    /**
     * Every instance method passes its arguments straight to this agent.
     */
    private IUserAgent userAgent = null;

    /**
     * Constructor
     */
    public UserPortal(Subject subject, String serverName) {
        userAgent = new UserAgent(subject, serverName);
    }

    /**
     * See a description of method in {@link IUserPortal}.
     */
    @Override
    public UserInfo[] fetchUserInfo(boolean refresh) throws PortalException {
        // With refresh set, the cached user list is bypassed and then replaced.
        return userAgent.fetchUserInfo(refresh);
    }

    /**
     * See a description of method in {@link IUserPortal}.
     */
    @Override
    public boolean delete(UserInfo[] users) throws PortalException {
        return userAgent.delete(users);
    }

    /**
     * See a description of method in {@link IUserPortal}.
     */
     @Override
     public boolean create(String user, String type, String domain, 
                          String domainType) throws PortalException {
        // Returns true or throws.
        return userAgent.create(user, type, domain, domainType);
    }

    /**
     * See a description of method in {@link IUserPortal}.
     */
    @Override
    public boolean validateUser(String user, String type, String domain, 
                          String domainType) throws PortalException {
       // Returns true or throws. The server's reply rows are not inspected.
       return userAgent.validateUser(user, type, domain, domainType);
    }

    /**
     * See a description of method in {@link IUserPortal}.
     */
    @Override
    public WhoAmIInfo whoAmI() throws PortalException{
        // May return null when the server reply has fewer than five rows.
        return userAgent.whoAmI();
    }

    /**
     * Fetches the credential data of the current user from the server.
     */
    public static UserCredentialData fetchUserCredentialData()
    throws PortalException, ServerException {
        // This method is static, so it needs no portal instance and runs without any agent lock.
        return UserAgent.fetchUserCredentialData();
    }
}

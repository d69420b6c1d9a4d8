package vrts.nbu.admin.icache.accessmgmt;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.intf.IPermissionAgent;
import vrts.nbu.admin.icache.intf.IPermissionPortal;

/**
 * This class is a proxy to port on the client side.
 * It has consistency between the GUI and Agent,
 * that is to say, it only return the data structure to the GUI,
 * and translate the parameter from GUI for the Agent.
 */

public class PermissionPortal implements IPermissionPortal {

    /**
     * Each portal creates its own agent, so the agent lock is per portal. The cache is reached
     * through static ICache calls.
     */
    private IPermissionAgent   agent = null;

    /**
     * Constructor
     */
    public PermissionPortal(Subject subject, String serverName) {
        // All calls are passed to this agent unchanged.
        agent = new PermissionAgent(subject, serverName);
    }

    /**
     * See a description of method in {@link IPermissionPortal}.
     */
    @Override
    public boolean isVxssSecAdmin() {
        return agent.isVxssSecAdmin();
    }

    /**
     * See a description of method in {@link IPermissionPortal}.
     */
    @Override
    public PermissionSet[] fetchPermissionSet() throws PortalException {
        return agent.fetchPermissionSet();
    }
}

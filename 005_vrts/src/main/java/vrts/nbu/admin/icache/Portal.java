package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

/**
 * The base portal interface class. For security purposes, the ServerPortal
 * class must implement this interface.
 */

public interface Portal
{

    /**
     * Get the security subject (credentials) for this portal
     * @return the Subject of the portal
     */
    public Subject getSubject();

    /**
     * Get the server name that this portal is protecting
     * @return the server name
     */
    public String getServerName();
}
